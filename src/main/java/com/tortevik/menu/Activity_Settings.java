package com.tortevik.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.fingprint.PassCodeConfirmActivity;
import com.tortevik.fingprint.TouchIdActivity;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.settings.PrivacySettings_Settings;
import com.tortevik.settings.ProfileSettings;
import com.tortevik.settings.SettingAccount;
import com.tortevik.settings.SettingChangeMeasurement;
import com.tortevik.settings.SettingDeviceInfo;
import com.tortevik.settings.SettingNotification;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.StringDecoder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The settings menu: one row for each settings screen that no other screen opens, and log-out.
 */
public class Activity_Settings extends Activity implements View.OnClickListener {

	private MyTextView txt_profile, txt_account, txt_measurement, txt_privacy, txt_device, txt_language,
			txt_touch_id, txt_passcode, txt_notification, txt_logout;
	private RelativeLayout no_internet_lay;
	private SharedPreferences settings;
	private ProgressHUD mProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_menu);
		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);

		no_internet_lay = (RelativeLayout) findViewById(R.id.no_internet_lay);
		txt_profile = (MyTextView) findViewById(R.id.txt_settings_profile);
		txt_account = (MyTextView) findViewById(R.id.txt_settings_account);
		txt_measurement = (MyTextView) findViewById(R.id.txt_settings_measurement);
		txt_privacy = (MyTextView) findViewById(R.id.txt_settings_privacy);
		txt_device = (MyTextView) findViewById(R.id.txt_settings_device);
		txt_language = (MyTextView) findViewById(R.id.txt_settings_language);
		txt_touch_id = (MyTextView) findViewById(R.id.txt_settings_touch_id);
		txt_passcode = (MyTextView) findViewById(R.id.txt_settings_passcode);
		txt_notification = (MyTextView) findViewById(R.id.txt_settings_notification);
		txt_logout = (MyTextView) findViewById(R.id.txt_settings_logout);

		txt_profile.setOnClickListener(this);
		txt_account.setOnClickListener(this);
		txt_measurement.setOnClickListener(this);
		txt_privacy.setOnClickListener(this);
		txt_device.setOnClickListener(this);
		txt_language.setOnClickListener(this);
		txt_touch_id.setOnClickListener(this);
		txt_passcode.setOnClickListener(this);
		txt_notification.setOnClickListener(this);
		txt_logout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == txt_profile) {
			startActivity(new Intent(getApplicationContext(), ProfileSettings.class));
		} else if (v == txt_account) {
			startActivity(new Intent(getApplicationContext(), SettingAccount.class));
		} else if (v == txt_measurement) {
			startActivity(new Intent(getApplicationContext(), SettingChangeMeasurement.class));
		} else if (v == txt_privacy) {
			startActivity(new Intent(getApplicationContext(), PrivacySettings_Settings.class));
		} else if (v == txt_device) {
			startActivity(new Intent(getApplicationContext(), SettingDeviceInfo.class));
		} else if (v == txt_language) {
			startActivity(new Intent(getApplicationContext(), Activity_Language.class));
		} else if (v == txt_touch_id) {
			startActivity(new Intent(getApplicationContext(), TouchIdActivity.class));
		} else if (v == txt_passcode) {
			startActivity(new Intent(getApplicationContext(), PassCodeConfirmActivity.class));
		} else if (v == txt_notification) {
			startActivity(new Intent(getApplicationContext(), SettingNotification.class));
		} else if (v == txt_logout) {
			// Asks first, as the dashboard does.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.str_Alert));
			builder.setMessage(getResources().getString(R.string.str_logout_message));
			builder.setPositiveButton(getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Logout();
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.str_Cancel), null);
			builder.show();
		}
	}

	/**
	 * Posts the log-out like the dashboard. On success every session and car key is cleared and
	 * the walkthrough opens on an empty back stack.
	 */
	private void Logout() {
		if (!AmberUtils.isDataConnected(getApplicationContext())) {
			no_internet_lay.setVisibility(View.VISIBLE);
			return;
		}
		no_internet_lay.setVisibility(View.GONE);
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		keys.add(StringDecoder.decode("u|s\u007f"));
		values.add(settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{")));
		keys.add(StringDecoder.decode("u|sx"));
		values.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{")));
		keys.add(StringDecoder.decode("u|sy"));
		values.add(settings.getString(AmberUtils.PushToken, StringDecoder.decode("}z{")));

		mProgressHUD = ProgressHUD.show(Activity_Settings.this, getResources().getString(R.string.str_Loading_dot), true, false);
		new PostDataHelperWithAsyncHttpClient().post(keys, values, getApplicationContext(), AmberUtils.LOGOUT,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						dismissProgress();
						try {
							JSONObject json = new JSONObject(new String(responseBody));
							if (AmberUtils.hasStringForKey(json, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))) {
								clearSession();
								((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
								Intent intent = new Intent(getApplicationContext(), NewWalkActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
								finish();
								return;
							}
						} catch (Exception e) {
						}
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						dismissProgress();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void dismissProgress() {
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}

	/** The keys the dashboard's log-out clears, set to the value it writes (SplashActivity reads it as logged out). */
	private void clearSession() {
		String[] keys = { AmberUtils.USERTOKEN, AmberUtils.STEPCOUNT, AmberUtils.USERNAME, AmberUtils.CARNAME,
				AmberUtils.AMBERAUTHTOKEN, AmberUtils.DISTANCEUNIT, AmberUtils.CURRENCYCODE, AmberUtils.VINNUMBER,
				AmberUtils.LOGINFLAG, AmberUtils.PushToken, AmberUtils.SP_CAR_NAME, AmberUtils.SP_CAR_IMAGE,
				AmberUtils.SP_CAR_BRAND, AmberUtils.SP_CAR_MODEL, AmberUtils.SP_CAR_FUELTYPE, AmberUtils.SP_CAR_YEAR,
				AmberUtils.SP_CAR_VINNO, AmberUtils.SP_CAR_PLATENO, AmberUtils.SP_CAR_TRIM, AmberUtils.SP_CAR_BRANDIMAGE,
				AmberUtils.SP_CAR_FUELLOGAMOUNT, AmberUtils.SP_CAR_FUELLOGDATE, AmberUtils.SP_CAR_REPAIRLOGAMOUNT,
				AmberUtils.SP_CAR_REPAIRLOGDATE, AmberUtils.SP_CAR_MAKEID, AmberUtils.SP_CAR_MODELID, AmberUtils.AU_KE };
		String resetValue = StringDecoder.decode("}z{");
		SharedPreferences.Editor editor = settings.edit();
		for (String key : keys) {
			editor.putString(key, resetValue);
		}
		editor.commit();
	}
}
