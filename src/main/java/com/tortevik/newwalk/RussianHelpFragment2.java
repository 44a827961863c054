/*
 * Builds a fragment that shows a fixed help layout: newInstance stores the caller's message in the
 * argument bundle, and onCreateView reads it back with the same key call before inflating
 * russian_help_fragment2.
 */
package com.tortevik.newwalk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortevik.R;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class RussianHelpFragment2 extends Fragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public static final RussianHelpFragment2 newInstance(String message)
    {
        RussianHelpFragment2 f = new RussianHelpFragment2();
        // One-entry bundle for the message; setting it as arguments lets it survive when the
        // system re-creates the fragment.
        Bundle bdl = new Bundle(1);
        bdl.putString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u}"), message);
        f.setArguments(bdl);
        return f;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Needs the arguments set by newInstance; with none, getArguments() returns null and this
        // call throws.
        getArguments().getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|u}"));
        // Inflated without attaching, since the fragment manager attaches the returned view to the
        // container.
        View v = inflater.inflate(R.layout.russian_help_fragment2, container, false);
        return v;
    }
}
