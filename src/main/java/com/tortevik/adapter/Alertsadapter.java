/*
 * Binds a list of string maps to alert rows: each map supplies an icon URL, a title, a JSON list
 * of phrases to emphasise in that title, and a time value. getView recycles rows through a
 * ViewHolder kept in the view's tag. It loads the icon through the shared Universal Image Loader
 * singleton or falls back to a bundled drawable, rewrites the title as HTML around each matching
 * phrase, and hides the divider on the last row. The caller's list is held by reference, so the
 * caller must call notifyDataSetChanged after changing it.
 */
package com.tortevik.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alertsadapter extends BaseAdapter {
	/**
	 * The library's process-wide instance; every adapter in this package that shows images shares
	 * it and initialises it in its constructor.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	Context context;
	ArrayList<HashMap<String, String>> toplist;
	LayoutInflater mInflater;

	public Alertsadapter(Context context, ArrayList<HashMap<String, String>> list) {
		this.context = context;
		toplist = list;
		mInflater = LayoutInflater.from(context);
		// Each downloaded icon is cached in memory and on disk; RoundedBitmapDisplayer with radius
		// 0 draws the bitmap with square corners.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
				.build();
		// Runs in the constructor, before any getView call, so the loader has a configuration when
		// the first row asks for an image.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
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

	/**
	 * Holds the row's child views so a recycled row skips the findViewById lookups; each inflated
	 * row gets one instance through setTag.
	 */
	public class ViewHolder {
		TextView txt_alerts_title;
		TextView txt_alerts_time;
		ImageView img_alerts_logo;
		View divider;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its holder
		// built; otherwise the holder comes back from the tag set when that row was first
		// inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_for_alerts, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_alerts_title = (TextView) convertView
					.findViewById(R.id.txt_alerts_title);
			viewHolder.txt_alerts_time = (TextView) convertView
					.findViewById(R.id.txt_alerts_time);
			viewHolder.img_alerts_logo = (ImageView) convertView
					.findViewById(R.id.img_alerts_logo);
			viewHolder.divider = convertView.findViewById(R.id.vw_divider_safety);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        String imageKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr");
        // A blank or whitespace-only URL selects the bundled icon instead of a download.
        if (toplist.get(position).get(imageKey).toString().trim().length() > 0) {
            String imageUrl = toplist.get(position).get(imageKey);
            imageLoader.displayImage(imageUrl, viewHolder.img_alerts_logo,
                    options);
        } else {
            // Cancelling matters for recycled rows: a download still pending for this ImageView
            // from an earlier row would otherwise finish later and replace the fallback icon.
            imageLoader.cancelDisplayTask(viewHolder.img_alerts_logo);
            viewHolder.img_alerts_logo.setImageResource(R.drawable.menu_alerts_select);
        }
        String titleKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f");
        String titlenew = toplist.get(position).get(titleKey);
        // The array is parsed from a string value in the same map, and its entries are applied in
        // array order to the already rewritten title, so a later phrase can match text that an
        // earlier wrapping inserted.
        try {
            JSONArray array_alerthighlight = new JSONArray(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rzz")));
            for (int iloop = 0; iloop < array_alerthighlight.length(); iloop++) {
                JSONObject jobjhighlight = array_alerthighlight.getJSONObject(iloop);
                String highlightKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~}t");
				// The phrase is whatever AmberUtils.hasStringForKey yields for the entry, trimmed
				// before matching.
				String strfordis = AmberUtils.hasStringForKey(jobjhighlight, highlightKey).toString().trim();
				boolean isValueAvailable = titlenew.contains(strfordis);

				if (isValueAvailable) {
					int starttagindex = titlenew.indexOf(strfordis);
					int lengthincludetags = strfordis.length();
					int endindex = starttagindex + lengthincludetags;
					// String.replace wraps every occurrence, case-sensitively: with title "Low
					// fuel, refuel soon" and phrase "fuel", both matches are wrapped, giving "Low
					// " + A + "fuel" + B + ", re" + A + "fuel" + B + " soon", where A and B are
					// the two resolved wrapper strings.
					titlenew = titlenew.replace(
							strfordis,
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rzy") + strfordis + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rzx"));
				}

			}
		} catch (JSONException aex) {
			// a malformed highlight list leaves the title unhighlighted
		}
		String timeKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy");
        // The stored time value is shown only after formatting by AmberUtils.convertion_date_MMM.
        viewHolder.txt_alerts_time.setText(AmberUtils
				.convertion_date_MMM(toplist.get(position).get(timeKey)));
        // Html.fromHtml treats the inserted wrappers as markup, and any markup-like text already
        // in the title is read the same way.
        Spanned spanned = Html.fromHtml(titlenew);
		viewHolder.txt_alerts_title.setText(spanned);// for highlight the strings
		// With 5 rows, position 4 hides the divider. The VISIBLE branch is needed because a
		// recycled row that was last before would otherwise keep its hidden divider.
		if (position == getCount() - 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
