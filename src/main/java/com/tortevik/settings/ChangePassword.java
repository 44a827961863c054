/*
 * Collects the old password, a new one and its confirmation, checks that none is blank and that
 * the new one matches, then runs a chain of three requests. ChangePasswordTask posts the token and
 * both passwords. Its success starts GetLogoutTask, which posts the token and language. That
 * task's success calls Logout(), which clears stored session and car data, cancels notifications
 * and restarts at NewWalkActivity in a fresh task. Each step runs only after the previous one
 * succeeds. The tasks share mProgressHUD, and each onPreExecute replaces it. onDestroy cancels
 * only the password task and dismisses whichever overlay the field holds.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.StringDecoder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings change password.
 * <ul>
 * <li>Check null and confirm input available.</li>
 * <li>use API: change password</li>
 * </ul> 
 */
public class ChangePassword extends Activity{

	EditText edt_old_password,edt_new_password,edt_confirm_password;
	TextView tv_cancel,tv_update;
	/**
	 * The password fields are overwritten on every update tap; UserToken is read once in onCreate.
	 */
	String oldpassword,newpassword,confirmpassword,UserToken,authotoken;
	private AsyncTask<String, Void, Boolean> async_changePassword;
	private SharedPreferences settings;
	private ProgressHUD mProgressHUD;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		edt_old_password = (EditText) findViewById(R.id.edt_old_password);
		edt_new_password = (EditText) findViewById(R.id.edt_new_password);
		edt_confirm_password = (EditText) findViewById(R.id.edt_confirm_password);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_update = (TextView) findViewById(R.id.tv_update);

		settings = this.getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// GetLogoutTask posts this cached value, while Logout() reads the token from preferences
		// again.
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				oldpassword = edt_old_password.getText().toString();
				newpassword = edt_new_password.getText().toString();
				confirmpassword = edt_confirm_password.getText().toString();
				// The checks run in a fixed order (old, new, confirm, match), and only the first
				// failure shows a toast.
				if (oldpassword.trim().isEmpty()) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_Enter_a_Old_Password), Toast.LENGTH_SHORT).show();
				}else {
					if(newpassword.trim().isEmpty()){
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_Enter_a_New_Password), Toast.LENGTH_SHORT).show();
					}else{
						if(confirmpassword.trim().isEmpty()){
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_Enter_a_Confirm_Password), Toast.LENGTH_SHORT).show();
						}else{
							// The match is checked on the same untrimmed text that the task
							// receives.
							if(!newpassword.equals(confirmpassword)){
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_Check_Your_Confirm_Password), Toast.LENGTH_SHORT).show();
							}else{
								// The task gets the values from this tap; the execute argument is
								// not read by doInBackground.
								async_changePassword = new ChangePasswordTask(getApplicationContext(),UserToken,oldpassword,newpassword).execute(StringDecoder.decode("}z{"));
							}
						}
					}
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(async_changePassword != null){
			if(async_changePassword.getStatus() == AsyncTask.Status.RUNNING){
				async_changePassword.cancel(true);
			}
		}
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}


	public class ChangePasswordTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String userToken,oldpassword,newpassword;
		/**
		 * Written on the background thread and read in onPostExecute; it stays null unless the
		 * reply carries the second recognised status.
		 */
		String error;

		public ChangePasswordTask(Context context,String userToken,String oldpassword,String newpassword) {
			this.userToken = userToken;
			this.oldpassword = oldpassword;
			this.newpassword = newpassword;
		}

		@Override
		protected void onPreExecute() {

			mProgressHUD = ProgressHUD.show(ChangePassword.this,getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			// An exception returns false and leaves error as it was, so the failure toast may have
			// no server message.
			boolean CardResponse = false;
			try {
				ArrayList<String> params = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();

				params.add(StringDecoder.decode("u|s\u007f"));
				values.add(userToken);

				params.add(StringDecoder.decode("}{py\u007f"));
				values.add(oldpassword);

				params.add(StringDecoder.decode("}{py~"));
				values.add(newpassword);

				PostDataHelper post = new PostDataHelper(params, values, getApplicationContext());
				String result = post.postData(AmberUtils.CHANGE_PASSWORD.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);
				if (result != null) {

					JSONObject json_object = new JSONObject(result);
					String status = AmberUtils.hasStringForKey(json_object, StringDecoder.decode("~|q{"));

					if (status.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
						CardResponse = true;
					} else if (status.equalsIgnoreCase(StringDecoder.decode("u|s{"))) {
						error = AmberUtils.hasStringForKey(json_object, StringDecoder.decode("\u007f{v~"));
					}
				}
			} catch (Exception e) {
				CardResponse = false;
				return CardResponse;
			}
			return CardResponse;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			// This is the overlay this task showed, because GetLogoutTask only starts below, after
			// it is dismissed.
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			if (result) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Password_Updated_Successfully), Toast.LENGTH_SHORT).show();

				// This task is not kept in a field, so onDestroy does not cancel it.
				new GetLogoutTask().execute();
			}else{
				// Shows the server message read above, which is null when none was read.
				Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends the token and language to the forced-logout endpoint. Only a success status leads to
	 * Logout(). Any other outcome leaves the device signed in and shows a logout error.
	 */
	public class GetLogoutTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String serverTz;

		@Override
		protected void onPreExecute() {
			// Replaces the shared field with a new overlay; the previous one was dismissed just
			// before this task started.
			mProgressHUD = ProgressHUD.show(ChangePassword.this,getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			boolean CardResponse = false;
			try {
				ArrayList<String> params = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();

				params.add(StringDecoder.decode("u|s\u007f"));
				// Uses the token cached in onCreate, not a fresh preference read.
				values.add(UserToken);

				params.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				PostDataHelper post = new PostDataHelper(params, values, getApplicationContext());
				String result = post.postData(AmberUtils.FORCE_LOGOUT.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);
				if (result != null) {

					JSONObject json_object = new JSONObject(result);
					String status = AmberUtils.hasStringForKey(json_object, StringDecoder.decode("~|q{"));

					if (status.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
						CardResponse = true;
					}
				}
			} catch (Exception e) {
				CardResponse = false;
				return CardResponse;
			}
			return CardResponse;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The catch also swallows the JSONException that Logout() declares, so such a failure
			// shows nothing.
			try{
				if (mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}
				if (result) {
					Logout();
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
				}
			}catch(Exception e){
			}
		}
	}

	/**
	 * This is a third, callback-based request. Stored data is cleared only inside onSuccess when
	 * the status matches. onFailure and parse errors show a logout error, and the method returns before the
	 * response arrives.
	 */
	private void Logout() throws JSONException {
		// Used as the fallback for all three preference reads and as the reset value for most of
		// the cleared keys.
		String defaultempty = StringDecoder.decode("}z{");

		try{
			ArrayList<String> params = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();


			params.add(StringDecoder.decode("u|s\u007f"));
			values.add(settings.getString(AmberUtils.USERTOKEN, defaultempty));

			params.add(StringDecoder.decode("u|sx"));
			values.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, defaultempty));

			params.add(StringDecoder.decode("u|sy"));
			values.add(settings.getString(AmberUtils.PushToken, defaultempty));

			// The request is asynchronous; the handler is created on the main thread in
			// onPostExecute, so its callbacks can show toasts and start activities.
			new PostDataHelperWithAsyncHttpClient().post(params, values, getApplicationContext() , AmberUtils.LOGOUT, new AsyncHttpResponseHandler(){

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response){

					// Decodes the body with the platform default charset.
					String result = new String(response);
					AmberUtils.Logcats(StringDecoder.decode("u|ux"), StringDecoder.decode("u|u\u007f")+result);
					try {

						JSONObject json_object = new JSONObject(result);
						// Unlike the tasks' equalsIgnoreCase checks, this comparison is
						// case-sensitive.
						if (AmberUtils.hasStringForKey(json_object, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))){

							SharedPreferences.Editor editor = settings.edit();

							// Keys are set to empty strings rather than removed, so later reads
							// return the empty value and not their own defaults.
							editor.putString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
							editor.putString(AmberUtils.STEPCOUNT, StringDecoder.decode("}z{"));
							editor.putString(AmberUtils.USERNAME, defaultempty);
							editor.putString(AmberUtils.CARNAME, StringDecoder.decode("}z{"));
							editor.putString(AmberUtils.AMBERAUTHTOKEN, defaultempty);
							editor.putString(AmberUtils.DISTANCEUNIT, defaultempty);
							editor.putString(AmberUtils.CURRENCYCODE, defaultempty);
							editor.putString(AmberUtils.VINNUMBER, defaultempty);
							editor.putString(AmberUtils.LOGINFLAG, defaultempty);
							editor.putString(AmberUtils.PushToken, defaultempty);
							editor.putString(AmberUtils.SP_CAR_NAME, defaultempty);
							editor.putString(AmberUtils.SP_CAR_IMAGE, defaultempty);
							editor.putString(AmberUtils.SP_CAR_BRAND, defaultempty);
							editor.putString(AmberUtils.SP_CAR_MODEL, defaultempty);
							editor.putString(AmberUtils.SP_CAR_FUELTYPE, defaultempty);
							editor.putString(AmberUtils.SP_CAR_YEAR, defaultempty);
							editor.putString(AmberUtils.SP_CAR_VINNO, defaultempty);
							editor.putString(AmberUtils.SP_CAR_PLATENO, defaultempty);
							editor.putString(AmberUtils.SP_CAR_TRIM, defaultempty);
							editor.putString(AmberUtils.SP_CAR_BRANDIMAGE, defaultempty);
							editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, defaultempty);
							editor.putString(AmberUtils.SP_CAR_FUELLOGDATE, defaultempty);
							editor.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, defaultempty);
							editor.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, defaultempty);
							editor.putString(AmberUtils.SP_CAR_MAKEID, defaultempty);
							editor.putString(AmberUtils.SP_CAR_MODELID, defaultempty);
							editor.putString(AmberUtils.AU_KE, defaultempty);
							// commit() writes synchronously, so the stored values are already
							// cleared when the next screen starts.
							editor.commit();
							NotificationManager mNotifyMgr = (NotificationManager) getSystemService(StringDecoder.decode("u|tx"));
							// Removes every notification this app has posted, including any tied
							// to the signed-out account.
							mNotifyMgr.cancelAll();
							Intent log_in = new Intent(getApplicationContext(), NewWalkActivity.class);
							// NEW_TASK with CLEAR_TASK empties the back stack, so back cannot
							// return to the settings screens.
							log_in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(log_in);
							finish();
						}else{

							Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();

					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();

				}
			});
		}catch(Exception e)
		{}
	}

}
