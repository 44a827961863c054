/*
 * Lets the user pick a fatigue time limit on a wheel and sends it, or the off state, to a server.
 * onCreate loads the stored value in seconds, converts it to a wheel position and slides the panel
 * in. Wheel listeners call updateStatus, which refreshes the label and keeps fatiguetime in
 * seconds. Both buttons start FatigueTimeTask, which posts parallel key and value lists. On
 * success it saves the new value to preferences, returns RESULT_OK and closes the activity.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.safety.utils.ArrayWheelAdapter;
import com.tortevik.safety.utils.OnWheelChangedListener;
import com.tortevik.safety.utils.OnWheelScrollListener;
import com.tortevik.safety.utils.WheelView;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;

import org.json.JSONObject;

public class Activity_ConFatigue extends Activity{

	private SharedPreferences settings;
	private String AccessToken, VinNumber, UserToken;
	/**
	 * Keeps the most recently started task so onDestroy can cancel it while it runs.
	 */
	private AsyncTask<String, Void, Boolean> fatigue_timeasyntask;
	private ProgressHUD mProgressHUD;
	private TextView txt_fatiguelimit,txt_messure,txt_save;
	private ImageView img_fatigue_on;
	/**
	 * Seconds as a string, set only by updateStatus, so it stays null until the wheel selection
	 * has been processed once.
	 */
	String fatiguetime;
	WheelView wheel;
	LinearLayout layout_fatigue_overall;
	RelativeLayout layout_fatigue_header,rlt_fatigue;
	/**
	 * Wheel labels, matched by position. Index 10 is the entry shown when no limit is set, and
	 * every other label must parse as an integer number of minutes.
	 */
	String[] wheelMenu1 = new String[] { StringDecoder.decode("uxt\u007f"),
			StringDecoder.decode("}{tu~"), StringDecoder.decode("}{tu}"),
			StringDecoder.decode("}{tu|"), StringDecoder.decode("}{tus"),
			StringDecoder.decode("}{t{x"), StringDecoder.decode("}{tur"),
			StringDecoder.decode("}{u|{"), StringDecoder.decode("}{u|z"),
			StringDecoder.decode("}{u|y"), StringDecoder.decode("}{t{{"), };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_confatigue);
		initparams();
		String fatigue_time = settings.getString(AmberUtils.SHRD_FTQUETIME, StringDecoder.decode("}z{"));
		if (fatigue_time.trim().length() > 0 && !fatigue_time.equalsIgnoreCase(StringDecoder.decode("uswy"))) {
			// Integer division turns stored seconds into minutes, so "7200" gives 120 and "150"
			// gives 2.
			int my_time = Integer.parseInt(fatigue_time) / 60;
			String my_timestr = "";
			// Single-digit minutes get a decoded prefix so the text can equal a wheel label;
			// without it a value like 5 would match no entry.
			if (String.valueOf(my_time).length() == 1) {
				my_timestr = String.valueOf(StringDecoder.decode("}~u") + my_time);
			} else {
				my_timestr = String.valueOf(my_time);
			}
			// If no label matches, k stays 0 and the wheel opens on its first item.
			int k = 0;
			for (int j = 0; j < wheelMenu1.length; j++) {
				if (my_timestr.equalsIgnoreCase(wheelMenu1[j])) {
					k = j;
					break;
				}
			}
			wheel.setCurrentItem(k);
			txt_fatiguelimit.setText(my_timestr);
			txt_messure.setVisibility(View.VISIBLE);
		} else {
			wheel.setCurrentItem(10);
			txt_fatiguelimit.setText(getResources().getString(R.string.str_Off));
			txt_messure.setVisibility(View.INVISIBLE);
		}

		// Slides the layout up from 1400 pixels below its place over 500 ms.
		Animation slideUpIn = new TranslateAnimation(0, 0, 1400, 0);
		slideUpIn.setDuration(500);
		AnimationListener animlistner = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// After the slide ends, rlt_fatigue appears at once and the header follows 1000 ms
				// later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						layout_fatigue_header.setVisibility(View.VISIBLE);
					}
				}, 1000);
				rlt_fatigue.setVisibility(View.VISIBLE);
			}
		};
		slideUpIn.setAnimationListener(animlistner);
		layout_fatigue_overall.setAnimation(slideUpIn);
		txt_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second argument is not the off marker checked in doInBackground, so this
				// request sends the wheel value in fatiguetime.
				fatigue_timeasyntask = new FatigueTimeTask().execute(StringDecoder.decode("}{wt\u007f"), StringDecoder.decode("urvy"));
			}
		});
	}

	private void initparams() {
		// Tokens and VIN are read once here and reused by every request this activity sends.
		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
		txt_fatiguelimit = (TextView) findViewById(R.id.txtlimit_fatiguelimit);
		txt_messure = (TextView) findViewById(R.id.txtmes_fatiguelimit);
		txt_save = (TextView) findViewById(R.id.txt_save_fatigue);
		layout_fatigue_overall = (LinearLayout) findViewById(R.id.layout_fatigue_overall);
		layout_fatigue_header = (RelativeLayout) findViewById(R.id.layout_fatigue_header);
		rlt_fatigue = (RelativeLayout) findViewById(R.id.rlt_fatigue);
		img_fatigue_on = (ImageView) findViewById(R.id.img_fatigue_on);
		wheel = (WheelView) findViewById(R.id.fatiguewheel);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(getApplicationContext(), wheelMenu1));
		// Both listeners are needed: the scroll listener handles drags, the change listener
		// handles changes made without a scroll in progress.
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
		img_fatigue_on.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing the off marker as the second argument makes doInBackground send the off
				// state instead of fatiguetime.
				fatigue_timeasyntask = new FatigueTimeTask().execute(StringDecoder.decode("}{wt\u007f"), StringDecoder.decode("uswy"));
			}
		});
	}

	/**
	 * True during a drag, so onChanged skips the many intermediate positions and onScrollEnds
	 * updates once at the end.
	 */
	private boolean wheelScrolled = false;
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		public void onScrollingFinished(WheelView wheel) {
		}

		public void onScrollStarts(WheelView wheel) {
			wheelScrolled = true;
		}

		public void onScrollEnds(WheelView wheel) {
			wheelScrolled = false;
			updateStatus();
		}
	};

	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			if (!wheelScrolled) {
				updateStatus();
			}
		}
	};

	private void updateStatus() {
		int currentItem = getWheelValue(R.id.fatiguewheel);
		// Index 10 clears the limit. Any other index is converted back to seconds, so a label that
		// parses to 45 gives "2700".
		if (currentItem == 10) {
			txt_messure.setVisibility(View.INVISIBLE);
			fatiguetime = StringDecoder.decode("}z{");
		} else {
			txt_messure.setVisibility(View.VISIBLE);
			fatiguetime = String.valueOf(Integer.parseInt(wheelMenu1[getWheelValue(R.id.fatiguewheel)]) * 60);
		}
		// The label is copied straight from the array, including at index 10.
		txt_fatiguelimit.setText(wheelMenu1[getWheelValue(R.id.fatiguewheel)]);
	}

	/**
	 * Looks the wheel up by id on each call instead of using the wheel field.
	 */
	private WheelView getWheel(int id) {
		return (WheelView) findViewById(id);
	}

	private int getWheelValue(int id) {
		return getWheel(id).getCurrentItem();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a running task is cancelled. The HUD is dismissed so its dialog does not outlive
		// the activity.
		if (fatigue_timeasyntask != null && fatigue_timeasyntask.getStatus() == AsyncTask.Status.RUNNING) {
			fatigue_timeasyntask.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}

	public class FatigueTimeTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * keys and values are parallel lists. Each key pairs with the value at the same index, so
		 * they must always be added together.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		String value;

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(Activity_ConFatigue.this, getResources().getString(R.string.str_Loading_dot), true, true);
			// Back cannot dismiss the HUD while the request runs. Only onPostExecute or onDestroy
			// closes it.
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... Url) {
			try {
				// Kept so onPostExecute knows which value to save.
				value = Url[1];
				keys.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				keys.add(StringDecoder.decode("u|sx"));
				values.add(AccessToken);
				keys.add(StringDecoder.decode("u|{{"));
				values.add(VinNumber);
				if (Url[1].equals(StringDecoder.decode("uswy"))) {
					keys.add(Url[0]);
					values.add(Url[1]);
					keys.add(StringDecoder.decode("}{t}y"));
					values.add(StringDecoder.decode("}z{"));
				}else {
					keys.add(Url[0]);
					values.add(StringDecoder.decode("urvy"));
					keys.add(StringDecoder.decode("}{t}y"));
					values.add(fatiguetime);
				}

				keys.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
				PostDataHelper postData = new PostDataHelper(keys, values, getApplicationContext());
				// Success requires a non-null response whose JSON holds the expected status
				// string. A missing status, a null response or any exception gives false.
				String Response = postData.postData(AmberUtils.FATIGUE_TIME.trim());
				if (Response != null) {
					AmberUtils.Logcats(StringDecoder.decode("\u007fst"), Response);
					JSONObject hdcMAinObj = new JSONObject(Response);
					if (AmberUtils.hasStringForKey(hdcMAinObj, StringDecoder.decode("~|q{")).equals(StringDecoder.decode("u|ru"))) {
						return true;
					}
				}
			} catch (Exception e) {
				return false;
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On failure the HUD is closed and the activity stays open with nothing saved.
			if (mProgressHUD.isShowing()) mProgressHUD.dismiss();
			if (result) {
				// The off marker is saved as is. Any other result saves fatiguetime, which
				// onCreate later divides by 60 to find the wheel position.
				if (value.equals(StringDecoder.decode("uswy"))) {
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(AmberUtils.SHRD_FTQUETIME, StringDecoder.decode("uswy"));
					editor.commit();
					Intent lInt1 = new Intent();
					Activity_ConFatigue.this.setResult(RESULT_OK, lInt1);
					Activity_ConFatigue.this.finish();
				} else {
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(AmberUtils.SHRD_FTQUETIME, fatiguetime);
					editor.commit();
					Intent lInt1 = new Intent();
					Activity_ConFatigue.this.setResult(RESULT_OK, lInt1);
					Activity_ConFatigue.this.finish();
				}
			}
		}
	}
}
