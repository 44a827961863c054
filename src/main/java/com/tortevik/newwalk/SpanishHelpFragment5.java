/*
 * Runs the last page of a help flow: its button saves the app version code, sets a help-update
 * flag and starts RefreshKaTask. RefreshKaTask posts the stored user token and password value to a
 * refresh endpoint on a worker thread, then either shows a forced-logout dialog or saves a
 * returned key and chains into UpdateTask. UpdateTask fetches privacy flags, writes them to the
 * shared preferences, then shows a help overlay or opens another screen, depending on the stored
 * step count. The settings and UserToken fields set in onCreateView are read by both tasks, and
 * the tasks hand results to their onPostExecute through fragment fields.
 */
package com.tortevik.newwalk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.StringDecoder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two AsyncTasks are inner classes, so they read and write this fragment's fields directly.
 * Their onPostExecute callbacks run on the main thread after doInBackground, which is how the
 * parsed response fields reach them.
 */
public class SpanishHelpFragment5 extends Fragment {
    /**
     * Assigned in onCreateView; every task and callback below dereferences it, so the view must be
     * created before any of them run.
     */
    private SharedPreferences settings;
    /**
     * Read once when the view is created and posted by both tasks; a token changed in preferences
     * later is not seen until the view is rebuilt.
     */
    String UserToken;
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    Dialog dialogBuilder;
    /**
     * Filled by UpdateTask.doInBackground and consumed in its onPostExecute; success is only
     * logged there, while the other three are written to preferences when non-null.
     */
    String success;
    String PromotionalOffers;
    String EmailAlertNotification;
    String DashBoardDisplayFlag;

    private AsyncTask<String, Void, Boolean> update_async;
    private AsyncTask<String, Void, Boolean> refresh_ka_task;
    /**
     * Set by RefreshKaTask.doInBackground only when the response status matches. They are not
     * reset between runs, so after a failed request the values from an earlier run are still
     * present.
     */
    String ForceLogoutFlag;
    String str_au_kay;
    String AccessToken;
    Bundle savedInstanceState;

    /**
     * Stores the message under a decoded key in a one-entry argument bundle, so the fragment is
     * rebuilt with the same arguments after recreation.
     */
    public static final SpanishHelpFragment5 newInstance(String message) {
        SpanishHelpFragment5 f = new SpanishHelpFragment5();
        Bundle bdl = new Bundle(1);
        bdl.putString(StringDecoder.decode("u|u}"), message);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getArguments().getString(StringDecoder.decode("u|u}"));
        // Here is where we are going to "inflate" our widgets in.
        View view = inflater.inflate(R.layout.spanish_help_fragment5, container, false);
        // Mode 0 is Context.MODE_PRIVATE; the same preference file is read and cleared by Logout
        // and the tasks.
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, 0);
        UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        TextView textView = (TextView) view.findViewById(R.id.btn_started);

        // Each tap starts a new refresh chain; nothing here blocks a second tap while a chain is
        // still running.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Looks up this app's own package; if the lookup throws, the catch leaves the
                    // previously stored version code unchanged and the flow continues.
                    int appVersionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                    settings.edit().putInt(StringDecoder.decode("~xwt"), appVersionCode).commit();
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Committed synchronously before the network call starts, so the flag is stored
                // even when the later requests fail.
                settings.edit().putBoolean(AmberUtils.HELP_UPDATE, true).commit();
                // The string argument is not read by doInBackground; the request data comes from
                // UserToken and settings.
                refresh_ka_task = new RefreshKaTask(getActivity()).execute(StringDecoder.decode("}z{"));
            }
        });
        return view;
    }


    /**
     * Builds and shows a message dialog whose only button triggers Logout. Dismissing it any other
     * way, such as with the back key, leaves the user logged in.
     */
    public void logoutdialog(SharedPreferences pref, final Context context) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        // The same decoded string is placed before and after both the title and the message text.
        String wrap = StringDecoder.decode("y{w");

        // Setting Dialog Title
        alertDialog.setTitle(wrap + context.getResources().getString(R.string.str_Message) + wrap);

        // Setting Dialog Message
        alertDialog.setMessage(wrap + context.getResources().getString(R.string.str_logout_message) + wrap);

        // Logout reports its own failures through the async handler; the JSONException catch here
        // only satisfies the declared throw.
        alertDialog.setPositiveButton(StringDecoder.decode("{\u007fqt"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    Logout();
                } catch (JSONException e) {
                }
            }
        });

        alertDialog.show();

    }

    /**
     * Posts three token values to the logout endpoint asynchronously, and on a matching status
     * clears the stored session and restarts at NewWalkActivity. Any exception while building or
     * sending the request is swallowed, so nothing visible happens.
     */
    private void Logout() throws JSONException {
        String defaultValue = StringDecoder.decode("}z{");

        try {
            ArrayList<String> params = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();
            // params and values are parallel lists: the name at index i is sent with the value at
            // index i, so adds must stay paired and in order.
            params.add(StringDecoder.decode("u|s\u007f"));
            values.add(settings.getString(AmberUtils.USERTOKEN, defaultValue));
            params.add(StringDecoder.decode("u|sx"));
            values.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, defaultValue));
            params.add(StringDecoder.decode("u|sy"));
            values.add(settings.getString(AmberUtils.PushToken, defaultValue));
            PostDataHelperWithAsyncHttpClient mLogoutTask = new PostDataHelperWithAsyncHttpClient();
            // Uses the application context so the request does not hold the activity; the handler
            // callbacks below still use getActivity().
            mLogoutTask.post(params, values, getActivity().getApplicationContext(), AmberUtils.LOGOUT, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] response) {
                    String resetValue = StringDecoder.decode("}z{");
                    // Decodes the body with the platform default charset before parsing it as
                    // JSON.
                    String response_repon = new String(response);
                    String Logcat_response = StringDecoder.decode("u|u\u007f") + response_repon;
                    AmberUtils.Logcats(StringDecoder.decode("u|ux"), Logcat_response);
                    try {
                        JSONObject jobj = new JSONObject(response_repon);
                        String final_response = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("~|q{"));
                        // Exact, case-sensitive match, unlike the case-insensitive check in
                        // RefreshKaTask.
                        if (final_response.equals(StringDecoder.decode("u|ru"))) {
                            // Each key is overwritten with the same default used when reading it,
                            // so later getString calls with that default behave as if nothing were
                            // stored. commit writes them synchronously before the activity restart
                            // below.
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString(AmberUtils.USERTOKEN, resetValue);
                            editor.putString(AmberUtils.STEPCOUNT, resetValue);
                            editor.putString(AmberUtils.USERNAME, resetValue);
                            editor.putString(AmberUtils.CARNAME, resetValue);
                            editor.putString(AmberUtils.AMBERAUTHTOKEN, resetValue);
                            editor.putString(AmberUtils.DISTANCEUNIT, resetValue);
                            editor.putString(AmberUtils.CURRENCYCODE, resetValue);
                            editor.putString(AmberUtils.VINNUMBER, resetValue);
                            editor.putString(AmberUtils.LOGINFLAG, resetValue);
                            editor.putString(AmberUtils.PushToken, resetValue);
                            editor.putString(AmberUtils.SP_CAR_NAME, resetValue);
                            editor.putString(AmberUtils.SP_CAR_IMAGE, resetValue);
                            editor.putString(AmberUtils.SP_CAR_BRAND, resetValue);
                            editor.putString(AmberUtils.SP_CAR_MODEL, resetValue);
                            editor.putString(AmberUtils.SP_CAR_FUELTYPE, resetValue);
                            editor.putString(AmberUtils.SP_CAR_YEAR, resetValue);
                            editor.putString(AmberUtils.SP_CAR_VINNO, resetValue);
                            editor.putString(AmberUtils.SP_CAR_PLATENO, resetValue);
                            editor.putString(AmberUtils.SP_CAR_TRIM, resetValue);
                            editor.putString(AmberUtils.SP_CAR_BRANDIMAGE, resetValue);
                            editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, resetValue);
                            editor.putString(AmberUtils.SP_CAR_FUELLOGDATE, resetValue);
                            editor.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, resetValue);
                            editor.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, resetValue);
                            editor.putString(AmberUtils.SP_CAR_MAKEID, resetValue);
                            editor.putString(AmberUtils.SP_CAR_MODELID, resetValue);
                            editor.putString(AmberUtils.AU_KE, resetValue);
                            editor.commit();
                            // Cancels every notification posted by this app, only while the
                            // fragment is still attached.
                            if (getActivity() != null)
                                ((NotificationManager)
                                        getActivity().getSystemService(StringDecoder.decode("u|tx")))
                                        .cancelAll();
                            // NEW_TASK together with CLEAR_TASK makes NewWalkActivity the root of
                            // a fresh task, so back cannot return to the logged-in screens.
                            Intent intent = new Intent(getActivity(), NewWalkActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // Any other status keeps the stored session and only shows a short
                            // error toast.
                            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                    }
                }

                // A failed request leaves the preferences untouched and shows nothing to the user.
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] errorResponse, Throwable e) {
                }
            });

        } catch (Exception e) {
        }

    }


    /**
     * First step of the chain. It refreshes a key for the current user and decides between a
     * forced logout and continuing to UpdateTask.
     */
    public class RefreshKaTask extends AsyncTask<String, Void, Boolean> {
        String response;
        Context context;

        /**
         * Kept so the logout dialog can later be built with it on the main thread.
         */
        public RefreshKaTask(Context value) {
            this.context = value;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs off the main thread; it only fills fields and always reports true, leaving every UI
         * decision to onPostExecute.
         */
        @Override
        protected Boolean doInBackground(String... param) {

            ArrayList<String> params_refreshKey = new ArrayList<String>();
            ArrayList<String> values_refreshKey = new ArrayList<String>();
            params_refreshKey.add(StringDecoder.decode("u|s\u007f"));
            values_refreshKey.add(UserToken);
            params_refreshKey.add(StringDecoder.decode("usr|"));
            // The stored password value is read with the same decoded default as the token, so a
            // missing entry is sent as that default string.
            values_refreshKey.add(settings.getString(AmberUtils.GOTPASSWORD, StringDecoder.decode("}z{")));
            PostDataHelper mPostDataHelper = new PostDataHelper(params_refreshKey, values_refreshKey, getActivity().getApplicationContext());
            response = mPostDataHelper.postData(AmberUtils.REFRESHKA.trim());
            try {
                // A null response skips parsing, so ForceLogoutFlag and str_au_kay keep whatever
                // they held before.
                if (response != null) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
                    JSONObject jobj = new JSONObject(response);
                    String Finalresponse = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("~|q{"));
                    // Case-insensitive, so a status differing only in letter case still counts as
                    // success.
                    if (Finalresponse.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
                        ForceLogoutFlag = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("usr}"));
                        str_au_kay = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("usr~"));
                    }
                }
            } catch (Exception e) {
                // Parse or response errors are logged at debug level and not rethrown, so
                // onPostExecute still runs.
                String Logcat_ressponse = StringDecoder.decode("u|z}") + e.toString();
                LogStub.logDebug(StringDecoder.decode("zrs~"), Logcat_ressponse);
            }
            // Always true, so the branch in onPostExecute is always taken.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success1) {

            if (success1) {
                // The constant is on the left, so a null ForceLogoutFlag, as after a failed
                // request, falls through to the else branch instead of throwing.
                if (StringDecoder.decode("u|ru").equals(ForceLogoutFlag)) {
                    logoutdialog(settings, context);
                } else {
                    SharedPreferences.Editor editor_refresh = settings.edit();
                    // Only a non-null key replaces the stored one; the commit still runs either
                    // way.
                    if (str_au_kay != null)
                        editor_refresh.putString(AmberUtils.AU_KE, str_au_kay);
                    editor_refresh.commit();
                    // UpdateTask starts only after the refreshed key has been committed, so any
                    // request it makes later sees the saved value.
                    update_async = new UpdateTask(getActivity()).execute(StringDecoder.decode("}z{"));
                }

            }

        }
    }

    /**
     * Second step of the chain. It loads privacy and dashboard flags, stores them, then routes the
     * user to a help overlay or to Activity_HelpScreen.
     */
    public class UpdateTask extends AsyncTask<String, Void, Boolean> {
        String response;
        Context context;

        public UpdateTask(Context value) {
            this.context = value;
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Like RefreshKaTask, this only fills fragment fields; the parsed values are applied in
         * onPostExecute.
         */
        @Override
        protected Boolean doInBackground(String... param) {

            ArrayList<String> params = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();
            params.add(StringDecoder.decode("u|s\u007f"));
            values.add(UserToken);
            params.add(StringDecoder.decode("u|sz"));
            values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
            // Unlike RefreshKaTask, this passes the activity itself as the helper's context rather
            // than the application context.
            PostDataHelper mPostDataHelper = new PostDataHelper(params, values, getActivity());
            response = mPostDataHelper.postData(AmberUtils.GET_PRIVACY_SETTINGS_DRIVER.trim());
            try {
                if (response != null) {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
                    JSONObject jobj = new JSONObject(response);
                    success = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("~|q{"));
                    PromotionalOffers = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("u|ut"));
                    EmailAlertNotification = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("u|uu"));
                    DashBoardDisplayFlag = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("u|z|"));
                }
            } catch (Exception e) {
                String Logcat_resposne = StringDecoder.decode("u|z}") + e.toString();
                LogStub.logDebug(StringDecoder.decode("zrs~"), Logcat_resposne);
            }
            // Always false, and onPostExecute ignores its argument, so the preference writes and
            // navigation below run whether or not the request succeeded.
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success2) {
            // Each flag is written only when it has a value, so a failed request leaves the stored
            // flag in place.
            SharedPreferences.Editor editor = settings.edit();
            if (PromotionalOffers != null)
                editor.putString(AmberUtils.PROMOTIONAL_FLAG, PromotionalOffers);
            if (EmailAlertNotification != null)
                editor.putString(AmberUtils.EMAIL_ALERT_FLAG, EmailAlertNotification);
            if (DashBoardDisplayFlag != null)
                editor.putString(AmberUtils.DASHBOARD_DISPLAY_FLAG, DashBoardDisplayFlag);
            // Written on every run, even when the request returned nothing.
            editor.putString(AmberUtils.LINK_FLAG, StringDecoder.decode("u|ru"));
            editor.commit();

            String defaultValue = StringDecoder.decode("}z{");
            // The stored step count is compared to one decoded value: a match shows the help
            // overlay in this fragment, and any other value, including the read default, opens
            // Activity_HelpScreen.
            if (settings.getString(AmberUtils.STEPCOUNT, defaultValue).equals(StringDecoder.decode("}~u"))) {
                // HELP1 unset means the overlay is shown for the first time, and only this branch
                // picks a banner by language.
                if (!settings.getBoolean(AmberUtils.HELP1, false)) {
                    // A full-screen translucent dialog without a title bar, so the help image
                    // covers the whole screen.
                    dialogBuilder = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
                    View dialogView = inflater.inflate(R.layout.helpscreen1, null);
                    dialogBuilder.setContentView(dialogView);
                    dialogBuilder.show();
                    // Set as soon as the overlay is shown, so the next run takes the else branch
                    // even if the user never taps it.
                    settings.edit().putBoolean(AmberUtils.HELP1, true).commit();
                    RelativeLayout mRelativeLayout_help = (RelativeLayout) dialogView.findViewById(R.id.rlt_help1);
                    ImageView mImageView = (ImageView) dialogView.findViewById(R.id.img_banner);
                    String language = settings.getString(AmberUtils.LANGUAGE, defaultValue);
                    // Two decoded language values get their own banner drawables; every other
                    // value, including the read default, gets the generic one.
                    if (language.equals(StringDecoder.decode("u|tt"))) {
                        mImageView.setBackgroundResource(R.drawable.help_dashboard_spanish);
                    } else if (language.equals(StringDecoder.decode("u|tu"))) {
                        mImageView.setBackgroundResource(R.drawable.help_dashboard_ru);
                    } else {
                        mImageView.setBackgroundResource(R.drawable.help_dashboard);
                    }
                    // A tap anywhere on the overlay layout dismisses it and opens
                    // DashBoardActivity as the root of a fresh task.
                    mRelativeLayout_help.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogBuilder.dismiss();
                            Intent intent = new Intent(getActivity(), DashBoardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                } else {
                    // Same overlay and tap handling as above, but no banner resource is set, so
                    // the image shows whatever the layout defines.
                    dialogBuilder = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
                    View dialogView = inflater.inflate(R.layout.helpscreen1, null);
                    dialogBuilder.setContentView(dialogView);
                    dialogBuilder.show();
                    settings.edit().putBoolean(AmberUtils.HELP1, true).commit();
                    RelativeLayout mRelativeLayout_help = (RelativeLayout) dialogView.findViewById(R.id.rlt_help1);
                    ImageView mImageView = (ImageView) dialogView.findViewById(R.id.img_banner);
                    mRelativeLayout_help.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogBuilder.dismiss();
                            Intent intent = new Intent(getActivity(), DashBoardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                }

            } else {
                // For any other step count, Activity_HelpScreen replaces the whole task and this
                // activity finishes.
                Intent intent = new Intent(getActivity(), Activity_HelpScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
            String separator = StringDecoder.decode("y{w");
            // Joins the status and the three flags with the decoded separator for one debug line.
            // Fields that were never set appear as the text null, because string concatenation
            // turns null into that word.
            String Logcat_help = StringDecoder.decode("u|z~") + success + separator + PromotionalOffers + separator + EmailAlertNotification + separator + DashBoardDisplayFlag;
            LogStub.logDebug(StringDecoder.decode("u|z\u007f"), Logcat_help);
        }
    }
}
