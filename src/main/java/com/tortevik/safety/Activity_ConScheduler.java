/*
 * Loads the vehicle's scheduler entries from a remote service and shows them in a list. onCreate
 * binds the views, reads the access token, user token and VIN from shared preferences, then starts
 * AlertTask. The task shows a non-cancelable progress HUD and posts those values plus the language
 * setting to the scheduler-list endpoint on a background thread. It fills schedulerlist with one
 * string map per returned entry. Back on the UI thread it dismisses the HUD and, only on success,
 * hands schedulerlist to a SchedulerAdapter for lst_scheduler. The preferences must be read before
 * execute() because doInBackground reads these fields directly.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.adapter.SchedulerAdapter;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Activity for scheduler configuration
 */
public class Activity_ConScheduler extends Activity
{
	// Initialization of varaibles
	private RelativeLayout rlt_geo,rlt_geo1,rlt_geo2;
	ListView lst_scheduler;
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	private String AccessToken,VinNumber,UserToken;
	/**
	 * Shared by the background task, which clears and fills it, and onPostExecute, which passes it
	 * to the adapter; onPostExecute reads it only after doInBackground has returned.
	 */
	private ArrayList<HashMap<String, String>> schedulerlist = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conscheduler);
		// Initialization of controls
		lst_scheduler = (ListView) findViewById(R.id.lst_scheduler);
		init();
		// Read the stored session values
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		// getString returns the literal default when the key is absent, so these reads do not
		// leave the fields null for a missing key.
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		//Async task to retrieve data from service
		async_configure =  new AlertTask().execute();

	}

	/*
	 * Method to bind the layout views
	 */
	private void init()
	{
		rlt_geo = (RelativeLayout) findViewById(R.id.rlt_geo);
		rlt_geo1 = (RelativeLayout) findViewById(R.id.rlt_geo1);
		rlt_geo2 = (RelativeLayout) findViewById(R.id.rlt_geo2);
	}

	/*
	 * Async Task to retrieve scheduler data from service in asyn manner
	 */
	private AsyncTask<String, Void, Boolean>  async_configure;
	public class AlertTask extends AsyncTask<String, Void, Boolean>
	{
		String response = null;//initialization of response value
		
		/*
		 * Create list for values and key
		 */
		ArrayList<String> keys = new ArrayList<String>();
		/**
		 * keys and values are parallel lists: the entry at index n of keys names the value at
		 * index n, and PostDataHelper receives both; a new AlertTask per execute() means both
		 * start empty for every load.
		 */
		ArrayList<String> values = new ArrayList<String>();
		Context context;
		String enginestatus,enginecount;

		/*
		 * OnPreExecute method calls before performing operations in asyn manner
		 */
		@Override
		protected void onPreExecute() 
		{

			// Runs on the UI thread before the background work; setCancelable(false) keeps the
			// user from dismissing the HUD, so it stays up until onPostExecute dismisses it.
			mProgressHUD = ProgressHUD.show(Activity_ConScheduler.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		/*
		 * Main block of the async task to parse data for service
		 */
		@Override
		protected Boolean doInBackground(String... params)
		{
			String str_Name = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wux");
			String str_Starttime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wu\u007f");
			String str_DaysofWeek = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs");
			String str_Endtime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wu~");
			String str_Id = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wu}");
			String str_Messtext = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|z");
			String str_MessSMS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|{");
			String str_MessTo = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|y");
			// Cleared at the start of each load so a repeated load does not append to the rows of
			// an earlier one.
			schedulerlist.clear();
			try
			{
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				// A null response skips all parsing and falls through to return false.
				response = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.SCHEDULER_LIST.trim());
				if (response != null)
				{
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
					JSONObject jsonresponse = new JSONObject(response);
					// Only a status equal to the expected literal counts as success; any other
					// status also falls through to return false.
					if (AmberUtils.hasStringForKey(jsonresponse, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{

						JSONArray body = AmberUtils.hasArrayForKey(jsonresponse, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wu|"));
						// A missing body array still reaches return true, leaving schedulerlist
						// empty so the list is bound with no rows.
						if (body != null)
						{
							HashMap<String, String> listItem = new HashMap<String, String>();
							for (int i = 0; i < body.length(); i++)
							{
								JSONObject jsonbody = body.getJSONObject(i);
								String name = AmberUtils.hasStringForKey(jsonbody, str_Name);
								String starttime = AmberUtils.hasStringForKey(jsonbody, str_Starttime);
								// If hasArrayForKey gives null here, toString throws, the outer
								// catch logs it, and the whole load reports false.
								String dayweek = AmberUtils.hasArrayForKey(jsonbody, str_DaysofWeek).toString();
								String endtime = AmberUtils.hasStringForKey(jsonbody, str_Endtime);
								String isid = AmberUtils.hasStringForKey(jsonbody, str_Id);
								// Like the days-of-week value, the message text is stored as the
								// array's JSON text, not as a single string.
								String messagetext = AmberUtils.hasArrayForKey(jsonbody, str_Messtext).toString();
								String messagesms = AmberUtils.hasStringForKey(jsonbody, str_MessSMS);
								String messageto = AmberUtils.hasStringForKey(jsonbody, str_MessTo);
								// Each field is stored in the row under the same key string used
								// to read it from the JSON entry.
								listItem.put(str_Messtext, messagetext);
								listItem.put(str_MessSMS, messagesms);
								listItem.put(str_DaysofWeek, dayweek);
								listItem.put(str_Starttime, starttime);
								listItem.put(str_Endtime, endtime);
								listItem.put(str_Name, name);
								listItem.put(str_MessTo, messageto);
								listItem.put(str_Id, isid);
								schedulerlist.add(listItem);
								// A fresh map after each add keeps every row independent; a body
								// of three objects yields three separate maps in schedulerlist.
								listItem = new HashMap<String, String>();
							}
						}
						return true;
					}
				}
			} catch (Exception e)
			{
				Log.e(Activity_ConScheduler.class.getSimpleName(), "Scheduler load failed", e);
			}
			// Every exception is logged and ends here. The caller only sees false.
			return false;
		}

		/*
		 * Method to perform operation after complete the do in background
		 */
		@Override
		protected void onPostExecute(final Boolean success)
		{
			try
			{
				// Runs on the UI thread; the HUD is dismissed for both outcomes, and on failure
				// lst_scheduler is left without an adapter.
				if(mProgressHUD.isShowing())
				{
					mProgressHUD.dismiss();
				}
				if(success)
				{
					SchedulerAdapter adapter = new SchedulerAdapter(getApplicationContext(), schedulerlist);
					lst_scheduler.setAdapter(adapter);
				}
			}
			catch (Exception e)
			{

			}

		}

	}//end of async for configuration
}
