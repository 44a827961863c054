/*
 * Checks the installed APK archive for altered entries and reports any it finds to a remote
 * endpoint. Each verify method opens the archive at the source path taken from
 * TelnenorSecurity.mAppContext, walks every non-directory entry, selects entries by name rules and
 * passes each one's stored CRC and a key derived from its name to matchesCrcChecksum. Every failed
 * comparison calls reportTampering, which records a hacking type in
 * TelnenorSecurity.mFindHackingTypes and posts app and device identifiers.
 * TelnenorSecurity.mAppContext must be non-null before any verify call, because it is read outside
 * the try block.
 */
package com.tortevik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkIntegrityActivity extends Activity {
    /**
     * While this stays null, reportTampering takes the device ID from
     * TelnenorSecurity.getDeviceID() instead of from Settings.Secure.
     */
    public static Context mActivityContext = null;

    /**
     * Lint's NewApi check is suppressed for this method. The method reads the archive from
     * TelnenorSecurity.mAppContext rather than from the Context it is given.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesFirst(Context appContext) {
        // sourceDir is the path of the installed base APK, so the CRCs read below are the ones
        // recorded in that archive's own entry headers.
        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            ZipFile zf = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only file entries are checked; directory entries carry no content CRC to
                // compare.
                if (!entry.isDirectory()) {
                    // The branches form an else-if chain, so an entry is tested only by the first
                    // name rule it matches, and an entry that matches no rule is skipped.
                    if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        // In the first two branches, the key is the entry name after two
                        // successive replace calls; the third and fourth branches pass the raw
                        // name.
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        // Each mismatch triggers its own report, so several altered entries in one
                        // scan send several reports.
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    } else if (entry.getName().equals(StringDecoder.decode(""))) {
                        // This branch selects a single entry by its exact name.
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    }
                }
            }
            // The archive is closed only after a full walk. An IOException from opening or reading
            // it, or any other exception raised by a check, ends the scan with no report.
            zf.close();
        } catch (IOException e) {
            // do nothing
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * Runs the same entry selection and CRC checks as verifyApkEntriesFirst, with identical name
     * rules and reporting.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesSecond(Context appContext) {
        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            ZipFile zf = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    } else if (entry.getName().equals(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    }
                }
            }
            zf.close();
        } catch (IOException e) {
            // do nothing
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * Runs the same entry selection and CRC checks as verifyApkEntriesFirst, with identical name
     * rules and reporting.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesThird(Context appContext) {
        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            ZipFile zf = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    } else if (entry.getName().equals(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    }
                }
            }
            zf.close();
        } catch (IOException e) {
            // do nothing
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * Runs the same entry selection and CRC checks as verifyApkEntriesFirst, with identical name
     * rules and reporting.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesFourth(Context appContext) {
        String sourceDir = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        try {
            ZipFile zf = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))) {
                            reportTampering();
                        }
                    } else if (entry.getName().startsWith(StringDecoder.decode("")) && entry.getName().endsWith(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    } else if (entry.getName().equals(StringDecoder.decode(""))) {
                        if (!matchesCrcChecksum(entry.getCrc(), entry.getName())) {
                            reportTampering();
                        }
                    }
                }
            }
            zf.close();
        } catch (IOException e) {
            // do nothing
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * Returns true only when the decoded key equals the CRC text and is not the decoded rejection
     * value. Any exception from decoding propagates to the calling verify method's catch block.
     */
    private static boolean matchesCrcChecksum(long crc, String chksEncVal) throws Exception {
        // The CRC is appended as decimal text, so a CRC of 12345 gives the decoded prefix followed
        // by "12345". An entry whose CRC is unknown yields -1 from getCrc and therefore "-1".
        String crcString = StringDecoder.decode("") + crc;
        // The name-derived key is itself decoded to obtain the expected CRC text for this entry.
        String matchStr = StringDecoder.decode(chksEncVal);
        // The second test rejects a match when the expected value equals the decoded rejection
        // value, even if the CRC text matches it.
        return crcString.equals(matchStr) && !matchStr.equals(StringDecoder.decode(""));
    }

    public static void reportTampering() {
        // The same decoded type string is both stored locally and embedded in the report body.
        final String hackingType = StringDecoder.decode("");
        // The type is recorded before any network work, so it stays recorded even if the post
        // below fails.
        TelnenorSecurity.mFindHackingTypes.add(hackingType);
        String reportURL = StringDecoder.decode("");

        String deviceID = "";
        // The device ID is read from Settings.Secure when an activity context is available;
        // otherwise it comes from TelnenorSecurity.getDeviceID().
        if (mActivityContext != null) {
            deviceID = Settings.Secure.getString(mActivityContext.getContentResolver(), StringDecoder.decode(""));
        } else {
            deviceID = TelnenorSecurity.getDeviceID();
        }
        // The endpoint is the base URL from TelnenorSecurity with a decoded path appended,
        // replacing the value assigned above.
        reportURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("");
        // The body joins the application GUID, app version and device ID with decoded separator
        // text between them.
        String appInfo = StringDecoder.decode("") +
                TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("") + deviceID + StringDecoder.decode("");
        // The replace step inserts the hacking type, wrapped in decoded text, at a decoded
        // placeholder inside the body built above.
        appInfo = appInfo.replace(StringDecoder.decode(""), StringDecoder.decode("") + hackingType + StringDecoder.decode(""));
        try {

            // Any failure in the post is swallowed, so a report that cannot be sent is lost and is
            // not retried here.
            TelnenorSecurity.sendHttpsPostRequest(reportURL, appInfo);
        } catch (Exception ex) {
            // do nothing
        }
    }
}
