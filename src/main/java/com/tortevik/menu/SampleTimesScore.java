/*
 * Shows a calendar limited to a one-month window in range-selection mode, lets the user step that
 * window a month back or forward, and on apply saves the first and last picked day as a filter in
 * shared preferences before opening Score_History. onCreate builds the first window in the shared
 * start and end fields, and both arrow listeners replace those fields and re-initialise the
 * calendar from them. The apply listener reformats the two outer dates through convertDate,
 * commits them with a decoded filter type and then starts the next activity. Cancel only finishes
 * this screen.
 */
package com.tortevik.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import static com.squareup.timessquare.CalendarPickerView.SelectionMode.RANGE;

public class SampleTimesScore extends Activity {

        private CalendarPickerView calendar;
        private static final String TAG = "SampleTimesSquareActivity";
        /**
         * start and end hold the visible window: start is on the first day of a month and end is
         * exactly one month later, in onCreate and after either arrow handler.
         */
        Calendar start, end;
        SharedPreferences settings;


        @Override protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.sample_calendar_picker);
                // Mode 0 is MODE_PRIVATE, so the preferences file is readable only by this app.
                settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

                calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
                final Calendar nextYear = Calendar.getInstance();
                start = Calendar.getInstance();
                // For the Gregorian calendar getActualMinimum of DAY_OF_MONTH is 1, so start moves
                // to the first of the current month and keeps the current time of day.
                start.set(Calendar.DAY_OF_MONTH, nextYear.getActualMinimum(Calendar.DAY_OF_MONTH));
                end = (Calendar) start.clone();
                end.add(Calendar.MONTH, 1);
                // Today is highlighted only in this first setup; the arrow handlers re-initialise
                // without withHighlightedDate.
                calendar.init(start.getTime(), end.getTime()).inMode(RANGE).withHighlightedDate(new Date());

                final ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
                final ImageView img_next = (ImageView) findViewById(R.id.img_next);
                TextView tv_custom_date = (TextView) findViewById(R.id.tv_custom_date);

                // Unless the stored language, or a decoded default when none is stored, equals one
                // decoded value, the custom-date label is shrunk to 12 sp.
                if(!settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("y|{u"))) {
                    tv_custom_date.setTextSize(12);
                }

                //set previous month
                img_prev.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                start = (Calendar) start.clone();
                                // Example: a window starting on the first of one month moves to
                                // the first of the month before, and end is recomputed one month
                                // after that.
                                start.add(Calendar.MONTH, -1);

                                end = (Calendar) start.clone();
                                end.add(Calendar.MONTH, 1);

                                calendar.init(start.getTime(), end.getTime()).inMode(RANGE);
                        }
                });

                //set next month
                img_next.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // The old end is already the first of the following month, so it
                                // becomes the new start; resetting the day to the minimum keeps
                                // start on day one before end is moved a month past it.
                                start = (Calendar) end.clone();
                                start.set(Calendar.DAY_OF_MONTH, start.getActualMinimum(Calendar.DAY_OF_MONTH));
                                end = (Calendar) start.clone();
                                end.add(Calendar.MONTH, 1);

                                calendar.init(start.getTime(), end.getTime()).inMode(RANGE);
                        }
                });

                //cancel button
                findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                                finish();
                        }
                });

                // apply button
                findViewById(R.id.tv_custom_apply).setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                                // Only the first and last entries of this list are used, as the
                                // range's start and end.
                                List<Date> selectedDates = calendar.getSelectedDates();

                                JSONArray jsonArray = new JSONArray(selectedDates);
                                String startDate = null;
                                String endDate = null;

                                // Each pass writes the same two values from the first and last
                                // element, so one picked day gives equal start and end, an empty
                                // selection skips the loop and leaves both null, and a swallowed
                                // JSONException leaves them as they were.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                                startDate = convertDate(jsonArray.getString(0));
                                                endDate = convertDate(jsonArray.getString(jsonArray.length() - 1));
                                        } catch (JSONException e) {
                                        }
                                }
                                // commit writes synchronously, so the filter type and both dates,
                                // null ones included, are stored before Score_History is started.
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER, StringDecoder.decode("}{s~s"));
                                editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_STARTDATE, startDate);
                                editor.putString(AmberUtils.SCORE_ALERTS_TRIPS_FILTER_ENDDATE, endDate);
                                editor.commit();

                                Intent cC = new Intent(getApplicationContext(), Score_History.class);
                                // The extra carries the same decoded value stored as the filter
                                // type above.
                                cC.putExtra(StringDecoder.decode("}{qzs"), StringDecoder.decode("}{s~s"));
                                String str = StringDecoder.decode("}{qzr") + startDate + StringDecoder.decode("y{w") + endDate;
                                LogStub.logDebug(StringDecoder.decode("}{q{{"), str);
                                // RESULT_OK is set for the launching screen, but this activity is
                                // not finished here, so it stays on the back stack under
                                // Score_History.
                                setResult(RESULT_OK);
                                startActivity(cC);
                        }
                });
        }

        /**
         * Parses the text with a decoded pattern and a locale built from decoded language and
         * country, then formats the parsed date with a second decoded pattern under the same
         * locale. Any exception is swallowed, so a failed parse returns null, and the apply
         * handler stores that null as is.
         */
        private String convertDate(String inputText) {

                String date = null;
                Date inputDate = null;
                String expectedPattern;
                SimpleDateFormat formatter = null;

                try {

                        Locale loc = new Locale(StringDecoder.decode("y|{u"), StringDecoder.decode("}{vys"));
                        expectedPattern = StringDecoder.decode("}{vyr");
                        formatter = new SimpleDateFormat(expectedPattern,loc);
                        inputDate = formatter.parse(inputText);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(inputDate);
                        formatter = new SimpleDateFormat(StringDecoder.decode("}{p}x"),loc);
                        formatter.setCalendar(cal);
                        date = formatter.format(cal.getTime());
                }catch(Exception e) {
                }
                LogStub.logDebug(StringDecoder.decode("}{vz{"), StringDecoder.decode("}{vz{") + date);
                return date;
        }

}
