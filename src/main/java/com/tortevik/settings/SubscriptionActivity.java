/*
 * Fetches the user's connected devices and their subscription details from the server and lists
 * them through a SubscriptionAdapter. onCreate binds the account-setting layout, sets its title,
 * reads the user token and starts GetSettingsTask. The task shows a progress HUD and posts the
 * token and saved language to AmberUtils.ACCOUNT_SETTING. It parses the reply into devicelist and
 * into the connectdevice, fullName and connect_array fields, converting three date fields of each
 * device with the server time-zone string from the same reply. onPostExecute shows the device
 * section and sets the adapter on success, and hides the section otherwise. onDestroy cancels a
 * running task and dismisses the HUD.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscriptionActivity extends Activity {
	ListView listview;
	SubscriptionAdapter adapter;
	/**
	 * Request code checked in onActivityResult; a result with this code and RESULT_OK replaces
	 * fullName with the returned extra.
	 */
	int CHANGE_NAME=100;
	MyTextView title_device_setting;
	private LinearLayout layout_connect_devices;
	/**
	 * Only GetSettingsTask fills this list, and it never clears it, so every successful run
	 * appends more rows.
	 */
	private ArrayList<HashMap<String, String>> devicelist = new ArrayList<HashMap<String, String>>();
	private TextView tv_connecteddevice,tv_signout;
	private String fullName, connectdevice, UserToken;
	private SharedPreferences settings;
	private JSONArray connect_array;
	private ProgressHUD mProgressHUD;
	private AsyncTask<String, Void, Boolean> async_addnewcar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_setting);
		tv_connecteddevice = (TextView) findViewById(R.id.tv_connecteddevice);
		title_device_setting = (MyTextView) findViewById(R.id.title_device_setting);
		// The shared account-setting layout gets this screen's title from string resources.
		title_device_setting.setText(getResources().getString(R.string.str_Device_Subscription));

		layout_connect_devices = (LinearLayout) findViewById(R.id.layout_connect_devices);
		listview = (ListView) findViewById(R.id.listview_accountsetting);

		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		// The task is kept so onDestroy can cancel it; doInBackground never reads the argument
		// given to execute.
		async_addnewcar=new GetSettingsTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and non-OK results leave fullName unchanged, and a null Intent is
		// skipped before the extra is read.
		if(resultCode == RESULT_OK && requestCode == CHANGE_NAME){
			if(data!=null){
				fullName = data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{}"));
			}
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if (async_addnewcar != null && async_addnewcar.getStatus() == AsyncTask.Status.RUNNING)
			async_addnewcar.cancel(true);
		// The isShowing check keeps dismiss from running on a HUD that is already closed.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	public class GetSettingsTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		/**
		 * Time-zone string from the response. It is read before the array loop, so every getDate
		 * call for every device uses the same value.
		 */
		String serverTz;

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(SubscriptionActivity.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... param) {
			try
			{
				ArrayList<String> nameValuePairs = new ArrayList<String>();
				ArrayList<String> valuePairs = new ArrayList<String>();

				// Names and values go into parallel lists, so each name needs its value at the
				// same index.
				nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\177"));
				valuePairs.add(UserToken);
				nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				valuePairs.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper helper = new PostDataHelper(nameValuePairs, valuePairs, getApplicationContext());
				String response = helper.postData(AmberUtils.ACCOUNT_SETTING.trim());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\177st"), response);

				if(response != null){
					JSONObject jsonObj = new JSONObject(response);
					String str_Result = AmberUtils.hasStringForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// Success requires the result field to match the expected string, ignoring
					// case; any other value reaches the final return false.
					if(str_Result.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){

						serverTz = AmberUtils.hasStringForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy"));
						connectdevice = AmberUtils.hasStringForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzx"));
						fullName = AmberUtils.hasStringForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs\177"));
						connect_array = AmberUtils.hasArrayForKey(jsonObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz\177"));

						// A missing array still returns true, so the device section is shown with
						// an empty list.
						if (connect_array != null){
							HashMap<String, String> lHashMap = new HashMap<String, String>();
							for (int k=0;k<connect_array.length();k++){
								// A new map for each element keeps every row in devicelist a
								// separate instance.
								lHashMap = new HashMap<String, String>();
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")));
								// Date fields are stored already passed through getDate with
								// serverTz, so the adapter receives the converted string and not
								// the raw server value.
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"), AmberUtils.getDate(serverTz, AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"))));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs{"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs{")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}\177"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}\177")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}~"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}~")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~|"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~|")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzz"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzz")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz{"), AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz{")));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~\177"), AmberUtils.getDate(serverTz, AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~\177"))));
								lHashMap.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~}"), AmberUtils.getDate(serverTz, AmberUtils.hasStringForKey(connect_array.getJSONObject(k),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~}"))));

								// Rows are appended in the same order as the array elements, which
								// becomes the order of the list rows.
								devicelist.add(lHashMap);
							}
						}
						return true;
					}
				}else
					return false;
			}catch (Exception e) {
				// Any exception, including a malformed JSON reply, ends with false, and
				// onPostExecute then hides the device section.
				return false;
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				// onPreExecute always sets mProgressHUD before this method runs, so it is read
				// here without a null check.
				if(mProgressHUD.isShowing())
					mProgressHUD.dismiss();
				// The adapter is built only after doInBackground has finished filling devicelist.
				// On failure the whole device section is hidden rather than shown empty.
				if(result){
					layout_connect_devices.setVisibility(View.VISIBLE);
					adapter = new SubscriptionAdapter(SubscriptionActivity.this, devicelist, tv_connecteddevice);
					listview.setAdapter(adapter);
				}
				else
					layout_connect_devices.setVisibility(View.GONE);
			}catch (Exception e) {}
		}
	}
}
