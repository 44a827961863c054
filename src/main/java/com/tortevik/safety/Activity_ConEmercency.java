/*
 * Lets the user edit up to two emergency contacts (name, phone, email). The fields are prefilled
 * from a JSON array kept in SharedPreferences, and either slot can be filled from the device
 * contacts after a permission check. Saving builds a JSON array from the complete slots and stores
 * it in the jsoninput field. SaveContactTask then posts it with the stored tokens in the
 * background. On success that same field is written back to preferences and the activity finishes,
 * so jsoninput is the state shared between the click handler and both ends of the task.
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
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ConEmercency extends Activity {

	/**
	 * Request codes tell onActivityResult which slot a contact pick fills: 1 fills the first slot
	 * and 2 the second.
	 */
	private static final int REQUEST_CODE_PICK_CONTACTS1= 1;
	private static final int REQUEST_CODE_PICK_CONTACTS2= 2;
	private static final int REQUEST_CODE_PICK_CONTACTS3= 3;
	private String spa;
	/**
	 * Built anew on each valid save, then read by SaveContactTask both when posting and when
	 * persisting, so replacing it while a save runs would change what gets stored.
	 */
	JSONArray jsoninput =new JSONArray();
	private String contactID;
	ArrayList<String> Name =new ArrayList<String>();
	ArrayList<String> Addpeople = new ArrayList<String>();
	/**
	 * Kept so onDestroy can cancel a save that is still running.
	 */
	private AsyncTask<String, Void, Boolean> async_save;
	/**
	 * The three tokens are read once in initparams and sent with every save.
	 */
	private String UserToken;
	private String VinNumber;
	private String AccessToken;
	private ProgressHUD mProgressHUD;
	private ImageView  img_add1;
	private ImageView  img_add2;
	TextView txt_save;
	EditText edt_name1;
	EditText edt_name2;
	EditText edt_people1;
	EditText edt_people2;
	EditText edt_emailadd_emergency1;
	EditText edt_emailadd_emergency2;
	LinearLayout rlt_whole;
	private SharedPreferences settings;
	RelativeLayout rlt_header;
	RelativeLayout rlt_emergency;
	/**
	 * Set in onActivityResult before retrieveContactName and retrieveContactNumber run, because
	 * both query it.
	 */
	private Uri uriContact;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.aty_conemergency);
		// Must run before the settings reads below, since it is what assigns settings.
		initparams();

		// On a match with the stored language value, the two phone fields shrink to 12 (scaled
		// pixels, the default unit of setTextSize).
		spa = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));
		if(spa.equals(StringDecoder.decode("u|tu"))){
			edt_people1.setTextSize(12);
			edt_people2.setTextSize(12);
		}

		String contactlist = settings.getString(AmberUtils.SHRD_EMRGNYCNT,StringDecoder.decode("}z{") );
		// The stored list is only parsed when it differs, ignoring case, from the default returned
		// for a missing key.
		if(!contactlist.equalsIgnoreCase(StringDecoder.decode("}z{"))){
			try {
				JSONArray array = new JSONArray(contactlist);
				// Entries map to slots by array index, not by count of valid entries. For example,
				// if entry 0 lacks a phone, slot 1 stays blank and entry 1 still fills slot 2.
				// Entries past index 1 are read but never shown.
				for(int i=0; i<array.length();i++){
					String name = AmberUtils.hasStringForKey(array.getJSONObject(i),StringDecoder.decode("zx") ).toString().trim();
					String phno = AmberUtils.hasStringForKey(array.getJSONObject(i), StringDecoder.decode("uru\u007f")).toString().trim();
					String email=AmberUtils.hasStringForKey(array.getJSONObject(i), StringDecoder.decode("}{s\u007fr")).toString().trim();
					
					if((name.length() > 0) && (phno.length() > 0)){
						if(i==0) {
							edt_name1.setText(name); edt_people1.setText(phno);
							edt_emailadd_emergency1.setText(email);
							edt_name2.requestFocus();

						}
						if(i==1) {edt_name2.setText(name); edt_people2.setText(phno);
						edt_emailadd_emergency2.setText(email);}
					}
				}
			} catch (Exception e) {
			}
		}

		img_add1.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				String permois1 = StringDecoder.decode("}{wz|");
				try {
					// Without the permission it only requests it (request code 0). Nothing in this
					// class reacts to the answer, so the picker opens only on a later tap once the
					// permission is granted.
					if(ContextCompat.checkSelfPermission(Activity_ConEmercency.this, permois1) != PackageManager.PERMISSION_GRANTED)
					{
						ActivityCompat.requestPermissions(Activity_ConEmercency.this, new String[] {permois1}, 0);
					}
					else
					{

						Intent intent = new Intent(StringDecoder.decode("}{st~"), ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS1); 
					}
				} catch (ActivityNotFoundException e) {
				}

			}
		});
		// Same flow as the first button; only the request code differs, which routes the result
		// into the second slot.
		img_add2.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {

				String permois1 = StringDecoder.decode("}{wz|");
				try {
					if(ContextCompat.checkSelfPermission(Activity_ConEmercency.this, permois1) != PackageManager.PERMISSION_GRANTED)
					{
						ActivityCompat.requestPermissions(Activity_ConEmercency.this, new String[] {permois1}, 0);
					}
					else
					{


						Intent intent = new Intent(StringDecoder.decode("}{st~"), ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS2); 
					}
				} catch (ActivityNotFoundException e) {
				}

			}
		});



	}
	/**
	 * Loads preferences and tokens, binds the views, attaches the entrance animation and installs
	 * the save handler.
	 */
	private void initparams() {
		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,StringDecoder.decode("}z{") );
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER,StringDecoder.decode("}z{"));

		txt_save =(TextView) findViewById(R.id.txt_save);
		edt_name1 =(EditText) findViewById(R.id.edt_name1);
		edt_name1 = edt_name1;
		edt_name2 =(EditText) findViewById(R.id.edt_name2);
		edt_name2 = edt_name2;
		rlt_whole=(LinearLayout) findViewById(R.id.rlt_whole);
		rlt_header=(RelativeLayout) findViewById(R.id.rlt_header);
		rlt_emergency=(RelativeLayout) findViewById(R.id.rlt_emergency);
		edt_people1 =(EditText) findViewById(R.id.edt_people1);
		edt_people1 = edt_people1;
		edt_people2 =(EditText) findViewById(R.id.edt_people2);
		edt_people2 = edt_people2;
		edt_emailadd_emergency1 =(EditText) findViewById(R.id.edt_emailadd_emergency1);
		edt_emailadd_emergency1 = edt_emailadd_emergency1;
		edt_emailadd_emergency2 =(EditText) findViewById(R.id.edt_emailadd_emergency2);
		edt_emailadd_emergency2 = edt_emailadd_emergency2;
		img_add1 =(ImageView) findViewById(R.id.img_add1);
		img_add2 =(ImageView) findViewById(R.id.img_add2);
		// Slides rlt_whole from 1400 px below its place up to its final position over 500 ms.
		final Animation a1 = new TranslateAnimation(0.0f, 0.0f, 1400.0f, 0.0f);
		a1.setDuration(500);
		a1.setAnimationListener(new Animation.AnimationListener() {	
			@Override
			public void onAnimationStart(Animation animation) {
			}	
			@Override
			public void onAnimationRepeat(Animation animation) {
			}	
			@Override
			public void onAnimationEnd(Animation animation) 
			{
				// When the slide ends, the emergency section appears at once and the header
				// appears 1000 ms later, posted on the main thread's looper.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						rlt_header.setVisibility(View.VISIBLE);
					}
				}, 1000);	
				rlt_emergency.setVisibility(View.VISIBLE);
			}
		});	

		rlt_whole.setAnimation(a1);

		txt_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A save needs at least one slot with both a name and a phone. For example, with a
				// name only in slot 1 and both filled in slot 2, only slot 2 is sent, as element
				// 0. Otherwise a typed name prompts for a phone, and no name at all prompts for a
				// name.
				if(((edt_name1.getText().length()>0) && (edt_people1.getText().length()>0)) || ((edt_name2.getText().length()>0) && (edt_people2.getText().length()>0)))
				{
					// start from an empty list so a repeated save does not send earlier entries again
					jsoninput = new JSONArray();
					if(edt_name1.getText().length()>0 && (edt_people1.getText().length()>0))
					{				
						JSONObject jsonList = new JSONObject();
						try {
							jsonList.put(StringDecoder.decode("zx"), edt_name1.getText().toString());
							// Each object also carries a fixed value under a second key, and that
							// value differs between the two slots.
							jsonList.put(StringDecoder.decode("}s{x"),StringDecoder.decode("}{t{}"));
							jsonList.put(StringDecoder.decode("uru\u007f"),  edt_people1.getText().toString());
							jsonList.put(StringDecoder.decode("}{s\u007fr"),edt_emailadd_emergency1.getText().toString());
							jsoninput.put(jsonList);
						} catch (JSONException e) {
						}
					}
					if((edt_name2.getText().length()>0) && (edt_people2.getText().length()>0))
					{				
						JSONObject jsonList = new JSONObject();
						try {
							jsonList.put(StringDecoder.decode("zx"), edt_name2.getText().toString());
							jsonList.put(StringDecoder.decode("}s{x"),StringDecoder.decode("}{t{|"));
							jsonList.put(StringDecoder.decode("uru\u007f"),  edt_people2.getText().toString());
							jsonList.put(StringDecoder.decode("}{s\u007fr"),edt_emailadd_emergency2.getText().toString());
							jsoninput.put(jsonList);
						} catch (JSONException e) {
						} 
					}
					// The string argument is ignored; doInBackground reads the jsoninput field
					// directly.
					async_save=new SaveContactTask().execute(jsoninput.toString());
				}

				else if((edt_name1.getText().length()>=1) || (edt_name2.getText().length()>=1))
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_add_your_Phone_Number),Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_Please_add_your_name),Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	public void onDestroy(){
		super.onDestroy();

		// Cancels only while RUNNING. A cancelled AsyncTask skips onPostExecute, so the progress
		// dialog has to be dismissed here instead.
		if((async_save!=null) && (async_save.getStatus()==AsyncTask.Status.RUNNING)){
			async_save.cancel(true);
			if((mProgressHUD!=null) && mProgressHUD.isShowing()){
				mProgressHUD.dismiss();
			}
		}
	}
	private class SaveContactTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Parallel lists: the key and value at the same index form one posted field.
		 */
		ArrayList<String> keys= new ArrayList<String>();
		ArrayList<String> values=new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(Activity_ConEmercency.this, getResources().getString(R.string.str_Loading_dot), true,true);
			// Not cancelable, so the dialog stays up until onPostExecute or onDestroy dismisses
			// it.
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			try {

				// Five fields are posted, in this order: user token, access token, VinNumber, the
				// contact array and the current language setting.
				keys.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				keys.add(StringDecoder.decode("u|sx"));
				values.add(AccessToken);
				keys.add(StringDecoder.decode("u|{{"));
				values.add(VinNumber);
				keys.add(StringDecoder.decode("urtt"));
				values.add(jsoninput.toString());
				keys.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				PostDataHelper pdh = new PostDataHelper(keys, values, getApplicationContext());
				String response = pdh.postData(AmberUtils.SAFETY_EMERGENCY.trim());

				// The result is true only when a response arrives, parses as JSON and its status
				// equals one expected value. A null response, a different status or any exception
				// (network or parse) gives false.
				if (response !=null) {
					JSONObject resultobj = new JSONObject(response);
					String status =AmberUtils.hasStringForKey(resultobj, StringDecoder.decode("~|q{"));
					if(status.equals(StringDecoder.decode("u|ru"))) return true;
					else return false;
				}
				else return false;
			} catch (Exception e)
			{
			}
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(mProgressHUD.isShowing())
			{
				mProgressHUD.dismiss();
			}
			// On success the exact array that was posted is stored with a synchronous commit, so
			// the next onCreate prefills it. On failure the dialog closes and the screen stays
			// open with no message.
			if(result)
			{
				SharedPreferences.Editor edit = settings.edit();
				edit.putString(AmberUtils.SHRD_EMRGNYCNT,jsoninput.toString());
				edit.commit();

				finish();
			}
		}
	}



	/**
	 * Runs three queries: the contact ID from the picked URI, then the first phone row and the
	 * first email row for that ID. Only the first row of each is used, and a missing number or
	 * email resets its field to the default string.
	 */
	private void retrieveContactNumber(EditText phone,EditText email) {    
		String contactNumber = null;
		String contactEmail = null;
		// getting contacts ID    
		Cursor cursorID = getContentResolver().query(uriContact,    
				new String[]{StringDecoder.decode("{zu~")},null, null, null);    
		if (cursorID.moveToFirst()){    
			// The contactID field is the selection argument for both of the following queries.
			contactID = cursorID.getString(cursorID.getColumnIndex(StringDecoder.decode("{zu~")));    
		}    
		cursorID.close();    
		// Using the contact ID now we will get contact phone number       
		Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,new String[]{StringDecoder.decode("}{wts")},StringDecoder.decode("}{wtr"),new String[]{contactID}, null);   
		if(cursorPhone.moveToFirst())   
		{    
			contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(StringDecoder.decode("}{wts")));    
		}    
		cursorPhone.close();
		// For Email 
		Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,new String[]{StringDecoder.decode("}{wts")},StringDecoder.decode("}{wu{"), new String[]{contactID}, null); 
		if (emails.moveToFirst()) 
		{ 
			contactEmail = emails.getString(emails.getColumnIndex(StringDecoder.decode("}{wts"))); 
		}
		emails.close();
		// Replaces one substring in the number before showing it.
		if(contactNumber!=null){ phone.setText(contactNumber.replace(StringDecoder.decode("}\u007fv|"), StringDecoder.decode("}z{")));}
		else phone.setText(StringDecoder.decode("}z{"));    
		if(contactEmail!=null){email.setText(contactEmail);}
		else email.setText(StringDecoder.decode("}z{"));    
	} 

	private void retrieveContactName(EditText id) {    
		String contactName = null;    	
		// querying contact data store      
		Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);    
		// If the cursor has no row, contactName stays null, and setText(null) shows an empty
		// field.
		if (cursor.moveToFirst())     
		{    
			contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("}{wt|")));    
		}    
		cursor.close();    	
		id.setText(contactName);    
	} 

	@Override    
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {    
		super.onActivityResult(reqCode, resultCode, data);    
		// A cancelled pick leaves the fields unchanged. uriContact has to be assigned before the
		// lookups, because both read it.
		switch (reqCode) {    
		case (REQUEST_CODE_PICK_CONTACTS1) :    
			if (resultCode == Activity.RESULT_OK) {    
				uriContact = data.getData();    

				retrieveContactName(edt_name1);    
				retrieveContactNumber(edt_people1, edt_emailadd_emergency1);     
			}    
			break;    
		case(REQUEST_CODE_PICK_CONTACTS2):
			if (resultCode == Activity.RESULT_OK) {    
				uriContact = data.getData();    

				retrieveContactName(edt_name2);    
				retrieveContactNumber(edt_people2, edt_emailadd_emergency2);    
			}
			break;
		}    
	}    

}
