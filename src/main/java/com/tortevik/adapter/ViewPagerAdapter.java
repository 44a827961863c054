/*
 * Supplies the pages of a ViewPager from a list of string maps, building each page in
 * instantiateItem from one of two row layouts chosen by a type value in that page's map. Trip
 * pages parse a JSON string held in the map and format its titles and times through AmberUtils
 * using the server time zone passed in. Other pages show a title, a value run through a Properties
 * parse, an image fetched by the shared ImageLoader and a caption. Tapping a page opens a detail
 * activity, with a slide animation when AmberUtils.Check_OSVersion returns true.
 */
package com.tortevik.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tortevik.R;
import com.tortevik.dashboard.Activity_Highlightsdetail;
import com.tortevik.sub.AmberUtils;
import com.tortevik.trips.Activity_TripsDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerAdapter extends PagerAdapter {

	Context context;
	LayoutInflater inflater;
	String[] Date = new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s||"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|r"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}{") };
	String[] Text = new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}z"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}y"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}\u007f") };
	LinearLayout llt_milege;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	JSONObject obj;
	ArrayList<HashMap<String, String>> amberlist;
	String serverTz;


	/**
	 * Keeps references to the caller's list and time zone, so changes to the list show only after
	 * the pager is told its data changed. The display options cache images in memory and on disk,
	 * and a rounding radius of 0 leaves corners square.
	 */
	public ViewPagerAdapter(Context context, ArrayList<HashMap<String, String>> amberlist, String serverTz) {
		this.context = context;
		this.amberlist = amberlist;
		this.serverTz = serverTz;
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public int getCount() {
		// One page per map, so amberlist must not be null.
		return amberlist.size();
	}


	/**
	 * The page object is the view returned by instantiateItem and is cast to LinearLayout here and
	 * in destroyItem, so both row layouts need a LinearLayout root.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((LinearLayout) object);
	}

	/**
	 * Each page takes 80% of the pager width, leaving the next page partly visible at the edge.
	 */
	@Override
	public float getPageWidth(int position) {
		return 0.8f;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The inflater is fetched again on every call and kept in the field, so it is always set
		// once any page exists.
		inflater = (LayoutInflater) context.getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usu\u007f"));
		View itemView=null;

		// Every map must hold the type key, since a missing value makes equals throw; any value
		// other than the matched one falls to the second layout.
		if (amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}}")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{x"))) {
			// Inflated without attaching, then added to the pager once near the end of this
			// method.
			itemView = inflater.inflate(R.layout.row_for_dashboardtrips, container, false);
			TextView txt_start_title, txt_extenstion_title_start, txt_stary_time, txt_start_address, txt_end_title, txt_extenstion_title_end, txt_end_time, txt_end_address, txt_calender, txt_start_date, txt_end_date;
			ImageView img_start, img_end;
			txt_start_date = (TextView) itemView.findViewById(R.id.txt_tripsdetail_startdate);
			txt_start_title = (TextView) itemView.findViewById(R.id.txt_tripsdetail_starttitle);
			txt_extenstion_title_start = (TextView) itemView.findViewById(R.id.txt_tripsdetail_extsstarttitle);
			txt_stary_time = (TextView) itemView.findViewById(R.id.txt_tripsdetail_starttime);
			img_start = (ImageView) itemView.findViewById(R.id.dmy_img_start);
			txt_end_date = (TextView) itemView.findViewById(R.id.txt_tripsdetail_enddate);
			img_end = (ImageView) itemView.findViewById(R.id.dmy_img_end);
			txt_end_title = (TextView) itemView.findViewById(R.id.txt_tripsdetail_endtitle);
			txt_extenstion_title_end = (TextView) itemView.findViewById(R.id.txt_tripsdetail_extsendtitle);
			txt_end_time = (TextView) itemView.findViewById(R.id.txt_tripsdetail_endtime);
			txt_calender = (TextView) itemView.findViewById(R.id.txt_tripsdetail_calender);

			try {
				// The field obj is overwritten for each trip page, and a parse failure leaves the
				// text views not yet set at their layout defaults.
				obj = new JSONObject(amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}|")));
				txt_start_title.setText(AmberUtils.hasStringForKey(obj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}s")));
				// The start time is read from the JSON, passed with serverTz to getDate, and that
				// result is handed to convertion_date.
				txt_extenstion_title_start.setText(AmberUtils.convertion_date(AmberUtils.getDate(serverTz, AmberUtils.hasStringForKey(obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}r")))));
				txt_end_title.setText(AmberUtils.hasStringForKey(obj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~{")));
				txt_extenstion_title_end.setText(AmberUtils.convertion_date(AmberUtils.getDate(serverTz, AmberUtils.hasStringForKey(obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~")))));
				// toUpperCase applies to the getDate result before convertion_pagerdate formats
				// it, and the date uses the same JSON key as the end time above.
				txt_start_date.setText(context.getResources().getString(R.string.str_LAST_TRIP_ON) +kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+ AmberUtils.convertion_pagerdate(AmberUtils.getDate(serverTz, AmberUtils.hasStringForKey(obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s}~"))).toUpperCase()));
			} catch (JSONException e1) {}
			// The final copy lets the click listener keep this page's object after later pages
			// overwrite obj.
			final JSONObject tripObj = obj;

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, Activity_TripsDetail.class);
					// The extra's value comes from the parsed JSON, not from the map.
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"), AmberUtils.hasStringForKey(tripObj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"));
					// The slide-in animation bundle is used only when Check_OSVersion returns
					// true; otherwise the default transition runs.
					if (AmberUtils.Check_OSVersion()){
						Bundle b = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_up, R.anim.slide_out_up).toBundle();
						context.startActivity(intent, b);
					}else {
						context.startActivity(intent);
					}
				}
			});
		}else {
			itemView = inflater.inflate(R.layout.row_for_dashboarddistance, container, false);
			TextView txtTitle, txtTitle_Mileage;
			ImageView imgView;
			imgView = (ImageView) itemView.findViewById(R.id.img_logo);
			txtTitle_Mileage = (TextView) itemView.findViewById(R.id.txt_value);
			txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
			TextView txt_tap_share = (TextView) itemView.findViewById(R.id.txt_date);
			txtTitle.setText(amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{|")));

			// The doubled backslash keeps this as six literal characters, not a Unicode escape,
			// and it is only logged.
			String S = "\\u0024";
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), S);
			Properties prop = new Properties();

			try {
				prop.load(new StringReader(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|")+amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzt"))));
				// If the property key is missing, getProperty returns null and the view shows the
				// text null before the separator.
				txtTitle_Mileage.setText(prop.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz")) +kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+ amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{\u007f")));
			} catch (IOException e) {
			}
			// Loads asynchronously into imgView, using the memory and disk caches set in the
			// constructor.
			imageLoader.displayImage(amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{}")), imgView, options);

			// The caption value must not be null, and an empty one falls back to the tap-to-share
			// string resource.
			if(amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~")).length()>0){
				txt_tap_share.setText(amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~")));
			}else {
				txt_tap_share.setText(context.getResources().getString(R.string.str_Tap_to_share));
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, Activity_Highlightsdetail.class);
					// Unlike the trip page, this extra is read straight from the map.
					i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"), amberlist.get(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
					if (AmberUtils.Check_OSVersion()){
						Bundle b = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_up, R.anim.slide_out_up).toBundle();
						context.startActivity(i, b);
					}else {
						context.startActivity(i);
					}
				}
			});
		}
		((ViewPager) container).addView(itemView);
		// This view is the object the pager later hands to isViewFromObject and destroyItem.
		return itemView;
	}

	/**
	 * Removes the page view from the pager; the cast needs the LinearLayout root noted at
	 * isViewFromObject.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((LinearLayout) object);

	}
}
