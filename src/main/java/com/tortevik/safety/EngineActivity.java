/*
 * Shows a paged list of rows fetched from the AmberUtils.ENGINE endpoint, with two text views that
 * act as tabs and choose the argument sent with each request. The access token, user token, VIN
 * and language come from shared preferences. EngineTask loads page 1 with a limit of 15, replaces
 * enginelist, and installs a new Engineadapter and a fresh scroll listener.
 * FeaturedListScrollClass watches the list; near its end it raises the shared page counter and
 * starts GetMoreEngineTask, which appends rows and uses the row count to decide whether more pages
 * may exist. Only the latest task is kept in async_engine, and a tab click cancels a running one
 * before starting the next.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.adapter.Engineadapter;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EngineActivity extends Activity {

	private TextView txt_engine_open, txt_engine_resolved;
	private ListView lst_engine;
	private SharedPreferences settings;
	/**
	 * Read once in onCreate; both task types then read these fields from their background threads.
	 */
	private String AccessToken, UserToken, VinNumber;
	/**
	 * Request argument for the selected tab. It is set before every first-page load and reused by
	 * pagination, so later pages match the tab shown.
	 */
	String resolve;
	/**
	 * Holds whichever task was started last, first-page or next-page, so tab clicks and onDestroy
	 * cancel whichever one is running.
	 */
	private AsyncTask<String, Void, Boolean> async_engine;
	private ProgressHUD mProgressHUD;
	/**
	 * Backing list shared with the adapter. It is cleared and refilled only in onPostExecute,
	 * which runs on the UI thread.
	 */
	private ArrayList<HashMap<String, String>> enginelist = new ArrayList<HashMap<String, String>>();
	private Engineadapter adap;
	/**
	 * page counts from 1. LIST_LIMIT is the page size sent with each request and also the row
	 * count below which a page is treated as the last.
	 */
	int page = 1, LIST_LIMIT = 15;
	/**
	 * Written in GetMoreEngineTask.doInBackground and read in its onPostExecute.
	 */
	boolean noMoreList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engine);
		initparams();

		settings = getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		// The same fallback value is used for all three preferences below.
		String defaultValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,
				defaultValue);
		UserToken = settings.getString(AmberUtils.USERTOKEN, defaultValue);
		VinNumber = settings.getString(AmberUtils.VINNUMBER, defaultValue);

		// Without a connection, dialog 0 is shown and no request starts, so the list stays empty
		// until a tab is tapped.
		if (!AmberUtils.isDataConnected(getApplicationContext())) {
			showDialog(0);
		} else {
			// The first load uses the same argument as a click on the open tab.
			resolve=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{");
			async_engine = new EngineTask().execute(resolve);
		}

		txt_engine_open.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				 buttonreset(txt_engine_open,
				 txt_engine_resolved);
				 resolve=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{");

				// Cancelling keeps a slower earlier request from refilling the list after the new
				// selection. A cancelled AsyncTask gets onCancelled instead of onPostExecute.
				if (async_engine != null
						&& async_engine.getStatus() == AsyncTask.Status.RUNNING)
					async_engine.cancel(true);
				async_engine = new EngineTask().execute(resolve);
			
			}
		});
		
		
		txt_engine_resolved.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				 buttonreset(txt_engine_resolved,
				 txt_engine_open);
				 // The resolved tab sends a different argument; pagination then reuses it through
				 // the resolve field.
				 resolve=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru");
				

				if (async_engine != null
						&& async_engine.getStatus() == AsyncTask.Status.RUNNING)
					async_engine.cancel(true);
				async_engine = new EngineTask().execute(resolve);
			
			}
		});

	}

	public void initparams() {
		txt_engine_open = (TextView) findViewById(R.id.txt_engine_open);
		txt_engine_resolved = (TextView) findViewById(R.id.txt_engine_resolved);
		lst_engine = (ListView) findViewById(R.id.lst_engine);
	}



	/**
	 * Dialog 0 is the no-connection message; OK only closes it, and the screen stays as it is.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? AmberUtils.noConnectionDialog(this, null) : null;
	}

	/**
	 * Loads the first page for the current argument and replaces whatever the list showed.
	 */
	public class EngineTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Parallel lists: keys.get(i) pairs with values.get(i). Each AsyncTask instance runs only
		 * once, so they start empty.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {

			// A fresh listener resets myloading to true and mystopOverLoading to 0 for the new
			// list.
			Listscrollclass = new FeaturedListScrollClass();
			mProgressHUD = ProgressHUD.show(EngineActivity.this, getResources()
					.getString(R.string.str_Loading_dot), true, true);
			// The user must wait; the HUD closes in onPostExecute or in onDestroy.
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {

			String seventhKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz~"),
					sixthKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz\u007f"),
					dateKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"),
					fourthKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"),
					thirdKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"),
					secondKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz{"),
					firstKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty");

			try {
				// Each first-page load restarts the page counter at 1. The list is replaced in
				// onPostExecute.
				page = 1;

				// Seven pairs in a fixed order: access token, VIN, user token, the execute
				// argument, page, LIST_LIMIT, and the stored language.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wur"));
				values.add(params[0]);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f~"));
				values.add(String.valueOf(page));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f}"));
				values.add(String.valueOf(LIST_LIMIT));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper postdata = new PostDataHelper(keys, values,
						getApplicationContext());
				String output = postdata.postData(AmberUtils.ENGINE.trim());

				if (output != null) {

					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), output);

					// Text that is not JSON throws here, and the catch below turns that into
					// false.
					JSONObject oobj = new JSONObject(output);

					// A response whose status field does not match returns false, as does any
					// exception below. The list is then emptied in onPostExecute.
					if (AmberUtils.hasStringForKey(oobj,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONArray jVehicleArr = AmberUtils.hasArrayForKey(
								oobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f|"));
						if (jVehicleArr != null) {
							// A new map is made after each add, so each row keeps its own map
							// instead of all rows sharing one.
							HashMap<String, String> map = new HashMap<String, String>();

							for (int vechicleCnt = 0; vechicleCnt < jVehicleArr
									.length(); vechicleCnt++) {
								JSONObject jobj1 = jVehicleArr
										.getJSONObject(vechicleCnt);
								map.put(firstKey,
										AmberUtils.hasStringForKey(jobj1,
												firstKey));
								map.put(secondKey, AmberUtils.hasStringForKey(
										jobj1, secondKey));
								map.put(thirdKey, AmberUtils.hasStringForKey(
										jobj1, thirdKey));
								map.put(fourthKey, AmberUtils.hasStringForKey(
										jobj1, fourthKey));
								// This value is built by AmberUtils.getDate from a top-level field
								// of the response and the row's own dateKey field.
								map.put(dateKey, AmberUtils.getDate(
										AmberUtils.hasStringForKey(oobj,
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy")),
										AmberUtils.hasStringForKey(jobj1, dateKey)));
								map.put(sixthKey, AmberUtils.hasStringForKey(
										jobj1, sixthKey));
								map.put(seventhKey, AmberUtils
										.hasStringForKey(jobj1, seventhKey));

								rows.add(map);
								map = new HashMap<String, String>();
							}

						}
						// Returns true even if the array is missing; rows is then empty and the
						// list gets hidden.
						return true;
					}

				}
			} catch (Exception e) {
			}
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {			
		
			if(mProgressHUD.isShowing()){
				mProgressHUD.dismiss();
			}
			

			// Cleared on both outcomes. The old adapter is notified before being replaced so it
			// does not keep a stale item count.
			enginelist.clear();
			if (result)
				enginelist.addAll(rows);
			if (adap != null)
				adap.notifyDataSetChanged();

			// On failure the adapter and visibility stay as they were, and the existing adapter
			// now shows an empty list.
			if (result) {				

				if (enginelist.size() > 0) {
					lst_engine.setVisibility(View.VISIBLE);
					adap = new Engineadapter(getApplicationContext(),
							enginelist);
					lst_engine.setAdapter(adap);
					// The scroll listener is attached only here, after an adapter exists, which
					// GetMoreEngineTask relies on when it calls adap.
					lst_engine.setOnScrollListener(Listscrollclass);

				} else {
					lst_engine.setVisibility(View.GONE);
				}

			}

		}

	}

	/**
	 * Replaced in each EngineTask.onPreExecute. GetMoreEngineTask sets its myloading field
	 * directly.
	 */
	FeaturedListScrollClass Listscrollclass;

	// listview scrollclass for pagination
	public class FeaturedListScrollClass implements OnScrollListener {

		/**
		 * mystopOverLoading counts next-page requests. Once it is non-zero, scroll state changes
		 * stop toggling myloading.
		 */
		private int myvisibleThreshold = 1, mystopOverLoading = 0;
		/**
		 * Starts true, so nothing loads until a scroll gesture moves the list out of the idle
		 * state.
		 */
		private boolean myloading = true;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Before the first next-page request, any non-idle state allows loading and idle
			// blocks it. After that request, only GetMoreEngineTask results reopen loading.
			if (mystopOverLoading == 0)
				if (scrollState == SCROLL_STATE_IDLE)// state is IDLE
				{
					myloading = true;

				} else {

					myloading = false;
				}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			if (totalItemCount > 0) {

				// Example: totalItemCount 15, visibleItemCount 8, firstVisibleItem 6 gives 15 - 8
				// = 7 and 6 + 1 = 7, so 7 <= 7 starts the next page.
				if (!myloading
						&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + myvisibleThreshold)) {
					mystopOverLoading++;
					page = page + 1;
					async_engine = new GetMoreEngineTask()
							.execute(resolve);
					// Set at once so the many onScroll calls during one fling cannot start
					// duplicate requests.
					myloading = true;
				}

			}
		}
	}
	
	
	/**
	 * Fetches page number page for the current argument and appends it to enginelist.
	 */
	public class GetMoreEngineTask extends AsyncTask<String, Void, Boolean> {

		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {

			
		}

		@Override
		protected Boolean doInBackground(String... params) {

			String seventhKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz~"),
					sixthKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz\u007f"),
					dateKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"),
					fourthKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"),
					thirdKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"),
					secondKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz{"),
					firstKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty");

			try {				

				// Same seven pairs as EngineTask, but page is not reset, so the value raised by
				// the scroll listener is sent.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wur"));
				values.add(params[0]);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f~"));
				values.add(String.valueOf(page));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f}"));
				values.add(String.valueOf(LIST_LIMIT));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper postdata = new PostDataHelper(keys, values,
						getApplicationContext());
				String output = postdata.postData(AmberUtils.ENGINE.trim());

				if (output != null) {

					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), output);
					JSONObject oobj = new JSONObject(output);

					if (AmberUtils.hasStringForKey(oobj,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONArray jVehicleArr = AmberUtils.hasArrayForKey(
								oobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f|"));
						if (jVehicleArr != null) {

							HashMap<String, String> map = new HashMap<String, String>();
							for (int i = 0; i < jVehicleArr.length(); i++) {
								JSONObject jobj1 = jVehicleArr.getJSONObject(i);
								
								map.put(firstKey,
										AmberUtils.hasStringForKey(jobj1,
												firstKey));
								map.put(secondKey, AmberUtils.hasStringForKey(
										jobj1, secondKey));
								map.put(thirdKey, AmberUtils.hasStringForKey(
										jobj1, thirdKey));
								map.put(fourthKey, AmberUtils.hasStringForKey(
										jobj1, fourthKey));
								map.put(dateKey, AmberUtils.getDate(
										AmberUtils.hasStringForKey(oobj,
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy")),
										AmberUtils.hasStringForKey(jobj1, dateKey)));
								map.put(sixthKey, AmberUtils.hasStringForKey(
										jobj1, sixthKey));
								map.put(seventhKey, AmberUtils
										.hasStringForKey(jobj1, seventhKey));

								rows.add(map);
								map = new HashMap<String, String>();

							}

						}
				
						// With LIST_LIMIT 15, a page of 9 rows marks the end and a page of 15 does
						// not. A full final page therefore costs one more request that returns
						// fewer rows.
						int maxvalue = rows.size();
						
							if (maxvalue < LIST_LIMIT) {
								noMoreList = true;
							} else {
								noMoreList = false;
							}
						

						return true;
					}

				}
			} catch (Exception e) {
			}
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				enginelist.addAll(rows);
				adap.notifyDataSetChanged();
				// Leaving myloading true while mystopOverLoading is non-zero blocks further loads
				// until the next first-page load installs a new listener.
				if (noMoreList) {
					// need to stop the feature
					Listscrollclass.myloading = true;
					adap.notifyDataSetChanged();
				} else {
					
					adap.notifyDataSetChanged();
					Listscrollclass.myloading = false;
				}
			} else {
				// Rolls page back so the next scroll asks for the same page again, and clears
				// myloading to allow that retry.
				page = page - 1;
				Listscrollclass.myloading = false;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops a pending request from delivering its result to a destroyed activity.
		if (async_engine != null
				&& async_engine.getStatus() == AsyncTask.Status.RUNNING)
			async_engine.cancel(true);
		// Dismissing here keeps the progress dialog from staying attached to the finished
		// activity.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	/**
	 * Marks click as selected and unclick as unselected by swapping both the background drawable
	 * and the text color.
	 */
	private void buttonreset(TextView click, TextView unclick) {
		click.setBackgroundResource(R.drawable.btn_engine_select);
		unclick.setBackgroundResource(R.drawable.btn_engine_unselect);
		// Color.parseColor throws IllegalArgumentException if the string is not a color it can
		// parse.
		click.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzs")));
		unclick.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t||")));

	}	
}
