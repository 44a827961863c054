/*
 * Detects whether the app runs under a debugger, on a rooted device or in an emulator, and records
 * each positive finding as a decoded identifier in the shared collection
 * TelnenorSecurity.mFindHackingTypes. The report methods call the three detectors in a fixed order
 * and return nothing, so callers read that shared collection afterwards to learn the outcome.
 * isRooted and isFromUnknownInstaller read TelnenorSecurity.mAppContext, which must be set before
 * any report method runs. All literal strings pass through StringDecoder.decode before use.
 */
package com.tortevik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Holds no state of its own; every member is static and results are written only into
 * TelnenorSecurity.
 */
public class SecurityChecks {

    /**
     * Checks run in the order debugger, root, emulator. Each positive check appends one decoded
     * identifier to TelnenorSecurity.mFindHackingTypes, so a device can contribute up to three
     * entries per call.
     */
    public static void reportHackingTypes(Context appContext) {
        String applicationUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String endpointUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        String deviceQuery = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
        }

        // Root is recorded only when isFromUnknownInstaller is false. For example, a sideloaded
        // build has a null installer, so that method returns false and a rooted device is still
        // recorded; the && also means the installer lookup is skipped entirely when isRooted is
        // false.
        if (isRooted() && !isFromUnknownInstaller()) {
            String rootID = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
        }

        if (isEmulator()) {
            String emulatorID = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
        }

    }

    /**
     * Runs the same three checks under the same conditions as reportHackingTypes, so calling more
     * than one report method on a positive device adds the same identifier again; whether repeats
     * are kept depends on the collection type of mFindHackingTypes.
     */
    public static void reportHackingTypesSecond(Context appContext) {
        String applicationUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String endpointUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        String deviceQuery = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
        }

        if (isRooted() && !isFromUnknownInstaller()) {
            String rootID = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
        }

        if (isEmulator()) {
            String emulatorID = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
        }


    }

    /**
     * Same checks, order and identifiers as reportHackingTypes; the Context argument is not read,
     * as the detectors use TelnenorSecurity.mAppContext instead.
     */
    public static void reportHackingTypesThird(Context appContext) {
        String applicationUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String endpointUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        String deviceQuery = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
        }

        if (isRooted() && !isFromUnknownInstaller()) {
            String rootID = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
        }

        if (isEmulator()) {
            String emulatorID = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
        }


    }

    /**
     * Same checks, order and identifiers as reportHackingTypes, appending up to three entries per
     * call.
     */
    public static void reportHackingTypesFourth(Context appContext) {
        String applicationUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String endpointUrl = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        String deviceQuery = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");
        if (isDebuggerAttached()) {
            String debugID = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(debugID);
        }

        if (isRooted() && !isFromUnknownInstaller()) {
            String rootID = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(rootID);
        }

        if (isEmulator()) {
            String emulatorID = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(emulatorID);
        }

    }

    /**
     * Reads TelnenorSecurity.mAppContext rather than a parameter, so that field must be set before
     * this runs. A null installer, such as an app installed from a file, yields false.
     */
    public static boolean isFromUnknownInstaller() {
        if (neededPlayStoreValue()) {
            String store_check = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
            if (store_check == null) {
                return false;
            }
            // On API 24 and above an exact match against this one installer name returns false
            // before the substring tests run; on older releases the same installer falls through
            // to them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && store_check.equals(StringDecoder.decode("}zz\u007f|"))) {
                return false;
            }
            // Substring matches, so any installer package name containing one of the three decoded
            // fragments anywhere counts as true.
            return store_check.contains(StringDecoder.decode("}}zz")) || store_check.contains(StringDecoder.decode("}zz\u007fs")) || store_check.contains(StringDecoder.decode("}zz\u007fr"));
        }
        return false;
    }

    private static boolean neededPlayStoreValue() {
        return true;
    }

    /**
     * Each test is a prefix or substring match on a Build field, and any single match is enough,
     * except the BRAND and DEVICE pair, which must both start with the same prefix. Comparing the
     * constant against Build.PRODUCT, rather than the reverse, makes a null PRODUCT give false
     * instead of throwing.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith(StringDecoder.decode("trsz"))
                || Build.FINGERPRINT.startsWith(StringDecoder.decode("x~vz"))
                || Build.MODEL.contains(StringDecoder.decode("}|v~"))
                || Build.MODEL.contains(StringDecoder.decode("}zztz"))
                || Build.MODEL.contains(StringDecoder.decode("}zzty"))
                || Build.MANUFACTURER.contains(StringDecoder.decode("}zztx"))
                || (Build.BRAND.startsWith(StringDecoder.decode("trsz")) && Build.DEVICE.startsWith(StringDecoder.decode("trsz")))
                || StringDecoder.decode("}|v~").equals(Build.PRODUCT);
    }

    public static boolean isDebuggerAttached() {
        // Reflects only whether a debugger is connected to this VM at the moment of the call; one
        // attached later is not seen until the next report call.
        boolean isBeingDebugged = Debug.isDebuggerConnected();
        return isBeingDebugged;
    }

    /**
     * Returns true at the first positive test. Tests run from the build tags, through fixed file
     * paths, the PATH directories and the installed package list, to trying file creation and
     * finally launching child processes, so a device that fails an early test never reaches the
     * later ones.
     */
    public static boolean isRooted() {
        String buildTags = Build.TAGS;

        if (buildTags != null && buildTags.contains(StringDecoder.decode("}|v\u007f"))) {
            return true;
        }

        String paths[] = {
                StringDecoder.decode("}|vx"),
                StringDecoder.decode("}zzx}"),
                StringDecoder.decode("}zzx|"),
                StringDecoder.decode("}|vy"),
                StringDecoder.decode("}zzxs"),
                StringDecoder.decode("}zzxr"),
                StringDecoder.decode("}zzy{"),
                StringDecoder.decode("}zzyz"),
                StringDecoder.decode("}zzyy"),
                StringDecoder.decode("}zzyx"),
                StringDecoder.decode("}zzy\u007f"),
                StringDecoder.decode("}zzy~"),
                StringDecoder.decode("}zzy}"),
                StringDecoder.decode("}zzy|")

        };

        // Only existence is tested; a path that exists but cannot be read or executed still
        // counts.
        for (String path : paths) {
            if ((new File(path)).exists()) {
                return true;
            }
        }

        // The environment variable is split into directories and each is joined with one decoded
        // file name below, so an entry like a directory on the search path is checked without any
        // fixed location.
        String[] pathsArray = System.getenv(StringDecoder.decode("}zzys")).split(StringDecoder.decode("~~s"));

        for (String pathDir : pathsArray) {
            File su = new File(pathDir, StringDecoder.decode("}zzyr"));
            if (su.exists()) {
                return true;
            }
        }

        PackageManager pm = TelnenorSecurity.mAppContext.getPackageManager();

        // Package visibility rules on newer Android releases can limit this list to packages the
        // app declares it may query, so a missing package here is not proof it is absent.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        String fileList[] = {

                StringDecoder.decode("}zzz{"),
                StringDecoder.decode("}zzzz"),
                StringDecoder.decode("}zzzy"),
                StringDecoder.decode("}zzzx"),
                StringDecoder.decode("}zzz\u007f"),
                StringDecoder.decode("}zzz~")

        };

        for (ApplicationInfo packageInfo : packages) {
            for (int fileCount = 0; fileCount < fileList.length; fileCount++) {
                // A substring test, so a package whose name merely contains a listed fragment also
                // returns true.
                if (packageInfo.packageName.contains(fileList[fileCount])) {
                    return true;
                }
            }
        }

        try {
            String[] rootedFilePaths = {
                    StringDecoder.decode("}zzz}"),
                    StringDecoder.decode("}zzz|"),
                    StringDecoder.decode("}zzzs"),
                    StringDecoder.decode("}zzzr"),
                    StringDecoder.decode("}zz{{"),
                    StringDecoder.decode("}zz{z"),
                    StringDecoder.decode("}zz{y"),
                    StringDecoder.decode("}zz{x"),
                    StringDecoder.decode("}zz{\u007f"),
                    StringDecoder.decode("}zz{~")

            };
            // Being able to create a file at any of these locations counts as a positive result
            for (int fileCount = 0; fileCount < rootedFilePaths.length; fileCount++) {
                // createNewFile returns false when the file already exists. A created file is
                // removed again, and an exception on one path moves on to the next.
                try {
                    File rootedFile = new File(rootedFilePaths[fileCount]);
                    if (rootedFile.createNewFile()) {
                        rootedFile.delete();
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        Process process = null;
        try {
            // Any single line of standard output counts as positive. If the command cannot be
            // started, exec throws, the catch swallows it and the next test runs.
            process = Runtime.getRuntime().exec(StringDecoder.decode("}zzyr"));
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (inputStream.readLine() != null) {
                return true;
            }
            // Reached only when the process printed nothing, so waitFor never blocks after a
            // positive line.
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            // Runs on every exit path, including the early return, so the child process is always
            // destroyed.
            if (process != null) process.destroy();
        }

        try {
            // The three-element array is passed as separate arguments rather than one command
            // string, and again any output line is enough.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}zzyr"), StringDecoder.decode("}zz{}"), StringDecoder.decode("}zz{|")});
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (inputStream.readLine() != null) {
                return true;
            }
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}zzyr"), StringDecoder.decode("}zz{}"), StringDecoder.decode("}zz{s")});
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Reads until the stream ends, lowercasing each line before the substring test, so
            // matching ignores case in the output.
            while ((line = inputStream.readLine()) != null) {
                if ((line != null) && line.toLowerCase().contains(StringDecoder.decode("}zz{r"))) {
                    return true;
                }
            }
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            // Same pattern as the previous launch with a different final argument and a different
            // fragment; a hanging child blocks readLine and therefore this call.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}zzyr"), StringDecoder.decode("}zz{}"), StringDecoder.decode("~~s\u007f")});
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = inputStream.readLine()) != null) {
                if ((line != null) && line.toLowerCase().contains(StringDecoder.decode("}zzt{"))) {
                    return true;
                }
            }
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        // Reached only when every earlier test was negative or threw.
        return false;
    }
}
