/*
 * Shows one recorded trip on a map with its summary figures, driving-event counts and event
 * markers, and lets the user share a picture of it. onMapReady takes one of two paths. When a
 * certain extra is present, it hides the panels and runs the TripsDetail task, which posts the
 * user token, trip id and language, parses the reply into tripslist, and fills the views from its
 * first entry in onPostExecute. Otherwise it fills the same views straight from intent extras.
 * Both paths decode the encoded route with decodePoly into points, add start, end and event
 * markers and a polyline, fit the camera, and slide the panels in. The static fields map, options,
 * position1 and settings are shared with the static animateMarker1 and the click listeners, so
 * onMapReady has to run before any of them is used.
 */
package com.tortevik.trips;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.renrafen.utils.TripsUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnMapReadyCallback lets getMapAsync in initparams hand the map back to onMapReady,
 * and nearly all drawing starts there or in TripsDetail.onPostExecute.
 */
public class Activity_TripsDetail extends FragmentActivity implements
		OnMapReadyCallback {
	/**
	 * Every one of these views is bound in initparams from activity_tripsdetail. A view id missing
	 * from that layout would leave its field null, and the first setText on it would throw.
	 */
	TextView txt_tripsdetail_starttitle, txt_tripsdetail_endtitle,
			txt_tripsdetail_calender, txt_tripsdetails_distance,
			txt_tripsdetails_time, txt_tripsdetails_fuel,
			txt_tripsdetails_avgspeed, txt_tripsdetails_idle,
			txt_tripsdetails_milege, txt_tripsdetails_cancel,
			txt_tripsdetails_share, txt_trips_speedings, txt_trips_hardbrakes,
			txt_trips_suddenaccel, txt_tripsdetail_startdate,
			txt_tripsdetail_enddate, txt_tripsdetail_endtime,
			txt_tripsdetail_starttime, txt_tripsdetail_extsstarttitle,
			txt_tripsdetail_extsendtitle, tv_header_parked_for, btn_satellite_txt,
			btn_road_txt, trip_detail_drivername,
			trip_detail_parktime, tv_header_driver_name;
	/**
	 * Static, and rebound by each new instance in initparams. Its displayed text is what the
	 * cancel click and onBackPressed read back to choose the result extra.
	 */
	public static TextView selct_device_type;

	/**
	 * Shown in TripsDetail.onPreExecute and dismissed in onPostExecute or onDestroy, whichever
	 * comes first.
	 */
	private ProgressHUD mProgressHUD;
	/**
	 * Holds the task started in onMapReady so that onDestroy can cancel it while it is still
	 * running.
	 */
	private AsyncTask<String, Void, Boolean> async_addtrips;

	/**
	 * Static and set only in onMapReady. The share click, the play, satellite and map clicks, and
	 * animateMarker1 all read it, so none of them may run before the map is ready.
	 */
	static GoogleMap map;
	/**
	 * Encoded route string that decodePoly turns into LatLng points. It comes from an intent extra
	 * or from the first tripslist entry.
	 */
	String polyline;
	/**
	 * Read from preferences in onCreate. Of the three, only UserToken goes on to the request, as
	 * the token argument of TripsDetail.
	 */
	private String AccessToken, UserToken, VinNumber;
	/**
	 * Static so the static animateMarker1 can read DEVICECATEGORY from it. It is reassigned on
	 * every onCreate.
	 */
	private static SharedPreferences settings;
	RelativeLayout rlt_trips;
	LinearLayout llt_tripsdetail, llt_bottom, llt_alerts,
			llt_overspeed_tripdet, llt_hardbrake_tripdet, llt_sudden_tripdet,
			llt_map, llt_satellite, llt_play;
	View llt_fuel, llt_milege, llt_idle, vw_divone_tripdet, vw_divtwo_tripdet;
	ImageView btn_navigate, btn_satellite, btn_road;

	/**
	 * Decoded route in drawing order. It is rebuilt from scratch by onMapReady or onPostExecute
	 * and handed to animateMarker1 for the play animation.
	 */
	ArrayList<LatLng> points = null;
	PolylineOptions lineOptions = null;
	/**
	 * A single MarkerOptions builder reused for every non-tracking marker, including the ones
	 * animateMarker1 adds. Each caller sets both position and icon before addMarker, because
	 * whatever the last caller set is still there.
	 */
	static MarkerOptions options;
	/**
	 * All three start with the same looked-up value. When an event count is present, its field is
	 * replaced by the labelled count, and the alert-layout branch compares each field with that
	 * starting value to tell which alert cells are showing.
	 */
	String overspeed = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			hardbreak = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			sudden = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * The play marker. It is created in onMapReady and replaced on each tap of llt_play, and
	 * animateMarker1 rotates and moves it.
	 */
	Marker trackingMarker;
	/**
	 * Filled by doInBackground with one map per trip in the reply. onPostExecute only reads index
	 * 0.
	 */
	private ArrayList<HashMap<String, String>> tripslist = new ArrayList<HashMap<String, String>>();
	/**
	 * One LayoutParams object is assigned to all three alert cells, so they always share the same
	 * weight.
	 */
	LinearLayout.LayoutParams params;
	/**
	 * Formats the current date, or the current date minus one day, when a date label holds one of
	 * the markers calculateday produces. The pattern is the same one calculateday itself uses.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat(
			kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wy}"));

	/**
	 * ServerTz is filled from the reply in doInBackground. onPostExecute passes it to
	 * AmberUtils.getDate before formatting the start and end times.
	 */
	private String TripID, ServerTz;
	/**
	 * True while the summary panel is slid away and rlt_trips is hidden. It makes the two toggle
	 * clicks act only in their own state.
	 */
	boolean flag_trips = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tripsdetail);

		// The preferences must be loaded before initparams, because settings is read again later
		// in onMapReady and by the static helpers.
		settings = getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		// Runs after setContentView because findViewById only searches the layout that has been
		// set. It ends by requesting the map, so onMapReady always finds these views bound.
		initparams();
	}

	/**
	 * Binds every view, colours the device-type label from an intent extra, requests the map, and
	 * wires the type, cancel and share clicks. The trip data itself is not filled until
	 * onMapReady.
	 */
	private void initparams() {
		txt_tripsdetail_starttitle = (TextView) findViewById(R.id.txt_tripsdetail_starttitle);
		txt_tripsdetail_endtitle = (TextView) findViewById(R.id.txt_tripsdetail_endtitle);
		txt_tripsdetail_calender = (TextView) findViewById(R.id.txt_tripsdetail_calender);
		txt_tripsdetails_distance = (TextView) findViewById(R.id.txt_tripsdetails_distance);
		txt_tripsdetails_time = (TextView) findViewById(R.id.txt_tripsdetails_time);
		txt_tripsdetails_fuel = (TextView) findViewById(R.id.txt_tripsdetails_fuel);
		txt_tripsdetails_avgspeed = (TextView) findViewById(R.id.txt_tripsdetails_avgspeed);
		txt_tripsdetails_idle = (TextView) findViewById(R.id.txt_tripsdetails_idle);
		txt_tripsdetails_milege = (TextView) findViewById(R.id.txt_tripsdetails_milege);
		txt_tripsdetails_cancel = (TextView) findViewById(R.id.txt_tripsdetails_cancel);
		txt_tripsdetails_share = (TextView) findViewById(R.id.txt_tripsdetails_share);
		txt_trips_speedings = (TextView) findViewById(R.id.txt_trips_speedings);
		txt_trips_hardbrakes = (TextView) findViewById(R.id.txt_trips_hardbrakes);
		txt_trips_suddenaccel = (TextView) findViewById(R.id.txt_trips_suddenaccel);
		llt_tripsdetail = (LinearLayout) findViewById(R.id.llt_tripsdetail);
		txt_tripsdetail_startdate = (TextView) findViewById(R.id.txt_tripsdetail_startdate);
		txt_tripsdetail_enddate = (TextView) findViewById(R.id.txt_tripsdetail_enddate);
		txt_tripsdetail_endtime = (TextView) findViewById(R.id.txt_tripsdetail_endtime);
		txt_tripsdetail_starttime = (TextView) findViewById(R.id.txt_tripsdetail_starttime);
		llt_bottom = (LinearLayout) findViewById(R.id.llt_bottom);
		llt_alerts = (LinearLayout) findViewById(R.id.llt_alerts);
		llt_overspeed_tripdet = (LinearLayout) findViewById(R.id.llt_overspeed_tripdet);
		llt_hardbrake_tripdet = (LinearLayout) findViewById(R.id.llt_hardbrake_tripdet);
		llt_sudden_tripdet = (LinearLayout) findViewById(R.id.llt_sudden_tripdet);
		llt_fuel = (LinearLayout) findViewById(R.id.llt_fuel);
		llt_milege = (LinearLayout) findViewById(R.id.llt_milege);
		llt_idle = (LinearLayout) findViewById(R.id.llt_idle);
		rlt_trips = (RelativeLayout) findViewById(R.id.rlt_trips);

		txt_tripsdetail_extsstarttitle = (TextView) findViewById(R.id.txt_tripsdetail_extsstarttitle);
		txt_tripsdetail_extsendtitle = (TextView) findViewById(R.id.txt_tripsdetail_extsendtitle);

		vw_divone_tripdet = findViewById(R.id.vw_divone_tripdet);
		vw_divtwo_tripdet = findViewById(R.id.vw_divtwo_tripdet);

		// frame1 is also what the snapshot callback draws over the map image, so it must stay the
		// container of the on-screen overlay.
		frame1 = (FrameLayout) findViewById(R.id.frame1);
		btn_navigate = (ImageView) findViewById(R.id.btn_navigate);
		btn_satellite = (ImageView) findViewById(R.id.btn_satellite);
		btn_road = (ImageView) findViewById(R.id.btn_road);
		btn_satellite_txt = (TextView) findViewById(R.id.btn_satellite_txt);
		btn_road_txt = (TextView) findViewById(R.id.btn_road_txt);
		llt_map = (LinearLayout) findViewById(R.id.llt_map);
		llt_satellite = (LinearLayout) findViewById(R.id.llt_satellite);
		llt_play = (LinearLayout) findViewById(R.id.llt_play);
		selct_device_type = (TextView) findViewById(R.id.selct_device_type);

		trip_detail_drivername = (TextView) findViewById(R.id.trip_detail_drivername);
		trip_detail_parktime = (TextView) findViewById(R.id.trip_detail_parktime);
		tv_header_parked_for = (TextView) findViewById(R.id.tv_header_parked_for);
		tv_header_driver_name = (TextView) findViewById(R.id.tv_header_driver_name);

		// The caller must supply this extra. A missing extra gives null, and the equalsIgnoreCase
		// call just below would throw.
		String device_type = getIntent().getStringExtra(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtx"));
		// There are four outcomes. Two known values keep their text and get their own colour. A
		// third value, or an empty string, is shown as a fixed label in the unclassified colour.
		// Anything else keeps its text with the "other" colour.
		if (device_type.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("urz~"))) {
			selct_device_type.setText(device_type);
			selct_device_type
					.setBackgroundColor(getResources().getColor(
							R.color.device_type_pesonal));
		} else if (device_type.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}{z}|"))) {
			selct_device_type.setText(device_type);
			selct_device_type
					.setBackgroundColor(getResources().getColor(
							R.color.device_type_business));
		} else if (device_type.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}{rtr"))
				|| device_type.length() == 0) {
			// This label is the exact text that the cancel click and onBackPressed compare
			// against, so they can map it back to the value tested in this branch.
			selct_device_type.setText(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{z}s"));
			selct_device_type.setBackgroundColor(getResources().getColor(
					R.color.device_type_unclasified));
		} else {
			selct_device_type.setText(device_type);
			selct_device_type.setBackgroundColor(getResources().getColor(
					R.color.device_type_other));
		}

		// The fragment id must match the map fragment in the layout. getMapAsync delivers the map
		// later, on the main thread, through onMapReady.
		fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(
				R.id.map);
		fm.getMapAsync(this);

		selct_device_type.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens Activity_Trip_Type with the same extra that onMapReady passes to
				// TripsDetail as the trip id. A missing extra makes toString throw.
				Intent intent = new Intent(getApplicationContext(),
						Activity_Trip_Type.class);
				intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"),
						getIntent().getStringExtra(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"))
								.toString());
				startActivity(intent);

			}
		});

		// Builds the same result as onBackPressed and then closes. The two must be kept in step if
		// either one changes.
		txt_tripsdetails_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();

				// When the label shows the fixed unclassified text, the result carries the raw
				// value tested in initparams instead, so the caller gets back the value form and
				// not the display form.
				if (selct_device_type.getText().toString()
						.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{z}s"))) {
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{rtx"), kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{rtr"));
				} else {
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{rtx"),
							selct_device_type.getText().toString());
				}

				// The incoming extra is a string but is returned as an int. A missing or
				// non-numeric value throws here, before setResult runs.
				intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}{s~\u007f"), Integer
						.parseInt(getIntent().getStringExtra(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{s~\u007f"))));
				// RESULT_OK is returned whichever branch filled the device-type extra.
				setResult(Activity.RESULT_OK, intent);

				finish();
			}
		});

		txt_tripsdetails_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AmberUtils.Logcats(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"),
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zx}"));
				// Hidden before the snapshot so the bar is not in the captured image. The snapshot
				// callback makes it visible again once it has finished.
				llt_bottom.setVisibility(View.INVISIBLE);
				// snapshot returns at once and later hands the image to callback. The bottom bar
				// stays hidden until that callback finishes.
				map.snapshot(callback);
			}
		});

	}

	Bitmap myBitmap;

	SupportMapFragment fm;
	FrameLayout frame1;

	/**
	 * Checks the storage permission first. When it is missing, the callback only requests it and
	 * saves nothing, so the user has to tap share again. When it is granted, the callback puts
	 * frame1 over the map image, writes that as a timestamped PNG, and passes the same bitmap to
	 * saveBitmap, which writes it again and opens the send chooser. Whatever happens, the finally
	 * block shows the bottom bar again.
	 */
	final GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {

		// Keeps the last snapshot passed in. The drawing below uses the snapshot parameter
		// directly.
		Bitmap bitmap;

		@Override
		public void onSnapshotReady(Bitmap snapshot) {
			String permission = kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}rsz");
			String tag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv}");
			bitmap = snapshot;
			try {

				AmberUtils.Logcats(tag,
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f|"));
				// Request code 0, the same code onMapReady uses for its location request.
				int PERMISSION_ALL = 0;

				View view = frame1;

				// Checked on every snapshot, because the permission can be revoked between shares.
				int callPermission = ContextCompat.checkSelfPermission(
						Activity_TripsDetail.this, permission);
				if (callPermission != PackageManager.PERMISSION_GRANTED) {
					AmberUtils
							.Logcats(
									tag,
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fs"));
					// The request is asynchronous and the image is dropped. Nothing is written on
					// this tap.
					ActivityCompat
							.requestPermissions(Activity_TripsDetail.this,
									new String[] { permission }, PERMISSION_ALL);
				} else {
					AmberUtils
							.Logcats(
									tag,
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fr"));

					// Enabling the drawing cache lets getDrawingCache return a bitmap of frame1 at
					// its current laid-out size.
					view.setDrawingCacheEnabled(true);
					Bitmap textBitmap = view.getDrawingCache();
					// The output takes the size and config of the frame bitmap. The map snapshot
					// is drawn first at the origin with an identity Matrix, then the frame bitmap
					// is drawn on top at 0,0, so where both have content the frame wins.
					Bitmap bitmap1 = Bitmap.createBitmap(textBitmap.getWidth(),
							textBitmap.getHeight(), textBitmap.getConfig());
					Canvas canvas = new Canvas(bitmap1);
					canvas.drawBitmap(snapshot, new Matrix(), null);
					canvas.drawBitmap(textBitmap, 0, 0, null);
					AmberUtils
							.Logcats(
									tag,
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{zx{"));
					// The external storage root, a fixed middle part, the current milliseconds and
					// a fixed suffix. The millisecond part gives each share a new file name.
					String dir = Environment.getExternalStorageDirectory()
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zxz")
							+ System.currentTimeMillis()
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}~");
					// The stream is closed in the finally block even when compress throws. The
					// exception then reaches the outer catch, which logs it.
					FileOutputStream fos = new FileOutputStream(dir);
					try {
						// PNG is lossless, so the quality argument of 90 has no effect on the
						// output.
						bitmap1.compress(Bitmap.CompressFormat.PNG, 90, fos);
					} finally {
						fos.close();
					}

					// Runs only after the timestamped file is written. saveBitmap writes a second
					// copy under a fixed name and sends that one.
					saveBitmap(bitmap1);
				}

			} catch (Exception e1) {
				// Any failure, including a null drawing cache or a write error, is only logged. No
				// message reaches the user.
				AmberUtils.Logcats(
						tag,
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zxy")
								+ e1.toString());
			} finally {
				llt_bottom.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Creates a uniquely named temporary file in an app-private directory and returns its absolute
	 * path with a fixed prefix added. IOException from file creation goes to the caller.
	 */
	private String createImageFile() throws IOException {

		new SimpleDateFormat(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}y"))
				.format(new Date());
		// getDir on a ContextWrapper resolves the named app-private directory with MODE_PRIVATE.
		ContextWrapper cw = new ContextWrapper(Activity_TripsDetail.this);
		File directory = cw.getDir(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}x"), MODE_PRIVATE);

		if (!directory.exists()) {
			directory.createNewFile();
			directory.mkdir();
		}

		// createTempFile puts generated characters between the prefix and the suffix, so repeated
		// calls never return the same file.
		File image = File.createTempFile(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}\u007f"),
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}~"), directory);
		String mCurrentPhotoPath = kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}z{")
				+ image.getAbsolutePath();

		AmberUtils.Logcats(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv}"),
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}}")
						+ mCurrentPhotoPath);
		return mCurrentPhotoPath;
	}

	/**
	 * Decodes the standard encoded-polyline format. Each coordinate is a signed delta from the
	 * previous point, scaled by 1e5 and written as 5-bit groups, each shifted by 63 into a
	 * printable character, with bit 0x20 meaning "more groups follow". Example: "A?" gives
	 * 'A'-63=2, then dlat=2>>1=1, so lat=1; '?'-63=0, so dlng=0; the point is (0.00001, 0.0).
	 */
	private List<LatLng> decodePoly(String str) {
		List<LatLng> poly = new ArrayList<LatLng>();
		int index = 0, len = str.length();
		int lat = 0, lng = 0;

		// Latitude and longitude are always read as a pair. A string that ends in the middle of a
		// pair makes charAt throw StringIndexOutOfBoundsException.
		while (index < len) {
			int b, shift = 0, result = 0;
			// Multi-group example: "_@". '_'-63=32 contributes 0 and has the 0x20 bit set, so
			// reading continues. '@'-63=1 contributes 1<<5=32 and ends the group, so result is 32
			// and the decoded delta is 16.
			do {
				b = str.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The lowest bit holds the sign. An odd result decodes to a negative value, so result
			// 1 gives ~0 = -1 and result 2 gives 1.
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			// Deltas add up, so every point depends on all the points before it. Dropping or
			// reordering characters shifts the whole rest of the route.
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = str.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dlng;

			// Integer units of 1e-5 degrees become decimal degrees. The accumulated value 3850000
			// becomes 38.5.
			LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
			poly.add(p);
		}
		return poly;
	}

	/**
	 * Writes the bitmap as a PNG to one fixed path under the external storage root, so each share
	 * overwrites the previous copy. Only a successful write restores the bar and calls sendMail.
	 * On failure the error is logged and no chooser opens.
	 */
	public void saveBitmap(Bitmap bitmap) {
		String dir = Environment.getExternalStorageDirectory() + File.separator
				+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~y");
		File file = new File(dir);

		AmberUtils.Logcats(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv}"),
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~x") + dir);
		FileOutputStream fOut;
		try {
			fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			// flush and close must finish before sendMail, because the receiving app reads the
			// file by path or Uri.
			fOut.flush();
			fOut.close();
			llt_bottom.setVisibility(View.VISIBLE);
			sendMail(dir);
		} catch (FileNotFoundException e) {

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("urv}"),
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~~")
							+ e.getMessage());
		} catch (IOException e) {

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("urv}"),
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~\u007f")
							+ e.getMessage());
		}

	}

	/**
	 * Builds a send intent from looked-up action, extra and type strings, with a one-element
	 * string array as one extra, and attaches the image at path. The chooser lets the user pick
	 * the target app.
	 */
	public void sendMail(String path) {
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("urv}"),
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~}") + path);

		Intent i = new Intent(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{xzy"));
		i.putExtra(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r~z"),
				new String[] { kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{") });
		i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr}"),
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz"));
		i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{xzz"),
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~|"));
		i.setType(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|z{"));

		if (Build.VERSION.SDK_INT >= 24) {

			File imageFile = new File(path);
			// The authority string must match a FileProvider declared in the manifest, and the
			// path must lie inside one of its configured roots. Otherwise getUriForFile throws
			// IllegalArgumentException.
			Uri photoURI = FileProvider.getUriForFile(this, kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{r}{"), imageFile);
			// The same content Uri is stored under two different extra keys.
			i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r~\u007f"),
					photoURI);
			i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u}uz"),
					photoURI);

		} else {

			// Below API 24 the raw path is turned into a Uri after a fixed prefix is put in front
			// of it.
			Uri uri = Uri.parse(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{r~x")
					+ path);
			i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r~\u007f"),
					uri);
		}

		startActivity(Intent.createChooser(
				i,
				kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}{r~~")));
	}

	/**
	 * Static and set to each decoded point in turn, so after onMapReady's loop it holds the last
	 * route point. The play marker is placed there.
	 */
	static LatLng position1;

	/**
	 * Lets the camera listener in onMapReady add its one extra scroll only on the first camera
	 * change after the fit.
	 */
	boolean updateCameraPositionOnce;

	/**
	 * Keeps the map, turns on the my-location layer when permission exists, and then either starts
	 * the server request or draws the trip from intent extras.
	 */
	@Override
	public void onMapReady(GoogleMap map1) {
		map = map1;

		try {
			// setMyLocationEnabled throws SecurityException without location permission, so it is
			// only called on the granted branch. A new request does not turn the layer on within
			// this call.
			if (ContextCompat.checkSelfPermission(
					Activity_TripsDetail.this, kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(Activity_TripsDetail.this,
						new String[] { kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("y{wt") }, 0);
			} else {

				map.setMyLocationEnabled(true);
			}
		} catch (ActivityNotFoundException e) {
		}

		// Any non-null value, even an empty one, chooses the server path. The whole else block,
		// including all click wiring below, is then skipped on that path.
		String value = getIntent().getStringExtra(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}"));
		if (value != null) {
			// Both panels stay hidden until onPostExecute gets a successful reply and makes them
			// visible.
			llt_tripsdetail.setVisibility(View.INVISIBLE);
			llt_bottom.setVisibility(View.INVISIBLE);
			// The string passed to execute is not read by doInBackground. Its inputs come through
			// the constructor.
			async_addtrips = new TripsDetail(
					getApplicationContext(),
					UserToken,
					getIntent()
							.getStringExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}}t"))).execute(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		} else {

			polyline = getIntent().getStringExtra(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy\u007f"));

			// Both extended titles are trimmed, shown only when non-blank, and otherwise set to
			// GONE so they take no space. These extras must be present, or trim throws.
			if (getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy|"))
					.trim().length() > 0) {
				txt_tripsdetail_extsstarttitle
						.setText(getIntent()
								.getStringExtra(
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{qy|"))
								.trim());
				txt_tripsdetail_extsstarttitle.setVisibility(View.VISIBLE);
			} else {

				txt_tripsdetail_extsstarttitle.setVisibility(View.GONE);
			}

			if (getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qys"))
					.trim().length() > 0) {
				txt_tripsdetail_extsendtitle.setText(getIntent()
						.getStringExtra(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{qys"))
						.trim());
				txt_tripsdetail_extsendtitle.setVisibility(View.VISIBLE);
			} else {

				txt_tripsdetail_extsendtitle.setVisibility(View.GONE);
			}
			txt_tripsdetail_starttitle.setText(getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}s")));

			txt_tripsdetail_endtitle.setText(getIntent().getStringExtra(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~{")));

			// In this branch the times go straight to AmberUtils.convertion_date. The server
			// branch first passes them through AmberUtils.getDate with ServerTz.
			txt_tripsdetail_endtime.setText(AmberUtils.convertion_date(getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~"))));
			txt_tripsdetail_starttime
					.setText(AmberUtils.convertion_date(getIntent().getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}r"))));

			// The number is reformatted by getSepareteNumbers, then joined to the unit chosen by
			// getDistanceUnit from the preferences and the same raw value.
			txt_tripsdetails_distance.setText(AmberUtils.getSepareteNumbers(getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty")))
					+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
					+ AmberUtils.getDistanceUnit(settings, getIntent()
							.getStringExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
			// Shown as received. The server branch instead formats its duration through
			// calculateDuration.
			txt_tripsdetails_time.setText(
					getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")));
			
			// An empty driver name also hides its header row. A missing extra would make length()
			// throw.
			if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt{")).length() > 0){
				trip_detail_drivername.setText(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt{")));
			}else{
				trip_detail_drivername.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				tv_header_driver_name.setVisibility(View.GONE);
			}
				
			
			// An empty parked time hides its header. A numeric one is given in seconds and
			// formatted by TripsUtils.secToTime. A non-numeric one throws NumberFormatException,
			// which is swallowed and leaves the text as the layout had it.
			try{
			if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r{r")).length() == 0){
				trip_detail_parktime.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				tv_header_parked_for.setVisibility(View.GONE);
			}else{
				trip_detail_parktime.setText(TripsUtils.secToTime(Integer.parseInt(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r{r")))));
			}
			}catch(NumberFormatException e){}
			
			// When the fuel value differs from the compared value, fuel and mileage rows are
			// shown. Properties.load parses a fixed prefix plus another extra as key=value text,
			// and the fuel label becomes the value of one property, a separator, and the raw fuel
			// value. Both rows are hidden when the fuel value equals the compared value.
			if (!getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))
					.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
				llt_fuel.setVisibility(View.VISIBLE);
				llt_milege.setVisibility(View.VISIBLE);
				Properties properties = new Properties();
				// An IOException while loading is swallowed, and the fuel text keeps its previous
				// content.
				try {
					properties.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{w|")
							+ getIntent()
									.getStringExtra(
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("urzt"))));
					txt_tripsdetails_fuel
							.setText(properties
									.getProperty(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
									+ kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ getIntent().getStringExtra(
											kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")));

				} catch (IOException e) {
				}
			} else {
				llt_fuel.setVisibility(View.GONE);
				llt_milege.setVisibility(View.GONE);
			}
			txt_tripsdetails_avgspeed.setText(getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))
					+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
					+ AmberUtils.getSpeedUnit(settings));
			// The device category comes from preferences, with a looked-up default. Except for one
			// category, the idle row and its separators are shown and filled. For that one
			// category they are all hidden.
			if (!settings
					.getString(AmberUtils.DEVICECATEGORY,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|"))
					.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))) {
				llt_idle.setVisibility(View.VISIBLE);
				findViewById(R.id.view_idle).setVisibility(View.VISIBLE);
				findViewById(R.id.view_idle).setVisibility(View.VISIBLE);
				findViewById(R.id.view_fuel).setVisibility(View.VISIBLE);
				findViewById(R.id.view_mileage).setVisibility(View.VISIBLE);

				// calculateDuration expects decimal hours. An empty or null value gives its
				// fallback text, and a non-numeric one throws NumberFormatException.
				txt_tripsdetails_idle.setText(calculateDuration(getIntent()
						.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qyx"))));
			} else {
				findViewById(R.id.view_idle).setVisibility(View.GONE);
				findViewById(R.id.view_idle).setVisibility(View.GONE);
				findViewById(R.id.view_fuel).setVisibility(View.GONE);
				findViewById(R.id.view_mileage).setVisibility(View.GONE);
				llt_idle.setVisibility(View.GONE);
			}
			txt_tripsdetails_milege.setText(getIntent()
					.getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qyy"))
					+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
					+ AmberUtils.getMileageUnit(settings));

			// These values are either a date string or one of calculateday's two markers. A start
			// value equal to the compared value means one day only: the end-date view is left
			// alone and the start label shows the end value.
			String startdate = getIntent().getStringExtra(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy}"));
			String enddate = getIntent().getStringExtra(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy~"));
			if (startdate
					.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
				startdate = enddate;
			} else {
				txt_tripsdetail_enddate.setVisibility(View.VISIBLE);
				Calendar cal = Calendar.getInstance();
				// The first marker, which calculateday returns for a difference under one day, is
				// shown as today's date in formatter's pattern.
				if (enddate
						.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{wy|"))) {
					txt_tripsdetail_enddate.setText(formatter.format(new Date(
							cal.getTimeInMillis())));
				} else if (enddate
						.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{wys"))) {
					// The second marker, returned for a difference of one day, becomes today minus
					// one calendar day. Calendar.add rolls the month and year, so 1 March becomes
					// 28 or 29 February.
					cal.add(Calendar.DATE, -1);
					txt_tripsdetail_enddate.setText(formatter.format(new Date(
							cal.getTimeInMillis())));
				} else {
					txt_tripsdetail_enddate.setText(enddate);
				}
			}
			// The start date is always made visible. After the single-day case above, it carries
			// the end value.
			txt_tripsdetail_startdate.setVisibility(View.VISIBLE);
			Calendar cal = Calendar.getInstance();
			if (startdate
					.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{wy|"))) {
				txt_tripsdetail_startdate.setText(formatter.format(new Date(cal
						.getTimeInMillis())));
			} else if (startdate
					.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{wys"))) {
				cal.add(Calendar.DATE, -1);
				txt_tripsdetail_startdate.setText(formatter.format(new Date(cal
						.getTimeInMillis())));
			} else {
				txt_tripsdetail_startdate.setText(startdate);
			}

			// A fresh builder, so icons and positions left from an earlier map draw are not
			// carried over.
			options = new MarkerOptions();

			// The decoded points are written to string maps and parsed back. Double.toString and
			// Double.parseDouble round-trip exactly, so the coordinates in points equal the
			// decoded ones.
			ArrayList<HashMap<String, String>> array_polyline = new ArrayList<HashMap<String, String>>();
			List<LatLng> tripslistpoints = decodePoly(polyline);

			for (int i = 0; i < tripslistpoints.size(); i++) {
				HashMap<String, String> polylineMap = new HashMap<String, String>();

				String str_lat = Double.toString(tripslistpoints.get(i).latitude);
				polylineMap
						.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f~{y"),
								str_lat);

				String str_lng = Double.toString(tripslistpoints.get(i).longitude);
				polylineMap
						.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtr"),
								str_lng);

				array_polyline.add(polylineMap);
			}

			points = new ArrayList<LatLng>();
			lineOptions = new PolylineOptions();
			for (int i = 0; i < array_polyline.size(); i++) {

				HashMap<String, String> point = array_polyline.get(i);
				double lat = Double.parseDouble(point
						.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f~{y")));
				double lng = Double.parseDouble(point
						.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtr")));
				LatLng position = new LatLng(lat, lng);
				points.add(position);
				// For the one device category, every route point also gets a markerc marker. The
				// play click draws the same markers again after map.clear.
				if (settings
						.getString(AmberUtils.DEVICECATEGORY,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|"))
						.equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|t}"))) {
					if (i == 0 || i < array_polyline.size()) {
						options.position(points.get(i));
						options.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.markerc));
						map.addMarker(options);
					}
				}
				// Overwritten on each pass, so after the loop it is the last point. An empty route
				// leaves the value from an earlier trip, or null.
				position1 = new LatLng(lat, lng);
			}

			try {
				// The events JSON comes from an extra. A JSONException anywhere in this block
				// skips the alert layout and every event marker after the failing point, without a
				// message.
				JSONObject obj = new JSONObject(getIntent().getStringExtra(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uzq")));

				// The same rule applies to each of the three counts. If the count equals either of
				// the two compared values, its cell is hidden. Otherwise the count and a localized
				// label are stored in the field and shown, so the field no longer equals its start
				// value.
				if (AmberUtils
						.hasStringForKey(
								obj,
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
						.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
						|| AmberUtils
								.hasStringForKey(
										obj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					llt_hardbrake_tripdet.setVisibility(View.GONE);

				} else {
					hardbreak = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils
									.hasStringForKey(
											obj,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(R.string.str_Hard_Brakes);
					txt_trips_hardbrakes.setText(hardbreak);
					llt_hardbrake_tripdet.setVisibility(View.VISIBLE);
				}
				if (AmberUtils
						.hasStringForKey(
								obj,
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
						.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
						|| AmberUtils
								.hasStringForKey(
										obj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					llt_sudden_tripdet.setVisibility(View.GONE);
				} else {
					sudden = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils
									.hasStringForKey(
											obj,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(R.string.str_Sudden_Accels);
					txt_trips_suddenaccel.setText(sudden);
					llt_sudden_tripdet.setVisibility(View.VISIBLE);
				}
				if (AmberUtils
						.hasStringForKey(
								obj,
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
						.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
						|| AmberUtils
								.hasStringForKey(
										obj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					llt_overspeed_tripdet.setVisibility(View.GONE);
				} else {
					overspeed = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils
									.hasStringForKey(
											obj,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(R.string.str_Over_Speeding);

					txt_trips_speedings.setText(overspeed);
					llt_overspeed_tripdet.setVisibility(View.VISIBLE);
				}

				// The total weight of the visible alert cells is always 3. One cell gets 3, two
				// cells get 1.5 each, and three cells get 1 each, so the visible cells share the
				// row equally. Dividers appear only between cells that are both visible.
				if (hardbreak
						.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
						&& sudden
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))
						&& overspeed
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
					llt_alerts.setVisibility(View.GONE);
				} else {

					if (overspeed
							.equals(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"))
							|| hardbreak
									.equals(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}z{"))
							|| sudden
									.equals(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
						// At this point at least one cell is hidden. This test is true when
						// overspeed is hidden or when both of the other two are hidden.
						if (overspeed
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								|| (hardbreak
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}z{")) && sudden
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}z{")))) {
							// Only one cell is still visible here: either overspeed is hidden
							// along with one other, or the other two are hidden. It fills the
							// whole row and needs no divider.
							if (hardbreak
									.equals(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}z{"))
									|| sudden
											.equals(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
								// both gone
								params = new LinearLayout.LayoutParams(0,
										LinearLayout.LayoutParams.WRAP_CONTENT,
										3f);
								vw_divone_tripdet.setVisibility(View.GONE);
								vw_divtwo_tripdet.setVisibility(View.GONE);
							} else {
								// overspeed gone
								params = new LinearLayout.LayoutParams(0,
										LinearLayout.LayoutParams.WRAP_CONTENT,
										1.5f);
								vw_divone_tripdet.setVisibility(View.GONE);
								vw_divtwo_tripdet.setVisibility(View.VISIBLE);
							}
						} else {
							// Overspeed is visible and exactly one of the other two is hidden, so
							// only the first divider stays.
							params = new LinearLayout.LayoutParams(0,
									LinearLayout.LayoutParams.WRAP_CONTENT,
									1.5f);
							vw_divone_tripdet.setVisibility(View.VISIBLE);
							vw_divtwo_tripdet.setVisibility(View.GONE);
						}
					} else {
						params = new LinearLayout.LayoutParams(0,
								LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
						vw_divone_tripdet.setVisibility(View.VISIBLE);
						vw_divtwo_tripdet.setVisibility(View.VISIBLE);
					}
					// The GONE cells also get these params. That has no visible effect while they
					// are hidden, but it means their weight is already set if they are shown
					// later.
					llt_overspeed_tripdet.setLayoutParams(params);
					llt_hardbrake_tripdet.setLayoutParams(params);
					llt_sudden_tripdet.setLayoutParams(params);
					llt_alerts.setVisibility(View.VISIBLE);
				}

				// Each element carries latitude, longitude and a type string. The type is compared
				// with the same keys used for the counts to choose the hard-brake or speed icon.
				// Any other type gets the acceleration icon.
				JSONArray array = AmberUtils.hasArrayForKey(obj,
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}r"));

				for (int i = 0; i < array.length(); i++) {

					double lat = Double
							.parseDouble(AmberUtils.hasStringForKey(
									array.getJSONObject(i),
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{")));
					double lng = Double
							.parseDouble(AmberUtils.hasStringForKey(
									array.getJSONObject(i),
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz")));

					LatLng position = new LatLng(lat, lng);
					// The builder is shared, so the position and the icon are both reset before
					// every addMarker.
					options.position(position);
					if (AmberUtils.hasStringForKey(
							array.getJSONObject(i),
							kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("u|ty"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))) {
						options.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.tripsdetail_map_hard));
					} else if (AmberUtils
							.hasStringForKey(
									array.getJSONObject(i),
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("u|ty"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))) {
						options.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.tripsdetail_map_speed));
					} else {
						options.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.tripsdetail_map_accel));
					}

					map.addMarker(options);
				}
			} catch (JSONException e1) {
			}

			 // Removes the current play marker and adds a new one at position1. For the one device
			 // category it first clears the whole map, route included, and animateMarker1 then
			 // adds the point markers again as it goes. The click listener returns true, which
			 // consumes marker taps, and hides the play marker's info window.
			 llt_play.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Relies on trackingMarker already pointing to a Marker. The marker is
						// created and removed further down in onMapReady for exactly this purpose.
						trackingMarker.remove();
						if(!settings.getString(AmberUtils.DEVICECATEGORY,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))){
							trackingMarker = map.addMarker(new MarkerOptions()
							.flat(true)
							.anchor(0.5f, 0.5f)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.help_play1))
									.position(position1)
									.title(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~tt"))
									.snippet(
											kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~{")));
						}else{
							// map.clear removes the polyline and every marker, including the event
							// markers, and nothing in this click redraws the polyline.
							map.clear();
							trackingMarker = map.addMarker(new MarkerOptions()
							.flat(true)
							.anchor(0.5f, 0.5f)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.help_play1))
									.position(position1)
									.title(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~tt"))
									.snippet(
											kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~{")));
						}
						
						map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

							@Override
							public boolean onMarkerClick(Marker marker) {
								if(marker.equals(trackingMarker)){
									marker.hideInfoWindow();
								}
								return true;
							}
						});
						// hideMarker=true makes the play marker hidden once the animation's
						// 30-second window ends.
						animateMarker1(map, trackingMarker, points, true);
						return;
					}
				});
			

			// Switches to the hybrid map type and swaps the icons and text colours of both
			// buttons. llt_map below does the reverse for the normal map type.
			llt_satellite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					btn_satellite.setImageDrawable(getResources().getDrawable(
							R.drawable.satellite_process));
					btn_satellite_txt.setTextColor(getResources().getColor(
							R.color.sartlite_color));
					btn_road.setImageDrawable(getResources().getDrawable(
							R.drawable.detail_map_deselect));

					btn_road_txt.setTextColor(getResources().getColor(
							R.color.sartlite_color_deselect));
					map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				}
			});

			llt_map.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					btn_road.setImageDrawable(getResources().getDrawable(
							R.drawable.map_process));
					btn_road_txt.setTextColor(getResources().getColor(
							R.color.sartlite_color));
					btn_satellite.setImageDrawable(getResources().getDrawable(
							R.drawable.detail_satellite_deselect));

					btn_satellite_txt.setTextColor(getResources().getColor(
							R.color.sartlite_color_deselect));
					map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				}
			});

			// The play marker is created with an icon chosen by device category and removed again
			// at once. That leaves trackingMarker pointing to a real Marker, which the first play
			// tap can safely call remove() on.
			if(!settings
					.getString(AmberUtils.DEVICECATEGORY,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))){
			trackingMarker = map.addMarker(new MarkerOptions()
					.flat(true)
					.anchor(0.5f, 0.5f)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.help_play1))
							.position(position1)
							.title(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~tt"))
							.snippet(
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~{")));
			}else{
				trackingMarker = map.addMarker(new MarkerOptions()
				.flat(true)
				.anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.foot))
						.position(position1)
						.title(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~tt"))
						.snippet(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~{")));
			}

			trackingMarker.remove();

			// The route, the start and end markers and the camera fit need at least two points.
			// With fewer, the map keeps its default camera and shows only any event markers.
			if (points.size() > 1) {
				options.position(points.get(0));
				options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_a));
						
				map.addMarker(options);

				options.position(points.get(points.size() - 1));
				options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_b));
				
				map.addMarker(options);

				lineOptions.addAll(points);

				// The width is in screen pixels, not dp, so the line looks thinner on dense
				// screens.
				lineOptions.width(8);
				
				if(!settings
						.getString(AmberUtils.DEVICECATEGORY,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))){
					lineOptions.color(Color
							.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~z")));
				}else{
					lineOptions.color(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u~")));
				}

				map.addPolyline(lineOptions);

				// Every route point is included, so the bounds cover the whole route and not just
				// its two ends.
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				for (int i = 0; i < points.size(); i++) {
					builder.include(points.get(i));
				}
				LatLngBounds bounds = builder.build();

				// 200 dp and 100 dp are passed as the width and height of the area the route must
				// fit into, with 20 px of padding. At a density of 3.0 that area is 600×300 px.
				// This overload also works before the map view has been measured.
				int padding_left_right = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
								.getDisplayMetrics());
				final int padding_top = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
								.getDisplayMetrics());
				final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
						bounds, padding_left_right, padding_top, 20);
				// moveCamera jumps without animation. The listener set next sees the resulting
				// camera change first.
				map.moveCamera(cu);
				updateCameraPositionOnce = false;
				// Zoom above 17.5 turns off zoom gestures and animates back to 17, and gestures
				// return once zoom is at or below 17.5. The first callback, caused by the fit just
				// above, also scrolls by padding_top pixels vertically. The flag stops the
				// animation this causes from repeating the scroll.
				map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

					@Override
					public void onCameraChange(CameraPosition cameraPosition) {
						// keep the zoom at or below 17
						if (cameraPosition.zoom > 17.5) {

							map.getUiSettings().setZoomGesturesEnabled(false);
							map.animateCamera(CameraUpdateFactory.zoomTo(17));
						} else {
							map.getUiSettings().setZoomGesturesEnabled(true);
						}

						if (!updateCameraPositionOnce) {
							map.animateCamera(CameraUpdateFactory.scrollBy(0,
									padding_top));
							updateCameraPositionOnce = true;
						}
					}
				});
			}
		
			// The summary panel slides up from 1000 px below after 2 s, over 600 ms, with
			// deceleration. The bottom bar follows from 300 px below at 2.6 s, over 400 ms.
			// fillAfter keeps both at their end position.
			TranslateAnimation animation = new TranslateAnimation(0, 0, 1000, 0);
			animation.setFillAfter(true);
			animation.setInterpolator(new DecelerateInterpolator());
			animation.setStartOffset(2000);
			animation.setDuration(600);
			llt_tripsdetail.startAnimation(animation);

			TranslateAnimation animation1 = new TranslateAnimation(0, 0, 300, 0);
			animation1.setFillAfter(true);
			animation1.setInterpolator(new DecelerateInterpolator());
			animation1.setStartOffset(2600);
			animation1.setDuration(400);
			llt_bottom.startAnimation(animation1);

			// Hides rlt_trips and animates llt_tripsdetail through a named float property from 0
			// to 150 dp over 400 ms. A click on llt_tripsdetail runs the same property back from
			// 150 dp to 0. flag_trips keeps the two clicks alternating.
			rlt_trips.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!flag_trips) {
						rlt_trips.setVisibility(View.GONE);
						flag_trips = true;
						ObjectAnimator transAnimation = ObjectAnimator.ofFloat(
								llt_tripsdetail, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~s"),
								0, AmberUtils.dpconversion(150, getApplicationContext()));
						transAnimation.setDuration(400);
						transAnimation.start();
					}
				}
			});

			llt_tripsdetail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (flag_trips) {
						flag_trips = false;
						rlt_trips.setVisibility(View.VISIBLE);
						
						ObjectAnimator transAnimation = ObjectAnimator.ofFloat(
								llt_tripsdetail, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~s"), 
								AmberUtils.dpconversion(150, getApplicationContext()),0);
						transAnimation.setDuration(400);
						transAnimation.start();

					}
				}
			});

		}
	}

	/**
	 * Posts the user token, trip id and language to AmberUtils.TRIPS_DETAIL in the background,
	 * turns the reply into tripslist and ServerTz, and draws the trip on the main thread in
	 * onPostExecute. It is an inner class, so it writes the activity's fields directly.
	 */
	public class TripsDetail extends AsyncTask<String, Void, Boolean> {
		Context context;
		String userToken, TripId;

		/**
		 * The token argument receives UserToken from onMapReady. The context argument is not
		 * stored.
		 */
		public TripsDetail(Context context_asy, String str_AccessToken,
				String TripID) {
			userToken = str_AccessToken;
			TripId = TripID;

		}

		@Override
		protected void onPreExecute() {
			// setCancelable(false) stops the user from dismissing the progress dialog, so only
			// onPostExecute or onDestroy closes it.
			mProgressHUD = ProgressHUD.show(Activity_TripsDetail.this, getResources()
					.getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {
				// Keys and values are parallel lists. PostDataHelper pairs them by index, so each
				// add to str_key needs its matching add to str_value in the same order.
				ArrayList<String> str_key = new ArrayList<String>();
				ArrayList<String> str_value = new ArrayList<String>();

				str_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				str_value.add(userToken);
				str_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~r"));
				str_value.add(TripId);
				str_key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				str_value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper postStrings = new PostDataHelper(str_key, str_value,
						getApplicationContext());
				String responseJsonArray = postStrings
						.postData(AmberUtils.TRIPS_DETAIL.trim());

				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"),
						responseJsonArray);

				// A null reply, a status other than the expected one, or any exception ends in
				// false, and onPostExecute then leaves the panels hidden.
				if (responseJsonArray != null) {

					JSONObject obj = new JSONObject(responseJsonArray);

					String str_status = AmberUtils.hasStringForKey(obj,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));

					if (str_status.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

						JSONArray arr_trips = AmberUtils.hasArrayForKey(obj,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qtr"));
						
						// Read before the trip array is processed, and used later by onPostExecute
						// to convert the start and end times.
						ServerTz = AmberUtils.hasStringForKey(obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy"));

						if (arr_trips != null) {
							// One map is filled per trip and a new one is created after each add.
							// Otherwise every list entry would be the same map object.
							HashMap<String, String> map_trips = new HashMap<String, String>();
							// Cleared so a repeated run cannot leave older entries in front of the
							// new first trip.
							tripslist.clear();
							for (int i = 0; i < arr_trips.length(); i++) {

								map_trips.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
								map_trips
										.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}s"),
												AmberUtils.hasStringForKey(
														arr_trips.getJSONObject(i),
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{s}s")));
								map_trips
										.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~{"),
												AmberUtils.hasStringForKey(
														arr_trips.getJSONObject(i),
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{s~{")));
								map_trips
										.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}r"),
												AmberUtils.hasStringForKey(
														arr_trips.getJSONObject(i),
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{s}r")));
								map_trips
										.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~"),
												AmberUtils.hasStringForKey(
														arr_trips.getJSONObject(i),
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{s}~")));
								map_trips
										.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"),
												AmberUtils.hasStringForKey(
														arr_trips.getJSONObject(i),
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{rty")));
								map_trips
										.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"),
												AmberUtils.hasStringForKey(
														arr_trips.getJSONObject(i),
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{rtz")));
								map_trips
										.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"),
												AmberUtils.hasStringForKey(
														arr_trips.getJSONObject(i),
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{ru~")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qyy"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{qyy")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qyx"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{qyx")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{quy"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{quy")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru}"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{ru}")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy\u007f"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{qy\u007f")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt\u007f"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{rt\u007f")));
								
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uzq"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("uzq")));
								
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy|"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{qy|")));
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qys"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{qys")));
								
								// This key is read from the top-level reply object, not from the
								// trip element, so every trip gets the same value.
								map_trips.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzt"),
										AmberUtils.hasStringForKey(obj,
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzt")));
								
								map_trips
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru}"),
										AmberUtils.hasStringForKey(
												arr_trips.getJSONObject(i),
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{ru}")));
								
								// convertStringtoDate returns null when a time does not parse. The
								// equals call below then throws NullPointerException, and the
								// outer catch turns that into false.
								Date Enddate = convertStringtoDate(map_trips
										.get(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{s}~")));
								Date Startdate = convertStringtoDate(map_trips
										.get(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{s}r")));

								// When both parse to the same Date, only the end label is
								// computed, and the start label gets the value the display code
								// treats as "same as end". Otherwise each label comes from
								// calculateday for its own date.
								if (Startdate.equals(Enddate)) {
									map_trips
											.put(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{qy~"),
													calculateday(Enddate));
									map_trips
											.put(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{qy}"),
													kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}z{"));
								} else {
									map_trips
											.put(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{qy~"),
													calculateday(Enddate));
									map_trips
											.put(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{qy}"),
													calculateday(Startdate));
								}

								tripslist.add(map_trips);
								map_trips = new HashMap<String, String>();
							}

						}
						// true only means the status matched. If the trip array was missing,
						// tripslist is empty and onPostExecute's get(0) throws into its catch, so
						// the panels stay hidden.
						return true;
					} else
						return false;
				} else
					return false;
			} catch (Exception e) {
				// Network, JSON and date errors all end here as false, without any logging.
				return false;
			}
		}

		/**
		 * Dismisses the progress dialog, then on success fills every view from tripslist.get(0)
		 * and draws the route, event markers, start and end markers and camera fit. Any exception
		 * in the body is swallowed, and whatever was drawn up to that point stays.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			try {
				if (mProgressHUD != null)
					mProgressHUD.dismiss();

				if (result) {

					// The row visibility comes from the reply's fuel value, but the fuel text set
					// here is built from intent extras. The later Properties block replaces that
					// text from tripslist, so the later block decides what is shown.
					if (!tripslist
							.get(0)
							.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))
							.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						llt_fuel.setVisibility(View.VISIBLE);
						llt_milege.setVisibility(View.VISIBLE);
						Properties properties = new Properties();
						try {
							properties
									.load(new StringReader(
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{w|")
													+ getIntent()
															.getStringExtra(
																	kagkrrk0k7io6h4bai78sgbv8t
																			.matp7ou2sv57d8bri1nhpvdmls("urzt"))));

							txt_tripsdetails_fuel
									.setText(properties
											.getProperty(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
											+ kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("y{w")
											+ AmberUtils.getSepareteNumbers(getIntent()
													.getStringExtra(
															kagkrrk0k7io6h4bai78sgbv8t
																	.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));
						} catch (IOException e) {
							e.printStackTrace();
						}

					} else {
						llt_fuel.setVisibility(View.GONE);
						llt_milege.setVisibility(View.GONE);

					}
					// Both panels become visible only now, after a successful reply. Before this
					// they were hidden by onMapReady.
					llt_tripsdetail.setVisibility(View.VISIBLE);
					llt_bottom.setVisibility(View.VISIBLE);

					polyline = tripslist.get(0).get(
							kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{qy\u007f"));
					
					if (tripslist.get(0)
							.get(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{qy|")).trim()
							.length() > 0) {
						txt_tripsdetail_extsstarttitle
								.setText(tripslist
										.get(0)
										.get(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{qy|"))
										.trim());
						txt_tripsdetail_extsstarttitle
								.setVisibility(View.VISIBLE);
					} else {
						txt_tripsdetail_extsstarttitle.setVisibility(View.GONE);
					}

					if (tripslist.get(0)
							.get(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{qys")).trim()
							.length() > 0) {
						txt_tripsdetail_extsendtitle
								.setText(tripslist
										.get(0)
										.get(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{qys"))
										.trim());
						txt_tripsdetail_extsendtitle.setVisibility(View.VISIBLE);
					} else {
						txt_tripsdetail_extsendtitle.setVisibility(View.GONE);
					}
					
					txt_tripsdetail_starttitle.setText(tripslist.get(0).get(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}s")));

					txt_tripsdetail_endtitle.setText(tripslist.get(0).get(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~{")));

					// getDate converts the raw time using the server time zone from the reply
					// before the display conversion. The intent branch skips this step.
					txt_tripsdetail_endtime
							.setText(AmberUtils.convertion_date(AmberUtils.getDate(ServerTz, tripslist.get(0)
									.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~")))));
					txt_tripsdetail_starttime
							.setText(AmberUtils.convertion_date(AmberUtils.getDate(ServerTz, tripslist.get(0)
									.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}r")))));

					txt_tripsdetails_distance
							.setText(AmberUtils.getSepareteNumbers(tripslist
									.get(0)
									.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty")))
									+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ AmberUtils.getDistanceUnit(settings,
											tripslist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
					// Unlike the intent branch, the duration is formatted here as decimal hours by
					// calculateDuration.
					txt_tripsdetails_time.setText(calculateDuration(tripslist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~"))));
					
					//driver name and parked for duration
					if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt{")).length() > 0){
						trip_detail_drivername.setText(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt{")));
					}else{
						trip_detail_drivername.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					}
						
					
					// A parked time that is empty or no number leaves its text as it was.
					try{
					trip_detail_parktime.setText(TripsUtils.secToTime(Integer.parseInt(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r{r")))));
					}catch(NumberFormatException e){}
					
					// Replaces the fuel text set earlier, this time using values from the first
					// trip in tripslist.
					Properties properties = new Properties();
					try {
						properties
								.load(new StringReader(
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{w|")
												+ tripslist
														.get(0)
														.get(kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("urzt"))));

						txt_tripsdetails_fuel
								.setText(properties
										.getProperty(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
										+ kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ tripslist
														.get(0)
														.get(kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{rtz")));
					} catch (IOException e) {
						e.printStackTrace();
					}

					txt_tripsdetails_avgspeed.setText(tripslist.get(0).get(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils.getSpeedUnit(settings));

					if(!settings
							.getString(AmberUtils.DEVICECATEGORY,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|"))
									.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))){
						findViewById(R.id.view_idle).setVisibility(View.VISIBLE);
						findViewById(R.id.view_fuel).setVisibility(View.VISIBLE);
						findViewById(R.id.view_mileage).setVisibility(View.VISIBLE);
						llt_idle.setVisibility(View.VISIBLE);
						txt_tripsdetails_idle.setText(calculateDuration(tripslist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qyx"))));
					}else{
						findViewById(R.id.view_idle).setVisibility(View.GONE);
						findViewById(R.id.view_fuel).setVisibility(View.GONE);
						findViewById(R.id.view_mileage).setVisibility(View.GONE);
						llt_idle.setVisibility(View.GONE);
					}


					
					txt_tripsdetails_milege.setText(tripslist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qyy"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils.getMileageUnit(settings));

					String startdate = tripslist.get(0).get(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy}"));
					String enddate = tripslist.get(0).get(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy~"));
					// Same date-label rules as in onMapReady. The start value equals the compared
					// value when doInBackground found equal start and end dates.
					if (startdate
							.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
						startdate = enddate;
					} else {
						txt_tripsdetail_enddate.setVisibility(View.VISIBLE);
						Calendar cal = Calendar.getInstance();
						if (enddate
								.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{wy|"))) {
							txt_tripsdetail_enddate.setText(formatter
									.format(new Date(cal.getTimeInMillis())));
						} else if (enddate
								.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{wys"))) {
							cal.add(Calendar.DATE, -1);
							txt_tripsdetail_enddate.setText(formatter
									.format(new Date(cal.getTimeInMillis())));
						} else {
							txt_tripsdetail_enddate.setText(enddate);
						}
					}
					txt_tripsdetail_startdate.setVisibility(View.VISIBLE);
					Calendar cal = Calendar.getInstance();
					if (startdate
							.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{wy|"))) {
						txt_tripsdetail_startdate.setText(formatter
								.format(new Date(cal.getTimeInMillis())));
					} else if (startdate
							.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{wys"))) {
						cal.add(Calendar.DATE, -1);
						txt_tripsdetail_startdate.setText(formatter
								.format(new Date(cal.getTimeInMillis())));
					} else {
						txt_tripsdetail_startdate.setText(startdate);
					}

					// A fresh builder and freshly decoded points. Unlike onMapReady, this path
					// adds no per-point markers, no play marker and no play or map-type clicks.
					options = new MarkerOptions();

					ArrayList<HashMap<String, String>> array_polyline = new ArrayList<HashMap<String, String>>();
					List<LatLng> tripslistpoints = decodePoly(polyline);

					for (int i = 0; i < tripslistpoints.size(); i++) {
						HashMap<String, String> polylineMap = new HashMap<String, String>();

						String str_lat = Double.toString(tripslistpoints.get(i).latitude);
						polylineMap
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f~{y"),
										str_lat);

						String str_lng = Double
								.toString(tripslistpoints.get(i).longitude);
						polylineMap
								.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtr"),
										str_lng);

						array_polyline.add(polylineMap);
					}

					points = new ArrayList<LatLng>();
					lineOptions = new PolylineOptions();
					for (int i = 0; i < array_polyline.size(); i++) {

						HashMap<String, String> point = array_polyline.get(i);
						double lat = Double.parseDouble(point
								.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f~{y")));
						double lng = Double.parseDouble(point
								.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtr")));
						LatLng position = new LatLng(lat, lng);
						points.add(position);
					}

					// Same alert-cell rules and layout weights as in onMapReady, but read from the
					// first trip's events string. A JSON failure is printed and the drawing
					// continues.
					try {
						JSONObject obj = new JSONObject(tripslist
								.get(0)
								.get(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("uzq")));

						if (AmberUtils
								.hasStringForKey(
										obj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								|| AmberUtils
										.hasStringForKey(
												obj,
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
							llt_hardbrake_tripdet.setVisibility(View.GONE);
						
						} else {
							hardbreak = kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ AmberUtils.hasStringForKey(
											obj,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
									+ kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ getResources().getString(
											R.string.str_Hard_Brakes);
							txt_trips_hardbrakes.setText(hardbreak);
							llt_hardbrake_tripdet.setVisibility(View.VISIBLE);
						}
						if (AmberUtils
								.hasStringForKey(
										obj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								|| AmberUtils
										.hasStringForKey(
												obj,
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
							llt_sudden_tripdet.setVisibility(View.GONE);
						} else {
							sudden = kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ AmberUtils.hasStringForKey(
											obj,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
									+ kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ getResources().getString(
											R.string.str_Sudden_Accels);
							txt_trips_suddenaccel.setText(sudden);
							llt_sudden_tripdet.setVisibility(View.VISIBLE);
						}
						if (AmberUtils
								.hasStringForKey(
										obj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								|| AmberUtils
										.hasStringForKey(
												obj,
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
							llt_overspeed_tripdet.setVisibility(View.GONE);
						} else {
							overspeed = kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ AmberUtils.hasStringForKey(
											obj,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
									+ kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ getResources().getString(
											R.string.str_Over_Speeding);

							txt_trips_speedings.setText(overspeed);
							llt_overspeed_tripdet.setVisibility(View.VISIBLE);
						}

						if (hardbreak
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								&& sudden
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								&& overspeed
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
							llt_alerts.setVisibility(View.GONE);
						} else {

							if (overspeed
									.equals(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}z{"))
									|| hardbreak
											.equals(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{"))
									|| sudden
											.equals(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {

								if (overspeed
										.equals(kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}z{"))
										|| (hardbreak
												.equals(kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}z{")) && sudden
												.equals(kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}z{")))) {

									if (hardbreak
											.equals(kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{"))
											|| sudden
													.equals(kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
										params = new LinearLayout.LayoutParams(
												0,
												LinearLayout.LayoutParams.WRAP_CONTENT,
												3f);
										vw_divone_tripdet.setVisibility(View.GONE);
										vw_divtwo_tripdet.setVisibility(View.GONE);
										// both are gone
									} else {
										// Overspeed is gone other two displays
										params = new LinearLayout.LayoutParams(
												0,
												LinearLayout.LayoutParams.WRAP_CONTENT,
												1.5f);
										vw_divone_tripdet.setVisibility(View.GONE);
										vw_divtwo_tripdet.setVisibility(View.VISIBLE);
									}
								} else {
									params = new LinearLayout.LayoutParams(
											0,
											LinearLayout.LayoutParams.WRAP_CONTENT,
											1.5f);

									vw_divone_tripdet.setVisibility(View.VISIBLE);
									vw_divtwo_tripdet.setVisibility(View.GONE);
								}
							} else {
								params = new LinearLayout.LayoutParams(
										0,
										LinearLayout.LayoutParams.WRAP_CONTENT,
										1f);
								vw_divone_tripdet.setVisibility(View.VISIBLE);
								vw_divtwo_tripdet.setVisibility(View.VISIBLE);
							}

							llt_overspeed_tripdet.setLayoutParams(params);
							llt_hardbrake_tripdet.setLayoutParams(params);
							llt_sudden_tripdet.setLayoutParams(params);
							llt_alerts.setVisibility(View.VISIBLE);
						}

						JSONArray array = AmberUtils.hasArrayForKey(obj,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}r"));

						for (int i = 0; i < array.length(); i++) {

							double lat = Double
									.parseDouble(AmberUtils
											.hasStringForKey(
													array.getJSONObject(i),
													kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}{sx{")));
							double lng = Double
									.parseDouble(AmberUtils
											.hasStringForKey(
													array.getJSONObject(i),
													kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}{sxz")));

							LatLng position = new LatLng(lat, lng);
							options.position(position);
							if (AmberUtils
									.hasStringForKey(
											array.getJSONObject(i),
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("u|ty"))
									.equals(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))) {
								options.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.tripsdetail_map_hard));
							} else if (AmberUtils
									.hasStringForKey(
											array.getJSONObject(i),
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("u|ty"))
									.equals(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))) {
								options.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.tripsdetail_map_speed));
							} else {
								options.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.tripsdetail_map_accel));
							}

							map.addMarker(options);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					// There is no size check here. An empty route makes get(0) throw into the
					// outer catch, which skips the polyline, the camera fit and both slide-in
					// animations.
					options.position(points.get(0));
					options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_a));
					map.addMarker(options);

					options.position(points.get(points.size() - 1));
					options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_b));
					map.addMarker(options);

					lineOptions.addAll(points);

					lineOptions.width(8);
					// The line colour here is fixed and does not depend on the device category.
					lineOptions.color(Color
							.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~z")));

					map.addPolyline(lineOptions);

					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					for (int i = 0; i < points.size(); i++) {
						builder.include(points.get(i));
					}
					LatLngBounds bounds = builder.build();

					int padding_left_right = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
									.getDisplayMetrics());
					int padding_top = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
									.getDisplayMetrics());
					// The map-loaded callback is left empty. Setting it replaces any previously
					// set callback.
					map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

						@Override
						public void onMapLoaded() {

						}
					});

					// Same area-and-padding fit as in onMapReady, but no camera listener is set,
					// so there is no zoom cap and no extra scroll on this path.
					map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
							padding_left_right, padding_top, 20));
					TranslateAnimation animation = new TranslateAnimation(0, 0,
							1000, 0);
					animation.setFillAfter(true);
					animation.setInterpolator(new DecelerateInterpolator());
					animation.setStartOffset(2000);
					animation.setDuration(600);
					llt_tripsdetail.startAnimation(animation);

					TranslateAnimation animation1 = new TranslateAnimation(0,
							0, 300, 0);
					animation1.setFillAfter(true);
					animation1.setInterpolator(new DecelerateInterpolator());
					animation1.setStartOffset(2600);
					animation1.setDuration(400);
					llt_bottom.startAnimation(animation1);

					// These toggles use a TranslateAnimation of 300 dp with fillAfter false, so
					// the panel jumps back to its place when the 400 ms run ends while rlt_trips
					// stays hidden. The intent path uses the 150 dp property animation instead.
					rlt_trips.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (!flag_trips) {
								rlt_trips.setVisibility(View.GONE);
								flag_trips = true;
								TranslateAnimation animation = new TranslateAnimation(
										0,
										0,
										0,
										AmberUtils
												.dpconversion(
														Integer.valueOf(300),
														getApplicationContext()));
								animation.setFillAfter(false);
								animation.setDuration(400);
								llt_tripsdetail.startAnimation(animation);
							}
						}
					});

					llt_tripsdetail.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {

							if (flag_trips) {
								flag_trips = false;
								rlt_trips.setVisibility(View.VISIBLE);
								TranslateAnimation animation = new TranslateAnimation(
										0,
										0,
										AmberUtils.dpconversion(
												Integer.valueOf(300),
												getApplicationContext()), 0);
								animation.setFillAfter(false);
								animation.setDuration(400);
								llt_tripsdetail.startAnimation(animation);
							}
						}
					});

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Cancels the request only while it is running, interrupting it, and closes any open progress
	 * dialog so it does not outlive the activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (async_addtrips != null)
			if (async_addtrips.getStatus() == AsyncTask.Status.RUNNING) {
				async_addtrips.cancel(true);
			}
		if (mProgressHUD != null)
			mProgressHUD.dismiss();
	}

	/**
	 * Parses with a fixed pattern and returns null for a string that does not match, which callers
	 * must be ready for.
	 */
	public Date convertStringtoDate(String string_date) {
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
		try {
			date = format.parse(string_date);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * Integer division of elapsed milliseconds by 86,400,000 counts whole 24-hour spans, not
	 * calendar days. 10 hours ago gives 0 and the first marker. 30 hours ago gives 108,000,000 /
	 * 86,400,000 = 1 and the second marker. 50 hours ago gives the formatted date.
	 */
	public String calculateday(Date date) {
		String string_date = "";
		SimpleDateFormat sdf = new SimpleDateFormat(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wy}"));
		Date currdate = new Date();
		long diff = currdate.getTime() - date.getTime();

		// Division truncates toward zero, so a time up to 24 hours in the future also gives 0 and
		// the first marker.
		long diffDays = diff / (24 * 60 * 60 * 1000);

		if (diffDays == 0) {
			string_date = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wy|");
		} else if (diffDays == 1) {
			string_date = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wys");
		} else
			string_date = sdf.format(date);

		return string_date;
	}

	/**
	 * Turns decimal hours into a labelled string. "2.5" gives hours 2 and minutes (9000 − 7200) /
	 * 60 = 30. "0.75" gives 2700 / 60 = 45 minutes with no hour part. A null or empty input gives
	 * the fallback value. A non-numeric one throws NumberFormatException.
	 */
	public String calculateDuration(String duration) {
		String str_duration = "";

		if (duration != null && duration.length() > 0) {

			float duration_float = Float.parseFloat(duration);

			int hours = (int) (duration_float); // No
												// decimal
												// digits
												// on
												// this
												// cast

			int minutes = (int) ((duration_float * 3600 - hours * 3600) / 60); // No
																				// decimal
																				// digits
																				// on
																				// this
																				// cast

			String hour_label = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wyx"), min_label = kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{q~y"), days_label = kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{wy\u007f"), min_single_label = kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{q~z"), h_single_label = kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{wy~");

			// Days are split off only above 24 hours. "24.0" stays as 24 hours, while "49.5"
			// becomes 2 days, 49 % 24 = 1 hour and 30 minutes.
			if (hours > 0) {
				if (hours > 24) {
					int days = hours / 24;
					hours = hours % 24;
					if (days == 1) {
						str_duration = days + days_label
								+ AmberUtils.mins_roundoff(hours) + hour_label
								+ AmberUtils.mins_roundoff(minutes) + min_label;
					} else {
						str_duration = days + days_label
								+ AmberUtils.mins_roundoff(hours) + hour_label
								+ AmberUtils.mins_roundoff(minutes) + min_label;
					}

				} else {

					// Exactly one hour uses the singular hour label. Exactly one minute is treated
					// the same way further down, but only when the hour count is 0.
					if (hours == 1) {
						str_duration = AmberUtils.mins_roundoff(hours)
								+ h_single_label
								+ AmberUtils.mins_roundoff(minutes) + min_label;
					} else {
						str_duration = AmberUtils.mins_roundoff(hours)
								+ hour_label
								+ AmberUtils.mins_roundoff(minutes) + min_label;
					}

				}
			} else {

				if (minutes == 1) {
					str_duration = minutes + min_single_label;
				} else {
					str_duration = minutes + min_label;
				}
			}

		} else {
			str_duration = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		}
		return str_duration;
	}

	/**
	 * Posts a runnable every 100 ms for a 30-second window. Each run advances one route point no
	 * matter how much time has passed, so the route is covered at 10 points per second. With 50
	 * points, the marker moves for about 5 s and then waits until the window ends. With more than
	 * about 300 points, the later ones are never reached.
	 */
	private static void animateMarker1(final GoogleMap map,
			final Marker marker, final List<LatLng> directionPoint,
			final boolean hideMarker) {
		// A Handler created here posts to the calling thread's looper, which is the main thread
		// for the click that starts it, so the map calls inside run on the UI thread.
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();

		map.getProjection();
		final long duration = 30000;

		final Interpolator interpolator = new LinearInterpolator();

		handler.post(new Runnable() {
			int i = 0;

			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				float t = interpolator.getInterpolation((float) elapsed
						/ duration);

				// Runs left after the last point only advance i and check the time, until the
				// window closes.
				if (i < directionPoint.size()) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f}"),
							directionPoint.get(i) + kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					// For the one device category, each step adds a marker back after map.clear:
					// the start icon on the first point, the end icon on the last, and markerc in
					// between. The shared options builder is reset every time.
					if(settings
							.getString(AmberUtils.DEVICECATEGORY,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|"))
									.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))){
						options.position(directionPoint.get(i));
						if(i == 0){
							options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_a));
						}else if(i == directionPoint.size() - 1){
							options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_b));
						}else{
							options.icon(BitmapDescriptorFactory.fromResource(R.drawable.markerc));
						}
						
						map.addMarker(options);
					}
					// For each point except the last, computes the initial great-circle bearing to
					// the next point, rotates the marker to it, and places the marker at the
					// current point. The marker is never moved onto the final point.
					if (i < (directionPoint.size() - 1)) {

						Double startLatitude = degtoradiant(directionPoint.get(
								i).latitude);
						Double startLongitude = degtoradiant(directionPoint
								.get(i).longitude);
						Double endLatitude = degtoradiant(directionPoint.get(
								i + 1).latitude);
						Double endLongitude = degtoradiant(directionPoint.get(
								i + 1).longitude);

						Double dLongitude = endLongitude - startLongitude;

						// Example: from (0,0) to (0,1°), dLongitude > 0 and both latitudes are 0.
						// Then y = sin(dLon), x = 0, and atan2 gives 90°, which is east.
						Double y = Math.sin(dLongitude)
								* Math.cos(endLatitude);
						Double x = Math.cos(startLatitude)
								* Math.sin(endLatitude)
								- Math.sin(startLatitude)
								* Math.cos(endLatitude)
								* Math.cos(dLongitude);

						Double bearing = radtodeg(Math.atan2(y, x));

						// atan2 returns −180° to 180°, so negative bearings get 360 added to keep
						// the rotation in 0–360. A due-west bearing of −90° becomes 270°.
						if (bearing >= 0) {
							AmberUtils.Logcats(
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f}"),
									bearing + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
							marker.setRotation(Float
									.parseFloat(bearing
											+ kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{")));
						} else {
							AmberUtils.Logcats(
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f}"),
									(360 + bearing)
											+ kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{"));
							marker.setRotation(Float.parseFloat(360 + bearing
									+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
						}
						marker.setPosition(directionPoint.get(i));
					}

				}
				i++;
				// The 30-second window, not the point count, decides when the loop stops. Tapping
				// play again starts a second loop while the first is still posting.
				if (t < 1.0) {
					handler.postDelayed(this, 100);
				} else {
					if (hideMarker) {
						marker.setVisible(false);
					} else {
						marker.setVisible(true);
					}
				}

			}
		});
	}

	/**
	 * Back returns the same result as the cancel button, the device type and the integer extra. It
	 * calls finish itself instead of the default back handling.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();

		// The fixed unclassified display text is mapped back to the raw value that initparams
		// tests, and any other label is returned as shown.
		if (selct_device_type.getText().toString()
				.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}s"))) {
			intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtx"),
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtr"));
		} else {
			intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtx"),
					selct_device_type.getText().toString());
		}

		// As in the cancel click, the extra must be present and numeric, or parseInt throws before
		// setResult runs.
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~\u007f"),
				Integer.parseInt(getIntent().getStringExtra(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~\u007f"))));
		setResult(Activity.RESULT_OK, intent);

		finish();
	}

	/**
	 * The result passes through float, so it keeps only about 7 significant digits. 180° gives
	 * 3.1415927410125732 rather than Math.PI exactly.
	 */
	public static double degtoradiant(double degree) {
		return (float) (degree * Math.PI / 180.0);
	}

	/**
	 * Also narrowed to float. It is only used for the marker rotation, where that precision is
	 * more than enough.
	 */
	public static double radtodeg(double radiant) {
		return (float) (radiant * 180.0 / Math.PI);
	}
}
