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

/**
 * Dashboard fragment that shows either live trip figures or weekly stats for the tracked vehicle.
 * GetLocationTask does the parsing and the UI update for each refresh.
 */
public class Fragment_DasboardNew extends Fragment implements View.OnClickListener{
	/**
	 * Set to true whenever any trip counter row is made visible. Nothing in this file ever sets it
	 * back to false.
	 */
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
	 * Static, so every instance of this fragment shares it. It holds the last value the
	 * speedometer animation reached, and the next animation starts from there, not from zero.
	 */
	static int i;
	/**
	 * Once true, the speed animation stops posting itself. Nothing in this file resets it, so
	 * later live refreshes skip the stepping and only the first animation runs.
	 */
	boolean mStopHandler = false;
	public Runnable updateTimer;

	/**
	 * Parameters by index: 0 latitude, 1 longitude, 2 time, 3 unique id, 4 sudden-acceleration
	 * count, 5 hard-brake count, 6 mode flag, 7 idle time. All eight must be present, or an index
	 * error is thrown.
	 */
	public class GetLocationTask extends AsyncTask<String, Void, Boolean> {

		String address, time, UniqueId, LiveSB, LiveSpeeding, LiveHA,LiveIdleTime, Speed;
		double latitude, longitude;
		String flag;

		@Override
		protected Boolean doInBackground(String... flag) {

			// The varargs parameter is also named flag and hides the field, so this.flag is needed
			// to keep the mode for onPostExecute.
			this.flag = flag[6];
			getLocationAddress(getActivity(), flag[0], flag[1], settings);
			AmberUtils.Logcats("flage", flag[6]);
			// Address is the field that getLocationAddress is expected to fill. It must be
			// non-null by this point.
			if (!Address.equals("")) {
				String newAddress, replaceSmall;
				newAddress = Address.replaceAll("[,\n]", " ");
				// Only runs of exactly two spaces are removed. For example, "A,\nB" becomes "A  B"
				// and then "AB", while a single space is kept.
				replaceSmall = newAddress.replaceAll("  ", "");
				address = replaceSmall;
			} else {
				address = "N/A";
			}
			time = flag[2];
			UniqueId = flag[3];
			// Both coordinates must parse as doubles, or NumberFormatException ends the task
			// before onPostExecute runs.
			latitude = Double.parseDouble(flag[0]);
			longitude = Double.parseDouble(flag[1]);
			// Fractions are cut off, not rounded: "12.7" becomes "12" and "5" stays "5". Null or
			// empty input passes through unchanged.
			if (flag[4] != null && flag[4].toString().length() > 0) {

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
			return true;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Boolean result) {
			// Skips every UI update when the fragment is no longer attached to an activity,
			// because getResources() and the views need it.
			if (result && getActivity() != null) {
				
				if(Timerhandler!= null){
					// Clears any pending run first so there is only ever one updateTimer queued,
					// due 10000 ms from now.
					Timerhandler.removeCallbacks(updateTimer);
				}
				Timerhandler.postDelayed(updateTimer, 10000);
				SharedPreferences.Editor edit = settings.edit();
				// Concatenating the double with a string turns it into text, because the
				// preferences store it with putString.
				edit.putString(AmberUtils.MAP_LATITUTE,
						latitude + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				edit.putString(AmberUtils.MAP_LONGITUTE,
						longitude + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				edit.putString(AmberUtils.MAP_ADDRESS, address);
				edit.putString(AmberUtils.MAP_TIME, time);
				edit.putString(AmberUtils.MAP_UNIQUE, UniqueId);
				edit.putString(AmberUtils.MAP_FLAG, flag);
				// commit() writes synchronously on the UI thread, so the values are stored before
				// the views below read settings.
				edit.commit();
				if (DeviceType != null&&(DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("urtu"))||DeviceType.equals
						(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtz")))) {
					txt_dashboard_ignition.setText(IgnitionStatus
							.equals(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}~u")) ? getResources().getString(R.string.str_IGNITION_OFF):getResources().getString(R.string.str_IGNITION_ON));	
				} else {
					txt_dashboard_ignition.setText(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
				if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
					if(calculateDuration(AmberUtils.zeroForEmptyValue(LiveRunTime)).contains(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{w}s")))
					{
						String daysarray[] = calculateDuration(
								AmberUtils.zeroForEmptyValue(LiveRunTime)).split(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						// Needs the duration text to split into at least two parts. Otherwise
						// daysarray[1] throws ArrayIndexOutOfBoundsException.
						txtDashboardTime.setText(daysarray[0]);
						txt_dashboard_time_value.setText(daysarray[1]);
					}
					else
					{
						
						String  daysarray[] = calculateDuration(
								AmberUtils.zeroForEmptyValue(LiveRunTime)).split(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(daysarray[0]);
						txt_dashboard_time_value.setText(daysarray[1]);
					}
				
				

					// Properties.load parses the joined text with properties-file rules, so escape
					// sequences in the stored currency code are unescaped. If the key is absent,
					// getProperty returns null and the text begins with "null".
					Properties prop = new Properties();
					try {
						prop.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.
								matp7ou2sv57d8bri1nhpvdmls("}{w|") + 
								settings.getString(AmberUtils.CURRENCYCODE,kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
						txtDashboardFuel
						.setText(prop.getProperty(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
								+ kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ AmberUtils.getSepareteNumbers(LiveFuel));

					} catch (IOException e) {
					}
					
				txtDashboardDistance.setText(AmberUtils
						.zeroForEmptyValue( LiveDistance));
				txt_dashboard_distanceunit
				.setText(AmberUtils
						.getDistanceUnit(
								settings,
								AmberUtils.zeroForEmptyValue(LiveDistance))
								.toUpperCase());
			
				txtStatsStrip.setText(getResources().getString(
						R.string.str_LIVE_TRIP_STATS));
				// When the count equals either excluded value, the row's visibility is left as it
				// is, but the text below is still set using the singular label.
				if ((!LiveHA
						.equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveHA
								.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))) {
					// The counter rows are only ever made visible, never hidden, so a row shown on
					// one refresh stays visible after its count drops.
					flag_btm_right = true;
					lltHardbrakeTripdet.setVisibility(View.VISIBLE);
					if(LiveHA.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txtTripsHardbrakes
						.setText(LiveHA
								+ kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ getResources().getString(
										R.string.str_Hard_Brake_only));
					else
						txtTripsHardbrakes
						.setText(LiveHA
								+ kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ getResources().getString(
										R.string.str_Hard_Brakes));
				} else {

					txtTripsHardbrakes
					.setText(LiveHA
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Hard_Brake_only));
				}
				if ((!LiveSpeeding.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveSpeeding.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))) {
					flag_btm_right = true;
					lltOverspeedTripdet.setVisibility(View.VISIBLE);
					
					txtTripsSpeedings.setText(LiveSpeeding
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(R.string.str_Speeding));
				}
				// The live idle time was already truncated in doInBackground ("12.6" becomes
				// "12"). The weekly branch below rounds instead ("12.6" becomes 13).
				if ((!LiveIdleTime.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveIdleTime.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))) {
					flag_btm_right = true;
					llt_idle_tripdet.setVisibility(View.VISIBLE);
					if(LiveIdleTime.equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ LiveIdleTime+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
					else
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ LiveIdleTime+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
					
				}
				if ((!LiveSB
						.equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&(!LiveSB
										.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))))
										) {
					flag_btm_right = true;
					lltSuddenTripdet.setVisibility(View.VISIBLE);
					txtTripsSuddenaccel.setText(LiveSB
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources()
									.getString(R.string.str_Sudden_Accels));
				}
			} else {
				
				// Weekly mode reads every figure from WeekObj, which must be set before this task
				// runs.
				if(calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).contains
						(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}s")))
				{
					String daysarray[] = calculateDuration(
							AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w"));
					txtDashboardTime.setText(daysarray[0]);
					txt_dashboard_time_value.setText(daysarray[1]);
				}
				else
				{
					
					String daysarray[] = calculateDuration(
							AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w"));
					txtDashboardTime.setText(daysarray[0]);
					txt_dashboard_time_value.setText(daysarray[1]);
				}
	
				
				txtDashboardDistance.setText(AmberUtils
						.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
				
				txt_dashboard_distanceunit
				.setText(AmberUtils
						.getDistanceUnit(
								settings,
								AmberUtils
										.zeroForEmptyValue(AmberUtils
												.hasStringForKey(
														WeekObj,
														kagkrrk0k7io6h4bai78sgbv8t
																.matp7ou2sv57d8bri1nhpvdmls("}{rty"))))
																.toUpperCase());


				Properties prop = new Properties();
				
				try {
			
					prop.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.
							matp7ou2sv57d8bri1nhpvdmls("}{w|") + 
							settings.getString(AmberUtils.CURRENCYCODE,kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
					
					txtDashboardFuel
					.setText(prop.getProperty(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("yzrz"))
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils
									.getSepareteNumbers(AmberUtils
											.hasStringForKey(
													WeekObj,
													kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));

				} catch (IOException e) {
				}
			

				// Shows a "from ... to" date range unless the converted start date equals the
				// excluded value. In that case a fixed this-week label is shown.
				if (!AmberUtils
						.convertion_statsdate(
								AmberUtils.hasStringForKey(WeekObj,
										kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))).equals
								(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
					if (isAdded()) {
						txtStatsStrip
								.setText(getResources().getString(
										R.string.str_STATS_FOR)
										+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ AmberUtils.convertion_statsdate(AmberUtils
												.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}")))
										+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
					} else {
						txtStatsStrip.setText(getResources().getString(
								R.string.str_STATS_FOR) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ AmberUtils.convertion_statsdate(AmberUtils
										.hasStringForKey(WeekObj, 
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}")))
										+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj,
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
					}
					
				} else {
					txtStatsStrip.setText(getResources().getString(
							R.string.str_STATS_FOR_THIS_WEEK1));
				
				}
				if (! AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					lltHardbrakeTripdet.setVisibility(View.VISIBLE);
					if( AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))+ kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("y{w")
										+ getResources().getString(R.string.str_Hard_Brake_only));
					
					else	
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))+ kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ getResources().getString(R.string.str_Hard_Brakes));
				} else {
					
					txtTripsHardbrakes
					.setText(AmberUtils.hasStringForKey(WeekObj,
							kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{rt~"))
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Hard_Brake_only));
				}
				if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals
								(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t
												.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					lltOverspeedTripdet.setVisibility(View.VISIBLE);
					txtTripsSpeedings
					.setText(AmberUtils.hasStringForKey(WeekObj,
							kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{rt|"))
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Speeding));
				}
				if (! AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					llt_idle_tripdet.setVisibility(View.VISIBLE);
					if(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{w~s"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
					else
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+ ( Math.round(Double.parseDouble( 
								(AmberUtils.hasStringForKey(WeekObj,kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{w~s"))))))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
					
				}
				else
					txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~\177"));
				if (!AmberUtils.hasStringForKey(WeekObj, 
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals
						(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))&&!AmberUtils.hasStringForKey(WeekObj, 
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_right = true;
					lltSuddenTripdet.setVisibility(View.VISIBLE);
					txtTripsSuddenaccel
					.setText(AmberUtils.hasStringForKey(WeekObj, 
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ getResources().getString(
									R.string.str_Sudden_Accels));
				}
			}
			// The three mode branches each set the header, value label, icon and colour. The SOS
			// block after them can still override txtDashboardValue.
			if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				flt_speed.setBackgroundResource(R.drawable.speed_round);
				txt_speed
						.setText(getResources().getString(R.string.str_TOP_SPEED));
				txtDashboardValue.setText(getResources()
						.getString(R.string.str_PARKED_AT2));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\177{")));
				imgDashboardLogo
						.setImageResource(R.drawable.newdashboard_parking);
				txtDashboardHeaderTime.setText(getResources().getString(
						R.string.str_For_empty)
						+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + time);

				txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(AmberUtils
						.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\177"))));
				// Float.parseFloat needs a numeric string, or it throws NumberFormatException.
				speedometer.onSpeedChanged(Float.parseFloat(AmberUtils
						.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\177")))));
			}

			else if (flag.equals(kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
				flt_speed.setBackgroundResource(R.drawable.speed_roundlive);
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~vx"), i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				txt_speed.setText(getResources().getString(
						R.string.str_Live_Speed2));
				try {
					// Tests the raw Address field, not the cleaned address. An exception from the
					// fallback lookup is swallowed and leaves the previous address text on screen.
					if (Address.length() > 0) {
						txtDashboardAddress.setText(address);
					} else {
						txtDashboardAddress
								.setText(AmberUtils.getMyLocationAddress(
										getActivity(), latitude, longitude,
										settings));
					}

				} catch (Exception e) {
					
					
				}
				txtDashboardValue.setText(getResources().getString(
						R.string.str_DRIVING_NEAR1));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\177z")));
				imgDashboardLogo
						.setImageResource(R.drawable.newdashboard_driving);
				txtDashboardHeaderTime.setText(time);

				// Steps the speedometer one unit at a time towards the live speed.
				final Runnable r = new Runnable() {
					// Steps i one unit every 20 ms until it reaches the integer part of Speed.
					// Going from 0 to 60 takes 60 steps, about 1.2 s.
					public void run() {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\177\177pz"), i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						// Speed is re-parsed on every tick, so each tick compares against the
						// current field value. A non-numeric value throws NumberFormatException on
						// the UI thread.
						if (!mStopHandler && i < (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(Speed))) {
							speedometer.onSpeedChanged(i);
							txt_speed_Value.setText(i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
							mHandler.postDelayed(this, 20);
							i = i + 1;
						} else if (!mStopHandler && i > (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(Speed))){
													
							speedometer.onSpeedChanged(i);
							txt_speed_Value.setText(i+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
							mHandler.postDelayed(this, 20);
							i = i - 1;
						
						} else {
							
							// Once i reaches the truncated target, the exact Speed string is
							// shown. For example, with "42.9" the count stops at 42 and the label
							// then reads "42.9".
							txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(Speed));
							mStopHandler = true;
							speedometer.onSpeedChanged(Float.parseFloat(AmberUtils.zeroForEmptyValue(Speed)));
							llt_time.setVisibility(View.VISIBLE);
						}

					}
				};
				// Runs on mHandler, which must be initialised before a live refresh reaches this
				// point.
				mHandler.post(r);

			} else {
				txtDashboardHeaderTime.setText(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				// In the not-connected state the map, SOS and milestone controls are disabled.
				// llt_highlight stays enabled.
				lltMap.setEnabled(false);
				flt_dashboard.setEnabled(false);
				txt_header_historical.setEnabled(false);
				llt_sos.setEnabled(false);
				llt_highlight.setEnabled(true);
				llt_milestones.setEnabled(false);
				txtDashboardValue.setEnabled(false);
				txt_dashboard_percentag.setVisibility(View.GONE);
				txt_gsm.setVisibility(View.GONE);
				llt_gsm.setVisibility(View.GONE);
				img_heartbeat.setVisibility(View.GONE);
				lltMap1.setVisibility(View.GONE);
				txtDashboardValue.setText(getResources().getString(
						R.string.str_NOT_CONNECTED));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}\177")));
				imgDashboardLogo
						.setImageResource(R.drawable.newdashboard_disconnected);
				txtDashboardNotconnected.setVisibility(View.VISIBLE);
				
				// SubscriptionFlag must be non-null here, since equals is called on it directly.
				if (SubscriptionFlag.equals(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
				{
					txtDashboardNotconnected
					.setText(DashSubscriptionText);
				}
				else
				{
					txtDashboardNotconnected
					.setText(getResources()
							.getString(
									R.string.str_We_are_still_waiting_for_live_data_from_your_car));
				}
				
			}
			// The default value is the same as the value it is compared with, so a missing
			// preference is treated the same as a stored match.
			if(settings.getString(AmberUtils.SOS_TeleCutOffStatus,kagkrrk0k7io6h4bai78sgbv8t
					.matp7ou2sv57d8bri1nhpvdmls("uswy")).equals(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("uswy"))){
		
				// Runs after the mode branches, so this alert text and colour replace whatever
				// they set on txtDashboardValue.
				txtDashboardValue.setText(getResources().getString(
						R.string.str_ALERT));
				txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));
				txt_dashboard_ignition
				.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_ENGINE_IMMOBILIZED)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
				txt_dashboard_ignition.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));
				// These labels only respond to clicks while the alert is shown. The else branch
				// turns clicking off again.
				txtDashboardValue.setClickable(true);
				txt_dashboard_ignition.setClickable(true);
				
			}
			else {
				txtDashboardValue.setClickable(false);
				txt_dashboard_ignition.setClickable(false);
				txt_dashboard_ignition.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u~")));
			}
		}
		}

	}
}
