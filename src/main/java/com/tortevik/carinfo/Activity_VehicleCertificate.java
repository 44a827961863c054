/*
 * Lets the user view and edit one vehicle certificate: a registration number, an issue date, an
 * expiry date and an optional photo. On start, GetlicenseTask posts the stored tokens and fills
 * the form and photo from the reply. Tapping save checks the form, then either runs
 * ImageUploadTask followed by AddInsuranceTask, or runs AddInsuranceTask alone when no new photo
 * exists. The photo flow goes from the chooser dialog to the camera or gallery, then through the
 * crop screen, and back to onActivityResult. Along the way the image is passed around through the
 * shared file mFileTemp. The uploaded image URL reaches the save request through
 * SharedPreferences, and the progress HUD is shared through mProgressHUD and saveStatus.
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Activity_VehicleCertificate extends Activity {
	DisplayImageOptions options;
	/**
	 * The newly cropped photo. While it is non-null, save uploads the image before sending the
	 * form; the delete handler sets it back to null.
	 */
	Bitmap mUserBitmap = null;
	ImageView img_user_image,img_camera_pics;
	TextView  tv_vehiclenumber,tv_Add_photo,tv_change_photo,tv_issue_date1,tv_delete_photo,txt_save,txtxlbl_scan,tv_Fitness_details;
	private String AccessToken;
	TextView tv_issue_date, tv_exp_date;
	private String VinNumber,UserToken;
	private SharedPreferences settings;
	int finalday,finalmonth,finalyear;
	private int year,month,day;
	
	private AsyncTask<String, Void, Boolean> addinsurance;
	private AsyncTask<String, Void, Boolean> getlicense;
	private AsyncTask<String, Void, Boolean> Image_upload;
	/**
	 * Dialog ids for showDialog: DATE_DIALOG_ID opens the expiry-date picker and DATE_DIALOG_ID1
	 * opens the issue-date picker.
	 */
	static final int DATE_DIALOG_ID = 100;
	static final int DATE_DIALOG_ID1 = 101;
	private ProgressHUD mProgressHUD;
	private static final int PICK_FROM_CAMERA = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_FILE = 3;
	
	EditText edt_vehiclenumber;
	
	public static final String TEMP_PHOTO_FILE_NAME = "vehiclecert.jpg";
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * Shared path for the photo in progress. The camera and gallery branches write to it, the crop
	 * screen gets its path, and the crop result is decoded back from it.
	 */
	private File mFileTemp;
	private Uri mImageCaptureUri;
	/**
	 * True from the start of ImageUploadTask until the chain ends. It tells AddInsuranceTask to
	 * reuse the HUD that is already showing instead of opening a second one.
	 */
	boolean saveStatus;
	/**
	 * The camera-or-gallery chooser that captureImageInitialization builds. Both the add and
	 * change photo labels show it.
	 */
	private AlertDialog dialog;
	LinearLayout layout_change_delete;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * receiveFormat is the format the server uses: replies are parsed with it and request dates
	 * are written with it. needformat is the on-screen format that the pickers write into the date
	 * fields.
	 */
	SimpleDateFormat receiveFormat = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
	SimpleDateFormat needformat = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pts"));

	private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehiclecertificates);
		// Must run before the language check below, because it assigns settings and the views that
		// the check uses.
		initParams();
		final Calendar c = Calendar.getInstance();
		// Builds the chooser dialog here, before any photo label can be tapped; otherwise dialog
		// would still be null when a click handler calls show().
		captureImageInitialization();
		if (settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
			tv_Fitness_details.setTextSize(15);
			txt_save.setTextSize(15);
		}
		// Today's date is the starting selection for both date pickers that onCreateDialog
		// creates.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		// Picks the base directory for mFileTemp from the storage state. The camera and gallery
		// branches in onActivityResult later replace this file with one in the album directory.
		String state = Environment.getExternalStorageState();
		if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|z"));
		} else {
			mFileTemp = new File(getFilesDir(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|z"));
		}
		// Loads any saved certificate while the screen opens. Its HUD is not cancelable, so the
		// form stays blocked until the reply arrives.
		getlicense = new GetlicenseTask()
				.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		tv_exp_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		tv_issue_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID1);
			}
		});

		txt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// All three text fields must be non-empty before anything is sent; the photo is
				// optional.
				if ((tv_issue_date.getText().toString().length()>0) 
						&& (edt_vehiclenumber.getText().toString().length()>0) 
						&& (tv_exp_date.getText().toString().length()>0)
						) {
					// With a new photo, ImageUploadTask runs first and starts AddInsuranceTask
					// itself once the upload succeeds. Without one, the form goes out directly and
					// uses whatever image URL is already stored.
					if (mUserBitmap != null) {
						Image_upload = new ImageUploadTask()
								.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					} else {
						addinsurance = new AddInsuranceTask()
								.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					}
				}else{
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.tst_Please_Enter_all_Fitness_Details),
							Toast.LENGTH_SHORT).show();
					
				}
				
			}
		});
		
		tv_delete_photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Overwrites the stored image URL with a fixed value so the next save does not
				// resend the old image. It also clears the bitmap so save skips the upload, and
				// resets the view to the add-photo state.
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.IMAGEURL_VEHICLECERTIFICATES, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				editor.commit();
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
			public void onClick(View v) {
				dialog.show();
			}
		});
		
		tv_Add_photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});
	}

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
		tv_Fitness_details = (TextView) findViewById(R.id.tv_Fitness_details);
		edt_vehiclenumber.setCursorVisible(false);
		// Mode 0 is Context.MODE_PRIVATE. The three tokens read here are sent as the first three
		// fields of every request in this screen.
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		// Images are cached in memory and on disk, and shown with a corner radius of 0.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog dpd;
		
		// showDialog creates each dialog only once and then reuses it, so a picker keeps its last
		// date when it is opened again.
		switch (id) {
		case DATE_DIALOG_ID1:
			 dpd = new DatePickerDialog(this,AlertDialog.THEME_DEVICE_DEFAULT_DARK, datePickerListener1, year, month, day);
			 // The latest allowed issue date is one second before now, so an issue date cannot be
			 // in the future.
			 dpd.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
			return dpd;
			
		case DATE_DIALOG_ID:
			 dpd = new DatePickerDialog(this,AlertDialog.THEME_DEVICE_DEFAULT_DARK, datePickerListener, year, month, day);
			 // The earliest allowed expiry date is one second before now, so an expiry date cannot
			 // be in the past.
			 dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			return dpd;
		}
		return null;
	}
	
	private void captureImageInitialization() {
		final String [] items  = { getResources().getString(R.string.str_Take_from_camera),
				getResources().getString(R.string.str_Select_from_gallery)
		};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.str_Select_Image));
		builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int item ) {
				// Item 0 is the first entry of items, the camera; any other index opens the
				// gallery.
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
	 * Both date listeners write into finalday, finalmonth and finalyear. Those fields therefore
	 * hold whichever date was picked last from either dialog, and they stay 0 if no picker was
	 * used. The month is 0-based, so picking the third month stores 2.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			
			finalday = day;
			finalmonth = month;
			finalyear = year;

			Calendar mCal = Calendar.getInstance();
			mCal.set(Calendar.YEAR, year);
			mCal.set(Calendar.MONTH, month);
			mCal.set(Calendar.DAY_OF_MONTH, day);
			// Only the year, month and day are set, so the formatted text keeps today's time of
			// day. The date goes through needformat, the same format AddInsuranceTask parses.
			String selectedDate = needformat.format(new Date(mCal.getTimeInMillis()));

			tv_issue_date.setText(selectedDate);
		}
	};
	
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year,
					int month, int dayOfMonth) {
				finalday = dayOfMonth;
				finalmonth = month;
				finalyear = year;

				Calendar mCal = Calendar.getInstance();
				mCal.set(Calendar.YEAR, year);
				mCal.set(Calendar.MONTH, month);
				mCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				String selectedDate = needformat.format(new Date(mCal.getTimeInMillis()));
				tv_exp_date.setText(selectedDate);
			}
		};


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only tasks that are still running; tasks that already finished or never started
		// are skipped.
		if (Image_upload != null && Image_upload.getStatus() == AsyncTask.Status.RUNNING) {
			Image_upload.cancel(true);
		}
		if (addinsurance != null && addinsurance.getStatus() == AsyncTask.Status.RUNNING) {
			addinsurance.cancel(true);
		}
		if (getlicense != null && getlicense.getStatus() == AsyncTask.Status.RUNNING) {
			getlicense.cancel(true);
		}
		// Dismissing the HUD here stops the progress dialog from outliving its activity.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
	
	
	private void openGallery() {
        try {
            String firstPermission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st");
            String secondPermission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz");
            // A result of 0 means the permission is granted (PackageManager.PERMISSION_GRANTED).
            // If either permission is missing it is requested with code 0 and the picker does not
            // open during this call. If both are already granted, the picker opens.
            if(ContextCompat.checkSelfPermission(this, firstPermission) != 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{firstPermission, secondPermission},
                        0);
            }else if(ContextCompat.checkSelfPermission(this, secondPermission) != 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{secondPermission},
                        0);
            }else{
                Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"));
                intent.setType(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st}"));
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

	/**
	 * Sends the crop screen the path of mFileTemp, a boolean flag and the values 40 and 30. The
	 * crop result comes back with REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"), mFileTemp.getPath());
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|pz"), true);
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vx"), 40);
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vy"), 30);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
       
        // Only -1 (Activity.RESULT_OK) continues. A cancelled or failed result returns here and
        // skips super.onActivityResult.
        switch (resultCode) {

        case -1:
            break;
        default:
            return;
        }
        
        InputStream inputStream;
		FileOutputStream fileOutputStream;
		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// Copies the picked content into mFileTemp inside the album directory. The nested
				// finally blocks close the output stream and then the input stream, even if the
				// copy fails. Any exception skips the crop step without a message.
				inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
				try {
				File dir = getAlbumStorageDir(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{str"));
				mFileTemp = new File(dir.getAbsolutePath()+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr")+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|z"));
				fileOutputStream = new FileOutputStream(mFileTemp);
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

			// The camera returns its picture as a Bitmap extra; a missing bitmap ends the flow
			// with nothing changed.
			Bitmap tempBitmap = (Bitmap)imageReturnedIntent.getExtras().get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rs|"));
			if(tempBitmap == null){
				return;
			}
			// Scales the picture to 512 pixels wide and keeps its aspect ratio. For example, a
			// 256×192 bitmap gives scale 2.0 and a target height of 384.
			double scale = 512.0 / (double) tempBitmap.getWidth();
			int targetHeight = (int) (tempBitmap.getHeight() * scale);
			Bitmap lBitmap = Bitmap.createScaledBitmap(tempBitmap, 512, targetHeight,true);
			File dir = getAlbumStorageDir(getApplicationContext(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"));
			mFileTemp = new File(dir.getAbsolutePath()+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr") + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|z"));
			try {
				OutputStream stream = new FileOutputStream(mFileTemp);
				// Writes the scaled bitmap as JPEG at quality 100 into mFileTemp, then hands the
				// file to the crop screen. On an IOException the crop is skipped.
				lBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
				Uri.parse(mFileTemp.getAbsolutePath());
				startCropImage();
			} catch (IOException e) {

			}
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// The returned path is used only to check that cropping produced a result. The image
			// itself is decoded from mFileTemp.
			String path = imageReturnedIntent.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"));

			if (path == null) {
				return;
			}
			mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
			// If decoding fails, mUserBitmap is null and the view keeps its current state. On
			// success the photo is shown and the add prompts are swapped for the change and delete
			// controls.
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
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}
    
	/**
	 * Copies in 1024-byte chunks until read returns -1. A 2500-byte stream is written as 1024,
	 * 1024 and 452 bytes. Neither stream is closed here; the caller closes them.
	 */
	public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
	
	private void takePicture() {
        Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st|"));
        try {
            String firstPermission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st");
            String secondPermission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz");
            // Uses the same two-step permission check as openGallery. The camera intent starts
            // only when both permissions are already granted.
            if(ContextCompat.checkSelfPermission(this, firstPermission) != 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{firstPermission, secondPermission},
                        0);
            }else if(ContextCompat.checkSelfPermission(this, secondPermission) != 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{secondPermission},
                        0);
            }
            else{
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } catch (ActivityNotFoundException e) {
        }
    }
	
	 /**
	  * Returns a folder under the app's external Pictures directory. mkdirs returns false when the
	  * folder already exists, and in that case it is called once more.
	  */
	 public File getAlbumStorageDir(Context context, String albumName){
	        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
	        if (!file.mkdirs())
	            file.mkdirs();
	        return file;
	    }

	public class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
		String responseValue;
		Bitmap image;

		@Override
		protected void onPreExecute() {
			// Shows a non-cancelable HUD. Setting saveStatus marks the start of the
			// upload-then-save chain so AddInsuranceTask keeps this HUD.
			mProgressHUD = ProgressHUD.show(
					Activity_VehicleCertificate.this,
					getResources().getString(R.string.str_Loading_dot),
					true, true);
			mProgressHUD.setCancelable(false);
			saveStatus = true;

		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				image = mUserBitmap;
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Compresses the bitmap to JPEG at quality 100 in memory. Its bytes become the
				// file part of the multipart request.
				image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				byte[] data = bos.toByteArray();
				HttpClient httpClient = new DefaultHttpClient();
				try {
				HttpPost postRequest = new HttpPost(AmberUtils.UPLOAD_IMAGE);

				// The header value joins a fixed prefix with the result of AmberUtils.getBear.
				postRequest.addHeader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(Activity_VehicleCertificate.this));
				ByteArrayBody bab2 = new ByteArrayBody(data,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syr"));

	            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

				// Sends the access token, VIN and user token, four fixed fields, the device
				// Android ID, and finally the image bytes.
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"),
						new StringBody(AccessToken));
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"),
						new StringBody(VinNumber));
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"),
						new StringBody(UserToken));
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty"),
						new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urpx")));
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w"),
						new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("xypx")));
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz{"),
						new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz")));
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz"),
						new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rru")));
				reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szy"),
						new StringBody(AmberUtils.getAndroidID(Activity_VehicleCertificate.this)));

	            reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ru}"),bab2);

	            postRequest.setEntity(reqEntity);
				// BasicResponseHandler returns the body as a string and throws on a non-success
				// HTTP status. The finally block shuts down the connection manager whether or not
				// the call succeeds.
				responseValue = httpClient.execute(postRequest, new BasicResponseHandler());
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
				// Succeeds only for a non-null body that differs, ignoring case, from the fixed
				// string. Any exception falls through to false.
				if (responseValue != null && !(responseValue.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))) {
					return true;
				}
			} catch (ClientProtocolException e) {
			
			} catch (IOException e) {
				
			} catch (Exception e) {
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				try {
					JSONObject registrationJsonObject = new JSONObject(responseValue);
					// On a matching status, the returned image URL is committed to preferences
					// before AddInsuranceTask starts, because that task reads the URL from there.
					// The HUD stays up for the second task.
					if (AmberUtils.hasStringForKey(registrationJsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

						SharedPreferences.Editor editor = settings.edit();
						editor.putString(AmberUtils.IMAGEURL_VEHICLECERTIFICATES, AmberUtils.hasStringForKey(registrationJsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}r")));
						editor.commit();
						addinsurance = new AddInsuranceTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					} else {
						// On a failure status the chain ends here: saveStatus is reset, the HUD is
						// closed, and the server's reason field is shown.
						saveStatus = false;
						if(mProgressHUD != null){
							mProgressHUD.dismiss();
						}
						Toast.makeText(getApplicationContext(),AmberUtils.hasStringForKey(registrationJsonObject, getResources().getString(R.string.tst_Reason)).toString()+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),Toast.LENGTH_SHORT).show();

					}
				} catch (Exception homeException) {
					saveStatus = false;
					if(mProgressHUD != null){
						mProgressHUD.dismiss();
					}
				}
			} else {
				saveStatus = false;
				if(mProgressHUD != null){
					mProgressHUD.dismiss();
				}

			}
		}
	}

	public class AddInsuranceTask extends
			AsyncTask<String, Void, Boolean> {
		String imageurl;

		@Override
		protected void onPreExecute() {
			// Opens a HUD only when no upload is running. When called from ImageUploadTask,
			// mProgressHUD still points to the upload's HUD, and onPostExecute closes that one.
			if (!saveStatus) {
				mProgressHUD = ProgressHUD.show(
						Activity_VehicleCertificate.this,
						getResources().getString(R.string.str_Loading_dot),
						true, true);
				mProgressHUD.setCancelable(false);
			}
		}

		@Override
		protected Boolean doInBackground(String... uri) {
			try {
				ArrayList<String> parameterListKey = new ArrayList<String>();
				ArrayList<String> parameterListvalue = new ArrayList<String>();
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				parameterListvalue.add(AccessToken);
				
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				parameterListvalue.add(VinNumber);
				
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				parameterListvalue.add(UserToken);
				
				// Keys and values are added as parallel lists in the same order, so index i of one
				// list matches index i of the other.
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{utz"));
				parameterListvalue.add(edt_vehiclenumber.getText().toString().trim());

				// The date text is parsed in the on-screen format and resent in the server format.
				// Unparsable text throws, and the exception is caught, which gives false.
				Date date_val = needformat.parse(tv_exp_date.getText().toString().trim());
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq~"));
				parameterListvalue.add(receiveFormat.format(date_val));
				
				Date issuedate_val = needformat.parse(tv_issue_date.getText().toString().trim());
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fr"));
				parameterListvalue.add(receiveFormat.format(issuedate_val));
				
				
				// The stored URL comes from a finished upload, from GetlicenseTask, or from the
				// delete handler.
				String imageurl = settings.getString(AmberUtils.IMAGEURL_VEHICLECERTIFICATES,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				if(imageurl !=null){
					parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uty"));
					parameterListvalue.add(settings.getString(AmberUtils.IMAGEURL_VEHICLECERTIFICATES,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));		
				}else{
					parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uty"));
					parameterListvalue.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				parameterListvalue.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper postDataHelper = new PostDataHelper(parameterListKey, parameterListvalue, getApplicationContext());
				String response = postDataHelper.postData(AmberUtils.ADD_VEHICLE_CERTIFICATES.trim());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);

				// Only a matching status returns true; any other outcome or exception gives false.
				if (response != null) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
					JSONObject registrationJsonObject = new JSONObject(response);
					String status = AmberUtils.hasStringForKey(registrationJsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					
					if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						return true;
					}
				}
			} catch (Exception e) {
			}
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			try{
				if (mProgressHUD != null) {
					mProgressHUD.dismiss();
				}
				if (result) {
	     			// The reminder is set for 17:11 on the last date picked in either dialog. It
	     			// is a broadcast to MyReceiver, registered through AmberUtils.setReminderAlarm
	     			// under the fixed request code AmberUtils.PENDING_ID_FOR_Vechile_certificate.
	     			saveStatus = false;
	     			final Calendar calendar = Calendar.getInstance();
	    			calendar.set(Calendar.MONTH, finalmonth);
	    			calendar.set(Calendar.YEAR, finalyear);
	    			calendar.set(Calendar.DAY_OF_MONTH, finalday);
	    			calendar.set(Calendar.HOUR_OF_DAY, 17);
	    			calendar.set(Calendar.MINUTE, 11);
	    			calendar.set(Calendar.SECOND, 0);
	    			calendar.set(Calendar.AM_PM, 1);
	    			Intent myIntent = new Intent(Activity_VehicleCertificate.this, MyReceiver.class);
	    			myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{utx"));
	    			myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"),settings.getString(AmberUtils.IMEI, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uxt{"));

	    			PendingIntent pendingIntent = PendingIntent.getBroadcast(Activity_VehicleCertificate.this, AmberUtils.PENDING_ID_FOR_Vechile_certificate, myIntent, 0);
	    			AmberUtils.setReminderAlarm(Activity_VehicleCertificate.this, calendar.getTimeInMillis(), pendingIntent);
					String selectedDate = finalday+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st")+finalmonth+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st")+finalyear;
						Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.tst_Updated_Successfully),
							Toast.LENGTH_SHORT).show();					
						finish();
						
				}
				// Runs on both outcomes: after a failed save, the number field is also cleared and
				// the screen closes.
				edt_vehiclenumber.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				
				finish();
			}
			catch(Exception exception){

			}
		}
	}

	public class GetlicenseTask extends AsyncTask<String, Void, Boolean> {
		String RegnNumber;
		String IssueDate;
		String ExpiryDate;
		String RegnImag;
		@Override
		protected void onPreExecute() {
				// The HUD opened here blocks the form until the stored certificate is loaded;
				// onPostExecute closes it.
				mProgressHUD = ProgressHUD.show(
						Activity_VehicleCertificate.this,
						getResources().getString(R.string.str_Loading_dot),
						true, true);
				mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... uri) {
			try {
				ArrayList<String> parameterListKey = new ArrayList<String>();
				ArrayList<String> parameterListvalue = new ArrayList<String>();
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				parameterListvalue.add(AccessToken);
				
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				parameterListvalue.add(VinNumber);
				
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				parameterListvalue.add(UserToken);
				
				parameterListKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				parameterListvalue.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper postDataHelper = new PostDataHelper(parameterListKey, parameterListvalue, getApplicationContext());
				String response = postDataHelper.postData(AmberUtils.GET_VEHICLE_CERTIFICATES.trim());

				if (response != null) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
					JSONObject registrationJsonObject = new JSONObject(response);
					String status = AmberUtils.hasStringForKey(registrationJsonObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					// The status is compared ignoring case. Only a match reads the nested object
					// and copies the number, both dates and the image URL into the task's fields.
					if (status.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONObject responseVariable = registrationJsonObject.getJSONObject(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007f\u007f"));
						RegnNumber = AmberUtils.hasStringForKey(responseVariable, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{utz"));
						IssueDate = AmberUtils.hasStringForKey(responseVariable, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fr"));
						ExpiryDate = AmberUtils.hasStringForKey(responseVariable, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq~"));
						RegnImag = AmberUtils.hasStringForKey(responseVariable, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uty"));
						return true;
					}
				}
			} catch (Exception e) {
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				if (mProgressHUD != null) {
					mProgressHUD.dismiss();
				}
				if (result) {
					edt_vehiclenumber.setText(RegnNumber);
					Date eligible_from_date;
					// Each date is converted from the server format to the on-screen format, so
					// the field holds the text that AddInsuranceTask later parses with needformat.
					// An empty date leaves its field as it is.
					if (IssueDate.length() > 0) {
						eligible_from_date = receiveFormat.parse(IssueDate);
						tv_issue_date.setText(needformat.format(eligible_from_date));
					}
					Date eligible_to_date;
					if (ExpiryDate.length() > 0) {
						eligible_to_date = receiveFormat.parse(ExpiryDate);
						tv_exp_date.setText(needformat.format(eligible_to_date));
					}
					// A non-empty URL is stored so a later save without a new photo resends it.
					// The image is then loaded with the shared options and the change and delete
					// controls are shown; otherwise the add-photo prompts appear.
					if(RegnImag !=null && RegnImag.length() > 0 ){
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(AmberUtils.IMAGEURL_VEHICLECERTIFICATES, RegnImag);
						editor.commit();

						imageLoader.displayImage(RegnImag,img_user_image,options);
						layout_change_delete.setVisibility(View.VISIBLE);
						tv_Add_photo.setVisibility(View.INVISIBLE);
						txtxlbl_scan.setVisibility(View.INVISIBLE);
						img_camera_pics.setVisibility(View.INVISIBLE);
					}else{
						layout_change_delete.setVisibility(View.GONE);
						tv_Add_photo.setVisibility(View.VISIBLE);
						img_camera_pics.setVisibility(View.VISIBLE);
						txtxlbl_scan.setVisibility(View.VISIBLE);
					}
				}
			}
			catch(Exception exception){
				
			}
		}
	}
}
