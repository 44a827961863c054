package com.telnenor.security;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tortevik.CrashReporter;
import com.tortevik.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityStartTest {

	@Test
	public void applicationStartRunsTheAppWideChecksAndTheCrashReporter() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertSame(RuntimeEnvironment.getApplication(), TelnenorSecurity.mAppContext);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
	}
}
