/*
 * Detects a debugger attached to the process, signs of root on the device and signs that it is an
 * emulator, and records each finding by adding a decoded key to the shared
 * TelnenorSecurity.mFindHackingTypes collection. The four public entry points run the same
 * sequence: the debugger check, then the root check gated by the installer check, then the
 * emulator check. isRooted works through a chain of probes and returns true at the first hit. The
 * probes run in this order: build tags, fixed file paths, a file name searched along an
 * environment variable, installed package names, file creation, and four shell commands.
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
 * Static checks that flag a debugger, root and an emulator by appending decoded keys to
 * TelnenorSecurity.mFindHackingTypes. They rely on TelnenorSecurity.mAppContext being set, not on the
 * Context argument.
 */
public class DeviceIntegrityChecker {

    /**
     * Adds up to three keys per call, one for each check that fires. Calling it again reruns every
     * probe and adds the keys again, so whether repeats pile up depends on the collection behind
     * mFindHackingTypes.
     */
    public static void collectHackingTypes(Context appContext) {

        final String szGateURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        final String szHackURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        final String szRef = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");

        if (isDebuggerAttached()) {
            String szAttachedDebuggerKey = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(szAttachedDebuggerKey);
        }

        // The && is evaluated left to right, so the costly isRooted chain always runs. The
        // installer lookup runs only on a device already judged rooted, and a rooted device whose
        // installer passes the store test is not flagged.
        if (isRooted() && !isInstalledOutsideStore()) {
            String szRootedKey = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(szRootedKey);
        }

        if (isEmulator()) {
            String szEmulatorBlockKey = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(szEmulatorBlockKey);
        }
    }

    /**
     * Same steps and same keys as collectHackingTypes; a change to one of the four entry points
     * has to be repeated in the others to keep them in step.
     */
    public static void recordHackingTypes(Context appContext) {

        final String szGateURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        final String szHackURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        final String szRef = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");

        if (isDebuggerAttached()) {
            String szAttachedDebuggerKey = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(szAttachedDebuggerKey);
        }

        if (isRooted() && !isInstalledOutsideStore()) {
            String szRootedKey = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(szRootedKey);
        }

        if (isEmulator()) {
            String szEmulatorBlockKey = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(szEmulatorBlockKey);
        }
    }

    /**
     * Identical in behaviour to collectHackingTypes and recordHackingTypes.
     */
    public static void reportHackingTypes(Context appContext) {

        final String szGateURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        final String szHackURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        final String szRef = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");

        if (isDebuggerAttached()) {
            String szAttachedDebuggerKey = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(szAttachedDebuggerKey);
        }

        if (isRooted() && !isInstalledOutsideStore()) {
            String szRootedKey = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(szRootedKey);
        }

        if (isEmulator()) {
            String szEmulatorBlockKey = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(szEmulatorBlockKey);
        }
    }

    /**
     * Identical in behaviour to the other three entry points.
     */
    public static void logHackingTypes(Context appContext) {

        final String szGateURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        final String szHackURL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");
        final String szRef = StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") + TelnenorSecurity.getAppVersion() + StringDecoder.decode("}zz}s") + TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");

        if (isDebuggerAttached()) {
            String szAttachedDebuggerKey = StringDecoder.decode("}zzxx");
            TelnenorSecurity.mFindHackingTypes.add(szAttachedDebuggerKey);
        }

        if (isRooted() && !isInstalledOutsideStore()) {
            String szRootedKey = StringDecoder.decode("}zzx\u007f");
            TelnenorSecurity.mFindHackingTypes.add(szRootedKey);
        }

        if (isEmulator()) {
            String szEmulatorBlockKey = StringDecoder.decode("}zzx~");
            TelnenorSecurity.mFindHackingTypes.add(szEmulatorBlockKey);
        }
    }

    /*
        Check the installer package name
     */

    public static boolean isInstalledOutsideStore() {

        // neededPlayStoreValue returns true, so this branch is always taken and the final return
        // false is reached only if that helper changes.
        if (neededPlayStoreValue()) {
            String szStoreName = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
            // No recorded installer counts as not outside the store, so the method returns false
            // rather than testing substrings of null.
            if (szStoreName == null)
                return false;

            // From API 24 (N) onward, an installer exactly equal to this one decoded name returns
            // false before the substring test below. On older releases the same name falls through
            // to the contains checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && szStoreName.equals(StringDecoder.decode("}zz\u007f|")))
                return false;

            // True when the installer name contains any of three decoded fragments; this is a
            // case-sensitive substring search, so a fragment also matches inside a longer
            // installer name.
            return szStoreName.contains(StringDecoder.decode("}}zz")) || szStoreName.contains(StringDecoder.decode("}zz\u007fs")) || szStoreName.contains(StringDecoder.decode("}zz\u007fr"));
        }
        return false;
    }

    /*
        Check Emulator
     */

    public static boolean isEmulator() {
        // Java's && binds tighter than ||, so the BRAND and DEVICE tests form a single clause that
        // holds only when both start with the decoded prefix, and every other test is enough on
        // its own. That prefix is the same decoded string as the first FINGERPRINT prefix, and the
        // first MODEL fragment is the one compared exactly with PRODUCT.
        boolean bRet = Build.FINGERPRINT.startsWith(StringDecoder.decode("trsz"))
                || Build.FINGERPRINT.startsWith(StringDecoder.decode("x~vz"))
                || Build.MODEL.contains(StringDecoder.decode("}|v~"))
                || Build.MODEL.contains(StringDecoder.decode("}zztz"))
                || Build.MODEL.contains(StringDecoder.decode("}zzty"))
                || Build.MANUFACTURER.contains(StringDecoder.decode("}zztx"))
                || Build.BRAND.startsWith(StringDecoder.decode("trsz"))
                && Build.DEVICE.startsWith(StringDecoder.decode("trsz"))
                || StringDecoder.decode("}|v~").equals(Build.PRODUCT);

        return bRet;
    }

    /*
        Check Attached Debugger
     */

    public static boolean isDebuggerAttached() {
        // Debug.isDebuggerConnected reports whether a Java debugger is attached at the moment of
        // the call, so a debugger attached later is seen only by a later call.
        boolean isBeingDebugged = Debug.isDebuggerConnected();
        return isBeingDebugged;
    }

    /*
        Check Root
     */

    public static boolean isRooted() {

        // Check Build.TAGS
        String szBuildTags = Build.TAGS;
        // Build.TAGS is guarded against null; a tag string containing the decoded marker ends the
        // root check at once with true.
        if (szBuildTags != null && szBuildTags.contains(StringDecoder.decode("}|v\u007f"))) {
            return true;
        }

        // Check whether any of the listed files exists
        String[] filePaths = {StringDecoder.decode("}|vx"),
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
                StringDecoder.decode("}zzy|")};
        // The fourteen fixed paths are probed with File.exists; the first one present returns true
        // and the rest are skipped.
        for (String filePath : filePaths) {
            if (new File(filePath).exists()) {
                return true;
            }
        }

        // Check each directory of the environment path for the file
        String[] paths = System.getenv(StringDecoder.decode("}zzys")).split(StringDecoder.decode("~~s"));
        // Each directory from the split variable is joined with the same decoded file name that
        // command 1 later runs, so a hit here spares the shell probes.
        for (String path : paths) {
            if (new File(path, StringDecoder.decode("}zzyr")).exists()) {
                return true;
            }
        }

        // Check installed package names
        List<ApplicationInfo> packages = TelnenorSecurity.mAppContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        String[] stringArray = {StringDecoder.decode("}zzz{"), StringDecoder.decode("}zzzz"), StringDecoder.decode("}zzzy"), StringDecoder.decode("}zzzx"), StringDecoder.decode("}zzz\u007f"), StringDecoder.decode("}zzz~")};
        // Every installed package name is tested against all six decoded fragments by substring,
        // and the first match returns true.
        for (ApplicationInfo packageInfo : packages) {
            for (int i = 0; i < stringArray.length; i++) {
                if (packageInfo.packageName.contains(stringArray[i]))
                    return true;
            }
        }

        // Check whether files can be created at the listed paths
        try {
            // The ten candidate paths are tried in order; creating a new file at any of them
            // returns true.
            String[] stringArray2 = {StringDecoder.decode("}zzz}"), StringDecoder.decode("}zzz|"), StringDecoder.decode("}zzzs"), StringDecoder.decode("}zzzr"), StringDecoder.decode("}zz{{"), StringDecoder.decode("}zz{z"), StringDecoder.decode("}zz{y"), StringDecoder.decode("}zz{x"), StringDecoder.decode("}zz{\u007f"), StringDecoder.decode("}zz{~")};
            for (int i = 0; i < stringArray2.length; i++) {

                File file = new File(stringArray2[i]);

                // createNewFile returns true only when the file did not exist and was created. An
                // existing file does not count; a created file is removed again. An exception on
                // one path moves on to the next path.
                try {
                    if (file.createNewFile()) {
                        file.delete();
                        return true;
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }

        // Run command 1 and check for any output
        Process process = null;
        try {
            // Runs the decoded name found on the path as a single command, and any first line of
            // standard output counts as root. The finally block still destroys the process after
            // that early return.
            process = Runtime.getRuntime().exec(StringDecoder.decode("}zzyr"));
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null)
                return true;

            // waitFor blocks until the command exits and is reached only when the output was
            // empty. An exception here, like any other in this block, is swallowed and the check
            // moves on.
            process.waitFor();
            process.destroy();
        } catch (Exception ex) {
            // Do nothing.
        } finally {
            if (process != null)
                process.destroy();
        }

        // Run command 2 and check for any output
        try {
            // Runs the same program with two decoded arguments; any output at all returns true,
            // otherwise the next probe runs.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}zzyr"), StringDecoder.decode("}zz{}"), StringDecoder.decode("}zz{|")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null)
                return true;
            process.waitFor();
            process.destroy();
        } catch (Exception ignored) {
        } finally {
            if (process != null)
                process.destroy();
        }

        // Run command 3 and check its output lines
        try {
            // Shares its first argument with command 2. Every output line is lowercased before the
            // substring test, so the case of the command output does not matter.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}zzyr"), StringDecoder.decode("}zz{}"), StringDecoder.decode("}zz{s")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            while ((line = in.readLine()) != null) {
                if (line != null && line.toLowerCase().contains(StringDecoder.decode("}zz{r"))) {
                    return true;
                }
            }

            process.waitFor();
            process.destroy();
        } catch (Exception ignored) {
        } finally {
            if (process != null)
                process.destroy();
        }

        // Run command 4 and check its output lines
        try {

            // Follows the pattern of command 3 with a different last argument and a different
            // fragment, matched against the lowercased output.
            process = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("}zzyr"), StringDecoder.decode("}zz{}"), StringDecoder.decode("~~s\u007f")});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            while ((line = in.readLine()) != null) {
                if (line != null && line.toLowerCase().contains(StringDecoder.decode("}zzt{"))) {
                    return true;
                }
            }

            process.waitFor();
            process.destroy();
        } catch (Exception ignored) {
        } finally {
            if (process != null)
                process.destroy();
        }

        // Reached only when no probe matched; exceptions inside the try blocks count as no match.
        return false;
    }

    /**
     * Always true, which keeps the installer lookup in isInstalledOutsideStore active.
     */
    private static boolean neededPlayStoreValue() {
        return true;
    }
}
