/*
 * Lets the user pick a classification for one trip and posts that choice to a server. On creation
 * it reads the stored tokens, starts TripTypeTask to fetch classification names into type_list and
 * binds four fixed options plus a free-text option. Each choice sets the shared field type, builds
 * jsoninput as an object that maps type to a one-element array holding the trip identifier from
 * the launching Intent, then runs SelectTripTask. That task posts the JSON with the tokens and
 * language. On success it relabels Activity_TripsDetail.selct_device_type and finishes, so type
 * and selectedValue must be set before each execute.
 */
package com.tortevik.trips;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Trip_Type extends Activity {

    LinearLayout popup_device_type;

    TextView d_type_personal, d_type_business, d_type_unclassified, d_type_other, d_submit;

    EditText et_type_other;

    View view_divider;

    ListView clasification_trip_type;
    private ProgressHUD mProgressHUD;

    private String AccessToken;
    private String UserToken;
    private String VinNumber;
    SharedPreferences settings;


    /**
     * Handle to the list-loading task, kept only so onDestroy can cancel it.
     */
    private AsyncTask<String, Void, Boolean> trip_type;

    /**
     * Holds just the last name parsed in TripTypeTask's loop; the full set goes into type_list.
     */
    private String classification;

    boolean isBottom = true;

    int refresh = 0;

    /**
     * Rebuilt on every option click and passed to SelectTripTask as its only parameter. If
     * building fails, the previous value (an empty object at first) is what gets sent.
     */
    JSONObject jsoninput = new JSONObject();
    JSONArray jsonTripType = new JSONArray();

    List<String> your_array_list = new ArrayList<String>();

    /**
     * Key of the chosen classification; SelectTripTask reads it on its background thread to decide
     * on extra fields, and again in onPostExecute to pick the label and colour.
     */
    public String type = new String();

    /**
     * Free text from et_type_other or the title of a tapped list row, posted as an extra field
     * only with the matching type key.
     */
    private String selectedValue;


    private ArrayList<HashMap<String, String>> triptypelist = new ArrayList<HashMap<String, String>>();

    /**
     * Filled by TripTypeTask on its background thread; Weather holds this same list object, so the
     * adapter shows whatever it contains.
     */
    ArrayList<String> type_list = new ArrayList<String>();

    /**
     * Only the most recent SelectTripTask is referenced; onDestroy cancels it only while its
     * status is RUNNING.
     */
    private AsyncTask<String, Void, Boolean> update_trip_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trip_device_type);

        // Must run before TripTypeTask executes, because its background thread reads the tokens
        // and settings that initparams assigns.
        initparams();

        trip_type = new TripTypeTask().execute();


        settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);


        popup_device_type = (LinearLayout) findViewById(R.id.llty_popup_device_type);

        d_type_personal = (TextView) findViewById(R.id.d_type_personal);
        d_type_business = (TextView) findViewById(R.id.d_type_business);
        d_type_unclassified = (TextView) findViewById(R.id.d_type_unclassified);
        d_type_other = (TextView) findViewById(R.id.d_type_other);
        d_submit = (TextView) findViewById(R.id.d_submit);

        et_type_other = (EditText) findViewById(R.id.et_type_other);

        view_divider = findViewById(R.id.view_divider);

        clasification_trip_type = (ListView) findViewById(R.id.clasification_trip_type);


        d_type_personal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The key stored here is later compared in SelectTripTask.onPostExecute to choose
                // the personal label and colour.
                type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urz~");
                try {

                    JSONObject js1 = new JSONObject();
                    // The trip identifier comes from an Intent extra; if the extra is absent,
                    // getStringExtra returns null and JSONObject.put with a null value stores no
                    // entry, leaving js1 empty.
                    js1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~r"), getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
                    jsonTripType = new JSONArray().put(js1);

                    LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f{"), jsonTripType.toString());

                    // Resulting shape is {type: [{idKey: tripId}]}, the same shape every option
                    // sends.
                    jsoninput = new JSONObject().put(type, jsonTripType);


                } catch (JSONException e) {
                }


                // Runs even when the try block threw, in which case the previous jsoninput is
                // posted with the new type.
                update_trip_type = new SelectTripTask().execute(jsoninput.toString());

            }

        });

        d_type_business.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same steps as the personal option, with the key that onPostExecute maps to the
                // business colour.
                type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}|");

                try {

                    JSONObject js1 = new JSONObject();
                    js1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~r"), getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
                    jsonTripType = new JSONArray().put(js1);


                    jsoninput = new JSONObject().put(type, jsonTripType);

                } catch (JSONException e) {
                }

                update_trip_type = new SelectTripTask().execute(jsoninput.toString());


            }

        });
        d_type_unclassified.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // For this key onPostExecute shows a separate fixed label text instead of type
                // itself.
                type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtr");

                try {

                    JSONObject js1 = new JSONObject();
                    js1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~r"), getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
                    jsonTripType = new JSONArray().put(js1);


                    jsoninput = new JSONObject().put(type, jsonTripType);

                } catch (JSONException e) {
                }

                update_trip_type = new SelectTripTask().execute(jsoninput.toString());


            }

        });

        d_type_other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Choosing "other" only reveals the text field and submit button; nothing is
                // posted until submit is tapped.
                et_type_other.setVisibility(View.VISIBLE);

                d_submit.setVisibility(View.VISIBLE);

            }

        });


        d_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same key as a tapped list row, so SelectTripTask adds the two extra fields
                // carrying selectedValue.
                type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fz");
                try {

                    List<Object> received_trip_type = new ArrayList<Object>();


                    selectedValue = et_type_other.getText().toString();

                    // An empty entry only shows a toast and posts nothing; text of spaces is not
                    // empty and is sent as typed.
                    if (selectedValue.isEmpty()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_Enter_your_trip_type), Toast.LENGTH_SHORT).show();

                    } else {

                        JSONObject js1 = new JSONObject();
                        js1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~r"), getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
                        received_trip_type.add(js1);

                        // JSONArray built from a one-element List, giving the same array shape as
                        // the other options.
                        JSONArray jsArray = new JSONArray(received_trip_type);

                        jsoninput = new JSONObject().put(type, jsArray);


                        update_trip_type = new SelectTripTask().execute(jsoninput.toString());

                    }


                } catch (JSONException e) {
                }

            }

        });


    }


    /**
     * Function to init params
     */
    private void initparams() {
        settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
        // Each lookup falls back to the same default when the preference key is missing.
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
    }


    /**
     * Fetches the classification names: posts the user token, access token, VIN and language to
     * TRIP_TYPE_LIST, fills type_list from the response's array, then binds the list view on the
     * main thread.
     */
    public class TripTypeTask extends AsyncTask<String, Void, Boolean> {

        String time, address;


        @Override
        protected void onPreExecute() {

            // Not cancelable, so the HUD stays up until onPostExecute or onDestroy dismisses it.
            mProgressHUD = ProgressHUD.show(Activity_Trip_Type.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {

                // Parallel lists; PostDataHelper pairs keys and values by index, so each add must
                // stay matched.
                ArrayList<String> keys = new ArrayList<String>();
                ArrayList<String> values = new ArrayList<String>();

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                values.add(AccessToken);

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
                values.add(VinNumber);

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));


                //Get Data Using the class PostDataHelper
                PostDataHelper jParser = new PostDataHelper(keys, values, getApplicationContext());
                // Blocking network call, allowed here because doInBackground runs off the main
                // thread; a null reply skips all parsing.
                String json = jParser.postData(AmberUtils.TRIP_TYPE_LIST.trim());
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), json);

                if (json != null) {
                    JSONObject jsonObject = new JSONObject(json);
                    String ErrorCode = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
                    // Success is matched case-insensitively here, while SelectTripTask uses exact
                    // equals.
                    if (ErrorCode.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        JSONArray jsonArray = AmberUtils.hasArrayForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut"));
                        if (jsonArray != null) {


                            HashMap<String, String> hashmap = new HashMap<String, String>();
                            triptypelist.clear();

                            type_list.clear();


                            // If getString finds the key missing, it throws, the catch below ends
                            // the loop, and type_list keeps the names read so far.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsobject = jsonArray.getJSONObject(i);
                                classification = jsobject.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zx~"));


                                type_list.add(classification);

                            }


                        }

                    }

                }

            } catch (Exception ex) {
            }
            // Returned even after an exception or null reply, so onPostExecute always builds the
            // list, which may be empty.
            return true;

        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
            if (result) {

                // One Weather wraps type_list; the adapter reads every row from data[0].
                WeatherAdapter adapter = new WeatherAdapter(Activity_Trip_Type.this, R.layout.listview_header_row_triptype,
                        new Weather[]{new Weather(type_list)});


                clasification_trip_type = (ListView) findViewById(R.id.clasification_trip_type);

                // The header reuses the row layout and is added before setAdapter, which older
                // ListView versions require for header views.
                View header = getLayoutInflater().inflate(R.layout.listview_header_row_triptype, null);
                clasification_trip_type.addHeaderView(header);


                clasification_trip_type.setAdapter(adapter);


            }

        }
    }

    /**
     * Holds a reference to the list passed in, not a copy, so later changes to type_list show
     * through it.
     */
    public class Weather {

        public ArrayList<String> title = new ArrayList<String>();

        public Weather(ArrayList<String> title) {
            this.title = title;

        }


    }


    /**
     * Shows one row per string in data[0].title; getItem returns null and getItemId returns 0, so
     * selection works only through each row's click listener.
     */
    public class WeatherAdapter extends BaseAdapter {
        int layoutResourceId;
        Context context;
        Weather data[] = null;

        Weather weather;

        public WeatherAdapter(Context context, int layoutResourceId,
                              Weather[] data) {

            this.layoutResourceId = layoutResourceId;

            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {

            // Reads only the first element; with the single Weather built in onPostExecute this is
            // the size of type_list.
            return data[0].title.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            WeatherHolder holder = null;
            // Inflates and tags a holder only for new rows; recycled rows reuse the holder stored
            // in their tag.
            if (v == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                v = inflater.inflate(layoutResourceId, parent, false);
                holder = new WeatherHolder();
                holder.txtTitle = (TextView) v.findViewById(R.id.tv_row);
                v.setTag(holder);
            } else
                holder = (WeatherHolder) v.getTag();

            holder.txtTitle.setText(data[0].title.get(position));


            // Each bind replaces the listener, capturing the current position so a recycled row
            // posts its current title, not an earlier one.
            holder.txtTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Uses the same key as submit; selectedValue set next supplies the text that
                    // onPostExecute shows.
                    type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fz");

                    try {

                        // Once set here or by submit, selectedValue stays set for the rest of this
                        // screen, but the extra fields below are only posted with this type.
                        selectedValue = data[0].title.get(position);

                        JSONObject js1 = new JSONObject();
                        js1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~r"), getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
                        jsonTripType = new JSONArray().put(js1);


                        jsoninput = new JSONObject().put(type, jsonTripType);


                        update_trip_type = new SelectTripTask().execute(jsoninput.toString());


                    } catch (JSONException e) {
                    }

                }
            });


            return v;

        }

        public class WeatherHolder {
            TextView txtTitle;
            View txtView;


        }
    }


    /**
     * Posts the chosen classification to UPDATE_TRIP_TYPE. keys and values are per-instance
     * fields, which is sound only because a new task is created for each click and an AsyncTask
     * runs once.
     */
    private class SelectTripTask extends AsyncTask<String, Void, Boolean> {
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {

            mProgressHUD = ProgressHUD.show(Activity_Trip_Type.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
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


                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pus"));
                // params[0] is the jsoninput string built by the click handler.
                values.add(params[0]);


                // Adds the two extra fields only for the list-row/submit key and only once
                // selectedValue is set; other keys send just the four common fields plus language.
                if (selectedValue != null && type.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fz"))) {

                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zx|"));
                    values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"));

                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zxs"));
                    values.add(selectedValue);

                }

                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));


                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f{"), params[0].toString());

                PostDataHelper jParser = new PostDataHelper(keys, values, getApplicationContext());
                // Posts the same token, VIN and language fields as TripTypeTask, plus the JSON.
                String json = jParser.postData(AmberUtils.UPDATE_TRIP_TYPE.trim());

                if (json != null) {

                    LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zxr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zy{")
                            + json);

                    JSONObject jsonObject = new JSONObject(json);
                    String ErrorCode = AmberUtils.hasStringForKey(jsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
                    // Only an exact match of the error code counts as success; any other reply
                    // returns false.
                    if (ErrorCode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        return true;
                    } else {
                        return false;
                    }

                }

            } catch (Exception ex) {

                return false;
            }


            // A null reply returns false too, so onPostExecute leaves the screen open with no
            // message.
            return false;

        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Uses the HUD this task stored in onPreExecute; the field is shared with
            // TripTypeTask, so it refers to whichever task showed one last.
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }


            if (result) {

                // Picks label and colour from type: the first two show type itself, the third a
                // fixed text and the last selectedValue.
                if (type == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urz~")) {
                    // selct_device_type is reached through the class name, so the detail screen's
                    // label is updated directly before this screen closes.
                    Activity_TripsDetail.selct_device_type.setText(type);
                    Activity_TripsDetail.selct_device_type.setBackgroundColor(getResources().getColor(R.color.device_type_pesonal));
                } else if (type == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}|")) {
                    Activity_TripsDetail.selct_device_type.setText(type);
                    Activity_TripsDetail.selct_device_type.setBackgroundColor(getResources().getColor(R.color.device_type_business));
                } else if (type == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtr")) {
                    Activity_TripsDetail.selct_device_type.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}s"));
                    Activity_TripsDetail.selct_device_type.setBackgroundColor(getResources().getColor(R.color.device_type_unclasified));
                } else if (type == kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fz")) {
                    Activity_TripsDetail.selct_device_type.setText(selectedValue);
                    Activity_TripsDetail.selct_device_type.setBackgroundColor(getResources().getColor(R.color.device_type_other));
                }
                // Closes only after success; on failure the user stays here and can choose again.
                finish();
            }

        }
    }


    /**
     * Dismisses a still-showing HUD so its window is not left attached, then cancels the tasks;
     * after cancel, AsyncTask calls onCancelled instead of onPostExecute, so no label update or
     * finish runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (trip_type != null) {
            trip_type.cancel(true);
        }
        if (update_trip_type != null) {
            if (update_trip_type.getStatus() == AsyncTask.Status.RUNNING) {
                update_trip_type.cancel(true);

            }

        }
    }


    /**
     * Returns an array one longer than your_array_list, copying that many leading entries from foo
     * and leaving the last slot null. Example: list size 2 and foo {"a","b","c"} gives
     * {"a","b",null}. foo must hold at least that many entries or the copy throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] increaseArray(String[] foo, int a) {
        int len = your_array_list.size();

        String[] b = new String[len + 1];
        for (int i = 0; i < your_array_list.size(); i++) {
            b[i] = foo[i];
        }
        return b;
    }
}
