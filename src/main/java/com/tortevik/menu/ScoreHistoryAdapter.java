/*
 * Binds a list of string maps, one map per row, to a score-history row layout inside a list view.
 * The constructor keeps the caller's list and preferences and sets up the shared ImageLoader with
 * cached, square-cornered display options. getView inflates a row or reuses a recycled one through
 * ViewHolder, translates the static labels at inflation from the stored language, then fills every
 * value field from the map at that position. calculateDuration turns an hour count into text for
 * the idle-time field, and the badge image is loaded asynchronously by ImageLoader into the row's
 * image view.
 */
package com.tortevik.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreHistoryAdapter  extends BaseAdapter{

        Context context;
        /**
         * The caller's list is kept by reference, not copied; getCount and getView read it on each
         * call, so the rows follow its current contents. Every map is looked up by decoded keys.
         */
        ArrayList<HashMap<String, String>> toplist;
        SharedPreferences settings;
        LayoutInflater mInflater;
        String ServerCurrentTime, IdleTimeSecs;
        long strin2;


        public ScoreHistoryAdapter(Context context, ArrayList<HashMap<String, String>> trip_summary, SharedPreferences settings, String ServerCurrentTime) {
                this.context = context;
                this.toplist = trip_summary;
                this.settings = settings;
                this.ServerCurrentTime = ServerCurrentTime;
                mInflater = LayoutInflater.from(context);
                // Field initialisers run before the constructor body, so imageLoader already holds
                // the ImageLoader singleton here; init configures it with the library defaults for
                // this context.
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));

                // Badges are cached in memory and on disk, and a RoundedBitmapDisplayer with
                // radius 0 draws them with square corners.
                options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .displayer(new RoundedBitmapDisplayer(0))
                        .build();
        }

        /**
         * Holds the child views found at inflation and is stored as the row's tag, so a recycled
         * row reuses them without calling findViewById again.
         */
        public class ViewHolder {
                TextView row_total_distance, row_time_spent, row_speed_distance,  row_harsh_braking, row_sudden_acc , row_out_of_hour,kpy_total_diatance,kpy_idle_time,score_sudden_accel,score_speeding,score_harsh_brake,score_outofhourdis, date_score_history,textView2;
                ImageView img_badge;
                RelativeLayout layout_rel_score;
                TextView tv_badge,tv_badge_behave;
        }

        @Override
        public int getCount() {
                return toplist.size();
        }

        @Override
        public Object getItem(int i) {
                return toplist.get(i);
        }

        @Override
        public long getItemId(int i) {
                // The position doubles as the id, so ids are not stable across changes to the
                // list.
                return i;
        }

        protected ImageLoader imageLoader=ImageLoader.getInstance();
        DisplayImageOptions options;

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

                ViewHolder holder;
                // A null convertView means a new row must be inflated; otherwise the list view
                // passes back a row returned earlier, with its holder in the tag.
                if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.row_for_scorehistory, null);
                        holder = new ViewHolder();

                        holder.kpy_total_diatance = (TextView) convertView
                                .findViewById(R.id.kpy_total_diatance);
                        holder.kpy_idle_time = (TextView) convertView
                                .findViewById(R.id.kpy_idle_time);
                        holder.score_sudden_accel = (TextView) convertView
                                .findViewById(R.id.score_sudden_accel);
                        holder.score_speeding = (TextView) convertView
                                .findViewById(R.id.score_speeding);
                        holder.score_harsh_brake = (TextView) convertView
                                .findViewById(R.id.score_harsh_brake);
                        holder.score_outofhourdis = (TextView) convertView
                                .findViewById(R.id.score_outofhourdis);
                        holder.date_score_history = (TextView) convertView
                                .findViewById(R.id.date_score_history);

                        holder.layout_rel_score = (RelativeLayout) convertView
                                .findViewById(R.id.layout_rel_score);
                        holder.row_total_distance = (TextView) convertView
                                .findViewById(R.id.row_total_distance);
                        holder.row_time_spent = (TextView) convertView
                                .findViewById(R.id.row_time_spent);
                        holder.row_speed_distance = (TextView) convertView
                                .findViewById(R.id.row_speed_distance);
                        holder.row_harsh_braking = (TextView) convertView
                                .findViewById(R.id.row_harsh_braking);
                        holder.row_sudden_acc = (TextView) convertView
                                .findViewById(R.id.row_sudden_acc);
                        holder.row_out_of_hour = (TextView) convertView
                                .findViewById(R.id.row_out_of_hour);

                        holder.img_badge = (ImageView) convertView
                                .findViewById(R.id.img_badge);
                        holder.textView2 = (TextView) convertView
                                .findViewById(R.id.textView2);

                        convertView.setTag(holder);


                        // Labels are set only when a row is inflated because they do not vary by
                        // position; a recycled row keeps the labels it got then. For any language
                        // other than the two matched below, the layout's own labels stay.
                        String langauge = settings.getString(AmberUtils.LANGUAGE,
                                StringDecoder.decode("}z{"));

                        if (langauge.equals(StringDecoder.decode("u|tt"))) {
                                //Spanish
                                holder.row_total_distance.setText(StringDecoder.decode("}{q~x"));
                                holder.row_time_spent.setText(StringDecoder.decode("}{q~\u007f"));
                                holder.row_speed_distance.setText(StringDecoder.decode("}{q~~"));
                                holder.row_harsh_braking.setText(StringDecoder.decode("}{q~}"));
                                holder.row_sudden_acc.setText("ACELERACI\u00d3N S\u00daBITA");
                                holder.row_out_of_hour.setText(StringDecoder.decode("}{q~|"));

                        } else if (langauge.equals(StringDecoder.decode("u|tu"))) {
                                //Russian
                                holder.row_total_distance.setText("\u0418\u0422\u041e\u0413\u041e\u0412\u041e\u0415 \u0420\u0410\u0421\u0421\u0422\u041e\u042f\u041d\u0418\u0415");
                                holder.row_time_spent.setText("\u0412\u0420\u0415\u041c\u042f \u041f\u0420\u041e\u0421\u0422\u041e\u042f");
                                holder.row_speed_distance.setText("\u0420\u0410\u0421\u0421\u0422\u041e\u042f\u041d\u0418\u0415 \u0421\u041a\u041e\u0420\u041e\u0421\u0422\u0418");
                                holder.row_harsh_braking.setText("\u0420\u0415\u0417\u041a\u041e\u0415 \u0422\u041e\u0420\u041c\u041e\u0416\u0415\u041d\u0418\u0415");
                                holder.row_sudden_acc.setText("\u0420\u0415\u0417\u041a\u041e\u0415 \u0423\u0421\u041a\u041e\u0420\u0415\u041d\u0418\u0415");
                                holder.row_out_of_hour.setText("\u0412\u041d\u0415\u0423\u0420\u041e\u0427\u041d\u041e\u0415 \u0412\u0420\u0415\u041c\u042f");
                        }
                } else {
                        holder = (ViewHolder) convertView.getTag();
                }
                // Values are written on every call, new or recycled, because a reused row still
                // shows the data of the position it last displayed.
                holder.textView2.setText(toplist.get(position).get(StringDecoder.decode("}{q~s")));
                // This raw idle value is replaced further down by text derived from
                // calculateDuration.
                holder.kpy_idle_time.setText(toplist.get(position).get(StringDecoder.decode("}{q}x")));
                holder.score_sudden_accel.setText(toplist.get(position).get(StringDecoder.decode("}{q}z")));
                holder.score_speeding.setText(toplist.get(position).get(StringDecoder.decode("}{q}{")));
                holder.score_harsh_brake.setText(toplist.get(position).get(StringDecoder.decode("}{q}y")));
                holder.score_outofhourdis.setText(toplist.get(position).get(StringDecoder.decode("}{q~r")));
                holder.date_score_history.setText(toplist.get(position).get(StringDecoder.decode("}{q\u007f{")));

                // When the score distance unit equals one decoded value, a fixed decoded suffix
                // follows the distance; for any other unit the unit itself follows after a decoded
                // separator.
                if (AmberUtils.DISTANCE_UNIT_SCORE.equals(StringDecoder.decode("}{p{z"))) {
                        holder.kpy_total_diatance.setText((String) toplist.get(position).get(StringDecoder.decode("}{rty")) + StringDecoder.decode("}{q\u007fz"));
                } else {
                        holder.kpy_total_diatance.setText((String) toplist.get(position).get(StringDecoder.decode("}{rty")) + StringDecoder.decode("y{w") + AmberUtils.DISTANCE_UNIT_SCORE);
                }
                // Either branch shows only the duration text before the first decoded separator,
                // with a decoded prefix added when that text is exactly two characters long.
                // calculateDuration runs again for each test and each setText, parsing the same
                // idle value every time.
                if (calculateDuration(toplist.get(position).get(StringDecoder.decode("}{q}x"))).contains(StringDecoder.decode("}{q\u007fy"))) {
                        if (calculateDuration(toplist.get(position).get(StringDecoder.decode("}{q}x"))).split(StringDecoder.decode("y{w"))[0].length() == 2) {
                                holder.kpy_idle_time.setText(StringDecoder.decode("}{q\u007fx") + calculateDuration(toplist.get(position).get(StringDecoder.decode("}{q}x"))).split(StringDecoder.decode("y{w"))[0]);
                        } else {
                                holder.kpy_idle_time.setText(calculateDuration(toplist.get(position).get(StringDecoder.decode("}{q}x"))).split(StringDecoder.decode("y{w"))[0]);
                        }
                } else {
                        if (calculateDuration(toplist.get(position).get(StringDecoder.decode("}{q}x"))).split(StringDecoder.decode("y{w"))[0].length() == 2) {
                                holder.kpy_idle_time.setText(StringDecoder.decode("}{q\u007fx") + calculateDuration(toplist.get(position).get(StringDecoder.decode("}{q}x"))).split(StringDecoder.decode("y{w"))[0]);
                        } else {
                                holder.kpy_idle_time.setText(calculateDuration(toplist.get(position).get(StringDecoder.decode("}{q}x"))).split(StringDecoder.decode("y{w"))[0]);
                        }
                }

                // The value must be a string Color.parseColor accepts, otherwise its
                // IllegalArgumentException propagates out of getView.
                holder.textView2.setTextColor(Color.parseColor(toplist.get(position).get(StringDecoder.decode("}{rz\u007f"))));
                // The badge key must be present, because toString is called on its value. A blank
                // value skips loading and puts back the layout's badge, so a recycled row does not keep
                // its previous one.
                if (toplist.get(position).get(StringDecoder.decode("}{rxr")).toString().trim().length() > 0) {
                        imageLoader.displayImage((toplist.get(position).get(StringDecoder.decode("}{rxr"))), holder.img_badge,
                                options);
                } else {
                        // Cancelling stops a load started for this view by an earlier row from
                        // landing after the default badge has been set.
                        imageLoader.cancelDisplayTask(holder.img_badge);
                        holder.img_badge.setImageResource(R.drawable.menu_score_badge);
                }

                return convertView;
        }

        /**
         * Returns a decoded fallback for a null or empty value. Any other value must parse as a
         * float, because the NumberFormatException is not caught here and would propagate out of
         * getView.
         */
        public String calculateDuration(String time) {
                if (time != null && time.length() > 0) {

                        float f = Float.parseFloat(time);

                        // time is given in hours; split into whole hours and remaining minutes
                        int hours = (int) f;
                        // Example: 1.5 gives hours 1 and minutes (5400 - 3600) / 60 = 30, while
                        // 0.75 gives hours 0 and minutes 2700 / 60 = 45. The int cast truncates,
                        // so leftover seconds are dropped.
                        int minutes = (int) ((f * 3600 - hours * 3600) / 60);

                        String durationText;

                        // Exactly one hour with zero minutes takes one decoded suffix and any
                        // other value with hours takes another; below one hour, one minute and
                        // every other minute count take their own suffixes, so 0.75 ends with the
                        // suffix for other minute counts.
                        if(hours > 0){
                                if(hours == 1 && minutes == 0){
                                        durationText = AmberUtils.mins_roundoff(hours)+StringDecoder.decode("~~s")+AmberUtils.mins_roundoff(minutes)+StringDecoder.decode("}{q}r");                                 }else{
                                durationText = AmberUtils.mins_roundoff(hours)+StringDecoder.decode("~~s")+AmberUtils.mins_roundoff(minutes)+StringDecoder.decode("}{q~{");                         }
                        }else{
                                if(minutes == 1){
                                        durationText = AmberUtils.mins_roundoff(minutes)+StringDecoder.decode("}{q~z");
                                }else{
                                        durationText = AmberUtils.mins_roundoff(minutes)+StringDecoder.decode("}{q~y");
                                }
                        }
                        return durationText;

                }
                else {
                        return StringDecoder.decode("}z{");
                }
        }

}
