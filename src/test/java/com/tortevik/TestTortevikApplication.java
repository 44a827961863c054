package com.tortevik;

import com.tortevik.sub.Constant;

/**
 * Robolectric takes this in place of TortevikApplication in tests: it points the server base at
 * this machine before anything reads it, then starts the app as it starts on a phone.
 */
public class TestTortevikApplication extends TortevikApplication {

	@Override
	public void onCreate() {
		Constant.APP_DOMAIN = "http://127.0.0.1:9/";
		super.onCreate();
	}
}
