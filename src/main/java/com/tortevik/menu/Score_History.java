/*
 * Shows a paged list of score-history rows fetched from a server. onCreate reads the tokens, VIN
 * and filter dates from SharedPreferences, highlights one of four tabs from the static
 * AmberUtils.REPORT_TYPE, starts async_scorehistory for page 1 and attaches
 * FeaturedListScrollClass. When the user scrolls near the end, the listener starts
 * more_async_scorehistory, which requests the next page and appends it to historylist, the list
 * behind ScoreHistoryAdapter. Tab taps and the filter-close button set REPORT_TYPE and start a new
 * Score_History, whose onCreate picks its tab and endpoint from that static field. Back clears the
 * stored filter dates and opens DashBoardActivity.
 */
package com.tortevik.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.telnenor.security.StringDecoder;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The two background tasks write shared fields here (historylist, page, noMoreList, response,
 * error, ServerCurrentTime), and their onPostExecute methods read them on the UI thread.
 */
public class Score_History extends Activity {
	/**
	 * These are only placeholders; onCreate replaces them from preferences before any request is
	 * built.
	 */
	private String AccessToken = StringDecoder.decode(""),UserToken = StringDecoder.decode(""),VinNumber = StringDecoder.decode("");
	private SharedPreferences settings;
	private ListView list_scorehistory;
	/**
	 * response and error are overwritten by whichever task ran last; ReportType is only read in
	 * debug logs here.
	 */
	private String response,ReportType,error;
	private ProgressHUD mProgressHUD;
	ImageView textView_filter_history;
	private ScoreHistoryAdapter adap;
	TextView tv1,tv2,tv3,tv4;
	private LinearLayout btm_loader;
	/**
	 * Rows shown by the list, each a map from field name to string value; it is handed to
	 * ScoreHistoryAdapter, the first-page task clears and refills it, and the paging task appends
	 * to it.
	 */
	private ArrayList<HashMap<String, String>> historylist = new ArrayList<HashMap<String, String>>();
	private AsyncTask<String, Void, Boolean> async_scorehistory,more_async_scorehistory;
	private String ServerCurrentTime = StringDecoder.decode("");
	/**
	 * page is 1-based and LIST_LIMIT is the row count asked for per request, so after two
	 * successful scroll loads page is 3.
	 */
	int page=1,LIST_LIMIT=15;
	/**
	 * Set by the paging task when a page returns fewer than LIST_LIMIT rows: 15 rows gives false
	 * and paging continues, 7 rows gives true and paging stops.
	 */
	boolean noMoreList;
	boolean Refreshlist = false;
	FeaturedListScrollClass Listscrollclass;
	private String filterendate,filterstartdate;
	TextView filter_alert,filter_alert_close;
	LinearLayout filter_alert_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_history);
		// Mode 0 is Context.MODE_PRIVATE.
		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
		String defaultValue = StringDecoder.decode("");
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, defaultValue);
		UserToken =settings.getString(AmberUtils.USERTOKEN,defaultValue);
		list_scorehistory=(ListView)findViewById(R.id.list_scorehistory);
		VinNumber =settings.getString(AmberUtils.VINNUMBER,defaultValue);
		tv1=(TextView)findViewById(R.id.tv1);
		tv2=(TextView)findViewById(R.id.tv2);
		tv3=(TextView)findViewById(R.id.tv3);
		tv4=(TextView)findViewById(R.id.tv4);
		btm_loader = (LinearLayout) findViewById(R.id.bottom);
		textView_filter_history=(ImageView)findViewById(R.id.textView_filter_history);
		filter_alert=(TextView)findViewById(R.id.filter_alert);
		filter_alert_close=(TextView)findViewById(R.id.filter_alert_close);
		filter_alert_layout=(LinearLayout)findViewById(R.id.filter_alert_layout);

		String logTag = StringDecoder.decode("");
		LogStub.logDebug(logTag,  StringDecoder.decode("") + ReportType);
			// Colors the selected tab white with black text and the other three menu_unselect with
			// white text, based on AmberUtils.REPORT_TYPE. The first tab is also picked when
			// REPORT_TYPE equals defaultValue. If no branch matches, the tab colors are left as
			// the layout set them.
			if (StringDecoder.decode("").equals(AmberUtils.REPORT_TYPE) || defaultValue.equals(AmberUtils.REPORT_TYPE)) {
				tv1.setBackgroundColor(getResources().getColor(R.color.white));
				tv2.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv3.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv4.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv1.setTextColor(getResources().getColor(R.color.black));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				LogStub.logDebug(logTag,  StringDecoder.decode("") + ReportType);

			} else if (StringDecoder.decode("").equals(AmberUtils.REPORT_TYPE)) {
				tv1.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv2.setBackgroundColor(getResources().getColor(R.color.white));
				tv3.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv4.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.black));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				LogStub.logDebug(logTag,  StringDecoder.decode("") + ReportType);

			} else if (StringDecoder.decode("").equals(AmberUtils.REPORT_TYPE)) {
			tv1.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
			tv2.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
			tv3.setBackgroundColor(getResources().getColor(R.color.white));
			tv4.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
			tv1.setTextColor(getResources().getColor(R.color.white));
			tv2.setTextColor(getResources().getColor(R.color.white));
			tv3.setTextColor(getResources().getColor(R.color.black));
			tv4.setTextColor(getResources().getColor(R.color.white));
			LogStub.logDebug(logTag,  StringDecoder.decode("") + ReportType);

		}else if (StringDecoder.decode("").equals(AmberUtils.REPORT_TYPE)) {
			tv1.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
			tv2.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
			tv3.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
			tv4.setBackgroundColor(getResources().getColor(R.color.white));
			tv1.setTextColor(getResources().getColor(R.color.white));
			tv2.setTextColor(getResources().getColor(R.color.white));
			tv3.setTextColor(getResources().getColor(R.color.white));
			tv4.setTextColor(getResources().getColor(R.color.black));
			LogStub.logDebug(logTag,  StringDecoder.decode("") + ReportType);

		}

		// Cleared first, then overwritten just below by the stored filter range, which every
		// request sends.
		filterendate=defaultValue;
		filterstartdate=defaultValue;


			filterstartdate=settings.getString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE,defaultValue);
			filterendate=settings.getString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE,defaultValue);
		// The task reads filterstartdate and filterendate on its background thread, so both must
		// be assigned before execute is called.
		async_scorehistory = new async_scorehistory().execute();
		Listscrollclass = new FeaturedListScrollClass();
		list_scorehistory.setOnScrollListener(Listscrollclass);

		if(filterendate!=defaultValue && filterstartdate!=defaultValue)
		{
			filter_alert_layout.setVisibility(View.VISIBLE);
			// The banner text is the applied label, the start date, the "to" label and the end
			// date, joined by this separator.
			String separator = StringDecoder.decode("");
			filter_alert.setText(getResources().getString(R.string.str_Filter_is_Applied)+ separator +filterstartdate+ separator +getResources().getString(R.string.str_TO) + separator +filterendate);
		}
		// Clears the filter keys with commit so the preferences are written before the new
		// instance's onCreate reads them. It then resets REPORT_TYPE and starts a fresh
		// Score_History. This instance is not finished, so it stays on the back stack.
		filter_alert_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor edit= settings.edit();
				edit.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER,StringDecoder.decode(""));
				String clearedValue = StringDecoder.decode("");
				edit.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE,clearedValue);
				edit.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE,clearedValue);
				edit.commit();
				filterendate=clearedValue;
				filterstartdate=clearedValue;
				LogStub.logDebug(clearedValue,StringDecoder.decode("") + settings.getString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE,clearedValue) + StringDecoder.decode("") + settings.getString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE,clearedValue));
				filter_alert_layout.setVisibility(View.GONE);
				AmberUtils.REPORT_TYPE=StringDecoder.decode("");
				Intent intent = new Intent(getApplicationContext(),Score_History.class);
				intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
				startActivity(intent);
			}

		});

		// Opens SampleTimesScore without waiting for a result; this screen only sees filter
		// changes through preferences when it is created again.
		textView_filter_history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),SampleTimesScore.class);
				startActivity(intent);
			}
		});

		// Each tab handler recolors the tabs at once, sets REPORT_TYPE and starts a new
		// Score_History, which reloads page 1 for that type. The current instance is not finished,
		// so each tap adds another activity to the back stack.
		tv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv1.setBackgroundColor(getResources().getColor(R.color.white));
				tv2.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv3.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv4.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv1.setTextColor(getResources().getColor(R.color.black));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));

				AmberUtils.REPORT_TYPE=StringDecoder.decode("");
				Intent intent = new Intent(getApplicationContext(),Score_History.class);
				intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
				startActivity(intent);
				
			}
		});
		
		// Same flow as tv1's handler, selecting the second tab and its report type.
		tv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv1.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv2.setBackgroundColor(getResources().getColor(R.color.white));
				tv3.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv4.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.black));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));

				AmberUtils.REPORT_TYPE=StringDecoder.decode("");
				Intent intent = new Intent(getApplicationContext(),Score_History.class);
				intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
				startActivity(intent);
				
			}
		});
		
		// Same flow as tv1's handler, selecting the third tab and its report type.
		tv3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv1.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv2.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv3.setBackgroundColor(getResources().getColor(R.color.white));
				tv4.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.black));
				tv4.setTextColor(getResources().getColor(R.color.white));
				
				AmberUtils.REPORT_TYPE=StringDecoder.decode("");
				Intent intent = new Intent(getApplicationContext(),Score_History.class);
				intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
				startActivity(intent);
				
			}
		});
		
		// Same flow as tv1's handler, selecting the fourth tab and its report type.
		tv4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tv1.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv2.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv3.setBackgroundColor(getResources().getColor(R.color.menu_unselect));
				tv4.setBackgroundColor(getResources().getColor(R.color.white));
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.black));

				AmberUtils.REPORT_TYPE=StringDecoder.decode("");
				Intent intent = new Intent(getApplicationContext(),Score_History.class);
				intent.putExtra(StringDecoder.decode(""),StringDecoder.decode(""));
				startActivity(intent);
				
			}
		});
		
	}
	
	/**
	 * Only hides the filter banner when both dates equal the cleared value; showing it happens in
	 * onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LogStub.logDebug(StringDecoder.decode(""),StringDecoder.decode("")+AmberUtils.REPORT_TYPE);
		String clearedValue = StringDecoder.decode("");
		if(filterstartdate.equals(clearedValue) && filterendate.equals(clearedValue))
		{
			filter_alert_layout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * super.onBackPressed finishes this activity. The start and end dates are then cleared, though
	 * the SCORE_ALERTS_TRIPS_FILTER key that the close button also resets is left alone. Finally
	 * the dashboard is started.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SharedPreferences.Editor edit= settings.edit();
		String clearedValue = StringDecoder.decode("");
		edit.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE,clearedValue);
		edit.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE,clearedValue);
		edit.commit();
		startActivity(new Intent(this,DashBoardActivity.class));
	}

	/**
	 * Decides when to fetch the next page. myloading set to true blocks loading. Before the first
	 * extra load, scroll state changes open and close that gate. After the first load, only the
	 * paging task's result reopens it.
	 */
	public class FeaturedListScrollClass implements	AbsListView.OnScrollListener {

		/**
		 * Number of rows from the end at which loading starts; 1 means the last visible row is at
		 * most one short of the final row.
		 */
		private int myvisibleThreshold = 1;
		/**
		 * Counts the extra loads started; once it is nonzero, scroll state changes no longer
		 * change myloading.
		 */
		private int mystopOverLoading = 0;
		/**
		 * Starts true, so nothing loads until the user begins scrolling.
		 */
		private boolean myloading = true;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mystopOverLoading == 0) {
				// Before any extra load, a moving list opens the gate and an idle list closes it,
				// so the first extra page is only requested while the list is moving.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					myloading = true;
				} else {
					myloading = false;
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int	firstVisibleItem, int visibleItemCount, int totalItemCount) {

			// For example, totalItemCount 15, visibleItemCount 8 and firstVisibleItem 6 give 15 -
			// 8 = 7 <= 6 + 1 = 7, so the next page is requested. totalItemCount > 0 skips an empty
			// list.
			if (totalItemCount > 0  && ! myloading	&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + myvisibleThreshold)) {


				mystopOverLoading++;
				// page is advanced before the request so the task sends the new number; the
				// failure path in onPostExecute undoes this.
				page = page + 1;
				more_async_scorehistory = new more_async_scorehistory()
						.execute(StringDecoder.decode(""));
				// load next items after reaching the end...
				myloading = true;

			}
		}
	}

	/**
	 * Fetches page number page with the same parameters and endpoint rules as async_scorehistory.
	 * It collects the rows locally and merges them into historylist on the UI thread, with a
	 * footer loader shown while it runs.
	 */
	public class more_async_scorehistory extends AsyncTask<String, Void, Boolean>{
		/**
		 * Holds only this page's rows until onPostExecute adds them to historylist on the UI
		 * thread.
		 */
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		@Override
		protected void onPreExecute() {
			btm_loader.setVisibility(View.VISIBLE);
		}

		@Override
		protected Boolean doInBackground(String... sUrl) {
			// Each key serves both as the JSON field read from a row and as the map key stored for
			// the adapter, so a row keeps the server's field names.
			String firstKey = StringDecoder.decode("");
			String secondKey = StringDecoder.decode("");
			String thirdKey = StringDecoder.decode("");
			String fourthKey = StringDecoder.decode("");
			String fifthKey = StringDecoder.decode("");
			String sixthKey = StringDecoder.decode("");
			String seventhKey = StringDecoder.decode("");
			String eighthKey = StringDecoder.decode("");
			
			
			String mstatus;
			int newsize = 0;

			try {

				// Parameter names and values go in two lists built in step, so each name sits at
				// the same index as its value; adding a parameter to only one list would shift
				// every later pair.
				ArrayList<String> nameValuePairs = new ArrayList<String>();
				ArrayList<String> valuePairs     = new ArrayList<String>();
				nameValuePairs.add(StringDecoder.decode(""));
		        valuePairs.add(AccessToken);
	            nameValuePairs.add(StringDecoder.decode(""));
	            valuePairs.add(VinNumber);
	            nameValuePairs.add(StringDecoder.decode(""));
	            valuePairs.add(UserToken);
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(filterstartdate);
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(filterendate);
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(AmberUtils.REPORT_TYPE); // report type
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(String.valueOf(page));
				nameValuePairs.add(StringDecoder.decode(""));
	            valuePairs.add(String.valueOf(LIST_LIMIT));
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("")));

		        // The endpoint follows REPORT_TYPE: three values map to the week, month and year
		        // URLs, and any other value falls through to the general SCORE_HISTORY URL.
		        if(AmberUtils.REPORT_TYPE.equals(StringDecoder.decode(""))){
		        	PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs,valuePairs,getApplicationContext());
		            response = postDataHelper.postData(AmberUtils.SCORE_HISTORY_WEEK.trim());

				} else if (AmberUtils.REPORT_TYPE.equals(StringDecoder.decode(""))) {
					PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
					response = postDataHelper.postData(AmberUtils.SCORE_HISTORY_MONTH.trim());
				} else if (AmberUtils.REPORT_TYPE.equals(StringDecoder.decode(""))) {
					PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
					response = postDataHelper.postData(AmberUtils.SCORE_HISTORY_YEAR.trim());
				} else {
					PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
					response = postDataHelper.postData(AmberUtils.SCORE_HISTORY.trim());
				}
	            AmberUtils.Logcats(StringDecoder.decode(""),response);
				LogStub.logDebug(StringDecoder.decode(""),  response);

				// A null response skips parsing and returns true with no rows, leaving noMoreList
				// at its previous value.
				if(response!=null)
				{
					JSONObject HistJson = new JSONObject(response);
					ServerCurrentTime= AmberUtils.hasStringForKey(HistJson, StringDecoder.decode(""));
	            	
					mstatus = AmberUtils.hasStringForKey(HistJson, StringDecoder.decode(""));
					// Only a matching status yields rows. Any other status takes the server's
					// message as error and reports failure.
					if(mstatus.equalsIgnoreCase(StringDecoder.decode("")))
					{
						JSONArray jArray=AmberUtils.hasArrayForKey(HistJson, StringDecoder.decode(""));
	                    // A missing array adds no rows; newsize is then 0, which is below
	                    // LIST_LIMIT and ends paging.
	                    if(jArray!=null) {
							for (int i = 0; i < jArray.length(); i++) {
								HashMap<String, String> map = new HashMap<String, String>();

								JSONObject jsonObject = jArray.getJSONObject(i);

								map.put(eighthKey, AmberUtils.hasStringForKey(jsonObject, eighthKey));
								map.put(seventhKey, AmberUtils.hasStringForKey(jsonObject, seventhKey));
								map.put(sixthKey, AmberUtils.hasStringForKey(jsonObject, sixthKey));
								map.put(fifthKey, AmberUtils.hasStringForKey(jsonObject, fifthKey));
								map.put(fourthKey, AmberUtils.hasStringForKey(jsonObject, fourthKey));
								map.put(thirdKey, AmberUtils.hasStringForKey(jsonObject, thirdKey));
								map.put(secondKey, AmberUtils.hasStringForKey(jsonObject, secondKey));
								map.put(StringDecoder.decode(""), AmberUtils.hasStringForKey(jsonObject, StringDecoder.decode("")));
								map.put(firstKey, AmberUtils.hasStringForKey(jsonObject, firstKey));
								map.put(StringDecoder.decode(""), AmberUtils.hasStringForKey(jsonObject, StringDecoder.decode("")));

								rows.add(map);
							}
						}

						// Compares this page's row count, not the total, with LIST_LIMIT.
						newsize = rows.size();
						if(newsize<LIST_LIMIT){

							noMoreList = true;
						}else{

							noMoreList = false;
						}
						return true;

					}else
					{
						error = AmberUtils.hasStringForKey(HistJson, StringDecoder.decode(""));
						return false;

					}
				}
				return true;

			} catch (Exception e) {
				error = getResources().getString(R.string.tst_error);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// The footer loader is hidden before the result is checked, so it disappears on both
			// success and failure.
			btm_loader.setVisibility(View.GONE);
			if (result){
				historylist.addAll(rows);
				adap.notifyDataSetChanged();

				if (noMoreList){

					// With myloading true and mystopOverLoading already nonzero, scrolling can no
					// longer reopen the gate, so no further pages are requested by this instance.
					Listscrollclass.myloading = true;
					adap.notifyDataSetChanged();

				}else{

					adap.notifyDataSetChanged();
					// More rows may exist, so the next qualifying onScroll may request page + 1.
					Listscrollclass.myloading = false;
				}

				// Creates the adapter if none exists yet, binding it to historylist and the latest
				// ServerCurrentTime.
				if(adap==null){
					
					adap = new ScoreHistoryAdapter(getApplicationContext(),historylist,settings,ServerCurrentTime);
					list_scorehistory.setAdapter(adap);
				}else{

					adap.notifyDataSetChanged();
				}
			}else {
				// a failed page is asked for again on the next scroll
				page = page - 1;
				// Reopening the gate lets the retry happen; the toast shows the server message or
				// tst_error.
				Listscrollclass.myloading = false;
				Toast.makeText(getApplicationContext(),error,Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Loads page 1 behind a blocking progress dialog, replaces historylist with the result and
	 * creates a fresh adapter for it.
	 */
	public class async_scorehistory extends AsyncTask<String, Void, Boolean>{
		@Override 	
		protected void onPreExecute() {	

			mProgressHUD = ProgressHUD.show(Score_History.this,
					getResources().getString(R.string.str_Loading_dot), true, true);
			// setCancelable(false) keeps the dialog up until onPostExecute dismisses it.
			mProgressHUD.setCancelable(false);
		}

		@Override 		
		protected Boolean doInBackground(String... sUrl) {  
			String firstKey = StringDecoder.decode("");
			String secondKey = StringDecoder.decode("");
			String thirdKey = StringDecoder.decode("");
			String fourthKey = StringDecoder.decode("");
			String fifthKey = StringDecoder.decode("");
			String sixthKey = StringDecoder.decode("");
			String seventhKey = StringDecoder.decode("");
			String eighthKey = StringDecoder.decode("");
			String reportTypeKey = StringDecoder.decode("");
			// Resets paging so this request always asks for page 1, whatever pages were loaded
			// before.
			page=1;
			try{
				// Emptied first so the list holds only this response's rows.
				historylist.clear();
				LogStub.logDebug(reportTypeKey,  StringDecoder.decode("") + ReportType);
				ArrayList<String> nameValuePairs = new ArrayList<String>();
				ArrayList<String> valuePairs     = new ArrayList<String>();
				nameValuePairs.add(StringDecoder.decode(""));
		        valuePairs.add(AccessToken);
	            nameValuePairs.add(StringDecoder.decode(""));
	            valuePairs.add(VinNumber);
	            nameValuePairs.add(StringDecoder.decode(""));
	            valuePairs.add(UserToken);
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(filterstartdate);
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(filterendate);
				// reportTypeKey names both this parameter and the debug log tag above.
				nameValuePairs.add(reportTypeKey);
				valuePairs.add(AmberUtils.REPORT_TYPE); // report type
				nameValuePairs.add(StringDecoder.decode(""));
				valuePairs.add(String.valueOf(page));
				nameValuePairs.add(StringDecoder.decode(""));
	            valuePairs.add(String.valueOf(LIST_LIMIT));
				nameValuePairs.add(StringDecoder.decode(""));
	            valuePairs.add(settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("")));

		        
		        // Uses the same endpoint choice by REPORT_TYPE as the paging task, so later pages
		        // come from the same URL as page 1.
		        if(AmberUtils.REPORT_TYPE.equals(StringDecoder.decode(""))){
		        	
		        	PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs,valuePairs,getApplicationContext());
		            response = postDataHelper.postData(AmberUtils.SCORE_HISTORY_WEEK.trim());
		            
		        }
		        else if (AmberUtils.REPORT_TYPE.equals(StringDecoder.decode(""))) {
		        	PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
		            response = postDataHelper.postData(AmberUtils.SCORE_HISTORY_MONTH.trim());
		           }
		        else if (AmberUtils.REPORT_TYPE.equals(StringDecoder.decode(""))) {
		        	PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
		            response = postDataHelper.postData(AmberUtils.SCORE_HISTORY_YEAR.trim());
		           }
		        else {
		        	PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
		            response = postDataHelper.postData(AmberUtils.SCORE_HISTORY.trim());
		           }


	            AmberUtils.Logcats(StringDecoder.decode(""),response);
				LogStub.logDebug(StringDecoder.decode(""),  response);

				if(response!=null)
				{
					JSONObject HistJson = new JSONObject (response);
					ServerCurrentTime= AmberUtils.hasStringForKey(HistJson, StringDecoder.decode(""));
	            	
					String mstatus = AmberUtils.hasStringForKey(HistJson, StringDecoder.decode(""));
	            	if(mstatus.equalsIgnoreCase(StringDecoder.decode("")))
	            	{
	            		JSONArray jArray=AmberUtils.hasArrayForKey(HistJson, StringDecoder.decode(""));
	            		if(jArray!=null)
	            		{
	            			for(int i = 0; i < jArray.length(); i++)
	            			{
	            				HashMap<String, String> map = new HashMap<String, String>();
	            					
	            				JSONObject jsonObject = jArray.getJSONObject(i);
	            				map.put(eighthKey, AmberUtils.hasStringForKey(jsonObject, eighthKey));
	            				map.put(seventhKey, AmberUtils.hasStringForKey(jsonObject, seventhKey));
	            				map.put(sixthKey, AmberUtils.hasStringForKey(jsonObject, sixthKey));
	            				map.put(fifthKey, AmberUtils.hasStringForKey(jsonObject, fifthKey));
	            				map.put(fourthKey, AmberUtils.hasStringForKey(jsonObject, fourthKey));
	            				map.put(thirdKey, AmberUtils.hasStringForKey(jsonObject, thirdKey));
	            				map.put(secondKey, AmberUtils.hasStringForKey(jsonObject, secondKey));
	            				map.put(StringDecoder.decode(""), AmberUtils.hasStringForKey(jsonObject, StringDecoder.decode("")));
	            				map.put(firstKey, AmberUtils.hasStringForKey(jsonObject, firstKey));
	            				map.put(StringDecoder.decode(""), AmberUtils.hasStringForKey(jsonObject, StringDecoder.decode("")));
								// Unlike the paging task, rows go straight into historylist here,
								// because the adapter is only created after this task finishes.
								historylist.add(map);
	            			}
	            							
	            		}
	            		// This task does not set noMoreList, so after page 1 the scroll gate alone
	            		// decides whether page 2 is requested.
	            		return true;
	            	}
	            	else
	                {
	                	error = AmberUtils.hasStringForKey(HistJson, StringDecoder.decode(""));
	                	return false;
	                	
	                }
				}
				return true;

			}
			catch (Exception e)
			{
				error = getResources().getString(R.string.tst_error);
				return false;
				}
		   }

		@Override
		protected void onPostExecute(Boolean result) {

			if(mProgressHUD!=null){
				mProgressHUD.dismiss();
			}
			if (result){
	            		LogStub.logDebug(StringDecoder.decode(""), String.valueOf(historylist)+StringDecoder.decode(""));

	            		// An adapter is created only when rows arrived. An empty result leaves the
	            		// list with no adapter set by this task.
	            		if(historylist.size()>0)
	            		{

							adap = new ScoreHistoryAdapter(getApplicationContext(),historylist,settings,ServerCurrentTime);

							list_scorehistory.setAdapter(adap);
	            		}
				}else {
					// error holds either the server's message or the generic tst_error string set
					// on exception.
					Toast.makeText(getApplicationContext(),error,Toast.LENGTH_LONG).show();
	           }

		}
	}

}
