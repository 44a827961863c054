/*
 * Inflates the fragment_authsuccess help page and decides where its continue button leads. The
 * click reads the shared preferences opened in onCreateView. If a CARFROM value is stored and the
 * waiting flag holds something other than its default, the button opens the dashboard in a fresh
 * task, records the login flag and closes the host. Otherwise it scrolls the host's ViewPager two
 * pages past this fragment's position.
 */
package com.tortevik.helpscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class Fragment3 extends Fragment{
	int position;
	LinearLayout llt_continue;
	private SharedPreferences settings;
	
	 public Fragment3() {
	   }
	 
	 /**
	  * position is set here and kept in the arguments, so a fragment recreated through the
	  * no-argument constructor gets it back in onCreateView.
	  */
	 public Fragment3(int pos) {
		 position = pos;
		 Bundle args = new Bundle();
		 args.putInt("position", pos);
		 setArguments(args);
	   }

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	  if (getArguments() != null) position = getArguments().getInt("position");
	  ViewGroup rootView = (ViewGroup) inflater.inflate(
	    R.layout.fragment_authsuccess, container, false);
	  llt_continue=(LinearLayout)rootView.findViewById(R.id.llt_continue);
	  // settings is only stored here, and the listener reads it at click time, so values written
	  // by other pages after this view was built are still seen.
	  settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
	  // Both fall-through paths jump to index 2+position, so one page is skipped; for position 3
	  // the pager lands on page 5. The cast requires the host activity to be Activity_HelpScreen.
	  llt_continue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|rt"),settings.getString(AmberUtils.CARFROM,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				// An empty CARFROM value skips the waiting-flag check entirely and always advances
				// the pager.
				if(settings.getString(AmberUtils.CARFROM,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).length()>0)
				{
					// Still waiting: move on in the help pager, otherwise go straight to the dashboard
					if(!settings.getString(AmberUtils.AMBER_WAITINGFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						// This branch runs only when the waiting flag is stored and differs from
						// the string that also serves as its default. An absent key reads as that
						// default and goes to the pager instead.
						Intent i = new Intent(getActivity(), DashBoardActivity.class);
						// CLEAR_TASK together with NEW_TASK discards the existing task, so Back
						// from the dashboard cannot return to these help pages.
						i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK |
								  Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						SharedPreferences.Editor editor = settings
								.edit();
						editor.putString(AmberUtils.LOGINFLAG,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s|"));
						// commit() writes synchronously, so the login flag is on disk before the
						// activity finishes.
						editor.commit();
						getActivity().finish();
					}
					else
					{
						((Activity_HelpScreen)getActivity()).getViewPager().setCurrentItem(2+position, true);	
					}
				}
				else
				{
					((Activity_HelpScreen)getActivity()).getViewPager().setCurrentItem(2+position, true);
				}
			}
		});

	  return rootView;
	 }

	public static Fragment newInstance(String string) {
		return null;
	}

}
