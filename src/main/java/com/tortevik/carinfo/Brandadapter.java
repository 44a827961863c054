/*
 * Backs a car-brand list in which each row is a HashMap holding a logo URI, a title and a
 * selection flag. getView reuses row views through ViewHolder and shows either the remote logo or
 * a default drawable. getFilter keeps the rows whose title starts with the typed text, ignoring
 * case. toplist holds the rows on screen and filterList the source they are filtered from. The
 * constructor points both at the caller's list, and publishResults later swaps toplist for each
 * result.
 */
package com.tortevik.carinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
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

public class Brandadapter extends BaseAdapter implements Filterable{
	LayoutInflater mInflater;
	Context context;
	/**
	 * Rows now displayed. getCount, getItem and getView read from it, and it is replaced on every
	 * filter pass.
	 */
	ArrayList<HashMap<String, String>> toplist = new ArrayList<HashMap<String, String>>();
	/**
	 * The source for every filter pass; nothing reassigns it after construction.
	 */
	ArrayList<HashMap<String, String>> filterList = new ArrayList<HashMap<String, String>>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	public Brandadapter(Context context,ArrayList<HashMap<String, String>> list){
		this.context = context;
		this.toplist = list;
		this.filterList = list;
		mInflater = LayoutInflater.from(context);
		// Unlike the activities, this loader caches in memory and on disc, so scrolling back does
		// not reload the logos.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();	
		// Acts on the shared singleton loader, which must be initialised before getView calls
		// displayImage.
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
	public long getItemId(int position) {
		return position;       
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_for_carbrand,null);
			holder = new ViewHolder();
			holder.txt_brand_title = (TextView) convertView.findViewById(R.id.txt_brand_title);
			holder.img_brand_logo = (ImageView) convertView.findViewById(R.id.img_brand_logo);
			holder.img_brand_select = (ImageView) convertView.findViewById(R.id.img_brand_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A logo URI that is not blank is loaded into the row. For a blank one, any pending load
		// bound to this recycled view is cancelled first, so an older row's logo cannot land on it
		// after the default drawable is set. A missing key gives null here, which throws
		// NullPointerException.
		if(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxz")).toString().trim().length() > 0)
			imageLoader.displayImage(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxz")), holder.img_brand_logo, options);
		else {
			imageLoader.cancelDisplayTask(holder.img_brand_logo);
			holder.img_brand_logo.setImageResource(R.drawable.car_bmw_logo);
		}
		holder.txt_brand_title.setText(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxy")));
		// The flag is compared to a fixed string without regard to case. INVISIBLE rather than
		// GONE keeps the marker's space, so titles line up on every row.
		if(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxx")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
			holder.img_brand_select.setVisibility(View.VISIBLE);
		else
			holder.img_brand_select.setVisibility(View.INVISIBLE);
		return convertView;
	}
	/**
	 * Caches the three child views per row, so findViewById runs only when a row is first
	 * inflated.
	 */
	public class ViewHolder {
		TextView txt_brand_title;
		ImageView img_brand_logo,img_brand_select;
	}
	@Override
	public Filter getFilter() {
		return new Filter() {

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// The unchecked cast holds because performFiltering always stores an ArrayList of
				// maps. The notify call makes the list redraw from the new toplist.
				toplist = (ArrayList<HashMap<String, String>>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null or empty constraint returns the full source list, undoing any earlier
				// filtering.
				if (constraint == null || constraint.length() == 0) {
					filterResults.values = filterList;
					filterResults.count = filterList.size();
				} else {
					ArrayList<HashMap<String, String>> filter = new ArrayList<HashMap<String, String>>();
					for (HashMap<String, String> p : filterList) {
						// Both sides are lowercased before the prefix test. For example,
						// constraint "Au" keeps titles "audi" and "Austin" but drops "Tau".
						if (p.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxy")).toLowerCase().startsWith(constraint.toString().toLowerCase())) {
							filter.add(p);
						}
					}
					filterResults.values = filter;
					filterResults.count = filter.size();
				}
				return filterResults;
			}
		};
	}
}
