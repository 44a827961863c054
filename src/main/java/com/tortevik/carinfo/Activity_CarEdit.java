/*
 * Lets the user edit one car's details (name, brand, year, model, trim, vehicle type, fuel, plate,
 * VIN, seat count and a cover photo) and send them to a server. Text watchers and click handlers
 * write every edit straight into the SP_CAR_DUP_* shared-preference keys. setCarValues repaints
 * the form from those keys on each onResume, so values written there while another screen is open
 * show up on return. A photo goes from the camera or gallery through the crop screen into
 * mUserBitmap. Save uploads that image first when there is one and then posts the form; on success
 * copysharedValues copies the DUP keys into the main SP_CAR_* keys and the screen closes.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.crop.CropImage;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Handles its own clicks in onClick. The callbacks and the two AsyncTasks share their state
 * through fields: settings, mFileTemp, mUserBitmap, mProgressHUD and saveStatus.
 */
public class Activity_CarEdit extends Activity implements View.OnClickListener {

    static final int DATE_DIALOG_ID = 100;
    public static final String TEMP_PHOTO_FILE_NAME = "car.jpg";
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    /**
     * The three request codes tell a gallery pick, a camera capture and a crop result apart in
     * onActivityResult, so they must stay distinct from one another.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

    /**
     * Set only after a camera capture has been saved, by parsing the saved file's absolute path,
     * so it holds a plain path with no scheme.
     */
    private Uri mImageCaptureUri;
    private ImageView imgCarCamera;
    private MyTextView btnSave, btnCancel;
    private EditText edtCareditPlateno, edtCareditVinno, edt_car_name;
    private EditText edt_caredit_seatingcapacity;
    private ImageView imgCarLogo, imgCarHeader;
    private LinearLayout llt_carinfo_brand, llt_carinfo_model, llt_carinfo_trim, llt_carinfo_year, llt_carinfo_vehicletype, llt_fuels;
    private MyTextView txtCareditBrandname, txtCareditBrandtrim;
    private MyTextView txtCareditBrandyear, txtCareditBrandmodel, txtCareditVehicle;
    private MyTextView txtCareditPetrol, txtCareditDiesel, txtCareditGas;
    private LinearLayout lltCaredit;
    private View viewHeader, view1, view2;
    private MyTextView txtlbl_brand_caredit, txtlbl_model_caredit, txtlbl_fuel_caredit, txtlbl_vinno_caredit;
    private MyTextView txtlbl_vehicle_caredit, txtlbl_stcapacity_caredit, txtlbl_platno_caredit;
    private MyTextView txtlbl_year_caredit, txtlbl_trim_caredit;
    private AlertDialog dialog;
    /**
     * True from the start of an image upload through its follow-up save. SaveCarInfoTask checks it
     * so that the progress dialog ImageUploadTask already showed is not shown a second time. It is
     * reset to false when the save succeeds or when the upload step fails.
     */
    boolean saveStatus;
    /**
     * Shared by both tasks: ImageUploadTask shows it, and when the save follows, SaveCarInfoTask
     * dismisses that same instance.
     */
    private ProgressHUD mProgressHUD;
    /**
     * The working image file. onCreate picks its first location, and the gallery and camera
     * branches repoint it to a file inside the album directory. startCropImage hands its path to
     * the crop screen, and the crop branch decodes the result from it, so it must keep pointing at
     * the same file from capture through crop.
     */
    private File mFileTemp;
    SharedPreferences settings;
    /**
     * The three tokens are read once in findViews and sent with both the image upload and the form
     * post.
     */
    private String AccessToken, UserToken, VinNumber, vehicletype = StringDecoder.decode("}z{");
    /**
     * Hold the most recently started upload and save tasks.
     */
    private AsyncTask<String, Void, Boolean> async_carinfo, async_imageupload;
    /**
     * The loader instance is initialised in findViews before setCarValues asks it to display
     * anything.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    /**
     * Becomes non-null once a cropped image has been decoded. It decides whether Save uploads an
     * image first, and it stops setCarValues from replacing the header with the stored image.
     */
    Bitmap mUserBitmap = null;
    ArrayAdapter<String> reminderadapter;
    ArrayList<String> stringArrayList = new ArrayList<String>();
    private RelativeLayout rlt_header;
    private FrameLayout frame_caredit;


    /**
     * findViews must run first because it loads settings, which every text watcher below writes
     * to. After that the photo-source dialog is built and the starting location of mFileTemp is
     * chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_caredit);

        findViews();
        captureImageInitialization();

        // The external storage state is compared with a decoded constant. On a match the temp file
        // goes in the external storage root; otherwise it goes in the app's private files
        // directory, under the same decoded file name in both cases.
        String state = Environment.getExternalStorageState();
        if (StringDecoder.decode("}\u007ftz").equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode("}{uuz"));
        } else {
            mFileTemp = new File(getFilesDir(), StringDecoder.decode("}{uuz"));
        }

        // Slides the form up 50 pixels into place over 100 ms. The header keeps its layout
        // visibility until 500 ms after the slide ends, when the listener makes it visible.
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Animation callbacks run on the UI thread, so a no-argument Handler made here
                // uses the main looper and the visibility change also runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlt_header.setVisibility(View.VISIBLE);
                    }
                }, 500);

            }
        });
        frame_caredit.setAnimation(animation);

        // Each change to the VIN field writes the trimmed text to SP_CAR_DUP_VINNO with a
        // synchronous commit. The length test holds for every string, so emptying the field stores
        // an empty string.
        edtCareditVinno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() >= 0) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.SP_CAR_DUP_VINNO, "" + s.toString().trim());
                    editor.commit();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Same pattern as the VIN field, writing the plate number to SP_CAR_DUP_PLATENO on every
        // change.
        edtCareditPlateno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() >= 0) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.SP_CAR_DUP_PLATENO, "" + s.toString().trim());
                    editor.commit();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Same pattern again, writing seat capacity to SP_CAR_DUP_SEATCAPACITY on every change.
        edt_caredit_seatingcapacity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() >= 0) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.SP_CAR_DUP_SEATCAPACITY, "" + s.toString().trim());
                    editor.commit();
                    editor.commit();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        edt_car_name.setFilters(new InputFilter[]{filter});
        // The name watcher has no length test and writes SP_CAR_DUP_NAME on every change. The
        // watchers are attached here and setCarValues runs later in onResume, so its setText calls
        // fire them too. When no name is stored, the default name resource it shows is written
        // into SP_CAR_DUP_NAME this way.
        edt_car_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.SP_CAR_DUP_NAME, "" + s.toString().trim());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * Reloads the form from the DUP keys every time the activity comes to the front, including on
     * return from the selection, camera, gallery and crop screens. Android delivers
     * onActivityResult before onResume, so a freshly cropped mUserBitmap is already set when
     * setCarValues runs.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setCarValues();
    }

    /**
     * Builds the photo-source dialog once; the camera icon click shows it later. Row 0 calls
     * takePicture and any other row calls openGallery, so the order of the items array must match
     * that test.
     */
    private void captureImageInitialization() {

        final String[] items = new String[]{getResources().getString(R.string.str_Take_from_camera), getResources().getString(R.string.str_Select_from_gallery)};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.str_Select_Image));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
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

    /**
     * If the permission in camera is not granted, both strings are requested with request code 0.
     * If it is granted but read_storage is not, only read_storage is requested. The picker starts
     * only when both are already held, so a call that asks for permission opens nothing and the
     * user must choose again. If no app handles the intent, ActivityNotFoundException is caught
     * and nothing happens.
     */
    private void openGallery() {
        final String camera = StringDecoder.decode("u|st");
        final String read_storage = StringDecoder.decode("}rsz");
        try {
            int permission = ContextCompat.checkSelfPermission(this, camera);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{camera,read_storage}, 0);
            } else {
                int permission2 = ContextCompat.checkSelfPermission(this, read_storage);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{read_storage}, 0);
                } else {
                    // The pick intent is built from a decoded action and type, and its result
                    // comes back under REQUEST_CODE_GALLERY.
                    Intent intent = new Intent(StringDecoder.decode("}{st~"));
                    intent.setType(StringDecoder.decode("}{st}"));
                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                }
            }
        } catch (ActivityNotFoundException localActivityNotFoundException) {
        }
    }

    /**
     * Passes the crop screen the current path of mFileTemp, a decoded boolean flag and the
     * integers 40 and 30, all under decoded keys. The cropped result is later read back from
     * mFileTemp rather than from the returned path.
     */
    private void startCropImage() {
        Intent intent = new Intent(this, CropImage.class);
        intent.putExtra(StringDecoder.decode("u|v|"), mFileTemp.getPath());
        intent.putExtra(StringDecoder.decode("}|pz"), true);
        intent.putExtra(StringDecoder.decode("u|vx"), 40);
        intent.putExtra(StringDecoder.decode("u|vy"), 30);

        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed result returns here, before any branch and before
        // super.onActivityResult, so mFileTemp and mUserBitmap keep their earlier values.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {

                    // Copies the picked content from its content URI into a file inside the album
                    // directory, and startCropImage then hands on that file's path. Any exception
                    // is swallowed, which skips the crop and leaves the screen unchanged.
                    inputStream = getContentResolver().openInputStream(intent.getData());
                    File photofile = getAlbumStorageDir(this, StringDecoder.decode("}{str"));
                    mFileTemp = new File(photofile.getAbsolutePath() + StringDecoder.decode("{rr") + StringDecoder.decode("}{uuz"));
                    fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    // The streams are closed before the crop starts so the file is fully written.
                    // The finally block closes them again, which does nothing to a stream that is
                    // already closed.
                    fileOutputStream.close();
                    inputStream.close();

                    startCropImage();

                } catch (Exception e) {

                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(inputStream);
                }

                break;

            case REQUEST_CODE_TAKE_PICTURE:

                // The camera returns the picture as a Bitmap in its extras under a decoded key. A
                // null bitmap ends handling here.
                Bundle extraStuff = intent.getExtras();
                Bitmap bitmap = (Bitmap) extraStuff.get(StringDecoder.decode("}rs|"));

                if (bitmap == null) {
                    return;
                }

                // Scales to a fixed width of 512 and keeps the aspect ratio. A 1024 by 768 picture
                // gives ratio 0.5 and becomes 512 by 384; a 256 by 192 one gives ratio 2 and is
                // enlarged to 512 by 384. The int cast truncates the height, so 300 by 200 becomes
                // 512 by 341.
                double ratio = 512.0 / (double) bitmap.getWidth();
                int width = (int) 512;
                int height = (int) ((double) bitmap.getHeight() * ratio);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

                // Repoints mFileTemp into the album directory and writes the scaled bitmap there
                // as JPEG at quality 100 before cropping. An IOException skips the crop.
                File photofile = getAlbumStorageDir(getApplicationContext(), StringDecoder.decode("u|ux"));
                mFileTemp = new File(photofile.getAbsolutePath() + StringDecoder.decode("{rr") + StringDecoder.decode("}{uuz"));

                OutputStream outFile;
                try {
                    outFile = new FileOutputStream(mFileTemp);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outFile);
                    outFile.flush();
                    outFile.close();

                    mImageCaptureUri = Uri.parse(mFileTemp.getAbsolutePath());
                    startCropImage();
                } catch (IOException e) {
                }

                break;

            case REQUEST_CODE_CROP_IMAGE:

                // The crop screen must return a non-null path under the same decoded key
                // startCropImage used, or nothing changes. The image is decoded from mFileTemp and
                // shown as the header at once, but it is uploaded only when Save is pressed.
                String path = intent.getStringExtra(StringDecoder.decode("u|v|"));

                if (path == null) {
                    return;
                }

                mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                imgCarHeader.setImageBitmap(mUserBitmap);
                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and closes neither stream; closing is left
     * to the caller. A 2500-byte input is written as 1024, 1024 and 452 bytes.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Ignores null and any IOException, so it can run in a finally block after an earlier close or
     * after a failure.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Uses the same two-step permission check as openGallery. The capture intent is built from a
     * decoded action before the check and is started under REQUEST_CODE_TAKE_PICTURE only when
     * both permissions are held.
     */
    private void takePicture() {
        final String camera = StringDecoder.decode("u|st");
        Intent intent = new Intent(StringDecoder.decode("}{st|"));
        final String read_storage = StringDecoder.decode("}rsz");
        try {
            int permission = ContextCompat.checkSelfPermission(this, camera);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{camera,read_storage}, 0);
            } else {
                int permission2 = ContextCompat.checkSelfPermission(this, read_storage);
                if (permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{read_storage}, 0);
                } else {
                    startActivityForResult(intent,REQUEST_CODE_TAKE_PICTURE);
                }
            }
        } catch (ActivityNotFoundException localActivityNotFoundException) {
        }
    }


    /**
     * Copies each DUP key into its main key through one editor and one synchronous commit. It is
     * called only after the server accepts a save, so the main keys change only then. The DUP name
     * goes into both CARNAME and SP_CAR_NAME. A DUP key that is absent copies across as the
     * decoded default, including keys no code in this class writes, such as the make and model ids
     * and the log values.
     */
    void copysharedValues() {
        String defaultValue = StringDecoder.decode("}z{");
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(AmberUtils.CARNAME, settings.getString(AmberUtils.SP_CAR_DUP_NAME, defaultValue));
        edit.putString(AmberUtils.SP_CAR_NAME, settings.getString(AmberUtils.SP_CAR_DUP_NAME, defaultValue));
        edit.putString(AmberUtils.SP_CAR_IMAGE, settings.getString(AmberUtils.SP_CAR_DUP_IMAGE, defaultValue));
        edit.putString(AmberUtils.SP_CAR_BRAND, settings.getString(AmberUtils.SP_CAR_DUP_BRAND, defaultValue));
        edit.putString(AmberUtils.SP_CAR_MODEL, settings.getString(AmberUtils.SP_CAR_DUP_MODEL, defaultValue));
        edit.putString(AmberUtils.SP_CAR_FUELTYPE, settings.getString(AmberUtils.SP_CAR_DUP_FUELTYPE, defaultValue));
        edit.putString(AmberUtils.SP_CAR_YEAR, settings.getString(AmberUtils.SP_CAR_DUP_YEAR, defaultValue));
        edit.putString(AmberUtils.SP_CAR_VINNO, settings.getString(AmberUtils.SP_CAR_DUP_VINNO, defaultValue));
        edit.putString(AmberUtils.SP_CAR_PLATENO, settings.getString(AmberUtils.SP_CAR_DUP_PLATENO, defaultValue));
        edit.putString(AmberUtils.SP_CAR_SEATINGCAPACITY, settings.getString(AmberUtils.SP_CAR_DUP_SEATCAPACITY, defaultValue));
        edit.putString(AmberUtils.SP_CAR_VEHICLETYPE, settings.getString(AmberUtils.SP_CAR_DUP_VEHICLETYPE, defaultValue));
        edit.putString(AmberUtils.SP_CAR_TRIM, settings.getString(AmberUtils.SP_CAR_DUP_TRIM, defaultValue));
        edit.putString(AmberUtils.SP_CAR_BRANDIMAGE, settings.getString(AmberUtils.SP_CAR_DUP_BRANDIMAGE, defaultValue));
        edit.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, settings.getString(AmberUtils.SP_CAR_DUP_FUELLOGAMOUNT, defaultValue));
        edit.putString(AmberUtils.SP_CAR_FUELLOGDATE, settings.getString(AmberUtils.SP_CAR_DUP_FUELLOGDATE, defaultValue));
        edit.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, settings.getString(AmberUtils.SP_CAR_DUP_REPAIRLOGAMOUNT, defaultValue));
        edit.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, settings.getString(AmberUtils.SP_CAR_DUP_REPAIRLOGDATE, defaultValue));
        edit.putString(AmberUtils.SP_CAR_MAKEID, settings.getString(AmberUtils.SP_CAR_DUP_MAKEID, defaultValue));
        edit.putString(AmberUtils.SP_CAR_MODELID, settings.getString(AmberUtils.SP_CAR_DUP_MODELID, defaultValue));
        edit.commit();
    }

    /**
     * A key counts as unset when it equals the decoded default; an unset key leaves its row as the
     * layout or an earlier call left it. The header image is reloaded only while no new bitmap is
     * pending, so coming back from the crop screen does not overwrite the fresh image.
     */
    void setCarValues() {
        String defaultValue = StringDecoder.decode("}z{");

        if (mUserBitmap == null) {
            // The two image keys are compared ignoring case, the text keys below exactly. Unset
            // image keys fall back to bundled drawables.
            if (settings.getString(AmberUtils.SP_CAR_DUP_IMAGE, defaultValue).equalsIgnoreCase(defaultValue)) {
                imgCarHeader.setImageResource(R.drawable.car_cover);
            } else {
                imageLoader.displayImage(settings.getString(AmberUtils.SP_CAR_DUP_IMAGE, defaultValue), imgCarHeader, options);
            }
        }
        if (settings.getString(AmberUtils.SP_CAR_DUP_BRANDIMAGE, defaultValue).equalsIgnoreCase(defaultValue)) {
            imgCarLogo.setImageResource(R.drawable.car_bmw_logo);
        } else {
            imageLoader.displayImage(settings.getString(AmberUtils.SP_CAR_DUP_BRANDIMAGE, defaultValue), imgCarLogo, options);
        }

        // With no stored name the default name resource is shown, and the name watcher then writes
        // it back into SP_CAR_DUP_NAME.
        if (!settings.getString(AmberUtils.SP_CAR_DUP_NAME, defaultValue).equals(defaultValue)) {
            edt_car_name.setText(settings.getString(AmberUtils.SP_CAR_DUP_NAME, defaultValue));
        } else {
            edt_car_name.setText(getResources().getString(R.string.mn_Amber_Car));
        }
        EditText carName = edt_car_name;
        // Moves the cursor to the end of the name. Using the trimmed length keeps the index within
        // the text.
        carName.setSelection(carName.getText().toString().trim().length());

        if (!settings.getString(AmberUtils.SP_CAR_DUP_BRAND, defaultValue).equals(defaultValue)) {
            txtlbl_brand_caredit.setText(getResources().getString(R.string.mn_Brand));
            txtCareditBrandname.setVisibility(View.VISIBLE);
            txtCareditBrandname.setText(settings.getString(AmberUtils.SP_CAR_DUP_BRAND, defaultValue));
        }
        if (!settings.getString(AmberUtils.SP_CAR_DUP_MODEL, defaultValue).equals(defaultValue)) {
            txtlbl_model_caredit.setText(getResources().getString(R.string.str_Model));
            txtCareditBrandmodel.setVisibility(View.VISIBLE);
            txtCareditBrandmodel.setText(settings.getString(AmberUtils.SP_CAR_DUP_MODEL, defaultValue));
        }
        txtCareditBrandmodel.requestFocus();
        if (!settings.getString(AmberUtils.SP_CAR_DUP_TRIM, defaultValue).equals(defaultValue)) {
            txtlbl_trim_caredit.setText(getResources().getString(R.string.str_Trim));
            txtCareditBrandtrim.setVisibility(View.VISIBLE);
            txtCareditBrandtrim.setText(settings.getString(AmberUtils.SP_CAR_DUP_TRIM, defaultValue));
        }
        // The vehicle type and seat capacity labels take decoded literals, not string resources
        // like the other labels.
        if (!settings.getString(AmberUtils.SP_CAR_DUP_VEHICLETYPE, defaultValue).equals(defaultValue)) {
            txtlbl_vehicle_caredit.setText(StringDecoder.decode("}{uu~"));
            txtCareditVehicle.setVisibility(View.VISIBLE);
            txtCareditVehicle.setText(settings.getString(AmberUtils.SP_CAR_DUP_VEHICLETYPE, defaultValue));
        }
        // The seat capacity, VIN and plate fields are made visible only when a value is stored.
        // Their cursor goes to the trimmed stored length, which can never exceed the length of the
        // text set.
        if (!settings.getString(AmberUtils.SP_CAR_DUP_SEATCAPACITY, defaultValue).equals(defaultValue)) {
            txtlbl_stcapacity_caredit.setText(StringDecoder.decode("}{uu}"));
            edt_caredit_seatingcapacity.setVisibility(View.VISIBLE);
            edt_caredit_seatingcapacity.setText(settings.getString(AmberUtils.SP_CAR_DUP_SEATCAPACITY, defaultValue));
            edt_caredit_seatingcapacity.setSelection(settings.getString(AmberUtils.SP_CAR_DUP_SEATCAPACITY, defaultValue).trim().length());
        }
        if (!settings.getString(AmberUtils.SP_CAR_DUP_YEAR, defaultValue).equals(defaultValue)) {
            txtlbl_year_caredit.setText(getResources().getString(R.string.str_Year_of_Make));
            txtCareditBrandyear.setVisibility(View.VISIBLE);
            txtCareditBrandyear.setText(settings.getString(AmberUtils.SP_CAR_DUP_YEAR, defaultValue));
        }
        if (!settings.getString(AmberUtils.SP_CAR_DUP_VINNO, defaultValue).equals(defaultValue)) {
            txtlbl_vinno_caredit.setText(getResources().getString(R.string.str_Car_Vin_No));
            edtCareditVinno.setVisibility(View.VISIBLE);
            edtCareditVinno.setText(settings.getString(AmberUtils.SP_CAR_DUP_VINNO, defaultValue));
            edtCareditVinno.setSelection(settings.getString(AmberUtils.SP_CAR_DUP_VINNO, defaultValue).trim().length());
        }
        if (!settings.getString(AmberUtils.SP_CAR_DUP_PLATENO, defaultValue).equals(defaultValue)) {
            txtlbl_platno_caredit.setText(getResources().getString(R.string.str_Car_Plate_No));
            edtCareditPlateno.setVisibility(View.VISIBLE);
            edtCareditPlateno.setText(settings.getString(AmberUtils.SP_CAR_DUP_PLATENO, defaultValue));
            edtCareditPlateno.setSelection(settings.getString(AmberUtils.SP_CAR_DUP_PLATENO, defaultValue).trim().length());
        }
        // Restores the fuel highlight by comparing the stored type with the three decoded
        // constants that the fuel clicks in onClick store. A value that matches none of them only
        // sets the label. Each branch repeats the styling of the matching onClick branch, so the
        // two places must change together.
        if (!settings.getString(AmberUtils.SP_CAR_DUP_FUELTYPE, defaultValue).equals(defaultValue)) {
            txtlbl_fuel_caredit.setText(getResources().getString(R.string.str_Fuel_Type));
            if (settings.getString(AmberUtils.SP_CAR_DUP_FUELTYPE, defaultValue).equals(StringDecoder.decode("}{uuy"))) {

                ftn_reset(R.color.petrol);

                txtCareditPetrol.setBackgroundResource(R.drawable.border_caredit_petrolbg);
                llt_fuels.setBackgroundResource(R.drawable.border_caredit_petrol);
                txtCareditPetrol.setTextColor(getResources().getColor(R.color.white));
                view1.setBackgroundColor(getResources().getColor(R.color.petrol));
                view2.setBackgroundColor(getResources().getColor(R.color.petrol));

            } else if (settings.getString(AmberUtils.SP_CAR_DUP_FUELTYPE, defaultValue).equals(StringDecoder.decode("}{uux"))) {

                ftn_reset(R.color.diesel);

                llt_fuels.setBackgroundResource(R.drawable.border_caredit_diesel);
                txtCareditDiesel.setBackgroundColor(getResources().getColor(R.color.diesel));
                txtCareditDiesel.setTextColor(getResources().getColor(R.color.white));
                view1.setBackgroundColor(getResources().getColor(R.color.diesel));
                view2.setBackgroundColor(getResources().getColor(R.color.diesel));

            } else if (settings.getString(AmberUtils.SP_CAR_DUP_FUELTYPE, defaultValue).equals(StringDecoder.decode("}{uu\u007f"))) {

                ftn_reset(R.color.gas);

                llt_fuels.setBackgroundResource(R.drawable.border_caredit_gas);
                txtCareditGas.setBackgroundResource(R.drawable.border_caredit_gasbg);
                txtCareditGas.setTextColor(getResources().getColor(R.color.white));
                view1.setBackgroundColor(getResources().getColor(R.color.gas));
                view2.setBackgroundColor(getResources().getColor(R.color.gas));
            }
        }

    }

    /**
     * Looks up the views, registers this activity as the click listener, builds the image options
     * and loads settings and the three tokens. onCreate calls it first because the watchers,
     * setCarValues and both tasks read settings or the tokens.
     */
    private void findViews() {

        imgCarHeader = (ImageView) findViewById(R.id.img_car_header);
        imgCarCamera = (ImageView) findViewById(R.id.img_car_camera);
        btnSave = (MyTextView) findViewById(R.id.btn_save);
        btnCancel = (MyTextView) findViewById(R.id.btn_cancel);
        imgCarLogo = (ImageView) findViewById(R.id.img_car_logo);
        viewHeader = findViewById(R.id.view_header);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        lltCaredit = (LinearLayout) findViewById(R.id.llt_caredit);
        llt_carinfo_year = (LinearLayout) findViewById(R.id.llt_carinfo_year);
        llt_carinfo_model = (LinearLayout) findViewById(R.id.llt_carinfo_model);
        llt_carinfo_brand = (LinearLayout) findViewById(R.id.llt_carinfo_brand);
        llt_carinfo_trim = (LinearLayout) findViewById(R.id.llt_carinfo_trim);
        llt_carinfo_vehicletype = (LinearLayout) findViewById(R.id.llt_carinfo_vehicletype);
        llt_fuels = (LinearLayout) findViewById(R.id.llt_fuels);
        rlt_header = (RelativeLayout) findViewById(R.id.rlt_header);
        frame_caredit = (FrameLayout) findViewById(R.id.frame_caredit);

        txtCareditBrandname = (MyTextView) findViewById(R.id.txt_caredit_brandname);
        txtCareditBrandyear = (MyTextView) findViewById(R.id.txt_caredit_brandyear);
        txtCareditBrandmodel = (MyTextView) findViewById(R.id.txt_caredit_brandmodel);
        txtCareditBrandtrim = (MyTextView) findViewById(R.id.txt_caredit_brandtrim);
        txtCareditVehicle = (MyTextView) findViewById(R.id.txt_caredit_vehicle);
        txtCareditPetrol = (MyTextView) findViewById(R.id.txt_caredit_petrol);
        txtCareditDiesel = (MyTextView) findViewById(R.id.txt_caredit_diesel);
        txtCareditGas = (MyTextView) findViewById(R.id.txt_caredit_gas);
        edtCareditVinno = (EditText) findViewById(R.id.edt_caredit_vinno);
        edtCareditPlateno = (EditText) findViewById(R.id.edt_caredit_plateno);
        edt_caredit_seatingcapacity = (EditText) findViewById(R.id.edt_caredit_seatingcapacity);
        edt_car_name = (EditText) findViewById(R.id.edt_car_name);

        txtlbl_brand_caredit = (MyTextView) findViewById(R.id.txtlbl_brand_caredit);
        txtlbl_year_caredit = (MyTextView) findViewById(R.id.txtlbl_year_caredit);
        txtlbl_model_caredit = (MyTextView) findViewById(R.id.txtlbl_model_caredit);
        txtlbl_trim_caredit = (MyTextView) findViewById(R.id.txtlbl_trim_caredit);
        txtlbl_fuel_caredit = (MyTextView) findViewById(R.id.txtlbl_fuel_caredit);
        txtlbl_vinno_caredit = (MyTextView) findViewById(R.id.txtlbl_vinno_caredit);
        txtlbl_platno_caredit = (MyTextView) findViewById(R.id.txtlbl_platno_caredit);
        txtlbl_vehicle_caredit = (MyTextView) findViewById(R.id.txtlbl_vehicle_caredit);
        txtlbl_stcapacity_caredit = (MyTextView) findViewById(R.id.txtlbl_stcapacity_caredit);

        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);


        llt_carinfo_year.setOnClickListener(this);
        llt_carinfo_brand.setOnClickListener(this);
        llt_carinfo_model.setOnClickListener(this);
        llt_carinfo_trim.setOnClickListener(this);
        txtCareditPetrol.setOnClickListener(this);
        txtCareditDiesel.setOnClickListener(this);
        llt_carinfo_vehicletype.setOnClickListener(this);
        txtCareditGas.setOnClickListener(this);
        imgCarCamera.setOnClickListener(this);
        edt_car_name.setOnClickListener(this);

        // Images are cached in memory and on disk, and RoundedBitmapDisplayer with radius 0 draws
        // them with square corners.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
                .build();

        // Mode 0 is private mode. Every DUP and main key this class uses lives in this one
        // preference file.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        String defaultValue = StringDecoder.decode("}z{");
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, defaultValue);
        UserToken = settings.getString(AmberUtils.USERTOKEN, defaultValue);
        VinNumber = settings.getString(AmberUtils.VINNUMBER, defaultValue);
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Dispatches by comparing the clicked view with the stored view references.
     */
    @Override
    public void onClick(View v) {
        String selectionKey = StringDecoder.decode("}{ut\u007f");
        String defaultValue = StringDecoder.decode("}z{");
        if (v == llt_carinfo_brand) {
            Intent intent = new Intent(getApplicationContext(), Activity_Selection.class);
            intent.putExtra(selectionKey, StringDecoder.decode("}{ut~"));
            startActivity(intent);
        } else if (v == llt_carinfo_year) {
            Intent intent = new Intent(getApplicationContext(), Activity_Selection.class);
            if (settings.getString(AmberUtils.SP_CAR_DUP_BRAND, defaultValue).equals(defaultValue)) {
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut~"));
            } else
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut}"));

            startActivity(intent);
        } else if (v == llt_carinfo_model) {
            Intent intent = new Intent(getApplicationContext(), Activity_Selection.class);
            if (settings.getString(AmberUtils.SP_CAR_DUP_BRAND, defaultValue).equals(defaultValue)) {
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut~"));
            } else if (settings.getString(AmberUtils.SP_CAR_DUP_YEAR, defaultValue).equals(defaultValue)) {
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut}"));
            } else
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut|"));
            startActivity(intent);
        } else if (v == llt_carinfo_vehicletype) {
            Intent intent = new Intent(getApplicationContext(), Activity_Selection.class);
            intent.putExtra(selectionKey, StringDecoder.decode("}{utr"));
            startActivity(intent);

        } else if (v == llt_carinfo_trim) {
            Intent intent = new Intent(getApplicationContext(), Activity_Selection.class);
            if (settings.getString(AmberUtils.SP_CAR_DUP_BRAND, defaultValue).equals(defaultValue)) {
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut~"));
            } else if (settings.getString(AmberUtils.SP_CAR_DUP_YEAR, defaultValue).equals(defaultValue)) {
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut}"));
            } else if (settings.getString(AmberUtils.SP_CAR_DUP_MODEL, defaultValue).equals(defaultValue)) {
                intent.putExtra(selectionKey, StringDecoder.decode("}{ut|"));
            } else
                intent.putExtra(selectionKey, StringDecoder.decode("}{uts"));
            startActivity(intent);
        } else if (v == btnSave) {

            // With a new image pending, the upload runs first and starts the form post itself once
            // the server accepts it; otherwise the form is posted directly.
            if (mUserBitmap != null) {
                async_imageupload = (AsyncTask<String, Void, Boolean>) new ImageUploadTask().execute(new String[]{defaultValue});

            } else
                async_carinfo = (AsyncTask<String, Void, Boolean>) new SaveCarInfoTask().execute(new String[]{defaultValue});
        } else if (v == btnCancel) {
            // Cancel closes without copying the DUP keys into the main keys, so the DUP values
            // stay in preferences as edited.
            finish();
        } else if (v == txtCareditPetrol) {

            // Selecting a fuel first resets all three buttons to that fuel's color. It then
            // highlights the chosen button and stores the matching decoded constant in
            // SP_CAR_DUP_FUELTYPE, where setCarValues reads it back.
            ftn_reset(R.color.petrol);

            txtCareditPetrol.setBackgroundResource(R.drawable.border_caredit_petrolbg);
            llt_fuels.setBackgroundResource(R.drawable.border_caredit_petrol);
            txtCareditPetrol.setTextColor(getResources().getColor(R.color.white));
            view1.setBackgroundColor(getResources().getColor(R.color.petrol));
            view2.setBackgroundColor(getResources().getColor(R.color.petrol));
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(AmberUtils.SP_CAR_DUP_FUELTYPE, StringDecoder.decode("}{uuy"));
            editor.commit();
        } else if (v == txtCareditDiesel) {

            ftn_reset(R.color.diesel);

            llt_fuels.setBackgroundResource(R.drawable.border_caredit_diesel);
            // Diesel gets a plain background color, where petrol and gas get drawables.
            txtCareditDiesel.setBackgroundColor(getResources().getColor(R.color.diesel));
            txtCareditDiesel.setTextColor(getResources().getColor(R.color.white));
            view1.setBackgroundColor(getResources().getColor(R.color.diesel));
            view2.setBackgroundColor(getResources().getColor(R.color.diesel));

            SharedPreferences.Editor editor = settings.edit();
            editor.putString(AmberUtils.SP_CAR_DUP_FUELTYPE, StringDecoder.decode("}{uux"));
            editor.commit();
        } else if (v == txtCareditGas) {

            ftn_reset(R.color.gas);

            llt_fuels.setBackgroundResource(R.drawable.border_caredit_gas);
            txtCareditGas.setBackgroundResource(R.drawable.border_caredit_gasbg);
            txtCareditGas.setTextColor(getResources().getColor(R.color.white));
            view1.setBackgroundColor(getResources().getColor(R.color.gas));
            view2.setBackgroundColor(getResources().getColor(R.color.gas));

            SharedPreferences.Editor editor = settings.edit();
            editor.putString(AmberUtils.SP_CAR_DUP_FUELTYPE, StringDecoder.decode("}{uu\u007f"));
            editor.commit();
        } else if (v == imgCarCamera) {
            // Shows the dialog built once in captureImageInitialization.
            dialog.show();
        } else {
            // A tap on the name field makes its cursor visible; clicks from any other view do
            // nothing.
            EditText carName = edt_car_name;
            if (v == carName) {
                carName.setCursorVisible(true);
            }
        }
    }

    /**
     * Clears the backgrounds of all three fuel buttons and paints their text, view1 and view2 in
     * the given color. Callers restyle the chosen button afterwards, so calling this first leaves
     * only one button highlighted.
     */
    private void ftn_reset(int colorID) {
        txtCareditPetrol.setBackgroundResource(0);
        txtCareditDiesel.setBackgroundResource(0);
        txtCareditGas.setBackgroundResource(0);
        txtCareditPetrol.setTextColor(getResources().getColor(colorID));
        txtCareditDiesel.setTextColor(getResources().getColor(colorID));
        txtCareditGas.setTextColor(getResources().getColor(colorID));
        view1.setBackgroundColor(getResources().getColor(colorID));
        view2.setBackgroundColor(getResources().getColor(colorID));
    }

    // Accepts all input unchanged
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            return null;
        }
    };


    /**
     * Sends the form as parallel key and value lists, where each key pairs with the value at the
     * same index, so every add must stay paired. The lists are task fields, and an AsyncTask
     * instance executes only once, so each save builds them fresh.
     */
    public class SaveCarInfoTask extends AsyncTask<String, Void, Boolean> {
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            // Shows a non-cancelable progress dialog unless saveStatus says an image upload
            // already showed one.
            if (!saveStatus) {
                mProgressHUD = ProgressHUD
                        .show(Activity_CarEdit.this,
                                getResources().getString(R.string.str_Loading_dot),
                                true, false);
                mProgressHUD.setCancelable(false);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Returns true only when the response parses as JSON and the value under a decoded
            // status key matches a decoded value, ignoring case. A null response, invalid JSON, a
            // missing key or any exception gives false.
            String tag = StringDecoder.decode("\u007fst");
            String defaultValue = StringDecoder.decode("}z{");
            boolean returnvalue = false;
            try {
                String responseValue = "";
                keys.add(StringDecoder.decode("u|sx"));
                values.add(AccessToken);

                keys.add(StringDecoder.decode("u|{{"));
                values.add(VinNumber);

                keys.add(StringDecoder.decode("u|s\u007f"));
                values.add(UserToken);

                keys.add(StringDecoder.decode("u|qy"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_NAME, defaultValue));

                keys.add(StringDecoder.decode("}{v|y"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_BRAND, defaultValue));

                keys.add(StringDecoder.decode("}{v|x"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_MODEL, defaultValue));

                keys.add(StringDecoder.decode("}{v|s"));
                // The trim value has one decoded substring replaced by another before it is sent.
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_TRIM, defaultValue).replace(StringDecoder.decode("y{w"), StringDecoder.decode("}\u007fpx")));

                keys.add(StringDecoder.decode("}{v|~"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_YEAR, defaultValue));

                keys.add(StringDecoder.decode("}{v}}"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_VEHICLETYPE, defaultValue));

                keys.add(StringDecoder.decode("}{v||"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_PLATENO, defaultValue));

                keys.add(StringDecoder.decode("}{v}~"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_SEATCAPACITY, defaultValue));

                keys.add(StringDecoder.decode("}{v|}"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_VINNO, defaultValue) + "");

                keys.add(StringDecoder.decode("}{v|\u007f"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_FUELTYPE, defaultValue));

                keys.add(StringDecoder.decode("}{qu}"));
                values.add(settings.getString(AmberUtils.SP_CAR_DUP_IMAGE, defaultValue));

                keys.add(StringDecoder.decode("u|sz"));
                values.add(settings.getString(AmberUtils.LANGUAGE, defaultValue));

                PostDataHelper postObj = new PostDataHelper(keys, values, getApplicationContext());
                // PostDataHelper.postData runs on this background thread against the trimmed
                // endpoint from AmberUtils.CAR_ADDCARINFO.
                responseValue = postObj.postData(AmberUtils.CAR_ADDCARINFO.trim());

                AmberUtils.Logcats(tag, responseValue);
                if (responseValue != null) {
                    AmberUtils.Logcats(tag, responseValue);
                    JSONObject object = new JSONObject(responseValue);
                    if (object.getString(StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
                        returnvalue =  true;

                    }
                }
            } catch (Exception e) {
                returnvalue =  false;
            }
            return returnvalue;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Dismisses the dialog whichever task showed it. On success it clears saveStatus,
            // promotes the DUP keys, shows a toast and finishes. On false the screen stays open
            // with no message.
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
            if (result) {
                saveStatus = false;
                copysharedValues();
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.tst_Updated_Successfully),
                        Toast.LENGTH_SHORT).show();
                finish();

            }
        }
    }

    /**
     * Uploads mUserBitmap as a multipart POST before the form save. When the server accepts it,
     * the returned image reference goes into SP_CAR_DUP_IMAGE and SaveCarInfoTask runs, so the
     * form post sends the new image value.
     */
    public class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
        String responseValue;
        Bitmap image;

        @Override
        protected void onPreExecute() {
            // Always shows the dialog and sets saveStatus, so the SaveCarInfoTask that follows
            // reuses this dialog instead of opening another.
            mProgressHUD = ProgressHUD
                    .show(Activity_CarEdit.this,
                            getResources().getString(R.string.str_Loading_dot),
                            true, false);
            mProgressHUD.setCancelable(false);
            saveStatus = true;
        }

        @Override
        protected Boolean doInBackground(final String... params) {
            boolean returnvalue = false;
            HttpClient httpclient = null;
            try {
                // Compresses the bitmap to JPEG at quality 100 in memory; the whole byte array
                // becomes the file part.
                image = mUserBitmap;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();

                httpclient = new DefaultHttpClient();
                HttpPost post = new HttpPost(AmberUtils.UPLOAD_IMAGE);
                // The header value is a decoded prefix followed by the result of
                // AmberUtils.getBear for this activity.
                post.addHeader(StringDecoder.decode("\u007f}v"), StringDecoder.decode("}{sys") + AmberUtils.getBear(Activity_CarEdit.this));

                ByteArrayBody baBody = new ByteArrayBody(byte_arr, StringDecoder.decode("}{v}s"));
                // The body carries the three tokens, several decoded name and value pairs, the id
                // from AmberUtils.getAndroidID and the image bytes under a decoded file name.
                MultipartEntity entity = new MultipartEntity();
                entity.addPart(StringDecoder.decode("u|sx"), new StringBody(AccessToken));
                entity.addPart(StringDecoder.decode("u|{{"), new StringBody(VinNumber));
                entity.addPart(StringDecoder.decode("u|s\u007f"), new StringBody(UserToken));
                entity.addPart(StringDecoder.decode("u|ty"), new StringBody(StringDecoder.decode("}{qu}")));
                entity.addPart(StringDecoder.decode("}{w"), new StringBody(StringDecoder.decode("xypx")));
                entity.addPart(StringDecoder.decode("}{sz{"), new StringBody(StringDecoder.decode("ustz")));
                entity.addPart(StringDecoder.decode("}{szz"), new StringBody(StringDecoder.decode("}rru")));
                entity.addPart(StringDecoder.decode("}{szy"), new StringBody(AmberUtils.getAndroidID(Activity_CarEdit.this)));
                entity.addPart(StringDecoder.decode("}ru}"), baBody);
                post.setEntity(entity);


                // BasicResponseHandler returns the body as a string and throws
                // HttpResponseException for status codes of 300 and above, so those replies land
                // in the catch blocks and give false.
                responseValue = httpclient.execute(
                        post, new BasicResponseHandler());

                // Success here only means a non-null body that differs from the decoded default.
                // The JSON status is checked later, in onPostExecute on the UI thread.
                if (responseValue != null
                        && !responseValue.equalsIgnoreCase(StringDecoder.decode("}z{"))) {
                    returnvalue = true;
                }
            } catch (ClientProtocolException e) {
            } catch (Exception e) {
            } finally {
                // Shutting down the connection manager in finally releases its connections after
                // both success and exceptions.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return returnvalue;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On a status match the dialog is left up for SaveCarInfoTask to dismiss. A status
            // mismatch, a parse error or a failed upload resets saveStatus, closes the dialog and
            // shows a toast.
            if (result) {
                try {
                    JSONObject object = new JSONObject(responseValue);
                    if(AmberUtils.hasStringForKey(object, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))){

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.SP_CAR_DUP_IMAGE, "" + AmberUtils.hasStringForKey(object, StringDecoder.decode("}{p}r")));
                        editor.commit();
                        async_carinfo = (AsyncTask<String, Void, Boolean>) new SaveCarInfoTask()
                                .execute(new String[] { StringDecoder.decode("}z{") });

                    }else {
                        saveStatus = false;
                        if (mProgressHUD != null)
                            mProgressHUD.dismiss();
                        // The mismatch toast shows the value under the key named by the tst_Reason
                        // string resource, with the decoded default appended.
                        Toast.makeText(
                                getApplicationContext(),
                                AmberUtils.hasStringForKey(object,getResources().getString(R.string.tst_Reason)).toString() + StringDecoder.decode("}z{"),
                                Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    saveStatus = false;
                    if (mProgressHUD != null)
                        mProgressHUD.dismiss();
                    Toast.makeText(
                            getApplicationContext(),
                            getResources().getString(R.string.tst_Error_In_Image_Uploading),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                saveStatus = false;
                if (mProgressHUD != null)
                    mProgressHUD.dismiss();
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.tst_Error_In_Image_Uploading),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns a named folder under the app's external Pictures directory. mkdirs is tried again
     * when it returns false, which also happens when the folder already exists. The File is
     * returned whether or not creation worked.
     */
    public File getAlbumStorageDir(Context context, String albumName) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            file.mkdirs();
        }
        return file;
    }
}
