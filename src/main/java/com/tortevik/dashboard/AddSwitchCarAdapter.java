/*
 * Lists groups of items for a picker screen and lets the user pick one, then returns to the
 * caller. Each group is a HashMap holding a header string, a category value and a JSON array
 * string of items. getView draws one header row per group and appends one child row per JSON
 * element. Tapping a child row, or certain header rows, writes the choice to SharedPreferences,
 * sets RESULT_OK on the hosting Activity and finishes it, so the context must be an Activity.
 * getFilter narrows the groups to items whose name starts with the typed text and swaps the list
 * that getCount and getView read.
 */
package com.tortevik.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrafen.utils.CircularImageView;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class AddSwitchCarAdapter extends BaseAdapter {
    Context context;
    /**
     * toplist is the list currently shown and is the one read by getCount, getItem and getView.
     * testlist keeps the list given to the constructor, so filtering always starts from the full
     * data while publishResults replaces toplist.
     */
    ArrayList<HashMap<String, String>> toplist, testlist;
    SharedPreferences settings;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    LayoutInflater mInflater;
    DisplayImageOptions options;
    ValueFilter valueFilter;

    public AddSwitchCarAdapter(Context cxt, ArrayList<HashMap<String, String>> toplist) {
        // Mode 0 is private. The click handlers in getView write the chosen values into this same
        // file.
        settings = cxt.getSharedPreferences(AmberUtils.PreferenceName, 0);
        context = cxt;
        this.toplist = toplist;
        this.testlist = toplist;
        mInflater = LayoutInflater.from(cxt);
        // Images are cached in memory and on disk. An empty URI or a failed load shows the profile
        // drawable, and RoundedBitmapDisplayer(0) uses a corner radius of zero.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.profile).cacheOnDisc(true)
                .showImageOnFail(R.drawable.profile)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        //Create ImageLoader Configuration with the context
        imageLoader.init(ImageLoaderConfiguration.createDefault(cxt));
    }

    @Override
    public int getCount() {
        // After filtering this counts only the groups that still have matching items, not the
        // items inside them.
        return toplist.size();
    }

    @Override
    public Object getItem(int position) {
        return toplist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        LinearLayout llt_whole;
        TextView tv_brand_name, tv_header, tv_active_now;
        ImageView img_brand_logo, img_active_image;
    }

    int pos;
    /**
     * The filter is created on the first call and reused after that, so every caller shares one
     * Filter instance.
     */
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // dvv, Header and Array are keys read from each group map, and tag is used only for
            // logging.
            String dvv = StringDecoder.decode("u|qx");
            String Header = StringDecoder.decode("urs~");
            String Array = StringDecoder.decode("urs}");
            String tag = StringDecoder.decode("}{r~|");
            FilterResults filterResults = new FilterResults();
            // Starts from the full list on every pass, so each constraint matches all groups and
            // not the previous result. Deleting characters widens the result again.
            ArrayList<HashMap<String, String>> toplist = testlist;
            if (constraint != null && constraint.length() > 0) {
                ArrayList<HashMap<String, String>> filterList = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < toplist.size(); i++) {
                    try {
                        // If the array string fails to parse, or an element has no name field, the
                        // JSONException skips that whole group, is logged, and the loop moves on
                        // to the next group.
                        JSONArray mainArray = new JSONArray(toplist.get(i).get(Array));
                        JSONArray subArray = new JSONArray();
                        HashMap<String, String> hashMap = new HashMap<>();
                        for (int j = 0; j < mainArray.length(); j++) {
                            // The match is a case-insensitive prefix test on each item's name. For
                            // example, "ca" matches "Car 1" but not "My car".
                            if (mainArray.getJSONObject(j).getString(StringDecoder.decode("u|qy")).toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                                subArray.put(mainArray.getJSONObject(j));
                            }
                        }
                        AmberUtils.Logcats(tag, subArray.toString());
                        // Groups with no matching item are dropped. A kept group gets a new map
                        // with the same header and category and only the matching items as a new
                        // JSON string, so the source maps are left unchanged.
                        if (subArray.length() > 0) {
                            hashMap.put(Header, toplist.get(i).get(Header));
                            hashMap.put(dvv, toplist.get(i).get(dvv));
                            hashMap.put(Array, subArray.toString());
                            AmberUtils.Logcats(tag, i + StringDecoder.decode("}z{") + filterList.size());
                            filterList.add(hashMap);
                            hashMap = new HashMap<>();
                        }
                    } catch (JSONException e) {
                        AmberUtils.Logcats(tag, e.toString());
                    }
                    AmberUtils.Logcats(tag, filterList.toString());
                }
                // count is the number of groups, not the number of matching items.
                filterResults.count = filterList.size();
                filterResults.values = filterList;
            } else {
                // A null or empty constraint returns the full constructor list, which undoes any
                // earlier filter.
                filterResults.count = toplist.size();
                filterResults.values = toplist;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This assigns the adapter's toplist field, unlike the local of the same name in
            // performFiltering. notifyDataSetChanged then redraws the rows from the new list.
            toplist = (ArrayList<HashMap<String, String>>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String ImagePath = StringDecoder.decode("urz|");
        String carn = StringDecoder.decode("u|qy");
        final ViewHolder holder;
        // Each row is inflated fresh because child rows are appended to llt_whole below
        convertView = mInflater.inflate(R.layout.add_switch_cars_row, null);
        holder = new ViewHolder();
        holder.tv_brand_name = convertView.findViewById(R.id.tv_brand_name);
        holder.tv_header = convertView.findViewById(R.id.tv_header);
        holder.llt_whole = convertView.findViewById(R.id.llt_whole);
        holder.tv_active_now = convertView.findViewById(R.id.tv_active_now);
        holder.img_brand_logo = convertView.findViewById(R.id.img_brand_logo);
        holder.img_active_image = convertView.findViewById(R.id.img_active_image);
        convertView.setTag(holder);
        holder.tv_header.setText(toplist.get(position).get(StringDecoder.decode("urs~")));

        // The header value picks the icon. One value also replaces the header text and uses
        // circle_family, a second uses circle_car, and any other value uses circle_home.
        if (toplist.get(position).get(StringDecoder.decode("urs~")).equals(StringDecoder.decode("urz}"))) {
            holder.tv_header.setText(StringDecoder.decode("urz~"));
            holder.img_brand_logo.setImageResource(R.drawable.circle_family);
        } else if (toplist.get(position).get(StringDecoder.decode("urs~")).equals(StringDecoder.decode("urz\u007f"))) {
                holder.img_brand_logo.setImageResource(R.drawable.circle_car);

        } else {
                holder.img_brand_logo.setImageResource(R.drawable.circle_home);

        }

        this.pos = position;

        // Tapping the header acts only when the group's header equals one specific value. It then
        // stores that group's category under DEVICECATEGORY and a fixed string under CARNAME, and
        // finishes with RESULT_OK.
        holder.tv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toplist.get(position).get(StringDecoder.decode("urs~")).equals(StringDecoder.decode("~|w}"))) {

                    if (settings.getString(AmberUtils.DEVICECATEGORY, StringDecoder.decode("u|t}")).equals(StringDecoder.decode("u|t}")) && settings.getString(AmberUtils.ProximityAlerts, StringDecoder.decode("u|ru")).equals(StringDecoder.decode("u|ru"))) {
                    }
                    // commit writes synchronously, so the values are stored before finish()
                    // returns control to the calling Activity.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.DEVICECATEGORY, toplist.get(position).get(StringDecoder.decode("u|qx")));
                    editor.putString(AmberUtils.CARNAME, StringDecoder.decode("~|w}"));
                    editor.commit();
                    editor.commit();

                    // The result Intent carries no extras. The caller learns only RESULT_OK and
                    // has to read the choice from SharedPreferences.
                    Intent resultIntent = new Intent();
                    ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
                    ((Activity) context).finish();

                }
            }
        });

        try {
            // Each JSON element becomes one child row. A JSONException stops adding rows at that
            // element, earlier rows stay, and the header row is still returned.
            JSONArray jsonArray = new JSONArray(toplist.get(position).get(StringDecoder.decode("urs}")));
            for (int i = 0; i < jsonArray.length(); i++) {
                View childView = mInflater.inflate(R.layout.row_for_addnewcar, null);
                TextView tv_brand_name = (TextView) childView.findViewById(R.id.tv_brand_name);
                TextView tv_active_now = (TextView) childView.findViewById(R.id.tv_active_now);
                CircularImageView img_brand_logo = (CircularImageView) childView.findViewById(R.id.img_brand_logo);
                ImageView img_active_image = (ImageView) childView.findViewById(R.id.img_active_image);
                RelativeLayout relreal = (RelativeLayout) childView.findViewById(R.id.layout_add_switch_cars_row);
                tv_brand_name.setText(jsonArray.getJSONObject(i).getString(carn));
                AmberUtils.Logcats(StringDecoder.decode("uspz"), jsonArray.getJSONObject(i).getString(carn));

                // The image loads asynchronously into the CircularImageView using the shared
                // options.
                imageLoader.displayImage((jsonArray.getJSONObject(i).getString(ImagePath)), img_brand_logo, options);
                // These values are copied into final locals for each element, so each row's
                // listener keeps its own item's values.
                final String DeviceCategory;
                final String Carname;
                final String AmberAuthToken;
                final String VinNumber;
                final String BrandImage;
                final String scoreflag;
                Carname = jsonArray.getJSONObject(i).getString(carn);
                AmberAuthToken = jsonArray.getJSONObject(i).getString(StringDecoder.decode("u|sx"));
                VinNumber = jsonArray.getJSONObject(i).getString(StringDecoder.decode("urzx"));
                DeviceCategory = jsonArray.getJSONObject(i).getString(StringDecoder.decode("u|qx"));
                BrandImage = jsonArray.getJSONObject(i).getString(ImagePath);
                scoreflag = jsonArray.getJSONObject(i).getString(StringDecoder.decode("urzy"));
                if (settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{")).equalsIgnoreCase(VinNumber)) {
                    img_active_image.setVisibility(View.GONE);
                } else {
                    img_active_image.setVisibility(View.GONE);
                }

                // Tapping a child row saves all six fields of this item as the current selection,
                // overwriting the previous one, then finishes the Activity with RESULT_OK.
                relreal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.CARNAME, Carname);
                        editor.putString(AmberUtils.SCOREFLAG, scoreflag);
                        editor.putString(AmberUtils.AMBERAUTHTOKEN, AmberAuthToken);
                        editor.putString(AmberUtils.VINNUMBER, VinNumber);
                        editor.putString(AmberUtils.DEVICECATEGORY, DeviceCategory);
                        editor.putString(AmberUtils.SP_FAMILY_PROFILE_IMAGE, BrandImage);
                        editor.commit();

                        Intent resultIntent = new Intent();
                        ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
                        ((Activity) context).finish();
                    }
                });
                // Child rows are inflated without a parent and take their layout parameters from
                // llt_whole when added here.
                holder.llt_whole.addView(childView);
            }
        } catch (JSONException e) {
        }
        return convertView;


    }
}
