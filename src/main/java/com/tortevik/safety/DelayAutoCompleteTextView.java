/*
 * Delays autocomplete filtering until typing pauses for mAutoCompleteDelay milliseconds, 750 by
 * default, and shows an optional ProgressBar while filtering is pending. Each performFiltering
 * call replaces the single pending Handler message, and when it fires the Handler runs the
 * superclass filtering with the latest text. onFilterComplete hides the bar and shows a short
 * toast when nothing matched.
 */
package com.tortevik.safety;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class DelayAutoCompleteTextView  extends AutoCompleteTextView {
    private ProgressBar mLoadingIndicator;
    private Context mContext;
    private int mAutoCompleteDelay = 750;
    private static final int MESSAGE_TEXT_CHANGED = 100;
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;
    /**
     * Made on the thread that builds the view, so superclass filtering runs on that thread's
     * Looper; performFiltering never sets arg1, so keyCode always reaches the superclass as 0.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DelayAutoCompleteTextView.super.performFiltering((CharSequence)msg.obj, msg.arg1);
        }
    };

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
		mContext=context;
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        mLoadingIndicator = progressBar;
    }

    /**
     * A new delay applies from the next keystroke; a message already queued keeps its old delay.
     */
    public void setAutoCompleteDelay(int autoCompleteDelay) {
        mAutoCompleteDelay = autoCompleteDelay;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.VISIBLE);
        }
        // debounce: only filter once typing pauses for the delay
        mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        // Typing three letters 200 ms apart removes the first two messages, so filtering runs
        // once, 750 ms after the third letter.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text), mAutoCompleteDelay);
    }

    @Override
    public void onFilterComplete(int count) {
        if (count == 0) {
            Toast.makeText(mContext, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wuz"), Toast.LENGTH_SHORT).show();
        }
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }
}
