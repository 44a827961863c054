/*
 * Tests the safety configure hub and the screens reached from it or from the Alerts tab. The
 * @Before step stores a logged-in user and the alert limits that the hub reads on start: a
 * geofence radius of 0, a fatigue time of 600 and an overspeed limit of 120. It also stores a
 * fleet type under which the Alerts tab opens the hub. Each test changes some of those
 * preferences, builds a screen, and checks the text it shows, the request it sends through sent or
 * has, or the activity it starts. alertsTab hosts Fragment_Alerts in the dashboard so that its
 * rows can be clicked.
 */
package com.tortevik.safety;

import static com.tortevik.Requests.has;
import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.menu.Fragment_Alerts;
import com.tortevik.sub.AmberUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SafetyHubTest {

	/**
	 * This is the same preference file the app reads and writes, so values stored here reach the
	 * screens.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String opens(Activity screen, View row) {
		row.performClick();
		// Reads the activity that the click just started; each call consumes one started intent.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	private static Fragment_Alerts alertsTab() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		Fragment_Alerts tab = new Fragment_Alerts();
		// commitNow() attaches the fragment synchronously, so getView() is set by the time this
		// returns.
		dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, tab).commitNow();
		return tab;
	}

	@Before
	public void loggedInWithConfiguredAlerts() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs().edit().putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN0042").putString(AmberUtils.FLEETTYPE, "}z{")
				.putString(AmberUtils.SHRD_GFRADIUS, "0").putString(AmberUtils.SHRD_FTQUETIME, "600")
				.putString(AmberUtils.SHRD_OVRSPDLMT, "120").commit();
	}

	@Test
	public void aSwitchWhoseSaveFailedSendsTheSameChoiceAgain() {
		Activity hub = Robolectric.buildActivity(Activity_Configure.class).setup().get();
		// Turning the geofence switch on sends the save request at once.
		hub.findViewById(R.id.img_geo_on).performClick();
		String first = sent(AmberUtils.SAFETY_GEOFENCE);
		// no server here: the save fails and the switch goes back
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.clear();
		hub.findViewById(R.id.img_geo_on).performClick();
		// Equal requests show that the switch returned to its earlier state and that the same
		// choice went out again.
		assertEquals(first, sent(AmberUtils.SAFETY_GEOFENCE));
	}

	@Test
	public void hubShowsTheStoredValuesAndReloadsThem() throws Exception {
		String recovery = new JSONArray().put(new JSONObject().put("zx", "Anna").put("uru\u007f", "5550100")).toString();
		prefs().edit().putString(AmberUtils.SHRD_IDLETIME, "uxt~").putString(AmberUtils.SHRD_NOTIFYSTATUS, "}{t{{")
				.putString(AmberUtils.SHRD_RECORYCNT, recovery).commit();

		Activity hub = Robolectric.buildActivity(Activity_Configure.class).setup().get();

		assertEquals("120", text(hub, R.id.txt_overlimit_configure));
		// The stored fatigue time of 600 is shown divided by 60, which gives 10.
		assertEquals("10", text(hub, R.id.txt_fatiguelimit_configure));
		assertEquals("uxt~", text(hub, R.id.txt_idlelimit_configure));
		// A stored geofence radius of 0 is shown as Off.
		assertEquals(hub.getString(R.string.str_Off), text(hub, R.id.txt_outlimit_configure));
		// The one-contact recovery list stored above makes the emergency line visible.
		assertEquals(View.VISIBLE, hub.findViewById(R.id.txt_emrgncy_configure1).getVisibility());
		assertEquals(View.VISIBLE, hub.findViewById(R.id.txt_safety_addgeofence).getVisibility());
		// With a radius of 0, the add-geofence prompt shows and the distance text stays hidden.
		assertEquals(View.GONE, hub.findViewById(R.id.txt_safety_geodistance).getVisibility());
		// Creating the hub also sends a reload of the settings carrying the auth token, the VIN
		// and the user token.
		String reload = sent(AmberUtils.CONFIGURE_SETTING);
		assertTrue(reload, has(reload, "u|sx", "auth-7") && has(reload, "u|{{", "VIN0042") && has(reload, "u|s\u007f", "user-7"));
	}

	@Test
	public void hubPadsOneDigitLimitsAndShowsFatigueInMinutes() {
		prefs().edit().putString(AmberUtils.SHRD_IDLETIME, "5").putString(AmberUtils.SHRD_FTQUETIME, "359").commit();
		Activity hub = Robolectric.buildActivity(Activity_Configure.class).setup().get();
		// An idle time of 5 and a fatigue time of 359 seconds give the same padded text, because
		// 359 / 60 is 5 in integer division.
		assertEquals("}~u5", text(hub, R.id.txt_idlelimit_configure));
		assertEquals("}~u5", text(hub, R.id.txt_fatiguelimit_configure));

		// Storing this other literal in both fields makes the hub show Off for both.
		prefs().edit().putString(AmberUtils.SHRD_IDLETIME, "}{t{{").putString(AmberUtils.SHRD_FTQUETIME, "}{t{{").commit();
		hub = Robolectric.buildActivity(Activity_Configure.class).setup().get();
		assertEquals(hub.getString(R.string.str_Off), text(hub, R.id.txt_idlelimit_configure));
		assertEquals(hub.getString(R.string.str_Off), text(hub, R.id.txt_fatiguelimit_configure));
	}

	@Test
	public void hubRowsOpenTheirScreens() {
		Activity hub = Robolectric.buildActivity(Activity_Configure.class).setup().get();
		assertEquals(Activity_ConEmercency.class.getName(), opens(hub, hub.findViewById(R.id.rlt_emergency)));
		assertEquals(Activity_ConIdle.class.getName(), opens(hub, hub.findViewById(R.id.rlt_idle)));
		assertEquals(Activity_ConOut.class.getName(), opens(hub, hub.findViewById(R.id.rlt_out)));
		assertEquals(Activity_ConDevice.class.getName(), opens(hub, hub.findViewById(R.id.rlt_device)));
		assertEquals(Activity_ConFatigue.class.getName(), opens(hub, hub.findViewById(R.id.rlt_fatigue)));
		assertEquals(Activity_OverSpeed.class.getName(), opens(hub, hub.findViewById(R.id.rlt_overlimit)));
		assertEquals(Activity_ConGeofence.class.getName(), opens(hub, hub.findViewById(R.id.rlt_geo)));
		// performClick runs the idle row's listener even though the row is GONE in this setup.
		assertEquals(View.GONE, hub.findViewById(R.id.rlt_idle).getVisibility());
	}

	@Test
	public void fleetLockShowsTheFleetMessageInsteadOfTheHub() {
		Fragment_Alerts tab = alertsTab();
		View configure = tab.getView().findViewById(R.id.llt_configure_safety);
		// Under the fleet type stored in @Before, the configure row opens the hub.
		assertEquals(Activity_Configure.class.getName(), opens(tab.getActivity(), configure));

		// the lock value is the literal the tab compares FLEETTYPE with
		prefs().edit().putString(AmberUtils.FLEETTYPE, "").putString(AmberUtils.FLEETMSG, "Ask your fleet manager").commit();
		configure.performClick();
		// The hub's intent was consumed above, so null means this click started nothing new.
		assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
		// Under the lock, the stored fleet message is shown in an alert in place of the hub.
		assertEquals("Ask your fleet manager", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void diagnosticsRowOpensTheDiagnosticsWhichAskForTheCarsCodes() {
		Fragment_Alerts tab = alertsTab();
		tab.getView().findViewById(R.id.llt_diagonatics).performClick();
		Intent diagnostics = shadowOf(tab.getActivity()).getNextStartedActivity();
		assertEquals(Activity_Vehicle_Diagnostics.class.getName(), diagnostics.getComponent().getClassName());

		// The diagnostics screen is built from the intent the tab started. Idling runs its posted
		// work so that the request has been sent before it is read.
		Robolectric.buildActivity(Activity_Vehicle_Diagnostics.class, diagnostics).setup();
		shadowOf(Looper.getMainLooper()).idle();
		String ask = sent(AmberUtils.VEHICLE_DIAGNOSTICS);
		assertTrue(ask, has(ask, "u|sx", "auth-7") && has(ask, "u|{{", "VIN0042") && has(ask, "u|s\u007f", "user-7"));
	}

	@Test
	public void schedulerAsksForTheCarsSchedules() {
		Robolectric.buildActivity(Activity_ConScheduler.class).setup();
		String ask = sent(AmberUtils.SCHEDULER_LIST);
		assertTrue(ask, has(ask, "u|sx", "auth-7") && has(ask, "u|{{", "VIN0042") && has(ask, "u|s\u007f", "user-7"));
	}
}
