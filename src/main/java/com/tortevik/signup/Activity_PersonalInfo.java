/*
 * Collects a user's identity, contact and address details on a sign-up screen, optionally with a
 * cropped profile photo, and posts them to a server before opening the help screen. onCreate binds
 * the views, reads stored tokens from preferences, requests a permission whose grant starts
 * location updates, and builds the photo source dialog. A photo goes from the camera or the
 * gallery into a temporary file, through CropImage, and into mUserBitmap. Tapping next checks
 * three fields, then runs ImageUploadTask as a multipart request when mUserBitmap is set, or
 * AddSaveTask as a key/value post when it is not. Location, spinner value and tokens sit in
 * activity fields that both tasks read from their background threads.
 */
package com.tortevik.signup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.telnenor.security.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.json.JSONObject;

public class Activity_PersonalInfo extends Activity implements LocationListener{
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on these to tell camera,
	 * gallery and crop results apart.
	 */
	public static final int	REQUEST_CODE_TAKE_PICTURE	= 0x2;
	public static final int	REQUEST_CODE_GALLERY		= 0x1;
	/**
	 * Used only for the permission request in onCreate, which is the one code that
	 * onRequestPermissionsResult acts on.
	 */
	private static final int	LOCATION_PERMISSION_REQUEST_CODE = 2;
	public static final int	REQUEST_CODE_CROP_IMAGE		= 0x3;
	private EditText edt_id_number,edt_state,edt_address,edt_ZipCode,edt_address1,edt_city,edt_country,edt_phone_number,edt_phone_code;
	private Spinner spinner1;
	private SharedPreferences settings;
	private String UserToken,AccessToken,VinNumber;
	private String spinvalue;
	TextView txt_next;
	private AsyncTask<String, Void, Boolean> async_save;
	private RadioGroup radioSexGroup;
	public static final String TEMP_PHOTO_FILE_NAME			   = "profile.jpg";
	private ProgressHUD mProgressHUD;
	private AsyncTask<String, Void, Boolean> Image_upload;
	private AlertDialog dialog;
	ImageView img_crop;
	/**
	 * Stays null until a crop result is decoded; the next button uses null or non-null here to
	 * choose between the two upload tasks.
	 */
	Bitmap mUserBitmap = null;
	/**
	 * Path handed to CropImage. It is first set in onCreate, then replaced by the camera and
	 * gallery branches of onActivityResult before cropping starts.
	 */
	private File			 mFileTemp;
	boolean saveStatus;
	TextView txt_expdate,txt_db;
	/**
	 * Year, month and day are shared by both date listeners and seed each DatePickerDialog when it
	 * is built, with month zero-based as DatePicker reports it.
	 */
	private int year;
	private int month;
	private int day;
	static final int DATE_DIALOG_ID = 999;
	static final int DATE_DIALOG_ID1 = 1000;
	protected LocationManager locationManager;
	protected LocationListener locationListener;
	/**
	 * Both stay null until a location fix arrives or the permission is denied; the upload tasks
	 * substitute a fallback string while they are null.
	 */
	String str_lat,str_long;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaldetails);
		
		 this.edt_id_number = ((EditText)(EditText)findViewById(R.id.edt_id_number));
		 this.edt_state = ((EditText)(EditText)findViewById(R.id.edt_state));
		 this.edt_address = ((EditText)(EditText)findViewById(R.id.edt_address));
		 this.edt_ZipCode = ((EditText)(EditText)findViewById(R.id.edt_ZipCode));
		 this.edt_address1 = ((EditText)(EditText)findViewById(R.id.edt_address1));
		 this.edt_city = ((EditText)(EditText)findViewById(R.id.edt_city));
		 this.edt_country = ((EditText)(EditText)findViewById(R.id.edt_country));
		 this.edt_phone_number = ((EditText)(EditText)findViewById(R.id.edt_phone_number));
		 this.edt_phone_code = ((EditText)(EditText)findViewById(R.id.edt_phone_code));
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		txt_next = (TextView) findViewById(R.id.txt_next);
		radioSexGroup = (RadioGroup) findViewById(R.id.radioSexGroup);
		settings = getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		// Each token falls back to the same decoded default when its preference key is missing, so
		// none of these three fields is null after onCreate.
		this.AccessToken = this.settings.getString(AmberUtils.AMBERAUTHTOKEN,StringDecoder.decode("}z{"));
		this.UserToken   = this.settings.getString(AmberUtils.USERTOKEN,StringDecoder.decode("}z{"));
		this.VinNumber = this.settings.getString(AmberUtils.VINNUMBER,StringDecoder.decode("}z{"));
		img_crop 		= (ImageView) findViewById(R.id.img_profile);
		// This must run before the image click listener can fire, because that listener calls
		// dialog.show() on the dialog built here.
		captureImageInitialization();
		locationManager = (LocationManager) getSystemService( StringDecoder.decode("t\u007f{") );

		final Calendar c = Calendar.getInstance();
		year  = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day   = c.get(Calendar.DAY_OF_MONTH);
		// Location updates start only in onRequestPermissionsResult under this request code, and
		// only if the first result is a grant.
		ActivityCompat.requestPermissions(this,
				new String[]{StringDecoder.decode("y{wt")},
				LOCATION_PERMISSION_REQUEST_CODE);

		// Picks a starting temp-file location from the external storage state, with the app's
		// internal files directory as the other choice.
		String state = Environment.getExternalStorageState();
		if (StringDecoder.decode("}\u007ftz").equals(state)) 
		{
			mFileTemp =  new File(Environment.getExternalStorageDirectory(), StringDecoder.decode("}{sts"));
		}
		else 
		{
			mFileTemp = new File(getFilesDir(), StringDecoder.decode("}{sts"));
		}
		img_crop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.show();
				
			}
		});
		txt_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// All three required fields must be non-empty to submit; the other fields may be
				// empty and are sent as they are.
				if (edt_id_number.getText().length()>0&&txt_expdate.getText().length()>0&&txt_db.getText().length()>0)
				{
					
					
					// Reads whichever radio button is checked and sends its visible text as the
					// selected value.
					int selectedId = radioSexGroup.getCheckedRadioButtonId();
					RadioButton radioSexButton = (RadioButton) findViewById(selectedId);
					// Both tasks take the same twelve strings in the same order, phone code first,
					// matching the parameter order of their constructors.
					if (mUserBitmap!=null)
					{
						Image_upload = new ImageUploadTask(edt_phone_code.getText().toString(),edt_phone_number.getText().toString(),edt_id_number.getText().toString(),txt_expdate.getText().toString(),txt_db.getText().toString(),radioSexButton.getText().toString(),edt_address.getText().toString(),edt_address1.getText().toString(),edt_city.getText().toString(),edt_country.getText().toString(),edt_ZipCode.getText().toString(),edt_state.getText().toString()).execute();
					}
					else
					{
						async_save = new AddSaveTask(edt_phone_code.getText().toString(),edt_phone_number.getText().toString(),edt_id_number.getText().toString(),txt_expdate.getText().toString(),txt_db.getText().toString(),radioSexButton.getText().toString(),edt_address.getText().toString(),edt_address1.getText().toString(),edt_city.getText().toString(),edt_country.getText().toString(),edt_ZipCode.getText().toString(),edt_state.getText().toString()).execute();
					}
				}
				else
				{
					// When several fields are empty, only the first missing one in the order ID
					// number, expiry date, birth date is reported.
					if (edt_id_number.getText().length()==0)
					{
						Toast.makeText(getApplicationContext(), 
								getResources().getString(R.string.tst_Please_add_your_Id_number),
								Toast.LENGTH_SHORT).show();
					}
					else if (txt_expdate.getText().length()==0)
					{
						Toast.makeText(getApplicationContext(), 
								getResources().getString(R.string.tst_Please_set_your_id_expiry_date), 
								Toast.LENGTH_SHORT).show();
					}
					else if (txt_db.getText().length()==0)
					{
						Toast.makeText(getApplicationContext(), 
								getResources().getString(R.string.tst_Please_set_your_DOB),
								Toast.LENGTH_SHORT).show();
					}
					
				}
				
			}
		});
		spinner1 = (Spinner) findViewById(R.id.spinner1);

		// Spinner Drop down elements
		final List<String> list = new ArrayList<String>();
		// The four spinner entries are decoded strings; whichever entry is selected is later sent
		// verbatim by both upload tasks.
		list.add(StringDecoder.decode("}{su{"));
		list.add(StringDecoder.decode("}{suz"));
		list.add(StringDecoder.decode("}{suy"));
		list.add(StringDecoder.decode("}{sux"));

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

		// Drop down layout style
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner1.setAdapter(dataAdapter);

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// spinvalue holds the selected entry's text, not its index, and stays null until
				// the spinner reports a selection.
				spinvalue= 	list.get(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		addListenerOnButton();
	}
	/**
	 * Binds the two date text views and makes each one open its own date dialog. It runs at the
	 * end of onCreate, so the next button's checks on txt_expdate and txt_db only work once this
	 * has run.
	 */
	public void addListenerOnButton() {


		txt_expdate = (TextView) findViewById(R.id.txt_expdate);
		txt_expdate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// showDialog passes this id to onCreateDialog the first time and reuses the cached
				// dialog on later calls.
				showDialog(DATE_DIALOG_ID);

			}

		});
		txt_db = (TextView) findViewById(R.id.txt_db);
		txt_db.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID1);

			}

		});
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATE_DIALOG_ID:
				// expiry date cannot lie in the past
				DatePickerDialog	datepicker = new DatePickerDialog(this, datePickerListener, year, month,day);
				// Subtracting one second keeps today selectable while ruling out earlier days.
				datepicker.getDatePicker().setMinDate(System.currentTimeMillis()-1000L);
				return datepicker;
			case DATE_DIALOG_ID1:
				// date of birth cannot lie in the future
				DatePickerDialog	datepicker1 = new DatePickerDialog(this, datePickerListener1, year, month,day);
				// Subtracting one second sets the limit just before now, so today is still the
				// latest day that can be chosen.
				datepicker1.getDatePicker().setMaxDate(System.currentTimeMillis()-1000L);
				return datepicker1;

		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {


		// when a date is set, below method will be called.

		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			// The shared fields are overwritten, so whichever dialog is built next starts from
			// this date.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into textview
			txt_expdate.setText(new StringBuilder().append(year)
					.append(StringDecoder.decode("}|st")).append(month + 1).append(StringDecoder.decode("}|st")).append(day).append(StringDecoder.decode("}z{")));

		}
	};
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {


		// when a date is set, below method will be called.

		public void onDateSet(DatePicker view, int selectedYear,
							  int selectedMonth, int selectedDay) {
			// Same shared-field update as the expiry listener, so the two pickers influence each
			// other's starting date.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into textview
			txt_db.setText(new StringBuilder().append(year)
					.append(StringDecoder.decode("}|st")).append(month + 1).append(StringDecoder.decode("}|st")).append(day).append(StringDecoder.decode("}z{")));

		}
	};
	/**
	 * Creates the source-choice dialog once and keeps it in the dialog field for the image click
	 * listener to show.
	 */
	private void captureImageInitialization()
	{
		final String [] items			= new String [] {	getResources().getString(R.string.str_Take_from_camera), getResources().getString(R.string.str_Select_from_gallery) };
		ArrayAdapter<String> adapter	= new ArrayAdapter<String> (this, android.R.layout.select_dialog_item,items);
		AlertDialog.Builder builder		= new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.str_Select_Image));
		builder.setAdapter( adapter, new DialogInterface.OnClickListener() 
		{
			public void onClick( DialogInterface dialog, int item ) 
			{ //pick from camera
				// Position 0 is the camera entry in items; every other position falls through to
				// the gallery.
				if (item == 0) 
				{
					takePicture();
				}				//pick from file
				else 
				{
					openGallery();
				}
			}
		} );

		dialog = builder.create();

	}
	
	/**
	 * method used to pick the image from gallery
	 */
	private void openGallery() 
	{
		try 
		{
			// Checks two permissions in turn: if the first is missing, both are requested; if only
			// the second is missing, just that one is requested. The request uses code 0, which
			// onRequestPermissionsResult ignores, so after a grant the user has to tap again to
			// open the picker.
			if (ContextCompat.checkSelfPermission(Activity_PersonalInfo.this, StringDecoder.decode("u|st")) != PackageManager.PERMISSION_GRANTED) 
			{ 
				ActivityCompat.requestPermissions(Activity_PersonalInfo.this, new String[] {StringDecoder.decode("u|st"),StringDecoder.decode("}rsz")}, 0); 
			} 
			else 
			{
				if (ContextCompat.checkSelfPermission(Activity_PersonalInfo.this, StringDecoder.decode("}rsz")) != PackageManager.PERMISSION_GRANTED) 
				{ 
					ActivityCompat.requestPermissions(Activity_PersonalInfo.this, new String[] {StringDecoder.decode("}rsz")}, 0);
				} 
				else 
				{
					// The result arrives under REQUEST_CODE_GALLERY and is copied into a local
					// file before cropping.
					Intent intent		= new Intent(StringDecoder.decode("}{st~"));
					intent.setType(StringDecoder.decode("}{st}"));
					startActivityForResult(intent, REQUEST_CODE_GALLERY);
				}
			}		
		}
		catch (ActivityNotFoundException e) {

		}
	}
	
	/**
	 * Method used to start the cropimage activity.
	 */
	private void startCropImage() 
	{
		// CropImage gets the current mFileTemp path and three more extras whose keys are decoded
		// strings. The crop result handler later reads the bitmap back from mFileTemp, so the path
		// must not change while the crop is open.
		Intent intent	= new Intent( this, CropImage.class);
		String path		= mFileTemp.getPath();
		intent.putExtra(StringDecoder.decode("u|v|"), path );
		intent.putExtra( StringDecoder.decode("}|pz"), true );
		intent.putExtra( StringDecoder.decode("u|vx"), 40 );
		intent.putExtra(StringDecoder.decode("u|vy"), 30 );
		startActivityForResult( intent,REQUEST_CODE_CROP_IMAGE );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here without reaching the super call at the end.
		if (resultCode != Activity.RESULT_OK) 
		{
			return;
		}
		switch (requestCode) 
		{
			case REQUEST_CODE_GALLERY:

				InputStream inputStream = null;
				FileOutputStream fileOutputStream = null;
				try
				{
					// Copies the chosen content into a file under the app's pictures directory so
					// CropImage works on a plain file path rather than a content URI.
					inputStream 	= getContentResolver().openInputStream(data.getData());
					File albumStorageDir 		= getAlbumStorageDir(this,StringDecoder.decode("}{str"));
					mFileTemp 					= new File(albumStorageDir.getAbsolutePath()	+ StringDecoder.decode("{rr")+ StringDecoder.decode("}{sts"));
					fileOutputStream	= new FileOutputStream(mFileTemp);
					copyStream(inputStream, fileOutputStream);

					// The streams are closed before cropping starts, so the whole file is on disk
					// when CropImage opens it.
					fileOutputStream.close();
					inputStream.close();

					startCropImage();

				}
				catch (Exception e)
				{
					closeQuietly(fileOutputStream);
					closeQuietly(inputStream);


				}

				break;
			case REQUEST_CODE_TAKE_PICTURE:

				// Takes the bitmap from the result extras; a missing bitmap ends handling here
				// without cropping.
				Bitmap photo = (Bitmap) data.getExtras().get(StringDecoder.decode("}rs|"));
				if(photo == null){
					return;
				}

				// Scales to a fixed width of 512 and keeps the aspect ratio: a 1024×768 photo
				// gives ratio 0.5 and height 384, and a 256×192 photo is scaled up to 512×384 the
				// same way.
				double ratio = (double)512 / photo.getWidth();
				double Hratio = photo.getHeight() * ratio;
				Bitmap mbitmap = Bitmap.createScaledBitmap(photo, 512, (int)Hratio, true);

				File albumStorageDir = getAlbumStorageDir(getApplicationContext(), StringDecoder.decode("u|ux"));
				mFileTemp = new File(albumStorageDir.getAbsolutePath()
						+ StringDecoder.decode("{rr")
						+ StringDecoder.decode("}{sts"));
				OutputStream outStream = null;
				try {
					outStream = new FileOutputStream(mFileTemp);
					// Written as JPEG at quality 100, replacing any earlier file at this path,
					// before CropImage reads it.
					mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
					outStream.flush();
					outStream.close();
					Uri contentUri = Uri.parse(mFileTemp.getAbsolutePath());
					startCropImage();
				} catch (IOException e) {
					closeQuietly(outStream);

				}

				break;

			case REQUEST_CODE_CROP_IMAGE:
						
				// The returned path is only checked for null; the bitmap is decoded from
				// mFileTemp, which is the file that was passed to CropImage.
				String path		= data.getStringExtra(StringDecoder.decode("u|v|"));
				if (path == null) 
				{
					return;
				}
				// Setting mUserBitmap here is what makes the next button choose ImageUploadTask.
				mUserBitmap  = BitmapFactory.decodeFile(mFileTemp.getPath());
				
				img_crop.setImageBitmap(mUserBitmap);
				
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Closes a stream without letting an IOException escape; null is ignored so the callers can
	 * pass streams that were never opened.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
			}
		}
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1; a 2500-byte input is written as 1024, 1024
	 * and 452 bytes. Neither stream is closed here.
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
	 * method used to capture the image from camera 
	 */
	private void takePicture() 
	{
		try 
		{
			// Uses the same two-step permission check and the same ignored request code 0 as
			// openGallery, so a fresh grant needs a second tap.
			if (ContextCompat.checkSelfPermission(Activity_PersonalInfo.this, StringDecoder.decode("u|st")) != PackageManager.PERMISSION_GRANTED) 
			{ 
				ActivityCompat.requestPermissions(Activity_PersonalInfo.this, new String[] {StringDecoder.decode("u|st"),StringDecoder.decode("}rsz")}, 0); 
			} 
			else 
			{
				if (ContextCompat.checkSelfPermission(Activity_PersonalInfo.this, StringDecoder.decode("}rsz")) != PackageManager.PERMISSION_GRANTED) 
				{ 
					ActivityCompat.requestPermissions(Activity_PersonalInfo.this, new String[] {StringDecoder.decode("}rsz")}, 0);
				} 
				else 
				{
					// The result comes back under REQUEST_CODE_TAKE_PICTURE and is read as a
					// bitmap from the result extras.
					Intent intents = new Intent(StringDecoder.decode("}{st|"));

					startActivityForResult(intents, REQUEST_CODE_TAKE_PICTURE);
				}
			}
		}
		catch (ActivityNotFoundException e) {

		}
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Stops location callbacks so this activity is not called back after it is destroyed.
		if (locationManager != null)
		{
			locationManager.removeUpdates(this);
		}
		// A cancelled AsyncTask skips onPostExecute, so neither task can dismiss the HUD or open
		// the help screen for a destroyed activity.
		if ((async_save != null) && (async_save.getStatus() == AsyncTask.Status.RUNNING)) 
		{
			async_save.cancel(true);
		}
		if ((Image_upload != null) && (Image_upload.getStatus() == AsyncTask.Status.RUNNING)) 
		{
			Image_upload.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing())
		{
			mProgressHUD.dismiss();
		}
	}
	/**
	 * Posts the form as parallel key and value lists, with no photo, to the same endpoint that
	 * ImageUploadTask uses. Index i of keys pairs with index i of values, so every add has to come
	 * in a key-then-value pair.
	 */
	private class AddSaveTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		String edt_id,edt_code,edt_phone,address1,city,country,ZipCode,State,txt_expdate,txt_db,radioflag,address,amt;
		
		public AddSaveTask(String edt_code,String edt_phone,String edt_id,String txt_expdate,String txt_db,String radioflag,String address,String address1,String city,String country,String ZipCode,String State){
			this.edt_id 					= edt_id;
			this.edt_code					= edt_code;
			this.edt_phone					= edt_phone;
			this.address1					= address1;
			this.city						= city;
			this.country					= country;
			this.ZipCode					= ZipCode;
			this.State						= State;
			this.txt_expdate				= txt_expdate;
			this.txt_db						= txt_db;
			this.radioflag					= radioflag;
			this.address					= address;
		}
		@Override
		protected void onPreExecute() 
		{
			// The HUD is shared with ImageUploadTask and is also dismissed in onDestroy.
			mProgressHUD = ProgressHUD.show(Activity_PersonalInfo.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}
		@Override 
		protected Boolean doInBackground(String... param) 
		{
			try 
			{
				// An AsyncTask instance can run only once, so these lists are filled a single time
				// per task.
				keys.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				keys.add(StringDecoder.decode("u|sx"));
				values.add(AccessToken);
				keys.add(StringDecoder.decode("u|{{"));
				values.add(VinNumber);
				keys.add(StringDecoder.decode("}{sx\u007f"));
				values.add(spinvalue);
				keys.add(StringDecoder.decode("}{sx~"));
				values.add(edt_id);
				keys.add(StringDecoder.decode("}{sx}"));
				values.add(txt_expdate);
				keys.add(StringDecoder.decode("}{sx|"));
				values.add(txt_db);
				// The phone number is sent twice, under two different keys.
				keys.add(StringDecoder.decode("uru\u007f"));
				values.add(edt_phone);
				keys.add(StringDecoder.decode("}{sxs"));
				values.add(edt_code);
				keys.add(StringDecoder.decode("}{sxr"));
				values.add(edt_phone);
				keys.add(StringDecoder.decode("}{sy{"));
				values.add(radioflag);
				// Only str_lat is checked; the fallback covers both coordinates together.
				if (str_lat!=null)
				{
					keys.add(StringDecoder.decode("}{syy"));
					values.add(str_lat);
					keys.add(StringDecoder.decode("}{syz"));
					values.add(str_long);
				}
				else
				{
					keys.add(StringDecoder.decode("}{syy"));
					values.add(StringDecoder.decode("}z{"));
					keys.add(StringDecoder.decode("}{syz"));
					values.add(StringDecoder.decode("}z{"));
				}
				keys.add(StringDecoder.decode("}{syx"));
				values.add(address);
				keys.add(StringDecoder.decode("}{sy\u007f"));
				values.add(address1);
				keys.add(StringDecoder.decode("}{sy~"));
				values.add(city);
				keys.add(StringDecoder.decode("}{s\u007fs"));
				values.add(country);
				keys.add(StringDecoder.decode("}{sy}"));
				values.add(ZipCode);
				keys.add(StringDecoder.decode("}{sy|"));
				values.add(State);
				keys.add(StringDecoder.decode("u|sz"));
				// Also sends the stored language, or the fallback string if no language is stored.
				values.add(settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("}z{")));
				PostDataHelper postData 	= new PostDataHelper(keys,values,getApplicationContext());
				String regResponse 		= (String) postData.postData(AmberUtils.CAR_EDITFLAG.trim());

				if(regResponse!=null)
				{ 
					JSONObject response = new JSONObject(regResponse);
					// Success requires a non-null response that parses as JSON and whose status
					// key equals the expected value exactly. A null response, any other value, or
					// an exception all give false.
					if(AmberUtils.hasStringForKey(response, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru")))
					{
						return true;
					}
					else
					{
						return false;
					}
				}			
			} 
			catch (Exception e) 
			{
				return false;
			}
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			
			// Dismisses the HUD shown in onPreExecute whether the post succeeded or not.
			if (mProgressHUD.isShowing())
			{
				
				mProgressHUD.dismiss();
			}
			// On failure the user stays on the form with no message shown; on success the task is
			// cleared so that back does not return to this screen.
			if(result)
			{
				Intent intent = new Intent(getApplicationContext(), Activity_HelpScreen.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			    finish();
			}

		}



	}
	@Override
	public void onLocationChanged(Location location) {
		// Each coordinate is appended to a decoded suffix to make a string; the two fields are
		// written one after the other with no locking against the upload tasks reading them.
		double lat = location.getLatitude();
		str_lat = lat+StringDecoder.decode("}z{");
		double lng = location.getLongitude();
		str_long = lng+StringDecoder.decode("}z{");

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	@Override
	public void onProviderEnabled(String provider) {

	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {

		// Only the location request code is handled; the code 0 requests from the photo pickers
		// end here with no action.
		switch (requestCode) {
			case LOCATION_PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// Checks the permission again before requesting updates.
					if (ContextCompat.checkSelfPermission(Activity_PersonalInfo.this,
							StringDecoder.decode("y{wt")) == PackageManager.PERMISSION_GRANTED) 
					{ 
						//Request location updates:

						try {
							
							// Prefers one provider if it is enabled and otherwise uses the second.
							// Zero minimum time and distance ask for every change, and any
							// exception here is swallowed, leaving the coordinates null.
							boolean isGPSEnabled = locationManager
									.isProviderEnabled(StringDecoder.decode("urw{"));
							if (isGPSEnabled) {
								locationManager.requestLocationUpdates(StringDecoder.decode("urw{"),0, 0,
										this);

							} else {
								locationManager.requestLocationUpdates(StringDecoder.decode("\u007f{w~"), 0, 0, this);
							}
						}
						catch(Exception e)
						{


						}
					}

				} else {
					// On denial both coordinates get the fallback string, and the number of
					// results is logged.
					str_lat=str_long=StringDecoder.decode("}z{");
					String values = StringDecoder.decode("}{sxy")+grantResults.length;
					LogStub.logDebug(StringDecoder.decode("}{sxx"), values);
				}
				return;
			}
		}
	}

	/**
	 * Returns a subdirectory of the app's external pictures directory. mkdirs returns false both
	 * when the directory already exists and when creation fails, so one retry is made and the File
	 * is returned either way.
	 */
	public File getAlbumStorageDir(Context context, String albumName) {
		// Get the directory for the app's private pictures directory.
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),albumName);
		if (!file.mkdirs()) {
			file.mkdirs();
		}
		return file;
	}
	/**
	 * Task for send the image to server.
	 */
	public class  ImageUploadTask extends AsyncTask <String,Void,Boolean> 
	{
		String responseValue,amt;
		Bitmap image;
		String edt_id,edt_code,edt_phone,edt_national_id,address1,city,country,ZipCode,State,txt_expdate,txt_db,radioflag,address;
		public ImageUploadTask(String edt_code,String edt_phone,String edt_id,String txt_expdate,String txt_db,String radioflag,String address,String address1,String city,String country,String ZipCode,String State){
			this.edt_id 					= edt_id;
			this.edt_code					= edt_code;
			this.edt_phone					= edt_phone;
			this.ZipCode					= ZipCode;
			this.State						= State;
			this.txt_expdate				= txt_expdate;
			this.txt_db						= txt_db;
			this.radioflag					= radioflag;
			this.address					= address;
			this.address1					= address1;
			this.city						= city;
			this.country					= country;
		}
		@Override 
		protected void onPreExecute() 
		{
			mProgressHUD = ProgressHUD.show(Activity_PersonalInfo.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
			// saveStatus is set true when the upload starts.
			saveStatus = true;
		}
		@Override 
		protected Boolean doInBackground(String... params) 
		{
			try
			{
				image							= mUserBitmap;
				ByteArrayOutputStream os		= new ByteArrayOutputStream();
				// Compresses the current mUserBitmap in memory as JPEG at quality 100, so the
				// whole image is held as a byte array before sending.
				image.compress(Bitmap.CompressFormat.JPEG,100,os);
				byte[] data								= os.toByteArray();
				HttpClient mHttpClient 					= new DefaultHttpClient();
				try
				{
				HttpPost mHttpPost 						= new HttpPost(AmberUtils.CAR_EDITFLAG);
				// The header value is a decoded prefix followed by the value from
				// AmberUtils.getBear.
				mHttpPost.addHeader(StringDecoder.decode("\u007f}v"), StringDecoder.decode("}{sys")+ AmberUtils.getBear(Activity_PersonalInfo.this));
				ByteArrayBody namebb = new ByteArrayBody(data, StringDecoder.decode("}{syr"));

				MultipartEntity multipartEntity	= new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				multipartEntity.addPart(StringDecoder.decode("}ru}"),namebb);
				multipartEntity.addPart(StringDecoder.decode("u|s\u007f"),new StringBody(UserToken));
				multipartEntity.addPart(StringDecoder.decode("u|sx"),new StringBody(AccessToken));
				multipartEntity.addPart(StringDecoder.decode("u|{{"),new StringBody(VinNumber));
				multipartEntity.addPart(StringDecoder.decode("}{sx\u007f"),new StringBody(spinvalue.toString()));
				multipartEntity.addPart(StringDecoder.decode("}{sx~"),new StringBody(edt_id));
				multipartEntity.addPart(StringDecoder.decode("}{sx}"),new StringBody(txt_expdate));
				multipartEntity.addPart(StringDecoder.decode("}{sx|"),new StringBody(txt_db));
				multipartEntity.addPart(StringDecoder.decode("uru\u007f"),new StringBody(edt_phone));
				multipartEntity.addPart(StringDecoder.decode("}{sxs"),new StringBody(edt_code));
				multipartEntity.addPart(StringDecoder.decode("}{sxr"),new StringBody(edt_phone));
				multipartEntity.addPart(StringDecoder.decode("}{sy{"),new StringBody(radioflag));
				multipartEntity.addPart(StringDecoder.decode("}{sy}"),new StringBody(ZipCode));
				multipartEntity.addPart(StringDecoder.decode("}{sy|"),new StringBody(State));
				// Unlike AddSaveTask, latitude and longitude fall back to the default string
				// independently of each other.
				if (str_lat!=null)
				{
					multipartEntity.addPart(StringDecoder.decode("}{syy"),new StringBody(str_lat));
				}
				else
				{
					multipartEntity.addPart(StringDecoder.decode("}{syy"),new StringBody(StringDecoder.decode("}z{")));
				}
				if (str_long!=null)
				{
					multipartEntity.addPart(StringDecoder.decode("}{syz"),new StringBody(str_long));
				}
				else
				{
					multipartEntity.addPart(StringDecoder.decode("}{syz"),new StringBody(StringDecoder.decode("}z{")));
				}
				multipartEntity.addPart(StringDecoder.decode("}{syx"),new StringBody(address));
				multipartEntity.addPart(StringDecoder.decode("}{sy\u007f"),new StringBody(address1));
				multipartEntity.addPart(StringDecoder.decode("}{sy~"),new StringBody(city));
				multipartEntity.addPart(StringDecoder.decode("}{s\u007fs"),new StringBody(country));
				// Three fixed key/value pairs and the device's Android ID are added after the form
				// fields.
				multipartEntity.addPart(StringDecoder.decode("}{w"),new StringBody(StringDecoder.decode("xypx")));
				multipartEntity.addPart(StringDecoder.decode("}{sz{"),new StringBody(StringDecoder.decode("ustz")));
				multipartEntity.addPart(StringDecoder.decode("}{szz"),new StringBody(StringDecoder.decode("}rru")));
				multipartEntity.addPart(StringDecoder.decode("}{szy"),new StringBody(AmberUtils.getAndroidID(Activity_PersonalInfo.this)));
				mHttpPost.setEntity(multipartEntity);
				ResponseHandler<String> responseHandler 		= new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws for an HTTP status
				// of 300 or above, which the outer catch turns into false.
				responseValue 								= mHttpClient.execute(mHttpPost,responseHandler); 
				}
				finally
				{
					// The connection manager is shut down whether the request succeeded or threw.
					mHttpClient.getConnectionManager().shutdown();
				}
				// Success here means only that the body is non-null and differs from the fallback
				// string; the body is parsed later.
				if(responseValue!= null && !responseValue.equalsIgnoreCase(StringDecoder.decode("}z{")))
				{
					return true;
				}
			}
			catch(Exception e)
			{
				return false;
			}
			return false;
		}
		@Override 
		protected void onPostExecute(Boolean result) 
		{
			if(mProgressHUD != null && mProgressHUD.isShowing())
			{
				mProgressHUD.dismiss();
			}
			if(result)
			{
				try
				{
					JSONObject object = new JSONObject(responseValue);
				   
				 	// Compared case-insensitively, unlike the exact comparison in AddSaveTask. A
				 	// parse error is swallowed, leaving the user on the form with no message.
				 	if(AmberUtils.hasStringForKey(object, StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru")))
				 	{
				 		    Intent intent = new Intent(getApplicationContext(), Activity_HelpScreen.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
				 		    finish();
				 	}
				}
				catch(Exception e)
				{
					
				}
							
			}
			else
			{
				// The failure path also clears saveStatus.
				saveStatus = false;
			}
		}
	}
}
