package com.tortevik.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.CircularImageView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.safety.Activity_ConNight;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnenor.security.StringDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class Fragment_DasboardNew extends Fragment implements View.OnClickListener {
	private String errorno, Language, UserToken, DashSubscriptionText, AccessToken, ErStatisCode, ShieldSubscriptionMessage, ScoreMapped;
	private String ProfileImage,  SubscriptionFlag, ShieldSubscriptionsFlag, TrialEndDate, VinNumber;
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
	private boolean refresh;
	private LinearLayout llt_milestones;
	RelativeLayout whole;
	TextView tv_username, tv_desc, tv_subscribe, tv_cancel;
	CircularImageView img_profile;
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Handler Timerhandler;
    JSONObject Detailobj;
	public Runnable updateTimer;
	/**
	 * Posts the dashboard request in the background. A true result shows the dashboard; false
	 * shows the subscription overlay unless the error-code check in onPostExecute takes over.
	 */
	public class DashboardTask extends AsyncTask<String, Void, Boolean> {

		Context context;
		String response;
		String HelpLink;
		String SubscriptionLink;
		String SubscriptionText;

		/**
		 * Writes one shared value to all five map preference keys and commits synchronously, so it
		 * is stored before the request starts.
		 */
		public DashboardTask(Context context) {
			this.context = context;
			final SharedPreferences.Editor editor = settings.edit();
			editor.putString(AmberUtils.MAP_LATITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_LONGITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_ADDRESS, StringDecoder.decode("}z{"));

			editor.putString(AmberUtils.MAP_TIME, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_FLAG, StringDecoder.decode("}z{"));
			editor.commit();
		}

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(getActivity(), getResources()
					.getString(R.string.str_Loading_dot), true, true);
			// The user cannot dismiss the progress dialog while the request runs. Only
			// onPostExecute closes it.
			mProgressHUD.setCancelable(false);
		}

		// false shows the subscription prompt, true the dashboard
		@Override
		protected Boolean doInBackground(String... params) {
			// Cleared on every run so a repeated task does not append to the earlier list.
			amberlist.clear();
			// fieldsauth and valuesauth are parallel lists. Each name must be added in the same
			// order as its value.
			ArrayList<String> fieldsauth = new ArrayList<String>();
			ArrayList<String> valuesauth = new ArrayList<String>();
			fieldsauth.add(StringDecoder.decode("u|sx"));
			valuesauth.add(AccessToken);

			fieldsauth.add(StringDecoder.decode("u|{{"));
			valuesauth.add(VinNumber);

			fieldsauth.add(StringDecoder.decode("u|s\u007f"));
			valuesauth.add(UserToken);

			fieldsauth.add(StringDecoder.decode("}{vtx"));
			valuesauth.add(settings.getString(AmberUtils.GEOLOCATION, StringDecoder.decode("u|ru")));


			fieldsauth.add(StringDecoder.decode("u|sz"));
			valuesauth.add(Language);

			PostDataHelper post = new PostDataHelper(fieldsauth,
					valuesauth, getActivity().getApplicationContext());

			response = post.postData(AmberUtils.DASHBOARD_NEW.trim());

			try {
				// A null response skips parsing and falls through to return false.
				if (response != null) {
					AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
					JSONObject obj = new JSONObject(response);

					// When the flag equals this fixed value, the subscription branch is taken.
					// Both branches still pass the response to offlineDashboard.
					if (AmberUtils
							.hasStringForKey(obj,
									StringDecoder.decode("}{qus"))
							.equals(StringDecoder.decode("u|s{"))) {
						SubscriptionFlag = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{qus"));

						SubscriptionText = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{qur"));
						SubscriptionLink = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{v|{"));
						HelpLink = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{vy}"));
						DashSubscriptionText = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{v|z"));
						offlineDashboard(response);
						return false;
					} else {
						HelpLink = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{vy}"));
						SubscriptionFlag = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("}{qus"));

						ScoreMapped = AmberUtils
								.hasStringForKey(
										obj,
										StringDecoder.decode("urzy"));

                        offlineDashboard(response);

                        return true;
					}
				}
			} catch (Exception e) {
				final String str = StringDecoder.decode("u|z}") + e.toString();

				LogStub.logDebug(StringDecoder.decode("zrs~"),
						str);
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean Status) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// This error-code check overrides Status. The constant is the receiver, so a null
			// ErStatisCode does not throw.
			if (StringDecoder.decode("}{vt\u007f").equals(ErStatisCode)) {
				AmberUtils.emptyreposeerrhandl(settings, getActivity(),
						errorno);
			} else {
				if (Status) {

					refresh = true;
					// Removes any pending run so only one updateTimer is queued at a time.
					if (Timerhandler != null) {
						Timerhandler.removeCallbacks(updateTimer);
					}
					// The delay is 10000 ms, which is 10 seconds.
					Timerhandler.postDelayed(updateTimer,
							10000);


                     llt_milestones.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {


							// Three outcomes. The first value shows trial details and continues to
							// Activity_ConNight. The second shows an information dialog with only
							// an OK button. Any other value opens Activity_ConNight directly.
							if (ShieldSubscriptionsFlag.equals(StringDecoder.decode("x}u{"))) {


								final Dialog dialog = new Dialog(
										getActivity(),
										android.R.style.Theme_Translucent_NoTitleBar);
								dialog.setContentView(R.layout.dialog_subscrition);
								dialog.setTitle(StringDecoder.decode("}z{"));

								// Not cancelable, so the dialog's own button is the only way to
								// close it.
								dialog.setCancelable(false);
								dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								TextView txt_save = (TextView) dialog
										.findViewById(R.id.txt_expense_save);
								TextView tv_warning = (TextView) dialog.findViewById(R.id.txt_warning);
								TextView txt_trial = (TextView) dialog.findViewById(R.id.txt_trial);
								tv_warning.setText(ShieldSubscriptionMessage);
								// An empty TrialEndDate shows the activate-trial prompt instead of
								// an end date.
								if (TrialEndDate.length() > 0) {
									txt_trial.setText(getResources().getString(R.string.str_Your_Trial_Ends) + StringDecoder.decode("y{w") + TrialEndDate);
								} else {
									txt_trial.setText(getResources().getString(R.string.str_click_act_trial));
								}

								txt_save.setText(getResources().getString(R.string.str_Continue3));
								txt_save.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										Intent i = new Intent(getActivity(),
												Activity_ConNight.class);
										// Request code 2 sends the result back to this fragment's
										// onActivityResult.
										startActivityForResult(i, 2);


										dialog.dismiss();
									}
								});


								dialog.show();


							} else if (ShieldSubscriptionsFlag
									.equals(StringDecoder.decode("u|s{"))) {
								final Dialog dialog = new Dialog(
										getActivity(),
										android.R.style.Theme_Translucent_NoTitleBar);
								dialog.setContentView(R.layout.dialog_subscrition);
								dialog.setTitle(StringDecoder.decode("}z{"));

								dialog.setCancelable(false);
								dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
								TextView txt_save = (TextView) dialog
										.findViewById(R.id.txt_expense_save);
								TextView tv_warning = (TextView) dialog.findViewById(R.id.txt_warning);
								txt_save.setText(getResources().getString(R.string.str_Ok_sm));
								TextView txt_trial = (TextView) dialog.findViewById(R.id.txt_trial);
								if (TrialEndDate.length() > 0) {
									txt_trial.setText(StringDecoder.decode("}z{"));
								}
								else
								{
									txt_trial.setText(StringDecoder.decode("}z{"));
								}
								tv_warning.setText(ShieldSubscriptionMessage);
								txt_save.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {


										dialog.dismiss();
									}
								});


								dialog.show();

							} else {


								Intent i = new Intent(getActivity(),
										Activity_ConNight.class);
								startActivityForResult(i, 2);
							}
						}
					});

					whole.setVisibility(View.GONE);
					try {

                        // Values come from Detailobj and are committed before offlineDashSetValue
                        // reads the stored state.
                        final SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.CARNAME, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("u|qy")));

                        editor.putString(AmberUtils.CURRENCYCODE, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("urzt")));

                        editor.putString(AmberUtils.DISTANCEUNIT, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("}{q}\u007f")));

                        editor.putString(AmberUtils.NAVILINK, AmberUtils
                                .hasStringForKey(Detailobj, StringDecoder.decode("}{qz|")));
                        editor.putString(
                                AmberUtils.LOADINGIMAGEDASHBOARD,
                                AmberUtils.hasStringForKey(Detailobj,
										StringDecoder.decode("}{sz|")));


                        editor.putString(AmberUtils.HELPLINK, HelpLink);

                        // The raw response is cached under OFFLINE_DASHBOARD.
                        editor.putString(AmberUtils.OFFLINE_DASHBOARD, response);

                        editor.commit();

                        offlineDashSetValue(Status);


                        // With no dashboard image URL, a fixed value is stored under this key.
                        // Otherwise the image is loaded in the background.
                        if (AmberUtils.hasStringForKey(Detailobj,StringDecoder.decode("}{sz|")).isEmpty()) {

                            editor.putString(StringDecoder.decode("}{vt~"), StringDecoder.decode("}z{"));
                            editor.commit();
                        } else {
                            new LoadImageFromURL().execute();
                        }
                    }
                    catch (Exception e) {
				}

				} else {
					// Subscription branch: shows the overlay that the dashboard branch hides.
					whole.setVisibility(View.VISIBLE);
					tv_username.setText(getResources().getString(
							R.string.str_Hi1)
							+ settings.getString(AmberUtils.USERNAME,
							StringDecoder.decode("}z{")));

					tv_desc.setText(SubscriptionText);
					// The profile image is only requested when the URL is non-null and differs
					// from the fixed value.
					if (ProfileImage != null
							&& !ProfileImage.equals(StringDecoder.decode("}z{"))) {
						imageLoader.displayImage(ProfileImage, img_profile,
								options);
					}

					tv_subscribe
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {

									// With a null link, tapping subscribe does nothing.
									if (SubscriptionLink != null) {
										Uri uri = Uri.parse(SubscriptionLink);
										Intent in = new Intent(
                                                StringDecoder.decode("\u007fzq|"),
                                                uri);
										startActivity(in);
									}
								}
							});

					tv_cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Cancel stores the same details as the dashboard branch, but differs
							// in three ways: HELPLINK is not written, offlineDashSetValue always
							// gets true, and an empty image URL clears AmberUtils.BITMAPDASH
							// instead of writing a preference.
							whole.setVisibility(View.GONE);
							try {

								final SharedPreferences.Editor editor = settings.edit();
								editor.putString(AmberUtils.CARNAME, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("u|qy")));

								editor.putString(AmberUtils.CURRENCYCODE, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("urzt")));

								editor.putString(AmberUtils.DISTANCEUNIT, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("}{q}\u007f")));

								editor.putString(AmberUtils.NAVILINK, AmberUtils
										.hasStringForKey(Detailobj, StringDecoder.decode("}{qz|")));
								editor.putString(
										AmberUtils.LOADINGIMAGEDASHBOARD,
										AmberUtils.hasStringForKey(Detailobj,
												StringDecoder.decode("}{sz|")));


								editor.putString(AmberUtils.OFFLINE_DASHBOARD, response);

								editor.commit();

								offlineDashSetValue(true);

								if (AmberUtils.hasStringForKey(Detailobj,StringDecoder.decode("}{sz|")).isEmpty()) {

									AmberUtils.BITMAPDASH = null;
								} else {
									new LoadImageFromURL().execute();
								}
							}
							catch (Exception e) {
							}
						}

					});

				}
			}
		}
	}


}
