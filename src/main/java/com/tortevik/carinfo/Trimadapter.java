/*
 * Binds a list of string-keyed maps to rows inflated from row_for_carbrand, titled by one decoded
 * field, with a selection mark driven by another decoded field and the logo view always hidden.
 * Filtering runs through getFilter: performFiltering matches the query as a prefix against
 * filterList, the list given to the constructor, and publishResults swaps toplist for the result
 * and calls notifyDataSetChanged. Because getCount, getItem and getView read toplist, the rows
 * follow the latest filter pass, while filterList stays the full source for the next one.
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

public class Trimadapter extends BaseAdapter implements Filterable
{
	Context						context;
	/**
	 * The list being shown; each filter result replaces it.
	 */
	ArrayList<HashMap<String, String>>	toplist;
	LayoutInflater				mInflater;
	protected ImageLoader		imageLoader		= ImageLoader.getInstance();
	DisplayImageOptions			options;
	/**
	 * The constructor replaces this initializer with the same list object passed in, so the two
	 * fields start out identical.
	 */
	ArrayList<HashMap<String, String>>	filterList		= new ArrayList<HashMap<String, String>>();

	public Trimadapter(Context context, ArrayList<HashMap<String, String>> toplist)
	{
		this.context = context;
		this.toplist = toplist;
		filterList = toplist;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
		// Initializes the shared ImageLoader singleton with a default configuration made from this
		// adapter's context.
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
		Trimadapter.ViewHolder viewHolder;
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
			viewHolder = (Trimadapter.ViewHolder) convertView.getTag();
		}

		// A 2-pixel-high, full-width divider with 10-pixel side margins, set again on every bind.
		LinearLayout.LayoutParams	params	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
		params.setMargins(10, 0, 10, 0);
		viewHolder.vw_brand_row.setLayoutParams(params);
		// Color.parseColor throws IllegalArgumentException if the decoded string is not a
		// parseable colour.
		viewHolder.vw_brand_row.setBackgroundColor(Color.parseColor(StringDecoder.decode("}{ux}")));

		// Both branches set visibility, because a recycled row would otherwise keep the previous
		// item's mark; INVISIBLE still reserves the mark's space.
		if (toplist.get(position).get(StringDecoder.decode("}{uxx")).equalsIgnoreCase(StringDecoder.decode("u|ru")))
		{
			viewHolder.img_brand_select.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.img_brand_select.setVisibility(View.INVISIBLE);
		}

		viewHolder.img_brand_logo.setVisibility(View.GONE);
		
		viewHolder.txt_brand_title.setText(toplist.get(position).get(StringDecoder.decode("}{v|s")));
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
				// Replaces toplist as a whole; when the query is empty this puts back the
				// constructor's list itself.
				toplist = (ArrayList<HashMap<String, String>>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				FilterResults	results			= new FilterResults();
				// A null or empty query returns every entry of filterList unchanged.
				if (constraint != null && constraint.length() != 0)
				{
					ArrayList<HashMap<String, String>>	filteredList	= new ArrayList<HashMap<String, String>>();

					// Searching filterList rather than toplist means that shortening a query, for
					// example "ab" after "abc", brings back entries the longer query dropped.
					for (HashMap<String, String> c : filterList)
					{
						// The prefix match reads the trim name shown as the row title, and ignores
						// case on both sides.
						if (c.get(StringDecoder.decode("}{v|s")).toLowerCase().startsWith(constraint.toString().toLowerCase()))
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
