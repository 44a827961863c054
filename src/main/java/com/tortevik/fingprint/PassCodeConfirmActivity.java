/*
 * Shows a toggle that mirrors the stored PASSFLAG and opens PassCodeActivity when the save label
 * is tapped. The extra sent with it holds one of two values from the string helper, picked by the
 * toggle's state at tap time. This screen writes no preferences; any change is left to
 * PassCodeActivity.
 */
package com.tortevik.fingprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renrafen.utils.MyTextView;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.security.KeyStore;

import javax.crypto.Cipher;

public class PassCodeConfirmActivity extends Activity {
    private KeyStore keyStore;
    private static final String KEY_NAME = "android";
    private Cipher cipher;
    private TextView textView;
    private SharedPreferences settings;
    Context mContext;
    KeyguardManager mKeyguardManager;
    private TextView secpin;
    ToggleButton tb_touch_id;
    MyTextView txt_save_touch_id;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_firstscreen);
        tb_touch_id = (ToggleButton) findViewById(R.id.tb_touch_id);

        txt_save_touch_id = (MyTextView) findViewById(R.id.txt_save_touch_id);

        settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName,MODE_PRIVATE );

        // A missing PASSFLAG reads as false, so the toggle starts unchecked on a fresh install.
        if(settings.getBoolean(AmberUtils.PASSFLAG,false))
        {
            tb_touch_id.setChecked(true);
        }
        else
        {
            tb_touch_id.setChecked(false);
        }

        // The toggle state is read when the label is tapped, not when it is changed. Checked and
        // unchecked send different values under the same extra key.
        txt_save_touch_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tb_touch_id.isChecked()) {
                    // Sets the state the toggle already has, so nothing visible changes before the
                    // new screen opens.
                    tb_touch_id.setChecked(true);
                    Intent intent = new Intent(getApplicationContext(), PassCodeActivity.class);
                    intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustt"));
                    startActivity(intent);

                }
                else
                {
                    tb_touch_id.setChecked(false);
                    Intent intent = new Intent(getApplicationContext(), PassCodeActivity.class);
                    intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswt"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ustu"));
                    startActivity(intent);
                }
            }
        });
    }
}
