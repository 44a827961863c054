/*
 * Shows a WebView for a navigation link kept in shared preferences, or hands that link to another
 * app through an intent. onCreateView reads the link, sets up the WebView's clients and, when the
 * link contains either of two fixed markers, calls getLocation to fill latpoint and longpoint.
 * These values choose which URI is launched after the DashBoardActivity. The fragment is itself
 * the LocationListener that getLocation registers, and onDestroyView removes it. onResume
 * reapplies a stored language choice to the activity's resources.
 */
package com.tortevik.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.Locale;

public class Fragment_Navigation extends Fragment implements LocationListener {
    WebView webv;

    /**
     * Only a starting value: onCreateView replaces it with the stored link, falling back to the
     * same constant.
     */
    String navURL = StringDecoder.decode("}z{");

    ProgressBar Pbar;
    private SharedPreferences settings;
    /**
     * Both coordinates use 0.0 as the "no fix yet" marker, which onCreateView tests for latpoint.
     */
    private double latpoint = 0.0;
    private double longpoint = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation, null);
        webv = rootView.findViewById(R.id.generalwebview);
        Pbar = rootView.findViewById(R.id.pB1);
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);

        navURL = settings.getString(AmberUtils.NAVILINK, StringDecoder.decode("}z{"));

        // With no data connection none of the setup runs, and the inflated layout is returned as
        // it is.
        if (AmberUtils.isDataConnected(getActivity())) {

            getActivity().setProgressBarVisibility(true);

            webv.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // Grants geolocation to every origin that asks; the last argument is false, so
                    // the grant is not kept and each request reaches this method again.
                    callback.invoke(origin, true, false);
                }

                public void onProgressChanged(WebView view, int progress) {

                    try {
                        // WebView progress runs from 0 to 100, and the window progress bar is
                        // scaled by 100, so 45 becomes 4500.
                        getActivity().setProgress(progress * 100);
                        // The bar is shown again for each new load below 100 and hidden once a
                        // load reaches 100.
                        if ((progress < 100) && (Pbar.getVisibility() == View.GONE)) {
                            Pbar.setVisibility(View.VISIBLE);
                        }
                        Pbar.setProgress(progress);

                        if (progress == 100) {
                            Pbar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    try {
                        getActivity().setTitle(title);
                    } catch (Exception e) {
                    }
                }
            });

            webv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true below means the WebView never follows a link itself. Two
                    // prefixes are sent to other apps, two more are reloaded into this view, and
                    // any other URL is dropped.
                    if (url.startsWith(StringDecoder.decode("urzz"))) {
                        Uri uri = Uri.parse(url);
                        Intent in = new Intent(StringDecoder.decode("\u007fzq|"), uri);
                        startActivity(in);
                    } else if (url.startsWith(StringDecoder.decode("uzv|"))) {
                        Uri uri = Uri.parse(url);
                        Intent in = new Intent(StringDecoder.decode("uzqu"), uri);
                        startActivity(in);
                    } else if (url.startsWith(StringDecoder.decode("{rp\u007f")) || url.startsWith(StringDecoder.decode("urz{")))
                    {
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }
            });

            webv.getSettings().setJavaScriptEnabled(true);
            FrameLayout contentView = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            webv.getSettings().setLoadWithOverviewMode(true);
            webv.getSettings().setBuiltInZoomControls(false);
            webv.getSettings().setUseWideViewPort(true);

            if (navURL != null) {
                // Links in neither known form are opened with a prefix in another app
                if ((navURL.contains(StringDecoder.decode("}{r\u007fr")) || navURL.contains(StringDecoder.decode("\u007fss~")))) {
                    // getLocation fills latpoint synchronously from a last known location. Updates
                    // delivered later to onLocationChanged arrive on the main thread after
                    // onCreateView returns, so they do not change this choice.
                    getLocation();
                    // A real latitude of exactly 0.0 cannot be told apart from no fix and takes
                    // the plain-link branch.
                    if (latpoint != 0.0) {
                        // Stored coordinates are used only when the saved latitude differs from
                        // the default constant.
                        if (!settings.getString(AmberUtils.MAP_LATITUTE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {

                            String Lat = settings.getString(AmberUtils.MAP_LATITUTE, StringDecoder.decode("}z{"));
                            String Long = settings.getString(AmberUtils.MAP_LONGITUTE, StringDecoder.decode("}z{"));

                            AmberUtils.Logcats(StringDecoder.decode("}{rx{"), Lat + StringDecoder.decode("\u007f|{") + Long);
                            AmberUtils.Logcats(StringDecoder.decode("}{rxz"), latpoint + StringDecoder.decode("\u007f|{") + longpoint);

                            AmberUtils.Logcats(StringDecoder.decode("}{rxz"), StringDecoder.decode("}{vu~") + Lat + StringDecoder.decode("\u007f|{") + Long + StringDecoder.decode("}{rxx") + latpoint + StringDecoder.decode("\u007f|{") + longpoint);
                            // The dashboard is started first and the external intent second, so
                            // the external app is launched last.
                            startActivity(new Intent(getActivity().getApplicationContext(), DashBoardActivity.class));
                            // The URI joins fixed pieces with the current point first and the
                            // stored point second.
                            startActivity(new Intent(StringDecoder.decode("\u007fzq|"), Uri.parse(StringDecoder.decode("}{rxy") + latpoint + StringDecoder.decode("\u007f|{") + longpoint + StringDecoder.decode("}{rxx") + Lat + StringDecoder.decode("\u007f|{") + Long)));
                        } else {
                            startActivity(new Intent(getActivity().getApplicationContext(), DashBoardActivity.class));
                            startActivity(new Intent(StringDecoder.decode("\u007fzq|"), Uri.parse(navURL)));

                        }
                    } else {
                        startActivity(new Intent(getActivity().getApplicationContext(), DashBoardActivity.class));
                        startActivity(new Intent(StringDecoder.decode("\u007fzq|"), Uri.parse(navURL)));

                    }
                } else {
                    startActivity(new Intent(getActivity().getApplicationContext(), DashBoardActivity.class));
                    // Links without either marker get a fixed prefix before being handed to
                    // another app.
                    startActivity(new Intent(StringDecoder.decode("\u007fzq|"), Uri.parse(StringDecoder.decode("\u007fss~") + navURL)));
                }
            }
        }
        return rootView;
    }

    @SuppressWarnings("missingpermission")
    void getLocation() {
        try {

            LocationManager locationManager = (LocationManager) getActivity()
                    .getSystemService(StringDecoder.decode("t\u007f{"));

            boolean firstProviderEnabled = locationManager
                    .isProviderEnabled(StringDecoder.decode("urw{"));

            boolean secondProviderEnabled = locationManager
                    .isProviderEnabled(StringDecoder.decode("\u007f{w~"));

            AmberUtils.Logcats(StringDecoder.decode("{|t~"), StringDecoder.decode("}{r\u007f}"));

            // With both providers off, the user is sent to the settings prompt and the coordinates
            // stay at 0.0.
            if (!firstProviderEnabled && !secondProviderEnabled) {
                // No provider enabled
                showSettingsAlert();
            } else {

                if (secondProviderEnabled) {

                    if (ActivityCompat.checkSelfPermission(getActivity(), StringDecoder.decode("y{wt")) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), StringDecoder.decode("y{wu")) != PackageManager.PERMISSION_GRANTED) {
                        // This early return also skips the fallback below, so latpoint stays 0.0
                        // and onCreateView opens the plain link.
                        return;
                    }
                    locationManager.requestLocationUpdates(
                            StringDecoder.decode("\u007f{w~"), 60000,
                            10, this);

                    AmberUtils.Logcats(StringDecoder.decode("{|t~"), StringDecoder.decode("{|t~"));
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(StringDecoder.decode("\u007f{w~"));
                        if (location != null) {
                            latpoint = location.getLatitude();
                            longpoint = location.getLongitude();
                        }
                    }
                }


                // Fall back to the other provider when no location was found
                if (firstProviderEnabled && location == null) {
                    locationManager.requestLocationUpdates(
                            StringDecoder.decode("urw{"),
                            60000, 10, this);
                    AmberUtils.Logcats(StringDecoder.decode("{|t~"), StringDecoder.decode("}{r\u007f|"));
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(StringDecoder.decode("urw{"));
                        if (location != null) {
                            latpoint = location.getLatitude();
                            longpoint = location.getLongitude();
                        }
                    }

                }
            }
        } catch (Exception e) {

            // Any failure, such as a refused permission surfacing as an exception, leads to the
            // same settings prompt.
            showSettingsAlert();
            AmberUtils.Logcats(StringDecoder.decode("{|t~"), StringDecoder.decode("}{r\u007fs"));
        }
    }

    /**
     * Written only by getLocation. onLocationChanged receives its own parameter and updates the
     * coordinates, not this field.
     */
    Location location;

    @Override
    public void onLocationChanged(Location location) {

        latpoint = location.getLatitude();
        longpoint = location.getLongitude();
    }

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
     * Asks the user to enable a provider; the positive button starts an intent with a fixed
     * action, and the negative one just closes the dialog.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(StringDecoder.decode("}{rx~"));

        alertDialog.setMessage(StringDecoder.decode("}{rx}"));

        alertDialog.setPositiveButton(getResources().getString(R.string.str_menu_settings), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(StringDecoder.decode("urq|"));
                        startActivity(intent);
                    }
                });
        alertDialog.setNegativeButton(getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener that getLocation registered with this fragment, so updates stop
        // arriving once the view is gone.
        LocationManager locationManager = (LocationManager) getActivity()
                .getSystemService(StringDecoder.decode("t\u007f{"));
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any stored value other than the first two, including the default, falls through to
        // setLocaleSpanish.
        String language = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));

        if (language.equals(StringDecoder.decode("y|{u"))) {
            setLocaleEnglish();
        } else if (language.equals(StringDecoder.decode("u|tu"))) {
            setLocaleRussian();
        } else {
            setLocaleSpanish();
        }
    }

    private void setLocaleSpanish() {
        Locale locale = new Locale(StringDecoder.decode("u|tt"));
        // Each setter changes the JVM default locale and the base context's resource
        // configuration. This affects strings loaded afterwards, not views already inflated.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    private void setLocaleEnglish() {
        Locale locale = new Locale(StringDecoder.decode("y|{u"));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    private void setLocaleRussian() {
        Locale locale = new Locale(StringDecoder.decode("u|tu"));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }
}
