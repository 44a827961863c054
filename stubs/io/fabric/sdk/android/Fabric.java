// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves here.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/** Starts Fabric's kits. The Crashlytics stand-in has nothing to start, so this does nothing. */
public class Fabric {

	private Fabric() {
	}

	public static void with(Context context, Crashlytics... kits) {
	}
}
