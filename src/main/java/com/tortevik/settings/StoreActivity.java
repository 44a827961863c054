/*
 * Loads a store listing from the server and shows it in a list, with a tappable buy link. onCreate
 * reads the saved tokens from the app's shared preferences and starts AddStoreTask. The task shows
 * a progress HUD, posts the user token and saved language to AmberUtils.STORE on a background
 * thread, and parses the JSON reply into the addstore rows and the BuyLink field. onPostExecute
 * gives those rows to a StoreAdapter only when the task reported success. onDestroy cancels a
 * still-running task and dismisses the HUD.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreActivity extends Activity{
	ListView store_list;
	private SharedPreferences settings;
	private String AccessToken,UserToken,VinNumber;
	private ProgressHUD mProgressHUD;
	private AsyncTask<String, Void, Boolean> async_addstore;
	private String BuyLink;
	/**
	 * Rows written by AddStoreTask on the worker thread and read by StoreAdapter after the task
	 * finishes; each map holds four string entries copied from one element of the response array.
	 */
	private ArrayList<HashMap<String, String>> addstore = new ArrayList<>();
	TextView txt_buy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		store_list = (ListView) findViewById(R.id.lst_add_switch_cars_list);
		txt_buy = (TextView) findViewById(R.id.txt_buy);
		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		// Each preference falls back to the same default, the value returned by
		// kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls, when its key has never been
		// saved.
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		txt_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// BuyLink stays null until a successful response has set it, so taps before the
				// load finishes, or after a failed load, do nothing.
				if (BuyLink == null)
					return;
				Uri uriprofile = Uri.parse(BuyLink);
				// The Intent is built from the helper's action string and the parsed Uri, so the
				// system chooses which activity handles the link.
				Intent i = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\177zq|"), uriprofile);
				startActivity(i);
			}
		});


		// The task reference is kept so onDestroy can cancel it; doInBackground never reads the
		// argument passed to execute.
		async_addstore=new AddStoreTask(getApplicationContext(), UserToken).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	}


	@Override
	public void onDestroy(){
		super.onDestroy();
		// Cancelling only matters while the task is RUNNING. A cancelled AsyncTask skips
		// onPostExecute, so the HUD is dismissed just below instead.
		if (async_addstore != null && async_addstore.getStatus() == AsyncTask.Status.RUNNING)
			async_addstore.cancel(true);
		if (mProgressHUD != null)
			mProgressHUD.dismiss();
	}

	public class AddStoreTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String userToken, FullName, ConnectedCarsCount, ProfileImage;

		public AddStoreTask(Context context, String userToken) {
			this.userToken = userToken;
		}

		@Override
		protected void onPreExecute() {
			// The HUD goes into the activity field so that both onPostExecute and onDestroy can
			// dismiss it; it is made non-cancelable right after it is shown.
			mProgressHUD = ProgressHUD.show(StoreActivity.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... param) {
			try
			{
				// PostDataHelper takes parameter names and values as two parallel lists, so every
				// name added here needs its value at the same index in the other list.
				ArrayList<String> nameValuePairs = new ArrayList<String>();
				ArrayList<String> valuePairs = new ArrayList<String>();

				nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\177"));
				valuePairs.add(userToken);
				nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				valuePairs.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper helper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
				String response = helper.postData(AmberUtils.STORE.trim());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\177st"), response);

				if(response != null){
					JSONObject jsonObj = new JSONObject(response);
					String str_Result = AmberUtils.hasStringForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// Only a result value that matches the expected string, ignoring case, counts
					// as success. Any other value falls through to the final return false.
					if(str_Result.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){

						BuyLink = AmberUtils.hasStringForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~y"));

						JSONArray addStoreJArray = AmberUtils.hasArrayForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~x"));

						if (addStoreJArray != null){
							HashMap<String, String> lHashMap = new HashMap<String, String>();
							// Clearing first makes a repeated run replace the rows instead of
							// appending to them.
							addstore.clear();
							
							for (int k=0;k<addStoreJArray.length();k++){
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzu"), AmberUtils.hasStringForKey(addStoreJArray.getJSONObject(k), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzu")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~z"), AmberUtils.hasStringForKey(addStoreJArray.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~z")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~{"), AmberUtils.hasStringForKey(addStoreJArray.getJSONObject(k), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~{")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}r"), AmberUtils.hasStringForKey(addStoreJArray.getJSONObject(k), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}r")));
								// Each filled map is added and then replaced by a fresh one, so
								// rows never share an instance; a three-element array yields three
								// separate maps.
								addstore.add(lHashMap);
								lHashMap = new HashMap<String, String>();
							}
						}
						// True is returned even when the array is absent, which leaves addstore
						// empty and gives an adapter with no rows.
						return true;
					}
				}else
					return false;
			}catch (Exception e) {
				// Any network or JSON exception ends the task with false, so no adapter is set.
				return false;
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				if (mProgressHUD != null) {
					mProgressHUD.dismiss();
				}
				// On false the HUD is still dismissed, but the list keeps no adapter.
				if(result) {
					StoreAdapter store_adapter = new StoreAdapter(StoreActivity.this, addstore);
					store_list.setAdapter(store_adapter);
				}
			}catch (Exception e) {}
		}
	}
}
