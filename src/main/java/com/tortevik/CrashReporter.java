package com.tortevik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Installed as an uncaught exception handler. It builds a crash report, posts it on a background
 * thread, then passes the exception on to the stored handler.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final int DEFAULT_BUFFER_SIZE_IN_BYTES = 8192;
    static private final int DEFAULT_TAIL_COUNT = 100;


    private Context context;

    private Thread.UncaughtExceptionHandler excHandler;

    /**
     * Constructor, stores the handler that uncaught exceptions are passed on to.
     */
    public CrashReporter(Thread.UncaughtExceptionHandler excHandler) {
        // This handler is called after the report thread starts. If it is null, that call throws
        // and the catch below swallows the exception.
        this.excHandler=excHandler;

    }

    @Override
    public void  uncaughtException(Thread thread, Throwable throwableException) {

        String mHackingPreventionURL;
        String mErrorPayload;

        try {
            // The context is read from a static field at crash time. If anything in the try block
            // throws, such as a null context or a failed package lookup, the report is dropped and
            // the exception is passed straight to the stored handler.
            context=TelnenorSecurity.mAppContext;
        String exceptionMSG = throwableException.getMessage();
        // A null or empty message is replaced by a fixed default so the payload field is never the
        // text "null".
        if (exceptionMSG == null || exceptionMSG.isEmpty()) {
            exceptionMSG = StringDecoder.decode("}z{}{");
        } else {
            exceptionMSG = throwableException.getMessage().replace(StringDecoder.decode("{zt"), StringDecoder.decode("}z{"));
        }

        // The stack trace and both logcat dumps are URL-encoded. The other fields, including the
        // exception message, are appended as they are.
        String errorPayload = StringDecoder.decode("}z{}z") + getPlatformName() + StringDecoder.decode("}z{}y") + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode +StringDecoder.decode("}z{}x") + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + StringDecoder.decode("}z{}\u007f") + context.getPackageName() +
                StringDecoder.decode("}z{}~") + context.getFilesDir().getAbsolutePath() + StringDecoder.decode("}z{}}") + deviceModel(context) + StringDecoder.decode("}z{}|") + Build.MANUFACTURER.replaceAll(StringDecoder.decode("z}u|"), StringDecoder.decode("}z{")) + StringDecoder.decode("}z{}s") + Build.PRODUCT
                + StringDecoder.decode("}z{}r") + Build.MANUFACTURER.replaceAll(StringDecoder.decode("z}u|"), StringDecoder.decode("}z{")) + StringDecoder.decode("}z{~{") + getInternalStorageTotal() + StringDecoder.decode("}z{~z") + getInternalStorageAvailable() + StringDecoder.decode("}z{~y")
                + URLEncoder.encode(getStackTraceString(throwableException), StringDecoder.decode("}ys")) + StringDecoder.decode("}z{~x") + getCurrentTimestamp() +
                StringDecoder.decode("}z{~\u007f") + URLEncoder.encode(getLogcat(null), StringDecoder.decode("}ys")) + StringDecoder.decode("}z{~~") + URLEncoder.encode(getLogcat(StringDecoder.decode("zzr{")), StringDecoder.decode("}ys"))
                + StringDecoder.decode("}z{~}") + Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("}|s}")) + StringDecoder.decode("}z{~|") +
                getSharedPreferencesJson(context) + StringDecoder.decode("}z{~s") + getThreadInfo(thread) + StringDecoder.decode("}z{~r") + exceptionMSG + StringDecoder.decode("}z{\u007f{") + getScreenResolution(context) + StringDecoder.decode("}z{\u007fz");
        // These locals are each assigned once so the anonymous Runnable below can capture them.
        mHackingPreventionURL=getReportUrl() + StringDecoder.decode("}z{\u007fy");
        mErrorPayload = errorPayload;


        // The post runs on its own thread because the crash may occur on the main thread, where
        // Android forbids network calls.
        Thread localThread = new Thread(new Runnable() {
                        public void run() {
                                    try {
                                        // Upload failures are ignored so that reporting can never
                                        // raise a second exception.
                                        TelnenorSecurity.sendHttpsPostRequest(mHackingPreventionURL, mErrorPayload);
                                    } catch (Exception e1) {
                                    };
                                }
                    });

                    localThread.start();
                    localThread.join(10000);

        // Delegation happens once the upload thread has finished, or after 10 s at most.
        excHandler.uncaughtException(thread,throwableException);




        }
        catch (Exception e)
        {
            if (excHandler != null) {
                excHandler.uncaughtException(thread, throwableException);
            }
        }

    }


    /**
     * Get internal storage total space size.
     *
     * @return internal storage total space size.
     */
    @SuppressLint("NewApi")
	public static String getInternalStorageTotal() {
        @SuppressWarnings("deprecation")
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // API 18 added the long getters. Older devices only have the int getters.
        if (Build.VERSION.SDK_INT >= 18) {
            // For example, 4096-byte blocks × 2,000,000 blocks = 8,192,000,000 bytes, which is
            // 7812.5 MB after dividing by 1,048,576.
            double bytesAvailable = stat.getBlockSizeLong() * stat.getBlockCountLong();
            double totalInternalMemorySize = bytesAvailable / (double) (1024 * 1024);
            return new DecimalFormat(StringDecoder.decode("}zzur")).format(totalInternalMemorySize) + StringDecoder.decode("}z{|{");
        } else {
            double blockSize = (double)stat.getBlockSize();
            double totalBlocks = (double)stat.getBlockCount();
            // The values are cast to double before multiplying because an int product of block
            // size and count would overflow above 2 GB.
            double totalInternalMemorySize = blockSize * totalBlocks / (double) (1024 * 1024);
            return new DecimalFormat(StringDecoder.decode("}zzur")).format(totalInternalMemorySize) + StringDecoder.decode("}z{|{");
        }
    }

    /**
     * Get internal storage free space size.
     *
     * @return internal storage free space size.
     */
    @SuppressLint("NewApi")
	public static String getInternalStorageAvailable() {
        @SuppressWarnings("deprecation")
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT >= 18) {
            // This counts only the blocks available to the app, not all free blocks.
            double bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            double availableMemorySize = bytesAvailable / (double) (1024 * 1024);
            return new DecimalFormat(StringDecoder.decode("}zzur")).format(availableMemorySize) + StringDecoder.decode("}z{|{");
        } else {
            double blockSize = (double)stat.getBlockSize();
            double availableBlocks = (double)stat.getAvailableBlocks();
            double availableMemorySize = blockSize * availableBlocks / (double) (1024 * 1024);
            return new DecimalFormat(StringDecoder.decode("}zzur")).format(availableMemorySize) + StringDecoder.decode("}z{|{");
        }
    }

    /**
     * Get stack trace string from Throwable
     *
     * @param ex Throwable instance
     * @return stack trace string
     */
    public static String getStackTraceString(Throwable ex) {
        String stackTrace = StringDecoder.decode("}z{");
        if (ex != null) {
            // Only the frames are listed. The message and any causes are left out. A null
            // throwable gives the initial string.
            for (StackTraceElement arr : ex.getStackTrace()) {
                stackTrace += arr.toString() + StringDecoder.decode("~~zy");
            }
        }
        return stackTrace;
    }

    /**
     * Get current timestamp string.
     *
     * @return current timestamp string
     */
    public static String getCurrentTimestamp() {
        String format = StringDecoder.decode("}{p}y");
        // A new formatter is made on each call because SimpleDateFormat is not thread safe. The
        // fixed locale keeps the output the same whatever the device language is.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("}{tt{")));
        return dateFormat.format(new Date());
    }

    /**
     * Get screen resolution string.
     *
     * @param context to get resource
     * @return screen resolution string
     */
    static public String getScreenResolution(Context context) {
        String screenResolution;
        // Several densities share one label. Any density not listed falls to the default string.
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                screenResolution = StringDecoder.decode("}z{||");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                screenResolution = StringDecoder.decode("}z{|}");
                break;
            case DisplayMetrics.DENSITY_TV:
                screenResolution = StringDecoder.decode("}z{|~");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                screenResolution = StringDecoder.decode("}z{|\u007f");
                break;
            case DisplayMetrics.DENSITY_280:
                screenResolution = StringDecoder.decode("}z{|x");
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                screenResolution = StringDecoder.decode("}z{|x");
                break;
            case DisplayMetrics.DENSITY_360:
                screenResolution = StringDecoder.decode("}z{|y");
                break;
            case DisplayMetrics.DENSITY_400:
                screenResolution = StringDecoder.decode("}z{|y");
                break;
            case DisplayMetrics.DENSITY_420:
                screenResolution = StringDecoder.decode("}z{|y");
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                screenResolution = StringDecoder.decode("}z{|y");
                break;
            case DisplayMetrics.DENSITY_560:
                screenResolution = StringDecoder.decode("}z{|z");
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                screenResolution = StringDecoder.decode("}z{|z");
                break;
            default:
                screenResolution = StringDecoder.decode("}z{");
                break;
        }
        return screenResolution;
    }

    /**
     * Get all system settings (deprecated settings skip)
     *
     * @param context to get resource
     * @return all system settings json object
     */
    static public JSONObject getSystemSettingsJson(Context context) {
        final JSONObject systemSettingsJson = new JSONObject();

        // Process system settings
        Field[] systemFields = Settings.System.class.getFields();

        // Reflection picks up the public static constants of Settings.System. Each name constant
        // is read with get(null) because the fields are static.
        for (Field systemField : systemFields) {

            // Check only string settings
            if (systemField.isAnnotationPresent(Deprecated.class) ||
                    systemField.getType() != String.class) {
                continue;
            }

            // A failure on one setting is skipped so that the others are still collected. Settings
            // whose value is null are left out.
            try {

                final String systemSetting = Settings.System.getString(context.getContentResolver(), (String) systemField.get(null));

                if (systemSetting != null) {
                    systemSettingsJson.put(systemField.getName(), systemSetting);
                }
            } catch (Exception e) {
            }
        }
        return systemSettingsJson;
    }

    /**
     * Get all secure settings (deprecated settings skip)
     *
     * @param context to get resource
     * @return all secure settings as a json string
     */
    static public String getSecureSettingsJson(Context context) {
        final JSONObject secureSettingsJson = new JSONObject();


        final Field[] secureFields = Settings.Secure.class.getFields();

        // This also skips the names that isAuthorized rejects.
        for (Field secureField : secureFields) {
            // Check only string settings that may be accessed
            if (secureField.isAnnotationPresent(Deprecated.class) || secureField.getType() != String.class ||
                    !isAuthorized(secureField)) {
                continue;
            }

            try {
                final String secureSetting = Settings.Secure.getString(context.getContentResolver(), (String) secureField.get(null));
                if (secureSetting != null) {
                    secureSettingsJson.put(secureField.getName(), secureSetting);
                }
            } catch (Exception e) {
            }
        }
        return secureSettingsJson.toString();
    }

    /**
     * Check if a secure field can be accessed
     *
     * @param field The field to be checked according to Secure field
     * @return true if field can be accessed false otherwise
     */

    static private boolean isAuthorized(Field field){
        // A null field is never authorized. Otherwise any name starting with the decoded prefix is
        // rejected.
        if (field != null && !field.getName().startsWith(StringDecoder.decode("}z{|s"))){
            return true;
        }
        return false;
    }

    /**
     * Collect the values of the default SharedPreferences into a JSON string.
     */
    public static String getSharedPreferencesJson(Context context) {
        // A TreeMap walks the preference files in sorted id order.
        final Map<String, SharedPreferences> sharedPrefs = new TreeMap<String, SharedPreferences>();


        sharedPrefs.put(StringDecoder.decode("~}sy"), PreferenceManager.getDefaultSharedPreferences(context));

        final String[] shardPrefsIds = null;
        if (shardPrefsIds != null) {
            for (String shardPrefId : shardPrefsIds) {
                sharedPrefs.put(shardPrefId, context.getSharedPreferences(shardPrefId, Context.MODE_PRIVATE));
            }
        }

        JSONObject preferenceJson = new JSONObject();
        // All files are merged into one flat object, so a key repeated in a later file overwrites
        // the earlier value.
        for (String prefsId : sharedPrefs.keySet()) {
            final SharedPreferences prefs = sharedPrefs.get(prefsId);
            if (prefs != null) {
                final Map<String, ?> kv = prefs.getAll();
                if (kv != null && kv.size() > 0) {
                    for (String key : kv.keySet()) {
                        if (kv.get(key) != null) {
                            try {
                                // Every value is stored through toString, so numbers, booleans and
                                // sets become strings.
                                preferenceJson.put(key, kv.get(key).toString());
                            } catch (JSONException e) {
                                // A JSON error returns null, which string concatenation in the
                                // payload turns into "null".
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return preferenceJson.toString();
    }

    /**
     * Get thread information string
     *
     * @param thread Thread instance
     * @return thread info string
     */
    public static String getThreadInfo(Thread thread) {
        final StringBuilder result = new StringBuilder();
        if (thread != null) {
            result.append(StringDecoder.decode("}zzuy")).append(thread.getId()).append(StringDecoder.decode("~~zy"));
            result.append(StringDecoder.decode("}zzux")).append(thread.getName()).append(StringDecoder.decode("~~zy"));
            result.append(StringDecoder.decode("}zzu\u007f")).append(thread.getPriority()).append(StringDecoder.decode("~~zy"));
            // The group is null once a thread has terminated, and then its line is left out.
            if (thread.getThreadGroup() != null) {
                result.append(StringDecoder.decode("}zzu~")).append(thread.getThreadGroup().getName()).append(StringDecoder.decode("~~zy"));
            }
        } else {
            result.append(StringDecoder.decode("}zzu}"));
        }
        return result.toString();
    }

    /**
     * Gets the device model name
     *
     * @param context the context
     * @return the device model name as a string
     */
    public static String deviceModel(Context context) {
        String manufacturer_name = Build.MANUFACTURER
                .toLowerCase();
        String model_number = Build.MODEL.toLowerCase();
        String model_name = StringDecoder.decode("}z{");
        // The comparison is case-insensitive. For example, manufacturer "Abc" and model "ABC Z5"
        // give "z5". When the name is stripped, the result stays lowercase. Otherwise the model
        // keeps its original case.
        if (model_number.contains(manufacturer_name)) {
            model_name = model_number.replace(manufacturer_name, StringDecoder.decode("}z{"))
                    .trim();
        } else {
            model_name = Build.MODEL.replaceAll(StringDecoder.decode("z}u|"), StringDecoder.decode("}z{"));
        }
        return model_name;
    }

    /**
     * Retrieve device log via logcat utility.
     *
     * @param bufferName log buffer name, or null for none.
     * @return log string.
     */
    public static String getLogcat(String bufferName) {
        Integer myPid = android.os.Process.myPid();
        // Only logcat lines containing this pid marker are kept, so other processes' output is
        // dropped.
        String myPidStr = Integer.toString(myPid) + StringDecoder.decode("{xt\u007f");
        List<String> commandLine = new ArrayList<String>();

        // Add logcat command
        commandLine.add(StringDecoder.decode("}zzts"));

        // Add log buffer parameter if buffer is specified
        if (bufferName != null) {
            commandLine.add(StringDecoder.decode("}zztr"));
            commandLine.add(bufferName);
        }

        // Manage logcat arguments
        List<String> logcatArgumentsList = new ArrayList<String>(Arrays.asList(logcatArguments()));

        int tailCount = -1;
        int tailIndex = logcatArgumentsList.indexOf(StringDecoder.decode("}zzu{"));

        if (tailIndex > -1 && tailIndex < logcatArgumentsList.size()) {
            // The argument after the tail flag is taken as its count and must parse as an integer.
            tailCount = Integer.parseInt(logcatArgumentsList.get(tailIndex + 1));

            // Below API 8, the tail flag and its count are swapped for a single replacement
            // argument. tailCount still keeps the parsed value.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                // Replace the tail option, if API level is < 8
                logcatArgumentsList.remove(tailIndex + 1);
                logcatArgumentsList.remove(tailIndex);
                logcatArgumentsList.add(StringDecoder.decode("}zzuz"));
            }
        }

        // This is only an initial capacity, not a limit. For example, with no tail flag the
        // capacity is 100.
        final ArrayList<String> logcatBuf = new ArrayList<String>((tailCount > 0) ? tailCount : DEFAULT_TAIL_COUNT);

        // Add log arguments
        commandLine.addAll(logcatArgumentsList);

        try {
            final Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));

            // The buffer size is in characters, so the 8192 constant is reused here as a character
            // count.
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), DEFAULT_BUFFER_SIZE_IN_BYTES);

            // Runnable for read error input stream
            Runnable readErrorRunnable = new Runnable() {
                public void run() {
                    try {
                        InputStream stderr = process.getErrorStream();
                        byte[] dummy = new byte[DEFAULT_BUFFER_SIZE_IN_BYTES];
                        //noinspection StatementWithEmptyBody
                        while (stderr.read(dummy) >= 0) ;
                    } catch (IOException e) {
                        return;
                    }
                }
            };

            // Run thread to read error stream
            Thread readErrorThread = new Thread(readErrorRunnable);
            // Draining stderr on its own thread keeps logcat from blocking on a full error pipe
            // while stdout is read.
            readErrorThread.start();


            // Read input stream string buffer ended by EOL
            String line;
            // Reading stops at end of stream. An IOException returns whatever lines were gathered
            // before it.
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    // Check if need skip line
                    if (myPidStr != null && !line.contains(myPidStr)) {
                        continue;
                    }

                    logcatBuf.add(line + StringDecoder.decode("~~zy"));
                }
            } finally {
                process.destroy();
                bufferedReader.close();
            }


        } catch (IOException e) {
        }

        // ArrayList.toString wraps the lines in brackets and separates them with commas.
        return logcatBuf.toString();
    }

    /**
     * Get logcat system arguments
     *
     * @return logcat system arguments
     */
    private static String[] logcatArguments() {
        // The tail flag must be followed directly by its numeric count, because getLogcat reads
        // the next element.
        return new String[]{StringDecoder.decode("}zzu{"), StringDecoder.decode("}zv}\u007f"), StringDecoder.decode("}z{|r"), StringDecoder.decode("x{w~")};
    }

    public static String getReportUrl() {
        return StringDecoder.decode("}zzus");
    }

    public static String getPlatformName() {
        return StringDecoder.decode("}zzu|");
    }
}
