/*
 * Shows a vehicle's driving statistics as a horizontally scrolling bar chart grouped by day, week
 * or month, for one of three metrics: fuel, distance or time. onCreate sets up calendar cursors
 * and lower bounds from the registration date, then starts DetailTask, whose success starts a day
 * ChartTask. Each ChartTask prepends placeholder rows to the active list on the UI thread, posts a
 * chart request in the background, and writes matching response values into those rows. The scroll
 * listener selects the rightmost visible row, fills the header texts from it, and starts another
 * ChartTask near the left edge. The lists, calendars, daysadapter, prevlist, lastPos and
 * loading_status are shared by all of these paths.
 */
package com.tortevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.dashboard.Activity_Highlightsdetail;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity handles clicks for the three metric tabs through onClick, while the day, week and
 * month tabs use their own anonymous listeners set in onCreate.
 */
public class DetailDashboard_Activity extends Activity implements View.OnClickListener {

	/**
	 * chartFor holds one of DAYS, WEEKS or MONTHS, and statsFor holds one of DISTANCE, FUEL or
	 * TIME; every comparison against them uses equalsIgnoreCase, so the values must stay distinct.
	 */
	static String DAYS = "day_chart";
	static String DISTANCE = "distance_value";
	static String FUEL = "fuel_value";
	static String MONTHS = "month_chart";
	static String TIME = "time_value";
	static String WEEKS = "week_chart";

	private TextView txt_detaildashboard_fuel, txt_detaildashboard_distance,
			txt_detaildashboard_time, txt_detaildashboard_header,
			txt_detaildashboard_day, txt_detaildashboard_weeks,
			txt_detaildashboard_months, txt_strip, txt_strip_titletop, txt_strip_titlebtm;
	private TextView txt_dashboardstatics_speedings, txt_dashboardstatics_hardbrakes,
			txt_dashboardstatics_suddenaccel, txt_detaildashboard_highlights;
	private MyTextView txt_dshbrdfirst_header,
			txt_dshbrdsecond_header, txt_dshbrdthird_header;
	private MyTextView txt_dshbrdfirst_value, txt_dshbrdfirst_units,
			txt_dshbrdsecond_value, txt_dshbrdsecond_units, txt_dshbrdthird_value,
			txt_dshbrdthird_units;
	
	/**
	 * Each list keeps its rows oldest first, because ChartTask inserts every new row at index 0;
	 * the most recent period is therefore always the last element, which is why setChartAdapter
	 * selects size() - 1. Rows are cached across tab switches, so a tab whose list is already
	 * filled is redrawn without a request.
	 */
	private ArrayList<HashMap<String, String>> dayschartlist = new ArrayList<HashMap<String, String>>(),
			weekchartlist = new ArrayList<HashMap<String, String>>(), 
			monthchartlist = new ArrayList<HashMap<String, String>>();
	
	int page = 1;
	/**
	 * The day and week batch loops run while cnt <= limit and so add up to 31 rows, while the
	 * month loop uses cnt < MONTH_LIMIT and adds up to 12; setChartAdapter compares the list size
	 * against these bounds to tell a first batch from later ones.
	 */
	int DAY_LIMIT = 30, WEEK_LIMIT = 30, MONTH_LIMIT = 12;
	
	/**
	 * Filled by DetailTask from its response and copied into every row that ChartTask builds for
	 * the matching period type, with empty values replaced through zeroForEmptyValue.
	 */
	private JSONObject DayMax, WeekMax, MonthMax;
	
	private String AccessToken, UserToken, VinNumber;
	
	/**
	 * Despite its name, this is the one adapter for whichever list chartFor selects; null means
	 * setChartAdapter must create and attach a new one, and resetForChartChange sets it back to
	 * null on every tab switch.
	 */
	BarChartAdapter daysadapter;

	/**
	 * Shared by both tasks: DetailTask shows it and leaves it up for the ChartTask it chains;
	 * ChartTask only replaces it when prgdlgFlag is set, and its onPostExecute dismisses whichever
	 * instance is current.
	 */
	private ProgressHUD mProgressHUD;
	
	/**
	 * Set by the scroll listener when it starts a batch, cleared in onPostExecute once the
	 * batch has finished.
	 */
	boolean loading_status;
	
	/**
	 * Replaced in onCreate by the trimmed intent extra before anything reads it.
	 */
	String registerdDate = StringDecoder.decode("}z{");

	HListView listvw;

	/**
	 * todaycalendar is midnight today; dayscalender, weekstartcalendar, weekendcalendar and
	 * monthcalendar are cursors that move backwards as batches load; the three *registercalender
	 * fields are the lower bounds at which loading stops, and registercalender holds the parsed
	 * registration date.
	 */
	Calendar todaycalendar, daysregistercalender, monthregistercalender,
			registercalender, dayscalender, weekstartcalendar, weekendcalendar,
			weekregistercalender, monthcalendar;
	
	private SharedPreferences settings;
	
	/**
	 * Starts as days and distance, which matches the first ChartTask started by DetailTask and the
	 * headers set by chartHeaderValue in onCreate.
	 */
	String chartFor = DAYS, statsFor = DISTANCE;
	
	/**
	 * prevlist is the index of the row whose selection flag is currently set, or -1 for none.
	 * lastPos is written by the scroll listener as firstVisibleItem + visibleItemCount - 2, so
	 * lastPos + 1 is the row the listener last selected unless it clamped pos.
	 */
	int prevlist = -1, lastPos = -1;
	
	/**
	 * format_curdate produces the date strings that are sent to the server and compared with the
	 * dates in its responses, so its pattern has to match the server's; format_curfulldate parses
	 * the registration date extra.
	 */
	SimpleDateFormat format_curfulldate = new SimpleDateFormat(StringDecoder.decode("}{p}y")),
					 format_curdate = new SimpleDateFormat(StringDecoder.decode("}{p}x")),
		 			 format_dayofmonth = new SimpleDateFormat(StringDecoder.decode("}{zyr")), 
		 			 format_month_str = new SimpleDateFormat(StringDecoder.decode("}{zz{")),
		 			 format_month = new SimpleDateFormat(StringDecoder.decode("}{zzz")), 
		 			 format_day = new SimpleDateFormat(StringDecoder.decode("}{zzy")),
		 			 format_year = new SimpleDateFormat(StringDecoder.decode("}{zzx"));
	
	/**
	 * Only DetailTask is kept for cancellation in onDestroy; ChartTask instances are not stored
	 * anywhere.
	 */
	private AsyncTask<String, Void, Boolean> async_detaildashboard;
	
	Date startDate;
	
	DisplayMetrics displayMetrics;
	
	float maxvalue=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detaildashboard);
		// initparams must run first because it assigns settings and the view fields that the
		// language check and every later step use.
		initparams();
		
		//larger text size for one language setting
		if(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|tu"))) {
			txt_detaildashboard_highlights.setTextSize(18);
			txt_detaildashboard_header.setTextSize(18);
		}
		
		int cell = 35;
		int cellcount;
		// cellsize is the pixel width of one 35dp bar, and cellcount is the number of bars that
		// fit across the screen, plus one. For example, 1080 px at density 3 gives cellsize 105,
		// then 1080 / 105 = 10, plus one gives 11.
		int cellsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cell, getResources().getDisplayMetrics());
		displayMetrics = getResources().getDisplayMetrics();
		cellcount = (displayMetrics.widthPixels / cellsize) +1;
		
		// Truncated to midnight so that compareTo against the register calendars, which are also
		// truncated when a date is parsed, compares whole days only.
		todaycalendar = Calendar.getInstance();
		todaycalendar.set(Calendar.HOUR_OF_DAY, 0);
		todaycalendar.set(Calendar.MINUTE, 0);
		todaycalendar.set(Calendar.SECOND, 0);
		todaycalendar.set(Calendar.MILLISECOND, 0);

		// FOR DAYS
		daysregistercalender = Calendar.getInstance();

		// FOR MONTH
		monthregistercalender = Calendar.getInstance();

		// FOR ALL
		registercalender = Calendar.getInstance();

		// The cursors are clones, so moving them never changes todaycalendar.
		dayscalender = (Calendar) todaycalendar.clone();

		// FOR WEEKS
		weekstartcalendar = (Calendar) todaycalendar.clone();
		weekendcalendar = (Calendar) todaycalendar.clone();
		weekregistercalender = Calendar.getInstance();

		// FOR MONTH
		monthcalendar = (Calendar) todaycalendar.clone();
		// The month cursor starts on the first day of the current month, and each month row is
		// built from that day.
		monthcalendar.set(Calendar.DAY_OF_MONTH, 1);
		
		//SCROLL LISTENER
		Listscrollclass = new FeaturedListScrollClass();
		// The listener is attached before any rows exist; onScroll ignores calls with
		// totalItemCount 0.
		listvw.setOnScrollListener(Listscrollclass);
		if(getIntent() == null)
			finish();
		// The registration date comes from an intent extra and is trimmed before being parsed.
		registerdDate = getIntent().getStringExtra(StringDecoder.decode("}{wxz")).toString().trim();
		// When the extra equals the decoded default, or parsing throws ParseException, the three
		// register calendars keep the current time from Calendar.getInstance and are not truncated
		// to midnight.
		if (registerdDate != null && !registerdDate.equalsIgnoreCase(StringDecoder.decode("}z{"))) {
			try {
		    	startDate = format_curfulldate.parse(registerdDate);		    	
		    	registercalender.setTime(startDate);
		    	registercalender.set(Calendar.HOUR_OF_DAY, 0);
		    	registercalender.set(Calendar.MINUTE, 0);
		    	registercalender.set(Calendar.SECOND, 0);
		    	registercalender.set(Calendar.MILLISECOND, 0);
		    	
		    	// Separate clones let each period type shift its own lower bound without affecting
		    	// the others.
		    	daysregistercalender = (Calendar) registercalender.clone();
		    	weekregistercalender = (Calendar) registercalender.clone();
		    	monthregistercalender = (Calendar) registercalender.clone();
			} catch(ParseException e) { }
		}
		// After setting the first day of the week, setting DAY_OF_WEEK to it moves a calendar to
		// that weekday within its own week: Sunday for the start calendars, and Saturday for
		// weekendcalendar, whose week is taken to begin on Saturday.
		weekregistercalender.setFirstDayOfWeek(Calendar.SUNDAY);
		weekstartcalendar.setFirstDayOfWeek(Calendar.SUNDAY);
		weekendcalendar.setFirstDayOfWeek(Calendar.SATURDAY);
		weekregistercalender.set(Calendar.DAY_OF_WEEK, weekregistercalender.getFirstDayOfWeek());
		weekstartcalendar.set(Calendar.DAY_OF_WEEK, weekstartcalendar.getFirstDayOfWeek());
		weekendcalendar.set(Calendar.DAY_OF_WEEK, weekendcalendar.getFirstDayOfWeek());

		// The register week start is pulled back one week if the move landed after the
		// registration date, so the week that contains that date is still loaded.
		if (weekregistercalender.compareTo(registercalender) > 0) // if week
																	// register
																	// calendar
																	// has not
																	// from
																	// current
																	// week
																	// date
			weekregistercalender.add(Calendar.WEEK_OF_MONTH, -1);

		// weekstartcalendar must be the Sunday on or before today; if the move put it after today,
		// it goes back one week.
		if (weekstartcalendar.compareTo(todaycalendar) > 0) // if week start
															// date has not from
															// current week date
			weekstartcalendar.add(Calendar.WEEK_OF_MONTH, -1);

		// weekendcalendar must be the Saturday on or after today. For example, on a Wednesday the
		// Saturday-based week gives the previous Saturday, which is earlier than today, so one
		// week is added to reach the coming Saturday; on a Saturday the calendar equals today and
		// stays put.
		if (weekendcalendar.compareTo(todaycalendar) < 0) // if week end date
															// has not from
															// current week date
			weekendcalendar.add(Calendar.WEEK_OF_MONTH, 1);

		// The day and week lower bounds are pushed back by cellcount periods, so a recent
		// registration still yields enough bars to fill the screen. For example, with cellcount 11
		// and registration five days ago, loading stops 16 days back. The month bound is pushed
		// back a full year.
		daysregistercalender.add(Calendar.DATE, -cellcount);
		monthregistercalender.add(Calendar.YEAR, -1);
		weekregistercalender.add(Calendar.WEEK_OF_MONTH, -cellcount);
		
			// Without a connection only the dialog is shown; no task starts, so the lists stay
			// empty until a tab click triggers ChartTask.
			if(!AmberUtils.isDataConnected(getApplicationContext()))
			 {
				AmberUtils.noConnectionDialog(this, null).show();
			 }
			 else {
				
				String para = StringDecoder.decode("}z{");
				 
				// Sets the headers for the initial distance metric before the first data arrives.
				chartHeaderValue();
		
				//  Statistics Details ASync
				async_detaildashboard = new DetailTask(getApplicationContext()).execute(para);
			}
		
		txt_detaildashboard_day.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// reset greys all three period tabs before the chosen one is highlighted.
				reset();
				txt_detaildashboard_day.setTextColor(getResources().getColor(R.color.dashboard_detail_select));
				chartFor = DAYS;
				
				// This must run while daysadapter still points to the previous list, because it
				// clears that list's selected row before dropping the adapter.
				resetForChartChange();
				
				// Cached rows are shown again through a fresh adapter; an empty list triggers a
				// load with a progress dialog and listsize 0.
				if(dayschartlist.size() > 0)
					setChartAdapter(-1);
				else
					new ChartTask(true, 0).execute(StringDecoder.decode("}z{"));
			}
		});
		
		
		// Same switch as the day tab, for the week list.
		txt_detaildashboard_weeks.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reset();
				txt_detaildashboard_weeks.setTextColor(getResources().getColor(R.color.dashboard_detail_select));
				chartFor = WEEKS;
				
				resetForChartChange();
				if(weekchartlist.size() > 0)
					setChartAdapter(-1);
				else
					 new ChartTask(true, 0).execute(StringDecoder.decode("}z{"));
			}
		});
		
		// Same switch as the day tab, for the month list.
		txt_detaildashboard_months.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reset();
				txt_detaildashboard_months.setTextColor(getResources().getColor(R.color.dashboard_detail_select));
				chartFor = MONTHS;
				
				resetForChartChange();
				if(monthchartlist.size() > 0)
					setChartAdapter(-1);
				else
					 new ChartTask(true, 0).execute(StringDecoder.decode("}z{"));
			}
		});

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only a running DetailTask is cancelled; cancel(true) may interrupt its blocking post.
		if (async_detaildashboard != null && async_detaildashboard.getStatus() == AsyncTask.Status.RUNNING) {
			async_detaildashboard.cancel(true);
		}
		// Dismissing here keeps a dialog tied to this activity from staying open after it is
		// destroyed.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	private void initparams() {
		// The three credentials and the language setting read from these preferences are sent with
		// every request, and missing entries fall back to the decoded default.
		settings = getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
		
		txt_detaildashboard_fuel = (TextView) findViewById(R.id.txt_detaildashboard_fuel);
		txt_detaildashboard_distance = (TextView) findViewById(R.id.txt_detaildashboard_distance);
		txt_detaildashboard_time = (TextView) findViewById(R.id.txt_detaildashboard_time);
		txt_detaildashboard_header = (TextView) findViewById(R.id.txt_detaildashboard_header);

		txt_dashboardstatics_speedings = (TextView) findViewById(R.id.txt_dashboardstatics_speedings);
		txt_dashboardstatics_hardbrakes = (TextView) findViewById(R.id.txt_dashboardstatics_hardbrakes);
		txt_dashboardstatics_suddenaccel = (TextView) findViewById(R.id.txt_dashboardstatics_suddenaccel);

		txt_detaildashboard_day = (TextView) findViewById(R.id.txt_detaildashboard_day);
		txt_detaildashboard_weeks = (TextView) findViewById(R.id.txt_detaildashboard_weeks);
		txt_detaildashboard_months = (TextView) findViewById(R.id.txt_detaildashboard_months);

		txt_strip = (TextView) findViewById(R.id.txt_strip);
		txt_strip_titletop = (TextView) findViewById(R.id.txt_strip_titletop);
		txt_strip_titlebtm = (TextView) findViewById(R.id.txt_strip_titlebtm);

		txt_dshbrdfirst_header = (MyTextView) findViewById(R.id.txt_dshbrdfirst_header);
		txt_dshbrdfirst_value = (MyTextView) findViewById(R.id.txt_dshbrdfirst_value);
		txt_dshbrdfirst_units = (MyTextView) findViewById(R.id.txt_dshbrdfirst_units);

		txt_dshbrdsecond_header = (MyTextView) findViewById(R.id.txt_dshbrdsecond_header);
		txt_dshbrdsecond_value = (MyTextView) findViewById(R.id.txt_dshbrdsecond_value);
		txt_dshbrdsecond_units = (MyTextView) findViewById(R.id.txt_dshbrdsecond_units);

		txt_dshbrdthird_header = (MyTextView) findViewById(R.id.txt_dshbrdthird_header);
		txt_dshbrdthird_value = (MyTextView) findViewById(R.id.txt_dshbrdthird_value);
		txt_dshbrdthird_units = (MyTextView) findViewById(R.id.txt_dshbrdthird_units);
		
		txt_detaildashboard_highlights = (MyTextView) findViewById(R.id.txt_detaildashboard_highlights);

		listvw = (HListView) findViewById(R.id.listvw_dshbrd);

		// The metric tabs route to this activity's onClick, which tells them apart by view
		// identity.
		txt_detaildashboard_fuel.setOnClickListener(this);
		txt_detaildashboard_distance.setOnClickListener(this);
		txt_detaildashboard_time.setOnClickListener(this);
		
		/**
		 * Spannabletext - UNDERLINE
		 * */
		SpannableString content1 = new SpannableString(getResources().getString(R.string.str_Highlights));
		// The underline span covers the whole localized label.
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		txt_detaildashboard_highlights.setText(content1);
		
		txt_detaildashboard_highlights.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DetailDashboard_Activity.this, Activity_Highlightsdetail.class));
			}
		});
	}

	/**
	 * Greys all three period tabs; callers then colour the selected tab.
	 */
	private void reset() {
		txt_detaildashboard_day.setTextColor(getResources().getColor(R.color.dashboard_detail_unselect));
		txt_detaildashboard_weeks.setTextColor(getResources().getColor(R.color.dashboard_detail_unselect));
		txt_detaildashboard_months.setTextColor(getResources().getColor(R.color.dashboard_detail_unselect));
	}

	@Override
	public void onClick(View v) {

		// Each branch highlights one metric tab, clears the other two, switches statsFor, rewrites
		// the headers through chartHeaderValue, and redraws through setChartForClick, in that
		// order, so the headers and values change together.
		if (v == txt_detaildashboard_fuel) {

			txt_detaildashboard_fuel.setBackgroundColor(Color.parseColor(StringDecoder.decode("}{p}{")));
			txt_detaildashboard_fuel.setTextColor(Color.parseColor(StringDecoder.decode("}{zz\u007f")));

			txt_detaildashboard_distance.setBackgroundResource(0);
			txt_detaildashboard_distance.setTextColor(Color.parseColor(StringDecoder.decode("}{zz~")));

			txt_detaildashboard_time.setBackgroundResource(0);
			txt_detaildashboard_time.setTextColor(Color.parseColor(StringDecoder.decode("}{zz~")));
			
			statsFor = FUEL;
			chartHeaderValue();
			setChartForClick();

		} else if (v == txt_detaildashboard_distance) {

			txt_detaildashboard_fuel.setBackgroundResource(0);
			txt_detaildashboard_fuel.setTextColor(Color.parseColor(StringDecoder.decode("}{zz~")));

			txt_detaildashboard_distance.setBackgroundResource(R.drawable.border_statistic_fuel);
			txt_detaildashboard_distance.setTextColor(Color.parseColor(StringDecoder.decode("}{zz\u007f")));

			txt_detaildashboard_time.setBackgroundResource(0);
			txt_detaildashboard_time.setTextColor(Color.parseColor(StringDecoder.decode("}{zz~")));
			
			statsFor = DISTANCE;
			chartHeaderValue();
			setChartForClick();

		} else if(v == txt_detaildashboard_time) {
				
				txt_detaildashboard_time.setBackgroundResource(R.drawable.border_statistics_time);
				txt_detaildashboard_time.setTextColor(Color.parseColor(StringDecoder.decode("}{zz\u007f")));

				txt_detaildashboard_distance.setBackgroundResource(0);
				txt_detaildashboard_distance.setTextColor(Color.parseColor(StringDecoder.decode("}{zz~")));

				txt_detaildashboard_fuel.setBackgroundResource(0);
				txt_detaildashboard_fuel.setTextColor(Color.parseColor(StringDecoder.decode("}{zz~")));
				
				statsFor = TIME;
				chartHeaderValue();
				setChartForClick();	
		}

	}
	
	
	/**
	 * Sets the three header labels for the current metric; the top strip title is shown only for
	 * fuel, and the bottom title only for distance and time. Any other statsFor value leaves the
	 * headers unchanged.
	 */
	public void chartHeaderValue() {
		
		if (statsFor.equalsIgnoreCase(FUEL))
		{
			txt_dshbrdfirst_header.setText(getResources().getString(R.string.str_Fuel_Spend));
			txt_dshbrdsecond_header.setText(getResources().getString(R.string.str_Mileage));
			txt_dshbrdthird_header.setText(getResources().getString(R.string.str_Top_Speed));
			
			txt_strip_titletop.setVisibility(View.VISIBLE);
			txt_strip_titlebtm.setVisibility(View.GONE);
		} 
		else if (statsFor.equalsIgnoreCase(DISTANCE)) 
		{
			txt_dshbrdfirst_header.setText(getResources().getString(R.string.str_Distance));
			txt_dshbrdsecond_header.setText(getResources().getString(R.string.str_Time));
			txt_dshbrdthird_header.setText(getResources().getString(R.string.str_Top_Speed));
			
			txt_strip_titletop.setVisibility(View.GONE);
			txt_strip_titlebtm.setVisibility(View.VISIBLE);
			
		} 
		else if (statsFor.equalsIgnoreCase(TIME)) 
		{
			txt_dshbrdfirst_header.setText(getResources().getString(R.string.str_Time));
			txt_dshbrdsecond_header.setText(getResources().getString(R.string.str_Idle_Time));
			txt_dshbrdthird_header.setText(getResources().getString(R.string.str_Top_Speed));
			
			txt_strip_titletop.setVisibility(View.GONE);
			txt_strip_titlebtm.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Fills the strip text for one chart row according to statsFor; it is called with the selected
	 * or most recent row.
	 */
	public void setTripValues(HashMap<String, String> map) {
		
		String na = StringDecoder.decode("}z{");
		
		if (statsFor.equalsIgnoreCase(FUEL)) 
		{
			Properties p = new Properties();
		
			try 
			{
				// Builds a one-line properties text from a fixed prefix and the stored currency
				// code, then reads one property from it; Properties.load also processes backslash
				// escapes in the stored code.
				p.load(new StringReader(StringDecoder.decode("}{w|") + settings.getString(AmberUtils.CURRENCYCODE, na)));
					
				// The fuel amount is parsed as a double and rounded to the nearest long before
				// digit grouping, so 12.5 becomes 13 and 12.49 becomes 12; a non-numeric value
				// throws NumberFormatException, which this IOException catch does not handle.
				txt_strip.setText(p.getProperty(StringDecoder.decode("yzrz")) + StringDecoder.decode("y{w") + 
															AmberUtils.getSepareteNumbers(Math.round(Double.parseDouble(map.get(StringDecoder.decode("}{rtz")))) + na));
					
			} catch (IOException e) { }
			
			txt_strip_titlebtm.setText(na);
		} 
		else if (statsFor.equalsIgnoreCase(DISTANCE)) 
		{
			txt_strip.setText(AmberUtils.getSepareteNumbers(map.get(StringDecoder.decode("}{rty"))));
			txt_strip_titlebtm.setText(AmberUtils.getDistanceUnit(settings, map.get(StringDecoder.decode("}{rty"))));
		} 
		else if (statsFor.equalsIgnoreCase(TIME))
		{
			// The duration string is split on a separator; the first piece becomes the strip value
			// and the second becomes the unit label, so the string must contain that separator or
			// time[1] throws.
			if(calculateDuration(map.get(StringDecoder.decode("}{ru~"))).contains(StringDecoder.decode("}{q\u007fy")))
			{
				String time[] = calculateDuration(map.get(StringDecoder.decode("}{ru~"))).split(StringDecoder.decode("y{w"));
				txt_strip.setText(time[0]);
				txt_strip_titlebtm.setText(time[1]);
			}
			else
			{
				String time[] = calculateDuration(map.get(StringDecoder.decode("}{ru~"))).split(StringDecoder.decode("y{w"));
				txt_strip.setText(time[0]);
				txt_strip_titlebtm.setText(time[1]);
			}
		}
	}
	
	/**
	 * Fills the three value and unit pairs for the current metric, plus the three event counters.
	 * The whole body sits inside a catch-all, so a missing key, which makes toString throw, or a
	 * bad number stops filling the remaining views without any error.
	 */
	private void ChartValue(HashMap<String, String> map) {
		String na = StringDecoder.decode("}z{");
		try 
		{
			if(statsFor.equalsIgnoreCase(FUEL))
			{
				Properties p = new Properties();
				try 
				{
					p.load(new StringReader(StringDecoder.decode("}{w|") + settings.getString(AmberUtils.CURRENCYCODE, na)));
					txt_dshbrdfirst_value.setText(p.getProperty(StringDecoder.decode("yzrz")) + StringDecoder.decode("y{w") + 
														AmberUtils.getSepareteNumbers(Math.round(Double.parseDouble(map.get(StringDecoder.decode("}{rtz")))) + na));
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
				// In fuel mode the second pair is a mileage figure with its unit from preferences,
				// and the third is top speed.
				txt_dshbrdsecond_value.setText(AmberUtils.zeroForEmptyValue(map.get(StringDecoder.decode("}{qyy")).toString()));
				txt_dshbrdthird_value.setText(AmberUtils.zeroForEmptyValue(map.get(StringDecoder.decode("}{ru\u007f")).toString()));
				txt_dshbrdfirst_units.setText(na);
				txt_dshbrdsecond_units.setText(AmberUtils.getMileageUnit(settings));
				txt_dshbrdthird_units.setText(AmberUtils.getSpeedUnit(settings));
			} 
			else if(statsFor.equalsIgnoreCase(DISTANCE)) 
			{
				txt_dshbrdfirst_value.setText(AmberUtils.getSepareteNumbers(map.get(StringDecoder.decode("}{rty"))));
				txt_dshbrdthird_value.setText(AmberUtils.zeroForEmptyValue(map.get(StringDecoder.decode("}{ru\u007f")).toString()));
				txt_dshbrdfirst_units.setText(AmberUtils.getDistanceUnit(settings, map.get(StringDecoder.decode("}{rty"))));
				txt_dshbrdthird_units.setText(AmberUtils.getSpeedUnit(settings));
					
					// In distance mode the second pair shows the duration from the same key that
					// time mode uses for its first pair.
					if(calculateDuration(map.get(StringDecoder.decode("}{ru~"))).contains(StringDecoder.decode("}{q\u007fy")))
					{
						String time[] = calculateDuration(map.get(StringDecoder.decode("}{ru~"))).split(StringDecoder.decode("y{w"));
						txt_dshbrdsecond_value.setText(time[0]);
						txt_dshbrdsecond_units.setText(time[1]);
					}
					else
					{
						String time[] = calculateDuration(map.get(StringDecoder.decode("}{ru~"))).split(StringDecoder.decode("y{w"));
						txt_dshbrdsecond_value.setText(time[0]);
						txt_dshbrdsecond_units.setText(time[1]);
					}
				
			} 
			else if(statsFor.equalsIgnoreCase(TIME))
			{
					if(calculateDuration(map.get(StringDecoder.decode("}{ru~"))).contains(StringDecoder.decode("}{q\u007fy"))) 
					{
						String time[] = calculateDuration(map.get(StringDecoder.decode("}{ru~"))).split(StringDecoder.decode("y{w"));
						txt_dshbrdfirst_value.setText(time[0]);
						txt_dshbrdfirst_units.setText(time[1]);
					}
					else
					{
						String time[] = calculateDuration(map.get(StringDecoder.decode("}{ru~"))).split(StringDecoder.decode("y{w"));
						txt_dshbrdfirst_value.setText(time[0]);
						txt_dshbrdfirst_units.setText(time[1]);
					}
				txt_dshbrdthird_value.setText(AmberUtils.zeroForEmptyValue(map.get(StringDecoder.decode("}{ru\u007f")).toString()));
				txt_dshbrdthird_units.setText(AmberUtils.getSpeedUnit(settings));
				
				// In time mode the second pair is a duration from a different key, split the same
				// way into value and unit.
				if(calculateDuration(map.get(StringDecoder.decode("}{w~s"))).contains(StringDecoder.decode("}{q\u007fy"))) 
				{
					String time[] = calculateDuration(map.get(StringDecoder.decode("}{w~s"))).split(StringDecoder.decode("y{w"));
					txt_dshbrdsecond_value.setText(time[0]);
					txt_dshbrdsecond_units.setText(time[1]);
				}
				else
				{
					String time[] = calculateDuration(map.get(StringDecoder.decode("}{w~s"))).split(StringDecoder.decode("y{w"));
					txt_dshbrdsecond_value.setText(time[0]);
					txt_dshbrdsecond_units.setText(time[1]);
				}
			}
			
			// Each counter is shown as the count, a separator and a localized label; it runs for
			// every metric.
			txt_dashboardstatics_speedings.setText(AmberUtils.zeroForEmptyValue(map.get(StringDecoder.decode("}{rt|")).toString()) + 
																StringDecoder.decode("y{w") + 
																getResources().getString(R.string.str_Speeding));
					
			txt_dashboardstatics_hardbrakes.setText(AmberUtils.zeroForEmptyValue(map.get(StringDecoder.decode("}{rt~")).toString()) + 
																StringDecoder.decode("y{w") + 
																getResources().getString(R.string.str_Hard_Brake));
				
			txt_dashboardstatics_suddenaccel.setText(AmberUtils.zeroForEmptyValue(map.get(StringDecoder.decode("}{rt}")).toString()) + 
																StringDecoder.decode("y{w") + 
																getResources().getString(R.string.str_Sudden_Accel));
			
		} 
		catch (Exception e) { }
	}

	/**
	 * Attaches or refreshes the adapter for the current list. listsize >= 0 asks for the view to
	 * be repositioned after rows were prepended, and -1 skips that step.
	 */
	private void setChartAdapter(int listsize) 
	{
		if(chartFor.equalsIgnoreCase(DAYS))
		{
			if (daysadapter == null) 
			{
				daysadapter = new BarChartAdapter(getApplicationContext(), dayschartlist, statsFor, chartFor);
				listvw.setAdapter(daysadapter);
				// With no adapter yet, the newest row, which is the last element, is selected and
				// scrolled to, and the header texts come from it.
				listvw.setSelection(dayschartlist.size() - 1);	
						
				setTripValues(dayschartlist.get(dayschartlist.size() - 1));
				ChartValue(dayschartlist.get(dayschartlist.size() - 1));
				
				
				// The flag on the old selected row is cleared before the newest row is flagged, so
				// at most one row in the list carries it.
				if (prevlist > -1) 
				{
						daysadapter.getItem(prevlist).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));
				}

				daysadapter.getItem(dayschartlist.size() - 1).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|ru"));

				prevlist = dayschartlist.size() - 1;
					
				daysadapter.notifyDataSetChanged();
					
			}
			else 
			{
				// Only the first batch, of at most 31 rows, refreshes the header texts from the
				// newest row. Later batches prepend older rows and leave the user's current
				// selection alone.
				if(dayschartlist.size() <= (DAY_LIMIT + 1)) 
				{
					setTripValues(dayschartlist.get(dayschartlist.size() - 1));
					ChartValue(dayschartlist.get(dayschartlist.size() - 1));
				}

				daysadapter.notifyDataSetChanged();
				
				// Repositions after prepending. For example, with 31 rows, 10 visible and the
				// listener passing 31 - 10 = 21, a new batch of 31 rows makes 62 rows and selects
				// index 41.
				if (listsize >= 0)
					listvw.setSelection(dayschartlist.size() - listsize);
			}
		} 
		else if(chartFor.equalsIgnoreCase(WEEKS))
		{
			// The week branch mirrors the day branch, with weekchartlist and WEEK_LIMIT.
			if (daysadapter == null) {

				daysadapter = new BarChartAdapter(getApplicationContext(), weekchartlist, statsFor, chartFor);
				listvw.setAdapter(daysadapter);
				listvw.setSelection(weekchartlist.size() - 1);
						
				setTripValues(weekchartlist.get(weekchartlist.size() - 1));
				ChartValue(weekchartlist.get(weekchartlist.size() - 1));
				
					if (prevlist > -1) 
					{
						daysadapter.getItem(prevlist).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));
					}

					daysadapter.getItem(weekchartlist.size() - 1).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|ru"));
					
					prevlist = weekchartlist.size() - 1;
					daysadapter.notifyDataSetChanged();				
			}
			else 
			{
				if(weekchartlist.size() <= (WEEK_LIMIT + 1)) 
				{
					setTripValues(weekchartlist.get(weekchartlist.size() - 1));
					ChartValue(weekchartlist.get(weekchartlist.size() - 1));
				}

				daysadapter.notifyDataSetChanged();
				
				if (listsize >= 0)
					listvw.setSelection(weekchartlist.size() - listsize);
			}
		} 
		else if(chartFor.equalsIgnoreCase(MONTHS))
		{
			if (daysadapter == null) 
			{
				daysadapter = new BarChartAdapter(getApplicationContext(), monthchartlist, statsFor, chartFor);
				listvw.setAdapter(daysadapter);
				listvw.setSelection(monthchartlist.size() - 1);
						
				//set TextValues
				setTripValues(monthchartlist.get(monthchartlist.size() - 1));
						
				//set StaticsValue
				ChartValue(monthchartlist.get(monthchartlist.size() - 1));
						
				if (prevlist > -1)
				{
					daysadapter.getItem(prevlist).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));
				}

				daysadapter.getItem(monthchartlist.size() - 1).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|ru"));
				prevlist = monthchartlist.size() - 1;
				daysadapter.notifyDataSetChanged();
			} 
			else 
			{
				// Month batches hold at most 12 rows, so the first-batch test uses MONTH_LIMIT
				// without the + 1.
				if(monthchartlist.size() <= MONTH_LIMIT) 
				{
					setTripValues(monthchartlist.get(monthchartlist.size() - 1));
					ChartValue(monthchartlist.get(monthchartlist.size() - 1));
				}

				daysadapter.notifyDataSetChanged();
				
				if (listsize >= 0)
					listvw.setSelection(monthchartlist.size() - listsize);
			}
		}
	}
	
/**
 * Redraws after a metric change. A filled list keeps its adapter and only changes statsFor; an
 * empty list is reset and loaded with a progress dialog.
 */
private void setChartForClick()
{
	if(chartFor.equalsIgnoreCase(DAYS))
	{
		if(dayschartlist.size() > 0)
		{
			daysadapter.setStatsFor(statsFor);
			daysadapter.notifyDataSetChanged();
			// lastPos is -1 until the user scrolls, so without scrolling the header texts stay as
			// they were; otherwise they come from row lastPos + 1, the row the scroll listener
			// selected.
			if(lastPos >= 0)
			{
				setTripValues(dayschartlist.get(lastPos + 1));
				ChartValue(dayschartlist.get(lastPos + 1));
			}
		}
		else
		{
			resetForChartChange();
			// listsize -1 prevents repositioning; because resetForChartChange has just cleared the
			// adapter, the onPreExecute call creates a new one anyway.
			new ChartTask(true, -1).execute(StringDecoder.decode("}z{"));
		}
	}
	else if(chartFor.equalsIgnoreCase(WEEKS))
	{
		if(weekchartlist.size() > 0)
		{
			daysadapter.setStatsFor(statsFor);
			daysadapter.notifyDataSetChanged();
			if(lastPos >= 0)
			{
				setTripValues(weekchartlist.get(lastPos + 1));
				ChartValue(weekchartlist.get(lastPos + 1));
			}
		}
		else
		{
			resetForChartChange();
			new ChartTask(true, -1).execute(StringDecoder.decode("}z{"));
		}
	}
	else if(chartFor.equalsIgnoreCase(MONTHS))
	{
		if(monthchartlist.size() > 0)
		{
			daysadapter.setStatsFor(statsFor);
			daysadapter.notifyDataSetChanged();
			if(lastPos >= 0)
			{
				setTripValues(monthchartlist.get(lastPos + 1));
				ChartValue(monthchartlist.get(lastPos + 1));
			}
		}
		else
		{
			resetForChartChange();
			new ChartTask(true, -1).execute(StringDecoder.decode("}z{"));
		}
	}
}

private void resetForChartChange() 
{
	if(prevlist > -1)
	{
		// The row maps stay in the cached list, so the selected flag is cleared here; otherwise it
		// would still show when that list is displayed again.
		daysadapter.getItem(prevlist).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));
	}
	
	// Detaching the adapter and resetting prevlist and lastPos to -1 makes the next
	// setChartAdapter call build a new adapter and select the newest row.
	listvw.setAdapter(null);
	daysadapter = null;
	prevlist = -1;
	lastPos = -1;
	listvw.requestLayout();
}

	FeaturedListScrollClass Listscrollclass;

	/**
	 * Moves the selection to the rightmost visible bar while the user scrolls, and loads older
	 * periods when the left edge comes within one screen.
	 */
	public class FeaturedListScrollClass implements AbsHListView.OnScrollListener {

		/**
		 * Starts true, meaning idle, so the onScroll calls caused by layout and setSelection
		 * before any touch scroll do not move the selection.
		 */
		private boolean myloading = true;

		@Override
		public void onScrollStateChanged(AbsHListView view, int scrollState) {

			// Any state other than idle, whether touch scroll or fling, enables the selection and
			// loading logic in onScroll.
			if (scrollState == AbsHListView.OnScrollListener.SCROLL_STATE_IDLE)
				myloading = true;
			else
				myloading = false;
		}

		@Override
		public void onScroll(AbsHListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// Every branch below indexes the list, so an empty list is skipped.
			if (totalItemCount > 0) {
				// Recorded for every period type, even while idle, so setChartForClick can find
				// the current row.
				lastPos = firstVisibleItem + visibleItemCount -2;
				
				if (chartFor.equalsIgnoreCase(DAYS) && !myloading) 
				{
					if (prevlist > -1) 
					{
						daysadapter.getItem(prevlist).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));
					}
					// pos is the rightmost visible row. For example, first 5 and visible 11 give
					// 15; it is clamped back by one if it reaches totalItemCount.
					int pos = firstVisibleItem + visibleItemCount - 1;

					if (pos >= totalItemCount)
					{
						pos = pos - 1;
					}

					//set Value for Texts
					setTripValues(dayschartlist.get(pos));
					
					//set nd change value for Charts
					ChartValue(dayschartlist.get(pos));
					
					daysadapter.getItem(pos).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|ru"));
					
					prevlist = pos;

					daysadapter.notifyDataSetChanged();


					// A new batch starts only when none is running, the cursor has not passed the
					// lower bound, the list has rows, and the first visible index is less than the
					// number of visible bars. For example, with 11 bars visible, reaching index 8
					// triggers loading.
					if (!loading_status) 
					{
						if (dayscalender.compareTo(daysregistercalender) >= 0) 
						{
							if(dayschartlist.size() > 0) 
							{
								if (firstVisibleItem < visibleItemCount) {
									loading_status = true;
									// The current first visible row is pinned before loading, and
									// total - visible is passed on as the listsize that
									// setChartAdapter later uses to reposition.
									listvw.setSelection(firstVisibleItem);
									new ChartTask(false, totalItemCount - visibleItemCount).execute(StringDecoder.decode("}z{"));
								}
							}
						}
					}
				} 
				else if (chartFor.equalsIgnoreCase(WEEKS) && !myloading) 
				{
					if (prevlist > -1)
					{
						daysadapter.getItem(prevlist).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));
					}
					int pos = firstVisibleItem + visibleItemCount - 1;

					if (pos >= totalItemCount) 
					{
						pos = pos - 1;
					}

					//set Value for Texts
					setTripValues(weekchartlist.get(pos));
					
					//set nd change value for Charts
					ChartValue(weekchartlist.get(pos));
					
					daysadapter.getItem(pos).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|ru"));
					
					prevlist = pos;
					daysadapter.notifyDataSetChanged();

					if (!loading_status) 
					{
						// The week branch stops loading once weekstartcalendar moves before the
						// week lower bound.
						if (weekstartcalendar.compareTo(weekregistercalender) >= 0)
						{
							if(weekchartlist.size() > 0) 
							{
								if (firstVisibleItem < visibleItemCount)
								{
									loading_status = true;
									listvw.setSelection(firstVisibleItem);
									new ChartTask(false, totalItemCount - visibleItemCount).execute(StringDecoder.decode("}z{"));
								}
							}
						}
					}
				}
				else if (chartFor.equalsIgnoreCase(MONTHS) && !myloading) 
				{
					if (prevlist > -1) 
					{
						daysadapter.getItem(prevlist).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));
					}

					int pos = firstVisibleItem + visibleItemCount - 1;

					if (pos >= totalItemCount) 
					{
						pos = pos - 1;
					}

					//set Value for Texts
					setTripValues(monthchartlist.get(pos));
					
					//set nd change value for Charts
					ChartValue(monthchartlist.get(pos));
					
					daysadapter.getItem(pos).put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|ru"));
					
					prevlist = pos;
					daysadapter.notifyDataSetChanged();

					if (!loading_status) 
					{
						// Months compare only the year, so loading continues through every month
						// of the lower bound's year before it stops.
						if (monthcalendar.get(Calendar.YEAR) >= monthregistercalender.get(Calendar.YEAR))
						{
							if(monthchartlist.size() > 0)
							{
								if (firstVisibleItem < visibleItemCount) 
								{
									loading_status = true;
									listvw.setSelection(firstVisibleItem);
									new ChartTask(false, totalItemCount
											- visibleItemCount).execute(StringDecoder.decode("}z{"));
								}
							}	
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fetches the per-period maximum objects that every later chart row copies; its success is
	 * what starts the first day chart load.
	 */
	public class DetailTask extends AsyncTask<String, Void, Boolean> 
	{
		String response = null;
		Context context;
		
		public DetailTask(Context context)
		{
			this.context = context;
		}
	
	@Override
	protected void onPreExecute() 
	{
			
		// The dialog is not cancelable and stays up through the chained ChartTask, whose
		// onPostExecute dismisses it.
		mProgressHUD = ProgressHUD.show(DetailDashboard_Activity.this, getResources().getString(R.string.str_Loading_dot), true, true);
		mProgressHUD.setCancelable(false);
	}
	
	@Override
	protected Boolean doInBackground(String... params) 
	{
		ArrayList<String> key = new ArrayList<String>();
		ArrayList<String> value = new ArrayList<String>();

		try
		{ 
			// Each request sends the user token, access token, vehicle number and language setting
			// as parallel key and value lists, paired by index.
			key.add(StringDecoder.decode("u|s\u007f"));
			value.add(UserToken);

			key.add(StringDecoder.decode("u|sx"));
			value.add(AccessToken);

			key.add(StringDecoder.decode("u|{{"));
			value.add(VinNumber);
			
			key.add(StringDecoder.decode("u|sz"));
			value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));

			// postData runs synchronously here on the background thread; a null result counts as
			// failure.
			response = new PostDataHelper(key, value, getApplicationContext()).postData(AmberUtils.STATISTICS.trim());

			if (response == null)
			{
				return false;
			}
			else if (response != null) 
			{
				
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
				
				JSONObject jsn = new JSONObject(response);
						
				// Success requires the status field to match a fixed value; any other value, or a
				// parse exception, returns false and leaves the max objects unset.
				if (AmberUtils.hasStringForKey(jsn, StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru"))) {
					//GET Each Statistics details
					DayMax = AmberUtils.hasJsonForKey(jsn, StringDecoder.decode("}{u}s"));
					// The three max objects are assigned from the background thread and are only
					// read afterwards, on the UI thread, by ChartTask.onPreExecute.
					WeekMax = AmberUtils.hasJsonForKey(jsn, StringDecoder.decode("}{u}r"));
					MonthMax = AmberUtils.hasJsonForKey(jsn, StringDecoder.decode("}{u~{"));
					
					return true;
				} 
				else
				{ 
					return false;
				}
			}
		}
		catch(Exception e)
		{
			return false;
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{

		try 
		{
			// On success the day tab is highlighted and a day batch starts without its own dialog,
			// leaving this task's dialog up; on failure the dialog is dismissed here.
			if(result) //load In Stats as DAYS
			{
				reset();
				txt_detaildashboard_day.setTextColor(getResources().getColor(R.color.dashboard_detail_select));
				new ChartTask(false, 0).execute(StringDecoder.decode("}z{"));
			}
			else if (mProgressHUD != null)
				mProgressHUD.dismiss();
		} catch(Exception e) { }
	}
	}
	
	/**
	 * Loads one batch for the current chartFor. onPreExecute builds placeholder rows and moves the
	 * cursor, doInBackground requests the values for those rows, and onPostExecute refreshes the
	 * adapter.
	 */
	public class ChartTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * When true, onPreExecute shows a new progress dialog; when false, the batch relies on an
		 * existing dialog or runs without one.
		 */
		boolean prgdlgFlag;
		String response = StringDecoder.decode("}z{");
		HashMap<String, String> map = new HashMap<String, String>();
		/**
		 * cnt is shared: onPreExecute uses it to count rows built, and doInBackground reuses it as
		 * the list index while matching. totalItemCount is passed to setChartAdapter as listsize.
		 */
		int cnt = 0, totalItemCount;
		/**
		 * Set to the end date of the newest week in this batch and sent as the week request's end
		 * date.
		 */
		String weekenddate = StringDecoder.decode("}z{");
		
		ChartTask(boolean prgdlgFlag, int totalItemCount) {
			this.prgdlgFlag = prgdlgFlag;
			this.totalItemCount = totalItemCount;
		}

		@Override
		protected void onPreExecute() {

			if(prgdlgFlag) {
				mProgressHUD = ProgressHUD.show(DetailDashboard_Activity.this, getResources().getString(R.string.str_Loading_dot), true, true);
				mProgressHUD.setCancelable(false);
			}
			
			// This work runs on the UI thread, before doInBackground, so the rows already exist
			// when the response is matched against them.
			if (chartFor.equalsIgnoreCase(DAYS)) 
			{
				cnt = 0;
				
				// Walks backwards from the day cursor while it is not before the lower bound,
				// adding at most DAY_LIMIT + 1 rows.
				while (dayscalender.compareTo(daysregistercalender) >= 0 && cnt <= DAY_LIMIT) 
				{
					map =  new HashMap<String, String>();	
					map.put(StringDecoder.decode("}{rty"), StringDecoder.decode("}~u"));	
					map.put(StringDecoder.decode("}{rtz"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{ru~"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{ru\u007f"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt~"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt}"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt|"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{qyy"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{w~s"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}xz"), format_curdate.format(dayscalender.getTimeInMillis()));
					map.put(StringDecoder.decode("}{u~z"), format_month_str.format(dayscalender.getTimeInMillis()));
					map.put(StringDecoder.decode("}{u~y"), format_dayofmonth.format(dayscalender.getTimeInMillis()));
					map.put(StringDecoder.decode("}{u~x"), format_day.format(dayscalender.getTimeInMillis()));
					map.put(StringDecoder.decode("}{v|~"), format_year.format(dayscalender.getTimeInMillis()));
					
					// Each row carries the day-level maximum values, which are the same for every
					// row, with empty values turned into zero.
					map.put(StringDecoder.decode("}{u~}"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					DayMax, StringDecoder.decode("}{u~}"))));	
					map.put(StringDecoder.decode("}{u~|"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					DayMax, StringDecoder.decode("}{u~|"))));
					map.put(StringDecoder.decode("}{u~s"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					DayMax,	StringDecoder.decode("}{u~s"))));
					
					// Every new row starts unselected.
					map.put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));	
					
					// Both branches put the row at the front, because adding to an empty list also
					// places it at index 0, so the oldest day ends up first.
					if(dayschartlist.size() == 0) {
						dayschartlist.add(map);
					}
					else
						dayschartlist.add(0, map);
					
					// The cursor ends one day past the oldest row built, and the line after the
					// loop steps it forward again.
					dayscalender.add(Calendar.DATE, -1);
					cnt++;
				}
				// The step forward makes the cursor point at the oldest row just built.
				// doInBackground sends that date and then steps back a day, leaving the cursor
				// ready for the next batch.
				dayscalender.add(Calendar.DATE, 1);
				// An empty batch, where the cursor was already past the bound, does not touch the
				// adapter.
				if (cnt != 0)
					setChartAdapter(totalItemCount);
			} 
			else if (chartFor.equalsIgnoreCase(WEEKS)) 
			{
				cnt = 0;
				while (weekstartcalendar.compareTo(weekregistercalender) >= 0
						&& cnt <= WEEK_LIMIT) 
				{
					// weekenddate is captured only for the first, newest week, so the request
					// covers from the oldest week start up to that end date.
					if (cnt == 0)
						weekenddate = format_curdate.format(weekendcalendar.getTimeInMillis());
					
					map =  new HashMap<String, String>();
					
					map.put(StringDecoder.decode("}{rty"), StringDecoder.decode("}~u"));	
					map.put(StringDecoder.decode("}{rtz"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{ru~"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{ru\u007f"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt~"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt}"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt|"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{qyy"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{w~s"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{w~}"), format_curdate.format(weekstartcalendar.getTimeInMillis()));
					map.put(StringDecoder.decode("}{w~|"), format_curdate.format(weekendcalendar.getTimeInMillis()));
					
					// The label joins the start and end day-of-month values with a fixed
					// separator.
					map.put(StringDecoder.decode("}{u~\u007f"), format_dayofmonth.format(weekstartcalendar.getTimeInMillis())
									+ StringDecoder.decode("}|st") + 
									format_dayofmonth.format(weekendcalendar.getTimeInMillis()));
					
					map.put(StringDecoder.decode("}{u~}"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekMax, StringDecoder.decode("}{u~}"))));
					map.put(StringDecoder.decode("}{u~|"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekMax, StringDecoder.decode("}{u~|"))));
					map.put(StringDecoder.decode("}{u~s"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(WeekMax, StringDecoder.decode("}{u~s"))));
					map.put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));

					// A month label is attached only when the week's end day falls in the first
					// seven days of its month, so each month name appears on exactly one week row.
					if (weekendcalendar.get(Calendar.DAY_OF_WEEK_IN_MONTH) == 1)
						map.put(StringDecoder.decode("}{u~z"), format_month_str.format(weekendcalendar.getTimeInMillis()));
					else
						map.put(StringDecoder.decode("}{u~z"), StringDecoder.decode("}z{"));
					
					map.put(StringDecoder.decode("}zr|"), StringDecoder.decode("u|s{"));
					
					if (weekchartlist.size() == 0)
						weekchartlist.add(map);
					else
						weekchartlist.add(0, map);

					// The start and end cursors move together one week back per row.
					weekstartcalendar.add(Calendar.WEEK_OF_MONTH, -1);
					weekendcalendar.add(Calendar.WEEK_OF_MONTH, -1);
					cnt++;
				}
				// As with days, this step points the cursors at the oldest week built, and
				// doInBackground moves them back again after sending.
				weekstartcalendar.add(Calendar.WEEK_OF_MONTH, 1);
				weekendcalendar.add(Calendar.WEEK_OF_MONTH, 1);
				if (cnt != 0)
					setChartAdapter(totalItemCount);
			} 
			else if (chartFor.equalsIgnoreCase(MONTHS))
			{
				cnt = 0;
				// Months stop after MONTH_LIMIT rows or when the cursor's year drops below the
				// lower bound's year.
				while (monthcalendar.get(Calendar.YEAR) >= monthregistercalender.get(Calendar.YEAR)
						&& cnt < MONTH_LIMIT) 
				{
					AmberUtils.Logcats(StringDecoder.decode("u|ux"), (cnt + StringDecoder.decode("}z{")));
					
					map =  new HashMap<String, String>();
					
					map.put(StringDecoder.decode("}{rty"), StringDecoder.decode("}~u"));	
					map.put(StringDecoder.decode("}{rtz"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{ru~"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{ru\u007f"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt~"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt}"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{rt|"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{qyy"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{w~s"), StringDecoder.decode("}~u"));
					map.put(StringDecoder.decode("}{zyz"), format_curdate.format(monthcalendar.getTimeInMillis()));
					map.put(StringDecoder.decode("}{u~z"), format_month_str.format(monthcalendar.getTimeInMillis()));
					map.put(StringDecoder.decode("}{u~y"), format_dayofmonth.format(monthcalendar.getTimeInMillis()));
					map.put(StringDecoder.decode("}{u~x"), format_day.format(monthcalendar.getTimeInMillis()));
					map.put(StringDecoder.decode("}{v|~"), format_year.format(monthcalendar.getTimeInMillis()));
							
					map.put(StringDecoder.decode("}{u~}"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(MonthMax, StringDecoder.decode("}{u~}"))));	
					map.put(StringDecoder.decode("}{u~|"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(MonthMax, StringDecoder.decode("}{u~|"))));
					map.put(StringDecoder.decode("}{u~s"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(MonthMax, StringDecoder.decode("}{u~s"))));
					map.put(StringDecoder.decode("}{u~r"), StringDecoder.decode("u|s{"));

					if (monthchartlist.size() == 0)
						monthchartlist.add(map);
					else
						monthchartlist.add(0, map);
					
					// Adding -1 to MONTH rolls the year at January; the day stays 1, so no month
					// is skipped.
					monthcalendar.add(Calendar.MONTH,-1);
					
					cnt++;
				}
				// Leaves monthcalendar on the oldest month built, which doInBackground sends and
				// then moves back from.
				monthcalendar.add(Calendar.MONTH,1);
				if (cnt != 0)
					setChartAdapter(totalItemCount);
			}
		}
	
		
		@Override
		protected Boolean doInBackground(String... params) 
		{
			try
			{
				ArrayList<String> key = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();

				key.add(StringDecoder.decode("u|s\u007f"));
				value.add(UserToken);

				key.add(StringDecoder.decode("u|sx"));
				value.add(AccessToken);

				key.add(StringDecoder.decode("u|{{"));
				value.add(VinNumber);
				
				// The current date is sent with every chart request, alongside the credentials.
				key.add(StringDecoder.decode("}{zyy"));
				value.add(format_curdate.format(new Date()));
				
				if (chartFor.equalsIgnoreCase(DAYS)) 
				{
					// The start date sent is the cursor position, which is the oldest row of the
					// batch built in onPreExecute.
					key.add(StringDecoder.decode("}{zyx"));
					value.add(format_curdate.format(dayscalender.getTimeInMillis()));
					// This second step back is what keeps the next batch from repeating this
					// batch's oldest day.
					dayscalender.add(Calendar.DATE, -1);
					
					// loading_status is cleared in onPostExecute once this batch has finished.
					
					key.add(StringDecoder.decode("}{p\u007f}"));
					value.add(StringDecoder.decode("}{zy\u007f"));
					
					key.add(StringDecoder.decode("}{zy~"));
					value.add(StringDecoder.decode("}{zy}"));
					
					key.add(StringDecoder.decode("u|sz"));
					value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
					
					response = new PostDataHelper (key, value, getApplicationContext()).postData(AmberUtils.CHART_DAY.trim());
				
				} 
				else if (chartFor.equalsIgnoreCase(WEEKS)) 
				{
					key.add(StringDecoder.decode("}{zyx"));
					value.add(format_curdate.format(weekstartcalendar.getTimeInMillis()));

					// The week request sends both the start of the oldest week and the end of the
					// newest week in the batch.
					key.add(StringDecoder.decode("}{zy|"));
					value.add(weekenddate);
					
					// Both week cursors move back one week so the next batch starts below this
					// one.
					weekstartcalendar.add(Calendar.WEEK_OF_MONTH, -1);
					weekendcalendar.add(Calendar.WEEK_OF_MONTH, -1);
					
					key.add(StringDecoder.decode("}{zy~"));
					value.add(StringDecoder.decode("}{zy}"));
					
					key.add(StringDecoder.decode("u|sz"));
					value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
					
					response = new PostDataHelper (key, value, getApplicationContext()).postData(AmberUtils.CHART_WEEK.trim());
				
				} 
				else if (chartFor.equalsIgnoreCase(MONTHS)) 
				{
					key.add(StringDecoder.decode("}{zyx"));
					value.add(format_curdate.format(monthcalendar.getTimeInMillis()));
					monthcalendar.add(Calendar.MONTH,-1);
					
					key.add(StringDecoder.decode("}{p\u007f}"));
					// The month request sends MONTH_LIMIT as a count, matching the number of rows
					// the month loop can add.
					value.add(String.valueOf(MONTH_LIMIT));
					
					key.add(StringDecoder.decode("}{zy~"));
					value.add(StringDecoder.decode("}{zy}"));
					
					key.add(StringDecoder.decode("u|sz"));
					value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
					
					response = new PostDataHelper(key, value, getApplicationContext()).postData(AmberUtils.CHART_MONTH.trim());
				}
				
				// A null post result fails the batch; onPostExecute still clears loading_status so
				// scrolling can retry.
				if (response == null) 
				{
					return false;
				} 
				else 
				{
					AmberUtils.Logcats(StringDecoder.decode("\u007fst"), response);
					
					JSONObject jsn = new JSONObject(response);

					if (AmberUtils.hasStringForKey(jsn, StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru")))
					{
						if (chartFor.equalsIgnoreCase(DAYS))
						{
							JSONArray jArray_listdays = AmberUtils.hasArrayForKey(jsn, StringDecoder.decode("}{zys"));
							
							if (jArray_listdays != null) 
							{
								// cnt restarts at 0 because the new rows are at the front of the
								// list, in the same oldest-first order as the response entries are
								// expected to follow.
								cnt = 0;
								
								for (int i = 0; i < jArray_listdays.length(); i++) 
								{
									map = dayschartlist.get(cnt);
									
									// Entries and rows are walked in step. When the dates differ,
									// i-- retries the same entry against the next row, so rows
									// without an entry keep their placeholders. For example, rows
									// for days 1, 2 and 3 with entries for days 1 and 3 fill the
									// first and third rows.
									if(AmberUtils.hasStringForKey(jArray_listdays.getJSONObject(i), StringDecoder.decode("}xz"))
												.equalsIgnoreCase(map.get(StringDecoder.decode("}xz")).toString()))
									{
										map.put(StringDecoder.decode("}{ru~"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i),StringDecoder.decode("}{ru~"))));
										map.put(StringDecoder.decode("}{rtz"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{rtz"))));
										map.put(StringDecoder.decode("}{rt~"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{rt~"))));
										map.put(StringDecoder.decode("}{ru\u007f"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{ru\u007f"))));
										map.put(StringDecoder.decode("}{rt|"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{rt|"))));
										map.put(StringDecoder.decode("}{rt}"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{rt}"))));
										map.put(StringDecoder.decode("}{rty"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{rty"))));
										map.put(StringDecoder.decode("}{qyy"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{qyy"))));
										map.put(StringDecoder.decode("}{w~s"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
												jArray_listdays.getJSONObject(i), StringDecoder.decode("}{w~s"))));
									}
									else
									{
										i--;
									}
									// cnt advances on every pass; an entry that matches no row
									// pushes cnt past the end of the list, get throws, and the
									// catch below returns false.
									cnt++;
								}
							}				
						} 
						else if (chartFor.equalsIgnoreCase(WEEKS)) 
						{
							JSONArray jArray_listweek = AmberUtils.hasArrayForKey(jsn, StringDecoder.decode("}{zys"));

							if (jArray_listweek != null)
							{
								cnt = 0;
								for (int i = 0; i < jArray_listweek.length(); i++) 
								{
									map =  weekchartlist.get(cnt);
									
										// A week row matches only when both its start and end
										// dates equal those of the entry.
										if(AmberUtils.hasStringForKey(jArray_listweek.getJSONObject(i), StringDecoder.decode("}{w~}"))
												.equalsIgnoreCase(map.get(StringDecoder.decode("}{w~}")).toString()) && AmberUtils.hasStringForKey(jArray_listweek.getJSONObject(i), StringDecoder.decode("}{w~|"))
												.equalsIgnoreCase(map.get(StringDecoder.decode("}{w~|")).toString()))
										{
											map.put(StringDecoder.decode("}{ru~"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i),StringDecoder.decode("}{ru~"))));
											map.put(StringDecoder.decode("}{rtz"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{rtz"))));
											map.put(StringDecoder.decode("}{rt~"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{rt~"))));
											map.put(StringDecoder.decode("}{ru\u007f"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{ru\u007f"))));
											map.put(StringDecoder.decode("}{rt|"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{rt|"))));
											map.put(StringDecoder.decode("}{rt}"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{rt}"))));
											map.put(StringDecoder.decode("}{rty"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{rty"))));
											map.put(StringDecoder.decode("}{qyy"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{qyy"))));
											map.put(StringDecoder.decode("}{w~s"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
													jArray_listweek.getJSONObject(i), StringDecoder.decode("}{w~s"))));
										}
										else
										{
											i--;
										}
										cnt++;
									}
								}
						} 
						else if (chartFor.equalsIgnoreCase(MONTHS))
						{
							JSONArray jArray_listmonth = AmberUtils.hasArrayForKey(jsn, StringDecoder.decode("}{zys"));

							if (jArray_listmonth != null) 
							{
								cnt = 0;
								for (int i = 0; i < jArray_listmonth.length(); i++) 
								{
									AmberUtils.Logcats((StringDecoder.decode("u|ux")), AmberUtils.hasStringForKey(jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{zyz")) + StringDecoder.decode("}z{"));
									
									map =  monthchartlist.get(cnt);
										
									// Months match on a single date key, which the month loop set
									// from format_curdate on the first day of each month.
									if(AmberUtils.hasStringForKey(jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{zyz"))
												.equalsIgnoreCase(map.get(StringDecoder.decode("}{zyz")).toString()))
									{
										AmberUtils.Logcats((StringDecoder.decode("u|ux")), AmberUtils.hasStringForKey(jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{zyz")) + StringDecoder.decode("}{q|"));
										
										map.put(StringDecoder.decode("}{ru~"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i),StringDecoder.decode("}{ru~"))));
										map.put(StringDecoder.decode("}{rtz"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{rtz"))));
										map.put(StringDecoder.decode("}{rt~"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{rt~"))));
										map.put(StringDecoder.decode("}{ru\u007f"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{ru\u007f"))));
										map.put(StringDecoder.decode("}{rt|"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{rt|"))));
										map.put(StringDecoder.decode("}{rt}"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{rt}"))));
										map.put(StringDecoder.decode("}{rty"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{rty"))));
										map.put(StringDecoder.decode("}{qyy"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{qyy"))));
										map.put(StringDecoder.decode("}{w~s"), AmberUtils.zeroForEmptyValue(AmberUtils.hasStringForKey(
																					jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{w~s"))));
									}
									else
									{
										AmberUtils.Logcats((StringDecoder.decode("u|ux")), AmberUtils.hasStringForKey(jArray_listmonth.getJSONObject(i), StringDecoder.decode("}{zyz")) + StringDecoder.decode("\u007frsz"));
										i--;
									}
									cnt++;
								}
							}
						}
						// True is returned only when the status field matched, even if the entry
						// array was absent and no row was filled.
						return true;
					} 
					else
						return false;
				}				
			}
			catch(Exception e) 
			{
				// Any exception, from JSON parsing, a missing key or an index past the list end,
				// turns into a failed batch.
				return false;
			}
		}
		
		@Override
		protected void onPostExecute(Boolean result) {

			// Cleared before anything else, so a failed or throwing batch still lets the scroll
			// listener start another.
			loading_status = false;
			try {
				if (mProgressHUD != null)
					mProgressHUD.dismiss();
				// A successful batch refreshes the adapter without repositioning; rows that stayed
				// placeholders are shown as they are.
				if (result)
					setChartAdapter(-1);
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// The slide animation is applied on every finish, including the call in onCreate when
		// there is no intent.
		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
	}
	
	/**
	 * Converts a decimal hour value into value and unit text: the whole hours, then minutes taken
	 * from the fraction. For example, 2.75 gives hr 2 and (9900 - 7200) / 60 = 45 minutes.
	 */
	public String calculateDuration(String runninghours)
	{
		if(runninghours != null && runninghours.length() > 0) {
			
			// A non-numeric string throws NumberFormatException; callers inside ChartValue swallow
			// it, but the setTripValues path does not catch it.
			float c = Float.parseFloat(runninghours);
			int hr = (int)c;
			// Minutes are truncated, not rounded, so float error can lose a minute when the
			// product falls just below a whole number.
			float hr1 = (c * 3600 - (hr * 3600)) / 60;
			int mins = (int)hr1;
			
			// One suffix is used for exactly one hour and zero minutes, and another for every
			// other case with at least one hour.
			if(hr > 0) 
			{
				return hr == 1 && mins == 0 ? 
							AmberUtils.mins_roundoff(hr) + StringDecoder.decode("~~s") + AmberUtils.mins_roundoff(mins) + StringDecoder.decode("}{q}r") :
							AmberUtils.mins_roundoff(hr) + StringDecoder.decode("~~s") + AmberUtils.mins_roundoff(mins) + StringDecoder.decode("}{q~{");
			} 
			else 
			{
				// Under an hour only minutes are shown, with a separate suffix for exactly one
				// minute.
				return mins == 1 ? AmberUtils.mins_roundoff(mins) + StringDecoder.decode("}{q~z") : AmberUtils.mins_roundoff(mins) + StringDecoder.decode("}{q~y");
			}
		}
		// Null or empty input returns the decoded default without parsing.
		return StringDecoder.decode("}z{");
	}
}
