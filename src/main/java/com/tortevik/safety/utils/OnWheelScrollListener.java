package com.tortevik.safety.utils;

/**
 * Told when the user starts dragging the wheel and when the drag ends and the wheel has settled
 * on an item. The screens use both pairs: each pair is called at the same moments.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);

	void onScrollStarts(WheelView wheel);

	void onScrollEnds(WheelView wheel);
}
