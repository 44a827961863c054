/*
 * Inflates the fragment_awaiting_signal page with two actions. The tv_skip text opens the
 * dashboard in a new task and closes the host activity. The llt_bottom area starts whatever
 * activity the system resolves for a fixed action string and URI.
 */
package com.tortevik.helpscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class Fragment6 extends Fragment{
	int position;
	TextView Next;
	LinearLayout llt_bottom;

	 public Fragment6() {
	   }
	 
	 /**
	  * position is kept only in this field; it is not placed in the arguments and nothing on this
	  * page reads it.
	  */
	 public Fragment6(int pos) {
		 position = pos;
	   }

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	  ViewGroup rootView = (ViewGroup) inflater.inflate(
	    R.layout.fragment_awaiting_signal, container, false);
	  
	  Next=(TextView)rootView.findViewById(R.id.tv_skip);
	  llt_bottom=(LinearLayout)rootView.findViewById(R.id.llt_bottom);
	  Next.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getActivity(), DashBoardActivity.class);
			// CLEAR_TASK with NEW_TASK discards the current task, so Back from the dashboard does
			// not come back to this page.
			i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK |
					  Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			getActivity().finish();
			getActivity().finish();
		}
	});
	  
	  
	  llt_bottom.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The URI and intent are rebuilt on every click, and the target activity is whatever
			// the system resolves for this action and URI pair.
			Uri uri = Uri.parse(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s}")); 
			Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"), uri);
			startActivity(intent);
		}
	});
	  
	  
	  
	  return rootView;
	 }

	public static Fragment newInstance(String string) {
		return null;
	}

}
