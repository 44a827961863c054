/*
 * Collects a signup form on one screen: name, email, mobile number, password with confirmation, a
 * country, two security questions with answers, consent checkboxes and the device position. The
 * form is validated in a fixed order and posted as two parallel key and value lists to the signup
 * endpoint. onCreate starts the Country and QuestionOne tasks, which fill the three spinners from
 * server lists. Picking a question stores its id in one of the typeNqnM_id fields, and
 * registerMyDevice later reads the matching field by spinner position. Position fixes arrive only
 * after the permission result handler registers this activity as a listener, so str_lat and
 * str_long stay null until a fix or a denial. A successful response stores tokens and flags in
 * preferences and replaces the task with a help screen.
 */
package com.tortevik.signup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.newwalk.NewHelpActivity;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Signup extends Activity implements LocationListener {
    /**
     * Text box for a country typed by hand. The country spinner listener shows it only while the
     * selected entry equals the str_Other_signup resource string. In that case its text replaces
     * the spinner value in the request.
     */
    EditText edt_txt_other;
    /**
     * Banner made visible whenever a connectivity check fails, either before a list load or on
     * submit. It is hidden again when a later check passes.
     */
    RelativeLayout no_internet_lay;
    private TextView txt_next,acceptlinks;
    private Typeface robottoregular;
    /**
     * checkthis must be checked before submitting. checkthis1 and checkthis2 never block a submit;
     * each only selects which of two flag strings is sent for its key.
     */
    CheckBox checkthis,checkthis1,checkthis2;
    private EditText edt_name,edt_email,edt_password,edt_mob_no,edt_conformpassword;
    /**
     * App-private preference file opened in initparams. typeface() reads the language from it, so
     * initparams must run first in onCreate.
     */
    private SharedPreferences settings;
    ArrayAdapter<String> countryadapter;
    /**
     * Created anew on each connected submit and null before that. The lifecycle callbacks dismiss
     * it inside try blocks, so a null or already dismissed dialog does not crash them.
     */
    private ProgressDialog pd;

    private ProgressHUD mProgressHUD;
    /**
     * Ids of first-question entries chosen at spinner positions 1, 2, 3 and 4 or higher. The
     * dropdown_qnone listener sets each from stringArrayListQnId at index position minus one.
     * registerMyDevice picks one of them by the same position rule.
     */
    String type1qn1_id;
    String type1qn2_id;
    String type1qn3_id;
    String type1qn4_id;
    /**
     * Same scheme as the type1 fields, for the second question spinner and stringArrayListTwoId.
     */
    String type2qn1_id;
    String type2qn2_id;
    String type2qn3_id;
    String type2qn4_id;
    Spinner dropdown_country;
    Spinner dropdown_qnone;
    Spinner dropdown_qntwo;
    ArrayAdapter<String> qnoneadapter;
    ArrayAdapter<String> qntwoadapter;
    private AsyncTask<String, Void, Boolean> async_configure;
    /**
     * Country spinner entries. Country builds it as the str_Select_your_country placeholder at
     * index 0, then server names in response order, then the str_Other_signup entry last.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * Display texts and ids for the first question, kept in step. The display list has an extra
     * placeholder at index 0, so the entry at spinner position p has its id at index p minus 1.
     */
    ArrayList<String> stringArrayListQn = new ArrayList<>();
    ArrayList<String> stringArrayListQnId = new ArrayList<>();
    /**
     * Same display and id pairing as the first-question lists, for the second question spinner.
     */
    ArrayList<String> stringArrayListTwo = new ArrayList<>();
    ArrayList<String> stringArrayListTwoId = new ArrayList<>();
    private ArrayList<HashMap<String, String>> countrylist = new ArrayList<>();
    /**
     * Overwritten by all three spinner listeners with the current selection text; here it only
     * feeds debug logging.
     */
    String country_text;

    private EditText edt_txt_first_ans;
    private EditText edt_txt_second_ans;
    private AsyncTask<String, Void, Boolean> async_configure_sec;
    View edt_txt_other_view;
    /**
     * Passed to requestPermissions in onCreate and matched in onRequestPermissionsResult. Any
     * other request code goes to the default branch and does nothing.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;

    /**
     * Obtained in onCreate and given this activity as listener once the permission is granted.
     * onDestroy unregisters it.
     */
    protected LocationManager locationManager;

    protected LocationListener locationListener;



    /**
     * Position strings for the request, built in onLocationChanged by appending a fixed helper
     * string to each coordinate. Both are null until a fix arrives or the permission is denied.
     */
    String str_lat,str_long;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        initparams();
        typeface();		//applying typeface in view

        dropdown_country = (Spinner) findViewById(R.id.dropdown_country);
        dropdown_qnone = (Spinner) findViewById(R.id.dropdown_qn_one);
        dropdown_qntwo = (Spinner) findViewById(R.id.dropdown_qn_two);
        edt_txt_other = findViewById(R.id.edt_txt_other);
        edt_txt_other_view=findViewById(R.id.edt_txt_other_view);
        no_internet_lay=(RelativeLayout)findViewById(R.id.no_internet_lay);
        // Both task handles are kept in fields. The spinners stay empty, and submit validation
        // rejects them, until each task's onPostExecute installs an adapter.
        async_configure = new Country().execute();
        async_configure_sec = new QuestionOne().execute();



        // The returned system service is cast to LocationManager. No updates are requested here,
        // only after the permission answer.
        locationManager = (LocationManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));


        // The answer comes back asynchronously in onRequestPermissionsResult, with the same
        // request code. Location updates start only there, so no fix can arrive before the user
        // responds.
        ActivityCompat.requestPermissions(this, new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")}, LOCATION_PERMISSION_REQUEST_CODE);




    }



    /**
     * Binds the form views, opens preferences and installs the submit and link click handlers. It
     * must run before typeface() and before any handler reads these fields.
     */
    private void initparams()
    {
        settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
        edt_name = findViewById(R.id.edt_Name);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        edt_mob_no = findViewById(R.id.edt_mob_no);
        edt_txt_first_ans=findViewById(R.id.edt_txt_first_ans);
        edt_txt_second_ans=findViewById(R.id.edt_txt_second_ans);
        edt_conformpassword = findViewById(R.id.edt_conformpassword);
        txt_next = findViewById(R.id.txt_next);
        checkthis =  findViewById(R.id.checkthis);
        checkthis1 =  findViewById(R.id.checkthis1);
        checkthis2 =  findViewById(R.id.checkthis2);
        acceptlinks = findViewById(R.id.acceptlinks);
        dropdown_country =  findViewById(R.id.dropdown_country);
        dropdown_qnone =  findViewById(R.id.dropdown_qn_one);
        dropdown_qntwo =  findViewById(R.id.dropdown_qn_two);




        // Checks run top to bottom and stop at the first failing rule, which shows a toast.
        // registerMyDevice is called only when every rule passes. For example, a name, a valid
        // email, a mobile number and the password "abc12345" (8 characters) with a matching
        // confirmation pass the password rules. "abc1234" (7 characters) stops at the length
        // check.
        txt_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Name, email and mobile are trimmed, so input of only spaces counts as empty. The
                // password fields are not trimmed, so spaces count toward the eight-character
                // minimum.
                if (edt_name.getText().toString().trim().length()==0)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_fullname), Toast.LENGTH_SHORT).show();
                }
                else   if (edt_email.getText().toString().trim().length()==0)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_email), Toast.LENGTH_SHORT).show();

                }
                else   if (!AmberUtils.isValidEmail(edt_email.getText().toString().trim()))
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_email_valid), Toast.LENGTH_SHORT).show();

                }

                else if (edt_mob_no.getText().toString().trim().length()==0)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_mob_no), Toast.LENGTH_SHORT).show();
                }

                else if (edt_password.getText().length()==0||edt_password.getText().length()<8)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_pwd), Toast.LENGTH_SHORT).show();
                }
                else if (edt_conformpassword.getText().length()==0)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_pwd_confirm), Toast.LENGTH_SHORT).show();
                }
                else if (!edt_password.getText().toString().equals(edt_conformpassword.getText().toString()))
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_pwd_confirm_valid), Toast.LENGTH_SHORT).show();
                }
                else if (dropdown_country.getSelectedItem() == null ||
                        dropdown_country.getSelectedItem().toString().equals(getResources().getString(R.string.str_Select_your_country)))
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_country_choose), Toast.LENGTH_SHORT).show();
                }

                else if (dropdown_country.getSelectedItem().toString().equals(getResources().getString(R.string.str_Other_signup))&& edt_txt_other.getText().toString().length()==0)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_country_name), Toast.LENGTH_SHORT).show();
                }

                else  if (dropdown_qnone.getSelectedItem() == null || dropdown_qnone.getSelectedItem().equals(getResources().getString(R.string.str_security_qn1))){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_security_qn1_toast), Toast.LENGTH_SHORT).show();
                }


                else if (edt_txt_first_ans.getText().toString().length()==0)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_enter_ur_answer1), Toast.LENGTH_SHORT).show();
                }

                else  if (dropdown_qntwo.getSelectedItem().equals(getResources().getString(R.string.str_security_qn2))){
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_security_qn2_toast), Toast.LENGTH_SHORT).show();
                }

                else if (edt_txt_second_ans.getText().toString().length()==0)
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_enter_ur_answer2), Toast.LENGTH_SHORT).show();
                }

                else if (!checkthis.isChecked())
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_checkbox), Toast.LENGTH_SHORT).show();
                }

                else
                {
                    // Sends the typed country when the "other" entry is selected, otherwise the
                    // spinner text. Email, name, password and mobile are passed untrimmed, even
                    // though validation trimmed them.
                    registerMyDevice(edt_email.getText().toString(), edt_name.getText().toString(), edt_password.getText().toString()
                            ,  edt_mob_no.getText().toString(), (dropdown_country.getSelectedItem().toString().equals(getResources().getString(R.string.str_Other_signup)) ?
                                    edt_txt_other.getText()
                                    : dropdown_country.getSelectedItem())
                                                             .toString());
                }
            }
        });



        // Opens the agreement link in a viewer when the consent text itself is tapped, on top of
        // any link spans set by typeface().
        acceptlinks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st\u007f");
                goToUrl (url);

            }
        });

    }

    /**
     * Wraps the string in a Uri and starts an activity for it. startActivity throws
     * ActivityNotFoundException if no installed app handles the intent.
     */
    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"), uriUrl);
        startActivity(launchBrowser);

    }


    /**
     * Reads the stored language, using a helper value when none is saved. All three branches apply
     * the same asset typeface to five fields and make acceptlinks a clickable HTML link. They
     * differ only in the consent text: the first comes from the helper, the second is Spanish, and
     * the fallback, used for any other language value, is Russian.
     */
    private void typeface() {

        String lang=settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        if (lang.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
        {
            robottoregular = Typeface.createFromAsset(getAssets(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|~"));
            edt_conformpassword.setTypeface(robottoregular);
            edt_password.setTypeface(robottoregular);
            edt_email.setTypeface(robottoregular);
            edt_name.setTypeface(robottoregular);
            edt_mob_no.setTypeface(robottoregular);
            acceptlinks.setTypeface(robottoregular);
            acceptlinks.setClickable(true);
            // LinkMovementMethod lets the anchor inside the HTML react to taps. Without it the
            // text renders but the link is inert.
            acceptlinks.setMovementMethod(LinkMovementMethod.getInstance());
            acceptlinks.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|}")));
        }
        else if (lang.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tt")))
        {
            robottoregular = Typeface.createFromAsset(getAssets(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|~"));
            edt_conformpassword.setTypeface(robottoregular);
            edt_password.setTypeface(robottoregular);
            edt_email.setTypeface(robottoregular);
            edt_name.setTypeface(robottoregular);
            edt_mob_no.setTypeface(robottoregular);
            acceptlinks.setTypeface(robottoregular);
            acceptlinks.setClickable(true);
            acceptlinks.setMovementMethod(LinkMovementMethod.getInstance());
            acceptlinks.setText(Html.fromHtml("Al hacer clic aquí,estás de acuerdo <strong> <a href = 'http://app.example/end-user-license-agreement'> de uso de DemoApp y la Política de Privacidad del DemoApp App</a>"));

        }
        else
        {
            robottoregular = Typeface.createFromAsset(getAssets(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|~"));
            edt_conformpassword.setTypeface(robottoregular);
            edt_password.setTypeface(robottoregular);
            edt_email.setTypeface(robottoregular);
            edt_name.setTypeface(robottoregular);
            edt_mob_no.setTypeface(robottoregular);
            acceptlinks.setTypeface(robottoregular);
            acceptlinks.setClickable(true);
            acceptlinks.setMovementMethod(LinkMovementMethod.getInstance());
            acceptlinks.setText(Html.fromHtml("Установив флажок, вы соглашаетесь <strong> <a href = 'http://app.example/end-user-license-agreement'> с лицензионным соглашением об использовании конечного пользователя DemoApp и политикой конфиденциальности приложения DemoApp</a>"));




        }


    }

    /**
     * Unregistering stops the manager from holding and calling back a destroyed activity. pd is
     * null until a connected submit, and the empty catch absorbs the resulting
     * NullPointerException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Leaving the screen hides the progress dialog, but any request already posted keeps running
     * and its callback may still dismiss pd or start the next screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Same dismissal as onStop, reached earlier in the lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            pd.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the signup request as parallel keys and values lists and posts it to
     * AmberUtils.SIGNUP through PostDataHelperWithAsyncHttpClient. The connectivity check only
     * switches the banner and decides whether a progress dialog is shown. The lists are built and
     * posted in both cases.
     */
    private void registerMyDevice(String email,String name,String Password,String no,String coutry_name)
    {
        try {
            if (!AmberUtils.isDataConnected(getApplicationContext())) {
                no_internet_lay.setVisibility(View.VISIBLE);
            } else {
                no_internet_lay.setVisibility(View.GONE);
                pd = null;
                pd = new ProgressDialog(this);
                pd.setCancelable(false);
                pd.setMessage(getResources().getString(R.string.str_Loading_dot));
                pd.show();
            }

            // Each keys.add is followed by its values.add, so index i of both lists always forms
            // one pair. Reordering or skipping one side would misalign every field after it.
            ArrayList<String> keys = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();


            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fr"));
            values.add(email);
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs\u007f"));
            values.add(name);
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr|"));
            values.add(Password);
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"));
            values.add(no);
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs"));
            values.add(coutry_name);


            // Positions 1 to 3 select type2qn1_id to type2qn3_id, and any other position selects
            // type2qn4_id. For example, picking the third listed question gives position 3, which
            // sends type2qn3_id, set by the listener from stringArrayListTwoId.get(2).
            if (dropdown_qntwo.getSelectedItemPosition() == 1){
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|z"));
                values.add(type2qn1_id);

            }
            else if (dropdown_qntwo.getSelectedItemPosition() == 2){
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|z"));
                values.add(type2qn2_id);

            }
            else if (dropdown_qntwo.getSelectedItemPosition() == 3){
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|z"));
                values.add(type2qn3_id);

            }
            else {
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|z"));
                values.add(type2qn4_id);

            }


            // The first-question id is added only for a non-placeholder position. Positions 1 to 3
            // map to type1qn1_id to type1qn3_id, and higher positions map to type1qn4_id.
            if (dropdown_qnone.getSelectedItemPosition() != 0){

                if (dropdown_qnone.getSelectedItemPosition() == 1){
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|y"));
                    values.add(type1qn1_id);

                }
                else if (dropdown_qnone.getSelectedItemPosition() == 2){
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|y"));
                    values.add(type1qn2_id);

                }
                else if (dropdown_qnone.getSelectedItemPosition() == 3){
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|y"));
                    values.add(type1qn3_id);

                }
                else {
                    keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|y"));
                    values.add(type1qn4_id);

                }
            }

            // Answers are sent exactly as typed, without trimming.
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|x"));
            values.add(edt_txt_first_ans.getText().toString());

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|\u007f"));
            values.add(edt_txt_second_ans.getText().toString());

            // Both position values are null if no fix has arrived and the permission was not
            // denied.
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
            values.add(str_lat);

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
            values.add(str_long);

            // Each of the two consent keys gets one of two helper strings, chosen by whether its
            // checkbox is checked.
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ut"));
            if (checkthis1.isChecked()) {
                values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"));
            } else
                values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|uu"));
            if (checkthis2.isChecked()) {
                values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"));
            } else
                values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));



            PostDataHelperWithAsyncHttpClient postDataHelperWithAsyncHttpClient=new PostDataHelperWithAsyncHttpClient();
            postDataHelperWithAsyncHttpClient.post(keys, values,getApplicationContext(),
                    AmberUtils.SIGNUP,new AsyncHttpResponseHandler()
                    {

                        // Decodes the body with the platform default charset and parses it as
                        // JSON, then compares the status field with a helper value. On a match it
                        // stores the session values, dismisses the dialog and opens the next
                        // screen. On the second status value it dismisses the dialog and toasts
                        // the server's message. Any other status changes nothing, and the dialog
                        // stays up.
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes)
                        {
                            String tag_string_req=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q{");
                            String status=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{");
                            String TAG_COMMENT=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
                            String response=new String(bytes);
                            try
                            {
                                JSONObject jObj=new JSONObject(response);



                                if (AmberUtils.hasStringForKey(jObj, status).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
                                {
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString(AmberUtils.USERTOKEN, AmberUtils.hasStringForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f")));
                                    editor.putString(AmberUtils.STEPCOUNT,AmberUtils.hasStringForKey(jObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz~")));
                                    editor.putString(AmberUtils.LOGINPROFILEFLAG, AmberUtils.hasStringForKey(jObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz}")));
                                    editor.putString(AmberUtils.CARNAME,AmberUtils.hasStringForKey(jObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs\u007f")));

                                    // The password is stored exactly as it was entered in the
                                    // form.
                                    editor.putString(AmberUtils.GOTPASSWORD, Password);
                                    // The same helper string marks both the login flag and the
                                    // signup flag.
                                    editor.putString(AmberUtils.LOGINFLAG, tag_string_req);
                                    editor.putString(AmberUtils.SIGNUPFLAG, tag_string_req);

                                    // hasValueForKey is used for these two keys, while the keys
                                    // above use hasStringForKey.
                                    editor.putString(AmberUtils.AMB_KENOFEND, AmberUtils.hasValueForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szr")));

                                    editor.putString(AmberUtils.AMB_KENOFEND_SHR, AmberUtils.hasValueForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s{{")));

                                    // commit() writes synchronously, so the reads from settings
                                    // just below see the values stored here.
                                    editor.commit();

                                    // Each value is the TAG_COMMENT string followed by the stored
                                    // preference, or followed by itself when the key is absent.
                                    // This line reads AmberUtils.KENOFEND, which this handler does
                                    // not write, so it reflects whatever was stored earlier.
                                    AmberUtils.M_BAMBER_KEN =
                                            TAG_COMMENT +
                                                    settings.getString(
                                                            AmberUtils.KENOFEND,
                                                            TAG_COMMENT);

                                    AmberUtils.AMB_M_BAMBER_KEN =
                                            TAG_COMMENT +
                                                    settings.getString(
                                                            AmberUtils.AMB_KENOFEND,
                                                            TAG_COMMENT);



                                    pd.dismiss();


                                    // HELP_UPDATE is set true before navigating. NewHelpActivity
                                    // is therefore shown only for the first successful signup
                                    // while that preference exists, and later signups open
                                    // Activity_HelpScreen.
                                    if (!settings.getBoolean(
                                            AmberUtils.HELP_UPDATE,false)) {
                                        settings.edit().putBoolean(AmberUtils.HELP_UPDATE, true).commit();
                                        Intent intent = new Intent(getApplicationContext(), NewHelpActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the back stack, so back
                                        // cannot return to this form. finish() ends this instance
                                        // as well.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else {
                                        Intent intent = new Intent(getApplicationContext(), Activity_HelpScreen.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }




                                }
                                else if (AmberUtils.hasStringForKey(jObj, status).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
                                {
                                    pd.dismiss();
                                    // The toast text is read from the response using the tst_error
                                    // resource string as the JSON key.
                                    Toast.makeText(getApplicationContext(), AmberUtils.hasStringForKey(jObj, getResources().getString(R.string.tst_error)), Toast.LENGTH_SHORT).show();


                                }
                            }
                            catch (JSONException e)
                            {
                                // JSON error
                                if (pd != null) {
                                    pd.dismiss();
                                }
                                // A body that is not valid JSON ends here with a generic toast.
                                // The null check above is needed because pd exists only when the
                                // connectivity check passed.
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_error), Toast.LENGTH_SHORT).show();
                            }

                        }


                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable)
                        {

                                                      }
                    });
        }
        catch (Exception e)
        {

        }

    }





    /**
     * Fetches the country list. doInBackground posts AmberUtils.COUNTRY_LIST through
     * PostDataHelper.postDataLang and fills stringArrayList. It returns true when the status
     * matches, false on a null result, a non-matching status or any exception. onPostExecute, on
     * the UI thread, installs the adapter and the listener only when the result is true.
     */
    public class Country extends AsyncTask<String, Void, Boolean>
    {
        String response = null;
        Context context;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so it may change the banner's visibility here.
            if (!AmberUtils.isDataConnected(getApplicationContext())) {
                no_internet_lay.setVisibility(View.VISIBLE);
            } else {
                no_internet_lay.setVisibility(View.GONE);
            }
        }

        @Override
        protected Boolean doInBackground(String... urls)
        {

            try
            {
                String result;
                String param=AmberUtils.COUNTRY_LIST.trim();


              result=new PostDataHelper().postDataLang(param);

                if (result != null)
                {
                       AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst")  , result);
                    JSONObject jObj = new JSONObject(result);
                    LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007f|"), jObj.toString());
                    if (AmberUtils.hasStringForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        JSONArray carList = AmberUtils.hasArrayForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs}"));
                        String logtag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007f}");
                        // With a matching status but no array, the task still returns true with an
                        // empty list. The spinner then has no selection, and submit reports that
                        // no country was chosen. Example: names A and B give [placeholder, A, B,
                        // other] at positions 0 to 3.
                        if (carList != null) {
                            stringArrayList.add(getResources().getString(
                                    R.string.str_Select_your_country));
                            AmberUtils.Logcats(stringArrayList.toString(), logtag);
                            for (int i = 0; i < carList.length(); i++) {
                                JSONObject listobj = carList.getJSONObject(i);
                                // Every entry needs the name key. A missing key throws
                                // JSONException, which makes the task return false, so no adapter
                                // is installed even though earlier names were already added.
                                String country_name=listobj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs"));
                                stringArrayList.add(country_name);
                            }
                            stringArrayList.add(getResources().getString(
                                    R.string.str_Other_signup));
                            AmberUtils.Logcats(stringArrayList.toString(), logtag);

                        }
                        return true;
                    }
                }

            } catch (Exception e)
            {
                return false;
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean result)
        {

            if (result)
            {
                countryadapter = new ArrayAdapter<String>(Activity_Signup.this, R.layout.spinner_item_signup, stringArrayList);
                countryadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dropdown_country.setAdapter(countryadapter);

                // Spinner also calls this once when the adapter is first set, with position 0,
                // which hides the "other" text box at start.
                dropdown_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Here the item at position and getSelectedItem() give the same text. The
                        // "other" field and its divider view are shown or hidden together.
                        String selectedFromList = (dropdown_country.getItemAtPosition(position).toString());
                        country_text= dropdown_country.getSelectedItem().toString();
                                            LogStub.logDebug(country_text, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{stx"));

                        if(selectedFromList.equals(getResources().getString(R.string.str_Other_signup)))
                        {

                            edt_txt_other.setVisibility(View.VISIBLE);
                            edt_txt_other_view.setVisibility(View.VISIBLE);
                        }

                        else
                        {
                            edt_txt_other.setVisibility(View.GONE);
                            edt_txt_other_view.setVisibility(View.GONE);

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads both security-question lists from a single response. The two arrays share one element
     * layout, reading the id under logtag1 and the text under logtag. Each array fills its own
     * display list, which starts with a placeholder, and a matching id list without the
     * placeholder.
     */
    public class QuestionOne extends AsyncTask<String, Void, Boolean>
    {
        String response = null;
        Context context;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            if (!AmberUtils.isDataConnected(getApplicationContext())) {
                no_internet_lay.setVisibility(View.VISIBLE);
            } else {
                no_internet_lay.setVisibility(View.GONE);
            }
        }

        @Override
        protected Boolean doInBackground(String... urls)
        {

            try {
                String result;
                String func = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst");
                String param = AmberUtils.QUESTION_LIST.trim();


                result=new PostDataHelper().postDataLang(param);

                // A null response ends the task with false, and both question spinners stay
                // without adapters.
                if (result ==null)
                {
                    return false;
                }

                AmberUtils.Logcats(func, result);

                JSONObject jObj = new JSONObject(result);
                LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007f|"), jObj.toString());
                if (AmberUtils.hasStringForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                    JSONArray CarArray = AmberUtils.hasArrayForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{su}"));
                    JSONArray CarArrayTwo = AmberUtils.hasArrayForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{su|"));
                    String logtag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sus");
                    String logtag1 = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sur");

                    // Each array is handled independently, so a missing first array leaves only
                    // that spinner empty while the second still fills. Example: [{id q7, text T1},
                    // {id q9, text T2}] gives stringArrayListQn [placeholder, T1, T2] and
                    // stringArrayListQnId [q7, q9]. Position 2 then maps to q9.
                    if (CarArray != null) {
                        AmberUtils.Logcats(stringArrayListQn.toString(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007f}"));

                        stringArrayListQn.add(getResources().getString(R.string.str_security_qn1));
                        for (int i = 0; i < CarArray.length(); i++) {
                            JSONObject listobj = CarArray.getJSONObject(i);
                            stringArrayListQnId.add(listobj.getString(logtag1));
                            stringArrayListQn.add(listobj.getString(logtag));
                        }
                        AmberUtils.Logcats(stringArrayListQn.toString(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|{"));
                    }

                    if (CarArrayTwo != null) {
                        stringArrayListTwo.add(getResources().getString(R.string.str_security_qn2));
                        for (int i = 0; i < CarArrayTwo.length(); i++) {
                            JSONObject listobj = CarArrayTwo.getJSONObject(i);
                            stringArrayListTwoId.add(listobj.getString(logtag1));
                            stringArrayListTwo.add(listobj.getString(logtag));
                        }

                    }

                    return true;

                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {

            // Both adapters are created and attached on the UI thread, after doInBackground has
            // finished filling the lists.
            if (result)
            {
                qnoneadapter = new ArrayAdapter<String>(Activity_Signup.this, R.layout.spinner_item_signup, stringArrayListQn);
                qnoneadapter.setDropDownViewResource(R.layout.qn_spinner_text);

                qntwoadapter = new ArrayAdapter<String>(Activity_Signup.this, R.layout.spinner_item_signup, stringArrayListTwo);
                qntwoadapter.setDropDownViewResource(R.layout.qn_spinner_text);

                dropdown_qnone.setAdapter(qnoneadapter);
                dropdown_qntwo.setAdapter(qntwoadapter);
                // Position p from 1 to 3 sets type1qn p _id to the id at index p minus 1. Any
                // higher position writes type1qn4_id from index 3. Only the field for the current
                // position changes; fields set by earlier picks keep their values.
                dropdown_qnone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        country_text= dropdown_qnone.getSelectedItem().toString();
                        LogStub.logDebug(country_text, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{stx"));
                        LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{su~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{su\u007f")+dropdown_qnone.getSelectedItemPosition());
                        // The placeholder at position 0 only logs and leaves every id field
                        // unchanged.
                        if (dropdown_qnone.getSelectedItemPosition() == 0){
                            LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{su~"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")+type1qn1_id);
                        }
                        else if (dropdown_qnone.getSelectedItemPosition() == 1){
                            type1qn1_id = stringArrayListQnId.get(0);

                        }
                        else if (dropdown_qnone.getSelectedItemPosition() == 2){
                            type1qn2_id = stringArrayListQnId.get(1);

                        }
                        else if (dropdown_qnone.getSelectedItemPosition() == 3){
                            type1qn3_id = stringArrayListQnId.get(2);

                        }
                        else {
                            type1qn4_id = stringArrayListQnId.get(3);

                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                // Same position-to-field mapping as the first question listener, using
                // stringArrayListTwoId. Position 0 does nothing.
                dropdown_qntwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        country_text= dropdown_qntwo.getSelectedItem().toString();
                        LogStub.logDebug(country_text, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{stx"));
                        if (dropdown_qntwo.getSelectedItemPosition() == 0){
                        }
                        else if (dropdown_qntwo.getSelectedItemPosition() == 1){
                            type2qn1_id = stringArrayListTwoId.get(0);

                        }
                        else if (dropdown_qntwo.getSelectedItemPosition() == 2){
                            type2qn2_id = stringArrayListTwoId.get(1);

                        }
                        else if (dropdown_qntwo.getSelectedItemPosition() == 3){
                            type2qn3_id = stringArrayListTwoId.get(2);

                        }
                        else {
                            type2qn4_id = stringArrayListTwoId.get(3);

                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });


            }
            super.onPostExecute(result);
        }
    }




    /**
     * Each fix overwrites both strings, so the request carries the most recent position. Each one
     * is the coordinate's double text followed by a helper string.
     */
    @Override
    public void onLocationChanged(Location location) {
        str_lat=location.getLatitude()+
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        str_long=location.getLongitude()+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
    }

    /**
     * Provider status and enable or disable events have no effect; only onLocationChanged updates
     * the stored position.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * The default back action finishes this screen, then NewWalkActivity is started, so back leads
     * there rather than to whatever screen was below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), NewWalkActivity.class));
    }

    /**
     * Location updates start only when the first result is granted. The permission is checked
     * again with ContextCompat because requestLocationUpdates requires it. The first helper-named
     * provider is used when enabled, otherwise the second. A minimum time of 0 and distance of 0
     * deliver every fix, and any exception from registration is discarded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

       switch (requestCode)
       {
           case LOCATION_PERMISSION_REQUEST_CODE:
           {

               // grantResults is empty when the permission dialog is interrupted, and that case
               // takes the denial branch.
               if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                   if (ContextCompat.checkSelfPermission(this,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt") ) ==
                           PackageManager.PERMISSION_GRANTED)
                   {
                       try
                       {
                           if(locationManager.isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{")))
                           {
                               locationManager.requestLocationUpdates(
                                       kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"), 0, 0f, (LocationListener) Activity_Signup.this);
                           }
                           else {
                               locationManager.requestLocationUpdates(
                                       kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"), 0, 0f, (LocationListener) Activity_Signup.this);
                           }
                       }
                       catch (Exception exception)
                       {

                       }

                   }
               }
               else
               {
                   // On denial, both coordinates are set to the same helper string, so the request
                   // carries that value instead of null.
                   str_lat=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
                   str_long=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
                   LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxx"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxy")+grantResults.length);
               }
               return;
           }
           default:
           {

               break;
           }
       }



    }
}
