/*
 * Android screen for adding, viewing and changing a single reminder, and for deleting it or
 * marking it complete. On start, ReminderType loads the list of reminder types from the server
 * into a spinner and into a parallel list of detail maps; the spinner's selection then fills the
 * message and type fields. Whether an intent extra is present decides between add mode, with
 * editable fields, and edit mode, with fields filled from extras and locked. The save step
 * (ReminderTask) posts to the add or edit URL held in res, while delete and complete
 * (DelReminderTask) post to their own URL. The tokens loaded from preferences, ReminderId and the
 * shared progress dialog pd are used by every request.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReminderActivity extends Activity {
	private EditText edt_odameter, edt_message;
	EditText edt_txt_other;
	/**
	 * Built only after the type list arrives, from stringArrayList, and then set on
	 * dropdown_reminder.
	 */
	ArrayAdapter<String> reminderadapter;
	Button btn_Delete, btn_Complete;
	private TextView txt_header, txt_date, txt_next, txt_odameter_label;
	/**
	 * Type text sent by ReminderTask when a listed type is chosen; the spinner listener copies it
	 * from the alertslist entry at the selected position.
	 */
	String reminder_text=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * Spinner labels, index-aligned with alertslist: a prompt at index 0, then one label per
	 * server result, then a fixed entry last.
	 */
	ArrayList<String> stringArrayList = new ArrayList<String>();
	/**
	 * Detail maps for each spinner position (reading, type, name, message); the prompt and the
	 * last entry get maps with fixed blank values so that indexes stay aligned.
	 */
	private ArrayList<HashMap<String,String>> alertslist = new ArrayList<HashMap<String,String>>();
	Spinner dropdown_reminder;
	private String AccessToken, VinNumber, UserToken;
	/**
	 * remindertype holds the type read from intent extras in edit mode and is matched against
	 * spinner labels; ReminderId is posted with every request and keeps its initial value in add
	 * mode.
	 */
	String remindertype=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),ReminderId=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * Counts spinner selection callbacks; the first one only records reminder_text and leaves
	 * edt_txt_other's visibility alone.
	 */
	int check = 0;
	private AsyncTask<String, Void, Boolean> async_configure,async_reminder,async_del,async_complete;
	private SharedPreferences settings;
	private Typeface robottoregular;
	/**
	 * Language code read from preferences; one value shrinks the header and button text.
	 */
	String spa;
	/**
	 * Today's date, used as the date the picker opens on.
	 */
	private int years, month, day;
	/**
	 * Shared by ReminderTask, DelReminderTask and Delete; each replaces it before showing it, and
	 * the pause, stop and destroy callbacks dismiss whichever one is current.
	 */
	private ProgressDialog pd;
	/**
	 * Endpoint ReminderTask posts to, chosen in onCreate: the edit URL when an extra is present,
	 * the add URL otherwise.
	 */
	String res;
	/**
	 * True while an existing reminder is shown locked; the first tap on txt_next then unlocks the
	 * fields and clears it, so only a later tap validates and submits.
	 */
	boolean editFlag = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_addreminder);
		// Must run before typeface() and the language check, because it looks up the views and
		// loads settings.
		initparams();
		typeface();
		spa = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
			txt_header.setTextSize(16);
			txt_next.setTextSize(16);
		}
        	

		// Safe to start before editFlag is set below: onPostExecute runs on the main thread, so it
		// cannot run until onCreate has returned.
		this.async_configure = new ReminderType().execute();

		// Any non-null value of this extra selects edit mode; the value itself is not read.
		String from = getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty"));
		
		if (from != null) {
			edt_odameter.setEnabled(false);
			edt_message.setEnabled(false);
			edt_txt_other.setEnabled(false);
			txt_date.setEnabled(false);
			dropdown_reminder.setEnabled(false);
			
			editFlag = true;
			ReminderId = AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r")));
			// Replaces the access token loaded from preferences in initparams with the one passed
			// in the intent.
			AccessToken=AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")));
			
			// The type comes from the first extra when that is non-empty, otherwise from the
			// second one, which also fills edt_txt_other below.
			if(AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"))).length() > 0){
				remindertype= AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f")));
			}else{
				remindertype= AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx")));
			}
			
			
	
			// IntegerCheck's result is joined to a fixed string to turn it into field text.
			edt_odameter.setText(AmberUtils.IntegerCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s")))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			edt_message.setText(AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy"))));
			edt_txt_other.setText(AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"))));
						
			txt_next.setText(getResources().getString(R.string.str_Edit));
										
			btn_Delete.setVisibility(View.VISIBLE);
			
			// Complete and txt_next are shown only when this extra equals a fixed value; otherwise
			// delete is the only action offered.
			if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px}"))){
				
				btn_Complete.setVisibility(View.VISIBLE);
			}else{
				txt_next.setVisibility(View.GONE);
				btn_Complete.setVisibility(View.GONE);
			}
			// The date is shown only when the extra is non-empty, after convertion_pagerdate
			// reformats it.
			if (getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{")).length() > 0) {
				txt_date.setText(AmberUtils.convertion_pagerdate(getIntent()
						.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"))));
			}
			
			res = AmberUtils.EDIT_REMINDER.trim();
			
			InputMethodManager immpp = (InputMethodManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
			immpp.hideSoftInputFromWindow(edt_odameter.getWindowToken(), 0);
			immpp.hideSoftInputFromWindow(edt_message.getWindowToken(), 0);
			immpp.hideSoftInputFromWindow(edt_txt_other.getWindowToken(), 0);
			
		}else {

			// Add mode: no reminder exists yet, so delete and complete are hidden and saving posts
			// to the add URL.
			btn_Delete.setVisibility(View.GONE);
			btn_Complete.setVisibility(View.GONE);
			res = AmberUtils.ADD_REMINDER.trim();
			txt_next.setText(getResources().getString(R.string.save));
			editFlag = false;
			
			edt_odameter.setEnabled(true);
			edt_message.setEnabled(true);
			edt_txt_other.setEnabled(true);
			txt_date.setEnabled(true);
			dropdown_reminder.setEnabled(true);
			
				InputMethodManager imm = (InputMethodManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
				// Opens the soft keyboard at once so the user can type into the unlocked fields.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
		}

		// Delete and complete both run DelReminderTask with the same tokens and ReminderId; they
		// differ only in the URL posted to.
		btn_Delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The url field is set first because the task copies it in its constructor.
				url=AmberUtils.DELETE_REMINDER;
				async_del = new DelReminderTask(getApplicationContext(), url).execute();

				
				}
		});
		
		btn_Complete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				url=AmberUtils.COMPLETE_REMINDER;
				async_del = new DelReminderTask(getApplicationContext(), url).execute();
				}
		});
		
		
		// get the present year,month & date
		final Calendar c_ad = Calendar.getInstance();
		years = c_ad.get(Calendar.YEAR);
		month = c_ad.get(Calendar.MONTH);
		day = c_ad.get(Calendar.DAY_OF_MONTH);

			txt_date.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					DatePickerDialog date = new DatePickerDialog(
							AddReminderActivity.this,
							AlertDialog.THEME_DEVICE_DEFAULT_DARK,
							new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view, int year,
										int monthOfYear, int dayOfMonth) {
									// The date text is year, separator, month, separator, day,
									// each passed through Formatnumber; the picker's month is
									// zero-based, so March arrives as 2 and is shown as 3.
									txt_date.setText(AmberUtils.Formatnumber(year
											+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
											+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr")
											+ AmberUtils
											.Formatnumber((monthOfYear + 1)
													+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
													+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{rr")
													+ AmberUtils.Formatnumber(dayOfMonth
															+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

								}
							}, years, month, day);
					
					// Minimum is now minus one second, so today can still be picked but earlier
					// days cannot.
					date.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
					date.show();

				}
			});
		

		txt_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A tap submits only when editFlag is false; in edit mode the first tap goes to
				// the else branch and unlocks the form.
				if (!editFlag) {

					
					
					InputMethodManager imm = (InputMethodManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
					imm.hideSoftInputFromWindow(edt_odameter.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(edt_message.getWindowToken(), 0);

					
					// Checks run in order and the first failure shows a toast and stops: a type
					// must be chosen, the last entry needs text in edt_txt_other, a reading or a
					// date must be set, and a message must be present.
					if (dropdown_reminder.getSelectedItem() != null) {
						if (dropdown_reminder
								.getSelectedItem()
								.toString()
								.equals(getResources()
										.getString(
												R.string.str_Select_your_reminder_type))) {
							Toast.makeText(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.str_Please_choose_your_reminder_type),
									Toast.LENGTH_LONG).show();
						} else if (dropdown_reminder.getSelectedItem()
								.toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"))
								&& edt_txt_other.getText().toString().length() == 0) {

							Toast.makeText(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.str_Please_enter_your_reminder_type),
									Toast.LENGTH_LONG).show();

						} else if (edt_odameter.getText().toString().trim()
								.length() == 0
								&& txt_date.getText().toString().trim()
										.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fz"))) {

							// Reached when the reading is blank and the date text still equals the
							// constant that ReminderTask treats as no date, so at least one of the
							// two is required.
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.str_plesse_enter_odo),
									Toast.LENGTH_LONG).show();

						}else if (dropdown_reminder.getSelectedItem()
								.toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"))
								&& edt_txt_other.getText().length()==0 && edt_message.getText().length()==0) {

							Toast.makeText(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.str_Please_enter_your_reminder_type),
									Toast.LENGTH_LONG).show();
						}else if (edt_message.getText().length() == 0) {

							Toast.makeText(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.str_Please_enter_your_message),
									Toast.LENGTH_LONG).show();

						} else {
							// The type sent is the user's own text when the last spinner entry is
							// chosen, and reminder_text from the selection listener otherwise.
							async_reminder = new ReminderTask(
									getApplicationContext(),
									edt_odameter.getText().toString(), 
									txt_date.getText().toString(), 
									edt_message.getText().toString(),
									dropdown_reminder.getSelectedItem().toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"))?
											edt_txt_other.getText().toString() : reminder_text)
									.execute();
						}
					}
				} else {
					// Unlocks the form and relabels the button to save; res still holds the edit
					// URL, so the next submit updates the existing reminder.
					txt_next.setText(getResources().getString(
							R.string.save));
					editFlag = false;
					edt_odameter.setEnabled(true);
					edt_message.setEnabled(true);
					edt_txt_other.setEnabled(true);
					dropdown_reminder.setEnabled(true);
					txt_date.setEnabled(true);

				}

			}
		});

	}

	/**
	 * Loads preferences and views and builds the reading label; every other method here depends on
	 * the fields it sets.
	 */
	private void initparams() {

		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

		edt_odameter = (EditText) findViewById(R.id.edt_odameter);
		edt_message = (EditText) findViewById(R.id.edt_message);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		btn_Complete = (Button) findViewById(R.id.btn_Complete);
		txt_next = (TextView) findViewById(R.id.txt_next);
		txt_date = (TextView) findViewById(R.id.txt_date);
		txt_odameter_label = (TextView) findViewById(R.id.txt_odameter_label);
		dropdown_reminder = (Spinner) findViewById(R.id.dropdown_reminder);
		txt_header = (TextView) findViewById(R.id.txt_header);
		edt_txt_other=(EditText)findViewById(R.id.edt_txt_other);
		
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		// Label is the current-reading text, a separator, the stored odometer value, a separator,
		// and the unit that getCarUnit derives from settings.
		txt_odameter_label.setText(getResources().getString(R.string.str_Curr_odo_reading) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
				+ settings.getString(AmberUtils.SP_CAR_ODAMETER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
				+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.getCarUnit(settings));
	}

	/**
	 * Loads one font from assets and applies it only to the three editable fields.
	 */
	private void typeface() {
		// typeface
		robottoregular = Typeface.createFromAsset(getAssets(),
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|~"));
		edt_odameter.setTypeface(robottoregular);
		edt_message.setTypeface(robottoregular);
		edt_txt_other.setTypeface(robottoregular);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// pd is null if no request was started; the NullPointerException from dismiss() is caught
		// and ignored, as are any other exceptions.
		try {
			pd.dismiss();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Same guarded dismissal as in onDestroy, so the dialog does not outlive the visible
		// screen.
		try {
			pd.dismiss();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Same guarded dismissal again for the pause callback.
		try {
			pd.dismiss();
		} catch (Exception e) {

		}
	}
	
	/**
	 * Fetches the reminder types in the background, fills stringArrayList and alertslist, and then
	 * on the main thread wires the spinner and, in edit mode, selects the stored type.
	 */
	public class ReminderType extends AsyncTask<String, Void, Boolean> {
		String response = null;
		Context context;

		@Override
		protected Boolean doInBackground(String... arg0) {

			String remin_name = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"), remin_type = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"), remin_reading = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{x"),remin_message=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{{");
			String empty = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

			// Posts to the reminder-list URL; a null response makes the task return false.
			String response = new PostDataHelper().postDataRem(AmberUtils.REMINDER_LIST.trim());

			if (response != null) {
				try {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
					JSONObject obj = new JSONObject(response);

					String status = AmberUtils.hasStringForKey(obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						JSONArray resultarray = AmberUtils.hasArrayForKey(obj,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs}"));
						// A success status with no array still returns true, leaving both lists
						// empty, so the spinner gets an empty adapter.
						if (resultarray != null) {
							// Prompt label with a blank map, so that spinner index 0 and
							// alertslist index 0 line up.
							stringArrayList.add(getResources().getString(R.string.str_Select_your_reminder_type));
							HashMap<String, String> alert = new HashMap<String, String>();
							alert.put(remin_reading, empty);
							alert.put(remin_type, empty);
							alert.put(remin_name, empty);
							alert.put(remin_message, empty);
							alertslist.add(alert);
							
							// A new map is created for each result so that list entries never
							// share one instance.
							alert = new HashMap<String, String>();
				                	
							for (int i = 0; i < resultarray.length(); i++) {

								JSONObject results = resultarray
										.getJSONObject(i);
	
								// getString throws when the name is missing; the catch below then
								// returns false, keeping any entries already added.
								stringArrayList.add(results.getString(remin_name));

								alert.put(remin_reading,AmberUtils.hasStringForKey(results,remin_reading));
								alert.put(remin_type,AmberUtils.hasStringForKey(results,remin_type));
								alert.put(remin_name,AmberUtils.hasStringForKey(results,remin_name));
								alert.put(remin_message,AmberUtils.hasStringForKey(results,remin_message));
								
								alertslist.add(alert);
								alert = new HashMap<String, String>();
								
								
							}
							
							// Fixed final entry: with 3 server results the lists hold 5 entries
							// and this one sits at index 4, which is size() - 1 and is used by the
							// edit-mode loop.
							stringArrayList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"));
							alert.put(remin_reading, empty);
							alert.put(remin_type, empty);
							alert.put(remin_name, empty);
							alert.put(remin_message, empty);
							alertslist.add(alert);
							alert = new HashMap<String, String>();

						}
						return true;
					} else {
						return false;
					}
				} catch (Exception e) {
					return false;
				}
			} else {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean arraylist) {

			// On failure no adapter or listener is set and the spinner stays empty.
			if (arraylist) {

					reminderadapter = new ArrayAdapter<String>(AddReminderActivity.this,
						android.R.layout.simple_spinner_item, stringArrayList);
				reminderadapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				dropdown_reminder.setAdapter(reminderadapter);
							
				if (editFlag) {
					
					// On a match the entry is selected, edt_txt_other is hidden and the loop
					// stops; each earlier non-match selects the last entry and shows remindertype
					// in edt_txt_other. With the type at index 2, indexes 0 and 1 pick the last
					// entry and index 2 overrides; with no match at all, the last entry stays
					// selected.
					for (int j = 0; j < stringArrayList.size() ; j++) {
						
						if(stringArrayList.get(j).equals(remindertype)){
						
							AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{\u007f"),remindertype);
							AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{\u007f"), stringArrayList.get(j));
							dropdown_reminder.setSelection(j);
							edt_txt_other.setVisibility(View.GONE);
							break;
						}else{
							AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{~"),remindertype);
							AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{~"), stringArrayList.get(j));
							dropdown_reminder.setSelection(stringArrayList.size() - 1);
							edt_txt_other.setVisibility(View.VISIBLE);
							edt_txt_other.setText(remindertype);
						}
						
						
					}
					
					// Reapplies the locked state and rereads the same extras as onCreate, now that
					// the spinner holds its entries.
					edt_odameter.setEnabled(false);
					edt_message.setEnabled(false);
					edt_txt_other.setEnabled(false);
					txt_date.setEnabled(false);
					dropdown_reminder.setEnabled(false);
					
					editFlag = true;
					ReminderId = AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r")));
					AccessToken=AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")));
					
					if(AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"))).length() > 0){
						
						remindertype= AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f")));
						
					}else{
						
						remindertype= AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx")));
					}

					edt_odameter.setText(AmberUtils.IntegerCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s")))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					edt_message.setText(AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy"))));
					edt_txt_other.setText(AmberUtils.StringCheck(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"))));
								
					txt_next.setText(getResources().getString(R.string.str_Edit));
												
					btn_Delete.setVisibility(View.VISIBLE);
					
					if (getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{")).length() > 0) {
						txt_date.setText(AmberUtils.convertion_pagerdate(getIntent()
								.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"))));
					}

					res = AmberUtils.EDIT_REMINDER.trim();
					InputMethodManager imm = (InputMethodManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
					imm.hideSoftInputFromWindow(edt_odameter.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(edt_message.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(edt_txt_other.getWindowToken(), 0);
					
				}
				
				// Set only after the adapter and selection, so check counts callbacks from that
				// point on.
				dropdown_reminder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view,
							final int position, long id) {
						
						if (!editFlag) {
							
							// In add mode the message is prefilled with the car name, a fixed
							// joiner and the chosen type's message, or reset to a fixed value when
							// that type has no message.
							HashMap<String, String> localhashMap = alertslist.get(position);
					        
					        if(localhashMap.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{{")).length() > 0){
					           edt_message.setText(settings.getString(AmberUtils.CARNAME,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u~wy")
										+ alertslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{{")));
					         
					        }else{
					        	edt_message.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					        	
					           }
						}
						
						check++;
                         
						
						String selItem = (String) dropdown_reminder.getItemAtPosition(position).toString();
						// From the second callback on, choosing the last entry shows an empty
						// edt_txt_other with a hint; any other entry hides it and resets its text
						// to remindertype.
						if (check > 1) {
							
							// For the prompt and the last entry this reads the blank value from
							// their maps.
							reminder_text = alertslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"));
							
							if(selItem.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py|"))){
								edt_txt_other.setVisibility(View.VISIBLE);
								edt_txt_other.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
								edt_txt_other.setHint(getResources().getString(R.string.str_Enter_your_reminder_type));
							}else{
								
								edt_txt_other.setText(remindertype);
								edt_txt_other.setVisibility(View.GONE);
							}
							

						}else{
							
							reminder_text = alertslist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"));
						}
						
					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});
			}

			super.onPostExecute(arraylist);
		}
	}

	/**
	 * Endpoint handed to DelReminderTask by the delete and complete buttons.
	 */
	String url = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	
	/**
	 * Posts the form values and stored tokens to res; on success it sets RESULT_OK and closes the
	 * screen.
	 */
	public class ReminderTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String ReminderReading,ReminderDate,ReminderMessage,ReminderType,error;
		String response;

		public ReminderTask(Context context,String ReminderReading,String ReminderDate,
				String ReminderMessage,String ReminderType) {
			this.context = context;
			this.ReminderReading = ReminderReading;
			this.ReminderDate = ReminderDate;
			this.ReminderMessage = ReminderMessage;
			this.ReminderType = ReminderType;
		}

		@Override
		protected void onPreExecute() {
			// A new dialog replaces any earlier one so the lifecycle callbacks dismiss the current
			// request's dialog.
			pd = null;
			pd = new ProgressDialog(AddReminderActivity.this);
			pd.setCancelable(false);
			pd.setMessage(getResources().getString(R.string.str_Loading_dot));
			pd.show();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String Status = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{");

			// Parallel lists: key i is sent with value i, so each add to key must be followed by
			// exactly one add to value.
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();

			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			value.add(AccessToken);

			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			value.add(VinNumber);

			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			value.add(UserToken);
			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s"));
			value.add(ReminderReading);
			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r"));
			// In add mode this is ReminderId's initial value.
			value.add(ReminderId);
			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"));
			// The no-date constant shown in txt_date is replaced by another fixed value before
			// posting.
			if(ReminderDate.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fz"))){
				value.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			}else{
			value.add(ReminderDate);
			}
			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fy"));
			value.add(ReminderMessage);
			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fx"));
			value.add(ReminderType);

			response = new PostDataHelper(key, value,
					getApplicationContext())
					.postData(res);
			if(response != null){
				try {
					JSONObject obj = new JSONObject(response);
					String status = AmberUtils.hasStringForKey(obj, Status);

					// A success status returns true; the error status stores the server's message
					// in error; any other status falls through to the final false with error left
					// unset.
					if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

						return true;
					} else if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
						error = AmberUtils.hasStringForKey(obj, getResources().getString(R.string.tst_error));
						return false;
					} 
				} catch (JSONException e) {
					return false;
				}
			}else{
				return false;
			}
			return false;	
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the main thread, so dismissing here is ordered after onPreExecute showed the
			// dialog.
			pd.dismiss();
			if (result) {
				// RESULT_OK with an empty intent tells the calling screen the reminder changed,
				// then finish() closes this one.
				Intent output = new Intent();
				
				setResult(RESULT_OK, output);
				
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_Successfully_Updated),Toast.LENGTH_SHORT).show();
				finish();
				
			}  else {
				// error holds a server message only when the status was the error value.
				Toast.makeText(getApplicationContext(), error,Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Posts the tokens and ReminderId to the URL passed in, either delete or complete, and handles
	 * the result the same way as ReminderTask.
	 */
	public class DelReminderTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String ReminderReading,ReminderDate,ReminderMessage,ReminderType,url,error;
		String response;

		public DelReminderTask(Context context,String url) {
			this.context = context;
			
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			pd = null;
			pd = new ProgressDialog(AddReminderActivity.this);
			pd.setCancelable(false);
			pd.setMessage(getResources().getString(R.string.str_Loading_dot));
			pd.show();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String Status = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{");

			// Only the four identifying values are sent; none of the form fields are included.
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();

			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			value.add(AccessToken);

			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			value.add(VinNumber);

			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			value.add(UserToken);
			
			key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r"));
			value.add(ReminderId);
			response = new PostDataHelper(key, value,
					getApplicationContext())
					.postData(url);
			if(response != null){
				
				// Logs the raw response before it is parsed.
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p||") + response);
				try {
					JSONObject obj = new JSONObject(response);
					String status = AmberUtils.hasStringForKey(obj, Status);
					// Same status handling as ReminderTask: success returns true, the error value
					// stores the message, and anything else ends at the final false.
					if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

						return true;
					} else if (status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
						error = AmberUtils.hasStringForKey(obj, getResources().getString(R.string.tst_error));
						return false;
					} 
				} catch (JSONException e) {
					return false;
				}
			}else{
				return false;
			}
			return false;	
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pd.dismiss();
			if (result) {
				Intent output = new Intent();
				
				setResult(RESULT_OK, output);
				
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_Successfully_Updated),Toast.LENGTH_SHORT).show();
				finish();
				
			}  else {
				Toast.makeText(getApplicationContext(), error,Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Sends the same four values as DelReminderTask through PostDataHelperWithAsyncHttpClient,
	 * with a callback instead of an AsyncTask; the dialog is dismissed only inside onSuccess, for
	 * the success or error status.
	 */
	private void Delete(String URL){
		try {
			pd = null;
			pd = new ProgressDialog(AddReminderActivity.this);
			pd.setCancelable(false);
			pd.setMessage(getResources().getString(R.string.str_Loading_dot));
			pd.show();
		ArrayList<String> nameValuePairs = new ArrayList<String>();
		ArrayList<String> valuePairs = new ArrayList<String>();
		
		nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
		valuePairs.add(AccessToken);
		
		nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
		valuePairs.add(VinNumber);
		
		nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
		valuePairs.add(UserToken);
		
		nameValuePairs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~r"));
		valuePairs.add(ReminderId);
		
		
		PostDataHelperWithAsyncHttpClient postData = new PostDataHelperWithAsyncHttpClient();
		postData.post(nameValuePairs, valuePairs, getApplicationContext(), URL.trim(),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						
						String status = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{");
						// new String(byte[]) decodes the body with the platform default charset.
						String response = new String(arg2);

						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p||") + response);

						try {
							JSONObject obj = new JSONObject(response);
							// Success dismisses the dialog, sets RESULT_OK and closes the screen;
							// the error status shows the server's message.
							if (AmberUtils.hasStringForKey(obj, status).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

								pd.dismiss();

								Intent output = new Intent();
								
								setResult(RESULT_OK, output);
								
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_Successfully_Updated),Toast.LENGTH_SHORT).show();
								finish();
								
							} else if (AmberUtils.hasStringForKey(obj, status).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
								pd.dismiss();
								Toast.makeText(getApplicationContext(), AmberUtils.hasStringForKey(obj,getResources().getString(R.string.tst_error)), Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {

						}
					}

					// The failure callback has an empty body, so a failed request leaves the
					// dialog to be closed by the lifecycle callbacks.
					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
					}
				});
		
		} catch (Exception e) {
		}
	}
}
