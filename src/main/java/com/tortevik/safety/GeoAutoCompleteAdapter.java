/*
 * Feeds place suggestions to an autocomplete view: its Filter sends the typed text to the platform
 * Geocoder, and the matches replace the list the adapter shows. performFiltering runs
 * findLocations off the UI thread. publishResults then swaps in the new list and notifies
 * observers, and getView shows each result's joined address lines. An empty or failed lookup keeps
 * the previous list but marks the data invalid.
 */
package com.tortevik.safety;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tortevik.R;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeoAutoCompleteAdapter extends BaseAdapter implements Filterable {

	private static final int MAX_RESULTS = 10;
	/**
	 * Replaced as a whole by publishResults and never modified in place.
	 */
	private ArrayList<GeoSearchResult> resultList = new ArrayList<GeoSearchResult>();
	private Context mContext;

	public GeoAutoCompleteAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return resultList.size();
	}

	@Override
	public GeoSearchResult getItem(int position) {
		return resultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates a row only when there is no recycled view to reuse.
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usu\u007f"));
			convertView = inflater.inflate(R.layout.geo_search_result_item, parent, false);

		}
		((TextView) convertView.findViewById(R.id.geo_search_result_text)).setText(getItem(position).getAddress());
		return convertView;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null constraint leaves count 0 and values null, which publishResults treats as
				// no results.
				if (constraint != null) {
					List<GeoSearchResult> locationList = findLocations(mContext, constraint.toString());
					filterResults.values = locationList;
					filterResults.count = locationList.size();
				}
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results != null && results.count > 0) {
					// The cast holds because values is the ArrayList built in findLocations.
					resultList = (ArrayList<GeoSearchResult>) results.values;
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
		return filter;
	}

	private List<GeoSearchResult> findLocations(Context context,
			String locationName) {

		String s = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

		List<GeoSearchResult> resultList = new ArrayList<GeoSearchResult>();
		Geocoder geocoder = new Geocoder(context, context.getResources()
				.getConfiguration().locale);

		try {
			// Search address
			List<Address> addresses = geocoder.getFromLocationName(locationName,
					15);
			for (int i = 0; i < addresses.size(); i++) {
				Address address = addresses.get(i);
				double lat = addresses.get(i).getLatitude();
				String key, value;
				key = s + addresses.get(i).getLatitude();
				value = s + addresses.get(i).getLongitude();
				if (address.getMaxAddressLineIndex() != -1)
					resultList.add(new GeoSearchResult(address));
			}
		} catch (IOException ioException) {
		}
		// An IOException from the lookup returns an empty list.
		return resultList;
	}
}
