/*
 * Lets the user edit a display name that arrives in the launching intent and hands the edited name
 * back to the caller as an activity result. The update button does one of three things. It closes
 * the screen when the trimmed text equals the original. It returns the raw text at once when the
 * intent flag says not to save. Otherwise it starts ChangeNameTask, which posts the name with the
 * stored token and language and returns the name only if the reply status matches. onDestroy
 * cancels a running task and dismisses the progress overlay.
 */
package com.tortevik.settings;

import android.app.Activity;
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
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Settings change name.
 * <ul>
 * <li>show current name and set cursor to end.</li>
 * <li>Check input name available.</li>
 * <li>use API: change name</li>
 * </ul> 
 */
public class ChangeName extends Activity {
	private EditText edt_change_name;
	private TextView tv_cancel,tv_update;
	private String UserToken,fullName;
	/**
	 * Defaults to false, so unless the caller sets this extra the name is sent to the server
	 * before it is returned.
	 */
	private boolean doNotSave = false;
	private AsyncTask<String, Void, Boolean> async_changename;
	private SharedPreferences settings;
	private ProgressHUD mProgressHUD;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_name_layout);
		edt_change_name = (EditText) findViewById(R.id.edt_change_name);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_update = (TextView) findViewById(R.id.tv_update);

		doNotSave = getIntent().getBooleanExtra(StringDecoder.decode("}{pt}"),false);

		settings = this.getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// Read once here; ChangeNameTask later reads this field from its background thread.
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));

		if(getIntent() == null){
			finish();
		}
		
		// fullName is the trimmed copy used for the unchanged check, while the field itself shows
		// the untrimmed extra.
		fullName = getIntent().getStringExtra(StringDecoder.decode("}{p{}")).toString().trim();
		edt_change_name.setText(getIntent().getStringExtra(StringDecoder.decode("}{p{}")).toString());
		// The cursor index comes from the trimmed length; for an extra such as "Ann" it is 3, the
		// end of the text.
		edt_change_name.setSelection(fullName.length());

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String Changename = edt_change_name.getText().toString();
				if (Changename.trim().isEmpty()) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Please_Enter_a_User_Name), Toast.LENGTH_SHORT).show();

				} else {
					// The check trims, so a change only in surrounding spaces closes the screen
					// without saving or returning a result.
					if(Changename.trim().equals(fullName)){
						finish();
					}else{
						if(!doNotSave){
							// doInBackground ignores the execute argument and posts the name given
							// to the constructor; keeping the task in a field lets onDestroy
							// cancel it.
							async_changename = new ChangeNameTask(Changename).execute(StringDecoder.decode("}z{"));
						}else{
							Intent in = new Intent();
							in.putExtra(StringDecoder.decode("}{p{}"), Changename);
							// The result carries the text exactly as typed, surrounding spaces
							// included.
							setResult(RESULT_OK, in);
							finish();
						}
					}
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a RUNNING task is cancelled; cancel(true) may interrupt the worker thread, and a
		// cancelled AsyncTask skips onPostExecute.
		if(async_changename != null){
			if(async_changename.getStatus() == AsyncTask.Status.RUNNING){
				async_changename.cancel(true);
			}
		}
		// The overlay is shown on this activity, so it is dismissed here when the activity goes
		// away mid-request.
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}

	public class ChangeNameTask extends AsyncTask<String, Void, Boolean> {
		Context context;
		String name;

		public ChangeNameTask(String name) {
			this.name = name;
		}

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(ChangeName.this,getResources().getString(R.string.str_Loading_dot), true, true);
			// show() is given cancelable true, but this call turns it off, so the back key cannot
			// hide the overlay while the request runs.
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			// Stays false unless the reply parses and its status matches; any exception, such as
			// invalid JSON, also yields false.
			boolean CardResponse = false;
			try {
				ArrayList<String> params = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();

				params.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);

				params.add(StringDecoder.decode("urs\u007f"));
				values.add(name);

				params.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				PostDataHelper post = new PostDataHelper(params, values, getApplicationContext());
				String result = post.postData(AmberUtils.CHANGE_NAME.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);
				if (result != null) {

					JSONObject json_object = new JSONObject(result);
					String status = AmberUtils.hasStringForKey(json_object, StringDecoder.decode("~|q{"));

					// The status comparison ignores case.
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
			try{
				if (mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}
				// On false only the overlay is dismissed, and the screen stays open with the typed
				// text so the user can try again.
				if (result) {
					Intent in = new Intent();
					in.putExtra(StringDecoder.decode("}{p{}"), name);
					setResult(RESULT_OK, in);
					finish();
				}
			}catch(Exception e){
			}
		}
	}

}
