/*
 * Holds the shared static state for a set of device checks, the reporting of what they find, and
 * the warning screen shown when a check fails. The initialize overloads store the contexts, clear
 * the list of findings, run a fixed series of static methods found by reflection, and send
 * ActivationEvents through EventDispatcher. The check methods also reach other code only through
 * randamMethodCall, which looks up classes and methods by name and swallows lookup failures.
 * Findings gathered in mFindHackingTypes are later read by getHackingType for the warning screen
 * and by reportThreats, which posts them with the device ID over HTTPS. ActivityLifeCycle tracks
 * the resumed activity so showSecurityIssue can launch InsecureSettingsActivity from it and
 * relaunch it on each later resume.
 */
package com.telnenor.security;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.tortevik.ActivationEvent;
import com.tortevik.ActivationInfoProvider;
import com.tortevik.CrashReporter;
import com.tortevik.EventDispatcher;
import com.tortevik.LogStub;
import com.tortevik.MessageDispatcher;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

public class TelnenorSecurity {

    /**
     * Findings of the current run, in insertion order. The Context-taking initialize overloads
     * clear it, addHackingType appends to it, getHackingType reads only the first entry, and
     * reportThreats and getHackingTypeCount use every entry.
     */
    public static ArrayList<String> mFindHackingTypes = new ArrayList<>();
    public static Random rand = new Random();
    /**
     * mAppContext is preferred wherever both contexts are used. getDeviceID falls back to
     * mActivityContext, which is also the only context the toast in showSecurityIssue uses.
     */
    public static Activity mActivityContext = null;
    public static Context mAppContext = null;
    /**
     * Set by showSecurityIssue and never cleared in this class. Once it is true, every later
     * onActivityResumed calls showSecurityIssue again.
     */
    public static boolean mSecurityIssueWindow = false;

    /**
     * Each array holds four entries, and getIndex returns 0 to 3. Any array with fewer than four
     * entries would let runDeviceCheck index past its end.
     */
    public static String[] mDeviceClassArr = { StringDecoder.decode("}zuux") , StringDecoder.decode("}zuu\u007f") , StringDecoder.decode("}zuu~") , StringDecoder.decode("}zuu}") } ,
            mDeviceMethoddArr = { StringDecoder.decode("}zuu|") , StringDecoder.decode("}zuus") , StringDecoder.decode("}zuur") , StringDecoder.decode("}zz|{") } ,
            mChecksumClassArr = { StringDecoder.decode("}zut~") , StringDecoder.decode("}zut}") , StringDecoder.decode("}zut|") , StringDecoder.decode("}zuts") } ,
            mChecksumMethoddArr = { StringDecoder.decode("}zutr") , StringDecoder.decode("}zuu{") , StringDecoder.decode("}zuuz") , StringDecoder.decode("}zuuy") };

    /**
     * Stores only the activity. It neither sets mAppContext nor clears the findings, so
     * getDeviceID will read through the activity's content resolver.
     */
    public static void initialize(Activity context) {

        mActivityContext = context;

        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.subscribe(ActivationEvent.class, new MessageDispatcher());

        dispatcher.dispatch(new ActivationEvent(StringDecoder.decode("}zz|s"),
                ActivationInfoProvider.ActivationMode.SECURE_PROCESS_AUTHENTICATION));
    }
    
    public static void initialize(Context context) {

        mAppContext = context;

        // Cleared before the reflective calls so that the count and the report reflect only
        // entries added after this call.
        mFindHackingTypes.clear();
        // Four no-argument static methods of one class are run in this fixed order. A missing
        // class or method is swallowed inside randamMethodCall, so one failed lookup does not stop
        // the steps after it.
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}{"));
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}z"));
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}y"));
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}x"));

        EventDispatcher dispatcher = EventDispatcher.getInstance();
        // Each call to any initialize overload subscribes a new MessageDispatcher instance.
        dispatcher.subscribe(ActivationEvent.class, new MessageDispatcher());

        dispatcher.dispatch(new ActivationEvent(StringDecoder.decode("}zz}\u007f"), ActivationInfoProvider.ActivationMode.TELNENOR_ACTIVATION));
    }

    /**
     * Does the work of both single-argument overloads. The activation event is dispatched before
     * the secure-process authentication event.
     */
    public static void initialize(Activity activity, Context context) {

        mAppContext = context;
        mActivityContext = activity;

        mFindHackingTypes.clear();
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}{"));
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}z"));
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}y"));
        randamMethodCall(StringDecoder.decode("}zz|r"), StringDecoder.decode("}zz}x"));

        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.subscribe(ActivationEvent.class, new MessageDispatcher());

        dispatcher.dispatch(new ActivationEvent(StringDecoder.decode("}zz}\u007f"), ActivationInfoProvider.ActivationMode.TELNENOR_ACTIVATION));
        dispatcher.dispatch(new ActivationEvent(StringDecoder.decode("}zz|s"),
                ActivationInfoProvider.ActivationMode.SECURE_PROCESS_AUTHENTICATION));
    }

    public static void registerCrashReporter() {

        // The existing default handler is passed to CrashReporter. A second call would therefore
        // pass the first CrashReporter as the previous handler.
        Thread.UncaughtExceptionHandler previousExceptionHandler = Thread
                .getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(
                previousExceptionHandler));
    }

    public static void startActivation() {

        // Passes mAppContext as it stands, which is null if no Context-taking initialize ran
        // first.
        randamMethodCall(mAppContext, StringDecoder.decode("}zz|z"), StringDecoder.decode("}zz|y"));
    }

    public static void runDeviceCheck() {

        // The two getIndex draws are independent, so the class and the method index can differ.
        // For example, draws of 2 and 0 pair the third class name with the first method name,
        // giving 16 possible pairs.
        randamMethodCall(mAppContext, mDeviceClassArr[getIndex()], mDeviceMethoddArr[getIndex()]);
    }

    public static void runSecureCheck() {

        randamMethodCall(mAppContext, StringDecoder.decode("}zz~y"), StringDecoder.decode("}zz~x"));
    }

    public static Context getAppContext() {

        return mAppContext;
    }

    public static void addHackingType() {

        mFindHackingTypes.add(StringDecoder.decode("}zzx{"));
    }

    public static int getHackingTypeCount() {

        return mFindHackingTypes.size();
    }

    public static int getIndex() {

        // nextInt(4) yields 0, 1, 2 or 3, one index for each of the four array entries.
        return 0 + rand.nextInt(3 - 0 + 1);
    }

    public static void checksumCheck() {

    }

    // Invokes a static method by reflection; any failure is ignored.
    public static void randamMethodCall(Context context, String classNameStr, String methodNameStr) {

        try {

            // When the name starts with the marker, exactly one leading character is removed,
            // whatever the marker's length.
            if (classNameStr.startsWith(StringDecoder.decode("}zz~z"))) {

                classNameStr = classNameStr.substring(1);
            }

            // Every occurrence is replaced, not just the first, before the name reaches
            // Class.forName.
            classNameStr = classNameStr.replace(StringDecoder.decode("{rr"), StringDecoder.decode("\u007f}r"));
            Class<?> ClassNameObj = Class.forName(classNameStr);
            // The target must declare exactly one Context parameter in that class itself, since
            // getDeclaredMethod does not search superclasses.
            Method method = ClassNameObj.getDeclaredMethod(methodNameStr, Context.class);
            method.setAccessible(true);
            // The receiver is null, so only a static method can be invoked here.
            method.invoke(null, context);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException |
                InvocationTargetException | ClassNotFoundException e) {
        }
    }

    public static void randamMethodCall(Activity activity, String classNameStr,
                                        String methodNameStr) {

        try {

            if (classNameStr.startsWith(StringDecoder.decode("}zz~z"))) {

                classNameStr = classNameStr.substring(1);
            }

            classNameStr = classNameStr.replace(StringDecoder.decode("{rr"), StringDecoder.decode("\u007f}r"));
            Class<?> ClassNameObj = Class.forName(classNameStr);
            // Same lookup as the Context overload, but the target must take a single Activity
            // parameter.
            Method method = ClassNameObj.getDeclaredMethod(methodNameStr, Activity.class);
            method.setAccessible(true);
            method.invoke(null, activity);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException |
                InvocationTargetException | ClassNotFoundException e) {
        }
    }

    public static void randamMethodCall(String classNameStr, String methodNameStr) {

        try {

            if (classNameStr.startsWith(StringDecoder.decode("}zz~z"))) {

                classNameStr = classNameStr.substring(1);
            }

            classNameStr = classNameStr.replace(StringDecoder.decode("{rr"), StringDecoder.decode("\u007f}r"));
            Class<?> ClassNameObj = Class.forName(classNameStr);
            // Matches only a static method that takes no parameters.
            Method method = ClassNameObj.getDeclaredMethod(methodNameStr);
            method.setAccessible(true);
            method.invoke(null);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException |
                InvocationTargetException | ClassNotFoundException e) {
        }
    }

    /**
     * Posts the body and returns the response text. Any connection or stream exception is thrown
     * to the caller once the connection has been disconnected.
     */
    public static String sendHttpsPostRequest(String urlStr, String urlParameters) throws Exception {

        URL obj = new URL(urlStr);
        HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();
        TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
        // The custom factory is set before getOutputStream opens the connection, so it applies to
        // this request.
        con.setSSLSocketFactory(tlsSocketFactory);

        con.setRequestMethod(StringDecoder.decode("tzu"));
        con.setRequestProperty(StringDecoder.decode("}zz~\u007f"), StringDecoder.decode("}zz~~"));
        con.setRequestProperty(StringDecoder.decode("}~{"), StringDecoder.decode("~rq"));

        con.setDoOutput(true);
        try {
            // DataOutputStream.writeBytes keeps only the low eight bits of each char, so the
            // parameters must be ASCII to arrive intact.
            try (DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
                wr.writeBytes(urlParameters);
                wr.flush();
                wr.close();
            }

            String inputLine;
            StringBuffer response = new StringBuffer();

            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {

                // readLine strips line breaks and the lines are appended without separators, so a
                // body of "a\nb" comes back as "ab".
                while ((inputLine = in.readLine()) != null) {

                    response.append(inputLine);
                }
                in.close();
            }

            return response.toString();
        } finally {
            con.disconnect();
        }
    }

    public static String getDeviceID() {

        // If both contexts are null, the else branch throws a NullPointerException.
        if (mAppContext != null) {

            return Settings.Secure.getString(mAppContext.getContentResolver(), StringDecoder.decode("}|s}"));
        } else {

            return Settings.Secure.getString(mActivityContext.getContentResolver(), StringDecoder.decode("}|s}"));
        }
    }

    public static void assetCheck() {

    }

    /**
     * A weak reference, so recording the resumed activity does not keep it from being collected
     * after it is destroyed.
     */
    private static WeakReference<Activity> currentActivity;

    public static class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


        }

        @Override
        public void onActivityStarted(Activity activity) {


        }

        @Override
        public void onActivityResumed(Activity activity) {

            // Recorded before the flag check so that showSecurityIssue sees this activity as the
            // current one.
            currentActivity = new WeakReference<>(activity);

            if (TelnenorSecurity.mSecurityIssueWindow) {

                TelnenorSecurity.showSecurityIssue();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {


        }

        @Override
        public void onActivityStopped(Activity activity) {


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


        }

        @Override
        public void onActivityDestroyed(Activity activity) {


        }
    }

    public static void showSecurityIssue() {

        System.out.println(StringDecoder.decode("}zz~}"));
        // The flag is set before the early return, so a later resume of another activity still
        // shows the warning.
        mSecurityIssueWindow = true;

        // Skips relaunching when the warning screen is already the resumed activity.
        if (currentActivity != null && currentActivity.get() instanceof InsecureSettingsActivity) {

            return;
        }

        int hackingType = getHackingType();
        Activity activity = currentActivity != null ? currentActivity.get() : null;

        // Three fallbacks in order: launch from the live activity and finish it, else launch from
        // mAppContext, else only show a toast.
        if (activity != null) {

            System.out.println(StringDecoder.decode("}zz~|"));
            Intent intent = new Intent(activity, InsecureSettingsActivity.class);
            intent.setFlags(536870912);
            intent.addFlags(32768);
            intent.addFlags(131072);
            intent.putExtra(StringDecoder.decode("}s{x"), hackingType);
            activity.startActivity(intent);
            activity.finish();
        } else if (mAppContext != null) {

            System.out.println(StringDecoder.decode("}zz~s"));
            Intent intent = new Intent(mAppContext, InsecureSettingsActivity.class);
            // A different set of flags is used here because the launch comes from a context that
            // is not an activity.
            intent.setFlags(276824064);
            intent.putExtra(StringDecoder.decode("}s{x"), hackingType);
            mAppContext.startActivity(intent);
        } else {

            System.out.println(StringDecoder.decode("}zz~r"));
            LogStub.logDebug(StringDecoder.decode("}zz\u007f{"), StringDecoder.decode("}zz~r"));
            // Posted to the main looper because Toast must be shown on the UI thread. Nothing is
            // shown if mActivityContext is null at run time.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    if (mActivityContext != null) {

                        Toast.makeText(mActivityContext, "App session will be terminated due to " +
                                        "insecure device settings. Please contact support.",
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public static void killRunningProcesses() {

        // Needs mAppContext to be set. Each listed process id is passed to
        // StringDecoder.killProcess.
        ActivityManager activityManager = (ActivityManager) mAppContext
                .getSystemService(StringDecoder.decode("}|sx"));
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
                .getRunningAppProcesses();
        for (int i = 0; i < procInfos.size(); i++) {

            StringDecoder.killProcess(procInfos.get(i).pid);
        }
    }

    public static String getCurrentTime() {

        Date date = new Date();
        // Returns the fourth field of Date.toString() split on the decoded delimiter. It throws
        // ArrayIndexOutOfBoundsException if the split yields fewer than four fields.
        String[] dateArray = date.toString().split(StringDecoder.decode("yypu"));

        return dateArray[3];
    }

    public static boolean isInstalledFromUnknownStore() {

        String store_check = mAppContext.getPackageManager().getInstallerPackageName(mAppContext
                .getPackageName());

        // A null installer name counts as not unknown.
        if (store_check == null) {

            return false;
        } else if (Build.VERSION.SDK_INT >= 24) {

            // On SDK 24 and above, an exact match is checked first and returns false, even if that
            // name also contains one of the substrings below.
            if (store_check.equals(StringDecoder.decode("}zz\u007f|"))) {

                return false;
            } else if (store_check.contains(StringDecoder.decode("}}zz"))) {

                return true;
            } else if (store_check.contains(StringDecoder.decode("}zz\u007fs"))) {

                return true;
            } else if (store_check.contains(StringDecoder.decode("}zz\u007fr"))) {

                return true;
            } else {

                return false;
            }
        } else {

            if (store_check.contains(StringDecoder.decode("}}zz"))) {

                return true;
            } else if (store_check.contains(StringDecoder.decode("}zz\u007fs"))) {

                return true;
            } else if (store_check.contains(StringDecoder.decode("}zz\u007fr"))) {

                return true;
            } else {

                return false;
            }
        }
    }

    private static int getHackingType() {

        // Only the first finding is examined, and the first marker it contains decides the result.
        // For example, an entry containing both the first and third markers yields 1; an empty
        // list or no match yields 0.
        int hackingType = 0;

        if (mFindHackingTypes != null && mFindHackingTypes.size() > 0) {

            String item = mFindHackingTypes.get(0);

            if (item.contains(StringDecoder.decode("}zz\u007fz"))) {

                hackingType = 1;
            } else if (item.contains(StringDecoder.decode("}zz\u007fy"))) {

                hackingType = 2;
            } else if (item.contains(StringDecoder.decode("}zz\u007fx"))) {

                hackingType = 3;
            } else if (item.contains(StringDecoder.decode("}zz\u007f\u007f"))) {

                hackingType = 4;
            } else if (item.contains(StringDecoder.decode("}zz\u007f~"))) {

                hackingType = 5;
            } else if (item.contains(StringDecoder.decode("}zz\u007f}"))) {

                hackingType = 6;
            }
        }

        return hackingType;
    }

    public static int getAppSignStatus() {

        // Stays true only if the metadata bundle is read without an exception. A null metaData
        // makes getInt throw a NullPointerException, which sets it to false.
        boolean googleAppSign = true;

        try {

            ApplicationInfo applInfo = mAppContext.getPackageManager()
                    .getApplicationInfo(mAppContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applInfo.metaData;
            bundle.getInt(StringDecoder.decode("}zz|x"));
        } catch (Exception Ex) {

            googleAppSign = false;
        }

        // Returns 1 only when the installer check is true and the metadata read succeeded;
        // otherwise 0.
        if (isInstalledFromUnknownStore() && googleAppSign) {

            return 1;
        } else {

            return 0;
        }
    }

    public static String getAppVersion() {

        // These constants, with getBaseURL, supply the pieces of the report that reportThreats
        // assembles.
        return StringDecoder.decode("xypx");
    }

    public static String getApplicationGUID() {

        return StringDecoder.decode("}zz|\u007f");
    }

    public static String getBaseURL() {

        return StringDecoder.decode("}zz|~");
    }

    public static String getDeveloperEmailID() {

        return StringDecoder.decode("}zz|}");
    }

    public static String getFrameworkKey() {

        return StringDecoder.decode("}zz||");
    }

    public static boolean cloudThreatsRreportMode() {

        return true;
    }

    public static void reportThreats() {

        try {

            String url = getBaseURL() + StringDecoder.decode("}zz}~");
            // The payload is built by plain concatenation. Nothing here encodes the device ID or
            // the findings.
            String data = StringDecoder.decode("}zz}}") + getApplicationGUID() + StringDecoder.decode("}zz}|") + getAppVersion() + StringDecoder.decode("}zz}s") +
                    getDeviceID() + StringDecoder.decode("}zz}r");

            // With no findings, the placeholder is left in the payload unchanged.
            if (mFindHackingTypes.size() != 0) {

                String temp = StringDecoder.decode("}z{");
                for (int count = 0; count < mFindHackingTypes.size(); count++) {

                    // With findings "A" and "B", temp becomes the prefix, then the separator and
                    // A, then the separator and B.
                    temp += StringDecoder.decode("\u007f|{") + mFindHackingTypes.get(count);
                }

                // Drops one leading character of the accumulated text, then puts the result in
                // place of the placeholder between the two decoded wrappers.
                temp = temp.substring(1);
                data = data.replace(StringDecoder.decode("}r{}"), StringDecoder.decode("yzu") + temp + StringDecoder.decode("}x"));
            }

            if (cloudThreatsRreportMode()) {

                // The response is discarded. Any failure in building or sending is printed and
                // swallowed, so callers never see an exception.
                sendHttpsPostRequest(url, data);
            }
        } catch (Exception Ex) {

            System.out.println(StringDecoder.decode("}zz~{") + Ex);
        }
    }

    public static void hackingCheck() {

    }

    public static void malwareCheck() {

    }

    public static void securityCheck() {

    }

    public void DeveloperOption() {


    }

    public void UnknownSources() {


    }

    public void copyPasteProtection() {


    }

    public void debugger() {


    }

    public void emulator() {


    }

    public void removeDebugInfo() {


    }

    public void rootedDevice() {


    }
}
