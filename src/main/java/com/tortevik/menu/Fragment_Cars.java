/*
 * Shows a car summary screen built from the app's shared preferences: the header and brand images,
 * the car name, a brand and year line, the latest fuel and repair log amounts with their dates,
 * the average mileage and the next reminder. When the view is created it reads the stored tokens
 * and VIN and, if a data connection exists, runs HighlightsTask. That task posts them to the car
 * endpoint, writes the returned car fields back into the same preferences, and then either shows a
 * subscription panel or fills the editable fields and calls setCarInfo. Taps open other
 * activities, and several of them are first checked against a fleet-type preference. The inline
 * edit button unlocks the mileage, price and odometer fields, and SAVETASK posts them. Returning
 * from the reminder screens with request code 28 runs HighlightsTask again.
 */
package com.tortevik.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.carinfo.Activity_AddExpense;
import com.tortevik.carinfo.Activity_AddMileage;
import com.tortevik.carinfo.Activity_AddRepair;
import com.tortevik.carinfo.Activity_CarEdit;
import com.tortevik.carinfo.Activity_Driver_Details;
import com.tortevik.carinfo.Activity_FuelList;
import com.tortevik.carinfo.Activity_Insurance_Details;
import com.tortevik.carinfo.Activity_Mechanics;
import com.tortevik.carinfo.Activity_RepairList;
import com.tortevik.carinfo.Activity_VehicleCertificate;
import com.tortevik.carinfo.Activity_VehicleReg;
import com.tortevik.settings.AddReminderActivity;
import com.tortevik.settings.ReminderList;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Cars extends Fragment implements View.OnClickListener {

	private Button btnFuelHeader;
	private ImageView imgFuelLogo;
	private Button btnFuelExpense;
	private Button btn_mil_expense;
	private MyTextView txtFuelBelow;
	private Button btnRepairHeader;
	private ImageView imgRepairLogo;
	private Button btnRepairExpense;
	private Button btn_reminder_expense;
	private MyTextView txtRepairBelow;
	private MyTextView txtCarInsureance;
	/**
	 * Image loader singleton shared with the rest of the app. onCreateView initialises it before
	 * any displayImage call here, so setCarInfo and the subscription panel must not run first.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Assigned in onCreateView and read by almost every method and both tasks. Nothing that
	 * touches it may run before the view has been created.
	 */
	private SharedPreferences settings;
	private ImageView imgCarHeader;
	private ImageView imgCarLogo;
	private MyTextView txtCarName;
	private MyTextView txtCarValue;
	private MyTextView txtCarDriver;
	private MyTextView txtCarMech;
	private MyTextView txtCarRoadside;
	/**
	 * Display options for every image loaded here: cached in memory and on disc, drawn with a
	 * rounded displayer whose radius is 0.
	 */
	DisplayImageOptions options;
	/**
	 * Shared by both tasks. Each onPreExecute replaces it with a new HUD, so whichever task
	 * started last owns the field, and onDestroy dismisses only that one.
	 */
	private ProgressHUD mProgressHUD;
	private MyTextView txt_reminderamt_car;
	private MyTextView txt_reminderdate_car;
	private MyTextView txt_expenseamt_car;
	private MyTextView txt_expensedate_car;
	private MyTextView txt_repairamt_car;
	private MyTextView txt_repairdate_car;
	/**
	 * Rebuilt from the brand and year preferences on each setCarInfo call. The initial value only
	 * lasts until the first call.
	 */
	private String carValue = StringDecoder.decode("}z{");
	private MyTextView tv_mil_fuel;
	private MyTextView tv_fuel_ex;
	private MyTextView tv_ser_exp;
	private MyTextView tv_ser_rem;
	private MyTextView txt_settings;
	/**
	 * Holds the most recent HighlightsTask so onDestroy can cancel it while it runs. SAVETASK
	 * instances are not stored here.
	 */
	private AsyncTask<String, Void, Boolean> async_highlights;
	/**
	 * Inline edit mode for the mileage, price and odometer fields. False means read-only with
	 * btn_edit showing the edit label; true means editable with btn_edit showing the save label.
	 * btn_edit's handler flips it, and a failed save in SAVETASK turns it back on.
	 */
	boolean flag = false;
	private MyTextView txt_repview_car;

	private MyTextView txt_car_vehicle_reg,txt_car_vehicle_fitness;
	private MyTextView txt_fuel_label,txt_odameter_label;
	private MyTextView txt_reminderview_car;
	EditText edt_mileage;
	EditText edt_price;
	EditText edt_odameter;
	MyTextView btn_edit, txt_milview_car;
	MyTextView txt_average_labe,txt_milamt_car,txt_mildate_car,txt_expview_car;
	MyTextView tt_label_symbol;

	private RelativeLayout rlyt_expenselog_car;
	private RelativeLayout rlyt_repairlog_car;
	private RelativeLayout rlyt_reminder;
	private RelativeLayout rlyt_millog_car;
	/**
	 * The three tokens are read once in onCreateView and sent by both tasks. A preference change
	 * made later is not picked up until the view is created again.
	 */
	private String AccessToken;
	private String UserToken;
	private String VinNumber;
	private View viewHeader;
	/**
	 * Bound to the btn_save view, a separate widget from btn_edit. onClick uses this one to open
	 * the full car edit screen, while btn_edit toggles inline editing.
	 */
	private MyTextView btnedit;
	TextView tv_username, tv_desc, tv_cancel, tv_subscribe;

	/**
	 * Container of the subscription panel. HighlightsTask shows or hides it depending on the
	 * returned subscription flag.
	 */
	RelativeLayout whole;
	CircularImageView img_profile;
	/**
	 * Filled from the server response on the HighlightsTask background thread and read afterwards
	 * on the UI thread. ServerTz is also used by setCarInfo to convert the reminder date, so it is
	 * null until the first successful response.
	 */
	String SubscriptionFlag, SubscriptionText, SubscriptionLink, DashSubscriptionText, ProfileImage, ServerTz;
	AlertDialog alertDialog;
	/**
	 * One parser shared by the fuel, repair and reminder date code to read stored date text. Each
	 * section then builds its own output format.
	 */
	SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates the layout, binds widgets and preferences, locks the inline fields and either
	 * starts loading or shows the offline alert.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// No parent is passed, so the inflated root is not attached here. The fragment manager
		// attaches the returned view.
		View rootView = inflater.inflate(R.layout.fragment_cars, null);

		// Must come first: every widget field and click listener is set in findViews, and the
		// following lines use them.
		findViews(rootView);
        // Mode 0 is private mode. The same preference file is the data source for the whole screen
        // and the target of every task write.
        settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName, 0);

		// Built before the first image request, which happens in setCarInfo or after the task
		// finishes.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));

		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		// flag starts false, so a freshly created view shows the three inline fields locked until
		// btn_edit is tapped.
		if (!flag) {
			edt_mileage.setEnabled(false);
			edt_price.setEnabled(false);
            edt_odameter.setEnabled(false);

		}

		// Without a connection the alert's OK button finishes the host activity. Otherwise the
		// highlights load starts; doInBackground ignores the argument passed to execute.
		if (!AmberUtils.isDataConnected(getActivity())) {
			onCreateDialog(0).show();
		} else {
			async_highlights = new HighlightsTask().execute(StringDecoder.decode("}z{"));
		}
		return rootView;
	}

	/**
	 * Runs after each return to this screen, so changes stored by the edit screens appear without
	 * a server call.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// setCarInfo runs right after and sets the name again. When SP_CAR_NAME matches the
		// decoded default it replaces this text with the default label.
		txtCarName.setText(settings.getString(AmberUtils.CARNAME, StringDecoder.decode("}z{")));
		setCarInfo();
	}

	/**
	 * Looks up every widget in the inflated view and registers this fragment as the click
	 * listener. onClick then tells the sources apart by reference.
	 */
	private void findViews(View rootView) {

		imgCarHeader = (ImageView) rootView.findViewById(R.id.img_car_header);
		btnedit = (MyTextView) rootView.findViewById(R.id.btn_save);
		btn_edit = (MyTextView) rootView.findViewById(R.id.btn_edit);

		// The odometer, mileage and price EditTexts are the three fields that the edit toggle and
		// SAVETASK work on.
		EditText mEditText = (EditText) rootView
				.findViewById(R.id.edt_odameter);

		edt_odameter = mEditText;

		txt_average_labe = (MyTextView) rootView.findViewById(R.id.txt_average_labe);
		txt_mildate_car = (MyTextView) rootView.findViewById(R.id.txt_mildate_car);
		txt_milamt_car = (MyTextView) rootView.findViewById(R.id.txt_milamt_car);
		txt_milview_car = (MyTextView) rootView.findViewById(R.id.txt_milview_car);
		txt_expview_car = (MyTextView) rootView.findViewById(R.id.txt_expview_car);
        txt_repview_car = (MyTextView) rootView.findViewById(R.id.txt_repview_car);
		tt_label_symbol = (MyTextView) rootView.findViewById(R.id.tt_label_symbol);

		imgCarLogo = (ImageView) rootView.findViewById(R.id.img_car_logo);
		txtCarName = (MyTextView) rootView.findViewById(R.id.txt_car_name);
		viewHeader = rootView.findViewById(R.id.view_header);

		txtCarValue = (MyTextView) rootView.findViewById(R.id.txt_car_value);

		btnFuelHeader = (Button) rootView.findViewById(R.id.btn_fuel_header);
		imgFuelLogo = (ImageView) rootView.findViewById(R.id.img_fuel_logo);
		btnFuelExpense = (Button) rootView.findViewById(R.id.btn_fuel_expense);
		btn_mil_expense = (Button) rootView.findViewById(R.id.btn_mil_expense);
		txtFuelBelow = (MyTextView) rootView.findViewById(R.id.txt_fuel_below);

		rlyt_expenselog_car = (RelativeLayout) rootView
				.findViewById(R.id.rlyt_expenselog_car);

		rlyt_repairlog_car = (RelativeLayout) rootView.findViewById(R.id.rlyt_repairlog_car);
		// Holds two statements. Neither rlyt_millog_car nor rlyt_reminder gets a click listener
		// below; setCarInfo only toggles the visibility of these sections.
		rlyt_millog_car = (RelativeLayout) rootView.findViewById(R.id.rlyt_millog_car);rlyt_reminder = (RelativeLayout) rootView.findViewById(R.id.rlyt_reminder);

		btnRepairHeader = (Button) rootView.findViewById(R.id.btn_repair_header);
		imgRepairLogo = (ImageView) rootView.findViewById(R.id.img_repair_logo);
		btnRepairExpense = (Button) rootView.findViewById(R.id.btn_repair_expense);
		btn_reminder_expense = (Button) rootView.findViewById(R.id.btn_reminder_expense);
		txtRepairBelow = (MyTextView) rootView.findViewById(R.id.txt_repair_below);
		txtCarInsureance = (MyTextView) rootView.findViewById(R.id.txt_car_insureance);

		txtCarDriver = (MyTextView) rootView.findViewById(R.id.txt_car_driver);

		EditText cEditText = (EditText) rootView.findViewById(R.id.edt_mileage);
		edt_mileage = cEditText;

		EditText bEditText = (EditText) rootView.findViewById(R.id.edt_price);
		edt_price = bEditText;
		txtCarMech = (MyTextView) rootView.findViewById(R.id.txt_car_mech);
		txtCarRoadside = (MyTextView) rootView.findViewById(R.id.txt_car_roadside);
		txt_expenseamt_car = (MyTextView) rootView.findViewById(R.id.txt_expenseamt_car);
		txt_expensedate_car = (MyTextView) rootView.findViewById(R.id.txt_expensedate_car);
		txt_repairamt_car = (MyTextView) rootView.findViewById(R.id.txt_repairamt_car);
		txt_reminderview_car = (MyTextView) rootView.findViewById(R.id.txt_reminderview_car);
		txt_repairdate_car = (MyTextView) rootView.findViewById(R.id.txt_repairdate_car);
		txt_car_vehicle_reg = (MyTextView) rootView.findViewById(R.id.txt_car_vehicle_reg);
		txt_car_vehicle_fitness = (MyTextView) rootView.findViewById(R.id.txt_car_vehicle_fitness);
        txt_fuel_label= (MyTextView) rootView.findViewById(R.id.txt_fuel_label);
        txt_odameter_label= (MyTextView) rootView.findViewById(R.id.txt_odameter_label);
        txt_reminderamt_car= (MyTextView) rootView.findViewById(R.id.txt_reminderamt_car);
        txt_reminderdate_car= (MyTextView) rootView.findViewById(R.id.txt_reminderdate_car);
        txt_settings= (MyTextView) rootView.findViewById(R.id.txt_settings);
        tv_mil_fuel= (MyTextView) rootView.findViewById(R.id.tv_mil_fuel);

        tv_fuel_ex= (MyTextView) rootView.findViewById(R.id.tv_fuel_ex);
        tv_ser_exp= (MyTextView) rootView.findViewById(R.id.tv_ser_exp);
        tv_ser_rem= (MyTextView) rootView.findViewById(R.id.tv_ser_rem);

		// Each view registered here must have a matching branch in onClick, or its taps do
		// nothing.
		btnFuelHeader.setOnClickListener(this);
		btnFuelExpense.setOnClickListener(this);
		btnRepairHeader.setOnClickListener(this);
		btnRepairExpense.setOnClickListener(this);
		btn_reminder_expense.setOnClickListener(this);
		btn_mil_expense.setOnClickListener(this);

		btnedit.setOnClickListener(this);
		txtCarInsureance.setOnClickListener(this);
		txtCarDriver.setOnClickListener(this);
		rlyt_expenselog_car.setOnClickListener(this);
		rlyt_repairlog_car.setOnClickListener(this);
		txtCarMech.setOnClickListener(this);
		txt_car_vehicle_reg.setOnClickListener(this);
		txt_car_vehicle_fitness.setOnClickListener(this);
		txt_settings.setOnClickListener(this);
		txt_reminderview_car.setOnClickListener(this);
		btn_edit.setOnClickListener(this);
		txt_milview_car.setOnClickListener(this);

		// Subscription panel views. Their click listeners are set only in
		// HighlightsTask.onPostExecute, when the panel is shown.
		tv_username = (TextView) rootView.findViewById(R.id.tv_username);
		tv_desc = (TextView) rootView.findViewById(R.id.tv_desc);
		tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
		tv_subscribe = (TextView) rootView.findViewById(R.id.tv_subscribe);
		whole = (RelativeLayout) rootView.findViewById(R.id.whole);
		img_profile = (CircularImageView) rootView.findViewById(R.id.img_profile);


	}

	/**
	 * Branches are compared by reference and the first match wins. The gated branches compare
	 * FLEETTYPE with one decoded value and, on a match, show AmberUtils.customdialog instead of
	 * opening the screen. Fuel expense, mileage, reminders, the fuel list, mechanics and settings
	 * are never gated.
	 */
	@Override
	public void onClick(View v) {

		if (v == btnFuelHeader) {
			// the fuel header has no action
		} else if (v == btnFuelExpense) {
			startActivity(new Intent(getActivity(), Activity_AddExpense.class));
		} else if (v == btn_mil_expense || v== txt_milview_car) {
			startActivity(new Intent(getActivity(), Activity_AddMileage.class));
		} else if (v == btnRepairHeader) {
			// the repair header has no action
		} else if (v == btnRepairExpense) {
			if (settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				startActivity(new Intent(getActivity(), Activity_AddRepair.class));
			}

		} else if (v == btn_reminder_expense) {
			Intent in = new Intent(getActivity(), AddReminderActivity.class);
			// Request code 28 makes onActivityResult reload the highlights when this screen
			// returns, whatever the result code.
			startActivityForResult(in, 28);
        } else if (v == txt_reminderview_car) {
                Intent in = new Intent(getActivity(), ReminderList.class);
                // Shares request code 28 with the add-reminder screen, so both return paths
                // trigger the same reload.
                startActivityForResult(in, 28);
		} else if (v == btnedit) {
			// Runs before the fleet-type check, so the DUP_ snapshot is refreshed even when the
			// dialog is shown and the edit screen never opens.
			copysharedValues();
			if (settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				startActivity(new Intent(getActivity(), Activity_CarEdit.class));
			}

		} else if (v == txtCarInsureance) {
			if (settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				startActivity(new Intent(getActivity(), Activity_Insurance_Details.class));
			}

		} else if (v == txtCarDriver) {
			if (settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				startActivity(new Intent(getActivity(), Activity_Driver_Details.class));
			}

		} else if (v == rlyt_expenselog_car) {
			startActivity(new Intent(getActivity(), Activity_FuelList.class));
		} else if (v == rlyt_repairlog_car) {
			if (settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				startActivity(new Intent(getActivity(), Activity_RepairList.class));
			}

		} else if (v == txtCarMech) {
			startActivity(new Intent(getActivity(), Activity_Mechanics.class));
		}  else if (v == txt_car_vehicle_reg) {
			if (settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				startActivity(new Intent(getActivity(), Activity_VehicleReg.class));
			}

		} else if (v == txt_car_vehicle_fitness) {
			if (settings.getString(AmberUtils.FLEETTYPE,StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				startActivity(new Intent(getActivity(), Activity_VehicleCertificate.class));
			}

		} else if (v == txt_settings) {
			startActivity(new Intent(getActivity(), Activity_Settings.class));
		} else if (v == btn_edit) {
			if (settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu"))) {
				AmberUtils.customdialog(settings, getActivity());
			} else {
				// First tap: switch to save mode, unlock the three fields and put the cursor in
				// mileage. Second tap: submit and lock again.
				if (!flag) {
					btn_edit.setText(getResources().getString(R.string.save));
					flag = true;
					edt_mileage.setEnabled(true);
					edt_price.setEnabled(true);
                    edt_odameter.setEnabled(true);
					edt_mileage.requestFocus();
				} else {
					// Argument order must match SAVETASK: price first, then mileage, then
					// odometer. The fields are locked and the label reset before the server
					// answers. If the save fails, SAVETASK opens them for editing again.
					new SAVETASK().execute(edt_price
							.getText().toString().trim(), edt_mileage.getText().toString()
							.trim(), edt_odameter.getText().toString().trim());
					btn_edit.setText(getResources().getString(R.string.str_Edit));
					flag = false;
					edt_mileage.setEnabled(false);
					edt_price.setEnabled(false);
                    edt_odameter.setEnabled(false);
				}
			}

		}

	}

	/**
	 * Fills the summary from preferences alone. Each section shows its placeholder text when the
	 * stored value matches the decoded default (or a second decoded value for amounts), and
	 * otherwise shows its detail row. Called from onResume, after a successful highlights load and
	 * when the subscription panel is cancelled.
	 */
	void setCarInfo() {
		// Log tag for the reminder messages below.
		String TAG = StringDecoder.decode("}{q|y");
		// With no stored image, the header gets a solid colour, and setImageResource(0) clears any
		// bitmap left from an earlier load.
		if (settings.getString(AmberUtils.SP_CAR_IMAGE, StringDecoder.decode("}z{")).equalsIgnoreCase(StringDecoder.decode("}z{"))) {
			imgCarHeader.setBackgroundColor(Color.parseColor(StringDecoder.decode("}{pzs")));
			imgCarHeader.setImageResource(0);
		} else {
			imageLoader.displayImage(settings.getString(
					AmberUtils.SP_CAR_IMAGE, StringDecoder.decode("}z{")), imgCarHeader, options);
		}
		if (settings.getString(AmberUtils.SP_CAR_BRANDIMAGE, StringDecoder.decode("}z{"))
				.equalsIgnoreCase(StringDecoder.decode("}z{"))) {
			// The launcher icon stands in when no brand image is stored.
			imgCarLogo.setImageResource(R.drawable.ic_launcher);
		} else {
			imageLoader.displayImage(settings.getString(
					AmberUtils.SP_CAR_BRANDIMAGE, StringDecoder.decode("}z{")), imgCarLogo, options);
		}
		// The check reads SP_CAR_NAME but the text comes from CARNAME. These are two different
		// preference keys, and both must be kept in step for the name to show.
		if (settings.getString(AmberUtils.SP_CAR_NAME, StringDecoder.decode("}z{")).equalsIgnoreCase(StringDecoder.decode("}z{"))) {

			txtCarName.setText(getResources().getString(
					R.string.str_Ambers_Car));

		} else {
			txtCarName.setText(settings.getString(AmberUtils.CARNAME, StringDecoder.decode("}z{")));
		}

		// Joins brand and year with a decoded separator only when both are set. With only the
		// brand set, carValue is the brand alone. With only the year, or neither, carValue is the
		// stored year value. So brand B and year Y give B, separator, Y; brand B and no year gives
		// just B.
		if (settings.getString(AmberUtils.SP_CAR_BRAND, StringDecoder.decode("}z{")).equalsIgnoreCase(StringDecoder.decode("}z{"))
				|| settings.getString(AmberUtils.SP_CAR_YEAR, StringDecoder.decode("}z{")).equalsIgnoreCase(StringDecoder.decode("}z{"))) {

			if (!settings.getString(AmberUtils.SP_CAR_BRAND, StringDecoder.decode("}z{")).equalsIgnoreCase(StringDecoder.decode("}z{"))) {
				carValue = settings.getString(AmberUtils.SP_CAR_BRAND, StringDecoder.decode("}z{"));
				if (!settings.getString(AmberUtils.SP_CAR_YEAR, StringDecoder.decode("}z{")).equalsIgnoreCase(StringDecoder.decode("}z{"))) {
					carValue += StringDecoder.decode("{") + settings.getString(AmberUtils.SP_CAR_YEAR, StringDecoder.decode("}z{"));
				}
			} else {
				carValue = settings.getString(AmberUtils.SP_CAR_YEAR, StringDecoder.decode("}z{"));
			}

		} else {
			carValue = settings.getString(AmberUtils.SP_CAR_BRAND, StringDecoder.decode("}z{")) + StringDecoder.decode("{")
					+ settings.getString(AmberUtils.SP_CAR_YEAR, StringDecoder.decode("}z{"));
		}
		txtCarValue.setText(carValue);

		// The amount is compared twice: with the default and with a second decoded value. Either
		// match hides the fuel row and shows the placeholder text.
		if (settings.getString(AmberUtils.SP_CAR_FUELLOGAMOUNT, StringDecoder.decode("}z{"))
				.equalsIgnoreCase(StringDecoder.decode("}z{"))
				|| settings.getString(AmberUtils.SP_CAR_FUELLOGAMOUNT, StringDecoder.decode("}z{"))
						.equalsIgnoreCase(StringDecoder.decode("}~u"))) {
			txtFuelBelow.setVisibility(View.VISIBLE);
			rlyt_expenselog_car.setVisibility(View.GONE);
		} else {
			txtFuelBelow.setVisibility(View.GONE);
			rlyt_expenselog_car.setVisibility(View.VISIBLE);
			Properties properties = new Properties();
			try {
				// Builds one line of properties text from a decoded prefix and the stored currency
				// code, then reads one decoded key back. Properties.load resolves any backslash
				// escapes in the stored value. The repair section and both tasks repeat the same
				// lookup.
				properties.load(new StringReader(StringDecoder.decode("}{w|")+ settings.getString(AmberUtils.CURRENCYCODE, StringDecoder.decode("}z{"))));
				txt_expenseamt_car.setText(properties.getProperty(StringDecoder.decode("yzrz")) + StringDecoder.decode("y{w")
						+ AmberUtils.getSepareteNumbers(settings.getString(
								AmberUtils.SP_CAR_FUELLOGAMOUNT, StringDecoder.decode("}z{"))));

			} catch (IOException e) {
			}
			// If parsing fails, date stays null and the date text keeps whatever an earlier call
			// put there.
			Date date = null;
			try {
				date = format.parse(settings.getString(AmberUtils.SP_CAR_FUELLOGDATE, StringDecoder.decode("}z{")));
			} catch (ParseException pe) {

			}

			// Separate output pattern: stored dates are read with format and shown with
			// fullDatetime.
			SimpleDateFormat fullDatetime = new SimpleDateFormat(StringDecoder.decode("}{q|x"));
			if (date != null) {
				txt_expensedate_car.setText(getResources().getString(R.string.str_on) +StringDecoder.decode("y{w")
						+fullDatetime.format(date));
			}
		}

		if (settings.getString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, StringDecoder.decode("}z{"))
				.equalsIgnoreCase(StringDecoder.decode("}z{"))
				|| settings.getString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, StringDecoder.decode("}z{"))
						.equalsIgnoreCase(StringDecoder.decode("}~u"))) {
			txtRepairBelow.setVisibility(View.VISIBLE);
			rlyt_repairlog_car.setVisibility(View.GONE);
		} else {
			txtRepairBelow.setVisibility(View.GONE);
			rlyt_repairlog_car.setVisibility(View.VISIBLE);
			Properties properties = new Properties();
			try {
				// Same currency lookup as the fuel section, used for the repair amount.
				properties.load(new StringReader(StringDecoder.decode("}{w|")+ settings.getString(AmberUtils.CURRENCYCODE, StringDecoder.decode("}z{"))));
				txt_repairamt_car.setText(properties.getProperty(StringDecoder.decode("yzrz")) + StringDecoder.decode("y{w")
						+ AmberUtils.getSepareteNumbers(settings.getString(
								AmberUtils.SP_CAR_REPAIRLOGAMOUNT, StringDecoder.decode("}z{"))));
			} catch (IOException e) {
			}

			Date date = null;
			try {
				// Same parse rule as the fuel date: a failed parse leaves the repair date text
				// unchanged.
				date = format.parse(settings.getString(AmberUtils.SP_CAR_REPAIRLOGDATE, StringDecoder.decode("}z{")));
			} catch (ParseException pe) {

			}

			SimpleDateFormat fullDatetime = new SimpleDateFormat(StringDecoder.decode("}{q|x"));
			if (date != null) {
				txt_repairdate_car.setText(getResources().getString(
						R.string.str_on) + StringDecoder.decode("y{w") + fullDatetime.format(date));
			}
		}


		// Unlike the amount checks, mileage uses a case-sensitive equals against the default only.
		// The mileage and reminder sections look up their views through the activity rather than
		// the fragment's own view.
		if (settings.getString(AmberUtils.SP_CAR_MILEAGE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {
			getActivity().findViewById(R.id.txt_mil_below).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.rlyt_millog_car).setVisibility(View.GONE);
		} else {
			getActivity().findViewById(R.id.txt_mil_below).setVisibility(View.GONE);
			getActivity().findViewById(R.id.rlyt_millog_car).setVisibility(View.VISIBLE);
			txt_mildate_car.setText(settings.getString(AmberUtils.SP_CAR_MILEAGE, StringDecoder.decode("}z{")));
			// The detail label joins the resource text, the unit from AmberUtils.getMileageUnit
			// and the stored mileage with decoded separators. txt_mildate_car shows the raw stored
			// value.
			txt_milamt_car.setText(getResources().getString(R.string.str_avg_milage_empty)+StringDecoder.decode("~|vz") + AmberUtils.getMileageUnit(settings)+StringDecoder.decode("}{q|\u007f") + settings.getString(AmberUtils.SP_CAR_MILEAGE, StringDecoder.decode("}z{")));

		}
		// The reminder preference holds JSON array text written by HighlightsTask. A
		// JSONException, including text that is not an array, is logged by the catch at the end
		// and leaves every reminder view as it was.
		try {
			AmberUtils.Logcats(TAG, StringDecoder.decode("}{q|~") + settings.getString(AmberUtils.SP_CAR_REMINDER, StringDecoder.decode("}z{")));
			JSONArray jsonArray = new JSONArray(settings.getString(AmberUtils.SP_CAR_REMINDER, StringDecoder.decode("}z{")));
			if (jsonArray.length() == 0) {
				AmberUtils.Logcats(TAG, jsonArray.length() + StringDecoder.decode("}z{"));
				getActivity().findViewById(R.id.txt_reminder_below).setVisibility(View.VISIBLE);
				getActivity().findViewById(R.id.rlyt_reminder).setVisibility(View.GONE);

			} else {
				AmberUtils.Logcats(StringDecoder.decode("}{q|}"), jsonArray.length() + StringDecoder.decode("}z{"));
				getActivity().findViewById(R.id.txt_reminder_below).setVisibility(View.GONE);
				getActivity().findViewById(R.id.rlyt_reminder).setVisibility(View.VISIBLE);

                // Text sizes depend on the stored language and are applied only when at least one
                // reminder exists. One language keeps the layout sizes. A second sets the four
                // section labels to 12 sp and pads the reminder button by 3 px. Any other value
                // shrinks the values to 11 sp and the labels to 8, 12, 12 and 9 sp.
                String lang = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));
                LogStub.logDebug(StringDecoder.decode("u|uy"),lang);
                if(lang.equals(StringDecoder.decode("y|{u")))
                {
                    // default text sizes are kept for this language
                }
                else if(lang.equals(StringDecoder.decode("u|tt")))

                {
                    tv_mil_fuel.setTextSize(12);
                    tv_fuel_ex.setTextSize(12);
                    tv_ser_exp.setTextSize(12);
                    tv_ser_rem.setTextSize(12);
                    btn_reminder_expense.setPadding(3,3,3,3);
                }
                else
                {

                    txt_milview_car.setTextSize(11);
                    txt_expview_car.setTextSize(11);
                    txt_repview_car.setTextSize(11);
                    txt_reminderview_car.setTextSize(11);
                    txt_repairamt_car.setTextSize(11);
                    txt_repairdate_car.setTextSize(11);
                    txt_expenseamt_car.setTextSize(11);
                    txt_expensedate_car.setTextSize(11);
                    txt_reminderamt_car.setTextSize(11);

                    tv_mil_fuel.setTextSize(8);
                    tv_fuel_ex.setTextSize(12);
                    tv_ser_exp.setTextSize(12);
                    tv_ser_rem.setTextSize(9);

                }



				// Only the first reminder is shown, so the server's array order decides which one.
				// If its first field is non-empty, it is converted with ServerTz and parsed as a
				// date. Otherwise a second field is shown followed by the car unit.
				if (jsonArray.getJSONObject(0).getString(StringDecoder.decode("}{p\u007f{")).length() > 0) {
					try {
						// AmberUtils.getDate converts the server value with the time zone saved by
						// HighlightsTask, and the shared format then parses the converted text.
						String strDt = AmberUtils.getDate(ServerTz, jsonArray.getJSONObject(0).getString(StringDecoder.decode("}{p\u007f{")));
						Date date = format.parse(strDt);
						SimpleDateFormat fullDatetime = new SimpleDateFormat(StringDecoder.decode("}{q|x"));
						if (date != null) {
							txt_reminderamt_car.setText(getResources()
									.getString(R.string.str_Next_reminder_is_at) +StringDecoder.decode("y{w") + fullDatetime.format(date));
						}
						txt_reminderdate_car.setText(fullDatetime.format(date));

					} catch (ParseException e) {
						// A failed parse prints the trace and leaves both reminder texts
						// unchanged.
						e.printStackTrace();
					}

				} else {
					// Reminder that is not date based: the second field and the car unit go into
					// both the summary text and the date slot.
					txt_reminderamt_car.setText(getResources().getString(R.string.str_Next_reminder_is_at)+StringDecoder.decode("y{w")
							+ jsonArray.getJSONObject(0).getString(StringDecoder.decode("}{p~s")) +StringDecoder.decode("y{w")
							+ AmberUtils.getCarUnit(settings));

					txt_reminderdate_car.setText(jsonArray.getJSONObject(0).getString(StringDecoder.decode("}{p~s")) +StringDecoder.decode("y{w")
							+ AmberUtils.getCarUnit(settings));
				}
			}
		} catch (JSONException e) {
			AmberUtils.Logcats(TAG, StringDecoder.decode("}{q|~") + e);
		}

	}

	/**
	 * Copies the current car preferences into their SP_CAR_DUP_ counterparts just before the edit
	 * screen opens. The seating capacity copy reads SP_CAR_SEATINGCAPACITY and writes
	 * SP_CAR_DUP_SEATCAPACITY. Mileage, odometer, fuel cost and the reminder list are not copied.
	 */
	void copysharedValues() {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AmberUtils.SP_CAR_DUP_NAME, settings.getString(
				AmberUtils.SP_CAR_NAME, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.IMEI,settings.getString(AmberUtils.IMEI, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_IMAGE, settings.getString(
				AmberUtils.SP_CAR_IMAGE, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_BRAND, settings.getString(
				AmberUtils.SP_CAR_BRAND, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_MODEL, settings.getString(
				AmberUtils.SP_CAR_MODEL, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_FUELTYPE, settings.getString(
				AmberUtils.SP_CAR_FUELTYPE, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_YEAR, settings.getString(
				AmberUtils.SP_CAR_YEAR, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_VINNO, settings.getString(
				AmberUtils.SP_CAR_VINNO, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_PLATENO, settings.getString(
				AmberUtils.SP_CAR_PLATENO, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_TRIM, settings.getString(
				AmberUtils.SP_CAR_TRIM, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_BRANDIMAGE, settings.getString(
				AmberUtils.SP_CAR_BRANDIMAGE, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_FUELLOGAMOUNT, settings
				.getString(AmberUtils.SP_CAR_FUELLOGAMOUNT, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_FUELLOGDATE, settings
				.getString(AmberUtils.SP_CAR_FUELLOGDATE, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_REPAIRLOGAMOUNT, settings
				.getString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_REPAIRLOGDATE, settings
				.getString(AmberUtils.SP_CAR_REPAIRLOGDATE, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_MAKEID, settings.getString(
				AmberUtils.SP_CAR_MAKEID, StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_MODELID, settings.getString(
				AmberUtils.SP_CAR_MODELID, StringDecoder.decode("}z{")));
		editor.putString(
				AmberUtils.SP_CAR_DUP_SEATCAPACITY,
				settings.getString(AmberUtils.SP_CAR_SEATINGCAPACITY,
						StringDecoder.decode("}z{")));
		editor.putString(AmberUtils.SP_CAR_DUP_VEHICLETYPE, settings.getString(
				AmberUtils.SP_CAR_VEHICLETYPE, StringDecoder.decode("}z{")));
		// commit writes synchronously, so the snapshot is on disk before onClick starts the edit
		// activity.
		editor.commit();

	}

	/**
	 * Stops the highlights task and removes the HUD as the fragment goes away.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A task that is cancelled while running gets onCancelled instead of onPostExecute, so it
		// does not update widgets of a destroyed view. A pending or finished task is left alone.
		if ((this.async_highlights != null)
				&& (this.async_highlights.getStatus() == AsyncTask.Status.RUNNING)) {
			this.async_highlights.cancel(true);
		}
		// Dismisses the HUD so its dialog window does not outlive the fragment.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	@SuppressWarnings("deprecation")
	private Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0: // Alert dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.settitle);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setMessage(R.string.setmessage);

			builder.setPositiveButton(
					getResources().getString(R.string.str_OK),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Leaving the host activity is the only way out of the offline alert.
							getActivity().finish();
						}
					});

			dialog = builder.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	/**
	 * Loads the car summary from the server. onPreExecute shows a HUD that cannot be cancelled.
	 * doInBackground posts the tokens, VIN and language and stores the returned car fields in
	 * preferences. onPostExecute, back on the UI thread, shows either the subscription panel or
	 * the inline fields and summary.
	 */
	public class HighlightsTask extends AsyncTask<String, Void, Boolean> {
		String response = null;

		protected void onPreExecute() {
			mProgressHUD = ProgressHUD
					.show(getActivity(),
							getResources().getString(R.string.str_Loading_dot),
							true, true);
			mProgressHUD.setCancelable(false);
		}

		/**
		 * Returns true only when the response parses, the status field matches, and the car object
		 * exists and has been committed.
		 */
		protected Boolean doInBackground(final String... args) {
			try {

				ArrayList<String> data = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();

				// Parallel lists: the name at each index in data pairs with the value at the same
				// index in values, so adds must stay in pairs.
				data.add(StringDecoder.decode("u|sx"));
				values.add(AccessToken);
				data.add(StringDecoder.decode("u|{{"));
				values.add(VinNumber);
				data.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				data.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

				PostDataHelper postData = new PostDataHelper(data, values, getActivity().getApplicationContext());
				// Car summary endpoint, trimmed. A null response means no data, and the method
				// returns false.
				response = postData.postData(AmberUtils.MENU_CAR.trim());

				if (response != null) {
					JSONObject mainObject = new JSONObject(response);

					// The status field is compared case-insensitively with one decoded value. Any
					// other status returns false without touching preferences.
					if(AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru"))) {

						JSONObject object = AmberUtils.hasJsonForKey(mainObject, StringDecoder.decode("}{r|}"));

						// Assigned on the background thread before the car object is checked, and
						// read in onPostExecute and setCarInfo. AsyncTask makes these writes
						// visible to onPostExecute.
						SubscriptionFlag = AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("}{qus"));
						SubscriptionText = AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("}{qur"));
						SubscriptionLink = AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("}{v|{"));
						DashSubscriptionText = AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("}{v|z"));
						ProfileImage = AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("ursz"));
						ServerTz = AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("}{pzy"));

						if (object != null) {
							SharedPreferences.Editor editor = settings.edit();
							editor.putString(AmberUtils.SP_CAR_NAME, AmberUtils.hasStringForKey(object, StringDecoder.decode("u|qy")));
							editor.putString(AmberUtils.SP_CAR_IMAGE, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{qu}")));
							editor.putString(AmberUtils.SP_CAR_BRAND, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v|y")));
							editor.putString(AmberUtils.SP_CAR_MODEL, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v|x")));
							editor.putString(AmberUtils.SP_CAR_FUELTYPE, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v|\u007f")));
							editor.putString(AmberUtils.SP_CAR_YEAR, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v|~")));
							editor.putString(AmberUtils.SP_CAR_VINNO, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v|}")));
							editor.putString(AmberUtils.SP_CAR_PLATENO, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v||")));
							editor.putString(AmberUtils.SP_CAR_TRIM, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v|s")));
							editor.putString(AmberUtils.SP_CAR_BRANDIMAGE, AmberUtils.hasStringForKey(object, StringDecoder.decode("urz|")));
							editor.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v|r")));
							// The fuel and repair log dates are converted with the response's time
							// zone before storing, so setCarInfo parses the converted text and not
							// the raw server value.
							editor.putString(AmberUtils.SP_CAR_FUELLOGDATE, AmberUtils.getDate(AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("}{pzy")), AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v}{"))));
							editor.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v}z")));
							editor.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, AmberUtils.getDate(AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("}{pzy")), AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v}y"))));
							editor.putString(AmberUtils.SP_CAR_MAKEID, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v}x")));
							editor.putString(AmberUtils.SP_CAR_MODELID, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v}\u007f")));
							editor.putString(AmberUtils.SP_CAR_MILEAGE, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{qyy")));
							editor.putString(AmberUtils.SP_CAR_ODAMETER, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{q{~")));
							editor.putString(AmberUtils.SP_CAR_SEATINGCAPACITY, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v}~")));
							editor.putString(AmberUtils.SP_CAR_VEHICLETYPE, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{v}}")));
							// The reminder array is stored as JSON text and setCarInfo parses it
							// back. An exception anywhere before commit reaches the outer catch,
							// and none of the edits in this batch are written.
							JSONArray fardlef = AmberUtils.hasArrayForKey(object, StringDecoder.decode("}{v}|"));
							editor.putString(AmberUtils.SP_CAR_REMINDER, fardlef.toString());

							editor.putString(AmberUtils.SP_CAR_FUELCOST, AmberUtils.hasStringForKey(object, StringDecoder.decode("}{q{\u007f")));
							editor.putString(AmberUtils.FLEETTYPE, AmberUtils.hasStringForKey(object, StringDecoder.decode("urp{")));
							editor.putString(AmberUtils.FLEETMSG, AmberUtils.hasStringForKey(object, StringDecoder.decode("urpt")));
							// One synchronous commit of every field, so setCarInfo in
							// onPostExecute reads the new values.
							editor.commit();
							return true;
						} else {
							return false;
						}
					}else {
						return false;
					}

				} else {

					return false;
				}

			} catch (Exception e) {
				// Network, parse or any other failure is reported only as false. Preferences stay
				// as they were.
				return false;
			}
		}

		protected void onPostExecute(final Boolean success) {
			try {
				// mProgressHUD is read from the fragment, so this dismisses whichever HUD the
				// latest task created.
				if (mProgressHUD.isShowing()) {
					Fragment_Cars.this.mProgressHUD.dismiss();
				}
				// On false nothing else happens: the summary keeps its previous contents and no
				// message is shown.
				if (success) {

					// A flag that does not match the decoded value shows the subscription panel. A
					// match hides the panel and fills the inline fields and labels.
					boolean bool = SubscriptionFlag.equals(StringDecoder.decode("u|ru"));
					if (!bool) {
						whole.setVisibility(View.VISIBLE);

						tv_username.setText(getResources().getString(R.string.str_Hi) + StringDecoder.decode("y{w") +settings.getString(AmberUtils.USERNAME, StringDecoder.decode("}z{")));
						tv_desc.setText(SubscriptionText);

						if (ProfileImage != null) {
							if (!ProfileImage.equals(StringDecoder.decode("}z{"))) {
								imageLoader.displayImage(ProfileImage, img_profile, options);}
						}

						// Opens SubscriptionLink through an implicit intent whose action comes
						// from a decoded string.
						tv_subscribe.setOnClickListener(new View.OnClickListener() {

							public void onClick(View arg0) {
								Uri uri = Uri.parse(SubscriptionLink);
								Intent intent = new Intent(StringDecoder.decode("\u007fzq|"), uri);
								startActivity(intent);

							}
						});
						// Closing the panel refreshes the summary from preferences. The inline
						// fields and their labels are not filled on this path.
						tv_cancel.setOnClickListener(new View.OnClickListener() {

							public void onClick(View arg0) {
								whole.setVisibility(View.GONE);
								setCarInfo();

							}
						});

					} else {
						whole.setVisibility(View.GONE);
						getActivity()
								.getSharedPreferences(AmberUtils.HelpPreferenceName,
										0);
						// Same currency lookup as setCarInfo, this time for the symbol beside the
						// price field.
						Properties properties = new Properties();
						try {
							properties.load(new StringReader(StringDecoder.decode("}{w|") + settings
									.getString(AmberUtils.CURRENCYCODE,
											StringDecoder.decode("}z{"))));
							tt_label_symbol.setText(properties
									.getProperty(StringDecoder.decode("yzrz")));

						} catch (IOException e) {
							e.printStackTrace();
						}

						// Each inline field shows its stored value, or a decoded fallback when the
						// preference matches the default.
						if (!settings.getString(AmberUtils.SP_CAR_MILEAGE,
								StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {
							edt_mileage.setText(settings.getString(
									AmberUtils.SP_CAR_MILEAGE,
									StringDecoder.decode("}z{")));
						} else {
							edt_mileage.setText(StringDecoder.decode("}~u"));
						}

						if (!settings.getString(AmberUtils.SP_CAR_FUELCOST,
								StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {
							edt_price.setText(settings.getString(
									AmberUtils.SP_CAR_FUELCOST,
									StringDecoder.decode("}z{")));
						} else {
							edt_price.setText(StringDecoder.decode("}~u"));
						}



							if (!settings.getString(AmberUtils.SP_CAR_ODAMETER,
									StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {
								edt_odameter.setText(settings.getString(
										AmberUtils.SP_CAR_ODAMETER,
										StringDecoder.decode("}z{")));
							} else {
								edt_odameter.setText(StringDecoder.decode("}~u"));
							}




                        // Labels join resource text with units from AmberUtils and decoded
                        // separators, so they follow the user's unit preferences.
                        txt_average_labe.setText(getResources().getString(R.string.str_avg_milage_empty)+StringDecoder.decode("~|vz")
                                +AmberUtils.getMileageUnit(settings) +StringDecoder.decode("x\u007fu"));
                        txt_fuel_label.setText(getResources().getString(R.string.str_Fuel_price) + StringDecoder.decode("\u007f}p}")
                                +AmberUtils.getFuelUnit(settings));
                        txt_odameter_label.setText(getResources().getString(R.string.str_Odometer_empty)+StringDecoder.decode("y{wz")
                                +AmberUtils.getCarUnit(settings)+StringDecoder.decode("x\u007fu"));
						// Runs last, once the fields and labels have been filled from the freshly
						// committed preferences.
						setCarInfo();

					}
				}
			} catch (final Exception e) {

			}

		}
	}

	/**
	 * Saves the three inline fields. The arguments must be price, mileage, odometer in that order.
	 * On success it stores the values that were sent, not values from the response.
	 */
	public class SAVETASK extends AsyncTask<String, Void, Boolean> {
		String response = null;

		protected void onPreExecute() {
			mProgressHUD = ProgressHUD
					.show(getActivity(),
							getResources().getString(R.string.str_Loading_dot),
							true, true);
			mProgressHUD.setCancelable(false);
		}

		protected Boolean doInBackground(final String... args) {
			try {
				ArrayList<String> data = new ArrayList<String>();
				ArrayList<String> values = new ArrayList<String>();

				data.add(StringDecoder.decode("u|sx"));
				values.add(AccessToken);
				data.add(StringDecoder.decode("u|{{"));
				values.add(VinNumber);
				data.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				// The three keys here are the same encoded strings that HighlightsTask reads into
				// SP_CAR_FUELCOST, SP_CAR_ODAMETER and SP_CAR_MILEAGE. That is why args[0],
				// args[2] and args[1] are added in this order and not by index.
				data.add(StringDecoder.decode("}{q{\u007f"));
				values.add(args[0]);
				data.add(StringDecoder.decode("}{q{~"));
				values.add(args[2]);
				data.add(StringDecoder.decode("}{qyy"));
				values.add(args[1]);
				data.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("}z{")));
				PostDataHelper postData = new PostDataHelper(data, values, getActivity().getApplicationContext());
				// Uses a different endpoint from the summary load but the same name and value
				// pairing.
				response = postData.postData(AmberUtils.FIRSTTIME_CAR_SAVE.trim());

				if (response != null) {
					JSONObject mainObject = new JSONObject(response);
					if(AmberUtils.hasStringForKey(mainObject, StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru"))) {

						JSONObject object = AmberUtils.hasJsonForKey(mainObject, StringDecoder.decode("}{r|}"));

						// The response object has to be present for success even though none of
						// its contents are read.
						if (object != null) {
							SharedPreferences.Editor editor = settings.edit();
							// Stores the trimmed typed values, so the next summary and field
							// refill show exactly what the user entered.
							editor.putString(AmberUtils.SP_CAR_MILEAGE, args[1]);
							editor.putString(AmberUtils.SP_CAR_FUELCOST, args[0]);
							editor.putString(AmberUtils.SP_CAR_ODAMETER, args[2]);

							editor.commit();
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}

				} else {

					return false;
				}
			} catch (Exception e) {
				return false;
			}

		}

		/**
		 * On success, refills the fields from the preferences just written. On failure, the edit
		 * state that btn_edit reset before the server answered is restored.
		 */
		protected void onPostExecute(final Boolean success) {
			try {
				if (mProgressHUD.isShowing()) {
					Fragment_Cars.this.mProgressHUD.dismiss();
				}
				if (success) {

					// The currency symbol is refreshed with the same lookup HighlightsTask uses.
					Properties properties = new Properties();
					try {
						properties.load(new StringReader(StringDecoder.decode("}{w|")
								+ settings.getString(AmberUtils.CURRENCYCODE,
										StringDecoder.decode("}z{"))));
						tt_label_symbol.setText(properties
								.getProperty(StringDecoder.decode("yzrz")));

					} catch (IOException e) {
						e.printStackTrace();
					}
					// Same fallback rule as HighlightsTask: a stored value equal to the default is
					// replaced by a decoded placeholder.
					if (!settings.getString(AmberUtils.SP_CAR_MILEAGE,
							StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {
						edt_mileage.setText(settings.getString(
								AmberUtils.SP_CAR_MILEAGE,
								StringDecoder.decode("}z{")));
					} else {
						edt_mileage.setText(StringDecoder.decode("}~u"));
					}

					if (!settings.getString(AmberUtils.SP_CAR_FUELCOST,
							StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {
						edt_price.setText(settings.getString(
								AmberUtils.SP_CAR_FUELCOST,
								StringDecoder.decode("}z{")));
					} else {
						edt_price.setText(StringDecoder.decode("}~u"));
					}

					if (!settings.getString(AmberUtils.SP_CAR_ODAMETER,
							StringDecoder.decode("}z{")).equals(StringDecoder.decode("}z{"))) {
						edt_odameter.setText(settings.getString(
								AmberUtils.SP_CAR_ODAMETER,
								StringDecoder.decode("}z{")));
					} else {
						edt_odameter.setText(StringDecoder.decode("}~u"));
					}


				} else {
					// Nothing was saved: say so and give the typed values back for editing.
					Toast.makeText(getActivity(), getResources().getString(R.string.tst_error), Toast.LENGTH_LONG).show();
					btn_edit.setText(getResources().getString(R.string.save));
					flag = true;
					edt_mileage.setEnabled(true);
					edt_price.setEnabled(true);
					edt_odameter.setEnabled(true);
				}
			} catch (final Exception e) {

			}

		}
	}

	/**
	 * Reloads the summary after the reminder screens close, so new or removed reminders show.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Logs the result code. The reload below does not depend on it.
		AmberUtils.Logcats(StringDecoder.decode("}{q|z"),StringDecoder.decode("}{q|{")+resultCode);
		
		// Only request code 28 reloads. The offline check is repeated because the connection may
		// have dropped while the other screen was open.
		if (requestCode == 28) {

			if (!AmberUtils.isDataConnected(getActivity())) {
				onCreateDialog(0).show();
			} else {
				async_highlights = new HighlightsTask().execute(StringDecoder.decode("}z{"));
			}
		}
	}

}
