/*
 * Shows the time and link passed in by SelectTimeActivity and offers three actions on them. The
 * share button sends the link through a chooser, the clipboard view copies it and updates its own
 * label, and the stop button asks for confirmation before starting StopSharing. StopSharing posts
 * the stored tokens, vehicle number and language to the stop endpoint on a background thread
 * behind a progress HUD. A matching status code writes the shared flag and closes the screen; any
 * other outcome only removes the HUD.
 */
package com.tortevik.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShareUpdateActivity extends Activity {
	private AsyncTask<String, Void, Boolean> async_stopsharing;
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	/**
	 * hours and url come from intent extras, not preferences; hours is only displayed and is not
	 * sent by StopSharing.
	 */
	String UserToken, authotoken, vinnumber, hours, url;
	ClipboardManager _clipboard;
	TextView tv_hrs_mins, tv_link, btn_sharing, btn_stop_sharing, tv_clipboard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_update);
		_clipboard = (ClipboardManager) getSystemService(StringDecoder.decode("urv{"));
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		authotoken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		vinnumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));

		// These keys match the extras put by SelectTimeActivity; if the activity is started
		// without them, both fields stay null.
		hours = getIntent().getStringExtra(StringDecoder.decode("urqx"));
		url = getIntent().getStringExtra(StringDecoder.decode("}~vx"));

		tv_hrs_mins = (TextView) findViewById(R.id.tv_hrs_mins);
		tv_link = (TextView) findViewById(R.id.tv_link);
		btn_stop_sharing = (TextView) findViewById(R.id.btn_stop_sharing);
		btn_sharing = (TextView) findViewById(R.id.btn_share_location);
		tv_clipboard = (TextView) findViewById(R.id.tv_clipboard);

		tv_hrs_mins.setText(hours);
		tv_link.setText(url);

		// Only the first item of the primary clip is compared; with no clip, the label keeps
		// whatever the layout set.
		if (_clipboard.hasPrimaryClip()) {
			ClipData.Item temp = _clipboard.getPrimaryClip().getItemAt(0);

			// a clip holding a URI or intent has no text
			if (url != null && temp.getText() != null && temp.getText().equals(url)) {
				tv_clipboard.setText(getResources().getString(R.string.clipboard_copied));
			} else
				tv_clipboard.setText(getResources().getString(R.string.clipboard));
		}

		btn_sharing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(StringDecoder.decode("{xzy"));
				sharingIntent.setType(StringDecoder.decode("~~t"));
				sharingIntent.putExtra(StringDecoder.decode("urr}"), StringDecoder.decode("ustz"));
				// If url is null, string concatenation appends the text null to the body.
				String shareBody = StringDecoder.decode("urr~") + url;
				sharingIntent.putExtra(StringDecoder.decode("{xzz"), shareBody);
				startActivity(Intent.createChooser(sharingIntent, StringDecoder.decode("{xz{")));
			}
		});

		tv_clipboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copying sets the label straight to the copied state, the same text onCreate
				// shows when the clip already equals url.
				String text = url;
				ClipData clip = ClipData.newPlainText(StringDecoder.decode("urw~"), text);
				_clipboard.setPrimaryClip(clip);
				tv_clipboard.setText(ShareUpdateActivity.this.getResources().getString(R.string.clipboard_copied));
				Toast.makeText(ShareUpdateActivity.this.getApplicationContext(), ShareUpdateActivity.this.getResources().getString(R.string.tst_Copied), Toast.LENGTH_SHORT).show();

			}
		});

		btn_stop_sharing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder appAlert = new AlertDialog.Builder(ShareUpdateActivity.this);
				appAlert.setTitle(StringDecoder.decode("urux"));
				appAlert.setMessage(StringDecoder.decode("uruy"));
				DialogInterface.OnClickListener okonBtnClick = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The task starts only from the dialog's positive button; each
						// confirmation creates a new task, and only the latest is kept in
						// async_stopsharing.
						async_stopsharing = new StopSharing().execute(StringDecoder.decode("}z{"));
					}
				};
				appAlert.setPositiveButton(StringDecoder.decode("uruz"), okonBtnClick);
				appAlert.setNegativeButton(getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert11 = appAlert.create();
				alert11.show();
			}
		});

	}

	/**
	 * Follows the same request pattern as Getsharedetails, but sends no time field and reads
	 * nothing from the reply beyond the status code.
	 */
	public class StopSharing extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			boolean finalresult = false;

			try {
				ArrayList<String> lables = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
				lables.add(StringDecoder.decode("u|sx"));
				values.add(authotoken);
				lables.add(StringDecoder.decode("u|{{"));
				values.add(vinnumber);
				lables.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				lables.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				PostDataHelper pdh = new PostDataHelper(lables, values, getApplicationContext());
				String result = pdh.postData(AmberUtils.STOPSHARING.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);

				if (result != null) {
					// A reply that is not valid JSON, or any other exception here, lands in the
					// empty catch and returns false.
					JSONObject jsonobj = new JSONObject(result);
					String statuscode = AmberUtils.hasStringForKey(jsonobj, StringDecoder.decode("~|q{"));
					if (statuscode.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
						finalresult = true;
					}
				}

			} catch (Exception e) {
			}
			return finalresult;
		}

		// can use UI thread here
		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(ShareUpdateActivity.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			if (null != mProgressHUD && mProgressHUD.isShowing())
				mProgressHUD.dismiss();

			// On failure the screen stays open with its buttons, so the user can confirm again.
			if (result) {

				SharedPreferences.Editor editor = settings.edit();
				// Writes the same key and decoded value that SelectTimeActivity writes on success.
				editor.putString(AmberUtils.SHAREDFLAG, StringDecoder.decode("}z{"));
				editor.commit();
				finish();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// cancel(true) may interrupt the background post; a cancelled task skips onPostExecute, so
		// preferences are not changed and finish is not called.
		if (null != async_stopsharing && async_stopsharing.getStatus() == AsyncTask.Status.RUNNING) {
			async_stopsharing.cancel(true);
		}
		if (null != mProgressHUD && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
}
