/*
 * Decides which screen the app opens on launch, using values kept in shared preferences. onCreate
 * sends users with no stored token, or with certain stored flags, straight to the walkthrough. It
 * shows a session-expired alert when the update flag is unset or the version code is below 7.
 * Otherwise it starts a thread that waits a configured number of seconds and then opens a help,
 * fingerprint, passcode, help-screen or dashboard activity, setting the app locale from the stored
 * language first on most routes. The alert's OK button calls Logout, whose reply handler clears
 * stored account values and restarts at the walkthrough. The preferences object and the handler
 * are shared by onCreate, its runnable and thread, UpdateTask and the logout callbacks.
 */
package com.tortevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.crashlytics.android.Crashlytics;
import com.tortevik.fingprint.FingerprintActivity;
import com.tortevik.fingprint.PassCodeActivity;
import com.tortevik.newwalk.NewHelpActivity;
import com.tortevik.newwalk.NewHelpActivityRussian;
import com.tortevik.newwalk.NewHelpActivitySpanish;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import cz.msebera.android.httpclient.Header;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

	/**
	 * Assigned in onCreate before anything else reads it; the thread, UpdateTask, showAlert's
	 * Logout path and the reply callbacks all rely on that assignment having happened.
	 */
	SharedPreferences settings;
	String submit_flag, submit_flag_driver;
	/**
	 * Holds the task started from the thread's version-comparison branch; nothing else in this
	 * class cancels or reads it.
	 */
	private AsyncTask<String, Void, Boolean> update_async;
	String LinkText;
	Typeface arialroundedmt_bold,robotto_light,robotto_bold;
	ImageView bg,bg1;
	Bitmap bitmapret;
	Thread t ;
	/**
	 * Created on the main thread in onCreate, so runnables posted to it run on the UI thread;
	 * onDestroy clears everything queued on it.
	 */
	Handler handler;
	/**
	 * Stays at the field default of 0 when the package lookup below fails, which then makes the
	 * versionCode < 7 check true.
	 */
	int versionCode;
	String userid;
	/**
	 * Filled by UpdateTask.doInBackground from the fields of the server's JSON reply.
	 */
	String success,PromotionalOffers,EmailAlertNotification,DashBoardDisplayFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and before any use of the string-decoding helper below.
		TelnenorSecurity.initialize(this);
        super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.splash);

		// Declared final so the anonymous thread can capture it; the thread asks it whether the
		// device lock is secure before choosing the fingerprint route.
		final KeyguardManager manager = (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~}w|"));

		bg=(ImageView)findViewById(R.id.bg);
		bg1=(ImageView)findViewById(R.id.bg1);
		handler = new Handler();

		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		// Resets the force-update flag on every launch; the key is the string form of
		// AmberUtils.forceupdate, and commit writes it before onCreate continues.
		settings.edit().putBoolean(String.valueOf(AmberUtils.forceupdate), false).commit();

		// The default passed here is the same decoded string that the first check compares
		// against, so a missing token takes the first walkthrough branch.
		userid=settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fxwx"));
		try
		{
			// Version code of the installed package, compared both with the constant 7 and with a
			// stored int in the thread.
			versionCode = getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The first two branches start the walkthrough without clearing the task; the profile-flag
		// branch adds clear-task flags so no earlier activity stays underneath.
		if(userid.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fxwx")))
		{
			Intent comA = new Intent(getApplicationContext(), NewWalkActivity.class);
			startActivity(comA);
			finish();
		}else if(userid.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))
		{
			Intent comA = new Intent(getApplicationContext(), NewWalkActivity.class);
			startActivity(comA);
			finish();
		}
		else if(settings.getString(AmberUtils.LOGINPROFILEFLAG,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))){
			Intent comA = new Intent(getApplicationContext(), NewWalkActivity.class);
			comA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(comA);
			finish();
		} 
		else
		{
			// Two reasons for the expired-session alert: VERSION_UPDATE was never stored as true,
			// or it is true but the build is older than 7. For example, versionCode 6 with the
			// flag set shows the alert, and 7 goes on to the thread.
			if(!settings.getBoolean(AmberUtils.VERSION_UPDATE, false))
			{
				showAlert();
			}
			else if(versionCode < 7)
			{
				showAlert();
			}
			else
			{

				// Starts the repeating background image only when the decoded key exists in the
				// preferences and its value differs from the default string that getString would
				// return.
				if(settings.getAll().containsKey(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vt~")) && !(settings.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vt~"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))))
				{

					// Shows the stored bitmap 1000 ms after launch, then re-posts itself every
					// 10000 ms until onDestroy removes the callback.
					handler.postDelayed(new Runnable(){
						@Override
						public void run(){
							// The runnable is posted to the main-thread handler, so touching bg1
							// here is allowed; each run reloads the bitmap from preferences.
							bg1.setVisibility(View.VISIBLE);
							bg1.setImageBitmap(AmberUtils.retriveBitMapInSharedPreferences(settings));
							handler.postDelayed(this, 10000);
						}
					}, 1000);

				}
				// The routing runs off the main thread after a sleep, so the splash layout stays
				// visible meanwhile; every route ends with startActivity and finish, and setLocale
				// calls happen on this thread.
				t = new Thread(){
					@Override
					public void run() {
						try {

							// The delay is the stored loading-image time in seconds times 1000, or
							// a decoded fallback when the stored value is empty. For example, a
							// stored "3" gives sleep(3000). A value Integer.parseInt rejects
							// raises NumberFormatException, which the catch below does not take.
							sleep(Integer.parseInt((settings.getString(AmberUtils.DEVICELOADINGIMAGETIME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).isEmpty()?kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~rrz"):settings.getString(AmberUtils.DEVICELOADINGIMAGETIME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))))*1000);
							String stepcount=settings.getString(AmberUtils.STEPCOUNT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

							String showflag=settings.getString(AmberUtils.LOGINFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
											
							// Order of tests: stepcount equal to either decoded value, then the
							// login flag, then an unset HELP_UPDATE, and last the plain dashboard.
							if(stepcount.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))||stepcount.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")))
							{
								if(settings.getBoolean(AmberUtils.HELP_UPDATE, false))
								{
									// Opens a help screen when the build is newer than the stored
									// int, read with default 0. For example, versionCode 12
									// against a stored 10 opens help.
									if(versionCode > settings.getInt(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~xwt"), 0))
									{
										// getDisplayLanguage renders the language name in the
										// default locale itself, so these literals match only when
										// the default locale is Spanish or Russian; any other
										// language falls through to the general help activity.
										if(Locale.getDefault().getDisplayLanguage().equals("espa\u00f1ol"))
										{
											LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}~"), "espa\u00f1ol");
											Intent intent = new Intent(getApplicationContext(),NewHelpActivitySpanish.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									       	startActivity(intent);
									       	finish();
										}else if(Locale.getDefault().getDisplayLanguage().equals("\u0440\u0443\u0441\u0441\u043a\u0438\u0439")){

											LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}~"), "\u0440\u0443\u0441\u0441\u043a\u0438\u0439");
											Intent intent = new Intent(getApplicationContext(),NewHelpActivityRussian.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									       	startActivity(intent);
									       	finish();
										}else{

											LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}}"));
											Intent intent = new Intent(getApplicationContext(),NewHelpActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									       	startActivity(intent);
									       	finish();
										}
									}else if(versionCode > settings.getInt(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~xwt"), 1)){
										// Starts UpdateTask with the application context; its
										// onPostExecute picks the help screen the same way the
										// branch above does.
										update_async = new UpdateTask(getApplicationContext()).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
										
									}else{

										String lan=settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									    // The fingerprint route needs both the stored flag and a
									    // secure keyguard; with either missing, the passcode flag
									    // is tried, then the dashboard.
									    if(settings.getBoolean(AmberUtils.FINGFLAG, false) && manager.isKeyguardSecure()){
									    	
									    	// Maps the stored language to a locale: one decoded
									    	// code gives English, another Russian, and anything
									    	// else, including the default when nothing is stored,
									    	// gives Spanish.
									    	if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
									    	{
									    		setLocaleEnglish();
									    	}
									    	else if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu")))
									    	{
									    		setLocaleRussian();
									    	}else{
									    		setLocaleSpanish();
									    	}
									    	
									    	Intent comB = new Intent(getApplicationContext(), FingerprintActivity.class);
									    	// Fingerprint and passcode launches use the same extra
									    	// key with different decoded values, so the target can
									    	// tell which route opened it.
									    	comB.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}|"));
											startActivity(comB);
											finish();
											
									    }else if(settings.getBoolean(AmberUtils.PASSFLAG, false)){
									    	
									    	
									    	if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
									    	{
									    		setLocaleEnglish();
									    	}
									    	else if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu")))
									    	{
									    		setLocaleRussian();
									    	}else{
									    		setLocaleSpanish();
									    	}
									    	
									       Intent comB = new Intent(getApplicationContext(), PassCodeActivity.class);
									        comB.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{|"));
											startActivity(comB);
											finish();
									    }else{

									    	
									    	if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
									    	{
									    		setLocaleEnglish();
									    	}
									    	else if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu")))
									    	{
									    		setLocaleRussian();
									    	}else{
									    		setLocaleSpanish();
									    	}
									    	Intent comC = new Intent(getApplicationContext(), DashBoardActivity.class);
											startActivity(comC);
											finish();
									    }
									}
								}
								else
								{
									String lan=settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									// Stored before navigating, so the next launch takes the
									// version-comparison branch instead of this one.
									settings.edit().putBoolean(AmberUtils.HELP_UPDATE, true).commit();

									if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
									{
										setLocaleEnglish();
									}
									else if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu")))
									{
										setLocaleRussian();
									}else{
										setLocaleSpanish();
									}
									Intent comA = new Intent(getApplicationContext(), DashBoardActivity.class);
									comA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(comA);
									finish();

								}

							}
							else if(showflag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q{")))
							{
								String lan=settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

								if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
								{
									setLocaleEnglish();
								}
								else if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu")))
								{
									setLocaleRussian();
								}else{
									setLocaleSpanish();
								}
								Intent comA = new Intent(getApplicationContext(), Activity_HelpScreen.class);
								startActivity(comA);
								finish();
							}
							else if(!settings.getBoolean(AmberUtils.HELP_UPDATE, false))
							{
								String lan=settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

								if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
								{
									setLocaleEnglish();
									settings.edit().putBoolean(AmberUtils.HELP_UPDATE, true).commit();
									Intent comA = new Intent(getApplicationContext(), NewHelpActivity.class);
									comA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(comA);
									finish();
								}
								else if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu")))
								{
									setLocaleRussian();
									settings.edit().putBoolean(AmberUtils.HELP_UPDATE, true).commit();
									Intent comA = new Intent(getApplicationContext(), NewHelpActivityRussian.class);
									comA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(comA);
									finish();
								}else{
									setLocaleSpanish();
									settings.edit().putBoolean(AmberUtils.HELP_UPDATE, true).commit();
									Intent comA = new Intent(getApplicationContext(), NewHelpActivitySpanish.class);
									comA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(comA);
									finish();
								}
							}
							else
							{
								// Fallback when none of the earlier conditions hold: set the
								// locale and open the dashboard without clear-task flags.
								String lan=settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
								
								if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
								{
									setLocaleEnglish();
								}
								else if(lan.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu")))
								{
									setLocaleRussian();
								}else{
									setLocaleSpanish();
								}								
								Intent comA = new Intent(getApplicationContext(), DashBoardActivity.class);
								startActivity(comA);
								finish();
							}

						}
						catch(InterruptedException ie)
						{

						}
					}
				};
				// Started only on the final else path of onCreate; the walkthrough and alert paths
				// never create it.
				t.start();
			}

		}

	}

	@Override
	protected void onDestroy() {
		// Removes the self-reposting bitmap runnable; without this it would keep re-posting every
		// 10000 ms after the activity is gone. The routing thread is not stopped here.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	/**
	 * Posts the stored language to the privacy-settings endpoint, stores reply fields into the
	 * outer activity, and then opens a help screen.
	 */
	public class UpdateTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String response;
		public UpdateTask(Context c) {
			context = c;
		}
		
		protected void onPreExecute() {
		}
		
		 
		/**
		 * PostDataHelper.postData is called directly on the worker thread; the result is false on
		 * every path, and onPostExecute does not read it.
		 */
		protected Boolean doInBackground(final String... args) {
			
			
			ArrayList<String> pairs = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();
			
			pairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
			// One name/value pair: a decoded field name and the stored language, or the default
			// string when none is stored.
			values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
		
			response = new PostDataHelper(pairs,values,getApplicationContext()).postData(AmberUtils.SET_PRIVACY_SETTINGS_DRIVER.trim());
			
			try {
				// A null response skips parsing, leaving the four outer fields as they were.
				if (response != null) 
				{
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);

					// Each of the four outer fields is filled from one decoded key of the reply
					// object through AmberUtils.hasStringForKey.
					JSONObject jsonobj = new JSONObject(response);
					success = AmberUtils.hasStringForKey(jsonobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					PromotionalOffers = AmberUtils.hasStringForKey(jsonobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ut"));
					EmailAlertNotification = AmberUtils.hasStringForKey(jsonobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|uu"));
					DashBoardDisplayFlag = AmberUtils.hasStringForKey(jsonobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|z|"));
				}
			} catch (Exception e) 
			{

				// Any parse or other exception is only logged with its message; navigation in
				// onPostExecute still happens.
				LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zrs~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|z}")+e.toString());
			}

			return false;
		}

		/**
		 * Runs on the main thread after doInBackground and ignores its result; the help-screen
		 * choice matches the thread's version branch.
		 */
		protected void onPostExecute(Boolean result) {
			if(Locale.getDefault().getDisplayLanguage().equals("espa\u00f1ol"))
			{
				LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}~"), "espa\u00f1ol");
				Intent intent = new Intent(getApplicationContext(),NewHelpActivitySpanish.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		       	startActivity(intent);
		       	finish();
			}else if(Locale.getDefault().getDisplayLanguage().equals("\u0440\u0443\u0441\u0441\u043a\u0438\u0439")){

				LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}~"), "\u0440\u0443\u0441\u0441\u043a\u0438\u0439");
				Intent intent = new Intent(getApplicationContext(),NewHelpActivityRussian.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		       	startActivity(intent);
		       	finish();
			}else{

				LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}}"));
				Intent intent = new Intent(getApplicationContext(),NewHelpActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		       	startActivity(intent);
		       	finish();
			}
		}
	}
	
	/**
	 * The only action is OK, which starts logout. If the request fails, this alert is shown again;
	 * if the reply doesn't match, the dialog is already gone and the user stays on the splash.
	 */
	public void showAlert()
	{
		// Built on the activity context, not the application context, because a dialog needs an
		// activity window.
		AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
		builder.setTitle(getResources().getString(R.string.str_Alert));
		builder.setMessage(getResources().getString(R.string.str_session_expired));
		builder.setPositiveButton(getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					// A JSONException from Logout is swallowed, so the dialog closes with no
					// message.
					Logout();
				} catch (JSONException e) {
				}
			}
		});
		// With no negative button set, the only exits are OK or cancelling with the back button,
		// which leaves the user on the splash screen.
		builder.show();
	}

	/**
	 * Sends three stored values as decoded name/value pairs to the logout endpoint, each falling
	 * back to the default string, and handles the reply asynchronously.
	 */
	private void Logout() throws JSONException
	{
		ArrayList<String> pairs = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		try
		{
			pairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			values.add(settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

			pairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			values.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

			pairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sy"));
			values.add(settings.getString(AmberUtils.PushToken, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

			// post returns at once; onSuccess or onFailure runs later, after this method and its
			// catch have finished.
			new PostDataHelperWithAsyncHttpClient().post(pairs, values, getApplicationContext(), AmberUtils.LOGOUT,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] response) {

							// Decodes the reply bytes with the platform default charset before
							// JSON parsing.
							String data = new String(response);
							String Config = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
							AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u\u007f")+data);
							try {
								// An unparseable reply raises JSONException, which the catch below
								// swallows, so neither the toast nor the navigation happens.
								final JSONObject jsonobj = new JSONObject(data);
								Config = AmberUtils.hasStringForKey(jsonobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));

								// Logout counts as done only when the reply's field equals this
								// decoded value; any other value shows the error toast.
								if (Config.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) 
								{

									SharedPreferences.Editor editor = settings.edit();
									// Values are overwritten with the default string instead of
									// removed, so getString calls that pass the same default read
									// them as unset; onCreate's second check then routes a cleared
									// token to the walkthrough.
									editor.putString(AmberUtils.USERTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.STEPCOUNT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.USERNAME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.CARNAME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.DISTANCEUNIT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.CURRENCYCODE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.LOGINFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.PushToken,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_NAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_IMAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_BRAND, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_MODEL, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_FUELTYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_YEAR, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_VINNO, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_PLATENO, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_TRIM, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_BRANDIMAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_FUELLOGDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_MAKEID, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.SP_CAR_MODELID, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									editor.putString(AmberUtils.AU_KE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));									
									
									
									// One commit after all puts writes the whole cleared set
									// together before the walkthrough starts.
									editor.commit();
									NotificationManager nMgr = (NotificationManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tx"));
									// Clears every notification this app has posted, so none refer
									// to the logged-out account.
									nMgr.cancelAll();

									Intent comA = new Intent(getApplicationContext(), NewWalkActivity.class);
									comA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(comA);
									finish();

								}
								else
								{
									// On a mismatched reply the error is shown but the alert is
									// not reopened, unlike onFailure.
									Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
								}

							} catch (JSONException e1) {
							}

						}

						// A network or HTTP failure leaves stored data untouched, says so and
						// asks again.
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] errorResponse, Throwable e) {
							// Reopening the alert lets the user retry; each retry posts a fresh
							// logout request.
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
							showAlert();
						}
					});
		}
		catch(Exception e)
		{

		}

	}
	/**
	 * Returns true only when an active network exists and reports itself connected; with no active
	 * network the null check returns false.
	 */
	public boolean isDataConnected() {
    	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|sz"));
    	NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    	if (activeNetInfo != null)
    	return activeNetInfo.isConnected();
    	return false;
	}
		/**
		 * Only id 0 builds a dialog, whose OK button closes this activity; any other id returns
		 * null.
		 */
		protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			switch (id) {
			case 0:

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.settitle);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setMessage(R.string.setmessage);
				builder.setPositiveButton(getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();

					}
				});

				dialog = builder.create();
				break;
			}
			return dialog;
		}
	
	/**
	 * Sets both the JVM default locale and the base context's resource configuration, so later
	 * resource lookups and Locale.getDefault callers see the decoded language.
	 */
	private void setLocaleSpanish()
	{
        String lang = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tt");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Logs the applied language code under a decoded tag.
        LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{}"), lang);
	}
	
	/**
	 * Builds the locale from the same decoded code that the routing code compares the stored
	 * language against for the English case.
	 */
	private void setLocaleEnglish()
	{
        String lang = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zu"), lang);
	}
	
	/**
	 * Uses the same decoded code as the routing comparison for the Russian case, so the locale
	 * chosen matches the stored language that selected it.
	 */
	private void setLocaleRussian()
	{
        String lang = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Uses the same log tag as setLocaleEnglish, so entries from the two can be told apart
        // only by the code logged.
        LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zu"), lang);
	}
	

}
