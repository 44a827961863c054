package com.tortevik.safety.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar bent into an arc of 270 degrees, open at the bottom, running clockwise from 0 at the
 * lower left to MAX at the lower right. Touching or dragging along the arc sets the progress.
 * MAX is 280: the over-speed screen turns its needle 0.96428 (270/280) degrees per unit.
 */
public class SeekArc extends View {
	private static final int MAX = 280;
	private static final float START_ANGLE = 135;
	private static final float SWEEP = 270;

	/**
	 * Told when the user starts and stops touching the arc, and of every progress change,
	 * fromUser telling whether it came from a touch.
	 */
	public interface OnSeekArcChangeListener {
		void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

		void onStartTrackingTouch(SeekArc seekArc);

		void onStopTrackingTouch(SeekArc seekArc);
	}

	private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private OnSeekArcChangeListener listener;
	private int progress;

	public SeekArc(Context context) {
		this(context, null);
	}

	public SeekArc(Context context, AttributeSet attrs) {
		super(context, attrs);
		float stroke = 6 * getResources().getDisplayMetrics().density;
		track.setStyle(Paint.Style.STROKE);
		track.setStrokeWidth(stroke);
		track.setColor(Color.LTGRAY);
		arc.setStyle(Paint.Style.STROKE);
		arc.setStrokeWidth(stroke);
		arc.setColor(Color.rgb(0, 160, 220));
		thumb.setColor(Color.rgb(0, 160, 220));
	}

	public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
		this.listener = listener;
	}

	public void setProgress(int progress) {
		updateProgress(progress, false);
	}

	private void updateProgress(int progress, boolean fromUser) {
		this.progress = Math.max(0, Math.min(progress, MAX));
		if (listener != null) {
			listener.onProgressChanged(this, this.progress, fromUser);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				getParent().requestDisallowInterceptTouchEvent(true);
				if (listener != null) {
					listener.onStartTrackingTouch(this);
				}
				updateOnTouch(event);
				return true;
			case MotionEvent.ACTION_MOVE:
				updateOnTouch(event);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (listener != null) {
					listener.onStopTrackingTouch(this);
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	// Turns the touch point's angle about the centre into progress. A touch in the gap at the
	// bottom goes to the nearer end.
	private void updateOnTouch(MotionEvent event) {
		double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
		double along = ((angle - START_ANGLE) % 360 + 360) % 360;
		if (along > SWEEP) {
			along = along > SWEEP + (360 - SWEEP) / 2 ? 0 : SWEEP;
		}
		updateProgress((int) Math.round(along / SWEEP * MAX), true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float thumbRadius = track.getStrokeWidth() * 1.5f;
		float size = Math.min(getWidth(), getHeight()) - 2 * thumbRadius;
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		oval.set(left, top, left + size, top + size);
		float sweep = SWEEP * progress / MAX;
		canvas.drawArc(oval, START_ANGLE, SWEEP, false, track);
		canvas.drawArc(oval, START_ANGLE, sweep, false, arc);
		double end = Math.toRadians(START_ANGLE + sweep);
		canvas.drawCircle(oval.centerX() + (float) (size / 2 * Math.cos(end)), oval.centerY() + (float) (size / 2 * Math.sin(end)), thumbRadius, thumb);
	}
}
