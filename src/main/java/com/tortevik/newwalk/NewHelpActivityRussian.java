/*
 * Runs a three-page help walkthrough built from the Russian help fragments and, on creation, sends
 * the saved session and language settings to a server in the background. onCreate loads four
 * strings from private SharedPreferences into activity fields before starting LanguageTask. That
 * inner task reads those fields directly when it assembles its request. CrossfadePageTransformer
 * holds each page in place and fades its parts. The scroll listener turns the pager background
 * transparent while a swipe is in motion and opaque again once it rests.
 */
package com.tortevik.newwalk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.utils.PostDataHelper;
import com.tortevik.R;
import com.tortevik.LogStub;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.List;

public class NewHelpActivityRussian extends FragmentActivity {
     MyPageAdapter pageAdapter;
    ViewPager pager;
    String VinNumber, UserToken, Language, AccessToken, poly;
    private AsyncTask<String, Void, Boolean> async_lang;
    RelativeLayout main;
    private SharedPreferences settings;
    /**
     * Starts true to match the background that the settled pager has. onPageScrolled flips it so
     * each colour change happens once per transition.
     */
    boolean isOpaque = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.helpscreen_main);

        List<Fragment> fragments = getFragments();

        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);

        // Mode 0 is Context.MODE_PRIVATE. Missing keys fall back to the same
        // matp7ou2sv57d8bri1nhpvdmls value.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        Language =  settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));


        // The fields read above must already be set, because LanguageTask reads them from this
        // activity when it runs. The string passed to execute is never read.
        async_lang = new LanguageTask(getApplicationContext())
                .execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        pager = (ViewPager) findViewById(R.id.viewpager);
        main = (RelativeLayout) findViewById(R.id.main);


        pager.setAdapter(pageAdapter);
        // true reverses drawing order, last page first, so the earlier page is painted over the
        // next while both sit stacked.
        pager.setPageTransformer(true, new CrossfadePageTransformer());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // v is the fraction of a page swiped, from 0 up to but not including 1. Above zero
                // the background becomes transparent (ARGB 0). At exactly zero the parsed colour
                // is restored.
                if(v > 0) {
                    if (isOpaque) {
                        pager.setBackgroundColor(0);
                        isOpaque = false;
                    }
                } else {
                    if (!isOpaque) {
                        pager.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u~")));
                        isOpaque = true;
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    /**
     * These three fragments become pages 0, 1 and 2 in this order.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();

        fList.add(RussianHelpFragment1.newInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zx")));
        fList.add(RussianHelpFragment2.newInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zy")));
        fList.add(RussianHelpFragment5.newInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zt")));

        return fList;
    }




    /**
     * getItem indexes the fixed list, and getCount reports its size.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }


    }
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // position counts page widths from the centred page. It is negative to the left,
            // positive to the right, and 0 when centred.
            int pageWidth = page.getWidth();

            View backgroundView = page.findViewById(R.id.background);
            View listed = page.findViewById(R.id.llt_listed);
            View logo = page.findViewById(R.id.logo);
            // -position * width offsets the pager's scroll, so pages within one width stack on the
            // centred one. At position -0.5 on a 600-pixel page, translationX is 300.
            if (position > -1.0f && position <= 1.0f) {
                page.setTranslationX(-position * pageWidth);
            } else {
                page.setTranslationX(0);
            }
            // Alphas are touched only for positions strictly inside (-1, 1) other than 0, and
            // elsewhere keep their prior value. The fade is 1 - |position|, so -0.5 gives 0.5.
            if (position <= -1.0f || position >= 1.0f) {

            } else if (position == 0) {

            } else {
                if (backgroundView != null) {
                    backgroundView.setAlpha(1.0f - Math.abs(position));
                }
                if (logo != null) {
                    // This cancels the page's shift for the logo alone, so the logo slides with
                    // the swipe while the rest fades.
                    logo.setTranslationX(position*pageWidth);
                    logo.setAlpha(1.0f - Math.abs(position));
                }
                if(listed!= null) {
                    listed.setAlpha(1.0f - Math.abs(position));
                }
            }

        }
    }
    public class LanguageTask extends AsyncTask<String, Void, Boolean> {
        Context context;
        String response;

        public LanguageTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            ArrayList<String> keys = new ArrayList<String>();
            ArrayList<String> values = new ArrayList<String>();

            // Keys and values pair up by list index, so their adds must stay in lockstep.
            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
            values.add(AccessToken);

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
            values.add(VinNumber);

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
            values.add(UserToken);

            keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
            values.add(Language);

            PostDataHelper postData_lang = new PostDataHelper(keys,
                    values, getApplicationContext());

            // The trimmed AmberUtils.LANGUAGE_NEW is the request target. A null response leaves
            // nothing to log.
            response = postData_lang
                    .postData(
                            AmberUtils.LANGUAGE_NEW
                                    .trim());
            try {

                if (response != null) {
                    AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
                }
            } catch (Exception e) {
                String error = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|z}")
                        + e.toString();
                LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zrs~"), error);
            }

            // The result is false whenever this line is reached, and onPostExecute does nothing
            // with it.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }

    }
}
