/*
 * Binds string maps to engine fault rows. Each row shows an icon, a formatted time, a title, a
 * code drawn in a colour built from the map, and an info button. Rows are recycled through a
 * ViewHolder in the view tag, and icons load through the shared Universal Image Loader singleton
 * with a bundled fallback. The info button opens EngineDetailActivity with that row's code. The
 * list is read by reference on every bind, so the caller must notify the adapter after changing
 * it.
 */
package com.tortevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.safety.EngineDetailActivity;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

public class Engineadapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	Context context;
	String color_code;
	ArrayList<HashMap<String, String>> toplist;
	LayoutInflater mInflater;

	public Engineadapter(Context c,
			ArrayList<HashMap<String, String>> toplist) {
		context = c;
		this.toplist = toplist;
		mInflater = LayoutInflater.from(context);
		// Same caching options as the other list adapters, with no corner rounding.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
				.build();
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
		TextView tv_dtc_code;
		ImageView img_alerts_logo;
		ImageView img_inform;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when none is offered for reuse; recycled rows must carry the
		// holder stored by setTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_for_engine, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_alerts_title = (TextView) convertView
					.findViewById(R.id.txt_alerts_title);
			viewHolder.txt_alerts_time = (TextView) convertView
					.findViewById(R.id.txt_alerts_time);
			viewHolder.tv_dtc_code = (TextView) convertView
					.findViewById(R.id.tv_dtc_code);
			viewHolder.img_alerts_logo = (ImageView) convertView
					.findViewById(R.id.img_alerts_logo);
			viewHolder.img_inform = (ImageView) convertView
					.findViewById(R.id.img_inform);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        String imageKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr");
        // A blank or whitespace-only URL falls back to the bundled engine icon.
        if (toplist.get(position).get(imageKey).toString().trim().length() > 0) {
            String imageUrl = toplist.get(position).get(imageKey);
            imageLoader.displayImage(imageUrl, viewHolder.img_alerts_logo, options);
        } else {
            // Cancelling first stops a pending download from a previous row landing on this
            // recycled ImageView after the fallback is set.
            imageLoader.cancelDisplayTask(viewHolder.img_alerts_logo);
            viewHolder.img_alerts_logo.setImageResource(R.drawable.dashboard_ic_engine);
        }
        String timeKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy");
        // The time shown is the stored value after AmberUtils.convertion_date_MMM formats it.
        viewHolder.txt_alerts_time.setText(AmberUtils
				.convertion_date_MMM(toplist.get(position).get(timeKey)));
		String titleKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~");
        viewHolder.txt_alerts_title.setText(toplist.get(position).get(titleKey));
		String dtcCodeKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz{");
        viewHolder.tv_dtc_code.setText(toplist.get(position).get(dtcCodeKey));
		// The colour string is the resolved prefix followed by the map value. Color.parseColor
		// throws IllegalArgumentException when the combined text is not a colour it recognises,
		// and nothing here catches it.
		String colorPrefix = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xq");
        String colorKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz\u007f");
		viewHolder.tv_dtc_code.setTextColor(Color.parseColor(colorPrefix + toplist.get(position).get(colorKey)));
		String informFlagKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz~");
        // The info button shows only when the flag equals the resolved constant. INVISIBLE rather
        // than GONE keeps the button's space, so rows stay aligned whether or not it shows.
        if (toplist.get(position).get(informFlagKey).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
			viewHolder.img_inform.setVisibility(View.VISIBLE);
		} else {
			viewHolder.img_inform.setVisibility(View.INVISIBLE);
		}
		// A new listener is set on every bind, so a recycled row's button uses the position the
		// row now shows, not the one it was built for.
		viewHolder.img_inform.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                Intent it = new Intent(context,EngineDetailActivity.class);
                HashMap<String, String> ttestr = toplist.get(position);
                // The code is put under the same resolved key used to read it from the map, so the
                // detail screen receives it under that key.
                String dtcCodeKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz{");
                it.putExtra(dtcCodeKey, ttestr.get(dtcCodeKey));
                // The adapter holds only a Context, which need not be an Activity; starting an
                // activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
		});
		return convertView;
	}
}
