/*
 * Shows one room's detail screen, choosing its name, background and visible controls from a string
 * extra that Home_Fragments sets. onCreate binds the views first, then compares the extra against
 * three values. Two of the branches also write the current date and time into tv_time, using a
 * pattern from matp7ou2sv57d8bri1nhpvdmls. Back finishes the screen, and settings opens
 * HomeSettings.
 */
package com.tortevik.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortevik.R;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OfficeRoomDetail extends Activity {
	TextView office_back,office_settings,office_room,tv_time;
	RelativeLayout rlt_poster;
	ImageView office_capture,img_disconnect;
	LinearLayout llt_livelay;
	/**
	 * Set from Calendar in the first and third branches; month follows Calendar.MONTH, so January
	 * is 0.
	 */
	private int year;
	private int month;
	private int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.office_room_detail);
		
		office_back=(TextView)findViewById(R.id.office_back);
		office_room=(TextView)findViewById(R.id.office_room);
		tv_time=(TextView)findViewById(R.id.tv_time);
		office_settings=(TextView)findViewById(R.id.office_settings);
		rlt_poster=(RelativeLayout)findViewById(R.id.rlt_poster);
		llt_livelay=(LinearLayout)findViewById(R.id.llt_livelay);
		img_disconnect=(ImageView)findViewById(R.id.img_disconnect);
		office_capture=(ImageView)findViewById(R.id.office_capture);
	     
	
	
	// getStringExtra returns null when the extra is absent, and equals on it then throws, so every
	// caller must put this key. If the value matches none of the three, no branch runs and the
	// views keep their layout defaults.
	if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|")))
	{
		llt_livelay.setVisibility(View.VISIBLE);
		office_capture.setVisibility(View.VISIBLE);
    	img_disconnect.setVisibility(View.GONE);
    	final Calendar c = Calendar.getInstance();
	     year = c.get(Calendar.YEAR);
	     month = c.get(Calendar.MONTH);
	     day = c.get(Calendar.DAY_OF_MONTH);
	     // The formatted current time from Calendar goes into tv_time.
	     SimpleDateFormat sdf = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ryr"));
	     String currentDateandTime = sdf.format(c.getTime());   
	     tv_time.setText(currentDateandTime);
		rlt_poster.setBackgroundResource(R.drawable.office_room);
		office_room.setText(getResources().getString(R.string.str_Living_Room1));
	}
	
	else if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007frsz")))
	{
		// This branch hides the live layout and capture icon, shows the disconnect icon instead,
		// and sets no time text.
		llt_livelay.setVisibility(View.GONE);
		office_capture.setVisibility(View.GONE);
    	img_disconnect.setVisibility(View.VISIBLE);
		office_room.setText(getResources().getString(R.string.str_Entryway1));
		rlt_poster.setBackgroundResource(R.drawable.long1);
	}
	
	else if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~ut")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~rrz")))
	{
		office_capture.setVisibility(View.VISIBLE);
    	img_disconnect.setVisibility(View.GONE);
		llt_livelay.setVisibility(View.VISIBLE);
		final Calendar c = Calendar.getInstance();
	     
	     year = c.get(Calendar.YEAR);
	     month = c.get(Calendar.MONTH);
	     day = c.get(Calendar.DAY_OF_MONTH);
	     SimpleDateFormat sdf = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ryr"));
	     String currentDateandTime = sdf.format(c.getTime());   
	     tv_time.setText(currentDateandTime);
		office_room.setText(getResources().getString(R.string.str_Bedroom1));
		rlt_poster.setBackgroundResource(R.drawable.long2);
	}
	
	
	
// Back finishes this activity, returning to whatever screen started it.
office_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				OfficeRoomDetail.this.finish();
			}
		});
office_settings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens HomeSettings on top of this screen without finishing it, so back from
				// settings returns here.
				Intent settings=new Intent(getApplicationContext(), HomeSettings.class);
				startActivity(settings);
			}
		});


}
}
