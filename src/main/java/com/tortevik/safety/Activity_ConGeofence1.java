/*
 * Lets the user place a circular geofence on a Google map and save it both to a server and to
 * shared preferences. The centre can come from saved preferences, from device location fixes, from
 * a typed search that GetLocationTask resolves, or from an autocomplete pick. Each source writes
 * latpoint and longpoint, and the seek bar writes radius and georadius. createGeofence redraws
 * everything from those shared fields, so it needs googleMap, which onMapReady sets.
 * SaveContactTask posts the current fields and, on a matching reply, stores them and finishes with
 * RESULT_OK; onCreate reads those stored values on the next launch.
 */
package com.tortevik.safety;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own location listener and map-ready callback. The three marker-drag callbacks are
 * empty, and every marker this class adds is created with draggable(false).
 */
public class Activity_ConGeofence1 extends FragmentActivity implements GoogleMap.OnMarkerDragListener,LocationListener, OnMapReadyCallback {
	
	
	/**
	 * All of these are bound in initparams. txt_save_geofence also works as the save button, and
	 * its label and colour are reset whenever the fence changes.
	 */
	TextView txt_location_geofence,txt_distance_geofence,txt_addgeo_geofence, txt_save_geofence;
	private ImageView img_geo_on;
	Location location;
	String geolatlong,geolocation;
	RelativeLayout layout_geo_header,rlt_geo;
	/**
	 * Multiplier between seek-bar progress and georadius. At 1 the two are equal, so progress 20
	 * gives georadius 20 and a drawn circle of 20 × 1000 = 20000 m.
	 */
	private int distance=1;
   	private SeekBar volumeControl=null;
   	 private SharedPreferences settings;
   	 private ProgressHUD mProgressHUD;
   	 /**
   	  * Holds only the task started from txt_save_geofence, so onDestroy can cancel it; the task
   	  * started from img_geo_on is not kept here.
   	  */
   	 private AsyncTask<String , Void, Boolean> async_save; 
   	 
	private String AccessToken,UserToken,VinNumber;
   	 /**
   	  * Overwritten with the save label each time the fence changes; it is only ever used to set
   	  * the button text.
   	  */
   	 private String btnstatus = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
   	 /**
   	  * The pair (0, 0) means no centre yet; onResume and onMapReady test both values for zero
   	  * before choosing a source.
   	  */
   	 private double latpoint=0,longpoint=0;
	/**
	 * Current seek-bar progress; georadius is derived as radius × distance.
	 */
	private int radius=0;
	int zoom = 0;
	SupportMapFragment mapFragment;
	
	private GoogleMap googleMap;
	LinearLayout layout_geo_overall;
	EditText edt_search;
	DelayAutoCompleteTextView ed_location;
	private ImageView geo_autocomplete_clear;
	/**
	 * Coordinates of the last autocomplete pick, handed to createGeofence, which copies them into
	 * latpoint and longpoint.
	 */
	private double latitude = 0,longitude = 0;
	private GeoAutoCompleteAdapter addressAdapter;
	/**
	 * Number of typed characters ed_location needs before it asks its adapter for suggestions.
	 */
	private static final int THRESHOLD = 2;
/**
 * Fence radius in the units createGeofence multiplies by 1000 to get metres; it is sent to the
 * server as is.
 */
double georadius;
 
	DecimalFormat df;
	/**
	 * Restores a saved fence before the map exists. If the stored radius is positive, it sets the
	 * slider, labels and save button, then takes the centre either from the map preferences (when
	 * the intent extra matches) or from the stored coordinate JSON. Nothing is drawn here;
	 * onResume or onMapReady draws once the centre is non-zero.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.aty_congeofence1);

		// Must run first, because it loads settings and binds every view used below.
		initparams();
		
		df = new DecimalFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz|"));
		
		geolatlong = settings.getString(AmberUtils.SHRD_GFCORD, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		geolocation = settings.getString(AmberUtils.SHRD_GFLOCATION, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// The stored string is parsed directly, and a non-numeric value throws here. Example: a
		// stored "35.7" gives georadius 35.7 and slider progress (int) 35.7 = 35.
		georadius =Double.parseDouble(settings.getString(AmberUtils.SHRD_GFRADIUS, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")));
		if(georadius>0){
			// The slider listener is only attached in onMapReady, so this setProgress does not
			// trigger a redraw.
			radius = (int)(georadius/distance);
			volumeControl.setProgress(radius);
			txt_distance_geofence.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rzy")+df.format(georadius/distance)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+ AmberUtils.getDistanceUnit(settings,df.format(georadius)).toLowerCase()+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vzs")+getResources().getString(R.string.str_range_around)));
			 btnstatus = getResources().getString(R.string.save);
			txt_save_geofence.setText(btnstatus);	
			txt_save_geofence.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz}")));
			if(geolocation.trim().length()>0){
				txt_location_geofence.setText(geolocation);
				txt_location_geofence.setVisibility(View.VISIBLE);
			}else{
				txt_location_geofence.setVisibility(View.GONE);
			}
		
			txt_addgeo_geofence.setVisibility(View.GONE);
			txt_distance_geofence.setVisibility(View.VISIBLE);
			try{
				// The intent extra decides between the map preferences and the saved fence. Any
				// failure inside this try is ignored, and whichever coordinate had not been parsed
				// yet stays 0.
				if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f"))!=null&&getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))){
					latpoint = Double.parseDouble(settings.getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));
					longpoint =  Double.parseDouble(settings.getString(AmberUtils.MAP_LONGITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));	
				}else if(geolatlong.trim().length()>0){
					JSONObject geolatlongobj = new JSONObject(geolatlong);
					// When AmberUtils.hasStringForKey returns the same constant used as the
					// preference default, a fallback string is parsed instead of the stored value.
					latpoint=Double.parseDouble((AmberUtils.hasStringForKey(geolatlongobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))?kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"):AmberUtils.hasStringForKey(geolatlongobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{")));
					longpoint=Double.parseDouble((AmberUtils.hasStringForKey(geolatlongobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))?kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"):AmberUtils.hasStringForKey(geolatlongobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz")));
				}
				
				
			}catch(Exception e){}
		
		}else{
			// No saved radius: only the add prompt is shown.
			txt_distance_geofence.setVisibility(View.GONE);
			txt_addgeo_geofence.setVisibility(View.VISIBLE);
			txt_location_geofence.setVisibility(View.GONE);
		}
		// slides the panel up from below the screen
		TranslateAnimation a = new TranslateAnimation(0.0f, 0.0f, 1400.0f, 0.0f);
		// After the 500 ms slide, rlt_geo appears at once, while the header and the background
		// colour wait a further 1000 ms on a Handler created on the UI thread.
		a.setDuration(500);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						layout_geo_header.setVisibility(View.VISIBLE);
						layout_geo_overall.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qx~")));
					}
				}, 1000);

				rlt_geo.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});

		layout_geo_overall.setAnimation(a);
		
		
		edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard search action with non-blank text starts GetLocationTask. Both
				// branches return false, which leaves the event to its default handling.
				if(actionId==EditorInfo.IME_ACTION_SEARCH&&edt_search.getText().toString().trim().length()>0){
					 new GetLocationTask().execute(edt_search.getText().toString().trim());
				    return false;
				}
				return false;
			}
		});
		
		 ed_location.setThreshold(THRESHOLD);

		 addressAdapter = new GeoAutoCompleteAdapter(this);
		 ed_location.setAdapter(addressAdapter);

		 // Picking a suggestion makes it the new centre with a default slider value of 20.
		 // Location updates are stopped first, so a later fix cannot move the centre back. The
		 // redraw through createGeofence requires the map to be ready by then.
		 ed_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		        	AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~s"));
		        	GeoSearchResult result = (GeoSearchResult) adapterView.getItemAtPosition(position);
		        	   ed_location.setText(result.getAddress());
		              latitude = result.getLat();
		              longitude = result.getLongi();
		              AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~r")+ latitude+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f{")+ longitude);
			     		geolocation=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		        		btnstatus = getResources().getString(R.string.save); 
		        		radius=20;
		        		georadius=radius*distance;

		        		volumeControl.setProgress(radius);
		        		txt_save_geofence.setText(btnstatus);	
		        		txt_save_geofence.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fy")));
		        		 
					// The service fetched here is cast to InputMethodManager and used to hide the
					// keyboard opened for ed_location.
					InputMethodManager imm = (InputMethodManager)getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
					imm.hideSoftInputFromWindow(ed_location.getWindowToken(), 0);

		        		
		     			stopLocationUpdates();
		     			createGeofence(latitude, longitude,georadius,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
		     			
		        }
		    });
		 
		 ed_location.addTextChangedListener(new TextWatcher() {

			   @Override
			   public void afterTextChanged(Editable s) {
			      // The clear icon shows only while the field has text. Clicking it empties the
			      // field, which runs this watcher again and hides the icon.
			      if(s.length()>0){
			    	  geo_autocomplete_clear.setVisibility(View.VISIBLE);
			      }else{
			    	  geo_autocomplete_clear.setVisibility(View.GONE);
			      }
			   }

			   @Override
			   public void beforeTextChanged(CharSequence s, int start, int count,
			      int after) {
			   }

			   @Override
			   public void onTextChanged(CharSequence s, int start, int before,
			      int count) {
			   }
			  });
		 
		 geo_autocomplete_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ed_location.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			}
		});
		
	
	}
	/**
	 * Repeats the centre selection of onMapReady, since either may run first. With no centre, it
	 * loads map preferences or starts getLocation. With a centre, it redraws only if googleMap has
	 * already been set.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		

		// Both coordinates at zero count as "no point yet".
		if(latpoint==0&&longpoint==0){
			if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f"))!=null&&getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))){
	    	 	latpoint = Double.parseDouble(settings.getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));
	    	 	 longpoint =  Double.parseDouble(settings.getString(AmberUtils.MAP_LONGITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));
        	
			}else{
			// Returns only when both permissions are denied; one grant is enough to go on to
			// getLocation.
			if (ActivityCompat.checkSelfPermission(Activity_ConGeofence1.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Activity_ConGeofence1.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		
			getLocation();
			}
		}else{
			if(googleMap!=null){
			googleMap.clear();
			createGeofence(latpoint, longpoint,georadius,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
			}
		}
	}
	

	/**
	 * Loads the tokens and VIN used by SaveContactTask, binds views, caps the slider at 200 and
	 * requests the map asynchronously, so onMapReady runs later. incrementProgressBy adds 5 to the
	 * slider's current progress; onCreate may overwrite that value afterwards.
	 */
	void initparams(){
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken =settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken =settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber =settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		volumeControl=(SeekBar)findViewById(R.id.seek1);
    	   volumeControl.setMax(200);
    	   volumeControl.incrementProgressBy(5);
    	   layout_geo_overall=(LinearLayout)findViewById(R.id.layout_geo_overall);
    	   rlt_geo=(RelativeLayout)findViewById(R.id.rlt_geo);
    	   layout_geo_header=(RelativeLayout)findViewById(R.id.layout_geo_header);
		txt_distance_geofence=(TextView)findViewById(R.id.txt_distance_geofence);
		txt_addgeo_geofence=(TextView)findViewById(R.id.txt_addgeo_geofence);
		txt_location_geofence=(TextView)findViewById(R.id.txt_location_geofence);
		txt_save_geofence=(TextView)findViewById(R.id.txt_save_geofence);
		img_geo_on=(ImageView)findViewById(R.id.img_geo_on);

		edt_search=((EditText)findViewById(R.id.edt_search_geofence));
		ed_location = ((DelayAutoCompleteTextView)findViewById(R.id.ed_location));
		 geo_autocomplete_clear=(ImageView)findViewById(R.id.geo_autocomplete_clear);
		
		mapFragment = (SupportMapFragment) getSupportFragmentManager()
		.findFragmentById(R.id.map);
		mapFragment.getMapAsync(this); 
		
		// Starts a save whose second argument SaveContactTask compares against a constant. This
		// task is not kept in async_save.
		img_geo_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new SaveContactTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
				
			}
		});
		
	
	}
	

    /**
     * Clears the map and redraws the fence. It draws a pin at the centre, a circle of range × 1000
     * m, a small edge marker whose title shows the radius, a 2 px black line from centre to edge,
     * and then fits the camera. It also stores the centre in latpoint and longpoint, which is how
     * search and autocomplete results become the point SaveContactTask sends. It dereferences
     * googleMap, so it needs onMapReady to have run.
     */
    private void createGeofence(double latitude, double longitude,double range,String location,String mapflag) {
    	googleMap.clear();
    	this.latpoint=latitude;
    	this.longpoint=longitude;
    	LatLng slideMarker=null;
    		// A negative distance at azimuth 0 moves the edge marker west along the parallel by
    		// range km. For range 20 at the equator, that is about 20000 / 6378137 × 180 / π ≈
    		// 0.18° of longitude.
    		slideMarker=translateCoordinates(-(range*1000),new LatLng(latpoint,longpoint), 0.0); 
    	
    	googleMap.addMarker(new MarkerOptions().draggable(false).position(new LatLng(latitude, longitude))
    	.title(mapflag)
    	.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));

	  googleMap.addCircle(new CircleOptions().strokeColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tzy")))
			  	.center(new LatLng(latitude, longitude))
			  	.radius(range*1000)
			  	.fillColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tzx"))) );
	  // The title reads the georadius field rather than the range parameter, so georadius must
	  // already hold the new value; every caller here passes georadius itself. showInfoWindow
	  // displays the title right away.
	  googleMap.addMarker(new MarkerOptions().draggable(false).position(slideMarker)
		    	.title(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")+df.format(georadius/distance)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+AmberUtils.getDistanceUnit(settings,df.format(georadius/distance)).toLowerCase())
		    	.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_small_a))).showInfoWindow();
	  
	  PolylineOptions pOptions = new PolylineOptions();
	  pOptions.add(new LatLng(this.latpoint, this.longpoint));
	  pOptions.add(slideMarker);
	  pOptions.width(2);
	  pOptions.color(Color.BLACK);
		

		googleMap.addPolyline(pOptions);
		
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(new LatLng(this.latpoint, this.longpoint));
		// This east point mirrors the west edge marker, so the bounds span the circle's full width
		// along the parallel through the centre.
		LatLng left = translateCoordinates(range*1000,new LatLng(this.latpoint, this.longpoint), 0.0);
		builder.include(left);
		builder.include(slideMarker);
		
		LatLngBounds bounds = builder.build();
		// 200 dp × 100 dp is converted to pixels for newLatLngBounds with 20 px padding. This
		// overload takes an explicit size, so it does not wait for the map view to be laid out.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                200, getResources().getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, getResources().getDisplayMetrics());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 20));
	}
	
	
	
	  
    /**
     * Tries the network provider first, and GPS only while location is still null. Each provider
     * used is registered for updates every 60000 ms or 10 m. A last-known fix seeds latpoint and
     * longpoint without drawing, and later fixes arrive in onLocationChanged. Because location is
     * a field, a fix kept from an earlier call also skips GPS. All exceptions are ignored, leaving
     * the centre as it was.
     */
    void getLocation() {
        try {

            LocationManager locationManager = (LocationManager) this
                    .getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));

            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"));
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));
            
            // Both providers off: the settings dialog is shown instead, and no updates are
            // requested.
            if (!isGPSEnabled && !isNetworkEnabled) {
       
                showSettingsAlert();

            } else {
             
                if (isNetworkEnabled) {
					// Checked again here because requestLocationUpdates needs one of the two
					// permissions granted.
					if (ActivityCompat.checkSelfPermission(Activity_ConGeofence1.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Activity_ConGeofence1.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
					locationManager.requestLocationUpdates(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"),60000L,10L, this);

                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));
                 
                        if (location != null) {
                        	latpoint = location.getLatitude();
                       	 longpoint = location.getLongitude();
                        }
                    }
                }
                

                if (isGPSEnabled ) {
                    if (location == null) {
						locationManager.requestLocationUpdates( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"),60000L,10L, this);

                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"));
                        
                            if (location != null) {
                            	latpoint = location.getLatitude();
                              	 longpoint = location.getLongitude();
                            }
                        }
                    }
                }

               
            }

        } catch (Exception e) {

        }

    }
    
    

	/**
	 * Function to show settings alert dialog On pressing Settings button will
	 * launch Settings Options
	 * */
	public void showSettingsAlert() {
		// Builds a two-button dialog: the positive button starts an activity from an intent action
		// string, and the negative one just cancels. On return, onResume calls getLocation again
		// only while the centre is still (0, 0).
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_ConGeofence1.this);

		alertDialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx~"));

	
		alertDialog.setMessage(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx}"));

		
		alertDialog.setPositiveButton(getResources().getString(R.string.str_menu_settings),
				new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq|"));
						startActivity(intent);
					}
				});

		alertDialog.setNegativeButton(getResources().getString(R.string.str_Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		
		alertDialog.show();
	}
	

	@Override
	public void onLocationChanged(Location location) {
		
		   if (location !=null) {
	    		latpoint = location.getLatitude();
	       	 longpoint = location.getLongitude();
	     		geolocation=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        		btnstatus = getResources().getString(R.string.save); 
        		radius=20;
        		georadius=radius*distance;

        		volumeControl.setProgress(radius);
        		txt_save_geofence.setText(btnstatus);	
        		txt_save_geofence.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fy")));

			if(googleMap!=null){
			createGeofence(latpoint, longpoint,georadius,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
			}
        		
		   }
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	/**
	 * Unregisters this activity from every provider getLocation registered it with.
	 */
	private void stopLocationUpdates() {
		LocationManager locationManager = (LocationManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	 // Offsets a point by a distance in metres along the given azimuth (radians).
	 public LatLng translateCoordinates(double distance, LatLng start, double azimuth)  
	    {
	         // Flat offset on a sphere of radius 6378137 m. x = d·sin(az) is added to latitude,
	         // and y = d·cos(az) to longitude, scaled by 1 / cos of the new latitude. At azimuth
	         // 0, x is 0, so only longitude moves: 20000 m at latitude 60° gives 20000 / (6378137
	         // × 0.5) × 180 / π ≈ 0.359°.
	         double x = distance * Math.sin(azimuth);
	         double y = distance * Math.cos(azimuth);
	         
	         final double R = 6.378137E06;
	         double newlat = start.latitude + (x/R) * 180.0 / Math.PI;
	         double newlon = start.longitude + (y/(R*Math.cos(newlat * Math.PI / 180.0))) * 180.0 / Math.PI;    
	         LatLng ret = new LatLng(newlat,newlon);
	         return ret;
	    }
	
    
  
	/**
	 * Resolves a typed address through the location endpoint and takes the coordinates of its
	 * first result. On success, it moves the centre and resets the slider to 20.
	 */
	private class GetLocationTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Starts as an empty object, so it is non-null even when the reply is never parsed.
		 */
		JSONObject jsonObject=new JSONObject();
		@Override
		protected void onPreExecute() {
			// The HUD is held in a field shared with SaveContactTask, so only the most recently
			// shown HUD can be dismissed through it.
			mProgressHUD = ProgressHUD.show(Activity_ConGeofence1.this, getResources()
					.getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... params) {

			
			try {
		    	
		    	// The query goes through convertURL and sits between two constant strings appended
		    	// to the endpoint. The POST carries no body.
		    	HttpPost httppost = new HttpPost( AmberUtils.API_GETLOCATION+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tty")+convertURL(params[0])+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ttx"));
				HttpClient httpclient = new DefaultHttpClient();
				StringBuilder sb = new StringBuilder();
				// The stream and the connection manager are closed in finally blocks even when
				// reading fails.
				try {
				org.apache.http.HttpResponse response = httpclient.execute(httppost);
				InputStream is = response.getEntity().getContent();
				try {
				int ch;
				while ((ch = is.read()) != -1) {
					sb.append((char) ch);
				}
				} finally {
					is.close();
				}
				} finally {
					httpclient.getConnectionManager().shutdown();
				}

				jsonObject = new JSONObject(sb.toString());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{v~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}{")+jsonObject.toString());
		    	
		    	// Success needs a matching status, a non-empty results array and two nested
		    	// objects; only the first result is read. latpoint and longpoint are written here
		    	// on the background thread and used on the UI thread in onPostExecute.
		    	if(jsonObject!=null&&AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~wy")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{{u"))){
		    	JSONArray arr= AmberUtils.hasArrayForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt\u007f"));
		    	if(arr.length()>0){
		    		JSONObject resultobj=AmberUtils.hasJsonForKey(arr.getJSONObject(0), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt~"));
		    		if(resultobj!=null){
	    	    		JSONObject geonmtryobj=AmberUtils.hasJsonForKey(resultobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
	    	    		if(geonmtryobj!=null){
			    			latpoint=Double.parseDouble((AmberUtils.hasStringForKey(geonmtryobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f~{y")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))?kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"):AmberUtils.hasStringForKey(geonmtryobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f~{y")));
			    			longpoint=Double.parseDouble((AmberUtils.hasStringForKey(geonmtryobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtr")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))?kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"):AmberUtils.hasStringForKey(geonmtryobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtr")));
			    			// The stored location name is the raw typed query, not the converted
			    			// one.
			    			geolocation=params[0];
			    			return true;
	    	    		}
	    	    		}
		    	}
		        }
				return false;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On false (network, JSON or missing field), the map and centre stay as they were, and
			// no message is shown.
			if(mProgressHUD.isShowing()){
				mProgressHUD.dismiss();
			}
			if(result){
			stopLocationUpdates();
			// If progress actually changes, setProgress runs the slider listener, which sets
			// georadius to 20 and redraws before the explicit redraw below.
			radius=20;
			volumeControl.setProgress(radius);
			georadius=radius*distance;

			
			  createGeofence(latpoint,longpoint,georadius,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));


			}
		}

	}
	@Override
	public void onMapReady(GoogleMap googleMap) {
    this.googleMap=googleMap;

		this.googleMap.setOnMarkerDragListener(this);
		this.googleMap.getUiSettings().setZoomControlsEnabled(false);
	
		if(latpoint==0&&longpoint==0){
		// After loading map preferences in this branch, nothing is drawn until the next onResume
		// or slider change.
		if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f"))!=null&&getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))){
    	 	latpoint = Double.parseDouble(settings.getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));
    	 	 longpoint =  Double.parseDouble(settings.getString(AmberUtils.MAP_LONGITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));
    	
		}else{
		// When both permissions are denied, this return also skips attaching the slider and save
		// listeners below.
		if (ActivityCompat.checkSelfPermission(Activity_ConGeofence1.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Activity_ConGeofence1.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
			return;
	
		}
		
		getLocation();
		}
		}else{
			if(googleMap!=null){
			googleMap.clear();
			createGeofence(latpoint, longpoint,georadius,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
			}
		}
		
				volumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}

					// Every slider move resets the save button, sets georadius to (int)(progress ×
					// distance) and redraws. Progress 0 gives a zero-radius circle with the edge
					// marker on the centre.
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						btnstatus = getResources().getString(R.string.save); 
						radius=progress;
						georadius=(int)(radius*distance);
						txt_save_geofence.setText(btnstatus);	
						txt_save_geofence.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fy")));
						Activity_ConGeofence1.this.googleMap.clear();
						createGeofence(latpoint, longpoint,georadius,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
					}

				});
		
		txt_save_geofence.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Kept in async_save so onDestroy can cancel it while it runs.
				async_save= new SaveContactTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
				
			}
		});
		
	}

	
	@Override
	public void onMarkerDrag(Marker marker) {}

	@Override
	public void onMarkerDragEnd(Marker marker) {}

	@Override
	public void onMarkerDragStart(Marker marker) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	
	/**
	 * Posts the current fence as parallel key and value lists through PostDataHelper. On a
	 * matching status, it writes the fence to preferences and finishes with RESULT_OK; otherwise
	 * the screen stays open without a message.
	 */
	private class SaveContactTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			
			mProgressHUD = ProgressHUD.show(Activity_ConGeofence1.this, getResources()
					.getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
			
			// The location name is taken from the search box at save time, replacing whatever
			// search, autocomplete or preferences had set; an untouched box sends empty text.
			geolocation =edt_search.getText().toString();
			
		}

		@Override
		protected Boolean doInBackground(String... params) {

			String locationkey=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|z");
			
			try {

				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
				values.add(String.valueOf(latpoint));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
				values.add(String.valueOf(longpoint));
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt}"));
				values.add(String.valueOf(georadius));
				 keys.add(locationkey);
				values.add(geolocation);
				 keys.add(locationkey);
				 values.add(geolocation);
					 // The second argument picks the value sent under the key named by the first.
					 // With the two callers here, the value sent always equals that second
					 // argument.
					 if(params[1].equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))){
						 keys.add(params[0]);
						 values.add(params[1]);
					 }else{
						 keys.add(params[0]);
						 values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy")); 
					 }
				 keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				 values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper pd = new PostDataHelper(keys, values,getApplicationContext());
				String resp = pd.postData( AmberUtils.SAFETY_GEOFENCE.trim());
				

				if (resp != null) {

					JSONObject jsonObject = new JSONObject(resp);
					// Only a status field equal to the expected constant counts as success. A null
					// response, bad JSON or any exception gives false.
					if(AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
						return true;
			    	}
				}
				
			} catch (Exception e) {
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(mProgressHUD.isShowing()){
				mProgressHUD.dismiss();
			}
			if (result) {
				
		    	// Coordinates are stored as JSON numbers under the keys onCreate reads back. The
		    	// radius is stored as the string of radius × distance, for example "20" for
		    	// progress 20, which onCreate parses with Double.parseDouble. commit writes before
		    	// finish.
		    	JSONObject jsonGeo = new JSONObject();
		    	try{jsonGeo.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"), latpoint);
		    	jsonGeo.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"), longpoint);}catch (Exception e) {}
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.SHRD_GFCORD, jsonGeo.toString());
				editor.putString(AmberUtils.SHRD_GFRADIUS, String.valueOf(radius*distance));
				editor.putString(AmberUtils.SHRD_GFLOCATION, geolocation);
				editor.commit();
				Intent i1 = new Intent();
				setResult(RESULT_OK, i1);
				finish();
			}

		}

	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopLocationUpdates();
		if (async_save != null
				&& async_save.getStatus() == AsyncTask.Status.RUNNING) {
			async_save.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}
	
	/**
	 * Trims the input and applies a fixed chain of replace calls. Each call works on the previous
	 * result, so a later replacement also sees text inserted by an earlier one. Any exception,
	 * such as a null argument, makes it return null.
	 */
	public static String convertURL(String url) {
		String encodedAddr = null;
		try {
			encodedAddr = new String(url.trim().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fpx")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f~")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f}")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|vz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f|")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x\u007fu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fs")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{yr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fr")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rp}")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txz")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txx")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xq"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx\u007f")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{\u007f{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx~")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx}")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}z"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fp\u007f")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx|")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}r"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txs")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rty")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txr")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~{u"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty{")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyz")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyy")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyx")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{ypz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty\u007f")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty~")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fp|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty}")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tys")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyr")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tr{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz{")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tzz")));
		} catch (Exception ex) {
			
		}
		return encodedAddr;

	}
	}
