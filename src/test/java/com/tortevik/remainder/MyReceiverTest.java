/*
 * Tests that the reminder alarm receiver starts MyAlarmService and passes on the message text and
 * the id it received.
 */
package com.tortevik.remainder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telnenor.security.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

	@Test
	public void alarmHandsMessageAndIdToTheService() {
		Application app = RuntimeEnvironment.getApplication();
		// Both extra keys are built with StringDecoder.decode and the same calls read them back,
		// so the check is that both values pass through unchanged.
		Intent alarm = new Intent().putExtra(StringDecoder.decode("u|t\u007f"), "Insurance expires").putExtra(StringDecoder.decode("}}t"), "7");
		// onReceive is called directly, with no broadcast, and the started service intent is then
		// taken from the application shadow.
		new MyReceiver().onReceive(app, alarm);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyAlarmService.class.getName(), started.getComponent().getClassName());
		assertEquals("Insurance expires", started.getStringExtra(StringDecoder.decode("u|t\u007f")));
		assertEquals("7", started.getStringExtra(StringDecoder.decode("}}t")));
	}
}
