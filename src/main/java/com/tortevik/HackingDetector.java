/*
 * Checks the device for an attached debugger, root access and emulator builds, and records each
 * positive result as a decoded marker in the shared TelnenorSecurity.mFindHackingTypes collection.
 * The four public entry points run the same three checks in the same order. The root marker is
 * added only when isRooted() is true and isInstalledFromUnofficialStore() is false. Both of those
 * read TelnenorSecurity.mAppContext, so that context must be set before any entry point runs.
 * isRooted() tries build and file checks before it starts any shell process, and it returns at the
 * first hit.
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
  * Static device checks; each positive check adds a marker string to
  * TelnenorSecurity.mFindHackingTypes, and whether repeats are kept depends on that collection's
  * type.
  */
 public class HackingDetector {

    public static void collectHackingTypes(Context context)
    {
        String HACK_COLLECT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String HACK_REPORT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");;
        String HACK_REPORT_URL_QRY =StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") +TelnenorSecurity.getAppVersion() +StringDecoder.decode("}zz}s") +TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");

        // Every check is evaluated afresh on each call, so a debugger that attaches after one call
        // is seen only by a later call.
        if (isDebuggerAttached()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzxx"));

        }
        // The root marker needs both conditions. A rooted device whose installer name contains one
        // of the fragments tested in isInstalledFromUnofficialStore() adds no marker here.
        if (isRooted() && !isInstalledFromUnofficialStore()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx\u007f"));

        }
        if(isEmulator()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx~"));
        }

    }


    /**
     * Runs the same three checks, with the same conditions and markers, as collectHackingTypes.
     */
    public static void recordHackingTypes(Context context) {
        String HACK_COLLECT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String HACK_REPORT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");;
        String HACK_REPORT_URL_QRY =StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") +TelnenorSecurity.getAppVersion() +StringDecoder.decode("}zz}s") +TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");

        if (isDebuggerAttached()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzxx"));

        }

        if (isRooted() && !isInstalledFromUnofficialStore()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx\u007f"));

        }

        if (isEmulator()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx~"));
        }


    }

    /**
     * Runs the same checks and adds the same markers as collectHackingTypes.
     */
    public static void logHackingTypes(Context context) {
        String HACK_COLLECT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String HACK_REPORT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");;
        String HACK_REPORT_URL_QRY =StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") +TelnenorSecurity.getAppVersion() +StringDecoder.decode("}zz}s") +TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");


        if (isDebuggerAttached()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzxx"));

        }
        if (isRooted() && !isInstalledFromUnofficialStore()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx\u007f"));

        }
        if (isEmulator()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx~"));
        }

    }

    /**
     * Runs the same checks and adds the same markers as collectHackingTypes.
     */
    public static void reportHackingTypes(Context context) {
        String HACK_COLLECT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zzxz") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zzxy");
        String HACK_REPORT_URL = TelnenorSecurity.getBaseURL() + StringDecoder.decode("}zz}~");;
        String HACK_REPORT_URL_QRY =StringDecoder.decode("}zz}}") + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("}zz}|") +TelnenorSecurity.getAppVersion() +StringDecoder.decode("}zz}s") +TelnenorSecurity.getDeviceID() + StringDecoder.decode("}zz}r");

        if (isDebuggerAttached()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzxx"));
        }
        if (isRooted() && !isInstalledFromUnofficialStore()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx\u007f"));

        }
        if(isEmulator()) {
            TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}zzx~"));
        }

    }

    /**
     * Returns false when no installer is recorded, or on API 24 and later when the installer
     * exactly equals one decoded name. Otherwise it returns true only if the installer name
     * contains one of three decoded fragments.
     */
    public static boolean isInstalledFromUnofficialStore() {
        if(!neededPlayStoreValue()){

            return false;
        }


        // Uses TelnenorSecurity.mAppContext rather than a passed Context, so mAppContext must be set
        // before this or isRooted() runs.
        String installer = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
        // The package manager gives null when it has no installer on record for this package, and
        // that case counts as not unofficial.
        if(installer == null)
            return false;

        // The exact-match exemption applies only from Android 7.0 (API 24) up. On older versions
        // the same name falls through to the substring checks below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(installer.equals(StringDecoder.decode("}zz\u007f|")))
                return false;
        }

        // These are substring matches checked left to right with short-circuiting, so an installer
        // name that merely includes a fragment is enough.
        return installer.contains(StringDecoder.decode("}}zz")) ||
                installer.contains(StringDecoder.decode("}zz\u007fs")) ||
                installer.contains(StringDecoder.decode("}zz\u007fr"));
    }

    /**
     * True if any build property matches a decoded marker: a fingerprint prefix, a model
     * substring, a manufacturer substring, a brand and device that both start with one prefix, or
     * an exact product name.
     */
    public static boolean isEmulator() {
        return (Build.FINGERPRINT.startsWith(StringDecoder.decode("trsz")))
                || Build.FINGERPRINT.startsWith(StringDecoder.decode("x~vz"))
                || Build.MODEL.contains(StringDecoder.decode("}|v~"))
                || Build.MODEL.contains(StringDecoder.decode("}zztz"))
                || Build.MODEL.contains(StringDecoder.decode("}zzty"))
                || Build.MANUFACTURER.contains(StringDecoder.decode("}zztx"))
                || (Build.BRAND.startsWith(StringDecoder.decode("trsz"))
                && Build.DEVICE.startsWith(StringDecoder.decode("trsz")))
                || StringDecoder.decode("}|v~").equals(Build.PRODUCT);
    }

    /**
     * Reports only whether a debugger is connected at the moment of the call.
     */
    public static boolean isDebuggerAttached() {
        boolean isBeingDebugged =  Debug.isDebuggerConnected();
        return isBeingDebugged;
    }

    /**
     * Runs checks from the cheapest to the costliest and returns true at the first hit: build
     * tags, fixed paths, a binary in each listed directory, installed package names, write probes,
     * then four shell probes.
     */
    public static boolean isRooted() {
        String testKeys = Build.TAGS;
        // Build.TAGS can be null, so the null test guards the contains call.
        if (testKeys != null && testKeys.contains(StringDecoder.decode("}|v\u007f"))) return true;

        String checkFiles[] = { StringDecoder.decode("}|vx"),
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
                StringDecoder.decode("}zzy}"), StringDecoder.decode("}zzy|") };
        // Only existence is tested. File.exists() gives false when the path cannot be checked, so
        // an unreadable location counts as absent.
        for (String path : checkFiles) {
            if (new File(path).exists()) return true;
        }

        // The environment value is split on a decoded separator, and each piece is treated as a
        // directory in which to look for the same decoded name that the shell probes below run.
        String[] paths = System.getenv(StringDecoder.decode("}zzys")).split(StringDecoder.decode("~~s"));
        for (String path : paths) {
            if (new File(path, StringDecoder.decode("}zzyr")).exists()) return true;
        }

        PackageManager pm = TelnenorSecurity.mAppContext.getPackageManager();
        List<ApplicationInfo> packages;
        // GET_META_DATA only adds metadata to each entry, while the loop reads packageName alone.
        // An app that targets Android 11 or later sees only the packages visible to it.
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        String files[] = {StringDecoder.decode("}zzz{"),
                StringDecoder.decode("}zzzz"),
                StringDecoder.decode("}zzzy"),
                StringDecoder.decode("}zzzx"),
                StringDecoder.decode("}zzz\u007f"),
                StringDecoder.decode("}zzz~")};
        for (ApplicationInfo packageInfo : packages) {
            for (int i = 0; i < files.length; i++){
                // This is a substring test, so any installed package whose name contains one of
                // the six fragments counts, not just an exact name.
                if (packageInfo.packageName.contains(files[i])) return true;
            }
        }

        // createNewFile returns true only when the path was writable and the file did not already
        // exist. An exception, typically a permission failure, moves on to the next name. A created
        // file is removed again, so a later call gets the same result for that path.
        try {
            String[] fileNames = {StringDecoder.decode("}zzz}"),
                    StringDecoder.decode("}zzz|"),
                    StringDecoder.decode("}zzzs"),
                    StringDecoder.decode("}zzzr"),
                    StringDecoder.decode("}zz{{"),
                    StringDecoder.decode("}zz{z"),
                    StringDecoder.decode("}zz{y"),
                    StringDecoder.decode("}zz{x"),
                    StringDecoder.decode("}zz{\u007f"),
                    StringDecoder.decode("}zz{~")};
            for (int i = 0; i < fileNames.length; i++) {
                File checkFile = new File(fileNames[i]);
                try {
                    if (checkFile.createNewFile()) {
                        checkFile.delete();
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        // Each shell probe starts a process, and its finally block destroys it even after an early
        // return. Any exception, such as the command not being found, skips to the next probe.
        Process process = null;
        try {
            String shellCommand1 = StringDecoder.decode("}zzyr");
            process = Runtime.getRuntime().exec(shellCommand1);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any first line of output counts as root, whatever it says, and only that one line is
            // read.
            String resultSU = in.readLine();
            if (resultSU != null) {
                return true;
            }
            // waitFor is reached only when the output was empty, so the process is allowed to
            // finish before it is destroyed.
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            String shellCommand2 = StringDecoder.decode("}zzyr");
            // Runs the same command with two decoded arguments, and again only a non-null first
            // line decides.
            process = Runtime.getRuntime().exec(new String[]{shellCommand2, StringDecoder.decode("}zz{}"), StringDecoder.decode("}zz{|") });
            BufferedReader in2 = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String resultBB = in2.readLine();
            if (resultBB != null) {
                return true;
            }

            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            String shellCommand3 = StringDecoder.decode("}zzyr");
            process = Runtime.getRuntime().exec(new String[]{shellCommand3, StringDecoder.decode("}zz{}"), StringDecoder.decode("}zz{s") });
            BufferedReader in3 = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String resultBBE = null;
            // Reads every output line and lowercases it before the contains test, so the decoded
            // fragment can match only if it is lowercase itself.
            while ((resultBBE = in3.readLine()) != null) {
                if (resultBBE != null) {
                    if (resultBBE.toLowerCase().contains(StringDecoder.decode("}zz{r"))) return true;
                }
            }
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            String shellCommand4 = StringDecoder.decode("}zzyr");
            // The fourth probe uses the same line-by-line loop, with a different second argument
            // and a different fragment.
            process = Runtime.getRuntime().exec(new String[]{shellCommand4, StringDecoder.decode("}zz{}"), StringDecoder.decode("~~s\u007f") });
            BufferedReader in4 = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String resultBBLS = null;
            while ((resultBBLS = in4.readLine()) != null) {
                if (resultBBLS != null) {
                    if (resultBBLS.toLowerCase().contains(StringDecoder.decode("}zzt{"))) return true;
                }
            }
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        // Reached only when each check above found nothing or ended in an exception.
        return false;
    }

    /**
     * Constant true, so the early return at the top of isInstalledFromUnofficialStore() is never
     * taken.
     */
    private static boolean neededPlayStoreValue() {
        return true;
    }
}
