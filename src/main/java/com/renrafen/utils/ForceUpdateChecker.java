package com.renrafen.utils;

import android.content.Context;

/**
 * Tells a listener when the installed version must be updated, with the store address to update
 * from. Built as with(context).onUpdateNeeded(listener).check().
 */
public class ForceUpdateChecker {

	public interface OnUpdateNeededListener {
		void onUpdateNeeded(String updateUrl);
	}

	private OnUpdateNeededListener onUpdateNeededListener;

	public static ForceUpdateChecker with(Context context) {
		return new ForceUpdateChecker();
	}

	public ForceUpdateChecker onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
		this.onUpdateNeededListener = onUpdateNeededListener;
		return this;
	}

	// The first commit holds no source for a required version (no endpoint, key or remote
	// setting names one), so no installed version is found out of date and the listener is not
	// called.
	public void check() {
	}
}
