/*
 * Shows a paged list of trips for the VinNumber stored in preferences. On creation it reads
 * session and filter values from SharedPreferences, and TripsTask posts them to AmberUtils.TRIPS
 * and turns each JSON trip into a HashMap<String,String> row in tripslist. When that first load
 * ends, the code either shows a subscription panel and builds the list only after its cancel view
 * is tapped, or it attaches a parked/driving header and a Tripsadapter at once.
 * FeaturedListScrollClass fetches further pages through GetmoreCouponlist, which shares page,
 * endValue, laststarttime and tripslist with the first task. It also restyles the visible rows so
 * neighbouring trips join up. Tapping a row opens Activity_TripsDetail for a result, and
 * onActivityResult writes the returned value back into that row's map.
 */
package com.tortevik.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.renrafen.utils.TripsUtils;
import com.tortevik.R;
import com.tortevik.adapter.Tripsadapter;
import com.tortevik.sub.AmberUtils;
import com.tortevik.trips.Activity_TripsDetail;
import com.tortevik.LogStub;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Trips  extends Fragment {
    /**
     * Read in onCreateView before any task starts. Both tasks and the scroll and click handlers
     * read it later for tokens, language, car name, currency and device category, so it must be
     * assigned before TripsTask executes.
     */
    private SharedPreferences settings;
    private ListView lst_trips;
    private LinearLayout btm_loader;
    private ProgressHUD mProgressHUD;
    /**
     * Session tokens and filter values are copied from preferences in onCreateView. onResume
     * refreshes the three filter fields only, so a changed filter reaches the next request built
     * from these fields, not the list already shown.
     */
    private String AccessToken,UserToken,VinNumber,filter,tripstype,filterstartdate, filterendate;
    private Tripsadapter adap;
    /**
     * Holds every row shown by the adapter, in list order, one map per trip. TripsTask clears and
     * refills it on a worker thread. GetmoreCouponlist appends to it only on the UI thread, in
     * onPostExecute, so the adapter sees the new rows right before notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> tripslist = new ArrayList<HashMap<String, String>>();
    /**
     * Points at whichever task was started last: TripsTask from onCreateView, or a later
     * GetmoreCouponlist from the scroll listener. onDestroy cancels only the task held here.
     */
    private AsyncTask<String, Void, Boolean> async_trips;
    /**
     * count and endValue are strings from the server that onScroll parses as integers to decide
     * whether another page exists. timezone is passed to AmberUtils.getDate when the entry
     * timestamps of each row are converted.
     */
    String count,timezone,endValue;
    /**
     * ParkingFlag starts empty and is set from the parking JSON when the header is built.
     * Tripsadapter receives it, and onScroll uses it to colour the top line of the first row.
     * laststarttime is sent with each page request and then replaced by the value in that page's
     * response.
     */
    String ParkingFlag="",laststarttime;
    /**
     * Kept as a field so GetmoreCouponlist.onPostExecute can flip its myloading flag to block or
     * allow the next page load.
     */
    FeaturedListScrollClass Listscrollclass;
    /** Paging for the next items to be loaded  **/
    int page =1,LIST_LIMIT=15;
    /**
     * Set by GetmoreCouponlist when a page returns fewer than LIST_LIMIT rows, which keeps the
     * scroll listener from asking for more.
     */
    boolean noMoreList;
    /***SUBSCRIPTION***/
    String SubscriptionFlag,SubscriptionText,SubscriptionLink,DashSubscriptionText,ProfileImage;
    /**
     * whole is the subscription panel. It is made visible when the first load fails or the
     * subscription flag does not match, and hidden when the list is shown.
     */
    RelativeLayout whole;
    TextView tv_username,tv_desc,tv_cancel,tv_subscribe;
    CircularImageView img_profile;
    TextView txt_empty_alert;
    /**
     * A process-wide singleton. initparams must call init on it before displayImage is used for
     * the profile picture, because the library rejects display calls on an uninitialised loader.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment host attaches the returned view. initparams
        // must run next because every listener below is set on lst_trips.
        View view = inflater.inflate(R.layout.fragment_trips, null);

        initparams(view);

        // settings must be read before the reads below and before TripsTask starts, because its
        // doInBackground reads filter, tripstype and the date fields and would throw on a null
        // field.
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);

        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        UserToken =settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        filter = settings.getString(AmberUtils.TRIPS_FILTER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        filterendate = settings.getString(AmberUtils.TRIPS_FILTER_ENDDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        tripstype = settings.getString(AmberUtils.TRIPS_TYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        filterstartdate = settings.getString(AmberUtils.TRIPS_FILTER_STARTDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

        // With no connection, a dialog whose OK button finishes the host activity is shown and no
        // task is started, so async_trips stays null. The null check in onDestroy covers that
        // case.
        if (!AmberUtils.isDataConnected(getActivity())) {
            onCreateDialog(0).show();
        }else{
            // Uses the application context, not the activity. The task still calls getActivity()
            // from its callbacks, so it depends on the fragment staying attached until it ends.
            async_trips = new TripsTask(getActivity().getApplicationContext()).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        }
        // Attached even when the list is empty. onScroll only acts once totalItemCount is above
        // zero, which happens after the header and adapter are set.
        Listscrollclass = new FeaturedListScrollClass();

        lst_trips.setOnScrollListener(Listscrollclass);

        // Each extra is copied from the tapped row's map under a looked-up key. The number of the
        // clicked row is also sent as a string, so the detail screen can report which row to
        // update when it returns.
        lst_trips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // position 0 is the list header
                if(position>0) {
                    // The ListView counts the header as position 0, so adapter position 3 maps to
                    // tripslist index 2. Every get(position) below relies on this shift.
                    position--;

                    Intent in = new Intent(getActivity(), Activity_TripsDetail.class);
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    // The row number is turned into a String by concatenation. onActivityResult
                    // reads a position with getIntExtra, which only matches if the detail screen
                    // returns it as an int.
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), position + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                    // The currency code comes from preferences at tap time, not from the row, so a
                    // change to that setting shows up on the next tap.
                    String currency = settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), currency);

                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                    in.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), tripslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                    // Request code 200 is the one onActivityResult handles by writing a single
                    // returned value back into tripslist at the reported position.
                    startActivityForResult(in, 200);
                }
            }
        });
        return view;
    }

    /**
     * Looks up every view used by the tasks and listeners and prepares the image loader. It runs
     * once per onCreateView, before any other method touches these fields.
     */
    private void initparams(View view) {

        lst_trips = (ListView)view.findViewById(R.id.lst_trips);
        txt_empty_alert = (TextView)view.findViewById(R.id.txt_empty_alert);
        btm_loader = (LinearLayout)view.findViewById(R.id.bottom);
        tv_username=(TextView)view.findViewById(R.id.tv_username);
        tv_desc=(TextView)view.findViewById(R.id.tv_desc);
        tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);
        tv_subscribe=(TextView)view.findViewById(R.id.tv_subscribe);
        whole=(RelativeLayout)view.findViewById(R.id.whole);

        img_profile= (CircularImageView)view.findViewById(R.id.img_profile);
        // Configures the shared loader with library defaults. This must happen before the profile
        // picture is loaded in TripsTask.onPostExecute.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));

        // Caches decoded images in memory and on disk. RoundedBitmapDisplayer(0) means a corner
        // radius of 0, and IN_SAMPLE_POWER_OF_2 decodes at a power-of-two reduced size to limit
        // memory use.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();

    }

    /**
     * Runs when the fragment is torn down, so that no task result or progress window outlives it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(async_trips!=null)
        {
            // cancel(true) interrupts the worker and makes AsyncTask skip onPostExecute, so a
            // finished response no longer touches views of a destroyed fragment. A task that has
            // already finished is not RUNNING and is left alone.
            if(async_trips.getStatus()==AsyncTask.Status.RUNNING)
            {
                async_trips.cancel(true);
            }
        }
        // Dismisses the progress window while its activity is still alive, so that no window is
        // leaked when the fragment goes away.
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }
    /**
     * Builds the no-connection alert for id 0, whose OK button finishes the whole host activity.
     * Any other id returns null, and the only caller in this class passes 0.
     */
    private Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0:
                AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.settitle);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(R.string.setmessage);
                builder.setPositiveButton(getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int whichButton) {
                        getActivity().finish();
                    }} );
                dialog = builder.create();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }
    /**
     * The first load. It resets paging, fetches page one with the current filters, fills tripslist
     * on the worker thread, then builds either the subscription panel or the header and adapter on
     * the UI thread.
     */
    public class TripsTask extends AsyncTask<String,Void,Boolean> {
        /**
         * servertime and parking are kept from the response for the header. The parking string is
         * parsed again as JSON in onPostExecute.
         */
        String response=null,servertime,parking;Context context;

        public TripsTask(Context applicationContext) {
            this.context = applicationContext;
        }

        @Override
        protected void onPreExecute() {
            // Shown before the request starts. It is made non-cancellable so the user cannot
            // dismiss it while the list is loading, and onPostExecute or onDestroy dismisses it.
            mProgressHUD = ProgressHUD.show(getActivity(), getResources().getString(R.string.str_Loading_dot) ,true,true);
            mProgressHUD.setCancelable(false);
        }
        @Override
        protected Boolean doInBackground(String... params) {
            try {

                // Cleared here so that a repeated first load does not append to old rows. This
                // runs on the worker thread while no adapter holds the list yet.
                tripslist.clear();
                // names and value are filled in lockstep. Each names.add is followed by exactly
                // one value.add, so the i-th name pairs with the i-th value. Adding one without
                // the other would shift every later pair.
                ArrayList<String> names = new ArrayList<String>();
                ArrayList<String> value = new ArrayList<String>();

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(AccessToken);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(VinNumber);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(UserToken);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                // Page one is the base for the load-more requests. onScroll increments page from
                // here, and GetmoreCouponlist sends it.
                page=1;

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                // When the stored filter equals one looked-up value, a fixed looked-up value is
                // sent in its place. Any other filter string is sent unchanged.
                if(filter.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                {
                    value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }
                else
                {
                    value.add(filter);
                }

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(tripstype);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                // An empty start date sends a fixed looked-up value. A non-empty one is sent with
                // a looked-up suffix appended. The end date below follows the same rule.
                if(filterstartdate.length()==0)
                {
                    value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }
                else
                {
                    value.add(filterstartdate+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                if(filterendate.length()==0)
                {
                    value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }
                else
                {
                    value.add(filterendate+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                // The UI language from preferences is sent last, so the server can localise its
                // text, such as SubscriptionText.
                value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                // Runs the blocking POST on this worker thread. A null result is treated as a
                // failed load, and onPostExecute then shows the subscription panel with an empty
                // list behind it.
                String data = new PostDataHelper(names, value, getActivity().getApplicationContext()).postData(AmberUtils.TRIPS.trim());

                if (data == null) {
                    return false;
                }
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+ data);
                JSONObject jb = new JSONObject(data);
                // Only one looked-up response code counts as success. Any other code returns false
                // before any field or row is read.
                String responsecode = AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                if (!responsecode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                    return false;
                }
                /***SUBSCRIPTION***/
                SubscriptionFlag=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                SubscriptionText=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                SubscriptionLink=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                DashSubscriptionText=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                ProfileImage=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                /** GET PAGINATION VALUES **/
                count=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                // count and endValue are compared in onScroll. A further page is only fetched
                // while count parses to a larger integer than endValue.
                endValue=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),endValue);

                // When the trips array is missing, no rows are added and the task still returns
                // true, so the empty-list message is shown instead of the subscription panel.
                JSONArray jarray = AmberUtils.hasArrayForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                parking = AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                servertime = AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                timezone = AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                // laststarttime is sent back with the first load-more request. Each later page
                // replaces it with the value from its own response.
                laststarttime = AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                if (jarray != null)
                {
                    // A new map is created after each row is added (see the reassignment at the
                    // end of the loop), so each row owns its map and no keys leak between trips.
                    HashMap<String, String> ma = new HashMap<String, String>();
                    for(int i=0;i<jarray.length();i++){
                        JSONObject c = jarray.getJSONObject(i);
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                        // Both timestamps are converted through AmberUtils.getDate with a zone
                        // string read from the top-level response object. The per-entry timestamps
                        // further down use the timezone field instead.
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.getDate(AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.getDate(AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                        // Only the first element of this array is kept. An empty array stores a
                        // fixed looked-up value, so the key is present on every row either way.
                        JSONArray valuesArray=AmberUtils.hasArrayForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        if(valuesArray.length()>0)
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), valuesArray.get(0).toString());
                        }
                        else
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        }
                        // The two stored date strings are parsed back into Dates with the pattern
                        // in convertStringtoDate, so calculateday can express each as a relative
                        // day label.
                        Date startTimeDate=convertStringtoDate(ma.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        Date endTimeDate=convertStringtoDate(ma.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        if(endTimeDate.equals(startTimeDate))
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(startTimeDate));
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(endTimeDate));
                        }
                        else
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(startTimeDate));
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(endTimeDate));

                        }

                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        // The raw duration is passed through calculateDuration. For example "2.5"
                        // is split into 2 hours and 30 minutes before the looked-up unit strings
                        // are joined in.
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateDuration(AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        // A nested JSON object is kept as its serialised text, so it fits the
                        // String-only row map. Code that reads it must parse it again.
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasJsonForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasJsonForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());

                        // Nested entries are flattened into numbered keys. With three entries, the
                        // count key holds "3" and each of the four fields is stored under its key
                        // plus 0, 1 and 2.
                        JSONArray entryArray = AmberUtils.hasArrayForKey(c,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        if(entryArray.length()>0)
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+entryArray.length());
                            for(int k=0; k<entryArray.length(); k++)
                            {
                                JSONObject entry = entryArray.getJSONObject(k);

                                ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.getDate(timezone,AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                            }
                        }
                        else
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        }

                        // The finished map goes into tripslist right away. The reassignment on the
                        // next line starts a fresh map for the next trip.
                        tripslist.add(ma);
                        ma=new HashMap<String, String>();
                    }
                }
                // Success means the response code matched and parsing finished. An exception
                // thrown anywhere above is caught below and returns false.
                return true;
            } catch (Exception e) {
            }
            return false;
        }
        /**
         * Decides between the subscription panel and the trips list. resp is final because the
         * cancel listener reads it after this method has returned.
         */
        @Override
        protected void onPostExecute(final Boolean resp) {
            String Drivingcolor=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
            String lable_color;
            try {
                // The HUD is dismissed first, so it disappears whichever branch runs and even if a
                // later step throws inside this try.
                if (mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }

                /*****CHECK IS SUBSCRIBED OR NOT ***/

                if(!resp || !SubscriptionFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                     /*****UPDATE DATA IN SUBSCRIPTION LAYOUT ***/

                whole.setVisibility(View.VISIBLE);
                // The greeting joins a resource string, a looked-up separator and the stored user
                // name. The description comes from the server's SubscriptionText.
                tv_username.setText(getResources().getString(R.string.str_Hi1) +kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + settings.getString(AmberUtils.USERNAME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                tv_desc.setText(SubscriptionText);

                    // The profile image is loaded only when the server sent a URL, using the
                    // cached, power-of-two options set in initparams.
                    if(ProfileImage!=null && !ProfileImage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                    {
                        imageLoader.displayImage(ProfileImage, img_profile, options);
                    }

                // Opens SubscriptionLink with a looked-up intent action when tapped.
                tv_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try
                        {
                            Intent in = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),Uri.parse(SubscriptionLink));
                            startActivity(in);
                        }
                        catch (Exception e) {
                            // If starting the first intent throws, a second intent with the same
                            // looked-up action and a fixed looked-up URI is started instead.
                            Intent in = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),Uri.parse(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            startActivity(in);

                        }
                    }
                });

                    /**** SUBSCRIPTION HEADER VISIBLE OR GONE ***/

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tapping cancel hides the panel and then builds the list header and
                        // adapter, repeating the main path below. This header leaves carname_txt
                        // as the layout defines it, and a JSON error here is dropped silently.
                        String Drivingcolor=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),lable_color;

                        whole.setVisibility(View.GONE);

                        // resp is the first load's result captured by the listener. A failed load
                        // shows only the empty-list message after the panel is closed.
                        if(resp)
                        {
                            if(tripslist.size() > 0)
                            {
                                txt_empty_alert.setVisibility(View.GONE);

                                // The header layout is inflated without a parent and added as the
                                // ListView's position 0, which is why onItemClick subtracts one.
                                View headerView = getActivity().getLayoutInflater().inflate(R.layout.row_for_tripsheader,null);
                                TextView Title = (TextView)headerView.findViewById(R.id.txt_headertrips_title);
                                TextView updated_date = (TextView)headerView.findViewById(R.id.txt_headertrips_date);
                                TextView updated_date1 = (TextView)headerView.findViewById(R.id.txt_headertrips_date1);
                                ImageView logo_img = (ImageView)headerView.findViewById(R.id.img_headertrips_logo);
                                View row_line = headerView.findViewById(R.id.vw_hdr_row);

                                try {
                                    // The parking value must parse as a JSON object. If it does
                                    // not, the JSONException skips the rest of the styling, and
                                    // the header is still added with its layout defaults.
                                    JSONObject parkingarray = new JSONObject(parking);
                                    ParkingFlag =	parkingarray.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                                    // One device category value makes the header show the car name
                                    // with the parking icons whatever the parking state is. Other
                                    // categories choose parked or driving from ParkingFlag.
                                    if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                                    {
                                        lable_color = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                                        Title.setText(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                        updated_date.setVisibility(View.VISIBLE);
                                        updated_date1.setVisibility(View.GONE);
                                        updated_date.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                                        Title.setTextColor(Color.parseColor(lable_color));
                                        row_line.setBackgroundColor(Color.parseColor(lable_color));
                                        logo_img.setBackgroundResource(R.drawable.trips_header_cirparking);
                                        logo_img.setImageResource(R.drawable.trips_header_parking);
                                    }
                                    else
                                    {
                                        // When ParkingFlag matches the looked-up value, the header
                                        // shows the parked title and a duration from
                                        // TripsUtils.time computed between servertime and a
                                        // parking timestamp. Otherwise it shows the driving title
                                        // and a raw field from the parking object.
                                        if(ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                                        {
                                            lable_color = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                                            Title.setText(getResources().getString(R.string.str_Currently_Parked));
                                            updated_date.setVisibility(View.VISIBLE);
                                            updated_date1.setVisibility(View.GONE);
                                            updated_date.setText(getResources().getString(R.string.str_for)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") +  TripsUtils.time(servertime, parkingarray.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                                            Title.setTextColor(Color.parseColor(lable_color));
                                            row_line.setBackgroundColor(Color.parseColor(lable_color));
                                            logo_img.setBackgroundResource(R.drawable.trips_header_cirparking);
                                            logo_img.setImageResource(R.drawable.trips_header_parking);
                                        }
                                        else
                                        {
                                            // Drivingcolor is this listener's own local.
                                            // Color.parseColor throws on text it cannot read, and
                                            // the outer catch of onPostExecute does not cover code
                                            // run later from a click.
                                            lable_color = Drivingcolor;
                                            logo_img.setBackgroundResource(R.drawable.trips_header_cirdriving);
                                            logo_img.setImageResource(R.drawable.trips_header_drving);
                                            row_line.setBackgroundColor(Color.parseColor(lable_color));
                                            Title.setTextColor(Color.parseColor(lable_color));
                                            Title.setText(getResources().getString(R.string.str_Currently_Driving));
                                            updated_date.setVisibility(View.GONE);
                                            updated_date1.setVisibility(View.VISIBLE);
                                            updated_date1.setText(parkingarray.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                        }
                                    }

                                } catch (JSONException e) {
                                }

                                // The header is added before setAdapter. Older ListView versions
                                // only accept header views added before an adapter is set.
                                lst_trips.addHeaderView(headerView);
                                // The fragment and ParkingFlag are passed to the adapter, so
                                // ParkingFlag must be set by the parsing above before this line.
                                adap = new Tripsadapter(getActivity(),Fragment_Trips.this,tripslist,ParkingFlag);
                                lst_trips.setAdapter(adap);
                            }
                            else
                            {
                                txt_empty_alert.setVisibility(View.VISIBLE);

                            }
                        }
                        else {

                            txt_empty_alert.setVisibility(View.VISIBLE);
                        }
                    }
                });

                    // Returns so the list below is not built while the panel is showing. The
                    // cancel listener builds it later.
                    return;
                }

                // From here on the user is subscribed and the load succeeded, so the panel is
                // hidden and the list is shown at once.
                whole.setVisibility(View.GONE);

                // A failed request or an empty trip array shows the empty-list message and adds no
                // header or adapter, so onScroll sees no items and never requests a page.
                if(!resp || tripslist.size() <= 0)
                {
                    txt_empty_alert.setVisibility(View.VISIBLE);
                    return;
                }

                txt_empty_alert.setVisibility(View.GONE);

                // Same header as the cancel path, plus carname_txt. That view is hidden for the
                // matching device category and shows the stored car name in the parked and driving
                // states.
                View headerView = getActivity().getLayoutInflater().inflate(R.layout.row_for_tripsheader,null);
                TextView Title = (TextView)headerView.findViewById(R.id.txt_headertrips_title);
                TextView carname_txt=(TextView)headerView.findViewById(R.id.txt_headertrips_carname);
                TextView updated_date = (TextView)headerView.findViewById(R.id.txt_headertrips_date);
                TextView updated_date1 = (TextView)headerView.findViewById(R.id.txt_headertrips_date1);
                ImageView logo_img = (ImageView)headerView.findViewById(R.id.img_headertrips_logo);
                View row_line = headerView.findViewById(R.id.vw_hdr_row);

                try {
                    // A JSON error here is printed and styling stops part way. The header is still
                    // added with whatever was set before the error.
                    JSONObject parkingarray = new JSONObject(parking);
                    ParkingFlag =	parkingarray.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                    if(settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                    {
                        lable_color = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                        carname_txt.setVisibility(View.GONE);
                        Title.setText(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        updated_date.setVisibility(View.VISIBLE);
                        updated_date1.setVisibility(View.GONE);
                        updated_date.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        Title.setTextColor(Color.parseColor(lable_color));
                        row_line.setBackgroundColor(Color.parseColor(lable_color));
                        logo_img.setBackgroundResource(R.drawable.trips_header_cirparking);
                        logo_img.setImageResource(R.drawable.trips_header_parking);
                    }
                    else
                    {
                        if(ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                        {
                            lable_color = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                            carname_txt.setVisibility(View.VISIBLE);
                            Title.setText(getResources().getString(R.string.str_Currently_Parked));
                            carname_txt.setText(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            updated_date.setVisibility(View.VISIBLE);
                            updated_date1.setVisibility(View.GONE);
                            // Parked duration comes from TripsUtils.time(servertime, timestamp).
                            // It uses the server's clock rather than the device's, so that the
                            // duration is measured against the server time.
                            updated_date.setText(getResources().getString(R.string.str_for)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") +  TripsUtils.time(servertime, parkingarray.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                            Title.setTextColor(Color.parseColor(lable_color));
                            row_line.setBackgroundColor(Color.parseColor(lable_color));
                            logo_img.setBackgroundResource(R.drawable.trips_header_cirparking);
                            logo_img.setImageResource(R.drawable.trips_header_parking);
                        }
                        else
                        {
                            // The driving state uses the Drivingcolor local of onPostExecute for
                            // the title text and the divider line.
                            lable_color = Drivingcolor;
                            carname_txt.setVisibility(View.VISIBLE);
                            logo_img.setBackgroundResource(R.drawable.trips_header_cirdriving);
                            logo_img.setImageResource(R.drawable.trips_header_drving);
                            row_line.setBackgroundColor(Color.parseColor(lable_color));
                            Title.setTextColor(Color.parseColor(lable_color));
                            Title.setText(getResources().getString(R.string.str_Currently_Driving));
                            carname_txt.setText(settings.getString(AmberUtils.CARNAME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            updated_date.setVisibility(View.GONE);
                            updated_date1.setVisibility(View.VISIBLE);
                            updated_date1.setText(parkingarray.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Header first, then adapter, for the same ListView ordering reason as in the
                // cancel path. After this the scroll listener starts to see items.
                lst_trips.addHeaderView(headerView);
                adap = new Tripsadapter(getActivity(),Fragment_Trips.this,tripslist,ParkingFlag);
                lst_trips.setAdapter(adap);

            } catch (Exception e) {
            }
        }
    }
    /**
     * Formats a duration given as decimal hours. An empty or null value returns a fixed looked-up
     * string. A value that is not a number makes Float.parseFloat throw, and the calling task's
     * catch turns that into a failed load.
     */
    public String calculateDuration(String duration)
    {
        String time = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        if(duration!=null && duration.length()>0)
        {
            float DU=0;
            float data = Float.parseFloat(duration);
            // The whole hours come from truncating, and the minutes from the fractional part: for
            // "2.5", hours is 2 and minutes is (9000 - 7200) / 60 = 30.
            int hours = (int)data;
            float minutes = (3600.0f*data - hours* 3600.0f)/60.0f;
            if(hours >0)
            {
                String Date= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                // Only counts strictly above 24 are split into days, so exactly 24 hours stays in
                // the hours branch. For "50.25", days is 2, hours is 2 and minutes is 15.
                if(hours > 24)
                {
                    int days=hours/24;
                    hours=hours%24;
                    // Exactly one day and any other count use two separate looked-up suffix
                    // strings. The hours branch below makes the same split on hours equal to 1.
                    if(days==1)
                    {
                        time = days+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+ AmberUtils.mins_roundoff(hours)+Date+ AmberUtils.mins_roundoff((int)minutes)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                    }
                    else
                    {
                        time = days+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+ AmberUtils.mins_roundoff(hours)+Date+ AmberUtils.mins_roundoff((int)minutes)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                    }
                }
                else
                {
                    if(hours==1)
                    {
                        time = AmberUtils.mins_roundoff(hours)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+ AmberUtils.mins_roundoff((int)minutes)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                    }
                    else
                    {
                        time = AmberUtils.mins_roundoff(hours)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+ AmberUtils.mins_roundoff((int)minutes)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                    }


                }
            }
            else{
                // Under one hour only the whole minutes remain: "0.75" gives 45 followed by a
                // looked-up unit string.
                DU = minutes;
                time = ""+(int)DU+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
            }

        }else
        {
            time = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        }
        return time;

    }

    /**
     * Parses a date string with a looked-up pattern. On a ParseException it returns null instead
     * of throwing, so callers get null for unreadable text.
     */
    public Date convertStringtoDate(String string){
        SimpleDateFormat sdf=new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        Date convertedDate = null;

        try {
            convertedDate = sdf.parse(string);
        } catch (ParseException e) {
        }
        return convertedDate;
    }
    /**
     * Labels a Date relative to now. Elapsed time is divided into whole 86,400,000 ms (24-hour)
     * spans, not calendar days.
     */
    public String calculateday(Date api){
        SimpleDateFormat sf=new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        String date=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        Date today=new Date();
        long dt1= today.getTime()-api.getTime();
        long day=86400000;
        // Integer division truncates. Thirty hours ago gives 108,000,000 / 86,400,000 = 1 and
        // takes the second label. Ten hours ago gives 0 and takes the first. A Date in the future
        // within 24 hours also gives 0.
        long diff=dt1/day;
        if(diff==0)
        {
            date= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        }
        else if(diff==1)
        {
            date= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        }
        else
        {
            // Two or more whole days back, the date is formatted with the looked-up pattern held
            // in sf.
            date=sf.format(api);
        }
        return date;
    }
    /**
     * Styles a date icon and its text by the time-of-day period TripsUtils.comparedate returns for
     * api. With flag set, the icon gets both a foreground and a circular background. Without it,
     * only the circular drawable is set as the image. A period matching none of the six labels
     * leaves the views unchanged.
     */
    private void comparedate(String api,ImageView imageView,TextView textView,boolean flag)
    {
        String earlymorning= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),morning=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),noon=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),evening=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),night=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),midnight=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        String earlymorningt=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),morningt=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),noont=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),eveningt=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),nightt=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),midnightt=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

        // The six period labels and their six text colours are looked-up strings paired by
        // position, so adding a period needs one new label, one new colour and one new drawable
        // branch in both halves.
        if(flag)
        {
            if(TripsUtils.comparedate(api) == earlymorning)
            {
                imageView.setImageResource(R.drawable.trips_date_earlymorning);
                imageView.setBackgroundResource(R.drawable.trips_date_cirearlymorning);
                textView.setTextColor(Color.parseColor(earlymorningt));
            }
            else if(TripsUtils.comparedate(api) == morning){
                imageView.setImageResource(R.drawable.trips_date_morning);
                imageView.setBackgroundResource(R.drawable.trips_date_cirmorning);
                textView.setTextColor(Color.parseColor(morningt));
            }
            else if(TripsUtils.comparedate(api) == noon ){
                imageView.setImageResource(R.drawable.trips_date_noon);
                imageView.setBackgroundResource(R.drawable.trips_date_cirnoon);
                textView.setTextColor(Color.parseColor(noont));
            }
            else if(TripsUtils.comparedate(api) == evening ){
                imageView.setImageResource(R.drawable.trips_date_evening);
                imageView.setBackgroundResource(R.drawable.trips_date_cirevening);
                textView.setTextColor(Color.parseColor(eveningt));
            }
            else if(TripsUtils.comparedate(api) == night ){
                imageView.setImageResource(R.drawable.trips_date_night);
                imageView.setBackgroundResource(R.drawable.trips_date_cirnight);
                textView.setTextColor(Color.parseColor(nightt));
            }
            else if(TripsUtils.comparedate(api) == midnight ){
                imageView.setImageResource(R.drawable.trips_date_midnight);
                imageView.setBackgroundResource(R.drawable.trips_date_cirmidnight);
                textView.setTextColor(Color.parseColor(midnightt));
            }
        }
        else
        {
            if(TripsUtils.comparedate(api) == earlymorning)
            {
                imageView.setImageResource(R.drawable.trips_date_cirearlymorning);
                textView.setTextColor(Color.parseColor(earlymorningt));
            }
            else if(TripsUtils.comparedate(api) == morning){
                textView.setTextColor(Color.parseColor(morningt));
                imageView.setImageResource(R.drawable.trips_date_cirmorning);
            }
            else if(TripsUtils.comparedate(api) == noon ){
                textView.setTextColor(Color.parseColor(noont));
                imageView.setImageResource(R.drawable.trips_date_cirnoon);
            }
            else if(TripsUtils.comparedate(api) == evening ){
                textView.setTextColor(Color.parseColor(eveningt));
                imageView.setImageResource(R.drawable.trips_date_cirevening);
            }
            else if(TripsUtils.comparedate(api) == night ){
                textView.setTextColor(Color.parseColor(nightt));
                imageView.setImageResource(R.drawable.trips_date_cirnight);
            }
            else if(TripsUtils.comparedate(api) == midnight ){
                textView.setTextColor(Color.parseColor(midnightt));
                imageView.setImageResource(R.drawable.trips_date_cirmidnight);
            }
        }

    }

    /**
     * Colours a row's top connecting line by the period TripsUtils.comparedate returns for api,
     * with one looked-up colour for each of the six matched labels. An unmatched period leaves the
     * background unchanged.
     */
    private void setTopViewColor(String api,View topview)
    {
        if(TripsUtils.comparedate(api) == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")){
            topview.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
        }
        else if(TripsUtils.comparedate(api) == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")){
            topview.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
        }
        else if(TripsUtils.comparedate(api) == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") ){
            topview.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
        }
        else if(TripsUtils.comparedate(api) == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") ){
            topview.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
        }
        else if(TripsUtils.comparedate(api) == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") ){
            topview.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
        }
        else if(TripsUtils.comparedate(api) == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") ){
            topview.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
        }
    }
    // Gradient from the colour of api1's time of day down to the colour of api's
    private void comparedateforview(String api,String api1,View view)
    {
        String earlymorning= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),morning=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),noon=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),evening=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),night=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),midnight=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        // The start colour is chosen from six packed colour ints by api1's period. A period
        // matching none of them gives 0, a fully transparent start.
        int startcolor = ((TripsUtils.comparedate(api1) == earlymorning) ? -11776 :
                ((TripsUtils.comparedate(api1) == morning) ? -27136 :
                        (TripsUtils.comparedate(api1) == noon ? -40960 :
                                (TripsUtils.comparedate(api1) == evening ? -10449183 :
                                        (TripsUtils.comparedate(api1) == night ? -9608008 :
                                                (TripsUtils.comparedate(api1) == midnight ? -13688994 : 0))))));

        // The end colour starts with the same value used for the midnight period, so a midnight
        // match needs no branch of its own. Only a period matching none of the six labels resets
        // it to 0.
        int endcolor = -13688994;
        if(TripsUtils.comparedate(api) == earlymorning)
        {
            endcolor = -11776;
        }
        else if(TripsUtils.comparedate(api) == morning)
        {
            endcolor = -27136;
        }
        else if(TripsUtils.comparedate(api) == noon)
        {
            endcolor = -40960;
        }
        else if(TripsUtils.comparedate(api) == evening)
        {
            endcolor = -10449183;
        }
        else if(TripsUtils.comparedate(api) == night)
        {
            endcolor = -9608008;
        }
        else if(TripsUtils.comparedate(api) != midnight)
        {
            endcolor = 0;
        }

        // A two-stop, top-to-bottom gradient with square corners replaces the view's whole
        // background, including any drawable set before.
        GradientDrawable GradItemview = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {startcolor,endcolor});
        GradItemview.setCornerRadius(0f);
        view.setBackgroundDrawable(GradItemview);
    }
    /**
     * Handles both load-more paging and the timeline restyling of the visible rows. It only reads
     * the shared fields page, count, endValue, tripslist and ParkingFlag, and changes page and
     * async_trips.
     */
    public class FeaturedListScrollClass implements AbsListView.OnScrollListener
    {
        /**
         * A threshold of 1 starts a load when the last visible item is within one item of the end.
         */
        private int myvisibleThreshold=1;
        /**
         * When true, no page is requested. It starts true and is set by
         * GetmoreCouponlist.onPostExecute: true after the last page, false when more pages can
         * follow or a request failed.
         */
        private  boolean myloading=true;
        /**
         * Counts page loads triggered so far. While it is 0, scroll state alone decides myloading.
         * After the first trigger only the load task changes it.
         */
        private int mystopOverLoading=0;
        public FeaturedListScrollClass() {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // Before the first load, an idle list (state 0) blocks loading and a moving list
            // allows it, so a short list resting on screen does not fetch on its own.
            if(mystopOverLoading == 0){
                if(scrollState == 0)
                    myloading = true;
                else
                    myloading = false;
            }
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount){

            if(totalItemCount>0)
            {
                // totalItemCount includes the header. With 16 items, 8 visible and the first
                // visible at 7, 16 - 8 = 8 is not above 7 + 1, so a page is requested.
                if (!myloading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + myvisibleThreshold))
                {
                    mystopOverLoading++;
                    // page is incremented before the check below. A failed GetmoreCouponlist
                    // decrements it again, so the same page is requested on the next try.
                    page++;

                    LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),count+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+endValue);

                    // count and endValue are parsed each time. A further page is fetched only
                    // while count is larger than endValue, which each page response updates.
                    if(Integer.parseInt(count)>Integer.parseInt(endValue))
                    {
                        // The new task replaces async_trips, so onDestroy now cancels this page
                        // load instead of the first load.
                        async_trips = new GetmoreCouponlist(getActivity()).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        myloading = true;
                    }
                }
                // Restyle the visible rows so the timeline joins up between adjacent trips
                if(totalItemCount>0)
                {
                    // With the header at the top, child 1 is the first trip row, and its top line
                    // gets one of two looked-up colours depending on ParkingFlag.
                    if(firstVisibleItem == 0 )
                    {
                        if(ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                        {
                            lst_trips.getChildAt(1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        }
                        else
                        {
                            lst_trips.getChildAt(1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        }
                    }
                    // getChildAt indexes visible children, not adapter positions. Child i shows
                    // adapter position firstVisibleItem + i, which is tripslist index
                    // firstVisibleItem + i - 1 because of the header.
                    for (int i=0; i<visibleItemCount; i++)
                    {
                        if(firstVisibleItem == 0 )
                        {
                            if(ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                            {
                                lst_trips.getChildAt(1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            }
                            else
                            {
                                lst_trips.getChildAt(1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            }
                        }

                        // Only child 1 gets the expanded look, with end date, type, start date and
                        // edit icon. Child 1's trip is tripslist index firstVisibleItem, whether
                        // the header or another trip is at child 0.
                        if(i==1)
                        {
                            TextView Date = (TextView) lst_trips.getChildAt(i).findViewById(R.id.txt_trips_enddate);
                            Date.setVisibility(View.VISIBLE);
                            lst_trips.getChildAt(i).findViewById(R.id.txt_trips_type).setVisibility(View.VISIBLE);
                            lst_trips.getChildAt(i).findViewById(R.id.img_date_end2).setVisibility(View.INVISIBLE);
                            lst_trips.getChildAt(i).findViewById(R.id.img_date_end1).setVisibility(View.VISIBLE);
                            lst_trips.getChildAt(i).findViewById(R.id.img_date_end).setVisibility(View.INVISIBLE);
                            lst_trips.getChildAt(i).findViewById(R.id.view_common).setVisibility(View.VISIBLE);
                            lst_trips.getChildAt(i).findViewById(R.id.llt_enddate).setVisibility(View.VISIBLE);
                            lst_trips.getChildAt(i).findViewById(R.id.llt_endtitle).setVisibility(View.VISIBLE);

                            lst_trips.getChildAt(i).findViewById(R.id.img_editplace_top).setVisibility(View.VISIBLE);

                            String testdate= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

                            // One looked-up value of this field yields an empty-like looked-up
                            // suffix. Any other value is trimmed and prefixed, then appended after
                            // the converted end date.
                            if(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                            {
                                testdate=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                            }
                            else
                            {
                                testdate= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim();
                            }

                            StringBuilder logEndDate = new StringBuilder();
                            logEndDate.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                            logEndDate.append(testdate);
                            logEndDate.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                            logEndDate.append(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))
                                    .toString().trim());
                            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), logEndDate.toString());

                            // The end date text is AmberUtils.convertion_date of the stored value
                            // plus the suffix. comparedate then picks the icon and text colour for
                            // the end time's period.
                            Date.setText(AmberUtils.convertion_date(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString())+ testdate);
                            comparedate(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString(), (ImageView) lst_trips.getChildAt(i).findViewById(R.id.img_date_end1),Date,true);
                            comparedateforview(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString(), tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString(), lst_trips.getChildAt(i).findViewById(R.id.view_common));

                            // A non-empty value here makes child 1 show its start side too, and
                            // collapses child 2's end side so the two rows read as one joined
                            // timeline.
                            if(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().length()>0)
                            {
                                TextView date = (TextView) lst_trips.getChildAt(i).findViewById(R.id.txt_trips_startdate);
                                date.setVisibility(View.VISIBLE);
                                lst_trips.getChildAt(i).findViewById(R.id.img_date_start).setVisibility(View.INVISIBLE);
                                lst_trips.getChildAt(i).findViewById(R.id.img_date_start1).setVisibility(View.VISIBLE);

                                if(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().length()>0)
                                {
                                    lst_trips.getChildAt(i).findViewById(R.id.txt_trips_parked_time).setVisibility(View.VISIBLE);
                                }
                                lst_trips.getChildAt(i).findViewById(R.id.txt_trips_driver_name).setVisibility(View.VISIBLE);

                                lst_trips.getChildAt(i).findViewById(R.id.img_editplace_btm).setVisibility(View.VISIBLE);

                                String testdate1= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

                                if(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                                {
                                    testdate1=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                                }
                                else
                                {
                                    testdate1= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+ tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim();
                                }

                                StringBuilder logStartDate = new StringBuilder();
                                logStartDate.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                                logStartDate.append(testdate1);
                                logStartDate.append(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                                logStartDate.append(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))
                                        .toString().trim());
                                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), logStartDate.toString());

                                date.setText(AmberUtils.convertion_date(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString())+ testdate1);
                                comparedate(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString(), (ImageView) lst_trips.getChildAt(i).findViewById(R.id.img_date_start1),date,false);

                                try
                                {

                                    // Child 2 is child i+1 here. It may not exist when only two
                                    // children are visible, and the catch then skips the rest of
                                    // this block.
                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end2).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end1).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.txt_trips_enddate).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.txt_trips_type).setVisibility(View.GONE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end).setVisibility(View.VISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.txt_trips_parked_time).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.txt_trips_driver_name).setVisibility(View.GONE);

                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_editplace_top).setVisibility(View.INVISIBLE);

                                    lst_trips.getChildAt(i+1).findViewById(R.id.view_top).setVisibility(View.VISIBLE);



                                    //view top line color change //

                                    lst_trips.getChildAt(i+1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                }catch(Exception e){}

                            }
                            else
                            {
                                // With the field empty, child 1 hides its start-side views and
                                // child 2 instead shows the end date of child 1's trip with an
                                // end-side icon.
                                lst_trips.getChildAt(i).findViewById(R.id.txt_trips_startdate).setVisibility(View.GONE);
                                lst_trips.getChildAt(i).findViewById(R.id.img_date_start).setVisibility(View.GONE);
                                lst_trips.getChildAt(i).findViewById(R.id.img_date_start1).setVisibility(View.GONE);
                                if(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().length()>0)
                                {
                                    lst_trips.getChildAt(i).findViewById(R.id.txt_trips_parked_time).setVisibility(View.VISIBLE);
                                }
                                lst_trips.getChildAt(i).findViewById(R.id.txt_trips_driver_name).setVisibility(View.VISIBLE);

                                try
                                {
                                    // Child 2's top line is coloured by the period of a time from
                                    // child 1's trip via setTopViewColor. Its first end icon is
                                    // cleared by setting resource 0.
                                    TextView date = (TextView) lst_trips.getChildAt(i+1).findViewById(R.id.txt_trips_enddate);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end1).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end2).setVisibility(View.VISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.txt_trips_parked_time).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.txt_trips_driver_name).setVisibility(View.GONE);
                                    date.setVisibility(View.VISIBLE);

                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.img_editplace_top).setVisibility(View.VISIBLE);

                                    lst_trips.getChildAt(i+1).findViewById(R.id.view_top).setVisibility(View.VISIBLE);

                                    // setTopViewColor leaves the line unchanged when the period
                                    // matches none of its six labels.
                                    setTopViewColor(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString(), lst_trips.getChildAt(i+1).findViewById(R.id.view_top));

                                    ((ImageView) lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end1)).setImageResource(0);
                                    ((ImageView) lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end1)).setBackgroundResource(0);

                                    String NullendTime=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

                                    if(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                                    {
                                        NullendTime=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                                    }
                                    else
                                    {
                                        NullendTime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim();
                                    }

                                    date.setText(AmberUtils.convertion_date(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString())+ NullendTime);
                                    comparedate(tripslist.get(firstVisibleItem).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString(), (ImageView) lst_trips.getChildAt(i+1).findViewById(R.id.img_date_end2),date,false);
                                }catch(Exception e){}
                            }
                        }
                        else
                        {
                            try{
                                // Child 2's end-side views were already set while child 1 was
                                // handled (as i+1), so they are not collapsed again here. The
                                // start side and common view are still reset for every non-1
                                // child.
                                if(i!=2)
                                {
                                    lst_trips.getChildAt(i).findViewById(R.id.img_date_end2).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i).findViewById(R.id.img_date_end1).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i).findViewById(R.id.txt_trips_enddate).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i).findViewById(R.id.txt_trips_type).setVisibility(View.GONE);
                                    lst_trips.getChildAt(i).findViewById(R.id.img_date_end).setVisibility(View.VISIBLE);

                                    lst_trips.getChildAt(i).findViewById(R.id.img_editplace_top).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i).findViewById(R.id.img_editplace_btm).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i).findViewById(R.id.txt_trips_parked_time).setVisibility(View.INVISIBLE);
                                    lst_trips.getChildAt(i).findViewById(R.id.txt_trips_driver_name).setVisibility(View.GONE);
                                }
                                lst_trips.getChildAt(i).findViewById(R.id.img_date_start1).setVisibility(View.INVISIBLE);
                                lst_trips.getChildAt(i).findViewById(R.id.img_date_start).setVisibility(View.VISIBLE);

                                lst_trips.getChildAt(i).findViewById(R.id.txt_trips_startdate).setVisibility(View.INVISIBLE);

                                lst_trips.getChildAt(i).findViewById(R.id.view_common).setVisibility(View.GONE);
                            }catch(Exception e){}

                            try{
                            // Only child 0 reaches this block. At the top of the list its index is
                            // firstVisibleItem - 1 = -1, which throws, and the catch colours child
                            // 1's top line instead.
                            if(i<1)
                            {
                                // A non-empty field on the row above decides which of two
                                // looked-up colours this row's top line gets.
                                if(tripslist.get(firstVisibleItem+i-1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().length()>0)
                                {
                                    lst_trips.getChildAt(i).findViewById(R.id.view_top).setVisibility(View.VISIBLE);
                                    lst_trips.getChildAt(i).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                }
                                else
                                {
                                    lst_trips.getChildAt(i).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                    lst_trips.getChildAt(i).findViewById(R.id.view_top).setVisibility(View.VISIBLE);
                                }
                            }
                            // For every child other than 1, the next child's top line is shown and
                            // coloured, or made invisible, based on this child's trip. The last
                            // child has no next view, and the catch below handles that.
                            if(i!=1)
                            {
                                if(tripslist.get(firstVisibleItem+i-1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString().trim().length()>0)
                                {
                                    lst_trips.getChildAt(i+1).findViewById(R.id.view_top).setVisibility(View.VISIBLE);
                                    lst_trips.getChildAt(i+1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                    lst_trips.getChildAt(i).findViewById(R.id.img_editplace_btm).setVisibility(View.INVISIBLE);
                                }
                                else
                                {
                                    lst_trips.getChildAt(i+1).findViewById(R.id.view_top).setVisibility(View.INVISIBLE);
                                }
                            }

                            }catch(Exception e)
                            {
                                // Reached when a row index or child lookup fails. At the top of
                                // the list it reapplies the ParkingFlag colour to child 1's top
                                // line so the first row keeps its line colour.
                                if(firstVisibleItem == 0 )
                                {
                                    if(ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                                    {
                                        lst_trips.getChildAt(1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                    }
                                    else
                                    {
                                        lst_trips.getChildAt(1).findViewById(R.id.view_top).setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
    /**
     * Fetches one further page with the same filters and appends it to tripslist. It is started
     * only by FeaturedListScrollClass, and the act argument is not kept.
     */
    private class GetmoreCouponlist extends AsyncTask<String, Void, Boolean>{
        /**
         * Rows are gathered here off the UI thread and are only added to tripslist in
         * onPostExecute. Each task instance runs once, so this list always starts empty.
         */
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

        public GetmoreCouponlist(Activity act) {

        }
        @Override
        protected void onPreExecute() {
            // The bottom loader shows while the page loads and is hidden in onPostExecute whether
            // the load worked or not.
            btm_loader.setVisibility(View.VISIBLE);
        }
        @Override
        protected Boolean doInBackground(String... params) {
            try {

                // size must be above zero, because the last row is read below. The scroll trigger
                // only fires once the adapter has rows, since an empty first load never sets one.
                int size= tripslist.size();

                ArrayList<String> names = new ArrayList<String>();
                ArrayList<String> value = new ArrayList<String>();

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(AccessToken);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(VinNumber);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(UserToken);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                if(filter.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
                {
                    value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }
                else
                {
                    value.add(filter);
                }

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(tripstype);
                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                if(filterstartdate.length()==0)
                {
                    value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }
                else
                {
                    value.add(filterstartdate+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                if(filterendate.length()==0)
                {
                    value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }
                else
                {
                    value.add(filterendate+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                }

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                // page was already incremented by onScroll, so the first load-more sends 2, with
                // LIST_LIMIT (15) as the page size.
                value.add(String.valueOf(page));

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(String.valueOf(LIST_LIMIT));

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                // A field of the current last row is sent with the page request along with
                // laststarttime. Both are cursor-style values for the next page.
                value.add(tripslist.get(size-1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(laststarttime);

                names.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                // Unlike TripsTask this does not trim AmberUtils.TRIPS. It blocks this worker
                // thread until the server answers.
                String data = new PostDataHelper(names, value, getActivity().getApplicationContext()).postData(AmberUtils.TRIPS);

                if (data == null) {
                    return false;
                }
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), data);
                JSONObject jb = new JSONObject(data);
                String responsecode = AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


                if (!responsecode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                    return false;
                }

                JSONArray jarray = AmberUtils.hasArrayForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                // laststarttime and endValue are replaced from this page's response, so the next
                // request and the next count check in onScroll continue from here.
                laststarttime=AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                endValue =AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

                if (jarray != null)
                {
                    HashMap<String, String> ma = new HashMap<String, String>();
                    for(int i=0;i<jarray.length();i++)
                    {
                        JSONObject c = jarray.getJSONObject(i);
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.getDate(AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.getDate(AmberUtils.hasStringForKey(jb, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));

                        JSONArray valuesArray=AmberUtils.hasArrayForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        if(valuesArray.length()>0)
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), valuesArray.get(0).toString());
                        }
                        else
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        }
                        Date api=convertStringtoDate(ma.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        Date api1=convertStringtoDate(ma.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        if(api1.equals(api))
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(api));
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(api1));
                        }
                        else
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(api));
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateday(api1));

                        }

                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), calculateDuration(AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasJsonForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasJsonForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
                        ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(c, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

                        JSONArray entryArray = AmberUtils.hasArrayForKey(c,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        if(entryArray.length()>0)
                        {
                            // The same flattening as in TripsTask: the count key holds the number
                            // of entries, and each entry's four fields get numbered keys starting
                            // at 0.
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")+entryArray.length());
                        for(int k=0; k<entryArray.length(); k++)
                        {
                            JSONObject entry = entryArray.getJSONObject(k);

                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + k, AmberUtils.getDate(timezone,AmberUtils.hasStringForKey(entry, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))));
                        }
                        }
                        else
                        {
                            ma.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        }

                        // Appended to the task's own rows, not tripslist, so the adapter's list is
                        // only changed on the UI thread.
                        rows.add(ma);
                        ma=new HashMap<String, String>();
                    }
                }

                // A short page means the server has nothing more: 15 rows with LIST_LIMIT 15
                // leaves loading allowed, while 9 rows sets noMoreList.
                if(rows.size()<LIST_LIMIT)
                {
                    noMoreList = true;
                }
                else
                {
                    noMoreList =false;
                }
                return true;


            } catch (Exception e) {
            }
            return false;
        }
        @Override
        protected void onPostExecute(Boolean resp) {

            // Hidden first, so the loader goes away on both success and failure.
            btm_loader.setVisibility(View.GONE);
            if(resp)
            {
                // Rows are appended after the existing ones, in server order, before
                // notifyDataSetChanged. The panel is hidden again in case the cancel path left it
                // in any state.
                tripslist.addAll(rows);
                whole.setVisibility(View.GONE);
                adap.notifyDataSetChanged();
                // After the last page myloading stays true, and because mystopOverLoading is
                // already non-zero, scroll state changes can no longer clear it. No further page
                // is requested.
                if(noMoreList)
                {
                    Listscrollclass.myloading=true;
                    adap.notifyDataSetChanged();
                }
                else
                {
                    adap.notifyDataSetChanged();
                    Listscrollclass.myloading=false;
                }

            }
            else
            {
                // a failed page is asked for again on the next scroll
                page--;
                // Clearing myloading lets the scroll listener request again once the user is near
                // the end. page was put back just above, so the same page is asked for.
                Listscrollclass.myloading=false;
            }

        }

    }

    /**
     * Refreshes only the filter fields from preferences. It does not restart TripsTask, so rows
     * already shown keep the old filter until a new request is sent.
     */
    @Override
    public void onResume() {
        super.onResume();

        filter = settings.getString(AmberUtils.TRIPS_FILTER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        filterendate = settings.getString(AmberUtils.TRIPS_FILTER_ENDDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        filterstartdate = settings.getString(AmberUtils.TRIPS_FILTER_STARTDATE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

    }

    /**
     * Writes values returned from child screens back into the matching row map and redraws the
     * list. It only acts on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // RESULT_OK is a static Activity constant, here reached through the activity instance.
        if (resultCode == getActivity().RESULT_OK) {

            String positionKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

            if (requestCode == 200) {
                String logPrefix = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                // The position defaults to 0 when the extra is missing, so the first row is
                // updated in that case.
                int resultMyTripPos = data.getIntExtra(positionKey, 0);
                String logTag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                AmberUtils.Logcats(logTag, logPrefix+resultMyTripPos);

                String resultmyTripName= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                AmberUtils.Logcats(logTag, logPrefix+data.getStringExtra(resultmyTripName));
                // Only one looked-up field of that row is replaced with the returned string.
                // notifyDataSetChanged then redraws the visible rows from tripslist.
                tripslist.get(data.getIntExtra(positionKey,0)).put(resultmyTripName, data.getStringExtra(resultmyTripName));

                adap.notifyDataSetChanged();

            }

            if (requestCode == 100) {
                // A case-insensitive match of one returned string against a looked-up value
                // chooses which of two row keys gets the returned value. Both branches write into
                // the row at the returned position.
                boolean matches = data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                String valueKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
                if(matches)
                {
                    tripslist.get(data.getIntExtra(positionKey,0)).put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), data.getStringExtra(valueKey));
                }
                else
                {
                    tripslist.get(data.getIntExtra(positionKey,0)).put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), data.getStringExtra(valueKey));
                }
                // Redraws after either branch, so the updated row shows at once without reloading
                // from the server.
                adap.notifyDataSetChanged();

            }
        }
    }

}
