/*
 * Shows an emergency-contact form with two fixed rows, each a name field and a number field, plus
 * extra rows the user adds through a dialog. On creation, initparams loads the shared preferences,
 * the tokens and the views. onCreate then fills the first two rows from a JSON array stored in
 * preferences. Each fixed row's add button checks a permission and then opens a picker;
 * onActivityResult stores the picked URI in uriContact and reads the name and number from it.
 * SaveContactTask posts the tokens, jsoninput and the language setting, and on success writes
 * jsoninput back under the same preference key and closes the screen.
 */
package com.tortevik.safety;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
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
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_ConPhone extends Activity {

    ArrayList<String> Name = new ArrayList<String>();
    ArrayList<String> Addpeople = new ArrayList<String>();

    /**
     * Serialized as one request value by SaveContactTask and, after a successful post, stored as
     * the JSON array that onCreate later reads back.
     */
    JSONArray jsoninput = new JSONArray();


    /**
     * The two request codes tell onActivityResult which fixed row (1 or 2) the picker result
     * belongs to.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS1 = 1;
    private static final int REQUEST_CODE_PICK_CONTACTS2 = 2;
    /**
     * Written by onActivityResult just before both retrieve methods read it, so it always refers
     * to the latest pick.
     */
    private Uri uriContact;
    /**
     * Kept as a field, so if the first query in retrieveContactNumber finds no row, the ID from an
     * earlier pick is reused.
     */
    private String contactID;
    /**
     * The three tokens below are loaded once in initparams and sent as request values by
     * SaveContactTask.
     */
    private String AccessToken;
    private String UserToken;
    private String VinNumber;
    TextView txt_save;
    private SharedPreferences settings;
    private ImageView img_add1;
    private ImageView img_add2;
    private ImageView img_add3;
    LinearLayout rlt_whole;
    RelativeLayout rlt_header;
    RelativeLayout rlt_emergency;
    EditText edt_name1, edt_name2, edt_name3, edt_people1, edt_people2, edt_people3;
    private String spa;

    TextView add_emg_contact;
    /**
     * Container that createNewTextView appends each dialog-added row to.
     */
    LinearLayout lay_contact_inflator;

    /**
     * Shared by SaveContactTask, which shows and dismisses it, and onDestroy, which dismisses it
     * if it is still visible.
     */
    private ProgressHUD mProgressHUD;


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_conphone);
        // Must run first: it assigns settings and the views, and the next lines dereference both.
        initparams();
        spa = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // For one particular stored language value, the number fields of the two fixed rows get a
        // smaller text size of 12.
        if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
            edt_people1.setTextSize(12);
            edt_people2.setTextSize(12);
        }

        add_emg_contact = (TextView) findViewById(R.id.add_emg_contact);
        add_emg_contact.setOnClickListener(onClick());

        String dataFetch = settings.getString(AmberUtils.SHRD_EMRGNYCNT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // The default passed to getString and the value compared here come from the same call, so
        // a missing key skips parsing entirely.
        if (!dataFetch.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
            try {
                JSONArray array = new JSONArray(dataFetch);

                for (int i = 0; i < array.length(); i++) {
                    // Each element is read for three keys; a row is filled only when both the name
                    // and the number are non-blank after trimming.
                    String strName = AmberUtils.hasStringForKey(array.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")).toString().trim();
                    String strPeople = AmberUtils.hasStringForKey(array.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")).toString().trim();
                    String strCallID = AmberUtils.hasStringForKey(array.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fr")).toString().trim();

                    if (strName.length() > 0 && strPeople.length() > 0) {
                        // Only indices 0 and 1 map to fields, so in a three-element array the
                        // third entry is ignored. A parse failure part-way through keeps the rows
                        // already filled, because the catch does nothing.
                        if (i == 0) {
                            edt_name1.setText(strName);
                            edt_people1.setText(strPeople);
                            (edt_name2).requestFocus();
                        }
                        if (i == 1) {
                            edt_name2.setText(strName);
                            edt_people2.setText(strPeople);
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
        // Without the permission, the click only requests it (request code 0) and opens no picker,
        // so the user must tap again once it is granted. If no app can handle the picker intent,
        // the exception is swallowed and nothing happens.
        img_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String READ_PHONE_PERMISSION = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {

                    if (ContextCompat.checkSelfPermission(Activity_ConPhone.this, READ_PHONE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhone.this, new String[]{READ_PHONE_PERMISSION}, 0);
                    } else {
                        Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS1);
                    }

                } catch (ActivityNotFoundException anfe) {
                }
            }


        });
        // Same flow as the first button, but it passes REQUEST_CODE_PICK_CONTACTS2 so the result
        // fills row 2.
        img_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String READ_PHONE_PERMISSION = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
                try {

                    if (ContextCompat.checkSelfPermission(Activity_ConPhone.this, READ_PHONE_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Activity_ConPhone.this, new String[]{READ_PHONE_PERMISSION}, 0);
                    } else {
                        Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS2);
                    }

                } catch (ActivityNotFoundException anfe) {
                }
            }


        });

    }

    /**
     * Builds a dialog with two input fields. On OK, createNewTextView must run before the setText
     * calls, because it assigns edt_name3 and edt_people3 to the new row's fields; before the
     * first OK those references are null. Each OK appends another row and repoints both references
     * to it. Cancel adds nothing.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Activity_ConPhone.this);
                LinearLayout layout = new LinearLayout(Activity_ConPhone.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                final EditText titleBox = new EditText(Activity_ConPhone.this);
                titleBox.setHint(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"));
                layout.addView(titleBox);

                final EditText descriptionBox = new EditText(Activity_ConPhone.this);
                descriptionBox.setHint(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wus"));
                layout.addView(descriptionBox);
                alert.setView(layout);
                alert.setPositiveButton(getResources().getString(R.string.str_Ok_sm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createNewTextView();
                        edt_name3.setText(((EditText) titleBox).getText());
                        edt_people3.setText(((EditText) descriptionBox).getText());


                    }
                });

                alert.setNegativeButton(getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Canceled.
                    }
                });

                alert.show();
            }
        };
    }

    private void initparams() {

        // Mode 0 is the private mode; the same preference object is later read in onCreate and
        // written by SaveContactTask.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        txt_save = (TextView) findViewById(R.id.txt_save);
        edt_name1 = (EditText) findViewById(R.id.edt_name1);
        edt_name2 = (EditText) findViewById(R.id.edt_name2);
        rlt_whole = (LinearLayout) findViewById(R.id.rlt_whole);
        rlt_header = (RelativeLayout) findViewById(R.id.rlt_header);
        rlt_emergency = (RelativeLayout) findViewById(R.id.rlt_emergency);
        edt_people1 = (EditText) findViewById(R.id.edt_people1);
        edt_people2 = (EditText) findViewById(R.id.edt_people2);

        img_add1 = (ImageView) findViewById(R.id.img_add1);
        img_add2 = (ImageView) findViewById(R.id.img_add2);

        lay_contact_inflator = (LinearLayout) findViewById(R.id.lay_contact_inflator);

        // Slides rlt_whole from 1400 pixels below its place up to its place over 500 ms. When it
        // ends, the emergency section appears at once and the header 1000 ms later, about 1.5 s
        // after the start.
        Animation animation = new TranslateAnimation(0, 0, 1400, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlt_header.setVisibility(View.VISIBLE);
                    }
                }, 1000);

                rlt_emergency.setVisibility(View.VISIBLE);

            }
        });
        rlt_whole.setAnimation(animation);
        txt_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {



            }
        });
    }

    /**
     * Checked in onDestroy so a running save can be cancelled when the screen goes away.
     */
    private AsyncTask<String, Void, Boolean> async_save;

    /**
     * Sends the form to the server. keys and values are parallel lists, and the pair at each index
     * forms one posted field.
     */
    private class SaveContactTask extends AsyncTask<String, Void, Boolean> {
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            // The indicator is made non-cancelable, so it stays up until onPostExecute or
            // onDestroy dismisses it.
            mProgressHUD = ProgressHUD.show(Activity_ConPhone.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {

                // Five key/value pairs are added in matching order; adding to one list without the
                // other would shift every later pairing.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                values.add(AccessToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
                values.add(VinNumber);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt"));
                values.add(jsoninput.toString());
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                String getResult = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.SAFETY_EMERGENCY.trim());

                // The result is true only when the response is non-null, parses as a JSON object
                // and its status field equals one specific value. A parse error or any other
                // exception falls through to false.
                if (getResult != null) {
                    JSONObject loJsonObject = new JSONObject(getResult);
                    String status = AmberUtils.hasStringForKey(loJsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
                    if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
                        return true;


                }

            } catch (Exception e) {

            }

            return false;
        }

        @SuppressLint("CommitPrefEdits")
        @Override
        protected void onPostExecute(Boolean isSuccess) {

            // Dismissed before the result is checked, so the indicator closes on failure as well
            // as on success.
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }

            // On success, jsoninput is saved under the key onCreate reads, so the next opening
            // shows these contacts. commit writes synchronously before finish closes the activity.
            // On failure the screen stays open with no message.
            if (isSuccess) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.SHRD_EMRGNYCNT, jsoninput.toString());
                editor.commit();
                finish();
            }


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background thread; the dismiss below keeps the indicator
        // from outliving the activity's window.
        if (async_save != null && async_save.getStatus() == AsyncTask.Status.RUNNING) {
            async_save.cancel(true);
        }
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    /**
     * Uses two queries. The first reads one column from the picked contact's URI to get contactID.
     * The second queries the phone data table with a selection whose single argument is that ID
     * and takes the first row's value.
     */
    private void retrieveContactNumber(EditText editText) {
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uriContact, new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~")}, null, null, null);
        if (cursor.moveToFirst()) {
            contactID = cursor.getString(cursor.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~")));
        }
        cursor.close();

        cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts")},
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wtr"), new String[]{contactID},
                null);

        String contactNumber = null;
        if (cursor.moveToFirst()) {
            contactNumber = cursor
                    .getString(cursor
                            .getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts")));
        }
        cursor.close();


        if (contactNumber != null) {
            // A substring is removed from the number before it is shown. When no phone row exists,
            // the field gets the same value used as the preference default elsewhere.
            String phoneNumber = contactNumber.replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fv|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
            editText.setText(phoneNumber);
        } else {
            editText.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        }
    }

    /**
     * Queries every column of the picked contact and reads one column from the first row; with no
     * row, the field is set from a null name.
     */
    private void retrieveContactName(EditText edText) {
        String contactName = null;
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt|")));
        }
        cursor.close();
        edText.setText(contactName);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Any result code other than RESULT_OK, such as a cancelled picker, leaves the row
        // unchanged. The name is read before the number, and both read uriContact.
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS1):
                if (resultCode == Activity.RESULT_OK) {
                    uriContact = data.getData();
                    retrieveContactName(edt_name1);
                    retrieveContactNumber(edt_people1);
                }
                break;
            case (REQUEST_CODE_PICK_CONTACTS2):
                if (resultCode == Activity.RESULT_OK) {
                    uriContact = data.getData();
                    retrieveContactName(edt_name2);
                    retrieveContactNumber(edt_people2);
                }
                break;
        }
    }

    /**
     * Inflates one row layout without a parent, rebinds edt_name3 and edt_people3 to its fields
     * and appends it to lay_contact_inflator. It returns a new empty View rather than the inflated
     * row, and the caller ignores the return value.
     */
    private View createNewTextView() {
        final View view = new View(this);
        final View inflater = LayoutInflater.from(this).inflate(R.layout.custom_emergency_contact, null);
        edt_name3 = (EditText) inflater.findViewById(R.id.edt_name3);
        edt_people3 = (EditText) inflater.findViewById(R.id.edt_people3);
        lay_contact_inflator.addView(inflater);

        return view;

    }

}
