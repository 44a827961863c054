/*
 * Shows the safety-device phone number stored in SharedPreferences, lets the user edit and save
 * it, and lets them call it. initparams loads the preferences, tokens and views and wires the
 * listeners, so onCreate must call it before reading settings. Saving runs SaveContactTask, which
 * posts the tokens, VinNumber, the entered number and the language to the SAFETY_DEVICE endpoint.
 * Only on a success reply does it write the number back to the same preference and finish.
 * retrieveContactNumber and retrieveContactName fill an EditText from the contact at uriContact.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_ConDevice extends Activity implements View.OnClickListener {
    private final static int REQUEST_CODE_PICK_CONTACTS1 = 1;
    private final static int REQUEST_CODE_PICK_CONTACTS2 = 2;
    private final static int REQUEST_CODE_PICK_CONTACTS3 = 3;
    /**
     * Both retrieve methods query this URI, so it must be set before either one runs.
     */
    private Uri uriContact;
    /**
     * Set by the first query in retrieveContactNumber and then used as the selection argument for
     * the phone query.
     */
    private String contactID;
    ArrayList<String> Name = new ArrayList<String>();
    ArrayList<String> Addpeople = new ArrayList<String>();
    private ProgressHUD mProgressHUD;
    private SharedPreferences settings;


    ImageView img_call;
    EditText edt_people1;
    RelativeLayout rlt_header, rlt_emergency;
    LinearLayout rlt_whole;

    TextView txt_save;
    /**
     * Read once in initparams and sent with every save request.
     */
    private String AccessToken, UserToken, VinNumber;
    /**
     * Kept so that onDestroy can cancel a save that is still running.
     */
    private AsyncTask<String, Void, Boolean> async_save;

    JSONArray jsoninput = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_condevice);
        initparams();

        // Joins the stored number to itself around the same decoded literal that serves as the
        // default. The result is used only for logging.
        String strAdd = settings.getString(AmberUtils.SHRD_DEVICEPHONE, StringDecoder.decode("}z{")) + StringDecoder.decode("}z{") + settings.getString(AmberUtils.SHRD_DEVICEPHONE, StringDecoder.decode("}z{"));
        AmberUtils.Logcats(StringDecoder.decode("u|q}"), strAdd);
        edt_people1.setText(settings.getString(AmberUtils.SHRD_DEVICEPHONE, StringDecoder.decode("}z{")));

        if (settings.getString(AmberUtils.SHRD_DEVICEPHONEFLAG, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|ru"))) {
            edt_people1.setEnabled(true);
            txt_save.setVisibility(View.VISIBLE);
        } else {
            edt_people1.setEnabled(false);
            txt_save.setVisibility(View.GONE);
        }

        // This check sets the same two view properties after the flag check, so its outcome is the
        // state the screen ends up in.
        if (settings.getString(AmberUtils.Country, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}{u|r"))) {
            edt_people1.setEnabled(true);
            txt_save.setVisibility(View.VISIBLE);
        } else {
            edt_people1.setEnabled(false);
            txt_save.setVisibility(View.GONE);
        }
    }

    private void initparams() {

        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
        txt_save = (TextView) findViewById(R.id.txt_save);
        rlt_whole = (LinearLayout) findViewById(R.id.rlt_whole);
        rlt_header = (RelativeLayout) findViewById(R.id.rlt_header);
        rlt_emergency = (RelativeLayout) findViewById(R.id.rlt_emergency);

        edt_people1 = (EditText) findViewById(R.id.edt_people1);

        img_call = (ImageView) findViewById(R.id.img_call);

        // Slides the layout from 1400 pixels below its place up to its final position over 500 ms.
        Animation an = new TranslateAnimation(0, 0, 1400, 0);
        an.setDuration(500);
        an.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        rlt_header.setVisibility(View.VISIBLE);
                    }
                }, 1000);

                // The emergency panel appears as soon as the slide ends. The header follows one
                // second later through the Handler posted on the main thread.
                rlt_emergency.setVisibility(View.VISIBLE);

            }
        });
        rlt_whole.setAnimation(an);

        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text becomes k[0] in doInBackground. Each tap starts a new task and
                // overwrites async_save, so only the latest task can be cancelled in onDestroy.
                async_save = new SaveContactTask().execute(edt_people1.getText().toString());
            }
        });

        img_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent callIntent;
        int permissionCheck;

        String permissionString = StringDecoder.decode("urvt");
        switch (v.getId()) {
            case R.id.img_call:

                try {
                    permissionCheck = ContextCompat.checkSelfPermission(this, permissionString);

                    // If the permission is missing, this tap only requests it. The call is placed
                    // on a later tap once the permission has been granted.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{permissionString}, 0);

                    } else {
                        // An empty stored number skips the call.
                        if (settings.getString(AmberUtils.SHRD_DEVICEPHONE, StringDecoder.decode("}z{")).length() > 0) {
                            callIntent = new Intent(StringDecoder.decode("urw\u007f"));
                            callIntent.setData(Uri.parse(StringDecoder.decode("uzv|") + settings.getString(AmberUtils.SHRD_DEVICEPHONE, StringDecoder.decode("}z{"))));
                            startActivity(callIntent);
                        }
                    }

                } catch (ActivityNotFoundException activityException) {
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (async_save != null)
            if (async_save.getStatus() == AsyncTask.Status.RUNNING) {
                // Cancelling with interruption stops the request thread. AsyncTask then skips
                // onPostExecute, so no preference is written and finish is not called.
                async_save.cancel(true);

            }
        // A dialog still showing when the activity is destroyed would leak its window.
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    private class SaveContactTask extends AsyncTask<String, Void, Boolean> {

        /**
         * keys and values are parallel lists: entry i of keys names entry i of values. The paired
         * add calls below keep them aligned.
         */
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_ConDevice.this, getResources().getString(R.string.str_Loading_dot), true, true);
            // The HUD is not cancelable, so the user cannot dismiss it while the request runs.
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... k) {
            try {

                PostDataHelper restAPI;

                keys.add(StringDecoder.decode("u|s\u007f"));
                values.add(UserToken);

                keys.add(StringDecoder.decode("u|sx"));
                values.add(AccessToken);

                keys.add(StringDecoder.decode("u|{{"));
                values.add(VinNumber);

                keys.add(StringDecoder.decode("}{sxr"));
                values.add(k[0]);

                keys.add(StringDecoder.decode("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

                restAPI = new PostDataHelper(keys, values,
                        getApplicationContext());
                String result = restAPI.postData(AmberUtils.SAFETY_DEVICE.trim());

                // Returns true only when the reply is non-null, parses as JSON and its status
                // field equals the expected literal. A null reply, another value, or any exception
                // such as a JSON parse error gives false.
                if (result != null) {
                    JSONObject jobj_res = new JSONObject(result);
                    if (AmberUtils.hasStringForKey(jobj_res, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))) {
                        return true;
                    }
                }
            } catch (Exception e) {

                return false;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // mProgressHUD was set in onPreExecute, so it is non-null here.
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // On false, the HUD closes and the activity stays open with the entered text.
            if (result) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.SHRD_DEVICEPHONE, edt_people1.getText().toString());
                // commit writes synchronously, so the new number is saved before finish closes the
                // screen.
                editor.commit();
                finish();
            }
        }

    }

    /**
     * Runs two queries: first the id of the picked contact, then that contact's phone numbers by
     * id. It uses the first number returned. If no number is found, the field keeps its text.
     */
    private void retrieveContactNumber(EditText settxt) {

        String contactNumber = null;

        // creating contacts query
        ContentResolver cr = getContentResolver();

        Uri phonesUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        String idColumn = StringDecoder.decode("{zu~");
        Cursor cursorID = cr.query(uriContact,
                new String[]{idColumn}, null, null, null);

        // When the contact query returns no row, contactID keeps its previous value for the phone
        // query.
        if (cursorID.moveToFirst()) {

            contactID = cursorID.getString(cursorID.getColumnIndex(idColumn));
        }

        cursorID.close();

        String numberColumn = StringDecoder.decode("}{wts");
        Cursor cursorPhone = cr.query(phonesUri,
                new String[]{numberColumn}, StringDecoder.decode("}{wtr"), new String[]{contactID}, null);

        if (cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone
                    .getColumnIndex(numberColumn));
        }

        cursorPhone.close();

        // A decoded substring is removed from the number before it is shown.
        if (contactNumber != null)

            settxt.setText(contactNumber.replace(StringDecoder.decode("}\u007fv|"), StringDecoder.decode("}z{")));
    }

    /**
     * Queries all columns of uriContact and reads one named column from the first row. With no row
     * the name stays null, and setText(null) leaves the field empty.
     */
    private void retrieveContactName(EditText settxt) {

        String contactName = null;

        // querying contact data store
        Cursor cursor = getContentResolver().query(uriContact, null, null,
                null, null);

        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor
                    .getColumnIndex(StringDecoder.decode("}{wt|")));
        }

        cursor.close();

        settxt.setText(contactName);
    }

}
