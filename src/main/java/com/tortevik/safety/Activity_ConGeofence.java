/*
 * Lets the user place a circular zone on a Google map, size it with a seek bar, attach a start and
 * end time, and post it to a server. The centre comes from saved settings, the device location, an
 * address autocomplete pick or a typed search run through GetLocationTask. Each of these paths
 * ends in createGeofence, which redraws the pin, circle, radius line and label and moves the
 * camera. The fields latpoint, longpoint, radius and georadius are the shared state: handlers
 * write them, createGeofence overwrites the centre with what it draws, and SaveContactTask posts
 * them. onCreate restores earlier values, and onMapReady installs the seek bar and save listeners.
 * A successful save writes the zone back to settings and finishes with RESULT_OK.
 */
package com.tortevik.safety;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;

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
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_ConGeofence extends FragmentActivity implements
        GoogleMap.OnMarkerDragListener, LocationListener, OnMapReadyCallback {
    /**
     * Factor between the seek bar value and georadius: georadius = radius * distance, and labels
     * show georadius / distance. At 1 the two are equal, so progress 5 gives georadius 5.0 and a
     * label built from df.format(5.0).
     */
    private int distance = 1;
    /**
     * Seek bar that sizes the zone. initparams sets its maximum from the distance unit setting,
     * and onMapReady attaches the listener that redraws on every change.
     */
    private SeekBar volumeControl = null;
    /**
     * Text for the save button. Every path that changes the centre or radius sets it to the save
     * string and repaints the button.
     */
    private String btnstatus = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
    /**
     * Centre of the drawn zone. createGeofence overwrites both with whatever centre it draws, and
     * SaveContactTask posts them. onResume and onMapReady treat both being exactly 0 as having no
     * centre yet.
     */
    private double latpoint = 0, longpoint = 0;
    /**
     * Integer seek bar value. A successful save stores radius * distance, not georadius, as the
     * radius setting.
     */
    private int radius = 0;
    int zoom = 0;
    TextView txt_distance_geofence, txt_addgeo_geofence, txt_location_geofence,
            txt_save_geofence, txt_schedule;
    ImageView img_geo_on;
    RelativeLayout layout_geo_header, rlt_geo;
    LinearLayout layout_geo_overall;
    String geolocation, geostart, geoend, geolatlong;
    /**
     * Coordinates of the last autocomplete pick. They reach latpoint and longpoint only through
     * the createGeofence call in the item click handler.
     */
    private double latitude = 0, longitude = 0;
    /**
     * Read once in initparams from settings and sent as the first three pairs of every save
     * request.
     */
    private String UserToken, AccessToken, VinNumber;
    private SharedPreferences settings;
    Location location;
    private GoogleMap googleMap;
    /**
     * Radius passed to createGeofence, which multiplies it by 1000 for the circle radius in
     * metres. It is also the value sent on save, converted first when the unit setting lacks the
     * checked text.
     */
    double georadius;
    /**
     * Holds only the task started by the save button in onMapReady, so that is the only save
     * onDestroy can cancel.
     */
    private AsyncTask<String, Void, Boolean> async_save;
    /**
     * Built in onCreate and used for every distance label. It is null until then, so
     * createGeofence must not run earlier.
     */
    DecimalFormat df;
    /**
     * Shared by SaveContactTask and GetLocationTask. Each onPreExecute replaces the reference, and
     * onDestroy dismisses whichever one is current.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Number of characters ed_location needs before the autocomplete adapter is asked for
     * suggestions.
     */
    private static final int THRESHOLD = 2;
    private GeoAutoCompleteAdapter addressAdapter;
    DelayAutoCompleteTextView ed_location;
    SupportMapFragment mapFragment;
    /**
     * Search box. Its text is sent to GetLocationTask on the search key, and SaveContactTask
     * copies it into geolocation before posting.
     */
    EditText edt_search;
    private ImageView geo_autocomplete_clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_congeofence);
        // Must run first: it fills settings and every view field that the rest of onCreate reads.
        initparams();
        df = new DecimalFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz|"));
        geolatlong = settings.getString(AmberUtils.SHRD_GFCORD,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        geolocation = settings.getString(AmberUtils.SHRD_GFLOCATION,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // This parse sits outside the try below, so a stored radius string that Double.parseDouble
        // rejects throws out of onCreate.
        georadius = Double.parseDouble(settings
                .getString(AmberUtils.SHRD_GFRADIUS, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")));
        // A positive stored radius means a zone was saved before, so its radius, label, location
        // text and centre are restored. Otherwise the add prompt is shown instead.
        if (georadius > 0) {
            // The cast truncates. For example, a stored 2.5 with distance 1 gives progress 2,
            // while the label below still shows df.format(2.5).
            radius = (int) (georadius / distance);
            volumeControl.setProgress(radius);
            // The label is HTML: the formatted radius, the unit from AmberUtils.getDistanceUnit in
            // lower case, then the range text resource, joined by the fixed strings.
            txt_distance_geofence.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rzy")+ df.format((georadius / distance)) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
                    + AmberUtils.getDistanceUnit(settings,df.format(georadius)).toLowerCase() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vzs")+ getResources().getString(R.string.str_range_around)));
            btnstatus = getResources().getString(R.string.save);
            txt_save_geofence.setText(btnstatus);
            txt_save_geofence.setBackgroundColor(Color
                    .parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz}")));
            // The location line appears only when the saved location text is not blank after
            // trimming.
            if (geolocation.trim().length() > 0) {
                txt_location_geofence.setText(geolocation);
                txt_location_geofence.setVisibility(View.VISIBLE);
            }else {
                txt_location_geofence.setVisibility(View.GONE);
            }
            txt_addgeo_geofence.setVisibility(View.GONE);
            txt_distance_geofence.setVisibility(View.VISIBLE);
            // Any JSON or number failure in this block is swallowed. latpoint and longpoint then
            // keep their earlier values, 0 on a fresh activity, so onResume and onMapReady fall
            // back to looking up a centre.
            try {
                // When the intent extra equals that fixed string, the centre comes from the stored
                // map coordinates. Otherwise it comes from the saved zone coordinates JSON.
                if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")) != null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
                    latpoint = Double.parseDouble(settings
                            .getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));
                    longpoint = Double.parseDouble(settings
                            .getString(AmberUtils.MAP_LONGITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|")));
                }else {
                    // A blank saved JSON leaves the centre at 0,0.
                    if (geolatlong.trim().length() > 0) {
                        JSONObject jsonObject = new JSONObject(geolatlong);
                        // If hasStringForKey returns the same string used as the settings default,
                        // the other fixed string is parsed instead. Otherwise the stored
                        // coordinate text is parsed. Longitude below follows the same rule.
                        latpoint = Double
                                .parseDouble(AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"))
                                        .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")
                                        : AmberUtils.hasStringForKey(jsonObject,
                                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{")));
                        longpoint = Double
                                .parseDouble(AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"))
                                        .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")
                                        : AmberUtils.hasStringForKey(jsonObject,
                                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz")));
                    }
                }

            } catch (Exception e) {

            }
        } else {
            // With no saved zone, the distance and location lines are hidden and only the add
            // prompt shows.
            txt_distance_geofence.setVisibility(View.GONE);
            txt_addgeo_geofence.setVisibility(View.VISIBLE);
            txt_location_geofence.setVisibility(View.GONE);
        }
        // Slides the panel from 1400 px below its place up to its place over 500 ms.
        Animation slide = new TranslateAnimation(0, 0, 1400, 0);
        slide.setDuration(500);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // When the slide ends, rlt_geo appears at once, and the header and background
                // colour follow 1000 ms later. The Handler is created on the UI thread, so the
                // runnable runs there too.
                new Handler().postDelayed(new Runnable() {

                    // Using handler with postDelayed called runnable run
                    // method

                    @Override
                    public void run() {
                        layout_geo_header.setVisibility(View.VISIBLE);
                        layout_geo_overall.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qx~")));

                    }
                }, 1000);
                rlt_geo.setVisibility(View.VISIBLE);

            }
        });
        // Registers the slide on the panel so that it plays when the view is next drawn.
        layout_geo_overall.setAnimation(slide);
        edt_search.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a lookup, and a blank query starts nothing. Both
                // paths return false, so the editor's default handling for the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edt_search.getText().toString().trim().length() > 0) {
                        new GetLocationTask().execute(edt_search.getText().toString().trim());
                    }

                    return false;
                }
                return false;
            }
        });
        // Suggestions are requested only once at least two characters have been typed.
        ed_location.setThreshold(THRESHOLD);
        addressAdapter=new GeoAutoCompleteAdapter(this);
        ed_location.setAdapter(addressAdapter);
        ed_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~|"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~s"));
                // The adapter returns GeoSearchResult items, so this cast matches what
                // GeoAutoCompleteAdapter supplies.
                GeoSearchResult result= (GeoSearchResult) adapterView.getItemAtPosition(position);
                ed_location.setText(result.getAddress());
                latitude = result.getLat();
                longitude = result.getLongi();
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~r") + latitude + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f{") +longitude);
                // geolocation is cleared here, but SaveContactTask.onPreExecute replaces it with
                // edt_search text before posting.
                geolocation =  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
                btnstatus = getResources().getString(R.string.save);
                // A pick resets the zone to radius 20, so georadius is 20 * 1 = 20. Once
                // onMapReady has installed its listener, a setProgress that changes the bar also
                // runs the seek callback, which sets radius from the bar's value, clamped to its
                // maximum.
                radius = 20;
                georadius= radius * distance;
                volumeControl.setProgress(radius);
                txt_save_geofence.setText(btnstatus);
                txt_save_geofence.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fy")));
                InputMethodManager imm = (InputMethodManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
                // Hides the soft keyboard for ed_location's window so that the map is visible
                // after a pick.
                imm.hideSoftInputFromWindow(ed_location.getWindowToken(), 0);

                // createGeofence copies these coordinates into latpoint and longpoint, which is
                // how the pick becomes the centre that a later save sends.
                createGeofence(latitude, longitude, georadius, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));

            }
        });
        ed_location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text. Clearing it through the
                // icon runs this watcher again with the new length.
                if(s.length()>0)
                {
                    geo_autocomplete_clear.setVisibility(View.VISIBLE);
                }else
                {
                    geo_autocomplete_clear.setVisibility(View.GONE);
                }
            }
        });
        geo_autocomplete_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_location.setText( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same decision as onMapReady. With no centre yet, the centre is looked up and drawn at
        // radius 20. With a centre, the current zone is redrawn. Before the map is ready,
        // googleMap is null and only the lookup part runs.
        if (latpoint == 0 && longpoint == 0) {
            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz|"), (latpoint + longpoint) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
            // The lookup runs only when the intent extra matches. Otherwise the centre stays at
            // 0,0 and the draw below uses it.
            if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")) != null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
                // True when the stored latitude equals the same default string, that is, the key
                // is absent or holds that value.
                if (settings.getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
                    // If neither of the two permissions is granted, the method returns: no
                    // location is requested and nothing is drawn.
                    if (ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    // The stored value is only a starting point. getLocation overwrites both
                    // latpoint and longpoint whenever it finds a last known location.
                    latpoint = Double.parseDouble(settings
                            .getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")));
                }
                // getLocation runs after each coordinate is handled. The location field it sets
                // persists, so the second call skips its fallback provider once a location has
                // been found.
                getLocation();
                if (settings.getString(AmberUtils.MAP_LONGITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
                    if (ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    longpoint = Double.parseDouble(settings
                            .getString(AmberUtils.MAP_LONGITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")));
                }
                getLocation();
            }

            // The radius is set to 20 both as the argument and through georadius = 20 * 1, so the
            // circle is 20 000 m and the label agrees with it.
            if (googleMap != null) {
                googleMap.clear();
                radius = 20;
                georadius = radius * distance;
                createGeofence(latpoint, longpoint, 20,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
            }
        } else {
            // Existing centre: redraw with the current georadius, for example after returning from
            // another screen.
            if (googleMap != null) {
                googleMap.clear();
                createGeofence(latpoint, longpoint, georadius,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
            }
        }
    }

    void initparams() {
        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        volumeControl = (SeekBar) findViewById(R.id.seek1);
        // The seek bar maximum is 10 when the distance unit setting contains that text, and 6
        // otherwise.
        if (settings.getString(AmberUtils.DISTANCEUNIT,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz\u007f"))) {
            volumeControl.setMax(10);
            // incrementProgressBy adds 1 to the bar's current progress.
            volumeControl.incrementProgressBy(1);
        } else {
            volumeControl.setMax(6);
            volumeControl.incrementProgressBy(1);
        }
        layout_geo_overall = (LinearLayout) findViewById(R.id.layout_geo_overall);
        rlt_geo = (RelativeLayout) findViewById(R.id.rlt_geo);
        layout_geo_header = (RelativeLayout) findViewById(R.id.layout_geo_header);
        txt_distance_geofence = (TextView) findViewById(R.id.txt_distance_geofence);
        txt_addgeo_geofence = (TextView) findViewById(R.id.txt_addgeo_geofence);
        txt_location_geofence = (TextView) findViewById(R.id.txt_location_geofence);
        txt_save_geofence = (TextView) findViewById(R.id.txt_save_geofence);
        txt_schedule=(TextView)findViewById(R.id.txt_schedule);
        img_geo_on = (ImageView) findViewById(R.id.img_geo_on);
       edt_search= (EditText) findViewById(R.id.edt_search_geofence);
        ed_location= (DelayAutoCompleteTextView)findViewById(R.id.ed_location);
        geo_autocomplete_clear=(ImageView)findViewById(R.id.geo_autocomplete_clear);
        // The schedule start and end come from settings with the same fixed default for both, and
        // stay in fields until a save posts them.
        geostart = settings.getString(AmberUtils.SHRD_GEOSTARTTIME,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz~"));
        geoend = settings.getString(AmberUtils.SHRD_GEOENDTIME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz~"));
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The map loads asynchronously, and onMapReady receives it later. Until then googleMap is
        // null.
        mapFragment.getMapAsync(this);

        // This icon posts the zone with the first fixed parameter pair. The task is not stored in
        // async_save, so onDestroy does not cancel it.
        img_geo_on.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new SaveContactTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));

            }
        });
        // Opens a translucent dialog for the zone's start and end times. Only the Save button
        // writes the result back into geostart and geoend.
        txt_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Activity_ConGeofence.this,
                        android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.dialog_schedule);
                dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                // The current hour and minute become the initial time of both pickers, not the
                // stored times.
                final Calendar c = Calendar.getInstance();
                final int mHour = c.get(Calendar.HOUR_OF_DAY);
                final int mMinute = c.get(Calendar.MINUTE);

                final TextView tv_start_hours = (TextView) dialog.findViewById(R.id.tv_start_hours);
                final TextView tv_start_mins = (TextView) dialog.findViewById(R.id.tv_start_mins);
                TextView txt_expense_clear = (TextView) dialog.findViewById(R.id.txt_expense_clear);

                final TextView tv_end_hours = (TextView) dialog.findViewById(R.id.tv_end_hours);
                final TextView tv_end_mins = (TextView) dialog.findViewById(R.id.tv_end_mins);
                TextView txt_expense_save = (TextView) dialog.findViewById(R.id.txt_expense_save);
                ImageView img_start = (ImageView) dialog.findViewById(R.id.img_start);
                ImageView img_end = (ImageView) dialog.findViewById(R.id.img_end);
                try {
                    // String.split reads the separator as a regular expression. A stored time with
                    // fewer than two parts throws ArrayIndexOutOfBoundsException, which is caught,
                    // so the four views keep their layout text.
                    String time[] = geostart.split( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));
                    tv_start_hours.setText(time[0]);
                    tv_start_mins.setText(time[1]);
                    String time2[] = geoend.split( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));
                    tv_end_hours.setText(time2[0]);
                    tv_end_mins.setText(time2[1]);
                }catch (Exception e)
                {

                }
                // Clear puts fixed values into the four views. Nothing is stored until Save is
                // pressed.
                txt_expense_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_start_hours.setText( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~{"));
                        tv_start_mins.setText( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~{"));
                        tv_end_hours.setText( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uxw}"));
                        tv_end_mins.setText( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}\u007f"));
                    }
                });
                img_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last argument false opens a 12-hour picker, but onTimeSet still
                        // receives hourOfDay from 0 to 23. For example, 3 PM arrives as 15.
                        final TimePickerDialog timePickerDialog = new TimePickerDialog(Activity_ConGeofence.this, TimePickerDialog.THEME_DEVICE_DEFAULT_DARK,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                        // Each number is appended to a fixed string and passed
                                        // through AmberUtils.Formatnumber before display.
                                        tv_start_hours.setText(AmberUtils.Formatnumber((hourOfDay) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                                        tv_start_mins.setText(AmberUtils.Formatnumber((minute) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                                    }
                                }, mHour, mMinute, false);
                        timePickerDialog.show();
                    }
                });
                img_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final TimePickerDialog timePickerDialog = new TimePickerDialog(Activity_ConGeofence.this, TimePickerDialog.THEME_DEVICE_DEFAULT_DARK,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                        tv_end_hours.setText(AmberUtils.Formatnumber((hourOfDay) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                                        tv_end_mins.setText(AmberUtils.Formatnumber((minute) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                                    }
                                }, mHour, mMinute, false);
                        timePickerDialog.show();
                    }
                });
                txt_expense_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds hours, separator, minutes and suffix. It uses the same separator
                        // that the split above reads, so the dialog can reopen with these values.
                        // The result reaches the server only with the next save, and onPostExecute
                        // does not write it to settings.
                        geostart = AmberUtils.Formatnumber(tv_start_hours.getText().toString().trim())+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s")
                                + AmberUtils.Formatnumber(tv_start_mins.getText().toString())+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~}");
                        geoend = AmberUtils.Formatnumber(tv_end_hours.getText().toString().trim())+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s")
                                + AmberUtils.Formatnumber(tv_end_mins.getText().toString().trim())+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~}");
                        dialog.dismiss();

                    }
                });


                dialog.show();
            }
        });

    }

    /**
     * Clears the map and redraws the whole zone: a pin at the centre, a circle of radius * 1000
     * metres, a label marker due west on the circle edge, and a line from centre to label. It then
     * fits the camera to the circle's east and west edges. It sets latpoint and longpoint to the
     * centre, and it needs googleMap and df to be set. The type argument becomes the pin title.
     */
    private void createGeofence(double lat, double longitude, double radius,
                                String round, String type) {

        // Clearing first means each call leaves exactly one zone drawn. Callers that clear
        // beforehand repeat the same step.
        googleMap.clear();
        latpoint = lat;
        longpoint = longitude;
        // Converts to metres for CircleOptions.radius and translateCoordinates. For example, 20
        // becomes 20 000 m.
        double multi_radius = radius * 1000;
        // A negative distance with bearing 0 moves the point west along the same latitude. At the
        // equator, 20 000 m is about 0.1797° of longitude.
        LatLng latLng = translateCoordinates(-multi_radius, new LatLng(latpoint, longpoint),
                0);
        googleMap.addMarker(new MarkerOptions()
                .draggable(false)
                .position(new LatLng(lat, longitude))
                .title(type)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_pin)));

        // Stroke and fill colours come from parsed colour strings. The circle is centred on the
        // same point as the pin.
        googleMap.addCircle(new CircleOptions().strokeColor(Color.parseColor( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tzy")))
                .center(new LatLng(lat, longitude)).radius(multi_radius)
                .fillColor(Color.parseColor( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tzx"))));
        // The label text uses the field georadius, not the radius argument, so callers set
        // georadius to the radius they pass.
        googleMap.addMarker(new MarkerOptions()
                .draggable(false).position(latLng).title( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")+ df.format((georadius/distance))+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+AmberUtils.getDistanceUnit(settings,df.format((georadius/distance))).toLowerCase()).icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.tripsdetail_marker_small_a))).showInfoWindow();

        // A 2 px black line from the centre to the west edge marks the radius that the label
        // names.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(new LatLng(latpoint, longpoint));

        polylineOptions.add(latLng);

        polylineOptions.width(2);
        polylineOptions.color(Color.BLACK);

        googleMap.addPolyline(polylineOptions);
        // The bounds include the centre and the points one radius east and west. All three share a
        // latitude, so the bounds span width only.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(latpoint,longpoint));
        builder.include(translateCoordinates(+multi_radius, new LatLng(latpoint,longpoint),
                0));
        builder.include(latLng);
        LatLngBounds bounds = builder.build();
        // These are passed to newLatLngBounds as the width and height of the map area in pixels,
        // 200 dp by 100 dp, with 20 px padding. At density 2.0 the area is 400 by 200 px. Giving
        // explicit sizes lets the camera move even before the map view has been laid out.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                200, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, getResources().getDisplayMetrics());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,width,padding,20));

    }


    /**
     * Called for updates requested in getLocation, at most every 60 s or 10 m per provider. Each
     * update makes the device position the centre, clears geolocation and resets the radius to 20,
     * replacing any radius the user chose.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            latpoint = location.getLatitude();
            longpoint = location.getLongitude();
            geolocation =kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
            btnstatus = getResources().getString(R.string.save);
            radius = 20;
            georadius = radius * distance;
            // Once the seek bar listener exists, a setProgress that changes the bar runs it before
            // the lines below. That callback sets radius and georadius from the bar's clamped
            // value and redraws.
            volumeControl.setProgress(radius);
            txt_save_geofence.setText(btnstatus);
            txt_save_geofence.setBackgroundColor(Color
                    .parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fy")));
            // Drawing waits for googleMap, since updates requested before the map is ready could
            // arrive first; onMapReady then draws the point.
            if (googleMap != null)
                createGeofence(latpoint, longpoint, georadius, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));

        }

    }

    /**
     * Provider changes are ignored. Providers are checked only when getLocation runs.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Stores the map, then runs the same centre decision as onResume, because the map may become
     * ready after onResume has run with googleMap still null. Only after drawing does it attach
     * the seek bar and save button listeners, so neither can act before the map exists.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMarkerDragListener(this);
        // Zoom buttons are hidden, and the camera is set by createGeofence.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // Both coordinates at exactly zero counts as no point yet.
        if (latpoint == 0 && longpoint == 0) {
            // Logs the sum of both coordinates, which is 0 in this branch.
            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz|"), (latpoint + longpoint) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
            if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")) != null && getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz\u007f")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
                if (settings.getString(AmberUtils.MAP_LATITUTE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
                    if (ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        // Returning here also skips installing the seek bar and save listeners
                        // below, so without either permission those controls stay inert.
                        return;
                    }
                } else {
                    latpoint = Double.parseDouble(settings
                            .getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")));
                }
                getLocation();
                if (settings.getString(AmberUtils.MAP_LONGITUTE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
                    if (ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else {
                    longpoint = Double.parseDouble(settings
                            .getString(AmberUtils.MAP_LONGITUTE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")));
                }
                getLocation();
            }

            if (googleMap != null) {
                googleMap.clear();
                radius = 20;
                georadius = radius * distance;
                // The literal 20 matches georadius = 20 * 1 set just before, so the label matches
                // the drawn circle.
                createGeofence(latpoint, longpoint, 20,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
            }
        } else {
            if (googleMap != null) {
                googleMap.clear();
                createGeofence(latpoint, longpoint, georadius,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
            }
        }
        // Each progress change, whether from the user or from setProgress, sets radius and
        // georadius from the bar value and redraws. For example, progress 7 gives georadius 7.0
        // and a 7000 m circle. fromUser is not checked.
        volumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                btnstatus = getResources().getString(R.string.save);
                radius = progress;
                georadius = radius * distance;
                txt_save_geofence.setText(btnstatus);
                txt_save_geofence.setBackgroundColor(Color
                        .parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fy")));
                // createGeofence clears the map itself, so this clear only repeats that step.
                googleMap.clear();
                createGeofence(latpoint, longpoint, georadius,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));

            }
        });
        txt_save_geofence.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts the zone with the second fixed parameter pair and keeps the task in
                // async_save so that onDestroy can cancel it.
                async_save = new SaveContactTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q\u007fs"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

            }
        });

    }

    /**
     * Posts the centre, radius, location text, schedule and one flag to
     * AmberUtils.SAFETY_GEOFENCE. It takes params[0] as the flag key and params[1] as the flag
     * value. On success it saves the zone to settings and finishes the activity, and on any
     * failure it stays silently.
     */
    private class SaveContactTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Parallel lists: keys.get(i) pairs with values.get(i), so every add to one list needs a
         * matching add to the other, in the same order.
         */
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_ConGeofence.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            // The progress view cannot be cancelled, so it blocks input until onPostExecute or
            // onDestroy dismisses it.
            mProgressHUD.setCancelable(false);

            // Runs on the UI thread before the request, so the search box text at tap time is what
            // gets posted and later saved.
            geolocation = edt_search.getText().toString();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                values.add(AccessToken);

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
                values.add(VinNumber);

                // The same two keys are used when onCreate reads the saved coordinates JSON, so
                // the stored and posted names match.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
                values.add(String.valueOf(latpoint));

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
                values.add(String.valueOf(longpoint));
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt}"));
                // When the unit setting contains that text, georadius is sent as is. Otherwise
                // AmberUtils.convertIntoKms converts it first.
                if (settings.getString(AmberUtils.DISTANCEUNIT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz\u007f")))
                    values.add(String.valueOf(georadius));
                else
                    values.add(AmberUtils.convertIntoKms(georadius).toString());

                keys.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|z"));
                values.add(geolocation);
                keys.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|z"));
                values.add(geolocation);
                keys.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}z"));
                values.add(geostart);
                keys.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}~"));
                values.add(geoend);

                // For both callers in this class the value posted equals params[1]. Any other
                // params[1] would be sent as the second fixed string.
                if(params[1].equals( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
                    keys.add(params[0]);
                    values.add(params[1]);
                }else {
                    keys.add(params[0]);
                    values.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

                }
                keys.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                // PostDataHelper sends the pairs and returns the response text. A null response
                // counts as failure.
                PostDataHelper postDataHelper = new PostDataHelper(keys, values, getApplicationContext());
                String response = postDataHelper.postData(AmberUtils.SAFETY_GEOFENCE.trim());
                if (response != null) {
                    JSONObject json_object = new JSONObject(response);
                    // Success requires that key in the JSON response to equal the fixed string.
                    // Any other value, a parse error or any exception ends in false.
                    if (AmberUtils.hasStringForKey(json_object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

                        return true;
                    }
                }
            } catch (Exception ex) {
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dismissal runs on failure too, so a failed save just removes the progress view
            // and leaves the screen as it was.
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();
            if (result) {
                // Writes the coordinates under the same keys that onCreate reads back from
                // SHRD_GFCORD.
                JSONObject jsonLatLongobject = new JSONObject();
                try {
                    jsonLatLongobject.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"), latpoint);
                    jsonLatLongobject.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"), longpoint);
                } catch (Exception e) {
                }
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.SHRD_GFCORD, jsonLatLongobject.toString());
                // Stored as integer text, for example "20". onCreate later parses it as 20.0, and
                // any positive value makes the next launch restore the zone.
                editor.putString(AmberUtils.SHRD_GFRADIUS,
                        String.valueOf(radius * distance));
                editor.putString(AmberUtils.SHRD_GFLOCATION, geolocation);
                // commit writes synchronously, so the settings are on disk before finish and
                // before the caller sees RESULT_OK.
                editor.commit();
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();

            }

        }
    }

    /**
     * Moves a point by a distance in metres along a bearing in radians, on a sphere. With bearing
     * 0, as createGeofence uses it, the sine term is 0, so latitude is unchanged and the full
     * distance goes into longitude, scaled by 1 / cos(latitude). For example, 20 000 m at latitude
     * 60° moves about 0.3593° of longitude, twice the 0.1797° it moves at the equator.
     */
    public LatLng translateCoordinates(double distance, LatLng latLng,
                                       double bearing)

    {
        // Dividing a distance in metres by this value gives the angle in radians that the lines
        // below turn into degrees.
        final int RADIUS_EARTH_KM = 6378137;
        // Despite the names, brngRad holds the sine and latRad the cosine. The sine term moves
        // latitude and the cosine term moves longitude.
        double brngRad = Math.sin(bearing);
        double latRad = Math.cos(bearing);
        double cosBng = distance * brngRad;
        double sinBng = distance * latRad;
        double latKm = cosBng / RADIUS_EARTH_KM;
        // Radians to degrees: angle * 180 / π.
        double newlat = latLng.latitude + ((latKm * 180) / Math.PI);
        // cosine of the new latitude, converted from degrees to radians
        double lngKm = sinBng
                / (RADIUS_EARTH_KM * Math.cos((newlat * Math.PI) / 180));
        // The longitude shift uses the new latitude's cosine, so the same distance spans more
        // degrees nearer the poles.
        double newlon = latLng.longitude + ((lngKm * 180) / Math.PI);
        return new LatLng(newlat, newlon);

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the running save-button task. cancel(true) interrupts the background
        // thread, and onPostExecute is then not called for it.
        if (async_save != null && async_save.getStatus() == AsyncTask.Status.RUNNING)
            async_save.cancel(true);
        // Removing this listener stops the updates that getLocation requested, so
        // onLocationChanged no longer runs after the activity is gone.
        LocationManager locationManager = (LocationManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
        if (locationManager != null)
            locationManager.removeUpdates(this);
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    /**
     * Requests updates from up to two providers, every 60 s or 10 m, and takes the last known
     * location as the centre at once when there is one. The second provider is asked only while
     * the location field is still null. Any exception, such as one from a missing permission, is
     * swallowed and leaves the centre as it was.
     */
    void getLocation() {
        try {
            LocationManager locationManager = (LocationManager) this
                    .getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));

            // The provider names are fixed strings, and both are checked before anything is
            // requested.
            boolean isFallbackEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"));

            boolean isPreferredEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));

            if (!isFallbackEnabled && !isPreferredEnabled) {
                // no provider is enabled
                showSettingsAlert();
            } else {
                // try the preferred provider first
                if (isPreferredEnabled) {
                    // If neither permission is granted, the method returns before requesting
                    // updates from either provider.
                    if (ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    locationManager.requestLocationUpdates(
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"),
                            1000 * 60, 10, this);
                    if (locationManager != null) {
                        // Reads the cached position right away so that a centre exists before the
                        // first update arrives. It stays null when the provider has no cached fix.
                        location = locationManager
                                .getLastKnownLocation(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));
                        if (location != null) {

                            latpoint = location.getLatitude();
                            longpoint = location.getLongitude();

                        }
                    }
                }
                // fall back to the other provider while no location is known
                if (isFallbackEnabled) {
                    // location is a field, so a value found in an earlier call also skips this
                    // branch.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"),
                                1000 * 60, 10, this);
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
     * Shows an alert dialog when no location provider is enabled.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx~"));

        // Setting Dialog Message
        alertDialog
                .setMessage(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx}"));

        // On pressing Settings button
        alertDialog.setPositiveButton(getResources().getString(R.string.str_menu_settings),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system screen named by the fixed action string so that the
                        // user can enable a provider, then returns to this activity.
                        Intent intent = new Intent(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq|"));
                        startActivity(intent);
                    }
                });

        // on pressing cancel button
        alertDialog.setNegativeButton(getResources().getString(R.string.str_Cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Applies a fixed chain of literal substring replacements to the trimmed text and returns the
     * result for use in the lookup URL. String.replace is not regex-based, and each step sees the
     * output of the previous one, so reordering the chain can change the result. A null url throws
     * inside the try, and the method returns null.
     */
    public static String convertURL(String url) {
        String purl = null;
        try {
            purl = new String(url.trim()
                    .replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fpx"))
                    .replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f~"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f}"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|vz"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007f|"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x\u007fu"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fs"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{yr"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fr"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rp}"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx{"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txz"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txy"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txx"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xq"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx\u007f"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{\u007f{"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx~"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zt"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx}"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}z"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fp\u007f"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tx|"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}r"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txs"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rty"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{txr"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~{u"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty{"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyz"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xp\u007f"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyy"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzu"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyx"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{ypz"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty\u007f"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}x"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty~"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fp|"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty}"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ty|"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tys"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tyr"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("tr{x"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz{"))
                    .replace( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f\u007f"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tzz")));

        } catch (Exception e) {

        }

        return purl;
    }

    /**
     * Looks up a typed place through AmberUtils.API_GETLOCATION. On success it makes the first
     * result the centre, makes the query the location text and redraws at radius 20. A failure
     * leaves the map unchanged and only removes the progress view.
     */
    private class GetLocationTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Replaced in doInBackground by the parsed response.
         */
        JSONObject jsonObject = new JSONObject();

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_ConGeofence.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Field names for latitude and longitude in the response, and the fixed text placed
            // before and after the converted query in the URL.
            String lat = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f~{y");
            String langt = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtr");
            String key = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tty");
            String endkey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ttx");
            try {
                // The query goes into the URL, between key and endkey, after convertURL has
                // rewritten it.
                HttpPost httppost = new HttpPost(AmberUtils.API_GETLOCATION
                        + key + convertURL(params[0]) + endkey);
                // A new client for each lookup. Its connection manager is shut down in the outer
                // finally.
                HttpClient httpclient = new DefaultHttpClient();
                int b;
                InputStream is;
                StringBuilder sb = new StringBuilder();
                try {
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
                try {

                // Reads one byte at a time and appends each as one char, so the text is taken byte
                // for byte. A character encoded in several bytes becomes several chars.
                while ((b = is.read()) != -1) {
                    sb.append((char) b);
                }
                } finally {
                    // The inner finally closes the stream even when reading throws, and the outer
                    // finally shuts the client down after that.
                    is.close();
                }
                } finally {
                    httpclient.getConnectionManager().shutdown();
                }
                jsonObject = new JSONObject(sb.toString());
                if (null != jsonObject) {
                    // The status field must match that fixed text, compared ignoring case.
                    // Otherwise the lookup returns false.
                    if (AmberUtils.hasStringForKey(jsonObject,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~wy")).equalsIgnoreCase( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{{u"))) {

                        // Only the first array element is used. An empty array returns false.
                        JSONArray jsonArray = AmberUtils.hasArrayForKey(jsonObject,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt\u007f"));
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObjectArray = AmberUtils.hasJsonForKey(jsonArray.getJSONObject(0),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt~"));
                            if (null != jsonObjectArray) {
                                JSONObject jsonobject = AmberUtils.hasJsonForKey(jsonObjectArray,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
                                if (null != jsonobject) {
                                    // A missing coordinate falls back to the fixed string, as in
                                    // onCreate. These fields are set on the background thread and
                                    // read by createGeofence in onPostExecute, after the task
                                    // finishes.
                                    latpoint = Double
                                            .parseDouble(AmberUtils.hasStringForKey(jsonobject, lat).equals( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))  ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")
                                                    : AmberUtils.hasStringForKey(jsonobject, lat));
                                    longpoint = Double
                                            .parseDouble(AmberUtils.hasStringForKey(jsonobject, langt).equals( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))  ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")
                                                    : AmberUtils.hasStringForKey(jsonobject, langt));
                                    // The user's query, not the returned address, becomes the
                                    // location text. SaveContactTask then overwrites it with
                                    // edt_search text, which is the same query unless the box was
                                    // edited since.
                                    geolocation = params[0];

                                    return true;
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
            }
            // Any network, parse or missing-field error ends here, so the caller sees only false.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (mProgressHUD.isShowing())
                mProgressHUD.dismiss();
            if (result) {
                radius = 20;
                // Once onMapReady has attached its listener, a setProgress that changes the bar
                // runs it first. That callback sets radius and georadius from the bar's clamped
                // value, and the two lines after this one then set them back to 20 before drawing.
                volumeControl.setProgress(radius);
                georadius = radius * distance;
                createGeofence(latpoint, longpoint, georadius,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yxs}"),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t\u007fx"));
            }

        }
    }
}
