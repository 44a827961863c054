/*
 * Checks the installed APK's entries against expected CRC-32 values and reports any mismatch to a
 * remote endpoint. Each verifyApkEntries method opens the archive at the app's source path, picks
 * out non-directory entries by name rules, and passes each picked entry's stored CRC, with a
 * lookup key derived from its name, to checkCrcMatches. A false result calls reportHackingAttempt.
 * That method records an identifier in TelnenorSecurity.mFindHackingTypes and posts a request
 * carrying the application GUID, the app version and a device identifier. The static
 * mActivityContext, when non-null, decides where that device identifier is read from.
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

/**
 * Class to verify the integrity of the apk
 */
public class ApkIntegrityChecker extends Activity {
    /**
     * Shared by every call. Nothing in this class assigns it, so unless it is set from outside it
     * stays null and reportHackingAttempt uses TelnenorSecurity.getDeviceID() instead.
     */
    public static Context mActivityContext = null;
    
    /**
     * The APK path comes from TelnenorSecurity.mAppContext, so that static context must be
     * non-null before this is called. Each mismatching entry triggers its own report, so one scan
     * can send several requests. Entries that match none of the name rules are not checked.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesA(Context ctx) {
        
        // Read the full path to the APK file where this app is installed
        final String apkPackagePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        
        // Any exception stops the scan, and no report is made for the entries not yet visited.
        // This covers a failure to open or read the archive and anything thrown by
        // checkCrcMatches.
        try {
            // Get all the available files inside the APK
            ZipFile zip = new ZipFile(apkPackagePath);
            Enumeration<? extends ZipEntry> files = zip.entries();
            
            // Parse each part inside the APK compressed file
            while (files.hasMoreElements()) {
                ZipEntry entry;
                entry = files.nextElement();
                
                // Directory entries hold no data and have no meaningful CRC, so only file entries
                // are classified.
                if (!entry.isDirectory()) {
                    // The rules form an else-if chain, so an entry is checked at most once, by the
                    // first rule its name satisfies. This prefix-and-suffix rule is tested before
                    // the looser prefix-only rule below, which only sees names that failed it.
                    if ((entry.getName()).startsWith(StringDecoder.decode(""))
                            && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        // For the first two rules, the name goes through two successive replace
                        // steps to become the lookup key that checkCrcMatches decodes into the
                        // expected value.
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode("")) && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        // For this rule and the exact-name rule, the raw entry name is the key
                        // itself, with no rewriting.
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).equals(StringDecoder.decode(""))) {
                        // This rule targets one specific entry name rather than a family of names.
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    }
                }
            }
            
            zip.close();
        } catch (IOException e) {
        } catch (Exception e) {
        }
    }
    
    /**
     * Runs the same scan, with the same four name rules and the same key rewriting, as
     * verifyApkEntriesA. If a rule changes in one method, the others must change to match, or the
     * checks will disagree.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesB(Context ctx) {
        
        // Read the full path to the APK file where this app is installed
        final String apkPackagePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        
        try {
            // Get all the available files inside the APK
            ZipFile zip = new ZipFile(apkPackagePath);
            Enumeration<? extends ZipEntry> files = zip.entries();
            
            // Parse each part inside the APK compressed file
            while (files.hasMoreElements()) {
                ZipEntry entry;
                entry = files.nextElement();
                
                if (!entry.isDirectory()) {
                    // A name that fits both this rule and the prefix-only rule below is handled
                    // here only.
                    if ((entry.getName()).startsWith(StringDecoder.decode(""))
                            && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode("")) && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).equals(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    }
                }
            }
            
            zip.close();
        } catch (IOException e) {
        } catch (Exception ex) {
        }
    }
    
    /**
     * Same scan and classification as verifyApkEntriesA, again reading the APK path from
     * TelnenorSecurity.mAppContext.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesC(Context ctx) {
        
        // Read the full path to the APK file where this app is installed
        final String apkPackagePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        
        try {
            // Get all the available files inside the APK
            ZipFile zip = new ZipFile(apkPackagePath);
            Enumeration<? extends ZipEntry> files = zip.entries();
            
            // Parse each part inside the APK compressed file
            while (files.hasMoreElements()) {
                ZipEntry entry;
                entry = files.nextElement();
                
                if (!entry.isDirectory()) {
                    if ((entry.getName()).startsWith(StringDecoder.decode(""))
                            && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode("")) && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).equals(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    }
                }
            }
            
            zip.close();
        } catch (IOException e) {
        } catch (Exception ex) {
        }
    }

    /**
     * Same scan and classification as verifyApkEntriesA. A mismatch reported here adds another
     * entry to the shared TelnenorSecurity.mFindHackingTypes.
     */
    @SuppressLint("NewApi")
    public static void verifyApkEntriesD(Context ctx) {
        
        // Read the full path to the APK file where this app is installed
        final String apkPackagePath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
        
        try {
            // Get all the available files inside the APK
            ZipFile zip = new ZipFile(apkPackagePath);
            Enumeration<? extends ZipEntry> files = zip.entries();
            
            // Parse each part inside the APK compressed file
            while (files.hasMoreElements()) {
                ZipEntry entry;
                entry = files.nextElement();
                
                if (!entry.isDirectory()) {
                    if ((entry.getName()).startsWith(StringDecoder.decode(""))
                            && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), (entry.getName()).replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode(""))) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).startsWith(StringDecoder.decode("")) && (entry.getName()).endsWith(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    } else if ((entry.getName()).equals(StringDecoder.decode(""))) {
                        if (checkCrcMatches(entry.getCrc(), entry.getName()) == false) {
                            reportHackingAttempt();
                        }
                    }
                }
            }
            
            zip.close();
        } catch (IOException e) {
        } catch (Exception ex) {
        }
    }
        
    /**
     * Builds the actual value as a decoded prefix followed by the decimal form of crc; for
     * example, crc 305419896 gives that prefix plus "305419896". An entry whose CRC is unknown
     * yields -1 from getCrc, so its value ends in "-1". The expected value comes from decoding the
     * key string itself. The method returns true only when the two values are equal and the
     * expected value differs from a decoded sentinel, so a key that decodes to that sentinel
     * always counts as a mismatch.
     */
    private static boolean checkCrcMatches(long crc, String crcSourceAsString) throws Exception {
        // Get the crc for this entry
        String checkSumID = StringDecoder.decode("") + crc;
        
        // Get the secure crc for this event
        String secureString = StringDecoder.decode(crcSourceAsString);
        // Both conditions must hold; equality alone is not enough.
        if (checkSumID.equals(secureString) && !secureString.equals(StringDecoder.decode(""))) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Each call appends one identifier to TelnenorSecurity.mFindHackingTypes, so repeated
     * mismatches leave repeated entries in that shared collection, and each call then sends one
     * POST.
     */
    public static void reportHackingAttempt() {
    	String checkSumID = StringDecoder.decode("");
        // Add the hacking attempt information to the list
        TelnenorSecurity.mFindHackingTypes.add(checkSumID);
        
        StringDecoder.decode("");
        
        // If the activity context is not null, use this context
        String androidID = "";
        // Reading Settings.Secure needs a ContentResolver, which here comes only from
        // mActivityContext. Without it, the identifier comes from TelnenorSecurity.getDeviceID().
        if (mActivityContext != null) {
            androidID = Settings.Secure.getString(mActivityContext.getContentResolver(), StringDecoder.decode(""));
        } else {
            androidID = TelnenorSecurity.getDeviceID();
        }
            
        // The endpoint is the shared base URL followed by a decoded path.
        final String specificEventURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("");
        // The body is assembled from decoded literal pieces placed around the application GUID,
        // the app version and the device identifier.
        String body = StringDecoder.decode("") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("") + androidID + StringDecoder.decode("");
        // A decoded token in the body is replaced by the checksum identifier wrapped in further
        // decoded pieces. This is how the recorded identifier reaches the server.
        body = body.replace(StringDecoder.decode(""), StringDecoder.decode("") + checkSumID + StringDecoder.decode(""));
        // A failed request is ignored, so the calling scan continues with its next entry.
        try {
            // Report that the user is cheating
            TelnenorSecurity.sendHttpsPostRequest(specificEventURL, body);
        } catch (Exception e) {
        }
    }    
}
