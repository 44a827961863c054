/*
 * Tests the Touch ID and passcode switch screens and the fingerprint screens they lead to. Helpers
 * store FINGFLAG and drive the Touch ID save through to FingerprintActivity. Without the
 * fingerprint feature, that screen finishes at once with RESULT_OK. One test turns on the feature
 * and a detected sensor, so the screen stays open. The passcode test hands a result straight to
 * PassCodeActivity without calling setup.
 */
package com.tortevik.fingprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class TouchIdTest {

	/** Taps save on the Touch ID switch screen (as the settings menu opens it) and opens what it starts. */
	private static Activity saveTouchId() {
		Activity touchId = Robolectric.buildActivity(TouchIdActivity.class).setup().get();
		assertTrue(((ToggleButton) touchId.findViewById(R.id.tb_touch_id)).isChecked());
		touchId.findViewById(R.id.txt_save_touch_id).performClick();
		Intent next = shadowOf(touchId).getNextStartedActivity();
		assertEquals(FingerprintActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(FingerprintActivity.class, next).setup().get();
	}

	private static void touchIdOn() {
		// commit makes the flag visible to the activity that is built immediately afterwards.
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putBoolean(AmberUtils.FINGFLAG, true).commit();
	}

	@Test
	public void passcodeSwitchOpensThePasscodeScreenToTurnItOn() {
		// With no PASSFLAG stored, the toggle starts unchecked. Turning it on and saving must
		// start PassCodeActivity with the mode extra asserted below.
		Activity confirm = Robolectric.buildActivity(PassCodeConfirmActivity.class).setup().get();
		ToggleButton passcode = confirm.findViewById(R.id.tb_touch_id);
		assertFalse(passcode.isChecked());
		passcode.performClick();
		confirm.findViewById(R.id.txt_save_touch_id).performClick();
		Intent next = shadowOf(confirm).getNextStartedActivity();
		assertEquals(PassCodeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ustt", next.getStringExtra("uswt"));
	}

	@Test
	public void parkingModeConfirmedByTheDevicePasswordHandsBackTheHoursItWasGiven() {
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putBoolean(AmberUtils.PASSFLAG, true).commit();
		// what the night screen passes for parking mode with four hours
		Intent parking = new Intent(RuntimeEnvironment.getApplication(), PassCodeActivity.class)
				.putExtra("uswt", "us{y").putExtra("uswx", "urvy").putExtra("usw\u007f", "4");
		// its layout is inflated through a hidden service name (PassCodeActivity.java:50), so the
		// screen is not created and the confirmed device password is handed to it directly
		PassCodeActivity passcode = Robolectric.buildActivity(PassCodeActivity.class, parking).get();
		passcode.onActivityResult(PassCodeActivity.REQUEST_PWD_PROMPT, Activity.RESULT_OK, null);
		assertEquals(Activity.RESULT_OK, shadowOf(passcode).getResultCode());
		assertEquals("4", shadowOf(passcode).getResultIntent().getStringExtra("usw\u007f"));
	}

	@Test
	public void touchIdWithoutASensorClosesAtOnce() {
		// No fingerprint feature is set, so the screen finishes with RESULT_OK and starts nothing.
		touchIdOn();
		Activity fingerprint = saveTouchId();
		assertTrue(fingerprint.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(fingerprint).getResultCode());
		assertNull(shadowOf(fingerprint).getNextStartedActivity());
	}

	@Test
	public void shieldTouchIdWithoutASensorOpensTheDashboard() {
		// The shield variant, also without a sensor, starts the dashboard instead of only
		// finishing.
		Activity shield = Robolectric.buildActivity(FingerprintActivityAmberShield.class).setup().get();
		assertEquals(DashBoardActivity.class.getName(), shadowOf(shield).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void touchIdWithASensorStaysToAskForTheFinger() {
		touchIdOn();
		// Both the package feature and a detected sensor are set. With them in place, the screen
		// stays open and reports that the permission is not enabled.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
		sensor.setIsHardwareDetected(true);
		Activity fingerprint = saveTouchId();
		assertFalse(fingerprint.isFinishing());
		// The permission is asked for under a hidden name, so the check stops here.
		assertEquals(fingerprint.getString(R.string.str_Fingerprint_authentication_permission_not_enabled),
				((TextView) fingerprint.findViewById(R.id.errorText)).getText().toString());
	}
}
