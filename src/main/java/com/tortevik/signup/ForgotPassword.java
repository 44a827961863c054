/*
 * Lets a user request a password reset by email. The submit button checks that the trimmed email
 * is non-empty and well formed, then runs ForgotPasswordTask, which posts the address to the
 * FORGOT_PASSWORD endpoint and reads a status field from the JSON reply. A progress dialog is
 * shown while the request runs. Depending on the result, onPostExecute either shows a confirmation
 * and closes the screen, or shows the server's message. onDestroy cancels a running task and
 * dismisses the dialog.
 */
package com.tortevik.signup;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONObject;

public class ForgotPassword extends Activity {

	EditText edt_email;
	Button btn_submit;
	
	/**
	 * Kept so onDestroy can cancel the request if the screen closes while it is running.
	 */
	private AsyncTask<String, Void, Boolean> async_forgetpassword;
	
	// No Internet layout
	RelativeLayout no_internet_lay;
	private ProgressHUD mProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		edt_email = (EditText) findViewById(R.id.edt_email);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		
		/*-------------------------------------No internet Layout---------------------------------------------*/
		// No Internet layout
		no_internet_lay = (RelativeLayout) findViewById(R.id.no_internet_lay);

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The empty check runs first, so a blank field shows the empty-email message
				// rather than the invalid-format one.
				if ( edt_email.getText().toString().trim().length() == 0)
				{
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.forgot_email), Toast.LENGTH_SHORT)
							.show();
				}
				else if(!AmberUtils.isValidEmail(edt_email.getText().toString().trim()))
				{
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.forgot_email_valid), Toast.LENGTH_SHORT)
					.show();
				}
				else
				{
					// The string passed to execute is not read by doInBackground; the email
					// reaches the task through its constructor.
					async_forgetpassword = new ForgotPasswordTask(getApplicationContext(), edt_email.getText().toString().trim()).execute( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
				
			}
		});

	}


	public class ForgotPasswordTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		/**
		 * error starts at the same decoded value that onPostExecute compares against, so it still
		 * equals that value unless the server sent a message.
		 */
		String email,error =  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		
		public ForgotPasswordTask(Context context,String email) {
			this.email = email;
		}


		@Override
		protected void onPreExecute() {
			// Without a connection, only the no-internet layout is shown and no progress dialog is
			// created.
			if (!AmberUtils.isDataConnected(getApplicationContext())) {
				no_internet_lay.setVisibility(View.VISIBLE);
			} else {
				no_internet_lay.setVisibility(View.GONE);
				mProgressHUD = ProgressHUD.show(ForgotPassword.this,
						getResources().getString(R.string.str_Loading_dot),
						true, true);
				// The dialog is non-cancelable, so it stays up until onPostExecute or onDestroy dismisses it.
				mProgressHUD.setCancelable(false);
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// key and values are parallel lists: the single entry at index 0 pairs the decoded
				// field name with the email.
				ArrayList<String> key = new ArrayList<>();
				ArrayList<String> values = new ArrayList<>();

				key.add( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s\u007fr"));

				values.add(email);

				String strResponse = new PostDataHelper(key, values,
						getApplicationContext())
						.postData(AmberUtils.FORGOT_PASSWORD.trim());
				AmberUtils.Logcats( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), strResponse);
				// A null reply from PostDataHelper counts as failure; onPostExecute then shows
				// nothing.
				if (strResponse == null) {
					return false;
				} else {

					JSONObject mainJson = new JSONObject(strResponse);

					// The status is matched against two values: the first returns true and leaves
					// error untouched, the second copies the server message into error and also
					// returns true, and any other status returns false.
					if (AmberUtils.hasStringForKey(mainJson,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equalsIgnoreCase( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						return true;
					} else if (AmberUtils.hasStringForKey(mainJson,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
						error = AmberUtils.hasStringForKey(mainJson,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{v~"));
						return true;
					} else {
						return false;
					}

				}

			} catch (Exception e) {
				// A reply that is not valid JSON, or any other exception, is treated as failure.
				return false;
			}
		}

		@Override
		protected void onPostExecute( Boolean result) {

			try
			{
				// The dialog is dismissed whatever the result, so it never stays on screen after
				// the request ends.
				if (mProgressHUD != null && mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}
					if (result) {
						// Example: the first status leaves error at its initial value, so the
						// two-part confirmation toast appears and the screen closes; the second
						// status changes error, so the else branch shows the server text and the
						// screen stays open.
						if (error.equals(  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))
						{
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.str_forgot_pass_toast)
									+  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{zt") +
									getResources().getString(R.string.str_forgot_pass_toast_contin), 
									Toast.LENGTH_SHORT)
									.show();
							finish();
						}
						else
						{
							Toast.makeText(getApplicationContext(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") + error, Toast.LENGTH_SHORT)
							.show();
						}
					}
			}
			catch(Exception e)
			{}

		}
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling with true allows the worker thread to be interrupted, so onPostExecute is not
		// called after the activity is gone.
		if (async_forgetpassword != null
				&& async_forgetpassword.getStatus() == AsyncTask.Status.RUNNING) {
			async_forgetpassword.cancel(true);
		}
		// Dismissing here keeps the dialog window from outliving the destroyed activity.
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}



	}
	
	
}
