/*
 * Shows a popup of date-range choices for alert trips and stores the chosen range in shared
 * preferences as a mode value plus start and end dates under the ALERTS_TRIPS_FILTER keys. Each
 * choice commits its values, returns RESULT_OK with an empty intent and closes, so the caller can
 * reload. The backdrop, cancel and back close without an OK result. The custom choice hands off to
 * SampleTimesSquareActivity under request code 1, and onActivityResult forwards that activity's OK
 * as this popup's own.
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

public class Activity_AlertsFilter  extends Activity {

	SharedPreferences settings;
	boolean isBottom = true;
	LinearLayout popup_main;
	TextView customdate,cancel,Today,week;
	TextView removefilter;
	View view_divider;
	int refresh = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alertsfilter);
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		popup_main = (LinearLayout)findViewById(R.id.llty_popup_main);
		customdate = (TextView)findViewById(R.id.tv_customize);
		cancel = (TextView)findViewById(R.id.tv_cancel);
		Today = (TextView)findViewById(R.id.tv_today);
		week = (TextView)findViewById(R.id.tv_week);
		// The month option in this layout is hidden on this screen.
		findViewById(R.id.tv_month).setVisibility(View.GONE);
		removefilter = (TextView)findViewById(R.id.tv_removefilter);
		view_divider = findViewById(R.id.view_divider);
		// When nothing is stored, the default equals the first value compared below, so a first
		// launch hides the remove option.
		String str_01 = this.settings.getString(AmberUtils.ALERTS_TRIPS_FILTER,StringDecoder.decode("}{s~r"));
		
		// Remove shows only when the stored mode is neither the default nor the cleared value that
		// the remove handler writes.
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
				Intent filter = new Intent(Activity_AlertsFilter.this,SampleTimesSquareActivity.class);
				// Adds an extra that the trips filter's launch of the same screen does not
				// include.
				filter.putExtra(StringDecoder.decode("urqt"), StringDecoder.decode("urq{"));
				// Request code 1 must match the check in onActivityResult, or the calendar's
				// result is ignored.
				startActivityForResult(filter, 1);	
			}
		});
		
		popup_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity_AlertsFilter.this.finish();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity_AlertsFilter.this.finish();
			}
		});
		
		Today.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
				String todaysdate = sdf.format(new Date());
				SharedPreferences.Editor e = Activity_AlertsFilter.this.settings.edit();
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER,StringDecoder.decode("}{vu\u007f"));
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE, todaysdate);
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE, todaysdate);
				// commit writes synchronously, so the values are stored before the caller receives
				// the result and rereads them.
				e.commit();
				Intent intentdata = new Intent();
				// -1 is RESULT_OK.
				setResult(-1, intentdata);
				Activity_AlertsFilter.this.finish();
			}
		});
		
		week.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("}{p}x"));
				Calendar weeks = Calendar.getInstance();
				weeks.setFirstDayOfWeek(Calendar.SUNDAY);
				// With Sunday as the first day, this moves to the Sunday of the current week. A
				// Wednesday goes back three days, and a Sunday stays put.
				weeks.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				String[] week_30 = new String[7];
				int i_01 = 0;
				// Formats Sunday through Saturday one day at a time; only entries 0 and 6 are
				// stored, as the range start and end.
				for (int i = 0; i < week_30.length; i++)
				{
					week_30[i] = sdf.format(weeks.getTime());
					weeks.add(Calendar.DATE, 1);
					String str_01 = week_30[i_01];
					AmberUtils.Logcats(StringDecoder.decode("u|q}"), str_01);
					i_01++;
				}
				SharedPreferences.Editor e = Activity_AlertsFilter.this.settings.edit();
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER,StringDecoder.decode("}{v~{"));
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE,week_30[0] );
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE, week_30[6]);
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_AlertsFilter.this.finish();
			}
		});
		
		removefilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor e = Activity_AlertsFilter.this.settings.edit();
				// Writes the cleared value to all three keys; onCreate treats that value as no
				// filter and hides remove next time.
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER,StringDecoder.decode("}z{"));
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE, StringDecoder.decode("}z{"));
				e.putString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE, StringDecoder.decode("}z{"));
				e.commit();
				Intent intentdata = new Intent();
				setResult(-1, intentdata);
				Activity_AlertsFilter.this.finish();
			}
		});
		
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes with no result set, so the caller sees a
		// cancellation.
		super.onBackPressed();
		finish();
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled calendar leaves this popup open for another choice.
		if(resultCode==RESULT_OK && requestCode==1)
		{
			Intent intentdata = new Intent();
			setResult(-1, intentdata);
			Activity_AlertsFilter.this.finish();
		}
	}
}
