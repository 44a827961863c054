/*
 * Loads, shows and saves a user's notification choices on one screen. onCreate reads the token,
 * stored proximity distance and device category from SharedPreferences, shows or hides option rows
 * by category, wires the proximity toggle and the save button, then starts GetNotificationTask,
 * which posts the token and language and sets each toggle from the returned flags. Picking a
 * distance in AlertDialogRadio reaches onPositiveClick or onNegativeClick, which update distance.
 * Saving runs UpdateNotificationTask, which posts every toggle as a JSON array plus the distance,
 * stores the proximity state and distance in preferences and closes the screen on success. Both
 * tasks share mProgressHUD and async_notification.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renrafen.utils.AlertDialogRadio;
import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingNotification extends Activity implements AlertDialogRadio.AlertPositiveListener, AlertDialogRadio.AlertNegativeListener
{

	/**
	 * distance holds the proximity distance sent on save. It starts from the stored distance,
	 * changes when a dialog choice is made and is reset to this initial value when the dialog is
	 * dismissed with its negative button.
	 */
	private String UserToken, distance = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), EngineAlerts, DrivingAlerts, HighlightAlerts,
			ProximityAlerts, SoundAlerts, OfferAlerts, MonthlyReportAlerts, CombinedReportAlerts;
	/**
	 * Holds whichever task was started most recently, because each start overwrites it, so
	 * onDestroy can cancel only that one.
	 */
	private AsyncTask<String, Void, Boolean> async_notification;
	/**
	 * Assigned in each task's onPreExecute and read by onPostExecute and onDestroy, so a second
	 * task started while one runs replaces the reference to the first dialog.
	 */
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	/**
	 * Index of the last confirmed distance choice; it is handed to the dialog so the next dialog
	 * opens on it, and it indexes AlertDialogRadio.code in onPositiveClick.
	 */
	int position = 0;
	MyTextView txt_save_notifysetting, tv_text;
	TextView tv_proxi_alerts;
	ToggleButton tb_engine_alerts, tb_sound_alerts, tb_proxi_alerts, tb_driving_alerts, tb_combine_alerts, tb_highlight_alerts,
			tb_offer_alerts, tb_email_alerts;
	/**
	 * Rows whose visibility onCreate sets according to the stored device category.
	 */
	RelativeLayout rlt_driving, rt_engine, rlt_ignition, rt_promi, rlt_email, rt_offer;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifiaction_settings);

		tb_engine_alerts = (ToggleButton) findViewById(R.id.tb_engine_alerts);
		tb_driving_alerts = (ToggleButton) findViewById(R.id.tb_driving_behavior);
		tb_highlight_alerts = (ToggleButton) findViewById(R.id.tb_highlight_alerts);
		tb_proxi_alerts = (ToggleButton) findViewById(R.id.tb_proxi_alerts);
		tb_email_alerts = (ToggleButton) findViewById(R.id.tb_email_alerts);
		tb_sound_alerts = (ToggleButton) findViewById(R.id.tb_sound_alerts);
		tb_offer_alerts = (ToggleButton) findViewById(R.id.tb_offer_alerts);
		tb_combine_alerts = (ToggleButton) findViewById(R.id.tb_combine_alerts);
		tv_proxi_alerts = (TextView) findViewById(R.id.tv_proxi_alerts);
		txt_save_notifysetting = (MyTextView) findViewById(R.id.txt_save_notifysetting);
		tv_text = (MyTextView) findViewById(R.id.tv_text);
		rt_promi = (RelativeLayout) findViewById(R.id.rt_promi);
		rt_offer = (RelativeLayout) findViewById(R.id.rt_offer);
		rlt_email = (RelativeLayout) findViewById(R.id.rt_email);
		rt_engine = (RelativeLayout) findViewById(R.id.rt_engine);
		rlt_driving = (RelativeLayout) findViewById(R.id.rlt_driving);
		rlt_ignition = (RelativeLayout) findViewById(R.id.rlt_ignition);

		// Mode 0 is Context.MODE_PRIVATE; the same preferences object is read and written by both
		// tasks.
		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// A stored distance replaces the field's initial value; with nothing stored the initial
		// value is passed back as the default and kept.
		distance = settings.getString(AmberUtils.ProximityDistance, distance);
		// The same constant is both the default and the value compared below, so a device with no
		// stored category takes the first branch and loses the extra rows.
		String category = settings.getString(AmberUtils.DEVICECATEGORY, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"));
		if (category.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}")))
		{
			// Six views are hidden here, while the email row keeps its layout visibility.
			rt_promi.setVisibility(View.GONE);
			rt_engine.setVisibility(View.GONE);
			rlt_driving.setVisibility(View.GONE);
			rlt_ignition.setVisibility(View.GONE);
			rt_offer.setVisibility(View.GONE);
			tv_text.setVisibility(View.GONE);
		} 
		else
		{
			rt_offer.setVisibility(View.VISIBLE);
			// The proximity row is hidden in both branches, so its toggle is reachable only if the
			// layout places it outside this row.
			rt_promi.setVisibility(View.GONE);
			tv_text.setVisibility(View.VISIBLE);
			rt_engine.setVisibility(View.VISIBLE);
			rlt_driving.setVisibility(View.VISIBLE);
			rlt_ignition.setVisibility(View.VISIBLE);
		}
		// A ToggleButton flips its state before onClick runs, so isChecked reports the new state:
		// switching on opens the distance dialog, switching off only logs and leaves distance as
		// it was.
		tb_proxi_alerts.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (tb_proxi_alerts.isChecked())
				{
					FragmentManager fm = getFragmentManager();
					AlertDialogRadio MyDialog = new AlertDialogRadio();
					Bundle bundle = new Bundle();
					// The dialog receives the last confirmed index so it opens with that option
					// selected.
					bundle.putInt(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x{w|"), position);
					MyDialog.setArguments(bundle);
					MyDialog.show(fm, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{s"));

				} else
				{
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{r"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pt{"));
				}

			}
		});

		txt_save_notifysetting.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// With proximity on, saving first shows the stored ProximityTxt message; Continue
				// sends the update and Cancel closes the dialog and leaves the screen open without
				// sending.
				if (tb_proxi_alerts.isChecked())
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingNotification.this);
					alertDialogBuilder.setMessage(settings.getString(AmberUtils.ProximityTxt, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
					alertDialogBuilder.setPositiveButton(getResources().getString(R.string.str_Continue3),
							new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							async_notification = new UpdateNotificationTask(getApplicationContext(), UserToken)
									.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						}
					});
					alertDialogBuilder.setNegativeButton(getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});

					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				} else
				{
					// With proximity off the update is sent at once, with no confirmation.
					async_notification = new UpdateNotificationTask(getApplicationContext(), UserToken)
							.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				}

			}
		});
		// The load starts after both listeners are set; until its response arrives the toggles
		// show the layout's default states.
		async_notification = new GetNotificationTask(getApplicationContext(), UserToken).execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Dismissing here keeps the progress dialog from staying attached to an activity that is
		// being destroyed.
		if (mProgressHUD != null && mProgressHUD.isShowing())
		{
			mProgressHUD.dismiss();
		}
		// cancel(true) may interrupt the background thread, and a cancelled AsyncTask calls
		// onCancelled instead of onPostExecute, so no views are touched after destruction.
		if (null != async_notification && async_notification.getStatus() == AsyncTask.Status.RUNNING)
		{
			async_notification.cancel(true);

		}
	}

	/**
	 * Sends the current toggle states and distance, reading the outer activity's toggles, distance
	 * and settings from the background thread.
	 */
	public class UpdateNotificationTask extends AsyncTask<String, Void, Boolean>
	{
		Context context;
		String userToken;

		public UpdateNotificationTask(Context context, String userToken)
		{
			this.userToken = userToken;

		}

		@Override
		protected void onPreExecute()
		{
			// Not cancelable, so the back key cannot dismiss the dialog while the request runs;
			// only onPostExecute or onDestroy removes it.
			mProgressHUD = ProgressHUD.show(SettingNotification.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... param)
		{
			try
			{
				// name and value are parallel lists: entry i of each forms one posted parameter,
				// so every name must be added together with its value, in the same order.
				ArrayList<String> name = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();
				name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				value.add(userToken);
				name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pu{"));
				value.add(distance);
				// Eight objects, one per toggle, are added in the order engine, driving,
				// highlight, proximity, sound, offer, email, combined; each has the same two keys,
				// a fixed per-toggle identifier and the checked or unchecked constant.
				JSONArray jarry = new JSONArray();
				JSONObject jvehicle = new JSONObject();
				jvehicle.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{puz"));
				jvehicle.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_engine_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jvehicle);
				JSONObject jvehicle1 = new JSONObject();
				jvehicle1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{puy"));
				jvehicle1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_driving_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jvehicle1);
				JSONObject jnotification = new JSONObject();
				jnotification.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pux"));
				jnotification.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_highlight_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jnotification);
				JSONObject jnotification1 = new JSONObject();
				jnotification1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pu\u007f"));
				jnotification1.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_proxi_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jnotification1);
				JSONObject jnotification2 = new JSONObject();
				jnotification2.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq\u007f"));
				jnotification2.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_sound_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jnotification2);
				JSONObject jnotification3 = new JSONObject();
				jnotification3.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pu~"));
				jnotification3.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_offer_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jnotification3);
				JSONObject jnotification4 = new JSONObject();
				jnotification4.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pu}"));
				jnotification4.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_email_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jnotification4);
				JSONObject jnotification5 = new JSONObject();
				jnotification5.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uspu"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pu|"));
				jnotification5.put(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ptr"),
						tb_combine_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
								: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				jarry.put(jnotification5);
				// The whole array travels as one string parameter.
				name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pus"));
				value.add(jarry.toString());
				name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper wc = new PostDataHelper(name, value, getApplicationContext());
				String response = wc.postData(AmberUtils.UPDATE_NOTIFICATION.trim());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);

				// A null response counts as failure.
				if (response != null)
				{
					JSONObject json = new JSONObject(response);
					// Any status other than the checked constant, compared ignoring case, returns
					// false; a null status throws and is caught below, which also returns false.
					String status = AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					if (status.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						return true;
					} 
					else
					{
						return false;
					}
				}

				return false;
			} 
			catch (Exception e)
			{

				// Any exception, including a JSON parse error, yields false, so nothing is saved
				// locally and the screen stays open.
				return false;
			}
		}

		/**
		 * Runs on the UI thread after doInBackground; on false it only dismisses the progress
		 * dialog and returns, leaving preferences unchanged.
		 */
		protected void onPostExecute(Boolean result)
		{
			try
			{
				if (mProgressHUD.isShowing())
				{
					mProgressHUD.dismiss();

				}
				if (!result)
				{
					return;
				}
				// ProximityAlerts is the value loaded by GetNotificationTask, not the current
				// toggle, and the label takes the distance stored before the commit below; the
				// screen closes right after.
				if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru").equalsIgnoreCase(ProximityAlerts))
				{
					tv_proxi_alerts.setText(getResources().getString(R.string.str_Proximity_Alerts1)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ settings.getString(AmberUtils.ProximityDistance, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzs}"));
				} else
				{
					tv_proxi_alerts.setText(getResources().getString(R.string.str_Proximity_Alerts1));
				}
				// Only the proximity state and distance are kept locally; the other toggles exist
				// only on the server after saving.
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.ProximityAlerts, tb_proxi_alerts.isChecked() ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
						: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"));
				editor.putString(AmberUtils.ProximityDistance, distance);
				// commit writes synchronously, so the values are on disk before finish closes the
				// screen.
				editor.commit();
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), tb_proxi_alerts.isChecked()
						? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")
						: kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{") + distance);
				if (tb_proxi_alerts.isChecked())
				{

				}else
				{
					
				}
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Successfully_Updated), Toast.LENGTH_SHORT)
						.show();
				// The screen closes only on this success path.
				finish();

			} catch (Exception e)
			{

			}

		}

	}

	/**
	 * Fetches the saved flags into the eight string fields on the background thread, then applies
	 * them to the toggles on the UI thread.
	 */
	public class GetNotificationTask extends AsyncTask<String, Void, Boolean>
	{
		Context context;
		String userToken;

		public GetNotificationTask(Context context, String userToken)
		{
			this.userToken = userToken;

		}

		@Override
		protected void onPreExecute()
		{
			mProgressHUD = ProgressHUD.show(SettingNotification.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);

		}

		@Override
		protected Boolean doInBackground(String... param)
		{
			try
			{
				ArrayList<String> name = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();
				name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				value.add(userToken);
				// Only the token and language are posted for the load.
				name.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				value.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				PostDataHelper wc = new PostDataHelper(name, value, getApplicationContext());
				String response = wc.postData(AmberUtils.GET_NOTIFICATION.trim());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);

				if (response != null)
				{
					JSONObject json = new JSONObject(response);
					String status = AmberUtils.hasStringForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					if (status.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						// All flags come from one nested object; a missing object or key makes the
						// calls below throw or return null, and the catch turns a throw into
						// false.
						JSONObject object = AmberUtils.hasJsonForKey(json, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}|"));
						EngineAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f|"));
						DrivingAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fs"));
						HighlightAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007fr"));
						CombinedReportAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px{"));
						ProximityAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pxz"));
						SoundAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq|"));
						OfferAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pxy"));
						MonthlyReportAlerts = AmberUtils.hasStringForKey(object, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pxx"));
						// The fields are written on the background thread and read in
						// onPostExecute, which AsyncTask runs after doInBackground completes.
						return true;
					} else
					{
						return false;
					}
				}

				return false;
			} catch (Exception e)
			{

				return false;
			}
		}

		protected void onPostExecute(Boolean result)
		{
			try
			{
				if (mProgressHUD.isShowing())
				{
					mProgressHUD.dismiss();

				}
				// On false the toggles keep whatever state they already had.
				if (result)
				{

					// Each of the first five toggles is checked only for the checked constant,
					// ignoring case; a null flag throws, and the catch leaves that toggle and
					// every later one unchanged, e.g. a null EngineAlerts leaves all eight as they
					// were.
					if (EngineAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						tb_engine_alerts.setChecked(true);
					} else
					{
						tb_engine_alerts.setChecked(false);
					}
					if (DrivingAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						tb_driving_alerts.setChecked(true);
					} else
					{
						tb_driving_alerts.setChecked(false);
					}
					if (HighlightAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						tb_highlight_alerts.setChecked(true);
					} else
					{
						tb_highlight_alerts.setChecked(false);
					}
					if (SoundAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						tb_sound_alerts.setChecked(true);
					} else
					{
						tb_sound_alerts.setChecked(false);
					}
					if (OfferAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						tb_offer_alerts.setChecked(true);
					} else
					{
						tb_offer_alerts.setChecked(false);
					}
					// Email and combined use the inverse test: they are checked unless the value
					// equals the unchecked constant, so an unexpected value such as an empty
					// string turns these two on but turns the first five off.
					if (!MonthlyReportAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
					{
						tb_email_alerts.setChecked(true);
					} else
					{
						tb_email_alerts.setChecked(false);
					}
					if (!CombinedReportAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{")))
					{
						tb_combine_alerts.setChecked(true);
					} else
					{
						tb_combine_alerts.setChecked(false);
					}
					// The label shows the distance last stored in preferences. The distance field
					// keeps the stored value until a dialog choice is made.
					if (ProximityAlerts.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						tv_proxi_alerts.setText(getResources().getString(R.string.str_Proximity_Alerts1)
								+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
								+ settings.getString(AmberUtils.ProximityDistance, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
								+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzs}"));
						// setChecked does not fire the OnClickListener, so loading a checked state
						// does not open the distance dialog.
						tb_proxi_alerts.setChecked(true);

					} else
					{
						tb_proxi_alerts.setChecked(false);
						tv_proxi_alerts.setText(getResources().getString(R.string.str_Proximity_Alerts1));

					}
				}

			} catch (Exception e)
			{

			}

		}

	}

	/**
	 * Called by AlertDialogRadio with the chosen index; the label shows the new distance at once,
	 * but it is only sent on save and stored in preferences after a successful update.
	 */
	@Override
	public void onPositiveClick(int position)
	{
		this.position = position;
		// position must be a valid index into AlertDialogRadio.code or this throws
		// ArrayIndexOutOfBoundsException.
		distance = AlertDialogRadio.code[this.position];
		tv_proxi_alerts.setText(getResources().getString(R.string.str_Proximity_Alerts1) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
				+ distance + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzs}"));

	}

	/**
	 * Cancelling the dialog resets distance to the initial constant and unchecks the toggle, so a
	 * later save sends proximity as off; position keeps the last confirmed index.
	 */
	@Override
	public void onNegativeClick(int position)
	{
		distance = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		tb_proxi_alerts.setChecked(false);

	}

}
