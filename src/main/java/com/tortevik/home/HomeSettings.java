/*
 * Shows the settings screen by inflating its layout; it does nothing else.
 */
package com.tortevik.home;

import android.app.Activity;
import android.os.Bundle;

import com.tortevik.R;

public class HomeSettings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_homesetiings);
	}

	
}
