/*
 * Shows a one-month calendar for picking a date range; the previous and next arrows move the
 * window by one month. On apply, the first and last selected dates are reformatted by convertDate
 * and written to preferences under either the alerts or the trips filter keys. Which set is used
 * depends on whether the launching intent carries a given extra. The activity then finishes with
 * RESULT_OK, while cancel simply finishes.
 */
package com.tortevik.trips;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description : This class used as the custom calendar picker supports to filter the trips list based on Selected Interval/Custom time duration.
 * @FileName: SampleTimesSquareActivity.java
 */

public class SampleTimesSquareActivity extends Activity {

  private static final String TAG = "SampleTimesSquareActivity";

  private CalendarPickerView calendar;
  /**
   * Shared by the arrow handlers; end is always start plus one month, and that span is the range
   * the calendar shows.
   */
  Calendar start, end;

  SharedPreferences settings;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sample_calendar_picker);

    /*Initializing the shared preference*/
    settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

    calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
    Calendar current = Calendar.getInstance();
    start = Calendar.getInstance();
    // Moves start to the first day of the current month; for example, on the 17th it becomes day 1
    // of the same month, keeping the time of day.
    start.set(Calendar.DAY_OF_MONTH, current.getActualMinimum(Calendar.DAY_OF_MONTH));
    end = (Calendar) start.clone();
    end.add(Calendar.MONTH, 1);
    // Today is highlighted only in this first init; the arrow handlers re-init without a
    // highlight.
    calendar . init(start .getTime (), end.getTime ()).inMode (CalendarPickerView.SelectionMode . RANGE).withHighlightedDate (new Date());

    ImageView imgPrev = (ImageView) findViewById(R.id.img_prev);
    ImageView imgNext = (ImageView) findViewById(R.id.img_next);
    TextView tv_custom_date = (TextView) findViewById(R.id.tv_custom_date);

    // Falls back to the given default when no language is stored; any stored value other than the
    // compared literal shrinks the label text.
    if (!settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
        .equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))) {
      tv_custom_date.setTextSize(12);
    }

    imgPrev.setOnClickListener (new android.view.View.OnClickListener () {

        @Override
        public void onClick(View v) {
          // Cloning first means start is a new object; since start is already day 1, going back a
          // month keeps day 1, so 1 Mar becomes 1 Feb and end becomes 1 Mar.
          start = (Calendar) start.clone();
          start.add(Calendar.MONTH, -1);
          end = (Calendar) start.clone();
          end.add(Calendar.MONTH, 1);
          calendar . init(start .getTime (), end.getTime ()).inMode (CalendarPickerView.SelectionMode . RANGE);
        }
      });

    imgNext.setOnClickListener (new  android.view.View.OnClickListener () {

        @Override
        public void onClick(View v) {
          // The next window begins at the old end; for example, end 1 Apr gives start 1 Apr and
          // end 1 May, and resetting the day keeps start on day 1.
          start = (Calendar) end.clone();
          start.set(Calendar.DAY_OF_MONTH, start.getActualMinimum(Calendar.DAY_OF_MONTH));
          end = (Calendar) start.clone();
          end.add(Calendar.MONTH, 1);
          calendar . init(start .getTime (), end.getTime ()).inMode (CalendarPickerView.SelectionMode . RANGE);
        }
      });

    findViewById(R.id.tv_cancel).setOnClickListener (new android.view.View.OnClickListener () {

        @Override
        public void onClick(View v) {
          SampleTimesSquareActivity.this.finish();
        }
      });

    findViewById(R.id.tv_custom_apply).setOnClickListener (new android.view.View.OnClickListener () {

        @Override
        public void onClick(View v) {
          // getString returns the string form of each selected Date, which convertDate then
          // parses.
          JSONArray dates = new JSONArray(calendar.getSelectedDates());
          String startdate = null, enddate = null;
          // With no dates selected the loop does not run, so startdate and enddate stay null and
          // null is stored for both.
          for (int i = 0; i < dates.length(); i++) {
            try {

              // The first and last entries are the range ends; selecting a single day stores the
              // same date as both start and end.
              startdate = convertDate(dates.getString(0));
              enddate = convertDate(dates.getString(dates.length() - 1));

            } catch (JSONException e) {
            }
          }
          SharedPreferences.Editor edit = settings.edit();
          // The presence of this extra in the launching intent decides between the alerts keys and
          // the trips keys.
          if (getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urqt")) != null) {
            edit.putString(AmberUtils.ALERTS_TRIPS_FILTER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~s"));
            edit.putString(AmberUtils.ALERTS_TRIPS_FILTER_STARTDATE, startdate);
            edit.putString(AmberUtils.ALERTS_TRIPS_FILTER_ENDDATE, enddate);
          } else {
            edit.putString(AmberUtils.TRIPS_FILTER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~s"));
            edit.putString(AmberUtils.TRIPS_FILTER_STARTDATE, startdate);
            edit.putString(AmberUtils.TRIPS_FILTER_ENDDATE, enddate);
          }
          edit.commit();

          Intent intent = new Intent();
          setResult(RESULT_OK, intent);
          SampleTimesSquareActivity.this.finish();
        }
      });

  }

  /**
   * Parses with one pattern and formats with another; if parsing fails, null is returned and
   * stored as the filter date.
   */
  private String convertDate(String dateString) {
    String displayDatestr = null;
    try {
      SimpleDateFormat displayFormat = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{vyr"));
      Date displayDate = displayFormat.parse(dateString);
      Calendar c = Calendar.getInstance();
      c.setTime(displayDate);
      SimpleDateFormat sdf = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
      sdf.setCalendar(c);

      displayDatestr = sdf.format(c.getTime());

    } catch (Exception e) {
    }
    return displayDatestr;
  }


}
