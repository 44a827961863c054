/*
 * Decides where to send the user when the screen opens, using a link stored in shared preferences.
 * When AmberUtils.isDataConnected reports true, it sets up the WebView and then hands off to
 * DashBoardActivity plus an external intent built from that link. Links containing either of two
 * marker substrings first trigger a location lookup. With a nonzero current latitude and a stored
 * map latitude, it builds a URI from the current and stored coordinates; otherwise it passes the
 * link through. getLocation fills latpoint and longpoint from the last known fix and registers
 * this activity for updates, which onLocationChanged writes into the same fields and onDestroy
 * unregisters.
 */
package com.tortevik.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import com.tortevik.DashBoardActivity;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

@SuppressWarnings("deprecation")
public class NavigationMap extends Activity implements LocationListener {
    /**
     * Starts as a decoded fixed string; onCreate overwrites it with the stored link and uses that
     * same string as the fallback.
     */
    String navURL = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
    private SharedPreferences settings;
    ProgressBar Pbar;
    WebView webv;
    /**
     * Current coordinates. 0.0 doubles as "no fix yet", and onCreate treats a latitude of exactly
     * 0.0 as missing.
     */
    private double latpoint = 0.0, longpoint = 0.0;
    /**
     * Last known fix read in getLocation; the network branch there only runs while this is still
     * null.
     */
    Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_navigation);
        webv = (WebView) findViewById(R.id.generalwebview);
        Pbar = (ProgressBar) findViewById(R.id.pB1);
        settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
        // Falls back to the same decoded string as the field initialiser when no link is stored.
        navURL = settings.getString(AmberUtils.NAVILINK, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // Without a connection nothing below runs: no WebView setup, no location request and no
        // hand-off, so only the inflated layout is shown.
        if (AmberUtils.isDataConnected(getApplicationContext())) {
            setProgressBarVisibility(true);
            webv.setWebChromeClient(new WebChromeClient() {
                public void onGeolocationPermissionsShowPrompt(String origin,
                                                               GeolocationPermissions.Callback callback) {
                    // Grants geolocation to every origin without asking the user; the false
                    // argument means the grant is not retained for later requests.
                    callback.invoke(origin, true, false);
                }

                public void onProgressChanged(WebView view, int progress) {
                    try {
                        // Window progress runs 0..10000 while WebView reports 0..100, hence the
                        // factor: progress 42 becomes 4200.
                        setProgress(progress * 100);
                        // Re-shows the bar when a new load starts after an earlier load hid it at
                        // 100.
                        if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE) {
                            Pbar.setVisibility(ProgressBar.VISIBLE);
                        }
                        Pbar.setProgress(progress);
                        if (progress == 100) {
                            Pbar.setVisibility(ProgressBar.GONE);
                        }
                    } catch (Exception e) {
                    }
                }

                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    try {
                        // The page title becomes the activity title; any failure here is ignored.
                        setTitle(title);
                    } catch (Exception e) {
                    }
                }
            });
            webv.setWebViewClient(new WebViewClient() {
                // Always returns true, so the WebView never follows a link on its own. The first
                // two prefixes go out as intents with their decoded actions, the last two are
                // reloaded in this view, and a URL matching no prefix is dropped.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzz"))) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"), uri);
                        startActivity(intent);
                    } else if (url.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uzv|"))) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uzqu"), uri);
                        startActivity(intent);
                    } else if (url.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rp\u007f"))
                            || url.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urz{"))) {
                        // Loading explicitly is what keeps these URLs inside the view, since
                        // returning true cancels the default navigation.
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                }

            });
            webv.getSettings().setJavaScriptEnabled(true);
            FrameLayout mContentView = (FrameLayout) getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            // Overview mode together with a wide viewport fits pages to the screen width.
            webv.getSettings().setLoadWithOverviewMode(true);
            webv.getSettings().setBuiltInZoomControls(false);
            webv.getSettings().setUseWideViewPort(true);

            if (navURL != null) {
                // Only links containing one of the two decoded substrings take the location-aware
                // path; every other link goes to the prefixed branch at the end.
                if (navURL.contains(kagkrrk0k7io6h4bai78sgbv8t
                        .matp7ou2sv57d8bri1nhpvdmls("}{r\u007fr"))
                        || navURL
                        .contains(kagkrrk0k7io6h4bai78sgbv8t
                                .matp7ou2sv57d8bri1nhpvdmls("\u007fss~"))) {
                    // Fills latpoint and longpoint synchronously from a last known fix only. Fixes
                    // delivered later to onLocationChanged arrive after the check below has
                    // already run.
                    getLocation();
                    // Needs both a nonzero current latitude and a stored map latitude that differs
                    // from the default string; longitude is not checked. Example: latpoint 0.0
                    // with any stored value falls to the else branch and opens navURL unchanged.
                    if ((latpoint != 0.0
                            && !settings.getString(AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t
                            .matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t
                            .matp7ou2sv57d8bri1nhpvdmls("}z{")))) {
                        String str_lattitute = settings.getString(
                                AmberUtils.MAP_LATITUTE, kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}z{"));
                        String str_longitute = settings.getString(
                                AmberUtils.MAP_LONGITUTE, kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}z{"));
                        // str_loc and str_loc1 are built only for the log lines that follow.
                        String str_loc = str_lattitute
                                + kagkrrk0k7io6h4bai78sgbv8t
                                .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                + str_longitute;
                        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
                                .matp7ou2sv57d8bri1nhpvdmls("}{rx{"), str_loc);
                        String str_loc1 = latpoint
                                + kagkrrk0k7io6h4bai78sgbv8t
                                .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                + longpoint;
                        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
                                .matp7ou2sv57d8bri1nhpvdmls("}{rxz"), str_loc1);
                        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rxz"),
                                kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rxy")
                                        + str_lattitute
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                        + str_longitute
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rxx")
                                        + latpoint
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                        + longpoint);
                        // The dashboard is started first and the external intent second, so the
                        // intent's target is launched last.
                        startActivity(new Intent(
                                getApplicationContext(),
                                DashBoardActivity.class));
                        // URI order is current latitude and longitude, then stored latitude and
                        // longitude, with decoded separators between. Example: current 1.5,2.5 and
                        // stored 3,4 give prefix, 1.5, separator, 2.5, infix, 3, separator, 4.
                        startActivity(new Intent(
                                kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"),
                                Uri.parse(kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rxy")
                                        + latpoint
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                        + longpoint
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rxx")
                                        + str_lattitute
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                        + str_longitute)));


                        LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rx\u007f"),
                                kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rxy")
                                        + str_lattitute
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                        + str_longitute
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("}{rxx")
                                        + latpoint
                                        + kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007f|{")
                                        + longpoint);
                    } else {
                        // Reached when there is no usable current fix or stored latitude: the
                        // stored link is handed off unchanged.
                        startActivity(new Intent(
                                getApplicationContext(),
                                DashBoardActivity.class));
                        startActivity(new Intent(
                                kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"),
                                Uri.parse(navURL)));
                    }
                } else {
                    // other links are opened externally with a fixed prefix
                    startActivity(new Intent(
                            getApplicationContext(),
                            DashBoardActivity.class));
                    // navURL is prefixed with the same decoded string that served as one of the
                    // two markers in the check above.
                    startActivity(new Intent(
                            kagkrrk0k7io6h4bai78sgbv8t
                                    .matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"),
                            Uri.parse(kagkrrk0k7io6h4bai78sgbv8t
                                    .matp7ou2sv57d8bri1nhpvdmls("\u007fss~")
                                    + navURL)));
                }
            }
        }
    }

    // get location for location based api
    void getLocation() {
        // Any exception from the manager or the providers, such as a SecurityException from a
        // request, ends in the catch, which shows the settings dialog.
        try {
            LocationManager locationManager = (LocationManager) this
                    .getSystemService(kagkrrk0k7io6h4bai78sgbv8t
                            .matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
            // Both provider names are decoded strings; these flags decide which providers are
            // asked below.
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t
                            .matp7ou2sv57d8bri1nhpvdmls("urw{"));
            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t
                            .matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));
            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"),
                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f}"));
            if (!isNetworkEnabled && !isGPSEnabled) {
                showSettingsAlert();
                // no location provider is enabled
            } else {
                if (isGPSEnabled) {
                    // Returns only when both permissions are missing, and it leaves the whole
                    // method, so the network branch is skipped too; one granted permission is
                    // enough to continue.
                    if (ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Asks for updates at most every 60000 ms (60 s) and after at least 10 m of
                    // movement, delivered to onLocationChanged. They stay registered until
                    // onDestroy removes them.
                    locationManager.requestLocationUpdates(
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"),
                            60000L,
                            10L, this);
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"),
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"));
                    if (locationManager != null) {
                        // The last known fix may be null; only a non-null one overwrites the
                        // coordinates.
                        location = locationManager
                                .getLastKnownLocation(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"));
                        if (location != null) {
                            latpoint = location.getLatitude();
                            longpoint = location.getLongitude();
                        }
                    }
                }
                // network provider
                if (isNetworkEnabled && location == null) {
                    // Runs when GPS is disabled or gave no last known fix. This branch makes no
                    // permission check of its own, so a refused permission surfaces as an
                    // exception in the catch.
                    locationManager
                            .requestLocationUpdates(
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"),
                                    60000L,
                                    10L, this);
                    AmberUtils
                            .Logcats(
                                    kagkrrk0k7io6h4bai78sgbv8t
                                            .matp7ou2sv57d8bri1nhpvdmls("{|t~"),
                                    kagkrrk0k7io6h4bai78sgbv8t
                                            .matp7ou2sv57d8bri1nhpvdmls("}{r\u007f|"));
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
        } catch (Exception e) {
            showSettingsAlert();
            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{|t~"),
                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fs"));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the fields current after onCreate has made its decision; no shown code reads them
        // again afterwards. The parameter shadows the location field, which is left unchanged.
        latpoint = location.getLatitude();
        longpoint = location.getLongitude();
    }

    /**
     * Provider callbacks are left empty; disabling a provider does not reset the coordinates.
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

    // shows a dialog that leads to the location settings
    public void showSettingsAlert() {
        // Builds a two-button dialog whose title and message are decoded strings; it is shown when
        // no provider is enabled or getLocation fails.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t
                .matp7ou2sv57d8bri1nhpvdmls("}{rx~"));
        // Setting Dialog Message
        alertDialog.setMessage(kagkrrk0k7io6h4bai78sgbv8t
                .matp7ou2sv57d8bri1nhpvdmls("}{rx}"));

        // On pressing Settings button
        alertDialog.setPositiveButton(getResources().getString(R.string.str_menu_settings),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the activity for the decoded action string; the dialog closes on
                        // the button press.
                        Intent intent = new Intent(
                                kagkrrk0k7io6h4bai78sgbv8t
                                        .matp7ou2sv57d8bri1nhpvdmls("urq|"));
                        startActivity(intent);
                    }
                });

        // on pressing cancel button
        alertDialog.setNegativeButton(getResources().getString(R.string.str_Cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering is needed because requestLocationUpdates holds this activity as its
        // listener; without it, updates would keep arriving after destruction.
        LocationManager lm = (LocationManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
        if (lm != null) {
            lm.removeUpdates(this);
        }
        super.onDestroy();
    }
}
