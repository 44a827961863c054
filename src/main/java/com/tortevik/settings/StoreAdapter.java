/*
 * Binds the store rows, a list of string maps, to row views that show a name, a description and a
 * remotely loaded image. The constructor keeps the caller's list and configures the shared
 * ImageLoader with memory and disk caching. getView inflates a row, reads three keys from the
 * row's map, and passes the image key's value to ImageLoader as the source it loads into the row's
 * ImageView.
 */
package com.tortevik.settings;

import android.content.Context;
import android.content.SharedPreferences;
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

public class StoreAdapter extends BaseAdapter {
	Context context;
	SharedPreferences settings;
	ArrayList<HashMap<String, String>> toplist;
	LayoutInflater mInflater;
	/**
	 * ImageLoader.getInstance() returns one process-wide loader, so the init call in the
	 * constructor configures the same instance that other screens use.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	public StoreAdapter(Context context, ArrayList<HashMap<String, String>> toplist){
		settings = context.getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		this.context = context;
		// The caller's list is held by reference, so getCount and getView read whatever it
		// contains at the time they are called.
		this.toplist = toplist;
		this.mInflater = LayoutInflater.from(context);

		// A RoundedBitmapDisplayer with a radius of 0 draws the images with square corners.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
		ImageLoaderConfiguration imgConfig = ImageLoaderConfiguration.createDefault(context);
		imageLoader.init(imgConfig);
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
		// The position serves as the id because the rows carry no id of their own.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Every call inflates a new row and ignores the convertView that ListView passes in, so
		// each row gets a freshly built holder.
		convertView = mInflater.inflate(R.layout.row_for_store, null);
		holder = new ViewHolder();
		holder.tv_devicename = (TextView) convertView.findViewById(R.id.tv_devicename);
		holder.tv_devicedesc = (TextView) convertView.findViewById(R.id.tv_devicedesc);
		holder.img_brand_logo = (ImageView) convertView.findViewById(R.id.img_brand_logo);

		// ImageLoader loads this value asynchronously into the row's ImageView and uses the memory
		// and disk caches from options.
		imageLoader.displayImage(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}r")), holder.img_brand_logo, options);
		convertView.setTag(holder);
		holder.tv_devicename.setText(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~z")));
		holder.tv_devicedesc.setText(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p~{")));
		return convertView;
	}

	/**
	 * Holds the row's three child views and is attached to the row as its tag.
	 */
	public class ViewHolder {
		TextView tv_devicename, tv_devicedesc;
		ImageView img_brand_logo;
	}
}
