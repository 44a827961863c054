package com.tortevik.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a highlights page. It draws its children shrunk or grown about its centre by the
 * factor given to setScaleBoth, so the pager can shrink the pages beside the current one.
 */
public class MyLinearLayout extends LinearLayout {
	private float scale = 1.0f;

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the same scale across and down, 1.0 being full size.
	 */
	public void setScaleBoth(float scale) {
		this.scale = scale;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
