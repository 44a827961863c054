/*
 * Inflates the fragment_authfailure page, whose tv_skip text closes the hosting activity.
 */
package com.tortevik.helpscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortevik.R;

public class Fragment_Failure extends Fragment{
	int position;
	TextView Next;

	 public Fragment_Failure() {
	   }

	 /**
	  * position is stored only in this field and is not read by this page.
	  */
	 public Fragment_Failure(int pos) {
		 position = pos;
	   }

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	  ViewGroup rootView = (ViewGroup) inflater.inflate(
	    R.layout.fragment_authfailure, container, false);
	  
	  Next=(TextView)rootView.findViewById(R.id.tv_skip);
	  Next.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Finishing returns the user to whatever activity sits below in the back stack; no
			// preferences or pager state change here.
			getActivity().finish();
		}
	});
	  return rootView;
	 }

	public static Fragment newInstance(String string) {
		return null;
	}


}
