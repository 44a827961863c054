/*
 * Shows a paged list of reminders fetched from a server for the stored access, user and vehicle
 * values, with two tabs that change the requested type. AlertTask posts a request for page 1,
 * replaces alertslist, installs a fresh ReminderListAdapter and reattaches the scroll listener.
 * FeaturedListScrollClass watches scrolling and, near the end of the list, increments page and
 * starts GetMoreAlertTask, which posts the same fields for that page and appends its rows. Both
 * tasks share page, Type, alertslist, async_alerts and the listener's myloading and
 * mystopOverLoading flags. Tapping a row or the add view opens AddReminderActivity with request
 * code 33, and an OK result triggers a reload and sets Refreshlist so that onBackPressed returns
 * OK to this screen's caller.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderList extends Activity {

	private ListView lst_alerts;
	
	/**
	 * Backing list shared with the adapter; both tasks change it in place with clear and addAll,
	 * so an adapter already holding this reference sees every change after notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, String>> alertslist = new ArrayList<HashMap<String,String>>();
	
	private ReminderListAdapter adap;
	
	private SharedPreferences settings;
	
	private ProgressHUD mProgressHUD;
	/**
	 * One instance is created in onCreate and reused for every reload; AlertTask resets its flags,
	 * and GetMoreAlertTask reopens or closes paging through them.
	 */
	FeaturedListScrollClass Listscrollclass;
	
	LinearLayout llt_nolayout;
	
	/**
	 * The defaults are placeholders only; onCreate overwrites the three tokens from preferences,
	 * and each successful AlertTask overwrites ServerCurrentTime, which is then handed to the
	 * adapter.
	 */
	private String AccessToken = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), UserToken = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			VinNumber, ServerCurrentTime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * The initial value is the same string that the first load in onCreate and the active tab's
	 * listener use, so the active tab is the one shown at start.
	 */
	private String Type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px}");
	TextView txt_add, txt_active, txt_closed, title_service_rem;
	
	/**
	 * Holds whichever task was started most recently, of either kind, so onDestroy and
	 * AlertTask.onPreExecute can act on it.
	 */
	private AsyncTask<String, Void, Boolean> async_alerts;
	
	/**
	 * page is the page number sent with each request: AlertTask resets it to 1, and the scroll
	 * listener increments it before GetMoreAlertTask reads it. LIST_LIMIT is both the requested
	 * page size and the threshold for detecting the last page.
	 */
	int page = 1, LIST_LIMIT = 15;
	boolean Refreshlist = false;
	/**
	 * Written by GetMoreAlertTask on its background thread and read in its onPostExecute to decide
	 * whether paging continues.
	 */
	boolean noMoreList;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminderlist);
		
		// Must run after setContentView so that findViewById finds the views, and before the
		// language check below, which uses title_service_rem and txt_add.
		initparams();
		Listscrollclass = new FeaturedListScrollClass();
		settings = getApplicationContext().getSharedPreferences(
				AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		String Language = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// When the stored language equals this one value, the title and add texts are shrunk to
		// size 15.
		if (Language.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
			title_service_rem.setTextSize(15);
			txt_add.setTextSize(15);
		}
		
		// Without a connection no load starts and no row click listener is set, but the tab
		// listeners below are still attached, so tapping a tab later starts a load anyway.
		if (!AmberUtils.isDataConnected(getApplicationContext())) {
			AmberUtils.noConnectionDialog(this, null).show();
		} else {	
			async_alerts = new AlertTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px}"));
			
			lst_alerts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
					Intent intent = new Intent(ReminderList.this, AddReminderActivity.class);
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pys"));
					// Each extra copies one field from the tapped row's map. Some extras use a
					// different name from the map key they read, as on the next two lines, because
					// the tasks store those fields under renamed keys.
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pyr"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"), alertslist.get(postion).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f")));

					// The current tab's Type is passed as well, so the editor receives the list
					// type along with the row.
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}"), Type);

					// Both branches use request code 33, which onActivityResult matches; only the
					// branch taken when Check_OSVersion is true adds the slide animation.
					if (AmberUtils.Check_OSVersion()) {
						Bundle translateBundle = ActivityOptions.makeCustomAnimation(ReminderList.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivityForResult(intent, 33, translateBundle);
					}
					else {
						startActivityForResult(intent, 33);
					}
				}
			});
		}
		
		txt_active.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The two tab listeners swap the same pair of drawables and colours in opposite
				// directions, so exactly one tab looks selected.
				txt_active.setBackgroundResource(R.drawable.btn_engine_select);
				txt_closed.setBackgroundResource(R.drawable.btn_engine_unselect);
				txt_active.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzs")));
				txt_closed.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
				Type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px}");
				// A tab switch is a full reload: AlertTask resets page to 1 and replaces the whole
				// list.
				async_alerts = new AlertTask().execute(Type);
			}
		});
		
		txt_closed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				txt_active.setBackgroundResource(R.drawable.btn_engine_unselect);
				txt_closed.setBackgroundResource(R.drawable.btn_engine_select);
				txt_active.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
				txt_closed.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzs")));
				// The closed tab requests a different type string from the active tab; the rest of
				// the reload is the same.
				Type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzr");
				async_alerts = new AlertTask().execute(Type);
			}
		});
	}

	private void initparams() {
		lst_alerts = (ListView) findViewById(R.id.lst_rmlist);
		txt_add = (TextView) findViewById(R.id.txt_add);
		txt_active = (TextView) findViewById(R.id.txt_active);
		txt_closed= (TextView) findViewById(R.id.txt_closed);
		title_service_rem= (TextView) findViewById(R.id.title_service_rem);
		llt_nolayout = (LinearLayout)findViewById(R.id.llt_nolayout);
		
		txt_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				if (AmberUtils.Check_OSVersion()) {
					Bundle translateBundle = ActivityOptions.makeCustomAnimation(ReminderList.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
					// The add view opens the editor with no extras, unlike a row tap, which passes
					// the row's fields.
					startActivityForResult(new Intent(getApplicationContext(), AddReminderActivity.class), 33, translateBundle);
				}
				else {
					startActivityForResult(new Intent(getApplicationContext(), AddReminderActivity.class), 33);
				}			
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task that is still RUNNING is cancelled; cancel(true) also interrupts its
		// background thread.
		if (async_alerts != null
				&& async_alerts.getStatus() == AsyncTask.Status.RUNNING) {
			async_alerts.cancel(true);
		}
		// The HUD is dismissed here as well, because a load may still be in progress when the
		// activity is destroyed.
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        
        // A cancelled editor or any other request code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            // Set before the connection check, so even when the reload cannot run, going back
            // still reports a change to the caller.
            Refreshlist = true;
            if (!AmberUtils.isDataConnected(getApplicationContext())) {
    			AmberUtils.noConnectionDialog(this, null).show();
    		} else {
    			async_alerts = new AlertTask().execute(Type);
    		}
        }
    }
	
	@Override
	public void onBackPressed() {
		// Concatenation turns the boolean into text, "true" or "false", so that it can be logged.
		String refresh = Refreshlist + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{|"), refresh);
		// The result has to be set before finishing, or the caller never sees it
		if (Refreshlist) {
			Intent b = new Intent();
			setResult(Activity.RESULT_OK, b);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * keys, values and rows belong to one instance, and an AsyncTask runs only once, so every
	 * reload builds its request and its rows afresh.
	 */
	public class AlertTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String response = null;
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			// The HUD cannot be cancelled by the user; only onPostExecute or onDestroy dismisses
			// it.
			mProgressHUD = ProgressHUD.show(ReminderList.this,
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
			// A page append still running belongs to the previous list, so it is dropped.
			if (async_alerts instanceof GetMoreAlertTask) {
				async_alerts.cancel(true);
			}
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			final String tokenKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"), typeKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"), 
					baseDateKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy");
			
			// The reset happens here on the background thread, so for a reload the page number
			// sent below is always 1.
			page = 1;
			try {
				// keys and values are parallel lists, where the key at each index pairs with the
				// value at the same index; seven pairs are added in this order.
				keys.add(tokenKey);
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f~"));
				values.add(String.valueOf(page));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f}"));
				values.add(String.valueOf(LIST_LIMIT));
				keys.add(typeKey);
				// The type comes from the execute argument, whereas GetMoreAlertTask reads the
				// Type field instead.
				values.add(params[0]);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				
				PostDataHelper WmiHelper = new PostDataHelper(keys,
						values, getApplicationContext());
				// A null response is treated as a failure and returns false with no rows.
				response = WmiHelper.postData(AmberUtils.REMN_LIST.trim());
				
				if (response != null) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
					JSONObject jobj = new JSONObject(response);
					// Only a status field equal to this one string counts as success; any other
					// value returns false, and rows stays empty.
					if (AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONArray jobjarray = AmberUtils.hasArrayForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs}"));
						
						ServerCurrentTime = AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq\u007f"));
						// A missing array still counts as success with zero rows, so onPostExecute
						// shows the empty layout.
						if (jobjarray != null) {
							HashMap<String, String> map = new HashMap<String, String>();
							JSONObject jobj2;
							for (int i = 0; i < jobjarray.length(); i++) {
								jobj2 = jobjarray.getJSONObject(i);

								// The type value read under typeKey is stored under a different
								// key; the row click handler reads that key and passes it back
								// under typeKey.
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), AmberUtils.hasStringForKey(jobj2, typeKey));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"),
										AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f")));
								map.put(tokenKey, AmberUtils.hasStringForKey(jobj2, tokenKey));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r"),
										AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r")));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy"),
										AmberUtils.hasStringForKey(jobj2,
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy")));
								// Both date fields go through getDate together with a base value
								// taken from the outer response object, not from the item itself.
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"),
										AmberUtils.getDate(AmberUtils.hasStringForKey(jobj, baseDateKey),
												AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"))));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"),
											AmberUtils.getDate(AmberUtils.hasStringForKey(jobj, baseDateKey),
												AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"))));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s"),
										AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s")));
								// Another renamed field: it is read under one key and stored under
								// another, and the click handler maps it back.
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"), AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pyr")));
								// Each row records the Type field as it is when parsed, not
								// params[0].
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}"), Type);
								rows.add(map);
								// A new map is created after each add, so the rows in the list
								// never share one map.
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
			try {
				if (mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}
				// The rows replace the list here on the UI thread, so a failed request leaves it
				// empty, or holding only the rows parsed before the failure.
				alertslist.clear();
				alertslist.addAll(rows);
				if (adap != null)
					adap.notifyDataSetChanged();
				// A full reload starts paging afresh for the tab now shown.
				Listscrollclass.mystopOverLoading = 0;
				Listscrollclass.myloading = true;
				if (result)
					settings.edit().commit();

				// A new adapter is built on every reload so that it receives the latest
				// ServerCurrentTime, and the scroll listener is attached again with it.
				if(alertslist.size() > 0 ){
					llt_nolayout.setVisibility(LinearLayout.GONE);
					lst_alerts.setVisibility(ListView.VISIBLE);
					adap = new ReminderListAdapter(getApplicationContext(),
							alertslist, settings, ServerCurrentTime);
					lst_alerts.setAdapter(adap);
					lst_alerts.setOnScrollListener(Listscrollclass);
				}else{
					llt_nolayout.setVisibility(LinearLayout.VISIBLE);
					lst_alerts.setVisibility(ListView.GONE);
				
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Decides when to load the next page. myloading blocks loading while it is true, and
	 * mystopOverLoading counts the page loads fired since the last full reload.
	 */
	public class FeaturedListScrollClass implements AbsListView.OnScrollListener {
		
		/**
		 * With a threshold of 1, a load fires when at most one item lies beyond the visible
		 * window. For example, with 15 items and 8 visible, firstVisibleItem 6 gives 15-8=7 <= 7
		 * and triggers a load, while firstVisibleItem 5 gives 7 <= 6 and does not.
		 */
		private int myvisibleThreshold = 1;
		/**
		 * It starts as true, so no page is requested until a scroll gesture moves the list out of
		 * the idle state and sets it to false.
		 */
		private boolean myloading = true;
		private int mystopOverLoading = 0;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Once a page load has fired, mystopOverLoading is above zero and scroll state no
			// longer changes myloading. Until a full reload resets it, only GetMoreAlertTask reopens paging.
			if(mystopOverLoading == 0 ) {
				switch (scrollState) {
				
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						myloading = true;

						break;
					default:
						myloading = false;
						break;
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// An empty list never requests more pages.
			if (totalItemCount > 0) {
				if (!myloading
						&& totalItemCount - visibleItemCount <= (firstVisibleItem + myvisibleThreshold)) {
					// Near the end of the list: fetch the next page
					mystopOverLoading ++;
					// page is incremented on the UI thread before the task starts, so
					// GetMoreAlertTask sends the new number, for example 2 after the first reload.
					page++;
					async_alerts = new GetMoreAlertTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					// Set back at once so that further onScroll calls during the same fling do not
					// start a second load; because mystopOverLoading is now above zero, only
					// GetMoreAlertTask can clear it.
					myloading = true;
				}
			}
		}
	}

	/**
	 * Appends one page to the list. It shows no HUD and, unlike AlertTask, does not reset page.
	 */
	public class GetMoreAlertTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String enginecount, enginestatus;
		String response = null;
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {
			final String tokenKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"), typeKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"), 
					baseDateKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy");
			
			try {
				keys.add(tokenKey);
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f~"));
				values.add(String.valueOf(page));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f}"));
				values.add(String.valueOf(LIST_LIMIT));
				keys.add(typeKey);
				// The Type field is read when the task runs, so the page belongs to whichever tab
				// is current at that moment.
				values.add(Type);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				
				PostDataHelper WmiHelper = new PostDataHelper(keys,
						values, getApplicationContext());
				response = WmiHelper.postData(AmberUtils.REMN_LIST.trim());
				
				if (response != null) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
					JSONObject jobj = new JSONObject(response);
					if (AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONArray jobjarray = AmberUtils.hasArrayForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs}"));
						if (jobjarray != null) {
							HashMap<String, String> map = new HashMap<String, String>();
							JSONObject jobj2;
							for (int i = 0; i < jobjarray.length(); i++) {
								jobj2 = jobjarray.getJSONObject(i);
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), AmberUtils.hasStringForKey(jobj2, typeKey));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"),
										AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f")));
								map.put(tokenKey, AmberUtils.hasStringForKey(jobj2, tokenKey));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r"),
										AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r")));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy"),
										AmberUtils.hasStringForKey(jobj2,
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy")));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"),
										AmberUtils.getDate(AmberUtils.hasStringForKey(jobj, baseDateKey),
												AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"))));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"),
											AmberUtils.getDate(AmberUtils.hasStringForKey(jobj, baseDateKey),
												AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"))));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s"),
										AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s")));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"), AmberUtils.hasStringForKey(jobj2, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pyr")));
								map.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}"), Type);
								rows.add(map);
								map = new HashMap<String, String>();
							}
						}
						// A page shorter than LIST_LIMIT is taken as the last one. For example, 7
						// rows set noMoreList, while exactly 15 rows leave paging open, so a
						// further request is made that may return 0 rows.
						if (rows.size() < LIST_LIMIT)
							noMoreList = true;
						else
							noMoreList = false;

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
					// Rows are appended only on success. On failure nothing resets myloading, so
					// it stays true from the launch in onScroll and paging stops until the next
					// full reload.
					alertslist.addAll(rows);
					adap.notifyDataSetChanged();
					// With no more pages, myloading stays true and paging stops until the next full reload.
					// Otherwise it is reopened for the next scroll.
					if (noMoreList) {
						Listscrollclass.myloading = true;
						adap.notifyDataSetChanged();
					} else {
						adap.notifyDataSetChanged();
						// mystopOverLoading stays above zero, so scroll state changes no longer
						// touch myloading, and the next onScroll near the end of the list starts
						// the following page.
						Listscrollclass.myloading = false;
					}
				}
			} catch (Exception e) {

			}

		}
	}
}
