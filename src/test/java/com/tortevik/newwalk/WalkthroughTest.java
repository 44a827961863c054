/*
 * Tests the first walkthrough screen under Robolectric. Picking items in the language spinner must
 * store a language code and relabel the log-in and sign-up buttons at once, and a rebuilt screen
 * must keep the last choice. The second test checks which screens the two buttons start.
 */
package com.tortevik.newwalk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.signup.Activity_Login;
import com.tortevik.signup.Activity_Signup;
import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

	/**
	 * Reads a TextView's text as a String.
	 */
	private static String label(NewWalkActivity walk, int id) {
		return ((TextView) walk.findViewById(id)).getText().toString();
	}

	@Test
	public void choosingALanguageStoresItAndRelabelsLogInAndSignUp() {
		NewWalkActivity walk = Robolectric.buildActivity(NewWalkActivity.class).setup().get();
		SharedPreferences settings = walk.getSharedPreferences(AmberUtils.PreferenceName, 0);
		Spinner languages = walk.findViewById(R.id.dropdown_language_login);

		// Spinner selection callbacks are posted, so the main looper is idled before anything is
		// checked.
		languages.setSelection(1);
		shadowOf(walk.getMainLooper()).idle();
		assertEquals("u|tt", settings.getString(AmberUtils.LANGUAGE, null));
		// The button labels change on the open screen without it being recreated.
		assertEquals("Iniciar sesi\u00f3n", label(walk, R.id.txt_login));
		assertEquals("Reg\u00edstrate", label(walk, R.id.txt_signup));

		languages.setSelection(2);
		shadowOf(walk.getMainLooper()).idle();
		assertEquals("u|tu", settings.getString(AmberUtils.LANGUAGE, null));
		assertEquals("\u0412\u043e\u0439\u0442\u0438", label(walk, R.id.txt_login));
		assertEquals("\u0420\u0435\u0433\u0438\u0441\u0442\u0440", label(walk, R.id.txt_signup));

		// opened again, the walkthrough keeps the language chosen before
		walk = Robolectric.buildActivity(NewWalkActivity.class).setup().get();
		// Idling runs any selection callback of the new screen; the stored code must still be the
		// one picked before, not reset by that callback.
		shadowOf(walk.getMainLooper()).idle();
		assertEquals("u|tu", settings.getString(AmberUtils.LANGUAGE, null));
	}

	@Test
	public void logInAndSignUpOpenTheirScreens() {
		NewWalkActivity walk = Robolectric.buildActivity(NewWalkActivity.class).setup().get();
		walk.findViewById(R.id.txt_login).performClick();
		assertEquals(Activity_Login.class.getName(), shadowOf(walk).getNextStartedActivity().getComponent().getClassName());
		walk.findViewById(R.id.txt_signup).performClick();
		assertEquals(Activity_Signup.class.getName(), shadowOf(walk).getNextStartedActivity().getComponent().getClassName());
	}
}
