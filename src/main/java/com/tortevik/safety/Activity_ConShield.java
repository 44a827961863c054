/*
 * Lets the user pick a fatigue time limit on a wheel and returns the choice to the calling
 * activity. onCreate reads the current limit in seconds and a mode from the intent. It converts
 * the limit to minutes to preselect the matching wheel entry, then slides the panel into view.
 * Wheel changes and scroll ends call updateStatus, which updates the displayed minutes and stores
 * the choice back in seconds in fatiguetime. The save button returns Mode together with either
 * fatiguetime or a fixed value through setResult, then finishes.
 */
package com.tortevik.safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.safety.utils.ArrayWheelAdapter;
import com.tortevik.safety.utils.OnWheelChangedListener;
import com.tortevik.safety.utils.OnWheelScrollListener;
import com.tortevik.safety.utils.WheelView;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class Activity_ConShield extends Activity
{
	private ProgressHUD mProgressHUD;
	private SharedPreferences settings;
	WheelView wheel;
	private TextView txt_fatiguelimit, txt_messure,txt_save;
	private String AccessToken,VinNumber,UserToken;
	RelativeLayout rlt_fatigue,layout_fatigue_header;
	LinearLayout layout_fatigue_overall;
	String Mode;
	private ImageView img_fatigue_on;
	private TextView tv_reset;
	/**
	 * Wheel entries as minute strings; updateStatus parses the entry at every position except
	 * index 10 as an integer.
	 */
	String[] wheelMenu1 = new String[] { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uxvz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u}y"), 
			kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uxt\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tu~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tu}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tu|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tus"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{t{x"),
			kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{tur"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|z"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|y")};
	/**
	 * True between onScrollStarts and onScrollEnds; while set, changedListener skips updates so
	 * the status is recomputed once when the scroll ends.
	 */
	private boolean wheelScrolled = false;
	/**
	 * Seconds value returned on save; it keeps this initial literal until updateStatus assigns it,
	 * since onCreate only moves the wheel.
	 */
	String fatiguetime=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|s");
	String fatigue=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usqt");

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_conshield);
		initparams();//Initialization of controls
		if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"))!=null)
		{
			fatigue= getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"));
			Mode=getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"));
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"),Mode);
			AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"),fatigue);
		}else 
		{
			// finish() does not stop onCreate; the steps below still run using the field default
			// for fatigue.
			finish();
		}
		// Preselects only for a non-blank value other than the literal the save handler compares
		// Mode against; the value must then be an integer string or parseInt throws.
		if(fatigue.trim().length()>0 && !fatigue.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")))
		{
			// fatigue is in seconds: 1800 gives 30 minutes, and integer division drops the
			// remainder, so 1830 also gives 30.
			int minute=Integer.parseInt(fatigue)/60;
			String minutes= String.valueOf(minute);
			int i = 0;

			// Single-digit minutes get a literal prefix before matching, so 5 is compared as that
			// prefix followed by 5.
			if (String.valueOf(minutes).length() == 1)
			{
				minutes = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u") + minutes;
			}
			// Case-insensitive linear search; i ends at wheelMenu1.length when no entry matches.
			for (i = 0; i < wheelMenu1.length; i++)
			{
				if (minutes.equalsIgnoreCase(wheelMenu1[i]))
				{
					break;
				}
			}
			// Fall back to the first item when no wheel entry matches
			if (i >= wheelMenu1.length)
			{
				i = 0;
			}
			wheel.setCurrentItem(i);
			txt_fatiguelimit.setText(minutes);
			// 0 is View.VISIBLE, showing the unit label next to the preselected value.
			txt_messure.setVisibility(0);
		}
		else
		{
			wheel.setCurrentItem(0);
		}
		// Slides the panel up from 1400 pixels below its place over 500 ms.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 1400, 0);
		anim.setDuration(500);
		anim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Created in the animation callback on the UI thread, so the header appears there
				// one second after rlt_fatigue is shown.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						layout_fatigue_header.setVisibility(View.VISIBLE);
					}
				}, 1000);
				rlt_fatigue.setVisibility(View.VISIBLE);
			}
		});
		layout_fatigue_overall.setAnimation(anim);
		txt_save.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				// In this mode the wheel choice is ignored and a fixed literal is returned as the
				// value.
				if(Mode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")))
				{
					Intent data1=new Intent();
					data1.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"), Mode);
					data1.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					setResult(RESULT_OK, data1);
					finish();
				}else
				{
					Intent data=new Intent();
					data.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswx"), Mode);
					// An empty fatiguetime is replaced by the same literal the field starts with.
					if(fatiguetime.length()>0)
					{
						data.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"),fatiguetime);
					}
					else
					{
						data.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usw\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u|s"));
					}
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}

	private void initparams()
	{
		settings=getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		AccessToken=settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken=settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber=settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		txt_fatiguelimit = (TextView) findViewById(R.id.txtlimit_fatiguelimit);
		txt_messure = (TextView) findViewById(R.id.txtmes_fatiguelimit);
		txt_save= (TextView) findViewById(R.id.txt_save_fatigue);
		layout_fatigue_overall=(LinearLayout) findViewById(R.id.layout_fatigue_overall);
		layout_fatigue_header=(RelativeLayout) findViewById(R.id.layout_fatigue_header);
		rlt_fatigue=(RelativeLayout) findViewById(R.id.rlt_fatigue);
		img_fatigue_on=(ImageView) findViewById(R.id.img_fatigue_on);
		wheel = (WheelView) findViewById(R.id.fatiguewheel);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(getApplicationContext(), wheelMenu1));
		wheel.addChangingListener(changedListener);
		wheel.addScrollingListener(scrolledListener);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	private void updateStatus()
	{
		// Index 10 is the only entry not parsed as minutes: it hides the unit label (4 is
		// View.INVISIBLE) and sets fatiguetime to a fixed literal.
		if (getWheel(R.id.fatiguewheel).getCurrentItem() == 10)
		{
			txt_messure.setVisibility(4);
		fatiguetime=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
		}
		else
		{
			txt_messure.setVisibility(0);
			int min=Integer.parseInt(wheelMenu1[getWheel(R.id.fatiguewheel).getCurrentItem()]);
			// Stored in seconds to match the value onCreate receives: an entry reading 15 gives
			// 900.
			int min1=min*60;
			fatiguetime=String.valueOf(min1);
		}
		// The label shows the raw entry for every position, index 10 included.
		txt_fatiguelimit.setText(wheelMenu1[getWheel(R.id.fatiguewheel).getCurrentItem()]);
	}
	 private WheelView getWheel(int id)
	    {
		 	// Looks the wheel up by id on each call, giving the same view held in the wheel field.
		 	return (WheelView) findViewById(id);
	    } 
	 private int getWheelValue(int id)
	    {
	        return getWheel(id).getCurrentItem();
	    }
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener()
    {
        @Override
        public void onScrollingStarted(WheelView wheel1)
        {
        }
        @Override
        public void onScrollingFinished(WheelView wheel1)
        {
        }
        public void onScrollStarts(WheelView wheel2)
        {
            wheelScrolled = true;
        }
        public void onScrollEnds(WheelView wheel2)
        {
            // Cleared before updating so later onChanged calls update the status again.
            wheelScrolled = false;
            updateStatus();
        }
    };
    private final OnWheelChangedListener changedListener = new OnWheelChangedListener()
    {
        @Override
        public void onChanged(WheelView wheel1, int oldValue, int newValue)
        {
            // Skipped while a scroll is under way; onScrollEnds performs the update once the wheel
            // settles.
            if (!wheelScrolled)
            {
                updateStatus();
            }
        }
    };
}
