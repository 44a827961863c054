package com.tortevik.safety.utils;

/**
 * Told each time the wheel's current item changes, by a drag or by setCurrentItem.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
