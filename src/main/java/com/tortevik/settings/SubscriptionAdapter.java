/*
 * Shows a list of subscribed devices, one row per string map, and lets the user deactivate a
 * device through a background POST. getView fills a recycled row from its map, rewriting date
 * fields into a shorter format and wiring the two renew labels to open a URL held in the same map.
 * DeActivateTask posts the device data with the stored user token and language, and on success
 * removes the row and refreshes the count label. It then shows a dialog with the returned device
 * id and image, and its continue button hands the image area to saveBitmap, which writes it to
 * storage and the gallery.
 */
package com.tortevik.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter shares toplist with its caller, so rows removed after a deactivation also disappear
 * from the caller's list; tv_connecteddevice always shows toplist's current size.
 */
public class SubscriptionAdapter extends BaseAdapter {

	/**
	 * Both date formats are used only inside getView, on the UI thread; format_fulldate parses the
	 * stored value and format_date writes the shorter text shown in the row.
	 */
	SimpleDateFormat format_fulldate = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
	SimpleDateFormat format_date = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
	LayoutInflater mInflater;
	ArrayList<HashMap<String, String>> toplist;
	Context context;
	TextView tv_connecteddevice;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	String UserToken;
	private SharedPreferences settings;
	private ProgressHUD mProgressHUD;
	/**
	 * Persists across saves so later images continue numbering instead of rescanning from zero
	 * each time.
	 */
	int fileIndex=0;
	/**
	 * Caches the row's views in the row's tag so recycled rows skip findViewById.
	 */
	public class ViewHolder {

		TextView tv_device_id;
		TextView tv_activate_date;
		TextView tv_connect_car;
		TextView tv_renewshield;
		TextView tv_renewdevice;
		TextView tv_device_type;
		TextView tv_imei_type;
		TextView tv_sub_type;
		TextView tv_ssub_type;
	}

	public SubscriptionAdapter(Context context, ArrayList<HashMap<String, String>> de,TextView tv_connecteddevice) {
		this.context = context;
		this.toplist = de;
		this.tv_connecteddevice = tv_connecteddevice;
		mInflater = LayoutInflater.from(context);
		settings = context.getSharedPreferences(AmberUtils.PreferenceName,
				Context.MODE_PRIVATE);
		// The token is read once here, so a token saved after the adapter is built is not sent by
		// DeActivateTask.
		UserToken = settings.getString(AmberUtils.USERTOKEN,
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// Images are cached in memory and on disc; a corner radius of 0 gives square corners.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		// Initialises the shared ImageLoader singleton, which DeActivateTask later uses to load
		// the response image.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public int getCount() {
		return toplist.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {

		return toplist.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Refreshes the device count on every bind, so the label stays current even after the list
		// changes elsewhere.
		tv_connecteddevice.setText(toplist.size()+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		ViewHolder holder;
		// A null convertView means no row can be reused, so one is inflated and its holder is
		// built once; otherwise the cached holder is read back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_subscription, null);
			holder = new ViewHolder();
			holder.tv_device_id = (TextView) convertView
					.findViewById(R.id.tv_device_id);
			holder.tv_activate_date = (TextView) convertView
					.findViewById(R.id.tv_activate_date);
			holder.tv_connect_car = (TextView) convertView
					.findViewById(R.id.tv_connect_car);
			holder.tv_renewshield = (TextView) convertView
					.findViewById(R.id.tv_renewshield);
			holder.tv_renewdevice = (TextView) convertView
					.findViewById(R.id.tv_renewdevice);
			holder.tv_device_type = (TextView) convertView
					.findViewById(R.id.tv_device_type);
			holder.tv_imei_type = (TextView) convertView
					.findViewById(R.id.tv_imei_type);
			holder.tv_sub_type = (TextView) convertView
					.findViewById(R.id.tv_sub_type);
			holder.tv_ssub_type = (TextView) convertView
					.findViewById(R.id.tv_ssub_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every key read below must be present in the map, because each value is dereferenced with
		// toString().
		final HashMap<String, String> map = getItem(position);
		holder.tv_device_id.setText(map.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")).toString());
		holder.tv_connect_car.setText(map.get(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy")).toString());
		holder.tv_device_type.setText(map.get(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}\u007f")).toString());
		holder.tv_imei_type.setText(map.get(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}~")).toString());
		// Values equal to the comparison string are shown unchanged; any other value is parsed
		// with format_fulldate and reformatted with format_date. If parsing fails, date stays null
		// and the raw text is shown instead.
		if (!map.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy")).toString()
				.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			Date date = null;
			try {
				date =format_fulldate.parse(map.get(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy")).toString());
			} catch (ParseException e) {
			}
			holder.tv_activate_date.setText(date != null ? format_date.format(date) : map.get(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy")).toString());
		}else{
			holder.tv_activate_date.setText(map.get(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy")).toString());
		}
		// Same parse-and-reformat rule as the activation date, except that a value equal to the
		// comparison string is replaced by a fixed placeholder text.
		if (!map.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~\u007f")).toString()
				.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			Date date = null;
			try {
				date = format_fulldate.parse(map.get(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~\u007f")).toString());
			} catch (ParseException e) {
			}
			holder.tv_sub_type.setText(date != null ? format_date.format(date) : map.get(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~\u007f")).toString());
		}else{
			// tv_ssub_type below falls back to this same placeholder text.
			holder.tv_sub_type.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~~"));
		}
		if (!map.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~}")).toString()
				.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
			Date date = null;
			try {
				date =
				format_fulldate.parse(map.get(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~}")).toString());
			} catch (ParseException e) {
			}
			holder.tv_ssub_type.setText(date != null ? format_date.format(date) : map.get(
					kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~}")).toString());
		}else{
			holder.tv_ssub_type.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~~"));
		}

		// The shield renew label is visible only when this key's value equals the given string; a
		// recycled row has its visibility reset on every bind.
		if (map.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~|")).toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu"))) {
			holder.tv_renewshield.setVisibility(View.VISIBLE);
		}else{
			holder.tv_renewshield.setVisibility(View.GONE);
		}
		// Listeners are reattached on every bind so that a recycled row opens the URL of its
		// current map, not the map it showed before.
		holder.tv_renewshield.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL comes from the map, and the intent action string is passed straight to
				// the Intent constructor.
				Uri uri = Uri.parse(map.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pz{")).toString());
				Intent in = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"), uri);
				context.startActivity(in);
			}
		});

		holder.tv_renewdevice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(map.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pzz")).toString());
				Intent in = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"), uri);
				context.startActivity(in);
			}
		});

		return convertView;
	}


	/**
	 * The caller passes the device value, the list position as a decimal string, and a third
	 * value, in that order; the position is needed to remove the correct row on success.
	 */
	public class DeActivateTask extends AsyncTask<String, Void, Boolean> {
		JSONObject obj;
		private DialogInterface dialog;
		/**
		 * Stays -1 unless params[1] parses; a parse failure is caught and returns false, so
		 * remove(devPos) is never reached with -1.
		 */
		private int devPos=-1;

		public DeActivateTask(DialogInterface dialog) {
			this.dialog=dialog;
		}

		@Override
		protected void onPreExecute() {
			// The HUD is stored in the adapter field, which onPostExecute relies on to dismiss it;
			// it cannot be cancelled while the request runs.
			mProgressHUD = ProgressHUD.show(
					context,
					context.getResources().getString(R.string.str_Loading_dot),
					true, true);
			mProgressHUD.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Keys and values are added in pairs and in matching order, because PostDataHelper
			// receives them as two parallel lists.
			try {

				ArrayList<String> Akey = new ArrayList<String>();
				ArrayList<String> Avalue = new ArrayList<String>();
				
				Akey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				Avalue.add(params[0]);
				this.devPos=Integer.parseInt(params[1]);
				Akey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				Avalue.add(UserToken);
				Akey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr|"));
				Avalue.add(params[2]);
				Akey.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				Avalue.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));

				// The request is synchronous and runs off the UI thread inside doInBackground.
				String res = new PostDataHelper(Akey, Avalue,
						context
								.getApplicationContext())
						.postData(AmberUtils.ACCOUNT_DEACTIVATE.trim());
				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), res);
				// A null response, malformed JSON or any exception falls through to false.
				if (res != null) {
					obj = new JSONObject(res);

					if ((obj != null)
							&& AmberUtils
									.hasStringForKey(obj,
											kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
									.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
						return true;
				}
			} catch (Exception e) {
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try {
				// The HUD is dismissed first so it closes on both success and failure.
				if (mProgressHUD.isShowing())
					mProgressHUD.dismiss();
				if (result) {
					// Removes by the position captured when the task started; the list must not be
					// reordered while the task runs.
					toplist.remove(devPos);
					notifyDataSetChanged();
					if(dialog!=null)
					dialog.cancel();
					tv_connecteddevice.setText(toplist.size()+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

					// This new Dialog shadows the field; the one passed in was cancelled just
					// above, and this one is what saveBitmap later dismisses.
					final Dialog dialog = new Dialog(context,
							android.R.style.Theme_Translucent_NoTitleBar);
					dialog.setContentView(R.layout.layout_deactviate);
					dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					final TextView txt_deviceid = (TextView) dialog
							.findViewById(R.id.txt_deviceid);
					ImageView img_qrimage = (ImageView) dialog
							.findViewById(R.id.img_qrimage);
					LinearLayout llt_continue = (LinearLayout) dialog
							.findViewById(R.id.llt_continue);
					final LinearLayout llt_layout_qrbg = (LinearLayout) dialog
							.findViewById(R.id.layout_qrbg);
					// A missing key in the response only logs the error, and the dialog is still
					// shown, possibly without the id or image.
					try {
						txt_deviceid.setText(context.getResources().getString(
								R.string.str_DeviceId)
								+ obj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx")));
						imageLoader.displayImage(
								obj.getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pyx")), img_qrimage,
								options);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The view passed to saveBitmap is the background layout, so the saved picture
					// covers everything inside it, not only the image.
					llt_continue.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							saveBitmap(dialog,llt_layout_qrbg);
						}
					});
					dialog.show();

				}
			} catch (Exception e) {

			}
		}
	}

	// Saves the view's drawing as a PNG on external storage and in the gallery, then closes the dialog.
	public void saveBitmap(Dialog dialog, View v) {
        // getDrawingCache returns the view's current rendering, and bitmap below is that same
        // object.
        v.setDrawingCacheEnabled(true);
        Bitmap b = v.getDrawingCache();
        Bitmap bitmap;
	    new BitmapDrawable(b);
	    bitmap=b;
        File file,path;
        String sdState = android.os.Environment.getExternalStorageState();
		// Nothing is saved unless the storage state matches, and in that case the dialog stays
		// open.
		if (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}\u007ftz").equals(sdState)) {
			path = android.os.Environment.getExternalStorageDirectory();
			file = new File(path.getAbsolutePath() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r}}"));
			file.mkdirs();
			String fileName = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}}");
			// The name is the base string, then fileIndex, then a suffix; for example, with
			// fileIndex 0 and names for 0 and 1 already taken, the loop stops at 2, and after a
			// successful write fileIndex becomes 3.
			fileName +=fileIndex+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r}s");
			File f = new File(file, fileName);
			// Advance the index until the file name is free
			while(f.exists()){
				fileIndex++;
				fileName = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}}");
				fileName +=fileIndex+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r}s");
				f = new File(file, fileName);
			}
			// If the directory is not writable, nothing is written and the dialog stays open.
			if (f.exists() == false && file.canWrite()) {
				FileOutputStream out;
				try {
					// Append mode has no effect here, since the loop guarantees f does not yet
					// exist.
					out = new FileOutputStream(f, true);
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
					out.flush();
					out.close();
					// A second copy is added to the system gallery with a fixed title and
					// description.
					MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}|"),
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}s"));
                    dialog.dismiss();
                    // The dialog closes and the index advances only after both writes succeed; an
                    // IOException leaves the dialog open and the index unchanged.
                    fileIndex++;
				} catch (IOException e) {
				}
			}
		}
        
    }
}
