/*
 * Binds a list of trip records to list rows. Each record is a map from decoded string keys to
 * string values. getView reuses rows through a ViewHolder and fills each one from its map: an
 * alert total summed from a JSON field, a colored trip type and the distance. It also shows either
 * a fuel cost or a top speed, driver and parked-time labels, a map image through the shared
 * ImageLoader, and one inflated line per intermediate point. The edit icons start
 * Activity_RenameTrip through the owning fragment with request code 100, passing the row position.
 * Two private helpers turn the time-of-day category that TripsUtils.comparedate returns into
 * icons, text colors and a two-color gradient.
 */
package com.tortevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrafen.utils.MyCustomAnimation;
import com.renrafen.utils.TripsUtils;
import com.tortevik.R;
import com.tortevik.menu.Fragment_Trips;
import com.tortevik.sub.AmberUtils;
import com.tortevik.trips.Activity_RenameTrip;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The count and item ids come straight from toplist and the position.
 */
public class Tripsadapter extends BaseAdapter {

	/**
	 * The caller's list itself, held by reference. getView calls equals, length and parseInt
	 * directly on values read from it, so most keys it reads are expected to be present in every
	 * map.
	 */
	ArrayList<HashMap<String, String>> toplist;

	LayoutInflater mInflater;
	Fragment_Trips fragment_Trips;
	private String ParkingFlag;
	Context context;
	/**
	 * The process-wide ImageLoader singleton, shared by every row this adapter binds.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	Activity activity;
	String country = StringDecoder.decode("}z{");
	/**
	 * Set to the clicked row's position when that row's highlight animation starts.
	 */
	private int refreshvalue = 0;
	private int lastPosition = 3;
	/**
	 * Read for the currency code and passed to AmberUtils to choose the distance and speed units.
	 */
	private SharedPreferences settings;

	public Tripsadapter(Activity a, Fragment_Trips frag,
			ArrayList<HashMap<String, String>> results, String parking_flag) {

		// Mode 0 is Context.MODE_PRIVATE, under the preference name AmberUtils defines.
		settings = a.getSharedPreferences(AmberUtils.PreferenceName, 0);
		// Inflation, resource strings and the rename Intent all go through this application
		// context rather than the activity.
		context = a.getApplicationContext();
		toplist = results;
		fragment_Trips = frag;
		ParkingFlag = parking_flag;
		activity = a;
		mInflater = LayoutInflater.from(context);
		// A null or empty URI shows the nomap drawable. Images are cached in memory and on disc.
		// RoundedBitmapDisplayer with radius 0 leaves the corners square.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.nomap).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		// Configures the shared loader with default settings for the application context before
		// any row requests an image.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

	}

	public int getCount() {
		return toplist.size();
	}

	/**
	 * Returns the boxed position, not the trip map, so callers read the data with
	 * toplist.get(position).
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills every view of the row on each call, because a recycled row still shows the previous
	 * trip. For that reason each branch sets visibility both ways. All binding sits inside one
	 * try, so an exception such as a missing key or a non-numeric count stops binding at that
	 * step, and the row is returned as filled so far.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		try {

			// A recycled row already carries its holder as its tag, so the findViewById lookups
			// below run only once per inflated row.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();

			} else {

				holder = new ViewHolder();
				// Inflated with a null parent, so the list does not supply layout params for the
				// row root.
				convertView = mInflater.inflate(R.layout.row_for_trips, null);

				holder.txt_trips_startdate = (TextView) convertView
						.findViewById(R.id.txt_trips_startdate);
				holder.txt_trips_starttitle = (TextView) convertView
						.findViewById(R.id.txt_trips_starttitle);

				holder.txt_trips_type = (TextView) convertView
						.findViewById(R.id.txt_trips_type);
				holder.txt_trips_distance = (TextView) convertView
						.findViewById(R.id.txt_trips_distance);
				holder.txt_trips_fuel = (TextView) convertView
						.findViewById(R.id.txt_trips_fuel);
				holder.txt_trips_fuel_logo = (TextView) convertView
						.findViewById(R.id.txt_trips_fuel_logo);
				holder.txt_trips_time = (TextView) convertView
						.findViewById(R.id.txt_trips_time);
				holder.txt_trips_warnings = (TextView) convertView
						.findViewById(R.id.txt_trips_warnings);
				holder.txt_trips_enddate = (TextView) convertView
						.findViewById(R.id.txt_trips_enddate);
				holder.txt_trips_endtitle = (TextView) convertView
						.findViewById(R.id.txt_trips_endtitle);
				holder.txt_trips_highlights = (TextView) convertView
						.findViewById(R.id.txt_trips_highlights);

				holder.llt_statics = (LinearLayout) convertView
						.findViewById(R.id.llt_statics1);
				holder.llt_startdate = (LinearLayout) convertView
						.findViewById(R.id.llt_startdate);
				holder.llt_starttitle = (LinearLayout) convertView
						.findViewById(R.id.llt_starttitle);
				holder.llt_endtitle = (LinearLayout) convertView
						.findViewById(R.id.llt_endtitle);
				holder.llt_enddate = (LinearLayout) convertView
						.findViewById(R.id.llt_enddate);
				holder.llt_alerts = (LinearLayout) convertView
						.findViewById(R.id.llt_alerts);
				holder.txt_trips_parked_time = (TextView) convertView
						.findViewById(R.id.txt_trips_parked_time);
				holder.txt_trips_driver_name = (TextView) convertView
						.findViewById(R.id.txt_trips_driver_name);
				holder.img_trips_map = (ImageView) convertView
						.findViewById(R.id.img_trips_map);
				holder.img_date_end = (ImageView) convertView
						.findViewById(R.id.img_date_end);
				holder.img_date_start = (ImageView) convertView
						.findViewById(R.id.img_date_start);
				holder.img_date_end1 = (ImageView) convertView
						.findViewById(R.id.img_date_end1);
				holder.img_date_start1 = (ImageView) convertView
						.findViewById(R.id.img_date_start1);

				holder.view_common = (View) convertView
						.findViewById(R.id.view_common);
				holder.view_bottom = (View) convertView
						.findViewById(R.id.view_bottom);
				holder.view_top = (View) convertView
						.findViewById(R.id.view_top);
				holder.img_editplace_top = (ImageView) convertView
						.findViewById(R.id.img_editplace_top);
				holder.img_editplace_btm = (ImageView) convertView
						.findViewById(R.id.img_editplace_btm);
				holder.llt_inter_points = (LinearLayout) convertView
						.findViewById(R.id.llt_inter_points);
				
				// The recycle branch above reads this tag back.
				convertView.setTag(holder);
			}

			// The statistics block is shown only when this row's flag equals the decoded value.
			// The flag must be present, because equals is called on it.
			if (toplist
					.get(position)
					.get(StringDecoder.decode("}{rt\u007f"))
					.equals(StringDecoder.decode("u|ru")))
			{
				holder.llt_statics.setVisibility(View.VISIBLE);
			} else {
				holder.llt_statics.setVisibility(View.GONE);
			}

			// sum of the three alert counters stored in the row's JSON
			int alertcount = 0;
			// The counters live in a JSON string inside the row map. If that string does not
			// parse, JSONException goes to the outer catch and the rest of the row stays unbound.
			JSONObject jsonChildObject = new JSONObject(
					toplist.get(position).get(
							StringDecoder.decode("uzq")));
			// Each of the three counters is read from the same JSON object under its own decoded
			// key.
			String firstAlertCount = AmberUtils
					.hasStringForKey(
							jsonChildObject,
							StringDecoder.decode("}{rt~"));
			String secondAlertCount = AmberUtils
					.hasStringForKey(
							jsonChildObject,
							StringDecoder.decode("}{rt}"));
			String thirdAlertCount = AmberUtils
					.hasStringForKey(
							jsonChildObject,
							StringDecoder.decode("}{rt|"));
			// A counter is added only when it differs from the decoded sentinel and is a whole
			// number; any other value counts as none. Example: counters "2", sentinel, "1" give
			// alertcount 3 and the plural label.
			if (!firstAlertCount.equals(StringDecoder.decode("}z{")) && TextUtils.isDigitsOnly(firstAlertCount)) {
				alertcount = alertcount + Integer.parseInt(firstAlertCount);
			}
			if (!secondAlertCount.equals(StringDecoder.decode("}z{")) && TextUtils.isDigitsOnly(secondAlertCount)) {
				alertcount = alertcount + Integer.parseInt(secondAlertCount);
			}
			if (!thirdAlertCount
					.equals(StringDecoder.decode("}z{")) && TextUtils.isDigitsOnly(thirdAlertCount)) {
				alertcount = alertcount + Integer.parseInt(thirdAlertCount);
			}
			// This one decoded separator goes before the count and again before the label. It is
			// reused below between values and their units.
			String Text_for_Alerts = StringDecoder.decode("y{w");
			// Zero hides the alert block. Exactly one uses the singular string and any higher
			// total the plural one. For example, a total of 3 gives separator, "3", separator,
			// then the plural label.
			if (alertcount == 0) {
				holder.llt_alerts.setVisibility(View.GONE);
			} else if (alertcount == 1) {
				holder.llt_alerts.setVisibility(View.VISIBLE);
				holder.txt_trips_warnings.setText(Text_for_Alerts + alertcount
						+ Text_for_Alerts
						+ context.getResources().getString(R.string.str_Alert));
			} else {
				holder.llt_alerts.setVisibility(View.VISIBLE);
				holder.txt_trips_warnings.setText(Text_for_Alerts + alertcount
						+ Text_for_Alerts
						+ context.getResources().getString(R.string.str_Alerts));
			}

			// Shows the title stored under the key that the top edit icon's handler also sends.
			holder.txt_trips_endtitle.setText(toplist
					.get(position)
					.get(StringDecoder.decode("}{rts")));

			// The type takes one of three display cases. If it equals the first decoded value, or
			// matches the second ignoring case, the row shows the localized unclassified string in
			// its own color. A match with a third value shows the raw type upper-cased in a second
			// color. Anything else is upper-cased in a third color.
			if (toplist.get(position).get(
					StringDecoder.decode("}{rtx"))
					.equals(StringDecoder.decode("}z{"))
					|| toplist
							.get(position)
							.get(StringDecoder.decode("}{rtx")
							)
							.equalsIgnoreCase(
									StringDecoder.decode("}{rtr"))) {

				holder.txt_trips_type.setText(context.getResources().getString(
						R.string.str_unclassified));
				holder.txt_trips_type.setTextColor(Color
						.parseColor(StringDecoder.decode("}{ruy")));

			} else if (toplist
					.get(position)
					.get(
							StringDecoder.decode("}{rtx")
							)
					.equalsIgnoreCase(
							StringDecoder.decode("urz~"))) {
				holder.txt_trips_type.setText(toplist
						.get(position)
						.get(
								StringDecoder.decode("}{rtx")
								).toUpperCase());
				holder.txt_trips_type.setTextColor(Color
						.parseColor(StringDecoder.decode("}{ru{")));

			} else {
				holder.txt_trips_type.setText(toplist
						.get(position)
						.get(
								StringDecoder.decode("}{rtx")
								).toUpperCase());
				holder.txt_trips_type.setTextColor(Color
						.parseColor(StringDecoder.decode("}{ruz")));

			}

			// getSepareteNumbers formats the distance. The same raw value goes to getDistanceUnit
			// together with the preferences to pick the unit text.
			holder.txt_trips_distance.setText(AmberUtils
					.getSepareteNumbers(toplist
							.get(position)
							.get(
									StringDecoder.decode("}{rty")))
					+ Text_for_Alerts
					+ AmberUtils.getDistanceUnit(settings, toplist.get(
							position).get(
							StringDecoder.decode("}{rty"))));

			// When the fuel field differs from the decoded value, the two views show a fuel label
			// and cost. Otherwise the same two views show the top-speed label, the speed and its
			// unit.
			if (!toplist.get(position).get(
					StringDecoder.decode("}{rtz")
					).equals(StringDecoder.decode("}~u"))) {
				holder.txt_trips_fuel_logo
						.setText(StringDecoder.decode("}{rux"));

				// Properties.load parses the decoded prefix plus the stored currency code as
				// key-value text, which also resolves backslash escapes. getProperty then reads
				// one key back as the text placed before the fuel value. If no code is stored, the
				// decoded default is used.
				Properties property = new Properties();
				String cr = "";
				try {
					property.load(new StringReader(
							StringDecoder.decode("}{w|")
									+ settings.getString(
											AmberUtils.CURRENCYCODE,
											StringDecoder.decode("}z{")
									)));
					cr = property.getProperty(StringDecoder.decode("yzrz"));
					holder.txt_trips_fuel
							.setText(cr
									+ Text_for_Alerts
									+ toplist
											.get(position)
											.get(
													StringDecoder.decode("}{rtz")
													));

				} catch (IOException e) {
					// Reading from a StringReader does no real I/O, but load declares IOException.
					// If it is thrown, the fuel text keeps whatever the recycled row showed.
					e.printStackTrace();
				}
			} else {

				holder.txt_trips_fuel_logo.setText(context.getResources()
						.getString(R.string.str_Top_Speed));

				holder.txt_trips_fuel
						.setText(toplist
								.get(position)
								.get(
										StringDecoder.decode("}{ru\u007f"))
								+ Text_for_Alerts
								+ AmberUtils.getSpeedUnit(settings));
			}

			holder.txt_trips_time
					.setText(toplist
							.get(position)
							.get(
									StringDecoder.decode("}{ru~")));

			// An empty or missing driver name hides the label.
			if (TextUtils.isEmpty(toplist
					.get(position)
					.get(
							StringDecoder.decode("}{rt{")))) {
				// The text is cleared as well as hidden, so a recycled row carries no earlier
				// name.
				holder.txt_trips_driver_name
						.setText(StringDecoder.decode("}z{"));
				holder.txt_trips_driver_name.setVisibility(View.GONE);
			} else {
				holder.txt_trips_driver_name.setVisibility(View.VISIBLE);
				// The localized label and the name are joined by a decoded separator.
				holder.txt_trips_driver_name.setText(context.getResources()
						.getString(R.string.str_Driver_Name)
						+ StringDecoder.decode("t|")
						+ toplist
								.get(position)
								.get(
										StringDecoder.decode("}{rt{")));
			}

			// A parked time that is empty or no whole number of seconds hides the label.
			if (toplist
					.get(position)
					.get(
							StringDecoder.decode("}{r{r"))
					.length() == 0 || !TextUtils.isDigitsOnly(toplist.get(position).get(StringDecoder.decode("}{r{r")))) {
				holder.txt_trips_parked_time.setVisibility(View.GONE);
			} else {
				holder.txt_trips_parked_time.setVisibility(View.VISIBLE);
				// secToTime formats the parsed whole seconds. A value too large for an int makes
				// parseInt throw into the outer catch.
				holder.txt_trips_parked_time.setText(context.getResources().getString(R.string.str_Parked_for)
								+ Text_for_Alerts
								+ TripsUtils
										.secToTime(Integer
												.parseInt(toplist.get(position)
														.get(
																StringDecoder.decode("}{r{r")))));
			}

			// A start title that is blank after trimming hides the start date and start title
			// blocks. It sets view_bottom to INVISIBLE, which keeps its space, while the other two
			// use GONE.
			if (toplist
					.get(position)
					.get(
							StringDecoder.decode("}{r{s"))
					.toString().trim().length() > 0) {
				holder.llt_startdate.setVisibility(View.VISIBLE);
				holder.llt_starttitle.setVisibility(View.VISIBLE);
				holder.txt_trips_starttitle
						.setText(toplist
								.get(position)
								.get(
										StringDecoder.decode("}{r{s")));
				holder.view_bottom.setVisibility(View.VISIBLE);
			} else {
				holder.llt_startdate.setVisibility(View.GONE);
				holder.llt_starttitle.setVisibility(View.GONE);
				holder.view_bottom.setVisibility(View.INVISIBLE);
			}

			// The map URL sits inside another JSON string. If that string does not parse, null is
			// passed, so the loader shows the empty-URI drawable. Either way the recycled row's
			// previous image is replaced.
			try {
				JSONObject jobj = new JSONObject(
						toplist.get(position)
								.get(
										StringDecoder.decode("}{ru}")));
				String mapImageUrl = AmberUtils
						.hasStringForKey(
								jobj,
								StringDecoder.decode("}{ru|"));
				imageLoader.displayImage(mapImageUrl, holder.img_trips_map, options);

			} catch (JSONException e) {
				imageLoader.displayImage(null, holder.img_trips_map, options);
			}

			// The number of intermediate points. A missing or non-numeric value throws into the
			// outer catch, which also skips the listener setup further down.
			int k = Integer.parseInt(toplist
					.get(position)
					.get(StringDecoder.decode("}{rus")));
			if (k > 0) {
				holder.llt_inter_points.setVisibility(View.VISIBLE);
				// Point lines from a recycled row are removed before new ones are added, so the
				// container ends with exactly k children.
				holder.llt_inter_points.removeAllViews();
				for (int i = 0; i < k; i++) {
					View inter_pts_view = mInflater.inflate(
							R.layout.row_trip_inter_points, null);
					TextView txt_interpoints = (TextView) inter_pts_view
							.findViewById(R.id.txt_inter_points);
					ImageView img_inter_points = (ImageView) inter_pts_view
							.findViewById(R.id.img_inter);

					img_inter_points
							.setBackgroundResource(R.drawable.trips_small);

					// For point i, two keys are built by appending i to decoded prefixes. One
					// gives the name; the other gives a date that convertion_date converts. The
					// two are joined by a decoded separator. For k = 2, the keys end in 0 and then
					// 1.
					txt_interpoints
							.setText(toplist
									.get(position)
									.get(
											StringDecoder.decode("u\u007fz")
													+ i)
									.toString()
									+ StringDecoder.decode("yxwx")
									+ AmberUtils
											.convertion_date(toplist
													.get(position)
													.get(
															StringDecoder.decode("}{rur")
																	+ i)
													.toString()));

					holder.llt_inter_points.addView(inter_pts_view);

				}

			}

			else {
				// Cleared as well as hidden, so stale point lines cannot reappear when the row is
				// later reused for a trip that has points.
				holder.llt_inter_points.removeAllViews();
				holder.llt_inter_points.setVisibility(View.GONE);
			}

			// Listeners are replaced on each bind and capture this call's position and holder, so
			// a click acts on the trip currently shown.
			holder.txt_trips_highlights.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Runs on the statistics block with the arguments 500 and 0. setStartOffset
					// delays its start by 200 ms.
					MyCustomAnimation anim = new MyCustomAnimation(
							holder.llt_statics, 500,
							0);
					anim.setStartOffset(200);
					holder.llt_statics.startAnimation(anim);
					// Attached in the same click handler as startAnimation, before the next frame
					// draws, so the start callback is still delivered.
					anim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							refreshvalue = position;
							// Rebinds the visible rows through getView, which recomputes each
							// statistics block's visibility from its row's flag. onAnimationEnd
							// then shows this row's block again.
							notifyDataSetChanged();

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {

							holder.llt_statics.setVisibility(View.VISIBLE);
						}
					});
				} // Handle Highlight Button click
			});
		
			
			// Sends the title shown in txt_trips_endtitle with a decoded mode value, two more row
			// values under the same keys they have in the map, and the row position. It goes
			// through the fragment so the fragment's onActivityResult receives request code 100.
			holder.img_editplace_top.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent myintent = new Intent(context,Activity_RenameTrip.class);
					myintent.putExtra(StringDecoder.decode("}{s~z"), StringDecoder.decode("}{s~|"));
					String placeTitle = toplist.get(position).get(StringDecoder.decode("}{rts"));
					myintent.putExtra(StringDecoder.decode("}{s~x"), placeTitle);
					myintent.putExtra(StringDecoder.decode("}}t"),toplist.get(position).get(StringDecoder.decode("}}t")));
					myintent.putExtra(StringDecoder.decode("}{ru}"),toplist.get(position).get(StringDecoder.decode("}{ru}")));
					myintent.putExtra(StringDecoder.decode("}{s~\u007f"),position);
					fragment_Trips.startActivityForResult(myintent,100);
				}
			});
			
			
			// Differs from the top handler only in its mode value and in sending the start title.
			holder.img_editplace_btm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent myintent = new Intent(context,Activity_RenameTrip.class);
					myintent.putExtra(StringDecoder.decode("}{s~z"), StringDecoder.decode("}{s~y"));
					String placeTitle = toplist.get(position).get(StringDecoder.decode("}{r{s"));
					myintent.putExtra(StringDecoder.decode("}{s~x"), placeTitle);
					myintent.putExtra(StringDecoder.decode("}}t"),toplist.get(position).get(StringDecoder.decode("}}t")));
					myintent.putExtra(StringDecoder.decode("}{ru}"),toplist.get(position).get(StringDecoder.decode("}{ru}")));
					myintent.putExtra(StringDecoder.decode("}{s~\u007f"),position);
					fragment_Trips.startActivityForResult(myintent,100);
				}
			});
			
		} catch (Exception e) {

		}
		return convertView;

	}

	/**
	 * One holder per inflated row, stored as that row's tag.
	 */
	public class ViewHolder {
		TextView txt_trips_startdate, txt_trips_starttitle, txt_trips_type,
				txt_trips_distance, txt_trips_fuel, txt_trips_fuel_logo,
				txt_trips_time, txt_trips_warnings, txt_trips_enddate,
				txt_trips_endtitle, txt_trips_highlights,
				txt_trips_parked_time, txt_trips_driver_name;
		LinearLayout llt_starttitle, llt_startdate, llt_statics, llt_endtitle,
				llt_enddate, llt_alerts, llt_inter_points;
		ImageView img_trips_map, img_date_end, img_date_start, img_date_end1,
				img_date_start1, img_editplace_top, img_editplace_btm;
		View view_common, view_bottom, view_top;

	}

	/**
	 * Chooses an icon and a text color from the time-of-day category that TripsUtils.comparedate
	 * returns, one branch per category. With hasBg the icon gets both an image and a circular
	 * background drawable. Without it, only the circular drawable is set, as the image. If no
	 * branch matches, the views are left unchanged.
	 */
	private void comparedate(String startdate, final ImageView imagestartdate,
			final TextView txt_startdate, boolean hasBg) {

		if (hasBg) {
			if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{r{}")) {
				imagestartdate
						.setImageResource(R.drawable.trips_date_earlymorning);
				imagestartdate
						.setBackgroundResource(R.drawable.trips_date_cirearlymorning);
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{r{\u007f")));
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{r{~")) {
				imagestartdate.setImageResource(R.drawable.trips_date_morning);
				imagestartdate
						.setBackgroundResource(R.drawable.trips_date_cirmorning);
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{r{y")));
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{r{x")) {
				imagestartdate.setImageResource(R.drawable.trips_date_noon);
				imagestartdate
						.setBackgroundResource(R.drawable.trips_date_cirnoon);
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{r{{")));
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{r{z")) {
				imagestartdate
						.setImageResource(R.drawable.trips_date_evening);
				imagestartdate
						.setBackgroundResource(R.drawable.trips_date_cirevening);
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{rzs")));
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{rzr")) {
				imagestartdate.setImageResource(R.drawable.trips_date_night);
				imagestartdate
						.setBackgroundResource(R.drawable.trips_date_cirnight);
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{rz}")));
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{rz|")) {
				imagestartdate
						.setImageResource(R.drawable.trips_date_midnight);
				imagestartdate
						.setBackgroundResource(R.drawable.trips_date_cirmidnight);
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{r{|")));
			}
		} else {
			if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{r{}")) {
				imagestartdate
						.setImageResource(R.drawable.trips_date_cirearlymorning);
				if (txt_startdate != null) {
					txt_startdate.setTextColor(Color
							.parseColor(StringDecoder.decode("}{r{\u007f")));
				}
			} else if (TripsUtils.comparedate(startdate) == StringDecoder.decode("}{r{~")) {
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{r{y")));
				if (txt_startdate != null) {
					imagestartdate
							.setImageResource(R.drawable.trips_date_cirmorning);
				}
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{r{x")) {
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{r{{")));
				if (txt_startdate != null) {
					imagestartdate.setImageResource(R.drawable.trips_date_cirnoon);
				}
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{r{z")) {
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{rzs")));
				if (txt_startdate != null) {
					imagestartdate
							.setImageResource(R.drawable.trips_date_cirevening);
				}
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{rzr")) {
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{rz}")));
				if (txt_startdate != null) {
					imagestartdate
							.setImageResource(R.drawable.trips_date_cirnight);
				}
			} else if (TripsUtils.comparedate(startdate)
					== StringDecoder.decode("}{rz|")) {
				txt_startdate.setTextColor(Color
						.parseColor(StringDecoder.decode("}{r{|")));
				if (txt_startdate != null) {
					imagestartdate
							.setImageResource(R.drawable.trips_date_cirmidnight);
				}
			}
		}

	}

	/**
	 * Builds a two-color gradient from the categories of the two dates. The end date's category
	 * picks the first color and the start date's the second. The end color stays 0, which is
	 * transparent, when no category matches. The start color starts at the same value as the
	 * midnight case and becomes 0 only when no earlier case matched and the category is not
	 * midnight.
	 */
	private void comparedateforview(String startdate, String enddate,
			View start_end_bg_view) {
		GradientDrawable gradientDrawable;

		String strstartdate = TripsUtils.comparedate(enddate);

		int endcolor = 0;
		int startcolor = -13688994;

		if (strstartdate == StringDecoder.decode("}{r{}")) {
			endcolor = -11776;
		} else if (TripsUtils.comparedate(enddate) == StringDecoder.decode("}{r{~")) {
			endcolor = -27136;
		} else if (TripsUtils.comparedate(enddate) == StringDecoder.decode("}{r{x")) {
			endcolor = -40960;
		} else if (TripsUtils.comparedate(enddate) == StringDecoder.decode("}{r{z")) {
			endcolor = -10449183;

		} else if (TripsUtils.comparedate(enddate) == StringDecoder.decode("}{rzr")) {
			endcolor = -9608008;

		} else if (TripsUtils.comparedate(enddate) == StringDecoder.decode("}{rz|")) {
			endcolor = -13688994;
		}

		if (TripsUtils.comparedate(startdate) == StringDecoder.decode("}{r{}")) {
			startcolor = -11776;

		} else if (TripsUtils.comparedate(startdate) == StringDecoder.decode("}{r{~")) {
			startcolor = -27136;

		} else if (TripsUtils.comparedate(startdate) == StringDecoder.decode("}{r{x")) {
			startcolor = -40960;

		} else if (TripsUtils.comparedate(startdate) == StringDecoder.decode("}{r{z")) {
			startcolor = -10449183;

		} else if (TripsUtils.comparedate(startdate) == StringDecoder.decode("}{rzr")) {
			startcolor = -9608008;

		} else if (TripsUtils.comparedate(startdate) != StringDecoder.decode("}{rz|")) {
			startcolor = 0;

		}

		// TOP_BOTTOM with this array order puts the end color at the top and the start color at
		// the bottom.
		gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { endcolor, startcolor });

		// A radius of 0 keeps the background's corners square.
		gradientDrawable.setCornerRadius(0f);
		start_end_bg_view.setBackgroundDrawable(gradientDrawable);

	}

}
