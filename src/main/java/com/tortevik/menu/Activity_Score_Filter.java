/*
 * An Android popup screen that lets the user pick a date-range filter: today, the current week,
 * the current month, a custom range, or no filter. Each choice writes three shared-preference
 * values: the filter name, a start date and an end date. The today, week and month choices then
 * start TabBarActivity with an extra naming the choice and close this screen. The custom choice
 * opens SampleTimesScore for a result and passes an OK result back to this screen's caller. Remove
 * filter resets all three values and just closes.
 */
package com.tortevik.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Activity_Score_Filter extends Activity {

	boolean	isBottom	= true;
	TextView		Today, week, month, customdate, cancel, removefilter;
	/**
	 * Preference file named by AmberUtils.PreferenceName; it holds the filter key and its start
	 * and end date keys, which every handler below writes.
	 */
	SharedPreferences settings;
	LinearLayout	popup_main;
	int refresh = 0;
	View				view_divider;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alertsfilter);

		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE);
		popup_main = (LinearLayout) findViewById(R.id.llty_popup_main);
		customdate = (TextView) findViewById(R.id.tv_customize);
		cancel = (TextView) findViewById(R.id.tv_cancel);
		Today = (TextView) findViewById(R.id.tv_today);
		week = (TextView) findViewById(R.id.tv_week);
		month = (TextView) findViewById(R.id.tv_month);
		removefilter = (TextView) findViewById(R.id.tv_removefilter);
		view_divider = findViewById(R.id.view_divider);
		
		// Reads the stored filter, with a decoded default when nothing is stored; the comparisons
		// below ignore case.
		String FilterString = settings.getString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER, StringDecoder.decode("}{s~r"));
		// If the value equals the default, or the value that remove filter writes, no filter is
		// active, so the remove option and its divider are hidden.
		if (FilterString.equalsIgnoreCase(StringDecoder.decode("}{s~r")) || FilterString.equalsIgnoreCase(StringDecoder.decode("}z{"))) {
			removefilter.setVisibility(View.GONE);
			view_divider.setVisibility(View.GONE);
		}
		else{
			removefilter.setVisibility(View.VISIBLE);
			view_divider.setVisibility(View.VISIBLE);
		}
		customdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent newAct = new Intent(Activity_Score_Filter.this, SampleTimesScore.class);
				newAct.putExtra(StringDecoder.decode("urqt"), StringDecoder.decode("}{q~s"));
				// Request code 1 is the only code that onActivityResult acts on.
				startActivityForResult(newAct, 1);
			}
		});

		// Tapping the main layout closes the popup without writing any preference.
		popup_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Today.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DateFormat d = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
				Date date = new Date();
				// The formatted date is only printed; the stored start and end dates get the same
				// decoded value that remove filter writes.
				System.out.println(d.format(date));
				Editor editor = settings.edit();
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER, StringDecoder.decode("}{vu\u007f"));
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE, StringDecoder.decode("}z{"));
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE, StringDecoder.decode("}z{"));
				// commit() writes synchronously, so the values are stored before the next screen
				// is started.
				editor.commit();
				 
				Intent intent = new Intent(getApplicationContext(), TabBarActivity.class);
				intent.putExtra(StringDecoder.decode("}{qzs"), StringDecoder.decode("}{vu\u007f"));
				startActivity(intent);
				finish();
			}
		});

		week.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DateFormat d = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
				Calendar cal = Calendar.getInstance();
				cal.setFirstDayOfWeek(Calendar.SUNDAY);
				// With Sunday as first day of week, setting DAY_OF_WEEK moves the calendar to the
				// Sunday of the current week. On Wednesday the 10th it moves to Sunday the 7th, so
				// dates[0] is the 7th and dates[6] is Saturday the 13th.
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				String[] dates = new String[7];
				for (int i = 0; i < 7; i++) {
					Date resultdate = cal.getTime();
					dates[i] = d.format(resultdate);
					// Adding to DATE rolls over month and year ends, so a week spanning two months
					// still gets seven consecutive days.
					cal.add(Calendar.DATE, 1);
					AmberUtils.Logcats(StringDecoder.decode("u|q}"), dates[i]);
				}
				 
				Editor editor = settings.edit();
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER, StringDecoder.decode("}{v~{"));
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE, dates[0]);
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE, dates[6]);
				editor.commit();
 
				Intent intent = new Intent(getApplicationContext(), TabBarActivity.class);
				intent.putExtra(StringDecoder.decode("}{qzs"), StringDecoder.decode("}{v~{"));
				startActivity(intent);
				finish();
			}
		});

		month.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DateFormat d = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
				   Calendar cal = getCalendarForNow();
		            // Moves to day 1 of the current month, then the helper zeroes the time, giving
		            // its first moment.
		            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
		            setTimeToBeginningOfDay(cal);
		            String startOfMonth = d.format(cal.getTime() );
		            
		            Calendar calenderMax = getCalendarForNow();
		            setTimeToEndofDay(calenderMax);
		            // getActualMaximum follows the real month length: 31 for March, 30 for April,
		            // 29 for February in a leap year, otherwise 28.
		            calenderMax.set(Calendar.DAY_OF_MONTH, calenderMax.getActualMaximum(Calendar.DAY_OF_MONTH));
		            String  endOfMonth = d.format(calenderMax.getTime());
				 
				Editor editor = settings.edit();
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER, StringDecoder.decode("}{vuz"));
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE, startOfMonth);
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE, endOfMonth);
				editor.commit();
 
				Intent intent = new Intent(getApplicationContext(), TabBarActivity.class);
				intent.putExtra(StringDecoder.decode("}{qzs"), StringDecoder.decode("}{vuz"));
				startActivity(intent);
				finish();
			}
		});

		removefilter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				 
				Editor editor = settings.edit();
				// The value written here is one that the check in onCreate treats as no filter, so
				// next time the remove option stays hidden. No other screen is started.
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER, StringDecoder.decode("}z{"));
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE, StringDecoder.decode("}z{"));
				editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE, StringDecoder.decode("}z{"));
				editor.commit();
				finish();

			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back closes the popup without changing the stored filter.
		finish();

	}

	
	
	/**
	 * Get current date and time
	 * 
	 * @return Calendar instance set with current date and time
	 */
	private static Calendar getCalendarForNow() {
	    // Returns a calendar in the default time zone and locale, holding the current moment.
	    Calendar calendar = GregorianCalendar.getInstance();
	    calendar.setTime(new Date());
	    return calendar;
	}
	
	
	/**
	 * Reset time fields to zero (start of day)
	 * 
	 * @param calendar 
	 */
	private static void setTimeToBeginningOfDay(Calendar calendar) {
	    // Zeroing every field below the day gives midnight in the calendar's time zone.
	    calendar.set(Calendar.HOUR_OF_DAY, 0);
	    calendar.set(Calendar.MINUTE, 0);
	    calendar.set(Calendar.SECOND, 0);
	    calendar.set(Calendar.MILLISECOND, 0);
	}
	
	/**
	 * Set time fields to at end of day
	 * 
	 * @param calendar 
	 */
	private static void setTimeToEndofDay(Calendar calendar) {
	    // Sets the last millisecond of the day, 23:59:59.999.
	    calendar.set(Calendar.HOUR_OF_DAY, 23);
	    calendar.set(Calendar.MINUTE, 59);
	    calendar.set(Calendar.SECOND, 59);
	    calendar.set(Calendar.MILLISECOND, 999);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only when the custom-range screen finishes with RESULT_OK. It then reports OK to
		// this screen's caller with an empty intent and closes. Any other result leaves the popup
		// open.
		if (resultCode == RESULT_OK && requestCode == 1) {

			setResult(RESULT_OK, new Intent());
			finish();

		}
	}

}
