/*
 * Adapts a list of string maps into a vertical bar chart with one bar per row. Each row's labels
 * come from fields picked by chartFor, and its bar height is one field taken as a percentage of
 * another, picked by statsFor. A flag field switches each bar between two drawable and colour
 * styles. The setters only store the new modes, so rows drawn later use them and rows already
 * drawn keep their old look.
 */
package com.tortevik;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.renrafen.utils.MyTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

public class BarChartAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;
    DisplayImageOptions options;
    ArrayList<HashMap<String, String>> toplist;
    String statsFor, chartFor;
    /**
     * Holds the latest row's maximum between calls; if statsFor matches no branch below, the value
     * from the previously drawn row is reused.
     */
    float maxvalue;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public BarChartAdapter(Context context, ArrayList<HashMap<String, String>> toplist, String statsFor, String chartFor) {
        this.context = context;
        this.toplist = toplist;
        this.statsFor = statsFor;
        this.chartFor = chartFor;

        mInflater = LayoutInflater.from(context);

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
                .build();

        // Initialises the shared ImageLoader singleton with a default configuration each time an
        // adapter is constructed.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));

    }

    public void setStatsFor(String statsFor) {
        this.statsFor = statsFor;
    }

    public void setChartFor(String chartFor) {
        this.chartFor = chartFor;
    }

    @Override
    public int getCount() {
        // Row count is the list size, so a null list throws here.
        return toplist.size();
    }

    @Override
    public HashMap<String, String> getItem(int i) {
        return toplist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row position doubles as the item id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder itemholder;
        // Inflates the row and caches its views in a ViewHolder tag only when no recycled view is
        // supplied; otherwise the cached lookups are reused.
        if (view == null) {
            view = mInflater.inflate(R.layout.row_bar_dashboard, viewGroup, false);
            itemholder = new ViewHolder();

            itemholder.llyt_chart = (LinearLayout) view.findViewById(R.id.llyt_chart);
            itemholder.llyt_btmchart = (LinearLayout) view.findViewById(R.id.llyt_btmchart);
            itemholder.txt_date_row_dashbrd = (MyTextView) view.findViewById(R.id.txt_date_row_dashbrd);
            itemholder.txt_day_row_dashbrd = (MyTextView) view.findViewById(R.id.txt_day_row_dashbrd);


            view.setTag(itemholder);
        } else {
            itemholder = (ViewHolder) view.getTag();
        }

        HashMap<String, String> resultp = toplist.get(i);


        // chartFor is matched case-insensitively; if it matches no constant, both labels keep
        // whatever text the recycled view last held.
        if (chartFor.equalsIgnoreCase(DetailDashboard_Activity.DAYS)) {
            // When this field equals the given string, the date label joins two fields with a
            // separator; otherwise it shows the single field.
            if (getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~y")).toString().equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|y"))) {
                itemholder.txt_date_row_dashbrd.setText(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~z")).toString() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~y")).toString());
            } else {
                itemholder.txt_date_row_dashbrd.setText(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~y")).toString());
            }

            // substring(0, 1) keeps only the first character, so an empty value throws
            // StringIndexOutOfBoundsException.
            itemholder.txt_day_row_dashbrd.setText(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~x")).toString().substring(0, 1));
        } else if (chartFor.equalsIgnoreCase(DetailDashboard_Activity.WEEKS)) {
            itemholder.txt_date_row_dashbrd.setText(resultp.get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~\u007f")).toString());
            itemholder.txt_day_row_dashbrd.setText(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~z")).toString());

        } else if (chartFor.equalsIgnoreCase(DetailDashboard_Activity.MONTHS)) {
            itemholder.txt_date_row_dashbrd.setText(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~z")).toString());
            if (getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~z")).toString().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~~"))) {
                itemholder.txt_day_row_dashbrd.setText(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|~")).toString());
            } else {
                itemholder.txt_day_row_dashbrd.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
            }

        }
        if (statsFor.equalsIgnoreCase(DetailDashboard_Activity.FUEL)) {
            // A missing key makes toString throw NullPointerException, and non-numeric text makes
            // Float.valueOf throw NumberFormatException.
            maxvalue = Float.valueOf(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~}")).toString());
        } else if (statsFor.equalsIgnoreCase(DetailDashboard_Activity.DISTANCE)) {
            maxvalue = Float.valueOf(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~|")).toString());
        } else if (statsFor.equalsIgnoreCase(DetailDashboard_Activity.TIME)) {
            maxvalue = Float.valueOf(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~s")).toString());
        }

        float percent_value = 0;
        // Guards the division, so a zero or negative maximum leaves the bar weight at 0 instead of
        // dividing by zero.
        if (maxvalue > 0) {
            if (statsFor.equalsIgnoreCase(DetailDashboard_Activity.FUEL)) {
                // Scales the row value against the maximum, e.g. a value of 30 with a maximum of
                // 120 gives (30 / 120) * 100 = 25.
                percent_value = (Float.parseFloat(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rtz")).toString()) / maxvalue) * 100;
            } else if (statsFor.equalsIgnoreCase(DetailDashboard_Activity.DISTANCE)) {
                percent_value = (Float.parseFloat(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rty")).toString()) / maxvalue) * 100;
            } else if (statsFor.equalsIgnoreCase(DetailDashboard_Activity.TIME)) {
                percent_value = (Float.parseFloat(getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru~")).toString()) / maxvalue) * 100;
            }
        }

        // Zero height with percent_value as weight lets the parent layout share out vertical space
        // in proportion to the weight.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, percent_value);
        itemholder.llyt_chart.setOrientation(LinearLayout.VERTICAL);
        itemholder.llyt_chart.setLayoutParams(lParams);

        // Both branches set the background and both text colours, so a recycled row never keeps
        // the other style.
        if (getItem(i).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u~r")).toString().equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{"))) {
            itemholder.llyt_chart.setBackgroundResource(R.drawable.bar_unselect_draw);
            // Color.parseColor throws IllegalArgumentException if the returned string is not a
            // recognised colour.
            itemholder.txt_date_row_dashbrd.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007f{")));
            itemholder.txt_day_row_dashbrd.setTextColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fz")));
        } else {

            itemholder.llyt_chart.setBackgroundResource(R.drawable.bar_select_draw);
            itemholder.txt_date_row_dashbrd.setTextColor(context.getResources().getColor(R.color.dashboard_detail_select));
            itemholder.txt_day_row_dashbrd.setTextColor(context.getResources().getColor(R.color.dashboard_detail_select));
        }

        return view;
    }

    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    public class ViewHolder {
        MyTextView txt_date_row_dashbrd;
        MyTextView txt_day_row_dashbrd;
        LinearLayout llyt_chart, llyt_btmchart;

    }
}
