package com.renrafen.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial that shows the last reported speed as a coloured arc over a grey one. The dial runs from
 * 0 to MAX_SPEED over 270 degrees, open at the bottom, like the over-speed screen's dial.
 */
public class Speedometer extends View implements SpeedChangeListener {
	private static final float MAX_SPEED = 280;
	private static final float START_ANGLE = 135;
	private static final float SWEEP = 270;

	private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint value = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float speed;

	public Speedometer(Context context) {
		super(context);
		init();
	}

	public Speedometer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float stroke = 8 * getResources().getDisplayMetrics().density;
		track.setStyle(Paint.Style.STROKE);
		track.setStrokeWidth(stroke);
		track.setColor(Color.LTGRAY);
		value.setStyle(Paint.Style.STROKE);
		value.setStrokeWidth(stroke);
		value.setStrokeCap(Paint.Cap.ROUND);
		value.setColor(Color.rgb(0, 160, 220));
	}

	/**
	 * Shows the new speed; values past the ends of the dial stop at the ends.
	 */
	@Override
	public void onSpeedChanged(float speed) {
		this.speed = Math.max(0, Math.min(speed, MAX_SPEED));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = track.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight()) - 2 * half;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		oval.set(left, top, left + size, top + size);
		canvas.drawArc(oval, START_ANGLE, SWEEP, false, track);
		canvas.drawArc(oval, START_ANGLE, SWEEP * speed / MAX_SPEED, false, value);
	}
}
