/*
 * Polls a server for the vehicle's position in a loop for as long as the service lives. onCreate
 * reads three credentials from shared preferences and starts a GetLocationTask. The task's
 * background step posts those credentials and parses the reply. Its main-thread step saves the
 * position to preferences, broadcasts it inside the app, and posts updateTimer 18 seconds later to
 * start the next task. The loop ends only when onDestroy sets isDestory and removes the pending
 * callback.
 */
package com.tortevik.trips;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.TripsUtils;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @Description : Class used to call the service to get the current location of the vehicle periodically.
 * @FileName: CurrentLocationService.java
 */
public class CurrentLocationService extends Service {

  public static final String STATUS_INTENT = "status";
  /**
   * Opened in onCreate and used again by onPostExecute to save each result, so it must be set
   * before the first task runs.
   */
  private SharedPreferences settings;
  /**
   * Read by updateTimer before each new fetch; false from onCreate, true from onDestroy.
   */
  private boolean isDestory;
  /**
   * Latitude, longitude and flag live on the service, not the task, so they keep the last fetched
   * values between cycles; each successful reply overwrites them on the background thread before
   * onPostExecute reads them.
   */
  private double latitude = 0;
  private double longitude = 0;
  private String flag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru");

  /**
   * Defaults only; onCreate replaces all three from preferences before the first request uses
   * them.
   */
  private String UserToken = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
      authotoken = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
      vinnumber = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

  /**
   * Built while the service is constructed on the main thread, so updateTimer runs there, which
   * AsyncTask.execute requires.
   */
  private Handler mHandler = new Handler();

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind, so the service runs only when started.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
    UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
    authotoken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
    vinnumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

    isDestory = false;
    // The first fetch starts at once; every later one comes from updateTimer after the previous
    // task finishes.
    new GetLocationTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"),
        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zxx"));

    /*End The Service*/
    stopSelf();
    // A task still in flight posts updateTimer again after removeCallbacks runs, and this flag
    // makes that late run do nothing.
    isDestory = true;

    /*Stop the Call back of the Handler*/
    mHandler.removeCallbacks(updateTimer);


  }

  public Runnable updateTimer = new Runnable() {
    public void run() {
      // Each run starts exactly one task, and that task reposts this runnable, so at most one
      // fetch chain is active.
      if (!isDestory) {
        new GetLocationTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

      }
    }
  };

  /*Fetch the current location of the vehicle from the server*/
  public class GetLocationTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Filled in doInBackground and read in onPostExecute; a fresh task each cycle means these
     * never carry over, unlike the service fields.
     */
    String Speed, UniqueId, address, time;

    @Override
    protected Boolean doInBackground(String... params) {
      // Any exception, such as a non-numeric coordinate in Double.parseDouble or malformed JSON,
      // is swallowed and ends as false.
      try {
        // The name and values lists are matched by index, so each key added must be followed by
        // its value in the same order.
        ArrayList<String> name = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
        values.add(authotoken);
        name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
        values.add(vinnumber);
        name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
        values.add(UserToken);

        String json = new PostDataHelper(name, values, getApplicationContext())
            .postData(AmberUtils.LOCATION.trim());
        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"),
            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{zx\u007f") + json);
        // A null reply skips parsing and returns false.
        if (json != null) {
          JSONObject header = new JSONObject(json);
          // The status is compared case-insensitively with the same literal that initialises flag;
          // any other status returns false.
          if (AmberUtils.hasStringForKey(header, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
              .equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
            JSONObject body = AmberUtils.hasJsonForKey(header, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}|"));
            if (body != null) {
              latitude = Double.parseDouble(AmberUtils.hasStringForKey(body, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{")));
              longitude = Double.parseDouble(AmberUtils.hasStringForKey(body, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz")));
              flag = AmberUtils.hasStringForKey(body, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~r"));
              Speed = AmberUtils.hasStringForKey(body, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"));
              UniqueId = AmberUtils.hasStringForKey(body, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz}"));
              address = AmberUtils.hasStringForKey(body, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f~"));
              // Time is read from the header, not the body, then combined with a body value by
              // TripsUtils.time.
              time = AmberUtils.hasStringForKey(header, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq\u007f"));

              time = TripsUtils.time(time, AmberUtils.hasStringForKey(body, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rur")));

              // True is reached only when the status matches and a body object exists.
              return true;
            }
          }
        }
      } catch (Exception e) {
      }
      return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
      // Runs on the main thread. On false nothing is saved or broadcast, but the next fetch is
      // still scheduled.
      if (result) {

        /*save the latlong to persist*/
        SharedPreferences.Editor edit = settings.edit();
        // Concatenation converts the double to a String because the position is saved with
        // putString.
        edit.putString(AmberUtils.MAP_LATITUTE, latitude + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        edit.putString(AmberUtils.MAP_LONGITUTE, longitude + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        edit.putString(AmberUtils.MAP_ADDRESS, address);
        edit.putString(AmberUtils.MAP_TIME, time);
        edit.putString(AmberUtils.MAP_UNIQUE, UniqueId);
        edit.putString(AmberUtils.MAP_FLAG, flag);
        // commit writes synchronously, so the saved position is in preferences before the
        // broadcast is sent.
        edit.commit();

        // This Intent goes out through LocalBroadcastManager, so only receivers registered in this
        // app process get it.
        Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~wy"));
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv\u007f"), latitude);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvx"), longitude);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqt"), flag);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"), Speed);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f\u007fqt"), address);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x{w~"), time);


        /*Broadcast the updated latlong locally*/
        LocalBroadcastManager.getInstance(CurrentLocationService.this).sendBroadcast(intent);

      }

      /*Post the handler with delay of 18 seconds*/
      mHandler.postDelayed(updateTimer, 18 * 1000);
    }

    @Override
    protected void onPreExecute() {

    }

  }


}
