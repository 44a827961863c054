// Stand-in for RipplePulseLayout (com.gauravbhola.ripplepulsebackground), which no registry serves here.
package com.gauravbhola.ripplepulsebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A layout that, while its animation runs, draws a circle growing and fading behind its children. */
public class RipplePulseLayout extends RelativeLayout {

	private static final int RIPPLE_COLOR = Color.rgb(0x33, 0x99, 0xff);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;

	public RipplePulseLayout(Context context) {
		super(context);
	}

	/**
	 * This stub passes attrs only to RelativeLayout, so the colour and the 1500 ms duration are
	 * fixed. The library instead reads its ripple settings, such as colour and duration, from XML
	 * attributes.
	 */
	public RipplePulseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startRippleAnimation() {
		if (animator != null) {
			return;
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(1500);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				invalidate();
			}
		});
		animator.start();
	}

	public void stopRippleAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (animator != null) {
			float fraction = (Float) animator.getAnimatedValue();
			paint.setColor(RIPPLE_COLOR);
			paint.setAlpha((int) (255 * (1 - fraction)));
			float radius = fraction * Math.min(getWidth(), getHeight()) / 2f;
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		}
		super.dispatchDraw(canvas);
	}
}
