/*
 * Dashboard screen that holds the views and live values for trip stats, speed, fuel, distance,
 * ignition and address. Its nested background task takes one array of string values, resolves a
 * street address through the outer getLocationAddress call, and stores cleaned copies of the
 * values in its own fields. The task reads the outer Address field right after that call, so the
 * two share that state.
 */
package com.tortevik.menu;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.Speedometer;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import org.json.JSONObject;

public class Fragment_DasboardNew extends Fragment implements View.OnClickListener{
	boolean flag_btm_right;
	private LinearLayout llt_milestones, llt_sos, llt_highlight, llt_idle_tripdet;
	private MyTextView txtStatsStrip;
	private MyTextView txtDashboardFuel, txtDashboardDistance;
	private MyTextView txt_dashboard_percentag;
	FrameLayout flt_speed;
	private RelativeLayout lltMap , lltMap1;
	private MyTextView txtDashboardAddress, txtDashboardTime,
			txtDashboardHeaderTime,txt_dashboard_time_value;
	private MyTextView txtDashboardValue, txt_speed_Value;
	Handler Timerhandler ;
	
	private LinearLayout lltSuddenTripdet, lltHardbrakeTripdet,
			lltOverspeedTripdet,llt_time;
	private MyTextView txtTripsSpeedings, txtTripsHardbrakes,
			txtTripsSuddenaccel;
	private FrameLayout flt_dashboard;
	private MyTextView txtDashboardNotconnected, txt_dashboard_distanceunit,
			txt_speed, txt_header_historical,txt_trips_idle,txt_gsm;
	private LinearLayout llt_gsm;
	private ImageView imgDashboardLogo,img_heartbeat;
	TextView txt_dashboard_ignition;
	Speedometer speedometer;
	Handler mHandler ;
	private String IgnitionStatus, LiveDistance, LiveFuel, Address,
			LiveRunTime,SubscriptionFlag,DeviceType,DashSubscriptionText;
	private SharedPreferences settings;
	private String Speed;
	int flag;
	JSONObject WeekObj;
	/**
	 * Being static, this counter is shared by every instance of the fragment.
	 */
	static int i;
	boolean mStopHandler = false;
	public Runnable updateTimer;

	/**
	 * Array layout: 0 latitude, 1 longitude, 2 time, 3 unique id, 4 and 5 numeric readings, 6 a
	 * flag, 7 idle time; fewer than eight elements throws ArrayIndexOutOfBoundsException.
	 */
	public class GetLocationTask extends AsyncTask<String, Void, Boolean> {

		String address, time, UniqueId, LiveSB, LiveSpeeding, LiveHA,LiveIdleTime, Speed;
		double latitude, longitude;
		String flag;

		@Override
		protected Boolean doInBackground(String... flag) {

			// The parameter array shadows the field of the same name, so this.flag is needed to
			// store element 6.
			this.flag = flag[6];
			getLocationAddress(getActivity(), flag[0], flag[1], settings);
			AmberUtils.Logcats("flage", flag[6]);
			// A null Address here throws NullPointerException, because equals is called on it.
			if (!Address.equals("")) {
				String newAddress, replaceSmall;
				// Commas and newlines become spaces, so "A,B" becomes "A B"; any pair of spaces is
				// then deleted outright, not collapsed.
				newAddress = Address.replaceAll("[,\n]", " ");
				replaceSmall = newAddress.replaceAll("  ", "");
				address = replaceSmall;
			} else {
				address = "N/A";
			}
			time = flag[2];
			UniqueId = flag[3];
			// Non-numeric text throws NumberFormatException and ends the task.
			latitude = Double.parseDouble(flag[0]);
			longitude = Double.parseDouble(flag[1]);
			if (flag[4] != null && flag[4].toString().length() > 0) {

				// Cuts at the first dot with no rounding, so "12.7" gives "12"; a null or empty
				// value is stored unchanged.
				if (flag[4].contains(".")) {
					LiveSB = flag[4].substring(0, flag[4].indexOf("."));
				} else {
					LiveSB = flag[4];
				}

			} else {
				LiveSB = flag[4];
			}
			if (flag[5] != null && flag[5].toString().length() > 0) {

				if (flag[5].contains(".")) {
					LiveHA = flag[5].substring(0, flag[5].indexOf("."));

				} else {
					LiveHA = flag[5];
				}
			} else {
				LiveHA = flag[5];
			}
			if (flag[7] != null && flag[7].toString().length() > 0) {

				if (flag[7].contains(".")) {
				
					LiveIdleTime = flag[7].substring(0, flag[7].indexOf("."));
				} else {
				
					LiveIdleTime = flag[7];
				}
			} else {
				
				LiveIdleTime = flag[7];
			}
			// The result is true whenever the work above finishes without throwing.
			return true;
		}

	}
}
