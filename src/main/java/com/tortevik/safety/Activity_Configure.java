/*
 * Drives a safety-alert settings screen for the VinNumber, access token and user token kept in
 * shared preferences. ConfigureTask posts those values to the configure endpoint, copies the
 * returned settings into preferences, sets each toggle flag and icon, and calls setValueForAlerts,
 * which turns the stored strings into row labels. Tapping an icon flips its flag and runs SaveTask
 * with an endpoint, a type key and a value. Tapping a row hides other rows and opens a detail
 * screen. Screens opened with request code 2 trigger a fresh ConfigureTask in onActivityResult,
 * and onResume redraws labels and shows the rows again.
 */
package com.tortevik.safety;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Configure extends Activity {
	/**
	 * Row containers, one per setting. The click handlers hide some of them with GONE before
	 * opening a detail screen, and showRows brings them back.
	 */
	RelativeLayout rlt_emergency, rlt_idle, rlt_out, rlt_vibrate, rlt_fatigue,
			rlt_geo, rlt_overlimit, rlt_device,rlt_door;
	/**
	 * Toggle icons. Each drawable is set from the fetched status in ConfigureTask.onPostExecute,
	 * and again from the saved value in SaveTask.onPostExecute.
	 */
	ImageView img_out_on, img_idle_on, img_fatigue_on, img_geo_on,
			img_vibrate_on, img_over_on,img_door_on;
	/**
	 * Each flag says which value the matching icon's next click sends. When the flag is false, a
	 * click sends the uswy literal and sets it true. When it is true, a click sends the urvy
	 * literal and sets it false. They all start false, so before a fetch succeeds the first click
	 * of any icon sends the uswy literal.
	 */
	boolean flag_geo = false, flag_over = false, flag_fatigue = false,
			flag_idle = false, flag_out = false, flag_vibrate = false,flag_door=false;
	/**
	 * Label views that setValueForAlerts fills from preferences. The idle and fatigue txtmes_
	 * captions are hidden when their setting shows Off. The out and vibrate captions are set
	 * invisible in both states.
	 */
	TextView txt_overlimit_mesures, txt_fatiguelimit, txt_idlelimit,
			txt_outlimit, txt_vibratelimit, txt_emrgncy1, txtmes_fatiguelimit,
			txtmes_outlimit, txtmes_idlelimit, txtmes_vibratelimit,
			txtdummy_emrgncy1, txt_safety_addgeofence, txt_safety_geodistance,
			txt_safety_geolocation, txt_overlimit,txt_doorlimit;
	/**
	 * Holds the most recent ConfigureTask, assigned in onCreate and onActivityResult, so onDestroy
	 * can cancel it.
	 */
	private AsyncTask<String, Void, Boolean> async_configure;
	/**
	 * Set by SaveTask.onPreExecute rather than by the click handlers, so it points at the latest
	 * save that has started.
	 */
	private AsyncTask<String, Void, Boolean> async_save;
	private SharedPreferences settings;
	/**
	 * Shared by both tasks. Each onPreExecute stores a new dialog here, and each onPostExecute
	 * dismisses whatever dialog the field holds at that moment.
	 */
	private ProgressHUD mProgressHUD;
	/**
	 * Read once in onCreate. Both tasks send these with every request, so a change to the stored
	 * tokens takes effect only when the activity is created again.
	 */
	private String AccessToken, spa, VinNumber, UserToken;
	private String NightMode;
	/**
	 * Raw status strings from the last successful fetch, compared against the uswy literal in
	 * ConfigureTask.onPostExecute. All but DoorNotificationStatus stay null until a fetch assigns
	 * them. That method reads them only when the fetch returned true, by which point each one has
	 * been assigned.
	 */
	String EmergencyNotifyStatus, OverSpeedStatus, GeoFenceStatus,
			IdleTimeStatus, FatigueTimeStatus, DevicePhoneNumberReqFlag,VibrationStatus,DoorNotificationStatus=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configure);
		// initparams has to run before anything below, because the transitions, the listeners and
		// setValueForAlerts all dereference the view fields it fills.
		initparams();
		// settings must be loaded before the token reads and before setValueForAlerts, which reads
		// every label value from it.
		settings = getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		// A missing key yields the }z{ literal. That literal is the default for every preference
		// read in this class except the fatigue time and the geofence radius, which default to the
		// }~u literal.
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// Drawing the labels from cached preferences first means the screen shows the last known
		// values while the fetch below is still running, or when there is no connection at all.
		setValueForAlerts();
		// One LayoutTransition instance is shared by all nine rows and animates changes among each
		// row's children. With DISAPPEARING disabled, children that are removed or set to GONE
		// vanish at once, while appearing and layout-change animations still run.
		LayoutTransition lt = new LayoutTransition();
		lt.disableTransitionType(LayoutTransition.DISAPPEARING);
		rlt_geo.setLayoutTransition(lt);
		rlt_device.setLayoutTransition(lt);
		rlt_emergency.setLayoutTransition(lt);
		rlt_idle.setLayoutTransition(lt);
		rlt_out.setLayoutTransition(lt);
		rlt_vibrate.setLayoutTransition(lt);
		rlt_fatigue.setLayoutTransition(lt);
		rlt_overlimit.setLayoutTransition(lt);
		rlt_door.setLayoutTransition(lt);
		
		// Geo toggle example: with flag_geo false, a click sets it true and posts the geofence
		// endpoint, the geo icon's type key and the uswy literal. If the reply fails,
		// SaveTask.onPostExecute puts flag_geo back to false. The flag flips before the reply
		// arrives, so a second click while the first save runs sends the opposite value.
		img_geo_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag_geo == false) {

					flag_geo = true;
					new SaveTask().execute(AmberUtils.SAFETY_GEOFENCE,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				} else {
					flag_geo = false;
					new SaveTask().execute(AmberUtils.SAFETY_GEOFENCE,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
				}
			}
		});
		
		// Door toggle, using the same flip-then-save pattern against the DOOR_LOCK endpoint. On
		// success SaveTask changes only the door label and icon and opens no detail screen.
		img_door_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag_door == false) {

					flag_door = true;
					new SaveTask().execute(AmberUtils.DOOR_LOCK,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}{"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				} else {
					flag_door = false;
					new SaveTask().execute(AmberUtils.DOOR_LOCK,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}{"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
				}
			}
		});
		
		// Overspeed toggle. For this type key SaveTask also sends the overspeed limit currently
		// stored in preferences. A successful save of the urvy literal opens Activity_OverSpeed.
		img_over_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (flag_over == false) {

					flag_over = true;
					new SaveTask().execute(AmberUtils.OVERSPEED_LIMIT,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				} else {
					flag_over = false;
					new SaveTask().execute(AmberUtils.OVERSPEED_LIMIT,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

				}
			}
		});

		// Fatigue toggle. A successful save of the urvy literal opens Activity_ConFatigue, and a
		// successful save of the uswy literal sets the fatigue label to Off.
		img_fatigue_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (flag_fatigue == false) {

					flag_fatigue = true;
					new SaveTask().execute(AmberUtils.FATIGUE_TIME,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt\u007f"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				} else {
					flag_fatigue = false;
					new SaveTask().execute(AmberUtils.FATIGUE_TIME,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt\u007f"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

				}
			}
		});

		// Idle toggle. After a successful save, the urvy literal shows On and opens
		// Activity_ConIdle, and the uswy literal shows Off.
		img_idle_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (flag_idle == false) {

					flag_idle = true;
					new SaveTask().execute(AmberUtils.IDLE_TIME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|s"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				} else {
					flag_idle = false;
					new SaveTask().execute(AmberUtils.IDLE_TIME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|s"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

				}
			}
		});

		// Out toggle. Unlike the other toggles, SaveTask posts this value under a separate key and
		// does not send the type key itself.
		img_out_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (flag_out == false) {

					flag_out = true;
					new SaveTask().execute(AmberUtils.OUTOFHOURS,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|r"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				} else {
					flag_out = false;
					new SaveTask().execute(AmberUtils.OUTOFHOURS,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|r"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

				}
			}
		});

		// Vibrate toggle. A successful save updates only the label and icon, and its unit caption
		// is set invisible whichever value was sent.
		img_vibrate_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (flag_vibrate == false) {

					flag_vibrate = true;
					new SaveTask().execute(AmberUtils.VIBRATE_TIME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				} else {
					flag_vibrate = false;
					new SaveTask().execute(AmberUtils.VIBRATE_TIME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

				}
			}
		});

		// Opened with startActivity rather than for a result, so coming back from this screen does
		// not trigger onActivityResult's refetch. Only onResume's redraw from preferences runs.
		rlt_emergency.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rows hidden here stay hidden until onResume calls showRows, which makes all of them
				// visible again.
				rlt_geo.setVisibility(View.GONE);
				rlt_idle.setVisibility(View.GONE);
				rlt_out.setVisibility(View.GONE);
				rlt_vibrate.setVisibility(View.GONE);
				rlt_fatigue.setVisibility(View.GONE);
				rlt_overlimit.setVisibility(View.GONE);
				rlt_device.setVisibility(View.GONE);
				startActivity(new Intent(getApplicationContext(),
						Activity_ConEmercency.class));

			}
		});
		// Hides six rows, leaving this row, vibrate and device visible. Request code 2 makes
		// onActivityResult refetch the settings when the idle screen closes.
		rlt_idle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlt_geo.setVisibility(View.GONE);
				rlt_emergency.setVisibility(View.GONE);
				rlt_fatigue.setVisibility(View.GONE);
				rlt_out.setVisibility(View.GONE);
				rlt_overlimit.setVisibility(View.GONE);
				rlt_door.setVisibility(View.GONE);
				startActivityForResult(new Intent(getApplicationContext(),
						Activity_ConIdle.class), 2);

			}
		});
		// Same as the idle row, with the out row left visible in place of idle.
		rlt_out.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlt_geo.setVisibility(View.GONE);
				rlt_emergency.setVisibility(View.GONE);
				rlt_fatigue.setVisibility(View.GONE);
				rlt_idle.setVisibility(View.GONE);
				rlt_overlimit.setVisibility(View.GONE);
				rlt_door.setVisibility(View.GONE);
				startActivityForResult(new Intent(getApplicationContext(),
						Activity_ConOut.class), 2);
						
			}
		});
		// Hides five rows, so idle, out, vibrate and this row stay visible.
		rlt_device.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlt_geo.setVisibility(View.GONE);
				rlt_emergency.setVisibility(View.GONE);
				rlt_fatigue.setVisibility(View.GONE);
				rlt_overlimit.setVisibility(View.GONE);
				rlt_door.setVisibility(View.GONE);
				startActivityForResult(new Intent(getApplicationContext(),
						Activity_ConDevice.class), 2);

			}
		});
		// Hides all eight other rows before opening the fatigue screen.
		rlt_fatigue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlt_geo.setVisibility(View.GONE);
				rlt_emergency.setVisibility(View.GONE);
				rlt_idle.setVisibility(View.GONE);
				rlt_out.setVisibility(View.GONE);
				rlt_vibrate.setVisibility(View.GONE);
				rlt_overlimit.setVisibility(View.GONE);
				rlt_device.setVisibility(View.GONE);
				rlt_door.setVisibility(View.GONE);
				startActivityForResult(new Intent(getApplicationContext(),
						Activity_ConFatigue.class), 2);

			}
		});
		// Passes GeoFenceStatus as the extra. It is null when no fetch has succeeded yet, for
		// example when onCreate found no connection.
		rlt_geo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlt_fatigue.setVisibility(View.GONE);
				rlt_emergency.setVisibility(View.GONE);
				rlt_idle.setVisibility(View.GONE);
				rlt_out.setVisibility(View.GONE);
				rlt_vibrate.setVisibility(View.GONE);
				rlt_overlimit.setVisibility(View.GONE);
				rlt_device.setVisibility(View.GONE);
				rlt_door.setVisibility(View.GONE);
				Intent intent = new Intent(getApplicationContext(),
						Activity_ConGeofence.class);
				intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f"),
						GeoFenceStatus);
				startActivityForResult(intent, 2);

			}
		});
		// Hides all eight other rows, as the fatigue row does, before opening Activity_OverSpeed.
		rlt_overlimit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlt_fatigue.setVisibility(View.GONE);
				rlt_emergency.setVisibility(View.GONE);
				rlt_idle.setVisibility(View.GONE);
				rlt_out.setVisibility(View.GONE);
				rlt_vibrate.setVisibility(View.GONE);
				rlt_geo.setVisibility(View.GONE);
				rlt_device.setVisibility(View.GONE);
				rlt_door.setVisibility(View.GONE);
				startActivityForResult(new Intent(getApplicationContext(),
						Activity_OverSpeed.class), 2);

			}
		});
		// Without a connection only dialog 0 is shown. No fetch runs, every flag stays false and
		// the icons keep the drawables from the layout, while the labels come from the cached
		// preferences drawn above.
		if (!AmberUtils.isDataConnected(getApplicationContext())) {
			showDialog(0);
		} else {
			async_configure = new ConfigureTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}

	}

	/**
	 * Dialog 0 is the no-connection message; OK only closes it, and the screen stays as it is.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? AmberUtils.noConnectionDialog(this, null) : null;
	}

	/**
	 * Binds every view field from activity_configure. findViewById returns null for an id that
	 * layout lacks, and the first use in onCreate would then throw.
	 */
	private void initparams() {
		rlt_emergency = (RelativeLayout) findViewById(R.id.rlt_emergency);
		rlt_device = (RelativeLayout) findViewById(R.id.rlt_device);
		rlt_idle = (RelativeLayout) findViewById(R.id.rlt_idle);
		rlt_out = (RelativeLayout) findViewById(R.id.rlt_out);
		rlt_vibrate = (RelativeLayout) findViewById(R.id.rlt_vibrate);
		rlt_fatigue = (RelativeLayout) findViewById(R.id.rlt_fatigue);
		rlt_geo = (RelativeLayout) findViewById(R.id.rlt_geo);
		rlt_overlimit = (RelativeLayout) findViewById(R.id.rlt_overlimit);
		rlt_door = (RelativeLayout) findViewById(R.id.rlt_door);
		txt_emrgncy1 = (TextView) findViewById(R.id.txt_emrgncy_configure1);
		txtdummy_emrgncy1 = (TextView) findViewById(R.id.txtdummy_emrgncy_configure1);
		txt_overlimit = (TextView) findViewById(R.id.txt_overlimit_configure);
		txt_overlimit_mesures = (TextView) findViewById(R.id.txt_overlimit_mesures);
		txt_fatiguelimit = (TextView) findViewById(R.id.txt_fatiguelimit_configure);
		txt_idlelimit = (TextView) findViewById(R.id.txt_idlelimit_configure);
		txt_outlimit = (TextView) findViewById(R.id.txt_outlimit_configure);
		txt_vibratelimit = (TextView) findViewById(R.id.txt_vibratelimit_configure);
		txtmes_fatiguelimit = (TextView) findViewById(R.id.txt_fatiguelimit_mesures);
		txtmes_outlimit = (TextView) findViewById(R.id.txt_outlimit_mesures);
		txtmes_idlelimit = (TextView) findViewById(R.id.txt_idlelimit_mesures);
		txtmes_vibratelimit = (TextView) findViewById(R.id.txt_vibratelimit_mesures);
		txt_doorlimit = (TextView) findViewById(R.id.txt_doorlimit_configure);
		txt_safety_addgeofence = (TextView) findViewById(R.id.txt_safety_addgeofence);
		txt_safety_geodistance = (TextView) findViewById(R.id.txt_safety_geodistance);
		txt_safety_geolocation = (TextView) findViewById(R.id.txt_safety_geolocation);
		img_geo_on = (ImageView) findViewById(R.id.img_geo_on);
		img_over_on = (ImageView) findViewById(R.id.img_over_on);
		img_fatigue_on = (ImageView) findViewById(R.id.img_fatigue_on);
		img_out_on = (ImageView) findViewById(R.id.img_out_on);
		img_idle_on = (ImageView) findViewById(R.id.img_idle_on);
		img_vibrate_on = (ImageView) findViewById(R.id.img_vibrate_on);
		img_door_on=(ImageView)findViewById(R.id.img_door_on);
	}

	/**
	 * Fetches all settings and mirrors them into preferences. keys and values are parallel lists
	 * matched by index, which PostDataHelper turns into the request. A fresh instance is made for
	 * each fetch because an AsyncTask can be executed only once.
	 */
	private class ConfigureTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			// The dialog appears on the UI thread before doInBackground starts and is made
			// non-cancelable. onPostExecute or onDestroy dismisses it.
			mProgressHUD = ProgressHUD.show(
					Activity_Configure.this,
					getResources()
							.getString(R.string.str_Loading_dot),
					true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Every failure in the request, the parsing or the preference writes lands in the
			// empty catch and ends in false.
			try {
				// Sends four pairs in this order: access token, VinNumber, user token and the
				// stored language.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper postData = new PostDataHelper(keys, values,
						getApplicationContext());
				// A null body is treated as failure and skips parsing.
				String jsoncontents = postData
						.postData(AmberUtils.CONFIGURE_SETTING.trim());
				if (jsoncontents != null) {
					// Logs the raw response body before parsing it.
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), jsoncontents);
					JSONObject jObj = new JSONObject(jsoncontents);
					String response = AmberUtils.hasStringForKey(jObj,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// Success is matched ignoring case here, whereas SaveTask matches the same
					// literal exactly.
					if (response.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONObject jobject = AmberUtils.hasJsonForKey(jObj,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz{"));
						// Each getString throws JSONException when its key is absent, which ends
						// the fetch as false. The status fields already assigned before the throw
						// keep their new values.
						if (jobject != null) {
							OverSpeedStatus = jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"));
							GeoFenceStatus=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"));
							IdleTimeStatus=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|s"));
							VibrationStatus=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt}"));
							EmergencyNotifyStatus=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|r"));
							DoorNotificationStatus=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}{"));
							NightMode=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq}"));
							FatigueTimeStatus=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt\u007f"));
							DevicePhoneNumberReqFlag=jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wzz"));
							// All writes go through one editor that is committed only at the end.
							// A throw anywhere before that discards every pending write, and
							// preferences keep the previous fetch's values.
							SharedPreferences.Editor edit = settings.edit();

							// The geofence coordinates are stored as the JSON text of a nested
							// object. If that lookup gives null, toString throws and the fetch
							// fails.
							edit.putString(
									AmberUtils.SHRD_GFCORD,
									AmberUtils.hasJsonForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wzy"))
											.toString());
							// A radius equal to the }z{ literal is stored as the }~u literal,
							// which is also the default setValueForAlerts uses for a missing
							// radius before parsing it as a double.
							if (AmberUtils.hasStringForKey(jobject,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|{")).equalsIgnoreCase(
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
								edit.putString(AmberUtils.SHRD_GFRADIUS, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"));
							} else {
								edit.putString(
										AmberUtils.SHRD_GFRADIUS,
										AmberUtils.hasStringForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|{")));
							}
							edit.putString(
									AmberUtils.SHRD_DOORSTATUS,
									AmberUtils.hasStringForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}{")));
							edit.putString(
									AmberUtils.SHRD_DOOROPTION,
									AmberUtils.hasStringForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}z")));
							edit.putString(
									AmberUtils.SHRD_GFLOCATION,
									AmberUtils.hasStringForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|z")));
							edit.putString(
									AmberUtils.SHRD_FTQUETIME,
									AmberUtils.hasStringForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}y")));
							edit.putString(
									AmberUtils.SHRD_IDLETIME,
									AmberUtils.hasStringForKey(jobject,
											kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")));
							edit.putString(
									AmberUtils.SHRD_IDLETIMESTATUS,AmberUtils.hasStringForKey(jobject,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|s")));
							edit.putString(
									AmberUtils.SHRD_NOTIFYSTATUS, AmberUtils.hasStringForKey(jobject,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|r")));
							edit.putString(
									AmberUtils.SHRD_VIBRATIONSTATUS, AmberUtils.hasStringForKey(jobject,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt}")));
							edit.putString(
									AmberUtils.SHRD_OVRSPDLMT, AmberUtils.hasStringForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vus")));
							// Both contact lists are stored as JSON array text. setValueForAlerts
							// parses the recovery list back with new JSONArray to choose between
							// the edit label and the placeholder.
							edit.putString(
									AmberUtils.SHRD_EMRGNYCNT,
									AmberUtils.hasArrayForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt"))
											.toString());
							edit.putString(
									AmberUtils.SHRD_RECORYCNT,
									AmberUtils.hasArrayForKey(jobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}x"))
											.toString());
							// These six fields are read with JSONObject.getString, which throws
							// when a key is absent and so fails the whole fetch with nothing
							// committed.
							edit.putString(
									AmberUtils.SHRD_DEVICEPHONE, jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz\u007f")));
							edit.putString(
									AmberUtils.SHRD_DEVICEPHONEFLAG, jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wzz")));
							edit.putString(
									AmberUtils.SHRD_GEOSTARTTIME, jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}\u007f")));
							edit.putString(
									AmberUtils.SHRD_GEOENDTIME, jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}~")));
							edit.putString(
									AmberUtils.SHRD_NOTIFYSTARTTIME, jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}}")));
							edit.putString(
									AmberUtils.SHRD_NOTIFYENDTIME, jobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}|")));
							// commit writes synchronously on this background thread and finishes
							// before doInBackground returns, so setValueForAlerts in onPostExecute
							// sees the new values.
							edit.commit();
							return true;
						}
					}

				}

			} catch (Exception ex) {

			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// The dialog is dismissed whatever the result. A failed fetch leaves the labels, icons
			// and flags as they were.
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			if (result) {
				// The door row is shown only when the stored door option equals the u|ru literal,
				// the same literal that marks a successful reply.
				if (settings.getString(AmberUtils.SHRD_DOOROPTION,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
					rlt_door.setVisibility(View.VISIBLE);
				} else {
					rlt_door.setVisibility(View.GONE);
				}
				rlt_device.setVisibility(View.VISIBLE);
				// This mapping is used for every toggle below. A status equal to the uswy literal
				// sets the flag true and shows R.drawable.off, so the next click sends the urvy
				// literal. Any other status sets the flag false and shows R.drawable.on.
				if (GeoFenceStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					flag_geo = true;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_geo_on.setImageResource(R.drawable.off);
					} else {
						img_geo_on.setImageResource(R.drawable.off);
					}
				} else {
					flag_geo = false;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_geo_on.setImageResource(R.drawable.on);
					} else {
						img_geo_on.setImageResource(R.drawable.on);
					}
				}
				if (OverSpeedStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					flag_over = true;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_over_on.setImageResource(R.drawable.off);
					} else {
						img_over_on.setImageResource(R.drawable.off);
					}
				} else {
					flag_over = false;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_over_on.setImageResource(R.drawable.on);
					} else {
						img_over_on.setImageResource(R.drawable.on);
					}
				}
				if (FatigueTimeStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					flag_fatigue = true;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_fatigue_on.setImageResource(R.drawable.off);
					} else {
						img_fatigue_on.setImageResource(R.drawable.off);
					}
				} else {
					flag_fatigue = false;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_fatigue_on.setImageResource(R.drawable.on);
					} else {
						img_fatigue_on.setImageResource(R.drawable.on);
					}
				}
				if (IdleTimeStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					flag_idle = true;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_idle_on.setImageResource(R.drawable.off);
					} else {
						img_idle_on.setImageResource(R.drawable.off);
					}
				} else {
					flag_idle = false;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_idle_on.setImageResource(R.drawable.on);
					} else {
						img_idle_on.setImageResource(R.drawable.on);
					}
				}
				// The out icon follows EmergencyNotifyStatus, which was read with the same key the
				// out icon sends as its type.
				if (EmergencyNotifyStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					flag_out = true;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_out_on.setImageResource(R.drawable.off);
					} else {
						img_out_on.setImageResource(R.drawable.off);
					}
				} else {
					flag_out = false;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_out_on.setImageResource(R.drawable.on);
					} else {
						img_out_on.setImageResource(R.drawable.on);
					}
				}
				
				if (VibrationStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					flag_vibrate = true;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_vibrate_on.setImageResource(R.drawable.off);
					} else {
						img_vibrate_on.setImageResource(R.drawable.off);
					}
				} else {
					flag_vibrate = false;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_vibrate_on.setImageResource(R.drawable.on);
					} else {
						img_vibrate_on.setImageResource(R.drawable.on);
					}
				}
				// DoorNotificationStatus starts as the uswy literal, but reaching this point means
				// the fetch has replaced it with the server's value.
				if (DoorNotificationStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					flag_door = true;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_door_on.setImageResource(R.drawable.off);
					} else {
						img_door_on.setImageResource(R.drawable.off);
					}
				} else {
					flag_door = false;
					if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
						img_door_on.setImageResource(R.drawable.on);
					} else {
						img_door_on.setImageResource(R.drawable.on);
					}
				}
				// Redraws the labels from the values committed in doInBackground.
				setValueForAlerts();

			}
		}
	}

	@Override
	protected void onResume() {
		// Also runs right after onCreate, so the first render calls setValueForAlerts twice. When
		// returning from a screen opened for a result, onActivityResult runs first, so its fetch
		// is still in flight while this redraws from cached preferences.
		super.onResume();
		setValueForAlerts();
		showRows();
		rlt_device.setVisibility(View.VISIBLE);

	}
	/**
	 * Makes every row visible again, undoing the hiding done before a sub-screen is opened. The
	 * door row follows the stored door option instead.
	 */
	private void showRows(){
		rlt_emergency.setVisibility(View.VISIBLE);
		rlt_device.setVisibility(View.VISIBLE);
		rlt_idle.setVisibility(View.VISIBLE);
		rlt_out.setVisibility(View.VISIBLE);
		rlt_vibrate.setVisibility(View.VISIBLE);
		rlt_fatigue.setVisibility(View.VISIBLE);
		rlt_geo.setVisibility(View.VISIBLE);
		rlt_overlimit.setVisibility(View.VISIBLE);
		if (settings.getString(AmberUtils.SHRD_DOOROPTION,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
			rlt_door.setVisibility(View.VISIBLE);
		} else {
			rlt_door.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the labels from preferences only, without touching the network or the toggle flags, so
	 * it can run before a fetch, after one, and on every resume.
	 */
	private void setValueForAlerts() {
		// Counts recovery entries whose two checked fields are both non-blank. For example,
		// entries with fields (filled, filled), (blank, filled) and (filled, blank) give a count
		// of 1, which shows the edit label instead of the placeholder.
		int recoveryLength = 0;
		String emrgncy_count, recovery_count, overspeed, idletime, doorstatus,
				fatiguetime, geolocation, georadius, vibrateStatus;
		emrgncy_count = settings.getString(AmberUtils.SHRD_EMRGNYCNT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (!emrgncy_count.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			try {
				JSONArray buildingArray = new JSONArray(emrgncy_count);
				for (int i = 0; i < buildingArray.length(); i++) {
					String ecnumber = buildingArray.getJSONObject(i)
							.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")).toString();
					if (ecnumber.trim().length() > 0) {
						buildingArray.getJSONObject(i)
								.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")).toString().trim().length();
					}
				}
			} catch (Exception ex) {
				
			}

		}
		// A missing field in any entry throws as well, so one malformed entry stops the count
		// before either label changes.
		recovery_count = settings.getString(AmberUtils.SHRD_RECORYCNT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (!recovery_count.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			try {
				JSONArray buildingArray = new JSONArray(recovery_count);
				for (int i = 0; i < buildingArray.length(); i++) {
					String ecnumber = buildingArray.getJSONObject(i)
							.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")).toString();
					if (ecnumber.trim().length() > 0) {
						String ecmame = buildingArray.getJSONObject(i)
								.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")).toString();
						if (ecmame.trim().length() > 0) {
							recoveryLength++;
						}
					}
				}
				// When parsing throws, the labels keep whatever visibility they already had. A
				// count of 0 shows the placeholder. The else branch below runs only when the
				// stored value equals the default literal.
				if (recoveryLength > 0) {
					txt_emrgncy1.setVisibility(View.VISIBLE);
					txtdummy_emrgncy1.setVisibility(View.INVISIBLE);
					txt_emrgncy1.setText(getResources().getString(
							R.string.str_edit_recovery_contact));
				} else {
					txt_emrgncy1.setVisibility(View.INVISIBLE);
					txtdummy_emrgncy1.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				
			}
		} else {
			txt_emrgncy1.setVisibility(View.INVISIBLE);
			txtdummy_emrgncy1.setVisibility(View.VISIBLE);
		}
		// A non-blank limit is shown with the unit that AmberUtils.getDistanceUnit derives from
		// settings and the value, lowercased. A blank one shows str_01 and leaves the unit caption
		// as it was.
		overspeed = settings.getString(AmberUtils.SHRD_OVRSPDLMT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (overspeed.trim().length() > 0) {
			txt_overlimit.setText(overspeed);
			String myunit = AmberUtils.getDistanceUnit(settings, overspeed);
			txt_overlimit_mesures.setText(myunit.toLowerCase());
		} else {
			txt_overlimit.setText(getResources().getString(R.string.str_01));
		}
		// The }{t{{ literal or a blank value shows Off with the caption hidden. Any other value is
		// shown as stored, except that a one-character value gets the }~u literal in front, while
		// a two-character value is shown unchanged.
		idletime = settings.getString(AmberUtils.SHRD_IDLETIME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (idletime.trim().length() > 0) {
			if(!idletime.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{{"))){
			if (idletime.length() == 1) {
				txt_idlelimit.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u") + idletime);
			} else {
				txt_idlelimit.setText(idletime);
			}
			txtmes_idlelimit.setVisibility(View.VISIBLE);
			}else{
				txt_idlelimit.setText(getResources().getString(R.string.str_Off));
				txtmes_idlelimit.setVisibility(View.INVISIBLE);

			}
		} else {
			txt_idlelimit.setText(getResources().getString(R.string.str_Off));
			txtmes_idlelimit.setVisibility(View.INVISIBLE);
		}
		// For the out, vibrate and door labels, only a stored value equal to the }{t{{ literal,
		// ignoring case, shows Off, and every other stored string shows On.
		String outstatus = settings.getString(AmberUtils.SHRD_NOTIFYSTATUS,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (!outstatus.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{{"))) {
			txt_outlimit.setText(getResources().getString(R.string.str_On));
			txtmes_outlimit.setVisibility(View.INVISIBLE);
		} else {
			txt_outlimit.setText(getResources().getString(R.string.str_Off));
			txtmes_outlimit.setVisibility(View.INVISIBLE);
		}
		vibrateStatus = settings.getString(AmberUtils.SHRD_VIBRATIONSTATUS,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (!vibrateStatus.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{{"))) {
			txt_vibratelimit.setText(getResources().getString(R.string.str_On));
			txtmes_vibratelimit.setVisibility(View.INVISIBLE);
		} else {
			txt_vibratelimit.setText(getResources().getString(R.string.str_Off));
			txtmes_vibratelimit.setVisibility(View.INVISIBLE);
		}
		
		// The door label has no unit caption, so only its text changes.
		doorstatus = settings.getString(AmberUtils.SHRD_DOORSTATUS,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (!doorstatus.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{{"))) {
			txt_doorlimit.setText(getResources().getString(R.string.str_On));
		} else {
			txt_doorlimit.setText(getResources().getString(R.string.str_Off));

		}
		// Integer.parseInt below throws NumberFormatException for a non-numeric stored value other
		// than the }{t{{ literal, and nothing in this method catches it.
		fatiguetime = settings.getString(AmberUtils.SHRD_FTQUETIME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"));
		if (fatiguetime.trim().length() > 0) {
			if(!fatiguetime.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{{"))){
			// stored in seconds, shown in minutes
			int minute = (Integer.parseInt(fatiguetime) / 60);
			// Integer division drops the remainder. 3600 gives 60, shown as 60. 300 gives 5, shown
			// with the }~u literal in front. 59 gives 0, which is also prefixed.
			String value1 = String.valueOf(minute);
			if (value1.length() == 1) {
				txt_fatiguelimit.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u") + minute);
			} else {
				txt_fatiguelimit.setText(value1);
			}
			txtmes_fatiguelimit.setVisibility(View.VISIBLE);
			}else{
				txt_fatiguelimit.setText(getResources().getString(R.string.str_Off));
				txtmes_fatiguelimit.setVisibility(View.INVISIBLE);

			}
		} else {
			txt_fatiguelimit.setText(getResources().getString(R.string.str_Off));
			txtmes_fatiguelimit.setVisibility(View.INVISIBLE);
		}
		// A radius above zero shows the distance text, shows the location when the stored location
		// is non-blank, and hides the add-geofence prompt. A radius of zero or less shows only the
		// prompt.
		geolocation = settings.getString(AmberUtils.SHRD_GFLOCATION,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		georadius = settings.getString(AmberUtils.SHRD_GFRADIUS,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"));
		// Double.parseDouble throws for a non-numeric stored radius, and nothing here catches it.
		double mygeo = Double.parseDouble(georadius);
		if (mygeo > 0) {
			// The number pattern comes from a string literal. The formatted text goes into the
			// HTML and is also passed, lowercased, to getDistanceUnit to pick the unit.
			final DecimalFormat formatter = new DecimalFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz|"));
			formatter.format(mygeo);
			// Html.fromHtml parses the joined literals, formatted radius, unit and
			// str_range_around text, so any markup in those pieces is rendered rather than shown
			// as text.
			txt_safety_geodistance.setText((Html
					.fromHtml(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rzy") + formatter.format(mygeo) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.getDistanceUnit(settings, formatter.format(mygeo).toLowerCase()) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vzs") + getResources().getString(R.string.str_range_around))));
			if (geolocation.trim().length() > 0) {
				txt_safety_geolocation.setText(geolocation);
				txt_safety_geolocation.setVisibility(View.VISIBLE);
			} else {
				txt_safety_geolocation.setVisibility(View.GONE);
			}
			txt_safety_addgeofence.setVisibility(View.GONE);
			txt_safety_geodistance.setVisibility(View.VISIBLE);
		} else {
			txt_safety_geodistance.setVisibility(View.GONE);
			txt_safety_addgeofence.setVisibility(View.VISIBLE);
			txt_safety_geolocation.setVisibility(View.GONE);
		}
	}

	/**
	 * The configure task and the latest save task are kept in fields, so they can be cancelled
	 * here. After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the views are
	 * not touched after destroy. The progress dialog is dismissed here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
		// Only a task in the RUNNING state is cancelled, and cancel(true) also interrupts the
		// thread running doInBackground.
		if (async_save != null && async_save.getStatus() == AsyncTask.Status.RUNNING) {
			async_save.cancel(true);
		}
		if (async_configure != null) {
			if (async_configure.getStatus() == AsyncTask.Status.RUNNING) {
				async_configure.cancel(true);

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every startActivityForResult call here uses request code 2, so returning from any of
		// those screens refetches. resultCode and data are ignored, so a screen closed with back
		// also triggers the fetch.
		if (requestCode == 2) {
			// The connection is checked again. Without one, only dialog 0 appears and the labels
			// keep their cached values.
			if (!AmberUtils.isDataConnected(getApplicationContext())) {
				showDialog(0);
			} else {
				async_configure = new ConfigureTask()
						.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			}
		}
	}

	/**
	 * Posts one toggle change. params[0] is the endpoint, params[1] the type key and params[2] the
	 * value. Every caller passes all three, and fewer would throw because they are read before the
	 * try.
	 */
	private class SaveTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		String type, flag;

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(
					Activity_Configure.this,
					getResources()
							.getString(R.string.str_Loading_dot),
					true, true);
			mProgressHUD.setCancelable(false);
			// Recording the task here lets onDestroy cancel the latest save.
			async_save = this;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// type and flag are kept in fields because onPostExecute needs them to pick the views
			// to update and, on failure, the flag to restore.
			type = params[1];
			flag = params[2];
			try {
				// The base pairs go in a different order from ConfigureTask, which sends the
				// access token first and the user token third.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				// For the overspeed type key, the stored overspeed limit is sent as an extra pair
				// after the type and value.
				if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"))) {
					keys.add(params[1]);
					values.add(params[2]);
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vus"));
					values.add(settings.getString(AmberUtils.SHRD_OVRSPDLMT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				}else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|r"))) {
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr\u007f"));
					values.add(params[2]);
				}   else {
					keys.add(params[1]);
					values.add(params[2]);
				}
				// The stored language is always the last pair.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper postData = new PostDataHelper(keys, values,
						getApplicationContext());
				// The endpoint is used as passed, without the trim ConfigureTask applies to its
				// URL.
				String jsoncontents = postData.postData(params[0]);
				if (jsoncontents != null) {
					JSONObject jObj = new JSONObject(jsoncontents);
					String response = AmberUtils.hasStringForKey(jObj,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// A reply whose status is not exactly the u|ru literal, or a null body, counts
					// as failure.
					if (response.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						return true;
					}
				}

			} catch (Exception ex) {
				
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// Only a successful reply changes the UI. A failed reply restores the flag that the
			// click handler flipped, so it keeps matching the icon.
			if (!result) {
				// Example: flag_over was false, and the click set it true and sent the uswy
				// literal. previous is then false, so flag_over returns to false and the next
				// click sends the uswy literal again.
				boolean previous = !flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"))) {
					flag_geo = previous;
				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}{"))) {
					flag_door = previous;
				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"))) {
					flag_over = previous;
				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt\u007f"))) {
					flag_fatigue = previous;
				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|s"))) {
					flag_idle = previous;
				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|r"))) {
					flag_out = previous;
				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt}"))) {
					flag_vibrate = previous;
				}
			}
			// On success the icon shows R.drawable.off when the uswy literal was sent and
			// R.drawable.on otherwise, matching the mapping ConfigureTask applies to fetched
			// statuses. For geofence, overspeed, fatigue, idle and out, sending the other literal
			// also hides rows and opens the detail screen.
			if (result) {
				if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"))) {
					if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_geo_on.setImageResource(R.drawable.off);
						} else {
							img_geo_on.setImageResource(R.drawable.off);
						}
					} else {
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_geo_on.setImageResource(R.drawable.on);
						} else {
							img_geo_on.setImageResource(R.drawable.on);
						}
						rlt_fatigue.setVisibility(View.GONE);
						rlt_emergency.setVisibility(View.GONE);
						rlt_idle.setVisibility(View.GONE);
						rlt_out.setVisibility(View.GONE);
						rlt_vibrate.setVisibility(View.GONE);
						rlt_overlimit.setVisibility(View.GONE);
						Intent intent = new Intent(getApplicationContext(),
								Activity_ConGeofence.class);
						// The extra here carries the type key, while the geo row click sends
						// GeoFenceStatus under the same extra key.
						intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f"),
								type);
						startActivityForResult(intent, 2);
					}

				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"))) {
					if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_over_on.setImageResource(R.drawable.off);
						} else {
							img_over_on.setImageResource(R.drawable.off);
						}
					} else {
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_over_on.setImageResource(R.drawable.on);
						} else {
							img_over_on.setImageResource(R.drawable.on);
						}
						// Unlike the overspeed row click, this leaves the device and door rows
						// visible.
						rlt_fatigue.setVisibility(View.GONE);
						rlt_emergency.setVisibility(View.GONE);
						rlt_idle.setVisibility(View.GONE);
						rlt_out.setVisibility(View.GONE);
						rlt_vibrate.setVisibility(View.GONE);
						rlt_geo.setVisibility(View.GONE);
						startActivityForResult(new Intent(
								getApplicationContext(),
								Activity_OverSpeed.class), 2);

					}

				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt\u007f"))) {
					if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						// Switching fatigue to the uswy literal writes Off directly. The minute
						// value comes back only when setValueForAlerts runs again.
						txt_fatiguelimit.setText(getResources().getString(
								R.string.str_Off));
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_fatigue_on.setImageResource(R.drawable.off);
						} else {
							img_fatigue_on.setImageResource(R.drawable.off);
						}
						txtmes_fatiguelimit.setVisibility(View.INVISIBLE);
					} else {
						txtmes_fatiguelimit.setVisibility(View.VISIBLE);
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_fatigue_on.setImageResource(R.drawable.on);
						} else {
							img_fatigue_on.setImageResource(R.drawable.on);
						}
						rlt_geo.setVisibility(View.GONE);
						rlt_emergency.setVisibility(View.GONE);
						rlt_idle.setVisibility(View.GONE);
						rlt_out.setVisibility(View.GONE);
						rlt_vibrate.setVisibility(View.GONE);
						rlt_overlimit.setVisibility(View.GONE);
						startActivityForResult(new Intent(
								getApplicationContext(),
								Activity_ConFatigue.class), 2);

					}

				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|s"))) {
					if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						txt_idlelimit.setText(getResources().getString(
								R.string.str_Off));
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_idle_on.setImageResource(R.drawable.off);
						} else {
							img_idle_on.setImageResource(R.drawable.off);
						}
						txtmes_idlelimit.setVisibility(View.INVISIBLE);
					} else {
						// The idle label reads On here until setValueForAlerts next runs and
						// redraws it from preferences.
						txt_idlelimit.setText(getResources().getString(
								R.string.str_On));
						txt_idlelimit.setVisibility(View.VISIBLE);
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_idle_on.setImageResource(R.drawable.on);
						} else {
							img_idle_on.setImageResource(R.drawable.on);
						}
						// Here the idle row itself is hidden, while out, fatigue, device and door
						// keep their visibility.
						rlt_geo.setVisibility(View.GONE);
						rlt_emergency.setVisibility(View.GONE);
						rlt_idle.setVisibility(View.GONE);
						rlt_vibrate.setVisibility(View.GONE);
						rlt_overlimit.setVisibility(View.GONE);
						startActivityForResult(new Intent(
								getApplicationContext(), Activity_ConIdle.class),
								2);

					}

				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|r"))) {
					if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						txt_outlimit.setText(getResources().getString(
								R.string.str_Off));
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_out_on.setImageResource(R.drawable.off);
						} else {
							img_out_on.setImageResource(R.drawable.off);
						}
						txtmes_outlimit.setVisibility(View.INVISIBLE);
					} else {
						txt_outlimit.setText(getResources().getString(
								R.string.str_On));
						txt_outlimit.setVisibility(View.VISIBLE);
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_out_on.setImageResource(R.drawable.on);
						} else {
							img_out_on.setImageResource(R.drawable.on);
						}
						// Hides six rows, including the out row itself. Fatigue, device and door
						// keep their visibility.
						rlt_geo.setVisibility(View.GONE);
						rlt_emergency.setVisibility(View.GONE);
						rlt_out.setVisibility(View.GONE);
						rlt_idle.setVisibility(View.GONE);
						rlt_vibrate.setVisibility(View.GONE);
						rlt_overlimit.setVisibility(View.GONE);
						startActivityForResult(new Intent(
								getApplicationContext(), Activity_ConOut.class),
								2);

					}

				} else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt}"))) {
					if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						txt_vibratelimit.setText(getResources().getString(
								R.string.str_Off));
						txtmes_vibratelimit.setVisibility(View.INVISIBLE);
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_vibrate_on.setImageResource(R.drawable.off);
						} else {
							img_vibrate_on.setImageResource(R.drawable.off);
						}
						
					} else {
						
						txt_vibratelimit.setText(getResources().getString(
								R.string.str_On));
						txtmes_vibratelimit.setVisibility(View.INVISIBLE);
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_vibrate_on.setImageResource(R.drawable.on);
						} else {
							img_vibrate_on.setImageResource(R.drawable.on);
						}
					
						
					}
				}	
				else if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}{"))) {
					// Door saves switch only the text and icon. The door row's visibility stays
					// tied to the stored door option.
					if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						txt_doorlimit.setText(getResources().getString(
								R.string.str_Off));
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_door_on.setImageResource(R.drawable.off);
						} else {
							img_door_on.setImageResource(R.drawable.off);
						}
						
					} else {
						
						txt_doorlimit.setText(getResources().getString(
								R.string.str_On));
						
						if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
							img_door_on.setImageResource(R.drawable.on);
						} else {
							img_door_on.setImageResource(R.drawable.on);
						}
					
						
					}
				}
				
			}
		}
	}
}
