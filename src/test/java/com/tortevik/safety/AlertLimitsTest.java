/*
 * Tests the idle-time and over-speed limit screens opened from the configure hub under
 * Robolectric. A @Before step stores a logged-in user and the current limits, and makes AsyncTasks
 * run synchronously. Each test sets a limit through the screen's custom control using synthetic
 * touch events, then taps save. It checks the field/value pairs of the request read back through
 * Requests.sent and Requests.has.
 */
package com.tortevik.safety;

import static com.tortevik.Requests.has;
import static com.tortevik.Requests.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.safety.utils.SeekArc;
import com.tortevik.safety.utils.WheelView;
import com.tortevik.sub.AmberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AlertLimitsTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Sends one MotionEvent with equal down and event times and no meta state; recycle returns it
	 * to the event pool after dispatch.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Opens the hub row's screen as the hub starts it. */
	private static Activity fromHub(int row, Class<? extends Activity> screen) {
		Activity hub = Robolectric.buildActivity(Activity_Configure.class).setup().get();
		hub.findViewById(row).performClick();
		return Robolectric.buildActivity(screen, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	@Before
	public void loggedInWithConfiguredAlerts() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN0042").putString(AmberUtils.SHRD_GFRADIUS, "0")
				.putString(AmberUtils.SHRD_FTQUETIME, "600").putString(AmberUtils.SHRD_OVRSPDLMT, "120")
				.putString(AmberUtils.SHRD_IDLETIME, "uxt~").commit();
	}

	@Test
	public void idleWheelDragPicksTheLimitAndSavePostsIt() {
		Activity idle = fromHub(R.id.rlt_idle, Activity_ConIdle.class);
		WheelView wheel = idle.findViewById(R.id.idlewheel);
		// The stored idle value puts the wheel at index 3 with its label shown.
		assertEquals(3, wheel.getCurrentItem());
		assertEquals("uxt~", text(idle, R.id.txtlimit_idlelimit));

		// A downward drag of 800 pixels scrolls the wheel back past all earlier entries, so it
		// settles on index 0 after ACTION_UP.
		touch(wheel, MotionEvent.ACTION_DOWN, 50, 100);
		touch(wheel, MotionEvent.ACTION_MOVE, 50, 400);
		touch(wheel, MotionEvent.ACTION_MOVE, 50, 900);
		touch(wheel, MotionEvent.ACTION_UP, 50, 900);
		assertEquals(0, wheel.getCurrentItem());
		assertEquals("}{t{z", text(idle, R.id.txtlimit_idlelimit));

		idle.findViewById(R.id.txt_save_idle).performClick();
		String save = sent(AmberUtils.IDLE_TIME);
		// The save body must hold the limit field with the label now shown, the other fixed field
		// and the VIN.
		assertTrue(save, has(save, "}{t|s", "urvy") && has(save, "}{w~s", "}{t{z") && has(save, "u|{{", "VIN0042"));
	}

	/**
	 * A stored limit equal to the first wheel entry must be posted as it is when the wheel is
	 * never touched.
	 */
	@Test
	public void idleLimitOnTheWheelsFirstEntryIsSavedUnmoved() {
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.SHRD_IDLETIME, "}{t{z").commit();
		Activity idle = fromHub(R.id.rlt_idle, Activity_ConIdle.class);
		idle.findViewById(R.id.txt_save_idle).performClick();
		assertTrue(has(sent(AmberUtils.IDLE_TIME), "}{w~s", "}{t{z"));
	}

	@Test
	public void overSpeedArcSetsTheLimitAndSavePostsIt() {
		Activity overSpeed = fromHub(R.id.rlt_overlimit, Activity_OverSpeed.class);
		assertEquals("120", text(overSpeed, R.id.txt_overlimit_configure));

		SeekArc arc = overSpeed.findViewById(R.id.seekArc);
		// the top of the arc is half way along its 270 degrees
		touch(arc, MotionEvent.ACTION_DOWN, arc.getWidth() / 2f, 0);
		touch(arc, MotionEvent.ACTION_UP, arc.getWidth() / 2f, 0);
		assertEquals("140", text(overSpeed, R.id.txt_overlimit_configure));

		overSpeed.findViewById(R.id.txt_save_overspeed).performClick();
		String save = sent(AmberUtils.OVERSPEED_LIMIT);
		// The body carries the new limit, a fixed field and the auth token.
		assertTrue(save, has(save, "}{vus", "140") && has(save, "}{vu|", "urvy") && has(save, "u|sx", "auth-7"));
	}
}
