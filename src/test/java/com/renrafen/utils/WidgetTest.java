/*
 * Robolectric test that makes two AppWidget instances on widget_layout through the shadow
 * AppWidgetManager. It taps each of the three images on each widget and checks that every tap
 * starts an activity with the same expected action and data. Each tap must start an activity,
 * because getNextStartedActivity takes one started intent per check and a missing one fails on
 * null.
 */
package com.renrafen.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.tortevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Test
	public void eachImageOfEachWidgetOpensTheAppLink() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// createWidgets returns the ids of the two widgets it binds to the layout.
		for (int id : widgets.createWidgets(AppWidget.class, R.layout.widget_layout, 2)) {
			for (int image : new int[] { R.id.widget_img1, R.id.widget_img2, R.id.widget_img3 }) {
				widgets.getViewFor(id).findViewById(image).performClick();
				Intent opened = shadowOf(app).getNextStartedActivity();
				assertEquals("urw\u007f", opened.getAction());
				assertEquals("}zq\u007fz", opened.getDataString());
			}
		}
	}
}
