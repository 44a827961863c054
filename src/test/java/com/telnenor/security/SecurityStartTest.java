package com.telnenor.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tortevik.CrashReporter;
import com.tortevik.SplashActivity;
import com.tortevik.menu.Activity_Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityStartTest {

	@After
	public void clearIssue() {
		TelnenorSecurity.mSecurityIssueWindow = false;
	}

	@Test
	public void applicationStartRunsTheAppWideChecksAndTheCrashReporter() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertSame(RuntimeEnvironment.getApplication(), TelnenorSecurity.mAppContext);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
		assertTrue(com.tortevik.sub.AmberUtils.LOGIN, com.tortevik.sub.AmberUtils.LOGIN.startsWith("http://127.0.0.1:9/"));
	}

	@Test
	public void aScreenResumedWhileAnIssueIsPendingOpensTheWarning() {
		TelnenorSecurity.mSecurityIssueWindow = true;
		Activity screen = Robolectric.buildActivity(Activity_Settings.class).setup().get();
		assertEquals(InsecureSettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
