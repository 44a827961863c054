/*
 * Shows a driving score screen: a background task posts the stored access token, vehicle number,
 * user token and language to a score report endpoint, then fills text views with the counts,
 * distance, idle time and badge from the JSON reply. onCreateView reads the stored values and
 * starts the task; the task writes its results into the fragment's fields, and onPostExecute reads
 * them back on the main thread. A worker thread then animates a gauge up to the score, posting one
 * UI update every 50 ms. The chart callbacks only write to the log, and the seek bar callbacks do
 * nothing.
 */
package com.tortevik.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public class Fragment_Score extends Fragment implements
		SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {

	private SharedPreferences settings;
	String navURL = StringDecoder.decode("}z{");
	private double latpoint = 0;
	private double longpoint = 0;
	Location location;
	ImageView img_badge, badge_img;
	TextView tv_badge, tv_badge_behave, score_outofhourdis, score_speeding, score_harsh_brake, score_sudden_accel,
			kpy_total_diatance, kpy_idle_time,textView3;
	WebView webv;
	String DrivingScore, ColorCode, BatchBehaviour, BatchType, SpeedingCount;
	String SuddenAccel, HarshBraking, Distance, DistanceUnit, IdleTimeSecs, OutOfHoursDistance;
	String BadgeTitle, BadgeImg;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * Loop counter of the gauge animation; the worker thread changes it and the posted Runnables
	 * read it.
	 */
	int i;
	/**
	 * Parsed from DrivingScore in doInBackground; it sets the upper bound of the gauge animation.
	 */
	Integer score;
	Thread rt;
	private ProgressHUD mProgressHUD;
	String AccessToken, UserToken, VinNumber;
	ProgressBar Pbar;
	private PieChart mChart;
	private AsyncTask<String, Void, Boolean> score_report;
	private TextView tvX, tvY;
	private SeekBar mSeekBarX, mSeekBarY;
	private CustomGauge gauge2;
	TextView textView2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.score_activity, null);
		settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,
				StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
		// The task starts before the views below are looked up. This works because onPostExecute
		// is posted to the main thread, so it can only run after this method has returned and
		// every view field has been assigned.
		score_report = new ScoreReport().execute();

		kpy_total_diatance = (TextView) rootView.findViewById(R.id.kpy_total_diatance);
		score_sudden_accel = (TextView) rootView.findViewById(R.id.score_sudden_accel);
		score_harsh_brake = (TextView) rootView.findViewById(R.id.score_harsh_brake);
		kpy_idle_time = (TextView) rootView.findViewById(R.id.kpy_idle_time);
		score_speeding = (TextView) rootView.findViewById(R.id.score_speeding);
		score_outofhourdis = (TextView) rootView.findViewById(R.id.score_outofhourdis);
		tv_badge = (TextView) rootView.findViewById(R.id.tv_badge);
		tv_badge_behave = (TextView) rootView.findViewById(R.id.tv_badge_behave);
		img_badge = (ImageView) rootView.findViewById(R.id.img_badge);

		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		// Memory and disk caching are both off, so each display of the badge loads it again; a
		// corner radius of 0 leaves the corners square.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(false).displayer(new RoundedBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		gauge2 = (CustomGauge) rootView.findViewById(R.id.gauge2);
		textView2 = (TextView) rootView.findViewById(R.id.textView2);
		textView3 = (TextView) rootView.findViewById(R.id.textView3);
		// Until the task finishes, the label shows the gauge's starting value.
		textView2.setText(Integer.toString(gauge2.getValue()));
		String lang = settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("}z{"));
		// For one stored language value, textView3 is shrunk to size 14.
		if(lang.equals(StringDecoder.decode("u|tt"))){
			textView3.setTextSize(14);
		}
		return rootView;
	}

	public class ScoreReport extends AsyncTask<String, Void, Boolean> {
		/**
		 * Resolved when the task is constructed, which happens inside onCreateView while the
		 * fragment is attached; the response may replace it later.
		 */
		String error_msg = getResources().getString(R.string.tst_error);
		String address, time;

		@Override
		protected void onPreExecute() {
			{
				// Because the HUD cannot be cancelled, the screen stays blocked until
				// onPostExecute dismisses it.
				mProgressHUD = ProgressHUD.show(getActivity(), getResources()
						.getString(R.string.str_Loading_dot), true, true);
				mProgressHUD.setCancelable(false);
			}

		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// These are parallel lists: each parameter name pairs with the value at the same
				// index.
				ArrayList<String> name = new ArrayList<>();
				ArrayList<String> value = new ArrayList<>();

				name.add(StringDecoder.decode("u|sx"));
				value.add(AccessToken);
				name.add(StringDecoder.decode("u|{{"));
				value.add(VinNumber);
				name.add(StringDecoder.decode("u|s\u007f"));
				value.add(UserToken);
				name.add(StringDecoder.decode("u|sz"));
				value.add(settings.getString(AmberUtils.LANGUAGE,
						StringDecoder.decode("}z{")));

				String result = new PostDataHelper(name, value, getActivity())
						.postData(AmberUtils.SCOREREPORT.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);
				// A null response, a failed status, a JSON error or a score that is not an integer
				// all return false. error_msg keeps the general error unless a status is present but
				// does not match.
				if (result != null) {
					JSONObject jsonobject = new JSONObject(result);
					if (AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("~|q{"))
							.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
						DrivingScore = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q||"));
						ColorCode = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{rz\u007f"));
						BatchBehaviour = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q|s"));
						BatchType = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q|r"));
						SpeedingCount = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}{"));
						SuddenAccel = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}z"));
						HarshBraking = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}y"));
						IdleTimeSecs = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}x"));
						Distance = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{rty"));
						DistanceUnit = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}\u007f"));
						OutOfHoursDistance = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}~"));
						BadgeImg = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}}"));
						BadgeTitle = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("}{q}|"));
						// All the string fields are assigned before this parse. A score that is
						// not an integer therefore returns false through the catch block, yet the
						// other fields stay set.
						score = Integer.parseInt(DrivingScore);
						return true;
					} else {
						error_msg = AmberUtils.hasStringForKey(jsonobject, StringDecoder.decode("\u007f{v~"));
						return false;

					}

				} else {

					return false;

				}
			} catch (Exception e) {
				return false;

			}

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (mProgressHUD != null) {
				mProgressHUD.dismiss();
			}
			// The user may have left the screen while the request ran: nothing is left to show.
			if (getActivity() == null) {
				return;
			}
			if (result) {
				// An empty idle time is replaced by a default string so that the split below still
				// has something to work on.
				if(IdleTimeSecs.equals(StringDecoder.decode("}z{"))|| (IdleTimeSecs.equals(null))){
					IdleTimeSecs= StringDecoder.decode("}xz|");
				}

				// If the separator token is missing, a suffix is appended before splitting, which
				// gives seconds[1] a value. Otherwise the string is split as it is. In both
				// branches one substring is replaced before the split.
				if (!IdleTimeSecs.contains(StringDecoder.decode("}zuy"))) {
				String[] seconds =(IdleTimeSecs+ StringDecoder.decode("{\u007fr}")).replaceAll(StringDecoder.decode("\u007f|{"), StringDecoder.decode("\u007f}r")).split(StringDecoder.decode("}zuy"));
				// The fraction part is treated as hundredths of an hour. Evaluation runs left to
				// right as doubles, so 50 becomes 50.0 * 60 / 100 = 30.0 minutes, not an integer
				// 60/100 of 0.
				double totalMinutes = Double.valueOf(seconds[1]) * 60/100;
				// The minutes are formatted, adjusted by one substring replace, parsed again and
				// rounded for display.
				String minutes = String.format(StringDecoder.decode("}{q}s"), totalMinutes).replace(StringDecoder.decode("\u007f|{"), StringDecoder.decode("\u007f}r"));
					// The label is built as hours, the hours label, the rounded minutes, then the
					// minutes label, joined by the same separator.
					kpy_idle_time.setText(seconds[0]+ StringDecoder.decode("y{w")+getResources().getString(R.string.str_Hrssss)+ StringDecoder.decode("y{w")+Math.round(Double.parseDouble(minutes))+ StringDecoder.decode("y{w")+getResources().getString(R.string.str_Minssss));
			}else{
				String[] seconds = IdleTimeSecs.replaceAll(StringDecoder.decode("\u007f|{"), StringDecoder.decode("\u007f}r")).split(StringDecoder.decode("}zuy"));
				double totalMinutes = Double.valueOf(seconds[1]) * 60/100;
				String minutes = String.format(StringDecoder.decode("}{q}s"), totalMinutes).replace(StringDecoder.decode("\u007f|{"), StringDecoder.decode("\u007f}r"));
				kpy_idle_time.setText(seconds[0]+ StringDecoder.decode("y{w")+getResources().getString(R.string.str_Hrssss)+ StringDecoder.decode("y{w")+Math.round(Double.parseDouble(minutes))+ StringDecoder.decode("y{w")+getResources().getString(R.string.str_Minssss));
			}
				// The distance and its unit are joined with the same separator that the idle time
				// text uses.
				kpy_total_diatance.setText(Distance+ StringDecoder.decode("y{w")+DistanceUnit);
				score_sudden_accel.setText(SuddenAccel);
				score_harsh_brake.setText(HarshBraking);
				score_speeding.setText(SpeedingCount);
				score_outofhourdis.setText(OutOfHoursDistance);
				tv_badge.setText(BadgeTitle);
				tv_badge_behave.setText(BatchBehaviour);
				// The badge is fetched by the URL string from the reply and is shown when loading
				// completes.
				imageLoader.displayImage(BadgeImg, img_badge, options);
				if(getActivity() != null) {

					// Animates the gauge from 0 up to the score
					new Thread() {
						// The loop runs score + 1 times, from 0 through score, with a 50 ms pause
						// each time, so a score of 80 takes about 4 seconds. Each Runnable reads
						// the shared field i when it runs on the UI thread, not when it is posted.
						// If the fragment detaches mid-loop, getActivity() returns null and the
						// exception this raises is swallowed, so the loop finishes without
						// posting.
						public void run() {
							if (getActivity() != null) {
								for (i = 0; i < (score + 1); i++) {
									try {
										getActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The colour code from the reply is parsed again on
												// every step and applied to both ends of the
												// pointer.
												int i1=Color.parseColor(ColorCode);
												gauge2.setValue(i);
												gauge2.setPointStartColor(i1);
												gauge2.setPointEndColor(i1);
												gauge2.setStrokeColor(Color.GRAY);
												textView2.setText(Integer.toString(gauge2.getValue()));
											}
										});
										Thread.sleep(50);
									} catch (InterruptedException exception) {
									} catch (Exception e) {
									}

								}
							}
						}
					}.start();
				}
			} else {
				// This shows either the general error or the message taken from a reply whose
				// status did not match.
				Toast.makeText(getActivity(), error_msg, Toast.LENGTH_LONG)
						.show();
			}

		}

	}

	 /**
	  * Chart selection callback: returns early for a null entry and otherwise logs the entry's y
	  * value, the highlight's x value and its data set index.
	  */
	 @Override
	 public void onValueSelected(Entry e, Highlight h) {

	 if (e == null)
	 return;
	 String str = StringDecoder.decode("}{qxz") + e.getY() + StringDecoder.decode("}{qxy") + h.getX() + StringDecoder.decode("}{qxx")
	 + h.getDataSetIndex();
		 LogStub.logDebug(StringDecoder.decode("}{qx\u007f"),str);

	 }

	 @Override
	 public void onNothingSelected() {
		 // Logs a fixed message when the chart selection is cleared.
		 LogStub.logDebug(StringDecoder.decode("}{q\u007fr"),StringDecoder.decode("}{qx{"));
	 }

	 /**
	  * The three SeekBar callbacks are empty and only satisfy the listener interface.
	  */
	 @Override
	 public void onProgressChanged(SeekBar seekBar, int progress, boolean
	 fromUser) {
	 }

	 @Override
	 public void onStartTrackingTouch(SeekBar seekBar) {
	 }

	 @Override
	 public void onStopTrackingTouch(SeekBar seekBar) {
	 }
}
