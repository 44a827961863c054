/*
 * Shows a dashboard for a tracked family device: a map marker at its last reported position, with
 * address, report time, battery icon, an optional proximity-alert entry and a share button,
 * refreshed from the server every 30 seconds. onCreateView reads stored tokens, starts listening
 * for the phone's own location through getLocation and launches DashboardTask. That task posts the
 * tokens, parses the reply in offlineDashboard into fields and amberlist, and its onPostExecute
 * either applies them through offlineDashSetValue or shows a subscription overlay. The map is
 * drawn only after getMapAsync hands a GoogleMap to onMapReady, which calls setUpMap with the
 * parsed latitude and longitude. A Timer started in onResume, and rescheduled after each refresh
 * that returns true, posts UpdateTimeTask to the UI thread; onPause cancels both the timer and any
 * running refresh.
 */
package com.tortevik.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.ProgressHUD;
import com.renrafen.utils.TripsUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tortevik.DashBoardActivity;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.dashboard.SelectTimeActivity;
import com.tortevik.dashboard.ShareUpdateActivity;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.settings.SettingNotification;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_DashboardFamily extends Fragment implements
        LocationListener, OnMapReadyCallback {
    /**
     * shareFlag, exptime and url all start from the same literal; Getsharedetails overwrites them
     * on a background thread, and the img_share click listeners read them, so a click before that
     * reply arrives sees the starting values.
     */
    String shareFlag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
    String exptime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
    String url = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
    CircularImageView img_profile;
    /**
     * Reassigned on every parse in offlineDashboard, before its null check, so a reply without the
     * nested detail object leaves this null; DashboardTask.onPostExecute and the overlay's cancel
     * listener still read car name, currency, distance unit and navigation link from it.
     */
    JSONObject Detailobj;

    TextView tv_subscribe, tv_desc, tv_cancel, tv_username;

    RelativeLayout whole;
    TextView btn_satellite_txt1, btn_road_txt1;
    LinearLayout llt_satellite, llt_map;

    ImageView btn_road1, btn_satellite1, img_share;


    // Google Map
    private static GoogleMap mMap;
    /**
     * Holds the last known location found by getLocation; whether it is still null after the
     * primary provider decides if the fallback provider is asked at all.
     */
    Location location;
    LinearLayout llt_alerts;
    TextView txtTripsdetailStarttitle, txtTripsdetailStartdate,
            txtTripsdetailEndtitle, txtTripsdetailExtsendtitle,
            txtTripsdetailExtsstarttitle, txt_dashboard_percentag;
    /**
     * Kept so a caller can tell whether the share-details request was started; nothing in this
     * class cancels it.
     */
    private AsyncTask<String, Void, Boolean> async_getsharedetails;
    /**
     * Kept so onPause and onDestroy can cancel a dashboard refresh that is still running; each new
     * refresh overwrites the handle.
     */
    private AsyncTask<String, Void, Boolean> async_dashboard;
    /**
     * Nested objects taken from the dashboard reply by offlineDashboard and applied to the screen
     * and preferences by offlineDashSetValue.
     */
    JSONObject EmergencyContactsObj, Locationobj, WeekObj;
    private String AccessToken;
    private String VinNumber;
    private String UserToken;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    /**
     * Flat string maps built from the reply's two arrays, each tagged with the array it came from;
     * DashboardTask clears it at the start of every refresh, and offlineDashSetValue reads its
     * first entry.
     */
    private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
    private SharedPreferences settings;
    private JSONArray AdditionalHighlights;
    /**
     * Strings parsed from the dashboard reply; they persist between refreshes, so a refresh that
     * fails before reaching a key keeps the earlier value.
     */
    private String DashSubscriptionText, SubscriptionFlag, UserName, ProfileImage, Carname,
            ServerTz, servertime, lat, log, Address, ParkingFlag, Voltage,
            TotalVoltage, poly;
    /**
     * When this equals the value checked in offlineDashSetValue, that method starts Logout before
     * updating the screen.
     */
    private String ForceLogoutFlag;
    /**
     * Static position of the tracked device from the reply, 0.0 until the first parse; setUpMap
     * centres the camera and places the marker here and measures the distance from the phone to
     * it.
     */
    static Double latitude = 0.0;
    static Double longitude = 0.0;
    DashBoardActivity dashBoardActivity;
    Animation rotate;
    ImageView imgvw_refresh_fullmap;
    private ProgressHUD mProgressHUD;
    /**
     * A java.util.Timer cannot be scheduled again after cancel, so every place that restarts
     * polling replaces it with a new instance instead of reusing this one.
     */
    Timer timer = new Timer();
    /**
     * Report time shown under the address, built by TripsUtils.dashtime from the server time and
     * the location's own time field.
     */
    private String locationtime;
    /**
     * Custom marker view inflated in setUpMap; the overlay's cancel listener reuses it to rebuild
     * the marker icon without inflating again.
     */
    private View marker;
    SupportMapFragment mapFragment;

    /**
     * Fetches the sharing state for this vehicle with the same four request fields as
     * DashboardTask, then stores which branch the share button should take.
     */
    public class Getsharedetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any exception, from the request, JSON parsing or a detached fragment, ends in false,
            // so onPostExecute changes nothing and the stored flag stays as it was.
            try {

                // keys and values are parallel lists: entry i of one pairs with entry i of the
                // other, so any added field needs its key and value added at the same point.
                ArrayList<String> keys = new ArrayList<String>();
                ArrayList<String> values = new ArrayList<String>();
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                values.add(AccessToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
                values.add(VinNumber);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                PostDataHelper dashboardApi = new PostDataHelper(keys, values, getActivity().getApplicationContext());
                String response = dashboardApi.postData(AmberUtils.GET_SHARE_DETAILS.trim());
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
                // A null reply falls through to false without touching shareFlag, exptime or url.
                if (response != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    shareFlag = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq}"));
                    // The expiry text comes from AmberUtils.shareTimeCalculation over two fields
                    // of the reply, and is passed on to ShareUpdateActivity unchanged.
                    exptime = AmberUtils.shareTimeCalculation(AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq~")), AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq\u007f")));
                    url = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"));
                    return true;
                }

            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Runs on the UI thread; onResume starts this task only while the stored SHAREDFLAG still
         * equals its default literal, so the value saved here decides whether later resumes fetch
         * again.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // Two reply values, the default literal or a case-insensitive match of the second
                // checked value, both save that second value; any other flag saves the alternative
                // value and reveals the share button.
                if ((shareFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) || shareFlag.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.SHAREDFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.SHAREDFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"));
                    editor.commit();

                    // Replaces the listener set in onCreateView with one that always opens
                    // ShareUpdateActivity, ignoring shareFlag, with the expiry text and url as
                    // extras.
                    img_share.setVisibility(View.VISIBLE);
                    img_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ShareUpdateActivity.class);
                            intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqx"), exptime);
                            intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~vx"), url);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Order matters: initparams must find the views before any listener is attached, and settings
     * must be loaded before getLocation or DashboardTask run, because the task reads the tokens
     * and language from them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {
            // With no container the fragment gets no view, and no listener, location request or
            // refresh is set up.
            return null;
        }
        view = inflater.inflate(R.layout.fragment_dashboard_family, container,
                false);
        // Every field used by the listeners below is assigned here; a view missing from the layout
        // would leave its field null.
        initparams(view);


        rotate = AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate_refresh);
        dashBoardActivity = new DashBoardActivity();
        // The three tokens are read only here, so a token changed elsewhere is not seen until the
        // view is created again.
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        // Images are cached in memory and on disc, and decoded at a power-of-two sample size to
        // cut memory; the RoundedBitmapDisplayer radius of 0 leaves corners square.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .imageScaleType(
                        ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();


        // Initial share action: the stored-share path opens ShareUpdateActivity with expiry and
        // url; any other shareFlag opens SelectTimeActivity instead.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareFlag.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                    Intent intent = new Intent(getActivity(), ShareUpdateActivity.class);
                    intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqx"), exptime);
                    intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~vx"), url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SelectTimeActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Visible only when onResume or offlineDashSetValue finds both the device category and the
        // proximity-alert preference matching.
        llt_alerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), SettingNotification.class);
                startActivity(i);

            }
        });
        // Run before the first refresh so latpoint and longpoint may already hold the phone's own
        // position when setUpMap decides whether to show a distance.
        getLocation();
        // The first load shows a blocking progress overlay and happens only with a data
        // connection; offline, the next chance is the 30-second poll set up in onResume.
        if (AmberUtils.isDataConnected(getActivity())) {
            async_dashboard
                    = new DashboardTask(
                    getActivity().getApplicationContext(), true).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        }

        // A manual refresh also shows the progress overlay and rotates the refresh icon; the
        // task's constructor cancels the polling timer, which onPostExecute restarts on a true
        // result.
        imgvw_refresh_fullmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                async_dashboard
                        = new DashboardTask(getActivity().getApplicationContext(), true)
                        .execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
            }
        });
        // Switches to the hybrid satellite view and swaps icons and text colours; offline, it only
        // shows a toast and leaves the map type as it was.
        llt_satellite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AmberUtils.isDataConnected(getActivity())) {
                    btn_satellite1
                            .setImageDrawable(getResources().getDrawable(
                                    R.drawable.satellite_process));

                    btn_satellite_txt1
                            .setTextColor(getResources().getColor(
                                    R.color.sartlite_color));
                    btn_road1
                            .setImageDrawable(getResources().getDrawable(
                                    R.drawable.detail_map_deselect));
                    btn_road_txt1
                            .setTextColor(getResources().getColor(
                                    R.color.sartlite_color_deselect));
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                } else {

                    Toast.makeText(
                            getActivity(),
                            getResources()
                                    .getString(
                                            R.string.str_There_is_no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Mirror of the satellite toggle: road icon and colour selected, satellite deselected, map
        // type normal; offline it only shows a toast.
        llt_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AmberUtils.isDataConnected(getActivity())) {
                    btn_road1.setImageDrawable(getResources().getDrawable(
                            R.drawable.map_process));
                    btn_road_txt1
                            .setTextColor(getResources().getColor(
                                    R.color.sartlite_color));
                    btn_satellite1
                            .setImageDrawable(getResources().getDrawable(
                                    R.drawable.detail_satellite_deselect));
                    btn_satellite_txt1
                            .setTextColor(getResources().getColor(
                                    R.color.sartlite_color_deselect));
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                } else {
                    Toast.makeText(
                            getActivity(),
                            getResources()
                                    .getString(
                                            R.string.str_There_is_no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }


            }
        });

        return view;
    }

    View view;

    /**
     * Callback from getMapAsync, delivered on the UI thread; it stores the map and draws the
     * marker and camera for the current latitude and longitude.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if (mMap != null) {
            setUpMap();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The alerts entry shows only when both the device category and ProximityAlerts equal their
     * checked values; each getString default is that same literal, so a missing key counts as a
     * match.
     */
    @Override
    public void onResume() {
        if (settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))) {
            if (settings.getString(AmberUtils.ProximityAlerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                llt_alerts.setVisibility(View.VISIBLE);
            } else {
                llt_alerts.setVisibility(View.GONE);
            }
        } else {
            llt_alerts.setVisibility(View.GONE);
        }
        super.onResume();

        // Any earlier timer is cancelled first so resuming twice never leaves two polling timers;
        // polling starts 30,000 ms after resume and repeats every 30,000 ms.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new UpdateTimeTask(), 30000, 30000);
        // Share details are fetched only while SHAREDFLAG still equals its default literal; once
        // Getsharedetails stores a result, later resumes skip the request.
        if ((settings.getString(AmberUtils.SHAREDFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equalsIgnoreCase((kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) )))
        {
            async_getsharedetails = new Getsharedetails().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        }
    }

    /**
     * Stops polling and interrupts a running refresh; a cancelled AsyncTask skips onPostExecute,
     * so the refresh icon animation and progress overlay of that task are not cleared there.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (timer != null) {
            timer.cancel();
        }

        if (async_dashboard != null
                && async_dashboard.getStatus() == AsyncTask.Status.RUNNING) {
            async_dashboard.cancel(true);
        }
    }

    /**
     * Binds every view field used by the listeners and tasks; it must run before onCreateView
     * attaches listeners.
     */
    private void initparams(View view) {

        txtTripsdetailStartdate = (TextView) view
                .findViewById(R.id.txt_tripsdetail_startdate);
        txtTripsdetailStarttitle = (TextView) view
                .findViewById(R.id.txt_tripsdetail_starttitle);
        txtTripsdetailExtsstarttitle = (TextView) view
                .findViewById(R.id.txt_tripsdetail_extsstarttitle);
        txtTripsdetailEndtitle = (TextView) view
                .findViewById(R.id.txt_tripsdetail_endtitle);
        txtTripsdetailExtsendtitle = (TextView) view
                .findViewById(R.id.txt_tripsdetail_extsendtitle);
        imgvw_refresh_fullmap = (ImageView) view
                .findViewById(R.id.imgvw_refresh_fullmap);
        txt_dashboard_percentag = (TextView) view
                .findViewById(R.id.txt_dashboard_percentag);
        llt_alerts = (LinearLayout) view.findViewById(R.id.llt_alerts);
        img_share = (ImageView) view.findViewById(R.id.img_share);

        btn_satellite1 = (ImageView) view.findViewById(R.id.btn_satellite1);
        btn_road1 = (ImageView) view.findViewById(R.id.btn_road1);
        btn_satellite_txt1 = (TextView) view.findViewById(R.id.btn_satellite_txt1);
        btn_road_txt1 = (TextView) view
                .findViewById(R.id.btn_road_txt1);
        llt_map = (LinearLayout) view
                .findViewById(R.id.llt_map);
        llt_satellite = (LinearLayout) view
                .findViewById(R.id.llt_satellite);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_subscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        whole = (RelativeLayout) view.findViewById(R.id.whole);
        img_profile = (CircularImageView) view.findViewById(R.id.img_profile);
    }

    /**
     * Cancels a running refresh and dismisses its progress overlay so the dialog does not outlive
     * the fragment's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (async_dashboard != null
                && async_dashboard.getStatus() == AsyncTask.Status.RUNNING) {
            async_dashboard.cancel(true);
        }
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    /**
     * Builds an alert for id 0 whose OK button finishes the host activity; any other id returns
     * null.
     */
    private Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;
        switch (id) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setTitle(R.string.settitle);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(R.string.setmessage);
                builder.setPositiveButton(
                        getResources().getString(R.string.str_OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                getActivity().finish();
                            }
                        });

                dialog = builder.create();

                break;

        }
        return dialog;
    }

    /**
     * Treats the input as fractional hours: the whole part is hours and the fraction times 60 is
     * minutes. For 2.25, answer is 2 and answerSec is (8100 - 7200) / 60 = 15. Null or empty input
     * returns the starting literal; non-numeric text throws NumberFormatException.
     */
    public String calculateDuration(String minute) {

        String resulttime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        if (minute != null && minute.length() > 0) {
            float i = Float.parseFloat(minute);

            int answer = (int) i;

            int answerSec = (int) ((i * 3600 - answer * 3600) / 60);

            // Hours of exactly 1 and hours above 1 get different suffix literals after the
            // minutes.
            if (answer > 0) {
                if (answer == 1) {
                    resulttime = AmberUtils.mins_roundoff(answer)
                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s") +
                            AmberUtils.mins_roundoff(answerSec)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vxs");

                } else {
                    resulttime = AmberUtils.mins_roundoff(answer)
                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s") +
                            AmberUtils.mins_roundoff(answerSec)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vxr");

                }

            } else {
                // With no whole hours, exactly 1 minute picks one suffix literal; 0, negative or
                // more than 1 minute picks the other. For 0.5, answerSec is 1800 / 60 = 30, so the
                // second suffix is used.
                if (answerSec <= 1 && answerSec != 0) {
                    resulttime = AmberUtils.mins_roundoff(answerSec)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vy{");

                } else {
                    resulttime = AmberUtils.mins_roundoff(answerSec)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vyz");

                }

            }

        }
        return resulttime;
    }

    /**
     * Runs on DashboardTask's background thread and fills the shared fields, amberlist and several
     * preferences from the reply. It returns early when the status field does not match or the
     * detail object is missing, leaving amberlist as DashboardTask cleared it.
     */
    private void offlineDashboard(String response) {

        // Field names used inside highlight entries; the six highlight keys are copied from each
        // additional highlight into its map.
        String firstHighlightKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzu");
        String secondHighlightKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{|");
        String thirdHighlightKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{}");
        String fourthHighlightKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~");
        String fifthHighlightKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{\u007f");
        String sixthHighlightKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t");
        // Array_Key and additionalhighlights_key are both the JSON keys of the two arrays and the
        // source tags stored in each amberlist map; detail_Key names both the nested detail object
        // and a field inside each array entry.
        String additionalhighlights_key = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007fz");
        String Array_Key = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{x");
        String detail_Key = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}|");
        JSONArray jArray = null;
        try {
            JSONObject AllresponseObj = new JSONObject(response);
            // A reply whose status field differs from the checked value is ignored, so the fields
            // keep whatever the previous successful parse left in them.
            if (AmberUtils.hasStringForKey(AllresponseObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

                Detailobj = AmberUtils.hasJsonForKey(AllresponseObj, detail_Key);
                if (Detailobj != null) {
                    ProfileImage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ursz"));
                    Carname = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy"));
                    UserName = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007fy"));
                    // ServerTz and servertime come from the top level of the reply, not the detail
                    // object; servertime is later combined with the location's time in
                    // offlineDashSetValue.
                    ServerTz = AmberUtils.hasStringForKey(AllresponseObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzy"));
                    Locationobj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u\u007fz"));
                    Voltage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007fx"));
                    TotalVoltage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007f\u007f"));
                    WeekObj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007f~"));
                    servertime = AmberUtils.hasStringForKey(AllresponseObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq\u007f"));

                    jArray = AmberUtils.hasArrayForKey(Detailobj, Array_Key);
                    EmergencyContactsObj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007f}"));
                    AdditionalHighlights = AmberUtils.hasArrayForKey(Detailobj, additionalhighlights_key);

                } else {
                    return;
                }
            } else {
                return;
            }
        } catch (JSONException e) {
            return;
        }

        // Marks which array an entry of amberlist came from
        String sourceKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}}");
        String entryKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty");

        HashMap<String, String> map;
        try {
            if (jArray != null) {
                // A fresh map is created after each add, so every amberlist entry is its own
                // HashMap; two array elements give two separate maps, each with source tag, entry
                // and detail fields.
                map = new HashMap<String, String>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jobjtest = jArray.getJSONObject(i);
                    map.put(sourceKey, Array_Key);
                    map.put(entryKey, AmberUtils.hasStringForKey(jobjtest, entryKey));
                    map.put(detail_Key, AmberUtils.hasStringForKey(jobjtest, detail_Key));
                    amberlist.add(map);
                    map = new HashMap<String, String>();
                }

            }

            // These settings are saved on every successful parse; ProximityAlerts written here is
            // the value onResume and offlineDashSetValue read to show or hide the alerts entry.
            String devicetype = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}\u007f"));
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(AmberUtils.SOS_DEVICETYPE, devicetype);
            editor.putString(AmberUtils.SOS_EngineStartImage, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urrz")));
            editor.putString(AmberUtils.SOS_EngineStopImage, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr{")));
            editor.putString(AmberUtils.SOS_TeleCutOffStatus, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urry")));
            // The two warning arrays are stored as their JSON text, so readers must parse them
            // back into arrays.
            editor.putString(AmberUtils.SOS_WarningOff, AmberUtils.hasArrayForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007f|")).toString());
            editor.putString(AmberUtils.SOS_WarningOn, AmberUtils.hasArrayForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007fs")).toString());

            editor.putString(AmberUtils.SOS_RecoveryProviderPhone, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007fr")).toString());

            editor.putString(AmberUtils.SOS_VehicleRecoveryStatus1, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vx{")).toString());
            editor.putString(AmberUtils.SOS_VehicleRecoveryStatusTxt1, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vxz")).toString());

            editor.putString(AmberUtils.SOSRecoveryStatus, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vxy")).toString());
            editor.putString(AmberUtils.SOSRecoveryStatusTxt, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vxx")).toString());
            editor.putString(AmberUtils.ProximityAlerts, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pxz")).toString());
            editor.putString(AmberUtils.ProximityDistance, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pu{")).toString());
            editor.putString(AmberUtils.ProximityTxt, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vx\u007f")).toString());

            // commit writes synchronously, which is why the preferences are already updated when
            // onPostExecute runs on the UI thread.
            editor.commit();

            ForceLogoutFlag = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr}")).toString();

            HashMap<String, String> Additionalmap1;
            // Additional highlights are appended after the main array's entries, so amberlist
            // holds main entries first, then highlights, each tagged by source.
            if (AdditionalHighlights != null) {
                Additionalmap1 = new HashMap<String, String>();
                for (int i = 0; i < AdditionalHighlights.length(); i++) {
                    Additionalmap1 = new HashMap<String, String>();
                    JSONObject object2 = AdditionalHighlights.getJSONObject(i);
                    Additionalmap1.put(sourceKey, additionalhighlights_key);

                    Additionalmap1.put(sixthHighlightKey, AmberUtils.hasStringForKey(object2, sixthHighlightKey));
                    Additionalmap1.put(entryKey, AmberUtils.hasStringForKey(object2, entryKey));
                    Additionalmap1.put(fifthHighlightKey, AmberUtils.hasStringForKey(object2, fifthHighlightKey));
                    Additionalmap1.put(fourthHighlightKey, AmberUtils.hasStringForKey(object2, fourthHighlightKey));
                    Additionalmap1.put(thirdHighlightKey, AmberUtils.hasStringForKey(object2, thirdHighlightKey));
                    Additionalmap1.put(secondHighlightKey, AmberUtils.hasStringForKey(object2, secondHighlightKey));
                    Additionalmap1.put(firstHighlightKey, AmberUtils.hasStringForKey(object2, firstHighlightKey));
                    amberlist.add(Additionalmap1);
                }

            }

        } catch (JSONException e) {
        }
    }

    /**
     * Applies the parsed fields to the screen on the UI thread; it is called from
     * DashboardTask.onPostExecute and from the overlay's cancel listener, both inside a try that
     * swallows any exception.
     */
    private void offlineDashSetValue(Boolean result) {
        if (result) {


            // Logout posts asynchronously, so the rest of this method still updates the screen
            // while the logout request is in flight.
            if (ForceLogoutFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                try {
                    Logout();
                } catch (JSONException e) {
                }
            }

            // Same visibility rule as onResume, now reading the ProximityAlerts value just written
            // by offlineDashboard.
            if (settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))) {
                if (settings.getString(AmberUtils.ProximityAlerts, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                    llt_alerts.setVisibility(View.VISIBLE);
                } else {
                    llt_alerts.setVisibility(View.GONE);
                }
            } else {
                llt_alerts.setVisibility(View.GONE);
            }
            // The battery icon is shown only when neither voltage value equals the literal checked
            // here; non-numeric values make parseInt throw, which the caller catches.
            if (!(Voltage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) && !(TotalVoltage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))) {
                int TotalbatteryPer = ((((Integer.parseInt(Voltage)) * 100)) / Integer.parseInt(TotalVoltage));
                txt_dashboard_percentag.setVisibility(View.VISIBLE);
                // Level 0 and level 1 share the first icon and level 5 uses the sixth icon; any
                // other level keeps whatever icon the view already had.
                if (Integer.parseInt(Voltage) == 0) {
                    txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.family_battery1, 0);
                } else if (Integer.parseInt(Voltage) == 1) {
                    txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.family_battery1, 0);
                } else if (Integer.parseInt(Voltage) == 2) {
                    txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.family_battery2, 0);
                } else if (Integer.parseInt(Voltage) == 3) {
                    txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.family_battery3, 0);
                } else if (Integer.parseInt(Voltage) == 4) {
                    txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.family_battery4, 0);
                } else if (Integer.parseInt(Voltage) == 5) {
                    txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.family_battery6, 0);
                }
            } else {
                txt_dashboard_percentag.setVisibility(View.GONE);
            }
            // Without a location object, the address, time and marker are left unchanged from the
            // previous refresh.
            if (Locationobj != null) {
                lat = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
                log = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
                // Both parsed values are written into the static latitude and longitude used by
                // setUpMap and the cancel listener's marker; non-numeric text throws and skips the
                // rest of this method.
                latitude = Double.parseDouble(lat);
                longitude = Double.parseDouble(log);
                Address = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f~"));
                ParkingFlag = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~r"));
                locationtime = TripsUtils.dashtime(servertime, AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rur")));

                txtTripsdetailStarttitle.setText(Address);
                txtTripsdetailExtsstarttitle.setText(getResources().getString(R.string.str_For_empty) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + locationtime);
                txtTripsdetailStartdate.setText(getResources().getString(R.string.str_Current_Location));
                // The poly text is read only when ParkingFlag matches, case-insensitively;
                // otherwise poly keeps its previous value.
                if (ParkingFlag.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
                    JSONObject poljobj = AmberUtils.hasJsonForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007f{"));
                    poly = AmberUtils.hasStringForKey(poljobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy\u007f"));

                }

                // The marker is not drawn here; it is drawn later when onMapReady receives the map
                // and calls setUpMap.
                setUpMapIfNeeded();
            }
            // Emergency contacts are kept as JSON text in preferences for use outside this
            // fragment.
            if (EmergencyContactsObj != null) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.EMERGENCYCONTACTS, EmergencyContactsObj.toString());
                editor.commit();
            }
            if (amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{x"))) {
                try {
                    JSONObject offlineObj = new JSONObject(amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}|")));
                } catch (JSONException e) {
                }
            }


        }


    }

    /**
     * Because mMap is cleared first, each call goes through getMapAsync on the child map fragment,
     * and drawing happens only in onMapReady.
     */
    public void setUpMapIfNeeded() {
        mMap = null;
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.location_map));
            mapFragment.getMapAsync(this);
            if (mMap != null) {
                setUpMap();
            }
        } else {
            setUpMap();
        }
    }

    /**
     * Clears any previous marker, then enables the my-location layer only when the permission is
     * already granted; otherwise it requests the permission with request code 0 and still draws
     * the marker.
     */
    private void setUpMap() {
        String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt");
        mMap.clear();
        try {
            if (ContextCompat.checkSelfPermission(this.getContext(),permission)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.getActivity(),
                        new String[]{permission},
                        0);
            } else {
                // Permission has already been granted
                mMap.setMyLocationEnabled(true);
            }
        } catch (ActivityNotFoundException activityNotFound) {
        }

        // imgurl logs the profile image parsed from the reply, but the marker image below comes
        // from SP_FAMILY_PROFILE_IMAGE, which replaces ProfileImage.
        String imgurl = ProfileImage;
        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vx~"), imgurl);
        LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usu\u007f"));
        // Inflated without a parent, so it has no layout parameters until createDrawableFromView
        // sets them.
        marker = factory.inflate(R.layout.custom_marker_layout, null);

        ImageView img = (ImageView) marker.findViewById(R.id.img);


        TextView txt_distance = (TextView) marker.findViewById(R.id.txt_distance);

        ProfileImage = settings.getString(AmberUtils.SP_FAMILY_PROFILE_IMAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        imageLoader.displayImage(ProfileImage, img, options);
        // latpoint of 0 is taken to mean the phone has no position yet, so the distance label is
        // hidden; otherwise the distance to the device is shown.
        if (latpoint != 0) {
            txt_distance.setVisibility(View.VISIBLE);
            // Above 5000, a fixed literal replaces the number; at or below it, the raw value from
            // AmberUtils.distance is shown followed by a suffix literal.
            if (AmberUtils.distance(latpoint, longpoint, latitude, longitude) > 5000) {
                txt_distance.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vx}"));
            } else {
                String finaldistance = AmberUtils.distance(latpoint, longpoint, latitude, longitude) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vx|");
                txt_distance.setText(finaldistance);
            }

        } else {
            txt_distance.setVisibility(View.GONE);
        }


        // The marker icon is a bitmap snapshot of the custom marker view taken at this moment,
        // titled with the car name and showing the address as snippet.
        mMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                .title(Carname)
                .snippet(Address)

                .icon(BitmapDescriptorFactory
                        .fromBitmap(createDrawableFromView(getActivity(), marker))));

        // Centres the camera on the device at zoom 15 without animation.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude)).zoom(15).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Runs on the Timer's own thread and hands the refresh to the UI thread, where DashboardTask
     * must start. Any exception while starting the refresh, such as getActivity() returning null
     * after the fragment is detached, stops polling until the next onResume.
     */
    class UpdateTimeTask extends TimerTask {
        @Override
        public void run() {
            // A Handler on the main looper moves the refresh onto the UI thread, where an
            // AsyncTask must be started.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // No progress overlay for polled refreshes; the new task's constructor
                        // cancels this timer, so polling continues only if onPostExecute
                        // reschedules it after a true result.
                        async_dashboard = new DashboardTask(getActivity().getApplicationContext(), false).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                    }
                    catch (Exception exception2){
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            });

        }
    }


    /**
     * Unregisters this fragment as a location listener so updates stop with the view, and clears
     * the static map so the next view requests a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getActivity() is still attached during onDestroyView, so the location service can be
        // reached here.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (mMap != null) {
            FragmentManager fragmentManager = getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.map);
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }

            mMap = null;
        }
    }

    /**
     * Refreshes the dashboard: the constructor stops polling, doInBackground posts the tokens and
     * parses the reply, and onPostExecute either applies the data and restarts polling or shows
     * the subscription overlay.
     */
    public class DashboardTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // The refresh icon rotates until onPostExecute clears the animation.
            imgvw_refresh_fullmap.startAnimation(rotate);
            if (showprogress) {
                // The progress overlay is shown only for first loads and manual refreshes, and
                // cannot be dismissed by the user while the request runs.
                mProgressHUD = ProgressHUD.show(getActivity(), getResources().getString(R.string.str_Loading_dot), true, true);
                mProgressHUD.setCancelable(false);
            }
        }

        /**
         * Subscription text and links parsed in the background and read by the overlay listeners
         * on the UI thread.
         */
        String HelpLink;
        String SubscriptionLink;
        String SubscriptionText;
        Context context;
        String response;
        boolean showprogress;

        /**
         * The constructor runs on the UI thread, so cancelling the timer here stops polls while
         * this refresh is pending.
         */
        public DashboardTask(Context getApplicationContext, boolean showprogress) {
            this.context = getApplicationContext;
            this.showprogress = showprogress;
            if (timer != null) {
                timer.cancel();
            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            String mSubscriptionFlag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qus");
            // Clearing here, before the request, means a failed or ignored reply leaves amberlist
            // empty.
            amberlist.clear();
            ArrayList<String> keys = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
            values.add(AccessToken);

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
            values.add(VinNumber);

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
            values.add(UserToken);

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
            values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

            // getActivity() is read on the background thread, so a fragment detached by then makes
            // this throw, outside the try below.
            PostDataHelper dashboardApi = new PostDataHelper(keys, values, getActivity().getApplicationContext());

            response = dashboardApi.postData(AmberUtils.DASHBOARD_NEW.trim());

            if (response != null) {
                try {
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
                    JSONObject jsonObject = new JSONObject(response);
                    // When the subscription flag matches the checked value, the reply is parsed
                    // and false is returned so onPostExecute shows the subscription overlay; any
                    // other flag returns true for the normal dashboard.
                    if (AmberUtils.hasStringForKey(jsonObject, mSubscriptionFlag).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
                        SubscriptionFlag = AmberUtils.hasStringForKey(jsonObject, mSubscriptionFlag);
                        SubscriptionText = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qur"));
                        SubscriptionLink = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|{"));
                        HelpLink = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vy}"));
                        DashSubscriptionText = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|z"));
                        LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vy|"), SubscriptionFlag + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") + SubscriptionText + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") + SubscriptionLink + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") + HelpLink + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") + DashSubscriptionText);
                        offlineDashboard(response);
                        return false;
                    } else {
                        HelpLink = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vy}"));
                        SubscriptionFlag = AmberUtils.hasStringForKey(jsonObject, mSubscriptionFlag);
                        offlineDashboard(response);
                        return true;
                    }
                } catch (Exception e) {
                }

            }
            // A null reply or an exception while parsing also returns true, so onPostExecute
            // applies whatever fields earlier parses left behind.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            imgvw_refresh_fullmap.clearAnimation();
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (result) {
                try {
                    // A cancelled timer cannot be rescheduled, so a new one is needed for polling
                    // to go on. onResume may have started one since the constructor ran.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new UpdateTimeTask(), 30000, 30000);

                    // Car name, currency code, distance unit and navigation link are saved from
                    // Detailobj before the screen is updated.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.CARNAME, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy")));
                    editor.putString(AmberUtils.CURRENCYCODE, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzt")));
                    editor.putString(AmberUtils.DISTANCEUNIT, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q}\u007f")));
                    editor.putString(AmberUtils.NAVILINK, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qz|")));
                    editor.commit();
                    offlineDashSetValue(result);

                } catch (Exception e) {
                }

            } else {

                whole.setVisibility(View.VISIBLE);
                // The greeting uses the user name stored in preferences, not the name parsed from
                // the reply.
                tv_username.setText(getResources().getString(R.string.str_Hi1) + settings.getString(AmberUtils.USERNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                tv_desc.setText(SubscriptionText);
                // The profile image is loaded only when ProfileImage is non-null and differs from
                // the literal checked here.
                if (!(ProfileImage == null || ProfileImage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))) {
                    imageLoader.displayImage(ProfileImage, img_profile, options);
                }

                tv_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null link leaves the tap doing nothing; a present link is opened
                        // through an intent whose action is the literal shown.
                        if (SubscriptionLink != null) {
                            Uri uriUrl = Uri.parse(SubscriptionLink);
                            Intent launchBrowser = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"), uriUrl);
                            startActivity(launchBrowser);
                        }


                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing the overlay draws the marker directly when a map exists;
                        // otherwise it asks for the map and lets onMapReady draw it.
                        whole.setVisibility(View.GONE);
                        if (mMap != null) {
                            mMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                                    .title(Carname)
                                    .snippet(Address)
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(createDrawableFromView(getActivity(), marker))));
                        } else {
                            setUpMapIfNeeded();
                        }
                        try {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString(AmberUtils.CARNAME, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy")));
                            editor.putString(AmberUtils.CURRENCYCODE, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzt")));
                            editor.putString(AmberUtils.DISTANCEUNIT, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q}\u007f")));
                            editor.putString(AmberUtils.NAVILINK, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qz|")));
                            editor.putString(AmberUtils.LOADINGIMAGEDASHBOARD, AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz|")));
                            // The whole reply is stored as OFFLINE_DASHBOARD text, along with the
                            // same car settings the true path saves.
                            editor.putString(AmberUtils.OFFLINE_DASHBOARD, response);
                            editor.commit();
                            offlineDashSetValue(true);

                        } catch (Exception e) {
                        }
                    }
                });

            }
        }

    }

    /**
     * Draws a view into a bitmap for a map marker icon; context must be an Activity, as the cast
     * requires. Raw pixel sizes passed to measure carry no mode bits, which reads as UNSPECIFIED,
     * so the view takes its wrap_content size; at ARGB_8888 a 120 by 150 view needs 72,000 bytes.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Layout parameters are set because the marker view was inflated without a parent and has
        // none of its own.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels , displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);

        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The phone's own position from location updates; 0.0 until a fix arrives, and setUpMap treats
     * a latpoint of 0 as no fix.
     */
    private double latpoint = 0.0;
    private double longpoint = 0.0;

    /**
     * Only the coordinates are updated; the distance on the marker changes at the next setUpMap,
     * not here.
     */
    @Override
    public void onLocationChanged(Location location) {

        latpoint = location.getLatitude();
        longpoint = location.getLongitude();

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Offers to open the location settings through an intent whose action is the literal shown;
     * Cancel only closes the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        // Setting Dialog Title
        alertDialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx~"));
        // Setting Dialog Message
        alertDialog.setMessage(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx}"));
        alertDialog.setPositiveButton(getResources().getString(R.string.str_menu_settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq|"));
                startActivity(intent);
            }
        });
        // Setting Cancel Button
        alertDialog.setNegativeButton(getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Checks two location providers and shows the settings alert when neither is on. The primary
     * provider is asked first and seeds latpoint and longpoint from its last known fix; the
     * fallback is asked only when that gave no location.
     */
    void getLocation() {
        boolean isFallbackProviderEnabled = false;
        boolean isPrimaryProviderEnabled = false;

        try {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
            isFallbackProviderEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"));
            isPrimaryProviderEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));
            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f}"));
            if (!isFallbackProviderEnabled && !isPrimaryProviderEnabled) {
                showSettingsAlert();
            } else {
                if (isPrimaryProviderEnabled) {
                    // Updates are requested when at least one of the two permissions is granted;
                    // with neither, the method returns here.
                    if (ActivityCompat.checkSelfPermission(this.getContext(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.getContext(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {


                        // Returning here also skips the fallback provider, so with no permission
                        // both latpoint and longpoint stay 0.
                        return;
                    }
                    // Updates arrive at most once per 60,000 ms and only after at least 10 metres
                    // of movement.
                    locationManager.requestLocationUpdates(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"), 60000L,
                            10, this);
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"));
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));
                        if (location != null) {
                            latpoint = location.getLatitude();
                            longpoint = location.getLongitude();
                        }
                    }
                }

                // Fall back to the second provider when no location was found yet
                if (isFallbackProviderEnabled) {
                    // The location field is still null only when the primary provider was off or
                    // had no last known fix.
                    if (location == null) {
                        locationManager.requestLocationUpdates(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"), 60000L,
                                10, this);
                        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f|"));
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
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f}") + latpoint + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") + longpoint);
            }

        } catch (Exception e) {
            // Any failure, such as a missing activity or a security exception, shows the settings
            // alert instead.
            showSettingsAlert();
            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fs"));
        }
    }

    /**
     * Posts the user token, auth token and push token. On a reply whose status field matches, it
     * clears the stored session and car data, cancels all notifications and restarts at
     * NewWalkActivity; on a failed request nothing happens.
     */
    private void Logout() throws JSONException {
        String emptysd = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        try {
            ArrayList<String> keys = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
            values.add(settings.getString(AmberUtils.USERTOKEN, emptysd));

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
            values.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, emptysd));

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sy"));
            values.add(settings.getString(AmberUtils.PushToken, emptysd));

            PostDataHelperWithAsyncHttpClient postData = new PostDataHelperWithAsyncHttpClient();
            postData.post(keys, values, getActivity().getApplicationContext(), AmberUtils.LOGOUT,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                            // The response body is decoded with the platform default charset
                            // before JSON parsing.
                            String responseer = emptysd;
                            responseer = new String(body);
                            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u\u007f") + responseer);
                            try {
                                JSONObject jobjet = new JSONObject(responseer);

                                // Any other status shows a logout-error toast and leaves every
                                // stored value untouched.
                                if (AmberUtils.hasStringForKey(jobjet, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString(AmberUtils.USERTOKEN, emptysd);
                                    editor.putString(AmberUtils.STEPCOUNT, emptysd);
                                    editor.putString(AmberUtils.USERNAME, emptysd);
                                    editor.putString(AmberUtils.CARNAME, emptysd);
                                    editor.putString(AmberUtils.AMBERAUTHTOKEN, emptysd);
                                    editor.putString(AmberUtils.DISTANCEUNIT, emptysd);
                                    editor.putString(AmberUtils.CURRENCYCODE, emptysd);
                                    editor.putString(AmberUtils.VINNUMBER, emptysd);
                                    editor.putString(AmberUtils.LOGINFLAG, emptysd);
                                    editor.putString(AmberUtils.PushToken, emptysd);
                                    // Car details
                                    editor.putString(AmberUtils.SP_CAR_NAME, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_IMAGE, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_BRAND, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_MODEL, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_FUELTYPE, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_YEAR, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_VINNO, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_PLATENO, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_TRIM, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_BRANDIMAGE, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_FUELLOGDATE, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_MAKEID, emptysd);
                                    editor.putString(AmberUtils.SP_CAR_MODELID, emptysd);
                                    editor.putString(AmberUtils.AU_KE, emptysd);
                                    editor.commit();

                                    NotificationManager notificationManager = (NotificationManager) getActivity()
                                            .getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tx"));
                                    notificationManager.cancelAll();

                                    Intent intent = new Intent(getActivity().getApplicationContext(), NewWalkActivity.class);
                                    // NEW_TASK with CLEAR_TASK starts NewWalkActivity as the root
                                    // of a new task, so Back cannot return to the dashboard.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    Toast.makeText(getActivity().getApplicationContext(),
                                            getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {

                            }

                        }


                        // A failed request is ignored: no toast and no cleared data, so the user
                        // stays logged in.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

                        }

                    });
        } catch (Exception e) {
        }

    }

}
