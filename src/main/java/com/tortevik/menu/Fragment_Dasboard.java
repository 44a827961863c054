/*
 * Shows a vehicle driving summary (distance, time, fuel, top speed and three event counts) with
 * Today, Week and Month tabs that read entries 0, 1 and 2 of amberlist. onCreateView binds the
 * views, reads tokens and the VIN from shared preferences and sets up image loading. It then
 * either shows a no-connection dialog or highlights Today and starts DashboardTask, which posts
 * the token, VIN and language to the dashboard endpoint. The refresh icon calls Ftn_Location,
 * whose response fills lat, log and Address; the map image and its click handler read those
 * fields. onDestroy cancels the task if it is still running.
 */
package com.tortevik.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.tortevik.DetailDashboard_Activity;
import com.tortevik.R;
import com.tortevik.dashboard.FullMapActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds view references, the fetched rows and the last known position as fields, so the click
 * listeners and the background task all work on the same state.
 */
public class Fragment_Dasboard extends Fragment {
    private TextView txt_tab_today, txt_tab_week, txt_tab_month, txt_distance, txt_time, txt_fuel, txt_topspeed;
    private TextView txt_sub_sudden, txt_sub_hard, txt_sub_speed, txt_address;
    private LinearLayout llt_dashboard;
    private RelativeLayout rlt_highlights;
    /**
     * Shared between DashboardTask, which clears it on a worker thread, and the tab listeners on
     * the UI thread. Once it is non-empty, the Week and Month tabs need at least three entries,
     * because they read indexes 1 and 2 after checking only size() > 0.
     */
    private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
    /**
     * Kept so that onDestroy can cancel the request while it is still running.
     */
    private AsyncTask<String, Void, Boolean> async_dashboard;
    /**
     * lat, log and Address are written only by the location response in Ftn_Location. Until that
     * arrives they are null, and both the map URL and the FullMapActivity extras read them as they
     * stand.
     */
    private String AccessToken, VinNumber, lat, log, Address, UserToken;
    private SharedPreferences settings;
    private ViewPager pager;
    private ImageView img_map, img_refresh;

    /**
     * Process-wide ImageLoader singleton, shared with every other user of the library in the app.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the root layout's XML layout params are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_dashboard,
                null);
        // Must run before anything below, because reset(), the listeners and the task all
        // dereference the fields it assigns.
        initparams(rootView);
        // Mode 0 is Context.MODE_PRIVATE.
        settings = getActivity().getSharedPreferences(
                AmberUtils.PreferenceName, 0);
        // All three lookups pass the same default, so a missing preference key falls back to that
        // one value.
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        // Cached in memory and on disk. A corner radius of 0 leaves the map bitmap unrounded, and
        // IN_SAMPLE_POWER_OF_2 decodes it downsampled by powers of two to save memory.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        // When offline, no request is sent, so amberlist stays empty and tab clicks only move the
        // highlight.
        if (!AmberUtils.isDataConnected(getActivity())) {
            // Its OK button finishes the host activity.
            onCreateDialog(0).show();
        } else {
            // Clear all tabs, then mark Today, which is the tab whose data onPostExecute fills
            // first.
            reset();
            txt_tab_today.setBackgroundResource(R.drawable.btn_dashboard_select);
            txt_tab_today.setTextColor(getResources().getColor(R.color.dashboard_tabtext_select));
            // Uses the application context so the task keeps no reference to the activity.
            // doInBackground ignores the string argument.
            async_dashboard = new DashboardTask(getActivity().getApplicationContext()).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        }
        // Tapping the summary card opens the detailed dashboard screen.
        llt_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DetailDashboard_Activity.class));
            }
        });
        // Today shows row 0. Distance, time, fuel and top speed go through zeroForEmptyValue. The
        // three event counts are set raw, so a missing key gives null, which TextView shows as
        // empty text.
        txt_tab_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                txt_tab_today.setBackgroundResource(R.drawable.btn_dashboard_select);
                txt_tab_today.setTextColor(getResources().getColor(R.color.dashboard_tabtext_select));
                if (amberlist.size() > 0) {
                    txt_distance.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
                    txt_time.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~"))));
                    txt_fuel.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));
                    txt_topspeed.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
                    txt_sub_sudden.setText((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")));
                    txt_sub_hard.setText((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")));
                    txt_sub_speed.setText((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")));
                }
            }
        });
        // Re-fetches the vehicle location. Only the address text updates at once; the map image is
        // not reloaded here.
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ftn_Location(getActivity());
            }
        });
        // Same as Today but reads row 1.
        txt_tab_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                txt_tab_week.setBackgroundResource(R.drawable.btn_dashboard_select);
                txt_tab_week.setTextColor(getResources().getColor(R.color.dashboard_tabtext_select));
                if (amberlist.size() > 0) {
                    txt_distance.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
                    txt_time.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~"))));
                    txt_fuel.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));
                    txt_topspeed.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
                    txt_sub_sudden.setText((String) amberlist.get(1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")));
                    txt_sub_hard.setText((String) amberlist.get(1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")));
                    txt_sub_speed.setText((String) amberlist.get(1).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")));
                }
            }
        });
        // Same as Today but reads row 2.
        txt_tab_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                txt_tab_month.setBackgroundResource(R.drawable.btn_dashboard_select);
                txt_tab_month.setTextColor(getResources().getColor(R.color.dashboard_tabtext_select));
                if (amberlist.size() > 0) {
                    txt_distance.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(2).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
                    txt_time.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(2).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~"))));
                    txt_fuel.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(2).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));
                    txt_topspeed.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(2).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
                    txt_sub_sudden.setText((String) amberlist.get(2).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")));
                    txt_sub_hard.setText((String) amberlist.get(2).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")));
                    txt_sub_speed.setText((String) amberlist.get(2).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")));
                }
            }
        });
        return rootView;
    }

    /**
     * Looks up every view by id from the inflated root. Each cast assumes the widget type declared
     * in fragment_dashboard.
     */
    private void initparams(View rootView) {
        txt_tab_today = (TextView) rootView.findViewById(R.id.txt_tab_today);
        txt_tab_week = (TextView) rootView.findViewById(R.id.txt_tab_week);
        txt_tab_month = (TextView) rootView.findViewById(R.id.txt_tab_month);
        txt_distance = (TextView) rootView.findViewById(R.id.txt_distance);
        txt_time = (TextView) rootView.findViewById(R.id.txt_time);
        txt_fuel = (TextView) rootView.findViewById(R.id.txt_fuel);
        txt_topspeed = (TextView) rootView.findViewById(R.id.txt_topspeed);
        txt_sub_sudden = (TextView) rootView.findViewById(R.id.txt_sub_sudden);
        txt_sub_hard = (TextView) rootView.findViewById(R.id.txt_sub_hard);
        txt_sub_speed = (TextView) rootView.findViewById(R.id.txt_sub_speed);
        img_map = (ImageView) rootView.findViewById(R.id.img_map);
        img_refresh = (ImageView) rootView.findViewById(R.id.img_refresh);
        txt_address = (TextView) rootView.findViewById(R.id.txt_address);
        llt_dashboard = (LinearLayout) rootView.findViewById(R.id.llt_dashboard);
        rlt_highlights = (RelativeLayout) rootView.findViewById(R.id.rlt_highlights);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
    }

    /**
     * Inner (non-static) class, so it reads the fragment's AccessToken, VinNumber, settings and
     * views directly.
     */
    public class DashboardTask extends AsyncTask<String, Void, Boolean> {
        Context c;

        /**
         * Receives the application context from onCreateView. That context is used both for
         * posting and for starting FullMapActivity.
         */
        public DashboardTask(Context c) {
            this.c = c;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Empties old rows before the new request, so a tab clicked during the request finds
            // an empty list and changes only its highlight.
            amberlist.clear();
            // key and value are parallel lists paired by position: token with the first key, VIN
            // with the second, language with the third.
            ArrayList<String> key = new ArrayList<String>();
            ArrayList<String> value = new ArrayList<String>();
            key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
            value.add(AccessToken);
            key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
            value.add(VinNumber);
            key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
            // Reads the stored language, with the same fallback default used in onCreateView.
            value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
            // trim() strips surrounding whitespace from the endpoint constant before posting.
            new PostDataHelper(key, value, c).postData(AmberUtils.DASHBOARD.trim());
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Any exception while filling the views is swallowed, which can leave some fields
            // updated and others unchanged.
            try {
                // Runs on the UI thread. The views are filled only when doInBackground returned
                // true.
                if (result) {
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), amberlist.toString());
                    if (amberlist.size() > 0) {
                        // Concatenates a prefix, lat, a separator, log and a suffix. Java renders
                        // a null field as the text null, so this string contains null until a
                        // location response has arrived.
                        String MAP_URL = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qx}") + lat + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{") +
                                log + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qx|");
                        txt_distance.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
                        txt_time.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~"))));
                        txt_fuel.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));
                        txt_topspeed.setText(AmberUtils.zeroForEmptyValue((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
                        txt_sub_sudden.setText((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")));
                        txt_sub_hard.setText((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")));
                        txt_sub_speed.setText((String) amberlist.get(0).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")));
                        imageLoader.displayImage(MAP_URL, img_map, options);
                        // The listener copies lat and log when tapped, not when it is attached, so
                        // a later refresh changes the coordinates it sends.
                        img_map.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(c, FullMapActivity.class);
                                String getlati = lat;
                                intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fy"), getlati);
                                intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~tt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz~"));
                                intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzvy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vz}"));
                                String getlong = log;
                                intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fx"), getlong);
                                // Required because c is the application context, not an Activity.
                                // Starting an activity from a non-Activity context without this
                                // flag throws AndroidRuntimeException.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                c.startActivity(intent);
                            }
                        });
                    }
                    String postADDRESS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qxs");
                    String preADDRESS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qxr");
                    String midADDRESS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy{");
                    String endADDRESS = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qyz");
                    // Shows whatever Address holds, which is null until Ftn_Location succeeds.
                    txt_address.setText(Address);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only while the task is still running. cancel(true) interrupts the worker thread,
        // and AsyncTask then calls onCancelled instead of onPostExecute.
        if (async_dashboard != null
                && async_dashboard.getStatus() == AsyncTask.Status.RUNNING) {
            async_dashboard.cancel(true);
        }

    }

    /**
     * Only id 0 builds a dialog; any other id returns null, so calling show() on the result needs
     * id 0.
     */
    private Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.settitle);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(R.string.setmessage);
                String neutral = getResources().getString(R.string.str_OK);
                builder.setPositiveButton(neutral, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Finishing the host activity is the only way out of this dialog, since
                        // the app cannot load data without a connection.
                        getActivity().finish();
                    }
                });
                dialog = builder.create();
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    /**
     * Resets all three tabs to the unselected background and text colour. Each caller then marks
     * one tab, so exactly one tab stays highlighted.
     */
    private void reset() {
        txt_tab_today.setBackgroundResource(R.drawable.btn_dashboard_unselect);
        txt_tab_week.setBackgroundResource(R.drawable.btn_dashboard_unselect);
        txt_tab_month.setBackgroundResource(R.drawable.btn_dashboard_unselect);
        txt_tab_today.setTextColor(getResources().getColor(R.color.dashboard_tabtext_unselect));
        txt_tab_week.setTextColor(getResources().getColor(R.color.dashboard_tabtext_unselect));
        txt_tab_month.setTextColor(getResources().getColor(R.color.dashboard_tabtext_unselect));
    }

    /**
     * Posts empty key and value lists to the location endpoint through an async HTTP client and
     * returns at once. The handler later updates lat, log, Address and the address text.
     */
    private void Ftn_Location(final Context c) {
        try {
            ArrayList<String> key = new ArrayList<>();
            ArrayList<String> value = new ArrayList<>();
            PostDataHelperWithAsyncHttpClient all = new PostDataHelperWithAsyncHttpClient();
            // Uses the application context so the request holds no activity reference.
            all.post(key, value, c.getApplicationContext(),
                    AmberUtils.LOCATION,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int arg0, Header[] arg1, byte[] response) {
                            // Decodes the body with the platform default charset.
                            String VEHICLE_DATA = new String(response);
                            try {
                                JSONObject jsonObject = new JSONObject(VEHICLE_DATA);
                                // getJSONObject and getString throw JSONException on a missing or
                                // mistyped key. The assignments below run in order, so if only the
                                // longitude key fails, lat is already updated while log and
                                // Address keep their old values.
                                JSONObject jsonObject1 = jsonObject.getJSONObject(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}|"));
                                if (jsonObject1 != null) {
                                    lat = jsonObject1.getString(
                                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
                                    log = jsonObject1.getString(
                                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
                                    Address = jsonObject1.getString
                                            (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f~"));
                                    // The handler delivers callbacks on the looper thread that
                                    // created it, here the UI thread of the click, so touching the
                                    // view is allowed.
                                    txt_address.setText(Address);
                                }
                            } catch (JSONException ignored) {
                            }
                        }

                        // A failed request leaves lat, log and Address unchanged and shows no
                        // message.
                        @Override
                        public void onFailure(int arg0, Header[] arg1,
                                              byte[] arg2,
                                              Throwable arg3) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

}
