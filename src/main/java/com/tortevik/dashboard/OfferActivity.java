/*
 * Loads the user's offers from the server and lists them. onCreate reads the token from shared
 * preferences and starts OfferTask. The task shows a non-cancelable progress HUD, posts the token
 * and stored language in the background, and parses the JSON reply into offerarray. Back on the UI
 * thread it dismisses the HUD and binds an OfferAdapter when the call succeeded. onDestroy cancels
 * a still-running task and dismisses the HUD, which the task and the activity share through
 * mProgressHUD.
 */
package com.tortevik.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferActivity extends Activity {
    private String UserToken;
    private AsyncTask<String, Void, Boolean> async_offer;
    private SharedPreferences settings;
    private ProgressHUD mProgressHUD;
    ListView list_offer;

    /**
     * Filled on the background thread and read in onPostExecute; AsyncTask runs these in order, so
     * the adapter sees the finished list.
     */
    private ArrayList<HashMap<String, String>> offerarray = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        // initialize all views
        list_offer = (ListView) findViewById(R.id.list_offer);
        settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // async task for offer
        async_offer = new OfferTask(getApplicationContext(), UserToken);
        // The decoded argument reaches doInBackground as param but is not read there.
        async_offer.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a RUNNING task is cancelled. After cancel(true), onPostExecute does not run, so the
        // HUD is dismissed here instead.
        if (async_offer != null && async_offer.getStatus() == AsyncTask.Status.RUNNING) {
            async_offer.cancel(true);
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
        }
    }

    public class OfferTask extends AsyncTask<String, Void, Boolean> {
        Context context;
        String userToken;

        /**
         * Keeps only the token; settings and resources come from the enclosing activity.
         */
        public OfferTask(Context context, String userToken) {
            this.userToken = userToken;
        }

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(OfferActivity.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            // Not cancelable, so the user can't dismiss it; it stays up until onPostExecute or
            // onDestroy.
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... param) {

            try {

                // Parallel lists: the i-th key pairs with the i-th value, so keys and values must
                // be added in step.
                ArrayList<String> key = new ArrayList<String>();
                ArrayList<String> values = new ArrayList<String>();

                key.add(kagkrrk0k7io6h4bai78sgbv8t
                        .matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(userToken);
                key.add(kagkrrk0k7io6h4bai78sgbv8t
                        .matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                PostDataHelper postDatahelper = new PostDataHelper(key, values, getApplicationContext());
                // Posts the two pairs to the trimmed OFFER address.
                String response = postDatahelper.postData(AmberUtils.OFFER.trim());
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
                                .matp7ou2sv57d8bri1nhpvdmls("\u007fst"),
                        response);
                if (response != null) {
                    JSONObject jsonparent = new JSONObject(response);
                    String STATUS = AmberUtils.hasStringForKey(jsonparent, kagkrrk0k7io6h4bai78sgbv8t
                            .matp7ou2sv57d8bri1nhpvdmls("~|q{"));
                    // Counts as success only when the status field matches the decoded string,
                    // ignoring case; any other status falls through to return false.
                    if (STATUS.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t
                            .matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        // list of offers
                        JSONArray rewards = AmberUtils.hasArrayForKey(
                                jsonparent,
                                kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("urq{"));

                        // If the array is missing, the method still returns true and offerarray
                        // keeps what it held before, because it is cleared only inside this check.
                        if (rewards != null) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            offerarray.clear();
                            for (int i = 0; i < rewards.length(); i++) {

                                // Each reward copies six fields under the same decoded keys it
                                // reads them from, and OfferAdapter later looks them up by those
                                // keys.
                                map.put(kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"),
                                        AmberUtils.hasStringForKey(rewards.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("u|t\u007f")));
                                map.put(kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("usqz"),
                                        AmberUtils.hasStringForKey(rewards.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("usqz")));
                                map.put(kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("urqz"),
                                        AmberUtils.hasStringForKey(rewards.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("urqz")));
                                map.put(kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("urqy"),
                                        AmberUtils.hasStringForKey(rewards.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("urqy")));
                                map.put(kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("usqx"),
                                        AmberUtils.hasStringForKey(rewards.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("usqx")));
                                map.put(kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("usqy"),
                                        AmberUtils.hasStringForKey(rewards.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t
                                                .matp7ou2sv57d8bri1nhpvdmls("usqy")));
                                offerarray.add(map);
                                // A fresh map per element; reusing one would make every row point
                                // to the same last entry.
                                map = new HashMap<String, String>();
                            }
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception, whether from the network call or from JSON parsing, returns false
                // and leaves the list unbound.
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }
                // On false the HUD still closes, but no adapter is set, so the list stays empty.
                if (result) {
                    OfferAdapter adapter = new OfferAdapter(OfferActivity.this,
                            offerarray);
                    list_offer.setAdapter(adapter);
                }
            } catch (Exception e) {

            }
        }

    }
}
