/*
 * Screen for three stored car values (mileage, fuel price and odometer), read from shared
 * preferences into edit fields that a single button switches between locked and editable. A second
 * press of that button starts SAVETASK, which posts the values with the stored tokens and VIN to
 * the server off the main thread. On a successful reply it writes them back to preferences and
 * closes the screen. On failure it makes the fields editable again. The flag field, the
 * preferences and the tokens are shared between the click handler and the task.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

public class Activity_AddMileage extends Activity {
	TextView txt_average_labe;
	TextView txt_fuel_label;
	TextView txt_odameter_label;
	TextView txt_expense_save;
	EditText edt_mileage;
	EditText edt_price;
	EditText edt_odameter;

	/**
	 * False means the fields are locked and the next click unlocks them; true means they are
	 * editable and the next click saves. The click handler and onPostExecute both change it.
	 */
	boolean flag = false;
	/**
	 * Read once in onCreate and sent with every save request made by SAVETASK.
	 */
	private String AccessToken,UserToken, VinNumber;
	private SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_carinfo_addmileage);
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

		// Each missing key falls back to the same decoded default, which the checks below compare
		// against.
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));

		findViews();

		// The flag starts false, so the fields open locked until the button is pressed.
		if(!flag){
			edt_mileage.setEnabled(false);
			edt_price.setEnabled(false);
			edt_odameter.setEnabled(false);
		}

		// A stored value equal to the missing-key default counts as unset and is replaced by a
		// fixed placeholder text; onPostExecute repeats these three checks.
		if(!settings.getString(AmberUtils.SP_CAR_MILEAGE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))){
			edt_mileage.setText(settings.getString(AmberUtils.SP_CAR_MILEAGE, StringDecoder.decode("}z{")));
		}else{
			edt_mileage.setText(StringDecoder.decode("}~u"));
		}

		if(!settings.getString(AmberUtils.SP_CAR_FUELCOST, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))){
			edt_price.setText(settings.getString(AmberUtils.SP_CAR_FUELCOST, StringDecoder.decode("}z{")));
		}else{
			edt_price.setText(StringDecoder.decode("}~u"));
		}


		if(!settings.getString(AmberUtils.SP_CAR_ODAMETER, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))){
			edt_odameter.setText(settings.getString(AmberUtils.SP_CAR_ODAMETER, StringDecoder.decode("}z{")));
		}else{
			edt_odameter.setText(StringDecoder.decode("}~u"));
		}

		// Each label joins a resource string, a unit read from settings by AmberUtils, and decoded
		// separator text.
		txt_average_labe.setText(getResources().getString(R.string.str_avg_milage_empty)+StringDecoder.decode("~|vz")+AmberUtils.getMileageUnit(settings)+StringDecoder.decode("x\u007fu"));
		txt_fuel_label.setText(getResources().getString(R.string.str_Fuel_price) + StringDecoder.decode("\u007f}p}") + AmberUtils.getFuelUnit(settings));
		txt_odameter_label.setText(getResources().getString(R.string.str_Odometer_empty) + StringDecoder.decode("y{wz") + AmberUtils.getCarUnit(settings)+StringDecoder.decode("x\u007fu"));

		txt_expense_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the FLEETTYPE preference matches one particular decoded value, editing is
				// blocked and AmberUtils.customdialog is shown instead.
				if(!settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))){
					// The save branch passes price, mileage and odometer in that order, and
					// doInBackground reads details by those indexes.
					if(!flag){
						txt_expense_save.setText(getResources().getString(R.string.save));
						flag = true;
						edt_mileage.setEnabled(true);
						edt_price.setEnabled(true);
						edt_odameter.setEnabled(true);
						edt_mileage.requestFocus();
					}else{
						(new SAVETASK()).execute(edt_price.getText().toString().trim(),edt_mileage.getText().toString().trim(),edt_odameter.getText().toString().trim());
						// The fields are locked again as soon as the save starts, without waiting
						// for the result; on failure they keep the typed text and are made editable again.
						txt_expense_save.setText(getResources().getString(R.string.str_Edit));
						flag = false;
						edt_mileage.setEnabled(false);
						edt_price.setEnabled(false);
						edt_odameter.setEnabled(false);
					}
				}else{
					AmberUtils.customdialog(settings, Activity_AddMileage.this);
				}
			}
		});
	}

	/**
	 * Must run before onCreate touches any widget, since every field here starts null.
	 */
	private void findViews(){
		edt_mileage = (EditText)findViewById(R.id.edt_mileage);
		edt_price = (EditText)findViewById(R.id.edt_price);
		edt_odameter = (EditText)findViewById(R.id.edt_odameter);

		txt_average_labe = (TextView)findViewById(R.id.txt_average_labe);
		txt_fuel_label = (TextView)findViewById(R.id.txt_fuel_label);
		txt_odameter_label = (TextView)findViewById(R.id.txt_odameter_label);
		txt_expense_save = (TextView)findViewById(R.id.txt_expense_save);
	}

	/**
	 * Shared by onPreExecute and onPostExecute of the task, so the dialog that is shown is the one
	 * that gets dismissed.
	 */
	private ProgressHUD mProgressHUD;
	public class SAVETASK extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			// Made non-cancelable so the dialog stays up while the request runs.
			mProgressHUD = ProgressHUD.show(Activity_AddMileage.this, getResources().getString(R.string.str_Loading_dot), true,true);
			mProgressHUD.setCancelable(false); 
		}

		String response = null;
		@Override
		protected Boolean doInBackground(String... details) {
			try{
				// Names and values with the same index form one request parameter, so every add
				// must stay paired. Here details[0] (price), details[2] (odometer) and details[1]
				// (mileage) are sent in that order.
				ArrayList<String> paramname = new ArrayList<String>();
				ArrayList<String> paramvalue = new ArrayList<String>();

				paramname.add(StringDecoder.decode("u|sx"));
				paramvalue.add(AccessToken);              

				paramname.add(StringDecoder.decode("u|{{"));
				paramvalue.add(VinNumber);   

				paramname.add(StringDecoder.decode("u|s\u007f"));
				paramvalue.add(UserToken);  

				paramname.add(StringDecoder.decode("}{q{\u007f"));
				paramvalue.add(details[0]);

				paramname.add(StringDecoder.decode("}{q{~"));
				paramvalue.add(details[2]);

				paramname.add(StringDecoder.decode("}{qyy"));
				paramvalue.add(details[1]);

				paramname.add(StringDecoder.decode("u|sz"));
				paramvalue.add(settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("}z{")));

				PostDataHelper post = new PostDataHelper(paramname, paramvalue, getApplicationContext()); 
				// A null reply skips all parsing and the method returns false.
				String result = post.postData(AmberUtils.FIRSTTIME_CAR_SAVE.trim());

				if(result != null){
					JSONObject mainobj = new JSONObject(result);
					// Success needs the status key to match a decoded value, ignoring case, and a
					// JSON object to be present under a second key. Any exception, such as
					// malformed JSON, also ends in false.
					if(AmberUtils.hasStringForKey(mainobj,StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru"))){
						if(AmberUtils.hasJsonForKey(mainobj,StringDecoder.decode("}{r|}"))!=null){
							SharedPreferences.Editor edit = settings.edit();
							// The preference keys map to details[1] for mileage, details[0] for
							// fuel cost and details[2] for odometer. commit writes synchronously,
							// which is fine on this background thread.
							edit.putString(AmberUtils.SP_CAR_MILEAGE,details[1]);
							edit.putString(AmberUtils.SP_CAR_FUELCOST,details[0]);
							edit.putString(AmberUtils.SP_CAR_ODAMETER,details[2]);
							edit.commit();
							return true;
						}
					}	
				}
			}catch(Exception e){
				
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				// Dismisses the dialog only if it is still showing.
				if(mProgressHUD.isShowing()){
					mProgressHUD.dismiss();
				}
				// On failure the progress dialog is dismissed and the fields are made editable again
				// so the save can be retried; the refresh and finish below run only after a successful save.
				if(!result){
					txt_expense_save.setText(getResources().getString(R.string.save));
					flag = true;
					edt_mileage.setEnabled(true);
					edt_price.setEnabled(true);
					edt_odameter.setEnabled(true);
					return;
				}

				// Reloads the fields from the values just committed, using the same placeholder
				// rule as onCreate.
				if(!settings.getString(AmberUtils.SP_CAR_MILEAGE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))){
					edt_mileage.setText(settings.getString(AmberUtils.SP_CAR_MILEAGE, StringDecoder.decode("}z{")));
				}else{
					edt_mileage.setText(StringDecoder.decode("}~u"));
				}

				if(!settings.getString(AmberUtils.SP_CAR_FUELCOST, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))){
					edt_price.setText(settings.getString(AmberUtils.SP_CAR_FUELCOST, StringDecoder.decode("}z{")));
				}else{
					edt_price.setText(StringDecoder.decode("}~u"));
				}

				if(!settings.getString(AmberUtils.SP_CAR_ODAMETER, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))){
					edt_odameter.setText(settings.getString(AmberUtils.SP_CAR_ODAMETER, StringDecoder.decode("}z{")));
				}else{
					edt_odameter.setText(StringDecoder.decode("}~u"));
				}
				// Closes the activity, and only after a successful save.
				finish();
			}catch(Exception e){
			
			}
		}
	}

	/**
	 * Only calls the superclass, so a save task that has already started keeps running.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

}
