/*
 * Runs the app's main screen: a header, a bottom row of six menu tabs, and one content container
 * (activity_main_content_fragment) whose fragment changes when a tab is tapped, when launch extras
 * ask for a screen, or when a sub-screen returns a result. onCreate binds the views through
 * initparams, opens the shared preferences, picks the first fragment from intent extras and the
 * stored device category, and then wires every click listener. Each tab handler calls reset first
 * to clear the header, edge buttons and tab icons, then sets its own. Fragment swaps are posted to
 * a Handler so they run after the current call returns. Preference flags gate one-time help
 * overlays, a one-time update check, and a session prompt that leads to Logout.
 */
package com.tortevik;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrafen.utils.ForceUpdateChecker;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.RippleView;
import com.tortevik.dashboard.Activity_Emergency;
import com.tortevik.dashboard.AddSwitchCar;
import com.tortevik.fingprint.FingerprintActivity;
import com.tortevik.fingprint.PassCodeActivity;
import com.tortevik.home.HomeSettings;
import com.tortevik.home.Home_Fragments;
import com.tortevik.menu.Activity_Settings;
import com.tortevik.menu.Fragment_Alerts;
import com.tortevik.menu.Fragment_AlertsFamily;
import com.tortevik.menu.Fragment_Cars;
import com.tortevik.menu.Fragment_DasboardNew;
import com.tortevik.menu.Fragment_DashboardFamily;
import com.tortevik.menu.Fragment_Info;
import com.tortevik.menu.Fragment_Navigation;
import com.tortevik.menu.Fragment_Score;
import com.tortevik.menu.Fragment_Trips;
import com.tortevik.menu.Score_History;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.settings.ReminderList;
import com.tortevik.sub.AmberUtils;
import com.tortevik.trips.Activity_AlertsFilter;
import com.tortevik.trips.Activity_Filter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the ForceUpdateChecker listener, so the check started once in onCreate reports
 * back through onUpdateNeeded on this activity.
 */
public class DashBoardActivity extends FragmentActivity implements ForceUpdateChecker.OnUpdateNeededListener{
	
	/**
	 * Preferences opened in private mode under AmberUtils.PreferenceName. Every flag, token and
	 * car detail this screen reads or clears lives here. It is assigned in onCreate after
	 * initparams, so nothing may read it before that point.
	 */
	private SharedPreferences settings;
	/**
	 * Header, edge-button and tab-label views. All are bound in initparams and must not be used
	 * before it runs.
	 */
	private TextView txt_dashboard_help, txt_dashboard_help1, txt_dashboard_header, txt_dashboard_edge, txt_dashboard_edge1, txt_dashboard_edge2, txt_menu_dashboard, txt_menu_trips, txt_menu_alerts, txt_menu_cars, txt_menu_navi, txt_menu_score, txt_scorehistory;
	/**
	 * Tap targets of the six bottom tabs. Each listener starts by calling reset, so only the
	 * tapped tab ends up selected.
	 */
	private RippleView btn_menu_dashboard, btn_menu_trips, btn_menu_alerts, btn_menu_cars, btn_menu_navi, btn_menu_score;
	/**
	 * Used only to ask whether the device has a secure lock screen before handing the user to
	 * FingerprintActivity.
	 */
	private KeyguardManager keyguardManager;
	/**
	 * Reassigned to the support fragment manager before each swap. ft likewise holds whichever
	 * transaction was begun most recently.
	 */
	private FragmentManager fm;
	/**
	 * Holds the most recent Fragment_DasboardNew put into the container; it is replaced each time
	 * the default dashboard is rebuilt.
	 */
	Fragment_DasboardNew fragment_dashboard;
	/**
	 * Static copy of the support fragment manager, set in onCreate. Because it is static, it
	 * points at the manager of the most recently created instance of this activity.
	 */
	public static FragmentManager fragmentManager;
	private ImageView img_dashboard_edge, img_dashboard_edge2;
	private LinearLayout llt_menubar;
	/**
	 * The score and navigation tab frames are shown one at a time, chosen by comparing the
	 * SCOREFLAG preference against a fixed value.
	 */
	private FrameLayout frame_lay_score, frame_lay_navi, flt_trips, flt_cars;
	/**
	 * Offline banner, toggled from AmberUtils.isDataConnected at creation and on every reset.
	 */
	RelativeLayout no_internet_lay;
	private FragmentTransaction ft;
	private String dasboard_display_flag,spa,submit_flag, submit_flag_driver;
	private String carName;
	/**
	 * Shared by every help overlay. Each new overlay overwrites it, and each overlay's tap
	 * listener dismisses whatever dialog the field holds at the moment of the tap.
	 */
	Dialog dialogBuilder;
	String languagechanged;
	/**
	 * Starts at 1 and stays 1 if the package lookup in onCreate fails.
	 */
	int versionCode = 1;
	/**
	 * Keeps the update dialog so its cancel button can dismiss it. It is null until onUpdateNeeded
	 * runs.
	 */
	private AlertDialog alert2 = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initparams, because findViewById only finds views inside
		// the current content view.
		setContentView(R.layout.activity_main);
		
		// Binds all view fields. Every visibility and text call below depends on this having run.
		initparams();
		this.settings = getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		// The service name comes from matp7ou2sv57d8bri1nhpvdmls, and the result is cast to
		// KeyguardManager, so that name must resolve to the keyguard service or the cast fails
		// here.
		this.keyguardManager = (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		
		// Runs the remote update check at most once. The flag is written true right after the
		// check starts, so later launches skip it whatever the outcome.
		if(!settings.getBoolean(String.valueOf(AmberUtils.forceupdate), false)){
            String dkdk= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+settings.getBoolean(String.valueOf(AmberUtils.forceupdate), false);
            // Logs the current flag value through AmberUtils.Logcats before the check starts.
            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), dkdk);
            // with(this) supplies the context, onUpdateNeeded(this) registers this activity as the
            // callback, and check() starts the lookup.
            ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
            SharedPreferences.Editor editor = settings.edit();
            // commit() writes synchronously, so the flag is already stored before the rest of
            // onCreate continues.
            editor.putBoolean(String.valueOf(AmberUtils.forceupdate),true).commit();
        }
		// spa holds the stored language. Every help overlay below compares it against fixed values
		// to pick its banner's language variant.
		spa= settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), spa);

		// A match against the fixed value shows the score tab and hides navigation. Any other
		// value, including the default for a missing key, does the reverse.
		if(settings.getString(AmberUtils.SCOREFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){
			frame_lay_score.setVisibility(View.VISIBLE);
			frame_lay_navi.setVisibility(View.GONE);
		}
		else {
			frame_lay_score.setVisibility(View.GONE);
			frame_lay_navi.setVisibility(View.VISIBLE);
		}
		// REMINDERDATES is read here only so it can be logged.
		String reminderdates = settings.getString(AmberUtils.REMINDERDATES, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), reminderdates);

		// Sets the offline banner once at start. reset repeats this test whenever a tab is
		// rebuilt.
		if (!AmberUtils.isDataConnected(getApplicationContext())){
			no_internet_lay.setVisibility(View.VISIBLE);
		} else {
			no_internet_lay.setVisibility(View.GONE);
		}
		try {
			// PackageInfo.versionCode feeds the session check below. A NameNotFoundException is
			// caught and ignored, leaving versionCode at 1.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The session prompt is skipped only when VERSION_UPDATE is true and versionCode is at
		// least 7. For example, versionCode 6 with the flag true still calls showAlert, and
		// versionCode 9 with the flag false calls it as well.
		if (settings.getBoolean(AmberUtils.VERSION_UPDATE, false) && versionCode>=7 ) {

		} else {
			showAlert();
		}

		// These three preference strings are copied into fields at creation.
		submit_flag_driver = settings.getString(AmberUtils.SUBMIT_CLICKED_DRIVER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		submit_flag = settings.getString(AmberUtils.SUBMIT_CLICKED, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		dasboard_display_flag = settings.getString(AmberUtils.DASHBOARD_DISPLAY_FLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		
		// Published in the static field before any fragment is swapped in.
		fragmentManager = getSupportFragmentManager();
		// Default header: the stored car name plus the Profile edge button. The launch branches
		// below may overwrite both.
		txt_dashboard_edge.setVisibility(View.VISIBLE);
		txt_dashboard_edge.setText(getResources().getString(R.string.str_Profile));
		txt_dashboard_header.setText(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
		// Launch extras select the opening screen. The chain is tested in order and only the first
		// matching branch runs. The null check keeps equals from being called on a missing extra,
		// so a missing extra falls through to the default dashboard.
		if( getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))!=null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){
			// Clears earlier tab state so this branch can select the cars tab on its own.
			reset();
			// The device category decides between the info screen and the vehicle-info screen.
			if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
			{
				txt_dashboard_header.setText(getResources().getString(R.string.str_Info));
				img_dashboard_edge.setVisibility(View.GONE);
				img_dashboard_edge2.setVisibility(View.VISIBLE);
				txt_menu_cars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_car_select, 0, 0);
				txt_scorehistory.setVisibility(View.GONE);
				// Posting defers the swap until onCreate and the current message finish, when the
				// container is attached. commitAllowingStateLoss lets the swap go through even
				// after state has been saved, but such a swap is then not restored.
				new Handler().post(new Runnable() {
			        @Override
					public void run() {
						fm = getSupportFragmentManager();
						ft = fm.beginTransaction();
						Fragment_Info fragment_cars = new Fragment_Info();
						ft.replace(R.id.activity_main_content_fragment, fragment_cars);
						ft.commitAllowingStateLoss();
			    	}
			    });
			}
			else {
				// The family overlay shows only when the category matches and FAMILY_HELP3 is
				// still false. Otherwise the car-info overlay shows once, keyed on HELP4, the same
				// flag the cars tab uses, so seeing it in either place suppresses it in the other.
				if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && !settings.getBoolean(AmberUtils.FAMILY_HELP3, false)) {
					// Dialog Box for Help screens.Custom Dialog
					dialogBuilder = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
					LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					View layout = inflater.inflate(R.layout.helpscreen1, null);
					dialogBuilder.setContentView(layout);
					dialogBuilder.show();
					SharedPreferences.Editor editor = settings.edit();
					// Marks the overlay as seen right after showing it, so it will not appear
					// again even if the user leaves without tapping it.
					editor.putBoolean(AmberUtils.FAMILY_HELP3, true).commit();
					RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
					ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
					img_banner.setBackgroundResource(R.drawable.help_family_profile);
					// Tapping anywhere on the overlay's root layout closes it.
					rlt_help.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBuilder.dismiss();
						}
					});
				}
				else if(!settings.getBoolean(AmberUtils.HELP4, false)){
					// Dialog Box for Help screens.Custom Dialog
					dialogBuilder = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
					LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					View layout = inflater.inflate(R.layout.helpscreen1, null);
					dialogBuilder.setContentView(layout);
					dialogBuilder.show();
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean(AmberUtils.HELP4, true).commit();
					RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
					ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
					// spa is compared against two fixed values in turn; any other language falls
					// back to the default help_carinfo banner.
					if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
						img_banner.setBackgroundResource(R.drawable.help_carinfo_ru);
					} else
					if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
						img_banner.setBackgroundResource(R.drawable.help_carinfo_spanish);
					} else {
						img_banner.setBackgroundResource(R.drawable.help_carinfo );

					}
					rlt_help.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBuilder.dismiss();
						}
					});
				}
				// Header and icons are set after any overlay is shown; the overlay is a separate
				// translucent window and does not block these updates.
				txt_scorehistory.setVisibility(View.GONE);
				txt_dashboard_header.setText(getResources().getString(R.string.str_Vehicle_Info));
				img_dashboard_edge.setVisibility(View.GONE);
				img_dashboard_edge2.setVisibility(View.VISIBLE);
				txt_menu_cars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_car_select, 0, 0);
				// Posts the swap to Fragment_Cars. img_dashboard_edge2 was already made visible
				// above, so the reminder button appears before the fragment does.
				new Handler().post(new Runnable() {
			        @Override
					public void run() {
						fm = getSupportFragmentManager();
						ft = fm.beginTransaction();
						Fragment_Cars fragment_cars = new Fragment_Cars();
						ft.replace(R.id.activity_main_content_fragment, fragment_cars);
						ft.commitAllowingStateLoss();
			    	}
			    });
			}
		}
		else if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) != null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){

			// This launch mode carries login data in the extras. When fingerprint is enabled in
			// preferences and the device has a secure lock screen, five extras are saved and
			// control passes to FingerprintActivity, so no fragment is shown here.
			if(settings.getBoolean(AmberUtils.FINGFLAG, false) && keyguardManager.isKeyguardSecure()) {
				SharedPreferences.Editor editor =settings.edit();
				editor.putString(AmberUtils.VINNUMBER,getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.putString(AmberUtils.AMBERAUTHTOKEN, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.putString(AmberUtils.DEVICECATEGORY, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.putString(AmberUtils.CARNAME, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.putString(AmberUtils.USERTOKEN, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				// commit runs before the next activity starts, so that activity reads the new
				// values.
				editor.commit();
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				Intent intent =new Intent(getApplicationContext(),  FingerprintActivity.class);
				intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				startActivity(intent);
				// Finishing removes this instance from the back stack, so back from the
				// fingerprint screen does not return to an empty dashboard.
				DashBoardActivity.this.finish();
			}
			else if(settings.getBoolean(AmberUtils.PASSFLAG, false)) {
						String language = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(AmberUtils.VINNUMBER, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						editor.putString(AmberUtils.AMBERAUTHTOKEN, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						editor.putString(AmberUtils.DEVICECATEGORY, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						editor.putString(AmberUtils.CARNAME, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						editor.putString(AmberUtils.USERTOKEN, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						editor.commit();
						Intent intent = new Intent(getApplicationContext(), PassCodeActivity.class);
						intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
						startActivity(intent);
						this.finish();
			}
			else{
				// With neither lock enabled, the extras are stored directly, except the user
				// token, and the safety tab opens in this activity.
				reset();
				SharedPreferences.Editor editor =settings.edit();
				editor.putString(AmberUtils.VINNUMBER,getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.putString(AmberUtils.AMBERAUTHTOKEN, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.putString(AmberUtils.DEVICECATEGORY, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.putString(AmberUtils.CARNAME, getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				editor.commit();
				txt_dashboard_header.setText(getResources().getString(R.string.str_Safety));
				txt_scorehistory.setVisibility(View.GONE);
				txt_menu_alerts.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_alerts_select, 0, 0);
				new Handler().post(new Runnable() {
			        @Override
					public void run() {
			        		// The family-type category gets Fragment_AlertsFamily with no overlay.
			        		// Every other category may first see the one-time HELP3 overlay and
			        		// then gets Fragment_Alerts.
			        		if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
			        		{
			        			fm = getSupportFragmentManager();
			        			ft = fm.beginTransaction();
			        			Fragment_AlertsFamily fragment_alerts_family = new Fragment_AlertsFamily();
			                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts_family);
			                    ft.commitAllowingStateLoss();
			        		}
			        		else
			        		{
								if(!settings.getBoolean(AmberUtils.HELP3, false)){
									// Dialog Box for Help screens.Custom Dialog
									dialogBuilder = new Dialog(DashBoardActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
									LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
									View layout = inflater.inflate(R.layout.helpscreen1, null);
									dialogBuilder.setContentView(layout);
									dialogBuilder.show();
									SharedPreferences.Editor editor = settings.edit();
									editor.putBoolean(AmberUtils.HELP3, true).commit();
									RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
									ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
									if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
										img_banner.setBackgroundResource(R.drawable.help_safety_ru);
									}
									else if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
										img_banner.setBackgroundResource(R.drawable.help_safety_spanish);
									}
									else {
										img_banner.setBackgroundResource(R.drawable.help_safety);

									}
									rlt_help.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											dialogBuilder.dismiss();
										}
									});
								}
			        			fm = getSupportFragmentManager();
			        			ft = fm.beginTransaction();
			        			Fragment_Alerts fragment_alerts = new Fragment_Alerts();
			                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts);
			                    ft.commitAllowingStateLoss();
			        		}
			    	}
			    });
					}
		}
		else if((getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) != null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		{
			// Third launch mode: opens the safety tab with its Filter edge button visible and its
			// icon cleared, using the same fragment choice as the alerts tab handler.
			reset();
			txt_dashboard_header.setText(getResources().getString(R.string.str_Safety));
			txt_menu_alerts.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_alerts_select, 0, 0);
			txt_dashboard_edge2.setVisibility(View.VISIBLE);
			txt_scorehistory.setVisibility(View.GONE);
			txt_dashboard_edge2.setText(getResources().getString(R.string.str_Filter));
			txt_dashboard_edge2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			new Handler().post(new Runnable() {
		        @Override
				public void run() {
		        		if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		        		{
		        			fm = getSupportFragmentManager();
		        			ft = fm.beginTransaction();
		        			Fragment_AlertsFamily fragment_alerts_family = new Fragment_AlertsFamily();
		                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts_family);
		                    ft.commitAllowingStateLoss();
		        		}
		        		else
		        		{
							if(!settings.getBoolean(AmberUtils.HELP3, false)){
								// Dialog Box for Help screens.Custom Dialog
								dialogBuilder = new Dialog(DashBoardActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
								LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
								View layout = inflater.inflate(R.layout.helpscreen1, null);
								dialogBuilder.setContentView(layout);
								dialogBuilder.show();
								SharedPreferences.Editor editor = settings.edit();
								editor.putBoolean(AmberUtils.HELP3, true).commit();
								RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
								ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
								if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
									img_banner.setBackgroundResource(R.drawable.help_safety_ru);
								}
							else if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
								img_banner.setBackgroundResource(R.drawable.help_safety_spanish);
							}
							else {
									img_banner.setBackgroundResource(R.drawable.help_safety);

								}
								rlt_help.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialogBuilder.dismiss();
									}
								});
							}
		        			fm = getSupportFragmentManager();
		        			ft = fm.beginTransaction();
		        			Fragment_Alerts fragment_alerts = new Fragment_Alerts();
		                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts);
		                    ft.commitAllowingStateLoss();
		        		}
		    	}
		    });
		}
		else {
			// Default launch: builds the dashboard for the stored device category inside the
			// posted Runnable.
			new Handler().post(new Runnable() {
			        @Override
			    public void run() {
						// Any exception thrown while building the dashboard is caught and dropped,
						// so the activity stays open with whatever the container already held.
						try {
							// First category: family dashboard with the SOS help text and the
							// History and Info tab labels, and the trips frame shown.
							if (settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
								txt_dashboard_help.setText(getResources().getString(R.string.family_Dashboard_SOS));
								txt_dashboard_help.setVisibility(View.VISIBLE);
								txt_menu_trips.setText(getResources().getString(R.string.str_History));
								txt_menu_cars.setText(getResources().getString(R.string.str_Info));
								flt_trips.setVisibility(View.VISIBLE);

								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								final Fragment_DashboardFamily fragment_dashboard_family = new Fragment_DashboardFamily();
								ft.replace(R.id.activity_main_content_fragment, fragment_dashboard_family);
								ft.commitAllowingStateLoss();
							} else if (settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
								txt_dashboard_help1.setVisibility(View.VISIBLE);
								llt_menubar.setVisibility(View.GONE);
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								Home_Fragments ecuinfo = new Home_Fragments();
								ft.replace(R.id.activity_main_content_fragment, ecuinfo);
								ft.commitAllowingStateLoss();
							} else {
								// For other categories, an extra decides whether the help link
								// text appears. The dashboard_Help string is rendered through
								// Html.fromHtml, so it may contain markup.
								if (getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) != null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
									txt_dashboard_help.setVisibility(View.GONE);
								} else {
									txt_dashboard_help.setText(Html.fromHtml(getString(R.string.dashboard_Help)));
									txt_dashboard_help.setVisibility(View.VISIBLE);
								}

								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								fragment_dashboard = new Fragment_DasboardNew();
								ft.replace(R.id.activity_main_content_fragment, fragment_dashboard);
								ft.commitAllowingStateLoss();

								// Applies the same score or navigation choice as the top of
								// onCreate again, after the dashboard fragment is committed.
								if (settings.getString(AmberUtils.SCOREFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
									frame_lay_score.setVisibility(View.VISIBLE);
									frame_lay_navi.setVisibility(View.GONE);
								} else {
									frame_lay_score.setVisibility(View.GONE);
									frame_lay_navi.setVisibility(View.VISIBLE);
								}

							}
						}catch (Exception e){

					}
			    }
			});
			
			
			
		}
		
		// Tested separately from the chain above, so it can run in addition to one of those
		// branches. The main Handler runs posts in order, so its swap, posted later, runs last,
		// and its fragment is the one left in the container.
		if( getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) != null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){
			reset();
			// Same category split as the cars branch of the chain: Fragment_Info for one category,
			// Fragment_Cars otherwise.
			if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
			{
				txt_dashboard_header.setText(getResources().getString(R.string.str_Info));
				img_dashboard_edge.setVisibility(View.GONE);
				txt_scorehistory.setVisibility(View.GONE);
				txt_menu_cars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_car_select, 0, 0);
				new Handler().post(new Runnable() {
			        @Override
					public void run() {
						fm = getSupportFragmentManager();
						ft = fm.beginTransaction();
						Fragment_Info fragment_cars = new Fragment_Info();
						ft.replace(R.id.activity_main_content_fragment, fragment_cars);
						ft.commitAllowingStateLoss();
			    	}
			    });
			}
			else {
				txt_dashboard_header.setText(getResources().getString(R.string.str_Vehicle_Info));
				img_dashboard_edge.setVisibility(View.GONE);
				txt_scorehistory.setVisibility(View.GONE);
				txt_menu_cars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_car_select, 0, 0);
				new Handler().post(new Runnable() {
			        @Override
					public void run() {
						// Here img_dashboard_edge2 is shown inside the posted Runnable, so it
						// appears together with the Fragment_Cars swap.
						img_dashboard_edge2.setVisibility(View.VISIBLE);
						fm = getSupportFragmentManager();
						ft = fm.beginTransaction();
						Fragment_Cars fragment_cars = new Fragment_Cars();
						ft.replace(R.id.activity_main_content_fragment, fragment_cars);
						ft.commitAllowingStateLoss();
			    	}
			    });
			}
			
		}
		
		// First-run dashboard help. The three conditions are tested in order and at most one
		// overlay shows per launch. Each checks the device category and its own seen flag, and
		// sets that flag once the overlay is shown.
		if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && !settings.getBoolean(AmberUtils.FAMILY_HELP1, false)) {
			// First-time help screen. Custom Dialog
			dialogBuilder = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
			View layout = inflater.inflate(R.layout.helpscreen1, null);
			dialogBuilder.setContentView(layout);
			dialogBuilder.show();
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(AmberUtils.FAMILY_HELP1, true).commit();
			RelativeLayout rlt_help = (RelativeLayout) layout
					.findViewById(R.id.rlt_help1);
			ImageView img_banner = (ImageView) layout
					.findViewById(R.id.img_banner);
			// This branch has a two-way choice: a match picks help_family_dashboard, and every
			// other language gets help_family_dashboard_spanish.
			if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
				img_banner.setBackgroundResource(R.drawable.help_family_dashboard);
			}
			else {
				img_banner.setBackgroundResource(R.drawable.help_family_dashboard_spanish);

			}
			rlt_help.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
				}
			});
		}

		else if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && !settings.getBoolean(AmberUtils.HELP1, false)) {
		// First-time help screen. Custom Dialog
		dialogBuilder = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		// Overlay for the second category, keyed on HELP1, with the usual three-way language
		// choice for its banner.
		LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
		View layout = inflater.inflate(R.layout.helpscreen1, null);
		dialogBuilder.setContentView(layout);
		dialogBuilder.show();
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(AmberUtils.HELP1, true).commit();
		RelativeLayout rlt_help = (RelativeLayout) layout
				.findViewById(R.id.rlt_help1);
		ImageView img_banner = (ImageView) layout
				.findViewById(R.id.img_banner);
		if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
			img_banner.setBackgroundResource(R.drawable.help_dashboard_ru);
		}
		else
		if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
			img_banner.setBackgroundResource(R.drawable.help_dashboard_spanish);
		}
		else {
			img_banner.setBackgroundResource(R.drawable.help_dashboard);

		}
		rlt_help.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		});
	}
	else if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && !settings.getBoolean(AmberUtils.FAMILY_HELP1, false)) {
			// First-time help screen. Custom Dialog
			dialogBuilder = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			// Also keyed on FAMILY_HELP1, like the first branch, so one flag covers both
			// categories' family dashboard overlay.
			LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
			View layout = inflater.inflate(R.layout.helpscreen1, null);
			dialogBuilder.setContentView(layout);
			dialogBuilder.show();
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(AmberUtils.FAMILY_HELP1, true).commit();
			RelativeLayout rlt_help = (RelativeLayout) layout
					.findViewById(R.id.rlt_help1);
			ImageView img_banner = (ImageView) layout
					.findViewById(R.id.img_banner);
			if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
				img_banner.setBackgroundResource(R.drawable.help_family_dashboard_ru);
			}
			else
				if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
					img_banner.setBackgroundResource(R.drawable.help_family_dashboard_spanish);
				}
			else {
				img_banner.setBackgroundResource(R.drawable.help_family_dashboard );

			}
			rlt_help.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
				}
			});
		}
		// Dashboard tab: reset, restore the car-name header and Profile edge button, select the
		// dashboard icon, then post the category-specific swap, mirroring the default launch path.
		btn_menu_dashboard.setOnClickListener(new View.OnClickListener() {
	        	@Override
				public void onClick(View v) {
					reset();
						txt_dashboard_header.setText(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						txt_dashboard_edge.setVisibility(View.VISIBLE);
						txt_dashboard_edge.setText(getResources().getString(R.string.str_Profile));
						txt_scorehistory.setVisibility(View.GONE);
						txt_menu_dashboard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_dashboard_select, 0, 0);
						new Handler().post(new Runnable() {
	                	   @Override
						public void run() {

								// Same three-way category split as at launch, except that the
								// score or navigation frame is set before the Fragment_DasboardNew
								// swap.
								if (settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
									txt_dashboard_help.setVisibility(View.VISIBLE);
									txt_dashboard_help.setText(getResources().getString(R.string.family_Dashboard_SOS));
									txt_menu_trips.setText(getResources().getString(R.string.str_History));
									flt_trips.setVisibility(View.VISIBLE);

									fm = getSupportFragmentManager();
									ft = fm.beginTransaction();
									final Fragment_DashboardFamily fragment_dashboard_family = new Fragment_DashboardFamily();
									ft.replace(R.id.activity_main_content_fragment, fragment_dashboard_family);
									ft.commitAllowingStateLoss();
								}
								else if (settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
									txt_dashboard_help1.setVisibility(View.VISIBLE);
									llt_menubar.setVisibility(View.GONE);
									fm = getSupportFragmentManager();
									ft = fm.beginTransaction();
									Home_Fragments ecuinfo = new Home_Fragments();
									ft.replace(R.id.activity_main_content_fragment, ecuinfo);
									ft.commitAllowingStateLoss();
								}
								else {
									if(settings.getString(AmberUtils.SCOREFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){
										frame_lay_score.setVisibility(View.VISIBLE);
										frame_lay_navi.setVisibility(View.GONE);
									}
									else {
										frame_lay_score.setVisibility(View.GONE);
										frame_lay_navi.setVisibility(View.VISIBLE);
									}
									txt_dashboard_help.setText(Html.fromHtml(getString(R.string.dashboard_Help)));
									txt_dashboard_help.setVisibility(View.VISIBLE);

									fm = getSupportFragmentManager();
									ft = fm.beginTransaction();
									fragment_dashboard = new Fragment_DasboardNew();
									ft.replace(R.id.activity_main_content_fragment, fragment_dashboard);
									ft.commitAllowingStateLoss();
								}

						}
	                });
	        	}
        });
    	
    	
    	// Tapping the help text opens Activity_Emergency for one device category. Otherwise it
    	// starts an Intent with a fixed action and the URI stored under HELPLINK.
    	txt_dashboard_help.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String action = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
				if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
				{
					Intent intEmergency = new Intent(DashBoardActivity.this, Activity_Emergency.class);
					startActivity(intEmergency);
				}
				else {
					String url;
					try {
						// If building or starting the first intent throws, the catch retries with
						// a fixed fallback URI. A failure of that second start is not caught here.
						url = settings.getString(AmberUtils.HELPLINK, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
						Intent helpdesk = new Intent(action,Uri.parse(url));
						startActivity(helpdesk);
					} catch (Exception e) {
						url = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
						Intent helpdesk = new Intent(action,Uri.parse(url));
						startActivity(helpdesk);
					}
				}
			}
		});
    	
    	// The link text shown for the Home_Fragments category opens HomeSettings.
    	txt_dashboard_help1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent social = new Intent(getApplicationContext(), HomeSettings.class);
				startActivity(social);
			}
		});

    	// Profile edge button: disabled at once so repeated taps cannot start AddSwitchCar twice.
    	// onResume and a RESULT_OK in onActivityResult enable it again.
    	txt_dashboard_edge.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				txt_dashboard_edge.setEnabled(false);

				// The first tap shows the profile overlay, and AddSwitchCar starts only when that
				// overlay is tapped. Later taps go straight to AddSwitchCar.
				if (!settings.getBoolean(AmberUtils.HELP5, false)) {
					// Dialog Box for Help screens.Custom Dialog
					dialogBuilder = new Dialog(DashBoardActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					View layout = inflater.inflate(R.layout.helpscreen1, null);
					dialogBuilder.setContentView(layout);
					dialogBuilder.show();
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean(AmberUtils.HELP5, true).commit();
					RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
					ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
					if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
						img_banner.setBackgroundResource(R.drawable.help_profile_ru);
					}
					else if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
						img_banner.setBackgroundResource(R.drawable.help_profile_spanish);
					}
					else {
						img_banner.setBackgroundResource(R.drawable.help_profile);

					}
					rlt_help.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Check_OSVersion decides whether a slide-in animation bundle is
							// passed. Request code 2 routes the result to the car-switch branch of
							// onActivityResult.
							if(AmberUtils.Check_OSVersion())
							{
								Bundle bndlanimation =
										ActivityOptions.makeCustomAnimation(getApplicationContext(),
												R.anim.slide_in_right, R.anim.slide_out_right).toBundle();
								startActivityForResult(
										new Intent(getApplicationContext(), AddSwitchCar.class), 2,bndlanimation);
							}
							else {
								startActivityForResult(
										new Intent(getApplicationContext(), AddSwitchCar.class), 2);
							}
							dialogBuilder.dismiss();
						}
					});
				}
				else {

					if (AmberUtils.Check_OSVersion()) {
						Bundle bndlanimation =
								ActivityOptions.makeCustomAnimation(getApplicationContext(),
										R.anim.slide_in_right, R.anim.slide_out_right).toBundle();
						startActivityForResult(new Intent(getApplicationContext(),
								AddSwitchCar.class), 2, bndlanimation);
					} else {
						startActivityForResult(new Intent(getApplicationContext(),
								AddSwitchCar.class), 2);
					}
				}
        	}
        });
    	
    	// The reminder button opens ReminderList unless FLEETTYPE equals a fixed value, in which
    	// case AmberUtils.customdialog is shown instead.
    	img_dashboard_edge2.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				if(!settings.getString(AmberUtils.FLEETTYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
				{
					if (AmberUtils.Check_OSVersion()) {
						Bundle bndlanimation =
								ActivityOptions.makeCustomAnimation(DashBoardActivity.this,
										R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivity(new Intent(getApplicationContext(), ReminderList.class), bndlanimation);
					} else {
						startActivity(new Intent(getApplicationContext(), ReminderList.class));
					}
				}
				else {
					AmberUtils.customdialog(settings,DashBoardActivity.this);
				}
        	}
        });
    	
    	// Request code 1: the trips filter result is applied in onActivityResult, which also
    	// rebuilds the trips tab.
    	txt_dashboard_edge1.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getApplicationContext(), Activity_Filter.class), 1);
        	}
        });
    	
    	// Request code 9: the alerts filter result is applied in onActivityResult, which also
    	// rebuilds the safety tab.
    	txt_dashboard_edge2.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getApplicationContext(), Activity_AlertsFilter.class), 9);
        	}
        });
    	
    	// Settings shortcut, with the same Check_OSVersion test deciding whether a slide animation
    	// is used.
    	img_dashboard_edge.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				if (AmberUtils.Check_OSVersion()) {
					Bundle bndlanimation =
							ActivityOptions.makeCustomAnimation(DashBoardActivity.this,
									R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
					startActivity(new Intent(getApplicationContext(), Activity_Settings.class), bndlanimation);
				} else {
					startActivity(new Intent(getApplicationContext(), Activity_Settings.class));
				}
        	}
        });
    	
    	// Trips tab: overwrites the four trip filter keys with fixed values before showing trips,
    	// so a filter chosen earlier does not carry over. Then it shows the Filter edge button
    	// with no icon.
    	btn_menu_trips.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
					reset();
				SharedPreferences.Editor editor =settings.edit();
				editor.putString(AmberUtils.TRIPS_FILTER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				editor.putString(AmberUtils.TRIPS_TYPE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				editor.putString(AmberUtils.TRIPS_FILTER_STARTDATE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				editor.putString(AmberUtils.TRIPS_FILTER_ENDDATE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				editor.commit();

				// One-time trips overlay keyed on HELP2. The flag is committed through a second
				// editor because the first one was already committed above.
				if (!settings.getBoolean(AmberUtils.HELP2, false)) {
					// Dialog Box for Help screens.Custom Dialog
					dialogBuilder = new Dialog(DashBoardActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					View layout = inflater.inflate(R.layout.helpscreen1, null);
					dialogBuilder.setContentView(layout);
					dialogBuilder.show();
					SharedPreferences.Editor editor1 = settings.edit();
					editor1.putBoolean(AmberUtils.HELP2, true).commit();
					RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
					ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
					if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
						img_banner.setBackgroundResource(R.drawable.help_trips_ru);
					}
					else 	if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
						img_banner.setBackgroundResource(R.drawable.help_trips_spanish);
					}
					else {
						img_banner.setBackgroundResource(R.drawable.help_trips);

					}
					rlt_help.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBuilder.dismiss();
						}
					});
				}
				txt_menu_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_trips_select, 0, 0);
				fm = getSupportFragmentManager();
				ft = fm.beginTransaction();
				txt_dashboard_edge1.setVisibility(View.VISIBLE);
				txt_dashboard_edge1.setText(getResources().getString(R.string.str_Filter));
				txt_dashboard_edge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				// The Runnable begins a fresh transaction on fm and commits that one, replacing
				// the container with Fragment_Trips.
				new Handler().post(new Runnable() {
	                @Override
						public void run() {
					    	ft = fm.beginTransaction();
					    	Fragment_Trips fragment_trips = new Fragment_Trips();
		                    ft.replace(R.id.activity_main_content_fragment, fragment_trips);
		                    ft.commitAllowingStateLoss();
		    		}
				});
        	}
        });


    	// Alerts tab: overwrites the three alert filter keys with fixed values, then shows the
    	// safety header and the Filter edge button before posting the fragment swap.
    	btn_menu_alerts.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
				reset();
				SharedPreferences.Editor editor =settings.edit();
				editor.putString(AmberUtils.ALERTS_TRIPS_FILTER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				editor.putString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				editor.putString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				editor.commit();
					txt_dashboard_header.setText(getResources().getString(R.string.str_Safety));
					txt_scorehistory.setVisibility(View.GONE);
					txt_menu_alerts.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_alerts_select, 0, 0);
					txt_dashboard_edge2.setVisibility(View.VISIBLE);
					txt_dashboard_edge2.setText(getResources().getString(R.string.str_Filter));
					txt_dashboard_edge2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					new Handler().post(new Runnable() {
		                @Override
							public void run() {
				        		if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
				        		{
									// FAMILY_HELP3 is also set by the launch-time family overlay
									// in the first intent branch, so seeing either overlay
									// suppresses the other.
									if(!settings.getBoolean(AmberUtils.FAMILY_HELP3, false)){
										// Dialog Box for Help screens.Custom Dialog
										dialogBuilder = new Dialog(DashBoardActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
										LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
										View layout = inflater.inflate(R.layout.helpscreen1, null);
										dialogBuilder.setContentView(layout);
										dialogBuilder.show();
										SharedPreferences.Editor editor = settings.edit();
										editor.putBoolean(AmberUtils.FAMILY_HELP3, true).commit();
										RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
										ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
										if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
											img_banner.setBackgroundResource(R.drawable.help_family_safety_ru);
										}
											else if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
											img_banner.setBackgroundResource(R.drawable.help_family_safety_spanish);
										}
										else {
											img_banner.setBackgroundResource(R.drawable.help_family_safety );

										}
										rlt_help.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialogBuilder.dismiss();
											}
										});
									}
				        			fm = getSupportFragmentManager();
				        			ft = fm.beginTransaction();
				        			Fragment_AlertsFamily fragment_alerts_family = new Fragment_AlertsFamily();
				                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts_family);
				                    ft.commitAllowingStateLoss();
				        		}
				        		else
				        		{
									// Non-family categories use HELP3, the same flag as the safety
									// launch branches, so this overlay shows only once across all
									// of them.
									if(!settings.getBoolean(AmberUtils.HELP3, false)){
										// Dialog Box for Help screens.Custom Dialog
										dialogBuilder = new Dialog(DashBoardActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
										LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
										View layout = inflater.inflate(R.layout.helpscreen1, null);
										dialogBuilder.setContentView(layout);
										dialogBuilder.show();
										SharedPreferences.Editor editor = settings.edit();
										editor.putBoolean(AmberUtils.HELP3, true).commit();
										RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
										ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
										if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
											img_banner.setBackgroundResource(R.drawable.help_safety_ru);
										}
										else 	if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
											img_banner.setBackgroundResource(R.drawable.help_safety_spanish);
										}
										else {
											img_banner.setBackgroundResource(R.drawable.help_safety);

										}
										rlt_help.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialogBuilder.dismiss();
											}
										});
									}
				        			fm = getSupportFragmentManager();
				        			ft = fm.beginTransaction();
				        			Fragment_Alerts fragment_alerts = new Fragment_Alerts();
				                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts);
				                    ft.commitAllowingStateLoss();
				        		}
				    	}
				    });
        	}
        });


    	// Cars tab: one category gets Fragment_Info under an Info header; the rest get
    	// Fragment_Cars under Vehicle Info, with the reminder button.
    	btn_menu_cars.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
					reset();
					if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
					{

						// The inner test repeats the outer category check, so only FAMILY_HELP2
						// decides whether this overlay shows.
						if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && !settings.getBoolean(AmberUtils.FAMILY_HELP2, false)) {
							// Dialog Box for Help screens.Custom Dialog
							dialogBuilder = new Dialog(DashBoardActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
							LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
							View layout = inflater.inflate(R.layout.helpscreen1, null);
							dialogBuilder.setContentView(layout);
							dialogBuilder.show();
							SharedPreferences.Editor editor = settings.edit();
							editor.putBoolean(AmberUtils.FAMILY_HELP2, true).commit();
							RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
							ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
							if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
								img_banner.setBackgroundResource(R.drawable.help_family_profile_ru);
							}
							else 	if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
								img_banner.setBackgroundResource(R.drawable.help_family_profile_spanish);
							}
							else {
								img_banner.setBackgroundResource(R.drawable.help_family_profile);

							}
							rlt_help.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialogBuilder.dismiss();
								}
							});
						}
						txt_dashboard_header.setText(getResources().getString(R.string.str_Info));
						img_dashboard_edge.setVisibility(View.GONE);
						txt_scorehistory.setVisibility(View.GONE);
						txt_menu_cars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_car_select, 0, 0);
						new Handler().post(new Runnable() {
			                @Override
							public void run() {
			                	fm = getSupportFragmentManager();
			                	ft = fm.beginTransaction();
			                	Fragment_Info fragment_driver = new Fragment_Info();
			                    ft.replace(R.id.activity_main_content_fragment, fragment_driver);
			                    ft.commitAllowingStateLoss();
			    		}
			    });
				}
			else {
					// HELP4 is shared with the launch-time car-info overlay, so it shows at most
					// once whichever path reaches it first.
					if (!settings.getBoolean(AmberUtils.HELP4, false)) {
						// Dialog Box for Help screens.Custom Dialog
						dialogBuilder = new Dialog(DashBoardActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
						LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
						View layout = inflater.inflate(R.layout.helpscreen1, null);
						dialogBuilder.setContentView(layout);
						dialogBuilder.show();
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean(AmberUtils.HELP4, true).commit();
						RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
						ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
						if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
							img_banner.setBackgroundResource(R.drawable.help_carinfo_ru);
						} else
						if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
							img_banner.setBackgroundResource(R.drawable.help_carinfo_spanish);
						} else {
							img_banner.setBackgroundResource(R.drawable.help_carinfo );

						}
						rlt_help.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogBuilder.dismiss();
							}
						});
					}
					txt_dashboard_header.setText(getResources().getString(R.string.str_Vehicle_Info));
						img_dashboard_edge.setVisibility(View.GONE);
						txt_scorehistory.setVisibility(View.GONE);
						txt_menu_cars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_car_select, 0, 0);
						new Handler().post(new Runnable() {
			                @Override
							public void run() {
						    	// The reminder button is made visible inside the Runnable,
						    	// together with the Fragment_Cars swap.
						    	img_dashboard_edge2.setVisibility(View.VISIBLE);
						    	fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								Fragment_Cars fragment_cars = new Fragment_Cars();
								ft.replace(R.id.activity_main_content_fragment, fragment_cars);
								ft.commitAllowingStateLoss();
			    		}
			    });
				}
        	}
        });


    	// Navigation tab: no overlay and no edge button, just the header, the selected icon and a
    	// posted Fragment_Navigation swap.
    	btn_menu_navi.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
					reset();
						txt_dashboard_header.setText(getResources().getString(R.string.str_Navigation));
						img_dashboard_edge.setVisibility(View.GONE);
						txt_scorehistory.setVisibility(View.GONE);
						txt_menu_navi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_navi_select, 0, 0);
						new Handler().post(new Runnable() {
	                	   @Override
						public void run() {
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								Fragment_Navigation fragment_navigation = new Fragment_Navigation();
								ft.replace(R.id.activity_main_content_fragment, fragment_navigation);
								ft.commitAllowingStateLoss();
						  }
	                });
	        	}
        });
    	
    	// Score tab: also shows the history link. The overlay is keyed on HELP6.
    	btn_menu_score.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
					reset();
					txt_dashboard_header.setText(getResources().getString(R.string.str_ScoreHeader));
					img_dashboard_edge.setVisibility(View.GONE);
					txt_scorehistory.setVisibility(View.VISIBLE);
					if(!settings.getBoolean(AmberUtils.HELP6, false)){
						// Dialog Box for Help screens.Custom Dialog
						dialogBuilder = new Dialog(DashBoardActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
						LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
						View layout = inflater.inflate(R.layout.helpscreen1, null);
						dialogBuilder.setContentView(layout);
						dialogBuilder.show();
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean(AmberUtils.HELP6, true).commit();
						RelativeLayout rlt_help = (RelativeLayout) layout.findViewById(R.id.rlt_help1);
						ImageView img_banner = (ImageView) layout.findViewById(R.id.img_banner);
						if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
							img_banner.setBackgroundResource(R.drawable.help_score_ru);
						}
						else 	if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
							img_banner.setBackgroundResource(R.drawable.help_score_spanish);
						}
						else {
							img_banner.setBackgroundResource(R.drawable.help_score);

						}
						rlt_help.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogBuilder.dismiss();
							}
						});
					}
					txt_menu_score.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_score_select, 0, 0);
					// The history link's listener is set again on each tap, replacing the previous
					// one. It opens Score_History.
					txt_scorehistory.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							Intent securityScreen = new Intent(getApplicationContext(),Score_History.class);
							startActivity(securityScreen);
						}
					});
					new Handler().post(new Runnable() {
	                  @Override
					public void run() {
							fm = getSupportFragmentManager();
							ft = fm.beginTransaction();
							Fragment_Score fragment_score = new Fragment_Score();
							ft.replace(R.id.activity_main_content_fragment, fragment_score);
							ft.commitAllowingStateLoss();
					  	}
	                });
	        	}
        });


	}

	/**
	 * Prefers the stored car name: a non-empty CARNAME is shown and name is used only when the
	 * stored value has length 0. For example, a stored value of length 5 is shown, while an empty
	 * one shows name. A missing key yields the fixed default string, which is tested the same way.
	 */
	public void setCarName(String name)
	{
		if(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).length()>0)
		{
			txt_dashboard_header.setText(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
		} else {
			txt_dashboard_header.setText(name);
		}
	}

	/**
	 * Binds every view field from activity_main. It must run after setContentView and before any
	 * listener or visibility call in onCreate.
	 */
	private void initparams(){
		txt_menu_dashboard = (TextView) findViewById(R.id.txt_menu_dashboard);
		txt_menu_trips = (TextView) findViewById(R.id.txt_menu_trips);
		txt_menu_alerts = (TextView) findViewById(R.id.txt_menu_alerts);
		txt_menu_cars = (TextView) findViewById(R.id.txt_menu_cars);
		img_dashboard_edge = (ImageView) findViewById(R.id.img_dashboard_edge);
		txt_dashboard_edge = (TextView)findViewById(R.id.txt_dashboard_edge);
		txt_dashboard_edge1 = (TextView)findViewById(R.id.txt_dashboard_edge1);
		txt_dashboard_edge2 = (TextView)findViewById(R.id.txt_dashboard_edge2);
		txt_dashboard_help = (TextView)findViewById(R.id.txt_dashboard_help);
		txt_dashboard_help1 = (TextView)findViewById(R.id.txt_dashboard_help1);
		txt_dashboard_header = (TextView)findViewById(R.id.txt_dashboard_header);
		txt_scorehistory = (TextView)findViewById(R.id.txt_scorehistory);
		txt_menu_navi = (TextView) findViewById(R.id.txt_menu_navi);
		txt_menu_score = (TextView) findViewById(R.id.txt_menu_score);
		btn_menu_dashboard = (RippleView) findViewById(R.id.btn_menu_dashboard);
		btn_menu_trips = (RippleView) findViewById(R.id.btn_menu_trips);
		btn_menu_alerts = (RippleView) findViewById(R.id.btn_menu_alerts);
		btn_menu_cars = (RippleView) findViewById(R.id.btn_menu_cars);
		btn_menu_navi = (RippleView) findViewById(R.id.btn_menu_navi);
		btn_menu_score = (RippleView) findViewById(R.id.btn_menu_score);
		img_dashboard_edge2 = (ImageView) findViewById(R.id.img_dashboard_edge2);
		llt_menubar = (LinearLayout)findViewById(R.id.llt_menubar);
		flt_cars = (FrameLayout) findViewById(R.id.flt_cars);
		frame_lay_score = (FrameLayout) findViewById(R.id.frame_lay_score);
		frame_lay_navi = (FrameLayout) findViewById(R.id.frame_lay_navi);
		flt_trips = (FrameLayout) findViewById(R.id.flt_trips);
		no_internet_lay = (RelativeLayout)findViewById(R.id.no_internet_lay);
	}
	
	/**
	 * Clean slate for every tab. It refreshes the offline banner, hides both help texts and all
	 * edge buttons, shows the menu bar, sets the header and tab labels by device category, and
	 * turns all six tab icons to unselected. Callers then set their own header, edge button and
	 * selected icon, so it must be called first.
	 */
	private void reset(){
		if (!AmberUtils.isDataConnected(getApplicationContext())){
			no_internet_lay.setVisibility(View.VISIBLE);

		} else {

			no_internet_lay.setVisibility(View.GONE);
		}
		txt_dashboard_help.setVisibility(View.GONE);
		txt_dashboard_help1.setVisibility(View.GONE);
		img_dashboard_edge.setVisibility(View.GONE);
		txt_dashboard_edge1.setVisibility(View.GONE);
		txt_dashboard_edge2.setVisibility(View.GONE);
		img_dashboard_edge2.setVisibility(View.GONE);
		llt_menubar.setVisibility(View.VISIBLE);
		// One category gets the History and Info labels; every other category gets Trips and Car
		// Info. Both paths show the trips frame and hide the score history link.
		if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		{
			txt_dashboard_header.setText(getResources().getString(R.string.str_History));
			txt_scorehistory.setVisibility(View.GONE);
			flt_trips.setVisibility(View.VISIBLE);
			txt_menu_trips.setText(getResources().getString(R.string.str_History));
			txt_menu_cars.setText(getResources().getString(R.string.str_Info));
		}
		else
		{
			txt_dashboard_header.setText(getResources().getString(R.string.str_Trips));
			txt_menu_trips.setText(getResources().getString(R.string.str_Trips));
			txt_menu_cars.setText(getResources().getString(R.string.str_Car_Info));
			flt_trips.setVisibility(View.VISIBLE);
			txt_scorehistory.setVisibility(View.GONE);
		}
		txt_menu_dashboard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_dashboard_unselect, 0, 0);
		txt_menu_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_trips_unselect, 0, 0);
		txt_menu_alerts.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_alerts_unselect, 0, 0);
		txt_menu_cars.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_car_unselect, 0, 0);
		txt_menu_navi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_navi_unselect, 0, 0);
		txt_menu_score.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_score_unselect, 0, 0);
	}


    /**
     * Posts the user token, auth token and push token to AmberUtils.LOGOUT. params and values are
     * parallel lists, so the name at each index pairs with the value at the same index.
     */
    private void Logout() throws JSONException {
		String strValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
		try {
			ArrayList<String> params = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();
			params.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
			// A missing preference key sends strValue instead of the stored token.
			values.add(settings.getString(AmberUtils.USERTOKEN, strValue));
			params.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
			values.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, strValue));
			params.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
			values.add(settings.getString(AmberUtils.PushToken, strValue));
			PostDataHelperWithAsyncHttpClient lis = new PostDataHelperWithAsyncHttpClient();
			lis.post(params, values, getApplicationContext(),
					AmberUtils.LOGOUT, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String serverString = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                    // The body is decoded with the platform default charset before it is logged
                    // and parsed as JSON.
                    String serverresponse = new String(responseBody);
                    String hjj= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+serverresponse;
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), hjj);
						try {
							JSONObject jsonRootObject = new JSONObject(serverresponse);
							// hasStringForKey reads the status field, which is then compared with
							// a fixed success value.
							String status = AmberUtils.hasStringForKey(jsonRootObject,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
							if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
								// On success, every session and car field is overwritten with the
								// same serverString and committed in one write, which ends the
								// stored login state.
								SharedPreferences.Editor editor = settings.edit();
								editor.putString(AmberUtils.USERTOKEN, serverString);
								editor.putString(AmberUtils.STEPCOUNT, serverString);
								editor.putString(AmberUtils.USERNAME, serverString);
								editor.putString(AmberUtils.CARNAME, serverString);
								editor.putString(AmberUtils.AMBERAUTHTOKEN, serverString);
								editor.putString(AmberUtils.DISTANCEUNIT, serverString);
								editor.putString(AmberUtils.CURRENCYCODE, serverString);
                                editor.putString(AmberUtils.VINNUMBER, serverString);
								editor.putString(AmberUtils.LOGINFLAG, serverString);
								editor.putString(AmberUtils.PushToken, serverString);
								editor.putString(AmberUtils.SP_CAR_NAME, serverString);
								editor.putString(AmberUtils.SP_CAR_IMAGE, serverString);
								editor.putString(AmberUtils.SP_CAR_BRAND, serverString);
								editor.putString(AmberUtils.SP_CAR_MODEL, serverString);
								editor.putString(AmberUtils.SP_CAR_FUELTYPE, serverString);
								editor.putString(AmberUtils.SP_CAR_YEAR, serverString);
								editor.putString(AmberUtils.SP_CAR_VINNO, serverString);
								editor.putString(AmberUtils.SP_CAR_PLATENO, serverString);
								editor.putString(AmberUtils.SP_CAR_TRIM, serverString);
								editor.putString(AmberUtils.SP_CAR_BRANDIMAGE, serverString);
								editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, serverString);
								editor.putString(AmberUtils.SP_CAR_FUELLOGDATE, serverString);
								editor.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, serverString);
								editor.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, serverString);
								editor.putString(AmberUtils.SP_CAR_MAKEID, serverString);
								editor.putString(AmberUtils.SP_CAR_MODELID, serverString);
								editor.putString(AmberUtils.AU_KE, serverString);
								editor.commit();
								NotificationManager notificationManager = (NotificationManager)getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
								// cancelAll removes every notification this app still has showing.
								notificationManager.cancelAll();
								Intent i = new Intent(getApplicationContext(),
										NewWalkActivity.class);

								// NEW_TASK together with CLEAR_TASK empties the task, so back from
								// NewWalkActivity cannot return to the dashboard.
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(i);
								DashBoardActivity.this.finish();
							} else {
								// Any other status keeps the stored session and only shows the
								// logout error toast.
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.tst_Logout_error),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {

					}
				}
				// On a network or HTTP failure, a toast is shown and the session prompt reopens.
				// Its OK button calls Logout again, so the prompt returns after each failed
				// attempt.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.tst_Logout_error),
							Toast.LENGTH_SHORT).show();
					showAlert();
				}
			});
		} catch (Exception e) {

		}
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        // Re-enables the Profile edge button that its click handler disabled, once the launched
        // screen has closed and this activity is in front again.
        txt_dashboard_edge.setEnabled(true);
    }
	
	/**
	 * Only RESULT_OK is handled. Request codes 1, 9 and 2 match the trips filter, alerts filter
	 * and AddSwitchCar launches above, and each branch calls reset and then rebuilds its own tab.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
        	txt_dashboard_edge.setEnabled(true);

        	// dfdf, sdfdf and dfdfd are fixed strings, used below as comparison values and as
        	// preference defaults.
        	String dfdf=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        	String sdfdf=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        	String dfdfd=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        	
            if(requestCode == 1)
            {
            	reset();
            	// Reads the filter saved by Activity_Filter, with sdfdf as the default. Equal to
            	// dfdf shows the filter icon; equal to the localized Filter string or to dfdfd,
            	// ignoring case, clears the icon. Any other value keeps the text and icon the edge
            	// button already had.
            	String Filteroption = settings.getString(AmberUtils.TRIPS_FILTER, sdfdf);
            	
            	if(Filteroption.equals(dfdf))
    			{
        			txt_dashboard_edge1.setText(getResources().getString(R.string.str_Filter));
        			txt_dashboard_edge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.trips_filter, 0);
    			}
    			else if(Filteroption.equalsIgnoreCase(getResources().getString(R.string.str_Filter)) || Filteroption.equalsIgnoreCase(dfdfd))
    			{
    				txt_dashboard_edge1.setText(getResources().getString(R.string.str_Filter));
        			txt_dashboard_edge1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    			}
            	txt_dashboard_header.setText(getResources().getString(R.string.str_Trips));
    			txt_dashboard_edge1.setVisibility(View.VISIBLE);
    			txt_scorehistory.setVisibility(View.GONE);
    			txt_menu_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_trips_select, 0, 0);
    			// Rebuilds the trips tab without clearing the filter keys, unlike the trips tab
    			// handler, so the filter just chosen stays in effect.
    			new Handler().post(new Runnable() {
                    @Override
					public void run() {
						fm = getSupportFragmentManager();
						ft = fm.beginTransaction();
						Fragment_Trips fragment_trips = new Fragment_Trips();
	                    ft.replace(R.id.activity_main_content_fragment, fragment_trips);
	                    ft.commitAllowingStateLoss();
			    	}
				});

            }

            else if(requestCode == 9)
			{
				reset();
				// Same three-way test as the trips branch, applied to ALERTS_TRIPS_FILTER and the
				// alerts edge button.
				String Filteroption2 = settings.getString(AmberUtils.ALERTS_TRIPS_FILTER, sdfdf);
				
				if(Filteroption2.equals(dfdf))
				{
					txt_dashboard_edge2.setText(getResources().getString(R.string.str_Filter));
					txt_dashboard_edge2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.trips_filter, 0);
				}
				else if(Filteroption2.equalsIgnoreCase(getResources().getString(R.string.str_Filter)) || Filteroption2.equalsIgnoreCase(dfdfd))
				{
					txt_dashboard_edge2.setText(getResources().getString(R.string.str_Filter));
					txt_dashboard_edge2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				txt_dashboard_header.setText(getResources().getString(R.string.str_Safety));
				txt_dashboard_edge2.setVisibility(View.VISIBLE);
				txt_scorehistory.setVisibility(View.GONE);
				txt_menu_alerts.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_alerts_select, 0, 0);
				// Category split as in the alerts tab handler, but no help overlay is shown on
				// this path.
				new Handler().post(new Runnable() {
                    @Override
					public void run() {
						if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
						{
							fm = getSupportFragmentManager();
							ft = fm.beginTransaction();
							Fragment_AlertsFamily fragment_alerts_family = new Fragment_AlertsFamily();
		                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts_family);
		                    ft.commitAllowingStateLoss();
						}
						else
						{
							fm = getSupportFragmentManager();
							ft = fm.beginTransaction();
							Fragment_Alerts fragment_alerts = new Fragment_Alerts();
		                    ft.replace(R.id.activity_main_content_fragment, fragment_alerts);
		                    ft.commitAllowingStateLoss();
						}
			    	}
			    });
			}
            else if(requestCode == 2)
            {
            	reset();
				// After AddSwitchCar returns, the header shows CARNAME as it is stored now, and
				// the score or navigation frame is chosen again from SCOREFLAG.
				txt_dashboard_header.setText(settings.getString(AmberUtils.CARNAME, dfdfd));
				String scoreflag = settings.getString(AmberUtils.SCOREFLAG, dfdfd);
    			txt_dashboard_edge.setVisibility(View.VISIBLE);
				if(scoreflag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){
					frame_lay_score.setVisibility(View.VISIBLE);
					frame_lay_navi.setVisibility(View.GONE);
				}
				else {
					frame_lay_score.setVisibility(View.GONE);
					frame_lay_navi.setVisibility(View.VISIBLE);
				}
				txt_dashboard_edge.setText(getResources().getString(R.string.str_Profile));
				txt_menu_dashboard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_dashboard_select, 0, 0);
					new Handler().post(new Runnable() {
	                    @Override
						public void run() {

							// Same category split as the dashboard tab handler; the score or
							// navigation frame is applied once more after the Fragment_DasboardNew
							// commit.
							if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
							{
								txt_dashboard_help.setVisibility(View.VISIBLE);
								txt_dashboard_help.setText(getResources().getString(R.string.family_Dashboard_SOS));
								txt_menu_trips.setText(getResources().getString(R.string.str_History));
								flt_trips.setVisibility(View.VISIBLE);
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								Fragment_DashboardFamily fragment_dashboard_family = new Fragment_DashboardFamily();
								ft.replace(R.id.activity_main_content_fragment, fragment_dashboard_family);
								ft.commitAllowingStateLoss();
							}
							else if (settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
								txt_dashboard_help1.setVisibility(View.VISIBLE);
								llt_menubar.setVisibility(View.GONE);
								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								Home_Fragments ecuinfo = new Home_Fragments();
								ft.replace(R.id.activity_main_content_fragment, ecuinfo);
								ft.commitAllowingStateLoss();
							}
							else {
								txt_dashboard_help.setText(Html.fromHtml(getString(R.string.dashboard_Help)));
								txt_dashboard_help.setVisibility(View.VISIBLE);

								fm = getSupportFragmentManager();
								ft = fm.beginTransaction();
								fragment_dashboard = new Fragment_DasboardNew();
								ft.replace(R.id.activity_main_content_fragment, fragment_dashboard);
								ft.commitAllowingStateLoss();

								if(settings.getString(AmberUtils.SCOREFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){
									frame_lay_score.setVisibility(View.VISIBLE);
									frame_lay_navi.setVisibility(View.GONE);
								}
								else {
									frame_lay_score.setVisibility(View.GONE);
									frame_lay_navi.setVisibility(View.VISIBLE);
								}
							}
				    	}
				    });
						
            }
           
        }
        
	}

	/**
	 * Callback from ForceUpdateChecker. It inflates force_update; the update button passes
	 * updateUrl to redirectStore and the cancel button closes the dialog through alert2. The
	 * dialog is cancelable, so back also closes it.
	 */
	@Override
	public void onUpdateNeeded(final String updateUrl) {
		final View promptView = getLayoutInflater().inflate(R.layout.force_update, null);
		MyTextView update = (MyTextView) promptView.findViewById(R.id.update);
		MyTextView cancel = (MyTextView) promptView.findViewById(R.id.cancel);
		AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
		alert.setView(promptView);
		alert.setCancelable(true);
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redirectStore(updateUrl);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert2.dismiss();
			}
		});
		// The cancel listener reads alert2 only when tapped, which is after this assignment and
		// show, so the field is set by then.
		alert2 = alert.create();
		alert2.show();
	}


	/**
	 * Session-expired prompt. OK calls Logout and ignores a JSONException. It is called from
	 * onCreate when the version check fails and again after every failed logout request.
	 */
	public void showAlert() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.str_Alert));
		alert.setMessage(getResources().getString(R.string.str_session_expired));
		alert.setPositiveButton(getResources().getString(R.string.str_OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							Logout();
						}
						catch (JSONException e){

						}
                        }

		});
		alert.show();
	}

	/**
	 * Parses updateUrl and starts an activity with a fixed action on that URI. NEW_TASK is added
	 * so the target opens in its own task. If nothing handles the intent, startActivity throws
	 * ActivityNotFoundException, which nothing here catches.
	 */
	private void redirectStore(String updateUrl) {

		final Uri marketUri = Uri.parse(updateUrl);
		Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), marketUri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}

}
