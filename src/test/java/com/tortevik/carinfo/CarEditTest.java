/*
 * Covers the car edit screen and its picker. Setup writes the copied car details into the shared
 * preferences, as the Cars tab does before it opens the edit screen. The edit screen keeps typed
 * drafts across a visit to Activity_Selection and sends every field when saved. The picker steps
 * through brand, year, model and trim, storing each choice, and the picker rows open the first
 * step still missing. The list adapters filter their rows by a case-insensitive prefix. AsyncTasks
 * run inline, so a request is logged as soon as its task starts.
 */
package com.tortevik.carinfo;

import static com.tortevik.Requests.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CarEditTest {

	/**
	 * The same preferences file the screens read and write. Tests check the picker's stored
	 * choices in it.
	 */
	private SharedPreferences settings;

	@Before
	public void carCopiedForEditing() {
		// background work runs at once, so each request is logged when its task starts
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// what the Cars tab's copysharedValues writes before it opens the edit screen
		settings = RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// VINNUMBER holds the device id that the save request sends. The SP_CAR_DUP_VINNO value is
		// the car's own VIN draft, which the test later overwrites by typing.
		settings.edit().putString(AmberUtils.USERTOKEN, "user-1").putString(AmberUtils.VINNUMBER, "device-7")
				.putString(AmberUtils.SP_CAR_DUP_NAME, "Old name").putString(AmberUtils.SP_CAR_DUP_BRAND, "Volvo")
				.putString(AmberUtils.SP_CAR_DUP_MAKEID, "12").putString(AmberUtils.SP_CAR_DUP_VINNO, "OLDVIN")
				.putString(AmberUtils.SP_CAR_DUP_PLATENO, "OLD 1").putString(AmberUtils.SP_CAR_DUP_SEATCAPACITY, "2").commit();
	}

	/**
	 * Builds one key-value field the way Requests documents it, without the outer separators, so
	 * contains matches it anywhere in a request.
	 */
	private static String field(String key, String value) {
		return key + "t\u007f" + value;
	}

	/**
	 * setText fires the EditText's watchers, as typing would, so any enable or draft logic tied to
	 * them runs.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a step's Next, which a user can tap only while it is enabled. */
	private static void next(Activity screen, int id) {
		// Failing here rather than clicking a disabled view shows that the step had not unlocked
		// Next.
		assertTrue(screen.findViewById(id).isEnabled());
		screen.findViewById(id).performClick();
	}

	/**
	 * Returns the intent the tap started, or null if it started nothing.
	 */
	private static Intent opens(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void typedFieldsSurviveAPickerVisitAndSaveSendsThem() {
		// The controller is kept so the screen can be paused and brought back below.
		ActivityController<Activity_CarEdit> controller = Robolectric.buildActivity(Activity_CarEdit.class).setup();
		Activity edit = controller.get();
		assertEquals("Old name", text(edit, R.id.edt_car_name));
		type(edit, R.id.edt_car_name, "Family car");
		type(edit, R.id.edt_caredit_vinno, "VIN123");
		type(edit, R.id.edt_caredit_plateno, "AB 1234");
		type(edit, R.id.edt_caredit_seatingcapacity, "5");
		edit.findViewById(R.id.txt_caredit_diesel).performClick();

		// the screen is rebuilt from its drafts when it comes back from a picker
		assertEquals(Activity_Selection.class.getName(), opens(edit, R.id.llt_carinfo_vehicletype).getComponent().getClassName());
		// Without drafts, resume would refill the fields from the stored copy. The typed values
		// would then be lost, and the old name would be back.
		controller.pause().stop().restart().start().resume();
		assertEquals("Family car", text(edit, R.id.edt_car_name));
		assertEquals("VIN123", text(edit, R.id.edt_caredit_vinno));
		assertEquals("AB 1234", text(edit, R.id.edt_caredit_plateno));
		assertEquals("5", text(edit, R.id.edt_caredit_seatingcapacity));

		edit.findViewById(R.id.btn_save).performClick();
		// last returns null when no save request went out, which assertNotNull reports before any
		// contains check runs.
		String sent = last(AmberUtils.CAR_ADDCARINFO);
		assertNotNull(sent);
		// The user token and the device id come from the setup preferences, not from anything
		// typed.
		assertTrue(sent.contains(field("u|s\u007f", "user-1")));
		assertTrue(sent.contains(field("u|{{", "device-7")));
		assertTrue(sent.contains(field("u|qy", "Family car")));
		// The brand was never changed, so the stored brand copy is sent as it is.
		assertTrue(sent.contains(field("}{v|y", "Volvo")));
		assertTrue(sent.contains(field("}{v|}", "VIN123")));
		assertTrue(sent.contains(field("}{v||", "AB 1234")));
		assertTrue(sent.contains(field("}{v}~", "5")));
		assertTrue(sent.contains(field("}{v|\u007f", "}{uux")));
	}

	@Test
	public void pickerSavesTheChosenBrandYearAndModel() {
		// The brand row's intent is fed to a real picker so that it starts at the step the row
		// asked for.
		Activity edit = Robolectric.buildActivity(Activity_CarEdit.class).setup().get();
		Intent brandStep = opens(edit, R.id.llt_carinfo_brand);
		Activity picker = Robolectric.buildActivity(Activity_Selection.class, brandStep).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling runs the picker's start-up work, whose brand list request must be logged.
		assertNotNull(last(AmberUtils.CARBRANDS));

		// the brand list gets no reply here, so Next stays off; a reply without brands lets one be typed
		assertFalse(picker.findViewById(R.id.txt_next).isEnabled());
		((Activity_Selection) picker).new BrandTask().onPostExecute(true);
		// The search text becomes the brand when no listed brand is chosen.
		type(picker, R.id.edt_search_brand, "Saab");
		next(picker, R.id.txt_next);
		assertEquals("Saab", settings.getString(AmberUtils.SP_CAR_DUP_BRAND, null));
		// Next moves the picker to its year step, which shows the chosen brand above the year
		// field.
		assertTrue(picker.findViewById(R.id.include_caryear).isShown());
		assertEquals("Saab", text(picker, R.id.txt_brandname_year));

		type(picker, R.id.edt_year_search, "201");
		// Three digits leave the year step's Next disabled. A full four-digit year is needed to go
		// on.
		assertFalse(picker.findViewById(R.id.txt_next_year).isEnabled());
		type(picker, R.id.edt_year_search, "2016");
		next(picker, R.id.txt_next_year);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2016", settings.getString(AmberUtils.SP_CAR_DUP_YEAR, null));
		assertTrue(picker.findViewById(R.id.include_carmodel).isShown());
		// The model list request goes out when the year step ends and must carry the chosen year.
		String models = last(AmberUtils.CARMODEL);
		assertTrue(models.contains(field("}{v}x", "}z{")));
		assertTrue(models.contains(field("}{v|~", "2016")));

		// As with brands, no model list arrives here. An empty reply lets the typed model be used.
		assertFalse(picker.findViewById(R.id.txt_next_model).isEnabled());
		((Activity_Selection) picker).new ModelTask().onPostExecute(true);
		type(picker, R.id.edt_search_model, "9-3");
		next(picker, R.id.txt_next_model);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("9-3", settings.getString(AmberUtils.SP_CAR_DUP_MODEL, null));
		// Storing the model moves the picker on to trim, the last step.
		assertTrue(picker.findViewById(R.id.include_cartrim).isShown());
	}

	@Test
	public void eachPickerRowOpensTheFirstStepStillMissing() {
		Activity edit = Robolectric.buildActivity(Activity_CarEdit.class).setup().get();
		// The extra that tells the picker which step to open.
		String step = "}{ut\u007f";
		// a brand is stored but no year: model and trim ask for the year first
		assertEquals("}{ut}", opens(edit, R.id.llt_carinfo_model).getStringExtra(step));
		assertEquals("}{ut}", opens(edit, R.id.llt_carinfo_trim).getStringExtra(step));
		settings.edit().putString(AmberUtils.SP_CAR_DUP_YEAR, "2016").commit();
		// Once a year is stored, trim moves on to ask for the model.
		assertEquals("}{ut|", opens(edit, R.id.llt_carinfo_trim).getStringExtra(step));
		settings.edit().putString(AmberUtils.SP_CAR_DUP_MODEL, "9-3").commit();
		// With brand, year and model all stored, trim opens its own step.
		assertEquals("}{uts", opens(edit, R.id.llt_carinfo_trim).getStringExtra(step));
		settings.edit().remove(AmberUtils.SP_CAR_DUP_BRAND).commit();
		// Removing the brand makes even the year row start at the brand step.
		assertEquals("}{ut~", opens(edit, R.id.llt_carinfo_year).getStringExtra(step));
	}

	/**
	 * Builds adapter rows that each hold one title under the key that adapter reads.
	 */
	private static ArrayList<HashMap<String, String>> rows(String key, String... titles) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String title : titles) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put(key, title);
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Applies the typed text as the filter and counts the rows that remain. The test relies on the
	 * filter having taken effect when getCount runs.
	 */
	private static int shown(BaseAdapter list, String typed) {
		((Filterable) list).getFilter().filter(typed);
		return list.getCount();
	}

	@Test
	public void pickerListsKeepTheRowsStartingWithTheTypedTextInAnyCase() {
		Context app = RuntimeEnvironment.getApplication();
		BaseAdapter brands = new Brandadapter(app, rows("}{uxy", "Volvo", "Volkswagen", "Saab"));
		// vOL matches the starts of Volvo and Volkswagen regardless of case, but not Saab.
		assertEquals(2, shown(brands, "vOL"));
		// The filtered rows keep their input order, so Volkswagen is second.
		assertEquals("Volkswagen", ((HashMap<?, ?>) brands.getItem(1)).get("}{uxy"));
		// aab occurs inside Saab but not at its start, so nothing is kept.
		assertEquals(0, shown(brands, "aab"));
		// An empty filter keeps all three rows.
		assertEquals(3, shown(brands, ""));
		BaseAdapter models = new Modeladapter(app, rows("}{ux|", "V70", "XC90", "v40"));
		// v keeps V70 and v40 in either case but not XC90.
		assertEquals(2, shown(models, "v"));
		BaseAdapter types = new Vehicleadapter(app, rows("}{v}}", "Sedan", "SUV", "Van"));
		assertEquals(1, shown(types, "su"));
		BaseAdapter trims = new Trimadapter(app, rows("}{v|s", "Momentum", "Inscription", "R-Design"));
		assertEquals(1, shown(trims, "ins"));
	}
}
