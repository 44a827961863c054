/*
 * Binds string maps to diagnostic rows: each map supplies a title, a secondary text line, a state
 * value that picks one of two arrow backgrounds, and an icon URL. Rows are recycled through a
 * ViewHolder kept in the view tag. Icons go through the shared Universal Image Loader singleton,
 * with a bundled fallback. The adapter reads the caller's list directly on every bind, so changes
 * to that list need notifyDataSetChanged.
 */
package com.tortevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevik.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

public class DiagnosticsAdapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	Context context;
	ArrayList<HashMap<String, String>> toplist;
	LayoutInflater mInflater;

	public DiagnosticsAdapter(Context c,
			ArrayList<HashMap<String, String>> toplist) {
		context = c;
		this.toplist = toplist;
		mInflater = LayoutInflater.from(context);
		// Uses the same display options as the alert list: memory and disk caching and no corner
		// rounding.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
				.build();
		// Configures the shared loader for this context before any row requests an image.
		imageLoader.init(ImageLoaderConfiguration.createDefault(c));
	}

	@Override
	public int getCount() {

		return toplist.size();
	}

	@Override
	public Object getItem(int position) {
		return (Object) toplist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	public class ViewHolder {
		TextView txt_alerts_title;
		TextView txt_alerts_time;
		ImageView imgarrow_engine_safety;
		TextView additionalInfo;
		View divider;
        ImageView img_diag_ic;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates a row and caches its child lookups only when there is nothing to recycle; a
		// recycled row must carry the holder attached by setTag below.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.row_for_diagnostics, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_alerts_title = (TextView) convertView
					.findViewById(R.id.txt_alerts_title);
			viewHolder.imgarrow_engine_safety = (ImageView) convertView
					.findViewById(R.id.imgarrow_engine_safety);
			viewHolder.additionalInfo = (TextView) convertView
					.findViewById(R.id.txt_alerts_title_sec);
			viewHolder.divider = convertView.findViewById(R.id.vw_divider_safety);
            viewHolder.img_diag_ic = (ImageView) convertView
                    .findViewById(R.id.imgicon_diagonatics);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Title and secondary text are copied from the map without formatting, using keys produced
		// by the string resolver.
		String txt_alerts_title = toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"));
		String imgleft = toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~~"));
		String additionalInf = toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~}"));
		viewHolder.txt_alerts_title.setText(txt_alerts_title);
		viewHolder.additionalInfo.setText(additionalInf);
		// Only an exact, case-sensitive match with the resolved constant selects health_in; every
		// other value gets health_out. Both branches set the background, so a recycled row does
		// not keep the previous row's arrow.
		if (imgleft.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
			viewHolder.imgarrow_engine_safety
					.setBackgroundResource(R.drawable.health_in);
		} else {
			viewHolder.imgarrow_engine_safety
					.setBackgroundResource(R.drawable.health_out);
		}

        String imageKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr");
        // A blank URL skips the download. Cancelling the loader's task first stops a load still
        // pending from an earlier row from replacing the bundled diagnostic icon.
        if (toplist.get(position).get(imageKey).toString().trim().length() > 0) {
            String imageUrl = toplist.get(position).get(imageKey);
            imageLoader.displayImage(imageUrl, viewHolder.img_diag_ic,
                    options);
        } else {
            imageLoader.cancelDisplayTask(viewHolder.img_diag_ic);
            viewHolder.img_diag_ic.setImageResource(R.drawable.dashboard_ic_diagnostic);
        }

		return convertView;
	}
}
