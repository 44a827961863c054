/*
 * Lets the user pick a start and an end time of day, or switch the setting off, and sends the
 * choice to the server endpoint AmberUtils.OUTOFHOURS. On creation the stored times are read from
 * shared preferences and shifted from a fixed time zone into the device zone by getCurrentUTC.
 * They are then split into hour and minute fields and shown while the panel slides in. Taps on the
 * two clock images open time pickers that overwrite those fields, and the save text or the
 * img_out_on image fills geostart and geoend and starts IdleTimeTask. The task posts the tokens,
 * vehicle number, times and language in the background. Only on a success status does
 * onPostExecute shift the times back with getFixedZoneTime, store them, return RESULT_OK and close
 * the screen.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class Activity_ConOut extends Activity{
    private TextView txt_outlimit, txt_mesure,txt_save;
    private ImageView img_out_on, img_start, img_end;
    RelativeLayout rlt_out, layout_out_header;
    LinearLayout layout_overall;
    private SharedPreferences settings;
    /**
     * Sent as the second task parameter by the save action; doInBackground sends the picked times
     * whenever this does not equal, ignoring case, the value the img_out_on listener passes.
     */
    private String flag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy");
    /**
     * Read once in initparams from shared preferences and sent as the first three form fields of
     * every request.
     */
    private String UserToken, AccessToken, VinNumber;
    private TextView tv_start_hours, tv_start_mins, tv_end_hours,
            tv_end_mins;
    private ProgressHUD mProgressHUD;
    /**
     * Device clock hour and minute at creation; both pickers open on these, and a later pick does
     * not move them.
     */
    int mHour, mMinute;
    /**
     * Shared between the listeners and IdleTimeTask: set from preferences in initparams, rebuilt
     * on save or replaced on img_out_on, read in doInBackground, then stored in onPostExecute.
     */
    String geostart, geoend, idletime;
 Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_conout);
        calendar = Calendar.getInstance();
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        initparams();

        // The panel starts 1400 pixels below its place and slides up over 500 ms.
        Animation animTrans = new TranslateAnimation(0.0f, 0.0f, 1400.0f, 0.0f);
        animTrans.setDuration(500);
        animTrans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide ends the switch image shows at once and the header a second
                // later, posted on a Handler of the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_out_header.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                img_out_on.setVisibility(View.VISIBLE);
            }
        });

        layout_overall.setAnimation(animTrans);
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time is rebuilt from the visible fields as hours, a separator, minutes and
                // a suffix, each number passed through AmberUtils.Formatnumber; the separator is
                // the same one initparams splits on.
                geostart = AmberUtils.Formatnumber(tv_start_hours.getText().toString().trim()) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s") + AmberUtils.Formatnumber(tv_start_mins.getText().toString()) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~}");
                geoend = AmberUtils.Formatnumber(tv_end_hours.getText().toString().trim()) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s") + AmberUtils.Formatnumber(tv_end_mins.getText().toString().trim()) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~}");
                // The handle is kept in idle_time so onDestroy can cancel the request.
                idle_time= new IdleTimeTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr\u007f"), flag);
            }

        });
    }

    /**
     * Loads the saved tokens and times, finds the views, then wires the switch and the two
     * pickers; onCreate must call it before the animation and save listener, which use the views
     * it finds.
     */
    void initparams() {
        settings = getSharedPreferences(
                AmberUtils.PreferenceName, MODE_PRIVATE);
        AccessToken = settings.getString(
                AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN,
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        txt_outlimit = (TextView) findViewById(R.id.txtlimit_outlimit);
        txt_save = (TextView) findViewById(R.id.txt_save_out);
        rlt_out = (RelativeLayout) findViewById(R.id.rlt_out);
        txt_mesure = (TextView) findViewById(R.id.txtmes_outlimit);
        layout_out_header = (RelativeLayout) findViewById(R.id.layout_out_header);
        layout_overall = (LinearLayout) findViewById(R.id.layout_overall);
        img_out_on = (ImageView) findViewById(R.id.img_out_on);
         tv_start_hours = (TextView) findViewById(R.id.tv_start_hours);
         tv_start_mins = (TextView) findViewById(R.id.tv_start_mins);
         tv_end_hours = (TextView) findViewById(R.id.tv_end_hours);
         tv_end_mins = (TextView) findViewById(R.id.tv_end_mins);
         img_start = (ImageView) findViewById(R.id.img_start);
         img_end = (ImageView) findViewById(R.id.img_end);
        // If either conversion throws, that field keeps its earlier value, null at first, and the
        // split below then fails and is caught.
        try {
            geostart = getCurrentUTC(settings.getString(AmberUtils.SHRD_NOTIFYSTARTTIME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz~")));
            geoend = getCurrentUTC(settings.getString(AmberUtils.SHRD_NOTIFYENDTIME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz~")));
        } catch (ParseException e) {
        }
        // A time without the separator gives a one-element array, so reading index 1 throws and is
        // caught; fields not yet set keep the text from the layout, and any already set stay set.
        try {
            String[] startdata = geostart
                    .split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));
            tv_start_hours.setText(startdata[0]);
            tv_start_mins.setText(startdata[1]);
            String[] enddata = geoend
                    .split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));
            tv_end_hours.setText(enddata[0]);
            tv_end_mins.setText(enddata[1]);
        } catch (Exception ex) {
        }
        img_out_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off clears both times to the string used as the preference default, so
                // a success stores that string, which getFixedZoneTime passes back unchanged if it
                // does not parse.
                geoend = geostart = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

                // The second parameter here is the value doInBackground tests for, so the request
                // carries fixed values instead of geostart and geoend.
                idle_time = new IdleTimeTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
            }
        });

        img_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker on mHour and mMinute with the int theme argument and a 12-hour
                // view (false); the chosen hour and minute are made strings by concatenation and
                // formatted through AmberUtils.Formatnumber.
                new TimePickerDialog(Activity_ConOut.this, 4, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        tv_start_hours.setText(AmberUtils.Formatnumber(hourOfDay + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                        tv_start_mins.setText(AmberUtils.Formatnumber(minute + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                    }
                }, mHour, mMinute, false).show();
            }
        });
        img_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker but writes the end fields; both open on mHour and
                // mMinute, not on the times shown.
                new TimePickerDialog(Activity_ConOut.this, 4, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        tv_end_hours.setText(AmberUtils.Formatnumber(hourOfDay + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                        tv_end_mins.setText(AmberUtils.Formatnumber(minute + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                    }
                }, mHour, mMinute, false).show();
            }
        });
    }


    /**
     * Posts the setting in the background; params[0] is the form key for the mode and params[1]
     * chooses between switching off and sending the times. An AsyncTask runs only once, so each
     * tap creates a new instance.
     */
    public class IdleTimeTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Parallel lists: the key at an index is sent with the value at the same index, so each
         * add to keys must be matched by one to values.
         */
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the request and made not cancelable, so the user
            // cannot dismiss it while the post runs; onPostExecute or onDestroy dismisses it.
            mProgressHUD = ProgressHUD.show(Activity_ConOut.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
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
                // Compared without case; in this branch both time fields get the preference
                // default string instead of geostart and geoend.
                if (params[1].equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
                    keys.add(params[0]);
                    values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}}"));
                    values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}|"));
                    values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                } else {
                    // The save path sends the mode value and the two times as read from the shared
                    // fields when the background thread reaches this point.
                    keys.add(params[0]);
                    values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}}"));
                    values.add(geostart);
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}|"));
                    values.add(geoend);
                }
                // The language comes from preferences at send time, with the same default as the
                // tokens.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                String responseObj = null;
                // PostDataHelper gets the two lists and the application context, not the activity;
                // its result is treated as the reply text, and null means no usable reply.
                PostDataHelper ph = new PostDataHelper(keys,
                        values, Activity_ConOut.this.getApplicationContext());
                responseObj = ph.postData(AmberUtils.OUTOFHOURS.trim());

                if (responseObj != null) {
                    // The raw reply is logged before it is parsed.
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), responseObj);
                    JSONObject outputjosnobj = new JSONObject(responseObj);
                    // Only a status equal to the expected string counts as success; a different
                    // status, a null reply or any exception from the post or the JSON parse all
                    // give false.
                    String status = AmberUtils.hasStringForKey(
                            outputjosnobj,
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
                            ;
                    if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))

                    {

                        return true;
                    }
                }

            } catch (Exception e) {

                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean input) {
            // Dismissed on both outcomes; on failure nothing else happens, so the screen stays
            // open with the user's times for another try.
            if (mProgressHUD.isShowing()) {

                mProgressHUD.dismiss();
            }
            if (input) {
                SharedPreferences.Editor editor = settings.edit();
                // The picked times are local; they are stored in the fixed zone that getCurrentUTC
                // reads them in, like the times the server gives.
                editor.putString(
                        AmberUtils.SHRD_NOTIFYENDTIME,
                        getFixedZoneTime(geoend));
                editor.putString(AmberUtils.SHRD_NOTIFYSTARTTIME, getFixedZoneTime(geostart));
                // commit writes synchronously, so the values are saved before the result is set
                // and the activity finishes.
                editor.commit();
                Intent returnIntent = new Intent();
                // The empty Intent carries no data; RESULT_OK alone tells the caller the server
                // accepted the change.
                setResult(RESULT_OK, returnIntent);
                Activity_ConOut.this.finish();
            }
        }

    }

    /**
     * Last task started by either listener; a second tap replaces it, so onDestroy sees only the
     * newest one.
     */
    private AsyncTask<String, Void, Boolean> idle_time;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task still RUNNING is cancelled, with interruption, so its onPostExecute does not
        // run against the destroyed activity.
        if (idle_time != null && idle_time.getStatus() == AsyncTask.Status.RUNNING) {
            idle_time.cancel(true);
        }
        // Dismissed here so the HUD's window is not left attached to a finished activity.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    /**
     * Parses the stored time in a fixed time zone and formats it in the
     * device's default time zone.
     *
     * @throws java.text.ParseException
     */
    public String getCurrentUTC(String time) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{r"));
        // Two fixed strings are put before the time, giving the parser a whole date so only the
        // time of day varies; getFixedZoneTime builds the same prefix in the same order.
        time = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + time;
        time = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{s").concat(time);
        // Only the parser is set to the fixed zone; the formatter made below uses the device
        // default zone, which is what shifts the time.
        df.setTimeZone(TimeZone.getTimeZone(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt{")));
        Date date = null;
        try {
            date = df.parse(time);
        } catch (ParseException e) {
            // An unparsable stored time gives back the same string the preferences use as a
            // default, so a parse failure here does not reach the caller's catch for
            // ParseException.
            return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

        }
        // A second pattern is used for output; its result is what initparams splits into hour and
        // minute.
        df = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ttz"));
        return df.format(date);
    }

    /**
     * The reverse of getCurrentUTC: parses a time in the device's default time zone, on the same
     * fixed day, and gives it back in the fixed time zone. A time that does not parse is given
     * back as it is.
     */
    public String getFixedZoneTime(String time) {
        // Unlike getCurrentUTC, this parser stays in the default zone and gets the fixed zone only
        // after parsing, so the same object formats the shifted time.
        SimpleDateFormat df = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{r"));
        String day = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{s").concat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
        try {
            Date date = df.parse(day + time);
            df.setTimeZone(TimeZone.getTimeZone(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tt{")));
            // The first day.length() characters are dropped by count, not by matching, which
            // leaves the time in the form getCurrentUTC expects before it adds the prefix back.
            return df.format(date).substring(day.length());
        } catch (ParseException e) {
            // The input is returned as given, so a cleared or malformed value is still stored.
            return time;
        }
    }

}
