package com.tortevik.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.menu.Activity_Score_Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	@Test
	public void safetyTabFilterOpensTheAlertsFilterWithoutMonth() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		dashboard.findViewById(R.id.txt_dashboard_edge2).performClick();
		Intent filter = shadowOf(dashboard).getNextStartedActivity();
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
}
