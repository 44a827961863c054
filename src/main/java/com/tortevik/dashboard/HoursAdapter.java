/*
 * Shows an array of strings as rows and displays a marker image only on the row whose index equals
 * selectedIndex. setSelectedIndex only stores the index, so the marker moves when rows are next
 * bound, for example after notifyDataSetChanged.
 */
package com.tortevik.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevik.R;
import com.telnenor.security.StringDecoder;

public class HoursAdapter extends BaseAdapter {
    Context context;
    String result[];
    private LayoutInflater inflater = null;
    /**
     * -1 matches no position, so every marker starts hidden.
     */
    private int selectedIndex = -1;

    public HoursAdapter(SelectTimeActivity mFeatureFragment,
                              String[] vehiclelist) {
        result = vehiclelist;
        context = mFeatureFragment;
        // The inflater comes from getSystemService, using a service name obtained from
        // StringDecoder.decode.
        inflater = (LayoutInflater) context
                .getSystemService(StringDecoder.decode("usu\u007f"));
    }

    @Override
    public int getCount() {
        return result.length;
    }

    @Override
    public String getItem(int position) {
        return result[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView tv;
        ImageView img;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        View vi = convertView;
        // A recycled row keeps its Holder in its tag, so only new rows are inflated and looked up.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_hours_layout, null);
            holder = new Holder();
            holder.tv = vi.findViewById(R.id.tv_one_hour);
            holder.img = vi.findViewById(R.id.img_one);
            vi.setTag(holder);
        } else {
            holder = (Holder) vi.getTag();
        }
        holder.tv.setText(result[position]);
        // INVISIBLE rather than GONE keeps the image's space, so marked and unmarked rows lay out
        // the same.
        if (selectedIndex == position) {
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setVisibility(View.INVISIBLE);
        }
        return vi;
    }

    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
    }

}
