/*
 * Binds string maps to scheduler rows. Each row shows a location, a distance and a fence name,
 * read from the map under keys produced by the string resolver. Rows are recycled through a
 * ViewHolder stored in the view tag. Values are shown as stored, with no formatting and no image
 * loading.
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
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

public class SchedulerAdapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> toplist;
	LayoutInflater mInflater;

	/**
	 * Keeps the caller's list by reference, so later changes to it show up only after
	 * notifyDataSetChanged.
	 */
	public SchedulerAdapter(Context c,
			ArrayList<HashMap<String, String>> toplist) {
		context = c;
		this.toplist = toplist;

		mInflater = LayoutInflater.from(context);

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

		TextView txt_safety_geolocation;
		TextView txt_safety_geodistance;
		TextView tv_fencename;
		ImageView img_geo_on;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its four child views cached only when there is no row to
		// recycle. Otherwise the holder attached by setTag is reused, so every recycled row must
		// have been built by this method.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_for_scheduler, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_safety_geolocation = (TextView) convertView.findViewById(R.id.txt_safety_geolocation);
            viewHolder.txt_safety_geodistance = (TextView) convertView.findViewById(R.id.txt_safety_geodistance);

            viewHolder.tv_fencename = (TextView) convertView.findViewById(R.id.tv_fencename);
            viewHolder.img_geo_on = (ImageView) convertView.findViewById(R.id.img_geo_on);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String fenceIdKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f");
        String name_fence_id = toplist.get(position).get(fenceIdKey);
        String distanceKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|{");
        // Each text view is set on every bind, so a recycled row carries no text from the row it
        // showed before.
        viewHolder.txt_safety_geodistance.setText(toplist.get(position).get(distanceKey));
        String locationKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|z");
        viewHolder.txt_safety_geolocation.setText(toplist.get(position).get(locationKey));
		String fenceNameKey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|y");
        viewHolder.tv_fencename.setText(toplist.get(position).get(fenceNameKey));
        return convertView;
    }
}
