package com.tortevik.newwalk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortevik.R;
import com.telnenor.security.StringDecoder;

public class SpanishHelpFragment1 extends Fragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public static final SpanishHelpFragment1 newInstance(String message)
    {
        SpanishHelpFragment1 f = new SpanishHelpFragment1();

        Bundle bdl = new Bundle(1);
        // Uses the same decoded key that onCreateView reads, so change both together.
        bdl.putString(StringDecoder.decode("u|u}"), message);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only newInstance sets arguments. Without them getArguments() returns null and this line
        // throws.
        getArguments().getString(StringDecoder.decode("u|u}"));
        View view = inflater.inflate(R.layout.spanish_help_fragment1, container, false);
        return view;
    }
}
