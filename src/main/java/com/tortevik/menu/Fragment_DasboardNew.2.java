package com.tortevik.menu;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class Fragment_DasboardNew extends Fragment implements View.OnClickListener {
		private SharedPreferences settings;
		public Runnable updateTimer;
		Handler Timerhandler;
		private String Carname, registerDate, ServerTz, TrialEndDate, GSMSignal, TotalGSMSignal, HeartBeatReceived;
		static int i;
		private String Voltage, TotalVoltage, servertime, DeviceType, ProfileImage;

		private ProgressHUD mProgressHUD;
		private AsyncTask<String, Void, Boolean> async_dashboard;
		private ArrayList<HashMap<String, String>> amberlist = new ArrayList<>();

		private JSONArray AdditionalHighlights;
		JSONObject Detailobj, Locationobj, WeekObj, EmergencyContactsObj;
		private String ErStatisCode, errorno;


		private String ForceLogoutFlag, ShieldSubscriptionMessage, ShieldSubscriptionsFlag;
		@Override
		public void onDestroy() {
			super.onDestroy();

			if (async_dashboard != null && async_dashboard.getStatus() == AsyncTask.Status.RUNNING) {
				async_dashboard.cancel(true);
			}
			try {
				Timerhandler.removeCallbacks(updateTimer);
			} catch (Exception e) {
				Timerhandler.removeCallbacks(updateTimer);
			}
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}

		}

		@Override
		public void onPause() {
			super.onPause();

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

			try {
				Timerhandler.removeCallbacks(updateTimer);
			} catch (Exception e) {
				Timerhandler.removeCallbacks(updateTimer);
			}
		}

		@Override
		public void onStop() {
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

			try {
				Timerhandler.removeCallbacks(updateTimer);
			} catch (Exception e) {
				Timerhandler.removeCallbacks(updateTimer);
			}
			super.onStop();
		}


		private Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			switch (id) {
				case 0:
					AlertDialog.Builder builder;
					builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(R.string.settitle);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setMessage(R.string.setmessage);
					builder.setPositiveButton(getResources().getString(R.string.str_Ok_sm),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									getActivity().finish();
								}
							});
					dialog = builder.create();
					break;

				default:
					break;
			}
			return dialog;
		}

		public String calculateDuration(String HB_Timer) {
			String hoursStr, s;
			int hours, minutes;
			if (HB_Timer != null && HB_Timer.length() > 0) {
				// whole part of the value gives the hours, the fraction the minutes
				float totalsec = Float.parseFloat(HB_Timer);
				hours = (int) totalsec;
				minutes = (int) ((3600.0F * totalsec - hours * 3600) / 60.0F);

				if (hours > 0) {
					String separator = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					if (hours == 1) {
						hoursStr = AmberUtils.mins_roundoff(hours) + separator
								+ AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					} else {

						hoursStr = AmberUtils.mins_roundoff(hours) + separator
								+ AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

					}
					s = hoursStr;
				} else {

					if (minutes <= 1 && minutes != 0) {

						s = AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					} else {

						s = AmberUtils.mins_roundoff(minutes) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
					}
				}
				return s;
			}
			return kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
		}

		private void offlineDashboard(String jsondata) {

			String extra = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), status = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), value = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), name = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), key = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                    ""), additional = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), enable = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), reminderFlag = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                    ""), timezone = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), result = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), ActualDetails = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                    "");

			try {
				JSONArray amberArray = null;
				JSONObject mJsonobject = new JSONObject(jsondata);

				if (AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(result)) {
					Detailobj = AmberUtils.hasJsonForKey(mJsonobject, ActualDetails);
					if (Detailobj == null)
						return;
					Carname = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					ServerTz = AmberUtils.hasStringForKey(mJsonobject, timezone);


					String date = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					registerDate = AmberUtils.getDate(ServerTz, date);

					Locationobj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

					ProfileImage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					Voltage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					TotalVoltage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


					String trialdate = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					TrialEndDate = AmberUtils.getDate(ServerTz, trialdate);

					GSMSignal = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					TotalGSMSignal = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					HeartBeatReceived = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					WeekObj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					servertime = AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					DeviceType = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(AmberUtils.SOS_DEVICETYPE, DeviceType);
					editor.putString(AmberUtils.SP_FUEL_CURRENT,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SP_FUEL_TOTAL,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SERVERTIME,
							AmberUtils.hasStringForKey(mJsonobject, timezone));
					editor.putString(AmberUtils.SOS_EngineStartImage,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SOS_EngineStopImage,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SOS_TeleCutOffStatus,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
					editor.putString(AmberUtils.SOS_WarningOff,
							AmberUtils.hasArrayForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_WarningOn,
							AmberUtils.hasArrayForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_RecoveryProviderPhone,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_VehicleRecoveryStatus1,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOS_VehicleRecoveryStatusTxt1,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOSRecoveryStatus,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SOSRecoveryStatusTxt,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.ProximityAlerts,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());

					editor.putString(AmberUtils.ProximityDistance,
							AmberUtils.hasStringForKey(Detailobj,
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.ReminderUpdateFlag,
							AmberUtils.hasStringForKey(Detailobj, reminderFlag).toString());
					editor.putString(AmberUtils.Country,
							AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.putString(AmberUtils.SHRD_NightTIMEArray,
							AmberUtils.hasArrayForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString());
					editor.commit();
                    ForceLogoutFlag = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString();
                    ShieldSubscriptionsFlag = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString();
                    ShieldSubscriptionMessage = AmberUtils.hasStringForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).toString();
					amberArray = AmberUtils.hasArrayForKey(Detailobj, enable);
					EmergencyContactsObj = AmberUtils.hasJsonForKey(Detailobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					AdditionalHighlights = AmberUtils.hasArrayForKey(Detailobj, additional);
				} else {
					ErStatisCode = AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					errorno = AmberUtils.hasStringForKey(mJsonobject, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
					return;
				}

				String label_click = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), labeltype = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");

				HashMap<String, String> map = new HashMap<String, String>();

				if (amberArray != null) {
					for (int i = 0; i < amberArray.length(); i++) {
						JSONObject explrObject = amberArray.getJSONObject(i);
						map.put(label_click, enable);
						map.put(labeltype, AmberUtils.hasStringForKey(explrObject, labeltype));
						map.put(ActualDetails, AmberUtils.hasStringForKey(explrObject, ActualDetails));
						amberlist.add(map);
						map = new HashMap<String, String>();
					}

				}

				boolean checkpay = false;
				String enabled = AmberUtils.hasStringForKey(Detailobj, reminderFlag).toString();

				if (enabled.equals(result))
					checkpay = true;

				if (AdditionalHighlights != null) {
					HashMap<String, String> mapValue = new HashMap<String, String>();
					for (int i = 0; i < AdditionalHighlights.length(); i++) {
						mapValue = new HashMap<String, String>();
						JSONObject exp = AdditionalHighlights.getJSONObject(i);
						mapValue.put(label_click, additional);

						mapValue.put(key, AmberUtils.hasStringForKey(exp, key));
						mapValue.put(labeltype, AmberUtils.hasStringForKey(exp, labeltype));
						mapValue.put(name, AmberUtils.hasStringForKey(exp, name));
						mapValue.put(value, AmberUtils.hasStringForKey(exp, value));
						mapValue.put(status, AmberUtils.hasStringForKey(exp, status));
						mapValue.put(extra, AmberUtils.hasStringForKey(exp, extra));
						mapValue.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(exp, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
						mapValue.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), AmberUtils.hasStringForKey(exp, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));

						amberlist.add(mapValue);
					}
				}
			} catch (JSONException e) {
			}


		}
	}
