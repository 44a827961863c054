/*
 * Runs the walkthrough and entry screen for choosing a language before login or signup. onCreate
 * reads the stored tokens and language from SharedPreferences and records a push token and a
 * version-update flag. It then starts a looping background video and sets up a five-page ViewPager
 * with a crossfade transformer. It also fills a language Spinner whose selection stores a language
 * code, relabels the login and signup texts and switches the app locale. The click handlers, the
 * spinner listener and onCreate share the settings field, so a click sees whatever language the
 * spinner last committed.
 */
package com.tortevik.newwalk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrafen.utils.ProgressHUD;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tortevik.R;
import com.tortevik.signup.Activity_Login;
import com.tortevik.signup.Activity_Signup;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewWalkActivity extends FragmentActivity{
    /**
     * Serves the fixed list built by getFragments to the pager.
     */
    MyPageAdapter pageAdapter;
    VideoView videoview;
    String AccessToken, UserToken, VinNumber, Language;

    TextView txt_home_login,txt_home_signup;

    String token;
    ImageView walknew_logo_id;
    private ProgressHUD mProgressHUD;
    private SharedPreferences settings;
    ProgressDialog pDialog;
    ViewPager pager;

    /**
     * Builds the five walkthrough pages in display order, so pager index i shows list element i;
     * each page gets its own decoded message string.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();
        fList.add(NewWalkFragment1.newInstance(StringDecoder.decode("u|zx")));
        fList.add(NewWalkFragment2.newInstance(StringDecoder.decode("u|zy")));
        fList.add(NewWalkFragment3.newInstance(StringDecoder.decode("u|zz")));
        fList.add(NewWalkFragment4.newInstance(StringDecoder.decode("u|z{")));
        fList.add(NewWalkFragment5.newInstance(StringDecoder.decode("u|zt")));
        return fList;
    }

    Spinner dropdown_language_login;

    ArrayAdapter<String> languadapter;
    ArrayList<String> stringArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newwalk_main);
        List<Fragment> fragments = getFragments();
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        pager = (ViewPager)findViewById(R.id.viewpager);


        // Mode 0 is MODE_PRIVATE, so only this app reads these preferences.
        settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

        // Each read falls back to the same default string when the key is absent; the login and
        // signup handlers compare against that default to tell that no language has been stored.
        AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
        UserToken = settings.getString(AmberUtils.USERTOKEN,StringDecoder.decode("}z{"));
        VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
        Language  = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));
        String lang = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));
        // The token is fetched when the stored flag equals its own default, which includes the
        // case where the key has never been written.
        if(settings.getString(StringDecoder.decode("u|{\u007f"), StringDecoder.decode("u|{~")).equals(StringDecoder.decode("u|{~"))){
            token = FirebaseInstanceId.getInstance().getToken();
        }
        // A second fetch covers the case where the first branch was skipped, or where it returned
        // null.
        if (token == null){
            token = FirebaseInstanceId.getInstance().getToken();
        }

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AmberUtils.PushToken, token);
        editor.putBoolean(AmberUtils.VERSION_UPDATE, true);
        // commit writes synchronously, so the push token and the update flag are stored before the
        // rest of the screen is built.
        editor.commit();


        txt_home_login = (TextView)findViewById(R.id.txt_login);
        txt_home_signup = (TextView)findViewById(R.id.txt_signup);
        walknew_logo_id= (ImageView) findViewById(R.id.walknew_logo_id);
        dropdown_language_login=(Spinner)findViewById(R.id.dropdown_language_login);


        videoview = (VideoView)findViewById(R.id.VideoView);
        // The video path joins a decoded prefix, the package name, a decoded separator and a fixed
        // numeric suffix.
        String uriPath = StringDecoder.decode("u|{x") + getPackageName() + StringDecoder.decode("{rr") + "2131558400";

        // A failure while setting the video URI is only logged, so the screen still comes up
        // without a playing video.
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoview);
            Uri video = Uri.parse(uriPath);
            // Passing null leaves the video without on-screen playback controls.
            videoview.setMediaController(null);
            videoview.setVideoURI(video);
        } catch (Exception e) {
            String message = e.getMessage();
            LogStub.logDebug(StringDecoder.decode("zrs~"), message);
        }

        videoview.requestFocus();
        // Once the media is prepared, playback starts and loops, and the walkthrough pager is
        // hidden from then on.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                videoview.start();
                pager.setVisibility(View.GONE);
                mp.setLooping(true);
            }
        });

        pager.setAdapter(pageAdapter);
        main = (FrameLayout)findViewById(R.id.main);
        tv_walk_fir_fir = (TextView)findViewById(R.id.tv_walk_fir_fir);
        tv_walk_fir_two = (TextView)findViewById(R.id.tv_walk_fir_two);
        walk_two_one = (TextView)findViewById(R.id.walk_two_one);
        walk_two_two = (TextView)findViewById(R.id.walk_two_two);
        walk_three_one = (TextView)findViewById(R.id.walk_three_one);
        walk_three_two = (TextView)findViewById(R.id.walk_three_two);

        txt_home_login.setText(getResources().getString(R.string.str_Login));
        txt_home_signup.setText(getResources().getString(R.string.str_Signup));


        pager.setPageTransformer(true, new CrossfadePageTransformer());
        // While a swipe is under way (positionOffset > 0) the pager background is cleared so the
        // crossfading pages show through, and at rest (offset 0) the opaque colour comes back. For
        // example, offset 0.3 clears it and offset 0 restores it. isOpaque limits these calls to
        // the moments the state actually changes, instead of repeating them on every scroll
        // callback.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(positionOffset>0){
                    if(isOpaque) {
                        pager.setBackgroundColor(0);
                        isOpaque = false;
                    }
                }
                else if(!isOpaque) {
                    pager.setBackgroundColor(Color.parseColor(StringDecoder.decode("u|{u")));
                    isOpaque = true;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Spinner for dropdown
        dropdown_language_login = (Spinner)findViewById(R.id.dropdown_language_login);
        // The display name of the default locale is only logged; the list below checks the locale
        // again directly.
        String Lang = Locale.getDefault().getDisplayLanguage();


        Lang = Locale.getDefault().getDisplayLanguage();
        LogStub.logDebug(StringDecoder.decode("u|{y"), Lang);
        // All three branches fill the list in the same order, so the device language never changes
        // the item order. A Spinner reports its initial selection through onItemSelected, so the
        // branch of the stored language, or else of the first entry, runs once it is laid out.
        if(Locale.getDefault().getDisplayLanguage().equals("espa\u00f1ol")){
            stringArrayList.add(StringDecoder.decode("u|{z"));

            stringArrayList.add("Espa\u00f1ol");
            stringArrayList.add("\u0420\u0443\u0441\u0441\u043a\u0438\u0439");
        }else
        {
            if(Locale.getDefault().getDisplayLanguage().equals("\u0420\u0443\u0441\u0441\u043a\u0438\u0439")) {

                stringArrayList.add(StringDecoder.decode("u|{z"));

                stringArrayList.add("Espa\u00f1ol");

                stringArrayList.add("\u0420\u0443\u0441\u0441\u043a\u0438\u0439");
            }else{
                stringArrayList.add(StringDecoder.decode("u|{z"));

                stringArrayList.add("Espa\u00f1ol");
                stringArrayList.add("\u0420\u0443\u0441\u0441\u043a\u0438\u0439");
            }
        }

        // The closed spinner uses the app's own item layout, while the open list uses the
        // platform's standard dropdown row.
        languadapter = new ArrayAdapter<String>(this, R.layout.lang_spinner_stylee,stringArrayList);
        languadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdown_language_login.setAdapter(languadapter);
        // The stored code picks the matching list entry. Any other stored value, including the
        // default, leaves the spinner at position 0.
        if (Language.equals(StringDecoder.decode("u|tt"))) {
            dropdown_language_login.setSelection(stringArrayList.indexOf("Espa\u00f1ol"));
        } else if (Language.equals(StringDecoder.decode("u|tu"))) {
            dropdown_language_login.setSelection(stringArrayList.indexOf("\u0420\u0443\u0441\u0441\u043a\u0438\u0439"));
        }

        // The branch is chosen by the text of the selected item: "Español", "Русский", or anything
        // else, which means the first entry. Each branch commits a language code, sets the two
        // labels and changes the locale, in that order.
        dropdown_language_login.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                String selectedItem = (String) parent.getItemAtPosition(position);
                LogStub.logDebug(StringDecoder.decode("yzuz"), selectedItem);
                if (parent.getItemAtPosition(position).equals("Espa\u00f1ol")) {

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(AmberUtils.LANGUAGE, StringDecoder.decode("u|tt"));
                    editor.commit();

                    // The labels are set directly because the configuration change below does not
                    // redraw text that is already on screen.
                    txt_home_login.setText("Iniciar sesi\u00f3n");
                    txt_home_signup.setText("Reg\u00edstrate");


                    setLocaleSpanish();
                } else {
                    if (parent.getItemAtPosition(position).equals("\u0420\u0443\u0441\u0441\u043a\u0438\u0439")) {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.LANGUAGE, StringDecoder.decode("u|tu"));
                        editor.commit();

                        txt_home_login.setText("\u0412\u043e\u0439\u0442\u0438");
                        txt_home_signup.setText("\u0420\u0435\u0433\u0438\u0441\u0442\u0440");


                        setLocaleRussian();
                    }
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(AmberUtils.LANGUAGE, StringDecoder.decode("y|{u"));
                        editor.commit();

                        txt_home_login.setText(StringDecoder.decode("u|uz"));
                        txt_home_signup.setText(StringDecoder.decode("u|u{"));

                        setLocaleEnglish();
                    }
                }


            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // The language is read at click time, not taken from the value cached in onCreate, so a
        // selection made on this screen counts. If the default value is still stored, only a toast
        // is shown and no activity starts.
        txt_home_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String language = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));
                LogStub.logDebug(StringDecoder.decode("u|uy"), language);
                if (language.equals(StringDecoder.decode("}z{"))) {
                    Toast.makeText(NewWalkActivity.this.getApplicationContext(), getResources().getString(R.string.str_Please_Select_Your_Language), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(NewWalkActivity.this.getApplicationContext(), Activity_Login.class);
                    startActivity(intent);
                }
            }
        });

        // This repeats the login check but opens the signup activity instead.
        txt_home_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String language = settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{"));
                LogStub.logDebug(StringDecoder.decode("u|uy"), language);

                if (language.equals(StringDecoder.decode("}z{"))) {
                    Toast.makeText(NewWalkActivity.this.getApplicationContext(), getResources().getString(R.string.str_Please_Select_Your_Language), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(NewWalkActivity.this.getApplicationContext(), Activity_Signup.class);
                    startActivity(intent);
                }
            }
        });




    }
    /**
     * Makes a Locale from the decoded code and sets it as the JVM default. It then applies it to
     * the base context's resources on a new Configuration that carries only that locale, so
     * strings loaded later come from that locale. The activity is not recreated. setLocaleEnglish
     * and setLocaleRussian differ from this method only in the code and the log tag.
     */
    private void setLocaleSpanish() {

        String lang = StringDecoder.decode("u|tt");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        LogStub.logDebug(StringDecoder.decode("u|{}"), lang);

    }
    private void setLocaleEnglish() {

        String lang = StringDecoder.decode("y|{u");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        LogStub.logDebug(StringDecoder.decode("u|zu"), lang);

    }
    private void setLocaleRussian() {

        String lang = StringDecoder.decode("u|tu");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        LogStub.logDebug(StringDecoder.decode("u|{|"), lang);

    }


    TextView tv_walk_fir_fir,tv_walk_fir_two;
    TextView walk_two_one,walk_two_two;
    TextView walk_three_one,walk_three_two;
    FrameLayout main;
    /**
     * Records whether the pager background currently holds the opaque colour; it starts true and
     * is flipped only by onPageScrolled.
     */
    boolean isOpaque = true;

    /**
     * FragmentPagerAdapter keeps the created fragments in the fragment manager and asks getItem
     * only for pages it does not yet hold. The count is the list size, five here.
     */
    class MyPageAdapter extends FragmentPagerAdapter{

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


    /**
     * Position is relative to the centre of the pager: 0 is centred, -1 is one page to the left
     * and 1 is one page to the right. Offsetting by -position * width cancels the pager's own
     * slide, so the pages stay stacked and the visible change is the fade and the logo shift.
     */
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();


            View backgroundView = view.findViewById(R.id.background);
            View textView = view.findViewById(R.id.logo);

            // For example, with position 0.25 and a width of 1080 the page is moved by -270, which
            // holds it in place.
            if (position > -1 && position <= 1) {
                view.setTranslationX(-position * pageWidth);
            } else {
                view.setTranslationX(0);
            }

            // Pages at or beyond ±1, and a page exactly at 0, are left alone here, so their
            // background and logo keep the values they last received.
            if (position <= -1.0f || position >= 1.0f) {


            } else if (position == 0.0f) {


            } else {

                // With position 0.25 the background alpha is 0.75 and the logo moves 1080 / 1.2 *
                // 0.25 = 225 pixels. The null checks let a page without these views be moved but
                // not faded.
                if (backgroundView != null) {
                    backgroundView.setAlpha(1.0f - Math.abs(position));
                }

                if (textView != null) {
                    textView.setTranslationX((float) (pageWidth / 1.2 * position));
                }

            }

        }

    }

}
