package com.tortevik;

import android.app.Application;

import com.telnenor.security.TelnenorSecurity;

/**
 * The application process's start: runs the app-wide security checks with the application as
 * context, watches each screen as it resumes, and installs the crash reporter.
 */
public class TortevikApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		TelnenorSecurity.initialize(this);
		registerActivityLifecycleCallbacks(new TelnenorSecurity.ActivityLifeCycle());
		TelnenorSecurity.registerCrashReporter();
	}
}
