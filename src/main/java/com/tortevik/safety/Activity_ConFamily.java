/*
 * Lets the user keep up to three emergency contacts, each a name and phone pair, and sends them to
 * a server. onCreate calls initparams first, because it loads the preferences and views everything
 * else uses, then fills the rows from a JSON array saved earlier. The add buttons open the contact
 * picker with a per-row request code, and onActivityResult fills that row through the shared
 * uriContact field. The save button rebuilds jsoninput and runs SaveContactTask, which posts it
 * and, only on a success status, stores the same array for the next prefill and closes the screen.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

public class Activity_ConFamily extends Activity {

	/**
	 * Request codes 1 to 3 tie a picker result to row 1, 2 or 3 in onActivityResult.
	 */
	private static final int REQUEST_CODE_PICK_CONTACTS1 = 1;
	private static final int REQUEST_CODE_PICK_CONTACTS2 = 2;
	private static final int REQUEST_CODE_PICK_CONTACTS3 = 3;
	
	private SharedPreferences settings;
	private String AccessToken, UserToken, VinNumber; 
	
	/**
	 * Set in onActivityResult just before retrieveContactName and retrieveContactNumber read it,
	 * so it always points at the contact picked most recently.
	 */
	private Uri uriContact;
	/**
	 * Written by the first query in retrieveContactNumber and used as the selection argument of
	 * the phone query that follows.
	 */
	private String contactID;
    /**
     * Kept so onDestroy can cancel a save that is still running.
     */
    private AsyncTask<String, Void, Boolean> async_save;
    private ProgressHUD mProgressHUD;

    TextView txt_save;
    EditText edt_name1, edt_name2, edt_name3;
    LinearLayout rlt_whole;
    RelativeLayout rlt_header, rlt_emergency;
    ArrayList<String> Name = new ArrayList<String>();
	ArrayList<String> Addpeople = new ArrayList<String>();
	EditText edt_people1, edt_people2, edt_people3;
	/**
	 * Built by the save click and read again by SaveContactTask in doInBackground and
	 * onPostExecute, so its contents must not change while a save is running.
	 */
	JSONArray jsoninput = new JSONArray();
	
	private ImageView img_add1, img_add2, img_add3;
	private String spa;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_confamily);
		// Must come before any use of settings or the views below, which are null until initparams
		// assigns them.
		initparams();
		
		// When the stored language setting equals this one value, only the first two phone fields
		// are shrunk to 12 sp, which is the default unit of setTextSize(float).
		spa = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        if(spa.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu"))) {
            edt_people1.setTextSize(12);
            edt_people2.setTextSize(12);
        }

		String familyconnetion = settings.getString(AmberUtils.SHRD_FAMILYPEOPLE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// Parsing is skipped when the stored value equals the default string, ignoring case; any
		// parse or key error is swallowed by the catch below and leaves the rows as they were.
		if(!familyconnetion.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			 try {
	                JSONArray responseObject = new JSONArray(familyconnetion);

	                // The array index picks the row, not a count of filled rows. For example,
	                // [incomplete, {name A, phone B}] leaves row 1 empty and puts A and B in row
	                // 2. Entries past index 2 are ignored.
	                for(int i=0; i < responseObject.length(); i++) {
	               	 // This local Name hides the Name list field for the rest of the loop.
	               	 String Name = AmberUtils.hasStringForKey(responseObject.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx")).toString().trim();
	                  String People = AmberUtils.hasStringForKey(responseObject.getJSONObject(i), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")).toString().trim();
	                  if(Name.length() > 0 && People.length() > 0) {
	                 	 if(i == 0) {
	                 		edt_name1.setText(Name);
	                 		edt_people1.setText(People);
	                 		// After row 1 is filled, focus moves to the second name field.
	                 		edt_name2.requestFocus();
	                 	 }
	                 	 if(i == 1) {
	                 		edt_name2.setText(Name);
		                 	edt_people2.setText(People);
	                 	 }
	                  	if(i == 2) {
	                  		edt_name3.setText(Name);
		                 	edt_people3.setText(People);
	                  	 }
	                 }
	                }

			 }
			 catch (Exception e) {
			
			 }  
		}

		img_add1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
				try {
				// Without the permission this tap only asks for it, with request code 0, and does
				// not open the picker, so the user has to tap again once it is granted.
				if(ContextCompat.checkSelfPermission(Activity_ConFamily.this,permission) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(Activity_ConFamily.this,new String[]{permission},0);
                }
                else {
                	Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"),
	    	    		ContactsContract.Contacts.CONTENT_URI);
	    	    	// Each button uses its own request code, so the result fills the row next to
	    	    	// that button.
	    	    	startActivityForResult(intent,REQUEST_CODE_PICK_CONTACTS1);
                }

            } catch (ActivityNotFoundException e) {

            }
			}
		});
		
		img_add2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
				try {
				if(ContextCompat.checkSelfPermission(Activity_ConFamily.this,permission) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(Activity_ConFamily.this,new String[]{permission},0);
                }
                else {
                	 Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"),ContactsContract.Contacts.CONTENT_URI);
	    	    	 startActivityForResult(intent,REQUEST_CODE_PICK_CONTACTS2);
                }

            } catch (ActivityNotFoundException e) {

            }
			}
		});
		
		
		img_add3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wz|");
				try {
				if(ContextCompat.checkSelfPermission(Activity_ConFamily.this,permission) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(Activity_ConFamily.this,new String[]{permission},0);
                }
                else {
                	 Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{st~"),ContactsContract.Contacts.CONTENT_URI);
	    	    	 startActivityForResult(intent,REQUEST_CODE_PICK_CONTACTS3);
                }

            } catch (ActivityNotFoundException e) {

            }
			}
		});
		
	}
	
	private void initparams() {
		// Mode 0 is the private mode. The three tokens are read once here, so a save always sends
		// the values this screen had when it was created.
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		txt_save = (TextView)findViewById(R.id.txt_save);
		
		edt_name1 = (EditText)findViewById(R.id.edt_name1);
		edt_name2 = (EditText)findViewById(R.id.edt_name2);
		edt_name3 = (EditText)findViewById(R.id.edt_name3);
		rlt_whole = (LinearLayout)findViewById(R.id.rlt_whole);
		rlt_header = (RelativeLayout)findViewById(R.id.rlt_header);
		rlt_emergency = (RelativeLayout)findViewById(R.id.rlt_emergency);
		edt_people1 = (EditText)findViewById(R.id.edt_people1);
		edt_people2 = (EditText)findViewById(R.id.edt_people2);
		edt_people3 = (EditText)findViewById(R.id.edt_people3);
		
		img_add1 = (ImageView)findViewById(R.id.img_add1);
		img_add2 = (ImageView)findViewById(R.id.img_add2);
		img_add3 = (ImageView)findViewById(R.id.img_add3);
		
        //add animation
        final Animation animationexercise = new TranslateAnimation(0f, 0f, 1400f, 0f);
        // Slides the whole layout up from 1400 pixels below its place to its final place over 500
        // ms. When it ends, the emergency section appears at once and the header 1000 ms later.
        animationexercise.setDuration(500);
        animationexercise.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    	rlt_header.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                rlt_emergency.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {

            }
            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
        // Attached with setAnimation rather than started, so it runs when the container is first
        // drawn.
        rlt_whole.setAnimation(animationexercise);
		
		txt_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Save goes ahead only if at least one row has both a name and a phone. Otherwise
				// a toast asks the user to add contacts.
				if((edt_name1.getText().length() > 0 && edt_people1.getText().length() > 0) || (edt_name2.getText().length() > 0 && edt_people2.getText().length() > 0) || (edt_name3.getText().length() > 0 && edt_people3.getText().length() > 0) ) {
					// start from an empty list so a repeated save does not send duplicates
					jsoninput = new JSONArray();
					
					// Rows with only one of the two fields filled are left out. For example, a
					// name alone in row 1 and a full row 2 send a one-element array.
					if(edt_name1.getText().length() > 0 && edt_people1.getText().length() > 0 ) {
						JSONObject Data1 = new JSONObject();
						try {
							Data1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name1.getText().toString());
							Data1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people1.getText().toString());
							jsoninput.put(Data1);	
						}catch(JSONException e){

						}
					}
					
					if(edt_name2.getText().length() > 0 && edt_people2.getText().length() > 0 ) {
						JSONObject Data2 = new JSONObject();
						try {
							Data2.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name2.getText().toString());
							Data2.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people2.getText().toString());
							jsoninput.put(Data2);	
							
						}catch(JSONException e){

						}
					}
					
					if(edt_name3.getText().length() > 0 && edt_people3.getText().length() > 0 ) {
						JSONObject Data3 = new JSONObject();
						try {
							Data3.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"), edt_name3.getText().toString());
							Data3.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"), edt_people3.getText().toString());
							jsoninput.put(Data3);	
					
						}catch(JSONException e){

						}
					}
					
					// The string argument is not used: doInBackground reads the jsoninput field
					// directly.
					async_save = new SaveContactTask().execute(jsoninput.toString());
				}
				else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_add_your_emergency_contacts), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// cancel(true) also interrupts the background thread, and AsyncTask then skips
		// onPostExecute, so finish and the preference write cannot happen after the activity is
		// destroyed.
		if(async_save!=null && async_save.getStatus() == AsyncTask.Status.RUNNING) {
			async_save.cancel(true);
		}
		// Dismissed here so its dialog does not outlive the destroyed activity.
		if(mProgressHUD!=null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}

	}
	

	/**
	 * Reads one column of the picked contact into contactID. It then queries the phone table with
	 * that id as the selection argument, takes only the first matching row, applies a string
	 * replacement, and writes the result into the given field. If no phone row exists, the field
	 * keeps its old text.
	 */
	private void retrieveContactNumber(EditText People) {

		String contactNumber = null;

		String[] projection = new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zu~") };
		Cursor cursorID = getContentResolver().query(uriContact,
				projection, null, null, null);

		if (cursorID.moveToFirst()) {

			contactID = cursorID.getString(cursorID.getColumnIndex(projection[0]));
		}
		cursorID.close();

		String[] phoneProjection = new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wts") };
		Cursor cursorPhone = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wtr"), new String[] { contactID }, null);

		if (cursorPhone.moveToFirst()) {
			contactNumber = cursorPhone.getString(cursorPhone
					.getColumnIndex(phoneProjection[0]));
		}

		cursorPhone.close();
		if (contactNumber != null) {
			People.setText(contactNumber.replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007fv|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
		}
	}
	
	/**
	 * Queries every column of the picked contact and takes one column from the first row. If there
	 * is no row, contactName stays null, and setText(null) leaves the field empty.
	 */
	private void retrieveContactName(EditText Name) {  

	    String contactName = null;  
	   
	    // querying contact data store  
	    Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);  
	      
	    if (cursor.moveToFirst()) {   
	   
	     
	      contactName = cursor.getString(cursor.getColumnIndex(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wt|")));  
	    }  
	  
	    cursor.close();  
	  
	    Name.setText(contactName);
	}
	
	/**
	 * Each branch runs only on RESULT_OK, so a cancelled picker leaves all rows unchanged. The
	 * name is filled before the number, and both read the uriContact set just before.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);  
	  
	  if (requestCode == REQUEST_CODE_PICK_CONTACTS1 && resultCode == RESULT_OK) {  
	    uriContact = data.getData();  	  
	  
	    retrieveContactName(edt_name1);  
	    retrieveContactNumber(edt_people1);  
	  }
	  if (requestCode == REQUEST_CODE_PICK_CONTACTS2 && resultCode == RESULT_OK) {  
		    uriContact = data.getData();  		  
		  
		    retrieveContactName(edt_name2);  
		    retrieveContactNumber(edt_people2);  
		  }
	  if (requestCode == REQUEST_CODE_PICK_CONTACTS3 && resultCode == RESULT_OK) {  
		    uriContact = data.getData();  		  
		  
		    retrieveContactName(edt_name3);  
		    retrieveContactNumber(edt_people3);  
		}
	}

	/**
	 * Runs a single save. The key and value lists are parallel, so entry i of key is posted with
	 * entry i of value, and both start empty for each new task.
	 */
	private class SaveContactTask extends AsyncTask<String, Void, Boolean> {

		ArrayList<String> key = new ArrayList<String>();
		ArrayList<String> value = new ArrayList<String>();
		
		@Override
		protected void onPreExecute() {
			// Created on the main thread before the request starts. setCancelable(false) stops the
			// user from dismissing it while the post runs.
			mProgressHUD = ProgressHUD.show(Activity_ConFamily.this,getResources().getString(R.string.str_Loading_dot),true,true);
            mProgressHUD.setCancelable(false);
		}
		
		@Override
		protected Boolean doInBackground(String... param) {
			
			try {
				// Sends five pairs: the user token, the access token, the VIN, the contacts JSON
				// and the current language setting.
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				value.add(UserToken);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				value.add(AccessToken);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				value.add(VinNumber);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{\u007f"));
				value.add(jsoninput.toString());
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				value.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper postHelper = new PostDataHelper(key, value, getApplicationContext());
				String responsePost = postHelper.postData(AmberUtils.SAFETY_FAMILY.trim());
				
				// A null response, a body that is not JSON, or any status other than the one
				// expected all fall through to false. Exceptions are swallowed with the same
				// result.
				if(responsePost!=null) {
					JSONObject responseObject = new JSONObject(responsePost);
					String responseStatus = AmberUtils.hasStringForKey(responseObject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					if(responseStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						return true;
					}
				}
			}catch (Exception e) {

			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			if(mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// On failure the screen stays open with no message and its fields intact, so the user
			// can tap save again.
			if (result) {
				SharedPreferences.Editor prefEditor = settings.edit();
				// Storing the exact array that was posted means the next onCreate prefills the
				// rows the server accepted. commit writes the value synchronously, before finish.
				prefEditor.putString(AmberUtils.SHRD_FAMILYPEOPLE, jsoninput.toString());
				prefEditor.commit();
				Activity_ConFamily.this.finish();
			}
		}
		
	}

}
