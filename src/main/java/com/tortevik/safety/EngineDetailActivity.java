/*
 * Shows the details for one code passed in by intent. It loads saved tokens and views, posts a
 * request in the background and fills a detail panel from the JSON reply. onCreate runs initparams
 * after setContentView, then either shows the no-connection dialog or starts EngineDetailTask. The
 * task's background step fills the shared enginedetaillist, which onPostExecute reads on the UI
 * thread to set text, colours and an image. The progress HUD and the task handle are fields so
 * that onDestroy can cancel a running request and close the HUD.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class EngineDetailActivity extends Activity {
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	private String AccessToken;
	private String UserToken;
	private String VinNumber;
	// list
	private ArrayList<HashMap<String, String>> enginedetaillist = new ArrayList<HashMap<String, String>>();

	/**
	 * Kept so that onDestroy can cancel the request while it is still running.
	 */
	private AsyncTask<String, Void, Boolean> async_engine_details;

	// Layout
	ImageView img_fuelinfo;
	private TextView tv_dtc, tv_fuel_title, tv_symptoms_info, tv_solution_info,
			tv_symptoms;
	LinearLayout parent, dialog;

	// variable
	String dtc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enginedetails);

		// Must follow setContentView, since initparams looks up views in that layout.
		initparams();
		// The value read here is both sent with the request and shown later in tv_dtc.
		dtc = getIntent().getStringExtra(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz{"));

		// Built before the task starts, so options is set by the time onPostExecute loads an image
		// with it.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// Without a connection no request is made; dialog 0 comes from onCreateDialog, and its OK
		// button closes the screen.
		if (!AmberUtils.isDataConnected(getApplicationContext())) {

			showDialog(0);
		} else {

			async_engine_details = new EngineDetailTask(
					getApplicationContext())
					.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
		}

		// Tapping the outer layout closes the screen at any time, including while loading.
		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Field initializer, so the shared loader instance exists before onCreate calls init on it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	/**
	 * Dialog 0 is the no-connection message; OK closes this screen.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? AmberUtils.noConnectionDialog(this, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}) : null;
	}

	// This is initialization part
	public void initparams() {
		img_fuelinfo = (ImageView) findViewById(R.id.img_fuelinfo);

		tv_dtc = (TextView) findViewById(R.id.tv_dtc);
		tv_fuel_title = (TextView) findViewById(R.id.tv_fuel_title);
		tv_symptoms_info = (TextView) findViewById(R.id.tv_symptoms_info);
		tv_solution_info = (TextView) findViewById(R.id.tv_solution_info);
		tv_symptoms = (TextView) findViewById(R.id.tv_symptoms);

		parent = (LinearLayout) findViewById(R.id.llyt_parent_enginedet);
		dialog = (LinearLayout) findViewById(R.id.llyt_dialog_enginedet);

		// All three values fall back to the same default literal when a preference is missing;
		// they are read once here and reused by the request.
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task in RUNNING state is cancelled. mProgressHUD is checked because it stays null
		// when the task never started, as on the no-connection path.
		if (async_engine_details != null) {
			if (async_engine_details.getStatus() == AsyncTask.Status.RUNNING)
				async_engine_details.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	public class EngineDetailTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Parallel lists: each key is added right before its value, so index i of keys names index
		 * i of values.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		Context context;

		public EngineDetailTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// Stored on the activity rather than the task so that onDestroy can also dismiss it.
			mProgressHUD = ProgressHUD.show(EngineDetailActivity.this, getResources()
					.getString(R.string.str_Loading_dot), true, true);
			// Set to not cancelable; it is closed in onPostExecute or onDestroy.
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {

			// These key strings name fields in the result object and also serve as map keys, so
			// onPostExecute must look values up with the same literals.
			String pa_dtc = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz\u007f");
			String pa_solution = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|}");
			String pa_symptoms_info = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u||");
			String pa_Title = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~");
			String pa_image = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr");
			String pa_dtccode = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz~");

			boolean resultvalue = false;
			try {

				// Cleared first so that no entry from an earlier run remains; after this run the
				// list holds at most one map.
				enginedetaillist.clear();

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);

				keys.add(pa_dtccode);
				values.add(dtc);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				// Blocking post on the worker thread; a null reply leaves resultvalue false.
				String Response = new PostDataHelper(keys, values,
						getApplicationContext())
						.postData(AmberUtils.ENGINE_INFO.trim());

				if (Response != null) {

					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), Response);
					// get the data from json----->
					JSONObject JSresponse = new JSONObject(Response);

					String response = AmberUtils.hasStringForKey(JSresponse,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// Only a matching status sets true. If the nested result object is missing,
					// the list stays empty yet true is still returned, so onPostExecute shows the
					// panel without filling it.
					if (response.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONObject Oresult = AmberUtils.hasJsonForKey(JSresponse,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f|"));

						if (Oresult != null) {
							HashMap<String, String> enginedet_map = new HashMap<String, String>();
							enginedet_map.put(pa_image, AmberUtils.hasStringForKey(Oresult, pa_image));
							enginedet_map.put(pa_dtccode, AmberUtils.hasStringForKey(Oresult, pa_dtccode));
							enginedet_map.put(pa_Title, AmberUtils.hasStringForKey(Oresult, pa_Title));
							enginedet_map.put(pa_symptoms_info, AmberUtils.hasStringForKey(Oresult, pa_symptoms_info));
							enginedet_map.put(pa_solution, AmberUtils.hasStringForKey(Oresult, pa_solution));
							enginedet_map.put(pa_dtc, AmberUtils.hasStringForKey(Oresult, pa_dtc));

							enginedetaillist.add(enginedet_map);
						}
						resultvalue = true;

					}

				}

			} catch (Exception e) {

			}

			// An exception anywhere above returns false, since resultvalue is set only as the last
			// step inside the try.
			return resultvalue;
		}

		@Override
		protected void onPostExecute(Boolean response) {
			String pa_image = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr");
			String pa_dtc = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz\u007f");
			String pa_colorcode = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xq");
			try {

				// Dismissed first so that the HUD closes whether or not the request succeeded.
				if (mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}
				if (response) {

					dialog.setVisibility(View.VISIBLE);

					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), enginedetaillist.toString());

					// Guards get(0), since the list can be empty even when response is true.
					if (enginedetaillist.size() > 0) {

						tv_dtc.setText(dtc);
						// The colour string is the prefix literal joined with the value stored
						// under pa_dtc. If Color.parseColor rejects it, the exception jumps to the
						// catch, and the title, texts and image below stay unset.
						tv_dtc.setTextColor(Color.parseColor(pa_colorcode+ enginedetaillist.get(0).get(pa_dtc)));
						tv_symptoms.setTextColor(Color.parseColor(pa_colorcode+ enginedetaillist.get(0).get(pa_dtc)));
						tv_fuel_title.setText(enginedetaillist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~")));
						tv_symptoms_info.setText(enginedetaillist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u||")));
						tv_solution_info.setText(enginedetaillist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|}")));

						// The image is loaded only for a non-blank value.
						if (enginedetaillist.get(0).get(pa_image).toString()
								.trim().length() > 0) {
							imageLoader.displayImage(enginedetaillist.get(0)
											.get(pa_image), img_fuelinfo,
									options);

						}

					}
				}
			} catch (Exception e) {

			}
		}
	}

}
