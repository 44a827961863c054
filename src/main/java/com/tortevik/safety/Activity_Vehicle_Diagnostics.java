/*
 * Fetches a list of records from the AmberUtils.VEHICLE_DIAGNOSTICS endpoint once per onCreate and
 * shows them in a ListView. onCreate loads the tokens, VIN and language from shared preferences,
 * then starts VehicleDiag, which shows a non-cancelable ProgressHUD and posts those values through
 * PostDataHelper. The status field of the reply decides the path. On a match, each element of an
 * array becomes a four-field map appended to alertslist; otherwise the server's message is kept in
 * error and the activity is finished. onPostExecute dismisses the HUD and either sets a
 * DiagnosticsAdapter over the list or shows error in a long toast.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.adapter.DiagnosticsAdapter;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Vehicle_Diagnostics extends Activity{
	private SharedPreferences settings;
	private ListView lst_alerts;
	private ProgressHUD mProgressHUD;
	private AsyncTask<String, Void, Boolean> vehicle_diag;
	private String language,Language,UserToken,AccessToken,VinNumber;
	private DiagnosticsAdapter adap;
	private String error,Description;
	/**
	 * Filled only by doInBackground and read in onPostExecute after it returns, so the two never
	 * touch it at once; it is never cleared.
	 */
	private ArrayList<HashMap<String, String>> alertslist = new ArrayList<HashMap<String, String>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_dianositics);
		
		settings=getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		AccessToken=settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 Language = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		lst_alerts=(ListView) findViewById(R.id.lst_trips);
		
		 // doInBackground does not read its argument string; it takes everything from the fields
		 // set above, so those must be loaded first.
		 vehicle_diag = new VehicleDiag(
					getApplicationContext()).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
	}
	public class VehicleDiag extends AsyncTask<String, Void, Boolean> {
		Context context;
		String response;

		public VehicleDiag(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
					mProgressHUD = ProgressHUD.show(Activity_Vehicle_Diagnostics.this,
							getResources().getString(R.string.str_Loading_dot), true, true);
					mProgressHUD.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... params) {

			// These four names are used both to read each JSON item and as the keys of its map, so
			// each map holds its values under the same names as the reply.
			final String POIN = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~}");
			final String POIM = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr");
			final String POIL = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~~");
			final String ELEMENT = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~");

			ArrayList<String> keys = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();

			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			values.add(AccessToken);

			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			values.add(VinNumber);

			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			values.add(UserToken);

			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
			values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

			// The request runs on the worker thread before the try block, so only parsing failures
			// reach the catch.
			response = new PostDataHelper(keys, values,
					getApplicationContext()).postData(AmberUtils.VEHICLE_DIAGNOSTICS
					.trim());
			try {
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);

				// A null response makes this throw. The catch below then logs it and returns
				// false so the error is shown.
				JSONObject object = new JSONObject(response);

				// Any status other than the expected value counts as failure, and the server's
				// message field becomes the toast text.
				if (!AmberUtils.hasStringForKey(object,
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
						.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
					error = AmberUtils.hasStringForKey(object,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{v~"));
					// The activity is finished on this path; onPostExecute still runs and shows
					// error through the application context.
					finish();
					return false;
				} else {

					JSONArray list=AmberUtils.hasArrayForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut"));

					// A missing array leaves alertslist empty and still returns true.
					if (list != null) {
						for (int i = 0; i < list.length(); i++) {
							HashMap<String, String> map = new HashMap<String,String>();

							// getJSONObject throws if an element is not an object; the catch then
							// reports the generic error even if earlier items were already added.
							JSONObject jsonobject =list.getJSONObject(i);

							map.put(ELEMENT,
									AmberUtils.hasStringForKey(jsonobject, ELEMENT));
							map.put(POIL,
									AmberUtils.hasStringForKey(jsonobject, POIL));

							map.put(POIM,
									AmberUtils.hasStringForKey(jsonobject, POIM));

							map.put(POIN,
									AmberUtils.hasStringForKey(jsonobject, POIN));

							alertslist.add(map);

						}

					}
				}

			} catch (Exception e) {
				String val = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|z}");
				LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zrs~"), val+e.toString());
				// Any failure here, including a null or malformed reply, sets error to the generic
				// tst_error text.
				error = getResources().getString(R.string.tst_error);
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			if (result) {

				// With no items no adapter is set, so an empty result leaves the list blank with
				// no message.
				if (alertslist.size() > 0) {
					adap = new DiagnosticsAdapter(
							getApplicationContext(),alertslist);
					lst_alerts.setAdapter(adap);

				}

			} else {
				Toast.makeText(getApplicationContext(),error,Toast.LENGTH_LONG).show();
			}
		}// end of on post execute
		
	}

}
