/*
 * Runs the splash on a fresh install and builds whichever activity the splash started, from that
 * exact intent. It then prints that activity's class name and every shown, non-empty text in its
 * view tree, in depth-first order. The server base is pointed at port 8080 on this machine.
 */
package com.tortevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortevik.sub.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: starts the app on a fresh install and prints the screen it opens next.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		// Set before the splash is built, so the requests of the splash and the next screen use
		// this base.
		Constant.APP_DOMAIN = "http://127.0.0.1:8080/";
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The class is looked up by the component name, so the example works whatever screen comes
		// next. asSubclass throws if that class is not an Activity.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Opened: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown skips texts hidden by the view itself or by any ancestor, so only what a user
		// would see is printed.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
