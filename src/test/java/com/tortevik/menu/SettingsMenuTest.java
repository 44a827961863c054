/*
 * Tests the settings menu and the language screen it leads to under Robolectric. A helper taps a
 * row and reads the class of the activity that tap started, so each menu row is checked against
 * its screen. Log out is checked to ask first and do nothing when declined. The language test runs
 * requests synchronously and picks a new language. It then checks the stored code, the logged
 * request, the dashboard restart and that the language screen finishes.
 */
package com.tortevik.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.fingprint.PassCodeConfirmActivity;
import com.tortevik.fingprint.TouchIdActivity;
import com.tortevik.settings.PrivacySettings_Settings;
import com.tortevik.settings.ProfileSettings;
import com.tortevik.settings.SettingAccount;
import com.tortevik.settings.SettingChangeMeasurement;
import com.tortevik.settings.SettingDeviceInfo;
import com.tortevik.settings.SettingNotification;
import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

	/**
	 * getNextStartedActivity takes the intent off the queue, so each call sees the activity
	 * started by this click; a row that starts nothing would return null and throw.
	 */
	private static String opens(Activity menu, int row) {
		menu.findViewById(row).performClick();
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachRowOpensItsScreen() {
		Activity menu = Robolectric.buildActivity(Activity_Settings.class).setup().get();
		assertEquals(ProfileSettings.class.getName(), opens(menu, R.id.txt_settings_profile));
		assertEquals(SettingAccount.class.getName(), opens(menu, R.id.txt_settings_account));
		assertEquals(SettingChangeMeasurement.class.getName(), opens(menu, R.id.txt_settings_measurement));
		assertEquals(PrivacySettings_Settings.class.getName(), opens(menu, R.id.txt_settings_privacy));
		assertEquals(SettingDeviceInfo.class.getName(), opens(menu, R.id.txt_settings_device));
		assertEquals(Activity_Language.class.getName(), opens(menu, R.id.txt_settings_language));
		assertEquals(TouchIdActivity.class.getName(), opens(menu, R.id.txt_settings_touch_id));
		assertEquals(PassCodeConfirmActivity.class.getName(), opens(menu, R.id.txt_settings_passcode));
		assertEquals(SettingNotification.class.getName(), opens(menu, R.id.txt_settings_notification));
	}

	@Test
	public void logOutAsksFirst() {
		Activity menu = Robolectric.buildActivity(Activity_Settings.class).setup().get();
		menu.findViewById(R.id.txt_settings_logout).performClick();
		// The shadow keeps the last dialog shown, which is the confirmation the logout row opened.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.str_logout_message), shadowOf(ask).getMessage().toString());
		// The negative button must leave the user where they are, with no activity started and the
		// menu not finishing.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void languageChoiceIsStoredSentAndTheDashboardReopens() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// The stored language decides which radio button the screen checks on open; this value
		// maps to the first button.
		settings.edit().putString(AmberUtils.LANGUAGE, "y|{u").commit();
		Activity menu = Robolectric.buildActivity(Activity_Settings.class).setup().get();
		menu.findViewById(R.id.txt_settings_language).performClick();
		// The language screen is built from the intent the menu row started, as the app would open
		// it.
		Activity language = Robolectric.buildActivity(Activity_Language.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertTrue(((RadioButton) language.findViewById(R.id.radioButton)).isChecked());

		((RadioButton) language.findViewById(R.id.radioButton2)).setChecked(true);
		language.findViewById(R.id.txt_save_language).performClick();
		// Saving runs its request synchronously; idling then runs what it posts to the main
		// thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("u|tu", settings.getString(AmberUtils.LANGUAGE, null));
		// Requests are logged under this tag; the first entry is the language request, since no
		// other request ran before it.
		String request = ShadowLog.getLogsForTag("}zv|z").get(0).msg;
		// The message is the language URL, a separator, then the body ending with the field marker
		// and the new code.
		assertTrue(request, request.startsWith(AmberUtils.LANGUAGE_NEW + "}xp") && request.endsWith("uruu|szt\u007fu|tu"));
		assertEquals(DashBoardActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
		// The dashboard is started again and the language screen finishes, so the new language is
		// applied from a fresh dashboard.
		assertTrue(language.isFinishing());
	}
}
