/*
 * Supplies help-screen pages to a ViewPager, choosing the fragment sequence from a step value
 * given at construction. getItem compares that value against resolved constants, maps each page
 * position to a fragment class, and passes the position to the fragment's constructor. The page
 * count is the size the caller passes in, not anything derived here, so the caller must pass a
 * size that matches the chosen sequence.
 */
package com.tortevik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortevik.helpscreen.Fragment1;
import com.tortevik.helpscreen.Fragment2;
import com.tortevik.helpscreen.Fragment3;
import com.tortevik.helpscreen.Fragment4;
import com.tortevik.helpscreen.Fragment5;
import com.tortevik.helpscreen.Fragment6;
import com.tortevik.helpscreen.Fragment_Failure;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

/*  Adapter Class for Help Screen */
public class HelpScreenAdapter extends FragmentPagerAdapter {

	ArrayList<String> value1;
	private ArrayList<HashMap<String, String>> watchlist = new ArrayList<HashMap<String, String>>();
	protected static final String[] CONTENT = new String[] {
            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|x"),
            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|\u007f"),
            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s|~") };
	private int mCount = CONTENT.length;
	private String stepCount;
	private int size;

	public HelpScreenAdapter(FragmentManager fm, String str, int size) {
		super(fm);
		stepCount = str;
		this.size = size;
	}

	/**
	 * FragmentPagerAdapter calls this only when the FragmentManager does not already hold the
	 * fragment for a position, so each page is normally built once.
	 */
	@Override
	public Fragment getItem(int position) {
        // First sequence: positions 0 to 5 give Fragment1 to Fragment6, and any higher position
        // gives Fragment_Failure.
        if (stepCount.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"))) {
            if (position == 0)
                return new Fragment1(position);
            if (position == 1)
                return new Fragment2(position);
            if (position == 2)
                return new Fragment3(position);
            if (position == 3)
                return new Fragment4(position);
            if (position == 4)
                return new Fragment5(position);
            if (position == 5)
                return new Fragment6(position);
            else return new Fragment_Failure(position);
        } else if (stepCount.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007frsz"))) {
            // Second sequence covers positions 0 and 1, giving Fragment5 then Fragment6.
            if (position == 0)
                return new Fragment5(position);
            if (position == 1)
                return new Fragment6(position);
        } else if (stepCount.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~rrz"))) {
            // Third sequence leaves out Fragment1 and Fragment5: positions 0 to 3 give Fragment2,
            // Fragment3, Fragment4 and Fragment6.
            if (position == 0)
                return new Fragment2(position);
            if (position == 1)
                return new Fragment3(position);
            if (position == 2)
                return new Fragment4(position);
            if (position == 3)
                return new Fragment6(position);
        } else {
            // Any other step value shows Fragment6 at every position.
            return new Fragment6(position);
        }
        return null;
	}

	@Override
	public int getCount() {
		// The page count comes from the constructor argument, not from CONTENT or the branches
		// above.
		return size;

	}

}
