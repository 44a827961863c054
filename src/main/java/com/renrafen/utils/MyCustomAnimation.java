package com.renrafen.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Grows a layout from no height to its full height (type 0), or shrinks it to nothing and then
 * hides it (type 1), over the given number of milliseconds.
 */
public class MyCustomAnimation extends Animation {
	private static final int EXPAND = 0;

	private final LinearLayout view;
	private final int type;
	private final int fullHeight;

	public MyCustomAnimation(LinearLayout view, int duration, int type) {
		this.view = view;
		this.type = type;
		setDuration(duration);
		// A hidden layout has no height yet, so it is measured at its parent's width. It is made
		// visible here, since a gone view is never drawn and its animation would never start.
		View parent = (View) view.getParent();
		int width = parent == null ? 0 : parent.getWidth();
		view.measure(View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		fullHeight = type == EXPAND ? view.getMeasuredHeight() : view.getHeight();
		if (type == EXPAND) {
			view.getLayoutParams().height = 0;
		}
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			float part = type == EXPAND ? interpolatedTime : 1.0f - interpolatedTime;
			view.getLayoutParams().height = (int) (fullHeight * part);
		} else {
			// At the end the layout goes back to wrapping its content, or is hidden.
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			if (type != EXPAND) {
				view.setVisibility(View.GONE);
			}
		}
		view.requestLayout();
	}
}
