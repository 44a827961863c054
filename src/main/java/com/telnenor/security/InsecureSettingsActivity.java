package com.telnenor.security;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tortevik.R;

/**
 * Shown by TelnenorSecurity when a check finds the device insecure. It says so, and closing it
 * (OK or back) ends the app: every screen is finished and the process is killed.
 */
public class InsecureSettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insecure_settings);

		// 0 when the finding matched none of the known kinds.
		int hackingType = getIntent().getIntExtra(StringDecoder.decode("}s{x"), 0);
		String message = "App session will be terminated due to insecure device settings. Please contact support.";
		if (hackingType > 0) {
			message += "\n(code " + hackingType + ")";
		}
		((TextView) findViewById(R.id.txt_insecure_message)).setText(message);
		findViewById(R.id.txt_insecure_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endApp();
			}
		});
	}

	@Override
	public void onBackPressed() {
		endApp();
	}

	private void endApp() {
		finishAffinity();
		StringDecoder.killProcess(android.os.Process.myPid());
	}
}
