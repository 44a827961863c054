/*
 * Feeds highlight pages to a ViewPager as a long looping strip and scales pages while the user
 * swipes. getCount reports a large multiple of PAGES and getItem maps each position back into
 * range, so pages repeat. onPageScrolled finds the current and next page's root MyLinearLayout
 * through the FragmentManager by tag, then shrinks one and grows the other between 1.0 and 0.7.
 * The adapter must also be registered as the pager's page change listener for the scaling to run.
 */
package com.tortevik.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tortevik.R;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPagerAdapter extends FragmentPagerAdapter implements
        ViewPager.OnPageChangeListener {
    private MyLinearLayout cur = null;
    private MyLinearLayout next = null;
    private Activity_Highlightsdetail context;
    private FragmentManager fm;
    private float scale;
    private ArrayList<HashMap<String, String>> highlightslist;

    public MyPagerAdapter(Activity_Highlightsdetail context, FragmentManager fm,
                          ArrayList<HashMap<String, String>> highlightslist) {
        super(fm);
        this.fm = fm;
        this.context = context;
        this.highlightslist = highlightslist;
    }

    @Override
    public Fragment getItem(int position) {
        // Only FIRST_PAGE starts at full size. Every other page starts at 0.7, the size of a page
        // that is not centred.
        if (position == Activity_Highlightsdetail.FIRST_PAGE)
            scale = 1.0f;
        else
            scale = 0.7f;

        // If PAGES were 4, position 9 would show item 1.
        position = position % Activity_Highlightsdetail.PAGES;
        return MyFragment.newInstance(context, position, scale, highlightslist);

    }

    @Override
    public int getCount() {
        // Multiplying by 1000 makes the pager long enough that swiping cycles through the same
        // pages many times.
        return Activity_Highlightsdetail.PAGES * 1000;

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The two scales change in opposite directions. At offset 0.5 both pages are 0.85, and at
        // offset 1 the current page is 0.7 and the next is 1.0.
        if (positionOffset >= 0f && positionOffset <= 1f) {
            // getRootView returns null when the fragment or its view is not found, for example
            // beyond the last position. The NullPointerException that follows is swallowed, and
            // that scroll step is skipped.
            try {
                cur = getRootView(position);
                next = getRootView(position + 1);
                cur.setScaleBoth(1.0f
                        - 0.3f * positionOffset);
                next.setScaleBoth(0.7f
                        + 0.3f * positionOffset);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    private MyLinearLayout getRootView(int position) {
        try {
            return (MyLinearLayout) fm
                    .findFragmentByTag(getFragmentTag(position)).getView()
                    .findViewById(R.id.root);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The tag is built from two decoded pieces, the pager's view id and the position. It has to
     * equal the tag the FragmentManager holds for that page, or the lookup in getRootView finds
     * nothing and no scaling happens.
     */
    private String getFragmentTag(int position) {
        String static1 = StringDecoder.decode(
                "}{r~}");
        String static2 = StringDecoder.decode(
                "~~s");

        return static1 + context.pager.getId() + static2
                + position;
    }
}
