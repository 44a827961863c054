/*
 * Tests the trips screens. It checks that filter choices reach the trips request and the stored
 * filter keys, that the trip detail screen shows what its intent carries, the custom trip type
 * flow, renaming, and recycled rows in Tripsadapter. @Before stores a logged-in session in shared
 * preferences and runs AsyncTasks inline, so Requests.sent already holds a request when the test
 * reads it. click builds a screen, clicks one view and asserts it finished with RESULT_OK, the
 * result the filter screens give back to whoever started them.
 */
package com.tortevik.trips;

import static com.tortevik.Requests.has;
import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.adapter.Tripsadapter;
import com.tortevik.sub.AmberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {

	@Before
	public void loggedIn() {
		// commit() writes the session synchronously, so screens built in the test read it during
		// setup.
		settings().edit().putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN7").putBoolean(AmberUtils.VERSION_UPDATE, true).commit();
		// requests run at once, so their log is there when the screen has opened
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
	}

	/**
	 * Generic so callers get the concrete activity type back without a cast.
	 */
	private static <T extends Activity> T click(Class<T> screen, int view) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		activity.findViewById(view).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void personalFilterReachesTheTripsRequest() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		dashboard.findViewById(R.id.btn_menu_trips).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		dashboard.findViewById(R.id.txt_dashboard_edge1).performClick();
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		Activity filter = Robolectric.buildActivity(Activity_Filter.class, opened).setup().get();
		filter.findViewById(R.id.tv_Personal).performClick();

		// The filter's result is fed to the dashboard by hand; idling then lets the trips reload
		// it triggers send its request.
		shadowOf(dashboard).receiveResult(opened, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		String trips = sent(AmberUtils.TRIPS);
		assertTrue(trips, trips.contains("urut\u007f}{qt~urut\u007furz~uru"));
	}

	@Test
	public void businessUnclassifiedAndRemoveWriteTheirKeys() {
		// Each click builds a fresh filter screen; what it writes stays in shared preferences for
		// the next one.
		click(Activity_Filter.class, R.id.tv_Business);
		assertEquals("}{z}|", settings().getString(AmberUtils.TRIPS_TYPE, null));
		assertEquals("}{qt~", settings().getString(AmberUtils.TRIPS_FILTER, null));

		// Unclassified changes only the trip type; the filter value written by Business is left as
		// it was.
		click(Activity_Filter.class, R.id.tv_Unclassified);
		assertEquals("}z{", settings().getString(AmberUtils.TRIPS_TYPE, null));
		assertEquals("}{qt~", settings().getString(AmberUtils.TRIPS_FILTER, null));

		settings().edit().putString(AmberUtils.TRIPS_FILTER_STARTDATE, "2024-03-01").putString(AmberUtils.TRIPS_FILTER_ENDDATE, "2024-03-31").commit();
		// Remove resets all four keys to one value, including the dates stored just before it.
		click(Activity_Filter.class, R.id.tv_removefilter);
		for (String key : new String[] { AmberUtils.TRIPS_FILTER, AmberUtils.TRIPS_TYPE, AmberUtils.TRIPS_FILTER_STARTDATE, AmberUtils.TRIPS_FILTER_ENDDATE }) {
			assertEquals(key, "}z{", settings().getString(key, null));
		}
	}

	@Test
	public void alertsFilterRemoveClearsItsKeys() {
		settings().edit().putString(AmberUtils.ALERTS_TRIPS_FILTER, "}{vu\u007f").putString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE, "2024-03-05")
				.putString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE, "2024-03-05").commit();
		// The alerts filter's remove resets its three keys the same way, dates included.
		click(Activity_AlertsFilter.class, R.id.tv_removefilter);
		for (String key : new String[] { AmberUtils.ALERTS_TRIPS_FILTER, AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE, AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE }) {
			assertEquals(key, "}z{", settings().getString(key, null));
		}
	}

	/**
	 * Uses the same encoded route as AmberUtilsTest, start and end times 40 minutes apart, a
	 * distance of 12345.5, and a JSON extra whose counters feed the hard-brakes text.
	 */
	private static Intent trip() {
		return new Intent(RuntimeEnvironment.getApplication(), Activity_TripsDetail.class)
				.putExtra("}{rtx", "urz~").putExtra("}}t", "31").putExtra("}{s~\u007f", "0")
				.putExtra("}{qy\u007f", "_p~iF~ps|U_ulLnnqC_mqNvxq`@").putExtra("}{qy|", "Gate 2").putExtra("}{qys", "")
				.putExtra("}{s}s", "Storgata 1").putExtra("}{s~{", "Karl Johans gate 5")
				.putExtra("}{s}r", "2024-03-05 10:00:00").putExtra("}{s}~", "2024-03-05 10:40:00")
				.putExtra("}{rty", "12345.5").putExtra("}{ru~", "00:40").putExtra("}{rt{", "Kari").putExtra("}{r{r", "")
				.putExtra("}{rtz", "}~u").putExtra("}{ru\u007f", "18").putExtra("}{qyx", "0.5").putExtra("}{qyy", "14")
				.putExtra("}{qy}", "05 Mar").putExtra("}{qy~", "05 Mar").putExtra("uzq", "{\"}{rt~\":\"2\",\"}{z}r\":[]}");
	}

	private static Activity openTrip() {
		ActivityController<Activity_TripsDetail> controller = Robolectric.buildActivity(Activity_TripsDetail.class, trip());
		try {
			controller.setup();
		} catch (IllegalArgumentException stopsAtAHiddenColour) {
			// the route is drawn in a hidden colour (Activity_TripsDetail.java:1163); the texts come first
		}
		// If setup threw, get() still returns the instance created before the failure, with the
		// texts filled in up to that point.
		return controller.get();
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	@Test
	public void tripDetailShowsTheTripItIsGiven() {
		Activity detail = openTrip();
		assertEquals("urz~", text(detail, R.id.selct_device_type));
		assertEquals("Storgata 1", text(detail, R.id.txt_tripsdetail_starttitle));
		assertEquals("Gate 2", text(detail, R.id.txt_tripsdetail_extsstarttitle));
		assertEquals(View.GONE, detail.findViewById(R.id.txt_tripsdetail_extsendtitle).getVisibility());
		assertEquals("Karl Johans gate 5", text(detail, R.id.txt_tripsdetail_endtitle));
		// The distance goes through the thousands separator and then gets the default miles unit,
		// since no measurement is stored.
		assertEquals("12,345.5y{wmiles", text(detail, R.id.txt_tripsdetails_distance));
		assertEquals("Kari", text(detail, R.id.trip_detail_drivername));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_header_parked_for).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.llt_fuel).getVisibility());
		// The hard-brakes count 2 comes from the JSON extra of the trip intent.
		assertEquals("y{w2y{w" + detail.getString(R.string.str_Hard_Brakes), text(detail, R.id.txt_trips_hardbrakes));
	}

	@Test
	public void tripTypeOtherAsksForANameThenPostsIt() {
		Activity detail = openTrip();
		detail.findViewById(R.id.selct_device_type).performClick();
		Intent opened = shadowOf(detail).getNextStartedActivity();
		assertEquals(Activity_Trip_Type.class.getName(), opened.getComponent().getClassName());
		Activity type = Robolectric.buildActivity(Activity_Trip_Type.class, opened).setup().get();
		// Idling runs the type screen's start-up work, and clearing the log leaves only what the
		// submit clicks write.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.clear();

		type.findViewById(R.id.d_type_other).performClick();
		type.findViewById(R.id.d_submit).performClick();
		assertEquals(type.getString(R.string.str_Enter_your_trip_type), ShadowToast.getTextOfLatestToast());
		// No entry under this tag means the empty name stopped the update before it was sent.
		assertTrue(ShadowLog.getLogsForTag("}zv|z").isEmpty());

		((EditText) type.findViewById(R.id.et_type_other)).setText("Gym");
		type.findViewById(R.id.d_submit).performClick();
		String update = sent(AmberUtils.UPDATE_TRIP_TYPE);
		// The update carries the trip id 31 inside its JSON and the typed name as a separate
		// field.
		assertTrue(update, update.contains("}{pust\u007f{\"}{z\u007fz\":[{\"}{z~r\":\"31\"}]}"));
		assertTrue(update, update.contains("}{zxst\u007fGym"));
	}

	@Test
	public void renameTripHomeAndOfficeFillTheName() {
		Intent rename = new Intent(RuntimeEnvironment.getApplication(), Activity_RenameTrip.class)
				.putExtra("}{s~z", "}{s~|").putExtra("}{s~x", "Storgata 1").putExtra("}}t", "31")
				.putExtra("}{ru}", "{}").putExtra("}{s~\u007f", 0);
		// The name field starts out filled from the location passed in the intent.
		Activity screen = Robolectric.buildActivity(Activity_RenameTrip.class, rename).setup().get();
		EditText name = screen.findViewById(R.id.edt_name_trips_rename);
		assertEquals("Storgata 1", name.getText().toString());

		// The home and office headers overwrite the name with their string resources.
		screen.findViewById(R.id.tv_home_renamehdr).performClick();
		assertEquals(screen.getString(R.string.str_Home1), name.getText().toString());
		screen.findViewById(R.id.tv_office_renamehdr).performClick();
		assertEquals(screen.getString(R.string.str_Office1), name.getText().toString());

		// left blank with no suggested name loaded: the trip keeps its own name
		name.setText(" ");
		screen.findViewById(R.id.tv_save_trips_rename).performClick();
		// A blank name is trimmed to empty and falls back to the trip's original location name in
		// the update request.
		assertTrue(has(sent(AmberUtils.TRIPS_UPDATE), "zx", "Storgata 1"));
	}

	/**
	 * Builds an adapter row whose JSON carries three counters, with only the first one varied.
	 */
	private static HashMap<String, String> alertCounters(String first) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("}{rt\u007f", "");
		row.put("uzq", "{\"}{rt~\":\"" + first + "\",\"}{rt}\":\"0\",\"}{rt|\":\"0\"}");
		return row;
	}

	@Test
	public void aTripWhoseAlertCounterIsNoNumberShowsNoAlertsOfTheRowBefore() {
		// A plain Activity is enough as the adapter's context and list parent.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		rows.add(alertCounters("2"));
		rows.add(alertCounters("n/a"));
		Tripsadapter adapter = new Tripsadapter(screen, null, rows, "");
		ListView list = new ListView(screen);

		// A counter of 2 makes the row's alerts block visible.
		View row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.llt_alerts).getVisibility());
		// the same view recycled for the next trip
		adapter.getView(1, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.llt_alerts).getVisibility());
	}
}
