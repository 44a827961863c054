/*
 * Lets the user pick one of three app languages with radio buttons, saves the choice in shared
 * preferences, applies it as the default locale, reports it to a server, then starts
 * DashBoardActivity. onCreate reads the stored language and tokens and checks the matching radio
 * button. The save button maps the checked button's label to one of three setLocale methods. Each
 * runs the same steps with a different language code and starts a LanguageTask, whose background
 * post reads the saved language back from preferences, so the commit must come before the task
 * starts.
 */
package com.tortevik.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_Language extends Activity {

	private RadioGroup radioSexGroup;
	private RadioButton radioSexButton;
	private RadioButton radio1, radio2, radio3;
	private AsyncTask<String, Void, Boolean> async_lang;
	/**
	 * AccessToken, VinNumber and UserToken are loaded once in onCreate and sent by LanguageTask;
	 * Language decides which radio button starts checked.
	 */
	private String UserToken, AccessToken, VinNumber, language, Language;
	private SharedPreferences settings;
	String firstlanguage;
	private TextView txt_save_language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_language);
		radioSexGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radio1 = (RadioButton) findViewById(R.id.radioButton);
		radio2 = (RadioButton) findViewById(R.id.radioButton1);
		radio3 = (RadioButton) findViewById(R.id.radioButton2);

		this.settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		
		// Every lookup here falls back to the same matp7ou2sv57d8bri1nhpvdmls value when the key
		// is missing.
		firstlanguage = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		Language = settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		txt_save_language=(TextView)findViewById(R.id.txt_save_language);
		
		
		// Any stored language other than the two codes checked here, including the fallback,
		// checks the third button.
		if(Language.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
			  {
			   
			   radio1.setChecked(true);
			   radio2.setChecked(false);
			   radio3.setChecked(false);
			   
			  }
			  else if(Language.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tt")))
			  {
			   
			   radio1.setChecked(false);
			   radio2.setChecked(true);
			   radio3.setChecked(false);
			  }
			  else{
			   
			   radio1.setChecked(false);
			   radio2.setChecked(false);
			   radio3.setChecked(true);
			   
			  }

		txt_save_language.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// If no button is checked, getCheckedRadioButtonId returns -1 and findViewById
				// yields null, so this relies on onCreate having checked one.
				int selectedId = radioSexGroup.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radioSexButton = (RadioButton) findViewById(selectedId);

				// The choice is made by the button's visible text, not its id; any label other
				// than the first two leads to setLocaleRussian.
				if (radioSexButton.getText().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{z"))) {
					setLocaleEnglish();
				} else if (radioSexButton.getText().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu}"))) {
					setLocaleSpanish();
				} else {
					setLocaleRussian();
				}
				
			}
		});
		

	}

	private void setLocaleSpanish() {

		String language = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tt");
		Locale locale = new Locale(language);

		// Setting both the default Locale and the base context's resource configuration makes
		// later resource lookups use the new language; screens already created are not redrawn,
		// and the dashboard is started anew below.
		Locale.setDefault(locale);

		Configuration config = new Configuration();

		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(AmberUtils.LANGUAGE, language);
		// commit writes synchronously, so the new code is already stored when LanguageTask reads
		// it back in doInBackground.
		editor.commit();

		// The task runs on a worker thread and keeps going after finish() below, posting with the
		// application context.
		async_lang = new LanguageTask(getApplicationContext()).execute(new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") });

		Intent home = new Intent(getApplicationContext(),
				com.tortevik.DashBoardActivity.class);

		startActivity(home);

		finish();

	}

	private void setLocaleEnglish() {

		String language = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u");
		Locale locale = new Locale(language);

		Locale.setDefault(locale);

		Configuration config = new Configuration();

		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(AmberUtils.LANGUAGE, language);
		editor.commit();

		async_lang = new LanguageTask(getApplicationContext()).execute(new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") });

		Intent home = new Intent(getApplicationContext(),
				com.tortevik.DashBoardActivity.class);

		startActivity(home);

		finish();

	}

	private void setLocaleRussian() {

		String language = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tu");
		Locale locale = new Locale(language);

		Locale.setDefault(locale);

		Configuration config = new Configuration();

		config.locale = locale;

		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(AmberUtils.LANGUAGE, language);
		editor.commit();

		async_lang = new LanguageTask(getApplicationContext()).execute(new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{") });

		Intent home = new Intent(getApplicationContext(),
				com.tortevik.DashBoardActivity.class);

		startActivity(home);

		finish();

	}

	/**
	 * Posts AccessToken, VinNumber, UserToken and the stored language to AmberUtils.LANGUAGE_NEW
	 * through PostDataHelper; the response is only logged.
	 */
	public class LanguageTask extends AsyncTask<String, Void, Boolean> {

		Context context;
		String response;

		public LanguageTask(Context paramContext) {
			super();
			this.context = paramContext;
		}

		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... paramVarArgs) {

			// listKey and listValue are parallel: each key pairs with the value at the same index,
			// so they must be added together and in the same order.
			ArrayList<String> listKey = new ArrayList<String>();
			ArrayList<String> listValue = new ArrayList<String>();

			listKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			listValue.add(AccessToken);

			listKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			listValue.add(VinNumber);

			listKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			listValue.add(UserToken);

			listKey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
			// Reads the language from preferences rather than a field, picking up the value just
			// committed by the calling setLocale method.
			listValue.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

			response = new PostDataHelper(listKey, listValue,
					getApplicationContext()).postData(AmberUtils.LANGUAGE_NEW
					.trim());

			try {
				if (response != null) {

					// A null response is skipped; a non-null one is only logged and does not
					// change the result.
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);

				}

			} catch (Exception e) {

				String items = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|z}") + e.toString();
				LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zrs~"), items);

			}

			// false is returned whether or not the post succeeded, and onPostExecute does nothing
			// with it.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

		}
	
	}
}
