/*
 * Checks what SplashActivity does for each stored login state. On a fresh install or after log-out
 * it opens the walkthrough and finishes. With a token but no VERSION_UPDATE it shows an
 * expired-session dialog. With both it keeps the session without a dialog. It also checks that a
 * stored splash image stops being redrawn once the splash is destroyed. Each test seeds the shared
 * preferences before building the splash.
 */
package com.tortevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.newwalk.NewWalkFragment1;
import com.tortevik.sub.AmberUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallOpensTheWalkthroughAtItsFirstPage() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash starts its next screen during setup, so this intent is already queued.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewWalkActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Building the walkthrough from the splash's own intent gives it whatever extras the
		// splash sent.
		NewWalkActivity walk = Robolectric.buildActivity(NewWalkActivity.class, next).setup().get();
		ViewPager pager = walk.findViewById(R.id.viewpager);
		assertEquals(0, pager.getCurrentItem());
		// The first fragment in the manager is taken as page 0. The test also requires its view to
		// be on screen.
		Fragment first = walk.getSupportFragmentManager().getFragments().get(0);
		assertTrue(first instanceof NewWalkFragment1);
		assertTrue(first.getView().isShown());
	}

	@Test
	public void afterLogOutTheSplashOpensTheWalkthroughAgain() {
		// Log-out keeps VERSION_UPDATE and writes this value over the user token.
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.USERTOKEN, "}z{").putBoolean(AmberUtils.VERSION_UPDATE, true).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewWalkActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// A token written by log-out must not trigger the expired-session dialog that a real token
		// without VERSION_UPDATE brings up.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anExpiredSessionWhoseLogOutFailsSaysSoAndAsksAgain() throws InterruptedException {
		// No VERSION_UPDATE is stored, so the splash treats this token as an expired session and
		// shows a dialog.
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.USERTOKEN, "token").commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button starts the log-out request.
		expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// nothing listens at the server's address here, so the log-out request fails
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(splash.getString(R.string.tst_Logout_error), ShadowToast.getTextOfLatestToast());
		// A new dialog, not the first one shown again, must be showing, which is how the splash
		// asks again.
		assertNotSame(expired, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void loggedInStartKeepsTheSession() {
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.USERTOKEN, "token").putBoolean(AmberUtils.VERSION_UPDATE, true).commit();
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Any dialog here would mean the session was treated as expired.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theStoredSplashImageIsNoLongerRedrawnOnceTheSplashIsGone() {
		// The splash image is read from the stored string under this key.
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.USERTOKEN, "token").putBoolean(AmberUtils.VERSION_UPDATE, true).putString("}{vt~", "AAAA").commit();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		View image = splash.get().findViewById(R.id.bg1);
		// One second of looper time lets the splash draw the stored image and make it visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, image.getVisibility());

		// After destroy, the view is hidden by hand. If a scheduled redraw were still pending, the
		// 10 s idle would run it and make the image visible again.
		splash.pause().stop().destroy();
		image.setVisibility(View.GONE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.GONE, image.getVisibility());
	}
}
