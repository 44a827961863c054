/*
 * Checks the installed APK's file entries against stored CRC checksums and reports each mismatch
 * to a server. Each of the four scan methods opens the package file named by the shared
 * application context and walks its non-directory entries. It sends each entry through an ordered
 * chain of name tests, and each matched entry goes to matchesCrc. Every failed comparison calls
 * reportHackingAttempt, which records an id in the shared mFindHackingTypes and posts app, version
 * and device details over HTTPS. The four scans contain the same logic, so a change to one must be
 * copied to the others.
 */
package com.tortevik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extends Activity, yet all of its members are static, so no instance is needed to run a scan.
 */
public class ApkIntegrityChecker2 extends Activity{
	
	/**
	 * Null until assigned from outside; reportHackingAttempt reads it to choose where the device
	 * id comes from.
	 */
	public static Context mActivityContext = null;
	
	/**
	 * Scans the installed APK, which must be readable through the application context held by
	 * TelnenorSecurity.
	 */
	@SuppressLint("NewApi")
	public static void scanApkForTampering(Context context)
	{
		// Evaluated before the try, so a missing application context throws to the caller instead
		// of being swallowed below.
		String apkFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		try {
		    // Each entry's CRC is read from the zip directory, so no entry data is decompressed.
		    ZipFile zf = new ZipFile(apkFile);
		    Enumeration<?> entries = zf.entries();
		    ZipEntry ze;
		    
		    while (entries.hasMoreElements()) {
		      ze = (ZipEntry) entries.nextElement();
		      // Only file entries are checked.
		      if (ze.isDirectory()) {
		        continue;
		      }
		      
		      // Tests run in order and the first match wins, so an entry passing both this test
		      // and the prefix-only test below is handled here only. Entries matching no branch
		      // are never checked.
		      if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  // The name goes through two successive replace calls, so the stored checksum is
		    	  // looked up under the rewritten name, not the raw entry name.
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  // Same rewrite-then-lookup as the first branch, for names passing only the
		    	  // prefix test.
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  // The raw entry name is the lookup key here.
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		    }
		    // Reached only after every entry has been visited. An exception from any step,
		    // including matchesCrc, jumps to the empty catches and ends the scan without a report.
		    zf.close();
		} catch (IOException zfe) {
		  
		} catch (Exception ze2)
		{
			
		}
	}
	
	/**
	 * Runs the same entry walk, branch order and CRC checks as scanApkForTampering.
	 */
	@SuppressLint("NewApi")
	public static void scanApkEntryChecksums(Context context)
	{
		String apkFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		try {
		    ZipFile zf = new ZipFile(apkFile);
		    Enumeration<?> entries = zf.entries();
		    ZipEntry ze;
		    
		    while (entries.hasMoreElements()) {
		      ze = (ZipEntry) entries.nextElement();
		      if (ze.isDirectory()) {
		        continue;
		      }
		      
		      if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  // Each failing entry triggers its own report, so three mismatching entries send
		    	  // three posts in one scan.
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		    }
		    zf.close();
		} catch (IOException zfe) {
		  
		} catch (Exception ze2)
		{
			
		}
	}
	
	/**
	 * Same entry walk, branch order and checks as the other scans.
	 */
	@SuppressLint("NewApi")
	public static void checkApkIntegrity(Context context)
	{
		String apkFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		try {
		    ZipFile zf = new ZipFile(apkFile);
		    Enumeration<?> entries = zf.entries();
		    ZipEntry ze;
		    
		    while (entries.hasMoreElements()) {
		      ze = (ZipEntry) entries.nextElement();
		      if (ze.isDirectory()) {
		        continue;
		      }
		      
		      if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		    }
		    zf.close();
		} catch (IOException zfe) {
		  
		} catch (Exception ze2)
		{
			
		}
	}
	
	/**
	 * Same entry walk, branch order and checks as the other scans.
	 */
	@SuppressLint("NewApi")
	public static void validateApkResources(Context context)
	{
		String apkFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		
		try {
		    ZipFile zf = new ZipFile(apkFile);
		    Enumeration<?> entries = zf.entries();
		    ZipEntry ze;
		    
		    while (entries.hasMoreElements()) {
		      ze = (ZipEntry) entries.nextElement();
		      if (ze.isDirectory()) {
		        continue;
		      }
		      
		      if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName().replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")).replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""))))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().startsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")) && ze.getName().endsWith(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		      else if (ze.getName().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")))
		      {
		    	  if (!matchesCrc(ze.getCrc(), ze.getName()))
		    		  reportHackingAttempt();
		      }
		    }
		    zf.close();
		} catch (IOException zfe) {
		  
		} catch (Exception ze2)
		{
			
		}
	}
	
	// Compares an entry's CRC with the checksum stored under its name.
	private static boolean matchesCrc(long crc32, String fileName) throws Exception
	{
		// Appends the CRC as a decimal long; a CRC of 305419896 gives the literal's lookup result
		// followed by "305419896".
		String currentFileChecksum = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + crc32;
		// The entry name, possibly rewritten by the caller, is the lookup key.
		String secureStringChecksum = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(fileName);
		
		// Both must hold: the two strings are equal, and the stored value differs from the second
		// lookup result. A stored value equal to that result is rejected even when it matches the
		// computed string.
		return (currentFileChecksum.equals(secureStringChecksum)) && (!secureStringChecksum.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("")));
	}
	
	// Records the failed check and reports it to the server.
	public static void reportHackingAttempt()
	{
		String checkSumID = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
		
		// The id is recorded before any network work, so it stays recorded even if the post below
		// fails.
		TelnenorSecurity.mFindHackingTypes.add(checkSumID);
		
		kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
		
		String deviceID = "";
		
		// Settings.Secure.getString returns null for a missing setting, and the concatenation
		// below renders that as "null".
		if (mActivityContext != null)
			deviceID = Settings.Secure.getString(mActivityContext.getContentResolver(), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		else
			deviceID = TelnenorSecurity.getDeviceID();
		
		// The endpoint is the configured base URL with a fixed suffix appended.
		String postData = TelnenorSecurity.getBaseURL() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
		
		// The body joins the application GUID, app version and device id between fixed separator
		// strings.
		String dataToSend = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + TelnenorSecurity.getApplicationGUID() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + TelnenorSecurity.getAppVersion() + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + deviceID + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("");
		
		// Puts the failure id into the body by replacing a placeholder; replace substitutes every
		// occurrence.
		dataToSend = dataToSend.replace(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("") + checkSumID + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(""));
		
		try
		{
			// Errors are swallowed, so a failed report is not retried and the scan carries on
			// unaware.
			TelnenorSecurity.sendHttpsPostRequest(postData, dataToSend);
		}
		catch(Exception ex)
		{
			
		}
	}
}
