/*
 * Lets the user pick an over-speed limit on a circular SeekArc, shows it as text and as a rotated
 * needle image, and posts it to a server. onCreate reads the stored limit from shared preferences
 * to set the arc, the text and the needle, then slides the main layout in and wires the arc and
 * two click targets. Both the save text and img_over_on start a SaveSpeedTask with the displayed
 * text as the limit, and differ only in the third argument. The task shows the shared ProgressHUD
 * and posts the tokens, VIN, limit and language. On a matching status it stores the limit, returns
 * RESULT_OK and finishes, while onDestroy cancels a running task and dismisses the HUD.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.safety.utils.SeekArc;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONObject;

public class Activity_OverSpeed extends Activity  {
	/**
	 * Read in initparams and again by the task, which writes the accepted limit back under
	 * SHRD_OVRSPDLMT.
	 */
	private SharedPreferences settings;
	private SeekArc mSeekArc;
	/**
	 * Kept as a field so that onPostExecute and onDestroy can both dismiss the HUD that
	 * onPreExecute showed.
	 */
	private ProgressHUD mProgressHUD;
	private TextView overspeedlimit,txt_overlimit_mesures,save;
	/**
	 * Holds the last save started so onDestroy can cancel it; each click replaces it with a new
	 * task.
	 */
	private AsyncTask<String, Void, Boolean> async_save;
	/**
	 * Loaded once in initparams, so a token changed in preferences while this screen is open is
	 * not picked up.
	 */
	private String AccessToken,UserToken,VinNumber;
	private ImageView needle,img_over_on;
	RelativeLayout rlt_header,rlt_overlimit,layout_overspeed;
	LinearLayout layout_overall;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_overspeed);
				 
		// Must run after setContentView because it looks up views, and before the next line, which
		// reads the settings field it assigns.
		initparams();
		
		String speedmesure=settings.getString(AmberUtils.SHRD_OVRSPDLMT,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		// A stored limit must be an integer string, since Integer.parseInt below throws on
		// anything else; an empty or all-space value takes the else branch.
		if (speedmesure.trim().length()>0) {
			txt_overlimit_mesures.setText(AmberUtils.getDistanceUnit(settings, speedmesure).toLowerCase());
			overspeedlimit.setText(speedmesure);
			// map the speed limit onto the needle angle
			rotateImage((int) Math.round(Integer.parseInt(speedmesure) * 0.96428 + 225.0),
					needle);
			
			mSeekArc.setProgress(Integer.parseInt(speedmesure));
		}
		else {
			// With nothing stored, the text shows the str_01 resource and the needle sits at 225
			// degrees, the same angle the formula gives for progress 0.
			overspeedlimit.setText(getResources().getString(R.string.str_01));
			rotateImage((int) Math.round(225.0f),
					needle);
			mSeekArc.setProgress(0);
		}
		
		// Slides layout_overall up from 1400 pixels below its place to its place over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(0, 0,
				1400, 0);
		animation.setDuration(500);
		
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// rlt_overlimit appears as soon as the slide ends and layout_overspeed one second
				// later; the Handler is made on the UI thread, so the Runnable runs there.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						layout_overspeed.setVisibility(View.VISIBLE);
					}
				}, 1000);
				
				rlt_overlimit.setVisibility(View.VISIBLE);
			}
		});

		layout_overall.setAnimation(animation);
		mSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekArc seekArc) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekArc seekArc) {
			}
			
			@Override
			public void onProgressChanged(SeekArc seekArc, int progress,
					boolean arg2) {
				// Each arc move rewrites this text, and both save paths read it as the limit to
				// send.
				overspeedlimit.setText(String.valueOf(progress));
				 
				// Same mapping as in onCreate: progress 0 gives 225 degrees, 100 gives
				// round(96.428 + 225) = 321, and 140 gives round(359.9992) = 360.
				rotateImage((int) Math.round(progress * 0.96428 + 225.0),
						needle);
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					 // Its third argument does not match the check in doInBackground, so the task
					 // takes its else branch and sends its own fixed value under the key in the
					 // second argument.
					 async_save = new SaveSpeedTask()
							.execute(overspeedlimit.getText().toString().trim(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
				
			}
		});
		}

	
	/**
	 * onCreate depends on settings and every view here being assigned before it reads or changes
	 * them.
	 */
	private void initparams() {
		
		 settings = getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		 AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 
		 mSeekArc = (SeekArc) findViewById(R.id.seekArc);
		
		 overspeedlimit= (TextView) findViewById(R.id.txt_overlimit_configure);
		 txt_overlimit_mesures= (TextView) findViewById(R.id.txt_overlimit_mesures);
		
		 needle = (ImageView) findViewById(R.id.img_needle);
		 rlt_overlimit = (RelativeLayout) findViewById(R.id.rlt_overlimit);
		 layout_overspeed = (RelativeLayout) findViewById(R.id.layout_overspeed);
		 layout_overall = (LinearLayout) findViewById(R.id.layout_overall);
		 
		 save= (TextView) findViewById(R.id.txt_save_overspeed);

		// Starts the same save as the save text, but its third argument passes the check in
		// doInBackground, so that value itself is sent under the second argument's key.
		img_over_on=(ImageView)findViewById(R.id.img_over_on);
		img_over_on.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 async_save = new SaveSpeedTask()
						.execute(overspeedlimit.getText().toString().trim(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vu|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"));
			}
		});
		
	}

	/**
	 * Decodes the drawable again on every call and builds a filtered, rotated copy; createBitmap
	 * sizes the result to the rotated bounds, so at 45 degrees the image is larger than at 0 or
	 * 180.
	 */
	private void rotateImage(int angle, ImageView image) {
		Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.stick_overspeed);
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		image.setImageBitmap(Bitmap.createBitmap(bMap, 0, 0,bMap.getWidth(), bMap.getHeight(), matrix, true));
		 
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute for a request
		// still running.
		if (async_save != null) {
			if (async_save.getStatus() == AsyncTask.Status.RUNNING) 
				async_save.cancel(true);
		}
		// Dismissed here as well because onPostExecute does not run after cancellation.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
	
	/**
	 * A new task is built per click, so keys and values start empty; speed keeps the sent limit
	 * for onPostExecute to store.
	 */
	private class SaveSpeedTask extends AsyncTask<String, Void, Boolean> {
		 ArrayList<String> keys = new ArrayList<String>();
	 	 ArrayList<String> values = new ArrayList<String>();
	 	 String speed;
		 
		@Override
		protected void onPreExecute() {
			 	 // Not cancelable, so the user cannot close it while the request runs; it is
			 	 // closed in onPostExecute or onDestroy.
			 	 mProgressHUD = ProgressHUD.show(Activity_OverSpeed.this,
						 getResources().getString(R.string.str_Loading_dot), true, true);
				 mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				 // params holds the limit text, the key for the extra field and the value to
				 // check; with fewer than three the index throws and the catch returns false.
				 speed=params[0];
				 keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				 values.add(UserToken);
				 keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				 values.add(AccessToken);
				 keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				 values.add(VinNumber);
				
				 keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vus"));
				 values.add(speed);
				
				 // Only the value sent by img_over_on is posted as is; any other third argument is
				 // replaced by a fixed value.
				 if (params[2].equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))) {
					 keys.add(params[1]);
					 values.add(params[2]);
				}else {
					keys.add(params[1]);
					 values.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"));
				}
				 
				 keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				 values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				 
				 // postData runs on this worker thread; a null response skips the check and falls
				 // through to false.
				 String response=new PostDataHelper(keys, values,getApplicationContext()).postData(AmberUtils.OVERSPEED_LIMIT.trim());
				 
				 // True only when the named field of the JSON reply equals the expected value;
				 // malformed JSON throws, and the empty catch turns that into false.
				 if (response != null) 
					if (AmberUtils.hasStringForKey(new JSONObject(response),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						 return true;
					}
			} catch (Exception e) {
				 
				 
			}
			
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			
			// On false, the HUD is dismissed and a short message is shown. The activity stays open.
			if (mProgressHUD.isShowing())
				mProgressHUD.dismiss();
			if (result) {
				 
				// The limit is stored only after the server accepts it, so the next onCreate
				// starts from it; commit writes synchronously on the UI thread.
				SharedPreferences.Editor editor=settings.edit();
				editor.putString(AmberUtils.SHRD_OVRSPDLMT, speed);
				editor.commit();
				
				Intent resultIntent = new Intent();
				setResult(RESULT_OK, resultIntent);
				finish();
				 
			} else {
				Toast.makeText(Activity_OverSpeed.this, getResources().getString(R.string.tst_error), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
