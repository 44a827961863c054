/*
 * Shows a paged help screen and offers a logout action. onCreate chooses how many pages the
 * HelpScreenAdapter gets and what key it receives: a fixed value when the launching Intent carries
 * a certain extra, otherwise the step count saved in SharedPreferences. The logout link overwrites
 * the stored session, car and log entries and jumps to NewWalkActivity as a fresh task.
 * onRequestPermissionsResult restarts this screen once request code 120 is granted.
 */
package com.tortevik.signup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.NonSwipeableViewPager;
import com.tortevik.R;
import com.tortevik.adapter.HelpScreenAdapter;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class Activity_HelpScreen extends FragmentActivity {

	NonSwipeableViewPager pager;
	MyTextView txt_logout_hlpscrn;
	/**
	 * Set only in the branch with no extra, from the STEPCOUNT preference; it stays null when the
	 * extra is present.
	 */
	private String StepCount;
	/**
	 * Number of pages handed to HelpScreenAdapter: 4 when the extra is present, otherwise 6, 2 or
	 * 1 depending on the stored step count.
	 */
	private int adapterSize;
    private SharedPreferences settings;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpscreen);
		pager = (NonSwipeableViewPager) findViewById(R.id.pager);
		txt_logout_hlpscrn = (MyTextView) findViewById(R.id.txt_logout_hlpscrn);

	    // The listener reads settings, which is only assigned further down in onCreate; this works
	    // because a click can only arrive after onCreate has returned.
	    txt_logout_hlpscrn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor edit = settings.edit();
                // Each session, car and log key is overwritten with the same decoded value, which
                // is also the default that onCreate uses when reading STEPCOUNT, so a cleared key
                // and a missing key read back alike.
                edit.putString(AmberUtils.USERTOKEN,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.STEPCOUNT,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.USERNAME,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.CARNAME,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.AMBERAUTHTOKEN,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.DISTANCEUNIT,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.CURRENCYCODE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.VINNUMBER,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.LOGINFLAG,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                edit.putString(AmberUtils.PushToken,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

                edit.putString(AmberUtils.SP_CAR_NAME,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Name*/
                edit.putString(AmberUtils.SP_CAR_IMAGE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Image*/
                edit.putString(AmberUtils.SP_CAR_BRAND,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Brand Name*/

                edit.putString(AmberUtils.SP_CAR_MODEL,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Model*/
                edit.putString(AmberUtils.SP_CAR_FUELTYPE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Fuel Type*/
                edit.putString(AmberUtils.SP_CAR_YEAR,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Year*/

                edit.putString(AmberUtils.SP_CAR_VINNO,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car VIN No*/
                edit.putString(AmberUtils.SP_CAR_PLATENO,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Plate No*/
                edit.putString(AmberUtils.SP_CAR_TRIM,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Trim*/

                edit.putString(AmberUtils.SP_CAR_BRANDIMAGE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Brand Image*/
                edit.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Fuel Log Amount*/
                edit.putString(AmberUtils.SP_CAR_FUELLOGDATE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Fuel Log Date*/

                edit.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Repair Amount*/
                edit.putString(AmberUtils.SP_CAR_REPAIRLOGDATE,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Repair Date*/

                edit.putString(AmberUtils.SP_CAR_MAKEID,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Make Id*/
                edit.putString(AmberUtils.SP_CAR_MODELID,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));/*Car Model Id*/
                edit.putString(AmberUtils.CARFROM,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                // commit writes synchronously, so the cleared values are on disk before
                // NewWalkActivity starts and reads them.
                edit.commit();
                Intent intent = new Intent(getApplicationContext(), NewWalkActivity.class);
                // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so
                // Back cannot return to a logged-in screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
		// When the launching Intent carries this extra, the logout link is hidden and the pager
		// gets four pages keyed by a fixed value rather than the stored step count.
		if (getIntent().getStringExtra( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ryy")) != null) {
			txt_logout_hlpscrn.setVisibility(View.INVISIBLE);
			adapterSize = 4;
			HelpScreenAdapter pagerAdapter = new HelpScreenAdapter(getSupportFragmentManager(),  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~rrz"), adapterSize);
			pager.setAdapter(pagerAdapter);
		} else {
			// CARFROM is reset on every launch without the extra, before the step count is read.
			SharedPreferences.Editor edit = settings.edit();
			edit.putString(AmberUtils.CARFROM,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			edit.commit();

            StepCount = settings.getString(AmberUtils.STEPCOUNT,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

            // Example: a stored value matching the first literal (case ignored) gives 6 pages, one
            // matching the second gives 2, and any other value gives 1; the logout link is visible
            // in all three cases.
            if (StepCount.equalsIgnoreCase( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))) {
				txt_logout_hlpscrn.setVisibility(View.VISIBLE);
				adapterSize = 6;
			} else if (StepCount.equalsIgnoreCase( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007frsz"))) {
				txt_logout_hlpscrn.setVisibility(View.VISIBLE);
				adapterSize = 2;
			} else {
				txt_logout_hlpscrn.setVisibility(View.VISIBLE);
				adapterSize = 1;
			}

			// The adapter receives the raw stored step count along with the chosen page count.
			HelpScreenAdapter pagerAdapter = new HelpScreenAdapter(getSupportFragmentManager(), StepCount,adapterSize);
			pager.setAdapter(pagerAdapter);
		}

	}


	/**
	 * Returns the pager assigned in onCreate; it is null if called before onCreate has run.
	 */
	public ViewPager getViewPager() {
		return pager;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is appended to a decoded prefix and logged for every result, whatever
        // the code.
        String b = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sty")+requestCode;
        AmberUtils.Logcats( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv}"),b);

        switch (requestCode) {
            // Only request code 120 is acted on; any other code is just logged.
            case 120: {
                if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The new Intent carries no extras, so the restarted screen takes the stored
                    // step count branch of onCreate, and finish removes this instance.
                    startActivity(new Intent(getApplicationContext(), Activity_HelpScreen.class));
                    finish();
                } else {
                    // When the first permission is denied and the system will no longer show a
                    // rationale, a short toast is shown; a denial that can still be asked again
                    // shows nothing.
                    if (permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                        Toast.makeText(this,  kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rys"), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
        }
    }

}
