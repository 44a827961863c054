/*
 * Opens DashBoardActivity as a logged-in user and checks what each bottom tab puts in the content
 * frame. It also checks the header and edge labels each tab sets and the requests the tab sends.
 * The setup runs AsyncTasks inline, so each request is already logged through Requests when the
 * tab click returns. Tests read and seed the shared preferences file before tapping. Starts made
 * by the dashboard during setup are drained, so each test sees only the starts its own taps cause.
 */
package com.tortevik;

import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortevik.menu.Fragment_AlertsFamily;
import com.tortevik.menu.Fragment_DashboardFamily;
import com.tortevik.menu.Fragment_Navigation;
import com.tortevik.menu.Fragment_Trips;
import com.tortevik.sub.AmberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {

	/**
	 * Built fresh in each setup, so no test sees another's tab state.
	 */
	private DashBoardActivity dashboard;

	@Before
	public void loggedIn() {
		// The two tokens and the VIN are the values the request checks later look for.
		// VERSION_UPDATE is set so the stored state reads as an up-to-date logged-in user.
		settings().edit().putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN7").putString(AmberUtils.CARNAME, "Volvo")
				.putString(AmberUtils.USERNAME, "Kari").putBoolean(AmberUtils.VERSION_UPDATE, true).commit();
		// requests run at once, so their log is there when the tab has opened
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		// Idling the main looper lets the dashboard's posted start-up work run before any tab is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		// Each call pops one started intent, so the loop ends once the queue is empty.
		while (shadowOf(dashboard).getNextStartedActivity() != null) {
			// the family dashboard's own openings are not the tabs' concern
		}
	}

	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
	}

	/**
	 * Taps a menu button, runs the posted fragment transaction and returns whatever now fills the
	 * content frame. The result is null if nothing was placed there.
	 */
	private Fragment tab(int button) {
		dashboard.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dashboard.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment);
	}

	private String text(int view) {
		return ((TextView) dashboard.findViewById(view)).getText().toString();
	}

	@Test
	public void dashboardTabPutsTheFamilyDashboardUnderTheCarName() {
		// Another tab is opened first, so the Dashboard fragment checked below is the one this
		// click puts in place.
		tab(R.id.btn_menu_trips);
		assertTrue(tab(R.id.btn_menu_dashboard) instanceof Fragment_DashboardFamily);
		assertEquals("Volvo", text(R.id.txt_dashboard_header));
		assertEquals(dashboard.getString(R.string.family_Dashboard_SOS), text(R.id.txt_dashboard_help));
		assertEquals(dashboard.getString(R.string.str_Profile), text(R.id.txt_dashboard_edge));
	}

	@Test
	public void tripsTabShowsTheHistoryAndAsksForTheUnfilteredTrips() {
		settings().edit().putString(AmberUtils.TRIPS_TYPE, "urz~").commit();
		Fragment trips = tab(R.id.btn_menu_trips);
		assertTrue(trips instanceof Fragment_Trips);
		assertEquals(dashboard.getString(R.string.str_History), text(R.id.txt_dashboard_header));
		assertEquals(View.VISIBLE, dashboard.findViewById(R.id.txt_dashboard_edge1).getVisibility());
		assertEquals("", settings().getString(AmberUtils.TRIPS_TYPE, null));

		// sent fails the test at once if no Trips request was logged, so the contains check below
		// never sees null.
		String request = sent(AmberUtils.TRIPS);
		// The auth token, VIN and user token must appear as consecutive fields in exactly this
		// order, joined by the separators that Requests describes.
		assertTrue(request, request.contains("urut\u007fauth-7urut\u007fVIN7urut\u007fuser-7uru"));
		// the request fails here: the subscription panel greets the user
		View panel = trips.getView().findViewById(R.id.whole);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(dashboard.getString(R.string.str_Hi1) + "Kari",
				((TextView) panel.findViewById(R.id.tv_username)).getText().toString());
	}

	@Test
	public void alertsTabOpensTheFamilySafetyAndAsksForItsSettings() {
		// the Safety settings store a geofence radius; without one the tab parses a hidden
		// default (Fragment_AlertsFamily.java:259)
		settings().edit().putString(AmberUtils.SHRD_GFRADIUS, "2").commit();
		Fragment safety = tab(R.id.btn_menu_alerts);
		assertTrue(safety instanceof Fragment_AlertsFamily);
		assertEquals(dashboard.getString(R.string.str_Safety), text(R.id.txt_dashboard_header));
		assertEquals(dashboard.getString(R.string.str_Filter), text(R.id.txt_dashboard_edge2));
		// Opening Safety resets the alerts filter to empty, as the Trips tab does with its own
		// filter.
		assertEquals("", settings().getString(AmberUtils.ALERTS_TRIPS_FILTER, null));
		String request = sent(AmberUtils.CONFIGURE_SETTING);
		assertTrue(request, request.contains("urut\u007fauth-7urut\u007fVIN7urut\u007fuser-7uru"));
	}

	@Test
	public void carsTabHeadsTheInfoBeforeItsDatePatternStop() {
		// The Cars tab throws while its fragment is created. The header and menu label are checked
		// afterwards to show they were already set before the throw.
		try {
			tab(R.id.btn_menu_cars);
		} catch (IllegalArgumentException stopsAtAHiddenDatePattern) {
			// Fragment_Info is made with a hidden date pattern (Fragment_Info.java:87)
		}
		assertEquals(dashboard.getString(R.string.str_Info), text(R.id.txt_dashboard_header));
		assertEquals(dashboard.getString(R.string.str_Info), text(R.id.txt_menu_cars));
		// Info hides the edge image that other tabs may show.
		assertEquals(View.GONE, dashboard.findViewById(R.id.img_dashboard_edge).getVisibility());
	}

	@Test
	public void navigationTabOpensTheStoredLinkOutside() {
		// The stored link is what the tab opens, and it appears unchanged at the end of the data
		// string below.
		settings().edit().putString(AmberUtils.NAVILINK, "maps.example/route").commit();
		assertTrue(tab(R.id.btn_menu_navi) instanceof Fragment_Navigation);
		assertEquals(dashboard.getString(R.string.str_Navigation), text(R.id.txt_dashboard_header));
		// the latest start comes first: the link opens on top of a fresh dashboard
		Intent link = shadowOf(dashboard).getNextStartedActivity();
		assertEquals("\u007fzq|", link.getAction());
		assertEquals("\u007fss~maps.example/route", link.getDataString());
		// The second pop is the dashboard start, which happened before the link start.
		assertEquals(DashBoardActivity.class.getName(),
				shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}
}
