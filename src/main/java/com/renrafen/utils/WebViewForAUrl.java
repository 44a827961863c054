/*
 * Shows a web page in a JavaScript-enabled CustomWebView whose URL comes from the launching
 * intent, with a progress bar and window title that follow the page load. Without an active
 * network connection nothing is loaded; a dialog is shown instead, and its OK button closes the
 * activity. When the intent carries a particular extra, onCreate first calls getLocation to fill
 * latpoint and longpoint, then calls Campain, which posts those coordinates along with the stored
 * tokens. getLocation registers this activity as a LocationListener, so onDestroy must remove
 * those updates. The view sits in a static field shared by all instances and by the static
 * destroyWebView().
 */
package com.renrafen.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.tortevik.R;
import com.tortevik.LogStub;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.StringDecoder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewForAUrl extends Activity implements LocationListener {
    /**
     * Holds a receiver whose onReceive finishes the WebViewForAUrl instance that created it.
     */
    protected static LogOutReceiver mLoggedOutReceiver;
    /**
     * Width -1 is MATCH_PARENT, height -2 is WRAP_CONTENT and gravity 80 is Gravity.BOTTOM.
     */
    private static final FrameLayout.LayoutParams ZOOM_PARAMS = new FrameLayout.LayoutParams(-1, -2, 80);
    /**
     * Static, so each new instance replaces the view that the static destroyWebView() acts on.
     */
    public static CustomWebView webv;
    /**
     * Stays 0.0 until a location fix is read; Campain sends it as text, so with no fix the server
     * receives "0.0" plus the ltt suffix.
     */
    private double latpoint = 0.0d;
    Typeface aleo_bold;
    private double longpoint = 0.0d;
    ProgressBar Pbar;
    private SharedPreferences settings;
    TextView heading;
    Location location;

    public class LogOutReceiver extends BroadcastReceiver {
        public LogOutReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            WebViewForAUrl.this.finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 2 is Window.FEATURE_PROGRESS, which backs setProgress below; requestFeature must
        // run before setContentView or the window throws.
        getWindow().requestFeature(2);
        setContentView(R.layout.generalwebview1);
        this.heading = (TextView) findViewById(R.id.txt_header);
        this.settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        this.Pbar = (ProgressBar) findViewById(R.id.pB1);
        webv = (CustomWebView) findViewById(R.id.generalwebview);
        webv.getSettings().setJavaScriptEnabled(true);
        // Requires the launching intent to carry an extras bundle, because getExtras() is
        // dereferenced at once.
        String webAddress = getIntent().getExtras().getString(StringDecoder.decode("u|q}"));
        LogStub.logDebug(StringDecoder.decode("}~vx"), StringDecoder.decode("uspz") + webAddress + StringDecoder.decode("}z{"));
        // Falls back to a second extra key when the first one holds no URL.
        if (webAddress == null) {
            webAddress = getIntent().getStringExtra(StringDecoder.decode("}{v}"));
        }
        // With no network, only dialog 0 is shown: no clients are set and no page is loaded.
        if (!isDataConnected()) {
            showDialog(0);
        } else {
            // This is the same extra key that Campain forwards as its splitter value, and it
            // triggers both the location lookup and the post. getLocation runs first, so a last
            // known fix is already in the fields when the post is built.
            if (getIntent().getStringExtra(StringDecoder.decode("usqx")) != null) {
                getLocation();
                try {
                    Campain();
                } catch (JSONException e) {
                }
            }
            setProgressBarVisibility(true);
            webv.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    // The window progress scale runs from 0 to 10000, so page progress 45 becomes
                    // 4500.
                    WebViewForAUrl.this.setProgress(progress * 100);
                    // 8 is View.GONE and 0 is View.VISIBLE. The bar reappears when a new load
                    // starts below 100 and is hidden again once it reaches 100.
                    if (progress < 100 && WebViewForAUrl.this.Pbar.getVisibility() == 8) {
                        WebViewForAUrl.this.Pbar.setVisibility(0);
                    }
                    WebViewForAUrl.this.Pbar.setProgress(progress);
                    if (progress == 100) {
                        WebViewForAUrl.this.Pbar.setVisibility(8);
                    }
                }

                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    WebViewForAUrl.this.setTitle(title);
                }
            });
            webv.setWebViewClient(new WebViewClient() {
                // Always returns true, so the WebView never follows a link by itself. Two prefixes
                // are handed to other activities as intents, two others are reloaded in this view,
                // and every other URL is dropped.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith(StringDecoder.decode("urzz"))) {
                        WebViewForAUrl.this.startActivity(new Intent(StringDecoder.decode("\u007fzq|"), Uri.parse(url)));
                    } else if (url.startsWith(StringDecoder.decode("uzv|"))) {
                        WebViewForAUrl.this.startActivity(new Intent(StringDecoder.decode("uzqu"), Uri.parse(url)));
                    } else if (url.startsWith(StringDecoder.decode("{rp\u007f")) || url.startsWith(StringDecoder.decode("urz{"))) {
                        view.loadUrl(url);
                    }
                    return true;
                }

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }
            });
            FrameLayout root = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            if (webAddress == null) {
                return;
            }
            // A URL containing either marker string is loaded unchanged; any other URL gets the
            // first marker prepended before loading.
            if (webAddress.contains(StringDecoder.decode("}{r\u007fr")) || webAddress.contains(StringDecoder.decode("\u007fss~"))) {
                webv.loadUrl(webAddress);
            } else {
                webv.loadUrl(StringDecoder.decode("}{r\u007fr") + webAddress);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Back steps through the page history while the view can go
        // back; otherwise the default handling runs, which normally finishes the activity.
        if (keyCode != 4 || !webv.canGoBack() || webv == null || !webv.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        webv.goBack();
        return true;
    }

    public void onStart() {
        super.onStart();
        // Repeats the connectivity check each time the activity becomes visible. showDialog builds
        // dialog 0 once through onCreateDialog and reuses it afterwards.
        if (!isDataConnected()) {
            showDialog(0);
        }
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Only id 0 is handled, and its OK button finishes the activity; any other id yields no
     * dialog.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.settitle);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage(R.string.setmessage);
                builder.setPositiveButton(getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        WebViewForAUrl.this.finish();
                    }
                });
                return builder.create();
            default:
                return null;
        }
    }

    public void onPause() {
        super.onPause();
        // Clears the cache, including disk files, and the history on every pause. After the user
        // returns, canGoBack is false, so Back closes the activity instead of going to the
        // previous page.
        if (webv != null) {
            webv.clearCache(true);
            webv.clearHistory();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (webv != null) {
            try {
                ((WebView) findViewById(R.id.generalwebview)).destroy();
            } catch (Exception e) {
            }
        }
        // Stops the updates that getLocation registered with this activity as the listener, so no
        // callbacks arrive after destruction.
        LocationManager locationManager = (LocationManager) getSystemService(StringDecoder.decode("t\u007f{"));
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        this.heading = null;
        System.gc();
    }

    public boolean isDataConnected() {
        // Returns false when there is no active network (null info), and otherwise whether that
        // network is connected.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(StringDecoder.decode("}|sz"))).getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * Later fixes only update these fields. Campain is called once, from onCreate, so the values
     * it posted do not change.
     */
    public void onLocationChanged(Location location) {
        this.latpoint = location.getLatitude();
        this.longpoint = location.getLongitude();
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    protected void onResume() {
        super.onResume();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The static field may already point at a newer instance's view; destroying only when it
        // matches this layout's view leaves the other activity's view alone.
        if (webv == findViewById(R.id.generalwebview)) {
            destroyWebView();
        }
    }

    /**
     * Acts on whatever view was assigned last, so it needs webv to be set.
     */
    public static void destroyWebView() {
        webv.destroy();
    }

    /**
     * Loads a font from the assets and applies it to the header, so heading must already be bound
     * in onCreate.
     */
    private void typeface() {
        this.aleo_bold = Typeface.createFromAsset(getApplicationContext().getAssets(), StringDecoder.decode("}zqt}"));
        this.heading.setTypeface(this.aleo_bold);
    }

    // Posts the user's tokens, the intent's campaign extras and the current position
    private void Campain() throws JSONException {
        String splitter = StringDecoder.decode("usqx");
        String programid = StringDecoder.decode("usqy");
        String ltt = StringDecoder.decode("}z{");
        try {
            // The two lists are parallel, and the name at index i pairs with the value at index i.
            // The ltt string is both the default for missing preferences and the suffix that turns
            // the doubles into text.
            ArrayList<String> params = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            params.add(StringDecoder.decode("u|s\u007f"));
            values.add(this.settings.getString(AmberUtils.USERTOKEN, ltt));
            params.add(StringDecoder.decode("u|sx"));
            values.add(this.settings.getString(AmberUtils.AMBERAUTHTOKEN, ltt));
            params.add(StringDecoder.decode("u|sy"));
            values.add(this.settings.getString(AmberUtils.PushToken, ltt));
            params.add(splitter);
            values.add(getIntent().getStringExtra(splitter));
            params.add(programid);
            values.add(getIntent().getStringExtra(programid));
            params.add(StringDecoder.decode("}{sx{"));
            values.add(this.latpoint + ltt);
            params.add(StringDecoder.decode("}{sxz"));
            values.add(this.longpoint + ltt);
            new PostDataHelperWithAsyncHttpClient().post(params, values, getApplicationContext(), AmberUtils.CAMPAIGN, new AsyncHttpResponseHandler() {
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    // Decodes the body bytes with the platform default charset. The parsed JSON is
                    // only read here, and parse errors and request failures are ignored.
                    String res = new String(arg2);
                    AmberUtils.Logcats(StringDecoder.decode("u|ux"), StringDecoder.decode("u|u\u007f") + res);
                    try {
                        new JSONObject(res).getString(StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"));
                    } catch (JSONException e) {
                    }
                }

                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                }
            });
        } catch (Exception e2) {
        }
    }

    void getLocation() {
        String notifUpdates = StringDecoder.decode("}{r\u007f}");
        String loc_GPS = StringDecoder.decode("\u007f{w~");
        String loc_Network = StringDecoder.decode("urw{");
        String tag = StringDecoder.decode("{|t~");
        try {
            LocationManager locationManager = (LocationManager) getSystemService(StringDecoder.decode("t\u007f{"));
            // Neither provider enabled leads to showSettingsAlert instead of a lookup.
            boolean isNetworkEnabled = locationManager.isProviderEnabled(loc_Network);
            boolean isGPSEnabled = locationManager.isProviderEnabled(loc_GPS);
            AmberUtils.Logcats(tag, notifUpdates);
            if (isNetworkEnabled || isGPSEnabled) {
                if (isGPSEnabled) {
                    // Without either permission the method returns at once, so the network
                    // provider is not tried either.
                    if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("y{wt")) == 0 || ActivityCompat.checkSelfPermission(this, StringDecoder.decode("y{wu")) == 0) {
                        // Requests fixes at most every 60000 ms (one minute) and after 10 m of
                        // movement, delivered to onLocationChanged. The last known fix is read
                        // immediately so the coordinates are usable before any callback.
                        locationManager.requestLocationUpdates(StringDecoder.decode("\u007f{w~"), 60000, 10.0f, this);
                        AmberUtils.Logcats(tag, tag);
                        if (locationManager != null) {
                            this.location = locationManager.getLastKnownLocation(StringDecoder.decode("\u007f{w~"));
                            if (this.location != null) {
                                this.latpoint = this.location.getLatitude();
                                this.longpoint = this.location.getLongitude();
                            }
                        }
                    } else {
                        return;
                    }
                }
                // The network provider is used only when GPS is disabled or produced no last known
                // fix. For example, with GPS on but no cached fix, the network provider's last fix
                // fills the coordinates.
                if (isNetworkEnabled && this.location == null) {
                    locationManager.requestLocationUpdates(StringDecoder.decode("urw{"), 60000, 10.0f, this);
                    AmberUtils.Logcats(tag, StringDecoder.decode("}{r\u007f|"));
                    if (locationManager != null) {
                        this.location = locationManager.getLastKnownLocation(StringDecoder.decode("urw{"));
                        if (this.location != null) {
                            this.latpoint = this.location.getLatitude();
                            this.longpoint = this.location.getLongitude();
                        }
                    }
                }
                AmberUtils.Logcats(tag, notifUpdates + this.latpoint + StringDecoder.decode("}z{") + this.longpoint);
                return;
            }
            showSettingsAlert();
        } catch (Exception e) {
            // Any exception, including a failed permission check at request time, also leads to
            // the settings prompt.
            showSettingsAlert();
            AmberUtils.Logcats(tag, StringDecoder.decode("}{r\u007fs"));
        }
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(StringDecoder.decode("}{rx~"));
        alertDialog.setMessage(StringDecoder.decode("}{rx}"));
        alertDialog.setPositiveButton(getResources().getString(R.string.str_menu_settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The positive button opens the activity for the decoded action, and Cancel only
                // dismisses the dialog.
                WebViewForAUrl.this.startActivity(new Intent(StringDecoder.decode("urq|")));
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();

    }
}
