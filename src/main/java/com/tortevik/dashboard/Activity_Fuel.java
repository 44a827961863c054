/*
 * Shows and edits a vehicle's fuel level: a tank total and a current amount, kept in shared
 * preferences. onCreate loads both values into two number fields, sets a seek bar and ten gauge
 * images from them, and starts read-only. The top_fuel_meter1 header switches between read-only
 * and edit mode through flag and scroll_flag. While editing, the keyboard Done/enter action and
 * seek-bar drags keep the fields, the percentage label, the seek bar and the gauge in step. A
 * second header tap starts SAVETASK, which posts the values with the stored tokens. On a
 * successful reply it writes them to preferences, refills the fields and closes the activity.
 */
package com.tortevik.dashboard;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.CustomTextWatcher;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONObject;

public class Activity_Fuel extends Activity {

	SeekBar seek1;
	EditText edt_total, edt_current;
	ClipboardManager _clipboard;
	ImageView img_fuel1, img_fuel2, img_fuel3, img_fuel4, img_fuel5,
			img_fuel6, img_fuel7, img_fuel8, img_fuel9, img_fuel10;
	TextView txt_percentage, txt_ltr, txt_ltr1;
	LinearLayout llt_whole;
	/**
	 * True only while edit mode is on. It is flipped by the header click listener, and its state
	 * decides whether that click enters edit mode or saves.
	 */
	boolean flag = false;
	/**
	 * error is set by SAVETASK, to the server's message when it refuses the save and to the general
	 * error text on any other failure, and shown as a toast when the save fails.
	 */
	private String error, AccessToken, UserToken, VinNumber;
	TextView top_fuel_meter1;
	/**
	 * Always set together with flag. It makes the touch listener let seek-bar touches through and
	 * lets onProgressChanged rewrite the fields.
	 */
	private boolean scroll_flag = false;
	/**
	 * Created in SAVETASK.onPreExecute and dismissed in onPostExecute, so only one save dialog is
	 * tracked at a time.
	 */
	private ProgressHUD mProgressHUD;
	/**
	 * Shared by onCreate and SAVETASK. It holds the tokens, VIN, language, unit setting and the
	 * saved fuel values.
	 */
	private SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuel_meter);

		edt_total = (EditText) findViewById(R.id.edt_total);
		edt_current = (EditText) findViewById(R.id.edt_current);
		seek1 = (SeekBar) findViewById(R.id.seek1);
		img_fuel1 = (ImageView) findViewById(R.id.img_fuel1);
		img_fuel2 = (ImageView) findViewById(R.id.img_fuel2);
		img_fuel3 = (ImageView) findViewById(R.id.img_fuel3);
		img_fuel4 = (ImageView) findViewById(R.id.img_fuel4);
		img_fuel5 = (ImageView) findViewById(R.id.img_fuel5);
		img_fuel6 = (ImageView) findViewById(R.id.img_fuel6);
		img_fuel7 = (ImageView) findViewById(R.id.img_fuel7);
		img_fuel8 = (ImageView) findViewById(R.id.img_fuel8);
		img_fuel9 = (ImageView) findViewById(R.id.img_fuel9);
		img_fuel10 = (ImageView) findViewById(R.id.img_fuel10);
		txt_percentage = (TextView) findViewById(R.id.txt_percentage1);
		txt_ltr = (TextView) findViewById(R.id.txt_ltr);
		txt_ltr1 = (TextView) findViewById(R.id.txt_ltr1);
		llt_whole = (LinearLayout) findViewById(R.id.llt_whole);
		top_fuel_meter1 = (TextView) findViewById(R.id.top_fuel_meter1);

		// The tokens and VIN are read once here into fields. SAVETASK posts these captured values,
		// not whatever is stored at save time.
		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		// Both unit labels use the same unit text, derived from the stored settings by
		// AmberUtils.getLitreUnit.
		txt_ltr.setText(AmberUtils.getLitreUnit(settings));
		txt_ltr1.setText(AmberUtils.getLitreUnit(settings));

		// flag is always false on a fresh onCreate, so the screen always opens with both fields
		// and the seek bar disabled.
		if (!flag) {
			edt_total.setEnabled(false);
			edt_current.setEnabled(false);
			seek1.setClickable(false);
			scroll_flag = false;
		}

		// A stored total that differs from the lookup default is parsed, rounded by
		// AmberUtils.round to one decimal place and shown. Otherwise the field gets a fixed
		// fallback text. The stored value must parse as a double here.
		if (!settings.getString(AmberUtils.SP_FUEL_TOTAL, kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			edt_total.setText(
					AmberUtils.round(
							Double.parseDouble(settings.getString(
									AmberUtils.SP_FUEL_TOTAL, kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}z{"))), 1)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		} else {
			edt_total.setText(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}~u"));
		}
		// Same load-or-fallback rule as the total, applied to the current amount.
		if (!settings.getString(AmberUtils.SP_FUEL_CURRENT, kagkrrk0k7io6h4bai78sgbv8t
				.matp7ou2sv57d8bri1nhpvdmls("}z{")).equals(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			edt_current
					.setText(
							AmberUtils.round(
									Double.parseDouble(settings.getString(
											AmberUtils.SP_FUEL_CURRENT,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{"))), 1)
									+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		} else {
			edt_current.setText(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("}~u"));
		}

		// Decimal number keyboard
		edt_current.setRawInputType(
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		EditText currentText = edt_current;
		currentText.addTextChangedListener(new CustomTextWatcher(currentText));

		edt_total.setRawInputType(
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		EditText totalText = edt_total;
		totalText.addTextChangedListener(new CustomTextWatcher(totalText));

		// The gauge is drawn from AmberUtils.PercentageFuel only when both fields differ from the
		// comparison string. Otherwise every bar is drawn as for 0.
		if (!edt_current.getText().toString()
				.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
				&& !edt_total.getText().toString()
						.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			fuelshow(AmberUtils.PercentageFuel(
					Double.parseDouble(edt_current
							.getText().toString()),
					Double.parseDouble(edt_total
							.getText().toString())));
		} else {
			fuelshow(0);
		}

		// Both fields are parsed again here, so each must hold text that Double.parseDouble
		// accepts. This includes the fallback text set above.
		int i = AmberUtils
				.PercentageCalculation(Double.parseDouble(
						edt_current.getText().toString()), Double.parseDouble(edt_total.getText().toString()));
		txt_percentage.setText(i + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uruu"));
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~vx"),
				(int) Math.round(Double.parseDouble(
						edt_current.getText().toString()))
						+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~vx"),
				(int) Math.round(Double.parseDouble(
						edt_total.getText().toString()))
						+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// The seek bar range is the rounded total and its position the rounded current. For
		// example, total 45.6 gives max 46 and current 12.4 gives progress 12.
		seek1.setMax((int) Math.round(Double.parseDouble(
				edt_total.getText().toString())));

		seek1.setProgress((int) Math.round(Double.parseDouble(
				edt_current.getText().toString())));

		// Handles the total field. It fires on a hardware enter key-down (IME_NULL) or the
		// keyboard Done action, then recomputes the percentage from the current field over this
		// field's new total.
		TextView.OnEditorActionListener ea = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (((actionId == EditorInfo.IME_NULL) && (event.getAction() == KeyEvent.ACTION_DOWN))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {

					// Nothing is recalculated while the total field is empty, which avoids parsing
					// empty text.
					if (edt_total.length() > 0) {

						String s1 = edt_current.getText()
								.toString();

						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{q"),
								s1);

						int i = AmberUtils.PercentageCalculation(
								Double.parseDouble(edt_current
										.getText().toString()),
								Double.parseDouble(v.getText().toString()));

						txt_percentage.setText(i
								+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uruu"));
						seek1.setMax((int) Math.round(Double.parseDouble(v.getText()
								.toString())));
						seek1.setProgress((int) Math.round(Double.parseDouble(edt_current.getText().toString())));

					}
				}
				// Returns true for every action, so it counts as handled and no default editor
				// action follows.
				return true;
			}
		};

		// Handles the current field. It uses the same triggers as the total listener, but this
		// field's text is the numerator and the total field gives the range.
		TextView.OnEditorActionListener ea1 = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (((actionId == EditorInfo.IME_NULL) && (event.getAction() == KeyEvent.ACTION_DOWN))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {

					if (edt_current.length() > 0) {

						int i = AmberUtils.PercentageCalculation(
								Double.parseDouble(v.getText().toString()),
								Double.parseDouble(edt_total
										.getText().toString()));
						txt_percentage.setText(i
								+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uruu"));
						seek1.setMax((int) Math
								.round(Double.parseDouble(
										edt_total.getText().toString())));
						// Progress here is truncated by the cast, not rounded as in the total
						// listener. For example, 12.7 gives 12 here but 13 there.
						seek1.setProgress((int) Double.parseDouble(v.getText()
								.toString()));

					}
				}
				return true;
			}
		};

		edt_current.setOnEditorActionListener(ea1);
		edt_total.setOnEditorActionListener(ea);

		// Returning true consumes the touch, so the seek bar cannot be dragged unless edit mode
		// has set scroll_flag.
		seek1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Block touches on the seek bar while not editing
				return !scroll_flag;
			}
		});
		seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// fromUser is not checked. Progress set by the editor listeners while editing also
			// lands here and rewrites the current field with the integer progress.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				if (scroll_flag) {
					// Empty fields get the fallback text first so the parses below have something
					// to read.
					if (edt_current.getText().toString().length() == 0) {
						edt_current.setText(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}~u"));
					}

					if (edt_total.getText().toString().length() == 0) {
						edt_total.setText(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}~u"));
					}

					// The percentage comes from the seek position over the typed total. For
					// example, progress 20 with total 40 gives whatever PercentageCalculation
					// returns for 20 of 40.
					int i = AmberUtils
							.PercentageCalculation(
									Double.parseDouble(String.valueOf(progress)),
									Double.parseDouble(edt_total
											.getText().toString()));
					edt_current.setText(
							progress + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					txt_percentage.setText(i
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uruu"));
					// The max is reset from the total by truncation, whereas onCreate and the
					// total listener round it.
					seek1.setMax((int) Double.parseDouble(edt_total.getText().toString()));

					if (!edt_current.getText().toString()
							.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
							&& !edt_total.getText().toString()
									.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
						fuelshow(AmberUtils.PercentageFuel(Double
								.parseDouble(String.valueOf(progress)), Double
								.parseDouble(edt_total
										.getText().toString())));
					} else {
						fuelshow(0);
					}
				}
			}
		});
		// The first tap enables editing and relabels the header with the save text. The next tap
		// normalises the fields, saves and returns to read-only.
		top_fuel_meter1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!flag) {
					top_fuel_meter1.setText(getApplicationContext().getString(
							R.string.save));

					flag = true;
					edt_total.setEnabled(true);
					edt_current.setEnabled(true);
					seek1.setClickable(true);
					scroll_flag = true;
					// Focus goes to the total field so that it is the first value edited.
					edt_total.requestFocus();

				} else {

					// An empty current field is filled with fallback text before the comparison
					// below parses it.
					if (edt_current.getText().toString()
							.length() == 0) {
						edt_current.setText(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}~u"));
					}

					// The total is only compared when it is non-empty. A current above the total
					// is clamped to it, so total 40 and current 55 saves current as 40.
					if (edt_total.getText().toString()
							.length() == 0) {
						edt_total.setText(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}~u"));
					} else if (Float.parseFloat(edt_total.getText().toString()) < Float
							.parseFloat(edt_current
									.getText().toString())) {
						edt_current.setText(
								edt_total.getText().toString());
					}

					// The trimmed total and current become params[0] and params[1] of
					// doInBackground, and that order fixes which value goes under which key.
					new SAVETASK().execute(edt_total
							.getText().toString().trim(), edt_current.getText().toString()
									.trim());
					// The UI goes back to read-only at once, without waiting for the save result.
					// On failure the typed values stay visible but are not stored.
					top_fuel_meter1.setText(getApplicationContext().getString(
							R.string.str_edittt));
					flag = false;
					scroll_flag = false;
					edt_total.setEnabled(false);
					edt_current.setEnabled(false);
					seek1.setClickable(false);

				}
			}
		});

	}

	/**
	 * Colours the ten gauge images from a percentage. Each bar gets the first colour when i
	 * reaches its threshold (5, 15, 25, 35, 45, 55, 65, 75, 86, 95 for bars 1 to 10) and the
	 * second colour otherwise. For example, i = 50 colours bars 1 to 5 with the first colour and
	 * bars 6 to 10 with the second.
	 */
	private void fuelshow(int i) {
		if (i >= 95) {
			img_fuel10
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel10
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 86) {
			img_fuel9
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel9
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 75) {
			img_fuel8
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel8
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 65) {
			img_fuel7
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel7
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 55) {
			img_fuel6
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel6
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 45) {
			img_fuel5
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel5
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 35) {

			img_fuel4
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel4
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 25) {
			img_fuel3
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel3
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 15) {
			img_fuel2
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel2
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 5) {
			img_fuel1
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
		} else {
			img_fuel1
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uru{")));
		}

		if (i >= 15 && i < 25) {
			img_fuel2
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));
			img_fuel1
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));

		}
		if (i >= 5 && i < 15) {

			img_fuel1
					.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("urut")));

		}
	}

	/**
	 * Posts the fuel values and reports success only when the reply's status field matches the
	 * expected value and also carries a JSON object under a second key.
	 */
	public class SAVETASK extends AsyncTask<String, Void, Boolean> {

		String response = null;

		@Override
		protected void onPreExecute() {
			// The dialog is made non-cancelable, so the user waits for the request to finish.
			mProgressHUD = ProgressHUD
					.show(Activity_Fuel.this,
							Activity_Fuel.this.getApplicationContext().getResources()
									.getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// The generic error text is set first, so every failure path that does not read a
			// server message toasts this text.
			error = getResources().getString(R.string.tst_error);
			try {
				// key and value are parallel lists: entry n of key names entry n of value. Each
				// add to one list must be matched by an add to the other, in the same order.
				ArrayList<String> key = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				value.add(AccessToken);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				value.add(VinNumber);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				value.add(UserToken);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r|\u007f"));
				value.add(params[0]);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r|~"));
				value.add(params[1]);
				key.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				value.add(settings.getString(AmberUtils.LANGUAGE,
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				PostDataHelper p = new PostDataHelper(key, value,
						getApplicationContext());

				// A null reply from postData counts as a failure and keeps the generic error.
				String sData = p.postData(AmberUtils.FUEL.trim());

				if (sData != null) {

					JSONObject jobj = new JSONObject(sData);

					// The status value is compared case-insensitively against the expected text.
					if (AmberUtils
							.hasStringForKey(jobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equalsIgnoreCase(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {

						if (AmberUtils.hasJsonForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{r|}")) != null) {

							// Preferences are written only on full success. commit() is
							// synchronous on this background thread, so onPostExecute reads the
							// new values.
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(AmberUtils.SP_FUEL_TOTAL, params[0]);
							editor.putString(AmberUtils.SP_FUEL_CURRENT,
									params[1]);
							editor.commit();

							return true;
						} else {

							return false;
						}
					} else {
						// When the status does not match, the server's message replaces the
						// generic error for the toast.
						error = AmberUtils
								.hasStringForKey(jobj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("\u007f{v~"));

						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {

				// The dialog is dismissed before either outcome is shown.
				if (mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}

				if (!result) {

					Toast.makeText(getApplicationContext(), error,
							Toast.LENGTH_LONG).show();

				} else {
					// The fields are refilled from the trimmed strings just stored, not rounded as
					// in onCreate. Exceptions here are swallowed, so finish() is skipped if one
					// occurs.
					try {
						if (!settings.getString(AmberUtils.SP_FUEL_TOTAL,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
							edt_total.setText(
									settings.getString(AmberUtils.SP_FUEL_TOTAL,
											kagkrrk0k7io6h4bai78sgbv8t
													.matp7ou2sv57d8bri1nhpvdmls("}z{")));

						} else {
							edt_total.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}~u"));
						}
						if (!settings.getString(AmberUtils.SP_FUEL_CURRENT,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								.equals(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
							edt_current
									.setText(
											settings.getString(AmberUtils.SP_FUEL_CURRENT,
													kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}z{")));

						} else {
							edt_current.setText(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}~u"));
						}

						// A successful save closes the activity. A failed one leaves it open in
						// read-only mode.
						finish();
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}
	}

}
