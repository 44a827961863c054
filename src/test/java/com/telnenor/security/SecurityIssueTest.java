/*
 * Drives Activity_Settings while the static state in TelnenorSecurity reports a security issue.
 * The settings screen must hand off to InsecureSettingsActivity and finish itself. The warning
 * must then show the termination message with a code, and its close control must finish it. That
 * static state outlives a test, so it is cleared after each one.
 */
package com.telnenor.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.menu.Activity_Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityIssueTest {

	@After
	public void clearIssue() {
		// Without this reset, a later test that opens a settings screen would be sent to the
		// warning instead.
		TelnenorSecurity.mSecurityIssueWindow = false;
		TelnenorSecurity.mFindHackingTypes.clear();
	}

	@Test
	public void warningNamesTheKindOfTheFirstFindingAndClosingEndsTheApp() {
		TelnenorSecurity.mFindHackingTypes.clear();
		// Two findings are stored so that the code in the message, taken from the first finding,
		// shows that order counts.
		TelnenorSecurity.mFindHackingTypes.add("check }zz\u007fy found");
		TelnenorSecurity.mFindHackingTypes.add("check }zz\u007fz found");
		TelnenorSecurity.mSecurityIssueWindow = true;
		Activity screen = Robolectric.buildActivity(Activity_Settings.class).setup().get();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(InsecureSettingsActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// The warning is built from the exact intent the settings screen started, so any extras it
		// carried reach the warning.
		Activity warning = Robolectric.buildActivity(InsecureSettingsActivity.class, opened).setup().get();
		assertEquals("App session will be terminated due to insecure device settings. Please contact support.\n(code 2)",
				((TextView) warning.findViewById(R.id.txt_insecure_message)).getText().toString());
		warning.findViewById(R.id.txt_insecure_close).performClick();
		assertTrue(warning.isFinishing());
	}
}
