/*
 * Binds a list of string maps to reminder rows, each showing an image, a title, an optional date
 * line with time remaining and an optional distance line. The distance line compares a row's value
 * against the odometer reading stored in the shared preferences, and the time-left text compares
 * the row's date against the server time passed to the constructor. getView reuses recycled rows
 * through a ViewHolder kept in the view tag, so every branch sets both the text and the visibility
 * of the views it controls. The constructor prepares image display options and initializes the
 * shared image loader, which getView then uses.
 */
package com.tortevik.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrafen.utils.TripsUtils;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

public class ReminderListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater mInflater;
	/**
	 * One map per row. The image and title values must be non-null, because getView calls methods
	 * on them without a null check and would throw.
	 */
	ArrayList<HashMap<String, String>> toplist;
	/**
	 * A process-wide singleton, so every adapter instance shares the same loader and its caches.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	String ServerCurrentTime;
	SharedPreferences settings;

	public ReminderListAdapter(Context context,
			ArrayList<HashMap<String, String>> toplist,
			SharedPreferences settings, String ServerCurrentTime) {
		this.context = context;
		this.toplist = toplist;
		this.settings = settings;
		this.ServerCurrentTime = ServerCurrentTime;
		mInflater = LayoutInflater.from(context);

		// Images are cached in memory and on disk, and a corner radius of 0 draws them unrounded.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		// The loader must be initialized before the first displayImage call in getView.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

	}

	@Override
	public int getCount() {
		return toplist.size();
	}

	@Override
	public Object getItem(int position) {
		return toplist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable if toplist changes order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise the cached holder
		// is reused and its views still show the previous row's content until overwritten below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_for_remlist, null);

			holder = new ViewHolder();
			holder.txt_alerts_title = (TextView) convertView
					.findViewById(R.id.txt_alerts_title);
			holder.txt_alerts_time = (TextView) convertView
					.findViewById(R.id.txt_alerts_time);
			holder.txt_alerts_timeleft = (TextView) convertView
					.findViewById(R.id.txt_alerts_timeleft);

			holder.txt_alerts_message = (TextView) convertView
					.findViewById(R.id.txt_alerts_message);
			holder.txt_alerts_messageleft = (TextView) convertView
					.findViewById(R.id.txt_alerts_messageleft);

			holder.img_alerts_logo = (ImageView) convertView
					.findViewById(R.id.img_alerts_logo);
			holder.divider = (View) convertView
					.findViewById(R.id.vw_divider_safety);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A blank image value skips the load and puts back the layout's icon, so a recycled row
		// does not keep its previous image.
		if (toplist.get(position)
				.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"))
				.toString().trim().length() > 0) {
			imageLoader.displayImage(
					toplist.get(position).get(
							kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr")),
					holder.img_alerts_logo, options);
		} else {
			imageLoader.cancelDisplayTask(holder.img_alerts_logo);
			holder.img_alerts_logo.setImageResource(R.drawable.settings_ic_reminder);
		}

		// The first key's value is the title when it is non-empty; otherwise the second key's
		// value is used.
		String title = toplist
				.get(position)
				.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"))
				.length() > 0 ? toplist
				.get(position)
				.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px\u007f"))
				: toplist.get(position).get(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"));
		// The date line appears only when the date value is non-null and non-empty. When the type
		// field matches, the time left comes from TripsUtils.comparetime with ServerCurrentTime;
		// any other type gets a fixed text instead.
		if (toplist.get(position).get(
				kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{")) != null
				&& toplist
						.get(position)
						.get(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{"))
						.length() > 0) {
			if (toplist
					.get(position)
					.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}"))
					.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px}"))) {
				holder.txt_alerts_time.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}{px|")
						+ AmberUtils.convertion_pagerdate(toplist.get(position)
								.get(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{")))));

				holder.txt_alerts_timeleft.setText(Html.fromHtml(TripsUtils
						.comparetime(ServerCurrentTime, toplist.get(position)
								.get(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{")))));
			} else {
				holder.txt_alerts_time.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}{px|")
						+ AmberUtils.convertion_pagerdate(toplist.get(position)
								.get(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f{")))));

				holder.txt_alerts_timeleft.setText(Html
						.fromHtml(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{px~")));
			}

			holder.txt_alerts_time.setVisibility(View.VISIBLE);
			holder.txt_alerts_timeleft.setVisibility(View.VISIBLE);
		} else {
			holder.txt_alerts_time.setVisibility(View.GONE);
			holder.txt_alerts_timeleft.setVisibility(View.GONE);
		}

		holder.txt_alerts_title.setText(Html.fromHtml(title));

		// The distance line appears only when the distance value is present and differs from the
		// string also used as the odometer default.
		if (null != toplist.get(position)
				.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s"))
				&& !toplist.get(position)
						.get(kagkrrk0k7io6h4bai78sgbv8t
								.matp7ou2sv57d8bri1nhpvdmls("}{p~s")).equals(
								kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}~u"))) {

			if (toplist
					.get(position)
					.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}"))
					.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{px}"))) {

				// The remaining distance is the row value truncated toward zero minus the stored
				// odometer parsed as an int. For example, "15000.7" and "14200" give 15000 - 14200
				// = 800, which is positive, so this branch runs. An odometer string that is not an
				// integer makes parseInt throw.
				if ((int) Double.parseDouble(toplist.get(position).get(
						kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s")))
						- Integer
								.parseInt(settings
										.getString(
												AmberUtils.SP_CAR_ODAMETER,
												kagkrrk0k7io6h4bai78sgbv8t
														.matp7ou2sv57d8bri1nhpvdmls("}~u"))) > 0) {
					holder.txt_alerts_message.setText(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{pxs")
							+ AmberUtils.getCarUnit(settings)
							+ kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("~|{|")
							+ (int) Double.parseDouble(toplist.get(position)
									.get(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{p~s")))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils.getCarUnit(settings));

					// The subtraction is done first as int arithmetic and only then joined to the
					// strings, so with the numbers above the text starts with "800".
					holder.txt_alerts_messageleft
							.setText((int) Double.parseDouble(toplist.get(
									position).get(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{p~s")))
									- Integer.parseInt(settings
											.getString(
													AmberUtils.SP_CAR_ODAMETER,
													kagkrrk0k7io6h4bai78sgbv8t
															.matp7ou2sv57d8bri1nhpvdmls("}~u")))
									+ kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("y{w")
									+ AmberUtils.getCarUnit(settings)
									+ kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{pxr"));
				} else {
					// When the difference is zero or negative, the left line gets a fixed text
					// instead of a count.
					holder.txt_alerts_message.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t
							.matp7ou2sv57d8bri1nhpvdmls("}{pxs")
							+ AmberUtils.getCarUnit(settings)
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|{|")
							+ (int) Double.parseDouble(toplist.get(position)
									.get(kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("}{p~s")))
							+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
							+ AmberUtils.getCarUnit(settings)));

					holder.txt_alerts_messageleft.setText(Html
							.fromHtml(kagkrrk0k7io6h4bai78sgbv8t
									.matp7ou2sv57d8bri1nhpvdmls("}{py{")));
				}

			} else {
				// For other types no odometer is read; only the row's own distance is shown,
				// followed by a fixed left text.
				holder.txt_alerts_message.setText(Html.fromHtml(kagkrrk0k7io6h4bai78sgbv8t
						.matp7ou2sv57d8bri1nhpvdmls("}{pxs")
						+ AmberUtils.getCarUnit(settings)
						+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|{|")
						+ (int) Double.parseDouble(toplist.get(position).get(
								kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~s")))
						+ kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")
						+ AmberUtils.getCarUnit(settings)));

				holder.txt_alerts_messageleft
						.setText(Html
								.fromHtml(kagkrrk0k7io6h4bai78sgbv8t
										.matp7ou2sv57d8bri1nhpvdmls("}{px~")));
			}

			holder.txt_alerts_message.setVisibility(View.VISIBLE);
			holder.txt_alerts_messageleft.setVisibility(View.VISIBLE);
		} else {
			holder.txt_alerts_message.setVisibility(View.GONE);
			holder.txt_alerts_messageleft.setVisibility(View.GONE);
		}

		// The divider is set in both cases because a recycled last row may be reused in the middle
		// of the list.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Holds one row's view lookups so findViewById runs only when a row is inflated.
	 */
	public class ViewHolder {
		TextView txt_alerts_time, txt_alerts_timeleft, txt_alerts_message,
				txt_alerts_messageleft, txt_alerts_title;
		ImageView img_alerts_logo;
		View divider;
	}

}
