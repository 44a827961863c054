package com.tortevik.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tortevik.R;
import com.tortevik.fingprint.PassCodeConfirmActivity;
import com.tortevik.settings.SettingNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

	private static String opens(Activity menu, int row) {
		menu.findViewById(row).performClick();
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void passcodeAndNotificationRowsOpenTheirScreens() {
		Activity menu = Robolectric.buildActivity(Activity_Settings.class).setup().get();
		assertEquals(PassCodeConfirmActivity.class.getName(), opens(menu, R.id.txt_settings_passcode));
		assertEquals(SettingNotification.class.getName(), opens(menu, R.id.txt_settings_notification));
	}
}
