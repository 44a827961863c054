/*
 * Shows a paged list of alerts fetched by POST requests, with an engine status and count, a
 * subscription panel, and links to the configure and diagnostics screens. onCreateView reads the
 * tokens, VinNumber and the date filter from shared preferences, then starts AlertTask, or shows a
 * dialog that finishes the activity when there is no data connection. AlertTask clears alertslist,
 * resets page to 1 and loads the first page. FeaturedListScrollClass raises page when the user
 * nears the end of the list and starts GetMoreAlertTask, which appends rows and sets noMoreList.
 * The tasks and the listener share page, alertslist, async_alerts and the listener's myloading
 * flag.
 */
package com.tortevik.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.adapter.Alertsadapter;
import com.tortevik.safety.Activity_Configure;
import com.tortevik.safety.Activity_Vehicle_Diagnostics;
import com.tortevik.safety.EngineActivity;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Alerts extends Fragment {
	private ListView lst_alerts;
	/**
	 * The adapter is built over this same list, so rows appended by GetMoreAlertTask appear after
	 * notifyDataSetChanged without building a new adapter.
	 */
	private ArrayList<HashMap<String, String>> alertslist = new ArrayList<HashMap<String, String>>();
	private Alertsadapter adap;
	private RelativeLayout llt_engine,llt_configure,llt_diagnostics;
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	private AsyncTask<String, Void, Boolean> async_alerts;
	private String AccessToken, VinNumber,UserToken,filterendate,filterstartdate;
	  /**
	   * page is the 1-based page number sent with each request, and LIST_LIMIT is both the
	   * requested page size and the threshold GetMoreAlertTask uses to detect the last page.
	   */
	  int page=1,LIST_LIMIT=15;
	  LinearLayout parent,welcome;
	  /**
	   * Written in GetMoreAlertTask's doInBackground and read in its onPostExecute, which runs
	   * after doInBackground returns.
	   */
	  boolean noMoreList;
	  TextView txtstatus,txtcount,txt_notify;
	  FeaturedListScrollClass Listscrollclass;
	  String DeviceType,SubscriptionFlag,SubscriptionText,SubscriptionLink,DashSubscriptionText,ProfileImage;
	  RelativeLayout whole;
	  TextView tv_username,tv_desc,tv_cancel,tv_subscribe;
	  DisplayImageOptions options;
	  CircularImageView img_profile;
	  protected ImageLoader imageLoader = ImageLoader.getInstance();
	  String FleetPermissionType,FleetAuthMessage;
	public Fragment_Alerts() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_alerts, null);
		initparams(view);
		// Created before the first load so AlertTask can attach it once the first page has rows.
		Listscrollclass = new FeaturedListScrollClass();
		txtstatus.setVisibility(View.GONE);
		settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode(""));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode(""));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode(""));
		// The filter dates are read once here, so a later change in preferences reaches the
		// requests only when the view is recreated.
		filterendate=settings.getString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE, StringDecoder.decode(""));
		filterstartdate=settings.getString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE, StringDecoder.decode(""));
		// Without a connection no request is made, and the dialog's OK button finishes the host
		// activity.
		if (!AmberUtils.isDataConnected(getActivity()))
			onCreateDialog(0).show();
		else
			async_alerts = new AlertTask().execute(StringDecoder.decode(""));
		

		llt_configure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// FLEETTYPE is written by AlertTask.onPostExecute from FleetPermissionType, so
				// before the first successful load this reads the default value.
				String FLEETTYPE = settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode(""));
				if (FLEETTYPE.equals(StringDecoder.decode("")))
				{  AmberUtils.customdialog(settings,getActivity()); } 
				else {

					startActivity(new Intent(getActivity(),
							Activity_Configure.class));
				}

			}
		});

		llt_diagnostics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			
				Intent home = new Intent(getActivity(),
						Activity_Vehicle_Diagnostics.class);
		
				startActivity(home);

			}
		});
		return view;
	}

	/**
	 * Binds every view the tasks update and initialises the shared ImageLoader singleton; options
	 * is used later to draw the profile image.
	 */
	private void initparams(View view) {
		lst_alerts = (ListView) view.findViewById(R.id.lst_trips);
		llt_engine=(RelativeLayout)view.findViewById(R.id.llt_engine_safety);
		llt_configure=(RelativeLayout)view.findViewById(R.id.llt_configure_safety);
		llt_diagnostics=(RelativeLayout)view.findViewById(R.id.llt_diagonatics);
		parent=(LinearLayout)view.findViewById(R.id.llt_parent_safety);
		welcome=(LinearLayout)view.findViewById(R.id.llt_welcome_safety);
		txtstatus=(TextView)view.findViewById(R.id.txtstatus_engine_safety);
		txtcount=(TextView)view.findViewById(R.id.txt_count_engine_safety);
		txt_notify=(TextView)view.findViewById(R.id.txt_notify);
		tv_username=(TextView)view.findViewById(R.id.tv_username);
		tv_desc=(TextView)view.findViewById(R.id.tv_desc);
		tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);
		tv_subscribe=(TextView)view.findViewById(R.id.tv_subscribe);
		whole=(RelativeLayout)view.findViewById(R.id.whole);
		img_profile=(CircularImageView)view.findViewById(R.id.img_profile);
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) stops AlertTask or GetMoreAlertTask, whichever async_alerts holds, and a
		// cancelled AsyncTask does not run onPostExecute, so no view of a destroyed fragment is
		// touched.
		if (async_alerts != null
				&& async_alerts.getStatus() == AsyncTask.Status.RUNNING)
			async_alerts.cancel(true);
		// The progress dialog is dismissed here as well, because a cancelled AlertTask never
		// reaches its own dismiss call.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	/**
	 * Only id 0 builds a dialog; any other id returns null, so callers must pass 0 before calling
	 * show().
	 */
	private Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.settitle);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setMessage(R.string.setmessage);
			builder.setPositiveButton(getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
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
	 * Sets both the JVM default locale and the base context's resource configuration, so only
	 * resources loaded afterwards use the new locale.
	 */
	private void setLocaleSpanish() {
		Locale locale = new Locale(StringDecoder.decode(""));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getActivity().getBaseContext().getResources().updateConfiguration(config,
				getActivity().getBaseContext().getResources()
				.getDisplayMetrics());
	}

	private void setLocaleEnglish() {
		Locale locale = new Locale(StringDecoder.decode(""));
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getActivity().getBaseContext().getResources().updateConfiguration(config,
				getActivity().getBaseContext().getResources()
				.getDisplayMetrics());
	}


	/**
	 * Loads the first page and the account data that decides which panel is shown. keys and values
	 * are parallel lists: the i-th key pairs with the i-th value, so entries must be added in
	 * pairs and in order. An AsyncTask can execute only once, so each load needs a new instance.
	 */
	public class AlertTask extends
	AsyncTask<String, Void, Boolean> {
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		Context context;
		String response = null;
		String enginestatus,enginecount;
		@Override
		protected void onPreExecute() {
			// The progress dialog cannot be cancelled by the user; it is dismissed in
			// onPostExecute or onDestroy.
			mProgressHUD = ProgressHUD.show(getActivity(),
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String str_success;
			String message = StringDecoder.decode("");
			String date = StringDecoder.decode("");
			String id = StringDecoder.decode("");
			String info = StringDecoder.decode("");
			HashMap<String, String> map;
			String engine=StringDecoder.decode("");
			String filter=StringDecoder.decode("");
			// Clearing the list and resetting page makes each run a full reload from page 1.
			alertslist.clear();
			page = 1;
			try {
			
				keys.add(StringDecoder.decode(""));
				values.add(AccessToken);
				keys.add(StringDecoder.decode(""));
				values.add(VinNumber);
				keys.add(StringDecoder.decode(""));
				values.add(UserToken);
				keys.add(StringDecoder.decode(""));
				values.add(String.valueOf(page));
				keys.add(StringDecoder.decode(""));
				values.add(String.valueOf(LIST_LIMIT));
				keys.add(StringDecoder.decode(""));
				values.add(settings.getString(AmberUtils.ALERTS_TRIPS_FILTER , filter));
				keys.add(StringDecoder.decode(""));
				// An empty start date sends the default filter value instead of the date with its
				// suffix; the end date follows the same rule.
				if(filterstartdate.length() == 0){
					values.add(filter);
				}else{
					values.add(filterstartdate+StringDecoder.decode(""));
				}
				keys.add(StringDecoder.decode(""));
				if(filterendate.length() == 0){
					values.add(filter);
				}else{
					values.add(filterendate+StringDecoder.decode(""));
				}
				keys.add(StringDecoder.decode(""));
				values.add(settings.getString(AmberUtils.LANGUAGE, filter));
				PostDataHelper post = new PostDataHelper(keys, values, getActivity().getApplicationContext());
				String response = post.postData(AmberUtils.ALERT_LIST.trim());
				// A null response means the post failed, and onPostExecute then shows the welcome
				// view.
				if (response != null) {
					AmberUtils.Logcats(StringDecoder.decode(""), response);
					JSONObject json = new JSONObject(response);
					str_success = AmberUtils.hasStringForKey(json, StringDecoder.decode(""));
					if (str_success.equals(StringDecoder.decode(""))) {
						JSONArray array = AmberUtils.hasArrayForKey(json, StringDecoder.decode(""));
						// These fields are set on the background thread and read in onPostExecute,
						// which the AsyncTask runs only after this method returns.
						SubscriptionFlag=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						SubscriptionText=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						SubscriptionLink=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						DashSubscriptionText=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						DeviceType=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						ProfileImage=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						FleetPermissionType=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						FleetAuthMessage=AmberUtils.hasStringForKey(json, StringDecoder
								.decode(""));
						JSONObject engnjson=AmberUtils.hasJsonForKey(json, engine);
						enginestatus=AmberUtils.hasStringForKey(engnjson, StringDecoder
								.decode(""));
						enginecount=AmberUtils.hasStringForKey(engnjson, StringDecoder
								.decode(""));
						// A missing array still returns true, so onPostExecute shows the welcome
						// view instead of an empty list.
						if (array != null) {

							// Each row gets its own map, since the filled map is added and then
							// replaced. The map keys are the same strings used as JSON keys, so
							// Alertsadapter reads rows by those keys.
							map = new HashMap<String, String>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject object = array.getJSONObject(i);
								map.put(id,
										AmberUtils.hasStringForKey(object,
												id));
								// The displayed date comes from AmberUtils.getDate, given a value
								// from the top-level response and the row's own date value.
								map.put(date, AmberUtils.getDate(AmberUtils.hasStringForKey(json, StringDecoder.decode("")),AmberUtils.hasStringForKey(
														object, date)));
								map.put(message,
										AmberUtils.hasStringForKey(object,
												message));
								// The info array is stored as its JSON text. If hasArrayForKey
								// returns null, toString throws, the exception is caught below and
								// the whole page counts as failed.
								map.put(info, AmberUtils.hasArrayForKey(
										object, info).toString());
								alertslist.add(map);
								map = new HashMap<String, String>();
							}

						}
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// btn_fuelgraph is used both as the default user name and as the value ProfileImage is
			// compared with.
			String btn_fuelgraph = StringDecoder.decode("");
			try {
				if (mProgressHUD.isShowing())
					mProgressHUD.dismiss();
				if (result) {
			        // commit writes the fleet values synchronously, so the configure click reads
			        // them right after this load.
			        SharedPreferences.Editor prefeditor=settings.edit();
					prefeditor.putString(AmberUtils.FLEETTYPE, FleetPermissionType);
					prefeditor.putString(AmberUtils.FLEETMSG, FleetAuthMessage);
					prefeditor.commit();
					// When the flag matches, the alert content is shown directly. Otherwise the
					// subscription panel covers it, and tv_cancel reveals the same content.
					if (SubscriptionFlag .equals(StringDecoder.decode(""))){
						whole.setVisibility(View.GONE);
						parent.setBackgroundColor(Color.parseColor(StringDecoder
								.decode("")));
						txtstatus.setVisibility(View.VISIBLE);
						txtstatus.setText(enginestatus);
						// The count is shown only when it is non-blank and positive: "3" shows 3,
						// while "0" or "" leaves it INVISIBLE, which keeps its space. A
						// non-numeric count throws here, and the catch below leaves the remaining
						// views unchanged.
						if (enginecount.toString().trim().length() > 0 && Integer.parseInt(enginecount) > 0) {
							txtcount.setVisibility(View.VISIBLE);
							txtcount.setText(enginecount);
						} else {
							txtcount.setVisibility(View.INVISIBLE);

						}
						// The engine row becomes clickable only for a positive count; otherwise no
						// listener is set.
						if(Integer.parseInt(AmberUtils.zeroForEmptyValue(enginecount))>0)
						{
							llt_engine.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									startActivity(new Intent(getActivity(),EngineActivity.class));
								}
							});
						}

						// The adapter and scroll listener are attached only when the first page
						// has rows, so an empty first page never enables paging. myloading starts
						// true, so paging waits until a scroll begins.
						if (alertslist.size() > 0){ 
							txt_notify.setVisibility(View.VISIBLE);
							adap = new Alertsadapter(getActivity()
									.getApplicationContext(), alertslist);
							lst_alerts.setAdapter(adap);
							lst_alerts.setOnScrollListener(Listscrollclass);
						}
						else{
							welcome.setVisibility(View.VISIBLE);
							txt_notify.setVisibility(View.GONE);
							
						}


					}else{
						whole.setVisibility(View.VISIBLE);
						tv_username.setText(StringDecoder.decode("")+settings.getString(AmberUtils.USERNAME, btn_fuelgraph));
						tv_desc.setText(SubscriptionText);
						// The image is requested only for a non-null URL that differs from the
						// default string.
						if(ProfileImage!=null && !ProfileImage.equals(btn_fuelgraph))
						imageLoader.displayImage(ProfileImage, img_profile, options);
						tv_subscribe.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Uri uri = Uri.parse(SubscriptionLink);
								Intent intent = new Intent(StringDecoder.decode(""), uri);
								startActivity(intent);
							}
						});
						// Repeats the content branch above step for step, so a change to one must
						// be made to both.
						tv_cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								whole.setVisibility(View.GONE);
								parent.setBackgroundColor(Color.parseColor(StringDecoder
										.decode("")));
								txtstatus.setVisibility(View.VISIBLE);
								txtstatus.setText(enginestatus);
								if (enginecount.toString().trim().length() > 0 && Integer.parseInt(enginecount) > 0) {
									txtcount.setVisibility(View.VISIBLE);
									txtcount.setText(enginecount);
								} else {
									txtcount.setVisibility(View.INVISIBLE);

								}
								if(Integer.parseInt(AmberUtils.zeroForEmptyValue(enginecount))>0)
								{
									llt_engine.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											startActivity(new Intent(getActivity(),EngineActivity.class));
										}
									});
								}

								if (alertslist.size() > 0){
									txt_notify.setVisibility(View.VISIBLE);
									adap = new Alertsadapter(getActivity()
											.getApplicationContext(), alertslist);
									lst_alerts.setAdapter(adap);
									lst_alerts.setOnScrollListener(Listscrollclass);
								}
								else{
									welcome.setVisibility(View.VISIBLE);
									txt_notify.setVisibility(View.GONE);
								}
							}
						});
						
					}
					
					
					// This code only ever makes the diagnostics row visible; it never hides it.
					if (DeviceType.equals(StringDecoder.decode("")))
						llt_diagnostics.setVisibility(View.VISIBLE);
					
				}else{
					// On failure the list is left as it is and only the welcome view is shown.
					welcome.setVisibility(View.VISIBLE);
					txt_notify.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Loads the page number that onScroll has already raised. Rows are collected in its own list
	 * on the background thread and appended to alertslist on the UI thread, so the adapter's list
	 * is never changed off the main thread.
	 */
	public class GetMoreAlertTask extends
	AsyncTask<String, Void, Boolean> {
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();

		Context context;
		String response = null;
		String enginestatus,enginecount;
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		/**
		 * No progress dialog is shown for later pages.
		 */
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String str_success;
			String message = StringDecoder.decode("");
			String date = StringDecoder.decode("");
			String id = StringDecoder.decode("");
			String info = StringDecoder.decode("");
			HashMap<String, String> map;
			String engine=StringDecoder.decode("");
			String filter=StringDecoder.decode("");
			try {
				keys.add(StringDecoder.decode(""));
				values.add(AccessToken);
				  keys.add(StringDecoder.decode(""));
                  values.add(VinNumber);
                  keys.add(StringDecoder.decode(""));
                  values.add(UserToken);
                  keys.add(StringDecoder.decode(""));
	               values.add(String.valueOf(page));
	               keys.add(StringDecoder.decode(""));
	               values.add(String.valueOf(LIST_LIMIT));
				keys.add(StringDecoder.decode(""));
				values.add(settings.getString(AmberUtils.ALERTS_TRIPS_FILTER, filter));
				keys.add(StringDecoder.decode(""));
				if(filterstartdate.length() == 0){
					values.add(filter);
				}else{
					values.add(filterstartdate+StringDecoder.decode(""));
				}
				keys.add(StringDecoder.decode(""));
				if(filterendate.length() == 0){
					values.add(filter);
				}else{
					values.add(filterendate+StringDecoder.decode(""));
				}
				keys.add(StringDecoder.decode(""));
				values.add(settings.getString(AmberUtils.LANGUAGE, filter));
				PostDataHelper post = new PostDataHelper(keys, values, getActivity().getApplicationContext());
				String response = post.postData(AmberUtils.ALERT_LIST.trim());
				if (response != null) {
					AmberUtils.Logcats(StringDecoder.decode(""), response);
					JSONObject json = new JSONObject(response);
					str_success = AmberUtils.hasStringForKey(json, StringDecoder.decode(""));
					if (str_success.equals(StringDecoder.decode(""))) {
						JSONArray array = AmberUtils.hasArrayForKey(json, StringDecoder.decode(""));
						// Only the engine status and count are refreshed; the subscription and
						// fleet values from the first load are kept.
						JSONObject engnjson=AmberUtils.hasJsonForKey(json, engine);
						enginestatus=AmberUtils.hasStringForKey(engnjson, StringDecoder
								.decode(""));
						enginecount=AmberUtils.hasStringForKey(engnjson, StringDecoder
								.decode(""));
						if (array != null) {
							map = new HashMap<String, String>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject object = array.getJSONObject(i);
								map.put(id,
										AmberUtils.hasStringForKey(object,
												id));
								map.put(date, AmberUtils.getDate(AmberUtils.hasStringForKey(json, StringDecoder.decode("")),AmberUtils.hasStringForKey(
										object, date)));
								map.put(message,
										AmberUtils.hasStringForKey(object,
												message));
								map.put(info, AmberUtils.hasArrayForKey(
										object, info).toString());
								rows.add(map);
								map = new HashMap<String, String>();
							}

						}
						// A short page ends paging. With LIST_LIMIT 15, a page of 7 rows sets
						// noMoreList to true. A full page of 15 sets it false, so one more request
						// follows, and a page of 0 rows then sets it to true.
						if (rows.size() < LIST_LIMIT)
						{
							
							noMoreList = true;
						}
						else
						{
							noMoreList = false;
						}
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				if (result) { 
					// Appending to the list the adapter holds, then notifying it, shows the new
					// rows.
					alertslist.addAll(rows);
					txtstatus.setText(enginestatus);
					if (enginecount.toString().trim().length() >0 && Integer.parseInt(enginecount)>0){

						txtcount.setVisibility(View.VISIBLE);
						txtcount.setText(enginecount);
					}
					else {
						txtcount.setVisibility(View.INVISIBLE);

					}
					adap.notifyDataSetChanged();
					// Once mystopOverLoading is above zero, onScrollStateChanged no longer resets
					// myloading, so setting it true here stops paging for the life of this
					// listener.
					if (noMoreList) {
						Listscrollclass.myloading = true;
						adap.notifyDataSetChanged();
					} else {
						adap.notifyDataSetChanged();
						Listscrollclass.myloading = false;
					}

				} else {
					// a failed page is asked for again on the next scroll
					page--;
					Listscrollclass.myloading = false;
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * myloading gates loading: onScroll starts a request only while it is false.
	 */
	public class FeaturedListScrollClass implements AbsListView.OnScrollListener {
		/**
		 * A further page is requested when the user is within this many items of the end.
		 */
		private int myvisibleThreshold = 1;
		private boolean myloading = true;
		// Once a further page has been requested, scroll state changes no longer reset myloading
		private int mystopOverLoading = 0;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Before the first further page, an idle list blocks loading and a scrolling list
			// allows it.
			if (mystopOverLoading == 0) {
				if (scrollState == SCROLL_STATE_IDLE) {
					myloading = true;
				} else {
					myloading = false;
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// For example, with 15 items and 6 visible, 15 - 6 = 9 <= firstVisibleItem + 1 holds
			// from firstVisibleItem 8, when items 8 to 13 are shown and only item 14 remains
			// below.
			if (totalItemCount > 0) {
				if (!myloading
						&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + myvisibleThreshold)) {
					// Setting myloading right after execute stops repeated onScroll calls from
					// starting a second task for the same page. GetMoreAlertTask's onPostExecute
					// clears it again when more pages may follow.
					mystopOverLoading++;
					page++;
					// Reassigning async_alerts lets onDestroy cancel the latest page task.
					async_alerts = new GetMoreAlertTask().execute(StringDecoder.decode(""));
					myloading = true;
				}
			}

		}

	}

}
