/*
 * Shows a screen where the user picks a distance unit, a fuel unit and a currency, sends the
 * choice to the server and, once the server accepts it, stores it in SharedPreferences. onCreate
 * first draws the two-way switches from stored preferences. It then starts GetMeasurementTask,
 * which replaces distance, fuelunit, rupees and rupeetype with the server's values and redraws the
 * switches, and CurrencyTask, which fills the paired rupees_array and Rupeelist behind the
 * currency dialog. Switch taps and dialog picks change only these activity fields. The save button
 * runs UpdateInfoTask, which posts them and, on a success status, writes them to preferences and
 * closes the activity.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingChangeMeasurement extends Activity{
	private SharedPreferences settings;
	/**
	 * distance and fuelunit start as the values the kms and litre switches set, but onCreate
	 * replaces both from preferences before anything reads them. rupeetype and currencycode start
	 * as the same literal onCreate uses for missing keys. rupees has no start value and stays null
	 * until GetMeasurementTask succeeds or a currency is picked in the dialog; UpdateInfoTask
	 * posts it as it is.
	 */
	private String UserToken,AccessToken,distance=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{z"),fuelunit=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{y"),rupees,rupeetype=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),currencycode=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	private MyTextView switch_litre, switch_gallon,switch_miles,switch_kms,txt_save_measuresetting;
	int position;
	/**
	 * getmeasurement first holds the GetMeasurementTask started in onCreate. Each tap on save
	 * overwrites it with a new UpdateInfoTask, so onDestroy only ever sees the latest of them.
	 */
	private AsyncTask<String, Void, Boolean> getmeasurement,currencytask;
	/**
	 * Shared by UpdateInfoTask and GetMeasurementTask: each onPreExecute replaces it with a new
	 * non-cancelable HUD, and each onPostExecute dismisses whatever it holds at that moment.
	 */
	private ProgressHUD mProgressHUD;
	private TextView tv_rupee;
	private RelativeLayout layout_currency;
	/**
	 * rupees_array holds the labels the dialog lists and Rupeelist the raw fields behind them.
	 * Both are filled in one loop, so entry i of one matches entry i of the other, and the dialog
	 * indexes both with the tapped position. rupees_array is replaced on each load, while
	 * Rupeelist is only appended to.
	 */
	private String[] rupees_array;
	private ArrayList<HashMap<String, String>> Rupeelist=new ArrayList<HashMap<String, String>>();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_measurement);
		switch_miles=(MyTextView)findViewById(R.id.switch_miles);
		switch_kms=(MyTextView)findViewById(R.id.switch_kms);
		switch_litre=(MyTextView)findViewById(R.id.switch_litre);
		switch_gallon=(MyTextView)findViewById(R.id.switch_gallon);
		txt_save_measuresetting=(MyTextView)findViewById(R.id.txt_save_measuresetting);
		tv_rupee=(TextView)findViewById(R.id.tv_rupee);
		layout_currency=(RelativeLayout)findViewById(R.id.layout_currency);
		// Mode 0 is Context.MODE_PRIVATE. The tokens and the currency name all fall back to one
		// shared literal when absent.
		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken=settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken=settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		tv_rupee.setText(settings.getString(AmberUtils.CURRENCYNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
		distance=settings.getString(AmberUtils.DISTANCEUNIT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pur"));
		fuelunit=settings.getString(AmberUtils.FUELUNIT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|r"));
		// Any stored value other than this literal selects miles. A missing key reads as the value
		// that the miles switch sends.
		if(distance.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{z")))
		{
			switch_miles.setSelected(false);
			switch_kms.setSelected(true);
			// Every toggle in this class colours the selected switch with the first literal and
			// the other switch with the second, alongside setSelected.
			switch_kms.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
			switch_miles.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
		}
		else
		{
			switch_kms.setSelected(false);
			switch_miles.setSelected(true);
			switch_miles.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
			switch_kms.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
		}
		// Any stored value other than this literal selects gallon. A missing key reads as the value
		// that the gallon switch sends.
		if(fuelunit.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{y")))
		{
			switch_gallon.setSelected(false);
			switch_litre.setSelected(true);
			switch_litre.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
			switch_gallon.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
		}
		else
		{
			switch_litre.setSelected(false);
			switch_gallon.setSelected(true);
			switch_gallon.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
			switch_litre.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
		}
		// By default execute() queues tasks on AsyncTask's serial executor on current Android
		// releases, so CurrencyTask's request starts only after GetMeasurementTask's background
		// work ends. None of the three task classes reads the string passed to execute.
		getmeasurement=new GetMeasurementTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		currencytask=new CurrencyTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// The four switch listeners change only the distance or fuelunit field and the look of the
		// switches; nothing reaches the server or preferences until a save succeeds.
		switch_litre.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same literal that onCreate tests for its litre branch, so a saved litre choice
				// is drawn as litre the next time the screen opens.
				fuelunit=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{y");
				switch_gallon.setSelected(false);
				switch_litre.setSelected(true);
				switch_litre.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
				switch_gallon.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
			}
		});
		switch_gallon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This gallon value is also the fallback for a missing FUELUNIT key, and the value
				// that GetMeasurementTask's redraw checks for.
				fuelunit=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|r");
				switch_litre.setSelected(false);
				switch_gallon.setSelected(true);
				switch_gallon.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
				switch_litre.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
			}
		});
		switch_miles.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				distance=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pur");
				switch_kms.setSelected(false);
				switch_miles.setSelected(true);
				switch_miles.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
				switch_kms.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
			}
		});
		switch_kms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				distance=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{z");
				switch_miles.setSelected(false);
				switch_kms.setSelected(true);
				switch_kms.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
				switch_miles.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
			}
		});
		txt_save_measuresetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap starts a new UpdateInfoTask and overwrites getmeasurement, so onDestroy
				// can no longer cancel a fetch that is still running.
				getmeasurement=new UpdateInfoTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			}
		});
		layout_currency.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps before CurrencyTask has filled rupees_array, or after a reply with an empty
				// array, do nothing.
				if(rupees_array!=null && rupees_array.length>0){
				final Dialog dialod=new Dialog(SettingChangeMeasurement.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialod.setContentView(R.layout.dialog_for_rupees);
				dialod.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvz"));
				ListView listviewrupees_dialog=(ListView)dialod.findViewById(R.id.lst_rupee);
				listviewrupees_dialog.setAdapter(new ArrayAdapter(getApplicationContext().getApplicationContext(),R.layout.row_for_rupees, R.id.txt_currency, rupees_array));
				listviewrupees_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int index, long id) {
						 // A pick updates only the in-memory currencycode, rupees and rupeetype.
						 // UpdateInfoTask posts rupees and, after success, stores the other two.
						 // currencycode changes nowhere else, and the save step writes
						 // CURRENCYCODE only when it differs from its start value.
						 currencycode=Rupeelist.get(index).
								 get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz}")).toString().trim();
						 rupees=Rupeelist.get(index).
								 get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz~")).toString().trim();
						// rupeetype takes the label shown in the list, in the same name,
						// separator, detail form that GetMeasurementTask builds, and is stored as
						// CURRENCYNAME on save.
						rupeetype=rupees_array[index];
						tv_rupee.setText(rupees_array[index]);
						dialod.dismiss();
					}
				});
				dialod.show();

				}
		}
	});
	}
	/**
	 * Loads the currency list by posting no parameters to AmberUtils.RUPEES. On a success status
	 * it fills rupees_array and Rupeelist from the reply's array. The lists it fills are read
	 * later by the currency dialog, and its Boolean result leads to no UI change.
	 */
	public class CurrencyTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String strRespValue;
			String key_rupees=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz~");
String key_code=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz}");
String key_detail=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty");
String key_name=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs");
			try {
				ArrayList<String> Ar_key = new ArrayList<String>();
				ArrayList<String> Ar_value = new ArrayList<String>();

				PostDataHelper post = new PostDataHelper(Ar_key, Ar_value,
						getApplicationContext().getApplicationContext());
				strRespValue = post.postData(AmberUtils.RUPEES.trim());
				if (strRespValue != null) {
					JSONObject jresponsedata = new JSONObject(strRespValue);
					String strStatusID = AmberUtils.hasStringForKey(jresponsedata,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// The status is compared ignoring case here and in GetMeasurementTask, but
					// exactly in UpdateInfoTask.
					if (strStatusID.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONArray jarray=AmberUtils.hasArrayForKey(
								jresponsedata,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz|"));
						if(jarray!=null){
							HashMap<String,String> ruppees=new HashMap<String, String>();
							// The array is sized from the reply, so an empty array in the reply
							// leaves rupees_array empty and the dialog closed. If an entry lacks
							// one of the four keys, getString throws and the catch returns; later
							// slots stay null, and Rupeelist stops before that entry.
							rupees_array=new String[jarray.length()];
						for ( int i = 0; i < jarray.length(); i++) {
							// Example: name A and detail B give the label A, then the separator
							// literal, then B.
							rupees_array[i]=jarray.getJSONObject(i).getString(key_name)+
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxwx")+
									jarray.getJSONObject(i).getString(key_detail);
						ruppees.put(key_name, jarray.getJSONObject(i).getString(key_name));
						ruppees.put(key_detail, jarray.getJSONObject(i).getString(key_detail));
						ruppees.put(key_code, jarray.getJSONObject(i).getString(key_code));
						ruppees.put(key_rupees, jarray.getJSONObject(i).getString(key_rupees));
						Rupeelist.add(ruppees);
						// A new map after each add keeps every list entry separate; putting into
						// one shared map would make all entries show the last currency.
						ruppees=new HashMap<String, String>();
						}
						}
						return false;
					}

				} else {
					return false;
				}
			

			} catch (Exception exception) {
 return false;
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try {
			if(!success){
				return ;
			}
			} catch (Exception e) {
			}
		}

		

	}

	/**
	 * Does the same request and parsing as CurrencyTask, but through
	 * PostDataHelperWithAsyncHttpClient, filling the two lists from the response callback. A
	 * failed request changes nothing. A JSON error keeps whatever entries were added before it.
	 */
	private void Currency() {
		try {

			
			ArrayList<String> Ar_key = new ArrayList<String>();
			ArrayList<String> Ar_value = new ArrayList<String>();
			PostDataHelperWithAsyncHttpClient post = new PostDataHelperWithAsyncHttpClient();
			post.post(Ar_key, Ar_value, SettingChangeMeasurement.this, AmberUtils.RUPEES, new AsyncHttpResponseHandler() {
				
				String key_rupees=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz~");
				String key_code=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz}");
				String key_detail=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty");
				String key_name=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs");
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					// The bytes are decoded with the platform default charset.
					String strRespValue = new String(responseBody);
					try {
						JSONObject	jresponsedata = new JSONObject(strRespValue);
					String strStatusID = AmberUtils.hasStringForKey(jresponsedata,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					if (strStatusID.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONArray jarray=AmberUtils.hasArrayForKey(
								jresponsedata,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz|"));
						if(jarray!=null){
							HashMap<String,String> ruppees=new HashMap<String, String>();
							rupees_array=new String[jarray.length()];
						for ( int i = 0; i < jarray.length(); i++) {
							rupees_array[i]=jarray.getJSONObject(i).getString(key_name)+
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxwx")+jarray.getJSONObject(i).getString(key_detail);
						ruppees.put(key_name, jarray.getJSONObject(i).getString(key_name));
						ruppees.put(key_detail, jarray.getJSONObject(i).getString(key_detail));
						ruppees.put(key_code, jarray.getJSONObject(i).getString(key_code));
						ruppees.put(key_rupees, jarray.getJSONObject(i).getString(key_rupees));
						Rupeelist.add(ruppees);
						ruppees=new HashMap<String, String>();
						}
						}
					}
					} catch (JSONException e) {
					}
					
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					
				}
			});

		} catch (Exception exception) {
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task still RUNNING is cancelled; a PENDING one and currencytask keep going. After
		// cancel(true) onPostExecute is not called, so the HUD is dismissed here.
		if(getmeasurement!=null){
			if(getmeasurement.getStatus()==AsyncTask.Status.RUNNING){
			getmeasurement.cancel(true);
			}
			}
		if(mProgressHUD!=null && mProgressHUD.isShowing()){
			mProgressHUD.dismiss();
		}
	}
	/**
	 * Posts the current selections, both tokens and the stored language to
	 * AmberUtils.DEVICEDETAIL. Only when the reply's status matches exactly does onPostExecute
	 * write them to preferences and close the screen. Any other outcome dismisses the HUD and
	 * leaves the screen open, with nothing saved and no message.
	 */
	public class UpdateInfoTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			mProgressHUD=ProgressHUD.show(SettingChangeMeasurement.this, getResources().getString(R.string.str_Loading_dot), true,true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String strRespValue;
			
			try {
				ArrayList<String> Ar_key = new ArrayList<String>();
				ArrayList<String> Ar_value = new ArrayList<String>();
				// Keys and values go in two paired lists, so each add to Ar_key must be followed
				// by its matching add to Ar_value.
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				Ar_value.add(UserToken);
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				Ar_value.add(AccessToken);
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"));
				Ar_value.add(distance);
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptz"));
				Ar_value.add(fuelunit);
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz|"));
				Ar_value.add(rupees);
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				Ar_value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper post = new PostDataHelper(Ar_key, Ar_value,
						getApplicationContext().getApplicationContext());
				strRespValue = post.postData(AmberUtils.DEVICEDETAIL.trim());
				if (strRespValue != null) {
					JSONObject jresponsedata = new JSONObject(strRespValue);
					String strStatusID = AmberUtils.hasStringForKey(jresponsedata,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// A reply without the success status falls through to the final return false.
					if (strStatusID.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
					
						return true;
					}

				} else {
					return false;
				}
			

			} catch (Exception exception) {
				return false;
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			if(mProgressHUD.isShowing())
			{
				mProgressHUD.dismiss();	
			}
			try {
				if (success) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Successfully_Updated), Toast.LENGTH_SHORT).show();
					
					SharedPreferences.Editor edt=settings.edit();
					// CURRENCYCODE is written only when a dialog pick moved currencycode off its
					// start literal; otherwise the stored code stays. CURRENCYNAME is always
					// overwritten with whatever rupeetype holds: the dialog pick, else the
					// server's name, else its start literal.
					if (!currencycode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
						
						edt.putString(AmberUtils.CURRENCYCODE, currencycode);
					}
					edt.putString(AmberUtils.CURRENCYNAME, rupeetype);
					edt.putBoolean(AmberUtils.CURRENCYFLAG, true);
					edt.putString(AmberUtils.DISTANCEUNIT, distance);
					edt.putString(AmberUtils.FUELUNIT, fuelunit);
					// commit() writes the changes before finish() closes the screen; its boolean
					// result is not checked.
					edt.commit();
					finish();

				}
				
			} catch (Exception e) {
			}
		}

		

	}
/**
 * Fetches the saved settings for this user and language from AmberUtils.GET_MEASUREMENT. On a
 * success status it overwrites distance, fuelunit, rupees and rupeetype in the background, so the
 * server's choice replaces what onCreate read from preferences. currencycode is not set here.
 */
public class GetMeasurementTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		
		public GetMeasurementTask() {
		}

		@Override
		protected void onPreExecute() {
			mProgressHUD=ProgressHUD.show(SettingChangeMeasurement.this, getResources().getString(R.string.str_Loading_dot), true,true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {

			String strRespValue = "";
			try {
				ArrayList<String> Ar_key = new ArrayList<String>();
				ArrayList<String> Ar_value = new ArrayList<String>();
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				Ar_value.add(UserToken);
				Ar_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				Ar_value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper post = new PostDataHelper(Ar_key, Ar_value,
						getApplicationContext());
				strRespValue = post.postData(AmberUtils.GET_MEASUREMENT.trim());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), strRespValue);
				// A null reply returns false before any field changes, so the switches keep the
				// state drawn from preferences.
				if(strRespValue!=null) {

					JSONObject jresponsedata = new JSONObject(strRespValue);

					if (AmberUtils.hasStringForKey(jresponsedata,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
								
						distance=AmberUtils
								.hasStringForKey(jresponsedata,
										kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"));
						fuelunit=AmberUtils
								.hasStringForKey(jresponsedata,
										kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptz"));
						rupees=AmberUtils
								.hasStringForKey(jresponsedata,
										kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz~"));
						// Built as name, separator literal, then detail, the same form
						// CurrencyTask uses for the dialog labels, so tv_rupee reads the same
						// either way.
						rupeetype=AmberUtils
								.hasStringForKey(jresponsedata,
										kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs"))+
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxwx")
								+AmberUtils
								.hasStringForKey(jresponsedata,
										kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty"));
								
								return true;
					} else {
						return false;
					}
				} else
					return false;
			} 			
			catch (Exception exception) {
				return false;
			}

		}

		
		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				if(mProgressHUD.isShowing())
				{
					mProgressHUD.dismiss();	
				}
				// The fields were written in doInBackground; AsyncTask makes those writes visible
				// here on the UI thread.
				if (success) {
					
					tv_rupee.setText(rupeetype);
					boolean flg=false;
					// A distance equal to the kms value selects kms; anything else selects miles,
					// as in onCreate.
					if(distance.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{z"))){
						flg=true;
					}
					if(flg)
					{
						switch_miles.setSelected(false);
						switch_kms.setSelected(true);
						switch_kms.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
						switch_miles.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
					}
					else
					{
						switch_kms.setSelected(false);
						switch_miles.setSelected(true);
						switch_miles.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
						switch_kms.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
					}
					boolean flgfuel=false;
					// onCreate tests the litre value and falls back to gallon, but this check
					// tests the gallon value and falls back to litre. A server value matching
					// neither shows gallon on the first draw and litre after this runs.
					if(fuelunit.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|r"))){
						flgfuel=true;
					}
					if(flgfuel)
					{
						switch_litre.setSelected(false);
						switch_gallon.setSelected(true);
						switch_gallon.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
						switch_litre.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
					}
					else
					{
						switch_gallon.setSelected(false);
						switch_litre.setSelected(true);
						switch_litre.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
						switch_gallon.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}z")));
					}
					
				}
				
			} catch (Exception e) {
			}
		}
		
	}
}
