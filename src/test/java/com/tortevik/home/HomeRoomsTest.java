/*
 * Drives the home screen under Robolectric. The home fragment is swapped into the dashboard and
 * its entryway row is tapped. The room screen is then built from the intent that tap started, and
 * its label, connection state, settings link and back button are checked.
 */
package com.tortevik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRoomsTest {

	@Test
	public void entrywayRowOpensItsRoomAndTheRoomItsSettings() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		// commitNow runs the transaction at once, so the row view exists before the click on the
		// next line.
		dashboard.getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_main_content_fragment, new Home_Fragments()).commitNow();
		dashboard.findViewById(R.id.home_list2).performClick();
		Intent entryway = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(OfficeRoomDetail.class.getName(), entryway.getComponent().getClassName());

		// Building the room from the captured intent gives it the extras the home row put in, so
		// the label checked below is the entryway's.
		Activity room = Robolectric.buildActivity(OfficeRoomDetail.class, entryway).setup().get();
		assertEquals(room.getString(R.string.str_Entryway1), ((TextView) room.findViewById(R.id.office_room)).getText().toString());
		// The room opens disconnected: the disconnect image is shown while the live layout is
		// gone.
		assertTrue(room.findViewById(R.id.img_disconnect).isShown());
		assertEquals(View.GONE, room.findViewById(R.id.llt_livelay).getVisibility());

		room.findViewById(R.id.office_settings).performClick();
		assertEquals(HomeSettings.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
		// Back finishes the room instead of starting another screen.
		room.findViewById(R.id.office_back).performClick();
		assertTrue(room.isFinishing());
	}
}
