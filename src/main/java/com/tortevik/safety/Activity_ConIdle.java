/*
 * Lets the user pick an idle-time limit from a wheel of twelve preset strings and post it to a
 * server. onCreate calls initparams to load the tokens and bind the views, then positions the
 * wheel from the stored preference and slides the layout in. Wheel listeners call updateStatus,
 * which keeps idletime and flag in step with the selected entry, and index 11 is handled as the
 * off position. The save label and the on/off image each start an IdleTimeTask. Only a successful
 * response writes storeValue back to preferences and finishes the activity with RESULT_OK.
 */
package com.tortevik.safety;

import android.app.Activity;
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

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.safety.utils.ArrayWheelAdapter;
import com.tortevik.safety.utils.OnWheelChangedListener;
import com.tortevik.safety.utils.OnWheelScrollListener;
import com.tortevik.safety.utils.WheelView;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

public class Activity_ConIdle extends Activity {

    private ImageView img_idle_on;
    LinearLayout layout_overall;
    RelativeLayout layout_idle_header, rlt_idle;
    private TextView txt_mesure, txt_save, txt_idlelimit;
    /**
     * Holds the most recently started task so onDestroy can cancel it if it is still running.
     */
    private AsyncTask<String, Void, Boolean> idle_time;
    /**
     * Value posted when the limit is enabled; updateStatus sets it from the selected wheel entry.
     */
    String idletime;
    private ProgressHUD mProgressHUD;

    WheelView wheel;
    /**
     * Twelve entries, indexes 0 to 11; the code treats index 11 as off rather than as a time.
     */
    String wheelMenu1[] = {StringDecoder.decode("}{t{z"), StringDecoder.decode("}{t{y"), StringDecoder.decode("uxuy"), StringDecoder.decode("uxt~"),
            StringDecoder.decode("uxt|"), StringDecoder.decode("uxwz"), StringDecoder.decode("uxtx"), StringDecoder.decode("uxvu"),
            StringDecoder.decode("{rru"), StringDecoder.decode("uxt\u007f"), StringDecoder.decode("}{t{x"), StringDecoder.decode("}{t{{")};

    private String AccessToken;
    private String UserToken;
    private String VinNumber;

    private SharedPreferences settings;
    /**
     * True between the wheel's scroll start and end callbacks, so onChanged skips updates while
     * the user is dragging.
     */
    private boolean wheelScrolled = false;
    /**
     * Passed as the second task argument by the save label; updateStatus switches it between the
     * enable and disable constants.
     */
    private String flag = StringDecoder.decode("urvy");

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_conidle);

        initparams();

        String idl = settings.getString(AmberUtils.SHRD_IDLETIME, StringDecoder.decode("}z{"));
        // An empty stored value, or one equal to the constant that img_idle_on sends as its off
        // flag, leads to the else branch, which selects index 11 and shows the off string.
        if (idl.trim().length() > 0 && !idl.equalsIgnoreCase(StringDecoder.decode("uswy"))) {
            int cvvalue = 0;
            // A one-character value gets a prefix so it can match a wheel entry. If nothing
            // matches, cvvalue stays 0, so the wheel shows entry 0 while the label still shows the
            // stored text.
            if (idl.length() == 1)
                idl = StringDecoder.decode("}~u") + idl;
            for (int i = 0; i < wheelMenu1.length; i++) {
                if (idl.equalsIgnoreCase(wheelMenu1[i])) {
                    cvvalue = i;
                    break;
                }
            }
            wheel.setCurrentItem(cvvalue);
            idletime = wheelMenu1[cvvalue];
            txt_idlelimit.setText(idl);
            txt_mesure.setVisibility(View.VISIBLE);
        } else {
            wheel.setCurrentItem(11);
            txt_idlelimit.setText(getResources().getString(R.string.str_Off));
            txt_mesure.setVisibility(View.INVISIBLE);
        }

        // Starts layout_overall 1400 pixels below its place and moves it up over 500 ms. When it
        // ends, rlt_idle appears at once and the header appears 1000 ms later.
        final Animation animSideMAnimation = new TranslateAnimation(0, 0, 1400, 0);
        animSideMAnimation.setDuration(500);
        animSideMAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation Animation) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_idle_header.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                rlt_idle.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation Animation) {
            }

            public void onAnimationStart(Animation Animation) {
            }
        });
        layout_overall.setAnimation(animSideMAnimation);
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the flag last chosen by updateStatus, or the field's initial value if the
                // wheel has not changed yet.
                idle_time = new IdleTimeTask().execute(StringDecoder.decode("}{t|s"), flag);
            }
        });

    }

    // initialize the params
    void initparams() {

        // The tokens are read into fields once here, so the task posts these copies even if the
        // preferences change later.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
        txt_idlelimit = (TextView) findViewById(R.id.txtlimit_idlelimit);
        txt_save = (TextView) findViewById(R.id.txt_save_idle);
        rlt_idle = (RelativeLayout) findViewById(R.id.rlt_idle);
        txt_mesure = (TextView) findViewById(R.id.txtmes_idlelimit);
        rlt_idle = (RelativeLayout) findViewById(R.id.rlt_idle);
        layout_idle_header = (RelativeLayout) findViewById(R.id.layout_idle_header);
        layout_overall = (LinearLayout) findViewById(R.id.layout_overall);
        img_idle_on = (ImageView) findViewById(R.id.img_idle_on);
        wheel = getWheel(R.id.idlewheel);

        // The adapter is backed directly by wheelMenu1, so a wheel index is also an index into
        // that array.
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(getApplicationContext(), wheelMenu1));
        wheel.addChangingListener(onChangedListener);
        wheel.addScrollingListener(onWheelScrollListener);


        img_idle_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes the off flag, so doInBackground takes its disable branch whatever
                // the wheel shows.
                idle_time = new IdleTimeTask().execute(StringDecoder.decode("}{t|s"), StringDecoder.decode("uswy"));
            }
        });
    }

    OnWheelScrollListener onWheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollEnds(WheelView wheel) {
            // Clears the scrolling state before updateStatus, so the final position is applied
            // once the drag ends.
            wheelScrolled = false;
            updateStatus();
        }

        public void onScrollStarts(WheelView wheel) {
            wheelScrolled = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

        }

    };

    // OnChangeListener for wheel
    private final OnWheelChangedListener onChangedListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Changes that arrive mid-scroll are ignored here; onScrollEnds applies the final one.
            if (!wheelScrolled) {
                updateStatus();
            }
        }
    };

    private void updateStatus() {

        // The wheel is looked up again by id rather than through the wheel field; both refer to
        // the same view.
        if (getWheel(R.id.idlewheel).getCurrentItem() == 11) {
            txt_mesure.setVisibility(View.INVISIBLE);
            // In the off case idletime becomes the same decoded default used for missing
            // preferences, and the off flag makes the task ignore it.
            idletime = StringDecoder.decode("}z{");
            flag = StringDecoder.decode("uswy");
        } else {
            flag = StringDecoder.decode("urvy");
            txt_mesure.setVisibility(View.VISIBLE);
            idletime = wheelMenu1[getWheel(R.id.idlewheel).getCurrentItem()];
        }

        // The label always shows the wheel entry's own text, including index 11, unlike onCreate,
        // which shows R.string.str_Off for off.
        txt_idlelimit.setText(wheelMenu1[getWheel(R.id.idlewheel).getCurrentItem()]);
    }

    // get wheel
    private WheelView getWheel(int id) {
        return (WheelView) findViewById(id);
    }

    // get wheel value
    private int getWheelValue(int id) {
        return getWheel(id).getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling with true interrupts the background post, and dismissing the HUD stops its
        // dialog from outliving the activity.
        if (idle_time != null && idle_time.getStatus() == AsyncTask.Status.RUNNING) {
            idle_time.cancel(true);
        }
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }

    /**
     * Background Async task that posts the idle time setting
     */
    public class IdleTimeTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Parallel lists: the key at each index pairs with the value at the same index, so every
         * add to one must be matched by an add to the other. Each click creates a new task, so
         * both lists start empty.
         */
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        /**
         * Set in doInBackground and read in onPostExecute, so the value saved locally is the one
         * that was posted.
         */
        String storeValue;

        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_ConIdle.this, getResources().getString(R.string.str_Loading_dot), true, true);
            // Not cancelable, so the user cannot dismiss it and leave the screen while the post is
            // in flight.
            mProgressHUD.setCancelable(false);
        }

        protected Boolean doInBackground(String... params) {

            try {

                keys.add(StringDecoder.decode("u|s\u007f"));
                values.add(UserToken);
                keys.add(StringDecoder.decode("u|sx"));
                values.add(AccessToken);
                keys.add(StringDecoder.decode("u|{{"));
                values.add(VinNumber);

                // params[0] becomes a key whose value is the enable or disable constant. The idle
                // value is sent as the decoded default when disabling and as idletime when
                // enabling.
                if (params[1].equalsIgnoreCase(StringDecoder.decode("uswy"))) {
                    keys.add(params[0]);
                    values.add(StringDecoder.decode("uswy"));
                    keys.add(StringDecoder.decode("}{w~s"));
                    values.add(StringDecoder.decode("}z{"));
                    storeValue = StringDecoder.decode("}z{");
                } else {
                    keys.add(params[0]);
                    values.add(StringDecoder.decode("urvy"));
                    keys.add(StringDecoder.decode("}{w~s"));
                    values.add(idletime);
                    storeValue = idletime;
                }

                keys.add(StringDecoder.decode("u|sz"));
                // The language preference is sent as stored, or as the decoded default if it is
                // missing.
                values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));


                // A null response skips parsing and the task reports failure.
                String response = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.IDLE_TIME.trim());
                if (null != response) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
                    JSONObject jObj = new JSONObject(response);
                    // Success requires the response field to equal a fixed decoded string. Any
                    // exception along the way, such as invalid JSON, is caught below and reported
                    // as false.
                    return AmberUtils.hasStringForKey(jObj, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"));
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            // The HUD is dismissed in both outcomes before the result is handled.
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // On failure the activity stays open and nothing is stored. On success the posted idle
            // value is saved and the activity finishes with RESULT_OK.
            if (result) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.SHRD_IDLETIME, storeValue);
                editor.commit();
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                ((Activity) Activity_ConIdle.this).finish();
            }
        }

    }
}
