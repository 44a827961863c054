/*
 * Shows three on/off protection toggles for a vehicle account, driven by the flags flag_sentry,
 * flag_lock and flag_watch, and keeps them in step with a server. State lives in
 * SharedPreferences. onCreate copies the first object of a cached JSON array into the Shield_*
 * keys, and setvalue draws the icons, labels and static flags from those keys. Every click that
 * changes a mode starts a FatigueTimeTask, whose successful reply is written back to the same keys
 * before setvalue runs again. Turning the lock on goes through Activity_ConShield (request 2) and
 * then a password dialog, a FingerprintActivity screen or a PassCodeActivity screen, and onResume
 * sends a lock request when SHIELDPARKINGFLAG is set. Editing night times goes through
 * Activity_ConNightGuard (request 3), and updateTimer refreshes a remaining-time label until
 * pause, destroy or back removes it.
 */
package com.tortevik.safety;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.LogStub;
import com.tortevik.fingprint.FingerprintActivity;
import com.tortevik.fingprint.PassCodeActivity;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In these comments the "enabling value" is the string built from "urvy", which setvalue reads as
 * a mode being on, and the "disabling value" is the one built from "uswy", which the result
 * handling reads as off. The flag_sentry, flag_lock and flag_watch modes each have a key string,
 * built from "}{t|z", "}{wuy" and "}{w{~". That key is sent as a request's mode argument and
 * compared again when the reply arrives.
 */
public class Activity_ConNight extends Activity{

	/**
	 * These flags are static, so they outlive one instance and are shared by every instance of
	 * this screen in the process. setvalue and onPostExecute set the first three from stored or
	 * returned state, and the click handlers read them to choose between an enable request, a
	 * disable request, a warning toast or another screen. flag_type is only ever set true, in
	 * onCreate, so once true it stays true for the process. flag_all is copied by each
	 * FatigueTimeTask when it is executed and selects which field set that task sends.
	 */
	private static boolean flag_sentry=false,flag_lock=false,flag_watch=false,flag_type,flag_all;
	private SharedPreferences settings;
	/**
	 * Holds the most recently started request, and onDestroy cancels it only if it is still
	 * running. Each click replaces the reference, so earlier tasks keep running and still update
	 * the screen when they finish.
	 */
	private AsyncTask<String, Void, Boolean> watch_timeasyntask;
	private String AccessToken,VinNumber,UserToken;
	/**
	 * flag is the enabling value: it is sent when sentry is switched on, and it is
	 * SentryModeType's starting value.
	 */
	private String flag=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy");
	private String imgflag=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}s");
	private ImageView img_sentry_on, img_night_on, img_lock_on;
	private TextView txt2_img_shild_guard_sentry, tv_reset, tv_end_mins,
			tv_new_start_mins;
	TextView tv_new_start_hours, tv_new_end_hours, img_new_day;
	RelativeLayout layout_watch_header;

	/**
	 * These hold the night start (mHour, mMinute) and end (mHour1, mMinute1). onCreate seeds the
	 * first pair from the clock, and setvalue overwrites both pairs from the stored times when
	 * they parse.
	 */
	private int mHour, mMinute, mHour1, mMinute1;
	/**
	 * Holds the last parsed settings array, taken either from the cached preference string in
	 * onCreate or from the server reply in onPostExecute. Only its first object is ever read.
	 */
	JSONArray array;

	/**
	 * Working copies of the first settings object's fields. onCreate and onPostExecute fill them
	 * and write them to preferences, while setvalue rereads the preferences rather than these
	 * fields.
	 */
	String watchMode = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			watchstart = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			watchend = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			ModeType = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			Hours = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

	String SentryModeType = flag;

	Calendar c;

	private TextView txt_lock_hours, txt_lock_status, txt_lock_left;

	RelativeLayout rlt_shield;
	private ImageView img_start,img_new_end;
	LinearLayout layout_watch_overall;

	private ProgressHUD mProgressHUD;
	/**
	 * ServerEndTime feeds updateTimer's countdown. It is recomputed only in onCreate and in
	 * onPostExecute, the latter when the reply's overall value is the enabling one and its mode
	 * type is the flag_lock key.
	 */
	String ServerStartTime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
			ServerEndTime = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	String LockModeType = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * Loaded in initparams. Comparing it with the string built from "urtu" decides the reduced
	 * layout in onCreate, the warning text in the password dialog and whether some success dialogs
	 * appear.
	 */
	String DeviceType = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

	String NightModeType = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	String NightEndDate = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	String NightStartDate = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * imageloader
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions options;

	/**
	 * Created along with the activity, so it posts to the main thread, where the labels it updates
	 * live.
	 */
	Handler handler = new Handler();
	/**
	 * Runs the lock-mode countdown. setvalue posts it when the lock is on with a stored hour
	 * count, and it keeps reposting itself until AmberUtils.Comparedate returns one particular
	 * fixed string.
	 */
	public Runnable updateTimer = new Runnable() {

		public void run() {

			// Comparedate is called on ServerEndTime. While its result differs from the fixed
			// string on the right, the result is appended to a prefix and shown, and the runnable
			// is queued again with no delay. It therefore runs on each pass of the main message
			// loop until it is removed.
			if (!AmberUtils.Comparedate(ServerEndTime).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tz~"))) {

				String hh=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tzr");

            	txt_lock_left.setText(hh+AmberUtils.Comparedate(ServerEndTime));
				handler.postDelayed(updateTimer, 0);

			} else {

				txt_lock_hours.setText(getResources().getString(
						R.string.str_Off));
				txt_lock_status.setVisibility(View.GONE);
				// Clearing flag_lock makes the next lock tap open Activity_ConShield instead of
				// sending a disable request.
				flag_lock = false;
				img_lock_on.setImageResource(R.drawable.sheild_off);
				txt_lock_left.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));


				// This branch does not repost, and the removal also drops any copy that setvalue
				// queued in the meantime.
				if (handler != null)
					handler.removeCallbacks(updateTimer);

			}

		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initparams, which looks up every view. initparams must
		// also run before the DeviceType test below, because it loads DeviceType from preferences.
		setContentView(R.layout.shield_new);

		initparams();

		
		// For any other device type the rlt_shield block is hidden and the wording is swapped.
		// flag_type also becomes true, which relaxes the sentry tap rule so that only an active
		// flag_watch mode blocks switching sentry off.
		if(!DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu")))
		{
			rlt_shield.setVisibility(View.GONE);
			flag_type=true;
			txt2_img_shild_guard_sentry.setText(getResources().getString(
					R.string.str_when_ng));
			img_new_day.setText(getResources().getString(
					R.string.str_Ng_allows));

		
		}

		// These are defaults for the night start time, kept when setvalue cannot parse a stored
		// one.
		Calendar calendar = Calendar.getInstance();
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMinute = calendar.get(Calendar.MINUTE);

		// Short cached strings are not parsed: an empty array "[]" has length 2 and so never
		// reaches getJSONObject(0), which would throw on it.
		if (settings.getString(AmberUtils.SHRD_NightTIMEArray, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).length() >= 3) {
			try {
				array = new JSONArray(settings.getString(
						AmberUtils.SHRD_NightTIMEArray, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				watchMode = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq}"));

				// An empty start time is replaced with a fixed string instead of going through
				// Converstion_datevalue. The end time below follows the same rule.
				if (array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|x")).length() > 0) {
					watchstart = AmberUtils.Converstion_datevalue(array
							.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|x")));

				} else {
					watchstart =kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}r");
                }

				if (array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|\177")).length() > 0) {
					watchend = AmberUtils.Converstion_datevalue(array
							.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|\177")));

				} else {

					watchend = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}r");

				}

				ServerStartTime = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|~"));
				// The countdown end is computed by AmberUtils.getDate from the stored SERVERTIME
				// string and another field of the same object.
				ServerEndTime = AmberUtils.getDate(settings.getString(
						AmberUtils.SERVERTIME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")), array.getJSONObject(0)
						.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|}")));
				
				
				ModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|y"));
				Hours = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"));
				SentryModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"));
				LockModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"));
				NightModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"));
				NightStartDate = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~\177"));
				NightEndDate = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~~"));
				// Everything is copied into preferences because setvalue reads only preferences.
				// Shield_NightModeType is put twice on the same editor, so the later value,
				// NightModeType, is the one committed.
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(AmberUtils.Shield_NightMode, watchMode);
				editor.putString(AmberUtils.Shield_NightModeStartTime,
						watchstart);
				editor.putString(AmberUtils.Shield_NightModeEndTime, watchend);
				editor.putString(AmberUtils.Shield_NightModeType, ModeType);
				editor.putString(AmberUtils.Shield_Hours, Hours);
				editor.putString(AmberUtils.Shield_SentryModeType,
						SentryModeType);
				editor.putString(AmberUtils.Shield_LockModeType,
						LockModeType);
				editor.putString(AmberUtils.Shield_NightModeType,
						NightModeType);
				editor.putString(AmberUtils.Shield_NightStartDate,
						NightStartDate);
				editor.putString(AmberUtils.Shield_NightEndDate,
						NightEndDate);
				editor.commit();

			} catch (JSONException e) {
			}
		}
		// Draws the screen from preferences, which now include anything just copied from the
		// cache.
		setvalue();
		// The start and end time views open the night-time editor only while flag_watch is set;
		// otherwise the tap does nothing. The editor's result comes back as request 3.
		img_start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (flag_watch == true) {
					Intent intent = new Intent(getApplicationContext(),
							Activity_ConNightGuard.class);

					startActivityForResult(intent, 3);
				}
			}
		});
		img_new_end.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (flag_watch == true) {

					Intent intent = new Intent(getApplicationContext(),
							Activity_ConNightGuard.class);
					startActivityForResult(intent, 3);

				}
			}
		});
	}

	/**
	 * Reads the credentials and DeviceType that every request uses, binds the views and attaches
	 * the toggle and reset listeners. It must run after setContentView because it looks up views
	 * by id.
	 */
	private void initparams() {

		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		DeviceType = settings.getString(AmberUtils.SOS_DEVICETYPE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

		txt_lock_hours = (TextView) findViewById(R.id.txt_lock_hours);
		txt_lock_status = (TextView) findViewById(R.id.txt_lock_status);
		txt2_img_shild_guard_sentry = (TextView) findViewById(R.id.txt2_img_shild_guard_sentry);
		tv_reset = (TextView) findViewById(R.id.tv_reset);
		tv_new_start_hours = (TextView) findViewById(R.id.tv_new_start_hours);
		txt_lock_left = (TextView) findViewById(R.id.txt_lock_left);

		layout_watch_overall = (LinearLayout) findViewById(R.id.layout_watch_overall);
		layout_watch_header = (RelativeLayout) findViewById(R.id.layout_watch_header);
		tv_new_start_mins = (TextView) findViewById(R.id.tv_new_start_mins);
		tv_new_end_hours = (TextView) findViewById(R.id.tv_new_end_hours);
		tv_end_mins = (TextView) findViewById(R.id.tv_end_mins);
		img_new_day = (TextView) findViewById(R.id.img_new_day);
		img_lock_on = (ImageView) findViewById(R.id.img_lock_on);
		img_night_on = (ImageView) findViewById(R.id.img_night_on);

		img_start = (ImageView) findViewById(R.id.img_start);
		img_new_end = (ImageView) findViewById(R.id.img_new_end);
		rlt_shield = (RelativeLayout) findViewById(R.id.rlt_shield);
		img_sentry_on = (ImageView) findViewById(R.id.img_sentry_on);

		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));
		// Images shown with these options use no memory or disk caching, a zero corner radius and
		// power-of-two downsampling.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(false)
				.displayer(new RoundedBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		img_sentry_on.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// flag_all starts true so that the request carries the full field set. The
				// branches that switch sentry off set it false, which makes the task send the
				// disabling value for every mode key.
				flag_all = true;

				// Logs the three flags that the branches below test.
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), flag_sentry+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), flag_type+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), flag_watch+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

                // With flag_type true: sentry on with flag_watch off sends a disable, sentry on
                // with flag_watch on only warns, and sentry off sends flag. With flag_type false:
                // sentry on is refused while flag_watch or flag_lock is on and is otherwise
                // disabled the same way, and sentry off sends flag.
                if (flag_type){
                    if (flag_sentry) {
						if (!flag_watch) {
							flag_all = false;

							watch_timeasyntask = new FatigueTimeTask()
									.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"),
											kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

						} else {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.str_you_must_diable_ng), Toast.LENGTH_SHORT).show();
						}
					} else {

						watch_timeasyntask = new FatigueTimeTask().execute(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"), flag,
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					}
                }else {
                    if (flag_sentry) {
                        if (flag_watch || flag_lock) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.str_you_must_diable_pg),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            flag_all = false;
                            watch_timeasyntask = new FatigueTimeTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"),
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"),
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
                        }
                    } else {
                        watch_timeasyntask = new FatigueTimeTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"), flag,
                                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

                    }
                }
				
			}
		});
		img_lock_on.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// When the lock is on and flag_watch is off, the countdown is stopped so the label
				// is no longer refreshed, and a disable request is sent. It passes six arguments
				// because the lock branch of doInBackground reads args[4] and args[5]. When the
				// lock is off, Activity_ConShield opens with the enabling value and the current
				// Hours and answers as request 2.
				flag_all = true;
				if (flag_lock == true) {
					if (!flag_watch) {
						if (handler != null)
							handler.removeCallbacks(updateTimer);
						watch_timeasyntask = new FatigueTimeTask().execute(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"),
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					} else {

						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.str_you_must_diable_pg_off), Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Intent it = new Intent(getApplicationContext(),
							Activity_ConShield.class);
					it.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
					it.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"), Hours);
					startActivityForResult(it, 2);
				}

			}
		});

		img_night_on.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")

			@Override
			public void onClick(View arg0) {

				// When flag_watch is on, a disable request is sent with flag_all false. It carries
				// start and end strings rebuilt from the date and time label texts, joined by the
				// same separator string that setvalue splits times on. When flag_watch is off, the
				// night-time editor opens as request 3.
				flag_all = true;
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), flag_sentry+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), flag_type+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), flag_watch+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				
				
				if (flag_watch == true) {
					flag_all = false;
					watch_timeasyntask = new FatigueTimeTask().execute(
									kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"),
									tv_new_start_hours.getText().toString()
											.trim()
											+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s")
											+ tv_new_start_mins.getText()
													.toString().trim(),

									tv_new_end_hours.getText().toString()
											.trim()
											+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s")
											+ tv_end_mins.getText().toString()
													.trim(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				} else {
					Intent intent = new Intent(getApplicationContext(),
							Activity_ConNightGuard.class);
					startActivityForResult(intent, 3);

				}

			}
		});

		tv_reset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reset sends a disable with flag_all false, so every mode key goes out with the
				// disabling value. For the "urtu" device type a success dialog appears at once,
				// before the reply arrives, and its button returns RESULT_OK and finishes the
				// screen.
				flag_all = false;
				
				watch_timeasyntask = new FatigueTimeTask().execute(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"),
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				
				if(DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu")))
				{
				
				final Dialog dialog = new Dialog(Activity_ConNight.this,android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.dialog_success);
				dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				
				TextView txt_expense_save = (TextView) dialog.findViewById(R.id.txt_expense_save);
				txt_expense_save.setOnClickListener(new OnClickListener() {

					@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
					dialog.dismiss();
				}
				});
				dialog.show();
				
				}
			
			
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null)
			handler.removeCallbacks(updateTimer);
	}

	@Override
	protected void onResume() {
		super.onResume();


		// SHIELDPARKINGFLAG is a one-shot marker: it is cleared and committed before the request,
		// so a later resume does not send the request again. The full field set goes out only if
		// flag_all is still true from an earlier tap.
		if (settings.getBoolean(AmberUtils.SHIELDPARKINGFLAG, false)) {

			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(AmberUtils.SHIELDPARKINGFLAG, false);
			editor.commit();

			// A positive stored hour count sends the lock with the enabling value and that count.
			// Zero, which is also the default when the key is missing, sends the lock with the
			// disabling value. In both cases the count becomes a string by concatenation, and
			// args[5] is a string read from preferences under another key.
			if (settings.getInt(AmberUtils.SHIELDPARKINGHOURS, 0) > 0) {
				watch_timeasyntask = new FatigueTimeTask().execute(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"),
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
						settings.getInt(AmberUtils.SHIELDPARKINGHOURS, 0)+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")
						, settings.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{s"), AmberUtils.GOTPASSWORD));

			}

			else {
				watch_timeasyntask = new FatigueTimeTask().execute(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"),
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
						settings.getInt(AmberUtils.SHIELDPARKINGHOURS, 0)
								+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), settings.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{s"), AmberUtils.GOTPASSWORD));

			}

		}


		// Redraws from preferences. If a request was started above, its reply redraws the screen
		// again when it arrives.
		setvalue();

	}

	/**
	 * Dialog 0 is the no-connection message; OK only closes it, and the screen stays as it is.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? AmberUtils.noConnectionDialog(this, null) : null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown and cancels a still-running request with interruption, so the
		// request does not reach onPostExecute once the screen is destroyed.
		if (handler != null) {
			handler.removeCallbacks(updateTimer);
		}

		if (watch_timeasyntask != null
				&& watch_timeasyntask.getStatus() == AsyncTask.Status.RUNNING)
			watch_timeasyntask.cancel(true);
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	/**
	 * Renders the whole screen from preferences and sets the static flags to match. Per-mode
	 * branches only turn flags and icons on, so a mode that is off keeps whatever the caller drew,
	 * unless the overall value is off, which clears all three.
	 */
	private void setvalue() {

		// Times are read from preferences, with a fixed string as default, and passed through
		// Converstion_datevalue before display.
		watchstart = AmberUtils.Converstion_datevalue(settings.getString(
				AmberUtils.Shield_NightModeStartTime, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}r")));
		watchend = AmberUtils.Converstion_datevalue(settings.getString(
				AmberUtils.Shield_NightModeEndTime, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t}r")));
		try {

			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|s"), watchstart);
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p|s"), watchend);

			// Each time is split on a separator into hour and minute; if the split yields
			// ["22","30"], mHour becomes 22 and mMinute 30. A time without the separator gives a
			// one-element array, so the [1] read throws. The catch below then stops the rest of
			// this block and leaves the later labels as they were.
			if (watchstart.length() > 0) {
				String[] starttime = watchstart.split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));

				// The date label comes from Shield_NightStartDate via convertion_nightdate, not
				// from the time string.
				tv_new_start_hours.setText(AmberUtils
						.convertion_nightdate(settings.getString(
								AmberUtils.Shield_NightStartDate, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));

				tv_new_start_mins.setText(watchstart);
				mHour = Integer.parseInt(starttime[0]);
				mMinute = Integer.parseInt(starttime[1]);

			} else {
				tv_new_start_hours.setText(getResources().getString(
						R.string.str_date_for_shield));
				tv_new_start_mins.setText(getResources().getString(
						R.string.str_time_for_shield));
			}

			if (watchend.length() > 0) {
				String[] endtime = watchend.split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));

				tv_new_end_hours.setText(AmberUtils.convertion_nightdate(settings
						.getString(AmberUtils.Shield_NightEndDate, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))));
				tv_end_mins.setText(watchend);

				mHour1 = Integer.parseInt(endtime[0]);
				mMinute1 = Integer.parseInt(endtime[1]);
			} else {
				tv_new_end_hours.setText(getResources().getString(
						R.string.str_date_for_shield));
				tv_end_mins.setText(getResources().getString(
						R.string.str_time_for_shield));
			}

		} catch (Exception e) {
		}
		// The default is the disabling value itself, so a missing key counts as everything off,
		// and the comparison ignores case. In that state all three flags are cleared, the icons
		// show off and the time labels show placeholders.
		if (settings.getString(AmberUtils.Shield_NightMode, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))
				.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
			txt_lock_hours.setText(getResources().getString(R.string.str_Off));
			txt_lock_status.setVisibility(View.GONE);
			flag_sentry = false;// Disabled

			flag_lock = false;// Disabled
			flag_watch = false;// Disabled

			img_sentry_on.setImageResource(R.drawable.sheild_off);

			img_lock_on.setImageResource(R.drawable.sheild_off);
			img_night_on.setImageResource(R.drawable.sheild_off);

			tv_new_start_hours.setText(getResources().getString(
					R.string.str_date_for_shield));
			tv_new_start_mins.setText(getResources().getString(
					R.string.str_time_for_shield));

			tv_new_end_hours.setText(getResources().getString(
					R.string.str_date_for_shield));
			tv_end_mins.setText(getResources().getString(
					R.string.str_time_for_shield));

		} else {
			// Otherwise each mode is checked on its own against the enabling value, with exact
			// case here and the disabling value as the default.
			if (settings.getString(AmberUtils.Shield_SentryModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))
					.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))) {

				txt_lock_hours.setText(getResources().getString(R.string.str_Off));
				txt_lock_status.setVisibility(View.GONE);

				flag_sentry = true;
				img_sentry_on.setImageResource(R.drawable.sheild_on);

			}


			if (settings.getString(AmberUtils.Shield_LockModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))
					.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))) {

				// Shield_Hours holds a count that is divided by 60 for display. "150" gives 2,
				// which has one digit and gets a fixed prefix, while "720" gives 12 and is shown
				// as is. A blank value or the disabling value skips the countdown.
				if (settings.getString(AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")).trim()
						.length() > 0
						&& !settings
								.getString(AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))
								.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {

					int hours = (Integer.parseInt(settings.getString(
							AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) / 60);

					String hh;
					if (String.valueOf(hours).length() == 1) {
						hh = String.valueOf(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u") + hours);
					} else {
						hh = String.valueOf(hours);
					}

					txt_lock_hours.setText(hh);
					txt_lock_status.setVisibility(View.VISIBLE);
                	// Starts updateTimer; onPause, onDestroy and back remove it again.
                	handler.postDelayed(updateTimer, 0);

				} else {
					// Without an hour count there is nothing to count down, so any queued update
					// is removed and a fixed text is shown.
					if (handler != null)
						handler.removeCallbacks(updateTimer);

					txt_lock_hours.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~{"));
					txt_lock_status.setVisibility(View.VISIBLE);
					
				}

				// The lock flag is set whether or not an hour count exists.
				flag_lock = true;
				img_lock_on.setImageResource(R.drawable.sheild_on);

			}
			// Night is checked after lock and writes the same txt_lock_hours label, so when both
			// are on, the night hours text is what remains. This check uses equalsIgnoreCase,
			// where the lock and sentry checks use equals.
			if (settings.getString(AmberUtils.Shield_NightModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))
					.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))) {
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), Hours);
				if (settings.getString(AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")).trim()
						.length() > 0
						&& !settings
								.getString(AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))
								.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {

					int hours = (Integer.parseInt(settings.getString(
							AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) / 60);

					String hh;
					if (String.valueOf(hours).length() == 1) {
						hh = String.valueOf(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u") + hours);
					} else {
						hh = String.valueOf(hours);
					}

					txt_lock_hours.setText(hh);
					txt_lock_status.setVisibility(View.VISIBLE);

				} else {
					txt_lock_hours.setText(getResources().getString(
							R.string.str_ON_caps));
					txt_lock_status.setVisibility(View.GONE);
				}

				flag_watch = true;
				img_night_on.setImageResource(R.drawable.sheild_on);

			} else {
				// When night is off, its four time labels fall back to placeholders.
				tv_new_start_hours.setText(getResources().getString(
						R.string.str_date_for_shield));
				tv_new_start_mins.setText(getResources().getString(
						R.string.str_time_for_shield));

				tv_new_end_hours.setText(getResources().getString(
						R.string.str_date_for_shield));
				tv_end_mins.setText(getResources().getString(
						R.string.str_time_for_shield));
			}

		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);



		// Request 6 (PassCodeActivity) only logs here. Requests 5 and 0 have no handling in this
		// method.
		if(requestCode==6)
		{
			LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{\177"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~z"));
		}

		// Request 2 is the answer from Activity_ConShield, and its extras carry the hour count and
		// mode value used below. Without a data connection, dialog 0 is shown instead of the
		// password dialog.
		if (requestCode == 2 && data != null) {

			LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usvz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~y")+ data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177")));

			if (!AmberUtils.isDataConnected(getApplicationContext())) {

				showDialog(0);

			} else {

				final Dialog dialog = new Dialog(Activity_ConNight.this,android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.dialog_nighepassword);
				dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

				Calendar c = Calendar.getInstance();
				int mHourold = c.get(Calendar.HOUR_OF_DAY);
				int mMinuteold = c.get(Calendar.MINUTE);

				final EditText edt_password = (EditText) dialog.findViewById(R.id.edt_password);
				TextView txt_expense_save = (TextView) dialog.findViewById(R.id.txt_expense_save);

				LinearLayout layout_touch_id_amb_parkingshield = (LinearLayout) dialog.findViewById(R.id.layout_touch_id_amb_parkingshield);

				LinearLayout touchid_shield_park = (LinearLayout) dialog.findViewById(R.id.touchid_shield_park);

				LinearLayout layout_touch_id_nightguard_parking_passcode = (LinearLayout) dialog.findViewById(R.id.layout_touch_id_nightguard_parking_passcode);

				TextView touchid_shield_park_passcode = (TextView) dialog.findViewById(R.id.touchid_shield_park_passcode);

				KeyguardManager keyguardManager= (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~}w|"));

				// The fingerprint row is set in two passes. The first shows it on SDK above 21
				// when a password is stored. The second overrides that and keeps the row only if
				// FINGFLAG is set, the keyguard is secure and a password is stored. When the
				// second test fails, the passcode row is shown instead, provided PASSFLAG is set
				// and a password is stored.
				if (android.os.Build.VERSION.SDK_INT > 21) {

					if(settings.getString(AmberUtils.GOTPASSWORD, null)==null)
					{

						layout_touch_id_amb_parkingshield.setVisibility(View.GONE);
					}
					else{
						layout_touch_id_amb_parkingshield.setVisibility(View.VISIBLE);
					}
				} else {

					layout_touch_id_amb_parkingshield.setVisibility(View.GONE);

				}

				if (settings.getBoolean(AmberUtils.FINGFLAG, false) && keyguardManager.isKeyguardSecure()) {

					if(settings.getString(AmberUtils.GOTPASSWORD, null)==null)
					{

						layout_touch_id_amb_parkingshield.setVisibility(View.GONE);
					}
					else{
						layout_touch_id_amb_parkingshield.setVisibility(View.VISIBLE);
					}
				} else {

					layout_touch_id_amb_parkingshield.setVisibility(View.GONE);
					String GOTPASSWORD = settings.getString(AmberUtils.GOTPASSWORD, null);
					if (settings.getBoolean(AmberUtils.PASSFLAG, false) && GOTPASSWORD != null) {

						layout_touch_id_nightguard_parking_passcode.setVisibility(View.VISIBLE);

					}
					else{
						layout_touch_id_nightguard_parking_passcode.setVisibility(View.GONE);
					}

				}

				
				
				touchid_shield_park.setOnClickListener(new OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {

						// On the fingerprint path, when the hardware exists but the keyguard is
						// not secure, a toast is shown and an intent built from a fixed action
						// string is started as request 0. The steps below still run afterwards.
						FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{sp~"));

						if (FingerprintManagerCompat.from(getApplicationContext()).isHardwareDetected()) {
							if (!keyguardManager.isKeyguardSecure()) {
								Toast.makeText(
										getApplicationContext(),
										getResources()
												.getString(
														R.string.str_Please_enable_your_touch_Id_in_settings),
										Toast.LENGTH_LONG).show();
								startActivityForResult(new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usu{")), 0);
							}
						}
						if (edt_password.getText().toString().length() >= 0) {

							LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usvz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{~"));

							dialog.dismiss();

							// The hour extra is parsed to an int and committed to
							// SHIELDPARKINGHOURS before FingerprintActivity starts, so onResume
							// can read it when this screen comes back.
							SharedPreferences.Editor editor = settings.edit();
							editor.putInt(AmberUtils.SHIELDPARKINGHOURS,
									Integer.parseInt(data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"))));
							editor.commit();
							Intent fngintent = new Intent(
									getApplicationContext(),
									FingerprintActivity.class);

							fngintent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw}"));

							fngintent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

							fngintent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"), Hours);

							startActivityForResult(fngintent, 5);
						} else {
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.login_pwd),
									Toast.LENGTH_SHORT).show();
						}

					}
				});

				touchid_shield_park_passcode.setOnClickListener(new OnClickListener() {

					
					
					@TargetApi(Build.VERSION_CODES.M)
					@Override
					public void onClick(View v) {

						// The passcode path is refused below SDK 23. Otherwise it repeats the
						// fingerprint path's keyguard check and hour storage and then starts
						// PassCodeActivity as request 6. The isFinishing test skips dismiss while
						// the activity is finishing.
						if (Build.VERSION.SDK_INT < 23) {
							Toast.makeText(getApplicationContext(), getResources()
												.getString(R.string.str_Your_Device_Not_Supported_Passcode),
									Toast.LENGTH_SHORT).show();

						} else {

							if (FingerprintManagerCompat.from(getApplicationContext()).isHardwareDetected()) {
								if (!keyguardManager.isKeyguardSecure()) {
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
															R.string.str_Please_enable_your_touch_Id_in_settings),
											Toast.LENGTH_LONG).show();
									startActivityForResult(new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usu{")), 0);
								}
							}

							if (edt_password.getText().toString().length() >= 0) {

								LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{\177"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{~"));

								if (!isFinishing()) {

									dialog.dismiss();
								}

								SharedPreferences.Editor editor = settings.edit();
								editor.putInt(AmberUtils.SHIELDPARKINGHOURS,
										Integer.parseInt(data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"))));
								editor.commit();
								Intent fngintent = new Intent(
										getApplicationContext(),
										PassCodeActivity.class);

								fngintent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("us{y"));

								fngintent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

								fngintent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"), Hours);

								startActivityForResult(fngintent, 6);
							} else {
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.login_pwd),
										Toast.LENGTH_SHORT).show();
							}

						}

					}
				});
				TextView txt_warning = (TextView) dialog.findViewById(R.id.txt_warning);
				
				// For any device type other than "urtu", the warning text is replaced with a fixed
				// string.
				if(!DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu")))
				{
					txt_warning.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~x"));
				}

				txt_expense_save.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Save requires a non-empty typed password. flag_all is still true from
						// the lock tap that opened Activity_ConShield, unless another tap has
						// changed it since, so the task takes its full branch. For the lock mode
						// that branch reads args[4] as the hour count and args[5] as the password.
						// A non-empty hour extra sends the mode extra's value; an empty one sends
						// the disabling value.
						if (edt_password.getText().toString().length() > 0) {

							if (data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177")).length() > 0) {

								watch_timeasyntask = new FatigueTimeTask()
										.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"),
												data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx")),
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
												data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177")),
												edt_password.getText()
														.toString());
							} else {

								watch_timeasyntask = new FatigueTimeTask()
										.execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"),
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"),
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
												kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"),
												data.getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177")),
												edt_password.getText()
														.toString());
							}
							dialog.dismiss();
						} else {
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.login_pwd),
									Toast.LENGTH_SHORT).show();

						}
					}
				});
				dialog.show();
			}

		} else if (requestCode == 3) {

			// Request 3 returns from Activity_ConNightGuard, and the night display is redrawn from
			// preferences as they stand after that screen closes. This block repeats the night
			// part of setvalue, using a fixed text when no hour count exists, and then setvalue
			// redraws everything.
			if (settings.getString(AmberUtils.Shield_NightModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))
					.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))) {
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), Hours);
				if (settings.getString(AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")).trim()
						.length() > 0
						&& !settings
								.getString(AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))
								.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {

					int hours = (Integer.parseInt(settings.getString(AmberUtils.Shield_Hours, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"))) / 60);

					String hh;
					if (String.valueOf(hours).length() == 1) {
						hh = String.valueOf(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u") + hours);
					} else {
						hh = String.valueOf(hours);
					}

					txt_lock_hours.setText(hh);
					txt_lock_status.setVisibility(View.VISIBLE);

				} else {
					txt_lock_hours.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t~{"));
					txt_lock_status.setVisibility(View.VISIBLE);
				}

				flag_watch = true;
				img_night_on.setImageResource(R.drawable.sheild_on);
			} else {
				tv_new_start_hours.setText(getResources().getString(
						R.string.str_date_for_shield));
				tv_new_start_mins.setText(getResources().getString(
						R.string.str_time_for_shield));

				tv_new_end_hours.setText(getResources().getString(
						R.string.str_date_for_shield)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st"));
				tv_end_mins.setText(getResources().getString(
						R.string.str_time_for_shield));

			}

			setvalue();

		}
	}

	@Override
	public void onBackPressed() {
		// On back, stops the countdown and returns RESULT_OK to the caller.
		super.onBackPressed();
		if (handler != null)
			handler.removeCallbacks(updateTimer);
		setResult(RESULT_OK, new Intent());
		finish();
		finish();
	}

	/**
	 * Sends one change to the server and applies the reply. Arguments are [0] the mode key, [1]
	 * the requested value and [2], [3] the start and end strings. For the flag_watch key, [4]
	 * fills one extra field; for the flag_lock key, [4] is the hour count and [5] fills that same
	 * extra field. Each instance is executed once and builds its own keys and values lists, which
	 * PostDataHelper posts together.
	 */
	public class FatigueTimeTask extends AsyncTask<String, Void, Boolean> {

		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();

		/**
		 * Hours here shadows the activity's Hours field. Every Hours inside this class, including
		 * the one written and read in onPostExecute, is therefore the task's own copy.
		 */
		String responsevalue, error, value, Mode, Hours, passworddnt;
		boolean all_modes;

		@Override
		protected void onPreExecute() {
			// all_modes is the only activity state captured before the background work; the
			// preferences and tokens are read later, on the worker thread.
			all_modes = flag_all;
		}

		@Override
		protected Boolean doInBackground(String... args) {

			try {
				// value and Mode are kept for onPostExecute, which uses them to choose which icon
				// to update.
				value = args[1];
				Mode = args[0];

				// Every request starts with the user and access tokens, the VinNumber, the start
				// and end strings and one fixed pair.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\177"));
				values.add(UserToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}r"));
				values.add(args[2]);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~"));
				values.add(args[3]);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|{"));
				values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				
				
				// flag_all is copied in onPreExecute, when execute is called, so a later click
				// does not change what this request sends.
				if (all_modes == false) {

					// In the disable-all form, start and end are sent again with a fixed value.
					// The overall key (the one read back into watchMode) and every mode key carry
					// the disabling value.
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}r"));
					values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~"));
					values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq}"));
					values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"));
					values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
					
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"));
					values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
					
					
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"));
					values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
					
				} else {
					// In the full form, the overall key carries the enabling value, and the other
					// modes are filled according to which mode is changing.
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}r"));
					values.add(args[2]);

					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~"));
					values.add(args[3]);
					keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq}"));
					values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));

					// Switching the flag_watch mode on also sends the enabling value for the
					// flag_sentry and flag_lock keys; switching it off resends their stored
					// values.
					if (args[0].equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"))) {

						if (args[1].equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))) {
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"));
							values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"));
							values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
						} else {
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"));
							values.add(settings.getString(
									AmberUtils.Shield_SentryModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
							
							
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"));
							values.add(settings.getString(
									AmberUtils.Shield_LockModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));


						}

						
						keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr|"));
						values.add(args[4]);

					} else if (args[0].equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"))) {

						// For the flag_lock key, switching on forces the flag_sentry key to the
						// enabling value, and switching off resends it from preferences. The
						// flag_watch key is always resent from preferences, and Hours records
						// args[4].
						if (args[1].equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))) {

							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"));
							values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
							
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"));
							values.add(settings.getString(
									AmberUtils.Shield_NightModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
							
						} else {
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"));
							values.add(settings.getString(
									AmberUtils.Shield_SentryModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
							
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"));
							values.add(settings.getString(
									AmberUtils.Shield_NightModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
						}
						
						keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"));
						values.add(args[4]);
						Hours = args[4];
						
						keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr|"));
						values.add(args[5]);

					} else {

						
						// Any other mode key, such as the flag_sentry one, resends the stored lock
						// and night values.
						if (args[1].equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))) {
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"));
							values.add(settings.getString(
									AmberUtils.Shield_LockModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"));
							values.add(settings.getString(
									AmberUtils.Shield_NightModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
						} else {
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"));
							values.add(settings.getString(
									AmberUtils.Shield_LockModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
							keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"));
							values.add(settings.getString(
									AmberUtils.Shield_NightModeType, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")));
						}

					}

					// The changing mode's own key and requested value are appended last, after the
					// other modes' pairs.
					keys.add(args[0]);
					values.add(args[1]);

				}

				// The mode key is also sent under a separate type key, followed by the stored
				// language.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|y"));
				values.add(args[0]);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				// Posts the pairs to AmberUtils.NIGHTMODE and waits for the reply text. A null
				// reply skips the parse and returns false with error left unset.
				String txt = new PostDataHelper(keys, values, getApplicationContext()).postData(AmberUtils.NIGHTMODE.trim());
				if (txt != null) {

					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\177st"), txt);
					JSONObject json = new JSONObject(txt);
					// One status field of the reply decides success. On success the settings array
					// is kept as a string for onPostExecute to parse on the main thread; any other
					// status takes the reply's message as error.
					if (AmberUtils.hasStringForKey(json,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						responsevalue = AmberUtils.hasArrayForKey(json,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w\177|")).toString();
						
						return true;
					} else {
						error = json.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\177{v~"));
						return false;
					}
				}
			} catch (Exception e) {
				// Network, parse and missing-key failures all map to one generic message.
				error = getResources().getString(R.string.tst_error);
			}
			return false;
		}


		@Override
		protected void onPostExecute(Boolean result) {
			// On success, the first object of the reply replaces the cached fields and is
			// committed to preferences. The icon for Mode is then updated and setvalue redraws
			// everything. On failure only a toast with error is shown.
			if (result) {
				try {

					array = new JSONArray(responsevalue);
					watchMode = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usq}"));

					watchstart = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|x"));
					watchend = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|\177"));
					ModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|y"));
					
					
					Hours = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\177"));
					SentryModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"));
					LockModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"));
					NightModeType = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"));
					
					

					// The countdown end is recomputed only when the overall value is the enabling
					// one and the reply's mode type is the flag_lock key; otherwise the previous
					// ServerEndTime stays.
					if (watchMode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy")) && ModeType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"))) {

						ServerStartTime = array.getJSONObject(0).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|~"));
						ServerEndTime = AmberUtils.getDate(settings.getString(
								AmberUtils.SERVERTIME, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")), array.getJSONObject(0)
								.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|}")));
						
					}

					// A successful reply also clears SHIELDPARKINGFLAG, so onResume will not
					// resend the lock request. Shield_NightModeType is put twice, and
					// NightModeType, the later put, is what gets committed.
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(AmberUtils.Shield_NightMode, watchMode);
					editor.putString(AmberUtils.Shield_NightModeStartTime,
							watchstart);
					editor.putString(AmberUtils.Shield_NightModeEndTime,
							watchend);
					editor.putString(AmberUtils.Shield_NightModeType, ModeType);
					editor.putString(AmberUtils.Shield_Hours, Hours);
					editor.putBoolean(AmberUtils.SHIELDPARKINGFLAG, false);

					editor.putString(AmberUtils.Shield_SentryModeType, SentryModeType);
					editor.putString(AmberUtils.Shield_LockModeType, LockModeType);
					editor.putString(AmberUtils.Shield_NightModeType, NightModeType);

					editor.commit();

				} catch (JSONException e) {
				}

				// A bad array skips the preference write, but the icon updates from here on still
				// run, driven only by Mode and value. The sentry icon follows the requested value,
				// not a field of the reply.
				if (Mode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t|z"))) {
				
				
                    if (value.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")))
					{
						flag_sentry = false;// Disabled
						img_sentry_on
								.setImageResource(R.drawable.sheild_off);
					} else {
						flag_sentry = true;// Enabled
						img_sentry_on
								.setImageResource(R.drawable.sheild_on);
					}
				} else if (Mode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w{~"))) {
					
					
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"), Mode);
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x}v\177"), value);
					
					// Switching flag_watch off shows, for the "urtu" device type, a success dialog
					// whose button finishes the screen with RESULT_OK.
					if (value.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")))
					{

						if(DeviceType.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu")))
						{
						
						final Dialog dialog = new Dialog(Activity_ConNight.this,android.R.style.Theme_Translucent_NoTitleBar);
						dialog.setContentView(R.layout.dialog_success);
						dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						
						TextView txt_expense_save = (TextView) dialog.findViewById(R.id.txt_expense_save);
						txt_expense_save.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								Intent intent = new Intent();
								setResult(RESULT_OK, intent);
								finish();
								if (!isFinishing()) {
								dialog.dismiss();
								}
							}
						});
						
						dialog.show();
						}
						
						flag_watch = false;// Disabled
						img_night_on
								.setImageResource(R.drawable.sheild_off);
						
					} else {
						flag_watch = true;// Enabled
						img_night_on
								.setImageResource(R.drawable.sheild_on);
					}
				} else if (Mode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy"))) {
					// Switching flag_lock off always shows the finishing success dialog and then
					// resets the lock label, flag and icon.
					if (value.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")))
					{
						
						final Dialog dialog = new Dialog(Activity_ConNight.this,android.R.style.Theme_Translucent_NoTitleBar);
						dialog.setContentView(R.layout.dialog_success);
						dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						
						TextView txt_expense_save = (TextView) dialog.findViewById(R.id.txt_expense_save);
						txt_expense_save.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								setResult(RESULT_OK, intent);
								finish();
								dialog.dismiss();
							}
						});
						
						dialog.show();
						
						txt_lock_hours.setText(getResources()
								.getString(R.string.str_Off));
						txt_lock_status.setVisibility(View.GONE);
						flag_lock = false;// Disabled
						img_lock_on
								.setImageResource(R.drawable.sheild_off);
					} else {

						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), Hours);
						
						// Uses the task's Hours, taken from the reply above: "90" divides to 1 and
						// gets the one-digit prefix, while a blank value or the disabling value
						// shows the off text.
						if (Hours.trim().length() > 0
								&& !Hours.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
							
							
							int hours = (Integer.parseInt(Hours) / 60);
							
							
							String hh;
							if (String.valueOf(hours).length() == 1) {
								hh = String.valueOf(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")+hours);
								
							} else {
								hh = String.valueOf(hours);
							}
							txt_lock_hours.setText(hh);
							txt_lock_status.setVisibility(View.VISIBLE);
							
						}
						else{
							
							txt_lock_hours.setText(getResources()
									.getString(R.string.str_Off));
							txt_lock_status.setVisibility(View.GONE);
						}


						flag_lock = true;// Enabled
						img_lock_on
								.setImageResource(R.drawable.sheild_on);
					}
				}

				// setvalue redraws from the values just committed, which can change the label and
				// flags set above.
				setvalue();

				// Only switching flag_lock on ends with a success dialog that just closes itself
				// and leaves the screen open.
				if (Mode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuy")) && value.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy")))
				{


                    final Dialog dialog = new Dialog(Activity_ConNight.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialog.setContentView(R.layout.dialog_success);
					dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					
					TextView txt_expense_save = (TextView) dialog.findViewById(R.id.txt_expense_save);
					txt_expense_save.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					
					dialog.show();
				
					
				}

			} else {

				// error holds the reply's message or the generic message, and it can still be
				// unset when the post returned null.
				Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT)
						.show();

			}
		}
	}
}
