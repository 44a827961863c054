package com.tortevik.menu;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.tortevik.DetailDashboard_Activity;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.dashboard.Activity_Emergency;
import com.tortevik.dashboard.Activity_Fuel;
import com.tortevik.dashboard.Activity_Highlightsdetail;
import com.tortevik.dashboard.FullMapActivity;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.StringDecoder;

import cz.msebera.android.httpclient.Header;
import java.util.ArrayList;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

// Dashboard fragment: fuel level indicator, click routing to other screens, locale switching,
// the logout flow and a background task that refreshes the session key.
public class Fragment_DasboardNew extends Fragment implements View.OnClickListener {

	ImageView img_fuel10, img_fuel9, img_fuel8, img_fuel7, img_fuel6,
			img_fuel5, img_fuel4, img_fuel3, img_fuel2, img_fuel1;
	/**
	 * These values are only forwarded unchanged as extras when the map screen is opened.
	 */
	private String lat, locationtime,
	ParkingFlag, Speed, poly, log, Address,
			registerDate;

	/**
	 * Sent with the session refresh request.
	 */
	private String UserToken, Language;
	/**
	 * Must be set before Logout() or RefreshKaTask runs, because both read it without a null
	 * check.
	 */
	private SharedPreferences settings;
	/**
	 * Filled from the refresh response and saved under AmberUtils.AU_KE when no forced logout is
	 * signalled.
	 */
	private String str_au_kay;
	private AsyncTask<String, Void, Boolean> async_dashboard;
	/**
	 * Assigned only when a refresh response reports success, so it keeps its previous value
	 * otherwise.
	 */
	private String ForceLogoutFlag;

	/**
	 * Ten bars, each filled at or above its own threshold, from 5 for img_fuel1 up to 95 for
	 * img_fuel10 in steps of 10. For example, i = 30 fills bars 1 to 3 and empties 4 to 10. Below
	 * 5 every bar is empty, and 95 or more fills all of them.
	 */
	private void fuelshow(int i) {
		// Color.parseColor throws IllegalArgumentException if the color string cannot be parsed,
		// so all three color strings must stay valid.
		String filledColor = StringDecoder.decode("}{w|z");
		String emptyColor = StringDecoder
				.decode("}{w|y");

		if (i >= 95) {
			img_fuel10.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel10.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 85) {
			img_fuel9.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel9.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 75) {
			img_fuel8.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel8.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 65) {
			img_fuel7.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel7.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 55) {
			img_fuel6.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel6.setBackgroundColor(Color.parseColor(emptyColor));
		}
		if (i >= 45) {
			img_fuel5.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel5.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 35) {
			img_fuel4.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel4.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 25) {
			img_fuel3.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel3.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 15) {
			img_fuel2.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel2.setBackgroundColor(Color.parseColor(emptyColor));
		}

		if (i >= 5) {
			img_fuel1.setBackgroundColor(Color.parseColor(filledColor));
		} else {
			img_fuel1.setBackgroundColor(Color.parseColor(emptyColor));
		}

		// This recolor pass must come after the fill pass above, or the fill pass would overwrite
		// it.
		String lowFuelColor = StringDecoder.decode("}{w|x");

		// Low fuel levels recolor the lowest bars
		if (i >= 15 && i < 25) {
			img_fuel2.setBackgroundColor(Color.parseColor(lowFuelColor));
			img_fuel1.setBackgroundColor(Color.parseColor(lowFuelColor));
		}
		if (i >= 5 && i < 15) {
			img_fuel1.setBackgroundColor(Color.parseColor(lowFuelColor));
		}

	}

	/**
	 * Several views share a target. flt_dashboard and txt_header_historical both open
	 * DetailDashboard_Activity, llt_map and llt_map1 both open FullMapActivity, and llt_sos,
	 * txt_dashboard_ignition and txt_dashboard_value all open Activity_Emergency.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.flt_dashboard:
			Intent intent = new Intent(getActivity(),
					DetailDashboard_Activity.class);
			intent.putExtra(
					StringDecoder.decode("}{wxz"),
					registerDate);
			// The slide animation is used only when AmberUtils.Check_OSVersion() returns true;
			// otherwise the activity starts with no custom options.
			if (AmberUtils.Check_OSVersion()) {
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(
						getActivity(), R.anim.slide_in_up, R.anim.slide_out_up)
						.toBundle();
				getActivity().startActivity(intent, bndlanimation);
			} else {
				getActivity().startActivity(intent);
			}

			break;
		case R.id.llt_sos:
			Intent intent1 = new Intent(getActivity(),
					Activity_Emergency.class);
			startActivity(intent1);
			break;
		case R.id.rlt_fuel:
			Intent intent2 = new Intent(getActivity(), Activity_Fuel.class);
			startActivity(intent2);
			break;
		// This case and llt_map1 put the same seven extras with the same keys, so a change to one
		// must be made to the other.
		case R.id.llt_map:
			Intent intentMap = new Intent(getActivity(), FullMapActivity.class);
			intentMap.putExtra(
					StringDecoder.decode("urqt"),
					ParkingFlag);
			intentMap.putExtra(
					StringDecoder.decode("urqu"), Speed);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007f~"),
					Address);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007fy"),
					lat);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007f\u007f"),
					poly);
			intentMap.putExtra(
					StringDecoder.decode("}{r\u007fx"),
					log);
			intentMap.putExtra(
					StringDecoder.decode("}{wx{"),
					locationtime);
			// setFlags replaces any flags set earlier on this intent.
			intentMap.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intentMap);
			break;
		case R.id.llt_highlight:
			Intent intent3 = new Intent(getActivity(),
					Activity_Highlightsdetail.class);
			startActivity(intent3);
			break;
		case R.id.txt_dashboard_ignition:
			Intent intent4 = new Intent(getActivity(),
					Activity_Emergency.class);
			startActivity(intent4);
			break;
		case R.id.txt_dashboard_value:
			Intent intent5 = new Intent(getActivity(),
					Activity_Emergency.class);
			startActivity(intent5);
			break;
		case R.id.txt_header_historical:
			Intent intent6 = new Intent(getActivity(),
					DetailDashboard_Activity.class);
			intent6.putExtra(
					StringDecoder.decode("}{wxz"),
					registerDate);
			if (AmberUtils.Check_OSVersion()) {
				Bundle bndlanimation1 = ActivityOptions
						.makeCustomAnimation(getActivity(),
								R.anim.slide_in_up, R.anim.slide_out_up)
						.toBundle();
				getActivity().startActivity(intent6, bndlanimation1);
			} else {
				getActivity().startActivity(intent6);
			}
			break;
		case R.id.llt_map1:
			Intent intentMap1 = new Intent(getActivity(), FullMapActivity.class);
			intentMap1.putExtra(
					StringDecoder.decode("urqt"),
					ParkingFlag);
			intentMap1.putExtra(
					StringDecoder.decode("urqu"), Speed);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007f~"),
					Address);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007fy"),
					lat);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007f\u007f"),
					poly);
			intentMap1.putExtra(
					StringDecoder.decode("}{r\u007fx"),
					log);
			intentMap1
					.putExtra(
							StringDecoder
									.decode("}{wx{"),
							locationtime);
			intentMap1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intentMap1);
			break;
		default:
			break;
		}
	}

	/***
	 * setLocaleSpanish() is used for to set the Locale according to selected Language.
	 * 
	 */

	@SuppressWarnings("deprecation")
	private void setLocaleSpanish() {
		// Locale.setDefault changes the default locale for the whole process, not only this
		// fragment. This must run while the fragment is attached, because getActivity() returns
		// null otherwise.
		String lang = StringDecoder.decode("u|tt");
		Locale loc = new Locale(lang);
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getActivity()
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getActivity().getBaseContext().getResources()
								.getDisplayMetrics());

		LogStub.log(
				StringDecoder.decode("u|{}"), lang);

	}

	/***
	 * setLocaleEnglish() is used for to set the Locale according to selected
	 * Language.
	 * 
	 */

	@SuppressWarnings("deprecation")
	private void setLocaleEnglish() {
		String lang = StringDecoder.decode("y|{u");
		Locale loc = new Locale(lang);
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getActivity()
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getActivity().getBaseContext().getResources()
								.getDisplayMetrics());

		LogStub.log(
				StringDecoder.decode("u|zu"), lang);

	}

	/***
	 * setLocaleRussian() is used for to set the Locale according to selected
	 * Language.
	 * 
	 */

	@SuppressWarnings("deprecation")
	private void setLocaleRussian() {
		String lang = StringDecoder.decode("u|tu");
		Locale loc = new Locale(lang);
		Locale.setDefault(loc);
		Configuration config = new Configuration();
		config.locale = loc;
		getActivity()
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getActivity().getBaseContext().getResources()
								.getDisplayMetrics());
		LogStub.log(
				StringDecoder.decode("u|zu"), lang);

	}

	/**
	 * The same affix is placed before and after both the title and the message. Only a positive
	 * button is set, and it starts the server logout.
	 */
	public void logoutdialog(SharedPreferences settings, final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				R.style.AppCompatAlertDialogStyle);
		String affix = StringDecoder.decode("y{w");
		builder.setTitle(affix
				+ context.getResources().getString(R.string.str_Message)
				+ affix);
		builder.setMessage(affix
				+ context.getResources()
						.getString(R.string.str_logout_message) + affix);
		builder.setPositiveButton(
				StringDecoder.decode("{\u007fqt"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String tag = StringDecoder
								.decode("u|pt");
						try {
							AmberUtils.Logcats(
									tag,
									StringDecoder
											.decode("}{vur"));
							Logout();
						} catch (JSONException e) {
							AmberUtils.Logcats(
									tag,
									StringDecoder
											.decode("}{w|{"));
						}
					}
				});

		builder.show();
	}

	/**
	 * Keys and values go in two parallel lists, so each key must be added at the same index as its
	 * value. A missing preference is sent as the fallback string.
	 */
	private void Logout() throws JSONException {
		String fallback = StringDecoder.decode("}z{");
		try {
			ArrayList<String> keysList = new ArrayList<String>();
			ArrayList<String> valuesList = new ArrayList<String>();
			/******* Add the Key values *********/
			keysList.add(StringDecoder.decode("u|s\u007f"));
			valuesList
					.add(settings.getString(AmberUtils.USERTOKEN, fallback));
			keysList.add(StringDecoder.decode("u|sx"));
			valuesList.add(settings.getString(AmberUtils.AMBERAUTHTOKEN,
					fallback));
			keysList.add(StringDecoder.decode("u|sy"));
			valuesList.add(settings.getString(AmberUtils.PushToken, fallback));

			// The post is asynchronous. Nothing below runs until the response handler is called.
			PostDataHelperWithAsyncHttpClient postHelper = new PostDataHelperWithAsyncHttpClient();
			postHelper.post(keysList, valuesList, getActivity()
					.getApplicationContext(), AmberUtils.LOGOUT,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(final int statusCode,
								final Header[] headers, final byte[] Response) {
							String resetValue = StringDecoder
									.decode("}z{");
							String responseStr = new String(Response);

							String tag = StringDecoder
									.decode("u|ux");
							AmberUtils.Logcats(
									tag,
									StringDecoder
											.decode("u|u\u007f")
											+ responseStr);
							try {
								JSONObject obj = new JSONObject(responseStr);
								String response = AmberUtils.hasStringForKey(
										obj,
										StringDecoder
												.decode("~|q{"));
								String expected = StringDecoder
										.decode("u|ru");
								// Local data is cleared only when the response field matches
								// exactly. Any other value leaves everything stored and shows the
								// logout error toast.
								if (response.equals(expected)) {

									// Clear all stored session and car data
									SharedPreferences.Editor editor = settings
											.edit();
									editor.putString(AmberUtils.USERTOKEN, resetValue);
									editor.putString(AmberUtils.STEPCOUNT, resetValue);
									editor.putString(AmberUtils.USERNAME, resetValue);
									editor.putString(AmberUtils.CARNAME, resetValue);
									editor.putString(
											AmberUtils.AMBERAUTHTOKEN, resetValue);
									editor.putString(AmberUtils.DISTANCEUNIT,
											resetValue);
									editor.putString(AmberUtils.CURRENCYCODE,
											resetValue);
									editor.putString(AmberUtils.VINNUMBER, resetValue);
									editor.putString(AmberUtils.LOGINFLAG, resetValue);
									editor.putString(AmberUtils.PushToken, resetValue);
									editor.putString(AmberUtils.SP_CAR_NAME,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_IMAGE,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_BRAND,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_MODEL,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_FUELTYPE, resetValue);
									editor.putString(AmberUtils.SP_CAR_YEAR,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_VINNO,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_PLATENO,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_TRIM,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_BRANDIMAGE, resetValue);
									editor.putString(
											AmberUtils.SP_CAR_FUELLOGAMOUNT,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_FUELLOGDATE, resetValue);
									editor.putString(
											AmberUtils.SP_CAR_REPAIRLOGAMOUNT,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_REPAIRLOGDATE,
											resetValue);
									editor.putString(AmberUtils.SP_CAR_MAKEID,
											resetValue);
									editor.putString(
											AmberUtils.SP_CAR_MODELID, resetValue);
									editor.putString(AmberUtils.AU_KE, resetValue);
									// commit() writes synchronously, so the cleared values are
									// stored before the next screen starts.
									editor.commit();

									if (getActivity() != null) {
										NotificationManager nMgr = (NotificationManager) getActivity()
												.getSystemService(
														StringDecoder
																.decode("u|tx"));
										nMgr.cancelAll();
									}
									Intent intent12 = new Intent(getActivity(),
											NewWalkActivity.class);
									// CLEAR_TASK together with NEW_TASK removes the existing back
									// stack, so Back cannot return to the logged-in screens.
									intent12.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
											| Intent.FLAG_ACTIVITY_NEW_TASK);

									startActivity(intent12);
									getActivity().finish();

								} else {
									Toast.makeText(
											getActivity()
													.getApplicationContext(),
											getResources()
													.getString(
															R.string.tst_Logout_error),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
							}

						}

						@Override
						public void onFailure(final int statusCode,
								final Header[] headers,
								final byte[] errorResponse,
								final Throwable e) {

						}
					});

		} catch (Exception e) {
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Deliberately does not call super, so no state is saved.
	}

	/**
	 * Refreshes the session key in the background. It either stores the new key and starts
	 * DashboardTask, or it shows the logout dialog.
	 */
	public class RefreshKaTask extends AsyncTask<String, Void, Boolean> {

		String response;
		Context context;

		/**
		 * The context is later passed to logoutdialog to build an AlertDialog, so it must be one
		 * that can show a dialog.
		 */
		public RefreshKaTask(Context context) {
			this.context = context;

		}

		@Override
		protected void onPreExecute() {

		}

		/**
		 * Runs off the main thread. Only field assignments happen here, and the preference writes
		 * and UI work wait for onPostExecute.
		 */
		@Override
		protected Boolean doInBackground(String... params) {

			ArrayList<String> keysList = new ArrayList<String>();
			ArrayList<String> valuesList = new ArrayList<String>();
			/******* Add the Key values *********/
			keysList.add(StringDecoder.decode("u|s\u007f"));
			valuesList.add(UserToken);
			keysList.add(StringDecoder.decode("usr|"));
			valuesList.add(settings.getString(AmberUtils.GOTPASSWORD,
					StringDecoder.decode("}z{")));
			keysList.add(StringDecoder.decode("u|sz"));
			valuesList.add(Language);
			PostDataHelper postData = new PostDataHelper(keysList, valuesList,
					getActivity().getApplicationContext());
			// The endpoint constant is trimmed so that stray whitespace around it does not reach
			// the request.
			response = postData.postData(AmberUtils.REFRESHKA.trim());

			try {

				if (response != null) {
					AmberUtils.Logcats(
							StringDecoder.decode("\u007fst"),
							response);
					JSONObject obj = new JSONObject(response);
					String value = AmberUtils.hasStringForKey(obj,
							StringDecoder.decode("~|q{"));

					// This check ignores case, unlike the matching check in Logout(). Both fields
					// are updated only on success.
					if (value
							.equalsIgnoreCase(StringDecoder
									.decode("u|ru"))) {
						ForceLogoutFlag = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder
												.decode("usr}"));
						str_au_kay = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder
												.decode("usr~"));

					}
				}
			} catch (Exception e) {
				LogStub.log(
						StringDecoder.decode("zrs~"),
						StringDecoder.decode("u|z}")
								+ e.toString());
			}

			// Returns true even when the request or parsing fails. In that case the fields keep
			// whatever they held before.
			return true;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			String tag = StringDecoder.decode("u|pt");
			if (result) {
				AmberUtils
						.Logcats(
								tag,
								StringDecoder.decode("}{v{}")
										+ ForceLogoutFlag);
				// A matching flag asks the user to log out, and the refreshed key is not stored.
				if (ForceLogoutFlag
						.equals(StringDecoder.decode("u|ru"))) {
					AmberUtils.Logcats(tag,
							StringDecoder.decode("}{v{|"));
					logoutdialog(settings, context);
				} else {
					AmberUtils.Logcats(tag,
							StringDecoder.decode("}{v{s"));
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(AmberUtils.AU_KE, str_au_kay);
					// The key is committed synchronously before DashboardTask is executed.
					editor.commit();
					async_dashboard = new DashboardTask(getActivity()
							.getApplicationContext())
							.execute(StringDecoder
									.decode("}z{"));
				}

			} else {
				AmberUtils.Logcats(tag,
						StringDecoder.decode("}{v{r"));
			}
		}
	}

}
