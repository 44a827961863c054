/*
 * Turns a list of device records, each a map of string fields, into rows of the row_deviceinfo
 * layout showing platform, location and a date. Views are recycled through a ViewHolder kept in
 * each row's tag. A raw date is parsed with the full pattern and shown with the short one, or
 * cleared when it cannot be used. The rows are display only: no listeners or requests are
 * attached.
 */
package com.tortevik.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DeviceInfoAdapter extends BaseAdapter {

    Context context;
    private SharedPreferences settings;
    LayoutInflater mInflater;

    /**
     * The caller's list, used directly. After changing it, the caller must call
     * notifyDataSetChanged so the rows are bound again.
     */
    ArrayList<HashMap<String, String>> toplist;
    private ProgressHUD mProgressHUD;
    /**
     * Parses the raw date string from a row map. format_date then formats the result for
     * tv_date_deviceinfo.
     */
    SimpleDateFormat format_fulldate = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
    SimpleDateFormat format_date = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
    int i = 0;

    public DeviceInfoAdapter(Context context,
                             ArrayList<HashMap<String, String>> toplist) {
        this.context = context;
        this.toplist = toplist;
        mInflater = LayoutInflater.from(context);
        settings = context.getSharedPreferences(AmberUtils.PreferenceName, 0);
        // The token is read once here from the private preference file named
        // AmberUtils.PreferenceName.
        UserToken = settings.getString(AmberUtils.USERTOKEN,
                kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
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

    /**
     * Caches the three TextView lookups of one inflated row.
     */
    public class ViewHolder {
        TextView tv_deviceinfo_platform;
        TextView tv_date_deviceinfo;
        TextView tv_deviceinfo_location;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder row;

        // Inflates only when there is no view to recycle. Otherwise the holder is taken back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_deviceinfo, null);
            row = new ViewHolder();
            row.tv_deviceinfo_platform = (TextView) convertView
                    .findViewById(R.id.tv_deviceinfo_platform);
            row.tv_date_deviceinfo = (TextView) convertView
                    .findViewById(R.id.tv_date_deviceinfo);
            row.tv_deviceinfo_location = (TextView) convertView
                    .findViewById(R.id.tv_deviceinfo_location);

            convertView.setTag(row);
        } else {
            row = (ViewHolder) convertView.getTag();
        }

        final HashMap<String, String> value = getItem(position);

        // get(...).toString() throws NullPointerException if the map lacks this key, so every row
        // map must carry the platform and location keys.
        row.tv_deviceinfo_platform.setText(value
                .get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{szz")).toString());

        row.tv_deviceinfo_location.setText(value
                .get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u\u007fz")).toString());

        // The date text is set only when the value differs from this one. Otherwise it is cleared so
        // a recycled row does not keep the text it showed before.
        if (!value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f\u007f"))
                .toString()
                .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))) {
            Date date = null;
            try {
                // A string that does not match the full pattern leaves date null, and the row then
                // shows empty text.
                date = format_fulldate.parse(value.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f\u007f"))
                        .toString());
            } catch (ParseException e) {
            }
            row.tv_date_deviceinfo.setText(date != null ? format_date.format(date) : "");
        } else {
            row.tv_date_deviceinfo.setText("");
        }

        return convertView;
    }

    String UserToken;

}
