/*
 * Loads the signed-in user's account settings from a server when this screen opens and shows the
 * returned connected devices in a list. onCreate reads the saved token from private shared
 * preferences and starts GetSettingsTask, which shows a non-cancelable progress dialog, posts the
 * token and language, parses the JSON reply into devicelist and other fields, then binds a
 * DeviceAdapter or hides the device layout. Those fields are written on the background thread and
 * read only in onPostExecute, which AsyncTask runs after doInBackground finishes. onDestroy
 * cancels a running task and closes the dialog.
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

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingAccount extends Activity{
	private SharedPreferences settings;
	private String UserToken;
	private LinearLayout layout_connect_devices;
	private TextView tv_connecteddevice,tv_signout;
	ListView listview;
	DeviceAdapter adapter;
	/**
	 * One map per device entry in the reply, appended in reply order and handed to DeviceAdapter
	 * once loading succeeds.
	 */
	private ArrayList<HashMap<String,String>> devicelist=new ArrayList<HashMap<String,String>>();
	private ProgressHUD mProgressHUD;
	/**
	 * Request code that onActivityResult must see before it reads the name extra.
	 */
	int CHANGE_NAME=100;
	private String connectdevice,fullName;
	private JSONArray connect_array;
	/**
	 * Kept so onDestroy can cancel the settings request if the screen closes while it runs.
	 */
	private AsyncTask<String, Void, Boolean> async_addnewcar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_setting);
		tv_connecteddevice=(TextView) findViewById(R.id.tv_connecteddevice);
		layout_connect_devices=(LinearLayout) findViewById(R.id.layout_connect_devices);
		listview=(ListView) findViewById(R.id.listview_accountsetting);
		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName,Context.MODE_PRIVATE);
		// The token must be read here, before the task starts on the next line, because
		// doInBackground sends it.
		UserToken=settings.getString(AmberUtils.USERTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// doInBackground ignores the argument passed here and reads UserToken and settings
		// directly.
		async_addnewcar = new GetSettingsTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The extra is read only when both the request code matches and the result is RESULT_OK; a
		// null intent leaves fullName unchanged.
		if (resultCode == RESULT_OK && requestCode == CHANGE_NAME) {
			if(intent!=null)
			{
				fullName=intent.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{}"));
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A task cancelled with cancel(true) gets onCancelled instead of onPostExecute, so the
		// dialog is dismissed here too.
		if(async_addnewcar!=null&&async_addnewcar.getStatus()==AsyncTask.Status.RUNNING){
			async_addnewcar.cancel(true);
		}
		if(mProgressHUD!=null&&mProgressHUD.isShowing()){ mProgressHUD.dismiss(); }
	}
	public class GetSettingsTask extends AsyncTask<String, Void, Boolean> {
		String serverTz;
		Context context;
		@Override
		protected void onPreExecute() {
			// Made non-cancelable so the user cannot dismiss it mid-request; onPostExecute or
			// onDestroy closes it.
			mProgressHUD = ProgressHUD.show(SettingAccount.this,getResources().getString(R.string.str_Loading_dot),true,true);
			mProgressHUD.setCancelable(false);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			// These seven strings serve both as keys into each device JSON object and as keys of
			// the stored map, so DeviceAdapter must look values up by the same strings.
			final String firstField=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~|");
			final String secondField=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}~");
			final String thirdField=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}\u007f");
			final String fourthField=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy");
			final String fifthField=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs{");
			final String dateField=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy");
			final String seventhField=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx");
			try{
				ArrayList<String>param1=new ArrayList<String>();
				ArrayList<String>param2=new ArrayList<String>();
				// param1 and param2 are parallel lists, so the name at index i pairs with the
				// value at index i and each add must stay paired.
				param1.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));param2.add(UserToken);
				param1.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));param2.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				String url=AmberUtils.ACCOUNT_SETTING.trim();
				String result=new PostDataHelper(param1, param2,getApplicationContext()).postData(url);
				AmberUtils.Logcats( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), result);
				if (result != null) {
					JSONObject jsonTop=new JSONObject(result);
					// The reply counts as success only when this status field matches the expected
					// value, ignoring case; anything else returns false.
					if(AmberUtils.hasStringForKey(jsonTop,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						// Read before the loop because every device date is converted with this
						// zone through AmberUtils.getDate.
						serverTz=AmberUtils.hasStringForKey(jsonTop, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy"));
						connectdevice=AmberUtils.hasStringForKey(jsonTop, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzx"));
						fullName=AmberUtils.hasStringForKey(jsonTop, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs\u007f"));
						connect_array=AmberUtils.hasArrayForKey(jsonTop, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz\u007f"));
						// A missing array still returns true, so the layout is shown with an empty
						// list.
						if(connect_array!=null)
						{
							HashMap<String,String>tmpmap=new HashMap<String,String>();
							// For example, a three-object array adds three maps in the same order.
							for(int i=0;i<connect_array.length();i++)
							{
								HashMap<String,String>map=new HashMap<String,String>();
								map.put(seventhField, AmberUtils.hasStringForKey(connect_array.getJSONObject(i), seventhField));
								map.put(dateField, AmberUtils.getDate(serverTz, AmberUtils.hasStringForKey(connect_array.getJSONObject(i), dateField)));
								map.put(fifthField, AmberUtils.hasStringForKey(connect_array.getJSONObject(i), fifthField));
								map.put(fourthField, AmberUtils.hasStringForKey(connect_array.getJSONObject(i), fourthField));
								map.put(thirdField, AmberUtils.hasStringForKey(connect_array.getJSONObject(i), thirdField));
								map.put(secondField, AmberUtils.hasStringForKey(connect_array.getJSONObject(i), secondField));
								map.put(firstField, AmberUtils.hasStringForKey(connect_array.getJSONObject(i), firstField));
								devicelist.add(map);
							}
						}
						return true;
					}
				}
			}catch(Exception err){} 
			// Reached on a null reply, a failed status check or any exception, including malformed
			// JSON.
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			try{
				// Dismissed first so the dialog closes on both the success and the failure branch.
				if(mProgressHUD.isShowing()){ mProgressHUD.dismiss(); }
				if(result)
				{
					layout_connect_devices.setVisibility(View.VISIBLE);
					adapter=new DeviceAdapter(SettingAccount.this, devicelist,tv_connecteddevice);
					listview.setAdapter(adapter);
				}
				else
				{
					// On failure the device section is hidden entirely rather than shown empty.
					layout_connect_devices.setVisibility(View.GONE);
				}
			}catch(Exception err){}
		}
	}
}
