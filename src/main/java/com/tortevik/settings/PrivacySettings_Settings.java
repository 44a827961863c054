/*
 * Shows three checkboxes seeded from stored preference strings and, when the first box is ticked
 * on submit, starts a background task that posts the user token, the second and third box states
 * and the stored language to a server endpoint, then closes the screen. The task turns each box
 * into one of two strings, the ticked one being the same value onCreate compares against, and only
 * after a reply that parses as JSON does onPostExecute write them back to the shared preferences.
 * The first box is not sent to the server: it gates submission and is only stored locally.
 * onCreate must call initparams before typeface and the flag checks, since both use the views it
 * finds, and must load settings before typeface reads the language.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONObject;

public class PrivacySettings_Settings extends Activity {

	/**
	 * checkthis gates submission and maps to LINK_FLAG, checkthis1 maps to PROMOTIONAL_FLAG and
	 * checkthis2 to EMAIL_ALERT_FLAG.
	 */
	CheckBox checkthis, checkthis1, checkthis2;
	Dialog dialogBuilder;
	private Typeface robottoregular;

	private TextView acceptlinks;
	private TextView submit;

	private AsyncTask<String, Void, Boolean> update_async;
	String success;
	/**
	 * UserToken is read in onCreate and sent by the task. LinkText, PromotionalOffers and
	 * EmailAlertNotification are filled in doInBackground and read by onPostExecute, so they carry
	 * state from the worker thread to the UI thread.
	 */
	String UserToken, DashBoardDisplayFlag, EmailAlertNotification,
			PromotionalOffers, LinkText;
	String link_flag;
	private SharedPreferences settings;
	String emailalert_flag, promotional_flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dashboard_settings_popup);
		initparams();

		// Mode 0 is Context.MODE_PRIVATE, and the same preference file is later written by
		// onPostExecute.
		settings = this.getApplicationContext().getSharedPreferences(
				AmberUtils.PreferenceName, 0);

		// Each read falls back to the same matp7ou2sv57d8bri1nhpvdmls("}z{") result when the key
		// is absent, so the fields are never null here.
		UserToken = settings.getString(AmberUtils.USERTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		link_flag = settings.getString(AmberUtils.LINK_FLAG,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		promotional_flag = settings.getString(AmberUtils.PROMOTIONAL_FLAG,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		emailalert_flag = settings.getString(AmberUtils.EMAIL_ALERT_FLAG,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		typeface();

		// A box is ticked only when the stored string equals the value the task writes for a
		// ticked box; any other value, including the default for a missing key, leaves it
		// unticked.
		if (link_flag
				.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

			checkthis.setChecked(true);
		} else {
			checkthis.setChecked(false);
		}

		if (promotional_flag.equals(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

			checkthis1.setChecked(true);
		} else {
			checkthis1.setChecked(false);
		}

		if (emailalert_flag
				.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

			checkthis2.setChecked(true);
		} else {
			checkthis2.setChecked(false);
		}

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With the first box unticked, only a toast is shown and the screen stays open;
				// nothing is sent or stored.
				if (checkthis.isChecked() == false) {
					Toast.makeText(PrivacySettings_Settings.this,
							getResources().getString(R.string.signup_checkbox),
							Toast.LENGTH_SHORT).show();

				} else {

					// The single argument passed to execute is not read by doInBackground, which
					// builds its request from fields and views instead.
					update_async = new UpdateTask(getApplicationContext())
							.execute(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					// finish runs right after execute, so the screen closes without waiting for
					// the reply; the toast and preference writes in onPostExecute happen later
					// through the outer instance.
					finish();

				}

			}
		});

	}

	/**
	 * Must run after setContentView, because findViewById searches the layout that call installed.
	 */
	private void initparams() {
		checkthis = (CheckBox) findViewById(R.id.checkthis);
		checkthis1 = (CheckBox) findViewById(R.id.checkthis1);
		checkthis2 = (CheckBox) findViewById(R.id.checkthis2);

		acceptlinks = (TextView) findViewById(R.id.acceptlinks);
		submit = (TextView) findViewById(R.id.submit_privacy);

	}

	/**
	 * Each branch uses the same font asset and sets LinkMovementMethod so the anchors in the Html
	 * text become tappable; only the text differs. Any language value that matches neither of the
	 * first two checks gets the last text.
	 */
	private void typeface() {
		String language = settings.getString(AmberUtils.LANGUAGE,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		if (language.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
		{

			robottoregular = Typeface.createFromAsset(getAssets(),
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|~"));
			acceptlinks.setTypeface(robottoregular);

			acceptlinks.setClickable(true);
			acceptlinks.setMovementMethod(LinkMovementMethod.getInstance());
			String text = kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}{pyy");

			acceptlinks.setText(Html.fromHtml(text));
		} else if (language.equals(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("u|tt")))
		{

			robottoregular = Typeface.createFromAsset(getAssets(),
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|~"));
			acceptlinks.setTypeface(robottoregular);

			acceptlinks.setClickable(true);
			acceptlinks.setMovementMethod(LinkMovementMethod.getInstance());
			String text = "Al hacer clic aquí,estás de acuerdo <strong> <a href = 'http://legal.example/end-user-license-agreement'> de uso de TorteVik</a> y <strong> <a href = 'http://legal.example/legal?AppName=TorteVik'> la Política de Privacidad del TorteVik App  </a>";

			acceptlinks.setText(Html.fromHtml(text));
		} else {

			robottoregular = Typeface.createFromAsset(getAssets(),
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|~"));
			acceptlinks.setTypeface(robottoregular);

			acceptlinks.setClickable(true);
			acceptlinks.setMovementMethod(LinkMovementMethod.getInstance());
			String text = "Установив флажок, вы соглашаетесь <strong> <a href = 'http://legal.example/end-user"
					+ "-license-agreement'> с лицензионным соглашением об использовании конечного пользователя TorteVik</a> "
					+ "и <strong> <a href = 'http://legal.example/legal?AppName=TorteVik'>"
					+ "политикой конфиденциальности приложения TorteVik  </a>";

			acceptlinks.setText(Html.fromHtml(text));
		}

	}

	public class UpdateTask extends AsyncTask<String, Void, Boolean> {

		Context context;
		String response;

		public UpdateTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {
			// The two lists are parallel: the key at index i goes with the value at index i, so
			// each keyList add must be matched by exactly one valueList add in the same order.
			ArrayList<String> keyList = new ArrayList<String>();
			ArrayList<String> valueList = new ArrayList<String>();

			keyList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			valueList.add(UserToken);

			keyList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ut"));
			// A ticked box sends the same string onCreate treats as ticked, and an unticked box
			// sends a second fixed string.
			if (checkthis1.isChecked()) {
				valueList.add(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|ru"));
			} else {
				valueList.add(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
			}

			keyList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|uu"));
			if (checkthis2.isChecked()) {
				valueList.add(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|ru"));
			} else {
				valueList.add(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
			}

			// The language is read from preferences again on the worker thread rather than taken
			// from typeface.
			keyList.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
			String language = settings.getString(AmberUtils.LANGUAGE,
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			valueList.add(language);

			PostDataHelper pdh = new PostDataHelper(keyList, valueList,
					getApplicationContext());

			// A null response skips the whole block and returns false, so nothing is stored.
			response = pdh
					.postData(AmberUtils.SET_PRIVACY_SETTINGS_DRIVER.trim());
			try {
				if (response != null) {
					AmberUtils
							.Logcats(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("\u007fst"),
									response);

					// only checks that the response is valid JSON
					new JSONObject(response);

					// The box states are read again after the reply arrives, so the stored values
					// reflect the boxes at that moment, not at submit time.
					if (checkthis.isChecked()) {
						LinkText = kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|ru");
					} else {
						LinkText = kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|s{");
					}
					if (checkthis1.isChecked()) {
						PromotionalOffers = kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|ru");
					} else {
						PromotionalOffers = kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|s{");
					}
					if (checkthis2.isChecked()) {
						EmailAlertNotification = kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|ru");
					} else {
						EmailAlertNotification = kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|s{");
					}
					return true;
				}

			} catch (Exception e) {

			}

			// Reached when the request failed or the reply was not JSON.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The success toast and the writes below happen only when the reply parsed as JSON,
			// so the stored flags are left as they were when the request failed.
			if (!result) {
				return;
			}
			Toast.makeText(PrivacySettings_Settings.this,
					getResources().getString(R.string.str_privacy_succ_msg),
					Toast.LENGTH_SHORT).show();

			SharedPreferences.Editor editor = settings.edit();

			editor.putString(AmberUtils.LINK_FLAG, LinkText);
			editor.putString(AmberUtils.PROMOTIONAL_FLAG, PromotionalOffers);
			editor.putString(AmberUtils.EMAIL_ALERT_FLAG,
					EmailAlertNotification);

			// commit writes synchronously on the UI thread, so the next read of these keys, for
			// example by onCreate when the screen is reopened, sees the new values.
			editor.commit();

		}

	}

}
