/*
 * Runs a PIN-entry screen in which every keystroke goes into one hidden EditText, while eight
 * visible boxes mirror the typed characters one by one. When no passcode is stored under the key
 * read in init, the user types a four-digit code twice (eight characters in all), and a match
 * saves the first half under GOTPASSCODE. Once a code exists, each change to the hidden text is
 * compared with it, and on a match the "uswt" intent extra (held in fromActivity) decides how
 * PASSFLAG is set or flipped and whether to open DashBoardActivity, PassCodeConfirmActivity or
 * return a Mode/time result to the caller. The secpin link offers a device-credential prompt, and
 * onActivityResult applies similar flag logic to its outcome. onCreate must set the MainLayout
 * content, then run init, then setPINListeners, because the listeners need the fields that init
 * binds.
 */
package com.tortevik.fingprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.signup.Activity_Login;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.Locale;

/**
 * The activity itself is the focus, key and text listener for the PIN fields, and setPINListeners
 * registers it on each of them, so all input handling runs through the callbacks below.
 */
public class PassCodeActivity extends Activity implements View.OnFocusChangeListener,
		View.OnKeyListener, TextWatcher {
	/**
	 * Request code for the device-credential screen, and the only code onActivityResult acts on;
	 * the lock-screen settings launch in init uses 0, so its result is ignored.
	 */
	public static final int REQUEST_PWD_PROMPT = 1;

	/**
	 * Non-static inner class so that onMeasure can read the activity's PIN fields; the constructor
	 * inflates passcode_type into this layout, which is what lets init's findViewById calls find
	 * the views after setContentView.
	 */
	public class MainLayout extends LinearLayout {
		public MainLayout(Context context, AttributeSet attributeSet) {
			super(context, attributeSet);

			// The service looked up by this name is cast to LayoutInflater, so the lookup must
			// yield the inflater service or the cast fails.
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("usu\u007f"));
			mInflater.inflate(R.layout.passcode_type, this);
		}

		// Sets the background of the first field
		// on every measurement pass
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Compares the size the parent offers with the current height to infer the keyboard:
			// if the view was 1200 px tall and the keyboard cuts the offer to 700, then 1200 >=
			// 700 takes the else branch; before the first layout getHeight() is 0, so the first
			// pass does nothing.
			int sizeAvailable = MeasureSpec.getSize(heightMeasureSpec);
			int height = getHeight();

			// Tag and message for the debug log are built from looked-up strings with the two
			// sizes appended.
			String TAG = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usuz");
			String s2 = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usux")
					+ sizeAvailable
					+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usuy") + height;
			LogStub.logDebug(TAG, s2);
			// Check if soft keyboard is visible
			if (height < sizeAvailable) {
				// keyboard is not visible

			} else {
				// keyboard is visible, check if we have any digits in passcode
				EditText hiddenPinPUT = mPinHiddenEditText;
				// mPinHiddenEditText is assigned by init during onCreate, and measuring only
				// happens once the window is laid out, so it is set by this point.
				if (hiddenPinPUT.length() == 0) {
					// if no digits so far, mark the first one as focused
					setFocusedPinBackground(mPinFirstDigitEditText);
				} else {
					// if there are digits, reset background to default
					setDefaultPinBackground(mPinFirstDigitEditText);

				}

			}
			// super.onMeasure must still run to record the measured size, and Android throws
			// IllegalStateException if onMeasure returns without setting one.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * The unsuffixed boxes show characters 1 to 4 of the hidden text, and the boxes ending in 1
	 * show characters 5 to 8, which are used only for the second entry during setup.
	 */
	private EditText mPinFirstDigitEditText, mPinFirstDigitEditText1;
	private EditText mPinSecondDigitEditText, mPinSecondDigitEditText1;
	private EditText mPinThirdDigitEditText, mPinThirdDigitEditText1;
	private EditText mPinForthDigitEditText, mPinForthDigitEditText1;
	/**
	 * Holds the full typed string; it is the only field with the TextWatcher, so all passcode
	 * logic is driven from its content.
	 */
	private EditText mPinHiddenEditText;

	/**
	 * Uses the given field's window token to close the keyboard; a null field is a no-op.
	 */
	public void hideSoftKeyboard(EditText yourEditText) {
		if (yourEditText == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
		imm.hideSoftInputFromWindow(yourEditText.getWindowToken(), 0);
	}

	/**
	 * Binds every view, reads the stored passcode, shows the second row only in setup mode, and
	 * wires the two text links; it must run after setContentView or findViewById returns null.
	 */
	private void init() {
		mPinFirstDigitEditText = (EditText) findViewById(R.id.pin_first_edittext);
		mPinSecondDigitEditText = (EditText) findViewById(R.id.pin_second_edittext);
		mPinThirdDigitEditText = (EditText) findViewById(R.id.pin_third_edittext);
		mPinForthDigitEditText = (EditText) findViewById(R.id.pin_forth_edittext);

		mPinHiddenEditText = (EditText) findViewById(R.id.pin_hidden_edittext);
		mPinFirstDigitEditText1 = (EditText) findViewById(R.id.pin_first_edittext1);
		mPinSecondDigitEditText1 = (EditText) findViewById(R.id.pin_second_edittext1);
		mPinThirdDigitEditText1 = (EditText) findViewById(R.id.pin_third_edittext1);
		mPinForthDigitEditText1 = (EditText) findViewById(R.id.pin_forth_edittext1);
		pin_layout1 = (LinearLayout) findViewById(R.id.pin_layout1);
		tv_reenter_pw = (TextView) findViewById(R.id.tv_reenter_pw);
		secpin = (TextView) findViewById(R.id.secpin);
		tv_reset_passcode = (TextView) findViewById(R.id.tv_reset_passcode);

		// Mode 0 is MODE_PRIVATE, the same store that afterTextChanged and onActivityResult
		// reopen.
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		settings.edit();

		String defaultPasscode = kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}z{");
		// The default handed to getString is the same defaultPasscode object, which is what lets
		// the reference test below detect a missing key.
		passcodesec = settings.getString(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("usz~"), defaultPasscode);
		// reference check: true when the stored value was missing and the default came back
		if (passcodesec == null || passcodesec == defaultPasscode) {
			pin_layout1.setVisibility(View.VISIBLE);

			tv_reenter_pw.setVisibility(View.VISIBLE);
		}

		// Opens Activity_Login with the "uswt" extra set to a fixed value; this activity is not
		// finished, so it stays below the login screen.
		tv_reset_passcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						Activity_Login.class);
				intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("uswt"), kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("ust{"));
				startActivity(intent);
			}
		});

		secpin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The looked-up service is cast to KeyguardManager, the same lookup
				// promptForDevicePassword uses.
				KeyguardManager keyguardManager = (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("~}w|"));

				// Without a secure lock screen a credential prompt cannot be shown, so the user is
				// sent to settings instead.
				if (!keyguardManager.isKeyguardSecure()) {
					// Show a message that the user hasn't set up a lock screen.
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.str_Please_enable_screen_lock_settings),
							Toast.LENGTH_LONG).show();
					// Request code 0 does not match REQUEST_PWD_PROMPT, so returning from settings
					// triggers no flag change; the user has to tap again.
					startActivityForResult(new Intent(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("usu{")), 0);
				} else {
					promptForDevicePassword();
				}
			}
		});
	}

	/**
	 * Java assigns right to left here: fatigue is set to the looked-up constant, fatiguetime gets
	 * that same value, and Mode and fromActivity start as null until an intent is read.
	 */
	String fatigue, fatiguetime = fatigue = kagkrrk0k7io6h4bai78sgbv8t
			.matp7ou2sv57d8bri1nhpvdmls("usqt"), Mode, fromActivity;
	/**
	 * Reassigned in init, afterTextChanged and onActivityResult, always to the same preference
	 * file.
	 */
	private SharedPreferences settings;
	/**
	 * first5char and last5char hold the two four-character halves of an eight-character setup
	 * entry; passcodesec caches the stored code last read.
	 */
	String first5char, last5char,passcodesec;
	LinearLayout pin_layout1;
	TextView tv_reenter_pw, tv_reset_passcode, secpin;

	/**
	 * Runs after every change to the hidden field, including the setText calls this method makes
	 * itself, so each clearing below re-enters this method with the new text.
	 */
	@Override
	public void afterTextChanged(Editable s) {

		// Preferences are reread on each change so that a passcode saved earlier in this session
		// switches the screen from setup to verification.
		settings = getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		passcodesec = settings.getString(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("usz~"), kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// The language preference is applied on every keystroke: two recognised values pick their
		// own locale, and any other value falls back to a third.
		String langPrph = settings.getString(AmberUtils.LANGUAGE,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("u|uy"), langPrph);
		if (langPrph.equals(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
			Locale locale = new Locale(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("y|{u"));
			Locale.setDefault(locale);
			// Updating the base context's resources changes what getResources().getString returns,
			// so the toasts below appear in the chosen language.
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		} else if (langPrph.equals(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("u|tt"))) {
			Locale locale = new Locale(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("u|tt"));
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		} else {
			Locale locale = new Locale(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("u|tu"));
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}

		// Setup branch, taken when the stored code is missing or equals the default; unlike init
		// this uses equals, so it also matches a stored copy of the default.
		if (passcodesec == null || passcodesec.equals(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {

			// Acts only at exactly eight characters. For "12341234" both halves parse to 1234, so
			// "1234" is stored; for "12345678", 1234 differs from 5678, so everything is cleared.
			if (s.toString().length() == 8) {

				String name = "";
				name = s.toString();
				first5char = name.substring(0, 4);
				last5char = name.substring(4, 8);
				// Compares the halves as integers; a half that is not a valid integer makes
				// parseInt throw NumberFormatException, which is not caught here.
				if (Integer.parseInt(first5char) == Integer
						.parseInt(last5char)) {
					// Both entries match: store the new passcode
					editor.putString(AmberUtils.GOTPASSCODE, first5char);
					// commit writes synchronously, so the next afterTextChanged already reads the
					// new code and takes the verification branch.
					editor.commit();
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.str_passcode_added),
							Toast.LENGTH_SHORT).show();
					// Starts the dashboard without finishing this activity.
					Intent intent = new Intent(getApplicationContext(),
							DashBoardActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.str_Passcode_Mismatch),
							Toast.LENGTH_SHORT).show();
					// Each setText on the hidden field fires onTextChanged and afterTextChanged
					// again before the following line runs.
					mPinHiddenEditText.setText(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinHiddenEditText.setText(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinFirstDigitEditText.setText(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinSecondDigitEditText
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinThirdDigitEditText
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinForthDigitEditText
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinFirstDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinSecondDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinThirdDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinForthDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));

				}

			}
			// Returns at any length, so while no code is stored the verification logic below never
			// runs.
			return;
		}

		else {

			// Verification uses only four characters, so the second row and re-enter hint are
			// hidden.
			pin_layout1.setVisibility(View.GONE);

			tv_reenter_pw.setVisibility(View.GONE);
			// A match requires the whole hidden text to equal the stored code; with a
			// four-character code this can first happen at length 4.
			if (s.toString().equals(
					settings.getString(AmberUtils.GOTPASSCODE, kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}z{")))) {
				// Precondition: the launching intent must carry extras with the "uswt" key, or
				// getExtras() or fromActivity.toString() throws NullPointerException.
				fromActivity = getIntent().getExtras().getString(
						kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("uswt"));
				LogStub.logDebug(fromActivity.toString(),
						kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("usz\u007f"));

				// These checks are not chained with else. finish() does not stop execution, so the
				// first branch returns after starting the dashboard; otherwise the PASSFLAG check
				// below still runs and may start another activity.
				if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("ustt"))) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uszx")
							+ settings
									.getBoolean(AmberUtils.PASSFLAG, false));
					// PASSFLAG is committed as true before returning, so later reads in this store
					// see it enabled.
					editor.putBoolean(AmberUtils.PASSFLAG, true);
					editor.commit();
					finish();
					Intent intent = new Intent(getApplicationContext(),
							DashBoardActivity.class);
					startActivity(intent);
					return;
				}

				// There is no return here, so after committing false, execution reaches the
				// PASSFLAG check below, which reads false and takes its else branch.
				if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("ustu"))) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uszy")
							+ settings
									.getBoolean(AmberUtils.PASSFLAG, false));
					editor.putBoolean(AmberUtils.PASSFLAG, false);
					editor.commit();
					finish();
					Intent intent = new Intent(getApplicationContext(),
							DashBoardActivity.class);
					startActivity(intent);
				}
				// Reads the flag after any writes above, because commit updates the same
				// SharedPreferences object that settings points to.
				if (settings.getBoolean(AmberUtils.PASSFLAG, false) == true) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uszz")
							+ settings
									.getBoolean(AmberUtils.PASSFLAG, false));
					AmberUtils
							.Logcats(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("u|pt"),
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("usz{"));

					// Commits PASSFLAG as true, then opens the dashboard with the "uswt" extra set
					// before finishing.
					if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uswz"))) {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|pt"),
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("uszt")
										+ settings.getBoolean(
												AmberUtils.PASSFLAG, false));
						editor.putBoolean(AmberUtils.PASSFLAG, true);
						editor.commit();
						Intent intent = new Intent(getApplicationContext(),
								DashBoardActivity.class);
						intent.putExtra(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("uswt"),
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("uswu"));
						startActivity(intent);
						finish();
				
					} else {
						// Any other caller with PASSFLAG already true simply goes to the dashboard
						// and finishes.
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("u|pt"),
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("uszu")
										+ settings.getBoolean(
												AmberUtils.PASSFLAG, false));
						Intent intent = new Intent(getApplicationContext(),
								DashBoardActivity.class);
						startActivity(intent);
						finish();

					}

				} else {

					// This caller is sent to PassCodeConfirmActivity, and this activity is left
					// running.
					if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("us{|"))) {

						Intent intent = new Intent(getApplicationContext(),
								PassCodeConfirmActivity.class);
						startActivity(intent);

					} else if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("us{}"))) {

						// Inside this else branch the flag was just read as false, and nothing
						// between there and here writes it, so this toggle stores true.
						if (settings.getBoolean(AmberUtils.PASSFLAG, false) == false) {
							editor.putBoolean(AmberUtils.PASSFLAG, true);

						} else {
							editor.putBoolean(AmberUtils.PASSFLAG, false);

						}
						editor.commit();
						finish();
						if (settings.getBoolean(AmberUtils.PASSFLAG, true) == true) {

							editor.putBoolean(AmberUtils.PASSFLAG, true);
						} else {
							editor.putBoolean(AmberUtils.PASSFLAG, false);
						}

					}
					else if(fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("uswz"))){
						
								AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("u|pt"),
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("us{~")
												+ settings.getBoolean(
														AmberUtils.PASSFLAG, false));
								Intent intent = new Intent(getApplicationContext(),
										DashBoardActivity.class);
								intent.putExtra(
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("uswt"),
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("uswu"));
								startActivity(intent);
								finish();
							
							}
				

					// These debug logs run for every caller that reaches the else branch,
					// whichever case above matched.
					LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("usvz"), kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("ust\u007f"));
					LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("us{\u007f"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{x"));

					// Reads the same "uswt" extra as fromActivity, but through getStringExtra with
					// a null check first.
					if (getIntent().getStringExtra(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswt")) != null
							&& getIntent()
									.getStringExtra(
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("uswt"))
									.equals(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("us{y"))) {
						LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("us{\u007f"),
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("us{z"));
						// Commits SHIELDPARKINGFLAG together with the toggled PASSFLAG in the
						// single commit that follows.
						editor.putBoolean(AmberUtils.SHIELDPARKINGFLAG, true);
						if (settings.getBoolean(AmberUtils.PASSFLAG, false) == false) {
							editor.putBoolean(AmberUtils.PASSFLAG, true);

						} else {
							editor.putBoolean(AmberUtils.PASSFLAG, false);

						}

						editor.commit();
						// fatiguetime and Mode are read only when the fatigue extra is present.
						// Otherwise finish() is called and the method returns before the Mode
						// check below.
						Intent intent11 = getIntent();
						if (intent11.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("usw\u007f")) != null) {
							fatiguetime = getIntent().getStringExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"));
							Mode = getIntent().getStringExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("uswx"));
						} else {

							finish();
							return;
						}
						// Mode comes from the "uswx" extra; if the time extra is present but this
						// one is absent, Mode is null and equals throws.
						if (Mode.equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
							// For this Mode the result carries Mode and the default constant as
							// the time, rather than the time the caller sent.
							Intent data = new Intent();

							data.putExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("uswx"),
									Mode);
							data.putExtra(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

							setResult(Activity.RESULT_OK, data);
							finish();

						} else {
							// For every other Mode the caller's time is passed back, or the
							// fallback constant (the same one the field starts with) when it has
							// length 0.
							Intent data = new Intent();

							data.putExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("uswx"),
									Mode);
							// fatiguetime holds the time read from the intent above.
							if (fatiguetime.length() > 0) {
								data.putExtra(
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),
										fatiguetime);
							} else {
								data.putExtra(
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("usqt"));
							}

							setResult(Activity.RESULT_OK, data);
							finish();

						}

					}
				}

			} else {
				// A wrong code is rejected only at four characters; shorter input just waits. With
				// "1234" stored, typing "1235" shows the error, hides the keyboard and clears
				// every box.
				if (s.toString().length() == 4) {

					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.str_Passcode_error),
							Toast.LENGTH_SHORT).show();

					hideSoftKeyboard(mPinForthDigitEditText);

					mPinHiddenEditText.setText(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinFirstDigitEditText.setText(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					mPinSecondDigitEditText
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinThirdDigitEditText
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinForthDigitEditText
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinFirstDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinSecondDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					mPinThirdDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					mPinForthDigitEditText1
							.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
			}
		}

	}

	/**
	 * Required by TextWatcher; no work is needed before a change.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// setContentView must come before init so that findViewById finds the inflated PIN views.
		super.onCreate(savedInstanceState);
		setContentView(new MainLayout(this, null));
		init();

		// Listeners are attached only after init has bound the fields, since they are registered
		// on those fields.
		setPINListeners();

	}

	/**
	 * The hidden field has no focus listener, so moving focus to it does not call back into this
	 * method.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		// Any visible digit field hands focus to the hidden input
		case R.id.pin_first_edittext:
			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;
		case R.id.pin_second_edittext:
			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;
		case R.id.pin_third_edittext:
			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;
		case R.id.pin_forth_edittext:
			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;
		case R.id.pin_first_edittext1:

			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;
		case R.id.pin_second_edittext1:

			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;
		case R.id.pin_third_edittext1:

			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;
		case R.id.pin_forth_edittext1:

			if (hasFocus) {
				PassCodeActivity
						.setFocus(mPinHiddenEditText);
				showSoftKeyboard(mPinHiddenEditText);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Key events reach this from all nine fields, but only DEL on the hidden field is handled;
	 * acting on ACTION_DOWN alone gives one deletion per press.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (v.getId()) {

			case R.id.pin_hidden_edittext:

				// Clears the visible box a deletion would affect, then trims the hidden text. At
				// length 6 the sixth box is cleared and the text becomes five characters, so
				// onTextChanged rewrites box 5 and clears boxes 6 to 8.
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (mPinHiddenEditText.getText()
							.length() == 8)
						mPinForthDigitEditText1
								.setText(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					else if (mPinHiddenEditText
							.getText().length() == 7)
						mPinThirdDigitEditText1
								.setText(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					else if (mPinHiddenEditText
							.getText().length() == 6)
						mPinSecondDigitEditText1
								.setText(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					else if (mPinHiddenEditText
							.getText().length() == 5)
						mPinFirstDigitEditText1
								.setText(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					else if (mPinHiddenEditText
							.getText().length() == 4)
						mPinForthDigitEditText1
						.setText(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					else if (mPinHiddenEditText
							.getText().length() == 3)
						mPinThirdDigitEditText1
						.setText(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					else if (mPinHiddenEditText
							.getText().length() == 2)
						mPinSecondDigitEditText1
								.setText(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					else if (mPinHiddenEditText
							.getText().length() == 1)
						mPinFirstDigitEditText1
								.setText(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					// Trimming goes through setText, so onTextChanged and afterTextChanged run
					// with the shortened text.
					if (mPinHiddenEditText.length() > 0)
						mPinHiddenEditText.setText(
								mPinHiddenEditText
										.getText().subSequence(
												0,
												
														mPinHiddenEditText
														.length() - 1));

					// Returning true consumes the DEL, so the EditText does not also delete a
					// character itself, which would remove two per press.
					return true;
				}

				break;
			}
		}

		// All other keys and key-up events are left to the EditText, which is how typed digits
		// reach the hidden field.
		return false;
	}

	/**
	 * Resets all eight backgrounds, then for the current length writes the newest character into
	 * its box and clears every later box; earlier boxes keep what earlier calls wrote. For "123",
	 * box 3 gets '3' and boxes 4 to 8 are cleared.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setDefaultPinBackground(mPinFirstDigitEditText);
		setDefaultPinBackground(mPinSecondDigitEditText);
		setDefaultPinBackground(mPinThirdDigitEditText);
		setDefaultPinBackground(mPinForthDigitEditText);
		setDefaultPinBackground(mPinFirstDigitEditText1);
		setDefaultPinBackground(mPinSecondDigitEditText1);
		setDefaultPinBackground(mPinThirdDigitEditText1);
		setDefaultPinBackground(mPinForthDigitEditText1);

		// Lengths of 8 or more match no branch, so the eighth box is never written here.
		if (s.length() == 0) {
			setFocusedPinBackground(mPinFirstDigitEditText);
			mPinFirstDigitEditText.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		} else if (s.length() == 1) {
			setFocusedPinBackground(mPinSecondDigitEditText);
			// Adding the char to a String makes string concatenation; a bare char would widen to
			// int and select setText(int), which looks up a resource ID.
			mPinFirstDigitEditText.setText(
					s.charAt(0)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinSecondDigitEditText.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinFirstDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinSecondDigitEditText1
					.setText(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		} else if (s.length() == 2) {
			setFocusedPinBackground(mPinThirdDigitEditText);
			mPinSecondDigitEditText.setText(
					s.charAt(1)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinFirstDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinSecondDigitEditText1
					.setText(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		} else if (s.length() == 3) {
			setFocusedPinBackground(mPinForthDigitEditText);
			mPinThirdDigitEditText.setText(
					s.charAt(2)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinFirstDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinSecondDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		} else if (s.length() == 4) {
			setFocusedPinBackground(mPinFirstDigitEditText1);
			mPinForthDigitEditText.setText(
					s.charAt(3)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

			mPinFirstDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinSecondDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}

		else if (s.length() == 5) {
			// From the fifth character on, no box is given the focused background, only the
			// default one.
			setDefaultPinBackground(mPinSecondDigitEditText1);

			mPinFirstDigitEditText1.setText(
					s.charAt(4)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinSecondDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}

		else if (s.length() == 6) {
			setDefaultPinBackground(mPinThirdDigitEditText1);

			mPinSecondDigitEditText1.setText(
					s.charAt(5)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinThirdDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}

		else if (s.length() == 7) {
			setDefaultPinBackground(mPinForthDigitEditText1);

			mPinThirdDigitEditText1.setText(
					s.charAt(6)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			mPinForthDigitEditText1.setText(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}

	}

	/**
	 * Both this method and setFocusedPinBackground apply R.drawable.border_editext through
	 * setViewBackground.
	 */
	private void setDefaultPinBackground(final EditText editText) {
		setViewBackground(editText, getResources().getDrawable(
				R.drawable.border_editext));

	}

	/**
	 * The field is made focusable in touch mode first, because requestFocus does nothing for a
	 * view that cannot take focus in touch mode.
	 */
	public static void setFocus(EditText editText) {
		if (editText == null)
			return;

		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

	private void setFocusedPinBackground(final EditText editText) {
		setViewBackground(editText, getResources().getDrawable(
				R.drawable.border_editext));

	}

	/**
	 * The TextWatcher goes only on the hidden field, the focus listener on the eight visible
	 * boxes, and the key listener on all nine fields.
	 */
	private void setPINListeners() {
		mPinHiddenEditText.addTextChangedListener(
				this);

		mPinFirstDigitEditText
				.setOnFocusChangeListener(this);
		mPinSecondDigitEditText
				.setOnFocusChangeListener(this);
		mPinThirdDigitEditText
				.setOnFocusChangeListener(this);
		mPinForthDigitEditText
				.setOnFocusChangeListener(this);
		mPinFirstDigitEditText1
				.setOnFocusChangeListener(this);
		mPinSecondDigitEditText1
				.setOnFocusChangeListener(this);
		mPinThirdDigitEditText1
				.setOnFocusChangeListener(this);
		mPinForthDigitEditText1
				.setOnFocusChangeListener(this);

		mPinFirstDigitEditText.setOnKeyListener(
				this);
		mPinSecondDigitEditText.setOnKeyListener(
				this);
		mPinThirdDigitEditText.setOnKeyListener(
				this);
		mPinForthDigitEditText.setOnKeyListener(
				this);
		mPinHiddenEditText.setOnKeyListener(this);
		mPinFirstDigitEditText1.setOnKeyListener(
				this);
		mPinSecondDigitEditText1.setOnKeyListener(
				this);
		mPinThirdDigitEditText1.setOnKeyListener(
				this);
		mPinForthDigitEditText1.setOnKeyListener(
				this);

	}

	/**
	 * View.setBackground exists from API 16 (JELLY_BEAN) on, so older devices use the deprecated
	 * setBackgroundDrawable; a null view or drawable is ignored.
	 */
	@SuppressWarnings("deprecation")
	public void setViewBackground(View view, Drawable background) {
		if (view == null || background == null)
			return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}

	/**
	 * Asks the input method to show the keyboard for the given field with no flags; a null field
	 * is a no-op.
	 */
	public void showSoftKeyboard(EditText yourEditText) {
		if (yourEditText == null)
			return;

		InputMethodManager imm = (InputMethodManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}|qu"));
		imm.showSoftInput(yourEditText, 0);
	}

	// HOME KEY
	@Override
	public void onBackPressed() {
		// Sends the whole task to the background instead of finishing, so this screen is still on
		// top when the user returns.
		moveTaskToBack(true);
	}

	/**
	 * Launches the system credential confirmation with the REQUEST_PWD_PROMPT code so that
	 * onActivityResult handles the result.
	 */
	void promptForDevicePassword() {
		KeyguardManager keyguardManager = (KeyguardManager) this
				.getSystemService(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("~}w|"));
		String mDescription = getResources().getString(R.string.str_unlock_pattern);

		// createConfirmDeviceCredentialIntent returns null when no secure lock screen is set;
		// secpin checks isKeyguardSecure before calling this method.
		Intent authIntent = keyguardManager
				.createConfirmDeviceCredentialIntent(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("ustz"), mDescription);
		if (authIntent == null) {
			authIntent = new Intent();
		}
		startActivityForResult(authIntent, REQUEST_PWD_PROMPT);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed confirmation does nothing, so the PIN screen stays up.
		if (requestCode == REQUEST_PWD_PROMPT && resultCode == RESULT_OK) {
			fromActivity = getIntent().getExtras().getString(
					kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uswt"));
			settings = getApplicationContext().getSharedPreferences(
					AmberUtils.PreferenceName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();

			// getAll().containsKey tells a missing PASSFLAG apart from a stored false, which
			// getBoolean with a default cannot do.
			if (settings.getAll().containsKey(AmberUtils.PASSFLAG)) {
				LogStub.logDebug(fromActivity.toString(),
						kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("us{t"));
				if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("ustt"))) {

					// For these two callers the flag is flipped, and the toast below reports the
					// new state.
					if (settings.getBoolean(AmberUtils.PASSFLAG, false) == false) {
						editor.putBoolean(AmberUtils.PASSFLAG, true);

					} else {
						editor.putBoolean(AmberUtils.PASSFLAG, false);

					}

					editor.commit();

					// finish only schedules teardown, so the log and toast below still run and the
					// toast still shows.
					finish();

					LogStub.logDebug(
							settings.getBoolean(AmberUtils.PASSFLAG, true)
									+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{u"));
					// The key exists (checked above) and was just committed, so the default true
					// is never used here.
					if (settings.getBoolean(AmberUtils.PASSFLAG, true) == true) {

						Toast.makeText(this,
								getResources().getString(R.string.str_Passcode_Enabled),
								Toast.LENGTH_SHORT).show();

					} else {

						Toast.makeText(this,
								getResources().getString(R.string.str_Passcode_Disabled),
								Toast.LENGTH_SHORT).show();
					}
				}

				else if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("ustu"))) {

					if (settings.getBoolean(AmberUtils.PASSFLAG, false) == false) {
						editor.putBoolean(AmberUtils.PASSFLAG, true);

					} else {
						editor.putBoolean(AmberUtils.PASSFLAG, false);

					}

					editor.commit();
					finish();

					LogStub.logDebug(
							settings.getBoolean(AmberUtils.PASSFLAG, true)
									+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{u"));
					if (settings.getBoolean(AmberUtils.PASSFLAG, true) == true) {

						Toast.makeText(this,
								getResources().getString(R.string.str_Passcode_Enabled),
								Toast.LENGTH_SHORT).show();

					} else {

						Toast.makeText(this,
								getResources().getString(R.string.str_Passcode_Disabled),
								Toast.LENGTH_SHORT).show();
					}
				} else if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("us{}"))) {

					// This caller always ends with PASSFLAG true, whatever it was before.
					editor.putBoolean(AmberUtils.PASSFLAG, true);
					editor.commit();
					finish();

					LogStub.logDebug(
							settings.getBoolean(AmberUtils.PASSFLAG, true)
									+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr|"));

					if (settings.getBoolean(AmberUtils.PASSFLAG, true) == true) {
						editor.putBoolean(AmberUtils.PASSFLAG, true);
					} else {
						editor.putBoolean(AmberUtils.PASSFLAG, false);
					}
				} else if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("us{y"))) {
					LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("us{\u007f"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{z"));
					// Mirrors the matching branch in afterTextChanged: SHIELDPARKINGFLAG is
					// committed, then a Mode/time result is returned when the time extra exists.
					editor.putBoolean(AmberUtils.SHIELDPARKINGFLAG, true);
					editor.commit();

					Intent intent = getIntent();
					if (intent.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("usw\u007f")) != null) {
						fatiguetime = getIntent().getStringExtra(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"));
						Mode = getIntent().getStringExtra(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("uswx"));

					} else {

						finish();
						return;
					}

					// Mode is null if the "uswx" extra is missing while the time extra is present,
					// and equals then throws.
					if (Mode.equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
						Intent resultData = new Intent();

						resultData.putExtra(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"),
								Mode);
						resultData.putExtra(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

						setResult(Activity.RESULT_OK, resultData);
						finish();

					} else {

						Intent resultData = new Intent();

						resultData.putExtra(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"),
								Mode);

						if (fatiguetime.length() > 0) {

							resultData.putExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),
									fatiguetime);
						} else {

							resultData.putExtra(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("usqt"));
						}

						setResult(Activity.RESULT_OK, resultData);
						finish();
					}
				} else {
					// Any other caller is sent to the dashboard, and this activity is not finished
					// on this path.
					Intent intent1 = new Intent(getApplicationContext(),
							DashBoardActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the
					// application context rather than from an Activity.
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(intent1);
				}
			} else {
				// The first successful confirmation, when PASSFLAG has never been stored, enables
				// it and closes the screen.
				editor.putBoolean(AmberUtils.PASSFLAG, true);
				editor.commit();
				finish();

			}
		}
	}
}
