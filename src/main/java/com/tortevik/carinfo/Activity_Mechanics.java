/*
 * Shows mechanic entries in a list under two tabs, with a map that marks one entry's coordinates.
 * onCreate reads saved tokens, asks for the map asynchronously and starts a MechanicsTask unless
 * there is no data connection; each tab click cancels a running task and starts a new one with
 * that tab's status value. The task rebuilds the shared mechlist in the background, then binds it
 * to a new Mechanicsadapter, marks the first entry on the map and attaches a new scroll listener.
 * Tapping an entry moves the single marker and the camera to that entry. googleMap and options
 * stay null until onMapReady runs.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.ProgressHUD;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Mechanics extends Activity implements OnMapReadyCallback {

    MyTextView txt_nearby;
    MyTextView  txt_fav;
    ListView lstview;

    MapFragment mapFragment;
    private GoogleMap googleMap;
    MarkerOptions options;

    private SharedPreferences settings;
    private String AccessToken;
    private String UserToken;
    private String VinNumber;

    /**
     * Holds the status of the tab whose load started last; the initial load and each tab click
     * overwrite it before passing it as the task's only parameter.
     */
    private String tabStatus= StringDecoder.decode("}z{");

    /**
     * Shared by task and adapter: doInBackground clears and refills it, onPostExecute wraps it in
     * a new Mechanicsadapter, and item clicks read it back through that adapter.
     */
    private ArrayList<HashMap<String, String>> mechlist = new ArrayList<HashMap<String, String>>();

    private Mechanicsadapter adapter;

    /**
     * Keeps the latest task so a tab click can cancel it while it is still running.
     */
    private AsyncTask<String, Void, Boolean> async_mech;


    // Manage progress hud
    private ProgressHUD mProgressHUD;

    /**
     * Reset to 1 at the start of every load and raised by FeaturedListScrollClass; the task sends
     * it, with LIST_LIMIT, as a string value.
     */
    int page = 1;
    int LIST_LIMIT=15;

    boolean noMoreList;
    FeaturedListScrollClass Listscrollclass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanics);

        // Must run before the listeners below, since it assigns the views they are set on; it also
        // starts the map request, so the first load may finish before googleMap exists.
        initParams();

        // With no data connection, only the no-connection dialog is shown and no load starts, so
        // the list stays empty until a tab is tapped.
        if (!AmberUtils.isDataConnected(getApplicationContext()))
                   AmberUtils.noConnectionDialog(this, null).show();
        else{
            tabStatus = StringDecoder.decode("u|s{");
            async_mech = new MechanicsTask().execute(tabStatus);
        }


        txt_nearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first view passed becomes the selected tab and the second is drawn
                // unselected.
                buttonreset(txt_nearby,txt_fav);
                tabStatus = StringDecoder.decode("u|s{");
                // With cancel(true), AsyncTask runs onCancelled instead of onPostExecute, so only
                // the new task binds the list and moves the map.
                if (async_mech!=null) {
                    if (async_mech.getStatus() == AsyncTask.Status.RUNNING)
                        async_mech.cancel(true);
                }
                async_mech = new MechanicsTask().execute(tabStatus);

            }
        });
        txt_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonreset(txt_fav,txt_nearby);
                tabStatus = StringDecoder.decode("u|ru");
                if (async_mech!=null) {
                    if (async_mech.getStatus() == AsyncTask.Status.RUNNING)
                        async_mech.cancel(true);
                }
                async_mech = new MechanicsTask().execute(tabStatus);
            }
        });



        lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                HashMap<String, String> map = adapter.getItem(position);
                // Both coordinate strings must be non-empty after trimming, or the tap does
                // nothing. googleMap and options are used without a null check, so this relies on
                // onMapReady having already run.
                if ((map.get(StringDecoder.decode("}{sx{"))).toString().trim().length() > 0)
                    if ((map.get(StringDecoder.decode("}{sxz"))).toString().trim().length() > 0) {
                        googleMap.clear();
                        // The one MarkerOptions object is reused: clear() removes the previous
                        // marker, then the position and icon are set again, so at most one marker
                        // shows. A non-numeric coordinate string makes parseDouble throw
                        // NumberFormatException.
                        options.position(new LatLng(Double.parseDouble((adapter.getItem(position).get(StringDecoder.decode("}{sx{"))).toString().trim()),
                                Double.parseDouble((adapter.getItem(position).get(StringDecoder.decode("}{sxz"))).toString().trim())));

                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mechanics));

                        googleMap.addMarker(options);



                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(Double.parseDouble((adapter.getItem(position).get(StringDecoder.decode("}{sx{"))).toString().trim()),
                                        Double.parseDouble((adapter.getItem(position).get(StringDecoder.decode("}{sxz"))).toString().trim())))      // Sets the center of the map to the selected item
                                .zoom(10)                   // Sets the zoom
                                .build();                   // Creates a CameraPosition from the builder

                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    }
            }
        });
    }

    /**
     * Looks up the tab views, list and map fragment from the layout and loads the tokens and VIN
     * into fields the task later reads.
     */
    void initParams(){

        txt_nearby = (MyTextView) findViewById(R.id.txt_nearby_mechanics);
        txt_fav = (MyTextView) findViewById(R.id.txt_fav_mechanics);

        lstview = (ListView) findViewById(R.id.lst_mechanics);

        // Mode 0 is MODE_PRIVATE; a missing preference falls back to the same decoded default for
        // all three values.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = this.settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        VinNumber = this.settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));

        //map
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_mechanics);
        // Returns at once; the map arrives later through onMapReady on this activity.
        mapFragment.getMapAsync(this);
    }

    /**
     * Swaps the selected and unselected backgrounds and text colours between two tab views.
     */
    private void buttonreset(MyTextView m1,MyTextView m2){
        m1.setBackgroundResource(R.drawable.btn_engine_select);
        m2.setBackgroundResource(R.drawable.btn_engine_unselect);
        m1.setTextColor(Color.parseColor(StringDecoder.decode("}{uzy")));
        m2.setTextColor(Color.parseColor(StringDecoder.decode("}{t||")));
    }



    /**
     * Stores the map and creates the single MarkerOptions that later marker placements reuse.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap=map;

        googleMap.getUiSettings().setZoomControlsEnabled(false);

        options = new MarkerOptions();

    }




    /**
     * Each run shows a blocking progress HUD, rebuilds mechlist off the UI thread and then updates
     * list and map on the UI thread. Each AsyncTask instance can execute once, so every load
     * creates a new one.
     */
    public class MechanicsTask extends AsyncTask<String, Void, Boolean> {

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();


        @Override
        protected void onPreExecute() {
            // A fresh scroll listener per load resets its loading flags and its stop counter.
            Listscrollclass = new FeaturedListScrollClass();


            mProgressHUD = ProgressHUD.show(Activity_Mechanics.this, getResources().getString(R.string.str_Loading_dot), true, true);
            // Not cancelable, so the HUD stays until onPostExecute dismisses it.
            mProgressHUD.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(String... params) {

            String favoriteStatus = StringDecoder.decode("u|ru");
            boolean bReturn;
            try {

                // Clearing here means the list holds only this run's entries, and page restarts at
                // 1 for every tab switch.
                mechlist.clear();

                page = 1;

                // keys and values are parallel lists: each pair is appended together, so index 0
                // of keys goes with index 0 of values, and so on.
                keys.add(StringDecoder.decode("u|sx"));
                values.add(AccessToken);

                keys.add(StringDecoder.decode("u|{{"));
                values.add(VinNumber);

                keys.add(StringDecoder.decode("u|s\u007f"));
                values.add(UserToken);


                keys.add(StringDecoder.decode("}{p\u007f~"));
                values.add(String.valueOf(page));

                keys.add(StringDecoder.decode("}{p\u007f}"));
                values.add(String.valueOf(LIST_LIMIT));


                // PREPARE DUMMY DATA

                bReturn = true;

                // Compares the passed tab status with the decoded favourite value to choose which
                // set of entries to build.
                boolean isFavorite=params[0].equals(favoriteStatus);


                String secondLongitude = StringDecoder.decode("}{uzx");
                String secondLatitude = StringDecoder.decode("}{uz\u007f");
                String firstLongitude = StringDecoder.decode("}{uz~");
                String firstLatitude = StringDecoder.decode("}{uz}");
                String description = StringDecoder.decode("}{uz|");


                // The favourite tab gets two entries, both tagged with the favourite status, at
                // the first and second coordinate pairs.
                if (isFavorite){

                    HashMap<String, String> map = new HashMap<String, String>();


                    map.put(StringDecoder.decode("}{uy{"),favoriteStatus);

                    map.put(StringDecoder.decode("}{sx{"),firstLatitude);

                    map.put(StringDecoder.decode("}{sxz"),firstLongitude);

                    map.put(StringDecoder.decode("uru\u007f"),description);

                    mechlist.add(map);


                    HashMap<String, String> map1 = new HashMap<String, String>();


                    map1.put(StringDecoder.decode("}{uy{"),favoriteStatus);

                    map1.put(StringDecoder.decode("}{sx{"),secondLatitude);

                    map1.put(StringDecoder.decode("}{sxz"),secondLongitude);

                    map1.put(StringDecoder.decode("uru\u007f"),description);

                    mechlist.add(map1);

                }else{


                    // Any other status gets three entries: first pair, second pair, then first
                    // pair again.
                    HashMap<String, String> map = new HashMap<String, String>();


                    map.put(StringDecoder.decode("}{uy{"),favoriteStatus);

                    map.put(StringDecoder.decode("}{sx{"),firstLatitude);

                    map.put(StringDecoder.decode("}{sxz"),firstLongitude);

                    map.put(StringDecoder.decode("uru\u007f"),description);

                    mechlist.add(map);


                    HashMap<String, String> map1 = new HashMap<String, String>();


                    // Only this middle entry is tagged with the value the nearby tab passes; the
                    // other two carry the favourite status.
                    map1.put(StringDecoder.decode("}{uy{"),StringDecoder.decode("u|s{"));

                    map1.put(StringDecoder.decode("}{sx{"),secondLatitude);

                    map1.put(StringDecoder.decode("}{sxz"),secondLongitude);

                    map1.put(StringDecoder.decode("uru\u007f"),description);

                    mechlist.add(map1);


                    HashMap<String, String> map2 = new HashMap<String, String>();


                    map2.put(StringDecoder.decode("}{uy{"),favoriteStatus);

                    map2.put(StringDecoder.decode("}{sx{"),firstLatitude);

                    map2.put(StringDecoder.decode("}{sxz"),firstLongitude);

                    map2.put(StringDecoder.decode("uru\u007f"),description);

                    mechlist.add(map2);
                }

            } catch (Exception e) {
                // Any exception yields false, and onPostExecute then changes neither the adapter
                // nor the map.
                bReturn = false;
            }
            return bReturn;
        }

        /**
         * Dismisses the HUD first so it closes even when the load failed or returned no entries.
         */
        @Override
        protected void onPostExecute(Boolean result) {


            //dismiss progress dialog
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }


            // On failure or an empty list nothing is bound, no marker is drawn and no scroll
            // listener is attached.
            if (result) {
                // Check data each list
                if (mechlist.size() > 0) {
                    adapter = new Mechanicsadapter(getApplicationContext(), mechlist);
                    lstview.setAdapter(adapter);


                    //map

                    if (googleMap != null && options != null) {
                    googleMap.clear();

                    // Only the first entry, index 0, is marked, with the same clear-and-reuse
                    // steps as an item tap.
                    options.position(new LatLng(Double.parseDouble((mechlist.get(0).get(StringDecoder.decode("}{sx{"))).toString().trim()),
                            Double.parseDouble((mechlist.get(0).get(StringDecoder.decode("}{sxz"))).toString().trim())));

                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mechanics));

                    googleMap.addMarker(options);



                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(new LatLng(Double.parseDouble((mechlist.get(0).get(StringDecoder.decode("}{sx{"))).toString().trim()),
                                    Double.parseDouble((mechlist.get(0).get(StringDecoder.decode("}{sxz"))).toString().trim())))      // Sets the center of the map to the first item
                            .zoom(10)                   // Sets the zoom
                            .build();                   // Creates a CameraPosition from the builder

                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }

                    // Attached only once data is bound, replacing any listener from an earlier
                    // load.
                    lstview.setOnScrollListener(Listscrollclass);
                }

            }
        }


    }


    // Advances the page counter when the list is scrolled near its end
    public class FeaturedListScrollClass implements AbsListView.OnScrollListener {
        /**
         * myloading starts true, so the page cannot advance until the first scroll-state change
         * sets it false.
         */
        private int myvisibleThreshold = 1;
        private boolean myloading = true;
        private int mystopOverLoading = 0;

        public FeaturedListScrollClass() {
            super();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // After the first page increment the counter is non-zero, so scroll-state changes no
            // longer touch myloading, which stays true; each listener therefore advances page at
            // most once.
            if (mystopOverLoading == 0) {
                // Idle sets myloading true, and a touch scroll or fling sets it false, which lets
                // onScroll advance the page.
                if (scrollState == SCROLL_STATE_IDLE)
                {
                    myloading = true;
                } else
                    myloading = false;
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            if (totalItemCount > 0) {
                // Fires when the items hidden below the last visible one are within the threshold.
                // Example: 15 items, 5 visible, first visible 9 gives 15 - 5 = 10 and 9 + 1 = 10,
                // so 10 <= 10 holds and page goes from 1 to 2.
                if (!myloading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + myvisibleThreshold)) {

                    ++mystopOverLoading;

                    page = page + 1;

                    // Setting myloading back to true stops every later onScroll call from raising
                    // page again.
                    myloading = true;
                }
            }
        }

    }



}
