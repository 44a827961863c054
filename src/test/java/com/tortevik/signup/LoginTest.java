/*
 * Drives the log-in and forgot-password screens the way a user reaches them from the walkthrough.
 * It checks the toast that each missing or malformed input gives and the request text that good
 * input builds. AsyncTasks run inline, so by the time performClick returns, any request a click
 * sends has already been handed to Requests, where last reads it back by endpoint.
 * openForgotPassword builds on openLogin, and each screen is built from the intent the one before
 * it started. field builds the key/value fragment the request text is searched for.
 */
package com.tortevik.signup;

import static com.tortevik.Requests.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tortevik.R;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.sub.AmberUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void runTasksWhereTheyStart() {
		// Runnable::run as the executor makes each AsyncTask body run on the calling thread as
		// soon as it is executed.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The log-in screen as the walkthrough's log-in button opens it. */
	private static Activity openLogin() {
		NewWalkActivity walk = Robolectric.buildActivity(NewWalkActivity.class).setup().get();
		walk.findViewById(R.id.txt_login).performClick();
		// The started intent is reused to build the log-in screen, so it gets exactly the extras
		// the walkthrough passed.
		Intent login = shadowOf(walk).getNextStartedActivity();
		return Robolectric.buildActivity(Activity_Login.class, login).setup().get();
	}

	private static Activity openForgotPassword() {
		Activity login = openLogin();
		login.findViewById(R.id.txt_login_forgot).performClick();
		Intent forgot = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(ForgotPassword.class, forgot).setup().get();
	}

	private static String submit(Activity screen, int button) {
		screen.findViewById(button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/**
	 * Joins a fixed prefix, the key, a fixed separator and the value; the tests concatenate two
	 * results to require both fields side by side and in that order.
	 */
	private static String field(String key, String value) {
		return "uru" + key + "t\u007f" + value;
	}

	@Test
	public void logInAsksForAnEmailThenAValidOneThenThePassword() {
		Activity login = openLogin();
		// An empty email, one without a dotted domain, then a valid email with no password each
		// stop at their own toast, in that order.
		assertEquals(login.getString(R.string.signup_email), submit(login, R.id.txt_login_submit));
		type(login, R.id.edt_login_email, "driver@mail");
		assertEquals(login.getString(R.string.signup_email_valid), submit(login, R.id.txt_login_submit));
		type(login, R.id.edt_login_email, "driver@mail.example");
		assertEquals(login.getString(R.string.login_pwd), submit(login, R.id.txt_login_submit));
		// Null here means validation stopped every attempt before a log-in request was sent.
		assertNull(last(AmberUtils.LOGIN));
	}

	@Test
	public void goodLogInBuildsTheLoginRequest() {
		Activity login = openLogin();
		// The padded email must arrive trimmed, while the space inside the password is kept as
		// typed.
		type(login, R.id.edt_login_email, "  driver@mail.example ");
		type(login, R.id.edt_login_password, "pass word");
		login.findViewById(R.id.txt_login_submit).performClick();
		String sent = last(AmberUtils.LOGIN);
		assertNotNull(sent);
		assertTrue(sent.contains(field("}{s\u007fr", "driver@mail.example") + field("usr|", "pass word")));
		String language = login.getSharedPreferences(AmberUtils.PreferenceName, 0).getString(AmberUtils.LANGUAGE, null);
		// The language read from the same preferences must be the final field of the request.
		assertTrue(sent.endsWith(field("u|sz", language)));
	}

	@Test
	public void forgotPasswordAsksForAnEmailThenAValidOne() {
		Activity forgot = openForgotPassword();
		// Three spaces count as empty, so the email is trimmed before the emptiness check.
		type(forgot, R.id.edt_email, "   ");
		assertEquals(forgot.getString(R.string.forgot_email), submit(forgot, R.id.btn_submit));
		// A value without an @ passes the emptiness check but fails the validity check.
		type(forgot, R.id.edt_email, "driver.mail.example");
		assertEquals(forgot.getString(R.string.forgot_email_valid), submit(forgot, R.id.btn_submit));
		assertNull(last(AmberUtils.FORGOT_PASSWORD));
	}

	@Test
	public void goodEmailBuildsTheForgotPasswordRequest() {
		Activity forgot = openForgotPassword();
		type(forgot, R.id.edt_email, "driver@mail.example ");
		forgot.findViewById(R.id.btn_submit).performClick();
		String sent = last(AmberUtils.FORGOT_PASSWORD.trim());
		assertNotNull(sent);
		// The trailing space is trimmed, and the email is the last field in the request.
		assertTrue(sent.endsWith(field("}{s\u007fr", "driver@mail.example")));
	}

	@Test
	public void emailRuleWantsANameAndADottedDomain() {
		// A dot and a plus in the name and a multi-level domain pass; a missing domain dot, an
		// empty name, a space and a doubled @ each fail.
		assertTrue(AmberUtils.isValidEmail("first.last+car@mail.example.com"));
		assertFalse(AmberUtils.isValidEmail("driver@mail"));
		assertFalse(AmberUtils.isValidEmail("@mail.example"));
		assertFalse(AmberUtils.isValidEmail("dri ver@mail.example"));
		assertFalse(AmberUtils.isValidEmail("driver@@mail.example"));
	}
}
