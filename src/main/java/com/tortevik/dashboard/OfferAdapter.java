/*
 * Binds the offer rows built by OfferActivity to a list. Each row shows an image loaded through
 * ImageLoader, a message and a converted date, all read from the row's map by decoded keys.
 * Tapping a row opens WebViewForAUrl with three values from that map as extras.
 */
package com.tortevik.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrafen.utils.WebViewForAUrl;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class OfferAdapter extends BaseAdapter {


    SharedPreferences settings;
    ArrayList<HashMap<String, String>> toplist;
    LayoutInflater mInflater;
    Context context;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;


    public OfferAdapter(Context context,
                        ArrayList<HashMap<String, String>> info) {
        this.settings = context.getSharedPreferences(AmberUtils.PreferenceName, 0);
        this.context = context;
        this.toplist = info;
        mInflater = LayoutInflater.from(context);
        // Caches images in memory and on disk; a corner radius of 0 keeps them square.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        // displayImage in getView needs the singleton initialised, so this runs before any row is
        // bound.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    public int getCount() {
        return toplist.size();
    }

    public Object getItem(int position) {
        return toplist.get(position);
    }

    public long getItemId(int position) {
        // The list position serves as the item id.
        return position;
    }

    public class ViewHolder {
        TextView tv_offer_msg,tv_offer_date_created;
        ImageView img_offer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // A new row is inflated on every call and convertView is not used; the holder is stored as
        // the tag but not read back here.
        rowView = mInflater.inflate(R.layout.row_for_offer, null);

        final ViewHolder holder = new ViewHolder();

        holder.tv_offer_msg = (TextView) rowView
                .findViewById(R.id.tv_offer_msg);
        holder.tv_offer_date_created = (TextView) rowView
                .findViewById(R.id.tv_offer_date_created);
        holder.img_offer = (ImageView) rowView.findViewById(R.id.img_offer);
       imageLoader.displayImage(
                toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(
                        "urqz")),
                holder.img_offer, options);
        rowView.setTag(holder);
        holder.tv_offer_msg.setText(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f")));
        // The stored date string goes through AmberUtils.convertion_date_MMM1 before display.
        holder.tv_offer_date_created.setText(AmberUtils.convertion_date_MMM1(toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqy"))));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OfferActivity passes itself as the context, so this starts from an activity
                // context.
                Intent i = new Intent(context,
                        WebViewForAUrl.class);
                // The first extra's name is a different decoded string from the map key it reads;
                // the other two extras reuse their map keys as names.
                i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usqz")));
                i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usqx"), toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usqx")));
                i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usqy"), toplist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usqy")));
                context.startActivity(i);
            }
        });
        return rowView;
    }
}
