/*
 * Checks filter screens reached from the dashboard and the filter settings. The Safety tab's edge
 * button opens the alerts filter with its month hidden. The score filter shows a clickable month.
 * Applying custom dates in the picker closes the score filter. Robolectric doesn't deliver
 * activity results between activities, so the picker's result is handed back with receiveResult.
 */
package com.tortevik.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.menu.Activity_Score_Filter;
import com.tortevik.menu.SampleTimesScore;
import com.tortevik.sub.AmberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	@Test
	public void safetyTabFilterOpensTheAlertsFilterWithoutMonth() {
		// the Safety tab parses the stored geofence radius (Fragment_AlertsFamily.java:259)
		RuntimeEnvironment.getApplication().getSharedPreferences(AmberUtils.PreferenceName, 0).edit()
				.putString(AmberUtils.SHRD_GFRADIUS, "2").commit();
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		dashboard.findViewById(R.id.btn_menu_alerts).performClick();
		// Idling the main looper runs the work the tab click posted, so the Safety tab's views
		// exist before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		View edge = dashboard.findViewById(R.id.txt_dashboard_edge2);
		assertTrue(edge.isShown());
		edge.performClick();
		Intent filter = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Activity_AlertsFilter.class.getName(), filter.getComponent().getClassName());
		// A non-null resolve means the alerts filter is declared in the manifest, so this intent
		// would start on a device.
		assertNotNull(dashboard.getPackageManager().resolveActivity(filter, 0));
		Activity alerts = Robolectric.buildActivity(Activity_AlertsFilter.class, filter).setup().get();
		assertEquals(View.GONE, alerts.findViewById(R.id.tv_month).getVisibility());
	}

	@Test
	public void scoreFilterOpensWithATappableMonth() {
		Activity score = Robolectric.buildActivity(Activity_Score_Filter.class).setup().get();
		View month = score.findViewById(R.id.tv_month);
		assertTrue(month.isShown());
		assertTrue(month.hasOnClickListeners());
	}

	@Test
	public void scoreFilterClosesOnceItsCustomDatesAreApplied() {
		Activity score = Robolectric.buildActivity(Activity_Score_Filter.class).setup().get();
		score.findViewById(R.id.tv_customize).performClick();
		// Returns the picker intent together with the request code the score filter used.
		ShadowActivity.IntentForResult custom = shadowOf(score).getNextStartedActivityForResult();
		Activity picker = Robolectric.buildActivity(SampleTimesScore.class, custom.intent).setup().get();
		picker.findViewById(R.id.tv_custom_apply).performClick();
		// receiveResult matches the intent to its request code and calls the score filter's
		// onActivityResult with the picker's result.
		shadowOf(score).receiveResult(custom.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTrue(score.isFinishing());
	}
}
