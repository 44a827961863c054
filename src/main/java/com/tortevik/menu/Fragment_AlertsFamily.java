/*
 * Shows a safety settings header (emergency, family, phone, scheduler, device and geofence rows)
 * above a paged list of alerts fetched from a server. On creation the fragment reads tokens,
 * device type and filter dates from shared preferences. If data is connected it starts
 * ConfigureTask, which posts to the configure endpoint, stores geofence, fleet and contact
 * settings back into preferences, updates the device row and geofence toggle, and then starts
 * AlertTask. AlertTask loads page 1 into alertslist and attaches FeaturedListScrollClass, which
 * starts GetMoreAlertTask to append later pages as the user nears the end. SaveTask posts the
 * geofence switch, and returning from a screen opened with request code 2 reruns ConfigureTask.
 */
package com.tortevik.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.adapter.Alertsadapter;
import com.tortevik.safety.Activity_ConDevice;
import com.tortevik.safety.Activity_ConEmergency1;
import com.tortevik.safety.Activity_ConFamily;
import com.tortevik.safety.Activity_ConGeofence1;
import com.tortevik.safety.Activity_ConPhoneNumber;
import com.tortevik.safety.Activity_ConScheduler;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_AlertsFamily extends Fragment{

	ListView lst_alerts;
	RelativeLayout rlt_emergency,rlt_schedlue,rlt_family,rlt_phone,rlt_geo, rlt_device;
	ImageView img_geo_on;
	TextView txt_notify,txt_safety_addgeofence,txt_safety_geodistance, txt_safety_geolocation;
	/**
	 * Holds the most recent alert task, assigned by ConfigureTask for the first page and by the
	 * scroll listener for later pages.
	 */
	private AsyncTask<String, Void, Boolean> async_alerts;
	private Alertsadapter adap;
	/**
	 * Backing list shared with the adapter: AlertTask clears and refills it, GetMoreAlertTask
	 * appends to it, so the adapter must be notified after each change.
	 */
	private ArrayList<HashMap<String, String>> alertslist = new ArrayList<HashMap<String,String>>();
	FeaturedListScrollClass Listscrollclass;
	/**
	 * Set by GetMoreAlertTask when a page returns fewer rows than LIST_LIMIT, and read in its
	 * onPostExecute to decide whether scrolling may load again.
	 */
	boolean noMoreList;
	private String AccessToken,filterstartdate,filterendate,UserToken,VinNumber,SOS_DEVICETYPE;
	private SharedPreferences settings;
	/**
	 * Mirrors the geofence toggle: ConfigureTask sets it from GeoFenceStatus and each toggle click
	 * flips it before posting.
	 */
	boolean flag_geo = false;
	/**
	 * page is the 1-based page index sent with every alert request; LIST_LIMIT is the page size
	 * sent to the server and compared with the row count to detect the last page.
	 */
	int page=1,LIST_LIMIT=15;
	/**
	 * Inflated once and used as the ListView header; every settings row and geofence text view is
	 * looked up in it, not in the fragment layout.
	 */
	View headerrow;
	LinearLayout llt_welcome_safety;
	private AsyncTask<String, Void, Boolean> async_configure;
	/**
	 * Filled only by a successful ConfigureTask and null before that; GeoFenceStatus is passed as
	 * an extra when the geofence row opens its screen.
	 */
	String GeoFenceStatus,DevicePhoneNumberReqFlag;
	/**
	 * Shared by AlertTask, SaveTask and ConfigureTask; each onPreExecute that shows a HUD replaces
	 * this reference, and onDestroy dismisses whichever one it holds last.
	 */
	private ProgressHUD mProgressHUD;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_alertsfamily, null);
		headerrow=getActivity().getLayoutInflater().inflate(R.layout.header_familyalerts, null);
		// Binds the header views; this must run before the visibility changes and listeners below,
		// which all use fields set here.
		initparams(headerrow);
		Listscrollclass=new FeaturedListScrollClass();


		lst_alerts=(ListView)view.findViewById(R.id.lst_trips);
		llt_welcome_safety=(LinearLayout)headerrow.findViewById(R.id.llt_welcome_safety);

		// Preferences must be loaded before setValueForAlerts, which reads the cached geofence
		// values through this field.
		settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		SOS_DEVICETYPE = settings.getString(AmberUtils.SOS_DEVICETYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		filterendate = settings.getString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		filterstartdate = settings.getString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


		// Fills the geofence text from cached preferences right away, before the server has
		// answered.
		setValueForAlerts();

		// The family row is only ever made visible here; when the device type does not match, it
		// keeps the visibility given by the header layout.
		if(SOS_DEVICETYPE.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){

			rlt_family.setVisibility(View.VISIBLE);

		}

		if(SOS_DEVICETYPE.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))){

			rlt_phone.setVisibility(View.VISIBLE);

		} else {

			rlt_phone.setVisibility(View.GONE);

		}

		// Each click flips flag_geo and posts the geofence setting through SaveTask as url, key,
		// value; the toggle image changes only in SaveTask.onPostExecute after the server reports
		// success.
		img_geo_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String ON_OFF = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
				if (!flag_geo) {

					flag_geo = true;
					new SaveTask().execute(AmberUtils.SAFETY_GEOFENCE,ON_OFF,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

				} else
				{

					flag_geo = false;
					new SaveTask().execute(AmberUtils.SAFETY_GEOFENCE,ON_OFF,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

				}

			}
		});

		// When the stored fleet type matches a value, AmberUtils.customdialog is shown instead of
		// the emergency screen; the family and geofence rows below use the same gate.
		rlt_emergency.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (settings.getString(AmberUtils.FLEETTYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

					AmberUtils.customdialog(settings, getActivity());

				} else {

					startActivity(new Intent(getActivity().getApplicationContext(), Activity_ConEmergency1.class));

				}

			}
		});

		rlt_family.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (settings.getString(AmberUtils.FLEETTYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

					AmberUtils.customdialog(settings, getActivity());

				} else {

					startActivity(new Intent(getActivity().getApplicationContext(), Activity_ConFamily.class));

				}
			}
		});

		rlt_geo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (settings.getString(AmberUtils.FLEETTYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

					AmberUtils.customdialog(settings, getActivity());

				} else {

					Intent intent=new Intent(getActivity().getApplicationContext(), Activity_ConGeofence1.class);
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), GeoFenceStatus);
					// Request code 2 makes onActivityResult fetch the configuration again when
					// this screen returns.
					startActivityForResult(intent,2);

				}

			}
		});

		// The alert list is only started from ConfigureTask.onPostExecute, so without a connection
		// here neither request runs and the list gets no adapter.
		if (AmberUtils.isDataConnected(getActivity().getApplicationContext()))
			async_configure = new ConfigureTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


		return view;
	}

	/**
	 * Binds the header views and wires the scheduler and phone rows to their screens; the device
	 * row gets its listener later, in ConfigureTask.onPostExecute.
	 */
	private void initparams(View v) {

		rlt_emergency=(RelativeLayout)v.findViewById(R.id.rlt_emergency);
		rlt_device=(RelativeLayout)v.findViewById(R.id.rlt_device);
		rlt_geo=(RelativeLayout)v.findViewById(R.id.rlt_geo);
		rlt_schedlue=(RelativeLayout)v.findViewById(R.id.rlt_schedlue);
		rlt_family=(RelativeLayout)v.findViewById(R.id.rlt_family);
		rlt_phone=(RelativeLayout)v.findViewById(R.id.rlt_phone);
		txt_notify=(TextView)v.findViewById(R.id.txt_notify);

		txt_safety_addgeofence=(TextView)v.findViewById(R.id.txt_safety_addgeofence);
		txt_safety_geodistance=(TextView)v.findViewById(R.id.txt_safety_geodistance);
		txt_safety_geolocation=(TextView)v.findViewById(R.id.txt_safety_geolocation);

		img_geo_on=(ImageView)v.findViewById(R.id.img_geo_on);

		rlt_schedlue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i=new Intent(getActivity(),Activity_ConScheduler.class);

				startActivity(i);
			}
		});

		rlt_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i=new Intent(getActivity(),Activity_ConPhoneNumber.class);

				startActivity(i);
			}
		});

	}

	/**
	 * Makes the emergency and geofence rows visible on every resume, whatever their layout
	 * defaults.
	 */
	private void showRows() {
		rlt_emergency.setVisibility(View.VISIBLE);
		rlt_geo.setVisibility(View.VISIBLE);

	}

	@Override
	public void onResume() {
		super.onResume();
		setValueForAlerts();
		showRows();
	}

	/**
	 * Refreshes the header from values cached in preferences; JSON errors in the contact list are
	 * swallowed by the catch.
	 */
	private void setValueForAlerts() {
		String cnt=settings.getString(AmberUtils.SHRD_EMRGNYCNT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

		if (!cnt.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

			try {
				JSONArray arr_contacts=new JSONArray(cnt);

				for (int i = 0; i <arr_contacts.length(); i++) {

					if(arr_contacts.getJSONObject(i).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().length()>0){
						arr_contacts.getJSONObject(i).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().length();
					}
				}

			} catch (Exception e) {
			}

		}

		String str_geolocation=settings.getString(AmberUtils.SHRD_GFLOCATION, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		// The stored radius decides the geofence display: a positive value shows the distance and
		// address lines and hides the add prompt, while zero or a negative value shows only the
		// add prompt.
		double radius=Double.parseDouble(settings.getString(AmberUtils.SHRD_GFRADIUS, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
		if (radius>0) {
			DecimalFormat precision ;
			precision = new DecimalFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
			// The same formatted radius is used both in the HTML text and to pick the distance
			// unit through AmberUtils.getDistanceUnit, and the unit is lowercased before the range
			// string resource is appended.
			txt_safety_geodistance.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+precision.format(radius)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+AmberUtils.getDistanceUnit(settings, precision.format(radius)).toLowerCase()+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+getResources().getString(R.string.str_range_around)));

			// The address line appears only when the stored location is non-blank after trimming.
			if (str_geolocation.trim().length()>0) {
				txt_safety_geolocation.setText(str_geolocation);
				txt_safety_geolocation.setVisibility(View.VISIBLE);
			}else {
				txt_safety_geolocation.setVisibility(View.GONE);
			}
			txt_safety_addgeofence.setVisibility(View.GONE);
			txt_safety_geodistance.setVisibility(View.VISIBLE);

		}else {
			txt_safety_geodistance.setVisibility(View.GONE);
			txt_safety_addgeofence.setVisibility(View.VISIBLE);
			txt_safety_geolocation.setVisibility(View.GONE);

		}

	}

	/**
	 * Only a configure task that is still running is cancelled; AsyncTask then skips its
	 * onPostExecute, so it cannot start AlertTask after the fragment is gone.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		if(async_configure!=null &&  async_configure.getStatus()==AsyncTask.Status.RUNNING){
			async_configure.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	/**
	 * Loads the first page of alerts and rebuilds the list and adapter from scratch.
	 */
	public class AlertTask extends AsyncTask<String, Void, Boolean>{

		String response=null,enginestatus,enginecount;
		Context context;
		/**
		 * Parallel lists passed to PostDataHelper: the key at index i pairs with the value at
		 * index i, so each add to one must be matched by an add to the other.
		 */
		ArrayList<String> keys=new ArrayList<String>();
		ArrayList<String> values=new ArrayList<String>();
		ArrayList<HashMap<String, String>> rows=new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			// Resetting to page 1 restarts paging each time configuration reloads the list.
			page=1;

			mProgressHUD = ProgressHUD.show(getActivity(),
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			// These strings serve both as field names read from each alert object and as the keys
			// of each row map.
			String CURRENT_VALUE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String NEXT_TOKEN = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String ENGINESTATUS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String DEVICEDATEVALUE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String CHECKVALUE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

			try {

				// Request parameters in order: access token, VIN, user token, page, page size,
				// filter start date, filter end date, language.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(AccessToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(VinNumber);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(UserToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(String.valueOf(page));

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(String.valueOf(LIST_LIMIT));

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(filterstartdate);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(filterendate);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

				JSONObject json_alerts=null;
				// Runs on the background thread; a null response or any exception during posting
				// or parsing ends in false.
				response=new PostDataHelper(keys,values,getActivity().getApplicationContext()).postData(AmberUtils.ALERT_LIST.trim());

				if (response!=null) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), response);

					json_alerts = new JSONObject(response);
					// Only a response whose status field matches yields true; a missing or empty
					// alert array still returns true with zero rows.
					if (AmberUtils.hasStringForKey(json_alerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

						JSONArray arr_alert = AmberUtils.hasArrayForKey(json_alerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


						enginestatus = AmberUtils.hasStringForKey(AmberUtils.hasJsonForKey(json_alerts, ENGINESTATUS), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
						enginecount = AmberUtils.hasStringForKey(AmberUtils.hasJsonForKey(json_alerts, ENGINESTATUS), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

						if (arr_alert!=null) {
							// A fresh map is created after each add, so every row in rows is a
							// distinct object.
							HashMap<String, String> map=new HashMap<String, String>();
							for (int i = 0; i < arr_alert.length(); i++) {

								JSONObject json_values=arr_alert.getJSONObject(i);

								map.put(CHECKVALUE, AmberUtils.hasStringForKey(json_values, CHECKVALUE));

								// The row date comes from AmberUtils.getDate, which combines a
								// top-level response value with the row's own date field.
								map.put(DEVICEDATEVALUE, AmberUtils.getDate(AmberUtils.hasStringForKey(json_alerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")), AmberUtils.hasStringForKey(json_values, DEVICEDATEVALUE)));

								map.put(CURRENT_VALUE, AmberUtils.hasStringForKey(json_values, CURRENT_VALUE));
								// The nested array is stored as its JSON text, since row maps hold
								// only strings.
								map.put(NEXT_TOKEN, AmberUtils.hasArrayForKey(json_values, NEXT_TOKEN).toString());

								rows.add(map);
								map=new HashMap<String, String>();
							}
						}
						return true;
					}

				}
			} catch (Exception ex) {
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			try {
				if (mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}
				// Removing the header before adding it keeps repeated runs of this task, one per
				// configuration reload, from stacking duplicate headers.
				lst_alerts.removeHeaderView(headerrow);
				lst_alerts.addHeaderView(headerrow);

				// On failure rows is empty, so the list is still cleared and shown empty under the
				// header.
				alertslist.clear();
				alertslist.addAll(rows);
				adap = new Alertsadapter(getActivity().getApplicationContext(), alertslist);
				lst_alerts.setAdapter(adap);

				// Attaching the scroll listener here means paging can only begin after a first
				// page has been requested.
				lst_alerts.setOnScrollListener(Listscrollclass);

				// On success, any rows hide the welcome block and show the notify label, while
				// zero rows do the reverse; on failure only the notify label is hidden.
				if (result) {

					if (alertslist.size()>0) {
						llt_welcome_safety.setVisibility(View.GONE);
						txt_notify.setVisibility(View.VISIBLE);
					}else {
						llt_welcome_safety.setVisibility(View.VISIBLE);
						txt_notify.setVisibility(View.GONE);
					}

				}else {

					txt_notify.setVisibility(View.GONE);

				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Gates paging: while myloading is true no further page is requested, and it starts true, so
	 * nothing loads until a scroll event clears it.
	 */
	public class FeaturedListScrollClass implements AbsListView.OnScrollListener{

		private int myvisibleThreshold = 1;
		private boolean myloading = true;
		private int mystopOverLoading=0;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {



			// Only before the first extra page is requested does the scroll state drive the gate:
			// idle (0) closes it and any active scroll opens it; after that, only GetMoreAlertTask
			// reopens it.
			if(mystopOverLoading==0){
				if(scrollState==0){
					myloading=true;

				}else {
					myloading=false;
				}
			}



		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
		                     int visibleItemCount, int totalItemCount) {



			if(totalItemCount>0){
				// near the end of the list: load the next page
				if (!myloading && totalItemCount - visibleItemCount <= (firstVisibleItem + myvisibleThreshold)) {
					// Once this counter is non-zero, scroll state changes no longer touch
					// myloading.
					mystopOverLoading++;
					// page is advanced before the task reads it, and GetMoreAlertTask moves it
					// back by one on failure.
					page=page+1;
					async_alerts=new GetMoreAlertTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					// Closing the gate right away stops further onScroll calls from starting
					// overlapping requests.
					myloading = true;
				}

			}


		}

	}

	/**
	 * Requests the current page with the same parameters as AlertTask and appends its rows to the
	 * shared list.
	 */
	public class GetMoreAlertTask extends AsyncTask<String, Void, Boolean>{

		String response=null,enginestatus,enginecount;
		Context context;
		ArrayList<String> keys=new ArrayList<String>();
		ArrayList<String> values=new ArrayList<String>();
		ArrayList<HashMap<String, String>> rows=new ArrayList<HashMap<String, String>>();
		/**
		 * No progress HUD is shown for later pages, so paging does not block the screen.
		 */
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			String CURRENT_VALUE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String NEXT_TOKEN = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String ENGINESTATUS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String DEVICEDATEVALUE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String CHECKVALUE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

			try {


				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(AccessToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(VinNumber);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(UserToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(String.valueOf(page));

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(String.valueOf(LIST_LIMIT));

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(filterstartdate);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(filterendate);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

				JSONObject json_alerts=null;
				response=new PostDataHelper(keys,values,getActivity().getApplicationContext()).postData(AmberUtils.ALERT_LIST.trim());

				if (response!=null) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), response);
					json_alerts = new JSONObject(response);
					if (AmberUtils.hasStringForKey(json_alerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

						JSONArray arr_alert = AmberUtils.hasArrayForKey(json_alerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


						enginestatus = AmberUtils.hasStringForKey(AmberUtils.hasJsonForKey(json_alerts, ENGINESTATUS), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
						enginecount = AmberUtils.hasStringForKey(AmberUtils.hasJsonForKey(json_alerts, ENGINESTATUS), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

						if (arr_alert!=null) {
							HashMap<String, String> map=new HashMap<String, String>();
							for (int i = 0; i < arr_alert.length(); i++) {

								JSONObject json_values=arr_alert.getJSONObject(i);

								map.put(CHECKVALUE, AmberUtils.hasStringForKey(json_values, CHECKVALUE));

								map.put(DEVICEDATEVALUE, AmberUtils.getDate(AmberUtils.hasStringForKey(json_alerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")), AmberUtils.hasStringForKey(json_values, DEVICEDATEVALUE)));

								map.put(CURRENT_VALUE, AmberUtils.hasStringForKey(json_values, CURRENT_VALUE));
								map.put(NEXT_TOKEN, AmberUtils.hasArrayForKey(json_values, NEXT_TOKEN).toString());

								rows.add(map);
								map=new HashMap<String, String>();

							}

						}

						// Example: a page of 9 rows with LIST_LIMIT 15 sets noMoreList, while
						// exactly 15 rows leaves paging open.
						int cnt=rows.size();

						if (cnt<LIST_LIMIT) {
							noMoreList=true;
						}else {
							noMoreList=false;
						}

						return true;
					}

				}
			} catch (Exception ex) {
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			try {

				// On success rows are appended; on the last page the gate stays closed, otherwise
				// it is reopened after the adapter is notified.
				if (result) {

					alertslist.addAll(rows);
					adap.notifyDataSetChanged();

					if(noMoreList){
						Listscrollclass.myloading=true;
						adap.notifyDataSetChanged();
					}else {

						adap.notifyDataSetChanged();
						Listscrollclass.myloading=false;

					}
				}else {
					// a failed page is asked for again on the next scroll
					page=page-1;
					// Reopening the gate lets the same page be requested on the next scroll near
					// the end.
					Listscrollclass.myloading=false;
				}

			} catch (Exception e) {
			}
		}
	}

	// params: url, key, value
	private class SaveTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Holds params[1], the key that was posted, which onPostExecute compares.
		 */
		String type;
		protected ArrayList<String> keys=new ArrayList<String>();
		/**
		 * Holds params[2], the value that was posted, which picks the toggle image.
		 */
		String flag;
		protected ArrayList<String> values=new ArrayList<String>();

		@Override
		protected void onPreExecute() {

			mProgressHUD = ProgressHUD.show(getActivity(),
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Both fields are assigned here on the background thread and read in onPostExecute.
			type=params[1];
			flag=params[2];
			try {
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(UserToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(AccessToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(VinNumber);

				// The caller's key and value pair, added after the fixed token and VIN parameters.
				keys.add(params[1]);
				values.add(params[2]);

				// For one key type, a stored setting value read from preferences is sent as an
				// additional parameter.
				if (type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					values.add(settings.getString(AmberUtils.SHRD_OVRSPDLMT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
				}

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

				// params[0] is the endpoint URL; success requires a non-null response whose status
				// field matches.
				String result = new PostDataHelper(keys, values, getActivity().getApplicationContext()).postData(params[0]);

				if (result != null) {
					JSONObject result_json = new JSONObject(result);

					if (AmberUtils.hasStringForKey(result_json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
						return true;
					}
				}
			} catch (Exception e) {


			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// Only a successful save of the matching key updates the toggle: one flag value shows
			// the off image, any other shows the on image and opens the geofence screen with
			// request code 2, passing the key as an extra.
			if (result && type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

				if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
					img_geo_on.setImageResource(R.drawable.off);

				} else {

					img_geo_on.setImageResource(R.drawable.on);
					Intent intent=new Intent(getActivity().getApplicationContext(), Activity_ConGeofence1.class);
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), type);
					startActivityForResult(intent,2);
				}

			}
		}
	}

	/**
	 * Fetches configuration from the server, caches it in preferences, then drives the header
	 * state and the first alert load.
	 */
	private class ConfigureTask extends AsyncTask<String, Void, Boolean>{

		ArrayList<String> keys=new ArrayList<String>();
		ArrayList<String> values=new ArrayList<String>();

		@Override
		protected void onPreExecute() {

			mProgressHUD = ProgressHUD.show(getActivity(),
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			String RADIUS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			// used both as the language default and as the "no radius" value
			String DEFAULT_VALUE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String CIRCLE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String DEVICEPHONENUMBERREQFLAG = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String GEOFENCESTATUS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String FLEETTYPE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String FLEETMSG = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String ADDRESS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String EMERGENCYCONTACTS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String FAMILYCONTACTS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String DEVICEPHONE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
			String PHONE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

			try {
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(AccessToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(VinNumber);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(UserToken);

				// DEFAULT_VALUE also serves as the fallback language here.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
				values.add(settings.getString(AmberUtils.LANGUAGE, DEFAULT_VALUE));

				JSONObject json_configure=null;
				String response=new PostDataHelper(keys,values, getActivity().getApplicationContext()).postData(AmberUtils.CONFIGURE_SETTING.trim());

				if (response!=null) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), response);
					json_configure = new JSONObject(response);
					// The nested object is read only when the status matches; a missing object
					// leaves the result false.
					if (AmberUtils.hasStringForKey(json_configure, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

						json_configure = AmberUtils.hasJsonForKey(json_configure, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
						if (json_configure!= null) {

							// getString throws when a field is absent, which skips the commit
							// below, so no value from this response is saved.
							GeoFenceStatus = json_configure.getString(GEOFENCESTATUS);
							DevicePhoneNumberReqFlag = json_configure.getString(DEVICEPHONENUMBERREQFLAG);

							SharedPreferences.Editor edit_sd=settings.edit();
							edit_sd.putString(AmberUtils.SHRD_GFCORD, AmberUtils.hasJsonForKey(json_configure, CIRCLE).toString());

							// A radius equal to DEFAULT_VALUE is stored as a fixed replacement
							// string, while any other radius is stored as received;
							// setValueForAlerts later parses it as a double.
							if (AmberUtils.hasStringForKey(json_configure, RADIUS).equalsIgnoreCase(DEFAULT_VALUE)) {
								edit_sd.putString(AmberUtils.SHRD_GFRADIUS, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
							}else {
								edit_sd.putString(AmberUtils.SHRD_GFRADIUS, AmberUtils.hasStringForKey(json_configure, RADIUS));
							}

							edit_sd.putString(AmberUtils.FLEETTYPE, AmberUtils.hasStringForKey(json_configure, FLEETTYPE));
							edit_sd.putString(AmberUtils.FLEETMSG,  AmberUtils.hasStringForKey(json_configure, FLEETMSG));
							edit_sd.putString(AmberUtils.SHRD_GFLOCATION,  AmberUtils.hasStringForKey(json_configure, ADDRESS));


							// Contact arrays are stored as JSON text, which setValueForAlerts
							// parses back.
							edit_sd.putString(AmberUtils.SHRD_EMRGNYCNT, AmberUtils.hasArrayForKey(json_configure, EMERGENCYCONTACTS).toString());
							edit_sd.putString(AmberUtils.SHRD_FAMILYPEOPLE, AmberUtils.hasArrayForKey(json_configure, FAMILYCONTACTS).toString());
							edit_sd.putString(AmberUtils.SHRD_DEVICEPHONE, json_configure.getString(DEVICEPHONE));
							edit_sd.putString(AmberUtils.SHRD_PHONE, json_configure.getString(PHONE));

							// commit writes synchronously on this background thread, so the new
							// values are in place before onPostExecute calls setValueForAlerts.
							edit_sd.commit();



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
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// On failure nothing in the header changes and no alert list is requested.
			if (result) {

				// The device row is shown or hidden according to the flag received from the
				// server, and its click listener is set in both cases.
				if (DevicePhoneNumberReqFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

					rlt_device.setVisibility(View.VISIBLE);

				} else {

					rlt_device.setVisibility(View.GONE);

				}

				rlt_device.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), Activity_ConDevice.class));
					}
				});

				// GeoFenceStatus matching a value sets flag_geo true with the off image; any other
				// status sets false with the on image, so the next click posts from the matching
				// state.
				if (GeoFenceStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {

					flag_geo = true;
					img_geo_on.setImageResource(R.drawable.off);

				} else {

					flag_geo = false;
					img_geo_on.setImageResource(R.drawable.on);

				}

				// Refreshes the geofence text from the just-committed values, then reloads the
				// first page of alerts.
				setValueForAlerts();
				async_alerts = new AlertTask().execute();

			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both the geofence row and SaveTask open their screen with request code 2; the result
		// code is not checked, so any return refetches configuration, which also reloads the alert
		// list.
		if (requestCode==2) {
			if (AmberUtils.isDataConnected(getActivity().getApplicationContext()))
				async_configure = new ConfigureTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		}

	}
}
