/*
 * Inflates the fragment_setupdevice help page, which registers the push token with the server
 * before moving on. onCreateView reads the stored AMBERAUTHTOKEN and USERTOKEN values, fetches the
 * Firebase token and saves it under PushToken. The continue button then starts a Posttask whose
 * string parameter selects the exit path. Posttask posts the tokens and language in the
 * background. On a successful reply it either opens the dashboard in a new task or advances the
 * host's ViewPager by one page. Any failure leaves the user on this page.
 */
package com.tortevik.helpscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.PostDataHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONObject;

public class Fragment5 extends Fragment{
	int position;
	LinearLayout llt_continue;
	private SharedPreferences settings;
	/**
	 * These are filled once in onCreateView and read later by Posttask, which as an inner class
	 * sees the same fields.
	 */
	private String AccessToken,UserToken,token;

	 public Fragment5() {
	   }
	 
	 public Fragment5(int pos) {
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
	    R.layout.fragment_setupdevice, container, false);
	  llt_continue=(LinearLayout)rootView.findViewById(R.id.llt_continue);
	  settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
	  AccessToken=settings.getString(AmberUtils.AMBERAUTHTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	  UserToken=settings.getString(AmberUtils.USERTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	  	  
	  // getToken() can return null before a token has been issued; the second call retries once.
	  // Storing a null through putString removes the key, which Posttask's null default then
	  // detects.
	  token=(FirebaseInstanceId.getInstance().getToken());
	  if(token==null){
		  token=(FirebaseInstanceId.getInstance().getToken());
	  }
	  SharedPreferences.Editor editor = settings
				.edit();
		editor.putString(AmberUtils.PushToken, token);
		editor.commit();

	  
	  
	  llt_continue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"),
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|p{")+settings.getString(AmberUtils.AMBER_WAITINGFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				// An absent waiting flag reads as the compared default and takes this first
				// branch. The two branches differ only in the parameter passed. onPostExecute
				// opens the dashboard only when flag equals the value passed by the else branch;
				// other values advance the pager.
				if(settings.getString(AmberUtils.AMBER_WAITINGFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
				{
					
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pu")+settings.getString(AmberUtils.AMBER_WAITINGFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
					new Posttask(getActivity().getApplicationContext())
					.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
				else
				{
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q|")+settings.getString(AmberUtils.AMBER_WAITINGFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
					new Posttask(getActivity().getApplicationContext())
					.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				}
			
			
			}
		});

	  return rootView;
	 }
	 
	 // Registers the push token with the server, then leaves the help screen or moves to the next page
	 public class Posttask extends AsyncTask<String, Void, Boolean> {
			Context context;
			/**
			 * Set in doInBackground and read in onPostExecute. AsyncTask makes fields written in
			 * the background step visible to the post-execute step on the main thread.
			 */
			String flag;

			public Posttask(Context cntxt) {
				this.context = cntxt;
			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Boolean doInBackground(String... param) {
				try {

					// The two lists are parallel: the name at index n pairs with the value at
					// index n. Every add to one must be matched by an add to the other in the same
					// order.
					ArrayList<String> namevaluepair = new ArrayList<String>();
					ArrayList<String> value = new ArrayList<String>();
					flag = param[0];
					namevaluepair.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
					value.add(UserToken);

					namevaluepair.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
					value.add(AccessToken);
					
					namevaluepair.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sy"));
					// Falls back from the stored token to a fresh Firebase token, then to the
					// shared default string, so the value list never receives a null entry.
					String pushToken = settings.getString(AmberUtils.PushToken, null);
					if (pushToken == null) {
						pushToken = FirebaseInstanceId.getInstance().getToken();
					}
					if (pushToken == null) {
						pushToken = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
					}
					value.add(pushToken);
					
					namevaluepair.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
					value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				
					// Uses the application context stored at construction, so detachment of the
					// fragment does not affect the request.
					PostDataHelper post = new PostDataHelper(namevaluepair, value,
							 context);
					// A null response skips parsing and ends with false.
					String postresponse = post.postData(AmberUtils.REGISTERPUSH
							.trim());

					if (postresponse != null) {
						JSONObject json = new JSONObject(postresponse);
						// Success needs the reply's field to equal the expected string. A missing
						// field makes getString throw a JSONException, which the catch below turns
						// into false.
						if (json.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
							
							return true ;
						}
					}
				} catch (Exception ex) {
					// Any network or parsing failure yields false, so onPostExecute navigates
					// nowhere and the user can tap continue again.
					return false;
				}

				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// The catch swallows any exception here, such as one from getActivity() returning
				// null after the fragment detaches, or from the cast to Activity_HelpScreen. The
				// callback then just does nothing.
				try {

					// Only a true result navigates. The pager branch targets 1+position, so
					// position 4 moves to page 5.
					if (result) {
						if(flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
						{
							Intent i = new Intent(getActivity(), DashBoardActivity.class);
							// CLEAR_TASK with NEW_TASK removes the help screen's task before the
							// dashboard starts.
							i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK |
									  Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
							SharedPreferences.Editor editor = settings
									.edit();
							editor.putString(AmberUtils.LOGINFLAG,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s|"));
							// commit() stores the login flag synchronously before the host is
							// finished.
							editor.commit();
							getActivity().finish();
						}
						else
						{
							((Activity_HelpScreen)getActivity()).getViewPager().setCurrentItem(1+position, true);	
						}
					}
				} catch (Exception e) {

				}
			}
		}
	 
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	    }

	public static Fragment newInstance(String string) {
		return null;
	}

}
