package com.tortevik.menu;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.Speedometer;
import com.renrafen.utils.TripsUtils;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard screen showing the vehicle's live or parked state, battery and signal badges, and
 * live-trip or weekly stats, with a speedometer count-up animation.
 */
public class Fragment_DasboardNew extends Fragment implements View.OnClickListener {

	// Counter for the speedometer count-up animation
	static int i;
	private LinearLayout llt_sos,llt_distance,llt_time,llt_sclprnt_dshbrd,llt_highlight,llt_milestones,llt_idle_tripdet,llt_gsm, lltOverspeedTripdet,lltSuddenTripdet,lltHardbrakeTripdet;
	private MyTextView txt_gsm;
	Speedometer speedometer;

	private String log, lat, poly, Address, Speed, IgnitionStatus, ParkingFlag, LiveRunTime, LiveFuel,
			LiveDistance, locationtime, servertime, HeartBeatReceived, DashSubscriptionText, GSMSignal,
			TotalGSMSignal, DeviceType, TotalVoltage, Voltage, SubscriptionFlag, ForceLogoutFlag;
	private MyTextView txt_header_historical, txtDashboardValue, txtDashboardHeaderTime, txtDashboardNotconnected, txtDashboardSpeed, txtTripsSpeedings, txtTripsHardbrakes, txtTripsSuddenaccel, txtDashboardTime, txtDashboardFuel, txtDashboardDistance, txt_speed_Value, txtDashboardAddress, txt_speed, txt_trips_idle, txt_dashboard_percentag, txt_dashboard_time_value, txt_dashboard_speedunit, txt_dashboard_distanceunit;
	private MyTextView txtStatsStrip;
	private FrameLayout  flt_dashboard;

	private RelativeLayout lltMap,lltMap1;
	private SharedPreferences settings;
 	TextView txt_dashboard_ignition;
	private ImageView imgDashboardLogo;
	ImageView img1, img2, img3, img4,img_heartbeat;
	FrameLayout flt_speed;
	/**
	 * Set to true when a count-up finishes; nothing here sets it back to false.
	 */
	boolean mStopHandler=false;
    Handler mHandler;
	Animation animZoomIn,timeanimZoomIn;
	RipplePulseLayout mRipplePulseLayout;
	boolean flag_btm_left,flag_btm_right;
	/**
	 * Only logged in this class.
	 */
	private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
	JSONObject Locationobj, EmergencyContactsObj, WeekObj;



	/**
	 * Fills the dashboard from fields already loaded on this fragment; does nothing when
	 * starterease is false. Order: forced logout, battery, fuel, GSM, heartbeat, then location
	 * state, emergency contacts and weekly stats. Later steps can hide or override views set by
	 * earlier ones. Non-numeric voltage, GSM or fuel values throw before the later steps run.
	 */
	private void  offlineDashSetValue(Boolean starterease){
		if(starterease){
			// Logout failures are swallowed and execution continues, so the rest of the dashboard
			// is still filled in after a forced logout.
			if(ForceLogoutFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				try {
 					Logout();
				} catch (JSONException e) {}
			}
			// If either voltage field equals the marker string, the battery badge is hidden and
			// neither value is parsed.
			if(Voltage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) || TotalVoltage.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
				txt_dashboard_percentag.setVisibility(View.GONE);
			}else {


				// Integer arithmetic truncates: Voltage 2 and TotalVoltage 3 give 66. Both fields
				// must be numeric, and TotalVoltage must not parse to 0, or this throws
				// NumberFormatException or ArithmeticException.
				int percent=Integer.parseInt(Voltage) * 100 /Integer.parseInt( TotalVoltage);
				txt_dashboard_percentag.setVisibility(View.VISIBLE);

				// Voltage is a level. Values 0 to 5 each pick their own label and icon; anything
				// else, including negatives, is shown the same as 5.
				if (Integer.parseInt(Voltage) == 0) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|\u007f"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery, 0);
				} else if (Integer.parseInt(Voltage) == 1) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|~"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery1, 0);

				} else if (Integer.parseInt(Voltage) == 2) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|}"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery2, 0);
				} else if (Integer.parseInt(Voltage) == 3) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w||"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery4, 0);
				} else if (Integer.parseInt(Voltage) == 4) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|s"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery5, 0);
				} else if (Integer.parseInt(Voltage) == 5) {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|r"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery6, 0);
				} else {
					txt_dashboard_percentag.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|r"));
					txt_dashboard_percentag.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.battery6, 0);
				}

			}
			// A missing preference falls back to the default string. Any value other than the
			// marker must parse as a double, or parseDouble throws.
			if(settings.getString(AmberUtils.SP_FUEL_CURRENT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) ||
					settings.getString(AmberUtils.SP_FUEL_TOTAL, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")))
			{
				fuelshow(0);
			} else {
				int fuelPercent = AmberUtils.PercentageFuel(Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_CURRENT, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))), Double.parseDouble(settings.getString(AmberUtils.SP_FUEL_TOTAL, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))));
				fuelshow(fuelPercent);
			}
			// When either GSM field equals the marker, the signal bars and the heartbeat icon are
			// hidden and nothing is parsed.
			if (GSMSignal.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) || TotalGSMSignal.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
				txt_gsm.setVisibility(View.GONE);
				llt_gsm.setVisibility(View.GONE);
				img_heartbeat.setVisibility(View.GONE);
			} else {
				txt_gsm.setVisibility(View.VISIBLE);
				llt_gsm.setVisibility(View.VISIBLE);
				// Signal level n (1–4) colours the first n bars with the lit colour and the rest
				// with the unlit one. Any other level leaves all four unlit. GSMSignal must be
				// numeric.
				if (Integer.parseInt(GSMSignal) == 1) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));

				} else if (Integer.parseInt(GSMSignal) == 2) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));

				} else if (Integer.parseInt(GSMSignal) == 3) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
				} else if (Integer.parseInt(GSMSignal) == 4) {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}{")));

				} else {
					img1.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img2.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img3.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));
					img4.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|y")));

				}
			}
			// Runs after the GSM block, so the GONE set here wins over anything set above.
			if (HeartBeatReceived.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
				img_heartbeat.setVisibility(View.GONE);
				img_heartbeat.setBackgroundResource(R.drawable.ignition_on);
			} else if (HeartBeatReceived.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
				// This branch only changes the drawable; it never makes img_heartbeat visible, so
				// visibility stays as the GSM branch or the layout left it.
				img_heartbeat.setBackgroundResource(R.drawable.ignition_stop);
			} else {
				img_heartbeat.setVisibility(View.GONE);
			}
			llt_sclprnt_dshbrd.setVisibility(View.VISIBLE);

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), amberlist.toString() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + amberlist.size());

			// With no location object, the whole block is skipped: ignition label,
			// parked/driving/not-connected state, SOS alert and dialog.
			if (Locationobj != null) {
				lat = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
				log = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.MAP_LATITUTE, lat);
				editor.putString(AmberUtils.MAP_LONGITUTE, log);
				// commit() writes synchronously, so the coordinates are stored before anything
				// below reads settings.
				editor.commit();
				Address = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f~"));
				IgnitionStatus = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}z"));
				ParkingFlag = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~r"));
				Speed = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"));
				LiveRunTime = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{"));
				LiveDistance = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}y"));
				LiveFuel = AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}x"));
 				// The display time is derived from both the server time and the location
 				// timestamp.
 				locationtime = TripsUtils.dashtime(servertime, AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rur")));
				// The ignition text is only set for these two device types; all others get the
				// marker string.
				if (DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu")) || DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vtz"))) {
					txt_dashboard_ignition.setText(IgnitionStatus.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")) ? getResources().getString(R.string.str_IGNITION_OFF) : getResources().getString(R.string.str_IGNITION_ON));
				} else {
					txt_dashboard_ignition.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}
				// This match ignores case, while the state branches below use exact equality.
				if (ParkingFlag.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
					poly = AmberUtils.hasStringForKey(AmberUtils.hasJsonForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v\u007f{")), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qy\u007f"));
				}
				// Three display states from ParkingFlag: parked, driving, and any other value
				// treated as not connected.
				if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
					flt_speed.setBackgroundResource(R.drawable.speed_round);
					txt_speed.setText(getResources().getString(R.string.str_TOP_SPEED));
					txtDashboardValue.setText(getResources().getString(R.string.str_PARKED_AT2));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007f{")));
					imgDashboardLogo.setImageResource(R.drawable.newdashboard_parking);
					txtDashboardHeaderTime.setText(getResources().getString(R.string.str_For_empty) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + locationtime);
					// An empty address falls back to a lookup from the stored coordinates. lat and
					// log must then parse as doubles.
					if(Address.length()>0) {
						txtDashboardAddress.setText(Address);
					}else{
						txtDashboardAddress.setText(AmberUtils.getMyLocationAddress(getActivity(), Double.parseDouble(lat), Double.parseDouble(log), settings));
					}

				} else if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
					flt_speed.setBackgroundResource(R.drawable.speed_roundlive);
					txt_speed.setText(getResources().getString(R.string.str_Live_Speed2));
					txtDashboardValue.setText(getResources().getString(R.string.str_DRIVING_NEAR1));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r\u007fz")));
					imgDashboardLogo.setImageResource(R.drawable.newdashboard_driving);
					txtDashboardHeaderTime.setText(locationtime);
					if(Address.length()>0) {
						txtDashboardAddress.setText(Address);
					}else{
						txtDashboardAddress.setText(AmberUtils.getMyLocationAddress(getActivity(), Double.parseDouble(lat), Double.parseDouble(log), settings));
					}
 				} else {
					// Not connected: most controls are disabled and status badges hidden.
					// llt_highlight alone stays enabled.
					flt_speed.setBackgroundResource(R.drawable.speed_round);
 					txtDashboardHeaderTime.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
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
					txtDashboardValue.setText(getResources().getString(R.string.str_NOT_CONNECTED));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}\u007f")));
					imgDashboardLogo.setImageResource(R.drawable.newdashboard_disconnected);
					txtDashboardNotconnected.setVisibility(View.VISIBLE);
					// SubscriptionFlag is the only field here checked for null; a null flag shows
					// the waiting message.
					if (SubscriptionFlag != null && SubscriptionFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
						txtDashboardNotconnected.setText(DashSubscriptionText);
					} else {
						txtDashboardNotconnected.setText(getResources().getString(R.string.str_We_are_still_waiting_for_live_data_from_your_car));
					}
				}
				// The default passed to getString is the same string it is compared against, so a
				// missing cut-off preference counts as a match and shows the alert. This check
				// runs after the ParkingFlag branch, so its text and colour override whatever that
				// branch set on txtDashboardValue.
				if (settings.getString(AmberUtils.SOS_TeleCutOffStatus, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
 					txtDashboardValue.setText(getResources().getString(R.string.str_ALERT));
					txtDashboardValue.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));
					txt_dashboard_ignition.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_ENGINE_IMMOBILIZED) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
 					txt_dashboard_ignition.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|x")));

					// The dialog is only for this device type. A new Dialog is built and shown on
					// each qualifying call, and only its button dismisses it.
					if (DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu"))) {

 						final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
						dialog.setContentView(R.layout.dialog_alertdshboard);
						dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

						TextView txt_dialog_DismissBtn = (TextView) dialog.findViewById(R.id.txt_expense_save);

						txt_dialog_DismissBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
 								dialog.dismiss(); }
						});
 						dialog.show();

					}
				}
			}
			// Stored as the object's JSON text so other screens can read it back from settings.
			if (EmergencyContactsObj != null) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.EMERGENCYCONTACTS, EmergencyContactsObj.toString());
				editor.commit();
			}
			if (WeekObj != null) {
				try {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}~"));
					// If the stored night-time array is missing, malformed or empty,
					// getJSONObject(0) or the parse throws. The catch then leaves the ripple
					// animation in its previous state.
					if ((new JSONArray(settings.getString(AmberUtils.SHRD_NightTIMEArray, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))).getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy")))) {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}}"));
						mRipplePulseLayout.startRippleAnimation();
					} else {
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}|"));
						mRipplePulseLayout.stopRippleAnimation();
					}
				} catch (JSONException e) {  }
				txtDashboardSpeed.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
				// Two separate instances of the same animation, so each can carry its own listener
				// without replacing the other.
				animZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.dashboard_bounce);
				timeanimZoomIn = AnimationUtils.loadAnimation(getActivity(), R.anim.dashboard_bounce);
				animZoomIn.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// Time and distance rows are hidden for the whole speedometer phase and
						// revealed in turn by the chain below.
						llt_time.setVisibility(View.GONE);
						llt_distance.setVisibility(View.GONE);
					}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						// Animation chain: flt_speed zoom → count-up → llt_time zoom →
						// llt_distance slide and spin. Each step makes its row visible only when
						// the previous step ends.
						Runnable r = new Runnable() {

							@Override
							public void run() {
								// Count-up step: each run shows i, re-posts itself 20 ms later and
								// increments i until i reaches the target speed. A target of 60
								// takes about 60 steps × 20 ms = 1.2 s. The target is truncated by
								// the int cast (45.7 counts up to 45), then the else branch writes
								// the exact string, so the final display is never rounded.
								if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
									// In the driving state the target is the live speed from
									// Locationobj; otherwise it is the weekly value from WeekObj.
									if (mStopHandler == false && i < (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"))))) {
										speedometer.onSpeedChanged(i);
										txt_speed_Value.setText(i + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
										mHandler.postDelayed(this, 20);
										i++;
									} else {
										// Once mStopHandler is true the count-up never runs again.
										// Neither it nor the static counter i is reset anywhere in
										// this method, so a later call starts from the last i.
										mStopHandler = true;
										txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu"))));
										speedometer.onSpeedChanged(Float.parseFloat(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqu")))));
										llt_time.setVisibility(View.VISIBLE);
										llt_time.startAnimation(timeanimZoomIn);
 									}
								} else {
									AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f\u007fpz"), i + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
									if (mStopHandler == false && i < (int) Double.parseDouble(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))))) {
										speedometer.onSpeedChanged(i);
										txt_speed_Value.setText(i + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
										mHandler.postDelayed(this, 20);
										i++;
									} else {
										mStopHandler = true;
										txt_speed_Value.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f"))));
										speedometer.onSpeedChanged(Float.parseFloat(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru\u007f")))));
										llt_time.setVisibility(View.VISIBLE);
										llt_time.startAnimation(timeanimZoomIn);
 									}
								}
							}
						};
 						mHandler.post(r);
					}
				});
				flt_speed.startAnimation(animZoomIn);
				// Setting this listener after flt_speed starts is fine: timeanimZoomIn is only
				// started from the count-up runnable, which runs later on the handler.
				timeanimZoomIn.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						llt_distance.setVisibility(View.VISIBLE);
						// true makes both child animations share the set's interpolator.
						AnimationSet bar = new AnimationSet(true);
						// Slides in from 300 px to the right while the y offset stays at 1 px. It
						// runs together with a full counter-clockwise turn about the view's
						// centre, both lasting 1500 ms.
						final Animation translate = new TranslateAnimation(300, 0, 1, 1);
						translate.setDuration(1500);
						final Animation rotate = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotate.setDuration(1500);
						bar.addAnimation(rotate);
						bar.addAnimation(translate);
						llt_distance.startAnimation(bar);
					}
				});
				if (ParkingFlag.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {

					// Both branches do the same thing. The calculateDuration result must contain
					// the separator at least once, or time[1] throws
					// ArrayIndexOutOfBoundsException.
					if (calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{")))).contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}s"))) {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);
					} else {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}{")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);

					}
					// Properties.load is used as a parser: a fixed prefix plus the stored currency
					// code is read as properties text, so the standard loader unescapes any
					// backslash escapes, and the value is read back by key. If the key is absent,
					// getProperty returns null and the text starts with "null".
					Properties p = new Properties();
					try {
						// StringReader does no I/O, so the IOException catch is only there to
						// satisfy the signature.
						p.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|") + settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
						txtDashboardFuel.setText(p.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.getSepareteNumbers(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}x"))));
					} catch (IOException e) {}
					txtDashboardDistance.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}y"))));
					txt_dashboard_distanceunit.setText(AmberUtils.getDistanceUnit(settings, AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}y")))).toUpperCase());
					txtStatsStrip.setText(getResources().getString(R.string.str_LIVE_TRIP_STATS));
					// A count equal to either marker hides nothing and shows nothing extra. A
					// count equal to the singular marker uses the singular label, any other count
					// the plural one.
					if(!AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						lltHardbrakeTripdet.setVisibility(View.VISIBLE);
						if(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
 						 txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Hard_Brake_only));
 						}else{
						 txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Hard_Brakes));
						}
					}else{
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}r"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Hard_Brake_only));
					}
					if(!AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						lltOverspeedTripdet.setVisibility(View.VISIBLE);
						txtTripsSpeedings.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~{"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Speeding));
					}

					// The first test reads WeekObj and the second reads Locationobj.
					if(!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						 llt_idle_tripdet.setVisibility(View.VISIBLE);
						// The unit suffix depends on whether the value equals the singular marker;
						// the live value is shown unrounded.
						if(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
 						}else{
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz")+AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~z"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
						}


					}else{
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~\u007f"));
					}

					if(!AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))){
						flag_btm_right=true;
 						lltSuddenTripdet.setVisibility(View.VISIBLE);
						txtTripsSuddenaccel.setText(AmberUtils.hasStringForKey(Locationobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~~"))+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+getResources().getString(R.string.str_Sudden_Accels));
					}

				} else {

					if (calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w}s"))) {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);
					} else {
						String[] time = calculateDuration(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")))).split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"));
						txtDashboardTime.setText(time[0]);
						txt_dashboard_time_value.setText(time[1]);

					}
					Properties p = new Properties();
					try {
						p.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|") + settings.getString(AmberUtils.CURRENCYCODE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
						// Fuel cost is only written when the weekly value is non-empty; otherwise
						// the previous text stays.
						if (AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")).length() > 0) {
							txtDashboardFuel.setText(p.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.getSepareteNumbers(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz"))));
						}
					} catch (IOException e) {}
					txtDashboardDistance.setText(AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty"))));
					txt_dashboard_distanceunit.setText(AmberUtils.getDistanceUnit(settings, AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty")))).toUpperCase());


					// Both inner branches build the same "stats for <start> to <end>" strip. A
					// marker result from the date conversion falls back to the fixed "this week"
					// text.
					if (!AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
						if (isAdded()) {
							txtStatsStrip.setText(getResources().getString(R.string.str_STATS_FOR) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
						} else {
							txtStatsStrip.setText(getResources().getString(R.string.str_STATS_FOR) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~}"))) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_TO) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.convertion_statsdate(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~|"))));
						}
					} else {
						txtStatsStrip.setText(getResources().getString(R.string.str_STATS_FOR_THIS_WEEK1));
					}

					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
						lltHardbrakeTripdet.setVisibility(View.VISIBLE);
						if(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
							txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Hard_Brake_only));
						}else{
							txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Hard_Brakes));
						}
					} else {
						txtTripsHardbrakes.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt~")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Hard_Brake_only));
					}
					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
 						lltOverspeedTripdet.setVisibility(View.VISIBLE);
						txtTripsSpeedings.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt|")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Speeding));
					}


					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
 						llt_idle_tripdet.setVisibility(View.VISIBLE);
						if(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))){
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz") + AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~y"));
 						}else{
							// Weekly idle time is rounded to a whole number, for example 12.6
							// becomes 13. Any value other than the markers must parse as a double.
							txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wz") + Math.round(Double.parseDouble(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~s")))) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~x"));
						}
					} else {
						txt_trips_idle.setText(getResources().getString(R.string.str_Idle_Time)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w~\u007f"));
					}
					if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
						flag_btm_right = true;
 						lltSuddenTripdet.setVisibility(View.VISIBLE);
						txtTripsSuddenaccel.setText(AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rt}")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getResources().getString(R.string.str_Sudden_Accels));
					}
				}
 				// Upper-cased with the device's default locale.
 				txt_dashboard_speedunit.setText(AmberUtils.getSpeedUnit(settings).toUpperCase(Locale.getDefault()));
				// flag_btm_left and flag_btm_right are only ever set to true here and never
				// cleared, so once set they stay set for the fragment's lifetime.
				if (!AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) && !AmberUtils.hasStringForKey(WeekObj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {
					flag_btm_left = true;
 				}
				if (flag_btm_left || flag_btm_right) {
 					if(flag_btm_left){
 					}else{
						if(flag_btm_right){

						}
					}
				}
			}
		}
	}

}
