/*
 * Lets the user enter up to three recovery contacts, each a name and a number, typed in or picked
 * from the device contacts, and sends them to a server. onCreate first calls initparams, which
 * reads the stored credentials, binds the views, starts the slide-in animation and wires the save
 * button. onCreate then refills the rows from a JSON array kept in shared preferences and wires
 * the three add buttons. A contact pick comes back through onActivityResult, which fills the
 * matching row. Save builds the jsoninput array and SaveContactTask posts it; only on success is
 * the array stored locally and the screen closed.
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

public class Activity_ConRecovery extends Activity{

	LinearLayout rlt_whole;
	RelativeLayout rlt_header,rlt_emergency;
	
	private TextView txt_save,txtdummy, txt_peoplecnt;
	EditText edt_name1,edt_name2,edt_name3,edt_people1,edt_people2,edt_people3;
	private String contactID;     // contacts unique ID
	private ImageView img_add1,img_add2,img_add3;

	/**
	 * Each add button uses its own request code, so onActivityResult knows which of the three rows
	 * the picked contact goes into.
	 */
	private static final int REQUEST_CODE_PICK_CONTACTS1 = 1;
	private static final int REQUEST_CODE_PICK_CONTACTS2 = 2;
	private static final int REQUEST_CODE_PICK_CONTACTS3 = 3;
	/**
	 * Holds the URI of the contact most recently picked. onActivityResult sets it before
	 * retrieveContactName and retrieveContactNumber read it.
	 */
	private Uri uriContact;
		
	private SharedPreferences settings;
	ArrayList<String> Name = new ArrayList<String>();
	ArrayList<String> Addpeople = new ArrayList<String>();
	/**
	 * Rebuilt on every save. SaveContactTask sends it and, on success, stores it as the prefill
	 * for the next visit.
	 */
	JSONArray jsoninput = new JSONArray();
	
	private String spa;
	private ProgressHUD mProgressHUD;
	/**
	 * Kept so onDestroy can cancel a save that is still running.
	 */
	private AsyncTask<String, Void, Boolean> async_save;
	
	/**
	 * Read once in initparams and sent with every save request.
	 */
	private String AccessToken,UserToken,VinNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_conrecovery);
		
		// Must run first, because it assigns settings, which the preference reads below depend on.
		initparams();
				
		// When the stored language matches one particular value, only the first number field is
		// shrunk, to 12 sp.
		spa = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))){
			edt_people1.setTextSize(12);
		}
				
		// The stored array is parsed only when the saved value differs from the default passed
		// here. Any parse error is swallowed, which leaves the rows empty and the labels as the
		// layout set them.
		String getresp = settings.getString(AmberUtils.SHRD_RECORYCNT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (!getresp.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))){
			try{
				int haverecord = 0;
				JSONArray rspjsonary = new JSONArray(getresp);
				
				// Array index j fills row j, and entries past index 2 are ignored. An entry
				// missing a name or number is skipped but still uses its index. For example,
				// [{empty}, {A, 1}] fills only row 2 and counts haverecord = 1.
				for (int j=0;j<rspjsonary.length();j++){					
					String name = AmberUtils.hasStringForKey(rspjsonary.getJSONObject(j), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")).toString().trim();
					String people = AmberUtils.hasStringForKey(rspjsonary.getJSONObject(j), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")).toString().trim();
					if (name.length()>0 && people.length()>0){
						
						haverecord = haverecord + 1;
						// After each filled row, focus moves to the next row. After the third row,
						// the cursor is placed at the end of its number.
						if (j==0){
							edt_name1.setText(name);
							edt_people1.setText(people);
							edt_name2.requestFocus();
						}
						if (j==1){
							edt_name2.setText(name);
							edt_people2.setText(people);
							edt_name3.requestFocus();
						}
						if (j==2){
							edt_name3.setText(name);
							edt_people3.setText(people);
							edt_people3.requestFocus();
							edt_people3.setSelection(people.length());
						}
					}
				}
				// At least one usable stored contact switches the header from the placeholder
				// label to the edit-contacts text.
				if (haverecord>0){					
					txt_peoplecnt.setVisibility(View.VISIBLE);
					txtdummy.setVisibility(View.INVISIBLE);					
					txt_peoplecnt.setText(getResources().getString(R.string.str_edit_recovery_contact));
				}
			}catch (Exception e){}			
		}else{			
			txt_peoplecnt.setVisibility(View.INVISIBLE);
			txtdummy.setVisibility(View.VISIBLE);
		}
			
		// Without the permission, this tap only requests it, with request code 0, and opens no
		// picker. A later tap, once the permission is granted, opens the contact picker with code
		// 1 for row 1.
		img_add1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
				try{
					if (ContextCompat.checkSelfPermission(Activity_ConRecovery.this, permission) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(Activity_ConRecovery.this, new String[] { permission }, 0);
					} else {
				        Intent intentPickContact = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
				        //start the activity
				        startActivityForResult( intentPickContact, REQUEST_CODE_PICK_CONTACTS1);
					}
				}catch (ActivityNotFoundException ex) {//if no app handles it, do nothing 
					
			    }
			}
		});
		
		// Same flow as the first add button, but the result goes to row 2 through request code 2.
		img_add2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
				try{
					if (ContextCompat.checkSelfPermission(Activity_ConRecovery.this, permission) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(Activity_ConRecovery.this, new String[] { permission }, 0);
					} else {
				        Intent intentPickContact = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
				        //start the activity
				        startActivityForResult( intentPickContact, REQUEST_CODE_PICK_CONTACTS2);
					}
				}catch (ActivityNotFoundException ex) {//if no app handles it, do nothing 
					
			    }
			}
		});
		
		// Same flow again, routed to row 3 through request code 3.
		img_add3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
				try{
					if (ContextCompat.checkSelfPermission(Activity_ConRecovery.this, permission) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(Activity_ConRecovery.this, new String[] { permission }, 0);
					} else {
				        Intent intentPickContact = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"), ContactsContract.Contacts.CONTENT_URI);
				        //start the activity
				        startActivityForResult( intentPickContact, REQUEST_CODE_PICK_CONTACTS3);
					}
				}catch (ActivityNotFoundException ex) {//if no app handles it, do nothing 
					
			    }
			}
		});
	}
	
	/**
	 * Reads the three credentials from preferences, looks up every view onCreate uses, sets up the
	 * entry animation and attaches the save handler.
	 */
	private void initparams(){
		this.settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = this.settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = this.settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = this.settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		txt_save = (TextView) this.findViewById(R.id.txt_save);
		txt_peoplecnt = (TextView) this.findViewById(R.id.txtpeoplecnt_emrgncy);
		txtdummy = (TextView) this.findViewById(R.id.txtdummy_emrgncy);
		edt_name1 = (EditText) this.findViewById(R.id.edt_name1);
		edt_name2 = (EditText) this.findViewById(R.id.edt_name2);
		edt_name3 = (EditText) this.findViewById(R.id.edt_name3);
		
		rlt_whole = (LinearLayout) this.findViewById(R.id.rlt_whole);
		
		rlt_header = (RelativeLayout) this.findViewById(R.id.rlt_header);
		rlt_emergency = (RelativeLayout) this.findViewById(R.id.rlt_emergency);
		
		edt_people1 = (EditText) this.findViewById(R.id.edt_people1);
		edt_people2 = (EditText) this.findViewById(R.id.edt_people2);
		edt_people3 = (EditText) this.findViewById(R.id.edt_people3);
		
		img_add1 = (ImageView) this.findViewById(R.id.img_add1);
		img_add2 = (ImageView) this.findViewById(R.id.img_add2);
		img_add3 = (ImageView) this.findViewById(R.id.img_add3);
		
		// Slide the content in from below
		TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 1400.0f ,Animation.ABSOLUTE, 0.0f);
        // The content slides 1400 px upward into place over 500 ms.
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// When the slide ends, the emergency panel appears at once and the header follows 1000
			// ms later.
			@Override
			public void onAnimationEnd(Animation animation) {
				// Created on the UI thread inside the animation callback, so the delayed
				// visibility change also runs on the UI thread.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						rlt_header.setVisibility(View.VISIBLE);
						
					}
				}, 1000);
				
				rlt_emergency.setVisibility(View.VISIBLE);
				
			}
		});
        rlt_whole.setAnimation(animation);
              
		txt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Save goes ahead only if at least one row has both a name and a number; otherwise
				// a toast asks for contacts. Rows with only one of the two are dropped without
				// notice.
				if((edt_name1.getText().length()>0 && edt_people1.getText().length()>0)
						|| (edt_name2.getText().length()>0 && edt_people2.getText().length()>0)
						|| (edt_name3.getText().length()>0 && edt_people3.getText().length()>0)){
					// Start from an empty list so a retry does not send duplicates
					jsoninput = new JSONArray();
					// Complete rows are appended in order, so saved indexes can shift. If row 1 is
					// half filled and row 2 is complete, the array holds one object, and on the
					// next visit it is shown in row 1.
					if (edt_name1.getText().length()>0 && edt_people1.getText().length()>0){
						JSONObject NewJson = new JSONObject();
						try {				
							NewJson.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name1.getText().toString());
							NewJson.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people1.getText().toString());
							jsoninput.put(NewJson);
						} catch (JSONException e) {
						}						
					}
					if (edt_name2.getText().length()>0 && edt_people2.getText().length()>0){
						JSONObject NewJson = new JSONObject();
						try {				
							NewJson.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name2.getText().toString());
							NewJson.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people2.getText().toString());
							jsoninput.put(NewJson);
						} catch (JSONException e) {
						}						
					}					
					if (edt_name3.getText().length()>0 && edt_people3.getText().length()>0){
						JSONObject NewJson = new JSONObject();
						try {				
							NewJson.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name3.getText().toString());
							NewJson.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people3.getText().toString());
							jsoninput.put(NewJson);
						} catch (JSONException e) {
						}						
					}					
					// Each tap creates a fresh task. The progress dialog shown in onPreExecute
					// blocks further taps until the task finishes.
					async_save = new SaveContactTask().execute(jsoninput.toString());
				}else{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_add_your_emergency_contacts), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Posts the contacts and credentials, then on success persists the array and closes the
	 * activity. keys and values are parallel lists, matched by index, and each task instance has
	 * its own pair.
	 */
	private class SaveContactTask extends AsyncTask<String, Void, Boolean>{
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		
		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(Activity_ConRecovery.this,
					getResources().getString(R.string.str_Loading_dot), true, true );
			// Not cancelable, so the user cannot dismiss the dialog while the request is in
			// flight.
			mProgressHUD.setCancelable(false);
		}
		
		@Override
		protected Boolean doInBackground(String... para) {
			try{
				// Five form fields are sent: user token, access token, VIN, the contacts JSON and
				// the stored language.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));values.add(AccessToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));values.add(VinNumber);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|x"));values.add(jsoninput.toString());
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper post_ = new PostDataHelper(keys, values,getApplicationContext());
				// Returns the server response as a string. A null response is treated as failure.
				String respon = post_.postData(AmberUtils.SAFETY_RECOVERY.trim());
				if (respon!=null){
					JSONObject jObj = new JSONObject(respon);
					// Success requires the response to parse as a JSON object whose value for one
					// key equals one expected value. Every other outcome, including any exception,
					// returns false.
					if (AmberUtils.hasStringForKey(jObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
						return true;
					}					
				}
			}catch (Exception e) {
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The dialog is dismissed whatever the result, so a failed save leaves the screen open
			// with the fields as typed.
			if (mProgressHUD.isShowing()){
				mProgressHUD.dismiss();
			}
			// commit writes synchronously, so the next visit's prefill reflects the saved array
			// before finish closes the screen.
			if (result){
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.SHRD_RECORYCNT, jsoninput.toString());
				editor.commit();
				Activity_ConRecovery.this.finish();
			}
		}
	}
	
	/**
	 * A save still running is cancelled with interruption, and the progress dialog is dismissed so
	 * it does not outlive the activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (async_save!=null && async_save.getStatus()==AsyncTask.Status.RUNNING){
			async_save.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
	
	/**
	 * Reads uriContact, so it must run after onActivityResult sets that field. The first query
	 * reads the contact's ID from the picked URI into contactID. The second query uses that ID as
	 * the selection argument on the phone table and takes the number from the first row. If no
	 * number is found, null is set, which clears the field.
	 */
	private void retrieveContactNumber(EditText edt_num) {
	    String contactNumber = null;
	    String idColumn = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~");

	    // getting contacts ID
	    Cursor cursorID = getContentResolver().query(uriContact,
	            new String[]{idColumn},
	            null, null, null);

	    if (cursorID.moveToFirst()) {
	        contactID = cursorID.getString(cursorID.getColumnIndex(idColumn));
	    }

	    cursorID.close();

	    String numberColumn = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts");

	    // Using the contact ID now we will get contact phone number
	    Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
	            new String[]{numberColumn},
	            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wtr"), new String[]{contactID}, null);

	    if (cursorPhone.moveToFirst()) {
	        contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(numberColumn));
	    }

	    cursorPhone.close();
	    	    
	    // Update number to EditText field
	    if (contactNumber != null) {
	        // One substring of the number is replaced by another before the number is shown.
	        contactNumber = contactNumber.replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fv|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
	    }
	    edt_num.setText(contactNumber);
	    
	}
	
	/**
	 * Queries every column of the picked contact and reads one column from the first row. An empty
	 * result sets null, which clears the name field.
	 */
	private void retrieveContactName(EditText edt_name) {
	    String contactName = null;

	    // querying contact data store
	    Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);

	    if (cursor.moveToFirst()) {
	        contactName = cursor.getString(cursor.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt|")));
	    }

	    cursor.close();
	    
	    edt_name.setText(contactName);
	}
	
	/**
	 * The request code selects the row, and the name is filled before the number. A cancelled pick
	 * leaves the row unchanged, and request code 0 from the permission prompt matches no case.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
	    super.onActivityResult(reqCode, resultCode, data);

	    switch (reqCode) {
	        case (REQUEST_CODE_PICK_CONTACTS1):
	            if (resultCode == Activity.RESULT_OK) {
	                uriContact = data.getData();
	                retrieveContactName(edt_name1);
	                retrieveContactNumber(edt_people1);
	            }
	            break;	
	        case (REQUEST_CODE_PICK_CONTACTS2):
	            if (resultCode == Activity.RESULT_OK) {
	                uriContact = data.getData();
	                retrieveContactName(edt_name2);
	                retrieveContactNumber(edt_people2);
	            }
	            break;
	        
	        case (REQUEST_CODE_PICK_CONTACTS3):
	            if (resultCode == Activity.RESULT_OK) {
	                uriContact = data.getData();
	                retrieveContactName(edt_name3);
	                retrieveContactNumber(edt_people3);
	            }
	            break;
	    }
	}
	
}
