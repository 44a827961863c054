/*
 * Tests two dashboard fragments under Robolectric. The first test calls the location task's
 * onPostExecute directly with preset fields, then reads the position back from shared preferences
 * and checks that the refresh runnable is queued again. The family-dashboard tests make AsyncTasks
 * run where they are started. One runs a poll tick on its own thread and checks the request it
 * causes. The other checks that the first load replaces and cancels the timer started in onResume.
 */
package com.tortevik.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.tortevik.DashBoardActivity;
import com.tortevik.Requests;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DashboardLocationTest {

	@Test
	public void positionResultIsStoredAndTheRefreshQueuedAgain() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		Fragment_DasboardNew fragment = new Fragment_DasboardNew();
		try {
			dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, fragment).commitNow();
		} catch (IllegalArgumentException resumeStopsAtAHiddenColour) {
			// the view and its fields are made before onResume
		}

		// GetLocationTask is an inner class, so it needs the fragment instance to be created.
		Fragment_DasboardNew.GetLocationTask task = fragment.new GetLocationTask(dashboard);
		// The result fields are set by hand because no lookup runs here; onPostExecute reads them
		// as if a lookup had filled them.
		task.latitude = 59.91;
		task.longitude = 10.75;
		task.address = "Storgata 1";
		task.time = "10:15";
		task.UniqueId = "42";
		task.flag = "u|s{";
		try {
			// Called directly on the test thread, so everything it stores before it throws is
			// already in preferences.
			task.onPostExecute(true);
		} catch (RuntimeException stopsAtAHiddenValue) {
			// the dashboard figures need hidden separators and colours; the position comes first
		}
		SharedPreferences settings = dashboard.getSharedPreferences(AmberUtils.PreferenceName, 0);
		// The stored latitude and longitude keep the number first, with a fixed suffix after it.
		assertEquals("59.91}z{", settings.getString(AmberUtils.MAP_LATITUTE, null));
		assertEquals("10.75}z{", settings.getString(AmberUtils.MAP_LONGITUTE, null));
		assertEquals("Storgata 1", settings.getString(AmberUtils.MAP_ADDRESS, null));
		assertEquals("42", settings.getString(AmberUtils.MAP_UNIQUE, null));
		// After a result, updateTimer must be posted to Timerhandler again; without that the
		// dashboard would stop refreshing.
		assertTrue(fragment.Timerhandler.hasCallbacks(fragment.updateTimer));
	}

	@Test
	public void familyDashboardPollTickStartsTheRefreshOnTheUiThread() throws Exception {
		// Runnable::run makes each AsyncTask run synchronously on the thread that starts it, so
		// its request is logged before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		Fragment_DashboardFamily fragment = new Fragment_DashboardFamily();
		dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, fragment).commitNow();
		// Idling drains what the first load and resume posted, and clearing the log then leaves
		// only the tick's traffic.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.clear();

		// the poll timer runs its task on its own thread
		Thread tick = new Thread(fragment.new UpdateTimeTask());
		tick.start();
		// join waits until the tick has posted its work to the main looper, and idle then runs it
		// there.
		tick.join();
		shadowOf(Looper.getMainLooper()).idle();
		// The dashboard URL is looked up among the sent requests; the tick must have caused one.
		Requests.sent(AmberUtils.DASHBOARD_NEW);
	}

	@Test
	public void familyDashboardFirstLoadStopsThePollTimerThatResumeStarted() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		Fragment_DashboardFamily fragment = new Fragment_DashboardFamily();
		// the first load is sent from onCreateView and comes back after onResume started its timer
		dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_fragment, fragment).commitNow();
		// Keeps the Timer created in onResume so it can be probed after the first load comes back.
		Timer resumed = fragment.timer;
		// Idling delivers the first load's result, which is what swaps the timer.
		shadowOf(Looper.getMainLooper()).idle();

		assertNotSame(resumed, fragment.timer);
		try {
			// java.util.Timer throws IllegalStateException from schedule once it has been
			// cancelled, so a successful schedule means the old timer is still alive.
			resumed.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 30000);
			fail("the timer from onResume still runs next to the new one");
		} catch (IllegalStateException cancelled) {
			// a cancelled timer takes no more tasks
		}
	}
}
