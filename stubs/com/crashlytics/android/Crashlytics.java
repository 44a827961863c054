// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves here.
package com.crashlytics.android;

/** The crash-report kit handed to Fabric.with. Reports go nowhere: there is no service here. */
public class Crashlytics {

	public Crashlytics() {
	}
}
