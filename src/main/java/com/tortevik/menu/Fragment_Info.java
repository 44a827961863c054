/*
 * Shows a profile with a name and a picture, and sends changes to either of them to a server. When
 * the view is created, the tokens stored in shared preferences are read, the stored name is shown,
 * a dialog for choosing the picture source is built, and GetImageTask fetches the current name and
 * image URL, saves them and shows the image. A chosen picture is written to a file, cropped, and
 * uploaded by ImageNameUploadTask, whose success starts NameUploadTask with the image value from
 * the response. A name edited in ChangeName is posted on its own unless an image upload is still
 * pending. The fields mFileTemp, mUserBitmap, mProgressHUD and the imageChanged flag carry state
 * between these callbacks, so their order matters.
 */
package com.tortevik.menu;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.crop.CropImage;
import com.tortevik.settings.ChangeName;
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
import java.util.Locale;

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
 * Fragment that holds the profile views, the picture and name flows, and the three background
 * tasks that talk to the server.
 */
public class Fragment_Info extends Fragment {
    private MyTextView tv_name, btn_save;
    private CircularImageView img_profile;
    /**
     * The file the picture currently being worked on is written to. It is reassigned when the
     * picture is tapped and again for each gallery or camera result. The crop screen receives its
     * path, and the cropped bitmap is decoded from it.
     */
    private File mFileTemp;
    /**
     * Shared image loader instance, initialised in onCreateView before GetImageTask can display
     * anything with it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public static final String TEMP_PHOTO_FILE_NAME = "profile.jpg";
    /**
     * The request codes differ from one another so that onActivityResult can tell which screen
     * returned; CHANGE_NAME belongs to the name editor.
     */
    public static final int REQUEST_CODE_GALLERY = 1001;
    public static final int REQUEST_CODE_TAKE_PICTURE = 2001;
    public static final int REQUEST_CODE_CROP_IMAGE = 3001;
    public static final int CHANGE_NAME = 4001;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    private AlertDialog dialog;
    /**
     * One progress indicator shared by all tasks. Each task replaces it in onPreExecute and
     * dismisses it in onPostExecute. A chained NameUploadTask therefore shows its own indicator
     * only after the image task has dismissed the previous one.
     */
    private ProgressHUD mProgressHUD;
    private SharedPreferences settings;

    protected LocationManager locationManager;
    protected LocationListener locationListener;
    SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
    String str_lat, str_long;


    ImageView img_car_header;
    DisplayImageOptions options;
    /**
     * Cropped bitmap, set in the crop branch of onActivityResult before the upload starts, and
     * read by ImageNameUploadTask on its background thread.
     */
    Bitmap mUserBitmap = null;
    /**
     * True from the moment a crop result arrives until the following image upload finishes. While
     * it is true, a returned name is not posted separately.
     */
    boolean imageChanged;
    boolean nameChanged;

    /**
     * Set true when an image upload starts and false on every failure path of that upload.
     */
    boolean saveStatus;

    private AsyncTask<Void, Void, Boolean> async_ImageNameUploadTask;
    private AsyncTask<String, Void, Boolean> async_NameUploadTask;
    private AsyncTask<Void, Void, Boolean> async_getImageTask;


    /**
     * Read once per onCreateView from preferences and sent with every request.
     */
    private String AccessToken, UserToken, VinNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view.
        View view = inflater.inflate(R.layout.fragment_profile_info,null);

        tv_name = (MyTextView) view.findViewById(R.id.tv_name);
        btn_save = (MyTextView) view.findViewById(R.id.btn_save);
        img_profile = (CircularImageView) view.findViewById(R.id.img_profile);
        img_car_header = (ImageView) view.findViewById(R.id.img_car_header);
        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {
                // Clearing the flag here means that a name edited after this tap, before a new
                // crop arrives, is posted on its own.
                imageChanged = false;
                LogStub.logDebug(StringDecoder.decode("}{qu~"), StringDecoder.decode("}{wx\u007f"));

                // The temp file goes to the external storage root when the storage state matches
                // the decoded value, and to the app's private files directory otherwise.
                String state = Environment.getExternalStorageState();
                String fileName = StringDecoder.decode("}{sts");
                if (StringDecoder.decode("}\u007ftz").equals(state)) {
                    mFileTemp = new File(Environment.getExternalStorageDirectory(), fileName);
                } else {
                    mFileTemp = new File(getActivity().getFilesDir(), fileName);
                }

                // The dialog was built by captureImageInitialization before onCreateView returned,
                // so it exists by the time a tap arrives.
                dialog.show();
            }
        });
        // The name text and the save button both open the same editor with the current name and a
        // boolean extra. The edited name comes back under CHANGE_NAME.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameChanged=false;
                Intent intent = new Intent(getActivity(), ChangeName.class);
                String name = tv_name.getText().toString();
                intent.putExtra(StringDecoder.decode("}{p{}"), name);
                intent.putExtra(StringDecoder.decode("}{pt}"), true);
                startActivityForResult(intent, CHANGE_NAME);
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameChanged=false;
                Intent intent = new Intent(getActivity(), ChangeName.class);
                String name = tv_name.getText().toString();
                intent.putExtra(StringDecoder.decode("}{p{}"), name);
                intent.putExtra(StringDecoder.decode("}{pt}"), true);
                startActivityForResult(intent, CHANGE_NAME);
            }
        });
        // Mode 0 is private mode, so only this app reads these preferences.
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName,
                0);


        // Images are cached in memory and on disk. The launcher icon is shown for an empty URI,
        // and the displayer uses a corner radius of 0.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        // Each token falls back to the same decoded default when no value is stored.
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
        // Must run before displayImage is called, which first happens in
        // GetImageTask.onPostExecute.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        captureImageInitialization();
        // The stored name is shown at once and is replaced only if the fetch below succeeds.
        String name = settings.getString(AmberUtils.SP_FAMILY_PROFILE_NAME, StringDecoder.decode("}z{"));
        tv_name.setText(name);
        // A new fetch starts each time the view is created.
        async_getImageTask = new GetImageTask().execute();


        return view;
    }


    /**
     * Fetches the profile name and image URL, saves both to preferences, and shows them.
     */
    public class GetImageTask extends AsyncTask<Void, Void, Boolean> {
        String imageurl, name;

        @Override
        protected void onPreExecute() {

            // The indicator is made non-cancelable, so it stays until onPostExecute dismisses it.
            mProgressHUD = ProgressHUD.show(getActivity(),
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(Void... urls) {
            // Names and values are added in pairs, one name directly before its value, so both
            // lists have the same length and order.
            ArrayList<String> NameValuePairs = new ArrayList<String>();
            ArrayList<String> value = new ArrayList<String>();
            NameValuePairs.add(StringDecoder.decode("u|sx"));
            value.add(AccessToken);
            NameValuePairs.add(StringDecoder.decode("u|{{"));
            value.add(VinNumber);
            NameValuePairs.add(StringDecoder.decode("u|s\u007f"));
            value.add(UserToken);
            NameValuePairs.add(StringDecoder.decode("u|sz"));
            value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
            PostDataHelper helper = new PostDataHelper(NameValuePairs,
                    value, getActivity().getApplicationContext());
            // A null result skips parsing and returns false.
            String result = helper.postData(AmberUtils.GET_FAMILYINFO.trim());

            AmberUtils.Logcats(StringDecoder.decode("}{qu~"), StringDecoder.decode("}{qu\u007f") + result);
            if (result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The nested object is read only when the outcome field equals the decoded
                    // success value. A missing key or a parse error ends in the empty catch, which
                    // returns false without any message.
                    String outcome = AmberUtils.hasStringForKey(obj, StringDecoder.decode("~|q{"));
                    if (outcome.equals(StringDecoder.decode("u|ru"))) {
                        JSONObject object = obj.getJSONObject(StringDecoder.decode("}{r|}"));
                        name = object.getString(StringDecoder.decode("u|qy"));
                        imageurl = object.getString(StringDecoder.decode("}{qu}"));

                        // commit writes synchronously, which is acceptable here because this runs
                        // on the background thread.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.SP_FAMILY_PROFILE_IMAGE, imageurl);
                        editor.putString(AmberUtils.SP_FAMILY_PROFILE_NAME, name);
                        editor.commit();
                        return true;
                    }
                } catch (Exception e) {
                }
            }
            return false;
        }

        /**
         * Runs on the UI thread. On false, the view keeps the name that was read from preferences.
         */
        protected void onPostExecute(Boolean result) {
            if (mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            if (result) {
                tv_name.setText(name);
                AmberUtils.Logcats(StringDecoder.decode("}{qu~"), StringDecoder.decode("}{qu|") + imageurl);
                // The fetched image goes into the header image view, not into img_profile.
                imageLoader.displayImage(imageurl, img_car_header, options);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, including the first time after onCreateView.
        setInfo();
    }


    /**
     * Builds the source dialog once. Item 0, the first string in the array, starts the camera, and
     * any other item opens the gallery.
     */
    private void captureImageInitialization() {
        LogStub.logDebug(StringDecoder.decode("}{qu~"), StringDecoder.decode("}{v{\u007f"));

        final String[] items = new String[]{getResources().getString(R.string.str_Take_from_camera), getResources().getString(R.string.str_Select_from_gallery)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, items);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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

    /**
     * If the first permission is missing, both permissions are requested. If only the second is
     * missing, only that one is requested. The picker starts only when both are already granted,
     * so a call that requests permissions does not open it. A missing picker activity is ignored
     * without feedback.
     */
    private void openGallery() {
        try {
            String permission = StringDecoder.decode("u|st");
            String otherPermission = StringDecoder.decode("}rsz");

            int hasPermission = ContextCompat.checkSelfPermission(getActivity(),
                    permission);

            if (hasPermission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{permission, otherPermission},
                        0);

            } else {
                int hasOtherPermission = ContextCompat.checkSelfPermission(getActivity(), otherPermission);

                if (hasOtherPermission != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{otherPermission},
                            0);

                } else {
                    Intent intent = new Intent(StringDecoder.decode("}{st~"));
                    intent.setType(StringDecoder.decode("}{st}"));
                    startActivityForResult(intent,
                            REQUEST_CODE_GALLERY);
                }

            }

        } catch (ActivityNotFoundException e) {

        }
    }

	/**
	 * Sends the crop screen mFileTemp's path together with extras holding true, 40 and 30. The
	 * result comes back as REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

        Intent intent = new Intent(getActivity(), CropImage.class);
        String path = mFileTemp.getPath();
        intent.putExtra(StringDecoder.decode("u|v|"), path);
        intent.putExtra(StringDecoder.decode("}|pz"), true);

        intent.putExtra(StringDecoder.decode("u|vx"), 40);
        intent.putExtra(StringDecoder.decode("u|vy"), 30);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is ignored. The super call at the end
     * is also skipped when a branch returns early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {
        LogStub.logDebug(StringDecoder.decode("}{qu~"), StringDecoder.decode("}{v{~") + requestCode);

        if (resultCode != getActivity().RESULT_OK)
            return;
        switch (requestCode) {
            // Copies the picked content into a file in an album directory and then crops it. The
            // nested finally blocks close both streams even if the copy fails. Any exception shows
            // the upload error toast, and cropping is not started.
            case REQUEST_CODE_GALLERY:
                try {
                    InputStream inputStream = getActivity()
                            .getContentResolver()
                            .openInputStream(imageReturnedIntent.getData());
                    try {
                    File mainDir=  getAlbumStorageDir(getActivity(), StringDecoder.decode("}{str"));

                    // The new path is the album directory's absolute path, followed by a decoded
                    // separator and the same file name used on tap.
                    mFileTemp = new File(mainDir.getAbsolutePath() + StringDecoder.decode("{rr") + StringDecoder.decode("}{sts"));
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
                    Toast.makeText(getActivity(), getResources().getString(R.string.tst_Error_In_Image_Uploading1), Toast.LENGTH_SHORT).show();
                }
                break;

            // The camera returns a bitmap in the extras, which is scaled to a width of 512 with
            // its aspect ratio kept. For example, a 160x120 bitmap gives newHeight = 120 * (512 /
            // 160) = 384, so the result is 512x384.
            case REQUEST_CODE_TAKE_PICTURE:
                Bitmap mPhoto = (Bitmap) imageReturnedIntent.getExtras().get(StringDecoder.decode("}rs|"));
                if (mPhoto == null)
                    return;
                double height = (double) mPhoto.getHeight();
                double width = (double) mPhoto.getWidth();
                double newHeight = height * (512.0 / width);
                Bitmap bitmap = Bitmap.createScaledBitmap(mPhoto, 512, (int) newHeight, true);
                // Uses a different album directory name from the gallery branch.
                File  mainDir= getAlbumStorageDir(getActivity(), StringDecoder.decode("u|ux"));
                mFileTemp = new File(mainDir.getAbsolutePath() + StringDecoder.decode("{rr") + StringDecoder.decode("}{sts"));
                try {
                    FileOutputStream out = new FileOutputStream(mFileTemp);
                    // Written as JPEG at quality 100. If an IOException occurs, it is ignored and
                    // cropping is not started.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    Uri.parse(mFileTemp.getAbsolutePath());

                    startCropImage();
                } catch (IOException e) {
                }

                break;

            case REQUEST_CODE_CROP_IMAGE:
                // The returned path is only checked for null. The bitmap itself is decoded from
                // mFileTemp.
                String path = imageReturnedIntent.getStringExtra(StringDecoder.decode("u|v|"));
                if (path == null) {
                    return;
                }
                mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                // Set before the upload starts, so that a name returned during the upload is not
                // posted twice.
                imageChanged = true;
                img_car_header.setImageBitmap(mUserBitmap);
                async_ImageNameUploadTask = new ImageNameUploadTask().execute();
                break;
            case CHANGE_NAME:
                // A null intent leaves the name unchanged.
                if(imageReturnedIntent!= null) {
                    String name = imageReturnedIntent.getStringExtra(StringDecoder.decode("}{p{}"));
                    tv_name.setText(name);
                    nameChanged=true;
                    // imageChanged is true only while the upload of a crop that finished after the
                    // last tap on the profile picture has not yet completed. In that case the image upload chains the name upload
                    // itself, so sending the name here would send it twice. Otherwise the stored
                    // image value is passed so that it goes with the name and is stored back on
                    // success.
                    if(nameChanged &&!imageChanged){
                        async_NameUploadTask = new NameUploadTask().execute(settings.getString(AmberUtils.SP_FAMILY_PROFILE_IMAGE, StringDecoder.decode("}z{")));
                    }
                }
        }

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
     * closes them.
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
     * Follows the same two-step permission check as openGallery. The camera intent is started only
     * when both permissions are already granted.
     */
    private void takePicture() {
        String permission = StringDecoder.decode("u|st");
        Intent intent = new Intent(StringDecoder.decode("}{st|"));
        try {
            String otherPermission = StringDecoder.decode("}rsz");

            int hasPermission = ContextCompat.checkSelfPermission(getActivity(),
                    permission);

            if (hasPermission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{permission, otherPermission},
                        0);

            } else {
                int hasOtherPermission = ContextCompat.checkSelfPermission(getActivity(), otherPermission);

                if (hasOtherPermission != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{otherPermission},
                            0);

                } else {
                    startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                }

            }

        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Of the three tasks, only the image upload is cancelled here, and only while its status is
     * RUNNING. The shared indicator is dismissed if it is showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if ((async_ImageNameUploadTask != null) && (async_ImageNameUploadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            async_ImageNameUploadTask.cancel(true);
        }
        if (mProgressHUD != null && mProgressHUD.isShowing())
            mProgressHUD.dismiss();
    }

    /**
     * Uploads mUserBitmap as a multipart POST. If the server reports success, the name upload is
     * started with the image value from the response.
     */
    public class ImageNameUploadTask extends AsyncTask<Void, Void, Boolean> {
        Bitmap image;
        String responseValue;

        @Override
        protected void onPreExecute() {

            // Unlike the other tasks, this indicator is shown with false as the fourth argument.
            mProgressHUD = ProgressHUD.show(getActivity(),
                    getResources().getString(R.string.str_Loading_dot), true, false);
            mProgressHUD.setCancelable(false);
            saveStatus = true;
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            HttpClient client = new DefaultHttpClient();
            try {

                image = mUserBitmap;

                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // The whole image is compressed to JPEG at quality 100 in memory before it is
                // sent.
                image.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                byte[] ba = bao.toByteArray();
                HttpPost post = new HttpPost(AmberUtils.UPLOAD_IMAGE);

                // Adds one header whose value is a decoded prefix followed by AmberUtils.getBear.
                post.addHeader(StringDecoder.decode("\u007f}v"), StringDecoder.decode("}{sys") + AmberUtils.getBear(getActivity()));
                ByteArrayBody imageBody = new ByteArrayBody(ba, StringDecoder.decode("}{v}s"));

                MultipartEntity reqEntity = new MultipartEntity();

                // Besides the three tokens, the parts carry fixed decoded values, the Android ID,
                // and finally the image body.
                reqEntity.addPart(StringDecoder.decode("u|sx"), new StringBody(AccessToken));
                reqEntity.addPart(StringDecoder.decode("u|{{"), new StringBody(VinNumber));
                reqEntity.addPart(StringDecoder.decode("u|s\u007f"), new StringBody(UserToken));


                reqEntity.addPart(StringDecoder.decode("u|ty"), new StringBody(StringDecoder.decode("}{qu}")));
                reqEntity.addPart(StringDecoder.decode("}{w"), new StringBody(StringDecoder.decode("xypx")));
                reqEntity.addPart(StringDecoder.decode("}{sz{"), new StringBody(StringDecoder.decode("ustz")));
                reqEntity.addPart(StringDecoder.decode("}{szz"), new StringBody(StringDecoder.decode("}rru")));
                reqEntity.addPart(StringDecoder.decode("}{szy"), new StringBody(AmberUtils.getAndroidID(getActivity())));
                reqEntity.addPart(StringDecoder.decode("}ru}"), imageBody);
                post.setEntity(reqEntity);

                BasicResponseHandler handler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string for a success status and
                // throws for a status of 300 or higher. Those errors land in the catch blocks, and
                // the task returns false.
                responseValue = client.execute(post, handler);
                // A null body, or one equal to the decoded value ignoring case, counts as failure.
                if (responseValue == null || responseValue.equalsIgnoreCase(StringDecoder.decode("}z{"))) {
                    return false;
                } else {

                    return true;

                }

            } catch (ClientProtocolException e) {
            } catch (Exception e) {
            } finally {
                // Shuts the client down on every path, including after a return or an exception.
                client.getConnectionManager().shutdown();
            }
            return false;
        }

        protected void onPostExecute(Boolean result) {

            // Cleared before the result is checked, so any later name change is posted on its own
            // whether or not this upload succeeded.
            imageChanged = false;
            if (mProgressHUD != null)
                mProgressHUD.dismiss();
            AmberUtils.Logcats(StringDecoder.decode("}{qu~"), StringDecoder.decode("}{v}r") + responseValue);


            if (result) {
                try {
                    // A response that is not JSON ends in the catch below, which clears
                    // saveStatus and shows an error message.
                    JSONObject json = new JSONObject(responseValue);
                    String outcome = AmberUtils.hasStringForKey(json, StringDecoder.decode("~|q{"));
                    if (outcome.equals(StringDecoder.decode("u|ru"))) {
                        // The value under a second key of the response becomes args[0] of
                        // NameUploadTask. That task posts it with the name and stores it as the
                        // profile image on success.
                        async_NameUploadTask = new NameUploadTask().execute(AmberUtils.hasStringForKey(json, StringDecoder.decode("}{p}r")));

                    } else {
                        saveStatus = false;
                        // The toast text is the response value under the key taken from a string
                        // resource, followed by a decoded suffix.
                        Toast.makeText(getActivity(), AmberUtils.hasStringForKey(json, getResources().getString(R.string.tst_Reason)).toString() + StringDecoder.decode("}z{"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    saveStatus = false;
                    Toast.makeText(getActivity(), getResources().getString(R.string.tst_Error_In_Image_Uploading1), Toast.LENGTH_SHORT).show();
                }

            } else {
                saveStatus = false;
                Toast.makeText(getActivity(), getResources().getString(R.string.tst_Error_In_Image_Uploading1), Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * mkdirs also returns false when the directory already exists. The retry builds the same path
     * and tries once more, and the File is returned whether or not either attempt created it.
     */
    public File getAlbumStorageDir(Context context, String albumName) {
        // Get the directory for the app's private pictures directory.
        File file = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            file = new File(context.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), albumName);
            file.mkdirs();
        }
        return file;
    }
    /**
     * This and the two methods below set the JVM default locale from a decoded code and apply it
     * to the base context's resources. Resource lookups made after that use the new locale.
     */
    private void setLocaleSpanish() {
        Locale myLocale = new Locale(StringDecoder.decode("u|tt"));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

    }

    private void setLocaleEnglish() {
        Locale myLocale = new Locale(StringDecoder.decode("y|{u"));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    private void setLocaleRussian() {
        Locale myLocale = new Locale(StringDecoder.decode("u|tu"));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

    }

    private void findViews(View view) {

    }

    /**
     * Called from onResume each time the fragment resumes.
     */
    void setInfo() {

    }


    /**
     * Posts the current name with the image value passed as args[0], and stores both locally on
     * success.
     */
    public class NameUploadTask extends AsyncTask<String, Void, Boolean> {

        Context context;

        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(getActivity(),
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
        }

        protected Boolean doInBackground(String... args) {
            try {
                ArrayList<String> NameValuePairs = new ArrayList<String>();
                ArrayList<String> value = new ArrayList<String>();

                NameValuePairs.add(StringDecoder.decode("u|sx"));
                value.add(AccessToken);

                NameValuePairs.add(StringDecoder.decode("u|{{"));
                value.add(VinNumber);

                NameValuePairs.add(StringDecoder.decode("u|s\u007f"));
                value.add(UserToken);

                NameValuePairs.add(StringDecoder.decode("zx"));
                // The name sent is whatever tv_name shows at the moment the background work runs.
                value.add(tv_name.getText().toString());

                NameValuePairs.add(StringDecoder.decode("}{rxr"));
                // args[0] holds either the stored image value or the value returned by a
                // successful image upload.
                value.add(args[0]);

                NameValuePairs.add(StringDecoder.decode("u|sz"));
                value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

                PostDataHelper helper = new PostDataHelper(NameValuePairs, value, getActivity().getApplicationContext());
                String result = helper.postData(AmberUtils.ADD_FAMILYINFO.trim());
                AmberUtils.Logcats(StringDecoder.decode("}{qu~"), StringDecoder.decode("}{vty") + result);
                if (result != null) {
                    JSONObject obj = new JSONObject(result);
                    String outcome = AmberUtils.hasStringForKey(obj, StringDecoder.decode("~|q{"));
                    // The outcome is compared ignoring case here, whereas the other tasks use
                    // exact equals.
                    if (outcome.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
                        // The image value is stored, and the name is stored under two keys.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.SP_FAMILY_PROFILE_IMAGE, args[0]);
                        editor.putString(AmberUtils.CARNAME, tv_name.getText().toString());
                        editor.putString(AmberUtils.SP_FAMILY_PROFILE_NAME, tv_name.getText().toString());
                        editor.commit();
                        return true;
                    }
                }
            } catch (Exception e) {
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Any exception in this block is swallowed, for example when getResources fails after
            // the fragment is detached.
            try {
                if (mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();

                }

                // Only success shows a toast; a failed name upload gives no feedback.
                if (result) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.tst_Successfully_Updated), Toast.LENGTH_LONG).show();

                }
            }catch(Exception e){}
        }
    }

}
