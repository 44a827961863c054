/*
 * Builds one page of the highlights pager. newInstance packs a position, a scale and the list into
 * the arguments Bundle. onCreateView reads the position and scale back, rebuilds the list from a
 * string stored in SharedPreferences, fills title, date, value and logo for that position, and
 * sets the root MyLinearLayout to the given scale.
 */
package com.tortevik.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class MyFragment extends Fragment {
    /**
     * Filled in onCreateView from the stored preference string.
     */
    ArrayList<HashMap<String, String>> highlightslist;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private SharedPreferences settings;
    DisplayImageOptions options;

    /**
     * The keys put into the Bundle here must match the ones read in onCreateView, or getInt and
     * getFloat return 0.
     */
    public static Fragment newInstance(Activity_Highlightsdetail context,
                                       int pos, float scale,
                                       ArrayList<HashMap<String, String>> highlightslist) {
        Bundle b = new Bundle();
        b.putInt(StringDecoder.decode("}{ry}"), pos);
        b.putFloat(StringDecoder.decode("}|pz"), scale);
        // putSerializable accepts the list because ArrayList and HashMap are both Serializable.
        b.putSerializable(StringDecoder.decode("yz{x"),
                highlightslist);
        return Fragment.instantiate(context, MyFragment.class.getName(), b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container the fragment is not shown in a layout, so no view is built.
        if (container == null)
            return null;
        AmberUtils.Logcats(StringDecoder.decode("ur{z"),
                StringDecoder.decode("}{ry|"));
        LinearLayout l = (LinearLayout) inflater.inflate(
                R.layout.row_for_detailhighlights, container, false);
        // Unlike the list adapter, these options set no placeholder for empty or failed images.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        //Create ImageLoader Configuration with the context
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // The pager adapter has already reduced the position modulo PAGES. The stored list needs
        // at least that many entries, or get(pos) throws.
        int pos = this.getArguments().getInt(StringDecoder.decode("}{ry}"));
        TextView txt_title = (TextView) l.findViewById(R.id.txt_title);
        TextView txt_date = (TextView) l.findViewById(R.id.txt_date);
        TextView txt_value = (TextView) l.findViewById(R.id.txt_value);
        ImageView img_logo = (ImageView) l.findViewById(R.id.img_logo);

        this.settings = this.getActivity().getSharedPreferences(AmberUtils.PreferenceName,
                Context.MODE_PRIVATE);
        highlightslist = AmberUtils.convertToArrayList(this.settings.getString(StringDecoder.decode("ur{{"), StringDecoder.decode("}z{")));
        txt_title.setText(highlightslist.get(pos).get(StringDecoder.decode("ur{|")));
        // Properties.load parses the built text as key=value lines and processes backslash
        // escapes, and the value shown is taken from that parse. If load throws, txt_value keeps
        // its layout text.
        Properties pt = new Properties();
        try {
            pt.load(new StringReader(StringDecoder.decode("}{w|") + highlightslist.get(pos).get(StringDecoder.decode("urzt"))));
            txt_value.setText(pt.getProperty(StringDecoder.decode("yzrz")) + StringDecoder.decode("y{w") + highlightslist.get(pos).get(StringDecoder.decode("ur{\u007f")));
        } catch (IOException e) {
        }
        imageLoader.displayImage((highlightslist.get(pos).get(StringDecoder.decode("ur{}"))), img_logo, options);
        txt_date.setText(highlightslist.get(pos).get(StringDecoder.decode("ur{~")));

        // The scale passed in is 1.0 for the first page and 0.7 for the others, so the page starts
        // at its resting size until onPageScrolled changes it.
        MyLinearLayout root = (MyLinearLayout) l.findViewById(R.id.root);
        float scale = this.getArguments().getFloat(StringDecoder.decode("}|pz"));
        root.setScaleBoth(scale);
        return l;
    }

}
