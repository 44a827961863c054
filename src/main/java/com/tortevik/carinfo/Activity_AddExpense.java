/*
 * Collects an expense amount, a date, two further figures typed on screen and an optional cropped
 * photo, then posts them to the AmberUtils.CAR_ADDFUELEXPENSE endpoint. onCreate reads the stored
 * tokens and preferences and fills in the fields. Tapping the image opens a chooser for camera or
 * gallery. onActivityResult writes the picked image to mFileTemp, sends it to CropImage, and
 * decodes the cropped file into mUserBitmap. On save, a set mUserBitmap selects ImageUploadTask,
 * which sends a multipart request with the photo; otherwise AddExpenseTask sends a plain post.
 * Either task stores the amount and date in the shared preferences on success and finishes with
 * RESULT_OK.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.crop.CropImage;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the date and save views. onClick tells them apart by
 * comparing view references.
 */
public class Activity_AddExpense extends Activity implements
        View.OnClickListener {

    private MyTextView txtExpenseDate, txtExpenseSave, top, below,
            txt_mileage1;
    private TextView tv_sybol;
    private EditText edtExpenseCost, edt_mileage_cost, edt_mileage_cost1;
    private ImageView logo;

    /**
     * Both task handles are kept only so that onDestroy can cancel whichever is still running.
     */
    private AsyncTask<String, Void, Boolean> async_expense;
    private AsyncTask<String, Void, Boolean> Image_upload;

    /**
     * sdate is the text shown on screen and datetimevalue is the value sent to the server. Both
     * are always formatted from the same instant, so the display and the payload agree.
     */
    String sdate, datetimevalue;
    private SharedPreferences settings;
    private String AccessToken, UserToken, VinNumber;

    private ProgressHUD mProgressHUD;
    SimpleDateFormat format, formatdatetime;
    /**
     * Set once, to today, in findViews. The date picker always reopens at these values because
     * onDateSet does not update them.
     */
    int mYear, mMonth, mDay;
    boolean saveStatus;

    ImageView img_crop;
    /**
     * Stays null until a crop result is decoded. Whether it is null decides which upload task the
     * save button starts.
     */
    Bitmap mUserBitmap;
    private AlertDialog dialog;
    private Uri picUri;
    /**
     * Path of the working image file. It is shared by the camera and gallery handlers, by the
     * extra passed to CropImage, and by the decode after cropping, so all three must see the same
     * value.
     */
    private File mFileTemp;
    public static final String TEMP_PHOTO_FILE_NAME = "expense.jpg";
    /**
     * Request codes matched in onActivityResult; the values 1, 2 and 3 keep the three results
     * apart.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    private static final int CAMERA_CAPTURE = 1;
    private static final int CROP_PIC = 2;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;

    /**
     * The two date formats are built here so that they exist before findViews formats today's date
     * during onCreate.
     */
    public Activity_AddExpense() {
        format = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxr"));
        formatdatetime = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
        mUserBitmap = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_carinfo_addexpense);

        // The preferences are read once, and every token falls back to the same default string
        // when its key is absent. The tasks later read these fields from their background threads.
        settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        // findViews must run before any field is touched. captureImageInitialization must run
        // before the img_crop click listener below can show the dialog it builds.
        findViews();
        captureImageInitialization();

        // The external storage root is used when the state string matches; otherwise the app's
        // internal files directory is used. onActivityResult replaces this path before the image
        // is cropped.
        String state = Environment.getExternalStorageState();
        if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ut{"));
        } else {
            mFileTemp = new File(getFilesDir(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ut{"));
        }

        // Prefills the first mileage field with the stored odometer value when it differs from the
        // default. Otherwise the field gets a fixed fallback string.
        if (!settings.getString(AmberUtils.SP_CAR_ODAMETER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
                .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
            edt_mileage_cost.setText(settings.getString(AmberUtils.SP_CAR_ODAMETER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
        } else {
            edt_mileage_cost.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"));
        }

        // The stored currency code is prefixed and loaded as properties text, so it is parsed as a
        // key=value line. One property then forms the cost hint. If loading throws, the hint keeps
        // its layout value.
        Properties properties = new Properties();
        try {
            properties.load(new StringReader(
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|")
                            + settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
            edtExpenseCost.setHint(
                    properties.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u{y"));
        } catch (IOException e) {
        }
        if (!settings.getString(AmberUtils.SP_CAR_ODAMETER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
                .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
            edt_mileage_cost.setText(settings.getString(AmberUtils.SP_CAR_ODAMETER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
        } else {
            edt_mileage_cost.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"));
        }
        // The second mileage field only receives a hint and starts empty.
        edt_mileage_cost1.setHint(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"));

        // The label is the volume string resource, followed by the fuel unit taken from the
        // preferences by AmberUtils.getFuelUnit, wrapped in two fixed strings.
        txt_mileage1.setText(getResources().getString(R.string.str_Volume)
                + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")
                + AmberUtils.getFuelUnit(settings)
                + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x\u007fu"));

        img_crop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    /**
     * Binds every view and wires the date and save clicks to this activity. It also seeds the date
     * state with today, so a save without opening the picker sends the current date.
     */
    private void findViews() {
        logo = (ImageView) findViewById(R.id.logo);
        top = (MyTextView) findViewById(R.id.top);
        img_crop = (ImageView) findViewById(R.id.img_crop);
        below = (MyTextView) findViewById(R.id.below);
        txtExpenseDate = (MyTextView) findViewById(R.id.txt_expense_date);
        tv_sybol = (TextView) findViewById(R.id.tv_sybol);
        txt_mileage1 = (MyTextView) findViewById(R.id.txt_mileage1);
        edtExpenseCost = (EditText) findViewById(R.id.edt_expense_cost);
        edt_mileage_cost = (EditText) findViewById(R.id.edt_mileage_cost);
        edt_mileage_cost1 = (EditText) findViewById(R.id.edt_mileage_cost1);
        txtExpenseSave = (MyTextView) findViewById(R.id.txt_expense_save);
        txtExpenseDate.setOnClickListener(this);
        txtExpenseSave.setOnClickListener(this);

        // Start Getting Date Format
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // Both values come from the same Calendar reading, so the shown date and the sent date
        // cannot straddle midnight.
        datetimevalue = formatdatetime.format(new Date(c.getTimeInMillis()));
        sdate = format.format(new Date(c.getTimeInMillis()));
        // End Get Date

        txtExpenseDate.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + sdate);
    }

    @Override
    public void onClick(View v) {

        if (v == txtExpenseDate) {
            DatePickerDialog mDateTimePicker = new DatePickerDialog(Activity_AddExpense.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month,
                                              int dayOfMonth) {
                            // Starts from the current time and replaces only the date fields, so
                            // datetimevalue keeps today's time of day. The month from DatePicker
                            // is zero-based, the same as Calendar.MONTH, so it needs no
                            // adjustment.
                            final Calendar c = Calendar.getInstance();
                            c.set(Calendar.YEAR, year);
                            c.set(Calendar.MONTH, month);
                            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            // Update the text view
                            datetimevalue = formatdatetime.format(new Date(c.getTimeInMillis()));
                            sdate = format.format(new Date(c.getTimeInMillis()));
                            txtExpenseDate.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + sdate);
                        }
                    }, mYear, mMonth, mDay);

            // The maximum is one second before now. Today and earlier days stay selectable, and
            // future days are disabled.
            mDateTimePicker.getDatePicker().setMaxDate(System.currentTimeMillis()-1000);
            mDateTimePicker.show();

        } else if (v == txtExpenseSave) {

            // Only the cost must be non-empty; the two mileage fields may be sent as empty
            // strings. The three arguments are always passed in the order cost, mileage, second
            // mileage, and both tasks read them in that order by index.
            if (edtExpenseCost.getText().length() > 0) {
                if (mUserBitmap != null) {
                    Image_upload = new ImageUploadTask()
                            .execute(edtExpenseCost.getText().toString()
                                    .trim(), edt_mileage_cost.getText().toString()
                                    .trim(), edt_mileage_cost1.getText().toString()
                                    .trim());
                } else {
                    async_expense = new AddExpenseTask()
                            .execute(edtExpenseCost.getText().toString()
                                    .trim(), edt_mileage_cost.getText().toString()
                                    .trim(), edt_mileage_cost1.getText().toString()
                                    .trim());
                }
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.tst_Please_add_your_expense),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Cancels any task still running so that its result does not call finish or touch views of a
     * destroyed activity. It then dismisses the HUD, which would otherwise outlive its window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (async_expense != null
                && async_expense.getStatus() == AsyncTask.Status.RUNNING) {
            async_expense.cancel(true);
        }
        if (Image_upload != null
                && Image_upload.getStatus() == AsyncTask.Status.RUNNING) {
            Image_upload.cancel(true);
        }
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    /**
     * Sends the expense as a plain post through PostDataHelper. keys and values are parallel
     * lists, so entry i of each must belong together.
     */
    private class AddExpenseTask extends AsyncTask<String, Void, Boolean> {

        ArrayList<String> keys;
        ArrayList<String> values;
        String amt, milege;

        public AddExpenseTask() {
            keys = new ArrayList<String>();
            values = new ArrayList<String>();
        }

        @Override
        protected void onPreExecute() {
            // The HUD is stored in the activity field so that onPostExecute and onDestroy can
            // dismiss it. Making it non-cancelable keeps the user from leaving it while the
            // request runs.
            mProgressHUD = ProgressHUD.show(
                    Activity_AddExpense.this,
                    getResources().getString(R.string.str_Loading_dot),
                    true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {

                // The amount is kept in a field because onPostExecute runs later, on the UI
                // thread, and needs it for the preferences.
                amt = param[0];
                // Each key is added immediately before its value, which keeps the two lists
                // index-aligned.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                values.add(AccessToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
                values.add(VinNumber);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz"));
                values.add(datetimevalue);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy"));
                values.add(amt);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uyr"));
                values.add(param[1]);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uys"));
                values.add(param[2]);
                milege = param[2];
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                // A null response counts as failure. Otherwise the body is parsed as JSON, and a
                // parse error lands in the catch below.
                String strJsonResponse = new PostDataHelper(keys, values,
                        getApplicationContext())
                        .postData(AmberUtils.CAR_ADDFUELEXPENSE.trim());

                if (strJsonResponse != null) {
                    JSONObject jsonResponse = new JSONObject(strJsonResponse);

                    // Success requires the status field to equal the expected string exactly. Only
                    // then are the two mileage inputs saved, with commit, which writes
                    // synchronously on this background thread.
                    String statusCode = AmberUtils.hasStringForKey(
                            jsonResponse,
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));

                    if (statusCode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.SP_CAR_FUELCOST, param[1]);
                        editor.putString(AmberUtils.SP_CAR_MILEAGE, param[2]);
                        editor.commit();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            } catch (Exception e) {

            }
            // Reached only when an exception was thrown, so every failure, including network
            // errors and bad JSON, reports false.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // mProgressHUD is non-null here because onPreExecute set it. On a false result the HUD
            // is only dismissed, and the user stays on the form with the input intact.
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (result) {

                // Stores the last amount and date for other screens, then returns RESULT_OK to the
                // caller and closes.
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, amt);
                editor.putString(AmberUtils.SP_CAR_FUELLOGDATE, datetimevalue);
                editor.commit();
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    /**
     * Builds the multipart request itself with the Apache HttpClient. It sends the same fields as
     * AddExpenseTask plus fixed fields, the device ID and the JPEG photo, and it adds a header
     * made of a fixed prefix and AmberUtils.getBear.
     */
    public class ImageUploadTask extends AsyncTask<String, Void, Boolean> {

        Bitmap image;
        String amt, fuel, milege, responseValue;

        public ImageUploadTask() {
        }

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD
                    .show(Activity_AddExpense.this,
                            getResources().getString(R.string.str_Loading_dot),
                            true, true);
            mProgressHUD.setCancelable(false);
            // saveStatus is true while an upload is in progress and is reset to false on every
            // failure path in onPostExecute.
            saveStatus = true;
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {
                // The bitmap is read from the activity field when the task starts. It is
                // compressed to JPEG at quality 100, so the photo is sent at full resolution.
                image = mUserBitmap;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();

                amt = param[0];
                fuel = param[1];
                milege = param[2];

                // The connection manager is shut down in the finally block, so the client is
                // released whether execute returns or throws.
                HttpClient httpclient = new DefaultHttpClient();
                try {
                HttpPost httppost = new HttpPost(
                        AmberUtils.CAR_ADDFUELEXPENSE);
                httppost.addHeader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"),
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")
                                + AmberUtils.getBear(Activity_AddExpense.this));
                ByteArrayBody shellphoto = new ByteArrayBody(data,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syr"));
                MultipartEntity mpEntity = new MultipartEntity(
                        HttpMultipartMode.BROWSER_COMPATIBLE);
                // Uses the same field keys as AddExpenseTask for the tokens, VIN, date, amount and
                // both mileage values, so the server receives one shape from both paths.
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"),
                        new StringBody(UserToken));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"),
                        new StringBody(AccessToken));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"),
                        new StringBody(VinNumber));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz"),
                        new StringBody(datetimevalue));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy"),
                        new StringBody(param[0]));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uyr"),
                        new StringBody(param[1]));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uys"),
                        new StringBody(param[2]));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w"),
                        new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("xypx")));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz{"),
                        new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz")));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz"),
                        new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rru")));
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szy"),
                        new StringBody(AmberUtils
                                .getAndroidID(Activity_AddExpense.this)));
                // The photo is added last, as a byte body carrying the file name given above.
                mpEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ru}"), shellphoto);
                httppost.setEntity(mpEntity);

                // BasicResponseHandler throws for non-success HTTP statuses. The catch blocks turn
                // that into false, so responseValue is only used after a successful response.
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                responseValue = httpclient.execute(httppost,
                        responseHandler);
                } finally {
                    httpclient.getConnectionManager().shutdown();
                }
                // A null body, or one equal to the default string ignoring case, counts as failure
                // before any parsing.
                if (responseValue == null
                        || responseValue
                        .equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
                    return false;
                } else {
                    return true;
                }
            } catch (ClientProtocolException e) {
                return false;
            } catch (Exception e1) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                try {

                    // Parsing happens here on the UI thread. The status is compared ignoring case,
                    // whereas AddExpenseTask uses exact equals.
                    JSONObject jsonResponse = new JSONObject(responseValue);
                    LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uu{"),
                            responseValue);

                    String msg = AmberUtils
                            .hasStringForKey(jsonResponse,
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
                    if (msg
                            .equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, amt);
                        editor.putString(AmberUtils.SP_CAR_FUELLOGDATE,
                                datetimevalue);
                        editor.commit();
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        // On a status mismatch, the toast shows the response field whose key is
                        // the tst_Reason string resource, followed by a fixed string.
                        saveStatus = false;
                        if (mProgressHUD != null) {
                            mProgressHUD.dismiss();
                        }
                        Toast.makeText(
                                getApplicationContext(),
                                AmberUtils
                                        .hasStringForKey(
                                                jsonResponse,
                                                getResources()
                                                        .getString(
                                                                R.string.tst_Reason))
                                        .toString()
                                        + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
                                Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // A parse error ends the save without a message; only the HUD is dismissed.
                    saveStatus = false;
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                }
            } else {
                saveStatus = false;
                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }
            }
        }
    }

    /**
     * Builds the chooser dialog once. The position of each entry in items must match the check in
     * onClick: index 0 takes a picture and any other index opens the gallery.
     */
    private void captureImageInitialization() {

         String title = getResources().getString(R.string.str_Select_Image);
        final CharSequence[] items = {getResources().getString(R.string.str_Take_from_camera), getResources().getString(R.string.str_Select_from_gallery)};

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,android.R.layout.select_dialog_item, items);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
              public void onClick( DialogInterface dialog, int item ) {
                if (item == 0) {
                    takePicture();
                } else {
                    openGallery();
                }
              }
            } );

        dialog = builder.create();
        }

    /**
     * Open Gallery
     */
    private void openGallery() {
            try {
        int result = ContextCompat.checkSelfPermission(Activity_AddExpense.this,
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st"));

                if (result == PackageManager.PERMISSION_GRANTED) {

                int result2 = ContextCompat.checkSelfPermission(Activity_AddExpense.this,
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz"));
                if (result2 == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"));
                // call android default gallery
                intent.setType(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st}"));
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                } else {
                ActivityCompat.requestPermissions(Activity_AddExpense.this,
                new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")},
                0);
                }

                } else {
                ActivityCompat.requestPermissions(Activity_AddExpense.this, new String[]
                { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")},
                0);
                }
                        }catch (ActivityNotFoundException e){

                        }
                    }

    /**
     * For cropping selected image
     */
    private void startCropImage() {

        // Passes the working file path, a boolean flag and the integers 40 and 30 to CropImage.
        // The request code routes the result back to the crop case below.
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"), mFileTemp.getPath());
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|pz"), true);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vx"), 40);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vy"), 30);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

    }

    /**
     * After completing camera operation from getting result this method will
     * call
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is Activity.RESULT_OK. A cancelled or failed result returns here without changing
        // mFileTemp or mUserBitmap.
        if (resultCode != -1)
            return;

        // fileName is the same string used for mFileTemp in onCreate, so each new image overwrites
        // the previous working file.
        String fileName = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ut{"), filePathSep=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr");

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:

                try {
                    // Copies the picked content into the app's own pictures directory so that
                    // CropImage gets a real file path. The output is closed before the input. Any
                    // exception skips the crop.
                    InputStream inputStream = getContentResolver().openInputStream(
                            data.getData());
                    try {
                        File albumStorageDir = getAlbumStorageDir(this,
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{str"));
                        mFileTemp = new File(albumStorageDir.getAbsolutePath() + filePathSep
                                + fileName);
                        FileOutputStream fileOutputStream = new FileOutputStream(
                                mFileTemp);
                        try {
                            copyStream(inputStream, fileOutputStream);
                        } finally {
                            fileOutputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }

                    startCropImage();

                } catch (Exception e) {
                }

                break;

            case REQUEST_CODE_TAKE_PICTURE:

                // The camera returns only a bitmap in the extras, not a file, so the bitmap is
                // scaled and written out here.
                Bitmap bitmap = (Bitmap) data.getExtras().get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rs|"));
                if (bitmap == null)
                    return;

                // To scale bitmap for resizing of an image
                double x = (double) 512 / bitmap.getWidth();
                int y = (int) (x * bitmap.getHeight());
                Bitmap scaledMap = Bitmap.createScaledBitmap(bitmap, 512,
                        y, true);
                File albumStorageDir = getAlbumStorageDir(getApplicationContext(),
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"));

                mFileTemp = new File(albumStorageDir.getAbsolutePath() + filePathSep
                        + fileName);

                OutputStream out;
                try {
                    out = new FileOutputStream(mFileTemp);
                    scaledMap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                    Uri.parse(mFileTemp.getAbsolutePath());
                    startCropImage();

                } catch (IOException e) {

                }
                break;

            case REQUEST_CODE_CROP_IMAGE:

                // The crop result path is only checked for null. The bitmap is decoded from
                // mFileTemp, which CropImage received as its path extra.
                String path = data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"));
                if (path == null) {

                    return;
                }
                mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                img_crop.setImageBitmap(mUserBitmap);

                break;
        }
        // The early returns above mean super is called only for results that got this far.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies in chunks of 1024 bytes until read returns -1, writing only the bytes actually read.
     * It closes neither stream, so the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * For open camera and take picture
     */
    private void takePicture() {

        int result;
        Intent cameraIntent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st|"));
        try {
            result = ContextCompat.checkSelfPermission(Activity_AddExpense.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st"));
            if (result == PackageManager.PERMISSION_GRANTED) {

                int result2 = ContextCompat.checkSelfPermission(Activity_AddExpense.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz"));
                if (result2 == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PICTURE);
                } else {
                    ActivityCompat.requestPermissions(Activity_AddExpense.this, new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")}, 0);
                }
            } else {
                ActivityCompat.requestPermissions(Activity_AddExpense.this, new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")}, 0);
            }
        }catch (ActivityNotFoundException e){

        }
    }

    /**
     * It will return the file to store camera outputs
     *
     * @param context
     * @param albumName
     */
    public File getAlbumStorageDir(Context context, String albumName) {
        File file = new File(context.getExternalFilesDir((Environment.DIRECTORY_PICTURES)), albumName);
        if (!file.mkdirs()) {
            file.mkdirs();
        }
        return file;
    }
}
