/*
 * Launching SplashActivity boots the application. The test checks that the app stored itself in
 * TelnenorSecurity.mAppContext and installed a CrashReporter as the default uncaught-exception
 * handler. It then builds a separate CrashReporter to show that a crash is passed on to the
 * handler it wraps.
 */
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

		// a crash whose report cannot be built here still reaches the handler that was there before
		Throwable[] seen = new Throwable[1];
		RuntimeException crash = new RuntimeException("x");
		// The lambda is the wrapped handler. The one-element array lets it record the throwable
		// from inside the lambda.
		new CrashReporter((thread, e) -> seen[0] = e).uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, seen[0]);
	}
}
