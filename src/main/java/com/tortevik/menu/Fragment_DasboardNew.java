/*
 * Drives a vehicle dashboard screen. It fetches one dashboard JSON response, stores parts of it in
 * the settings SharedPreferences, and draws location state, battery, signal, fuel, speed and trip
 * statistics from it. onCreateView starts RefreshKaTask or DashboardTask when a data connection
 * exists. Offline, it replays the response stored under OFFLINE_DASHBOARD through
 * offlineDashboard, which only parses into fields and preferences, and then offlineDashSetValue,
 * which draws those fields and so must run after it. After a successful DashboardTask, updateTimer
 * and GetLocationTask form a polling loop on Timerhandler that refreshes live location about 10
 * seconds after each refresh ends; onPause, onStop and onDestroy remove the pending tick and
 * onResume posts it again. The nested AsyncTasks share the fragment's fields with the UI code,
 * writing them in doInBackground and reading them in onPostExecute.
 */
package com.tortevik.menu;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.ProgressHUD;
import com.renrafen.utils.Speedometer;
import com.renrafen.utils.TripsUtils;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.tortevik.DashBoardActivity;
import com.tortevik.DetailDashboard_Activity;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.dashboard.Activity_Emergency;
import com.tortevik.dashboard.Activity_Fuel;
import com.tortevik.dashboard.Activity_Highlightsdetail;
import com.tortevik.dashboard.FullMapActivity;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.safety.Activity_ConNight;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import cz.msebera.android.httpclient.Header;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Every view registered in initparams reports clicks to the single onClick switch below, which
 * picks the target screen by view id.
 */
public class Fragment_DasboardNew extends Fragment implements View.OnClickListener {

	// Counter for the speedometer count-up animation
	static int i;
	private MyTextView txtTabToday,txtDashboardValue, txtDashboardAddress, txt_gsm, txt_speed, txtDashboardHeaderTime, txt_speed_Value, txtDashboardNotconnected, txtStatsStrip;
	private ImageView imgDashboardLogo;
	ImageView img_heartbeat,img_fuel1,img_fuel2,img_fuel3,img_fuel4,img_fuel5,img_fuel6,img_fuel7,img_fuel8,img_fuel9,img_fuel10;
	private LinearLayout lltMiddle,lltOverspeedTripdet, lltHardbrakeTripdet,llt_idle_tripdet, lltSuddenTripdet, llt_gsm, llt_milestones, llt_highlight, llt_time, llt_distance, llt_bottom, llt_btmleft_dashboard, llt_sclprnt_dshbrd, llt_sos;
	private RelativeLayout llt_dashboard, llt_btmright_dashboard, lltMap,lltMap1;
	RelativeLayout rlt_fuel;
	private FrameLayout flt_dashboard;
	FrameLayout flt_speed;
	private MyTextView txtDashboardDistance, txtDashboardSpeed, txtDashboardTime, txtDashboardFuel, txtTripsSpeedings, txtTripsHardbrakes, txt_trips_idle, txtTripsSuddenaccel, txt_dashboard_speedunit, txt_dashboard_distanceunit, txt_dashboard_time_value, txt_dashboard_percentag;
	/**
	 * These strings are filled by offlineDashboard, and some are filled again by GetLocationTask;
	 * the drawing code and the map click extras read whichever value was written last.
	 */
	private String UserToken, VinNumber, AccessToken, lat, log, Voltage, TotalVoltage, GSMSignal, TotalGSMSignal, Carname, Address, ParkingFlag, locationtime, poly, HeartBeatReceived;
	private String Speed, IgnitionStatus, servertime, ServerTz, ErStatisCode, LiveDistance, LiveRunTime, LiveFuel,errorno;
	private SharedPreferences settings;
	private JSONArray AdditionalHighlights;
	/**
	 * Highlight rows built by offlineDashboard are appended here. DashboardTask clears the list
	 * before each fetch, but the offline replay paths in onCreateView and onActivityResult append
	 * without clearing.
	 */
	private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
	private ProgressHUD mProgressHUD;
	/**
	 * Set by RefreshKaTask.doInBackground from the refresh response, and written under AU_KE by
	 * its onPostExecute before the dashboard is fetched.
	 */
	private String str_au_kay;
	Animation animZoomIn;
	/**
	 * The code here only ever sets these to true, when a trip-statistics row or the weekly fuel
	 * value is shown; nothing in this class resets them to false.
	 */
	boolean flag_btm_left, flag_btm_right;
	DashBoardActivity dashBoardActivity;
	private String Language;
	TextView tv_username, tv_desc, tv_cancel, tv_subscribe;
	private String DashSubscriptionText;
	Animation timeanimZoomIn;
	RelativeLayout whole;
	CircularImageView img_profile;
	ImageView img1, img2, img3, img4;
	private PulsatorLayout mPulsator;
	/**
	 * Set to true when a speedometer stepping Runnable reaches its target, which stops further
	 * reposts. GetLocationTask.onPreExecute sets it back to false so the next refresh can animate
	 * again.
	 */
	boolean mStopHandler = false;
	/**
	 * Handles on started tasks. Only async_dashboard is ever cancelled, in onDestroy.
	 */
	private AsyncTask<String, Void, Boolean> async_dashboard, async_RefreshKaTask, async_getlocation, async_lang;
	TextView txt_dashboard_ignition;
	private String DeviceType, ScoreMapped, TrialEndDate, SubscriptionFlag;
	JSONObject Detailobj,Locationobj,EmergencyContactsObj,WeekObj;
	RipplePulseLayout mRipplePulseLayout;
	DisplayImageOptions options;
	private View view_div_dashboard,view_divbtm_dashboard;
	/**
	 * mHandler reposts the speedometer steps every 20 ms, and Timerhandler holds the pending
	 * updateTimer tick. Both are created in the constructor, so they are bound to the Looper of
	 * the thread that built the fragment.
	 */
	Handler mHandler, Timerhandler;
	/**
	 * Becomes true after the first successful DashboardTask. onResume then waits 1 s before the
	 * first location refresh in place of 10 s.
	 */
	private boolean refresh;
	private String registerDate;
	private MyTextView txt_header_historical;
	private String ShieldSubscriptionMessage, ShieldSubscriptionsFlag, ForceLogoutFlag;
	AlertDialog alertDialog;
	private String ProfileImage;
	Speedometer speedometer;
	int flag;
	String temp;
	/**
	 * ImageLoader.getInstance() returns the process-wide singleton. It must be initialised, as
	 * onCreateView does, before displayImage is used for the profile picture.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// Periodically starts a location refresh on the UI thread while the fragment is attached
	public Runnable updateTimer;

	/**
	 * String fields that later code tests with equals or length are given the default value first,
	 * so those checks have a value to compare before any response is parsed. new Handler() with no
	 * argument binds to the calling thread's Looper, and it throws if that thread has none.
	 */
	public Fragment_DasboardNew() {
		String defValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		registerDate = defValue;
		Address = defValue;
		flag = 0;
		ShieldSubscriptionMessage = defValue;
		ShieldSubscriptionsFlag = defValue;
		ForceLogoutFlag = defValue;
		mHandler = new Handler();
		Timerhandler = new Handler();
		refresh = false;
		updateTimer = new Runnable() {
			@Override
			public void run() {
				// Once the fragment is detached there is no Activity to run on, so the tick simply
				// ends and nothing posts updateTimer again until onResume.
				if (getActivity() == null) {
					return;
				}
				// AsyncTask.execute has to be called on the main thread, and runOnUiThread makes
				// sure of that whichever thread runs this tick.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vyy"),
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vyx"));
						// GetLocationTask.onPostExecute posts updateTimer again after 10 s,
						// success or not, which is what keeps the polling loop going.
						async_getlocation = new GetLocationTask(getActivity())
								.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					}
				});
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a parent container, no view is built and no task is started, so the fragment
		// shows nothing.
		if (container == null) {
			return null;
		}

		// Inflating with a null root means the inflater does not turn the root element's layout_
		// attributes into LayoutParams for it.
		View view = inflater.inflate(R.layout.fragment_dashboardnew1, null);

		// This has to run before any task or offline replay starts, because those write straight
		// into the view fields that initparams looks up.
		initparams(view);
		
		// The credentials and language are read once here. Every network task then posts these
		// same fields.
		settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		String defValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, defValue);
		UserToken = settings.getString(AmberUtils.USERTOKEN, defValue);
		VinNumber = settings.getString(AmberUtils.VINNUMBER, defValue);
		Language = settings.getString(AmberUtils.LANGUAGE, defValue);

		// Initialised with the application context. It must happen before DashboardTask's
		// subscription overlay calls displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));


		// The images are cached in memory and on disk. A RoundedBitmapDisplayer with radius 0
		// leaves the corners square, and IN_SAMPLE_POWER_OF_2 downsamples large images by powers
		// of two while decoding.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wxy"), Language);
		

		// With no data connection, the last response that DashboardTask saved under
		// OFFLINE_DASHBOARD is redrawn. If none was saved, llt_sclprnt_dshbrd stays invisible, as
		// initparams left it.
		if (!AmberUtils.isDataConnected(getActivity()))
		{
			if (!settings.getString(AmberUtils.OFFLINE_DASHBOARD, defValue).equals(defValue))
	        {
	          	offlineDashboard(settings.getString(AmberUtils.OFFLINE_DASHBOARD,defValue));
	         	offlineDashSetValue(true);
	         }
		} 
		else {
			// While AU_KE still holds the default value, RefreshKaTask runs instead of
			// DashboardTask. With a stored value the dashboard is fetched directly. RefreshKaTask
			// gets the Activity, since it may show a dialog; DashboardTask gets the application context.
			if (settings.getString(AmberUtils.AU_KE, defValue).equals(defValue)) {
				async_RefreshKaTask = new RefreshKaTask(getActivity()).execute(defValue);
			} else {
				async_dashboard = new DashboardTask(getActivity().getApplicationContext()).execute(defValue);
			}

		}

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the one that the milestone click in DashboardTask.onPostExecute uses
		// to start Activity_ConNight. Returning from that screen therefore reloads the dashboard,
		// from the network or from the stored response.
		if (requestCode == 2)
		{
			boolean dataConnected = AmberUtils.isDataConnected(getActivity());
			String defValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
			if (!dataConnected) {
				if(!settings.getString(AmberUtils.OFFLINE_DASHBOARD, defValue).equals(defValue))
				{
					offlineDashboard(settings.getString(AmberUtils.OFFLINE_DASHBOARD, defValue));
					offlineDashSetValue(true);
				}
			} else {
				async_dashboard = new DashboardTask(getActivity().getApplicationContext()).execute(defValue);
			}

		}
	}

	@Override
	public void onResume() {

		super.onResume();

		

		// Polling restarts only when connected. Any pending tick is removed first, so resuming
		// does not add a second pending updateTimer next to an existing one.
		if (AmberUtils.isDataConnected(getActivity())) {
				if(Timerhandler != null)
				 {
					 Timerhandler.removeCallbacks(updateTimer);
				 }
				// A fragment whose dashboard has already loaded refreshes location after 1 s.
				// Before the first successful load, the first tick waits 10 s.
				if(refresh)
				 {
					Timerhandler.postDelayed(updateTimer, 1000L);
				 }
				 else
				 {
					Timerhandler.postDelayed(updateTimer, 10000L); 
				 }
			
		}
		
		String defValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		// GetLocationTask writes the MAP_ keys when a refresh completes, and DashboardTask and
		// GetLocationTask reset them before each fetch. This branch therefore redraws the header
		// from the last completed location refresh.
		if (!settings.getString(AmberUtils.MAP_ADDRESS, defValue).equals(defValue)) {

			lat = settings.getString(AmberUtils.MAP_LATITUTE, defValue);
			log = settings.getString(AmberUtils.MAP_LONGITUTE, defValue);
			Address = settings.getString(AmberUtils.MAP_ADDRESS, defValue);
			ParkingFlag = settings.getString(AmberUtils.MAP_FLAG, defValue);
			locationtime = settings.getString(AmberUtils.MAP_TIME, defValue);

			// An empty stored address falls back to a lookup from the stored coordinates. lat and
			// log must then hold numbers that Double.parseDouble accepts, or it throws
			// NumberFormatException.
			if (Address.length() > 0) {
				txtDashboardAddress.setText(Address);
			} else {
				txtDashboardAddress.setText(AmberUtils.getMyLocationAddress(getActivity(),Double.parseDouble( lat), Double.parseDouble(log),settings));
			}

			// The first MAP_FLAG literal gives the parked header: the parked label, its colour and
			// icon, and the location time after str_For_empty.
			if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				txtDashboardValue.setText(getResources().getString(R.string.str_PARKED_AT2));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f{")));
				imgDashboardLogo.setImageResource(R.drawable.newdashboard_parking);
				txtDashboardHeaderTime.setText(getResources().getString(R.string.str_For_empty) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + locationtime);
			} 
			else if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
			{ 
				// The second MAP_FLAG literal gives the driving header, which shows the location
				// time alone.
				txtDashboardValue.setText(getResources().getString(R.string.str_DRIVING_NEAR1));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fz")));
				imgDashboardLogo.setImageResource(R.drawable.newdashboard_driving);
				txtDashboardHeaderTime.setText(locationtime);
			} else {

				// Any other MAP_FLAG value gives the not-connected state: the map view is
				// disabled, the mini map is hidden, and the waiting message is shown.
				txtDashboardHeaderTime.setText(defValue);
	            lltMap.setEnabled(false);
	            lltMap1.setVisibility(View.GONE);
				txtDashboardValue.setText(getResources().getString(R.string.str_NOT_CONNECTED));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}\u007f")));
				imgDashboardLogo.setImageResource(R.drawable.newdashboard_disconnected);
				txtDashboardNotconnected.setVisibility(View.VISIBLE);
				txtDashboardNotconnected.setText(getResources().getString(R.string.str_We_are_still_waiting_for_live_data_from_your_car1));

			}
		}
		 else {

			 // CURRENCYFLAG is cleared before reloading. Each time another part of the app sets
			 // it, this causes exactly one dashboard reload, or one offline redraw when there is
			 // no connection.
			 if (settings.getBoolean(AmberUtils.CURRENCYFLAG, false)) {

				SharedPreferences.Editor e = settings.edit();
				e.putBoolean(AmberUtils.CURRENCYFLAG, false);
				e.commit();

				if (!AmberUtils.isDataConnected(getActivity())) {
					if(!settings.getString(AmberUtils.OFFLINE_DASHBOARD, defValue).equals(defValue))
					{
						 
						offlineDashboard(settings.getString(AmberUtils.OFFLINE_DASHBOARD, defValue));
						offlineDashSetValue(true);
					}
				} else {					
						async_dashboard = new DashboardTask(getActivity().getApplicationContext()).execute(defValue);
				}

			}
		}
		
		// The fuel gauge is drawn from the current and total values that offlineDashboard stored.
		// PercentageFuel turns them into a whole percent for fuelshow, and when either stored
		// value equals defValue the gauge is drawn empty.
		String fuelDefault = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u");
		if (!settings.getString(AmberUtils.SP_FUEL_CURRENT, fuelDefault).equals(defValue) && !settings.getString(AmberUtils.SP_FUEL_TOTAL, fuelDefault).equals(defValue))
        {
        	fuelshow(AmberUtils.PercentageFuel(Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_CURRENT, fuelDefault)), Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_TOTAL,fuelDefault))));
            
        }
        else
        {
        	fuelshow(0);
        }
		 
	}

	/**
	 * Looks up every view the fragment draws into and registers the fragment as the click listener
	 * for the clickable ones.
	 */
	private void initparams(View view) {
		
		txtTabToday= (MyTextView) view.findViewById(R.id.txt_tab_today);
		imgDashboardLogo = (ImageView) view.findViewById(R.id.img_dashboard_logo);
		txtDashboardValue = (MyTextView) view.findViewById(R.id.txt_dashboard_value);
		txtDashboardAddress = (MyTextView) view.findViewById(R.id.txt_dashboard_address);
		txt_speed = (MyTextView) view.findViewById(R.id.txt_speed);
		txt_speed_Value = (MyTextView) view.findViewById(R.id.txt_speed_Value);
		txt_gsm = (MyTextView) view.findViewById(R.id.txt_gsm);
		txtDashboardNotconnected = (MyTextView) view.findViewById(R.id.txt_dashboard_notconnected);
		mPulsator = (PulsatorLayout) view.findViewById(R.id.pulsator);
		txtDashboardHeaderTime = (MyTextView) view.findViewById(R.id.txt_dashboard_header_time);
		txtStatsStrip = (MyTextView) view.findViewById(R.id.txt_stats_strip);
		lltMiddle = (LinearLayout) view.findViewById(R.id.llt_middle);
		llt_gsm = (LinearLayout) view.findViewById(R.id.llt_gsm);
		llt_dashboard = (RelativeLayout) view.findViewById(R.id.llt_dashboard);

		flt_dashboard = (FrameLayout) view.findViewById(R.id.flt_dashboard);
		txtDashboardDistance = (MyTextView) view.findViewById(R.id.txt_dashboard_distance);
		txtDashboardSpeed = (MyTextView) view.findViewById(R.id.txt_dashboard_speed);
		txtDashboardTime = (MyTextView) view.findViewById(R.id.txt_dashboard_time);
		txtDashboardFuel = (MyTextView) view.findViewById(R.id.txt_dashboard_fuel);
		txt_dashboard_ignition = (MyTextView) view.findViewById(R.id.txt_dashboard_ignition);
		lltOverspeedTripdet = (LinearLayout) view.findViewById(R.id.llt_overspeed_tripdet);
		txtTripsSpeedings = (MyTextView) view.findViewById(R.id.txt_trips_speedings);
		txt_trips_idle = (MyTextView) view.findViewById(R.id.txt_trips_idle);
		lltHardbrakeTripdet = (LinearLayout) view.findViewById(R.id.llt_hardbrake_tripdet);
		llt_idle_tripdet = (LinearLayout) view.findViewById(R.id.llt_idle_tripdet);
		txtTripsHardbrakes = (MyTextView) view.findViewById(R.id.txt_trips_hardbrakes);
		txt_dashboard_percentag = (MyTextView) view.findViewById(R.id.txt_dashboard_percentag);
		lltSuddenTripdet = (LinearLayout) view.findViewById(R.id.llt_sudden_tripdet);
		llt_milestones = (LinearLayout) view.findViewById(R.id.llt_milestones);
		llt_sos = (LinearLayout) view.findViewById(R.id.llt_sos);
		llt_highlight = (LinearLayout) view.findViewById(R.id.llt_highlight);
		llt_time = (LinearLayout) view.findViewById(R.id.llt_time);
		llt_distance = (LinearLayout) view.findViewById(R.id.llt_distance);
		lltMap = (RelativeLayout) view.findViewById(R.id.llt_map);
		lltMap1 = (RelativeLayout) view.findViewById(R.id.llt_map1);
		rlt_fuel = (RelativeLayout) view.findViewById(R.id.rlt_fuel);
		
		
		txtTripsSuddenaccel = (MyTextView) view.findViewById(R.id.txt_trips_suddenaccel);
		llt_btmleft_dashboard = (LinearLayout) view.findViewById(R.id.llt_btmleft_dashboard);
		llt_btmright_dashboard = (RelativeLayout) view.findViewById(R.id.llt_btmright_dashboard);
	
		view_div_dashboard=view.findViewById(R.id.view_div_dashboard);
		view_divbtm_dashboard=view.findViewById(R.id.view_divbtm_dashboard);

		llt_bottom = (LinearLayout) view.findViewById(R.id.llt_bottom);
		llt_sclprnt_dshbrd = (LinearLayout) view.findViewById(R.id.llt_sclprnt_dshbrd);
		flt_speed=(FrameLayout)view.findViewById(R.id.flt_speed);
		// The whole content area stays hidden until offlineDashSetValue has data to draw and makes
		// it visible.
		llt_sclprnt_dshbrd.setVisibility(View.INVISIBLE);

		txt_dashboard_speedunit = (MyTextView) view.findViewById(R.id.txt_dashboard_speedunit);
		txt_dashboard_distanceunit = (MyTextView) view.findViewById(R.id.txt_dashboard_distanceunit);
		txt_dashboard_time_value = (MyTextView) view.findViewById(R.id.txt_dashboard_time_value);

		tv_username = (TextView) view.findViewById(R.id.tv_username);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		speedometer = (Speedometer) view.findViewById(R.id.Speedometer);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_subscribe = (TextView) view.findViewById(R.id.tv_subscribe);
		whole = (RelativeLayout) view.findViewById(R.id.whole);
		img_profile = (CircularImageView) view.findViewById(R.id.img_profile);

		img1 = (ImageView) view.findViewById(R.id.img1);
		img2 = (ImageView) view.findViewById(R.id.img2);
		img3 = (ImageView) view.findViewById(R.id.img3);
		img4 = (ImageView) view.findViewById(R.id.img4);

		img_fuel1=(ImageView)view.findViewById(R.id.img_fuel1);
		img_fuel2=(ImageView)view.findViewById(R.id.img_fuel2);
		img_fuel3=(ImageView)view.findViewById(R.id.img_fuel3);
		img_fuel4=(ImageView)view.findViewById(R.id.img_fuel4);
		img_fuel5=(ImageView)view.findViewById(R.id.img_fuel5);
		img_fuel6=(ImageView)view.findViewById(R.id.img_fuel6);
		img_fuel7=(ImageView)view.findViewById(R.id.img_fuel7);
		img_fuel8=(ImageView)view.findViewById(R.id.img_fuel8);
		img_fuel9=(ImageView)view.findViewById(R.id.img_fuel9);
		img_fuel10=(ImageView)view.findViewById(R.id.img_fuel10);
		
		img_heartbeat=(ImageView)view.findViewById(R.id.img_heartbeat);
		mRipplePulseLayout=(RipplePulseLayout)view.findViewById(R.id.layout_ripplepulse);
		
		txt_header_historical=(MyTextView)view.findViewById(R.id.txt_header_historical);
		
		// llt_milestones is not registered here. It gets its own listener only after a successful
		// DashboardTask.
		txtDashboardValue.setOnClickListener(this);
		txt_dashboard_ignition.setOnClickListener(this);
		lltMap.setOnClickListener(this);
		lltMap1.setOnClickListener(this);
		flt_dashboard.setOnClickListener(this);
		txt_header_historical.setOnClickListener(this);
		llt_sos.setOnClickListener(this);
		llt_highlight.setOnClickListener(this);
		rlt_fuel.setOnClickListener(this);
		
		// Controls are re-enabled on each view creation. The not-connected branches in
		// offlineDashSetValue and GetLocationTask disable most of them again, but leave
		// llt_highlight enabled.
		flt_dashboard.setEnabled(true);
		txt_header_historical.setEnabled(true);
		llt_sos.setEnabled(true);
		llt_highlight.setEnabled(true);
		llt_milestones.setEnabled(true);
		txtDashboardValue.setEnabled(true);
		
		
	}

		@Override
		public void onDestroy() {
			super.onDestroy();

			// cancel(true) interrupts the task's thread. A cancelled AsyncTask calls onCancelled
			// in place of onPostExecute, so the progress HUD it showed is dismissed here instead.
			if (async_dashboard != null && async_dashboard.getStatus() == AsyncTask.Status.RUNNING) {
				async_dashboard.cancel(true);
			}
			// Removing the tick ends the polling loop, so no new GetLocationTask starts after
			// destruction.
			try {
				Timerhandler.removeCallbacks(updateTimer);
			} catch (Exception e) {
				Timerhandler.removeCallbacks(updateTimer);
			}
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}

		}

		@Override
		public void onPause() {
			// Polling stops whenever the fragment leaves the foreground. onResume posts the tick
			// again if the device is connected.
			super.onPause();

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

			try {
				Timerhandler.removeCallbacks(updateTimer);
			} catch (Exception e) {
				Timerhandler.removeCallbacks(updateTimer);
			}
		}

		@Override
		public void onStop() {
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

			// The pending tick is removed before super.onStop, so no refresh starts while the
			// fragment is stopped.
			try {
				Timerhandler.removeCallbacks(updateTimer);
			} catch (Exception e) {
				Timerhandler.removeCallbacks(updateTimer);
			}
			super.onStop();
		}


		/**
		 * Dialog id 0 builds an alert whose OK button finishes the host Activity. Any other id
		 * returns null, so a caller must check the result.
		 */
		private Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			switch (id) {
				case 0:
					AlertDialog.Builder builder;
					builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(R.string.settitle);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setMessage(R.string.setmessage);
					builder.setPositiveButton(getResources().getString(R.string.str_Ok_sm),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									getActivity().finish();
								}
							});
					dialog = builder.create();
					break;

				default:
					break;
			}
			return dialog;
		}

		/**
		 * Converts a decimal hour count into text. The whole part becomes hours and the fraction
		 * is converted to minutes, and the callers split the result on a separator into a number
		 * part and a unit part for two text views.
		 */
		public String calculateDuration(String HB_Timer) {
			String hoursStr, s;
			int hours, minutes;
			if (HB_Timer != null && HB_Timer.length() > 0) {
				// whole part of the value gives the hours, the fraction the minutes
				float totalsec = Float.parseFloat(HB_Timer);
				hours = (int) totalsec;
				// For example, "2.5" gives hours 2 and minutes (3600 × 2.5 − 2 × 3600) / 60 =
				// (9000 − 7200) / 60 = 30. For "0.75", hours is 0 and minutes is 2700 / 60 = 45.
				minutes = (int) ((3600.0F * totalsec - hours * 3600) / 60.0F);

				// At one hour or more, the hours-and-minutes form is built; the two branches
				// differ only in their closing literal. Under one hour, only minutes are shown.
				if (hours > 0) {
					String separator = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					if (hours == 1) {
						hoursStr = AmberUtils.mins_roundoff(hours) + separator
								+ AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					} else {

						hoursStr = AmberUtils.mins_roundoff(hours) + separator
								+ AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

					}
					s = hoursStr;
				} else {

					// Exactly one minute takes the first suffix literal. Every other value,
					// including 0, takes the second.
					if (minutes <= 1 && minutes != 0) {

						s = AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					} else {

						s = AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					}
				}
				return s;
			}
			return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
		}

		/**
		 * Parses one dashboard response into the fragment's fields and into SharedPreferences
		 * without touching any view, which is why DashboardTask can call it from doInBackground.
		 * The same path handles fresh responses and the copy replayed from OFFLINE_DASHBOARD.
		 */
		private void offlineDashboard(String jsondata) {

			// These local strings serve both as JSON keys in the lookups below and as keys of the
			// highlight row maps.
			String extra = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), status = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), value = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), name = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), key = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                    ""), additional = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), enable = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), reminderFlag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                    ""), timezone = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), result = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), ActualDetails = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                    "");

			// A JSONException stops parsing at the point where it happens. Fields assigned before
			// that point keep their new values and the rest keep whatever they held before.
			try {
				JSONArray amberArray = null;
				JSONObject mJsonobject = new JSONObject(jsondata);

				// The response counts as successful only when its status field equals result.
				// Otherwise only ErStatisCode and errorno are kept and the method returns;
				// DashboardTask.onPostExecute tests ErStatisCode to decide whether to show the
				// error.
				if (AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(result)) {
					Detailobj = AmberUtils.hasJsonForKey(mJsonobject, ActualDetails);
					// Without the details object nothing else is parsed, so every field keeps its
					// earlier value.
					if (Detailobj == null)
						return;
					Carname = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					ServerTz = AmberUtils.hasStringForKey(mJsonobject, timezone);


					String date = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					// Both the registration date and the trial end date are converted with the
					// server time zone read just above. registerDate is later passed to
					// DetailDashboard_Activity.
					registerDate = AmberUtils.getDate(ServerTz, date);

					Locationobj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

					ProfileImage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					Voltage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					TotalVoltage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


					String trialdate = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					TrialEndDate = AmberUtils.getDate(ServerTz, trialdate);

					GSMSignal = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					TotalGSMSignal = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					HeartBeatReceived = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					WeekObj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					servertime = AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					DeviceType = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					// Values that other screens read are written here in one commit, before the
					// highlight arrays are walked. These include fuel levels, engine images,
					// recovery and proximity settings, country and the night-time array.
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(AmberUtils.SOS_DEVICETYPE, DeviceType);
					// The current and total fuel values stored here are what onResume and
					// offlineDashSetValue read to draw the fuel gauge.
					editor.putString(AmberUtils.SP_FUEL_CURRENT,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SP_FUEL_TOTAL,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SERVERTIME,
							AmberUtils.hasStringForKey(mJsonobject, timezone));
					editor.putString(AmberUtils.SOS_EngineStartImage,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SOS_EngineStopImage,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SOS_TeleCutOffStatus,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					// JSON arrays are stored as their JSON text. Readers rebuild them with new
					// JSONArray, as the night-time check in offlineDashSetValue does with
					// SHRD_NightTIMEArray.
					editor.putString(AmberUtils.SOS_WarningOff,
							AmberUtils.hasArrayForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_WarningOn,
							AmberUtils.hasArrayForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_RecoveryProviderPhone,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_VehicleRecoveryStatus1,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_VehicleRecoveryStatusTxt1,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOSRecoveryStatus,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOSRecoveryStatusTxt,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.ProximityAlerts,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());

					editor.putString(AmberUtils.ProximityDistance,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.ReminderUpdateFlag,
							AmberUtils.hasStringForKey(Detailobj, reminderFlag).toString());
					editor.putString(AmberUtils.Country,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SHRD_NightTIMEArray,
							AmberUtils.hasArrayForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					// commit writes synchronously, so offlineDashSetValue and onResume, which run
					// later, read these new values.
					editor.commit();
                    // offlineDashSetValue checks ForceLogoutFlag and calls Logout when it holds a
                    // particular value. The milestone click reads ShieldSubscriptionsFlag and
                    // ShieldSubscriptionMessage.
                    ForceLogoutFlag = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString();
                    ShieldSubscriptionsFlag = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString();
                    ShieldSubscriptionMessage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString();
					amberArray = AmberUtils.hasArrayForKey(Detailobj, enable);
					EmergencyContactsObj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					AdditionalHighlights = AmberUtils.hasArrayForKey(Detailobj, additional);
				} else {
					ErStatisCode = AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					errorno = AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					return;
				}

				String label_click = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), labeltype = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

				HashMap<String, String> map = new HashMap<String, String>();

				// Each element of the array stored under enable becomes one row, tagged with
				// enable under label_click. A new map is created after every add, so the rows do
				// not share one map object.
				if (amberArray != null) {
					for (int i = 0; i < amberArray.length(); i++) {
						JSONObject explrObject = amberArray.getJSONObject(i);
						map.put(label_click, enable);
						map.put(labeltype, AmberUtils.hasStringForKey(explrObject, labeltype));
						map.put(ActualDetails, AmberUtils.hasStringForKey(explrObject, ActualDetails));
						amberlist.add(map);
						map = new HashMap<String, String>();
					}

				}

				boolean checkpay = false;
				String enabled = AmberUtils.hasStringForKey(Detailobj, reminderFlag).toString();

				if (enabled.equals(result))
					checkpay = true;

				// Each additional highlight becomes a row tagged with additional. The row holds
				// key, type, name, value, status, extra and two more fields, all copied from the
				// element.
				if (AdditionalHighlights != null) {
					HashMap<String, String> mapValue = new HashMap<String, String>();
					for (int i = 0; i < AdditionalHighlights.length(); i++) {
						mapValue = new HashMap<String, String>();
						JSONObject exp = AdditionalHighlights.getJSONObject(i);
						mapValue.put(label_click, additional);

						mapValue.put(key, AmberUtils.hasStringForKey(exp, key));
						mapValue.put(labeltype, AmberUtils.hasStringForKey(exp, labeltype));
						mapValue.put(name, AmberUtils.hasStringForKey(exp, name));
						mapValue.put(value, AmberUtils.hasStringForKey(exp, value));
						mapValue.put(status, AmberUtils.hasStringForKey(exp, status));
						mapValue.put(extra, AmberUtils.hasStringForKey(exp, extra));
						mapValue.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(exp, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						mapValue.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(exp, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

						amberlist.add(mapValue);
					}
				}
			} catch (JSONException e) {
			}


		}

	/**
	 * Draws the fields that offlineDashboard filled, so it must run after offlineDashboard and on
	 * the main thread. When starterease is false, it does nothing at all.
	 */
	private void  offlineDashSetValue(Boolean starterease){
		if(starterease){
			// The logout request is asynchronous, so the rest of the dashboard is still drawn
			// while it is in flight.
			if(ForceLogoutFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				try {
 					Logout();
				} catch (JSONException e) {}
			}
			// When either value equals the literal tested here, the battery label is hidden.
			// Otherwise Voltage is read as a level within TotalVoltage.
			if(Voltage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) || TotalVoltage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
				txt_dashboard_percentag.setVisibility(View.GONE);
			}else {


				// This is integer division: Voltage 3 with TotalVoltage 5 gives 300 / 5 = 60.
				int percent=Integer.parseInt(Voltage) * 100 /Integer.parseInt( TotalVoltage);
				txt_dashboard_percentag.setVisibility(View.VISIBLE);

				// Levels 0 to 5 each pick their own label and drawable. Any other level reuses the
				// level-5 label and battery6 drawable.
				if (Integer.parseInt(Voltage) == 0) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|\u007f"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery, 0);
				} else if (Integer.parseInt(Voltage) == 1) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|~"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery1, 0);

				} else if (Integer.parseInt(Voltage) == 2) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|}"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery2, 0);
				} else if (Integer.parseInt(Voltage) == 3) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w||"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery4, 0);
				} else if (Integer.parseInt(Voltage) == 4) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|s"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery5, 0);
				} else if (Integer.parseInt(Voltage) == 5) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|r"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery6, 0);
				} else {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|r"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery6, 0);
				}

			}
			// Same fuel rule as in onResume, applied to the values that offlineDashboard has just
			// committed.
			if(settings.getString(AmberUtils.SP_FUEL_CURRENT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) ||
					settings.getString(AmberUtils.SP_FUEL_TOTAL, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))
			{
				fuelshow(0);
			} else {
				int fuelPercent = AmberUtils.PercentageFuel(Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_CURRENT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))), Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_TOTAL, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))));
				fuelshow(fuelPercent);
			}
			// The signal strip shows only when both signal values differ from the literal tested
			// here.
			if (GSMSignal.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) || TotalGSMSignal.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
				txt_gsm.setVisibility(View.GONE);
				llt_gsm.setVisibility(View.GONE);
				img_heartbeat.setVisibility(View.GONE);
			} else {
				txt_gsm.setVisibility(View.VISIBLE);
				llt_gsm.setVisibility(View.VISIBLE);
				// A GSMSignal of n gives the first n of img1 to img4 the lit colour and the rest
				// the unlit colour. For 3, img1 to img3 are lit and img4 is not; a value outside 1
				// to 4 leaves all four unlit.
				if (Integer.parseInt(GSMSignal) == 1) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));

				} else if (Integer.parseInt(GSMSignal) == 2) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));

				} else if (Integer.parseInt(GSMSignal) == 3) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
				} else if (Integer.parseInt(GSMSignal) == 4) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));

				} else {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));

				}
			}
			// One heartbeat literal hides the icon, a second shows the ignition_stop drawable, and
			// any other value hides the icon.
			if (HeartBeatReceived.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				img_heartbeat.setVisibility(View.GONE);
				img_heartbeat.setBackgroundResource(R.drawable.ignition_on);
			} else if (HeartBeatReceived.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
				img_heartbeat.setBackgroundResource(R.drawable.ignition_stop);
			} else {
				img_heartbeat.setVisibility(View.GONE);
			}
			// The content area becomes visible only here, after the battery, fuel and signal
			// indicators have been set.
			llt_sclprnt_dshbrd.setVisibility(View.VISIBLE);

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), amberlist.toString() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + amberlist.size());

			// The coordinates are also committed to MAP_LATITUTE and MAP_LONGITUTE, so onResume
			// and its address lookup can use them later.
			if (Locationobj != null) {
				lat = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
				log = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.MAP_LATITUTE, lat);
				editor.putString(AmberUtils.MAP_LONGITUTE, log);
				editor.commit();
				Address = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f~"));
				IgnitionStatus = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}z"));
				ParkingFlag = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~r"));
				Speed = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"));
				LiveRunTime = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{"));
				LiveDistance = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}y"));
				LiveFuel = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}x"));
 				// The displayed location time comes from TripsUtils.dashtime, which combines the
 				// response's server time with the location's own timestamp.
 				locationtime = TripsUtils.dashtime(servertime, AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rur")));
				// The ignition label is shown only for the two device types tested here; every
				// other type gets the default value. A missing DeviceType would throw here,
				// because it is set only by offlineDashboard.
				if (DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu")) || DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtz"))) {
					txt_dashboard_ignition.setText(IgnitionStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")) ? getResources().getString(R.string.str_IGNITION_OFF) : getResources().getString(R.string.str_IGNITION_ON));
				} else {
					txt_dashboard_ignition.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
				// The route polyline is read only for the driving literal, compared without regard
				// to case, from a nested object. It is only used as an extra when a map view is
				// clicked.
				if (ParkingFlag.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
					poly = AmberUtils.hasStringForKey(AmberUtils.hasJsonForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007f{")), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy\u007f"));
				}
				// Same three-way split as in onResume. The parked state also sets the speed frame
				// to speed_round and labels the speed as the top speed.
				if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
					flt_speed.setBackgroundResource(R.drawable.speed_round);
					txt_speed.setText(getResources().getString(R.string.str_TOP_SPEED));
					txtDashboardValue.setText(getResources().getString(R.string.str_PARKED_AT2));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f{")));
					imgDashboardLogo.setImageResource(R.drawable.newdashboard_parking);
					txtDashboardHeaderTime.setText(getResources().getString(R.string.str_For_empty) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + locationtime);
					if(Address.length()>0) {
						txtDashboardAddress.setText(Address);
					}else{
						txtDashboardAddress.setText(AmberUtils.getMyLocationAddress(getActivity(), Double.parseDouble(lat), Double.parseDouble(log), settings));
					}

				} else if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
					// The driving state uses the live speed frame and label. The address falls
					// back to a coordinate lookup when empty, as in the parked branch.
					flt_speed.setBackgroundResource(R.drawable.speed_roundlive);
					txt_speed.setText(getResources().getString(R.string.str_Live_Speed2));
					txtDashboardValue.setText(getResources().getString(R.string.str_DRIVING_NEAR1));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fz")));
					imgDashboardLogo.setImageResource(R.drawable.newdashboard_driving);
					txtDashboardHeaderTime.setText(locationtime);
					if(Address.length()>0) {
						txtDashboardAddress.setText(Address);
					}else{
						txtDashboardAddress.setText(AmberUtils.getMyLocationAddress(getActivity(), Double.parseDouble(lat), Double.parseDouble(log), settings));
					}
 				} else {
					// Not connected: every control except llt_highlight is disabled and all the
					// indicators are hidden.
					flt_speed.setBackgroundResource(R.drawable.speed_round);
 					txtDashboardHeaderTime.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					lltMap.setEnabled(false);
					flt_dashboard.setEnabled(false);
					txt_header_historical.setEnabled(false);
					llt_sos.setEnabled(false);
					llt_highlight.setEnabled(true);
					llt_milestones.setEnabled(false);
					txtDashboardValue.setEnabled(false);
					txt_dashboard_percentag.setVisibility(View.GONE);
					txt_gsm.setVisibility(View.GONE);
					llt_gsm.setVisibility(View.GONE);
					img_heartbeat.setVisibility(View.GONE);
					lltMap1.setVisibility(View.GONE);
					txtDashboardValue.setText(getResources().getString(R.string.str_NOT_CONNECTED));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}\u007f")));
					imgDashboardLogo.setImageResource(R.drawable.newdashboard_disconnected);
					txtDashboardNotconnected.setVisibility(View.VISIBLE);
					// The server's subscription text is shown only when DashboardTask stored the
					// same SubscriptionFlag literal that sends it down its subscription branch.
					// Otherwise the waiting message is shown.
					if (SubscriptionFlag != null && SubscriptionFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
						txtDashboardNotconnected.setText(DashSubscriptionText);
					} else {
						txtDashboardNotconnected.setText(getResources().getString(R.string.str_We_are_still_waiting_for_live_data_from_your_car));
					}
				}
				// The fallback and the compared literal are the same, so a missing
				// SOS_TeleCutOffStatus also takes this branch. The alert label then overrides
				// whichever header was drawn above.
				if (settings.getString(AmberUtils.SOS_TeleCutOffStatus, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
 					txtDashboardValue.setText(getResources().getString(R.string.str_ALERT));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));
					txt_dashboard_ignition.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_ENGINE_IMMOBILIZED) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
 					txt_dashboard_ignition.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));

					// For one device type, a full-screen translucent dialog also appears. Its only
					// button dismisses it.
					if (DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu"))) {

 						final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
						dialog.setContentView(R.layout.dialog_alertdshboard);
						dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

						TextView txt_dialog_DismissBtn = (TextView) dialog.findViewById(R.id.txt_expense_save);

						txt_dialog_DismissBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
 								dialog.dismiss(); }
						});
 						dialog.show();

					}
				}
			}
			// Stored as JSON text, to be read back later from the same key.
			if (EmergencyContactsObj != null) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.EMERGENCYCONTACTS, EmergencyContactsObj.toString());
				editor.commit();
			}
			// Everything that follows needs the weekly statistics object. Without it, the speed,
			// time, distance, fuel and trip rows are left untouched.
			if (WeekObj != null) {
				try {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}~"));
					// The ripple runs or stops depending on a field of the first object in the
					// stored night-time array. An empty or unparsable array throws a
					// JSONException, which is caught, and the ripple is left as it was.
					if ((new JSONArray(settings.getString(AmberUtils.SHRD_NightTIMEArray, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))).getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy")))) {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}}"));
						mRipplePulseLayout.startRippleAnimation();
					} else {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}|"));
						mRipplePulseLayout.stopRippleAnimation();
					}
				} catch (JSONException e) {  }
				// zeroForEmptyValue is applied before display, so an empty weekly value does not
				// reach the text view unchanged.
				txtDashboardSpeed.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
				// The entry animation runs as a chain. flt_speed bounces; when it ends, the speed
				// counts up; when the count finishes, llt_time bounces in; and when that ends,
				// llt_distance slides in. Each later step is started from the previous step's end
				// callback.
				animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.dashboard_bounce);
				timeanimZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.dashboard_bounce);
				// llt_time and llt_distance are hidden at the start so that each can appear at its
				// own step of the chain.
				animZoomIn.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						llt_time.setVisibility(View.GONE);
						llt_distance.setVisibility(View.GONE);
					}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						// Counts i up by 1 and reposts itself every 20 ms until i reaches the
						// target. Going from 0 to a target of 60 takes 60 steps, about 1.2 s. The
						// exact value is then shown on the text and the needle, and llt_time
						// starts its bounce.
						Runnable r = new Runnable() {

							@Override
							public void run() {
								// While driving, the target is the live speed from Locationobj.
								// Otherwise it is the weekly value from WeekObj. Both are
								// truncated to int, so "59.7" stops the count at 59 before the
								// exact text is set.
								if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
									if (mStopHandler == false && i < (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"))))) {
										speedometer.onSpeedChanged(i);
										txt_speed_Value.setText(i + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
										mHandler.postDelayed(this, 20);
										i++;
									} else {
										mStopHandler = true;
										txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"))));
										speedometer.onSpeedChanged(Float.parseFloat(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu")))));
										llt_time.setVisibility(View.VISIBLE);
										llt_time.startAnimation(timeanimZoomIn);
 									}
								} else {
									AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f\u007fpz"), i + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									if (mStopHandler == false && i < (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))))) {
										speedometer.onSpeedChanged(i);
										txt_speed_Value.setText(i + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
										mHandler.postDelayed(this, 20);
										i++;
									} else {
										mStopHandler = true;
										txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
										speedometer.onSpeedChanged(Float.parseFloat(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f")))));
										llt_time.setVisibility(View.VISIBLE);
										llt_time.startAnimation(timeanimZoomIn);
 									}
								}
							}
						};
 						// The first step is posted only after the bounce ends, so the count never
 						// overlaps the zoom animation.
 						mHandler.post(r);
					}
				});
				// Starts the chain. The listeners set on animZoomIn and timeanimZoomIn above drive
				// every later step.
				flt_speed.startAnimation(animZoomIn);
				// When llt_time finishes, llt_distance slides in from 300 px to the right while
				// turning one full turn anticlockwise about its centre, with both motions lasting
				// 1.5 s. The AnimationSet(true) gives both motions one shared interpolator.
				timeanimZoomIn.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						llt_distance.setVisibility(View.VISIBLE);
						AnimationSet bar = new AnimationSet(true);
						final Animation translate = new TranslateAnimation(300, 0, 1, 1);
						translate.setDuration(1500);
						final Animation rotate = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotate.setDuration(1500);
						bar.addAnimation(rotate);
						bar.addAnimation(translate);
						llt_distance.startAnimation(bar);
					}
				});
				// While driving, the time, distance, fuel and trip rows use the live trip values
				// from Locationobj. Otherwise they use the weekly values from WeekObj.
				if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {

					// The split result fills two views: the number part goes to txtDashboardTime
					// and the unit part to txt_dashboard_time_value.
					if (calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{")))).contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}s"))) {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);
					} else {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);

					}
					// The stored currency code is appended to a fixed prefix and loaded as
					// properties text. The property read under a fixed key gives the text shown
					// before the fuel amount.
					Properties p = new Properties();
					try {
						p.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|") + settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
						txtDashboardFuel.setText(p.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.getSepareteNumbers(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}x"))));
					} catch (IOException e) {}
					txtDashboardDistance.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}y"))));
					txt_dashboard_distanceunit.setText(AmberUtils.getDistanceUnit(settings, AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}y")))).toUpperCase());
					txtStatsStrip.setText(getResources().getString(R.string.str_LIVE_TRIP_STATS));
					// A trip row is shown only when its value matches neither of the two literals
					// tested here, and showing any row sets flag_btm_right. One further literal
					// picks str_Hard_Brake_only over str_Hard_Brakes.
					if(!AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						lltHardbrakeTripdet.setVisibility(View.VISIBLE);
						if(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
 						 txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Hard_Brake_only));
 						}else{
						 txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Hard_Brakes));
						}
					}else{
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Hard_Brake_only));
					}
					// The speeding row has no else branch, so when its value matches one of the
					// literals, the row keeps whatever visibility and text it had before.
					if(!AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						lltOverspeedTripdet.setVisibility(View.VISIBLE);
						txtTripsSpeedings.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~{"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Speeding));
					}

					// Both tests read Locationobj.
					if(!AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						 llt_idle_tripdet.setVisibility(View.VISIBLE);
						// Idle time takes one of two unit suffixes: a single literal value picks
						// the first and every other value the second. The weekly branch below also
						// rounds the number.
						if(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
 						}else{
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
						}


					}else{
						// When idle time matches one of the literals, the row stays hidden and its
						// text gets the label with a fixed ending.
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~\u007f"));
					}

					// The sudden-acceleration row follows the same rule as the speeding row, and
					// likewise has no else branch.
					if(!AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						lltSuddenTripdet.setVisibility(View.VISIBLE);
						txtTripsSuddenaccel.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~~"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Sudden_Accels));
					}

				} else {

					// Weekly running time goes through calculateDuration in the same way as the
					// live running time above.
					if (calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}s"))) {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);
					} else {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);

					}
					Properties p = new Properties();
					try {
						p.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|") + settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
						// The fuel text is set only when the weekly fuel value is non-empty;
						// otherwise the earlier text stays.
						if (AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")).length() > 0) {
							txtDashboardFuel.setText(p.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.getSepareteNumbers(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));
						}
					} catch (IOException e) {}
					txtDashboardDistance.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
					txt_dashboard_distanceunit.setText(AmberUtils.getDistanceUnit(settings, AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty")))).toUpperCase());


					// When the start date converts to something other than the literal tested
					// here, the strip shows a start-to-end range. Otherwise it falls back to the
					// this-week label.
					if (!AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
						if (isAdded()) {
							txtStatsStrip.setText(getResources().getString(R.string.str_STATS_FOR) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
						} else {
							txtStatsStrip.setText(getResources().getString(R.string.str_STATS_FOR) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
						}
					} else {
						txtStatsStrip.setText(getResources().getString(R.string.str_STATS_FOR_THIS_WEEK1));
					}

					// Weekly hard-brake row, with the same literal tests and label choice as the
					// live one.
					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
						lltHardbrakeTripdet.setVisibility(View.VISIBLE);
						if(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
							txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Hard_Brake_only));
						}else{
							txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Hard_Brakes));
						}
					} else {
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Hard_Brake_only));
					}
					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
 						lltOverspeedTripdet.setVisibility(View.VISIBLE);
						txtTripsSpeedings.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Speeding));
					}


					// Weekly idle time is parsed as a double and rounded when shown. For example,
					// "12.6" becomes Math.round(12.6) = 13.
					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
 						llt_idle_tripdet.setVisibility(View.VISIBLE);
						if(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz") + AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
 						}else{
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz") + Math.round(Double.parseDouble(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")))) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
						}
					} else {
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~\u007f"));
					}
					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
 						lltSuddenTripdet.setVisibility(View.VISIBLE);
						txtTripsSuddenaccel.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Sudden_Accels));
					}
				}
 				// toUpperCase uses the default Locale, which setLocale* can change.
 				txt_dashboard_speedunit.setText(AmberUtils.getSpeedUnit(settings).toUpperCase(Locale.getDefault()));
				// flag_btm_left is set only when the weekly fuel value matches neither literal.
				if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_left = true;
 				}
				if (flag_btm_left || flag_btm_right) {
 					if(flag_btm_left){
 					}else{
						if(flag_btm_right){

						}
					}
				}
			}
		}
	}

	/**
	 * Draws a ten-bar fuel gauge from a percent: bar k (img_fuel1 to img_fuel10) takes filledColor
	 * when i ≥ 10k − 5, and emptyColor otherwise. For 50, bars 1 to 5 fill, since 5, 15, 25, 35
	 * and 45 are all ≤ 50, and bars 6 to 10 stay empty. For 100, every bar fills.
	 */
	private void fuelshow(int i) {
		String filledColor = StringDecoder.decode("}{w|z");
		String emptyColor = StringDecoder
				.decode("}{w|y");

		if (i >= 95) {
			img_fuel10.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel10.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 85) {
			img_fuel9.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel9.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 75) {
			img_fuel8.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel8.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 65) {
			img_fuel7.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel7.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 55) {
			img_fuel6.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel6.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 45) {
			img_fuel5.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel5.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 35) {
			img_fuel4.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel4.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 25) {
			img_fuel3.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel3.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 15) {
			img_fuel2.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel2.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 5) {
			img_fuel1.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel1.setBackgroundColor(Color.parseColor(emptyColor));
		}

		String lowFuelColor = StringDecoder.decode("}{w|x");

		// Low fuel levels recolor the lowest bars
		if (i >= 15 && i < 25) {
			// From 15 to 24 exactly bars 1 and 2 are filled, and both are recoloured. For 20,
			// img_fuel1 and img_fuel2 end up in lowFuelColor.
			img_fuel2.setBackgroundColor(Color.parseColor(lowFuelColor));
			img_fuel1.setBackgroundColor(Color.parseColor(lowFuelColor));
		}
		// From 5 to 14 only bar 1 is filled and it takes lowFuelColor. Below 5 no bar is filled
		// and nothing is recoloured.
		if (i >= 5 && i < 15) {
			img_fuel1.setBackgroundColor(Color.parseColor(lowFuelColor));
		}

	}

	/**
	 * The two historical entries open DetailDashboard_Activity with registerDate. The SOS tile,
	 * the ignition text and the status text open Activity_Emergency. Both map views open
	 * FullMapActivity with the current location fields.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.flt_dashboard:
			Intent intent = new Intent(getActivity(),
					DetailDashboard_Activity.class);
			intent.putExtra(
					StringDecoder.decode("}{wxz"),
					registerDate);
			// The slide-up transition bundle is passed only when AmberUtils.Check_OSVersion
			// returns true. Otherwise the Activity starts with the default transition.
			if (AmberUtils.Check_OSVersion()) {
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(
						getActivity(), R.anim.slide_in_up, R.anim.slide_out_up)
						.toBundle();
				getActivity().startActivity(intent, bndlanimation);
			} else {
				getActivity().startActivity(intent);
			}

			break;
		// Clicks from llt_sos are ignored while the not-connected branches keep it disabled.
		case R.id.llt_sos:
			Intent intent1 = new Intent(getActivity(),
					Activity_Emergency.class);
			startActivity(intent1);
			break;
		case R.id.rlt_fuel:
			Intent intent2 = new Intent(getActivity(), Activity_Fuel.class);
			startActivity(intent2);
			break;
		// The extras carry whatever the last parse or refresh left in the fields. poly is assigned
		// only in the driving branch of offlineDashSetValue, so it can be null or left over from
		// an earlier drive.
		case R.id.llt_map:
			Intent intentMap = new Intent(getActivity(), FullMapActivity.class);
			intentMap.putExtra(
					StringDecoder.decode("urqt"),
					ParkingFlag);
			intentMap.putExtra(
					StringDecoder.decode("urqu"), Speed);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007f~"),
					Address);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007fy"),
					lat);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007f\u007f"),
					poly);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007fx"),
					log);
			intentMap.putExtra(
					StringDecoder.decode("}{wx{"),
					locationtime);
			// FLAG_ACTIVITY_NEW_TASK is set even though the start comes from an Activity context.
			intentMap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intentMap);
			break;
		case R.id.llt_highlight:
			Intent intent3 = new Intent(getActivity(),
					Activity_Highlightsdetail.class);
			startActivity(intent3);
			break;
		case R.id.txt_dashboard_ignition:
			Intent intent4 = new Intent(getActivity(),
					Activity_Emergency.class);
			startActivity(intent4);
			break;
		case R.id.txt_dashboard_value:
			Intent intent5 = new Intent(getActivity(),
					Activity_Emergency.class);
			startActivity(intent5);
			break;
		case R.id.txt_header_historical:
			Intent intent6 = new Intent(getActivity(),
					DetailDashboard_Activity.class);
			intent6.putExtra(
					StringDecoder.decode("}{wxz"),
					registerDate);
			if (AmberUtils.Check_OSVersion()) {
				Bundle bndlanimation1 = ActivityOptions
						.makeCustomAnimation(getActivity(),
								R.anim.slide_in_up, R.anim.slide_out_up)
						.toBundle();
				getActivity().startActivity(intent6, bndlanimation1);
			} else {
				getActivity().startActivity(intent6);
			}
			break;
		case R.id.llt_map1:
			Intent intentMap1 = new Intent(getActivity(), FullMapActivity.class);
			intentMap1.putExtra(
					StringDecoder.decode("urqt"),
					ParkingFlag);
			intentMap1.putExtra(
					StringDecoder.decode("urqu"), Speed);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007f~"),
					Address);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007fy"),
					lat);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007f\u007f"),
					poly);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007fx"),
					log);
			intentMap1
					.putExtra(
							StringDecoder
									.decode("}{wx{"),
							locationtime);
			intentMap1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intentMap1);
			break;
		default:
			break;
		}
	}

	/***
	 * setLocaleSpanish() is used for to set the Locale according to selected Language.
	 * 
	 */

	@SuppressWarnings("deprecation")
	private void setLocaleSpanish() {
		// Changes the JVM default Locale and the base context's resource Configuration through the
		// deprecated updateConfiguration. Text that is already on screen keeps its old language
		// until it is loaded again.
		String lang = StringDecoder.decode("u|tt");
		Locale loc = new Locale(lang);
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getActivity()
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getActivity().getBaseContext().getResources()
								.getDisplayMetrics());

		LogStub.log(
				StringDecoder.decode("u|{}"), lang);

	}

	/***
	 * setLocaleEnglish() is used for to set the Locale according to selected
	 * Language.
	 * 
	 */

	@SuppressWarnings("deprecation")
	private void setLocaleEnglish() {
		// Same steps as setLocaleSpanish, with a different language literal and log tag.
		String lang = StringDecoder.decode("y|{u");
		Locale loc = new Locale(lang);
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getActivity()
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getActivity().getBaseContext().getResources()
								.getDisplayMetrics());

		LogStub.log(
				StringDecoder.decode("u|zu"), lang);

	}

	/***
	 * setLocaleRussian() is used for to set the Locale according to selected
	 * Language.
	 * 
	 */

	@SuppressWarnings("deprecation")
	private void setLocaleRussian() {
		// Same steps as setLocaleEnglish, with a different language literal.
		String lang = StringDecoder.decode("u|tu");
		Locale loc = new Locale(lang);
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getActivity()
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getActivity().getBaseContext().getResources()
								.getDisplayMetrics());
		LogStub.log(
				StringDecoder.decode("u|zu"), lang);

	}

	/**
	 * Shows an alert in the given Context with a single positive button that calls Logout. There
	 * is no negative button. An AlertDialog needs an Activity context, which is why RefreshKaTask
	 * receives getActivity() from onCreateView.
	 */
	public void logoutdialog(SharedPreferences settings, final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				R.style.AppCompatAlertDialogStyle);
		String affix = StringDecoder.decode("y{w");
		builder.setTitle(affix
				+ context.getResources().getString(R.string.str_Message)
				+ affix);
		builder.setMessage(affix
				+ context.getResources()
						.getString(R.string.str_logout_message) + affix);
		// Both the button text and the log messages come from fixed literals. A JSONException from
		// Logout is logged, not shown to the user.
		builder.setPositiveButton(
				StringDecoder.decode("{\u007fqt"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String tag = StringDecoder
								.decode("u|pt");
						try {
							AmberUtils.Logcats(
									tag,
									StringDecoder
											.decode("}{vur"));
							Logout();
						} catch (JSONException e) {
							AmberUtils.Logcats(
									tag,
									StringDecoder
											.decode("}{w|{"));
						}
					}
				});

		builder.show();
	}

	/**
	 * Posts the user token, auth token and push token to AmberUtils.LOGOUT without blocking. Only
	 * a success response whose status field matches expected clears the session. Any exception
	 * while building or sending the request is caught and discarded.
	 */
	private void Logout() throws JSONException {
		String fallback = StringDecoder.decode("}z{");
		try {
			ArrayList<String> keysList = new ArrayList<String>();
			ArrayList<String> valuesList = new ArrayList<String>();
			/******* Add the Key values *********/
			keysList.add(StringDecoder.decode("u|s\u007f"));
			valuesList
					.add(settings.getString(AmberUtils.USERTOKEN, fallback));
			keysList.add(StringDecoder.decode("u|sx"));
			valuesList.add(settings.getString(AmberUtils.AMBERAUTHTOKEN,
					fallback));
			keysList.add(StringDecoder.decode("u|sy"));
			valuesList.add(settings.getString(AmberUtils.PushToken, fallback));

			// The request runs on the AsyncHttpClient helper, so Logout returns at once. The
			// result arrives in the handler callbacks below.
			PostDataHelperWithAsyncHttpClient postHelper = new PostDataHelperWithAsyncHttpClient();
			postHelper.post(keysList, valuesList, getActivity()
					.getApplicationContext(), AmberUtils.LOGOUT,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(final int statusCode,
								final Header[] headers, final byte[] Response) {
							String resetValue = StringDecoder
									.decode("}z{");
							String responseStr = new String(Response);

							String tag = StringDecoder
									.decode("u|ux");
							AmberUtils.Logcats(
									tag,
									StringDecoder
											.decode("u|u\u007f")
											+ responseStr);
							try {
								JSONObject obj = new JSONObject(responseStr);
								String response = AmberUtils.hasStringForKey(
										obj,
										StringDecoder
												.decode("~|q{"));
								String expected = StringDecoder
										.decode("u|ru");
								// On a match, every session and car key in the list below is
								// reset, then notifications are cancelled and the app restarts at
								// NewWalkActivity.
								if (response.equals(expected)) {

									// Clear all stored session and car data
									SharedPreferences.Editor editor = settings
											.edit();
									editor.putString(AmberUtils.USERTOKEN, resetValue);
									editor.putString(AmberUtils.STEPCOUNT, resetValue);
									editor.putString(AmberUtils.USERNAME, resetValue);
									editor.putString(AmberUtils.CARNAME, resetValue);
									editor.putString(
											AmberUtils.AMBERAUTHTOKEN, resetValue);
									editor.putString(AmberUtils.DISTANCEUNIT,
											resetValue);
									editor.putString(AmberUtils.CURRENCYCODE,
											resetValue);
									editor.putString(AmberUtils.VINNUMBER, resetValue);
									editor.putString(AmberUtils.LOGINFLAG, resetValue);
									editor.putString(AmberUtils.PushToken, resetValue);
									editor.putString(AmberUtils.SP_CAR_NAME,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_IMAGE,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_BRAND,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_MODEL,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_FUELTYPE, resetValue);
									editor.putString(AmberUtils.SP_CAR_YEAR,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_VINNO,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_PLATENO,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_TRIM,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_BRANDIMAGE, resetValue);
									editor.putString(
											AmberUtils.SP_CAR_FUELLOGAMOUNT,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_FUELLOGDATE, resetValue);
									editor.putString(
											AmberUtils.SP_CAR_REPAIRLOGAMOUNT,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_REPAIRLOGDATE,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_MAKEID,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_MODELID, resetValue);
									// Resetting AU_KE sends the next onCreateView through
									// RefreshKaTask again before any dashboard fetch.
									editor.putString(AmberUtils.AU_KE, resetValue);
									editor.commit();

									// The notification cancel is skipped when the fragment is
									// detached.
									if (getActivity() != null) {
										NotificationManager nMgr = (NotificationManager) getActivity()
												.getSystemService(
														StringDecoder
																.decode("u|tx"));
										nMgr.cancelAll();
									}
									Intent intent12 = new Intent(getActivity(),
											NewWalkActivity.class);
									// CLEAR_TASK together with NEW_TASK removes the existing back
									// stack, so Back from NewWalkActivity cannot return to the
									// dashboard.
									intent12.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
											| Intent.FLAG_ACTIVITY_NEW_TASK);

									startActivity(intent12);
									getActivity().finish();

								} else {
									// Any other status shows a short toast, and the stored session
									// stays as it was.
									Toast.makeText(
											getActivity()
													.getApplicationContext(),
											getResources()
													.getString(
															R.string.tst_Logout_error),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
							}

						}

						// onFailure has an empty body, so a request that fails produces no visible
						// response.
						@Override
						public void onFailure(final int statusCode,
								final Header[] headers,
								final byte[] errorResponse,
								final Throwable e) {

						}
					});

		} catch (Exception e) {
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Deliberately does not call super, so no state is saved.
	}

	/**
	 * Renews the value stored under AU_KE. It posts the user token, the stored password and the
	 * language to REFRESHKA. On the main thread it then either asks the user to log out or stores
	 * the new value and starts DashboardTask.
	 */
	public class RefreshKaTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * response is written in doInBackground. AsyncTask makes values written there visible to
		 * onPostExecute.
		 */
		String response;
		Context context;

		public RefreshKaTask(Context context) {
			this.context = context;

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {

			ArrayList<String> keysList = new ArrayList<String>();
			ArrayList<String> valuesList = new ArrayList<String>();
			/******* Add the Key values *********/
			keysList.add(StringDecoder.decode("u|s\u007f"));
			valuesList.add(UserToken);
			keysList.add(StringDecoder.decode("usr|"));
			valuesList.add(settings.getString(AmberUtils.GOTPASSWORD,
					StringDecoder.decode("}z{")));
			keysList.add(StringDecoder.decode("u|sz"));
			valuesList.add(Language);
			PostDataHelper postData = new PostDataHelper(keysList, valuesList,
					context.getApplicationContext());
			// A blocking network call, which is allowed here because doInBackground runs off the
			// main thread.
			response = postData.postData(AmberUtils.REFRESHKA.trim());

			try {

				if (response != null) {
					AmberUtils.Logcats(
							StringDecoder.decode("\u007fst"),
							response);
					JSONObject obj = new JSONObject(response);
					String value = AmberUtils.hasStringForKey(obj,
							StringDecoder.decode("~|q{"));

					// The status is compared without regard to case. ForceLogoutFlag and
					// str_au_kay are read only on a match, so after a failed request both keep the
					// values they held before.
					if (value
							.equalsIgnoreCase(StringDecoder
									.decode("u|ru"))) {
						ForceLogoutFlag = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder
												.decode("usr}"));
						str_au_kay = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder
												.decode("usr~"));

					}
				}
			} catch (Exception e) {
				LogStub.log(
						StringDecoder.decode("zrs~"),
						StringDecoder.decode("u|z}")
								+ e.toString());
			}

			// doInBackground returns true on every path, so onPostExecute always takes its first
			// branch.
			return true;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			String tag = StringDecoder.decode("u|pt");
			if (result) {
				AmberUtils
						.Logcats(
								tag,
								StringDecoder.decode("}{v{}")
										+ ForceLogoutFlag);
				// A particular ForceLogoutFlag value shows the logout dialog, and no dashboard is
				// then loaded.
				if (ForceLogoutFlag
						.equals(StringDecoder.decode("u|ru"))) {
					AmberUtils.Logcats(tag,
							StringDecoder.decode("}{v{|"));
					logoutdialog(settings, context);
				} else {
					AmberUtils.Logcats(tag,
							StringDecoder.decode("}{v{s"));
					SharedPreferences.Editor editor = settings.edit();
					// The value is committed before DashboardTask starts. The next onCreateView
					// then finds AU_KE set and goes straight to DashboardTask.
					editor.putString(AmberUtils.AU_KE, str_au_kay);
					editor.commit();
					// DashboardTask receives the application context for its network helper. Its
					// onPreExecute still calls getActivity for the progress HUD.
					async_dashboard = new DashboardTask(getActivity()
							.getApplicationContext())
							.execute(StringDecoder
									.decode("}z{"));
				}

			} else {
				AmberUtils.Logcats(tag,
						StringDecoder.decode("}{v{r"));
			}
		}
	}

	/**
	 * Posts the access token, VIN, user token and language to LANGUAGE_NEW and only logs the
	 * response. doInBackground returns false and onPostExecute is empty, so the task changes
	 * nothing on screen.
	 */
	public class LanguageTask extends AsyncTask<String, Void, Boolean> {
		String response;
		Context context;
		public LanguageTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {


		}

		@Override
		protected Boolean doInBackground(String... urls) {
			ArrayList<String> titleList = new ArrayList<>();		
			ArrayList<String> valueList = new ArrayList<>();

			titleList.add(StringDecoder.decode("u|sx"));
			valueList.add(AccessToken);

			titleList.add(StringDecoder.decode("u|{{"));
			valueList.add(VinNumber);

			titleList.add(StringDecoder.decode("u|s\u007F"));
			valueList.add(UserToken);

			titleList.add(StringDecoder.decode("u|sz"));
			valueList.add(Language);

			//POST DATA
			PostDataHelper pd = new PostDataHelper(titleList, valueList, getActivity().getApplicationContext());
			// The URL is trimmed before posting, as in the other tasks.
			response = pd.postData(AmberUtils.LANGUAGE_NEW.trim());

			try{
				if (response != null) {
					AmberUtils.Logcats(StringDecoder.decode("\u007Fst"), response);
				}
			} catch (Exception e) {
				String body = StringDecoder.decode("u|z}")+ e.toString();
				LogStub.logDebug(StringDecoder.decode("zrs~"),body);
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean isGPSAccurateEnough) {
			

		}

	}
	
	/**
	 * Downloads the image whose URL sits in Detailobj and passes the Bitmap to
	 * AmberUtils.storeBitMapInSharedPreferences. onPostExecute then records the same URL under
	 * DEVICELOADINGIMAGE.
	 */
	public class LoadImageFromURL extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap myFileUrl = null;
			try {
				// Detailobj is read here on the background thread. It must already be filled by
				// offlineDashboard before the task starts, as it is in
				// DashboardTask.onPostExecute.
				URL url = new URL(AmberUtils.hasStringForKey(Detailobj, StringDecoder.decode("}{sz|")));
				InputStream in = url.openConnection().getInputStream();
				// The finally block closes the stream even when decodeStream throws.
				try {
					myFileUrl = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				System.out.println(e);
			} catch (OutOfMemoryError e) {

			}
			// After an IOException or OutOfMemoryError, myFileUrl is still null when it reaches
			// storeBitMapInSharedPreferences.
			AmberUtils.storeBitMapInSharedPreferences(myFileUrl, settings);
			return myFileUrl;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// The URL is recorded in onPostExecute whether or not the download produced a Bitmap.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(AmberUtils.DEVICELOADINGIMAGE, AmberUtils.hasStringForKey(Detailobj, StringDecoder.decode("}{sz|")));
			editor.commit();
		}


	}

	/**
	 * Performs one live-location refresh in the polling loop. It clears the MAP_ keys, posts the
	 * credentials to LOCATION, and copies the response's info object into its own fields and the
	 * fragment's shared ones. On the main thread it then stores and draws the result and schedules
	 * the next tick.
	 */
	public class GetLocationTask extends AsyncTask<String, Void, Boolean> {
		double latitude;
		double longitude;
		String LiveSB;
		Context applicationContext;
		String LiveHA;
		String LiveSpeeding;
		String UniqueId;
		/**
		 * This Speed hides the fragment's Speed field. The map click extras therefore keep the
		 * value from the last full dashboard parse, not from this refresh.
		 */
		String Speed;
		String LiveIdleTime;

		String time;
		String flag;
		String address;

		public GetLocationTask(Context appContext) {
			applicationContext = appContext;
			
		}                                                                                   

		@Override
		protected void onPreExecute() {
			// Clearing mStopHandler lets the speedometer stepping Runnable in onPostExecute run
			// again.
			mStopHandler=false;
			if (Timerhandler != null) {
				// The pending tick is removed so no second refresh starts while this one is in
				// flight. onPostExecute posts the next tick.
				Timerhandler.removeCallbacks(updateTimer);
			}
			// Once the MAP_ keys are cleared here, only a completed refresh leaves location data
			// in them, because onPostExecute writes them back. An onResume during the request
			// reads the cleared keys.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(AmberUtils.MAP_LATITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_LONGITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_ADDRESS,StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_TIME, StringDecoder.decode("}z{"));					
			editor.putString(AmberUtils.MAP_FLAG,StringDecoder.decode("}z{"));
			editor.commit();
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			  String livemsg = StringDecoder.decode("u|ru");
			try {
				ArrayList<String> titleList = new ArrayList<>();		
				ArrayList<String> valueList = new ArrayList<>();

				titleList.add(StringDecoder.decode("u|sx"));
				valueList.add(AccessToken);

				titleList.add(StringDecoder.decode("u|{{"));
				valueList.add(VinNumber);

				titleList.add(StringDecoder.decode("u|s\u007F"));
				valueList.add(UserToken);

				titleList.add(StringDecoder.decode("}{vtx"));
				// When no GEOLOCATION preference is stored, livemsg is sent in its place.
				valueList.add(settings.getString(AmberUtils.GEOLOCATION, livemsg));

				titleList.add(StringDecoder.decode("u|sz"));
				valueList.add(settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("}z{")));

				//POST DATA
				PostDataHelper pd = new PostDataHelper(titleList, valueList, applicationContext);
				// This blocks on the network in the background. A null response skips parsing and
				// the task returns false.
				String response = pd.postData(AmberUtils.LOCATION.trim());

				//CHECKING STATUS FROM WEBSERVICE
					AmberUtils.Logcats(StringDecoder.decode("\u007Fst"), response);
			
				// The task succeeds only when the status matches livemsg and the info object
				// exists. A latitude or longitude that Double.parseDouble rejects throws into the
				// catch, and the task returns false.
				if (response != null) {
					JSONObject jsonObj = new JSONObject(response);
					String status = AmberUtils.hasStringForKey(jsonObj, StringDecoder.decode("~|q{"));

					if (status.equalsIgnoreCase(livemsg)) {
						JSONObject InfoObj = AmberUtils.hasJsonForKey(jsonObj, StringDecoder.decode("}{s}|"));
						
						// IgnitionStatus, LiveDistance, LiveRunTime and LiveFuel are fragment
						// fields, so this refresh overwrites the values that offlineDashboard set.
						if(InfoObj!=null){
						
							latitude = Double.parseDouble(AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{sx{")));
							longitude = Double.parseDouble(AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{sxz")));
							UniqueId = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{wz}"));
							flag = AmberUtils.hasStringForKey(InfoObj,StringDecoder.decode("}{v~r"))	;
							Speed = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("urqu"));
							LiveHA = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}r"));	
							LiveSB = AmberUtils.hasStringForKey(InfoObj,StringDecoder.decode("}{w~~")	);
							IgnitionStatus = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}z"));
							LiveSpeeding = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w~{"));
							LiveIdleTime = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w~z"));		
							LiveDistance = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}y"));		
							LiveRunTime = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}{"));
							LiveFuel = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}x"));
							address = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{r\u007F~"));
							// time is built by TripsUtils.dashtime from the response's server time
							// and the info object's own timestamp, as offlineDashboard does for
							// locationtime.
							time = TripsUtils.dashtime(AmberUtils.hasStringForKey(jsonObj, StringDecoder.decode("urq\u007F")), AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{rur")));
							return true;
						}
					}
				}

			
			} catch (Exception e) {

			}
		
			return false;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Boolean result) {
			// On failure, the next attempt is scheduled 10 s later, unless the fragment is
			// detached, in which case polling ends.
			if (!result && getActivity() != null) {
				Timerhandler.removeCallbacks(updateTimer);
				Timerhandler.postDelayed(updateTimer, 10000);
			}
			// On success, the next tick is scheduled before drawing, so an exception while drawing
			// does not stop the loop.
			if (result && getActivity() != null) {
				
				if(Timerhandler!= null){
					Timerhandler.removeCallbacks(updateTimer);
				}
				Timerhandler.postDelayed(updateTimer, 10000);
				SharedPreferences.Editor edit = settings.edit();
				// The doubles are stored as strings by concatenation, so 51.5 is stored as "51.5"
				// followed by the literal.
				edit.putString(AmberUtils.MAP_LATITUTE,
						latitude + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				edit.putString(AmberUtils.MAP_LONGITUTE,
						longitude + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				edit.putString(AmberUtils.MAP_ADDRESS, address);
				edit.putString(AmberUtils.MAP_TIME, time);
				edit.putString(AmberUtils.MAP_UNIQUE, UniqueId);
				edit.putString(AmberUtils.MAP_FLAG, flag);
				edit.commit();
				// DeviceType is checked for null because only offlineDashboard sets it, and a
				// refresh can finish before any dashboard has been parsed.
				if (DeviceType != null&&(DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("urtu"))||DeviceType.equals
						(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtz")))) {
					txt_dashboard_ignition.setText(IgnitionStatus
							.equals(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}~u")) ? getResources().getString(R.string.str_IGNITION_OFF):getResources().getString(R.string.str_IGNITION_ON));	
				} else {
					txt_dashboard_ignition.setText(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
				// The driving flag draws the live trip values from this refresh. Any other flag
				// redraws the weekly values from WeekObj.
				if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
					if(calculateDuration(AmberUtils.zeroForEmptyValue(LiveRunTime)).contains(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{w}s")))
					{
						String daysarray[] = calculateDuration(
								AmberUtils.zeroForEmptyValue(LiveRunTime)).split(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(daysarray[0]);
						txt_dashboard_time_value.setText(daysarray[1]);
					}
					else
					{
						
						String  daysarray[] = calculateDuration(
								AmberUtils.zeroForEmptyValue(LiveRunTime)).split(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(daysarray[0]);
						txt_dashboard_time_value.setText(daysarray[1]);
					}
				
				

					// Same currency prefix handling as in offlineDashSetValue, with the live fuel
					// value.
					Properties prop = new Properties();
					try {
						prop.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.
								matp7ou2sv57d8bri1nhpvdmls("}{w|") + 
								settings.getString(AmberUtils.CURRENCYCODE,kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
						txtDashboardFuel
						.setText(prop.getProperty(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
								+ kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ AmberUtils.getSepareteNumbers(LiveFuel));

					} catch (IOException e) {
					}
					
				// The distance unit is chosen by AmberUtils.getDistanceUnit from the settings and
				// the distance value itself.
				txtDashboardDistance.setText(AmberUtils
						.zeroForEmptyValue( LiveDistance));
				txt_dashboard_distanceunit
				.setText(AmberUtils
						.getDistanceUnit(
								settings,
								AmberUtils.zeroForEmptyValue(LiveDistance))
								.toUpperCase());
			
				txtStatsStrip.setText(getResources().getString(
						R.string.str_LIVE_TRIP_STATS));
				// The live trip rows follow the same rules as offlineDashSetValue: a row shows
				// only when its value matches neither literal, and showing one sets
				// flag_btm_right.
				if ((!LiveHA
						.equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveHA
								.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))) {
					flag_btm_right = true;
					lltHardbrakeTripdet.setVisibility(View.VISIBLE);
					if(LiveHA.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txtTripsHardbrakes
						.setText(LiveHA
								+ kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ getResources().getString(
										R.string.str_Hard_Brake_only));
					else
						txtTripsHardbrakes
						.setText(LiveHA
								+ kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ getResources().getString(
										R.string.str_Hard_Brakes));
				} else {

					txtTripsHardbrakes
					.setText(LiveHA
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Hard_Brake_only));
				}
				if ((!LiveSpeeding.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveSpeeding.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))) {
					flag_btm_right = true;
					lltOverspeedTripdet.setVisibility(View.VISIBLE);
					
					txtTripsSpeedings.setText(LiveSpeeding
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(R.string.str_Speeding));
				}
				if ((!LiveIdleTime.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveIdleTime.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))) {
					flag_btm_right = true;
					llt_idle_tripdet.setVisibility(View.VISIBLE);
					if(LiveIdleTime.equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ LiveIdleTime+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
					else
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ LiveIdleTime+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
					
				}
				if ((!LiveSB
						.equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveSB
										.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))
										) {
					flag_btm_right = true;
					lltSuddenTripdet.setVisibility(View.VISIBLE);
					txtTripsSuddenaccel.setText(LiveSB
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources()
									.getString(R.string.str_Sudden_Accels));
				}
			} else {
				
				// Weekly branch: it repeats the time, distance, fuel, date-strip and trip-row
				// drawing from offlineDashSetValue using WeekObj. Unlike that version, it sets the
				// fuel text without checking for an empty value.
				if(calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).contains
						(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}s")))
				{
					String daysarray[] = calculateDuration(
							AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w"));
					txtDashboardTime.setText(daysarray[0]);
					txt_dashboard_time_value.setText(daysarray[1]);
				}
				else
				{
					
					String daysarray[] = calculateDuration(
							AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w"));
					txtDashboardTime.setText(daysarray[0]);
					txt_dashboard_time_value.setText(daysarray[1]);
				}
	
				
				txtDashboardDistance.setText(AmberUtils
						.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
				
				txt_dashboard_distanceunit
				.setText(AmberUtils
						.getDistanceUnit(
								settings,
								AmberUtils
										.zeroForEmptyValue(AmberUtils
												.hasStringForKey(
														WeekObj,
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{rty"))))
																.toUpperCase());


				Properties prop = new Properties();
				
				try {
			
					prop.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.
							matp7ou2sv57d8bri1nhpvdmls("}{w|") + 
							settings.getString(AmberUtils.CURRENCYCODE,kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
					
					txtDashboardFuel
					.setText(prop.getProperty(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils
									.getSepareteNumbers(AmberUtils
											.hasStringForKey(
													WeekObj,
													kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));

				} catch (IOException e) {
				}
			

				// Same start-to-end date strip rule as in offlineDashSetValue.
				if (!AmberUtils
						.convertion_statsdate(
								AmberUtils.hasStringForKey(WeekObj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))).equals
								(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
					if (isAdded()) {
						txtStatsStrip
								.setText(getResources().getString(
										R.string.str_STATS_FOR)
										+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ AmberUtils.convertion_statsdate(AmberUtils
												.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}")))
										+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
					} else {
						txtStatsStrip.setText(getResources().getString(
								R.string.str_STATS_FOR) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ AmberUtils.convertion_statsdate(AmberUtils
										.hasStringForKey(WeekObj, 
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}")))
										+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj,
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
					}
					
				} else {
					txtStatsStrip.setText(getResources().getString(
							R.string.str_STATS_FOR_THIS_WEEK1));
				
				}
				if (! AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					lltHardbrakeTripdet.setVisibility(View.VISIBLE);
					if( AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))+ kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ getResources().getString(R.string.str_Hard_Brake_only));
					
					else	
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))+ kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ getResources().getString(R.string.str_Hard_Brakes));
				} else {
					
					txtTripsHardbrakes
					.setText(AmberUtils.hasStringForKey(WeekObj,
							kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Hard_Brake_only));
				}
				if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals
								(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					lltOverspeedTripdet.setVisibility(View.VISIBLE);
					txtTripsSpeedings
					.setText(AmberUtils.hasStringForKey(WeekObj,
							kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Speeding));
				}
				if (! AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					llt_idle_tripdet.setVisibility(View.VISIBLE);
					if(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{w~s"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
					else
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ ( Math.round(Double.parseDouble( 
								(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{w~s"))))))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
					
				}
				else
					txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~\177"));
				if (!AmberUtils.hasStringForKey(WeekObj, 
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals
						(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj, 
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					lltSuddenTripdet.setVisibility(View.VISIBLE);
					txtTripsSuddenaccel
					.setText(AmberUtils.hasStringForKey(WeekObj, 
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Sudden_Accels));
				}
			}
			// Parked: the header gets the parked state, and the speed shows the weekly value
			// immediately, with no stepping animation.
			if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				flt_speed.setBackgroundResource(R.drawable.speed_round);
				txt_speed
						.setText(getResources().getString(R.string.str_TOP_SPEED));
				txtDashboardValue.setText(getResources()
						.getString(R.string.str_PARKED_AT2));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\177{")));
				imgDashboardLogo
						.setImageResource(R.drawable.newdashboard_parking);
				txtDashboardHeaderTime.setText(getResources().getString(
						R.string.str_For_empty)
						+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + time);

				// zeroForEmptyValue keeps Float.parseFloat from receiving an empty weekly speed.
				txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(AmberUtils
						.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\177"))));
				speedometer.onSpeedChanged(Float.parseFloat(AmberUtils
						.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\177")))));
			}

			else if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
				// Driving: the live frame and label are set, the address is redrawn, and the
				// needle steps from its current value to the live speed.
				flt_speed.setBackgroundResource(R.drawable.speed_roundlive);
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~vx"), i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				txt_speed.setText(getResources().getString(
						R.string.str_Live_Speed2));
				try {
					// Tests the address from this refresh. An exception from the
					// fallback lookup is swallowed and leaves the previous address text on screen.
					if (address.length() > 0) {
						txtDashboardAddress.setText(address);
					} else {
						txtDashboardAddress
								.setText(AmberUtils.getMyLocationAddress(
										getActivity(), latitude, longitude,
										settings));
					}

				} catch (Exception e) {
					
					
				}
				txtDashboardValue.setText(getResources().getString(
						R.string.str_DRIVING_NEAR1));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\177z")));
				imgDashboardLogo
						.setImageResource(R.drawable.newdashboard_driving);
				txtDashboardHeaderTime.setText(time);

				// Steps the speedometer one unit at a time towards the live speed.
				final Runnable r = new Runnable() {
					public void run() {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\177\177pz"), i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						// i keeps its value from the last animation. Below the target it counts up
						// and above the target it counts down, one unit every 20 ms. Going from 40
						// to a speed of 25 takes 15 steps, about 0.3 s. At equality, or once
						// mStopHandler is set, the exact speed text and needle value are shown.
						if (!mStopHandler && i < (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(Speed))) {
							speedometer.onSpeedChanged(i);
							txt_speed_Value.setText(i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
							mHandler.postDelayed(this, 20);
							i = i + 1;
						} else if (!mStopHandler && i > (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(Speed))){
													
							speedometer.onSpeedChanged(i);
							txt_speed_Value.setText(i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
							mHandler.postDelayed(this, 20);
							i = i - 1;
						
						} else {
							
							txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(Speed));
							mStopHandler = true;
							speedometer.onSpeedChanged(Float.parseFloat(AmberUtils.zeroForEmptyValue(Speed)));
							// Only llt_time is made visible here. This path does not start the
							// bounce or distance animations.
							llt_time.setVisibility(View.VISIBLE);
						}

					}
				};
				mHandler.post(r);

			} else {
				// Not connected: controls are disabled and indicators hidden, in the same way as
				// the matching branch of offlineDashSetValue.
				txtDashboardHeaderTime.setText(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				lltMap.setEnabled(false);
				flt_dashboard.setEnabled(false);
				txt_header_historical.setEnabled(false);
				llt_sos.setEnabled(false);
				llt_highlight.setEnabled(true);
				llt_milestones.setEnabled(false);
				txtDashboardValue.setEnabled(false);
				txt_dashboard_percentag.setVisibility(View.GONE);
				txt_gsm.setVisibility(View.GONE);
				llt_gsm.setVisibility(View.GONE);
				img_heartbeat.setVisibility(View.GONE);
				lltMap1.setVisibility(View.GONE);
				txtDashboardValue.setText(getResources().getString(
						R.string.str_NOT_CONNECTED));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}\177")));
				imgDashboardLogo
						.setImageResource(R.drawable.newdashboard_disconnected);
				txtDashboardNotconnected.setVisibility(View.VISIBLE);
				
				// A null SubscriptionFlag shows the waiting message.
				if (SubscriptionFlag != null && SubscriptionFlag.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
				{
					txtDashboardNotconnected
					.setText(DashSubscriptionText);
				}
				else
				{
					txtDashboardNotconnected
					.setText(getResources()
							.getString(
									R.string.str_We_are_still_waiting_for_live_data_from_your_car));
				}
				
			}
			// Same alert rule as in offlineDashSetValue. A missing SOS_TeleCutOffStatus also
			// matches, because the fallback equals the compared literal.
			if(settings.getString(AmberUtils.SOS_TeleCutOffStatus,kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("uswy")).equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uswy"))){
		
				txtDashboardValue.setText(getResources().getString(
						R.string.str_ALERT));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));
				txt_dashboard_ignition
				.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_ENGINE_IMMOBILIZED)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
				txt_dashboard_ignition.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));
				// The status text and the ignition text accept clicks, which open
				// Activity_Emergency, only while the alert state is shown.
				txtDashboardValue.setClickable(true);
				txt_dashboard_ignition.setClickable(true);
				
			}
			else {
				// Outside the alert state, setClickable(false) turns off click handling for both
				// views even though their listeners stay registered.
				txtDashboardValue.setClickable(false);
				txt_dashboard_ignition.setClickable(false);
				txt_dashboard_ignition.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u~")));
			}
		}
		}

	
	}

	/**
	 * Loads the full dashboard. It resets the MAP_ keys, shows a blocking HUD, posts the
	 * credentials to DASHBOARD_NEW and parses the response through offlineDashboard. On the main
	 * thread it then either draws and stores the result or shows the subscription overlay.
	 */
	public class DashboardTask extends AsyncTask<String, Void, Boolean> {

		Context context;
		String response;
		String HelpLink;
		String SubscriptionLink;
		String SubscriptionText;

		public DashboardTask(Context context) {
			this.context = context;
			// The constructor runs on the caller's thread, which for every call in this class is
			// the main thread. The MAP_ keys are therefore reset before the task is even executed.
			final SharedPreferences.Editor editor = settings.edit();
			editor.putString(AmberUtils.MAP_LATITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_LONGITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_ADDRESS, StringDecoder.decode("}z{"));

			editor.putString(AmberUtils.MAP_TIME, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_FLAG, StringDecoder.decode("}z{"));
			editor.commit();
		}

		@Override
		protected void onPreExecute() {
			// The HUD cannot be cancelled by the user. It is dismissed in onPostExecute, or in
			// onDestroy when the task is cancelled.
			mProgressHUD = ProgressHUD.show(getActivity(), getResources()
					.getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		// false shows the subscription prompt, true the dashboard
		@Override
		protected Boolean doInBackground(String... params) {
			// The list is cleared before parsing, so a reload does not repeat rows from the
			// previous response.
			amberlist.clear();
			ArrayList<String> fieldsauth = new ArrayList<String>();
			ArrayList<String> valuesauth = new ArrayList<String>();
			fieldsauth.add(StringDecoder.decode("u|sx"));
			valuesauth.add(AccessToken);

			fieldsauth.add(StringDecoder.decode("u|{{"));
			valuesauth.add(VinNumber);

			fieldsauth.add(StringDecoder.decode("u|s\u007f"));
			valuesauth.add(UserToken);

			fieldsauth.add(StringDecoder.decode("}{vtx"));
			valuesauth.add(settings.getString(AmberUtils.GEOLOCATION, StringDecoder.decode("u|ru")));


			fieldsauth.add(StringDecoder.decode("u|sz"));
			valuesauth.add(Language);

			PostDataHelper post = new PostDataHelper(fieldsauth,
					valuesauth, context);

			// Blocking post of access token, VIN, user token, geolocation setting and language.
			response = post.postData(AmberUtils.DASHBOARD_NEW.trim());

			try {
				if (response != null) {
					AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
					JSONObject obj = new JSONObject(response);

					// One literal in the subscription field selects the subscription branch. The
					// response is still parsed in that branch, so the overlay's cancel button can
					// draw the dashboard without another request.
					if (AmberUtils
							.hasStringForKey(obj,
									StringDecoder.decode("}{qus"))
							.equals(StringDecoder.decode("u|s{"))) {
						SubscriptionFlag = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{qus"));

						SubscriptionText = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{qur"));
						SubscriptionLink = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{v|{"));
						HelpLink = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{vy}"));
						DashSubscriptionText = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{v|z"));
						// The return value false sends onPostExecute to the subscription overlay.
						offlineDashboard(response);
						return false;
					} else {
						HelpLink = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{vy}"));
						// SubscriptionFlag is stored on both paths. The not-connected branches
						// compare it to choose between the subscription text and the waiting
						// message.
						SubscriptionFlag = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{qus"));

						ScoreMapped = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("urzy"));

                        offlineDashboard(response);

                        return true;
					}
				}
			} catch (Exception e) {
				final String str = StringDecoder.decode("u|z}") + e.toString();

				LogStub.logDebug(StringDecoder.decode("zrs~"),
						str);
			}
			// A null response or any exception also returns false, which shows the subscription
			// overlay.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean Status) {
			// onPreExecute always creates mProgressHUD before this runs, so it is not null here.
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// ErStatisCode is set only by offlineDashboard's failure branch. One particular code
			// shows the empty-response error in place of both the dashboard and the overlay.
			if (StringDecoder.decode("}{vt\u007f").equals(ErStatisCode)) {
				AmberUtils.showEmptyResponseError(settings, getActivity(),
						errorno);
			} else {
				if (Status) {

					// Setting refresh makes later onResume calls restart polling after 1 s.
					refresh = true;
					if (Timerhandler != null) {
						Timerhandler.removeCallbacks(updateTimer);
					}
					// The first live-location refresh comes 10 s after the dashboard loads. Each
					// refresh then schedules the next one.
					Timerhandler.postDelayed(updateTimer,
							10000);


                     // The milestone click branches on ShieldSubscriptionsFlag. One literal shows
                     // a dialog with the message and trial line, whose Continue button opens
                     // Activity_ConNight. A second literal shows an OK-only dialog. Any other
                     // value opens Activity_ConNight directly.
                     llt_milestones.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {


							// TrialEndDate and the shield fields come from the last
							// offlineDashboard parse, not from the moment of the click.
							if (ShieldSubscriptionsFlag.equals(StringDecoder.decode("x}u{"))) {


								final Dialog dialog = new Dialog(
										getActivity(),
										android.R.style.Theme_Translucent_NoTitleBar);
								dialog.setContentView(R.layout.dialog_subscrition);
								dialog.setTitle(StringDecoder.decode("}z{"));

								// The dialog cannot be cancelled by the user, so only its button
								// closes it.
								dialog.setCancelable(false);
								dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								TextView txt_save = (TextView) dialog
										.findViewById(R.id.txt_expense_save);
								TextView tv_warning = (TextView) dialog.findViewById(R.id.txt_warning);
								TextView txt_trial = (TextView) dialog.findViewById(R.id.txt_trial);
								tv_warning.setText(ShieldSubscriptionMessage);
								// An empty trial end date shows the activate-trial prompt in place
								// of the end date.
								if (TrialEndDate.length() > 0) {
									txt_trial.setText(getResources().getString(R.string.str_Your_Trial_Ends) + StringDecoder.decode("y{w") + TrialEndDate);
								} else {
									txt_trial.setText(getResources().getString(R.string.str_click_act_trial));
								}

								txt_save.setText(getResources().getString(R.string.str_Continue3));
								txt_save.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent i = new Intent(getActivity(),
												Activity_ConNight.class);
										// Request code 2 makes onActivityResult reload the
										// dashboard when Activity_ConNight returns.
										startActivityForResult(i, 2);


										dialog.dismiss();
									}
								});


								dialog.show();


							} else if (ShieldSubscriptionsFlag
									.equals(StringDecoder.decode("u|s{"))) {
								// OK-only variant: it shows the shield message, and its button
								// only dismisses the dialog.
								final Dialog dialog = new Dialog(
										getActivity(),
										android.R.style.Theme_Translucent_NoTitleBar);
								dialog.setContentView(R.layout.dialog_subscrition);
								dialog.setTitle(StringDecoder.decode("}z{"));

								dialog.setCancelable(false);
								dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								TextView txt_save = (TextView) dialog
										.findViewById(R.id.txt_expense_save);
								TextView tv_warning = (TextView) dialog.findViewById(R.id.txt_warning);
								txt_save.setText(getResources().getString(R.string.str_Ok_sm));
								TextView txt_trial = (TextView) dialog.findViewById(R.id.txt_trial);
								if (TrialEndDate.length() > 0) {
									txt_trial.setText(StringDecoder.decode("}z{"));
								}
								else
								{
									txt_trial.setText(StringDecoder.decode("}z{"));
								}
								tv_warning.setText(ShieldSubscriptionMessage);
								txt_save.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {


										dialog.dismiss();
									}
								});


								dialog.show();

							} else {


								// Any other flag value skips the dialog and opens
								// Activity_ConNight directly, with the same request code.
								Intent i = new Intent(getActivity(),
										Activity_ConNight.class);
								startActivityForResult(i, 2);
							}
						}
					});

					// The subscription overlay is hidden on success, in case an earlier failed
					// load showed it.
					whole.setVisibility(View.GONE);
					try {

                        // The car and unit details and the raw response are committed. Storing the
                        // response under OFFLINE_DASHBOARD is what lets an offline onCreateView
                        // redraw this dashboard later.
                        final SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.CARNAME, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("u|qy")));

                        editor.putString(AmberUtils.CURRENCYCODE, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("urzt")));

                        editor.putString(AmberUtils.DISTANCEUNIT, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("}{q}\u007f")));

                        editor.putString(AmberUtils.NAVILINK, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("}{qz|")));
                        editor.putString(
                                AmberUtils.LOADINGIMAGEDASHBOARD,
                                AmberUtils.hasStringForKey(Detailobj,
										StringDecoder.decode("}{sz|")));


                        editor.putString(AmberUtils.HELPLINK, HelpLink);

                        // The whole response string is stored, so the offline replay runs through
                        // offlineDashboard exactly as a fresh response does.
                        editor.putString(AmberUtils.OFFLINE_DASHBOARD, response);

                        editor.commit();

                        // Drawing happens after commit, so the currency code and distance unit
                        // that offlineDashSetValue reads are already the new ones.
                        offlineDashSetValue(Status);


                        // With no image URL, a fixed preference key is written in place of
                        // starting a download. Otherwise LoadImageFromURL fetches the image in the
                        // background.
                        if (AmberUtils.hasStringForKey(Detailobj,StringDecoder.decode("}{sz|")).isEmpty()) {

                            editor.putString(StringDecoder.decode("}{vt~"), StringDecoder.decode("}z{"));
                            editor.commit();
                        } else {
                            new LoadImageFromURL().execute();
                        }
                    }
                    catch (Exception e) {
				}

				} else {
					// Failure or subscription path: the overlay greets the stored user name and
					// shows the server's subscription text.
					whole.setVisibility(View.VISIBLE);
					tv_username.setText(getResources().getString(
							R.string.str_Hi1)
							+ settings.getString(AmberUtils.USERNAME,
							StringDecoder.decode("}z{")));

					tv_desc.setText(SubscriptionText);
					// The profile image is loaded with the options from onCreateView, and only
					// when a value other than the literal tested here is present.
					if (ProfileImage != null
							&& !ProfileImage.equals(StringDecoder.decode("}z{"))) {
						imageLoader.displayImage(ProfileImage, img_profile,
								options);
					}

					tv_subscribe
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {

									// The subscribe button opens SubscriptionLink through an
									// Intent built from a fixed action literal and the parsed Uri.
									// It does nothing when no link was read.
									if (SubscriptionLink != null) {
										Uri uri = Uri.parse(SubscriptionLink);
										Intent in = new Intent(
                                                StringDecoder.decode("\u007fzq|"),
                                                uri);
										startActivity(in);
									}
								}
							});

					// Cancel hides the overlay and stores and draws the parsed response as the
					// success path does. It does not start polling, set refresh, or register the
					// milestone listener.
					tv_cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							whole.setVisibility(View.GONE);
							try {

								final SharedPreferences.Editor editor = settings.edit();
								editor.putString(AmberUtils.CARNAME, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("u|qy")));

								editor.putString(AmberUtils.CURRENCYCODE, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("urzt")));

								editor.putString(AmberUtils.DISTANCEUNIT, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("}{q}\u007f")));

								editor.putString(AmberUtils.NAVILINK, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("}{qz|")));
								editor.putString(
										AmberUtils.LOADINGIMAGEDASHBOARD,
										AmberUtils.hasStringForKey(Detailobj,
												StringDecoder.decode("}{sz|")));


								editor.putString(AmberUtils.OFFLINE_DASHBOARD, response);

								editor.commit();

								// It passes true directly, so offlineDashSetValue draws even
								// though the task reported false.
								offlineDashSetValue(true);

								if (AmberUtils.hasStringForKey(Detailobj,StringDecoder.decode("}{sz|")).isEmpty()) {

									// With no image URL, the shared AmberUtils.BITMAPDASH is
									// cleared. The success path writes a preference key instead.
									AmberUtils.BITMAPDASH = null;
								} else {
									new LoadImageFromURL().execute();
								}
							}
							catch (Exception e) {
							}
						}

					});

				}
			}
		}
	}

}
