package com.tortevik.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.ProgressHUD;
import com.renrafen.utils.Speedometer;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.tortevik.DashBoardActivity;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Dashboard screen for one vehicle. It shows the live status, address, fuel gauge and trip
 * counters, reads its cached values from the shared preferences, and uses this fragment as the
 * click listener for its tiles.
 */
public class Fragment_DasboardNew extends Fragment implements View.OnClickListener {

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
	private String UserToken, VinNumber, AccessToken, lat, log, Voltage, TotalVoltage, GSMSignal, TotalGSMSignal, Carname, Address, ParkingFlag, locationtime, poly, HeartBeatReceived;
	private String Speed, IgnitionStatus, servertime, ServerTz, ErStatisCode, LiveDistance, LiveRunTime, LiveFuel,errorno;
	private SharedPreferences settings;
	private JSONArray AdditionalHighlights;
	private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
	private ProgressHUD mProgressHUD;
	private String str_au_kay;
	Animation animZoomIn;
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
	boolean mStopHandler = false;
	private AsyncTask<String, Void, Boolean> async_dashboard, async_RefreshKaTask, async_getlocation, async_lang;
	TextView txt_dashboard_ignition;
	private String DeviceType, ScoreMapped, TrialEndDate, SubscriptionFlag;
	JSONObject Detailobj,Locationobj,EmergencyContactsObj,WeekObj;
	RipplePulseLayout mRipplePulseLayout;
	DisplayImageOptions options;
	private View view_div_dashboard,view_divbtm_dashboard;
	Handler mHandler, Timerhandler;
	private boolean refresh;
	private String registerDate;
	private MyTextView txt_header_historical;
	private String ShieldSubscriptionMessage, ShieldSubscriptionsFlag, ForceLogoutFlag;
	AlertDialog alertDialog;
	private String ProfileImage;
	Speedometer speedometer;
	int flag;
	String temp;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// Periodically starts a location refresh on the UI thread while the fragment is attached
	public Runnable updateTimer;

	/**
	 * Handler() binds to the Looper of the thread that builds the fragment. The fragment must
	 * therefore be constructed on a thread with a Looper, normally the main thread.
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
				// The runnable can still fire after the fragment has been detached. getActivity()
				// is then null, so the tick is dropped instead of throwing.
				if (getActivity() == null) {
					return;
				}
				// AsyncTask.execute is meant to be called from the main thread, so the location
				// task is started there rather than on the handler's thread.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vyy"),
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vyx"));
						// Each tick creates a new task and overwrites the field. Only the latest
						// task is kept in async_getlocation.
						async_getlocation = new GetLocationTask(getActivity())
								.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					}
				});
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent container no view is created. initparams and the preference loading below
		// are then skipped.
		if (container == null) {
			return null;
		}

		// Inflating with a null root drops the layout params of the layout's top element.
		View view = inflater.inflate(R.layout.fragment_dashboardnew1, null);

		// Binds every view field. It must run before anything below or in onResume touches those
		// fields.
		initparams(view);
		
		// settings is only assigned here. onResume and onActivityResult read it and assume this
		// view was created first.
		settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		String defValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, defValue);
		UserToken = settings.getString(AmberUtils.USERTOKEN, defValue);
		VinNumber = settings.getString(AmberUtils.VINNUMBER, defValue);
		Language = settings.getString(AmberUtils.LANGUAGE, defValue);

		// Sets up the shared ImageLoader before any image is displayed through it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));


		// Caches images in memory and on disc. Corner radius 0 keeps square corners, and images
		// are decoded at power-of-two subsampling (1/2, 1/4, ...).
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wxy"), Language);
		

		// Offline, the cached dashboard payload is shown only if one was stored, meaning it
		// differs from the default value. Otherwise nothing is loaded.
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
			// DashboardTask. With a stored value the dashboard is fetched directly. Both tasks get
			// the application context, not the Activity.
			if (settings.getString(AmberUtils.AU_KE, defValue).equals(defValue)) {
				async_RefreshKaTask = new RefreshKaTask(getActivity().getApplicationContext()).execute(defValue);
			} else {
				async_dashboard = new DashboardTask(getActivity().getApplicationContext()).execute(defValue);
			}

		}

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 2 reload the dashboard. Unlike onCreateView, this path
		// goes straight to DashboardTask without checking AU_KE.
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

		

		if (AmberUtils.isDataConnected(getActivity())) {
				if(Timerhandler != null)
				 {
					 Timerhandler.removeCallbacks(updateTimer, 0);
				 }
				// The first location refresh waits 1 s when refresh is set and 10 s otherwise.
				// Only onResume, with a data connection, posts the timer in this class.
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
		// A stored map address takes priority over any other state. The values are all read back
		// as strings.
		if (!settings.getString(AmberUtils.MAP_ADDRESS, defValue).equals(defValue)) {

			lat = settings.getString(AmberUtils.MAP_LATITUTE, defValue);
			log = settings.getString(AmberUtils.MAP_LONGITUTE, defValue);
			Address = settings.getString(AmberUtils.MAP_ADDRESS, defValue);
			ParkingFlag = settings.getString(AmberUtils.MAP_FLAG, defValue);
			locationtime = settings.getString(AmberUtils.MAP_TIME, defValue);

			// With an empty address, the location is resolved from the stored coordinates.
			// MAP_LATITUTE and MAP_LONGITUTE must then hold numbers, or parseDouble throws
			// NumberFormatException.
			if (Address.length() > 0) {
				txtDashboardAddress.setText(Address);
			} else {
				txtDashboardAddress.setText(AmberUtils.getMyLocationAddress(getActivity(),Double.parseDouble( lat), Double.parseDouble(log),settings));
			}

			// ParkingFlag has two recognised values, one for parked and one for driving. Any other
			// value falls through to the not-connected state.
			if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				txtDashboardValue.setText(getResources().getString(R.string.str_PARKED_AT2));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f{")));
				imgDashboardLogo.setImageResource(R.drawable.newdashboard_parking);
				txtDashboardHeaderTime.setText(getResources().getString(R.string.str_For_empty) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + locationtime);
			} 
			else if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
			{ 
				txtDashboardValue.setText(getResources().getString(R.string.str_DRIVING_NEAR1));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fz")));
				imgDashboardLogo.setImageResource(R.drawable.newdashboard_driving);
				txtDashboardHeaderTime.setText(locationtime);
			} else {

				// In the not-connected state the map tile is disabled and the second map area is
				// removed from the layout.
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

			 // CURRENCYFLAG is a one-shot request. It is cleared with a synchronous commit before
			 // reloading, so the reload happens only once.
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
		
		String fuelDefault = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u");
		// Both the current and the total fuel value are needed to compute a percentage. Either
		// stored value must parse as a number, or parseDouble throws.
		if (!settings.getString(AmberUtils.SP_FUEL_CURRENT, fuelDefault).equals(defValue) && !settings.getString(AmberUtils.SP_FUEL_TOTAL, fuelDefault).equals(defValue))
        {
        	fuelshow(AmberUtils.PercentageFuel(Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_CURRENT, fuelDefault)), Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_TOTAL,fuelDefault))));
            
        }
        else
        {
        	// Without usable fuel values the gauge shows 0.
        	fuelshow(0);
        }
		 
	}

	/**
	 * Looks up every view in the inflated layout, wires the click listeners and sets the initial
	 * enabled and visibility states.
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
	
		view_div_dashboard=(View)view.findViewById(R.id.view_div_dashboard);
		view_divbtm_dashboard=(View)view.findViewById(R.id.view_divbtm_dashboard);

		llt_bottom = (LinearLayout) view.findViewById(R.id.llt_bottom);
		llt_sclprnt_dshbrd = (LinearLayout) view.findViewById(R.id.llt_sclprnt_dshbrd);
		flt_speed=(FrameLayout)view.findViewById(R.id.flt_speed);
		// INVISIBLE hides the content but, unlike GONE, keeps its space in the layout.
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
		
		// All these views share this fragment's onClick, which tells them apart by view.
		txtDashboardValue.setOnClickListener(this);
		txt_dashboard_ignition.setOnClickListener(this);
		lltMap.setOnClickListener(this);
		lltMap1.setOnClickListener(this);
		flt_dashboard.setOnClickListener(this);
		txt_header_historical.setOnClickListener(this);
		llt_sos.setOnClickListener(this);
		llt_highlight.setOnClickListener(this);
		rlt_fuel.setOnClickListener(this);
		
		// These tiles start enabled. Later state changes, such as the not-connected branch in
		// onResume, may disable them.
		flt_dashboard.setEnabled(true);
		txt_header_historical.setEnabled(true);
		llt_sos.setEnabled(true);
		llt_highlight.setEnabled(true);
		llt_milestones.setEnabled(true);
		txtDashboardValue.setEnabled(true);
		
		
	}

}
