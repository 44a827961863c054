/*
 * Lets the user view and edit a vehicle registration record, with its number, issue date, expiry
 * date and a photo of the document. On start, GetVehicleReg fetches the saved record using the
 * stored access, VIN and user tokens, and fills in the form. Photos come from the camera or the
 * gallery and are written to mFileTemp. That file is handed to CropImage, and on return it is
 * decoded into mUserBitmap. Saving runs ImageUploadTask first when a new bitmap exists; that task
 * stores the returned image URL in preferences and then chains AddInsuranceTask, and without a
 * bitmap AddInsuranceTask runs directly. A successful save sets a reminder alarm for the date last
 * picked in either date dialog and closes the activity.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.crop.CropImage;
import com.tortevik.remainder.MyReceiver;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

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
 * Keeps the form state, the shared mProgressHUD and the three AsyncTask handles as fields, so
 * tasks started from listeners can update the same views when they finish and can be cancelled in
 * onDestroy.
 */
public class Activity_VehicleReg extends Activity {


    /**
     * img_user_image shows the document photo; img_camera_pics is the placeholder whose visibility
     * is flipped opposite to it whenever a photo is set or removed.
     */
    ImageView img_user_image, img_camera_pics;

    private static final int CROP_FROM_CAMERA = 2;

    /**
     * year, month and day hold today's date from onCreate and seed both date dialogs; month is
     * zero-based, as Calendar returns it.
     */
    private int year;

    private int month;

    private int day;

    static final int DATE_DIALOG_ID = 100;

    static final int DATE_DIALOG_ID1 = 101;

    TextView tv_exp_date;

    TextView tv_issue_date;

    TextView tv_issue_date1, tv_change_photo, tv_delete_photo;

    EditText edt_vehiclenumber;

    /**
     * Set only by a crop result that decodes successfully and cleared by the delete button; a
     * non-null value is what makes the save button upload the photo before saving the record.
     */
    Bitmap mUserBitmap = null;

    private ProgressHUD mProgressHUD;

    private SharedPreferences settings;

    /**
     * The camera-or-gallery chooser, built once in captureImageInitialization and shown by both
     * the add-photo and change-photo buttons.
     */
    private AlertDialog dialog;

    /**
     * Working image file shared by the photo flow: camera and gallery results replace it,
     * startCropImage passes its path to CropImage, and the crop result is decoded from it. It must
     * point at the written image before startCropImage runs.
     */
    private File mFileTemp;

    private static final int PICK_FROM_CAMERA = 1;

    private static final int PICK_FROM_FILE = 3;

    TextView tv_vehiclenumber;

    /**
     * AccessToken, VinNumber and UserToken are read once from preferences in initParams and sent
     * with every request this screen makes.
     */
    private String AccessToken;

    private String VinNumber;

    private String UserToken;

    private Uri mImageCaptureUri;

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;

    public static final String TEMP_PHOTO_FILE_NAME = "vehiclereg.jpg";

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * receiveFormat is the pattern for dates exchanged with the server; needformat is the pattern
     * shown in the date fields. Loading converts receiveFormat text to needformat, and saving
     * converts back. Both use the default locale.
     */
    SimpleDateFormat receiveFormat = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));

    SimpleDateFormat needformat = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pts"));

    /**
     * Built in initParams; caches the remote registration image in memory and on disk, and the
     * displayer's corner radius of 0 leaves corners square.
     */
    DisplayImageOptions options;

    /**
     * Kept so onDestroy can cancel whichever of the three tasks is still running.
     */
    private AsyncTask<String, Void, Boolean> Image_upload, addinsurance,
            getlicense;

    TextView tv_Add_photo;

    /**
     * onActivityResult dispatches only on these three codes: 1 for the gallery, 2 for the camera
     * and 3 for the crop screen.
     */
    public final static int REQUEST_CODE_GALLERY = 1;

    public final static int REQUEST_CODE_TAKE_PICTURE = 2;

    public final static int REQUEST_CODE_CROP_IMAGE = 3;

    LinearLayout layout_change_delete;

    TextView txtxlbl_scan;

    TextView fitness_title_txt, txt_save;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // initParams runs before everything else because the settings, views and tokens it sets up
        // are read by every later step here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclereg);

        initParams();
        Calendar c = Calendar.getInstance();
        captureImageInitialization();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // When the stored language setting equals the compared value, the title text is set to 14;
        // single-argument setTextSize uses scaled pixels.
        if (settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
                .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
            fitness_title_txt.setTextSize(14);
        }

        // Picks the initial temp file: under the external storage root when the storage state
        // equals the compared value, otherwise in the app's internal files directory. Both the
        // camera and gallery branches of onActivityResult replace it with a file in the pictures
        // album before cropping.
        String state = Environment.getExternalStorageState();
        if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ux~"));
        } else {
            mFileTemp = new File(getFilesDir(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ux~"));
        }

        // Starts loading the saved record at once; its HUD is not cancelable, so the form stays
        // blocked until the task's onPostExecute dismisses it or the activity is destroyed.
        getlicense = new GetVehicleReg().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        // showDialog builds each date dialog only once per activity through onCreateDialog, and
        // later taps reuse the same dialog.
        tv_exp_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDialog(DATE_DIALOG_ID);

            }
        });

        tv_issue_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDialog(DATE_DIALOG_ID1);

            }
        });

        txt_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Saving needs a non-empty registration number, issue date and expiry date; the
                // photo is optional.
                if ((tv_issue_date.getText().toString().length() > 0)
                        && (edt_vehiclenumber.getText()
                        .toString().length() > 0)
                        && (tv_exp_date.getText().toString().length() > 0)) {

                    // With a new bitmap, the upload runs first and chains AddInsuranceTask itself
                    // on success; otherwise the record is saved directly with whatever image URL
                    // is already in preferences.
                    if (mUserBitmap != null) {
                        Image_upload = new ImageUploadTask().execute(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                    } else {
                        addinsurance = new AddInsuranceTask().execute(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.tst_Please_Enter_all_Registration_Details),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv_delete_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deleting only overwrites the stored image URL with the preferences default value
                // and resets the views; the server sees the change on the next save, when
                // AddInsuranceTask sends that stored value.
                SharedPreferences.Editor edit = settings.edit();
                edit.putString(
                        AmberUtils.IMAGEURL_VEHICLEREGISTRATION,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}z{"));
                edit.commit();
                // Clearing mUserBitmap keeps a later save from uploading the removed photo.
                mUserBitmap = null;
                img_user_image.setImageDrawable(null);
                img_user_image.setImageBitmap(null);
                img_camera_pics.setVisibility(View.VISIBLE);
                tv_Add_photo.setVisibility(View.VISIBLE);
                txtxlbl_scan.setVisibility(View.VISIBLE);
                layout_change_delete.setVisibility(View.GONE);
            }
        });

        tv_change_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.show();

            }
        });

        tv_Add_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.show();

            }
        });

    }

    /**
     * Binds the views, reads the stored tokens and configures the image loader; onCreate, the
     * tasks and the listeners all rely on these being set first.
     */
    void initParams() {
        img_user_image = (ImageView) findViewById(R.id.img_user_image);
        img_camera_pics = (ImageView) findViewById(R.id.img_camera_pics);
        tv_issue_date1 = (TextView) findViewById(R.id.tv_issue_date1);
        tv_issue_date = (TextView) findViewById(R.id.tv_issue_date);
        edt_vehiclenumber = (EditText) findViewById(R.id.edt_vehiclenumber);
        tv_exp_date = (TextView) findViewById(R.id.tv_exp_date);
        tv_vehiclenumber = (TextView) findViewById(R.id.tv_vehiclenumber);
        tv_Add_photo = (TextView) findViewById(R.id.tv_add_photo);

        tv_delete_photo = (TextView) findViewById(R.id.tv_delete_photo);
        layout_change_delete = (LinearLayout) findViewById(R.id.layout_change_delete);
        tv_change_photo = (TextView) findViewById(R.id.tv_change_photo);
        txt_save = (TextView) findViewById(R.id.txt_save);
        txtxlbl_scan = (TextView) findViewById(R.id.txtxlbl_scan);
        fitness_title_txt = (TextView) findViewById(R.id.fitness_title_txt);

        edt_vehiclenumber.setCursorVisible(false);

        settings = getSharedPreferences(AmberUtils.PreferenceName,
                Context.MODE_PRIVATE);
        // Each token falls back to the same default value used for every preferences read in this
        // class when it is missing.
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN,
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER,
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
                .build();
        // Configures the shared ImageLoader singleton with library defaults so that displayImage
        // in GetVehicleReg can load the stored image URL.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                DatePickerDialog dialog = new DatePickerDialog(this,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK, datePickerListener, year, month,
                        day);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return dialog;
            case DATE_DIALOG_ID1:
                DatePickerDialog dialog1=  new DatePickerDialog(this,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK, datePickerListener1, year, month,
                        day);
                dialog1.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                return dialog1;


        }
        // Any other id yields no dialog.
        return null;
    }

    /**
     * Last date picked in either dialog. Both listeners overwrite these fields, so the reminder in
     * AddInsuranceTask uses whichever date was set most recently, and they stay 0 when nothing was
     * picked in this session.
     */
    int finalyear;

    int finalmonth;

    int finalday;

    /**
     * Expiry date listener: stores the pick in the shared final fields and shows it in tv_exp_date
     * using needformat. For example, the fifth of the third month arrives as selectedMonth 2 and
     * selectedDay 5, because the month is zero-based.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            finalday = selectedDay;
            finalmonth = selectedMonth;
            finalyear = selectedYear;

            // The Calendar starts from now and only its year, month and day are overwritten, so
            // the formatted Date keeps the current time of day.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, selectedYear);
            c.set(Calendar.MONTH, selectedMonth);
            c.set(Calendar.DAY_OF_MONTH, selectedDay);
            Date formatdate = new Date(c.getTimeInMillis());
            tv_exp_date.setText(needformat.format(formatdate));
            formatdate = null;
            c = null;

        }
    };

    /**
     * Issue date listener: the same steps as the expiry listener, but it writes tv_issue_date; it
     * also overwrites the shared final fields that the reminder reads.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            finalday = selectedDay;
            finalmonth = selectedMonth;
            finalyear = selectedYear;

            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, selectedYear);
            c.set(Calendar.MONTH, selectedMonth);
            c.set(Calendar.DAY_OF_MONTH, selectedDay);
            Date formatdate = new Date(c.getTimeInMillis());
            tv_issue_date.setText(needformat.format(formatdate));
            formatdate = null;
            c = null;

        }
    };

    /**
     * Builds the chooser once; position 0 opens the camera and any other position opens the
     * gallery, matching the order of items.
     */
    private void captureImageInitialization() {

        final String[] items = new String[]{getResources().getString(R.string.str_Take_from_camera),
                getResources().getString(R.string.str_Select_from_gallery)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.str_Select_Image));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {

                    takePicture();



                } else {

                    openGallery();

                }
            }
        });

        dialog = builder.create();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Image_upload != null && Image_upload.getStatus() == AsyncTask.Status.RUNNING)
            Image_upload.cancel(true);
        if (addinsurance != null && addinsurance.getStatus() == AsyncTask.Status.RUNNING)
            addinsurance.cancel(true);
        if (getlicense != null && getlicense.getStatus() == AsyncTask.Status.RUNNING)
            getlicense.cancel(true);
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out of the camera, gallery or
        // crop screen, returns without touching any state.
        if (resultCode != RESULT_OK) {

            return;
        }

        switch (requestCode) {
            // Gallery: the picked content is copied into a file in the app's pictures album,
            // because CropImage is given a file path rather than the content URI.
            case REQUEST_CODE_GALLERY:

                try {

                    InputStream inputStream = this.getContentResolver().openInputStream(data.getData());
                    // The nested finally blocks close the output stream and then the input stream,
                    // even when the copy throws.
                    try {
                    String mPath = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{str");
                    File storageDir = getAlbumStorageDir(this, mPath);
                    mFileTemp = new File(storageDir.getAbsolutePath()
                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr")
                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ux~"));
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    try {
                    this.copyStream(inputStream, fileOutputStream);
                    } finally {
                        fileOutputStream.close();
                    }
                    } finally {
                        inputStream.close();
                    }

                    // The crop starts only after both streams are closed, so CropImage reads a
                    // complete file; any exception above skips the crop and shows the user
                    // nothing.
                    startCropImage();

                } catch (Exception e) {

                }

                break;

            case REQUEST_CODE_TAKE_PICTURE:
                // Camera: the result carries the image as a Bitmap extra, and a null bitmap ends
                // handling here.
                Bitmap bitmap = (Bitmap) data.getExtras().get(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rs|"));

                if (bitmap == null) {

                    return;
                }

                // scale to a width of 512 while keeping the aspect ratio
                double scale = 512.0 / (double) bitmap.getWidth();
                // Scales the image to width 512 and keeps the aspect ratio. A 256 x 192 image
                // gives scale 2.0 and height 384, and a 1024 x 768 image gives 0.5 and 384. The
                // cast truncates, so a 300 x 200 image gives 341.33, stored as 341.
                int targetHeight = (int) ((double) bitmap.getHeight() * scale);
                Bitmap result = Bitmap.createScaledBitmap(bitmap, 512, targetHeight, true);

                String mPath = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux");
                File storageDir = getAlbumStorageDir(getApplicationContext(), mPath);
                mFileTemp = new File(storageDir.getAbsolutePath()
                        + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr")
                        + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ux~"));

                // Writes the scaled bitmap as a JPEG at quality 100 over mFileTemp, which then
                // goes to the crop; an IOException skips the crop without a message.
                try {
                    OutputStream outputStream = new FileOutputStream(mFileTemp);
                    result.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    Uri.parse(mFileTemp.getAbsolutePath());
                    startCropImage();
                } catch (IOException e) {
                }

                break;

            case REQUEST_CODE_CROP_IMAGE:
                // Crop result: a missing path extra is treated as no crop. The bitmap is decoded
                // from mFileTemp, the path handed to CropImage, and not from the returned path.
                String path = data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"));

                if (path == null) {
                    return;
                }

                mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                // If decoding fails, mUserBitmap becomes null and the views keep their previous
                // state.
                if (mUserBitmap != null) {
                    img_user_image.setVisibility(View.VISIBLE);
                    img_user_image.setImageBitmap(mUserBitmap);
                    layout_change_delete.setVisibility(View.VISIBLE);
                    tv_Add_photo.setVisibility(View.INVISIBLE);
                    img_camera_pics.setVisibility(View.INVISIBLE);
                    txtxlbl_scan.setVisibility(View.INVISIBLE);
                }

                break;

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1, and neither flushes nor closes
     * the streams, which belong to the caller. A 2500-byte input is written as 1024, 1024 and 452
     * bytes.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Checks the first permission, then the storage permission. If either is missing, it only
     * requests permissions with code 0 and returns, so the camera opens on a later tap once both
     * are granted; when the first is missing, both are requested together. If no activity handles
     * the intent, the ActivityNotFoundException is swallowed.
     */
    private void takePicture() {
        String[] permissions = new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st")};
        Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st|"));
        String storagePermission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz");
        try {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{permissions[0], storagePermission}, 0);

            } else if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 0);

            } else {
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Returns a named subdirectory of the app-specific external pictures directory. mkdirs returns
     * false both when the directory already exists and when it cannot be created, and the File is
     * returned either way; writing into a directory that does not exist throws in the callers' try
     * blocks.
     */
    public File getAlbumStorageDir(Context context, String albumName) {

        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);

        if (!file.mkdirs()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Uses the same permission sequence as takePicture, then starts a picker for the set type with
     * REQUEST_CODE_GALLERY.
     */
    private void openGallery() {

        String[] permissions = new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st")};
        String storagePermission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz");
        try {
            if (ContextCompat.checkSelfPermission(Activity_VehicleReg.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{permissions[0], storagePermission}, 0);

            } else if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 0);

            } else {
                Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"));
                intent.setType(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st}"));
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Passes CropImage the current mFileTemp path along with one boolean extra and the two
     * integers 40 and 30; the result returns through onActivityResult as REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {

        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"), mFileTemp.getPath());
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|pz"), true);

        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vx"), 40);
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vy"), 30);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Loads the saved registration: doInBackground posts the tokens and language and copies four
     * fields out of the nested response object, and onPostExecute moves them into the form on the
     * UI thread.
     */
    public class GetVehicleReg extends AsyncTask<String, Void, Boolean> {
        /**
         * Written in doInBackground and read in onPostExecute; they stay null when the request
         * returns nothing, the JSON fails to parse or the status does not match.
         */
        String RegnNumber, IssueDate, ExpiryDate, RegnImag;

        @Override
        protected void onPreExecute() {

            mProgressHUD = ProgressHUD.show(Activity_VehicleReg.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                // name and value are parallel lists where entry i of name is the key for entry i
                // of value, so every pair must be added together and in the same order.
                ArrayList<String> name = new ArrayList<String>();
                ArrayList<String> value = new ArrayList<String>();

                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|sx"));
                value.add(AccessToken);
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|{{"));
                value.add(VinNumber);
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|s\u007f"));
                value.add(UserToken);
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|sz"));
                value.add(settings.getString(AmberUtils.LANGUAGE,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                PostDataHelper postHelper = new PostDataHelper(name,
                        value, getApplicationContext());

                // postData sends the pairs to the trimmed GET_VEHICLE_REGISTRATION endpoint; a
                // null result skips parsing.
                String result = postHelper
                        .postData(AmberUtils.GET_VEHICLE_REGISTRATION.trim());
                if (result != null) {
                    AmberUtils.Logcats(
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"),
                            result);

                    JSONObject json = new JSONObject(result);
                    // The status is compared ignoring case, and only a match leads to reading the
                    // nested object.
                    if (AmberUtils
                            .hasStringForKey(
                                    json,
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
                            .equalsIgnoreCase(
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        JSONObject jsonObjectLogDetails = json
                                .getJSONObject(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                        "}{u\u007f\u007f"));
                        RegnNumber = AmberUtils
                                .hasStringForKey(
                                        jsonObjectLogDetails,
                                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                                "}{u\u007fs"));
                        IssueDate = AmberUtils
                                .hasStringForKey(
                                        jsonObjectLogDetails,
                                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                                "}{u\u007fr"));
                        ExpiryDate = AmberUtils
                                .hasStringForKey(
                                        jsonObjectLogDetails,
                                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                                "urq~"));
                        RegnImag = AmberUtils
                                .hasStringForKey(
                                        jsonObjectLogDetails,
                                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                                "}{ux{"));


                        return true;
                    }
                }
            } catch (Exception e) {

            }
            // Reached after an exception or a non-matching status; this exit also returns true, so
            // onPostExecute receives true from every path.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // The HUD is dismissed before the result is applied, so an exception below still
                // unblocks the screen.
                if (mProgressHUD != null)
                    mProgressHUD.dismiss();

                if (result) {
                    edt_vehiclenumber.setText(RegnNumber);
                    // A null IssueDate throws here, and the catch below ends the update, leaving
                    // the dates and image views as they were.
                    if (IssueDate.length() > 0) {
                        // Server dates are parsed with receiveFormat and shown with needformat,
                        // the same pattern the date listeners write, so AddInsuranceTask can parse
                        // either kind of value back.
                        Date formatdate = receiveFormat.parse(IssueDate);
                        tv_issue_date.setText(needformat.format(formatdate));
                    }
                    if (ExpiryDate.length() > 0) {
                        Date formatdate = receiveFormat.parse(ExpiryDate);
                        tv_exp_date.setText(needformat.format(formatdate));
                    }

                    // A non-empty image URL is saved to preferences, so a later save without a new
                    // photo sends it again, and it is displayed through the image loader;
                    // otherwise the add-photo state is shown.
                    if (RegnImag != null && RegnImag.length() > 0) {
                        SharedPreferences.Editor edit = settings.edit();
                        edit.putString(
                                AmberUtils.IMAGEURL_VEHICLEREGISTRATION,
                                RegnImag);
                        edit.commit();
                        imageLoader.displayImage(RegnImag, img_user_image,
                                options);
                        layout_change_delete.setVisibility(View.VISIBLE);
                        tv_Add_photo.setVisibility(View.INVISIBLE);
                        txtxlbl_scan.setVisibility(View.INVISIBLE);
                        img_camera_pics.setVisibility(View.INVISIBLE);
                    } else {
                        layout_change_delete.setVisibility(View.GONE);
                        tv_Add_photo.setVisibility(View.VISIBLE);
                        img_camera_pics.setVisibility(View.VISIBLE);
                        txtxlbl_scan.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * True while ImageUploadTask's HUD is showing and the chained save is pending;
     * AddInsuranceTask skips creating its own HUD while it is true. Every failure path of the
     * upload resets it to false, and so does a successful save.
     */
    boolean saveStatus;

    /**
     * Uploads mUserBitmap as a multipart JPEG together with the tokens, the device ID and fixed
     * form fields. On a success status it stores the returned image URL and starts
     * AddInsuranceTask, leaving its HUD open for that task to dismiss.
     */
    public class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
        String responseValue;

        Bitmap image;

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_VehicleReg.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
            saveStatus = true;
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                image = mUserBitmap;
                // The bitmap is re-encoded at JPEG quality 100 into memory, and the resulting byte
                // array becomes the file part.
                ByteArrayOutputStream encoded = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, encoded);
                byte[] bytes = encoded.toByteArray();
                HttpClient httpClient = new DefaultHttpClient();
                try {
                HttpPost postRequest = new HttpPost(AmberUtils.UPLOAD_IMAGE);
                // The header value joins a fixed prefix with the value of AmberUtils.getBear for
                // this activity.
                postRequest.addHeader(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "\u007f}v"),
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}{sys")
                                + AmberUtils.getBear(Activity_VehicleReg.this));

                ByteArrayBody bab = new ByteArrayBody(bytes,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}{syr"));
                MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "u|sx"), new StringBody(AccessToken));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "u|{{"), new StringBody(VinNumber));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "u|s\u007f"), new StringBody(UserToken));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "u|ty"),
                        new StringBody(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                        "urpx")));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}{w"),
                        new StringBody(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                        "xypx")));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}{sz{"),
                        new StringBody(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                        "ustz")));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}{szz"),
                        new StringBody(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                        "}rru")));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}{szy"), new StringBody(AmberUtils.getAndroidID(Activity_VehicleReg.this)));
                reqEntity.addPart(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}ru}"), bab);

                postRequest.setEntity(reqEntity);

                ResponseHandler<String> responseHandler = new BasicResponseHandler();

                // BasicResponseHandler returns the body as a string and throws for status codes of
                // 300 and above, so a server error reaches the catch and yields false.
                responseValue = httpClient.execute(postRequest,
                        responseHandler);
                } finally {
                    // Shutting down the connection manager in finally releases the connection
                    // whether or not execute threw.
                    httpClient.getConnectionManager().shutdown();
                }
                // A body equal, ignoring case, to the preferences default value counts as failure.
                if (responseValue != null && !responseValue.equalsIgnoreCase(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}z{"))) {

                    return true;
                }

                return false;
            } catch (ClientProtocolException e) {

            } catch (Exception e) {

            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // On true, responseValue is parsed here on the UI thread; invalid JSON falls to the
            // catch, which resets saveStatus and dismisses the HUD.
            if (result == true) {
                try {

                    JSONObject json = new JSONObject(responseValue);

                    if (AmberUtils
                            .hasStringForKey(
                                    json,
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
                            .equalsIgnoreCase(
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

                        // The returned image URL replaces the stored one before AddInsuranceTask
                        // starts, because that task reads the URL from preferences; commit writes
                        // synchronously, so the new value is in place when the task reads it.
                        SharedPreferences.Editor edit = settings.edit();
                        edit.putString(
                                AmberUtils.IMAGEURL_VEHICLEREGISTRATION,
                                AmberUtils.hasStringForKey(
                                        json,
                                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                                "}{p}r")));
                        edit.commit();

                        addinsurance = new AddInsuranceTask().execute(
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

                    } else {
                        // On a non-success status, the user sees the server's reason text, read
                        // using the string resource tst_Reason as the JSON key.
                        saveStatus = false;
                        if (mProgressHUD != null)
                            mProgressHUD.dismiss();
                        Toast.makeText(
                                getApplicationContext(),
                                AmberUtils.hasStringForKey(
                                        json,
                                        getResources().getString( R.string.tst_Reason)).toString()
                                        + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
                                Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    saveStatus = false;
                    if (mProgressHUD != null)
                        mProgressHUD.dismiss();
                }

            } else {
                saveStatus = false;
                if (mProgressHUD != null)
                    mProgressHUD.dismiss();
            }

        }
    }

    /**
     * Saves the registration by sending the number, both dates converted back to the server
     * pattern, the stored image URL and the language. On success it schedules the reminder and
     * closes the screen.
     */
    public class AddInsuranceTask extends AsyncTask<String, Void, Boolean> {
        String imageurl;

        @Override
        protected void onPreExecute() {
            // Shows a HUD only when not chained from ImageUploadTask, whose HUD is still up in
            // that case; in both cases mProgressHUD is the one dismissed in onPostExecute.
            if (!saveStatus) {
                mProgressHUD = ProgressHUD.show(Activity_VehicleReg.this,
                        getResources().getString(R.string.str_Loading_dot), true, true);
                mProgressHUD.setCancelable(false);

            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {

            try {
                ArrayList<String> name = new ArrayList<String>();
                ArrayList<String> value = new ArrayList<String>();
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|sx"));
                value.add(AccessToken);
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|{{"));
                value.add(VinNumber);
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|s\u007f"));
                value.add(UserToken);

                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "}{u\u007fs"));
                // Form values are read when the task runs, not when save was tapped.
                value.add(edt_vehiclenumber.getText().toString()
                        .trim());

                // Dates shown in needformat are parsed back and reformatted with receiveFormat;
                // text that fails to parse throws, and the task returns false.
                Date formatdate = needformat.parse(tv_exp_date.getText()
                        .toString().trim());
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "urq~"));
                value.add(receiveFormat.format(formatdate));

                formatdate = needformat.parse(tv_issue_date.getText()
                        .toString().trim());
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "}{u\u007fr"));
                value.add(receiveFormat.format(formatdate));

                // If reading the stored image URL gives a non-null value, that value is sent;
                // otherwise the preferences default value is sent under the same key.
                if (settings.getString(
                        AmberUtils.IMAGEURL_VEHICLEREGISTRATION,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                "}z{")) != null) {
                    name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                            "}{ux{"));
                    value.add(settings.getString(
                            AmberUtils.IMAGEURL_VEHICLEREGISTRATION,
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                    "}z{")));
                } else {
                    name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                            "}{ux{"));
                    value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                            "}z{"));
                }
                name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "u|sz"));
                value.add(settings.getString(AmberUtils.LANGUAGE,
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

                PostDataHelper postHelper = new PostDataHelper(name,
                        value, getApplicationContext());

                // A null result skips parsing and returns false.
                String result = postHelper
                        .postData(AmberUtils.ADD_VEHICLE_RGISTRATION.trim());
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "\u007fst"), result);
                JSONObject json;
                if (result != null) {
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                            "\u007fst"), result);
                    json = new JSONObject(result);

                    // Unlike the other status checks in this class, this one is case-sensitive.
                    if (AmberUtils
                            .hasStringForKey(
                                    json,
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
                            .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                    "u|ru"))) {
                        return true;
                    }

                }

            } catch (Exception e) {
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            try {
                if (mProgressHUD != null)
                    mProgressHUD.dismiss();
                if (result) {
                    // A successful save clears saveStatus and schedules the reminder on the date
                    // last picked in either dialog.
                    saveStatus = false;
                    // The alarm time is built from finalyear, finalmonth and finalday at 17:11:00,
                    // with AM_PM set to 1, which is Calendar.PM. finalmonth 5 with finalday 20
                    // means the 20th day of the sixth month, because months are zero-based.
                    Calendar calender = Calendar.getInstance();
                    calender.set(Calendar.MONTH, finalmonth);
                    calender.set(Calendar.YEAR, finalyear);
                    calender.set(Calendar.DAY_OF_MONTH, finalday);
                    calender.set(Calendar.HOUR_OF_DAY, 17);
                    calender.set(Calendar.MINUTE, 11);
                    calender.set(Calendar.SECOND, 0);
                    calender.set(Calendar.AM_PM, 1);

                    // The receiver intent carries two string extras; the second joins the stored
                    // IMEI preference with a fixed suffix.
                    Intent alarmintent = new Intent(
                            Activity_VehicleReg.this, MyReceiver.class);
                    alarmintent
                            .putExtra(
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                            "u|t\u007f"),
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                            "}{u{~"));
                    alarmintent
                            .putExtra(
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                            "}}t"),
                                    settings.getString(AmberUtils.IMEI,
                                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
                                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                                            "~rrz"));

                    // The fixed request code PENDING_ID_FOR_Vechile_Registration makes every save
                    // match the same pending intent; with flags 0, an existing matching
                    // PendingIntent is returned with its original extras.
                    PendingIntent sender = PendingIntent
                            .getBroadcast(
                                    Activity_VehicleReg.this,
                                    AmberUtils.PENDING_ID_FOR_Vechile_Registration,
                                    alarmintent, 0);
                    AmberUtils.setReminderAlarm(Activity_VehicleReg.this, calender.getTimeInMillis(), sender);

                    String st = finalday
                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                            "}|st") + finalmonth
                            + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                            "}|st") + finalyear;

                    // Success shows a confirmation message and finishes the activity.
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.tst_Updated_Successfully),
                            Toast.LENGTH_SHORT).show();

                    finish();

                }

                // Runs after both success and failure: the number field is cleared and the
                // activity finishes, so a failed save closes the screen without a message.
                edt_vehiclenumber.setText(
                        kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                finish();

            } catch (Exception e) {
            }
        }
    }

}
