/*
 * Fetches a list of highlight records from a server in the background, shows them in a paged view,
 * and lets the user share a screenshot of the layout. onCreate reads stored credentials from
 * shared preferences, starts EngineTask and wires the share button. EngineTask posts those
 * credentials plus the language setting, parses the JSON reply into one map per record in the
 * static list, saves that list back to preferences and then builds the pager. The share button
 * runs convertViewToBitmap, then saveInToSdcard, then shareUri; saveBitmap and sendMail form a
 * second path that writes numbered image files.
 */
package com.tortevik.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Highlightsdetail extends FragmentActivity {

	private SharedPreferences settings;
	private String AccessToken, UserToken, VinNumber, Id;
	public ViewPager pager;
	public MyPagerAdapter adapter;
	private AsyncTask<String, Void, Boolean> async_highlights;
	/**
	 * Static, so it is shared by every instance of this activity; each fetch clears it before
	 * refilling it with one map per array element.
	 */
	public static ArrayList<HashMap<String, String>> highlightslist = new ArrayList<HashMap<String, String>>();
	private ProgressHUD mProgressHUD;
	/**
	 * PAGES is overwritten with the record count after loading, but FIRST_PAGE is computed once at
	 * class load from the starting value: 3 * 1000 / 2 = 1500, and it does not follow later
	 * changes to PAGES.
	 */
	public static int PAGES = 3;
	public static final int LOOPS = 1000;
	public static final int FIRST_PAGE = PAGES * LOOPS / 2;
	public static final float BIG_SCALE = 1.0f;
	public static final float SMALL_SCALE = 0.7f;
	public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
	/**
	 * Suffix counter for saveBitmap file names; it persists between calls, so each save continues
	 * from the last number used.
	 */
	int i = 0;
	private Button btn_share;
	private RelativeLayout rlt_whole;
	/**
	 * Passed to setCurrentItem after loading; as an int field it starts at 0, the first page.
	 */
	int value;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_highlightsdetail);
		settings = getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		// All three reads fall back to the same default when a key is missing.
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken = settings
				.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings
				.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
		pager = findViewById(R.id.myviewpager);
		btn_share = findViewById(R.id.btn_share);
		rlt_whole = findViewById(R.id.rt_whole);

		// Started after the three preference reads because doInBackground sends AccessToken,
		// VinNumber and UserToken.
		async_highlights = new EngineTask().execute();

		if (getIntent().getStringExtra(StringDecoder.decode("}}t")) != null) {
			Id = getIntent().getStringExtra(StringDecoder.decode("}}t"));
		}

		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_permission = StringDecoder.decode("}rsz");
				try {
					// checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so any
					// other value means not granted; this branch only asks for the permission and
					// does not capture.
					if (ContextCompat.checkSelfPermission(
							Activity_Highlightsdetail.this, str_permission) != 0) {
						AmberUtils.Logcats(StringDecoder.decode("urv}"), StringDecoder.decode("}{rxs"));
						ActivityCompat.requestPermissions(
								Activity_Highlightsdetail.this,
								new String[] { str_permission }, 0);
					} else {
						// Hide the button so it does not appear in the captured image
						btn_share.setVisibility(View.GONE);
						rlt_whole.invalidate();
						convertViewToBitmap(rlt_whole);
						btn_share.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					// Restores the button if capture throws after it was hidden.
					btn_share.setVisibility(View.VISIBLE);
					AmberUtils.Logcats(StringDecoder.decode("urv}"), String.valueOf(e));
				}

			}
		});
	}

	protected void convertViewToBitmap(View v) {
		AmberUtils.Logcats(StringDecoder.decode("urv}"), StringDecoder.decode("}{r}~"));
		// Drops any old cache so the bitmap is rebuilt from the current state, with the share
		// button already hidden; getDrawingCache can return null, which saveInToSdcard ignores.
		v.destroyDrawingCache();
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bmp = v.getDrawingCache();
		saveInToSdcard(bmp);
	}

	private void saveInToSdcard(Bitmap bmp) {
		if (bmp == null)
			return;
		File f = new File(Environment.getExternalStorageDirectory(),
				AmberUtils.SHARE_IMAGE);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The image is compressed into memory first and written in one go; PNG is lossless, so the
		// quality value 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		AmberUtils.Logcats(StringDecoder.decode("urv}"), StringDecoder.decode("}{r}y") + f.getAbsolutePath());
		// Deleting the old file first lets createNewFile make a fresh one each share.
		if (f.exists()) {
			f.delete();
		}
		try {

			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			try {
				AmberUtils.Logcats(StringDecoder.decode("urv}"), StringDecoder.decode("}{r}x"));
				fo.write(bytes.toByteArray());
			} finally {
				// The inner finally closes the stream even if write throws; that exception still
				// reaches the outer catch, which deletes the partial file.
				fo.close();
			}

		} catch (Exception localException) {
			AmberUtils.Logcats(StringDecoder.decode("urv}"), StringDecoder.decode("}{r}\u007f"));
			f.delete();
		}

		finally {
			// Share the file only if it still exists; a failed write deletes it
			if (f.exists()) {
				Uri contentUri;
				if (Build.VERSION.SDK_INT >= 24) {
					contentUri = FileProvider.getUriForFile(
							Activity_Highlightsdetail.this,
							StringDecoder.decode("}{r}{"), f);
					AmberUtils.Logcats(StringDecoder.decode(
							"urv}"), StringDecoder.decode("}{r|r") + contentUri);
				} else {
					contentUri = Uri.fromFile(f);
					AmberUtils.Logcats(StringDecoder.decode("urv}"), StringDecoder.decode("}{r}z") + contentUri);
				}
				if (contentUri != null) {
					shareUri(contentUri);
					AmberUtils.Logcats(StringDecoder.decode("urv}"), StringDecoder.decode("}{r|s") + contentUri);
				}
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (async_highlights != null) {
			// Only a running task is cancelled; cancel(true) may also interrupt the network call
			// in progress.
			if (async_highlights.getStatus() == AsyncTask.Status.RUNNING) {
				async_highlights.cancel(true);
			}
		}
		// Dismissing here keeps the dialog from outliving the activity window.
		if (mProgressHUD != null && mProgressHUD.isShowing()) {
			mProgressHUD.dismiss();
		}
	}

	/**
	 * Runs the highlight request off the UI thread; execute() is called with no arguments, so
	 * params is empty.
	 */
	public class EngineTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Parallel lists for the POST body: the key at each index pairs with the value at that
		 * index, so both lists must be added to in the same order.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();

		@Override
		protected void onPreExecute() {
			mProgressHUD = ProgressHUD.show(Activity_Highlightsdetail.this,
					getResources().getString(R.string.str_Loading_dot), true,
					true);
			// Non-cancelable so the user cannot dismiss it while the request runs.
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String firstKey = StringDecoder.decode("urzt");
			String secondKey = StringDecoder.decode("urzu");
			String thirdKey = StringDecoder.decode("ur{|");
			String fourthKey = StringDecoder.decode("ur{}");
			String fifthKey = StringDecoder.decode("ur{~");
			String sixthKey = StringDecoder.decode("ur{\u007f");
			String seventhKey = StringDecoder.decode("u|ty");
			String eighthKey = StringDecoder.decode("}}t");

			try {
				// Clearing first keeps a repeated fetch from appending duplicate records.
				highlightslist.clear();
				keys.add(StringDecoder.decode("u|sx"));
				values.add(AccessToken);
				keys.add(StringDecoder.decode("u|{{"));
				values.add(VinNumber);
				keys.add(StringDecoder.decode("u|s\u007f"));
				values.add(UserToken);
				keys.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(
						AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
				String res = new PostDataHelper(keys, values,
						getApplicationContext())
						.postData(AmberUtils.DASHBOARD_HIGHLIGHTS.trim());

				if (res != null) {
					AmberUtils.Logcats(StringDecoder.decode("\u007fst"), res);
					JSONObject jsonObject = new JSONObject(res);
					// Records are parsed only when the reply's status field matches the expected
					// value, compared ignoring case; any other status returns false.
					if (AmberUtils.hasStringForKey(jsonObject, StringDecoder.decode("~|q{"))
							.equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
						JSONArray jsonArray = AmberUtils.hasArrayForKey(
								jsonObject, StringDecoder.decode("ur{x"));
						// A missing array still returns true, which leaves the list empty and sets
						// PAGES to 0.
						if (jsonArray != null) {
							HashMap<String, String> map = new HashMap<String, String>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jObj = jsonArray.getJSONObject(i);
								map.put(eighthKey, AmberUtils.hasStringForKey(
										jObj, eighthKey));
								map.put(seventhKey, AmberUtils
										.hasStringForKey(jObj, seventhKey));
								map.put(sixthKey,
										AmberUtils.hasStringForKey(jObj,
												sixthKey));
								map.put(fifthKey,
										AmberUtils.hasStringForKey(jObj, fifthKey));
								map.put(fourthKey, AmberUtils.hasStringForKey(
										jObj, fourthKey));
								map.put(thirdKey,
										AmberUtils.hasStringForKey(jObj, thirdKey));
								map.put(secondKey,
										AmberUtils.hasStringForKey(jObj,
												secondKey));
								map.put(firstKey,
										AmberUtils.hasStringForKey(jObj,
												firstKey));
								highlightslist.add(map);
								// A fresh map after each add keeps every list entry a separate
								// object; reusing one map would leave every entry pointing at the
								// last record.
								map = new HashMap<String, String>();
							}
						}
						return true;
					}
				}
			} catch (Exception e) {
			}
			// Reached on a null reply, an unexpected status, or any exception, which the empty
			// catch swallows, so the pager is never set up in those cases.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			if (result) {
				AmberUtils.Logcats(StringDecoder.decode("ur{z"),
						StringDecoder.decode("ur{y") + highlightslist.toString());
				// commit writes the list to preferences synchronously on the UI thread, as JSON.
				settings.edit()
						.putString(StringDecoder.decode("ur{{"),
								AmberUtils.convertToJson(highlightslist).toString())
						.commit();
				PAGES = highlightslist.size();
				adapter = new MyPagerAdapter(Activity_Highlightsdetail.this,
						getSupportFragmentManager(), highlightslist);
				pager.setAdapter(adapter);
				// The adapter handles its own page-change events.
				pager.setOnPageChangeListener(adapter);
				pager.setCurrentItem(value);
				// Keeps up to three pages on each side of the current one alive.
				pager.setOffscreenPageLimit(3);
				int density = getResources().getDisplayMetrics().densityDpi;
				float flPixels = 120;
				// Negative margin lets neighbouring pages peek in on denser screens
				switch (density) {
				case DisplayMetrics.DENSITY_HIGH:
					flPixels = 90;
					int actualMargin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, flPixels,
							getResources().getDisplayMetrics());
					pager.setPageMargin(-actualMargin);
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					flPixels = 120;
					actualMargin = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
									flPixels, getResources()
											.getDisplayMetrics());
					pager.setPageMargin(-actualMargin);
					break;
				case DisplayMetrics.DENSITY_XXHIGH:
					flPixels = 120;
					actualMargin = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
									flPixels, getResources()
											.getDisplayMetrics());
					pager.setPageMargin(-actualMargin);
					break;
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_bottom,
				R.anim.slide_out_bottom);
	}

	/**
	 * Returns early unless the external storage state equals the expected value, then writes the
	 * drawing cache as PNG into a directory under external storage.
	 */
	public void saveBitmap(View view) {
		view.setDrawingCacheEnabled(true);
		Bitmap screenBitmap = view.getDrawingCache();
		new BitmapDrawable(screenBitmap);

		String extStorageState = Environment.getExternalStorageState();
		if (!StringDecoder.decode("}\u007ftz").equals(extStorageState)) {
			return;
		}
		String string;

		File myPath = Environment.getExternalStorageDirectory();
		File dir = new File(myPath.getAbsolutePath()
				+ StringDecoder.decode("}{r}}"));
		dir.mkdirs();
		String fileName = StringDecoder.decode("}{r}|") + i + StringDecoder.decode("}{r}s");
		File file = new File(dir, fileName);
		string = Environment.getExternalStorageDirectory() + File.separator
				+ StringDecoder.decode("}{r}r") + fileName;
		// Steps i until a free name is found; for example, if the files for i = 0 and 1 exist, the
		// loop stops at i = 2.
		while (file.exists()) {
			i++;
			fileName = StringDecoder.decode("}{r~{") + i
					+ StringDecoder.decode("}{r}s");
			file = new File(dir, fileName);
			string = Environment.getExternalStorageDirectory() + File.separator
					+ StringDecoder.decode("}{r}r") + fileName;
		}
		// After the loop the file is known not to exist, so this mainly checks that the directory
		// is writable.
		if (!file.exists() && dir.canWrite()) {
			try {
				FileOutputStream fOut = new FileOutputStream(file, true);
				try {
					screenBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.flush();
				} finally {
					fOut.close();
				}
				sendMail(string);
				// Advanced after a successful save so the next call starts past this file's
				// number.
				i++;
			} catch (IOException localIOException) {
				return;
			}
		}
	}

	/**
	 * Builds a send intent with several fixed extras, attaches the given URI, and opens a chooser
	 * so the user picks the receiving app.
	 */
	public void shareUri(Uri uri) {
		Intent intent = new Intent(StringDecoder.decode("{xzy"));
		intent.putExtra(StringDecoder.decode("}{r~z"),
				new String[] { StringDecoder.decode("}z{") });
		intent.putExtra(StringDecoder.decode("urr}"),
				StringDecoder.decode("ustz"));
		intent.putExtra(StringDecoder.decode("{xzz"),
				StringDecoder.decode("}{r~y"));
		intent.setType(StringDecoder.decode("}|z{"));
		intent.putExtra(StringDecoder.decode("}{r~\u007f"), uri);
		startActivity(Intent.createChooser(intent,
				StringDecoder.decode("}{r~~")));
	}

	public void sendMail(String path) {
		Intent intent = new Intent(StringDecoder.decode("{xzy"));
		intent.putExtra(StringDecoder.decode("}{r~z"),
				new String[] { StringDecoder.decode("}z{") });
		intent.putExtra(StringDecoder.decode("urr}"),
				StringDecoder.decode("ustz"));
		intent.putExtra(StringDecoder.decode("{xzz"),
				StringDecoder.decode("}{r~y"));
		intent.setType(StringDecoder.decode("}|z{"));
		// Unlike shareUri, the URI is built here by parsing a fixed prefix joined to the path
		// string.
		Uri myUri = Uri.parse(StringDecoder.decode("}{r~x") + path);
		intent.putExtra(StringDecoder.decode("}{r~\u007f"), myUri);
		startActivity(Intent.createChooser(intent,
				StringDecoder.decode("}{r~~")));
	}
}
