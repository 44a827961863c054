/*
 * Shows a popup for filtering trips by date range or by trip type, and stores the choice in shared
 * preferences under the TRIPS_FILTER, start, end and TRIPS_TYPE keys. Every choice commits
 * synchronously, returns RESULT_OK with an empty intent and closes, so the caller can reload. The
 * backdrop, cancel and back close without an OK result. Custom dates are picked in
 * SampleTimesSquareActivity under request code 1, and onActivityResult passes its OK result on.
 * Date choices leave the trip type untouched, and type choices leave the stored dates untouched.
 */
package com.tortevik.trips;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity_Filter extends Activity {

	SharedPreferences settings;
	boolean isBottom = true;
	LinearLayout popup_main;
	TextView customdate,cancel,Today,week;
	TextView removefilter,tv_Personal,tv_Business,tv_Unclassified;
	View view_divider;
	int refresh = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		popup_main = (LinearLayout)findViewById(R.id.llty_popup_main);
		customdate = (TextView)findViewById(R.id.tv_customize);
		cancel = (TextView)findViewById(R.id.tv_cancel);
		Today = (TextView)findViewById(R.id.tv_today);
		week = (TextView)findViewById(R.id.tv_week);
		removefilter = (TextView)findViewById(R.id.tv_removefilter);
		tv_Personal = (TextView)findViewById(R.id.tv_Personal);
		tv_Business = (TextView)findViewById(R.id.tv_Business);
		tv_Unclassified = (TextView)findViewById(R.id.tv_Unclassified);
		view_divider = findViewById(R.id.view_divider);
		// A missing key defaults to the same value tested first below, so with nothing stored the
		// remove option stays hidden.
		String str_01 = this.settings.getString(AmberUtils.TRIPS_FILTER,StringDecoder.decode("}{s~r"));
		
		// Remove shows only when the stored mode is neither that default nor the cleared value.
		if(!str_01.equalsIgnoreCase(StringDecoder.decode("}{s~r")) && !str_01.equalsIgnoreCase(StringDecoder.decode("}z{")))
		{
			removefilter.setVisibility(View.VISIBLE);
			view_divider.setVisibility(View.VISIBLE);
		}
		else
		{
			removefilter.setVisibility(View.GONE);
			view_divider.setVisibility(View.GONE);
		}
		
		customdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent filter = new Intent(Activity_Filter.this,SampleTimesSquareActivity.class);
				// Launched without the extra that the alerts filter adds; request code 1 must
				// match the check in onActivityResult.
				startActivityForResult(filter, 1);	
			}
		});
		
		popup_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity_Filter.this.finish();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity_Filter.this.finish();
			}
		});
		
		Today.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
				// The same pattern formats every stored date, so a one-day range stores equal
				// start and end strings.
				String todaysdate = sdf.format(new Date());
				SharedPreferences.Editor e = Activity_Filter.this.settings.edit();
				e.putString(AmberUtils.TRIPS_FILTER, StringDecoder.decode("}{vu\u007f"));
				e.putString(AmberUtils.TRIPS_FILTER_STARTDATE, todaysdate);
				e.putString(AmberUtils.TRIPS_FILTER_ENDDATE, todaysdate);
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_Filter.this.finish();
			}
		});
		
		week.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
				Calendar weeks = Calendar.getInstance();
				weeks.setFirstDayOfWeek(Calendar.SUNDAY);
				// With Sunday as the week start, this moves to the current week's Sunday; for
				// example, a Friday goes back five days.
				weeks.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				String[] week_30 = new String[7];
				int i_01 = 0;
				for (int i = 0; i < week_30.length; i++)
				{
					week_30[i] = sdf.format(weeks.getTime());
					weeks.add(Calendar.DATE, 1);
					String str_01 = week_30[i_01];
					AmberUtils.Logcats(StringDecoder.decode("u|q}"), str_01);
					i_01++;
				}
				SharedPreferences.Editor e = Activity_Filter.this.settings.edit();
				e.putString(AmberUtils.TRIPS_FILTER, StringDecoder.decode("}{v~{"));
				e.putString(AmberUtils.TRIPS_FILTER_STARTDATE,week_30[0] );
				// Index 6 is the Saturday six days after the start, which gives a
				// Sunday-to-Saturday range.
				e.putString(AmberUtils.TRIPS_FILTER_ENDDATE, week_30[6]);
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_Filter.this.finish();
			}
		});
		
		tv_Personal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor e = Activity_Filter.this.settings.edit();
				// Personal and Business differ only in the type value; both also set the filter
				// mode to one shared value.
				e.putString(AmberUtils.TRIPS_TYPE,StringDecoder.decode("urz~"));
				e.putString(AmberUtils.TRIPS_FILTER,StringDecoder.decode("}{qt~"));
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_Filter.this.finish();
			}
		});
		
		tv_Business.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor e = Activity_Filter.this.settings.edit();
				e.putString(AmberUtils.TRIPS_TYPE, StringDecoder.decode("}{z}|"));
				e.putString(AmberUtils.TRIPS_FILTER, StringDecoder.decode("}{qt~"));
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_Filter.this.finish();
			}
		});
		
		tv_Unclassified.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor e = Activity_Filter.this.settings.edit();
				// Unclassified resets only the type to the cleared value and leaves the filter
				// mode and dates as stored.
				e.putString(AmberUtils.TRIPS_TYPE,StringDecoder.decode("}z{"));
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_Filter.this.finish();
			}
		});
		
		removefilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor e = Activity_Filter.this.settings.edit();
				// Resets all four keys, dates and type alike, to the cleared value, so the date
				// filter and the type filter are cleared together.
				e.putString(AmberUtils.TRIPS_FILTER, StringDecoder.decode("}z{"));
				e.putString(AmberUtils.TRIPS_FILTER_STARTDATE, StringDecoder.decode("}z{"));
				e.putString(AmberUtils.TRIPS_FILTER_ENDDATE, StringDecoder.decode("}z{"));
				e.putString(AmberUtils.TRIPS_TYPE,StringDecoder.decode("}z{"));
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_Filter.this.finish();
			}
		});
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from request 1 is forwarded; cancelling the calendar keeps this popup
		// open.
		if(resultCode==RESULT_OK && requestCode==1)
		{
			Intent intentdata = new Intent();
			setResult(-1, intentdata);
			Activity_Filter.this.finish();
		}
	}
}
