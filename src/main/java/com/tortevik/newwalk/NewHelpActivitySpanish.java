/*
 * Presents a three-page help walkthrough made of the Spanish help fragments and, when created,
 * posts the saved session and language values to a server off the main thread. onCreate reads four
 * strings from private SharedPreferences into fields, logs two of them, and then launches
 * LanguageTask. That inner task builds its POST from the same fields, so the reads must come
 * first. CrossfadePageTransformer keeps pages stacked and fades them. The scroll listener swaps
 * the pager background between transparent mid-swipe and a solid colour at rest.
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

public class NewHelpActivitySpanish extends FragmentActivity {
     MyPageAdapter pageAdapter;
    ViewPager pager;
    String VinNumber, UserToken, Language, AccessToken, poly;
    private AsyncTask<String, Void, Boolean> async_lang;
    RelativeLayout main;
    private SharedPreferences settings;
    /**
     * Guards the background swap in onPageScrolled, so the colour is set once per change rather
     * than on every scroll callback.
     */
    boolean isOpaque = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.helpscreen_main);

        List<Fragment> fragments = getFragments();

        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);

        // Mode 0 is Context.MODE_PRIVATE. Any absent key yields the common fallback from
        // matp7ou2sv57d8bri1nhpvdmls.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
        Language =  settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));


        // Logs the VIN and language just loaded, joined by a separator, before they are sent.
        LogStub.log(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{t"), VinNumber
                + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{") + Language);
        // Order matters: LanguageTask reads the four fields set above from this activity, not from
        // its own arguments. The execute parameter goes unread.
        async_lang = new LanguageTask(getApplicationContext())
                .execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));

        pager = (ViewPager) findViewById(R.id.viewpager);
        main = (RelativeLayout) findViewById(R.id.main);


        pager.setAdapter(pageAdapter);
        // With reverse drawing order, pages paint last to first, so the earlier page covers the
        // later one while the transformer stacks them.
        pager.setPageTransformer(true, new CrossfadePageTransformer());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // v is the part of a page swiped, in [0, 1). Above zero the pager shows ARGB 0,
                // fully transparent, so the fading pages show. At zero the parsed solid colour
                // returns.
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
     * Pages appear in this order, at positions 0 through 2.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();

        fList.add(SpanishHelpFragment1.newInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zx")));
        fList.add(SpanishHelpFragment2.newInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zy")));
        fList.add(SpanishHelpFragment5.newInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|zt")));

        return fList;
    }




    /**
     * Hands the prebuilt fragments to the pager by position, and the page count equals the list
     * size.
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
            // position is measured in page widths from the centred page: 0 is centred and ±1 is
            // one page away.
            int pageWidth = page.getWidth();

            View backgroundView = page.findViewById(R.id.background);
            View listed = page.findViewById(R.id.llt_listed);
            View logo = page.findViewById(R.id.logo);
            // Offsetting by -position * width holds the page still against the pager's scroll. At
            // 0.75 on a 400-pixel page, translationX is -300.
            if (position > -1.0f && position <= 1.0f) {
                page.setTranslationX(-position * pageWidth);
            } else {
                page.setTranslationX(0);
            }
            // Fades only for positions strictly inside (-1, 1) and not 0. Outside that, child
            // alphas stay as last set. Alpha is 1 - |position|, so 0.75 gives 0.25.
            if (position <= -1.0f || position >= 1.0f) {

            } else if (position == 0) {

            } else {
                if (backgroundView != null) {
                    backgroundView.setAlpha(1.0f - Math.abs(position));
                }
                if (logo != null) {
                    // Restores the logo's normal scroll by undoing the page's offset, while the
                    // background and list fade in place.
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

            // The keys list and values list are matched by index, so each key is followed by its
            // own value.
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

            // The target is AmberUtils.LANGUAGE_NEW with surrounding whitespace trimmed. The try
            // guards only the logging of a non-null response.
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

            // Any path that reaches this line yields false, which the empty onPostExecute ignores.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }

    }
}
