// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), which no registry serves here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The app only declares a pie chart and sets nothing on it, so this is a plain empty view. */
public class PieChart extends View {

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
