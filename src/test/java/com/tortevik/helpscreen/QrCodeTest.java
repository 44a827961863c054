/*
 * Checks the code page of the help screen when it is opened for adding a car. A code that is too
 * short must show the 12-digit toast and must not reach the QR scanner request. Setup makes the
 * camera feature and permission present and runs AsyncTask work inline, so a submitted code would
 * already appear in the log.
 */
package com.tortevik.helpscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tortevik.R;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

	@Test
	public void aShortTypedCodeIsRefused() {
		// a submitted code would be logged at once
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// a phone with a camera, and the camera permission as the code names it
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// Grants the permission under the exact string the screen asks for, so the page does not
		// stop at a permission check.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("u|st");
		// what the switch-car screen passes when a new car is added
		Intent addCar = new Intent(RuntimeEnvironment.getApplication(), Activity_HelpScreen.class).putExtra("}{ryy", "}{ryz");
		// With this extra, the first fragment must be Fragment2, the page whose views the rest of
		// the test uses.
		Activity_HelpScreen help = Robolectric.buildActivity(Activity_HelpScreen.class, addCar).setup().get();
		Fragment page = help.getSupportFragmentManager().getFragments().get(0);
		assertTrue(page instanceof Fragment2);
		View qr = page.getView();

		qr.findViewById(R.id.tv_enter_code).performClick();
		// isShown is true only if this layout and all its ancestors are visible, so the enter-code
		// click must have revealed it.
		assertTrue(qr.findViewById(R.id.layout_enter_scan_code).isShown());
		((EditText) qr.findViewById(R.id.edt_code1)).setText("AB1");
		((EditText) qr.findViewById(R.id.edt_code2)).setText("");
		((EditText) qr.findViewById(R.id.edt_code3)).setText("");
		// The three parts hold only 3 characters in total, short of the 12 the check requires, so
		// next must be refused.
		qr.findViewById(R.id.llt_next).performClick();

		assertEquals(help.getString(R.string.tst_Please_enter_12_digit_unique_code_to_continue), ShadowToast.getTextOfLatestToast());
		// No entry under this log tag may start with the trimmed QRSCANNER value, which shows the
		// short code was never sent.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("}zv|z")) {
			assertFalse(item.msg.startsWith(AmberUtils.QRSCANNER.trim()));
		}
	}
}
