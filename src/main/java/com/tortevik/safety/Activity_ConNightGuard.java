/*
 * Lets the user set a start and end time for the night guard and posts them, with the stored
 * session values and a typed password, to the night-mode address. onCreate reads the tokens and
 * VIN once and wires three taps: two open a picker that edits the shared start or end Calendar in
 * place, and save formats both and starts NightGuardTask. showTimes runs after every pick to keep
 * end after start and redraw both labels. A good reply is written to preferences and closes the
 * screen with RESULT_OK; any failure leaves the form open with a message.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks the start and end of the night guard and turns it on. The server's reply is stored in the
 * same preferences Activity_ConNight reads when this screen returns (request 3), so the caller
 * redraws from them whatever the result code.
 */
public class Activity_ConNightGuard extends Activity {

	private SharedPreferences settings;
	/**
	 * Read once here, so a later change to the stored session is not seen by this screen.
	 */
	private String AccessToken, VinNumber, UserToken;
	private TextView txt_start, txt_end, txt_save;
	private EditText edt_password;
	private ProgressHUD mProgressHUD;
	/**
	 * Kept so onDestroy can cancel a request still running.
	 */
	private AsyncTask<String, Void, Boolean> async_nightguard;
	/** Both start as now; the end is moved to the next day when it is not after the start. */
	private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.night_guard);

		// Mode 0 is MODE_PRIVATE, the mode Activity_Login opens the same file with.
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));

		txt_start = (TextView) findViewById(R.id.txt_guard_start);
		txt_end = (TextView) findViewById(R.id.txt_guard_end);
		txt_save = (TextView) findViewById(R.id.txt_guard_save);
		edt_password = (EditText) findViewById(R.id.edt_guard_password);
		// Seconds are zeroed so the times sent to the server end in ":00"; minutes are the finest
		// unit the picker sets.
		start.set(Calendar.SECOND, 0);
		end.set(Calendar.SECOND, 0);
		// Fills both labels before any pick.
		showTimes();

		txt_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field itself is passed, so the picker changes that Calendar and no copy.
				pickTime(start);
			}
		});
		txt_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickTime(end);
			}
		});
		txt_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The server asks for the password to turn a guard on, as the lock dialog does.
				if (edt_password.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_pwd), Toast.LENGTH_SHORT).show();
					return;
				}
				// Server times, as "yyyy-MM-dd HH:mm:ss".
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
				// The three strings become args[0], args[1] and args[2] of doInBackground.
				async_nightguard = new NightGuardTask().execute(format.format(start.getTime()),
						format.format(end.getTime()), edt_password.getText().toString());
			}
		});
	}

	/** Sets the hour and minute of time from a picker and keeps the end after the start. */
	private void pickTime(final Calendar time) {
		// The dialog opens at the Calendar's own hour and minute; the last argument false asks for
		// a 12-hour picker.
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Only hour and minute change, so the date stays and showTimes re-bases end on
				// start's date.
				time.set(Calendar.HOUR_OF_DAY, hourOfDay);
				time.set(Calendar.MINUTE, minute);
				time.set(Calendar.SECOND, 0);
				showTimes();
			}
		}, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false).show();
	}

	/**
	 * Copies start's date onto end, keeping end's hour and minute, then adds a day if end is not
	 * after start. Example: start 22:00 and end 06:00 on the 5th give end 06:00 on the 6th; start
	 * 08:00 and end 17:00 both stay on the 5th; equal times also push end a day on.
	 */
	private void showTimes() {
		end.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		if (!end.after(start)) {
			end.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Labels follow the device locale, unlike the English format sent to the server.
		SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.getDefault());
		txt_start.setText(format.format(start.getTime()));
		txt_end.setText(format.format(end.getTime()));
	}

	/**
	 * Turns the night guard on from args[0] to args[1] with the password args[2]. Turning night on
	 * also turns sentry and lock on, as Activity_ConNight sends it.
	 */
	public class NightGuardTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Stays empty when the reply is null, so onPostExecute then shows no toast.
		 */
		String error = "";

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(Activity_ConNightGuard.this, getResources().getString(R.string.str_Loading_dot), true, false);
		}

		@Override
		protected Boolean doInBackground(String... args) {
			try {
				// One value sent for four mode keys; those same four keys are read back from the
				// reply into Shield_NightMode, Shield_SentryModeType, Shield_LockModeType and
				// Shield_NightModeType.
				String on = StringDecoder.decode("urvy");
				// Parallel lists: each key is added right before its value so both keep the same
				// length and order.
				ArrayList<String> keys = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();
				keys.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				keys.add(StringDecoder.decode("u|sx"));
				values.add(AccessToken);
				keys.add(StringDecoder.decode("u|{{"));
				values.add(VinNumber);
				keys.add(StringDecoder.decode("}{s}r"));
				values.add(args[0]);
				keys.add(StringDecoder.decode("}{s}~"));
				values.add(args[1]);
				keys.add(StringDecoder.decode("}{t|{"));
				values.add(StringDecoder.decode("}z{"));
				keys.add(StringDecoder.decode("usq}"));
				values.add(on);
				keys.add(StringDecoder.decode("}{t|z"));
				values.add(on);
				keys.add(StringDecoder.decode("}{wuy"));
				values.add(on);
				keys.add(StringDecoder.decode("usr|"));
				values.add(args[2]);
				keys.add(StringDecoder.decode("}{w{~"));
				values.add(on);
				keys.add(StringDecoder.decode("}{t|y"));
				// The value here is the same decoded string used as the key two lines above.
				values.add(StringDecoder.decode("}{w{~"));
				keys.add(StringDecoder.decode("u|sz"));
				// Language is read at send time, not in onCreate.
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				String txt = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.NIGHTMODE.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), txt);
				// A null reply is a failure with error still empty.
				if (txt == null) {
					return false;
				}
				JSONObject json = new JSONObject(txt);
				// Any status but the success value fails with the reply's message as error.
				if (!AmberUtils.hasStringForKey(json, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))) {
					error = AmberUtils.hasStringForKey(json, StringDecoder.decode("\u007f{v~"));
					return false;
				}

				// The first element of the reply replaces the stored modes, as Activity_ConNight stores it.
				JSONArray array = AmberUtils.hasArrayForKey(json, StringDecoder.decode("}{w\u007f|"));
				// An empty array makes getJSONObject(0) throw, so the catch reports the generic
				// error and nothing is written, since the editor is made only after this.
				JSONObject mode = array.getJSONObject(0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.SHRD_NightTIMEArray, array.toString());
				// getString throws if a key is missing, which skips commit; the two dates below
				// are read through hasStringForKey instead.
				editor.putString(AmberUtils.Shield_NightMode, mode.getString(StringDecoder.decode("usq}")));
				editor.putString(AmberUtils.Shield_NightModeStartTime, mode.getString(StringDecoder.decode("}{t|x")));
				editor.putString(AmberUtils.Shield_NightModeEndTime, mode.getString(StringDecoder.decode("}{t|\u007f")));
				editor.putString(AmberUtils.Shield_Hours, mode.getString(StringDecoder.decode("usw\u007f")));
				editor.putString(AmberUtils.Shield_SentryModeType, mode.getString(StringDecoder.decode("}{t|z")));
				editor.putString(AmberUtils.Shield_LockModeType, mode.getString(StringDecoder.decode("}{wuy")));
				editor.putString(AmberUtils.Shield_NightModeType, mode.getString(StringDecoder.decode("}{w{~")));
				editor.putString(AmberUtils.Shield_NightStartDate, AmberUtils.hasStringForKey(mode, StringDecoder.decode("}{t~\u007f")));
				editor.putString(AmberUtils.Shield_NightEndDate, AmberUtils.hasStringForKey(mode, StringDecoder.decode("}{t~~")));
				// commit writes synchronously on this worker thread, so the modes are stored
				// before onPostExecute finishes the screen and the caller reads them.
				editor.commit();
				return true;
			} catch (Exception e) {
				// Network, parse and missing-field failures all get this one message.
				error = getResources().getString(R.string.tst_error);
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// Only success closes the screen; a failure keeps the chosen times and password for
			// another try.
			if (result) {
				setResult(RESULT_OK);
				finish();
			} else if (error.length() > 0) {
				Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts the worker, and a cancelled task gets onCancelled instead of
		// onPostExecute.
		if (async_nightguard != null && async_nightguard.getStatus() == AsyncTask.Status.RUNNING) {
			async_nightguard.cancel(true);
		}
		// Needed because onPostExecute, which normally dismisses the HUD, does not run for a
		// cancelled task.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
}
