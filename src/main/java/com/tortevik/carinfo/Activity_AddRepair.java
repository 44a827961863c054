/*
 * Screen for logging a car repair expense: the user picks a date, enters a cost and details, may
 * attach a cropped photo and may set a reminder date. Saving runs a background AsyncTask that
 * posts the entry to AmberUtils.CAR_ADDREPAIREXPENSE. With no photo it is a form post through
 * PostDataHelper; when mUserBitmap is set it is a multipart post carrying the JPEG bytes. On a
 * successful response the reminder alarm is scheduled, the amount and date go into
 * SharedPreferences, and the activity finishes with RESULT_OK. Photos pass through
 * onActivityResult: gallery or camera output is written to mFileTemp, cropped by CropImage, then
 * decoded into mUserBitmap. A reminder year of 0 means no reminder was chosen.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.crop.CropImage;
import com.tortevik.remainder.MyReceiver;
import com.tortevik.sub.AmberUtils;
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

public class Activity_AddRepair extends Activity implements OnClickListener {

	private ImageView logo;
	/**
	 * Views bound in findViews; txtExpenseDate and txtExpenseSave route their clicks to this
	 * activity's onClick, txt_expense_add has its own listener set in onCreate.
	 */
	private MyTextView top, below,txt_expense_add ,txtExpenseDate ,
	        txtExpenseSave ;
	private SharedPreferences settings;
	private AlertDialog dialog;
	/**
	 * Kept so onDestroy can cancel whichever save task is still running.
	 */
	private AsyncTask<String, Void, Boolean> async_expense,Image_upload;
	private EditText edtExpenseCost,edt_repair_detail;
	private String AccessToken, VinNumber, UserToken ;
	ImageView img_crop;
	/**
	 * Expense date last chosen in the expense picker, with the month zero-based as the picker
	 * delivers it.
	 */
	int finalyear, finalmonth, finalday;
	/**
	 * Reminder date from the reminder picker; all three stay 0 until a date is picked, and each
	 * later check uses remindyear != 0 to mean a reminder is set.
	 */
	int remindyear, remindmonth, remindday;
	SimpleDateFormat format = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxr"));
	SimpleDateFormat formatdatetime = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
	private ProgressHUD mProgressHUD;
	/**
	 * One-based month of the selected expense date, e.g. a picker month of 2 gives 3.
	 */
	int monthvalue;
	/**
	 * Today's date, captured once in findViews; both date pickers always open on these values, not
	 * on the last chosen date.
	 */
	int mYear;
	int mMonth;
	int mDay;
	/**
	 * The selected expense date formatted with formatdatetime; this string is what both save tasks
	 * send and what is stored on success.
	 */
	String datetimevalue;
	/**
	 * The same date formatted with format, used only for the label on txtExpenseDate.
	 */
	String  sdate;
	boolean saveStatus;
	/**
	 * Null until a crop finishes; its presence is what makes Save use ImageUploadTask instead of
	 * AddExpenseTask.
	 */
	Bitmap mUserBitmap=null; 

	//Image cropping session
		private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
		/**
		 * Request codes passed to startActivityForResult and matched in onActivityResult.
		 */
		public static final int REQUEST_CODE_TAKE_PICTURE 	= 2;				
		public static final int REQUEST_CODE_GALLERY 			= 1;
		public static final int REQUEST_CODE_CROP_IMAGE  = 3;
		public 	static final String TEMP_PHOTO_FILE_NAME 		   = "service.jpg"; 
		/**
		 * Target file for image data: onCreate picks an initial location, onActivityResult
		 * replaces it with a file in the app's picture folder, and CropImage writes its output to
		 * this path.
		 */
		private   File        mFileTemp;

	/**
	 * Reads the stored tokens and VIN with a default value, binds the views, sets the cost hint,
	 * wires the reminder dialog, builds the image source dialog and chooses the initial temp file.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_carinfo_addrepair);
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		findViews();

		// The stored currency code is appended to a fixed prefix and parsed as a properties text,
		// so the hint is the property found under a fixed key plus a suffix; if loading throws,
		// the hint stays as the layout set it.
		Properties currency = new Properties();
		try {
        currency.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|")+settings.getString(AmberUtils.CURRENCYCODE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
		edtExpenseCost.setHint(currency.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u{y"));
        }
		catch (IOException e1) {

				}

		// Reminder flow: a confirmation dialog first, then a date picker; cancelling the
		// confirmation leaves the reminder fields unchanged.
		txt_expense_add.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Activity_AddRepair.this);
				// set title
				alertDialogBuilder.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{|"));
				// set dialog message
				alertDialogBuilder.setMessage(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uus"))
						.setCancelable(false)
						.setPositiveButton(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uur"),
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int id) {

										// The picker opens on today's date taken from mYear,
										// mMonth and mDay.
										DatePickerDialog dialog1 = new DatePickerDialog(Activity_AddRepair.this, new DatePickerDialog.OnDateSetListener() {

											public void onDateSet(DatePicker view, int year, int month,int day)
											{
												// Acts only while the picker view is still shown, so
												// a callback delivered after the picker is gone
												// changes nothing.
												if(view.isShown())
												{
													remindday = day;
													remindmonth = month;
													remindyear = year;
													// Picker months are zero-based (0 is January); an
													// alarm is scheduled only when a reminder year
													// has been set.
													if(remindyear!=0) {
															// The alarm time is built on the current instant, so
															// seconds are reset but the millisecond field keeps
															// its current value.
															Calendar cal = Calendar.getInstance();
															cal.set(cal.MONTH, remindmonth);
															cal.set(cal.YEAR, remindyear);
															cal.set(cal.DAY_OF_MONTH, remindday);
															// HOUR is the 12-hour field, and AM_PM set to 1 is
															// PM, so the alarm lands at 18:00:00; for example
															// day 15 and month index 5 give the 15th of the
															// sixth month at 18:00.
															cal.set(cal.HOUR, 6);
															cal.set(cal.MINUTE, 0); 
															cal.set(cal.SECOND, 0); 
															cal.set(cal.AM_PM, 1);
															
															
															Intent myIntent1 = new Intent(Activity_AddRepair.this, MyReceiver.class);
															myIntent1.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uz{"));
															PendingIntent pendingIntent1 = PendingIntent.getBroadcast(Activity_AddRepair.this, AmberUtils.PENDING_ID_FOR_Add_Repair, myIntent1, 0);
															
															AlarmManager alarmManager1 = (AlarmManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|pu"));
															// RTC alarms are set in wall-clock time and do not
															// wake a sleeping device; the same alarm is set
															// again by the save tasks after a successful save.
															alarmManager1.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent1);
															
															String dateofmonth=remindday+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st")+remindmonth+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st")+remindyear;
															Toast.makeText(Activity_AddRepair.this.getApplicationContext(), getResources().getString(R.string.tst_Reminder_Updated_Successfully),
																 Toast.LENGTH_SHORT).show();
													}
												}
											}
										},mYear, mMonth, mDay);
										// The lower bound is one second before now, so today can
										// still be picked but earlier days cannot.
										dialog1.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
										dialog1.show();

									}
								})
								
						.setNegativeButton(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|{"),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// if this button is clicked, just close
										// the dialog box and do nothing
										dialog.cancel();
									}
								});

				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}
		});
		
		//image capture
		captureImageInitialization();
		// When the external storage state equals the expected fixed value, the temp file goes on
		// external storage; otherwise it goes in the app's private files directory.
		String state = Environment.getExternalStorageState();
        if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(state)) {
			    mFileTemp = new File(Environment.getExternalStorageDirectory(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uzr"));
        }
		else {
			    mFileTemp = new File(getFilesDir(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uzr"));
        }
		// The dialog field is built by captureImageInitialization above, which has to run before
		// this listener can fire.
		img_crop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.show();
			}
		});
	}

	/**
	 * Binds the views and sets the expense date to today, so saving without opening the picker
	 * still sends a date.
	 */
	private void findViews() {
		 logo = (ImageView) findViewById(R.id.logo);
		 top = (MyTextView) findViewById(R.id.top);
		 below = (MyTextView) findViewById(R.id.below);
		 txt_expense_add = (MyTextView)findViewById(R.id.txt_expense_add);
		 txtExpenseDate = (MyTextView)findViewById(R.id.txt_expense_date);
		 edtExpenseCost = (EditText)findViewById(R.id.edt_expense_cost);
		 edt_repair_detail = (EditText)findViewById(R.id.edt_repair_detail);
		 txtExpenseSave = (MyTextView)findViewById(R.id.txt_expense_save);
		 txtExpenseDate.setOnClickListener(this);
		 txtExpenseSave.setOnClickListener(this);
		 
		 
		 img_crop = (ImageView)findViewById(R.id.img_crop);
		 
		 // Both date strings come from the same instant, so the label and the sent value always
		 // describe the same day.
		 Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			monthvalue=mMonth+1;
			datetimevalue=formatdatetime.format(new Date(c.getTimeInMillis()));
			sdate = format.format(new Date(c.getTimeInMillis()));

			txtExpenseDate.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+ sdate);
			
			
	}

	/**
	 * Handles the expense date label and the Save label; other views registered here do nothing.
	 */
	public void onClick(View view) {
		if (view == txtExpenseDate) {

			// Builds a calendar from the picked date on top of the current time of day, then
			// refreshes monthvalue, datetimevalue, sdate and the label together so they stay in
			// step.
			DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				public void onDateSet(DatePicker view, int year, int month,int day)
				{
					
					finalday = day;
					finalmonth = month;
					finalyear = year;
					Calendar cal = Calendar.getInstance();
					cal.set(cal.YEAR,finalyear);
					cal.set(cal.MONTH,finalmonth);
					cal.set(cal.DAY_OF_MONTH,finalday);
					monthvalue=finalmonth+1;
					datetimevalue=formatdatetime.format(new Date(cal.getTimeInMillis()));
					sdate = format.format(new Date(cal.getTimeInMillis()));
					txtExpenseDate.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+ sdate);
				}
			},mYear, mMonth, mDay);
			// The upper bound is one second before now, so today is the latest day offered and
			// future days cannot be picked.
			dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
			dialog.show();

		}
		
		else if (view == txtExpenseSave) {

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u{{")+edtExpenseCost.getText());
				// The length check is on the raw text, so a cost made only of spaces passes and is
				// sent as an empty string after trimming.
				if(edtExpenseCost.getText().length() > 0)
				{

					// Both tasks receive the trimmed cost as the first argument and the trimmed
					// details as the second.
					if(mUserBitmap != null)
						Image_upload = new ImageUploadTask().execute(edtExpenseCost.getText().toString().trim(), edt_repair_detail.getText().toString().trim());
					else
						async_expense = new AddExpenseTask().execute(edtExpenseCost.getText().toString().trim(), edt_repair_detail.getText().toString().trim());
				}
				else
				{
					// With no cost entered, a chosen reminder date is enough to close with
					// RESULT_OK; nothing is posted in that case.
					if(remindyear!=0)
					{
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u{z")+remindmonth);
						Intent in = new Intent();
						setResult(RESULT_OK, in);
						finish();
					}
					else
					{
						Toast.makeText(Activity_AddRepair.this.getApplicationContext(), getResources().getString(R.string.tst_Please_add_your_service_details),
								 Toast.LENGTH_SHORT).show();
					}
				}
		
		}
	}
	/**
	 * Cancels whichever save task is still running and dismisses the progress dialog, so it is not
	 * left attached to a destroyed activity.
	 */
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
	 * Plain form post of the expense; the progress dialog is shown before the request and
	 * dismissed afterwards.
	 */
	private class AddExpenseTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Parallel lists: the key at each index names the value at the same index, so entries must
		 * be added in pairs.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		String amt, descp;
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(Activity_AddRepair.this,
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@SuppressWarnings("unused")
		protected Boolean doInBackground(String... arg0) {
			try {

				// Kept in fields so onPostExecute can store the amount in preferences after a
				// success.
				amt = arg0[0];
				descp = arg0[1];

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

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"));  
				values.add(descp);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));  
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				
				// postData may return null; any exception here, including a JSON parse error,
				// falls through to the false result.
				String resp = new PostDataHelper(keys, values,getApplicationContext()).postData(AmberUtils.CAR_ADDREPAIREXPENSE	.trim());
				if (resp != null) {
					JSONObject resultJson = new JSONObject(resp);
					// Success is a field of the JSON reply that matches a fixed value ignoring
					// case.
					return Boolean.valueOf(AmberUtils.hasStringForKey(resultJson, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")));
				}

			} catch (Exception ex) {

			}
			// A thrown exception, a null response or a rejected entry returns false, so
			// onPostExecute stores nothing and the screen stays open.
			return Boolean.valueOf(false);
		}

		@SuppressWarnings("unused")
		protected void onPostExecute(Boolean result) {
			// mProgressHUD was set in onPreExecute, so it is not null here.
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			if (result) 
			{
				// Schedules the reminder alarm again at 18:00 on the reminder day, as the reminder
				// picker did.
				if(remindyear!=0)
				{
				        	Calendar cal = Calendar.getInstance();
		                    cal.set(cal.MONTH, remindmonth);
		                    cal.set(cal.YEAR, remindyear);
		                    cal.set(cal.DAY_OF_MONTH, remindday);
		                    cal.set(cal.HOUR, 6);
		                    cal.set(cal.MINUTE, 0); 
		                    cal.set(cal.SECOND, 0); 
		                    cal.set(cal.AM_PM, 1);
		                    
		                    
		                    Intent myIntent1 = new Intent(Activity_AddRepair.this, MyReceiver.class);
		                    myIntent1.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uz{"));
		                    PendingIntent pendingIntent1 = PendingIntent.getBroadcast(Activity_AddRepair.this, 0, myIntent1, 0);
		                    
		                    AlarmManager alarmManager1 = (AlarmManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|pu"));
		                    alarmManager1.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent1);
		                    
		                    Toast.makeText(Activity_AddRepair.this.getApplicationContext(), getResources().getString(R.string.tst_Updated_Successfully),
		       				 Toast.LENGTH_SHORT).show();
	                    
				}	
				// Stores the last repair amount and date under fixed preference keys; commit
				// writes them before the activity finishes.
				Editor mEdior = settings.edit();
				mEdior.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, amt);
				mEdior.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, datetimevalue);
				mEdior.commit();
				
				Intent in = new Intent();
				setResult(RESULT_OK, in);
				finish();

			}
		}
	};
	
	//Image upload session
	public class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Raw response text, set in doInBackground and parsed in onPostExecute.
         */
        String responseValue;
        Bitmap 	image;
        String amt;
        @Override
        protected void onPreExecute() {
            mProgressHUD = ProgressHUD.show(Activity_AddRepair.this,
                    getResources().getString(R.string.str_Loading_dot), true, true);
            mProgressHUD.setCancelable(false);
            // saveStatus is true while the upload runs and is set back to false on every failure
            // path below.
            saveStatus = true;
        }

		@Override
        protected Boolean doInBackground(String... arg) {
            try {
                
        		image = mUserBitmap;
        		
        		ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
        		// JPEG at quality 100, held fully in memory as a byte array for the multipart
        		// body.
        		image.compress(Bitmap.CompressFormat.JPEG, 100, bos); 
        		byte[] data = bos.toByteArray();
        		
                
                amt = arg[0];

                // A fresh client for each upload; the finally block shuts down its connection
                // manager whether the request succeeds or throws.
                HttpClient httpClient = new DefaultHttpClient();
                try {
        		HttpPost httpost = new HttpPost(AmberUtils.CAR_ADDREPAIREXPENSE);
        		// The header value is a fixed prefix followed by AmberUtils.getBear for this
        		// activity.
        		httpost.addHeader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f}v"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sys")+AmberUtils.getBear(Activity_AddRepair.this));
        		
        		
        		String fileName = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{syr");
        		@SuppressWarnings("deprecation")
				ByteArrayBody bab = new ByteArrayBody(data, fileName);
        		
        		
        		 MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE); 
        		 
        		 
        		    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"), new StringBody(UserToken));
        		    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"), new StringBody(AccessToken));
        		    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"), new StringBody(VinNumber));
        		    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz"), new StringBody(datetimevalue));
        		    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy"), new StringBody(arg[0]));
        		    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"), new StringBody(arg[1]));
        		    reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("xypx")));
        		  reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sz{"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustz")));
       		  reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz"), new StringBody(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rru")));
       		  reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szy"), new StringBody(AmberUtils.getAndroidID(Activity_AddRepair.this)));
           		  // The text parts carry the same fields as AddExpenseTask, plus three fixed
           		  // fields, the Android ID and the image bytes as a file part.
           		  reqEntity.addPart(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}ru}"), bab);
        		 
        		httpost.setEntity(reqEntity);
                
                // BasicResponseHandler returns the body as a string and throws for an error
                // status, which the outer catch turns into false.
                ResponseHandler<String> rh = new BasicResponseHandler();
        		
        		// Execute HTTP Post Request
        	    responseValue = httpClient.execute(httpost,rh);
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
        		
        		// A reply equal to a fixed string counts as failure, as does a null one; any other
        		// text goes on to JSON parsing in onPostExecute.
        		if (responseValue != null
                        && !responseValue.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
                    return Boolean.valueOf(true);
                } else {
                    return Boolean.valueOf(false);
                }

            } catch (Exception e) {
            }
            return Boolean.valueOf(false);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                try {
                	
                	String response = responseValue;
                    
                    JSONObject resultJson = new JSONObject(response);
                    
                    // Same success test as AddExpenseTask: the JSON field must match the fixed
                    // value ignoring case.
                    if(AmberUtils.hasStringForKey(resultJson, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
                    {
                    	if(remindyear!=0)
        				{
                    		Calendar cal = Calendar.getInstance();
   	                        cal.set(cal.MONTH, remindmonth);
   	                        cal.set(cal.YEAR, remindyear);
   	                        cal.set(cal.DAY_OF_MONTH, remindday);
   	                        cal.set(cal.HOUR, 6);
   	                        cal.set(cal.MINUTE, 0); 
   	                        cal.set(cal.SECOND, 0); 
   	                        cal.set(cal.AM_PM, 1);
   	                        
   	                        
   	                        Intent myIntent1 = new Intent(Activity_AddRepair.this, MyReceiver.class);
   	                        myIntent1.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uz{"));
   	                        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(Activity_AddRepair.this, 0, myIntent1, 0);
   	                        
   	                        AlarmManager alarmManager1 = (AlarmManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|pu"));
   	                        alarmManager1.set(AlarmManager.RTC, cal.getTimeInMillis(), pendingIntent1);	
   	                        
   	                        
   	                        Toast.makeText(Activity_AddRepair.this.getApplicationContext(), getResources().getString(R.string.tst_Updated_Successfully),
       			 	                 Toast.LENGTH_SHORT).show();
        				}
                        Editor mEdior = settings.edit();
                        mEdior.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, amt);
                        mEdior.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, datetimevalue);
                        mEdior.commit();
                                                
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                        Intent in = new Intent();
                        setResult(RESULT_OK, in);
                        finish();
                    }
                    else
                    {
                    	// The server rejected the entry: the screen stays open and a toast shows
                    	// the message read from the reply.
                    	saveStatus = false;
        				if (mProgressHUD != null)
        					mProgressHUD.dismiss();

        				// The message is read from the JSON under a key taken from the string
        				// resource tst_Reason1, with a fixed suffix added.
        				Toast.makeText(
        						Activity_AddRepair.this
        								.getApplicationContext(),
        						AmberUtils
        								.hasStringForKey(
        										resultJson,
        										getResources()
        												.getString(
        														R.string.tst_Reason1))
        								.toString()
        								+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
        						Toast.LENGTH_SHORT).show();
                    }
                	
                } catch (Exception e) {
                	// A JSON parse error or any other exception here only resets saveStatus and
                	// hides the progress dialog; the user sees no message.
                	saveStatus = false;
                	if (mProgressHUD != null)
                		mProgressHUD.dismiss();
                } 
            } else {
                // Network failure or an unusable response also leaves the screen open with no
                // message.
                saveStatus = false;
                if (mProgressHUD != null)
                    mProgressHUD.dismiss();

            }
        }

    }
	
	//SUPPORT METHOD
	private void  captureImageInitialization() {
		
		// Item 0 is the camera and item 1 the gallery; the click handler below depends on this
		// order.
		final String [] items			= new String [] {getResources().getString(R.string.str_Take_from_camera), getResources().getString(R.string.str_Select_from_gallery)};	
		ArrayAdapter<String> adapter  = new ArrayAdapter<String> (this, android.R.layout.select_dialog_item,items);
		AlertDialog.Builder builder		= new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getString(R.string.str_Select_Image));
		builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int item ) {
				if (item == 0) {
					takePicture();
				} else {
					openGallery();
				}
			}
		} );
		
		// Stored in the dialog field and shown each time img_crop is tapped.
		dialog = builder.create();		
	}
	/**
	 * Opens the gallery only when both permissions are already granted; otherwise it only requests
	 * them and returns, so the user has to tap again afterwards.
	 */
	private void openGallery() {
		try
		{
		int firstPermissionState = ContextCompat.checkSelfPermission(Activity_AddRepair.this,
			    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st"));
		// If the first permission is missing, both are requested together; the second is checked
		// only once the first is granted.
		if (firstPermissionState != PackageManager.PERMISSION_GRANTED) {
			   
			String[] permissions = new String[] {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")};
			ActivityCompat.requestPermissions(Activity_AddRepair.this , permissions, 0);

			} else {
			   
			int secondPermissionState = ContextCompat.checkSelfPermission(Activity_AddRepair.this,
				    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz"));
			if (secondPermissionState != PackageManager.PERMISSION_GRANTED) {
				String[] permissions = new String[] {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")};
				ActivityCompat.requestPermissions(Activity_AddRepair.this , permissions, 0);
				
				} else {
				// Starts the picker built from a fixed action and type; the result comes back to
				// onActivityResult under REQUEST_CODE_GALLERY.
				Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"));
				intent.setType(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st}"));
				startActivityForResult(intent, REQUEST_CODE_GALLERY);
				}
			}
		}
		catch(ActivityNotFoundException e){
			
		}
	}
	/**
	 * Sends CropImage the output path of mFileTemp, a boolean flag and the numbers 40 and 30 under
	 * fixed keys; the cropped image is written to that path.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		String outPath =  mFileTemp.getPath();							
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|") , outPath);
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|pz") , true);
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vx"), 40);
		intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|vy"), 30);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);	
	}
	/**
	 * Chains the image steps: gallery or camera result, then crop, then decoding. Any result other
	 * than RESULT_OK is ignored.
	 */
	protected void onActivityResult( int requestCode, int resultCode,Intent imageReturnedIntent ) {

		// A cancelled camera, gallery or crop leaves mUserBitmap and the preview unchanged.
		if (resultCode != RESULT_OK) return;
		Bitmap bitmap;			
		
		switch (requestCode) { 
			case REQUEST_CODE_GALLERY:
				try {
					InputStream inputStream   = getContentResolver().openInputStream(imageReturnedIntent.getData());	
					try {
					// The picked image is copied into a file in the app's picture folder, so
					// CropImage works from a local file rather than the returned content URI.
					mFileTemp = new File(getAlbumStorageDir(Activity_AddRepair.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{str")).getAbsolutePath() +kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr")+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uzr"));

					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
					try {
					copyStream(inputStream, fileOutputStream);
					} finally {
						fileOutputStream.close();
					}
					} finally {
						inputStream.close();
					}
					// Runs only if the copy succeeded; any exception skips the crop silently.
					startCropImage();					
					} catch (Exception e) {
				}
				break;	

			case REQUEST_CODE_TAKE_PICTURE:					
				 // The camera returns a bitmap in its result extras under a fixed key; a null
				 // bitmap ends handling here.
				 bitmap = (Bitmap)imageReturnedIntent.getExtras().get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rs|"));
				if (bitmap == null) return;
				
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
					
				int newWidth =512;
				// Scales to a width of 512 and keeps the aspect ratio, e.g. 256 by 192 becomes 512
				// by 384.
				int newHeight =  (int) ((double) height * ((double)newWidth / (double) width));
				
				Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);					
				// The scaled image is saved as JPEG in a different subfolder of the app's picture
				// folder, and that file becomes mFileTemp for cropping.
				File storageDir = getAlbumStorageDir(getApplicationContext(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"));
					
				mFileTemp = new File(storageDir.getAbsolutePath() +kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr")+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uzr"));					
	    
				try {						
					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);				
					resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);			
					fileOutputStream.flush();
					fileOutputStream.close();	
					Uri uri = Uri.parse(mFileTemp.getAbsolutePath());
					startCropImage();
				} catch (IOException ex) {}			
				
				break;
					
			case REQUEST_CODE_CROP_IMAGE:
				// The returned path is only checked for null; the image is decoded from mFileTemp,
				// which is the path handed to CropImage.
				String path = imageReturnedIntent.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|v|"));
				if (path == null) {
					return;
				}
				
			// From here on the Save button sends the multipart upload with this bitmap.
			mUserBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
			img_crop.setImageBitmap(mUserBitmap);
				break;
		}
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so callers close
	 * them.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer 	  = new byte[1024]; 
		int bytesRead    = 0;
		
		while( (bytesRead = input.read(buffer)) != -1 ) {
			output.write(buffer, 0, bytesRead); 
		}
	}
	/**
	 * Same permission steps as openGallery, but ending in the camera intent under
	 * REQUEST_CODE_TAKE_PICTURE.
	 */
	private void takePicture() {
		try
		{
		String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st");
		Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st|"));
		final int firstPermissionState = ContextCompat.checkSelfPermission(Activity_AddRepair.this,
			    permission);
		// When the first permission is missing, both are requested and the method returns without
		// starting the camera.
		if (firstPermissionState != PackageManager.PERMISSION_GRANTED) {
			
 
			String[] permissions = new String[] {permission, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")};
			ActivityCompat.requestPermissions( Activity_AddRepair.this, permissions, 0);

			} else {
				int secondPermissionState = ContextCompat.checkSelfPermission(Activity_AddRepair.this,
					    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz"));
				if (secondPermissionState != PackageManager.PERMISSION_GRANTED) {
					String[] permissions = new String[] {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")};
					ActivityCompat.requestPermissions(Activity_AddRepair.this , permissions, 0);
					
					} else {
			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
				}
			}
		}
		catch(ActivityNotFoundException e){
			
		}
		

	}
	

	/**
	 * Returns a subfolder of the app's external pictures directory. mkdirs returns false both when
	 * the folder already exists and when it cannot be made, and the File is returned in either
	 * case.
	 */
	public File getAlbumStorageDir(Context context, String albumName) {
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
		if (!file.mkdirs()) { file.mkdirs(); }
		return file;
	}

	}
