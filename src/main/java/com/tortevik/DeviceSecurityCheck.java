/*
 * Detects an attached debugger, signs of root and signs of an emulator, and adds one decoded
 * message for each positive finding to the shared TelnenorSecurity.mFindHackingTypes collection.
 * Each report method calls isDebuggerAttached, then isRooted, then isEmulator. A root finding is
 * recorded only when isFromUnknownStore returns false. isRooted and isFromUnknownStore read the
 * package manager through TelnenorSecurity.mAppContext, while the other two checks read only Build
 * and Debug. Every literal string goes through
 * kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls before use, so the compared names, paths
 * and commands are only known at run time.
 */
package com.tortevik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/** Runs the debugger, root and emulator checks and records the findings in TelnenorSecurity.mFindHackingTypes. */
@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "unused"})
public class DeviceSecurityCheck {

	// All four report methods run the same three checks in the same order and never read context;
	// the helpers use TelnenorSecurity.mAppContext, which must be set before any report runs.
	public static void reportSecurityFindings(Context context) {
		String url1 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxz") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxy");
		String url2 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}~");
		String qHeaderValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}}") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}|") + TelnenorSecurity.getAppVersion() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}s") + TelnenorSecurity.getDeviceID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}r");

		// The three checks are independent and all run on every call, so one call adds between
		// zero and three messages, and a repeated call adds the messages again for any check that
		// still holds.
		if (isDebuggerAttached()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxx");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		// isRooted runs first, and when it is false the && short-circuits, so the installer lookup
		// only happens on a device that already looks rooted; a rooted device whose installer
		// matches isFromUnknownStore is left unreported.
		if (isRooted() && !isFromUnknownStore()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx\u007f");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		// isEmulator reads only Build constants, so its answer cannot change between calls within
		// one process.
		if (isEmulator()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx~");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
	}

	// The body is identical to reportSecurityFindings, including the root-versus-installer rule,
	// so any change to the checks has to be repeated here and in the next two methods.
	public static void reportSecurityFindings2(Context context) {
		String url1 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxz") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxy");
		String url2 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}~");
		String qHeaderValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}}") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}|") + TelnenorSecurity.getAppVersion() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}s") + TelnenorSecurity.getDeviceID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}r");

		if (isDebuggerAttached()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxx");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		if (isRooted() && !isFromUnknownStore()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx\u007f");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		if (isEmulator()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx~");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
	}

	public static void reportSecurityFindings3(Context context) {
		String url1 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxz") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxy");
		String url2 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}~");
		String qHeaderValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}}") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}|") + TelnenorSecurity.getAppVersion() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}s") + TelnenorSecurity.getDeviceID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}r");

		if (isDebuggerAttached()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxx");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		if (isRooted() && !isFromUnknownStore()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx\u007f");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		if (isEmulator()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx~");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
	}

	public static void reportSecurityFindings4(Context context) {
		String url1 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxz") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxy");
		String url2 = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}~");
		String qHeaderValue = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}}") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}|") + TelnenorSecurity.getAppVersion() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}s") + TelnenorSecurity.getDeviceID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz}r");

		if (isDebuggerAttached()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxx");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		if (isRooted() && !isFromUnknownStore()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx\u007f");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
		if (isEmulator()) {
			String message = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx~");
			TelnenorSecurity.mFindHackingTypes.add(message);
		}
	}

	// Returns true only when this app's installer package name contains one of three decoded
	// fragments. Because neededPlayStoreValue returns true, the outer branch is always taken and
	// the trailing return false is never reached.
	public static boolean isFromUnknownStore() {
		if (neededPlayStoreValue()) {
			final String store_check = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
			// A null installer name counts as not from an unknown store, so a rooted device with
			// no recorded installer still gets its root finding.
			if (store_check == null) {
				return false;
			}
			// From API level 24 on, an exact match with one decoded name returns false before the
			// substring tests. On older levels that same name falls through to the contains
			// checks, so one installer can give different results depending on the platform
			// version.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				if (store_check.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz\u007f|"))) {
					return false;
				}
			}

			// These are substring tests, not equality, so an installer name that holds any of the
			// three fragments anywhere counts as a match.
			return store_check.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}zz")) || store_check.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz\u007fs")) || store_check.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz\u007fr"));
		}
		return false;
	}

	// Evaluates the tests left to right and stops at the first match. One decoded value serves
	// both as a FINGERPRINT prefix and as a prefix that BRAND and DEVICE must both share. Another
	// serves as a MODEL substring and as an exact PRODUCT match; it sits on the left of equals, so
	// a null PRODUCT gives false rather than throwing.
	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("trsz")) || Build.FINGERPRINT.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("x~vz")) || Build.MODEL.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|v~")) || Build.MODEL.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zztz")) || Build.MODEL.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzty")) || Build.MANUFACTURER.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zztx")) || (Build.BRAND.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("trsz")) && Build.DEVICE.startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("trsz"))) || kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|v~").equals(Build.PRODUCT);
	}

	// Reflects only the moment of the call, so a debugger attached afterwards is not seen until
	// the next report runs.
	public static boolean isDebuggerAttached() {
		final boolean isBeingDebugged = Debug.isDebuggerConnected();
		return isBeingDebugged;
	}

	// Runs its probes in a fixed order and returns true at the first positive one: build tags,
	// fixed file paths, a file in each PATH-style directory, installed package names, a write
	// test, then four shell commands. The write test and the command probes swallow exceptions so
	// that later probes still run, and false comes only after every probe is negative.
	public static boolean isRooted() {

		String buildTags = Build.TAGS;
		// Build.TAGS can be null, so the check guards contains, and a match anywhere in the tag
		// string is enough.
		if (buildTags != null && buildTags.contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|v\u007f"))) {
			return true;
		}
		String[] paths = { kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|vx"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzx|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|vy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxs"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzxr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzy{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyx"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzy\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzy~"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzy}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzy|") };
		// This tests existence only, so a path that exists but cannot be read or executed still
		// counts.
		for (String path : paths) {
			if (new File(path).exists())
				return true;
		}


		// Reads an environment variable by a decoded name, splits its value on a decoded separator
		// and tests each resulting directory for a child with a decoded file name. The same
		// decoded name is later run as a command.
		String path = System.getenv(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzys"));
		String[] pathElements = path.split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));
		for (String pathElement : pathElements) {
			File candidate = new File(pathElement, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyr"));
			if (candidate.exists()) {
				return true;
			}
		}

		// Only packageName is read. With N installed apps the nested loops make up to N times 6
		// substring tests; for example, 200 apps give at most 1,200 contains calls before the next
		// probe.
		final List<ApplicationInfo> packages = TelnenorSecurity.mAppContext.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		String[] packageNamesToCheck = {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzz{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzzz"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzzy"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzzx"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzz\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzz~") };
		for (final ApplicationInfo packageInfo : packages) {
			for (int i = 0; i < packageNamesToCheck.length; i++) {
				if (packageInfo.packageName.contains(packageNamesToCheck[i])) {
					return true;
				}
			}
		}

		try {
			// The outer try covers building the array, and each path has its own inner try so that
			// one failing path does not stop the rest.
			String[] rootedFilePaths = {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzz}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzz|"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzzs"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzzr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{{"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{z"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{y"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{x"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{~") };
			for (int i = 0; i < rootedFilePaths.length; i++) {
				// createNewFile() returns true only when the file did not exist and was created
				// here; the file is removed again. An exception on one path moves on to the next.
				try {
					File rootedFile = new File(rootedFilePaths[i]);
					if (rootedFile.createNewFile()) {
						rootedFile.delete();
						return true;
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}

		// The four command probes below share process. Each finally destroys it, and that also
		// happens when a probe returns true from inside its try.
		Process process = null;
		try {
			// The single-string form of exec splits the command on whitespace. If the command
			// cannot be started, the exception is swallowed and the next probe runs; any output
			// line at all counts as positive.
			process = Runtime.getRuntime().exec(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyr"));
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			if (in.readLine() != null)
				return true;
			// waitFor is reached only when the command printed nothing, and it blocks until the
			// process exits.
			process.waitFor();
			process.destroy();
		} catch (Exception ignored) {
		} finally {
			if (process != null)
				process.destroy();
		}

		try {
			// The array form passes the three decoded values as separate arguments without
			// splitting them, and as above the first output line alone decides the result.
			process = Runtime.getRuntime().exec(new String[] {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{|") });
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

		try {
			process = Runtime.getRuntime().exec(new String[] {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{s") });
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			// Unlike the two probes above, this reads every output line and lowercases it before
			// the substring test, so a match ignores case in the output but only works if the
			// decoded fragment is itself lowercase.
			while ((line = in.readLine()) != null) {
				if (line != null && line.toLowerCase().contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{r"))) {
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

		try {
			// Same shape as the previous probe with a different last argument and fragment; it
			// falls through only after the output ends with no matching line.
			process = Runtime.getRuntime().exec(new String[] {kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzyr"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zz{}"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s\u007f") });
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				if (line != null && line.toLowerCase().contains(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zzt{"))) {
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
		return false;
	}

	// Constant true, so isFromUnknownStore always consults the installer name.
	private static boolean neededPlayStoreValue() {
		return true;
	}
}
