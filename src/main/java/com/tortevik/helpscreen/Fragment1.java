/*
 * Shows one page of a help-screen pager, with a next button and a buy-device link. The page index
 * is set through the constructor and read back from the fragment arguments in onCreateView, so it
 * survives recreation. Tapping next checks a permission. If it is missing, the permission is
 * requested; if granted, the hosting Activity_HelpScreen's view pager moves to the following page.
 * Tapping the link starts an activity whose intent action and URI come from
 * matp7ou2sv57d8bri1nhpvdmls.
 */
package com.tortevik.helpscreen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tortevik.R;
import com.tortevik.signup.Activity_HelpScreen;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class Fragment1 extends Fragment {
    LinearLayout llt_next;
    LinearLayout llyt_buydevice_frg;
    /**
     * Index of this page in the pager; the next button moves to position + 1, so page 2 advances
     * to page 3.
     */
    int position;

    /**
     * A fragment built this way keeps position at 0, unless it is recreated with the arguments
     * that the other constructor sets.
     */
    public Fragment1() {

    }

    /**
     * Keeps position in the arguments bundle as well as the field, because the framework recreates
     * fragments through the no-argument constructor and only the bundle is carried over.
     */
    public Fragment1(int position) {
        this.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }


    public static Fragment newInstance(String type) {
        Fragment f = null;


        return f;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the page index for a recreated fragment; with no arguments the field keeps its
        // current value.
        if (getArguments() != null) position = getArguments().getInt("position");
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_setupamber, container, false);

        llt_next = (LinearLayout) rootView.findViewById(R.id.llt_next);
        llyt_buydevice_frg = (LinearLayout) rootView.findViewById(R.id.llyt_buydevice_frg);

        llt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // The permission name checked here is the string returned by
                // matp7ou2sv57d8bri1nhpvdmls.
                String permission = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|st");

                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission) != PackageManager.PERMISSION_GRANTED) {

                    // Requests this permission and a second one together with request code 120, so
                    // the activity's permission-result callback receives the answer. This branch
                    // does not move the pager.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{permission,
                                    kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}rsz")},
                            120);

                } else  {

                    // Permission already granted: advance to the next page
                    ((Activity_HelpScreen) getActivity()).getViewPager().setCurrentItem(position + 1, true);

                }
            }
        });

        llyt_buydevice_frg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the intent action and the URI come from matp7ou2sv57d8bri1nhpvdmls.
                // startActivity throws ActivityNotFoundException if no app handles that pair.
                Intent launchBrowser = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"), Uri.parse(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s~")));
                startActivity(launchBrowser);

            }
        });
        return rootView;
    }

}
