/*
 * Robolectric tests for screens reached from the dashboard: switch car, offers, emergency,
 * highlights, fuel, share and full map. The setup method seeds a logged-in user and runs AsyncTask
 * work inline, so the request text checked through Requests exists once a screen has opened. Some
 * screens throw during setup; those tests catch that one exception type and assert only on views
 * filled before it. No server answers, so confirmed reports end in an Error toast.
 */
package com.tortevik.dashboard;

import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.Requests;
import com.tortevik.menu.Fragment_DasboardNew;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DashboardScreensTest {

	@Before
	public void loggedIn() {
		// The user, auth token, VIN and language values seeded here reappear at the end of the
		// request texts asserted below. The car name and user name show on screens.
		settings().edit().putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN7").putString(AmberUtils.CARNAME, "Volvo").putString(AmberUtils.USERNAME, "Kari")
				.putString(AmberUtils.LANGUAGE, "y|{u").putBoolean(AmberUtils.VERSION_UPDATE, true).putBoolean(AmberUtils.HELP5, true).commit();
		// requests run at once, so their log is there when the screen has opened
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/**
	 * Builds the dashboard and idles the looper so its posted work runs. It then drains every
	 * intent the dashboard started, so later getNextStartedActivity calls see only intents caused
	 * by the test's clicks.
	 */
	private static DashBoardActivity dashboard() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Each getNextStartedActivity call removes one intent from the queue, so this empty loop
		// ends when the queue is empty.
		while (shadowOf(dashboard).getNextStartedActivity() != null) {
			// the family dashboard's own openings are not these screens' concern
		}
		return dashboard;
	}

	/** One group of cars as the switch-car request lists them. */
	private static ArrayList<HashMap<String, String>> cars(String... names) {
		StringBuilder array = new StringBuilder("[");
		for (String name : names) {
			// A comma is added only once the builder holds more than the opening bracket. For
			// example, cars("A", "B") gives [{...},{...}] with no leading comma. Each car gets
			// auth- and VIN- values built from its name.
			array.append(array.length() > 1 ? "," : "").append("{\"u|qy\":\"").append(name).append("\",\"urz|\":\"\",\"u|sx\":\"auth-").append(name)
					.append("\",\"urzx\":\"VIN-").append(name).append("\",\"u|qx\":\"u|t|\",\"urzy\":\"}{q|\"}");
		}
		HashMap<String, String> group = new HashMap<>();
		group.put("urs~", "urz\u007f");
		group.put("u|qx", "u|t|");
		group.put("urs}", array.append("]").toString());
		ArrayList<HashMap<String, String>> list = new ArrayList<>();
		list.add(group);
		return list;
	}

	/**
	 * Covers the whole loop. The dashboard opens switch car, and a row click stores the chosen car
	 * and returns RESULT_OK. That result is then fed back, and the dashboard shows the new car's
	 * name with the car dashboard fragment.
	 */
	@Test
	public void switchCarOpensFromTheProfileAndTheChosenCarHeadsTheDashboard() {
		settings().edit().putBoolean(AmberUtils.USERFLAG, true).commit();
		DashBoardActivity dashboard = dashboard();
		dashboard.findViewById(R.id.txt_dashboard_edge).performClick();
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(AddSwitchCar.class.getName(), opened.getComponent().getClassName());
		AddSwitchCar switchCar = Robolectric.buildActivity(AddSwitchCar.class, opened).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Kari", text(switchCar, R.id.txt_profile_name));
		// Reading with a default of true means a false result proves the screen wrote false, not
		// merely that the key is missing.
		assertFalse(settings().getBoolean(AmberUtils.USERFLAG, true));
		assertTrue(sent(AmberUtils.ADD_SWITCH_CARSCATEGORY).contains("uruu|s\u007ft\u007fuser-7uruu|szt\u007fy|{u"));

		ListView list = switchCar.findViewById(R.id.lst_add_switch_cars_list);
		// The adapter is built directly with one car and asked for row 0, because the category
		// request gets no reply here.
		View row = new AddSwitchCarAdapter(switchCar, cars("Tesla")).getView(0, null, list);
		row.findViewById(R.id.layout_add_switch_cars_row).performClick();
		assertEquals("Tesla", settings().getString(AmberUtils.CARNAME, null));
		assertEquals("VIN-Tesla", settings().getString(AmberUtils.VINNUMBER, null));
		assertEquals("auth-Tesla", settings().getString(AmberUtils.AMBERAUTHTOKEN, null));
		assertEquals("}{q|", settings().getString(AmberUtils.SCOREFLAG, null));
		assertEquals(Activity.RESULT_OK, shadowOf(switchCar).getResultCode());
		assertTrue(switchCar.isFinishing());

		// a car of another category than the family's: the car dashboard opens under its name
		shadowOf(dashboard).receiveResult(opened, Activity.RESULT_OK, shadowOf(switchCar).getResultIntent());
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (NumberFormatException stopsAtAHiddenNumber) {
			// Fragment_DasboardNew.java:370 parses a hidden number on resume
		}
		assertEquals("Tesla", text(dashboard, R.id.txt_dashboard_header));
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment) instanceof Fragment_DasboardNew);
	}

	@Test
	public void switchCarSearchKeepsTheCarsWhoseNameStartsWithTheText() {
		Activity screen = Robolectric.buildActivity(AddSwitchCar.class).setup().get();
		AddSwitchCarAdapter adapter = new AddSwitchCarAdapter(screen, cars("Tesla", "Toyota", "Auto"));
		// The filter runs through the main looper, hence the idle that follows. The text "to"
		// keeps Toyota but drops Auto, whose "to" is not at the start, and Tesla. So the match is
		// by prefix and ignores case.
		adapter.getFilter().filter("to");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, adapter.getCount());
		@SuppressWarnings("unchecked")
		HashMap<String, String> group = (HashMap<String, String>) adapter.getItem(0);
		assertEquals("urz\u007f", group.get("urs~"));
		// The group survives with only Toyota left in its array text. The message argument shows
		// that text if the check fails.
		assertTrue(group.get("urs}"), group.get("urs}").contains("Toyota") && !group.get("urs}").contains("Auto"));

		// With no match at all, the whole group is dropped and the count is 0. Empty text then
		// brings back the full group, Auto included.
		adapter.getFilter().filter("x");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, adapter.getCount());
		adapter.getFilter().filter("");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, adapter.getCount());
		assertTrue(((HashMap<?, ?>) adapter.getItem(0)).get("urs}").toString().contains("Auto"));
	}

	@Test
	public void offersOpenFromSwitchCarAndAskForTheUsersOffers() {
		Activity switchCar = Robolectric.buildActivity(AddSwitchCar.class).setup().get();
		switchCar.findViewById(R.id.txt_offer).performClick();
		Intent opened = shadowOf(switchCar).getNextStartedActivity();
		assertEquals(OfferActivity.class.getName(), opened.getComponent().getClassName());
		// Clears the Robolectric log before the offer screen is built, so entries from the
		// switch-car screen are gone.
		ShadowLog.clear();
		Robolectric.buildActivity(OfferActivity.class, opened).setup();
		String offers = sent(AmberUtils.OFFER);
		assertTrue(offers, offers.endsWith("uruu|s\u007ft\u007fuser-7uruu|szt\u007fy|{u"));
	}

	@Test
	public void sosOfTheFamilyDashboardOpensEmergencyWhoseMessageGoesToTheStoredContacts() {
		// Stores a position and a contacts record holding the message Help! and the numbers 4711
		// and 4722. These are the values the SMS intent below must carry.
		settings().edit().putString(AmberUtils.MAP_LATITUTE, "59.91").putString(AmberUtils.MAP_LONGITUTE, "10.75")
				.putString(AmberUtils.EMERGENCYCONTACTS, "{\"uru|\":\"\",\"urt{\":\"\",\"uru}\":\"\",\"uru~\":\"Help!\","
						+ "\"urtt\":[{\"uru\u007f\":\"4711\"},{\"uru\u007f\":\"4722\"}]}").commit();
		DashBoardActivity dashboard = dashboard();
		dashboard.findViewById(R.id.txt_dashboard_help).performClick();
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Activity_Emergency.class.getName(), opened.getComponent().getClassName());
		Activity emergency = Robolectric.buildActivity(Activity_Emergency.class, opened).setup().get();

		emergency.findViewById(R.id.llt_sos).performClick();
		// Item 0 of the SOS chooser must start a message intent. Its data lists both stored
		// numbers, and its text begins with the message followed by the stored coordinates.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent message = shadowOf(emergency).getNextStartedActivity();
		assertEquals("\u007fzq|", message.getAction());
		assertEquals("uzv}}z{4711~{u4722~{u", message.getData().toString());
		String text = message.getStringExtra("urwz");
		assertTrue(text, text.startsWith("Help!urwx59.91\u007f|{10.75urw|"));
	}

	/** Confirms the report in the dialog last shown; no server answers it here, so it fails with an error toast. */
	private static void confirmReport() {
		// The positive button sends the report, and idling delivers its failed reply, which shows
		// the toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notifyingTheProviderFromEitherChooserSendsTheReportToItsAddress() {
		Activity emergency = Robolectric.buildActivity(Activity_Emergency.class).setup().get();
		// Item 2 of this chooser must go to NOTIFY with the VIN. Item 1 of the SOS chooser below
		// must go to SMSNOTIFY with the user token. Both finish the screen even though sending
		// fails.
		emergency.findViewById(R.id.llt_king).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		confirmReport();
		assertTrue(Requests.has(sent(AmberUtils.NOTIFY), "u|{{", "VIN7"));
		assertTrue(emergency.isFinishing());

		// A new screen is built because the first one is already finishing.
		emergency = Robolectric.buildActivity(Activity_Emergency.class).setup().get();
		emergency.findViewById(R.id.llt_sos).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		confirmReport();
		assertTrue(Requests.has(sent(AmberUtils.SMSNOTIFY), "u|s\u007f", "user-7"));
		assertTrue(emergency.isFinishing());
	}

	@Test
	public void engineStartWithoutStoredWarningsShowsTheErrorInsteadOfADialog() {
		// Only the device type is stored and there is no SOS_WarningOn list. The start click must
		// therefore show the error toast and open no dialog.
		settings().edit().putString(AmberUtils.SOS_DEVICETYPE, "urtu").commit();
		Activity emergency = Robolectric.buildActivity(Activity_Emergency.class).setup().get();
		emergency.findViewById(R.id.llt_start).performClick();
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void engineStopWithoutStoredWarningsShowsTheErrorAfterTheStartDialog() {
		// With start warnings stored, the start click opens a dialog, which is cancelled. The stop
		// click then finds no warnings of its own and toasts the error. assertSame shows no second
		// dialog was opened.
		settings().edit().putString(AmberUtils.SOS_DEVICETYPE, "urtu")
				.putString(AmberUtils.SOS_WarningOn, "[{\"u|t\u007f\":\"Stand still\"},{\"u|t\u007f\":\"Doors shut\"}]").commit();
		Activity emergency = Robolectric.buildActivity(Activity_Emergency.class).setup().get();
		emergency.findViewById(R.id.llt_start).performClick();
		Dialog start = ShadowDialog.getLatestDialog();
		start.findViewById(R.id.tv_cancel).performClick();
		emergency.findViewById(R.id.llt_stop).performClick();
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertSame(start, ShadowDialog.getLatestDialog());
	}

	@Test
	public void highlightsAskForTheCarsHighlights() {
		Robolectric.buildActivity(Activity_Highlightsdetail.class).setup();
		// The request must end with the auth token, VIN, user token and language values, in that
		// order.
		String highlights = sent(AmberUtils.DASHBOARD_HIGHLIGHTS);
		assertTrue(highlights, highlights.endsWith("uruu|sxt\u007fauth-7uruu|{{t\u007fVIN7uruu|s\u007ft\u007fuser-7uruu|szt\u007fy|{u"));
	}

	@Test
	public void fuelShowsTheStoredTankInTheChosenUnit() {
		// With the stored unit value, the screen shows the ltr label. The total 40 is shown as
		// 40.0 and the current 10.26 is rounded to 10.3, each followed by the same suffix text.
		settings().edit().putString(AmberUtils.FUELUNIT, "}{p{y").putString(AmberUtils.SP_FUEL_TOTAL, "40")
				.putString(AmberUtils.SP_FUEL_CURRENT, "10.26").commit();
		ActivityController<Activity_Fuel> controller = Robolectric.buildActivity(Activity_Fuel.class);
		try {
			controller.setup();
		} catch (NumberFormatException stopsAtAHiddenSuffix) {
			// the shown figures end in a hidden text that parseDouble cannot read (Activity_Fuel.java:165)
		}
		Activity fuel = controller.get();
		assertEquals("ltr", text(fuel, R.id.txt_ltr));
		assertEquals("40.0}z{", text(fuel, R.id.edt_total));
		assertEquals("10.3}z{", text(fuel, R.id.edt_current));
		assertFalse(fuel.findViewById(R.id.edt_total).isEnabled());
	}

	@Test
	public void shareShowsTheTimeAndLinkItIsGiven() {
		// The time and link extras must appear unchanged in their two text views, which are set
		// before setup stops.
		Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareUpdateActivity.class)
				.putExtra("urqx", "02:30").putExtra("}~vx", "https://share.example/abc");
		ActivityController<ShareUpdateActivity> controller = Robolectric.buildActivity(ShareUpdateActivity.class, share);
		try {
			controller.setup();
		} catch (NullPointerException stopsAtAHiddenServiceName) {
			// the clipboard is asked for under a hidden service name (ShareUpdateActivity.java:64)
		}
		assertEquals("02:30", text(controller.get(), R.id.tv_hrs_mins));
		assertEquals("https://share.example/abc", text(controller.get(), R.id.tv_link));
	}

	@Test
	public void fullMapShowsTheGivenAddressAndOtherwiseTheStoredTime() {
		// The address extra wins over the stored MAP_ADDRESS. A time extra that is only a space
		// falls back to the stored MAP_TIME of 10:15.
		settings().edit().putString(AmberUtils.MAP_ADDRESS, "Old street").putString(AmberUtils.MAP_TIME, "10:15").commit();
		Intent map = new Intent(RuntimeEnvironment.getApplication(), FullMapActivity.class)
				.putExtra("}{r\u007f~", "Storgata 1").putExtra("}{wx{", " ");
		Activity full = Robolectric.buildActivity(FullMapActivity.class, map).setup().get();
		assertEquals("Storgata 1", text(full, R.id.txt_full_map_address));
		assertEquals("10:15", text(full, R.id.txt_full_map_time));
	}
}
