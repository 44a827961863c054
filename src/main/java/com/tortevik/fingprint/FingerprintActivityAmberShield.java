/*
 * Gates entry behind the device's fingerprint or its lock-screen credential. onCreate runs four
 * checks in order: fingerprint hardware, the permission, enrolled fingerprints and a secure
 * keyguard. Missing hardware starts DashBoardActivity, and any later failure writes a message into
 * errorText. When all pass, generateKey creates a keystore key that needs user authentication,
 * cipherInit binds a Cipher to it, and FingerprintHandler listens for a scan with that Cipher
 * wrapped in a CryptoObject. Tapping secpin instead opens the system credential screen, whose
 * answer arrives in onActivityResult and shows a success dialog.
 */
package com.tortevik.fingprint;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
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

public class FingerprintActivityAmberShield extends Activity {
    /**
     * Filled in by generateKey and loaded again by cipherInit, so cipherInit relies on generateKey
     * having run first.
     */
    private KeyStore keyStore;
    private static final String KEY_NAME = "";
    /**
     * Created and initialised by cipherInit, then wrapped in the CryptoObject that authentication
     * is started with.
     */
    private Cipher cipher;
    private TextView textView;
    private SharedPreferences settings;
    Context mContext;
    KeyguardManager mKeyguardManager;
    private TextView secpin;
    /**
     * Request code that lets onActivityResult recognise the answer from the credential screen
     * started by promptForDevicePassword.
     */
    public static final int REQUEST_PWD_PROMPT = 1;

    /**
     * Forwarded unchanged to FingerprintHandler, which compares it with fixed strings to decide
     * what a successful scan does.
     */
    String fromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_fingerprint);

        // The service name comes from the string helper, and the result is cast straight to the
        // manager type.
        KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        FingerprintManager fingerprintManager =
                (FingerprintManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));


        textView = (TextView) findViewById(R.id.errorText);
        secpin = (TextView) findViewById(R.id.secpin);
        // The listener is attached before the fingerprint checks, so the credential fallback stays
        // available whatever those checks decide.
        secpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptForDevicePassword();
            }
        });

        // Without fingerprint hardware no key or cipher is prepared at all; the user goes straight
        // to the dashboard.
        if (!FingerprintManagerCompat.from(getApplicationContext()).isHardwareDetected()) {
            Intent i = new Intent(FingerprintActivityAmberShield.this, DashBoardActivity.class);
            startActivity(i);
        } else {

            // Each nested check runs only when the one before it passed, and a failing check just
            // shows its message without starting authentication.
            if (ActivityCompat.checkSelfPermission(this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) != PackageManager.PERMISSION_GRANTED) {
                textView.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
            } else {
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    textView.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                } else {
                    // A key that requires user authentication can only be generated while a secure
                    // lock screen is set, so this check has to come before generateKey.
                    if (!keyguardManager.isKeyguardSecure()) {
                        textView.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                    } else {
                        // Must run before cipherInit, which loads the key this call stores.
                        generateKey();

                        // A false result means the key was permanently invalidated, for example
                        // after fingerprints changed; no scan is started then.
                        if (cipherInit()) {
                            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                            // This activity is passed as the context because the handler casts it
                            // to Activity to find errorText and to finish it.
                            FingerprintHandler helper = new FingerprintHandler(this, fromActivity);
                            helper.startAuth(fingerprintManager, cryptoObject);
                        }
                    }
                }

            }
        }
    }

    /**
     * Looks up the keystore provider and a KeyGenerator for it, then generates a key for
     * encryption and decryption that can only be used after the user authenticates. Provider and
     * generation failures surface as RuntimeException and end onCreate.
     */
    protected void generateKey() {
        String ANDROID_KEY_STORE = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (Exception e) {

        }


        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator
                    .getInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), ANDROID_KEY_STORE);
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }

        try {
            // Passing null initialises the Android keystore, which is read from no stream.
            keyStore.load(null);
            // Block mode and padding set here must match the transformation cipherInit asks
            // Cipher.getInstance for, or cipher.init rejects the key.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))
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
     * Creates the Cipher from its transformation, loads the stored key and initialises the Cipher
     * for encryption. Returns true on success and false only for a permanently invalidated key.
     * Any other failure becomes a RuntimeException.
     */
    public boolean cipherInit() {

        try {
            cipher = Cipher.getInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }

        try {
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

    // Keeps the lock screen in place by sending the task to the background.
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * The intent opens the system PIN, pattern or password screen with a title and description
     * from the string helper. Its answer comes back to onActivityResult under REQUEST_PWD_PROMPT.
     */
    void promptForDevicePassword() {
        final KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        Intent authIntent = keyguardManager.createConfirmDeviceCredentialIntent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        startActivityForResult(authIntent, REQUEST_PWD_PROMPT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed credential continues; a cancelled or failed prompt leaves this screen
        // unchanged.
        if (requestCode == REQUEST_PWD_PROMPT && resultCode == RESULT_OK) {

            final Dialog dialog = new Dialog(FingerprintActivityAmberShield.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_success);
            dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
            // The animation is set through the window attributes, which requires the dialog to
            // have a window at this point.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            TextView txtExpenseSave = (TextView) dialog.findViewById(R.id.txt_expense_save);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.img_emergency);

            txtExpenseSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The result has to be set before finish so that it reaches the activity that
                    // started this one.
                    setResult(RESULT_OK, intent);
                    finish();
                    dialog.dismiss();
                }

            });
            dialog.show();
        }
    }
}
