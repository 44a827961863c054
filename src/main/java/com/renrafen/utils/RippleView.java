package com.renrafen.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that, when pressed, draws a light circle spreading from the finger over its children.
 * Clicks are handled as by any view.
 */
public class RippleView extends RelativeLayout {
	private static final long DURATION = 300;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float x, y;
	private long start = -1;

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.argb(60, 255, 255, 255));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
			start = SystemClock.uptimeMillis();
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (start < 0) {
			return;
		}
		float part = (SystemClock.uptimeMillis() - start) / (float) DURATION;
		if (part >= 1) {
			start = -1;
			return;
		}
		// The circle grows until it reaches the farthest corner, then disappears.
		float radius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
		canvas.drawCircle(x, y, radius * part, paint);
		invalidate();
	}
}
