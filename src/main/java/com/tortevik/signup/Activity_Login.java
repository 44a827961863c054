/*
 * Validates the typed email and password on the main thread, then LoginTask posts them with the
 * stored push token and language and parses the reply off the main thread. On success
 * onPostExecute copies the reply's session fields into preferences, rebuilds two static values in
 * AmberUtils from them, and replaces the whole task with the screen chosen by the stored step
 * value. resetPasscode, fixed in onCreate from the starting intent, decides whether the same
 * commit also drops the stored passcode. Failures keep the form open and show the server's message
 * or a generic one.
 */
package com.tortevik.signup;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The log-in form. It posts the email and password, stores the session the reply holds, and opens
 * the help screen while the account setup is unfinished, or the dashboard once it is done.
 * PassCodeActivity opens it to reset a forgotten passcode: then the stored passcode is dropped.
 */
public class Activity_Login extends Activity {

	private EditText edt_email, edt_password;
	private TextView txt_login, txt_forgot, txt_signup;
	private RelativeLayout no_internet_lay;
	private SharedPreferences settings;
	private ProgressHUD mProgressHUD;
	private AsyncTask<String, Void, Boolean> async_login;
	/**
	 * Set only in onCreate and read only when a log-in succeeds.
	 */
	private boolean resetPasscode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
		edt_email = findViewById(R.id.edt_login_email);
		edt_password = findViewById(R.id.edt_login_password);
		txt_login = (TextView) findViewById(R.id.txt_login_submit);
		txt_forgot = (TextView) findViewById(R.id.txt_login_forgot);
		txt_signup = (TextView) findViewById(R.id.txt_login_signup);
		no_internet_lay = (RelativeLayout) findViewById(R.id.no_internet_lay);

		// The reset-passcode link of PassCodeActivity sends this extra.
		resetPasscode = StringDecoder.decode("ust{").equals(getIntent().getStringExtra(StringDecoder.decode("uswt")));

		txt_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The email is trimmed before both checks and the request; the password is sent as
				// typed, spaces included.
				String email = edt_email.getText().toString().trim();
				if (email.length() == 0) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_email), Toast.LENGTH_SHORT).show();
				} else if (!AmberUtils.isValidEmail(email)) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.signup_email_valid), Toast.LENGTH_SHORT).show();
				} else if (edt_password.getText().length() == 0) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_pwd), Toast.LENGTH_SHORT).show();
				} else {
					// The checks stop at the first failure, so one toast at most. Values go
					// through the constructor, so execute has no params and doInBackground ignores
					// its argument.
					async_login = new LoginTask(email, edt_password.getText().toString()).execute();
				}
			}
		});

		txt_forgot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens over this screen and keeps it in the back stack, while sign-up below
				// finishes it.
				startActivity(new Intent(getApplicationContext(), ForgotPassword.class));
			}
		});

		txt_signup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Activity_Signup.class));
				finish();
			}
		});
	}

	/**
	 * Sends the email, password, push token and language. Returns true when the reply's status is
	 * the success value; otherwise error holds the server's message, if any.
	 */
	public class LoginTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * error stays empty when the reply is null, so no toast shows then.
		 */
		String email, password, error = "";
		/**
		 * Parsed in doInBackground and read by onPostExecute only after success.
		 */
		JSONObject reply;

		public LoginTask(String email, String password) {
			this.email = email;
			this.password = password;
		}

		@Override
		protected void onPreExecute() {
			// The banner is only shown or hidden; the request starts either way.
			if (!AmberUtils.isDataConnected(getApplicationContext())) {
				no_internet_lay.setVisibility(View.VISIBLE);
			} else {
				no_internet_lay.setVisibility(View.GONE);
			}
			mProgressHUD = ProgressHUD.show(Activity_Login.this, getResources().getString(R.string.str_Loading_dot), true, false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				ArrayList<String> keys = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
				keys.add(StringDecoder.decode("}{s\u007fr"));
				values.add(email);
				keys.add(StringDecoder.decode("usr|"));
				values.add(password);
				keys.add(StringDecoder.decode("u|sy"));
				values.add(settings.getString(AmberUtils.PushToken, StringDecoder.decode("}z{")));
				keys.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				// AmberUtils has no log-in address, so it is built on the same base as the others.
				String response = new PostDataHelper(keys, values, getApplicationContext())
						.postData(AmberUtils.LOGIN);
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
				if (response == null) {
					return false;
				}
				reply = new JSONObject(response);
				// Only the success status returns true; any other falls through to read the
				// message.
				if (AmberUtils.hasStringForKey(reply, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))) {
					return true;
				}
				error = AmberUtils.hasStringForKey(reply, StringDecoder.decode("\u007f{v~"));
			} catch (Exception e) {
				// Network and parse failures share this one message.
				error = getResources().getString(R.string.tst_error);
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// On failure the typed values stay for another try.
			if (!result) {
				if (error.length() > 0) {
					Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
				}
				return;
			}

			// The same session keys that sign-up stores, plus the auth token and VIN of the car.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(AmberUtils.USERTOKEN, AmberUtils.hasStringForKey(reply, StringDecoder.decode("u|s\u007f")));
			editor.putString(AmberUtils.AMBERAUTHTOKEN, AmberUtils.hasStringForKey(reply, StringDecoder.decode("u|sx")));
			editor.putString(AmberUtils.VINNUMBER, AmberUtils.hasStringForKey(reply, StringDecoder.decode("u|{{")));
			// STEPCOUNT written here is read back after commit to pick the next screen.
			editor.putString(AmberUtils.STEPCOUNT, AmberUtils.hasStringForKey(reply, StringDecoder.decode("}{sz~")));
			editor.putString(AmberUtils.LOGINPROFILEFLAG, AmberUtils.hasStringForKey(reply, StringDecoder.decode("}{sz}")));
			editor.putString(AmberUtils.CARNAME, AmberUtils.hasStringForKey(reply, StringDecoder.decode("urs\u007f")));
			editor.putString(AmberUtils.AMB_KENOFEND, AmberUtils.hasValueForKey(reply, StringDecoder.decode("}{szr")));
			editor.putString(AmberUtils.AMB_KENOFEND_SHR, AmberUtils.hasValueForKey(reply, StringDecoder.decode("}{s{{")));
			editor.putString(AmberUtils.GOTPASSWORD, password);
			// Any value but sign-up's marks a log-in, so the device step keeps the stored token.
			editor.putString(AmberUtils.LOGINFLAG, "login");
			// Dropping GOTPASSCODE and clearing PASSFLAG go in the same commit as the new session,
			// so a passcode reset only takes effect with a successful log-in.
			if (resetPasscode) {
				editor.remove(AmberUtils.GOTPASSCODE);
				editor.putBoolean(AmberUtils.PASSFLAG, false);
			}
			editor.commit();

			String empty = StringDecoder.decode("}z{");
			// Both statics are rebuilt from preferences after commit; this task never writes
			// KENOFEND, so the first keeps what was stored before, while the second takes the
			// AMB_KENOFEND value just saved.
			AmberUtils.M_BAMBER_KEN = empty + settings.getString(AmberUtils.KENOFEND, empty);
			AmberUtils.AMB_M_BAMBER_KEN = empty + settings.getString(AmberUtils.AMB_KENOFEND, empty);

			// These two step values are the unfinished setups that Activity_HelpScreen walks through.
			String step = settings.getString(AmberUtils.STEPCOUNT, StringDecoder.decode("}z{"));
			Intent intent;
			// The match ignores case; any other stored step goes to the dashboard.
			if (step.equalsIgnoreCase(StringDecoder.decode("}{q|")) || step.equalsIgnoreCase(StringDecoder.decode("\u007frsz"))) {
				intent = new Intent(getApplicationContext(), Activity_HelpScreen.class);
			} else {
				intent = new Intent(getApplicationContext(), DashBoardActivity.class);
			}
			// CLEAR_TASK, which needs NEW_TASK, drops every activity in the task, this screen and
			// any screen under it included, so back cannot return to the log-in.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts the worker; onPostExecute then does not run, so the HUD is
		// dismissed below.
		if (async_login != null && async_login.getStatus() == AsyncTask.Status.RUNNING) {
			async_login.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}
}
