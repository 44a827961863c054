/*
 * Shows a toggle that mirrors the stored FINGFLAG and opens FingerprintActivity when the save
 * label is tapped. The extra sent with it is picked by the toggle's state at tap time. onCreate
 * also fetches the keyguard and fingerprint services into locals it does not use further.
 * generateKey and cipherInit keep state in the keyStore and cipher fields: generateKey must run
 * first so that cipherInit can load the key and initialise the cipher.
 */
package com.tortevik.fingprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renrafen.utils.MyTextView;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class TouchIdActivity extends Activity {
    private KeyStore keyStore;
    private static final String KEY_NAME = "";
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
        setContentView(R.layout.activity_touch_id_first_screen);

        // Both lookups take their service names from the string helper, and each result is cast to
        // its manager type.
        KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        FingerprintManager fingerprintManager =
                (FingerprintManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));

        tb_touch_id = (ToggleButton) findViewById(R.id.tb_touch_id);

        txt_save_touch_id = (MyTextView) findViewById(R.id.txt_save_touch_id);

        // The same preference file is read from the application context, so this value matches
        // what FingerprintHandler writes.
        settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName,MODE_PRIVATE );

        // A missing FINGFLAG reads as false, so the toggle starts unchecked until a first
        // successful scan stores it.
        if(settings.getBoolean(AmberUtils.FINGFLAG,false))
        {
            tb_touch_id.setChecked(true);
        }
        else
        {
            tb_touch_id.setChecked(false);
        }

    // The toggle is read only at tap time; each state sends FingerprintActivity its own value
    // under the extra key, and the preference itself is changed there, not here.
    txt_save_touch_id.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(tb_touch_id.isChecked()) {
                // Sets the state the toggle already has, so the screen looks the same while
                // FingerprintActivity starts.
                tb_touch_id.setChecked(true);

                Intent intent = new Intent(getApplicationContext(), FingerprintActivity.class);
                intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                startActivity(intent);

            }
            else
            {
                tb_touch_id.setChecked(false);

                Intent intent = new Intent(getApplicationContext(), FingerprintActivity.class);
                intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                startActivity(intent);
            }
        }
    });



    }

    /**
     * Generates a key in the keystore named by ANDROID_KEY_STORE, for encryption and decryption,
     * that can only be used after user authentication. A missing algorithm or provider, bad
     * parameters or a keystore load failure all end up as a RuntimeException.
     */
    protected void generateKey() {
        String ANDROID_KEY_STORE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        try{keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);}catch (Exception e) {

        }


        KeyGenerator keyGenerator=null;
        try{
            keyGenerator = KeyGenerator
                    .getInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), ANDROID_KEY_STORE);
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }

        try {
            // The keystore is initialised with no input stream, as the Android keystore needs no
            // file.
            keyStore.load(null);
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }

    }



    /**
     * Builds the Cipher from its transformation string and initialises it for encryption with the
     * key generateKey stored. Returns true when ready and false when the key has been permanently
     * invalidated; every other failure is rethrown as RuntimeException.
     */
    public boolean cipherInit() {

        try {
            cipher = Cipher.getInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }

        try {
            // The keystore is loaded again here, so cipherInit works on a fresh view of the stored
            // keys.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),
                    null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }
    }


}
