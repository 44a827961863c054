/*
 * Binds a list of string-keyed maps to rows inflated from row_for_carbrand, showing one decoded
 * field as the title and a selection mark driven by another, with the logo view always hidden.
 * Filtering runs through getFilter: performFiltering keeps entries whose title starts with the
 * query, ignoring case, and searches filterList, the list given to the constructor. publishResults
 * then replaces toplist with the result and notifies the list. getCount, getItem and getView all
 * read toplist, so they follow the latest filter result, while filterList stays the source for
 * every new pass.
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

public class Modeladapter extends BaseAdapter implements Filterable
{
	Context						context;
	/**
	 * The list being shown; each filter result replaces it outright.
	 */
	ArrayList<HashMap<String, String>>	toplist;
	LayoutInflater				mInflater;
	protected ImageLoader		imageLoader		= ImageLoader.getInstance();
	DisplayImageOptions			options;
	/**
	 * The constructor overwrites this initializer with the very list passed in.
	 */
	ArrayList<HashMap<String, String>>	filterList		= new ArrayList<HashMap<String, String>>();

	public Modeladapter(Context context, ArrayList<HashMap<String, String>> toplist)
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
		return toplist.size();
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
		com.tortevik.carinfo.Modeladapter.ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.row_for_carbrand, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_brand_title = (TextView) convertView.findViewById(R.id.txt_brand_title);
			viewHolder.img_brand_logo = (ImageView) convertView.findViewById(R.id.img_brand_logo);
			viewHolder.img_brand_select = (ImageView) convertView.findViewById(R.id.img_brand_select);
			viewHolder.vw_brand_row = convertView.findViewById(R.id.vw_brand_row);

			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (com.tortevik.carinfo.Modeladapter.ViewHolder) convertView.getTag();
		}

		// Builds a divider that is 2 pixels high and full width, with 10-pixel side margins; it is
		// reapplied on every bind, recycled rows included.
		LinearLayout.LayoutParams	params	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
		params.setMargins(10, 0, 10, 0);
		viewHolder.vw_brand_row.setLayoutParams(params);
		// Color.parseColor throws IllegalArgumentException if the decoded string is not a colour
		// it can parse.
		viewHolder.vw_brand_row.setBackgroundColor(Color.parseColor(StringDecoder.decode("}{ux}")));

		// The mark shows only on a case-insensitive match; INVISIBLE in the other branch keeps its
		// space in the layout, unlike GONE.
		if (toplist.get(position).get(StringDecoder.decode("}{uxx")).equalsIgnoreCase(StringDecoder.decode("u|ru")))
		{
			viewHolder.img_brand_select.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.img_brand_select.setVisibility(View.INVISIBLE);
		}

		viewHolder.img_brand_logo.setVisibility(View.GONE);
		
		viewHolder.txt_brand_title.setText(toplist.get(position).get(StringDecoder.decode("}{ux|")));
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
				// Assigns a new list instead of changing toplist in place; for an empty query,
				// results.values is filterList itself.
				toplist = (ArrayList<HashMap<String, String>>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				FilterResults	results			= new FilterResults();
				// A null or empty query skips matching and returns the full source list.
				if (constraint != null && constraint.length() != 0)
				{
					ArrayList<HashMap<String, String>>	filteredList	= new ArrayList<HashMap<String, String>>();

					// Searches filterList rather than toplist, so widening a query, for example
					// from "tor" back to "to", again finds every matching entry.
					for (HashMap<String, String> c : filterList)
					{
						// Example: the query "Ab" matches the titles "abc" and "ABX" but not
						// "cab".
						if (c.get(StringDecoder.decode("}{ux|")).toLowerCase().startsWith(constraint.toString().toLowerCase()))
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
	 * Caches the row's child views so rebinding a recycled row skips findViewById.
	 */
	public class ViewHolder
	{
		TextView	txt_brand_title;
		ImageView	img_brand_logo, img_brand_select;
		View		vw_brand_row;
	}

}
