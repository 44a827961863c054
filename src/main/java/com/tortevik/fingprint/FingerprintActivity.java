/*
 * Gates the app behind fingerprint authentication, with the device PIN, pattern or password as a
 * fallback. onCreate applies the saved language, wires the secpin view to the credential prompt,
 * and checks for sensor hardware, permission, enrolled fingerprints and a secure lock screen,
 * showing the first failing reason in textView. When every check passes, generateKey stores a key
 * that needs user authentication, cipherInit binds it to a Cipher, and the pair goes to
 * FingerprintHandler along with fromActivity. A confirmed device credential comes back through
 * onActivityResult, which uses fromActivity to choose which preference flags to change and where
 * to go next.
 */
package com.tortevik.fingprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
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
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerprintActivity extends Activity {
    Context mContext;
    /**
     * Request code that promptForDevicePassword sends and onActivityResult matches; if the two
     * stop agreeing, the credential result is ignored.
     */
    public static final int REQUEST_PWD_PROMPT = 1;
    /**
     * Set by generateKey and read again in cipherInit, so generateKey has to run first.
     */
    private KeyStore keyStore;
    /**
     * Built in cipherInit and set up for encryption, then wrapped in the CryptoObject that
     * fingerprint authentication unlocks.
     */
    private Cipher cipher;
    /**
     * textView shows why fingerprint login can't start; tapping secpin opens the device credential
     * screen instead.
     */
    private TextView textView, secpin;
    /**
     * fromActivity comes from the launching intent and picks the branch in onActivityResult.
     * fatiguetime starts with the same value as fatigue and is replaced only when the parking
     * branch finds its extra; Mode is set only in that branch.
     */
    String fromActivity,fatigue= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),fatiguetime=fatigue,Mode;
    private static final String KEY_NAME = "";
    KeyguardManager mKeyguardManager;
    /**
     * App-private preferences that hold the saved language and the flags that onActivityResult
     * updates.
     */
    private SharedPreferences settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before findViewById below, because errorText and secpin
        // belong to it.
        setContentView(R.layout.activity_fingerprint);
        // Both services are looked up by name and cast; keyguardManager supplies the lock-screen
        // check and fingerprintManager runs enrollment and authentication.
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        FingerprintManager fingerprintManager =
                (FingerprintManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        textView = (TextView) findViewById(R.id.errorText);
        secpin = (TextView)findViewById(R.id.secpin);
        // The launching intent must carry extras: getExtras() returns null without them, and this
        // call would then throw.
        fromActivity = getIntent().getExtras().getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
        settings.edit();
        // Reads the stored language, falling back to the helper's default when nothing is saved.
        String s=settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),s);
        // Each branch sets its Locale as the JVM default and pushes it into the base context's
        // resources, so strings fetched later through getResources(), such as the error messages
        // below, come out in that language.
        if(s.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
            Locale locale2 = new Locale(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
            Locale.setDefault(locale2);
            Configuration config2 = new Configuration();
            config2.locale = locale2;
            getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
        }else if(s.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
            Locale locale2 = new Locale(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
            Locale.setDefault(locale2);
            Configuration config2 = new Configuration();
            config2.locale = locale2;
            getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
        } else {
            Locale locale2 = new Locale(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
            Locale.setDefault(locale2);
            Configuration config2 = new Configuration();
            config2.locale = locale2;
            getBaseContext().getResources().updateConfiguration(config2, getBaseContext().getResources().getDisplayMetrics());
        }
        // Tapping secpin offers the device credential as a fallback; its outcome arrives in
        // onActivityResult under REQUEST_PWD_PROMPT.
        secpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptForDevicePassword();

            }
        });
        LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        // Check whether the device has a Fingerprint sensor.
        if(!FingerprintManagerCompat.from(getApplicationContext()).isHardwareDetected()){
            LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
            // When the named extra matches, two extras are copied back to the caller with
            // RESULT_OK and the activity finishes; otherwise the dashboard opens while this
            // activity stays on the back stack.
            if (getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))!= null&&getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                Intent returnIntent = new Intent();
                returnIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                returnIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                Intent i = new Intent(FingerprintActivity.this, DashBoardActivity.class);
                startActivity(i);
            }
        } else{
            // Checks whether fingerprint permission is granted
            if (ActivityCompat.checkSelfPermission(FingerprintActivity.this, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) != PackageManager.PERMISSION_GRANTED) {
                textView.setText(getResources().getString(R.string.str_Fingerprint_authentication_permission_not_enabled));
            } else{
                // Check whether at least one fingerprint is registered
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    textView.setText(getResources().getString(R.string.str_Register_at_least));
                }
                // Checks whether lock screen security is enabled or not
                else if (!keyguardManager.isKeyguardSecure()) {
                    textView.setText(getResources().getString(R.string.str_Lock_screen_security_not_enabled_in_Settings));
                } else{
                    // The key must exist before cipherInit looks it up by alias in keyStore.
                    generateKey();
                    // A false result means the key was permanently invalidated; in that case no
                    // authentication is started and no message is shown.
                    if (cipherInit()) {
                        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                        // The handler gets fromActivity so that it knows which caller it is
                        // serving.
                        FingerprintHandler helper = new FingerprintHandler(this,fromActivity);
                        helper.startAuth(fingerprintManager, cryptoObject);
                    }
                }
            }
        }
    }
    /**
     * Takes a KeyStore and a KeyGenerator from the same provider k, then generates a key under an
     * alias, allowed to encrypt and decrypt, with a fixed block mode and padding, and usable only
     * after the user authenticates.
     */
    protected void generateKey()  {
        String k= kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
        try {
            // Any failure here is swallowed, so keyStore keeps whatever value it had before.
            keyStore = KeyStore.getInstance(k);
        } catch (Exception e) {
        }
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), k);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            // A missing algorithm or provider becomes an unchecked exception, which ends onCreate.
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }
        try {
            // The store has to be loaded before use; a null parameter means no password or input
            // stream is supplied.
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
        } catch (NoSuchAlgorithmException |InvalidAlgorithmParameterException|CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }
    /**
     * Returns true once cipher is set to encrypt with the stored key, and false only when the key
     * has been permanently invalidated; any other failure is thrown as a RuntimeException.
     */
    public boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }
        try {
            // Reloads the store so that getKey sees the key generateKey just created; keystore
            // keys need no password, hence the null.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the user can't
        // return to the previous screen without authenticating.
        moveTaskToBack(true);
    }
      void promptForDevicePassword() {
        // createConfirmDeviceCredentialIntent takes a title and a description; the platform
        // returns null when no secure lock screen is set.
        KeyguardManager mkg = (KeyguardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        Intent authIntent = mkg.createConfirmDeviceCredentialIntent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
        startActivityForResult(authIntent, REQUEST_PWD_PROMPT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed credential is handled; a cancelled prompt leaves the activity as it is.
        if (requestCode == REQUEST_PWD_PROMPT) {
            if (resultCode == RESULT_OK) {
                // The password was correct, so run the protected code
                LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // If FINGFLAG has never been stored, the else branch at the end turns it on and
                // finishes; otherwise fromActivity decides what to do.
                if(settings.getAll().containsKey(AmberUtils.FINGFLAG)){
                    if(fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                        // Stores the opposite of the current flag. For example, a stored true
                        // becomes false and the Disabled toast appears, because commit writes
                        // synchronously and the read below sees the new value.
                        editor.putBoolean(AmberUtils.FINGFLAG,!settings.getBoolean(AmberUtils.FINGFLAG,false));
                        editor.commit();
                        finish();
                        if(settings.getBoolean(AmberUtils.FINGFLAG,true))
                        Toast.makeText(FingerprintActivity.this, getResources().getString(R.string.str_Touch_Id_Enabled), Toast.LENGTH_SHORT).show();
                        else Toast.makeText(FingerprintActivity.this, getResources().getString(R.string.str_Touch_Id_Disabled), Toast.LENGTH_SHORT).show();
                    }else if(fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                        // Clears both the fingerprint and password flags. Calling finish only asks
                        // for the activity to close, so the commit on the next line still runs.
                        editor.putBoolean(AmberUtils.FINGFLAG, false);
                        editor.putBoolean(AmberUtils.PASSFLAG,false);
                        finish();
                        editor.commit();
                        Toast.makeText(FingerprintActivity.this, getResources().getString(R.string.str_Touch_Id_Disabled), Toast.LENGTH_SHORT).show();
                    }else if(fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                        // Turns the shield-touch flag on, commits it and closes without returning
                        // a result.
                        editor.putBoolean(AmberUtils.SHIELDTOUCHFLAG, true);
                        editor.commit();
                        finish();
                        if(settings.getBoolean(AmberUtils.SHIELDTOUCHFLAG,true))
                            editor.putBoolean(AmberUtils.SHIELDTOUCHFLAG, true);
                        else
                            editor.putBoolean(AmberUtils.SHIELDTOUCHFLAG, false);
                    }else if(fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                        LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        // Turns the parking flag on. If the checked extra is missing, the activity
                        // closes with no result, and Mode and fatiguetime stay unchanged.
                        editor.putBoolean(AmberUtils.SHIELDPARKINGFLAG, true);
                        editor.commit();
                        if (getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) != null) {
                            fatiguetime = getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                            Mode = getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        }else{
                            finish();
                            return;
                        }
                        // A matching Mode returns Mode plus a fixed value; any other Mode returns
                        // Mode plus fatiguetime, or a default when fatiguetime is empty, as when
                        // the extra was "".
                        if(Mode.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), Mode);
                            returnIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), Mode);
                            if(fatiguetime.length()>0)
                                returnIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), fatiguetime);
                            else returnIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    }else if(fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                        // Same effect as the earlier shield-touch branch: the flag is set true,
                        // committed, and the activity closes with no result.
                        editor.putBoolean(AmberUtils.SHIELDTOUCHFLAG, true);
                        editor.commit();
                        finish();
                    }else if(fromActivity.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))) {
                        // Turns the password flag on, then opens the dashboard with an extra and
                        // closes this screen.
                        AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        editor.putBoolean(AmberUtils.PASSFLAG,true);
                        editor.commit();
                        Intent i = new Intent(getApplicationContext(), DashBoardActivity.class);
                        i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        startActivity(i);
                        finish();

                    }else {
                        // Used when fromActivity matches no known caller. The dashboard is started
                        // from the application context, which is not an activity, so
                        // FLAG_ACTIVITY_NEW_TASK is needed; this activity is not finished.
                        LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                        Intent i = new Intent(getApplicationContext(), DashBoardActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i);
                    }
                }else{
                    LogStub.logDebug(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""),kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
                    // First confirmation with FINGFLAG absent: fingerprint login is switched on
                    // and the activity closes.
                    editor.putBoolean(AmberUtils.FINGFLAG,true);
                    editor.commit();
                    finish();
                }
            }
        }
    }
}
