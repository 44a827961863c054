/*
 * Builds the home fragment from the fragment_home layout and makes each of its three list rows
 * open OfficeRoomDetail. Every row puts the same extra key on the Intent and differs only in the
 * value, which OfficeRoomDetail compares to choose which room content to show.
 */
package com.tortevik.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.tortevik.R;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class Home_Fragments extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/* Check have you any container to construct */
		if (container == null) {
			return null;
		}

		/* Call layout for this fragment from layout resource */
		View layout = inflater.inflate(R.layout.fragment_home, null);
		

		/* Catching Objects from Layout */
		RelativeLayout home_list1 = (RelativeLayout) layout.findViewById(R.id.home_list1);
		RelativeLayout home_list2 = (RelativeLayout) layout.findViewById(R.id.home_list2);
		RelativeLayout home_list3 = (RelativeLayout) layout.findViewById(R.id.home_list3);		

		
		home_list1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent offRmDetail = new Intent(getActivity(), OfficeRoomDetail.class);
				// This value must match the first branch in OfficeRoomDetail.onCreate, which shows
				// the live layout and the current date.
				offRmDetail.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"));
				startActivity(offRmDetail);
	
			}
		});
		
		
		home_list2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent offRmDetail = new Intent(getActivity(), OfficeRoomDetail.class);
				// This value selects the branch that hides the live layout and capture icon and
				// shows the disconnect icon.
				offRmDetail.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007frsz"));
				startActivity(offRmDetail);
	
			}
		});
		
		home_list3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent offRmDetail = new Intent(getActivity(), OfficeRoomDetail.class);
				// This value selects the third branch, which shows the live layout and date like
				// the first row but with a different room name and background.
				offRmDetail.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~rrz"));
				startActivity(offRmDetail);
	
			}
		});
		
		
		

		return layout;
	}

}
