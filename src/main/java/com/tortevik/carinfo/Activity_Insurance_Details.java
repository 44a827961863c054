/*
 * Lets the user view and edit a vehicle's insurance record: insurer name, policy number, expiry
 * date and an optional photo of the document. On creation it reads the stored tokens, VIN and
 * language from shared preferences and starts GetInsuranceTask, which fills the form from the
 * server. A photo taken with the camera or picked from the gallery is written to mFileTemp, passed
 * through CropImage, and the cropped file becomes mUserBitmap. Saving runs ImageUploadTask first
 * when a new bitmap exists; it stores the returned image URL in preferences and then starts
 * AddInsuranceTask, which otherwise runs directly. A successful save schedules a reminder alarm
 * for the chosen expiry date and closes the screen.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.tortevik.LogStub;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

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

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Work is split between UI callbacks on the main thread and three AsyncTasks; the tasks share the
 * activity's fields (tokens, settings, mProgressHUD, saveStatus), so their onPostExecute methods
 * run on the main thread and update views directly.
 */
public class Activity_Insurance_Details extends Activity
{
    public static final String TEMP_PHOTO_FILE_NAME = "insurancedetails.jpg";
    /**
     * Id passed to showDialog and matched in onCreateDialog; with managed dialogs the activity
     * creates the dialog once for this id and reuses it.
     */
    static final int DATE_DIALOG_ID = 100;
    private static final int PICK_FROM_CAMERA=1;
    private static final int CROP_FROM_CAMERA=2;
    private static final int PICK_FROM_FILE=3;

    /**
     * Request codes given to startActivityForResult and switched on in onActivityResult; they must
     * stay distinct from one another.
     */
    public static final int REQUEST_CODE_GALLERY      = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    ImageView img_user_image, img_camera_pics;
    EditText edt_company_name, edt_insur_no;
    TextView tv_exp_date, tv_company_name;
    LinearLayout layout_change_delete;
    TextView tv_Add_photo, tv_delete_photo,txtxlbl_scan, txt_save, tv_change_photo;
    /**
     * True from the start of an image upload until the upload fails or the chained save finishes.
     */
    boolean saveStatus;
    /**
     * One progress dialog shared by all three tasks; each task that shows it overwrites this
     * reference, and onDestroy dismisses whatever is still showing.
     */
    private ProgressHUD mProgressHUD;
    private SharedPreferences settings;
    /**
     * Loaded once in initParams and sent with every server request made by the tasks.
     */
    private String AccessToken, UserToken, VinNumber;
    /**
     * year, month and day seed the date picker; month is zero-based like Calendar.MONTH, and
     * GetInsuranceTask replaces all three with the stored expiry date when it parses one.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Hold the last date chosen in the picker; AddInsuranceTask reads them to build the reminder
     * alarm time, and they stay at the int default 0 until onDateSet runs.
     */
    int finalyear, finalmonth, finalday;
    /**
     * Task handles are kept so onDestroy can cancel any that are still running.
     */
    private AsyncTask<String, Void, Boolean> Image_upload, addinsurance, getinsurance;
    /**
     * Non-null means a newly cropped photo is waiting to be uploaded on save; the delete button
     * and a failed decode set it back to null.
     */
    Bitmap mUserBitmap = null;
    DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Camera-or-gallery chooser, built once in captureImageInitialization and shown by both the
     * add and change photo buttons.
     */
    private AlertDialog dialog;


    private Uri mImageCaptureUri;
    /**
     * File handed to CropImage; the gallery and camera results reassign it to a file under the
     * app's pictures directory before cropping, and the crop result is read back from it.
     */
    private File mFileTemp;
    /**
     * Format for dates sent to the server; AddInsuranceTask converts the displayed date into this
     * form.
     */
    SimpleDateFormat receiveFormat = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
    /**
     * Format for the date shown in tv_exp_date; the picker writes text with it and
     * AddInsuranceTask parses the text back with it, so both directions must agree.
     */
    SimpleDateFormat needformat = new SimpleDateFormat(StringDecoder.decode("}{tts"));

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_details);
        // Must run first: it binds the views used by every listener below and loads settings and
        // tokens that the tasks read.
        initParams();
        Calendar cal = Calendar.getInstance();
        // Builds the chooser dialog before any listener can show it.
        captureImageInitialization();
        // Today's date is the picker's default until a loaded expiry date replaces it.
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        // Picks the crop file's location: the external storage root when the storage state matches
        // the decoded constant, otherwise the app's private files directory.
        String state = Environment.getExternalStorageState();
        if (StringDecoder.decode("}\u007ftz").equals(state))
        {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode("}{uzz"));
        }
        else
        {
            mFileTemp = new File(getFilesDir(), StringDecoder.decode("}{uzz"));
        }
        // Starts loading the saved record at once; its onPreExecute shows the shared progress
        // dialog.
        getinsurance = new GetInsuranceTask().execute(StringDecoder.decode("}z{"));

        tv_Add_photo.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.show();
            }
        });
        // Opens the date picker through the managed-dialog mechanism; the dialog itself is built
        // in onCreateDialog.
        tv_exp_date.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                ((Activity) Activity_Insurance_Details.this).showDialog(DATE_DIALOG_ID);

            }
        });
        // initParams hides the cursor, so it only appears once the user taps the field.
        edt_company_name.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                edt_company_name.setCursorVisible(true);
            }
        });

        txt_save.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each of the three fields must be non-empty; their contents are not otherwise
                // checked here.
                if(edt_company_name.getText().toString().length()>0 && edt_insur_no.getText().toString().length()>0
                        && tv_exp_date.getText().toString().length()>0)
                {
                    // With a new photo, the upload runs first and AddInsuranceTask is started from
                    // its onPostExecute, so the record is saved only after the new image URL has
                    // been stored.
                    if (mUserBitmap != null)
                    {
                        Image_upload = new ImageUploadTask().execute(StringDecoder.decode("}z{"));
                    }
                    else
                    {
                        addinsurance = new AddInsuranceTask().execute(StringDecoder.decode("}z{"));
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_Enter_all_Insurance_Details), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Clears the photo locally only: the stored image URL is overwritten and the bitmap
        // dropped, with no server call here; the next save sends whatever the preference then
        // holds.
        tv_delete_photo.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // commit writes synchronously, so a save started right after sees the new value.
                SharedPreferences.Editor editor = settings.edit();
                editor.putString(AmberUtils.IMAGEURL_INSURANCE, StringDecoder.decode("}z{"));
                editor.commit();
                mUserBitmap=null;
                img_camera_pics.setVisibility(View.VISIBLE);
                img_user_image.setImageDrawable(null);
                img_user_image.setImageBitmap(null);
                tv_Add_photo.setVisibility(View.VISIBLE);
                txtxlbl_scan.setVisibility(View.VISIBLE);
                // Restores the add-photo state: the change/delete buttons hide and the placeholder
                // and scan label reappear.
                layout_change_delete.setVisibility(View.GONE);

            }
        });

        tv_change_photo.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                dialog.show();

            }
        });

    }

    /**
     * Binds every view, loads the credentials and language source from private preferences, and
     * configures the image loader; onCreate depends on all of this before registering listeners.
     */
    void initParams()
    {
        img_user_image =  findViewById(R.id.img_user_image);
        img_camera_pics =  findViewById(R.id.img_camera_pics);
        edt_company_name =  findViewById(R.id.edt_company_name);
        edt_insur_no =  findViewById(R.id.edt_insur_no);
        tv_exp_date =  findViewById(R.id.tv_exp_date);
        tv_company_name =  findViewById(R.id.tv_renewal_remind);
        layout_change_delete =  findViewById(R.id.layout_change_delete);
        tv_Add_photo =  findViewById(R.id.tv_add_photo);
        tv_delete_photo =  findViewById(R.id.tv_delete_photo);
        txt_save =  findViewById(R.id.txt_save);
        tv_change_photo =  findViewById(R.id.tv_change_photo);
        txtxlbl_scan =  findViewById(R.id.txtxlbl_scan);
        edt_company_name.setCursorVisible(false);
        settings = getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
        // When a key is absent, the decoded default is stored in the field instead.
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
        // Images are cached in memory and on disk; a corner radius of 0 draws them with square
        // corners.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))            .build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
    }

    /**
     * Builds the expiry-date picker for DATE_DIALOG_ID, starting at the current year, month and
     * day fields; any other id returns null.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case DATE_DIALOG_ID:
                DatePickerDialog  dialog =      new DatePickerDialog(Activity_Insurance_Details.this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, datePickerListener, year, month, day);
                // Minimum date is one second before now, so past days cannot be chosen but today
                // still can.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                return dialog;
        }
        return null;
    }

    /**
     * Stores the picked date for the reminder and shows it as text; the text is what
     * AddInsuranceTask later parses and sends.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener         = new DatePickerDialog.OnDateSetListener()
    {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            finalday = selectedDay;
            finalmonth = selectedMonth;
            finalyear = selectedYear;
            // Reapplies the same lower bound on the picker that fired this callback.
            view.setMinDate(System.currentTimeMillis() - 1000);
            // Starts from the current instant and swaps in the chosen date; the time part is
            // dropped by formatting. selectedMonth is zero-based, so 0 is January.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, selectedYear);
            cal.set(Calendar.MONTH, selectedMonth);
            cal.set(Calendar.DAY_OF_MONTH, selectedDay);

            tv_exp_date.setText(needformat.format(new Date(cal.getTimeInMillis())));
        }
    };

    /**
     * Builds the chooser list; item 0 runs takePicture and any other item runs openGallery, so the
     * order of items must match that test.
     */
    private void captureImageInitialization()
    {
        final String[] items = new String[] {getResources().getString(R.string.str_Take_from_camera), getResources().getString(R.string.str_Select_from_gallery) };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.str_Select_Image));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                if (item == 0)
                {
                    takePicture();
                }
                else
                {
                    openGallery();
                }
            }
        });
        dialog = builder.create();
    }

    /**
     * Cancels running tasks with interruption; a cancelled AsyncTask calls onCancelled instead of
     * onPostExecute, so none of them touches views after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Image_upload != null) {
            if (Image_upload.getStatus()== AsyncTask.Status.RUNNING) {
                Image_upload.cancel(true);
            }
        }
        if (addinsurance != null) {
            if (addinsurance.getStatus()== AsyncTask.Status.RUNNING) {
                addinsurance.cancel(true);
            }
        }
        if (getinsurance != null) {
            if (getinsurance.getStatus()== AsyncTask.Status.RUNNING) {
                getinsurance.cancel(true);
            }
        }
        // Dismissing here keeps a still-visible progress dialog from outliving its window.
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }
    /**
     * Opens the system picker only when both decoded permissions are granted; otherwise it
     * requests the missing ones and returns, and since this class has no
     * onRequestPermissionsResult, the user must tap again after granting.
     */
    private void openGallery()
    {
        try
        {
            int permissionCheck = ContextCompat.checkSelfPermission(Activity_Insurance_Details.this,
                    StringDecoder.decode("u|st"));

            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so any other value
            // leads to a request; both requests use request code 0.
            if (permissionCheck != 0) {
                ActivityCompat.requestPermissions(Activity_Insurance_Details.this, new String[]{StringDecoder.decode("u|st"),
                                StringDecoder.decode("}rsz")},
                        0);

            }
            else if (ContextCompat.checkSelfPermission(Activity_Insurance_Details.this,
                    StringDecoder.decode("}rsz")) != 0) {

                ActivityCompat.requestPermissions(Activity_Insurance_Details.this, new String[]{StringDecoder.decode("}rsz")},
                        0);
            }
            else {
                // The intent action and MIME type are both decoded at run time; the result arrives
                // as REQUEST_CODE_GALLERY.
                Intent intent = new Intent(StringDecoder.decode("}{st~"));
                intent.setType(StringDecoder.decode("}{st}"));
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        }
        catch (ActivityNotFoundException e)
        {
            ;
        }
    }
    /**
     * Hands mFileTemp's path plus a boolean and two integer extras (40 and 30) to CropImage; the
     * cropped result comes back as REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage()
    {

        Intent intent = new Intent(Activity_Insurance_Details.this, CropImage.class);
        intent.putExtra(StringDecoder.decode("u|v|"), mFileTemp.getPath());
        intent.putExtra(StringDecoder.decode("}|pz"), true);
        intent.putExtra(StringDecoder.decode("u|vx"), 40);
        intent.putExtra(StringDecoder.decode("u|vy"), 30);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Gallery and camera results are copied into a file under the app's pictures directory and
     * sent to the cropper; a crop result is decoded into mUserBitmap and shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled or failed result returns before the switch and also skips the call to super.
        if (resultCode != RESULT_OK)
            return;
        String imageTitle=StringDecoder.decode("}{uzz");
        switch (requestCode)
        {

            // Copies the chosen content into a local file so the cropper gets a real path; both
            // streams close in finally blocks, and any exception skips cropping.
            case REQUEST_CODE_GALLERY:
                try
                {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    try
                    {
                        // The path is the album directory, a decoded separator and imageTitle;
                        // mFileTemp is repointed so the cropper and the later decode use this
                        // file.
                        File newfile = new File(getAlbumStorageDir(this, StringDecoder.decode("}{str")).getAbsolutePath()
                                +  StringDecoder.decode("{rr") + imageTitle);
                        mFileTemp = newfile;
                        FileOutputStream fileOutputStream = new FileOutputStream(newfile);
                        try
                        {
                            copyStream(inputStream, fileOutputStream);
                        }
                        finally
                        {
                            fileOutputStream.close();
                        }
                    }
                    finally
                    {
                        inputStream.close();
                    }
                    startCropImage();

                }
                catch (Exception e)
                {
                    ;
                }
                break;
            // The camera returns a small bitmap in the extras; it is scaled to 512 pixels wide
            // with its aspect ratio kept, saved as a JPEG and then cropped.
            case REQUEST_CODE_TAKE_PICTURE:
                try
                {
                    Bitmap photo = (Bitmap) data.getExtras().get(StringDecoder.decode("}rs|"));
                    if (photo == null)
                    {
                        return;
                    }
                    int width = 512;
                    // Example: a 160x120 thumbnail gives ratio 3.2 and a 512x384 result.
                    double ratio = (double) width / photo.getWidth();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(photo, 512, (int) (photo.getHeight() * ratio), true);
                    File newfile = new File(getAlbumStorageDir(getApplicationContext(), StringDecoder.decode("u|ux")).getAbsolutePath()
                            +  StringDecoder.decode("{rr") + imageTitle);
                    mFileTemp = newfile;

                    FileOutputStream fileOutputStream = new FileOutputStream(newfile);
                    // Quality 100 keeps the most detail before cropping; the stream is flushed and
                    // closed before the cropper reads the file.
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Uri.parse(mFileTemp.getAbsolutePath());
                    startCropImage();
                }
                catch (IOException e)
                {
                    ;
                }
                break;
            // A null path extra means no crop was produced and the handler returns; otherwise the
            // file at mFileTemp is decoded.
            case REQUEST_CODE_CROP_IMAGE:
                String path = data.getStringExtra(StringDecoder.decode("u|v|"));
                if (path == null)
                {
                    return;
                }
                mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                // If decoding fails, mUserBitmap stays null and the photo controls are left
                // unchanged.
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
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the caller
     * must close both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException
    {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, bytesRead);
        }
    }
    /**
     * Uses the same permission checks as openGallery, launching the camera intent only when both
     * decoded permissions are granted.
     */
    private void takePicture()
    {

        try {

            Intent intent = new Intent(StringDecoder.decode("}{st|"));
            int permissionCheck = ContextCompat.checkSelfPermission(Activity_Insurance_Details.this,
                    StringDecoder.decode("u|st"));

            if (permissionCheck != 0) {
                ActivityCompat.requestPermissions(Activity_Insurance_Details.this, new String[]{StringDecoder.decode("u|st"),
                                StringDecoder.decode("}rsz")},
                        0);

            }
            else if (ContextCompat.checkSelfPermission(Activity_Insurance_Details.this,
                    StringDecoder.decode("}rsz")) != 0) {

                ActivityCompat.requestPermissions(Activity_Insurance_Details.this, new String[]{StringDecoder.decode("}rsz")},
                        0);
            }
            else {
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } catch (ActivityNotFoundException e) {

        }

    }

    /**
     * Returns a named folder under the app-specific external Pictures directory; mkdirs also
     * returns false when the folder already exists, so the second call is only a retry, and the
     * File is returned either way.
     */
    public File getAlbumStorageDir(Context activity, String albumName)
    {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Posts the form fields, stored image URL and language to the add endpoint; success means the
     * response's status field equals the decoded success value.
     */
    public class AddInsuranceTask extends AsyncTask<String, Void, Boolean>
    {
        @Override
        protected void onPreExecute()
        {
            // When saveStatus is true the upload's progress dialog is still showing, so no second
            // one is opened.
            if (!saveStatus)
            {
                mProgressHUD = ProgressHUD.show(Activity_Insurance_Details.this, getResources().getString(R.string.str_Loading_dot), true, false);
                mProgressHUD.setCancelable(false);

            }
        }

        @Override
        protected Boolean doInBackground(String... aurl)
        {
            try
            {

                // Keys and values live in two parallel lists that PostDataHelper receives
                // together, so each add to one list must be matched by an add at the same position
                // in the other.
                ArrayList<String> pair = new ArrayList<>();
                ArrayList<String> pairvalues = new ArrayList<>();
                pair.add(StringDecoder.decode("u|sx"));
                pairvalues.add(AccessToken);
                pair.add(StringDecoder.decode("u|{{"));
                pairvalues.add(VinNumber);
                pair.add(StringDecoder.decode("u|s\u007f"));
                pairvalues.add(UserToken);
                pair.add(StringDecoder.decode("}{uy\u007f"));
                pairvalues.add(edt_company_name.getText().toString().trim());
                pair.add(StringDecoder.decode("}{uy~"));
                pairvalues.add( edt_insur_no.getText().toString().trim());
                // The shown date is parsed with needformat and resent in receiveFormat; text that
                // fails to parse throws, and the task returns false.
                Date dateapeend = needformat.parse(tv_exp_date.getText().toString().trim());
                pair.add(StringDecoder.decode("urq~"));
                pairvalues.add(receiveFormat.format(dateapeend));
                // Both branches add the same key; the value is the stored image URL when one is
                // present.
                String img_url = settings.getString(AmberUtils.IMAGEURL_INSURANCE, StringDecoder.decode("}z{"));
                if (img_url != null)
                {
                    pair.add(StringDecoder.decode("}{uy}"));
                    pairvalues.add(settings.getString(AmberUtils.IMAGEURL_INSURANCE, StringDecoder.decode("}z{")));
                }
                else
                {
                    pair.add(StringDecoder.decode("}{uy}"));
                    pairvalues.add(StringDecoder.decode("}z{"));
                }
                pair.add(StringDecoder.decode("u|sz"));
                pairvalues.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

                PostDataHelper pdh = new PostDataHelper(pair, pairvalues, getApplicationContext());
                String str = pdh.postData(AmberUtils.ADD_INSURANCE.trim());
                if (str != null)
                {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), str);
                    JSONObject obj = new JSONObject(str);
                    String status_check = AmberUtils.hasStringForKey(obj, StringDecoder.decode("~|q{"));
                    // Here the status is compared with equals, which is case-sensitive, while the
                    // other two tasks use equalsIgnoreCase.
                    if (status_check.equals(StringDecoder.decode("u|ru")))
                    {
                        return true;
                    }
                }
            }
            catch (Exception e)
            {

            }
            // Any exception, null response or other status leads here.
            return false;
        }

        /**
         * Dismisses the progress dialog and clears saveStatus whatever the outcome; a failure
         * leaves the screen open with no message.
         */
        @Override
        protected void onPostExecute(Boolean unused)
        {
            try
            {
                if (mProgressHUD != null)
                {
                    mProgressHUD.dismiss();
                }
                saveStatus = false;
                // On success the expiry reminder is set and the screen closes.
                if (unused)
                {
                    // The reminder fires at 17:11:00 on the picked day; the month is zero-based
                    // from the picker, so finalmonth 2 means March.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.MONTH, finalmonth);
                    cal.set(Calendar.YEAR, finalyear);
                    cal.set(Calendar.DAY_OF_MONTH, finalday);
                    cal.set(Calendar.HOUR_OF_DAY, 17);
                    cal.set(Calendar.MINUTE, 11);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.AM_PM, Calendar.PM);
                    // The broadcast goes to MyReceiver with two extras, one of them built from the
                    // stored IMEI.
                    Intent intent2 = new Intent(Activity_Insurance_Details.this, MyReceiver.class);
                    intent2.putExtra(StringDecoder.decode("u|t\u007f"), StringDecoder.decode("}{z|y"));
                    intent2.putExtra(StringDecoder.decode("}}t"), settings.getString(AmberUtils.IMEI, StringDecoder.decode("}z{")) +  StringDecoder.decode("\u007frsz"));
                    // A fixed request code identifies this reminder's PendingIntent so it can be
                    // found again under the same identity.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(Activity_Insurance_Details.this, AmberUtils.PENDING_ID_FOR_Insurance_Detail, intent2,   0);
                    AmberUtils.setReminderAlarm(Activity_Insurance_Details.this, cal.getTimeInMillis(), pendingIntent);
                    String selectedDate = finalday + StringDecoder.decode("}|st") + finalmonth + StringDecoder.decode("}|st") + finalyear;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Updated_Successfully), Toast.LENGTH_SHORT).show();
                    finish();

                }

            }
            catch (Exception e)
            {
                ;
            }

        }
    }


    /**
     * Uploads the cropped photo as a multipart JPEG with the account fields and an authorization
     * header, then, if the server accepts it, stores the returned image URL and starts
     * AddInsuranceTask.
     */
    public class ImageUploadTask extends AsyncTask<String, Void, Boolean>
    {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
         * visible on the main thread.
         */
        String responseValue;
        Bitmap image;

        @Override
        protected void onPreExecute()
        {
            mProgressHUD = ProgressHUD.show(Activity_Insurance_Details.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
            // Marks a save as in progress so the chained AddInsuranceTask reuses this progress
            // dialog instead of opening another.
            saveStatus = true;
        }

        @Override
        protected Boolean doInBackground(String... aurl)
        {
            try
            {

                // The whole bitmap is compressed at quality 100 into memory and sent as one byte
                // array.
                image = mUserBitmap;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();
                DefaultHttpClient client = new DefaultHttpClient();
                try
                {


                HttpPost post = new HttpPost(AmberUtils.UPLOAD_IMAGE);
                // The header value is a decoded prefix followed by the token from
                // AmberUtils.getBear.
                post.addHeader(StringDecoder.decode("\u007f}v"), StringDecoder.decode("}{sys") + AmberUtils.getBear(Activity_Insurance_Details.this));
                ByteArrayBody bab = new ByteArrayBody(byte_arr, StringDecoder.decode("}{syr"));
                MultipartEntity multi = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                multi.addPart(StringDecoder.decode("u|sx"), new StringBody(AccessToken));
                multi.addPart(StringDecoder.decode("u|{{"), new StringBody(VinNumber));
                multi.addPart(StringDecoder.decode("u|s\u007f"), new StringBody(UserToken));
                multi.addPart(StringDecoder.decode("u|ty"), new StringBody(StringDecoder.decode("}{z|x")));
                multi.addPart(StringDecoder.decode("}{w"), new StringBody(StringDecoder.decode("xypx")));
                multi.addPart(StringDecoder.decode("}{sz{"), new StringBody(StringDecoder.decode("ustz")));
                multi.addPart(StringDecoder.decode("}{szz"), new StringBody(StringDecoder.decode("}rru")));
                multi.addPart(StringDecoder.decode("}{szy"), new StringBody(AmberUtils.getAndroidID(Activity_Insurance_Details.this)));
                multi.addPart(StringDecoder.decode("}ru}"), bab);
                post.setEntity(multi);
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler throws for HTTP status 300 or above; that exception is
                // caught below and the task returns false.
                responseValue = client.execute(post, responseHandler);
                }
                finally
                {
                    // Shutting down the connection manager in finally releases connections even
                    // when execute throws.
                    client.getConnectionManager().shutdown();
                }
                // A non-null response that differs from the decoded string counts as success; any
                // other response is logged.
                if ((responseValue != null) && (!responseValue.equalsIgnoreCase(StringDecoder.decode("}z{"))))
                {
                    return true;
                }
                else
                {
                    LogStub.logDebug(StringDecoder.decode("}{z|\u007f"), responseValue);
                }
            }
            catch (Exception e)
            {
                ;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean unused)
        {
            // On failure the save is abandoned: saveStatus is cleared and progress dismissed, with
            // no message.
            if (!unused)
            {
                saveStatus = false;
                if (mProgressHUD != null)
                {
                    mProgressHUD.dismiss();
                }
            }
            else
            {
                try
                {
                    JSONObject imageobject = new JSONObject(responseValue);
                    String status = AmberUtils.hasStringForKey(imageobject, StringDecoder.decode("~|q{"));
                    // On success the URL is committed before AddInsuranceTask starts, because that
                    // task reads it from preferences in doInBackground.
                    if (status.equalsIgnoreCase(StringDecoder.decode("u|ru")))
                    {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.IMAGEURL_INSURANCE, AmberUtils.hasStringForKey(imageobject, StringDecoder.decode("}{p}r")));
                        editor.commit();

                        addinsurance = new AddInsuranceTask().execute(StringDecoder.decode("}z{"));

                    }
                    else
                    {
                        // On rejection the toast shows the value found under the key named by a
                        // string resource.
                        saveStatus = false;
                        if (mProgressHUD != null)
                        {
                            mProgressHUD.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), AmberUtils.hasStringForKey(imageobject, getResources().getString(R.string.tst_Reason)).toString() + StringDecoder.decode("}z{"),
                                Toast.LENGTH_SHORT).show();
                    }

                }
                catch (Exception e)
                {
                    // A response that is not valid JSON also ends the save and hides the progress
                    // dialog.
                    saveStatus = false;
                    if (mProgressHUD != null)
                    {
                        mProgressHUD.dismiss();
                    }
                }

            }
        }
    }

    /**
     * Loads the saved record: it posts the credentials and language, and on a success status reads
     * the insurer, number, date and image URL from an inner object.
     */
    public class GetInsuranceTask extends AsyncTask<String, Void, Boolean>
    {
        /**
         * Filled in doInBackground and applied to the views in onPostExecute.
         */
        String insurBy, insurNo, insurDate, insurImage;

        @Override
        protected void onPreExecute()
        {
            mProgressHUD = ProgressHUD.show(Activity_Insurance_Details.this, getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(String... aurl)
        {
            try
            {
                ArrayList<String> pair = new ArrayList<>();
                ArrayList<String> pairvalues = new ArrayList<>();
                pair.add(StringDecoder.decode("u|sx"));
                pairvalues.add(AccessToken);
                pair.add(StringDecoder.decode("u|{{"));
                pairvalues.add(VinNumber);
                pair.add(StringDecoder.decode("u|s\u007f"));
                pairvalues.add(UserToken);
                pair.add(StringDecoder.decode("u|sz"));
                pairvalues.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

                PostDataHelper pdh = new PostDataHelper(pair, pairvalues, getApplicationContext());
                String str = pdh.postData(AmberUtils.GET_INSURANCE.trim());
                if (str != null)
                {
                    AmberUtils.Logcats(StringDecoder.decode("\u007fst"), str);
                    JSONObject obj = new JSONObject(str);
                    String status_check = AmberUtils.hasStringForKey(obj, StringDecoder.decode("~|q{"));
                    if (status_check.equalsIgnoreCase(StringDecoder.decode("u|ru")))
                    {
                        // getJSONObject throws when the inner object is missing, which makes the
                        // task return false.
                        JSONObject inner_object = obj.getJSONObject(StringDecoder.decode("}{uyx"));
                        insurBy = AmberUtils.hasStringForKey(inner_object, StringDecoder.decode("}{uy\u007f"));
                        insurNo = AmberUtils.hasStringForKey(inner_object, StringDecoder.decode("}{uy~"));
                        insurDate = AmberUtils.hasStringForKey(inner_object, StringDecoder.decode("urq~"));

                        insurImage = AmberUtils.hasStringForKey(inner_object, StringDecoder.decode("}{uy}"));

                        return true;

                    }

                }
            }
            catch (Exception e)
            {
                ;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean unused)
        {
            try
            {
                if (mProgressHUD != null)
                {
                    mProgressHUD.dismiss();
                }
                if (unused)
                {

                    edt_company_name.setText(insurBy);
                    edt_insur_no.setText(insurNo);
                    // A stored image URL is kept in preferences so a later save without a new
                    // photo sends it again, and the image loader shows it in img_user_image.
                    if ((insurImage != null) && (insurImage.length() > 0))
                    {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.IMAGEURL_INSURANCE, insurImage);
                        editor.commit();

                        imageLoader.displayImage(insurImage, img_user_image, options);
                        layout_change_delete.setVisibility(View.VISIBLE);
                        tv_Add_photo.setVisibility(View.INVISIBLE);
                        img_camera_pics.setVisibility(View.INVISIBLE);
                        txtxlbl_scan.setVisibility(View.INVISIBLE);
                    }
                    else

                    {
                        // With no image URL, the add-photo controls are shown and change/delete
                        // hidden.
                        LogStub.logDebug(StringDecoder.decode("}{uy|"), insurImage);
                        layout_change_delete.setVisibility(View.GONE);
                        tv_Add_photo.setVisibility(View.VISIBLE);
                        img_camera_pics.setVisibility(View.VISIBLE);
                        txtxlbl_scan.setVisibility(View.VISIBLE);

                    }

                    // The server's date text is shown as is; AddInsuranceTask later parses it with
                    // needformat, so the two formats must agree.
                    if (insurDate.length() > 0)
                    {
                        tv_exp_date.setText(insurDate);
                        String myDate = tv_exp_date.getText().toString();
                        // The date is split on a decoded separator and read as day, month, year;
                        // for example parts 15, 3 and a year set day 15 and month 2 (zero-based).
                        // A malformed date throws and is caught below, leaving the picker defaults
                        // unchanged.
                        String[] separated = myDate.split(StringDecoder.decode("}|st"));
                        year = Integer.parseInt(separated[2]);
                        month = Integer.parseInt(separated[1]) - 1;
                        day = Integer.parseInt(separated[0]);
                    }

                }

            }
            catch (Exception e)
            {
                ;
            }

        }
    }
}
