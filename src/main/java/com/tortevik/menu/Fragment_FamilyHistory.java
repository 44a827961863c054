/*
 * Loads a route from a server and draws it on an embedded map. onCreateView reads stored tokens,
 * starts the map loading and, when a data connection exists, starts a background DashboardTask.
 * That task posts the tokens with fixed name and value pairs and keeps the route string from a
 * successful reply. Back on the UI thread it decodes the route into points and adds markers, a
 * polyline and a camera fit. The map and the request may finish in either order, so a task that
 * finishes first waits in pendingDraw until onMapReady replays it.
 */
package com.tortevik.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

public class Fragment_FamilyHistory extends Fragment implements OnMapReadyCallback {

    private SharedPreferences settings;
    private String AccessToken;
    private String UserToken;
    private String VinNumber;
    private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
    SupportMapFragment fm;
    /**
     * Static, so all instances of this fragment share one map. It is null until onMapReady and
     * again after onDestroyView, and onPostExecute uses null to decide whether it can draw now or
     * must wait.
     */
    private static GoogleMap mMap;
    MarkerOptions options;
    ArrayList<LatLng> points = null;
    PolylineOptions lineOptions = null;
    private AsyncTask<String, Void, Boolean> async_dashboard;
    /**
     * Holds a task whose request succeeded before the map was ready. onMapReady takes it and
     * clears it, so its draw runs once.
     */
    private DashboardTask pendingDraw;
    private ProgressHUD mProgressHUD;
    Bitmap myBitmap;
    View view;
    int flag = 0;
    JSONObject EmergencyContactsObj, WeekObj, Locationobj;
    DashBoardActivity dashBoardActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null container means no view is attached, so nothing is inflated and neither the map
        // nor the request is started.
        if (container == null) {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_familyhistory, container, false);
        initparams(view);
        fm = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.location_map);
        // onMapReady is called later and may run before or after the request below finishes.
        fm.getMapAsync(this);
        dashBoardActivity = new DashBoardActivity();
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
        // The token values are read once here; doInBackground later sends these stored copies.
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));

        // Without a connection no request is made and the map stays empty; nothing in this class
        // retries later.
        if (AmberUtils.isDataConnected(getActivity())) {
            // Passing true for showProgress makes onPreExecute show the loading HUD.
            async_dashboard = new DashboardTask(getActivity().getApplicationContext(), true).execute(StringDecoder.decode("}z{"));
        }
        return view;
    }

    private void initparams(View view) {
    }

    /**
     * Runs the request on a worker thread and draws on the UI thread. The fields set in
     * doInBackground are read by onPostExecute, which may run a second time through onMapReady.
     */
    public class DashboardTask extends AsyncTask<String, Void, Boolean> {
        Context context;
        boolean showProgress = false;
        String response;
        String ServerCurrentTime, ServerTimezone, ServerTz, Polyline;

        public DashboardTask(Context context, boolean showProgress) {
            this.context = context;
            this.showProgress = showProgress;
        }

        @Override
        protected void onPreExecute() {
            if (showProgress) {
                // The HUD cannot be cancelled by the user; it is dismissed in onPostExecute, or in
                // onDestroy if the task is still running.
                mProgressHUD = ProgressHUD.show(getActivity(), getResources().getString(R.string.str_Loading_dot), true, true);
                mProgressHUD.setCancelable(false);
            }
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            // Cleared at the start of each run.
            amberlist.clear();
            // Name and Value are parallel lists: the entry at index i in Name is sent with the
            // entry at index i in Value, so both adds must stay paired and in the same order.
            ArrayList<String> Name = new ArrayList<String>();
            ArrayList<String> Value = new ArrayList<String>();
            Name.add(StringDecoder.decode("u|sx"));
            Value.add(AccessToken);
            Name.add(StringDecoder.decode("u|{{"));
            Value.add(VinNumber);
            Name.add(StringDecoder.decode("u|s\u007f"));
            Value.add(UserToken);
            Name.add(StringDecoder.decode("}{q\u007f\u007f"));
            Value.add(StringDecoder.decode("}{vt}"));
            Name.add(StringDecoder.decode("}{q\u007f~"));
            Value.add(StringDecoder.decode("}{vt|"));
            Name.add(StringDecoder.decode("u|sz"));
            Value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));


            // postData blocks this worker thread until the reply arrives; a null reply falls
            // through and returns false.
            response = new PostDataHelper(Name, Value, context).postData(AmberUtils.FAMILY_HISTORY.trim());
            try {
                if (response != null) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
                    JSONObject dash_obj = new JSONObject(response);

                    // Only a status equal to the expected value, ignoring case, counts as success.
                    // Any other status returns false, and so does any exception from parsing,
                    // which the catch below absorbs.
                    String Status = AmberUtils.hasStringForKey(dash_obj, StringDecoder.decode("~|q{"));
                    if (Status.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
                        ServerCurrentTime = AmberUtils.hasStringForKey(dash_obj, StringDecoder.decode("urq\u007f"));
                        ServerTimezone = AmberUtils.hasStringForKey(dash_obj, StringDecoder.decode("}{vts"));
                        ServerTz = AmberUtils.hasStringForKey(dash_obj, StringDecoder.decode("}{pzy"));
                        Polyline = AmberUtils.hasStringForKey(dash_obj, StringDecoder.decode("}{qy\u007f"));
                        return true;
                    } else {
                        return false;
                    }

                }
            } catch (Exception e) {

            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Every failure below lands in the empty catch and leaves the map undrawn. If
            // onMapReady has not run yet, drawing waits for it.
            try {
                if (mProgressHUD.isShowing())
                    mProgressHUD.dismiss();

                // The request succeeded but the map is not ready, so the task parks itself.
                // onMapReady later calls onPostExecute(true), which passes this check because mMap
                // is set by then.
                if (result != false && mMap == null) {
                    pendingDraw = this;
                    return;
                }

                if (result != false) {

                    options = new MarkerOptions();
                    try {
                        String permissionString = StringDecoder.decode("y{wt");
                        // If the permission is missing, it is requested and the my-location layer
                        // stays off for this draw, but the route is still drawn.
                        if (ContextCompat.checkSelfPermission(getContext(), permissionString) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permissionString}, 0);
                        } else {
                            mMap.setMyLocationEnabled(true);
                        }
                    } catch (ActivityNotFoundException e) {
                    }

                    ArrayList PolylineLat = new ArrayList();
                    Properties props = new Properties();

                    try {
                        // The route text is put after a fixed prefix and parsed as properties
                        // text. Doubling each backslash first makes load keep them literal; for
                        // example a\b is read back as a\b, not ab.
                        props.load(new StringReader(StringDecoder.decode("}{w|") + String.valueOf(Polyline).replace("\\", "\\\\")));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String encodedString = props.getProperty(StringDecoder.decode("yzrz"));
                    // The points come back in route order, and that order decides which points
                    // become the start and end markers below.
                    List<LatLng> newdecodedPoly = AmberUtils.decodePoly(encodedString);

                    // Each point becomes a pair of strings that the next loop parses back.
                    // Double.toString followed by parseDouble returns the exact same double.
                    for (int i = 0; i < newdecodedPoly.size(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(StringDecoder.decode("\u007f~{y"), Double.toString(newdecodedPoly.get(i).latitude));
                        map.put(StringDecoder.decode("}{vtr"), Double.toString(newdecodedPoly.get(i).longitude));
                        PolylineLat.add(map);

                    }
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();
                    for (int i = 0; i < PolylineLat.size(); i++) {
                        HashMap<String, String> point = (HashMap<String, String>) PolylineLat.get(i);

                        double lat = Double.parseDouble(point.get(StringDecoder.decode("\u007f~{y")));
                        double lng = Double.parseDouble(point.get(StringDecoder.decode("}{vtr")));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                        // This condition is true for every i in the loop, so every point gets the
                        // plain marker.
                        if (i == 0 || i < PolylineLat.size()) {
                            // The same MarkerOptions object is reused. addMarker takes the
                            // position and icon it has at the time of the call, so changing them
                            // afterwards does not move markers already added.
                            options.position(points.get(i));
                            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.markerc));
                            mMap.addMarker(options);
                        }
                    }


                    // An empty route makes get(0) throw. The outer catch swallows it, so nothing
                    // further is drawn. With a single point, the start and end markers share one
                    // position.
                    options.position(points.get(0));
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_a));
                    mMap.addMarker(options);

                    options.position(points.get(points.size() - 1));
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.tripsdetail_marker_b));
                    mMap.addMarker(options);

                    lineOptions.addAll(points);
                    lineOptions.width(8);
                    // The width is in screen pixels.
                    lineOptions.color(Color.parseColor(StringDecoder.decode("u|u~")));
                    mMap.addPolyline(lineOptions);

                    final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (int i = 0; i < points.size(); i++) {
                        builder.include(points.get(i));
                    }
                    final LatLngBounds bounds = builder.build();
                    // Converts dp to pixels for this display; at a density of 2.0, 200 dp becomes
                    // 400 px and 100 dp becomes 200 px.
                    final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                    final int paddingx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

                    // Sets an empty load callback; the camera is moved right away below instead of
                    // waiting for the map to finish loading.
                    mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                        }
                    });

                    AmberUtils.Logcats(StringDecoder.decode("urwt"), StringDecoder.decode("}{vu{") + padding);
                    // This overload takes bounds, width, height and padding, so the route is
                    // fitted into a box 200 dp wide and 100 dp high with 12 px of padding. Because
                    // the box size is given, the call does not depend on the map view having been
                    // laid out.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding, paddingx, 12));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Set before the check below so that a replayed onPostExecute finds a map and draws
        // instead of parking again.
        mMap = googleMap;
        if (pendingDraw != null) {
            DashboardTask task = pendingDraw;
            // Cleared before the replay so the same task cannot be drawn twice.
            pendingDraw = null;
            // During the replay the HUD was already dismissed on the first pass, so its dismiss
            // step does nothing.
            task.onPostExecute(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (async_dashboard != null) {
            // The task is cancelled only while it is running. After cancel(true), onPostExecute is
            // not called, so the HUD is dismissed here instead.
            if (async_dashboard.getStatus() == AsyncTask.Status.RUNNING) {
                async_dashboard.cancel(true);
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs only when a map was obtained.
        if (mMap != null) {
            Fragment fe = getFragmentManager().findFragmentById(R.id.map);
            if (fe != null) {
                getFragmentManager().beginTransaction().remove(fe).commit();
            }
            // Clearing the static map makes a task that finishes later park in pendingDraw instead
            // of drawing on this view's map. It also makes a new instance wait for its own
            // onMapReady.
            mMap = null;
        }
    }
}
