/*
 * Tests the night-mode guard and the parking touch-id path that start from the night screen.
 * openGuard clicks the night toggle while night mode is off, takes the intent the night screen
 * started for result, and builds the guard screen from it. pick drives a row's time picker to a
 * chosen time. field then pulls single values out of the NIGHTMODE request that the last save
 * recorded. The tests cover three things: a save without a password sends nothing, an end time
 * earlier than the start time moves to the next day, and touch id without a sensor goes on to the
 * fingerprint screen.
 */
package com.tortevik.safety;

import static com.tortevik.Requests.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.fingprint.FingerprintActivity;
import com.tortevik.sub.AmberUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NightGuardTest {

	/** The value of the first field named key. */
	private static String field(String request, String key) {
		// Guards only against no request being recorded at all; a key that is not in the request
		// is not detected here.
		assertNotNull("no request", request);
		// The key is wrapped in two fixed separator literals. Call them A and B: for a request
		// containing A + key + B + "value" + A, the value returned is "value".
		String start = "uru" + key + "t\u007f";
		int from = request.indexOf(start) + start.length();
		// The value runs up to the next A separator, or to the end of the request when none
		// follows, which covers the last field.
		int end = request.indexOf("uru", from);
		return request.substring(from, end < 0 ? request.length() : end);
	}

	/** Opens the guard as the night screen does when night mode is off. */
	private static Activity openGuard() {
		Activity night = Robolectric.buildActivity(Activity_ConNight.class).setup().get();
		night.findViewById(R.id.img_night_on).performClick();
		ShadowActivity.IntentForResult guard = shadowOf(night).getNextStartedActivityForResult();
		// Request code 3 is what the night screen uses when it starts the guard.
		assertEquals(3, guard.requestCode);
		// The guard is built from the very intent the night screen started, so every extra that
		// the night screen put on it reaches the guard.
		return Robolectric.buildActivity(Activity_ConNightGuard.class, guard.intent).setup().get();
	}

	private static void pick(Activity guard, int row, int hour, int minute) {
		guard.findViewById(row).performClick();
		// The row click has just opened this picker, so it is the latest dialog.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		// Pressing the positive button hands the updated hour and minute to the guard's time
		// listener, just as a user confirming the picker would.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Before
	public void loggedIn() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.USERTOKEN, "user-7").putString(AmberUtils.AMBERAUTHTOKEN, "auth-7")
				.putString(AmberUtils.VINNUMBER, "VIN0042").commit();
	}

	@Test
	public void nightGuardNeedsAPasswordThenTurnsTheGuardOn() {
		Activity guard = openGuard();
		guard.findViewById(R.id.txt_guard_save).performClick();
		// With the password empty, the save only shows the login_pwd toast; last() returning null
		// proves no NIGHTMODE request was recorded.
		assertEquals(guard.getString(R.string.login_pwd), ShadowToast.getTextOfLatestToast());
		assertNull(last(AmberUtils.NIGHTMODE));

		((TextView) guard.findViewById(R.id.edt_guard_password)).setText("s3cret");
		guard.findViewById(R.id.txt_guard_save).performClick();
		// The same click now sends the request, which carries the typed password, two fixed values
		// and the VIN.
		String post = last(AmberUtils.NIGHTMODE);
		assertEquals("s3cret", field(post, "usr|"));
		assertEquals("urvy", field(post, "usq}"));
		assertEquals("urvy", field(post, "}{w{~"));
		assertEquals("VIN0042", field(post, "u|{{"));
	}

	@Test
	public void guardEndingBeforeItsStartEndsTheNextDay() {
		Activity guard = openGuard();
		((TextView) guard.findViewById(R.id.edt_guard_password)).setText("s3cret");
		pick(guard, R.id.txt_guard_start, 22, 0);
		pick(guard, R.id.txt_guard_end, 6, 30);
		guard.findViewById(R.id.txt_guard_save).performClick();
		String post = last(AmberUtils.NIGHTMODE);
		// The date is taken from the first ten characters of the start field, the yyyy-MM-dd part,
		// so the test does not depend on which day it runs.
		String day = field(post, "}{s}r").substring(0, 10);
		assertEquals(day + " 22:00:00", field(post, "}{s}r"));
		// 06:30 comes before 22:00, so the end must fall on the start date plus one. LocalDate
		// handles month and year ends, so a start of 2024-01-31 would give an end on 2024-02-01.
		assertEquals(LocalDate.parse(day).plusDays(1) + " 06:30:00", field(post, "}{s}~"));

		pick(guard, R.id.txt_guard_end, 23, 15);
		guard.findViewById(R.id.txt_guard_save).performClick();
		// 23:15 comes after 22:00, so the end goes back to the start date; the next-day shift is
		// worked out again on each save rather than kept.
		assertEquals(day + " 23:15:00", field(last(AmberUtils.NIGHTMODE), "}{s}~"));
	}

	@Test
	public void parkingTouchIdOnAPhoneWithoutASensorGoesOnToTheFingerprintScreen() {
		Activity_ConNight night = Robolectric.buildActivity(Activity_ConNight.class).setup().get();
		// the parking hours as the picker hands them back
		night.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("usw\u007f", "4"));
		ShadowDialog.getLatestDialog().findViewById(R.id.touchid_shield_park).performClick();
		ShadowActivity.IntentForResult next = shadowOf(night).getNextStartedActivityForResult();
		// With no fingerprint sensor on the test device, choosing touch id starts
		// FingerprintActivity for result with request code 5.
		assertEquals(5, next.requestCode);
		assertEquals(FingerprintActivity.class.getName(), next.intent.getComponent().getClassName());
	}
}
