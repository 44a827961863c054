/*
 * Robolectric tests that drive the car-record screens (mileage editing, the fuel and repair lists,
 * the full receipt image and the nearby-mechanics list) against preferences seeded before each
 * test. Each test builds a screen, clicks its views, and checks either the view state or the
 * request text that the Requests helper returns for an endpoint. The setup method runs AsyncTask
 * work inline, so a request already exists when the click that caused it returns. No server is
 * reached, so idling the main looper delivers a failed result.
 */
package com.tortevik.carinfo;

import static com.tortevik.Requests.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CarRecordsTest {

	/**
	 * The app's preference file, shared by setup and by the tests that add unit or fleet values.
	 * Those tests must commit their values before the screen is built, because the screen reads
	 * them as it is created.
	 */
	private SharedPreferences settings;

	/**
	 * Seeds a user and device value that later reappear in the sent requests. It also seeds the
	 * stored mileage 14.2, fuel cost 1.9 and odometer 40000 that the mileage screen prefills.
	 */
	@Before
	public void loggedInWithACar() {
		// background work runs at once, so each request is logged when its task starts
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Mode 0 is MODE_PRIVATE. The name must equal AmberUtils.PreferenceName, or the screens
		// would read a different, empty file.
		settings = RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// commit writes synchronously rather than later as apply does, so every activity built
		// afterwards already sees these values.
		settings.edit().putString(AmberUtils.USERTOKEN, "user-1").putString(AmberUtils.VINNUMBER, "device-7")
				.putString(AmberUtils.SP_CAR_MILEAGE, "14.2").putString(AmberUtils.SP_CAR_FUELCOST, "1.9")
				.putString(AmberUtils.SP_CAR_ODAMETER, "40000").commit();
	}

	/**
	 * Builds the key, separator and value fragment that the assertions search for inside a sent
	 * request. For example, field(k, "15.1") yields k, then the fixed separator, then 15.1.
	 */
	private static String field(String key, String value) {
		return key + "t\u007f" + value;
	}

	/**
	 * This overload casts the view with the given id to EditText. A view of another type makes it
	 * throw ClassCastException.
	 */
	private static EditText field(Activity screen, int id) {
		return (EditText) screen.findViewById(id);
	}

	/**
	 * Walks one full edit cycle. The fields start locked, the first click unlocks them and
	 * relabels the button to save, the second click sends and relocks them, and the failed reply
	 * reopens them.
	 */
	@Test
	public void mileageEditUnlocksTheFieldsAndSaveSendsThem() {
		Activity mileage = Robolectric.buildActivity(Activity_AddMileage.class).setup().get();
		EditText average = field(mileage, R.id.edt_mileage);
		assertEquals("14.2", average.getText().toString());
		// The field shows the stored SP_CAR_MILEAGE value but stays disabled until the edit button
		// is pressed.
		assertFalse(average.isEnabled());

		TextView button = mileage.findViewById(R.id.txt_expense_save);
		button.performClick();
		// All three inputs must unlock on the same click. If any of them stayed disabled, the user
		// could not change it before saving.
		assertTrue(average.isEnabled() && field(mileage, R.id.edt_price).isEnabled() && field(mileage, R.id.edt_odameter).isEnabled());
		assertEquals(mileage.getString(R.string.save), button.getText().toString());

		average.setText("15.1");
		field(mileage, R.id.edt_price).setText("2.05");
		field(mileage, R.id.edt_odameter).setText("41250");
		button.performClick();
		// The test treats a null result from last() as meaning no save request was made.
		String sent = last(AmberUtils.FIRSTTIME_CAR_SAVE);
		assertNotNull(sent);
		// The stored user and device values must travel with the newly typed 15.1, 2.05 and 41250,
		// not with the stored 14.2, 1.9 and 40000.
		assertTrue(sent.contains(field("u|s\u007f", "user-1")));
		assertTrue(sent.contains(field("u|{{", "device-7")));
		assertTrue(sent.contains(field("}{qyy", "15.1")));
		assertTrue(sent.contains(field("}{q{\u007f", "2.05")));
		assertTrue(sent.contains(field("}{q{~", "41250")));
		// These checks run before the looper is idled. The lock and the edit label therefore
		// change as soon as the save is sent, not when its reply arrives.
		assertFalse(average.isEnabled());
		assertEquals(mileage.getString(R.string.str_Edit), button.getText().toString());

		// no server here: the failed save opens the fields again for another try
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(average.isEnabled());
		assertEquals(mileage.getString(R.string.save), button.getText().toString());
	}

	/**
	 * Reads a TextView's current text. A view of another type throws ClassCastException.
	 */
	private static String label(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void mileageLabelsFollowTheStoredMeasurementUnits() {
		// the values the measurement settings store for kilometres and litres, then miles and gallons
		settings.edit().putString(AmberUtils.DISTANCEUNIT, "}{p{z").putString(AmberUtils.FUELUNIT, "}{p{y").commit();
		// The metric and imperial unit pairs each get their own freshly built screen. That way
		// each set of labels comes from the preferences as they stood at creation.
		Activity metric = Robolectric.buildActivity(Activity_AddMileage.class).setup().get();
		assertTrue(label(metric, R.id.txt_average_labe).contains("km/ltr"));
		assertTrue(label(metric, R.id.txt_fuel_label).endsWith("litre"));
		assertTrue(label(metric, R.id.txt_odameter_label).contains("km"));

		settings.edit().putString(AmberUtils.DISTANCEUNIT, "}{pur").putString(AmberUtils.FUELUNIT, "}{p|r").commit();
		Activity imperial = Robolectric.buildActivity(Activity_AddMileage.class).setup().get();
		assertTrue(label(imperial, R.id.txt_average_labe).contains("miles/gal"));
		assertTrue(label(imperial, R.id.txt_fuel_label).endsWith("gallon"));
		assertTrue(label(imperial, R.id.txt_odameter_label).contains("miles"));
	}

	/**
	 * With a fleet type and message stored, the edit click shows an alert instead of unlocking.
	 * The alert's message must equal FLEETMSG exactly, and the mileage field must stay disabled.
	 */
	@Test
	public void fleetLockedCarShowsTheFleetMessageInsteadOfEditing() {
		settings.edit().putString(AmberUtils.FLEETTYPE, "u|wu").putString(AmberUtils.FLEETMSG, "Managed by Nordfleet").commit();
		Activity mileage = Robolectric.buildActivity(Activity_AddMileage.class).setup().get();
		mileage.findViewById(R.id.txt_expense_save).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("Managed by Nordfleet", shadowOf(dialog).getMessage().toString());
		assertFalse(field(mileage, R.id.edt_mileage).isEnabled());
	}

	@Test
	public void fullImageShowsThePictureItIsGiven() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// the extra the fuel list puts on a receipt's picture
		Intent show = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class)
				.putExtra("u|q}", "file://" + file.getPath());
		Activity full = Robolectric.buildActivity(FullImageActivity.class, show).setup().get();

		ImageView poster = full.findViewById(R.id.img_poster);
		// the image loader decodes on its own threads and hands the picture to the main looper
		for (int i = 0; i < 400 && !(poster.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(poster.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	@Test
	public void fuelListAsksForItsFirstPageAndOpensAddAndTheDashboard() {
		// The first page request must carry the device value and the values 1 and 15 under their
		// keys.
		Activity fuel = Robolectric.buildActivity(Activity_FuelList.class).setup().get();
		String sent = last(AmberUtils.CAR_FUELLOGS);
		assertNotNull(sent);
		assertTrue(sent.contains(field("u|{{", "device-7")));
		assertTrue(sent.contains(field("}{p\u007f~", "1")));
		assertTrue(sent.contains(field("}{p\u007f}", "15")));

		fuel.findViewById(R.id.txt_add_fuellog).performClick();
		ShadowActivity.IntentForResult add = shadowOf(fuel).getNextStartedActivityForResult();
		assertEquals(Activity_AddExpense.class.getName(), add.intent.getComponent().getClassName());
		// The add screen is started for a result with request code 99. The repair list below uses
		// 98.
		assertEquals(99, add.requestCode);

		// no page came: the overflow menu and its edit entry answer without a list
		fuel.findViewById(R.id.img_menu_fuel_log).performClick();
		fuel.findViewById(R.id.txt_edit_fuellog).performClick();
		assertFalse(fuel.isFinishing());

		// Back is expected to start the dashboard with a string extra. The test reads that intent
		// rather than checking that the screen finished.
		fuel.onBackPressed();
		Intent home = shadowOf(fuel).getNextStartedActivity();
		assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("}{s\u007f~", home.getStringExtra("}{s\u007f\u007f"));
	}

	@Test
	public void repairListAsksForItsFirstPageAndOpensAdd() {
		// This mirrors the fuel-list test for the repair log, using its own endpoint, add screen
		// and request code.
		Activity repairs = Robolectric.buildActivity(Activity_RepairList.class).setup().get();
		String sent = last(AmberUtils.GET_REPAIR_LOG);
		assertNotNull(sent);
		assertTrue(sent.contains(field("u|{{", "device-7")));
		assertTrue(sent.contains(field("}{p\u007f~", "1")));

		repairs.findViewById(R.id.txt_add_repairlog).performClick();
		ShadowActivity.IntentForResult add = shadowOf(repairs).getNextStartedActivityForResult();
		assertEquals(Activity_AddRepair.class.getName(), add.intent.getComponent().getClassName());
		assertEquals(98, add.requestCode);

		// no page came: the overflow menu and its edit entry answer without a list
		repairs.findViewById(R.id.img_menu_repair_log).performClick();
		repairs.findViewById(R.id.txt_edit_repairlog).performClick();
		assertFalse(repairs.isFinishing());
	}

	@Test
	public void mechanicsListShowsTheNearbyGaragesAndStarsOne() {
		ActivityController<Activity_Mechanics> controller = Robolectric.buildActivity(Activity_Mechanics.class);
		// setup may throw NumberFormatException. The list assertions below use only the adapter,
		// which is filled before that point.
		try {
			controller.setup();
		} catch (NumberFormatException stopsAtHiddenCoordinates) {
			// the list is filled before the map is centred on the hidden coordinates
		}
		ListView list = controller.get().findViewById(R.id.lst_mechanics);
		ListAdapter garages = list.getAdapter();
		// Three garages are expected in the adapter. Item 1 is the one whose star value the test
		// reads and then flips.
		assertEquals(3, garages.getCount());
		// The key under which each garage row map holds the value the favourite click changes.
		String starred = "}{uy{";
		assertEquals("u|s{", ((HashMap<String, String>) garages.getItem(1)).get(starred));

		// Passing null as convertView inflates a new row bound to item 1. Its favourite click
		// writes into the same map that getItem(1) returns, which is why the next assertion sees
		// the change.
		garages.getView(1, null, list).findViewById(R.id.txt_fav_mechrow).performClick();
		assertEquals("u|ru", ((HashMap<String, String>) garages.getItem(1)).get(starred));
	}
}
