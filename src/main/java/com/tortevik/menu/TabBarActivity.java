/*
 * Builds a four-tab screen in which every tab hosts Score_History, each started with the same
 * extra key but a different value, and records the selected tab in shared static state. onCreate
 * inflates the layout, makes the history-filter text open SampleTimesScore, adds the tabs in a
 * fixed order and then registers itself as the change listener. onTabChanged turns the selected
 * index into TabValue and into AmberUtils.REPORT_TYPE, which other classes can read.
 */
package com.tortevik.menu;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class TabBarActivity extends TabActivity implements TabHost.OnTabChangeListener {
    TabHost tabHost;
    TextView textView_filter_history;
    private SharedPreferences settings;
    /**
     * Static, so it outlives this activity and is shared by every instance; it stays null until
     * onTabChanged first runs.
     */
    private static String TabValue;
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.score_tab);
        tabHost = getTabHost();
        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
        textView_filter_history = (TextView) findViewById(R.id.textView_filter_history);
        textView_filter_history.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent titlesIntent = new Intent(getApplicationContext(), SampleTimesScore.class);
                startActivity(titlesIntent);
            }
        });
        TabHost.TabSpec spec;
        
        Intent intent = new Intent().setClass(getApplicationContext(), Score_History.class);
        // The extra value given to each tab is the same decoded string that onTabChanged later
        // stores in REPORT_TYPE for that tab's index.
        intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        spec = tabHost.newTabSpec(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wx~")).setIndicator(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wx}"))
                .setContent(intent);
        // Tab indexes follow the order of addTab calls, 0 through 3, and onTabChanged depends on
        // that order.
        tabHost.addTab(spec);

        Intent intent2 = new Intent().setClass(getApplicationContext(), Score_History.class);
        intent2.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qzz"));
        spec = tabHost.newTabSpec(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wx|")).setIndicator(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wxs"))
                .setContent(intent2);
        tabHost.addTab(spec);
        
		Intent intent3 = new Intent().setClass(getApplicationContext(), Score_History.class);
		intent3.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qzy"));
        spec = tabHost.newTabSpec(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wxr")).setIndicator(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wy{"))
                .setContent(intent3);
        tabHost.addTab(spec);
		
		Intent intent4 = new Intent().setClass(getApplicationContext(), Score_History.class);
		intent4.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v~s"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qzx"));
        spec = tabHost.newTabSpec(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wyz")).setIndicator(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wyy"))
                .setContent(intent4);
        tabHost.addTab(spec);
        // Set only after all four tabs exist, so the listener's index checks always see the
        // complete tab list.
        tabHost.setOnTabChangedListener(this);
    }
    public static String getTabValue()
    {
    	return TabValue;
    }

	public static void setTabValue(String s)
    {
		TabValue=s;
    }
	@Override
	public void onTabChanged(String arg0) {
		int current=tabHost.getCurrentTab();
        // The int index is concatenated in front of the decoded string; index 2, for example,
        // produces "2" followed by that string.
        setTabValue(current+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		// Any index outside 0 to 3 leaves REPORT_TYPE as it was.
		if(current==0){
       	 AmberUtils.REPORT_TYPE=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        } else if(current==1){
       	 AmberUtils.REPORT_TYPE=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qzz");
        }
		else if(current==2){
        	 AmberUtils.REPORT_TYPE=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qzy");
        }
		else if(current==3){
        	 AmberUtils.REPORT_TYPE=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{qzx");
        }
	}
	
}
