/*
 * Shows the signed-in user's profile, lets the user edit it, and posts the changes back to the
 * server. onCreate reads the tokens from shared preferences and starts two background tasks: one
 * loads the account details and one loads the country list, and both fill the same form. A new
 * picture comes from the camera or the gallery, is written to a temp file and goes through the
 * crop screen; the cropped file is decoded into mUserBitmap. On save, a set mUserBitmap selects a
 * multipart upload that includes the image, and otherwise a plain form post is sent; success on
 * either path closes the screen. Location updates start once the location permission is granted
 * and fill str_lat and str_long, which both save paths send.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.crop.CropImage;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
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
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own LocationListener: onRequestPermissionsResult registers this with the
 * location manager, and onDestroy removes it again.
 */
public class ProfileSettings extends Activity implements LocationListener {

    private SharedPreferences settings;
    /**
     * receiveFormat parses the expiry date as the account request returns it, and needformat
     * formats the parsed date for display in GetSettingsTask.onPostExecute.
     */
    SimpleDateFormat receiveFormat = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
    SimpleDateFormat needformat = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pts"));

    private JSONArray connect_array;
    private AlertDialog dialog;
    DeviceAdapter adapter;
    private ArrayList<HashMap<String, String>> devicelist = new ArrayList<>();
    /**
     * Request code for the ChangeName screen. It differs from the picture codes 1, 2 and 3, so its
     * result never matches a case of the switch in onActivityResult.
     */
    int CHANGE_NAME = 100;

    protected LocationManager locationManager;
    protected LocationListener locationListener;

    // Camera
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The camera, gallery and crop codes are matched by the switch in onActivityResult. The camera
     * code has the same value as LOCATION_PERMISSION_REQUEST_CODE, but the two arrive through
     * different callbacks, so they don't collide.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final String TEMP_PHOTO_FILE_NAME = "profile.jpg";
    /**
     * The image file handed to the crop screen. onCreate gives it a default location, and the
     * gallery and camera steps replace it with a file in the app's pictures folder before starting
     * the crop.
     */
    private File mFileTemp;
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * Set only when a crop finishes. On save, non-null selects ImageUploadTask, which compresses
     * this bitmap, and null selects AddSaveTask.
     */
    Bitmap mUserBitmap = null;

    String ProfileImage, IdType, IdNumber, IdExpiryDate, TRN, Phone, Email, Address, Address1, Address2, City, Country, State, ZipCode, fullName, PhoneCountryCode, HomeLatitude, HomeLongitude;

    private ProgressHUD mProgressHUD;
    /**
     * ID type value sent by both save tasks. The ID type spinner listener sets it, and it keeps
     * this default until the spinner reports a selection.
     */
    private String spinvalue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
    Spinner spinner1;
    TextView tv_full_name, tv_id_exp_date_name, tv_save, txt_email, tv_id_type_national_id_name;
    ImageView img_proff_setting;
    EditText edt_id_home_address_name, edt_id_home_address_name1, edt_phone_number, edt_phone_code, edt_id_home_country, edt_id_home_city, edt_id_home_state, edt_id_home_ZipCode;
    EditText tv_id_num_type;
    private RelativeLayout layout_change_password;
    @SuppressWarnings("deprecation")
    DisplayImageOptions options;
    /**
     * Task references are kept so that onDestroy can cancel the running ones. async_configure
     * holds the Country task.
     */
    private AsyncTask<String, Void, Boolean> async_save, async_addnewcar, Image_upload, async_configure;
    private String UserToken, country_text;
    String AccessToken, VinNumber, str_lat, str_long;
    private RelativeLayout layout_name;
    Spinner dropdown_country;
    ArrayAdapter<String> countryadapter;
    /**
     * Counts selection events of the country spinner. The listener treats the first event
     * differently from later ones.
     */
    int check = 0;
    boolean saveStatus;
    /**
     * Country names for the country spinner. The Country task fills it on a background thread, and
     * GetSettingsTask scans it on the main thread; both lock the list so the filling and the scan
     * don't interleave.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_settings);
        // get the current year, month and day
        final Calendar calendar = Calendar.getInstance();
        // Seeds the expiry date picker with today. Calendar months are zero-based, so January is
        // stored as 0.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dropdown_country = findViewById(R.id.dropdown_country);
        tv_full_name = findViewById(R.id.tv_full_name);
        layout_name = findViewById(R.id.layout_name);
        // The rounded displayer uses radius 0, and the new_profile drawable is shown when the
        // image URI is empty.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.new_profile).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
        // The shared ImageLoader must be initialised before GetSettingsTask calls displayImage on
        // it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        tv_full_name = findViewById(R.id.tv_full_name);
        spinner1 = findViewById(R.id.spinner1);
        tv_id_num_type = findViewById(R.id.tv_id_num_type);
        tv_id_exp_date_name = findViewById(R.id.tv_id_exp_date_name);
        tv_save = findViewById(R.id.tv_save);
        txt_email = findViewById(R.id.txt_email);
        tv_id_type_national_id_name = findViewById(R.id.tv_id_type_national_id_name);
        edt_id_home_address_name = findViewById(R.id.edt_id_home_address_name);
        edt_id_home_address_name1 = findViewById(R.id.edt_id_home_address_name1);
        edt_id_home_country = findViewById(R.id.edt_id_home_country);
        edt_id_home_city = findViewById(R.id.edt_id_home_city);
        edt_id_home_ZipCode = findViewById(R.id.edt_id_home_ZipCode);
        edt_id_home_state = findViewById(R.id.edt_id_home_state);
        edt_phone_code = findViewById(R.id.edt_phone_code);
        edt_phone_number = findViewById(R.id.edt_phone_number);
        img_proff_setting = findViewById(R.id.img_proff_setting);
        layout_change_password = findViewById(R.id.layout_change_password);
        // The result is cast to LocationManager. onRequestPermissionsResult and onDestroy use this
        // field.
        locationManager = (LocationManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
        // All three tokens default to the same value when missing. Both save tasks and
        // GetSettingsTask send them as read here.
        settings = getSharedPreferences(AmberUtils.PreferenceName, Activity.MODE_PRIVATE);
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        // Asks for location access at start. The grant arrives in onRequestPermissionsResult,
        // which starts location updates. Until a fix arrives, str_lat and str_long stay null and
        // the save tasks send the default value instead.
        ActivityCompat.requestPermissions(this, new String[]{kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")}, LOCATION_PERMISSION_REQUEST_CODE);
        // GetSettingsTask is started before Country. AsyncTask.execute runs tasks one after
        // another on its default serial executor, so the account's Country field is loaded before
        // the country list is matched against it.
        async_addnewcar = new GetSettingsTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        async_configure = new Country().execute();
        // Builds the picture dialog before the image click listener below can show it.
        captureImageInitialization();
        String state = Environment.getExternalStorageState();
        // Puts the temp file on external storage only when the storage state matches the expected
        // constant, and otherwise in the app's private files directory.
        if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(state))
            mFileTemp = new File(Environment.getExternalStorageDirectory(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sts"));
        else mFileTemp = new File(getFilesDir(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sts"));

        // Shows the camera/gallery dialog built in captureImageInitialization.
        img_proff_setting.setOnClickListener(v -> dialog.show());

        layout_change_password.setOnClickListener(v -> {
            Intent intent = new Intent(ProfileSettings.this, ChangePassword.class);
            startActivity(intent);
        });

        layout_name.setOnClickListener(v -> {
            Intent intent = new Intent(ProfileSettings.this, ChangeName.class);
            intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{}"), fullName);
            // Sends the current name along. The edited name comes back through the CHANGE_NAME
            // branch of onActivityResult, which updates both the label and fullName.
            startActivityForResult(intent, (CHANGE_NAME));
        });

        // Save needs a non-empty address line and phone number. When both are missing, only the
        // address message shows, because the address check comes first. With both present, the
        // country is checked next, and mUserBitmap then picks the multipart upload or the plain
        // post.
        tv_save.setOnClickListener(v -> {
            if (edt_id_home_address_name.getText().length() > 0 && edt_phone_number.getText().length() > 0) {
                // getSelectedItem() is null while the country spinner has no adapter, so a missing
                // country list is reported before the item is read. The last list entry requires
                // the free-text country field to be filled.
                if (dropdown_country.getSelectedItem() == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_country_name),
                            Toast.LENGTH_SHORT).show();
                } else if (dropdown_country.getSelectedItem().toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"))) {
                    // With the last list entry selected, the country is typed by the user, so an
                    // empty text field blocks the save.
                    if (edt_id_home_country.getText().toString().length() > 0) {
                        if (mUserBitmap != null) {
                            // Here the last entry is selected, so the conditional always passes
                            // the typed country text.
                            Image_upload = new ImageUploadTask(edt_phone_code.getText().toString(),
                                    edt_phone_number.getText().toString(),
                                    edt_id_home_address_name.getText().toString(), edt_id_home_address_name1.getText().toString(),
                                    edt_id_home_city.getText().toString(), (dropdown_country.getSelectedItem().toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|")) ? edt_id_home_country.getText() : dropdown_country.getSelectedItem()).toString(),
                                    edt_id_home_ZipCode.getText().toString(), edt_id_home_state.getText().toString(),
                                    tv_id_num_type.getText().toString(), tv_id_exp_date_name.getText().toString()).execute();
                        } else {
                            // The plain post takes the typed country straight from the text field.
                            async_save = new AddSaveTask(edt_phone_code.getText().toString(),
                                    edt_phone_number.getText().toString(),
                                    edt_id_home_address_name.getText().toString(), edt_id_home_address_name1.getText().toString(),
                                    edt_id_home_city.getText().toString(), edt_id_home_country.getText().toString(),
                                    edt_id_home_ZipCode.getText().toString(), edt_id_home_state.getText().toString(),
                                    tv_id_num_type.getText().toString(), tv_id_exp_date_name.getText().toString()).execute();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_country_name),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any non-empty listed country is accepted.
                    if (dropdown_country.getSelectedItem().toString().length() > 0) {
                        if (mUserBitmap != null) {
                            // Here a listed country is selected, so the conditional passes the
                            // spinner item.
                            Image_upload = new ImageUploadTask(edt_phone_code.getText().toString(),
                                    edt_phone_number.getText().toString(),
                                    edt_id_home_address_name.getText().toString(), edt_id_home_address_name1.getText().toString(),
                                    edt_id_home_city.getText().toString(), (dropdown_country.getSelectedItem().toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|")) ? edt_id_home_country.getText() : dropdown_country.getSelectedItem()).toString(),
                                    edt_id_home_ZipCode.getText().toString(), edt_id_home_state.getText().toString(),
                                    tv_id_num_type.getText().toString(), tv_id_exp_date_name.getText().toString()).execute();
                        } else {
                            // The plain post sends the selected list entry as the country.
                            async_save = new AddSaveTask(edt_phone_code.getText().toString(),
                                    edt_phone_number.getText().toString(),
                                    edt_id_home_address_name.getText().toString(), edt_id_home_address_name1.getText().toString(),
                                    edt_id_home_city.getText().toString(), dropdown_country.getSelectedItem().toString(),
                                    edt_id_home_ZipCode.getText().toString(), edt_id_home_state.getText().toString(),
                                    tv_id_num_type.getText().toString(), tv_id_exp_date_name.getText().toString()).execute();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_country_name),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (edt_id_home_address_name.getText().length() == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_add_your_Address),
                        Toast.LENGTH_SHORT).show();
            } else if (edt_phone_number.getText().length() == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_add_your_Phone_Number),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the dialog once and stores it in the dialog field that the image click listener
     * shows.
     */
    private void captureImageInitialization() {
        final String[] itemString = {getResources().getString(R.string.str_Take_from_camera), getResources().getString(R.string.str_Select_from_gallery)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ProfileSettings.this, android.R.layout.select_dialog_item, itemString);

        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileSettings.this);

        builder.setTitle(getResources().getString(R.string.str_Select_Image));
        // Item 0 is the camera entry and item 1 the gallery entry, matching the order of
        // itemString.
        builder.setAdapter(adapter, (dialog, item) -> {
            if (item == 0)
                takePicture();
            else
                openGallery();
        });

        dialog = builder.create();
    }

    /**
     * Opens a picker for images only after both permissions are held. If the first is missing,
     * both are requested; if only the second is missing, it alone is requested. Those requests use
     * code 0, which onRequestPermissionsResult doesn't handle, so after granting, the user taps
     * the image again to open the picker.
     */
    private void openGallery() {
        try {
            String perm = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st");
            int permission_Res = ContextCompat.checkSelfPermission(ProfileSettings.this, perm);
            String Access = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz");
            if (permission_Res != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        ProfileSettings.this, new String[]{perm, Access}, 0);
            } else if (ContextCompat.checkSelfPermission(ProfileSettings.this, Access) != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        ProfileSettings.this, new String[]{Access}, 0);
            } else {
                // The type set below limits the picker. The result comes back to onActivityResult
                // under REQUEST_CODE_GALLERY.
                Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"));
                intent.setType(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st}"));
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
            // Do nothing.
        }
    }

    /**
     * Starts the crop screen on mFileTemp's path together with three fixed extras. When the crop
     * returns, onActivityResult decodes mFileTemp itself rather than the path in the result.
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
     * Handles the name screen, the two picture sources and the crop. A result that is not
     * RESULT_OK returns at once without calling super, so a cancelled pick leaves mFileTemp and
     * mUserBitmap as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;

        // After this branch the switch below matches nothing, because CHANGE_NAME is 100.
        if (requestCode == CHANGE_NAME) {
            if (data != null) {
                tv_full_name.setText(data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{}")));
                fullName = data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{}"));
            }
        }

        // sts is built from the same input as the temp file name in onCreate. The album directory
        // path, rr and sts are joined to make the new temp file path.
        final String sts = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sts"), rr = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr");
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {

                    // The picked content is copied into a local file because the crop screen is
                    // given a file path, not a content URI.
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    try {
                        File albumDir = getAlbumStorageDir(ProfileSettings.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{str"));
                        mFileTemp = new File(albumDir.getAbsolutePath() + rr + sts);
                        // The output is closed by the inner finally and the input by the outer
                        // one, so both streams close even when the copy throws.
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        try {
                            copyStream(inputStream, fileOutputStream);
                        } finally {
                            fileOutputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }

                    // The crop starts only after both streams are closed. Any exception before
                    // this point skips the crop and the error is shown to the user.
                    startCropImage();

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Error_In_Image_Uploading1), Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUEST_CODE_TAKE_PICTURE:
                // The camera returns its picture as a bitmap in the result extras. When it is
                // null, the method returns without calling super.
                Bitmap bitmap = (Bitmap) data.getExtras().get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rs|"));
                if (bitmap == null)
                    return;
                // Scales to a width of 512 and keeps the aspect ratio. For example, a 1024 by 768
                // bitmap gets height 768 × (512 / 1024) = 384.
                bitmap = Bitmap.createScaledBitmap(bitmap, 512,
                        (int) ((double) bitmap.getHeight() * ((double) 512 / (double) bitmap.getWidth())), true);
                File dest = getAlbumStorageDir(getApplicationContext(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"));

                // Replaces mFileTemp with a file in the app's pictures folder, which
                // startCropImage then passes on.
                mFileTemp = new File(dest.getAbsolutePath() + rr + sts);
                try {
                    FileOutputStream fOut = new FileOutputStream(mFileTemp);
                    // Written as JPEG at quality 100 and closed before the crop starts, so the
                    // crop screen reads a complete file. An IOException skips the crop without any
                    // message.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    final Uri resultUri = Uri.parse(mFileTemp.getAbsolutePath());
                    startCropImage();
                } catch (IOException ignored) {

                }
                break;

            case REQUEST_CODE_CROP_IMAGE:
                // A null path means the crop produced no result, and the method returns without
                // changing mUserBitmap.
                String path = data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"));
                if (path == null) {
                    return;
                }

                // Decodes the crop output from mFileTemp. The bitmap shown here is the same one
                // ImageUploadTask later compresses.
                mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                img_proff_setting.setImageBitmap(mUserBitmap);

                break;
        }

        // Reached only by the gallery branch, the crop with a path, successful or failed camera
        // saves, and CHANGE_NAME. The early returns above skip it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. For example, 2500 bytes are written as
     * 1024, 1024 and 452. Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        // Only the bytesRead count is written, so the final partial chunk doesn't carry stale
        // bytes from the previous read.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Uses the same two-step permission check as openGallery, with the same unhandled request code
     * 0. The capture starts only when both permissions are already held.
     */
    private void takePicture() {
        String perm = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st");
        Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st|"));
        try {
            int permission_Res = ContextCompat.checkSelfPermission(ProfileSettings.this, perm);
            String Access = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz");
            if (permission_Res != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        ProfileSettings.this, new String[]{perm, Access}, 0);
            } else if (ContextCompat.checkSelfPermission(ProfileSettings.this, Access) != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        ProfileSettings.this, new String[]{Access}, 0);
            } else {
                // The result arrives in onActivityResult under REQUEST_CODE_TAKE_PICTURE.
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } catch (ActivityNotFoundException e) {
            // Do nothing.
        }

    }

    /**
     * Tears the screen down: running save, upload and load tasks are cancelled with interruption,
     * location updates are removed, and a showing progress HUD is dismissed so it doesn't outlive
     * the activity.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only tasks in the RUNNING state are cancelled. A task that has already finished needs no
        // action.
        if (async_save != null && async_save.getStatus() == AsyncTask.Status.RUNNING)
            async_save.cancel(true);
        if (Image_upload != null && Image_upload.getStatus() == AsyncTask.Status.RUNNING)
            Image_upload.cancel(true);
        if (async_addnewcar != null && async_addnewcar.getStatus() == AsyncTask.Status.RUNNING)
            async_addnewcar.cancel(true);
        // Removing this listener stops the updates started in onRequestPermissionsResult.
        if (locationManager != null)
            locationManager.removeUpdates(this);
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    /**
     * Stores the latest fix as text for the save tasks. A null location, or a coordinate that is
     * exactly 0, is stored as the default value.
     */
    @Override
    public void onLocationChanged(Location location) {
        String str = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        if (location != null) {
            // The double becomes text by string concatenation. For example, latitude 18.5 is
            // stored as 18.5 followed by the default value.
            str_lat = (location.getLatitude() == 0 ? str : (location.getLatitude() + str));
            str_long = (location.getLongitude() == 0 ? str : location.getLongitude() + str);
        } else {
            str_lat = (str);
            str_long = (str);
        }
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
     * Dialog ID for the expiry date picker, which the expiry label's click listener opens through
     * showDialog.
     */
    static final int DATE_DIALOG_ID = 999;
    private int year;
    private int month;
    private int day;

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // With the managed-dialog API, showDialog creates the dialog once per ID and reuses it.
        // year, month and day therefore seed only the first picker, and later opens keep the
        // picker's own state.
        switch (id) {
            case DATE_DIALOG_ID:
                // date picker starting at the stored date, no past dates
                DatePickerDialog dialog = new DatePickerDialog(this, datePickerListener,
                        year, month, day);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return dialog;
        }
        return null;
    }

    /**
     * Writes the picked date into the expiry label as day, month and year joined by a fixed
     * separator. The label's text is what both save tasks send as the expiry date.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // Stored so that the fields match the last pick. The picker's zero-based month gets +1
            // for display, so selectedMonth 11 is shown as 12.
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // set selected date into textview
            tv_id_exp_date_name.setText(day + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st") + (month + 1) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st") + year + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        }
    };

    /**
     * Plain form post of the profile fields without an image. It returns true only when the
     * response JSON carries the expected status, and success closes the screen.
     */
    private class AddSaveTask extends AsyncTask<String, Void, Boolean> {

        String edt_address, edt_address1, edt_city, edt_country, ZipCode, State, idNumber, edt_phone, amt, edt_code, expDate;
        ArrayList<String> keys, values;

        public AddSaveTask(String edt_code, String edt_phone, String edt_address, String edt_address1, String edt_city, String edt_country, String ZipCode, String State, String idNumber, String expDate) {
            // keys and values are parallel lists: the key at index i is sent with the value at
            // index i, so every add to one list needs a matching add to the other in the same
            // order.
            keys = new ArrayList<>();
            values = new ArrayList<>();
            this.edt_address = edt_address;
            this.edt_phone = edt_phone;
            this.edt_code = edt_code;
            this.edt_address1 = edt_address1;
            this.edt_city = edt_city;
            this.edt_country = edt_country;
            this.ZipCode = ZipCode;
            this.State = State;
            this.idNumber = idNumber;
            this.expDate = expDate;
        }

        @Override
        protected void onPreExecute() {
            // The HUD can't be dismissed by the user, so the screen stays blocked until
            // onPostExecute dismisses it.
            mProgressHUD = ProgressHUD.show(ProfileSettings.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The pairs are sent in this order. The phone number is sent under two keys, one
                // of them next to the country code.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
                values.add(AccessToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
                values.add(VinNumber);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syx"));
                values.add(edt_address);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy\u007f"));
                values.add(edt_address1);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy~"));
                values.add(edt_city);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs"));
                values.add(edt_country);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx~"));
                values.add(idNumber);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"));
                values.add(edt_phone);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxs"));
                values.add(edt_code);
                // Second key for the same phone value.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxr"));
                values.add(edt_phone);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syy"));
                // Latitude and longitude fall back to the default value when no location fix has
                // arrived.
                if (str_lat != null)
                    values.add(str_lat);
                else
                    values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syz"));
                if (str_long != null)
                    values.add(str_long);
                else
                    values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy}"));
                values.add(ZipCode);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy|"));
                values.add(State);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx}"));
                values.add(expDate);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx\u007f"));
                values.add(spinvalue);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                // PostDataHelper posts the pairs to the update endpoint. A null response returns
                // false, and any exception, including bad JSON, is caught and returns false.
                String jsonValr = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.CAR_UPDATEFLAG.trim());
                if (jsonValr != null) {
                    JSONObject json = new JSONObject(jsonValr);
                    String Status = AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));

                    // Any other status leaves this branch and reaches the final return false.
                    if (Status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
                        return true;

                } else {
                    return false;
                }

            } catch (Exception e) {
                return false;
            }
            // Reached when the JSON parses but its status doesn't match.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On false, the HUD is dismissed with no message and the user stays on the form.
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }

            if (result) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Successfully_Updated),
                        Toast.LENGTH_SHORT).show();

                // Closes the screen only after the success message.
                finish();
            }
        }
    }

    /**
     * Multipart post of the profile fields together with the cropped image. It succeeds when the
     * server returns a non-empty body whose status matches; then the returned name and image are
     * stored in preferences and the screen closes.
     */
    public class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
        Bitmap image;
        String edt_address, edt_address1, edt_city, edt_country, ZipCode, State, idnumber, amt, edt_phone_code, edt_phone, responseValue, expDate;

        public ImageUploadTask(String edt_phone_code, String edt_phone, String edt_address, String edt_address1, String edt_city, String edt_country, String ZipCode, String State, String idnumber, String expDate) {
            this.edt_address = edt_address;
            this.edt_phone = edt_phone;
            this.edt_phone_code = edt_phone_code;
            this.edt_address1 = edt_address1;
            this.edt_city = edt_city;
            this.edt_country = edt_country;
            this.ZipCode = ZipCode;
            this.State = State;
            this.idnumber = idnumber;
            this.expDate = expDate;
        }

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(ProfileSettings.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
            // Set to true as the upload starts and to false when the request fails.
            saveStatus = true;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            HttpClient httpClient = null;
            try {
                image = mUserBitmap;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Compresses the whole bitmap as JPEG at quality 100 into memory, so the request
                // body holds every byte of the image.
                image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                final byte[] data = bos.toByteArray();
                httpClient = new DefaultHttpClient();
                HttpPost postRequest = new HttpPost(AmberUtils.CAR_UPDATEFLAG);
                // Adds a header whose value is a fixed prefix followed by the value from
                // AmberUtils.getBear.
                postRequest.addHeader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys") + AmberUtils.getBear(ProfileSettings.this));

                ByteArrayBody bab = new ByteArrayBody(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syr"));

                // BROWSER_COMPATIBLE mode builds the part headers the way a browser form upload
                // does.
                MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

                // The image part is added first. It is followed by the same field keys AddSaveTask
                // uses, plus three fixed fields and the Android ID. The language key that
                // AddSaveTask sends is not included.
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ru}"), bab);
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"), new StringBody(UserToken));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"), new StringBody(AccessToken));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"), new StringBody(VinNumber));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx~"), new StringBody(idnumber));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), new StringBody(edt_phone));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxs"), new StringBody(edt_phone_code));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxr"), new StringBody(edt_phone));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx}"), new StringBody(expDate));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syx"), new StringBody(edt_address));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy\u007f"), new StringBody(edt_address1));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy~"), new StringBody(edt_city));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs"), new StringBody(edt_country));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy}"), new StringBody(ZipCode));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy|"), new StringBody(State));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx\u007f"), new StringBody(spinvalue));
                // The next three parts are fixed values, and the one after them carries the
                // device's Android ID.
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("xypx")));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz{"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz")));
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rru")));
                // The Android ID comes from AmberUtils.getAndroidID for this activity.
                reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szy"), new StringBody(AmberUtils.getAndroidID(ProfileSettings.this)));
                if (str_lat != null) {
                    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syy"), new StringBody(str_lat));
                } else {
                    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syy"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                }
                if (str_long != null) {
                    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syz"), new StringBody(str_long));
                } else {
                    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syz"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                }

                postRequest.setEntity(reqEntity);
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws for a status of 300
                // or above. That throw lands in the catch below and returns false.
                responseValue = httpClient.execute(postRequest, responseHandler);

                // Only the body is checked here. The status inside the JSON is checked later in
                // onPostExecute on the main thread.
                if ((responseValue != null) && !(responseValue.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            } finally {
                // Shuts the connection manager down after success or failure, releasing the
                // client's connections.
                if (httpClient != null)
                    httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The progress HUD is dismissed first on every path; the success path ends with
            // finish().
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            // responseValue is set whenever result is true, so the parse below sees the body
            // returned above.
            if (result) {
                try {
                    // A JSON parse error, or a status that doesn't match, is ignored: the HUD is
                    // already gone and the form stays open.
                    JSONObject json = new JSONObject(responseValue);
                    String Status = AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
                    if (Status.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        SharedPreferences.Editor editor = settings.edit();
                        // Stores the returned name and image URL and sets the user flag. commit
                        // writes synchronously before the screen closes.
                        editor.putString(AmberUtils.USERNAME, AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")));
                        editor.putString(AmberUtils.USERIMAGE, AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ursz")));
                        editor.putBoolean(AmberUtils.USERFLAG, true);
                        editor.commit();

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Successfully_Updated),
                                Toast.LENGTH_SHORT).show();

                        finish();
                    }

                } catch (Exception ignored) {
                }

            } else {
                // Failure leaves the form open with no message.
                saveStatus = false;
            }
        }
    }

    /**
     * Loads the country list. The spinner list gets one fixed entry at the start and another at
     * the end, with the server's names in between, and the account's country is preselected.
     */
    public class Country extends AsyncTask<String, Void, Boolean> {
        Context context;
        String response = null;
        /**
         * Index into the server's JSON array, not into the spinner list. It stays -1 when no name
         * matches Country.
         */
        int country_pos = -1;

        @Override
        protected Boolean doInBackground(String... params) {
            String TAG = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007f}");
            String responceValue = null;
            String url = AmberUtils.COUNTRY_LIST.trim();
            try {

                // postDataLang sends the request to the country list URL. A null response skips
                // parsing and returns false.
                responceValue = new PostDataHelper().postDataLang(url);
                if (responceValue != null) {
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), responceValue);

                    JSONObject json = new JSONObject(responceValue);

                    String Status = AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));

                    if (Status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        // When the array key is missing, the list stays empty, but the task still
                        // returns true below.
                        JSONArray jsonArray = AmberUtils.hasArrayForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs}"));

                        if (jsonArray != null) {
                            synchronized (stringArrayList) {
                            // This fixed entry is added first, so every server name ends up one
                            // position later in the spinner than in the JSON array.
                            stringArrayList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py}"));
                            AmberUtils.Logcats(stringArrayList.toString(), TAG);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // For example, for the array [A, B, C] with Country B, country_pos
                                // becomes 1 and the list reads [first entry, A, B, C, last entry],
                                // so onPostExecute selects 1 + 1 = 2, which is B. When several
                                // names match, the last one wins.
                                if (Country.length() > 0
                                        && Country.equals(obj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs")))) {
                                    country_pos = i;
                                }
                                // Every name is added, whether or not it matched.
                                stringArrayList.add(obj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs")));
                            }
                            // The last entry is the one the save click and the spinner listener
                            // compare against to switch to the typed country.
                            stringArrayList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"));
                            AmberUtils.Logcats(stringArrayList.toString(), TAG);
                            }
                        }

                        // Returns true once the status matches, whether or not the array was
                        // present.
                        return true;
                    }
                }
            } catch (Exception ignored) {

            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {

                // The adapter wraps the shared list directly.
                countryadapter = new ArrayAdapter<>(ProfileSettings.this, android.R.layout.simple_spinner_item,
                        stringArrayList);
                countryadapter
                        .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                dropdown_country.setAdapter(countryadapter);
                // country_pos -1 means no entry matched. The last entry (the free-text
                // choice) is then selected and the loaded Country is shown in the text field.
                if (country_pos == -1) {
                    dropdown_country.setSelection(stringArrayList.size() - 1);
                    edt_id_home_country.setVisibility(View.VISIBLE);
                    edt_id_home_country.setText(Country);
                } else {
                    // +1 skips the fixed entry at the start of the list.
                    dropdown_country.setSelection(country_pos + 1);
                }

            }
            // Runs for both results. On false, the country spinner gets no adapter, and the save
            // click then reports the missing country.
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the account details into the fields above, then fills the form and installs both
     * spinner listeners on the main thread.
     */
    @SuppressWarnings("deprecation")
    public class GetSettingsTask extends AsyncTask<String, Void, Boolean> {
        Context context;

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(ProfileSettings.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                ArrayList<String> keys = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                // Only the user token and the language are sent; the access token isn't part of
                // this request.
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
                values.add(UserToken);
                keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
                // The raw response is logged before parsing. A null response falls through to
                // return false.
                String jsonVal = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.GETACCOUNTINFO.trim());
                AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), jsonVal);
                if (jsonVal != null) {
                    JSONObject json = new JSONObject(jsonVal);
                    String Status = AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));

                    if (Status.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
                        // Every profile value is read from the nested data object of the response.
                        JSONObject data = AmberUtils.hasJsonForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}|"));
                        ProfileImage = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ursz"));
                        IdType = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx\u007f"));
                        IdNumber = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx~"));
                        IdExpiryDate = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx}"));
                        TRN = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pt|"));
                        Phone = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"));
                        HomeLatitude = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syy"));
                        HomeLongitude = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syz"));
                        // fullName is also what the ChangeName screen receives as the current
                        // name.
                        fullName = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs\u007f"));
                        Email = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fr"));
                        Address = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f~"));
                        Address1 = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syx"));
                        Address2 = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy\u007f"));
                        City = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy~"));
                        // Country is the field the Country task and the loop below match against
                        // the list.
                        Country = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fs"));
                        State = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy|"));
                        ZipCode = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sy}"));
                        PhoneCountryCode = AmberUtils.hasStringForKey(data, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxs"));
                        return true;
                    }
                }
            } catch (Exception ignored) {

            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // spin1, spin2 and spin3 are ID type labels. With the fourth fixed label, they make
            // the ID type spinner's four entries.
            final String spin1 = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sux"), spin2 = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{suz"), spin3 = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{su{");
            try {
                // Any exception in this method, for example an expiry date that receiveFormat
                // can't parse, is caught at the end; the fields after the failing step stay empty
                // and the country listener isn't installed.
                if (mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                if (result) {
                    tv_full_name.setText(fullName);
                    // Spinner order is spin3, spin2, the fixed third label, then spin1. The
                    // selection below and the listener both depend on this order.
                    final List<String> stringArrayList = new ArrayList<>();
                    stringArrayList.add(spin3);
                    stringArrayList.add(spin2);
                    stringArrayList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pyz"));
                    stringArrayList.add(spin1);
                    ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(ProfileSettings.this,
                            android.R.layout.simple_spinner_item, stringArrayList);
                    stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spinner1.setAdapter(stringArrayAdapter);
                    // The first label contained in IdType wins. When none is contained, the
                    // spinner keeps its initial position 0. For index 2, the value checked is the
                    // one sent for the third label, not the label itself.
                    if (IdType.contains(spin3)) {
                        spinner1.setSelection(0);
                    } else if (IdType.contains(spin2)) {
                        spinner1.setSelection(1);
                    } else if (IdType.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{suy"))) {
                        spinner1.setSelection(2);
                    } else if (IdType.contains(spin1)) {
                        spinner1.setSelection(3);
                    }
                    // Sets spinvalue, the ID type both save tasks send.
                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
                                                   long arg3) {
                            // The third entry shows one label but sends a different value, the
                            // same one the IdType check matches for index 2.
                            if (stringArrayList.get(pos).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pyz"))) {
                                spinvalue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{suy");
                            } else {
                                spinvalue = stringArrayList.get(pos);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                            // With nothing selected, the ID type is sent as the default value.
                            spinvalue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
                        }
                    });
                    // The image loads asynchronously, and the placeholder drawable shows while the
                    // URI is empty.
                    imageLoader.displayImage(ProfileImage, img_proff_setting, options);

                    tv_id_num_type.setText(IdNumber);
                    txt_email.setText(Email);
                    // Only a non-empty date is converted from the server format to the display
                    // format; an empty date leaves the label as it was.
                    if (IdExpiryDate.length() > 0) {
                        Date date = receiveFormat.parse(IdExpiryDate);
                        tv_id_exp_date_name.setText(needformat.format(date));
                    }

                    // The click listener is attached only after a successful load, so the picker
                    // can't open before the label holds the loaded date.
                    tv_id_exp_date_name.setOnClickListener(v -> showDialog(DATE_DIALOG_ID));

                    // The TRN value is shown in the label named for the national ID type.
                    tv_id_type_national_id_name.setText(TRN);
                    edt_phone_number.setText(Phone);
                    edt_id_home_address_name.setText(Address1);
                    edt_id_home_address_name1.setText(Address2);
                    edt_id_home_city.setText(City);
                    // the country list, not the local ID type list
                    synchronized (ProfileSettings.this.stringArrayList) {
                    // Each non-matching entry moves the selection to the last entry and shows
                    // Country in the text field, and a match selects that entry, hides the field
                    // and stops. For example, with [first, A, B, last] and Country B, i = 0 and 1
                    // select the last entry and i = 2 selects B. With no match, the last entry
                    // stays selected. An empty list skips the loop.
                    for (int i = 0; i < ProfileSettings.this.stringArrayList.size(); i++) {
                        if (ProfileSettings.this.stringArrayList.get(i).toString().equals(Country)) {
                            dropdown_country.setSelection(i);
                            edt_id_home_country.setVisibility(View.GONE);
                            break;
                        } else {
                            // size() - 1 is the entry for a typed country, appended last by the
                            // Country task.
                            dropdown_country.setSelection(ProfileSettings.this.stringArrayList.size() - 1);
                            edt_id_home_country.setVisibility(View.VISIBLE);
                            edt_id_home_country.setText(Country);
                        }
                    }
                    }
                    edt_id_home_state.setText(State);
                    edt_id_home_ZipCode.setText(ZipCode);
                    edt_phone_code.setText(PhoneCountryCode);
                }

                // Installed outside the result check, so the country spinner reacts even when
                // loading the account failed.
                dropdown_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                        // check counts every event, including the first one, which is usually the
                        // one for the selection set in code.
                        check++;
                        String country_name = dropdown_country.getItemAtPosition(pos).toString();
                        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pty")
                                + check);
                        // From the second event on, a choice by the user changes the text field's
                        // contents as well as its visibility.
                        if (check > 1) {

                            country_text = dropdown_country.getSelectedItem().toString();
                            AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptx")
                                    + country_text + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pt\u007f") + country_name);

                            // Picking the last entry clears and focuses the text field for typing.
                            // Any other entry puts the loaded Country back and hides the field.
                            if (country_name.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"))) {

                                edt_id_home_country.setVisibility(View.VISIBLE);
                                edt_id_home_country.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                                edt_id_home_country.requestFocus();
                                edt_id_home_country.setHint(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pt~"));
                            } else {
                                edt_id_home_country.setText(Country);
                                edt_id_home_country.setVisibility(View.GONE);
                            }
                        } else {
                            // The first event only shows or hides the field, so a country already
                            // typed or loaded is kept.
                            if (country_name.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"))) {
                                edt_id_home_country.setVisibility(View.VISIBLE);
                            } else {
                                edt_id_home_country.setVisibility(View.GONE);
                            }
                        }
                    }

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only the location request code is handled, so the code-0 requests from the camera and
     * gallery paths do nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The permission is checked again before registering, and any exception from
                    // the location manager is ignored, leaving str_lat and str_long null.
                    if (ContextCompat.checkSelfPermission(ProfileSettings.this,
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt"))
                            == PackageManager.PERMISSION_GRANTED) {
                        try {
                            // One provider is used when it is enabled, and the other otherwise.
                            if (locationManager.isProviderEnabled(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"))) {
                                // Minimum time 0 and minimum distance 0 deliver every update the
                                // provider sends to onLocationChanged.
                                locationManager.requestLocationUpdates(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"), 0, 0, this);
                            } else {
                                locationManager.requestLocationUpdates(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"), 0, 0, this);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                } else {
                    // permission was denied, disable functionality that depends on this permission.
                    str_long = str_lat = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
                    // Logs how many results came back. An empty array means the request was
                    // cancelled.
                    final String permissions_size = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxy")
                            + grantResults.length;
                    LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxx"), permissions_size);
                }
                break;
        }
    }

    /**
     * Returns a named folder inside the app's external pictures directory. The File comes back
     * whether or not the folder could be created.
     */
    public File getAlbumStorageDir(Context context, String albumName) {
        File file = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs returns false when the folder already exists as well as when creation fails, so
        // false leads to one more attempt.
        if (!file.mkdirs()) {
            // Directory not created
            file.mkdirs();
        }
        // If the folder is still missing, the FileOutputStream in onActivityResult throws. The
        // gallery path then shows an error message, and the camera path silently skips the crop.
        return file;
    }
}
