/*
 * Steps the sign-up form's Next button through its checks, filling one more field each time and
 * reading the toast the click leaves. The order the test relies on is: name, email present, email
 * valid, mobile number, password length, confirmation present, confirmation matching, country. The
 * personal-info screen, which uses the same Next id, is checked for its first prompt.
 */
package com.tortevik.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tortevik.R;
import com.tortevik.newwalk.NewWalkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

	/**
	 * Both screens tested here use the txt_next id for their Next button.
	 */
	private static String next(Activity screen) {
		screen.findViewById(R.id.txt_next).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void eachSignUpMistakeGivesItsToast() {
		// The country and question lists are asked for where the tasks start (they stay empty here).
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		NewWalkActivity walk = Robolectric.buildActivity(NewWalkActivity.class).setup().get();
		walk.findViewById(R.id.txt_signup).performClick();
		Intent intent = shadowOf(walk).getNextStartedActivity();
		Activity signup = Robolectric.buildActivity(Activity_Signup.class, intent).setup().get();

		assertEquals(signup.getString(R.string.signup_fullname), next(signup));
		type(signup, R.id.edt_Name, "Ana Diaz");
		assertEquals(signup.getString(R.string.signup_email), next(signup));
		type(signup, R.id.edt_email, "ana@mail");
		assertEquals(signup.getString(R.string.signup_email_valid), next(signup));
		// Spaces around the address still pass, so the email is trimmed before it is validated.
		type(signup, R.id.edt_email, " ana@mail.example ");
		assertEquals(signup.getString(R.string.signup_mob_no), next(signup));
		type(signup, R.id.edt_mob_no, "5550100");
		assertEquals(signup.getString(R.string.signup_pwd), next(signup));
		// Seven characters still get the password prompt and eight move on, so the form wants at
		// least eight.
		type(signup, R.id.edt_password, "1234567");
		assertEquals(signup.getString(R.string.signup_pwd), next(signup));
		type(signup, R.id.edt_password, "12345678");
		assertEquals(signup.getString(R.string.signup_pwd_confirm), next(signup));
		// The confirmation differs from the password only in its last digit, which is enough to
		// get the mismatch toast.
		type(signup, R.id.edt_conformpassword, "12345679");
		assertEquals(signup.getString(R.string.signup_pwd_confirm_valid), next(signup));
		// the country list never came: Next asks for a country instead of crashing on it
		type(signup, R.id.edt_conformpassword, "12345678");
		assertEquals(signup.getString(R.string.signup_country_choose), next(signup));
	}

	@Test
	public void emptyPersonalInfoAsksForTheIdNumber() {
		// Opened with no intent and all fields empty, the ID-number prompt comes first.
		Activity info = Robolectric.buildActivity(Activity_PersonalInfo.class).setup().get();
		assertEquals(info.getString(R.string.tst_Please_add_your_Id_number), next(info));
	}
}
