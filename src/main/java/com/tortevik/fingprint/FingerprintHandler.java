/*
 * Receives fingerprint scan callbacks and turns them into on-screen messages and preference
 * changes. startAuth starts listening only when the permission check passes, with this object as
 * the callback. Errors, help hints and failed scans replace the text of errorText in the context
 * activity. A successful scan reads shared preferences: if FINGFLAG is already stored,
 * fromActivity picks one of several actions; if it was never stored, it is set to true and the
 * activity finishes.
 */
package com.tortevik.fingprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.tortevik.DashBoardActivity;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * Must be an Activity whose layout holds errorText, because update and the success branches
     * cast it and look the view up there.
     */
    private Context context;
    private SharedPreferences settings;
    /**
     * Compared with equals on a successful scan once FINGFLAG exists, so a null value throws
     * NullPointerException there.
     */
    String fromActivity;

    public FingerprintHandler (Context mContext, String fromActivity){
        this.fromActivity = fromActivity;
        this.context = mContext;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject)
    {
        // The signal is not kept in a field, so nothing in this class can cancel the scan later.
        CancellationSignal cancellationSignal = new CancellationSignal();
        if (ActivityCompat.checkSelfPermission(context, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usty")) !=
                PackageManager.PERMISSION_GRANTED) {
            // Without the permission the method returns quietly; no message is shown and no
            // callback will fire.
            return;
        }
        // Flags are 0, and a null handler makes the framework deliver the callbacks on the main
        // thread.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // The framework's error text is placed between a prefix and a suffix from the string
        // helper.
        this.update(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usut") + errString + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        this.update(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + helpString);
    }

    @Override
    public  void onAuthenticationFailed() {
        this.update(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

        settings = context.getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Checking getAll for the key tells "never stored" apart from "stored as false", which
        // getBoolean alone cannot do.
        if (settings.getAll().containsKey(AmberUtils.FINGFLAG)) {
            if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                // Flips the stored value: true becomes false and false becomes true. commit writes
                // synchronously, so the read below already sees the new value; a flag that was
                // false now reads true and shows the enabled toast.
                editor.putBoolean(AmberUtils.FINGFLAG, !settings.getBoolean(AmberUtils.FINGFLAG, false));
                editor.commit();
                ((Activity) context).finish();
                // The default is never used here because the key is known to exist.
                if (settings.getBoolean(AmberUtils.FINGFLAG, true)) {
                    Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.str_Touch_Id_Enabled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.str_Touch_Id_Disabled), Toast.LENGTH_SHORT).show();
                }
            } else if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                // Clears both the fingerprint and the passcode flags in one commit.
                editor.putBoolean(AmberUtils.FINGFLAG, false);
                editor.putBoolean(AmberUtils.PASSFLAG, false);
                editor.commit();
                ((Activity) context).finish();
                Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.str_Touch_Id_Disabled), Toast.LENGTH_SHORT).show();

            } else if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                editor.putBoolean(AmberUtils.SHIELDTOUCHFLAG, true);
                editor.commit();
                ((Activity) context).finish();
                if (settings.getBoolean(AmberUtils.SHIELDTOUCHFLAG, true)) {
                    editor.putBoolean(AmberUtils.SHIELDTOUCHFLAG, true);
                } else {
                    editor.putBoolean(AmberUtils.SHIELDTOUCHFLAG, false);
                }
            } else if (fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                // Marks the flag and reports RESULT_OK, so the activity that started this screen
                // can continue.
                editor.putBoolean(AmberUtils.SHIELDPARKINGFLAG, true);
                editor.commit();
                Intent intent = new Intent();
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();

            } else {
                // For any other caller the dashboard opens and the current activity stays open.
                Intent i = new Intent(context, DashBoardActivity.class);
                context.startActivity(i);
            }
        } else {
            // First successful scan: the flag is created as true, so later scans take the branches
            // above.
            editor.putBoolean(AmberUtils.FINGFLAG, true);
            editor.commit();
            ((Activity) context).finish();
        }
    }

    /**
     * Looks errorText up on every call instead of caching it, so it always writes into the
     * activity's current view.
     */
    private void update(String e){
        TextView textView = (TextView) ((Activity)context).findViewById(R.id.errorText);
        textView.setText(e);
    }
}
