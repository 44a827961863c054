/*
 * Lets the user enter up to two emergency contacts, each with a name, phone and email, by typing
 * or by picking from the device contacts, and sends them to a server. onCreate calls initparams to
 * load the stored tokens, bind the views, start the entry animation and wire Save. It then refills
 * the rows from the JSON array kept in SharedPreferences and wires the two pick buttons. A picked
 * contact comes back through onActivityResult, which sets uriContact and fills one row through
 * retrieveContactName and retrieveContactNumber. Save rebuilds jsoninput and runs SaveContactTask,
 * which posts it and stores it locally only when the server replies with the expected status.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ConEmergency1 extends Activity {
	
	private SharedPreferences settings;
	/**
	 * Shown in SaveContactTask.onPreExecute and dismissed in onPostExecute, or in onDestroy if the
	 * activity goes away first.
	 */
	private ProgressHUD mProgressHUD;
	
	private String spa;
	/**
	 * Read once in initparams and sent with every save request.
	 */
	private String UserToken, AccessToken, VinNumber;
	TextView txt_save;
	EditText  edt_name1, edt_name2;
	LinearLayout rlt_whole;
	RelativeLayout rlt_header,rlt_emergency;
	EditText edt_people1,edt_people2;
	private ImageView img_add1,img_add2;
	EditText edt_emailadd_emergency1,edt_emailadd_emergency2;
	/**
	 * The request code decides which row a picked contact fills: 1 for the first row, 2 for the
	 * second.
	 */
	private static final int REQUEST_CODE_PICK_CONTACTS1 = 1;
	private static final int REQUEST_CODE_PICK_CONTACTS2 = 2;
	/**
	 * Set in onActivityResult before both retrieve methods read it, so it always refers to the
	 * contact picked last.
	 */
	private Uri uriContact;
	/**
	 * Written by the first query in retrieveContactNumber and used as the selection argument of
	 * the phone and email queries that follow.
	 */
	private String contactID;
	ArrayList<String> Name = new ArrayList<String>();
	ArrayList<String> Addpeople = new ArrayList<String>();
	private AsyncTask<String, Void, Boolean> async_save;
	/**
	 * Rebuilt on every valid Save tap. SaveContactTask reads this field rather than its parameter,
	 * both to post the contacts and to store them in onPostExecute.
	 */
	JSONArray jsoninput = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_conemergency1);
		// Must run first, because it assigns settings and every view used below.
		initparams();
		spa = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// Only when the language setting equals this one value do both phone fields shrink to 12sp
		// text.
		if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
			edt_people1.setTextSize(12);
			edt_people2.setTextSize(12);
		}
		String SaveContact = settings.getString(AmberUtils.SHRD_EMRGNYCNT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// Parsing runs only when the stored value differs from the default passed to getString,
		// that is, when contacts were saved before.
		if(!SaveContact.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))
		{
			try {
				// If parsing fails, the empty catch below ends the refill silently, and rows
				// already filled stay filled.
				JSONArray jsonArray = new JSONArray(SaveContact);
				for(int i=0 ; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String name = AmberUtils.hasStringForKey(jsonObject,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")).toString().trim();
					String phonenumber = AmberUtils.hasStringForKey(jsonObject,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")).toString().trim();
					
					String email = AmberUtils.hasStringForKey(jsonObject,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fr")).toString().trim();
					
					// The array index, not the count of valid entries, picks the row. If entry 0
					// has no phone and entry 1 is complete, row one stays empty and row two is
					// filled. Entries past index 1 are ignored.
					if(name.length()>0&&phonenumber.length()>0)
					{
						if(i ==0)
						{
							edt_name1.setText(name);
							edt_people1.setText(phonenumber);
							edt_emailadd_emergency1.setText(email);
							
							// After row one is restored, focus moves to the second name field.
							edt_name2.requestFocus();
						}
						if(i == 1)
						{
							edt_name2.setText(name);
							edt_people2.setText(phonenumber);
							edt_emailadd_emergency2.setText(email);
						}
					}
				}
				
			} catch (Exception e) {
			}
			
		}
		
		img_add1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					
					String Permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
					
					// The picker opens only when the permission is already granted. Otherwise the
					// listener requests it with code 0 and returns, so the user has to tap again.
					if (ContextCompat.checkSelfPermission(Activity_ConEmergency1.this,Permission)!= PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(Activity_ConEmergency1.this,new String[] { Permission },0);
					}else{
						
						// The result arrives in onActivityResult with REQUEST_CODE_PICK_CONTACTS1
						// and fills row one.
						startActivityForResult(new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"),
								ContactsContract.Contacts.CONTENT_URI),REQUEST_CODE_PICK_CONTACTS1);
					}
				} catch (ActivityNotFoundException e) {
				
				}
			}
		});
		// Same flow as img_add1, but request code 2 sends the pick to row two.
		img_add2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					String Permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
						
						if (ContextCompat.checkSelfPermission(Activity_ConEmergency1.this,Permission)!= PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(Activity_ConEmergency1.this,new String[] { Permission },0);
						} else {
							
							startActivityForResult(new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"),
									ContactsContract.Contacts.CONTENT_URI),REQUEST_CODE_PICK_CONTACTS2);
						}
					} catch (ActivityNotFoundException e) {
					
					}
			
			}
		});
	}

	private void initparams() {
		// The same private preferences file holds the tokens, the language and the saved contacts
		// that onCreate restores.
		settings = getSharedPreferences(AmberUtils.PreferenceName, android.content.Context.MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		
		
		txt_save =(TextView) findViewById(R.id.txt_save);
		edt_name1 = (EditText) findViewById(R.id.edt_name1);
		edt_name2 = (EditText) findViewById(R.id.edt_name2);
		rlt_whole = (LinearLayout)findViewById(R.id.rlt_whole);
		rlt_header = (RelativeLayout)findViewById(R.id.rlt_header);
		rlt_emergency = (RelativeLayout)findViewById(R.id.rlt_emergency);
		
		edt_people1 = (EditText)findViewById(R.id.edt_people1);
		
		edt_people2 = (EditText)findViewById(R.id.edt_people2);
		
		img_add1 = (ImageView)findViewById(R.id.img_add1);
		img_add2 = (ImageView)findViewById(R.id.img_add2);
		
		edt_emailadd_emergency1 = (EditText)findViewById(R.id.edt_emailadd_emergency1);
		
		edt_emailadd_emergency2 = (EditText)findViewById(R.id.edt_emailadd_emergency2);
		
	
		
		// Slides rlt_whole from 1400 px below its place up to its place over 500 ms.
		TranslateAnimation moveToTop = new TranslateAnimation(0, 0,1400, 0);
		moveToTop.setDuration(500);
		
		moveToTop.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The emergency section appears as soon as the slide ends, and the header appears
				// one second later.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						rlt_header.setVisibility(View.VISIBLE);
						
					}
				}, 1000);
				
				rlt_emergency.setVisibility(View.VISIBLE);
			}
		});
		rlt_whole.setAnimation(moveToTop);
		
		txt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// Save needs at least one row with both a name and a phone. Email is optional and
				// is sent even when empty.
				if((edt_name1.getText().length() >0 && edt_people1.getText().length() > 0)||(edt_name2.getText().length() >0 && edt_people2.getText().length() > 0))
				{
					
					
					
					
					// A fresh array on each tap keeps repeated saves from adding duplicate
					// entries.
					jsoninput = new JSONArray();
					// A row with a name but no phone is dropped. For example, a complete row one
					// plus a name-only row two gives an array with one object.
					if(edt_name1.getText().length() >0 && edt_people1.getText().length() > 0)
					{
					
						JSONObject jsonobject = new JSONObject();
						try {
						jsonobject.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name1.getText().toString());

						jsonobject.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people1.getText().toString());

						jsonobject.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fr"), edt_emailadd_emergency1.getText().toString());
						jsoninput.put(jsonobject);
						} catch (JSONException e) {
						
						}
					}
					if(edt_name2.getText().length() >0 && edt_people2.getText().length() > 0)
					{
					
					
						JSONObject jsonobject1 = new JSONObject();
						try {
						jsonobject1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name2.getText().toString());

						jsonobject1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people2.getText().toString());

						jsonobject1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fr"), edt_emailadd_emergency2.getText().toString());
						jsoninput.put(jsonobject1);
						} catch (JSONException e) {
						
						}
					}
					// The string argument is passed, but doInBackground reads jsoninput directly.
					async_save = new SaveContactTask().execute(jsoninput.toString());
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_add_your_emergency_contacts), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts the running post, and AsyncTask then skips onPostExecute, so
		// nothing is stored and finish is not called.
		if ((async_save != null)&& (async_save.getStatus() == AsyncTask.Status.RUNNING)) {
			async_save.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
	
	
	/**
	 * onPreExecute shows a non-cancelable HUD on the UI thread, doInBackground posts the form, and
	 * onPostExecute stores the contacts and closes the screen on success.
	 */
	private class SaveContactTask extends AsyncTask<String, Void, Boolean>
	{
		/**
		 * Parallel lists: the key at index i is paired with the value at index i. Each execute
		 * uses a new task instance, so the lists start empty.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
	@Override
	protected void onPreExecute() {
		mProgressHUD = ProgressHUD.show(Activity_ConEmergency1.this,getResources().getString(R.string.str_Loading_dot), true,true);
		mProgressHUD.setCancelable(false);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			values.add(UserToken);
			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			values.add(AccessToken);
			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			values.add(VinNumber);
			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt"));
			values.add(jsoninput.toString());
			keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
			values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			PostDataHelper postdata = new PostDataHelper(keys, values,
					getApplicationContext());
			String res = postdata.postData(AmberUtils.SAFETY_EMERGENCY.trim());
			// Returns true only when a response arrives, parses as JSON and its status field
			// equals one expected value. A null response, a parse error or any other status all
			// give false.
			if (res != null) {
				JSONObject jobject = new JSONObject(res);
				String status = AmberUtils.hasStringForKey(jobject,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
				if(status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
				{
					return true;
				}
			}
				
		} catch (Exception e) {
		}
		return false;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		if(mProgressHUD.isShowing())
		{
			mProgressHUD.dismiss();
		}
		// On failure nothing is stored and the activity stays open without a message.
		if(result)
		{
			SharedPreferences.Editor prefsEditor = settings.edit();
			// The stored array is exactly what was posted, so onCreate restores it next time.
			// commit writes it before finish runs.
			prefsEditor.putString(AmberUtils.SHRD_EMRGNYCNT, jsoninput.toString());
			prefsEditor.commit();
			finish();
		}
		
	}
	}
	
	/**
	 * Runs three queries. The first reads the contact id from uriContact, then phone and email
	 * rows are filtered by that id. The first row of each query wins when a contact has several.
	 */
	private void retrieveContactNumber(EditText edt_people, EditText edt_emailadd) {

		String contactNumber = null;
		String emailAddress = null;

		// getting contacts ID
		Cursor cursorID = getContentResolver().query(uriContact,
		new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~") }, null, null, null);  

		if (cursorID.moveToFirst()) {

		contactID = cursorID.getString(cursorID.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~")));
		}

		cursorID.close();

		// Using the contact ID now we will get contact phone number
		Cursor cursorPhone =  getContentResolver().query(
		ContactsContract.CommonDataKinds.Phone.CONTENT_URI,

		new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts") },

		kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wtr"),

		new String[] { contactID },null);

		if (cursorPhone.moveToFirst()) {
			contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts")));
		}

		cursorPhone.close();
		
		
		// Using the contact ID now we will get contact email address
		Cursor cursorEmail =  getContentResolver().query(
		ContactsContract.CommonDataKinds.Email.CONTENT_URI,

		new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts") },

		kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wu{"),

		new String[] { contactID },null);
		
		if (cursorEmail.moveToFirst()) {
			emailAddress = cursorEmail.getString(cursorEmail.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts")));
		}

		cursorEmail.close();

		if (contactNumber != null) {
			// Each occurrence of one fixed substring in the number is replaced before the number
			// is shown.
			contactNumber = contactNumber.replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fv|"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			edt_people.setText(contactNumber);
		} else {
			// With no phone or no email found, the field is set to the default string, so whatever
			// the row held before is replaced.
			edt_people.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}
		if (emailAddress != null) {
			edt_emailadd.setText(emailAddress);
		} else {
			edt_emailadd.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}
		}

		/**
		 * Queries uriContact with all columns and reads one column from the first row.
		 */
		private void retrieveContactName(EditText edt_name) {

		String contactName = null;

		// querying contact data store
		Cursor cursor = getContentResolver().query(uriContact, null, null, null,
		null);

		if (cursor.moveToFirst()) {

		contactName = cursor.getString(cursor.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt|")));
		}

		cursor.close();

		if (contactName != null) {
			edt_name.setText(contactName);
		} else {
			edt_name.setText(contactName);
		}
		}

	/**
	 * A cancelled pick leaves the row unchanged. Both retrieve methods read uriContact, so it must
	 * be set before they are called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);

	switch (requestCode) {
	case REQUEST_CODE_PICK_CONTACTS1:
		if (resultCode == RESULT_OK) {
			uriContact = data.getData();

			retrieveContactName(edt_name1);
			retrieveContactNumber(edt_people1,edt_emailadd_emergency1);
		}
		break;
	case REQUEST_CODE_PICK_CONTACTS2:
		if (resultCode == RESULT_OK) {
			uriContact = data.getData();

			retrieveContactName(edt_name2);
			retrieveContactNumber( edt_people2 ,edt_emailadd_emergency2 );
		}
		break;
	}

	}
	

	
	}
