/*
 * Tests the score tab, the score history screen and its adapter under Robolectric. A @Before step
 * stores a logged-in user and makes AsyncTasks run synchronously. Each screen is opened, its
 * request is read back through Requests.sent, and the screen reacts to the failed reply that
 * follows when no server answers. One test holds the report task back until the user has left the
 * tab. The last test checks how ScoreHistoryAdapter.calculateDuration turns fractional hours into
 * hours and minutes.
 */
package com.tortevik.menu;

import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

	@Before
	public void loggedIn() {
		// Tokens, VIN and language are the values the score requests must carry, and the update
		// flag is stored along with them. Every test starts from these.
		settings().edit().putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN7").putString(AmberUtils.LANGUAGE, "y|{u")
				.putBoolean(AmberUtils.VERSION_UPDATE, true).commit();
		// requests run at once, so their log is there when the screen has opened
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Returns the same preferences file the screens read, so values put here are seen by them.
	 */
	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
	}

	@Test
	public void scoreTabAsksForTheScoreReportAndLinksTheHistory() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		dashboard.findViewById(R.id.btn_menu_score).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// no server answers here: the failed report says so
		assertEquals(dashboard.getString(R.string.tst_error), ShadowToast.getTextOfLatestToast());
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment) instanceof Fragment_Score);
		assertEquals(dashboard.getString(R.string.str_ScoreHeader),
				((TextView) dashboard.findViewById(R.id.txt_dashboard_header)).getText().toString());
		String report = sent(AmberUtils.SCOREREPORT);
		// The report body must hold the auth token, VIN, user token and stored language in that
		// order, each after its own field marker.
		assertTrue(report, report.contains("uruu|sxt\u007fauth-7uruu|{{t\u007fVIN7uruu|s\u007ft\u007fuser-7uruu|szt\u007fy|{u"));

		View history = dashboard.findViewById(R.id.txt_scorehistory);
		assertEquals(View.VISIBLE, history.getVisibility());
		// The history link starts Score_History rather than swapping fragments.
		history.performClick();
		assertEquals(Score_History.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoreReportEndingAfterTheUserLeftTheTabShowsNothing() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// From here tasks are only collected, not run, so the score report can be finished later
		// on demand.
		List<Runnable> requests = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		dashboard.findViewById(R.id.btn_menu_score).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A copy taken now holds only the tasks the score tab started; the trips tab's tasks added
		// afterwards are not in it.
		List<Runnable> report = new ArrayList<>(requests);
		dashboard.findViewById(R.id.btn_menu_trips).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the score report fails only now, with its tab already left
		report.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment) instanceof Fragment_Trips);
		// The late failure must raise no toast, because its fragment is no longer the one shown.
		assertEquals(null, ShadowToast.getLatestToast());
	}

	@Test
	public void scoreHistoryAsksForTheChosenRangeAndItsCloseClearsIt() {
		// A stored date range acts as an active filter when Score_History opens.
		settings().edit().putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE, "2024-03-01")
				.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE, "2024-03-31").commit();
		Score_History history = Robolectric.buildActivity(Score_History.class).setup().get();
		assertEquals(history.getString(R.string.tst_error), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, history.findViewById(R.id.filter_alert_layout).getVisibility());
		// The banner text is the applied prefix, the start date, the joining word, then the end
		// date.
		assertEquals(history.getString(R.string.str_Filter_is_Applied) + "2024-03-01" + history.getString(R.string.str_TO) + "2024-03-31",
				((TextView) history.findViewById(R.id.filter_alert)).getText().toString());
		String week = sent(AmberUtils.SCORE_HISTORY_WEEK);
		// The week request carries auth token, VIN, user token, start and end dates in that order.
		assertTrue(week, week.contains("urut\u007fauth-7urut\u007fVIN7urut\u007fuser-7urut\u007f2024-03-01urut\u007f2024-03-31"));

		history.findViewById(R.id.filter_alert_close).performClick();
		// Closing stores empty strings rather than removing the keys, so getString returns "" and
		// not the null default.
		assertEquals("", settings().getString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE, null));
		assertEquals("", settings().getString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE, null));
		assertEquals(View.GONE, history.findViewById(R.id.filter_alert_layout).getVisibility());
		// The screen restarts itself so the list is fetched again without the filter.
		Intent again = shadowOf(history).getNextStartedActivity();
		assertEquals(Score_History.class.getName(), again.getComponent().getClassName());
	}

	@Test
	public void scoreHistoryIdleTimeIsSplitIntoHoursAndMinutes() {
		// An empty list and empty string are enough, since only calculateDuration is used.
		ScoreHistoryAdapter adapter = new ScoreHistoryAdapter(RuntimeEnvironment.getApplication(), new ArrayList<HashMap<String, String>>(), settings(), "");
		// Whole hours give two-digit hours, "00" minutes and the unit text; 1.5 gives 0.5 × 60 =
		// 30 minutes and 2.25 gives 0.25 × 60 = 15.
		assertEquals("01~~s00}{q}r", adapter.calculateDuration("1"));
		assertEquals("01~~s30}{q~{", adapter.calculateDuration("1.5"));
		assertEquals("02~~s15}{q~{", adapter.calculateDuration("2.25"));
		// Under one hour only minutes appear: 0.02 × 60 = 1.2 shows as 01, and 0.75 × 60 = 45.
		assertEquals("01}{q~z", adapter.calculateDuration("0.02"));
		assertEquals("45}{q~y", adapter.calculateDuration("0.75"));
		// Empty and null input both give the same fixed text instead of throwing.
		assertEquals("}z{", adapter.calculateDuration(""));
		assertEquals("}z{", adapter.calculateDuration(null));
	}
}
