/*
 * Binds a list of string-keyed maps to rows inflated from row_for_carbrand, showing one decoded
 * field as the title and a selection mark driven by another decoded field. getFilter supplies a
 * Filter whose performFiltering keeps entries from filterList, the constructor's list, whose title
 * starts with the query, ignoring case. Its publishResults swaps toplist for the result and
 * redraws. getCount, getItem and getView read toplist, so the rows always reflect the latest
 * filter pass.
 */
package com.tortevik.carinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevik.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

class Vehicleadapter extends BaseAdapter implements Filterable
{
	Context						context;
	/**
	 * The list currently shown; each filter result replaces it.
	 */
	ArrayList<HashMap<String, String>>	toplist;
	LayoutInflater				mInflater;
	protected ImageLoader		imageLoader		= ImageLoader.getInstance();
	DisplayImageOptions			options;
	/**
	 * The constructor overwrites this initializer with the list passed in, the same object as
	 * toplist at first.
	 */
	ArrayList<HashMap<String, String>>	filterList		= new ArrayList<HashMap<String, String>>();

	public Vehicleadapter(Context context, ArrayList<HashMap<String, String>> toplist)
	{
		this.context = context;
		this.toplist = toplist;
		filterList = toplist;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
		// Initializes the shared ImageLoader singleton with a default configuration built from
		// this adapter's context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
	}

	@Override
	public int getCount()
	{
		// Returns 0 when toplist is null; otherwise the size of the list currently shown.
		return toplist != null ? toplist.size() : 0;
	}

	@Override
	public HashMap<String, String> getItem(int position)
	{
		return toplist.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Vehicleadapter.ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.row_for_carbrand, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_brand_title = (TextView) convertView.findViewById(R.id.txt_brand_title);
			viewHolder.img_brand_select = (ImageView) convertView.findViewById(R.id.img_brand_select);
			viewHolder.vw_brand_row = convertView.findViewById(R.id.vw_brand_row);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (Vehicleadapter.ViewHolder) convertView.getTag();
		}

		// A 2-pixel-high, full-width divider with 10-pixel side margins, reapplied on each bind.
		LinearLayout.LayoutParams	params	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
		params.setMargins(10, 0, 10, 0);
		viewHolder.vw_brand_row.setLayoutParams(params);
		viewHolder.vw_brand_row.setBackgroundColor(Color.parseColor(StringDecoder.decode("}{ux}")));

		// Both branches set visibility, so a recycled row never keeps the previous item's mark;
		// INVISIBLE still holds the mark's space.
		if (toplist.get(position).get(StringDecoder.decode("}{uxx")).equalsIgnoreCase(StringDecoder.decode("u|ru")))
		{
			viewHolder.img_brand_select.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.img_brand_select.setVisibility(View.INVISIBLE);
		}

		viewHolder.txt_brand_title.setText(toplist.get(position).get(StringDecoder.decode("}{v}}")));
		return convertView;
	}

	@Override
	public Filter getFilter()
	{
		return new Filter()
		{

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results)
			{
				// Assigns the result list itself; for an empty query that is filterList, so the
				// full list comes back.
				toplist = (ArrayList<HashMap<String, String>>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				FilterResults	results			= new FilterResults();
				// A null or empty query skips matching and returns the whole source list.
				if (constraint != null && constraint.length() != 0)
				{
					ArrayList<HashMap<String, String>>	filteredList	= new ArrayList<HashMap<String, String>>();

					for (HashMap<String, String> c : filterList)
					{
						// Example: the query "Ab" keeps the titles "abc" and "ABX" but not "cab",
						// since both sides are lower-cased before startsWith.
						if (c.get(StringDecoder.decode("}{v}}")).toLowerCase().startsWith(constraint.toString().toLowerCase()))
						{
							filteredList.add(c);
						}
					}
					results.values = filteredList;
					results.count = filteredList.size();
				}
				else
				{
					results.values = filterList;
					results.count = filterList.size();
				}

				return results;
			}
		};
	}
	
	/**
	 * Holds only the title, selection mark and divider views, so rebinding skips findViewById.
	 */
	public class ViewHolder
	{
		TextView	txt_brand_title;
		ImageView	img_brand_select;
		View		vw_brand_row;
	}

}
