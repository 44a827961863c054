/*
 * Supplies one help page as a fragment showing the help_fragment4 layout. The static newInstance
 * factory packs the message into the fragment's arguments, and onCreateView fetches it with the
 * same decoded key.
 */
package com.tortevik.newwalk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortevik.R;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class HelpFragment4 extends Fragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public static final HelpFragment4 newInstance(String message)
    {
        HelpFragment4 f = new HelpFragment4();
        Bundle bdl = new Bundle(1);
        // The key here and in onCreateView must match.
        bdl.putString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u}"), message);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Throws a NullPointerException if the fragment was built without newInstance, since there
        // are no arguments.
        String message = getArguments().getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u}"));
        View v = inflater.inflate(R.layout.help_fragment4, container, false);
        return v;
    }
}
