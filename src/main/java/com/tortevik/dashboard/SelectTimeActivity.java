/*
 * Lets the user pick one entry from a fixed list and posts it, with the stored tokens, vehicle
 * number and language, to the sharing endpoint. A tap on a row records the entry in hours, marks
 * the row in the adapter and starts Getsharedetails. That task shows a progress HUD, posts the
 * form on a background thread and parses the JSON reply. On a matching status code it stores a
 * flag in preferences, opens ShareUpdateActivity with the returned link and a time computed from
 * two reply fields, and closes this screen.
 */
package com.tortevik.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectTimeActivity extends Activity {
	ListView lv;
	HoursAdapter adp;
	private AsyncTask<String, Void, Boolean> async_postsharing;
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	String UserToken, authotoken, vinnumber, hours, url;
	Context context;
	/**
	 * Decoded once when the class loads; the adapter shows these entries and a click reads the
	 * same index back, so both depend on this array's order.
	 */
	public static String hourslist[] = { StringDecoder.decode("ur{t"), StringDecoder.decode("ur{u"), StringDecoder.decode("}{r|{"), StringDecoder.decode("}{r|z") };

	int flag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_location);
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

		// Each value falls back to the same decoded default when its key is missing, and all are
		// read only once here.
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		authotoken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		vinnumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
		lv = (ListView) findViewById(R.id.lst_hour);
		adp = new HoursAdapter(SelectTimeActivity.this, hourslist);
		lv.setAdapter(adp);

		lv.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
				// hours must be set before the task starts, because doInBackground reads it on the
				// background thread.
				hours = hourslist[position];
				adp.setSelectedIndex(position);
				adp.notifyDataSetChanged();

				// Each tap starts a new task, but only the latest is kept in async_postsharing, so
				// onDestroy can cancel only that one.
				async_postsharing = new Getsharedetails().execute(StringDecoder.decode("}z{"));

			}
		});
	}

	public class Getsharedetails extends AsyncTask<String, Void, Boolean> {
		/**
		 * Set in doInBackground only on success, then sent by onPostExecute under the key
		 * ShareUpdateActivity reads into its hours field.
		 */
		String locationtime;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean finalresult = false;

			try {
				ArrayList<String> lables = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
				lables.add(StringDecoder.decode("u|sx"));
				values.add(authotoken);
				lables.add(StringDecoder.decode("u|{{"));
				values.add(vinnumber);
				lables.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				lables.add(StringDecoder.decode("usw\u007f"));
				// Two decoded substrings of the chosen entry are replaced before it is sent.
				values.add(hours.replace(StringDecoder.decode("}{r~s"), StringDecoder.decode("}z{")).replace(StringDecoder.decode("}{r~r"), StringDecoder.decode("}z{")));
				lables.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				PostDataHelper pdh = new PostDataHelper(lables, values, getApplicationContext());
				String result = pdh.postData(AmberUtils.POSTSHARING.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);

				if (result != null) {
					JSONObject jsonobj = new JSONObject(result);
					// A reply that is not valid JSON, or any other exception in this block, lands
					// in the empty catch and leaves finalresult false.
					String statuscode = AmberUtils.hasStringForKey(jsonobj, StringDecoder.decode("~|q{"));
					if (statuscode.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
						url = AmberUtils.hasStringForKey(jsonobj, StringDecoder.decode("u|q}"));
						locationtime = (AmberUtils.shareTimeCalculation(AmberUtils.hasStringForKey(jsonobj, StringDecoder.decode("urq~")), AmberUtils.hasStringForKey(jsonobj, StringDecoder.decode("urq\u007f"))));

						finalresult = true;
					}

				}

			} catch (Exception e) {
			}
			return finalresult;
		}

		// can use UI thread here
		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(SelectTimeActivity.this, SelectTimeActivity.this.getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			if (null != mProgressHUD && mProgressHUD.isShowing())
				mProgressHUD.dismiss();

			// On false the HUD is already gone but the screen stays open, so the user can tap
			// another row.
			if (result) {

				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.SHAREDFLAG, StringDecoder.decode("}z{"));
				editor.commit();
				Intent i = new Intent(SelectTimeActivity.this, ShareUpdateActivity.class);
				i.putExtra(StringDecoder.decode("urqx"), locationtime);
				i.putExtra(StringDecoder.decode("}~vx"), url);
				startActivity(i);
				finish();

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A cancelled AsyncTask skips onPostExecute, so no new activity is opened after this one
		// is destroyed.
		if (null != async_postsharing && async_postsharing.getStatus() == AsyncTask.Status.RUNNING) {
			async_postsharing.cancel(true);
		}
		if (null != mProgressHUD && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
}
