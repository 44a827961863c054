/*
 * Tests that the push messaging service copies a car-switch message into shared preferences. A
 * message is sent to the service through start-command extras, and the stored car name, VIN,
 * tokens, device category and step count are then read back.
 */
package com.tortevik.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;

import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void carSwitchMessageStoresTheCarAndSessionItCarries() {
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0);
		// A login flag is stored first, since the service handles the message as for a user in
		// this login state.
		settings.edit().putString(AmberUtils.LOGINFLAG, "u|q{").commit();
		// the stand-in service hands these extras to onMessageReceived as the message's data
		Intent message = new Intent().putExtra("uspu", "usru").putExtra("y\u007ft|", "Your car was switched").putExtra("u|qy", "Volvo XC40")
				.putExtra("u|{{", "VIN9").putExtra("u|sx", "AT2").putExtra("u|qx", "u|t~").putExtra("u|s\u007f", "UT2");
		try {
			// create then startCommand runs the service's start path with the message extras.
			Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
		} catch (NullPointerException postingStopsAtAHiddenServiceName) {
			// the notification manager is asked for by a hidden name; the message is stored first
		}
		// Car name, VIN, auth token, device category and user token come straight from the
		// message.
		assertEquals("Volvo XC40", settings.getString(AmberUtils.CARNAME, null));
		assertEquals("VIN9", settings.getString(AmberUtils.VINNUMBER, null));
		assertEquals("AT2", settings.getString(AmberUtils.AMBERAUTHTOKEN, null));
		assertEquals("u|t~", settings.getString(AmberUtils.DEVICECATEGORY, null));
		assertEquals("UT2", settings.getString(AmberUtils.USERTOKEN, null));
		// The step count is not in the message; it is reset to a fixed value.
		assertEquals("}~u", settings.getString(AmberUtils.STEPCOUNT, null));
	}
}
