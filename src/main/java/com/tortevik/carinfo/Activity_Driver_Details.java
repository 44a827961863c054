/*
 * Shows and edits the driver's license record for the stored vehicle. On start, GetlicenseTask
 * posts the stored tokens and fills the name, number and expiry fields and both images from the
 * reply. Two parallel image paths exist: the license image (unsuffixed names, img_user_image,
 * mUserBitmap) and the profile picture (names ending in 1, img_profile, mUserBitmap1). Each path
 * runs through a picker dialog, a permission check, the camera or gallery, a file in the app's
 * pictures folder, the crop screen and then a decoded bitmap. Saving with no new bitmap runs
 * AddInsuranceTask directly; otherwise ImageUploadTask uploads one image per run, stores the
 * returned URL in preferences and chains on to AddInsuranceTask, whose success schedules an expiry
 * reminder and closes the screen. The tasks share mProgressHUD and saveStatus, and onDestroy
 * cancels any that are still running.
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
 * The UI state lives in fields shared by the click listeners, onActivityResult and the three inner
 * AsyncTasks, so views must be bound by initParams before any of them runs.
 */
public class Activity_Driver_Details extends Activity {
	/**
	 * Set true by ImageUploadTask.onPreExecute and cleared on each failure path, so
	 * AddInsuranceTask, when it follows an upload, skips showing a second progress HUD.
	 */
	boolean saveStatus;

	ImageView img_user_image;
	LinearLayout layout_change_delete;
	EditText edt_driver_name, edt_license_no;
	TextView tv_exp_date, tv_driver_name;
	DisplayImageOptions options;
	TextView txt_save;
	private Uri mImageCaptureUri;
	/**
	 * Id passed to showDialog by the expiry field and matched in onCreateDialog to build the date
	 * picker.
	 */
	static final int DATE_DIALOG_ID = 100;
	private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
	ImageView img_camera_pics, img_profile;
	private AlertDialog dialog, dialog1;
	private SharedPreferences settings;
	private String AccessToken, UserToken, VinNumber;
	TextView txtxlbl_scan, header_driver_lice;
	private File mFileTemp, mFileTemp1;
	/**
	 * Request codes come in pairs: the plain value serves the license image and the doubled-digit
	 * value the profile picture. All six must stay distinct because onActivityResult switches on
	 * them.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2, REQUEST_CODE_TAKE_PICTURE1 = 0x22;
	public static final int REQUEST_CODE_GALLERY = 0x1, REQUEST_CODE_GALLERY1 = 0x11;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3, REQUEST_CODE_CROP_IMAGE1 = 0x33;

	public static final String TEMP_PHOTO_FILE_NAME = "driverdetails.jpg";
	public static final String TEMP_PHOTO_FILE_NAME1 = "driverdetails_profile.jpg";
	/**
	 * Initial date offered by the picker; onCreate sets it to today and GetlicenseTask overwrites
	 * it with the stored expiry date.
	 */
	private int year, month, day;
	/**
	 * Written only by datePickerListener; AddInsuranceTask.onPostExecute reads them to place the
	 * reminder alarm.
	 */
	int finalday, finalmonth, finalyear;
	private AsyncTask<String, Void, Boolean> addinsurance;
	private AsyncTask<String, Void, Boolean> getlicense;
	private ProgressHUD mProgressHUD;
	/**
	 * receiveFormat is the server-side date form and needformat the on-screen form; loading
	 * converts server to screen, and saving converts screen back to server.
	 */
	SimpleDateFormat receiveFormat = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
	SimpleDateFormat needformat = new SimpleDateFormat(StringDecoder.decode("}{pts"));
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Stay null until a crop result decodes successfully; while null, saving skips the image
	 * upload.
	 */
	Bitmap mUserBitmap = null, mUserBitmap1 = null;
	/**
	 * True when a license image exists, either loaded from the server or chosen via "change"; it
	 * decides whether tapping the image opens the change/delete dialog or the picker directly.
	 */
	private boolean licflag = false;
	/**
	 * The lis* and DriverImage values are written by GetlicenseTask on its background thread and
	 * read in its onPostExecute.
	 */
	String lisBy;
	String lisNo;
	String lisDate;
	String lisImage;
	String DriverImage;
	private AsyncTask<String, Void, Boolean> Image_upload;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_details);

		// Must run first because the listeners below dereference the views and the tokens it
		// loads.
		initParams();
		
		Calendar c = Calendar.getInstance();
		// Builds the camera/gallery chooser for the license image now; the profile chooser is
		// rebuilt on every tap of img_profile.
		captureImageInitialization();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// mFileTemp starts on external storage when its state matches the decoded value, else in
		// the internal files dir; onActivityResult later replaces it with a file in the app
		// pictures folder.
		String state = Environment.getExternalStorageState();
		
		if (StringDecoder.decode("}\u007ftz").equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode("}{z||"));
		} else {
			mFileTemp = new File(getFilesDir(), StringDecoder.decode("}{z||"));
		}

		// Loads any saved license straight away; its HUD is non-cancelable, so the screen is
		// blocked until the reply arrives.
		getlicense = new GetlicenseTask().execute(StringDecoder.decode("}z{"));

		tv_exp_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Managed dialogs are created once via onCreateDialog and then reused, so the
				// picker starts from year/month/day as they were on the first tap.
				showDialog(DATE_DIALOG_ID);
			}
		});

		edt_driver_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edt_driver_name.setCursorVisible(true);

			}
		});
		txt_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving requires all three text fields to be non-empty; images are optional.
				if (edt_driver_name.getText().toString().length() > 0
						&& edt_license_no.getText().toString().length() > 0
						&& tv_exp_date.getText().toString().length() > 0) {

					String Value = StringDecoder.decode("}z{");
					// With no new bitmap, the details are posted directly; otherwise
					// ImageUploadTask uploads first and starts AddInsuranceTask itself once it
					// succeeds.
					if (mUserBitmap == null && mUserBitmap1 == null) {
						addinsurance = new AddInsuranceTask().execute(Value);
					} else if (mUserBitmap != null || mUserBitmap1 != null) {
						Image_upload = new ImageUploadTask(mUserBitmap, mUserBitmap1).execute(Value);
					}

				} else {

					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.tst_Please_Enter_all_Driver_Details),
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		img_profile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds dialog1 and resets mFileTemp1 on every tap before showing the chooser.
				captureImageInitialization1();
				String state = Environment.getExternalStorageState();
				if (StringDecoder.decode("}\u007ftz").equals(state)) {
					mFileTemp1 = new File(Environment.getExternalStorageDirectory(),
							StringDecoder.decode("}{uu|"));
				} else {
					mFileTemp1 = new File(getFilesDir(), StringDecoder.decode("}{uu|"));
				}
				dialog1.show();

			}
		});

		img_user_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With an existing image, the dialog previews it: the freshly cropped bitmap if
				// there is one, otherwise the stored URL through the image loader.
				if (licflag) {
					final Dialog dialog_app = new Dialog(Activity_Driver_Details.this,
							android.R.style.Theme_Translucent_NoTitleBar);
					dialog_app.setContentView(R.layout.dialog_driver_detail);
					dialog_app.setTitle(StringDecoder.decode("}z{"));
					TextView tv_change_photo = (TextView) dialog_app.findViewById(R.id.tv_change_photo);
					TextView tv_delete_photo = (TextView) dialog_app.findViewById(R.id.tv_delete_photo);
					ImageView img_dialog_image = (ImageView) dialog_app.findViewById(R.id.img_user_image);
					if (mUserBitmap == null) {
						imageLoader.displayImage(lisImage, img_dialog_image, options);
					} else {
						img_dialog_image.setImageBitmap(mUserBitmap);
					}

					tv_delete_photo.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Delete clears licflag, the saved license URL preference and the
							// in-memory bitmap, then shows the placeholder drawable. The next save
							// therefore sends the cleared preference value.
							licflag = false;
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(AmberUtils.IMAGEURL_DRIVER, StringDecoder.decode("}z{"));
							editor.commit();
							mUserBitmap = null;
							img_user_image.setImageDrawable(null);
							img_user_image.setImageBitmap(null);
							img_user_image.setImageResource(R.drawable.driver_license);
							dialog_app.dismiss();

						}
					});

					tv_change_photo.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Change reuses the license chooser and keeps licflag true.
							dialog.show();
							licflag = true;
							dialog_app.dismiss();
						}
					});
					dialog_app.show();

				} else {
					// Without an existing image, the tap goes straight to the camera/gallery
					// chooser.
					dialog.show();
				}
			}
		});
	}

	void initParams() {
		img_user_image = (ImageView) findViewById(R.id.img_user_image);
		img_camera_pics = (ImageView) findViewById(R.id.img_camera_pics);
		img_profile = (ImageView) findViewById(R.id.img_profile);
		edt_driver_name = (EditText) findViewById(R.id.edt_driver_name);
		edt_license_no = (EditText) findViewById(R.id.edt_license_no);
		tv_exp_date = (TextView) findViewById(R.id.tv_exp_date);
		tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
		layout_change_delete = (LinearLayout) findViewById(R.id.layout_change_delete);
		txt_save = (TextView) findViewById(R.id.txt_save);
		txtxlbl_scan = (TextView) findViewById(R.id.txtxlbl_scan);
		header_driver_lice = (TextView) findViewById(R.id.header_driver_lice);
		edt_driver_name.setCursorVisible(false);
		// Mode 0 is Context.MODE_PRIVATE; the three tokens read here are sent with every request
		// below.
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
		String language = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));
		// Unless the stored language equals the first decoded value, the header text size becomes
		// 15 for the second value and 12 for any other.
		if (!language.equals(StringDecoder.decode("y|{u"))) {
			if (language.equals(StringDecoder.decode("u|tt"))) {
				header_driver_lice.setTextSize(15);
			} else {
				header_driver_lice.setTextSize(12);
			}
		}
		// Images are cached in memory and on disk, the license placeholder shows for an empty URI,
		// and a corner radius of 0 gives square corners.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.driver_license)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();

		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	}

	/**
	 * Keeps the raw picked values for the alarm and shows the date in needformat; Calendar months
	 * are zero-based, so selectedMonth 0 is January.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			finalday = selectedDay;
			finalmonth = selectedMonth;
			finalyear = selectedYear;
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, selectedYear);
			c.set(Calendar.MONTH, selectedMonth);
			c.set(Calendar.DAY_OF_MONTH, selectedDay);
			tv_exp_date.setText(needformat.format(new Date(c.getTimeInMillis())));
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DATE_DIALOG_ID:
			DatePickerDialog d = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, datePickerListener,
					year, month, day);
			// The minimum is one second before the current moment, so earlier days are disabled in
			// the picker.
			d.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			return d;
		}
		return null;
	}

	private void captureImageInitialization() {

		// Item order matters: the click handler treats index 0 as camera and any other index as
		// gallery.
		final CharSequence[] items = {
				getResources().getString(R.string.str_Take_from_camera),
				getResources().getString(R.string.str_Select_from_gallery) };

		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.select_dialog_item,
				items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.str_Select_Image));
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (arg1 == 0) {
					takePicture();

				} else {
					openGallery();
				}

			}
		});

		dialog = builder.create();
	}

	/**
	 * Identical chooser wired to the profile-picture variants takePicture1 and openGallery1.
	 */
	private void captureImageInitialization1() {

		final CharSequence[] items = {
				getResources().getString(R.string.str_Take_from_camera),
				getResources().getString(R.string.str_Select_from_gallery) };

		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.select_dialog_item,
				items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.str_Select_Image));
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (arg1 == 0) {
					takePicture1();

				} else {
					openGallery1();
				}

			}
		});

		dialog1 = builder.create();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) is called only on tasks still RUNNING; finished or pending tasks are left
		// alone. Then any showing HUD is dismissed to avoid a leaked window.
		if (Image_upload != null) {
			boolean isDead = Image_upload.getStatus() == AsyncTask.Status.RUNNING;
			if (isDead) {
				Image_upload.cancel(true);
			}

		}
		if (addinsurance != null) {
			boolean isDead = addinsurance.getStatus() == AsyncTask.Status.RUNNING;
			if (isDead) {
				addinsurance.cancel(true);
			}
		}
		if (getlicense != null) {
			boolean isDead = getlicense.getStatus() == AsyncTask.Status.RUNNING;
			if (isDead) {
				getlicense.cancel(true);
			}
		}
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	private void openGallery() {
		
		// Two permissions are needed; a result of 0 is PermissionChecker's PERMISSION_GRANTED.
		String firstPermission=StringDecoder.decode("u|st");
		int permissionState = 0;
		try {
			permissionState = ContextCompat.checkSelfPermission(Activity_Driver_Details.this,
					firstPermission);
		} catch (final ActivityNotFoundException e) {
			return;
			}
		String secondPermission=StringDecoder.decode("}rsz");

		try {
			// After a request the method returns without launching anything, so the gallery opens
			// only on a later call once both permissions are granted.
			if (permissionState != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { firstPermission, secondPermission }, 0);
			}
			
			else if ((ContextCompat.checkSelfPermission(Activity_Driver_Details.this, secondPermission)) != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { secondPermission }, 0);
			}
			
			else {
				// If no app handles the intent, the ActivityNotFoundException is swallowed and
				// nothing happens.
				Intent i=new Intent(StringDecoder.decode("}{st~"));
				i.setType(StringDecoder.decode("}{st}"));
				startActivityForResult(i, REQUEST_CODE_GALLERY);
			}
		} catch (final ActivityNotFoundException e) {
		}
	}

	/**
	 * Same flow as openGallery, but the result comes back under REQUEST_CODE_GALLERY1 for the
	 * profile picture.
	 */
	private void openGallery1() {
		
		String firstPermission=StringDecoder.decode("u|st");
		int permissionState = 0;
		try {
			permissionState = ContextCompat.checkSelfPermission(Activity_Driver_Details.this,
					firstPermission);
		} catch (final ActivityNotFoundException e) {
			return;
			}
		String secondPermission=StringDecoder.decode("}rsz");

		try {
			if (permissionState != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { firstPermission, secondPermission }, 0);
			}
			
			else if ((ContextCompat.checkSelfPermission(Activity_Driver_Details.this, secondPermission)) != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { secondPermission }, 0);
			}
			
			else {
				Intent i=new Intent(StringDecoder.decode("}{st~"));
				i.setType(StringDecoder.decode("}{st}"));
				startActivityForResult(i, REQUEST_CODE_GALLERY1);
			}
		} catch (final ActivityNotFoundException e) {
		}
	}

	/**
	 * Hands mFileTemp's path to CropImage under the same key that onActivityResult reads back,
	 * plus a flag and the values 40 and 30 as further extras.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(StringDecoder.decode("u|v|"), mFileTemp.getPath());
		intent.putExtra(StringDecoder.decode("}|pz"), true);
		intent.putExtra(StringDecoder.decode("u|vx"), 40);
		intent.putExtra(StringDecoder.decode("u|vy"), 30);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Profile variant: crops mFileTemp1 and returns under REQUEST_CODE_CROP_IMAGE1.
	 */
	private void startCropImage1() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(StringDecoder.decode("u|v|"), mFileTemp1.getPath());
		intent.putExtra(StringDecoder.decode("}|pz"), true);
		intent.putExtra(StringDecoder.decode("u|vx"), 40);
		intent.putExtra(StringDecoder.decode("u|vy"), 30);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored entirely, including the super call at the end.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked content into a file in the app's pictures folder, because the
				// crop screen takes a file path, not a content Uri. Both streams close in the
				// finally blocks, and any failure silently skips cropping.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				try {
				File ImageFolder=null;
				ImageFolder=getAlbumStorageDir(Activity_Driver_Details.this,StringDecoder.decode("}{str"));
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp = new File(ImageFolder.getAbsolutePath()+ StringDecoder.decode("{rr") + StringDecoder.decode("}{z||")));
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
			Bitmap photo = (Bitmap) data.getExtras().get(StringDecoder.decode("}rs|"));
			if (photo == null) {
				return;
			}
			// The returned bitmap is scaled to width 512 with its aspect kept: a 160x120 photo
			// gives nh = (int)(120 * 512.0 / 160) = 384.
			int nh = (int) (photo.getHeight() * (512.0 / photo.getWidth()));
			Bitmap scaled = Bitmap.createScaledBitmap(photo, 512, nh, true);
			File ImageFolder=null;
			ImageFolder=getAlbumStorageDir(getApplicationContext(),StringDecoder.decode("u|ux"));
			  mFileTemp= new File(ImageFolder.getAbsolutePath()+StringDecoder.decode("{rr")+StringDecoder.decode("}{z||"));
			// create a file to write bitmap data
			FileOutputStream fos;
			try {
			    // Written as JPEG at quality 100, then cropped; an IOException skips the crop and
			    // leaves the old image in place.
			    fos = new FileOutputStream(mFileTemp);
			    // writing compressed bitmap to file
			    scaled.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			    fos.flush();
			    fos.close();
			    Uri mImageCaptureUri = Uri.parse(mFileTemp.getAbsolutePath());
			    startCropImage();
			} catch (IOException e) {
			     
			}
			
			break;

		case REQUEST_CODE_TAKE_PICTURE1:
			// Same scaling and write as the license case, but into mFileTemp1 under the profile
			// folder helper, then startCropImage1.
			photo = (Bitmap) data.getExtras().get(StringDecoder.decode("}rs|"));
			if (photo == null) {
				return;
			}
			nh = (int) (photo.getHeight() * (512.0 / photo.getWidth()));
			 scaled = Bitmap.createScaledBitmap(photo, 512, nh, true);
			ImageFolder=null;
			ImageFolder=getAlbumStorageDir1(getApplicationContext(),StringDecoder.decode("u|ux"));
			  mFileTemp1= new File(ImageFolder.getAbsolutePath()+StringDecoder.decode("{rr")+StringDecoder.decode("}{uu|"));
			// create a file to write bitmap data
				fos = null;
			try {
			    fos = new FileOutputStream(mFileTemp1);
			    // writing compressed bitmap to file
			    scaled.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			    fos.flush();
			    fos.close();
			    Uri mImageCaptureUri = Uri.parse(mFileTemp1.getAbsolutePath());
			    startCropImage1();
			} catch (IOException e) {
			     
			}
			
			break;

		case REQUEST_CODE_GALLERY1:
			try {
				// Profile gallery pick: same copy as REQUEST_CODE_GALLERY, then cropped via
				// startCropImage1.
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				try {
				File ImageFolder1=null;
				ImageFolder1=getAlbumStorageDir(this,StringDecoder.decode("}{str"));
				FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp1 = new File(ImageFolder1.getAbsolutePath()+StringDecoder.decode("{rr") + StringDecoder.decode("}{z||")));
				try {
				copyStream(inputStream, fileOutputStream);
				} finally {
					fileOutputStream.close();
				}
				} finally {
					inputStream.close();
				}
				startCropImage1();
			} catch (Exception e) {
			}
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is only checked for null; the bitmap is decoded from mFileTemp,
			// the path handed to the crop screen. A failed decode leaves the previous view state
			// unchanged.
			String path = data.getStringExtra(StringDecoder.decode("u|v|"));
			if (path == null) {
				return;
			}
			mUserBitmap =BitmapFactory.decodeFile(mFileTemp.getPath());
			if (mUserBitmap != null) {
				// A decoded license image replaces the scan prompt, hiding the change/delete
				// layout, camera icon and label.
				img_user_image.setVisibility(View.VISIBLE);
				img_user_image.setImageBitmap(mUserBitmap);
				layout_change_delete.setVisibility(View.GONE);
				img_camera_pics.setVisibility(View.GONE);
				txtxlbl_scan.setVisibility(View.GONE);
			}
			break;

		case REQUEST_CODE_CROP_IMAGE1:
			String path1 = data.getStringExtra(StringDecoder.decode("u|v|"));
			if (path1 == null) {
				return;
			}
			// Profile crop result: only img_profile changes, and only if decoding succeeds.
			mUserBitmap1 =BitmapFactory.decodeFile(mFileTemp1.getPath());
			if (mUserBitmap1 != null) {
				img_profile.setImageBitmap(mUserBitmap1);
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so callers must
	 * close both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
	// Take Photo
	
	private void takePicture() {
		
		
		
		String firstPermission=StringDecoder.decode("u|st");
		
		// The intent is built up front but launched only in the final branch, after both
		// permissions are granted.
		Intent intent = new Intent(StringDecoder.decode("}{st|"));

		
		int permissionState = 0;
		try {
			permissionState = ContextCompat.checkSelfPermission(Activity_Driver_Details.this,
					firstPermission);
		} catch (final ActivityNotFoundException e) {
			return;
			}
		String secondPermission=StringDecoder.decode("}rsz");
		try {
			if (permissionState != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { firstPermission, secondPermission }, 0);
			}
			
			else if ((ContextCompat.checkSelfPermission(Activity_Driver_Details.this, secondPermission)) != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { secondPermission }, 0);
			}
			
			else {
				// The camera returns a bitmap under an extra rather than a file, which
				// onActivityResult reads.
				startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
				

			}
		} catch (final ActivityNotFoundException e) {
		}
	
	}

		// Take Photo
	
	private void takePicture1() {
		
		// Profile variant of takePicture; the result arrives as REQUEST_CODE_TAKE_PICTURE1.
		String firstPermission=StringDecoder.decode("u|st");
		
		Intent intent = new Intent(StringDecoder.decode("}{st|"));

		
		int permissionState = 0;
		try {
			permissionState = ContextCompat.checkSelfPermission(Activity_Driver_Details.this,
					firstPermission);
		} catch (final ActivityNotFoundException e) {
			return;
			}
		String secondPermission=StringDecoder.decode("}rsz");

		try {
			if (permissionState != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { firstPermission, secondPermission }, 0);
			}
			
			else if ((ContextCompat.checkSelfPermission(Activity_Driver_Details.this, secondPermission)) != 0) {
				ActivityCompat.requestPermissions(Activity_Driver_Details.this, new String[] { secondPermission }, 0);
			}
			
			else {
				startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE1);
				
				
				

			}
		} catch (final ActivityNotFoundException e) {
		}
	
	}

	/**
	 * Returns a folder named albumName under the app-specific external Pictures directory, whether
	 * or not mkdirs reports creating it. getAlbumStorageDir1 below behaves the same.
	 */
	public File getAlbumStorageDir(Context context, String albumName) {
	    // Get the directory for the app's private pictures directory. 
	    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
	    if (!file.mkdirs()) {
	    	file.mkdirs();
	    }
	    return file;
	}

	public File getAlbumStorageDir1(Context context, String albumName) {
	    // Get the directory for the app's private pictures directory. 
	    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
	    if (!file.mkdirs()) {
	    	file.mkdirs();
	    }
	    return file;
	}

	// AsyncTask To Add license
	public class AddInsuranceTask extends AsyncTask<String, Void, Boolean> {
		String imageurl;

		@Override
		protected void onPreExecute() {
			// When an upload chain already showed a HUD (saveStatus true), no new one is created
			// here.
			if (!saveStatus) {
				mProgressHUD = ProgressHUD.show(Activity_Driver_Details.this,
						getResources().getString(R.string.str_Loading_dot), true, true);
				mProgressHUD.setCancelable(false);
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String responseDate = null;
			 String logTag = StringDecoder.decode("\u007fst");
			 String mResponse=StringDecoder.decode("}z{");
			try {
	
				ArrayList<String> postkey1 = new ArrayList<String>();
				ArrayList<String> postValue1 = new ArrayList<String>();
				// Keys and values are parallel lists matched by index, so each add to one list
				// must be paired with an add to the other.
				postkey1.add(StringDecoder.decode("u|sx"));
				postValue1.add(AccessToken);
				postkey1.add(StringDecoder.decode("u|{{"));
				postValue1.add(VinNumber);
				postkey1.add(StringDecoder.decode("u|s\u007f"));
				postValue1.add(UserToken);
				postkey1.add(StringDecoder.decode("}{rt{"));
				postValue1.add(edt_driver_name.getText().toString().trim());
				postkey1.add(StringDecoder.decode("}{u\u007f~"));
				postValue1.add(edt_license_no.getText().toString().trim());
				// Converts the on-screen expiry text back to the server form; a parse failure
				// lands in the catch and returns false.
				Date date = needformat.parse(tv_exp_date.getText().toString().trim());
				postkey1.add(StringDecoder.decode("urq~"));
				postValue1.add(receiveFormat.format(date));
				// Each stored image URL is sent only when its preference lookup returns non-null.
				// The first is set by GetlicenseTask or the upload chain, the second only by the
				// upload chain.
				if(settings.getString(AmberUtils.IMAGEURL_DRIVER, StringDecoder.decode("}z{"))!=null){
					postkey1.add(StringDecoder.decode("}{u\u007f}"));
					postValue1.add(settings.getString(AmberUtils.IMAGEURL_DRIVER, StringDecoder.decode("}z{")));
				}
				if(settings.getString(AmberUtils.IMAGEURL_DRIVER_PIC, StringDecoder.decode("}z{"))!=null){
					postkey1.add(StringDecoder.decode("}{u\u007f|"));
					postValue1.add(settings.getString(AmberUtils.IMAGEURL_DRIVER_PIC, StringDecoder.decode("}z{")));
				}
				postkey1.add(StringDecoder.decode("u|sz"));
				postValue1.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
				
				mResponse = new PostDataHelper(postkey1, postValue1, getApplicationContext())
						.postData(AmberUtils.ADD_LICENSE.trim());
				AmberUtils.Logcats(logTag, mResponse);
				if (mResponse != null) {
					AmberUtils.Logcats(logTag, mResponse);
					JSONObject res = new JSONObject(mResponse);
					responseDate = AmberUtils.hasStringForKey(res, StringDecoder.decode("~|q{"));
					// Success only when the reply's status field equals the decoded value; a null
					// reply, bad JSON or any other status gives false.
					if (responseDate.equals(StringDecoder.decode("u|ru"))) {
						return true;
					} 
				}

			} catch (Exception e) {

			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			String separator=StringDecoder.decode("}|st");
			try {
				// The screen is finished whether or not the save succeeded; only success sets the
				// reminder and shows the toast.
				if (mProgressHUD != null) {
					mProgressHUD.dismiss();
				}
				if (success) {
					saveStatus = false;
					
				        // The alarm time is 17:11:00 on the day picked last in the date dialog;
				        // AM_PM is set to PM to match hour 17.
				        Calendar c=Calendar.getInstance();
				        c.set(Calendar.MONTH,finalmonth);
				        c.set(Calendar.YEAR,finalyear);
				        c.set(Calendar.DATE,finalday);
				        c.set(Calendar.HOUR_OF_DAY,17);
				        c.set(Calendar.MINUTE,11);
				        c.set(Calendar.SECOND,0);
			         c.set(Calendar.AM_PM, Calendar.PM);
					Intent alertintent = new Intent(Activity_Driver_Details.this, MyReceiver.class);
					alertintent.putExtra(StringDecoder.decode("u|t\u007f"),StringDecoder.decode("}{u{\u007f"));
					alertintent.putExtra(StringDecoder.decode("}}t"),settings.getString(AmberUtils.IMEI, StringDecoder.decode("}z{")) + StringDecoder.decode("}{q|"));
					// FLAG_CANCEL_CURRENT with the fixed request id replaces any earlier
					// driver-detail reminder instead of adding another.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(Activity_Driver_Details.this,
							AmberUtils.PENDING_ID_FOR_Driver_Detail, alertintent, PendingIntent.FLAG_CANCEL_CURRENT);
					AmberUtils.setReminderAlarm(Activity_Driver_Details.this, c.getTimeInMillis(), pendingIntent);
					 String datescheduled=finalday+separator+finalmonth+separator+finalyear;
					
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Updated_Successfully), Toast.LENGTH_SHORT).show();
					Activity_Driver_Details.this.finish();

				}
				// Clears the two text fields before finishing.
				edt_driver_name.setText(StringDecoder.decode("}z{"));
				edt_license_no.setText(StringDecoder.decode("}z{"));
				Activity_Driver_Details.this.finish();
			} catch (Exception e) {

				e.toString();
			}

		}

	}

	// AsyncTask to get license information 
	public class GetlicenseTask extends AsyncTask<String, Void, Boolean> {
		String responseDate = null;

		@Override
		protected void onPreExecute() {
			// Non-cancelable HUD; the task's onPostExecute dismisses it.
			mProgressHUD = ProgressHUD.show(Activity_Driver_Details.this,
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			 String logTag = StringDecoder.decode("\u007fst");
			try {

				// Sends the same token and language keys as AddInsuranceTask, without the license
				// fields.
				ArrayList<String> params1 = new ArrayList<String>();
				ArrayList<String> values1 = new ArrayList<String>();
				params1.add(StringDecoder.decode("u|sx"));
				values1.add(AccessToken);
				params1.add(StringDecoder.decode("u|{{"));
				values1.add(VinNumber);
				params1.add(StringDecoder.decode("u|s\u007f"));
				values1.add(UserToken);
				params1.add(StringDecoder.decode("u|sz"));
				values1.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
				String mResponse = null;
				mResponse = new PostDataHelper(params1, values1, getApplicationContext())
						.postData(AmberUtils.GET_LICENSE.trim());
				if (mResponse != null) {
					AmberUtils.Logcats(logTag, mResponse);
					JSONObject res = new JSONObject(mResponse);
					responseDate = AmberUtils.hasStringForKey(res, StringDecoder.decode("~|q{"));
					// Unlike the save task, the status comparison here ignores case. On a match,
					// the license fields are read from a nested object.
					if (responseDate.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
						JSONObject obj = res.getJSONObject(StringDecoder.decode("}{u\u007f\u007f"));
						lisBy = AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{rt{"));
						lisNo = AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{u\u007f~"));
						lisDate = AmberUtils.hasStringForKey(obj, StringDecoder.decode("urq~"));
						lisImage = AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{u\u007f}"));
						DriverImage = AmberUtils.hasStringForKey(obj, StringDecoder.decode("}{u\u007f|"));
						 return true;
					}
				}
				return false;

			} catch (Exception e) {
				return false;
			}

		}

		@Override
		protected void onPostExecute(final Boolean success) {
			try {
				// The HUD is dismissed first so the screen unblocks even when later parsing throws
				// into the catch.
				if (mProgressHUD != null) {
					mProgressHUD.dismiss();
				}
				if (success) {
					edt_driver_name.setText(lisBy);
					edt_license_no.setText(lisNo);
					// An empty date skips the conversion. Otherwise the displayed text is split
					// into parts read as day, month and year, and the month part drops by one for
					// Calendar: 3 becomes 2.
					if (lisDate.length() > 0) {
						Date date = receiveFormat.parse(lisDate);
						tv_exp_date.setText(needformat.format(date));
						String date1=tv_exp_date.getText().toString();
						 String[] arr=date1.split(StringDecoder.decode("}|st"));
						 year=Integer.parseInt(arr[2]);
						 month=Integer.parseInt(arr[1])-1;
						 day=Integer.parseInt(arr[0]);
					}
					// The profile picture loads from its URL even when that URL is empty, in which
					// case the placeholder option applies.
					imageLoader.displayImage(DriverImage, img_profile, options);
					// A non-empty license URL is saved to preferences so the next save sends it,
					// and licflag enables the change/delete dialog.
					if (lisImage != null && lisImage.length() > 0) {
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(AmberUtils.IMAGEURL_DRIVER, lisImage);
						editor.commit();
						licflag = true;
						imageLoader.displayImage(lisImage, img_user_image, options);
						layout_change_delete.setVisibility(View.GONE);
						txtxlbl_scan.setVisibility(View.GONE);
						img_camera_pics.setVisibility(View.GONE);
					} else {
						// Without a license image, only the camera icon is shown as the prompt to
						// add one.
						licflag = false;
						layout_change_delete.setVisibility(View.GONE);
						img_camera_pics.setVisibility(View.VISIBLE);
						txtxlbl_scan.setVisibility(View.GONE);
					}
				}
					
			
			} catch (Exception e) {
				e.toString();
			}

		}

	}

	// AsyncTask to add Image
		public class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
			Bitmap image;
			Bitmap mUserBitmap,mUserBitmap1;
			String responseValue;
			public ImageUploadTask(Bitmap mImageBitmap,Bitmap mImageBitmap1) {
				this.mUserBitmap=mImageBitmap;
				this.mUserBitmap1=mImageBitmap1;
			}

			@Override
			protected void onPreExecute() {
				
					mProgressHUD = ProgressHUD.show(Activity_Driver_Details.this,
							getResources().getString(R.string.str_Loading_dot), true, true);
					mProgressHUD.setCancelable(false);
					// Marks an upload chain as active, so AddInsuranceTask will not open its own
					// HUD.
					saveStatus = true;

				}
				

			@Override
			protected Boolean doInBackground(String... params) {

				try {
					MultipartEntity mpe = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					HttpPost req = new HttpPost(AmberUtils.UPLOAD_IMAGE);
					// The request carries a header built from a decoded prefix plus
					// AmberUtils.getBear.
					req.addHeader(StringDecoder.decode("\u007f}v"), StringDecoder.decode("}{sys")+AmberUtils.getBear(Activity_Driver_Details.this));
					
					DefaultHttpClient httpClient = new DefaultHttpClient();
					try {
					// Each run uploads at most one image: the license image when present,
					// otherwise the profile picture. Both go under the same part name with
					// different file names.
					if(mUserBitmap != null){
						image=mUserBitmap;
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						  image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						  byte[] data2 = stream.toByteArray();
						  ByteArrayBody bab1 = new ByteArrayBody(data2, StringDecoder.decode("}{syr"));
						mpe.addPart(StringDecoder.decode("}ru}"), bab1);
					}else if(mUserBitmap1 != null) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						mUserBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						  byte[] data1 = stream.toByteArray();
						  ByteArrayBody bab2 = new ByteArrayBody(data1, StringDecoder.decode("}{uyy"));
						  mpe.addPart(StringDecoder.decode("}ru}"), bab2);
					}
					
					// The tokens, fixed fields and the device's Android ID are sent alongside the
					// image.
					mpe.addPart(StringDecoder.decode("u|sx"), new StringBody(AccessToken));
					mpe.addPart(StringDecoder.decode("u|{{"), new StringBody(VinNumber)); 
					mpe.addPart(StringDecoder.decode("u|s\u007f"), new StringBody(UserToken));
					mpe.addPart(StringDecoder.decode("u|ty"), new StringBody(StringDecoder.decode("urpx")));
					mpe.addPart(StringDecoder.decode("}{w"), new StringBody(StringDecoder.decode("xypx")));
					mpe.addPart(StringDecoder.decode("}{sz{"), new StringBody(StringDecoder.decode("ustz")));
					mpe.addPart(StringDecoder.decode("}{szz"), new StringBody(StringDecoder.decode("}rru")));
					mpe.addPart(StringDecoder.decode("}{szy"), new StringBody(AmberUtils.getAndroidID(Activity_Driver_Details.this)));
					
			        req.setEntity(mpe);
			 
					// BasicResponseHandler throws for an error HTTP status, which the outer catch
					// turns into false. The finally block shuts the client's connections down
					// either way.
					responseValue = httpClient.execute(req, new BasicResponseHandler());            
					} finally {
						httpClient.getConnectionManager().shutdown();
					}
				// A reply counts as success only if it is non-null and differs from the decoded
				// default value; the JSON status is checked later in onPostExecute.
				if (responseValue!=null && !responseValue.equalsIgnoreCase(StringDecoder.decode("}z{"))) {
					return true;                
				}
				}catch (Exception e) {
					return false;
				}

				return false;
			}

			@Override
			protected void onPostExecute(final Boolean success) {

				// The HUD stays up on the success path because the next task in the chain takes
				// over.
				if (success) {
					try {
						JSONObject res = new JSONObject(responseValue);
						responseValue = AmberUtils.hasStringForKey(res, StringDecoder.decode("~|q{"));
						if (responseValue.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
							// After the license image, this task's copy is cleared and its URL
							// saved, and a new task starts with (null, profile bitmap). That task
							// uploads the profile picture if there is one, or sends the fields
							// without an image.
							if(mUserBitmap != null) {
							mUserBitmap=null;	
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(AmberUtils.IMAGEURL_DRIVER, AmberUtils.hasStringForKey(res,StringDecoder.decode("}{p}r")));
							editor.commit();
							Image_upload=new ImageUploadTask(mUserBitmap,mUserBitmap1).execute(StringDecoder.decode("}z{"));
							}
							else {
								// The second run stores the returned URL as the profile-picture
								// URL, then posts the license details.
								mUserBitmap1=null;	
								SharedPreferences.Editor editor = settings.edit();
								editor.putString(AmberUtils.IMAGEURL_DRIVER_PIC, AmberUtils.hasStringForKey(res,StringDecoder.decode("}{p}r")));
								editor.commit();
								addinsurance = new AddInsuranceTask().execute(StringDecoder.decode("}z{"));
							}
							
						} else {
							// A rejected upload ends the chain: saveStatus resets, the HUD closes
							// and the server's reason is shown.
							saveStatus = false;
							if (mProgressHUD != null) {
								mProgressHUD.dismiss();
							}
							
							Toast.makeText(getApplicationContext(), AmberUtils
									.hasStringForKey(res, getResources().getString(R.string.tst_Reason)).toString()+StringDecoder.decode("}z{"),
									Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						// A malformed reply also ends the chain, but without a message.
						saveStatus = false;
						if (mProgressHUD != null) {
							mProgressHUD.dismiss();
						}
					}

				} else {

					// A network or HTTP failure ends the chain silently.
					saveStatus = false;
					if (mProgressHUD != null) {
						mProgressHUD.dismiss();
					}

				}
			}

		}
}
