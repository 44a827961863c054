/*
 * Supplies the second walkthrough page. The factory stores a message in the arguments bundle, and
 * onCreateView reads it back and inflates a fixed layout.
 */
package com.tortevik.newwalk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortevik.R;
import com.telnenor.security.StringDecoder;

public class NewWalkFragment2 extends Fragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * Arguments stored in the bundle are kept when the system recreates the fragment.
     */
    public static final NewWalkFragment2 newInstance(String message) {
        NewWalkFragment2 f = new NewWalkFragment2();
        Bundle bdl = new Bundle(1);
        bdl.putString(StringDecoder.decode("u|u}"), message);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The message is read under the same decoded key, so the fragment must be created through
        // newInstance; otherwise getArguments returns null.
        String message = getArguments().getString(StringDecoder.decode("u|u}"));
        View v = inflater.inflate(R.layout.newwalk_fragment2, container, false);
        return v;
    }

}
