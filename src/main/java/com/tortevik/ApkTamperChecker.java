/*
 * Scans the installed APK's zip entries, compares the CRC-32 of selected entries against an
 * expected value obtained from StringDecoder, and reports any mismatch to a remote endpoint. The
 * four checkApkEntries methods share one body: they open the archive at the app's sourceDir, skip
 * directories, route each file name through the first matching branch, and call isEntryCrcValid,
 * which on failure triggers reportTampering. reportTampering records an identifier in
 * TelnenorSecurity.mFindHackingTypes, builds a payload from the application GUID, app version and
 * a device id, and posts it through TelnenorSecurity.sendHttpsPostRequest.
 * TelnenorSecurity.mAppContext must be set before any check runs.
 */
package com.tortevik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkTamperChecker extends Activity{

/**
 * Optional context read only by reportTampering to fetch the device id from Settings.Secure; while
 * it stays null the id comes from TelnenorSecurity.getDeviceID() instead.
 */
public static Context mActivityContext = null;

 
    /**
     * Walks every entry of the installed APK and checks the CRC of those whose names match one of
     * four patterns; the archive path comes from TelnenorSecurity.mAppContext, not from the
     * context argument.
     */
    @SuppressLint("NewApi")
	public static void checkApkEntries(Context context) {

 
    	// Runs before the try block, so a null TelnenorSecurity.mAppContext throws out of this
    	// method instead of being absorbed by the catch clauses below.
    	final ApplicationInfo instanceApplicationInfo = TelnenorSecurity.mAppContext.getApplicationInfo();
        final String sourceDir = instanceApplicationInfo.sourceDir;
         
        try {
             // ZipFile reads the central directory, so getCrc() on each entry returns the CRC-32
             // recorded in the archive rather than one computed from the bytes; it returns -1 when
             // no CRC is recorded.
             ZipFile zip = new ZipFile(sourceDir);
              Enumeration<? extends ZipEntry> entries =  zip.entries();
               while (entries.hasMoreElements())
                {
                  ZipEntry zipEntry = entries.nextElement();
                  
                  // Directories carry no data to check, so they are passed over before any name
                  // test.
                  if ( zipEntry.isDirectory())
                  continue;
  
                  // Branches are tried in order and only the first match is checked, so an entry
                  // satisfying both this test and a later one is validated once, with the
                  // rewritten name from this branch.
                  if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  
                	  // The name passes through two replace calls before lookup, so the key handed
                	  // to isEntryCrcValid differs from the raw entry path; each failing entry
                	  // triggers its own reportTampering call, so three bad entries produce three
                	  // reports.
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  // Here and in the exact-name branch below, the raw entry name is the lookup
                	  // key.
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().equals(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }
                }
             // Any exception from opening or reading the archive, or from isEntryCrcValid, is
             // absorbed by the catch clauses below, so the caller gets no signal that the scan
             // stopped early.
             zip.close();
        } catch (IOException e) {
        }catch (Exception e) {}
    }
    
    /**
     * Performs the same scan, with the same branches and reporting, as checkApkEntries.
     */
    @SuppressLint("NewApi")
	public static void checkApkEntriesSecond(Context context) {

    	final ApplicationInfo instanceApplicationInfo = TelnenorSecurity.mAppContext.getApplicationInfo();
        final String sourceDir = instanceApplicationInfo.sourceDir;
         
        try {
             ZipFile zip = new ZipFile(sourceDir);
              Enumeration<? extends ZipEntry> entries =  zip.entries();
               while (entries.hasMoreElements())
                {
                  ZipEntry zipEntry = entries.nextElement();
                  
                  if ( zipEntry.isDirectory())
                  continue;
  
                  if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().equals(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }
                }
             zip.close();
        } catch (IOException e) {
        }catch (Exception e) {}
    }
    
    /**
     * Performs the same scan, with the same branches and reporting, as checkApkEntries.
     */
    @SuppressLint("NewApi")
	public static void checkApkEntriesThird(Context context) {

    	final ApplicationInfo instanceApplicationInfo = TelnenorSecurity.mAppContext.getApplicationInfo();
        final String sourceDir = instanceApplicationInfo.sourceDir;
         
        try {
             ZipFile zip = new ZipFile(sourceDir);
              Enumeration<? extends ZipEntry> entries =  zip.entries();
               while (entries.hasMoreElements())
                {
                  ZipEntry zipEntry = entries.nextElement();
                  
                  if ( zipEntry.isDirectory())
                  continue;
  
                  if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().equals(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }
                }
             zip.close();
        } catch (IOException e) {
        }catch (Exception e) {}
    }
    
    /**
     * Performs the same scan, with the same branches and reporting, as checkApkEntries.
     */
    @SuppressLint("NewApi")
	public static void checkApkEntriesFourth(Context context) {

    	final ApplicationInfo instanceApplicationInfo = TelnenorSecurity.mAppContext.getApplicationInfo();
        final String sourceDir = instanceApplicationInfo.sourceDir;
         
        try {
             ZipFile zip = new ZipFile(sourceDir);
              Enumeration<? extends ZipEntry> entries =  zip.entries();
               while (entries.hasMoreElements())
                {
                  ZipEntry zipEntry = entries.nextElement();
                  
                  if ( zipEntry.isDirectory())
                  continue;
  
                  if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName().replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), StringDecoder.decode("")))){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().startsWith(StringDecoder.decode("")) && zipEntry.getName().endsWith(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }else if(zipEntry.getName().equals(StringDecoder.decode(""))){
                	  if( !isEntryCrcValid(zipEntry.getCrc(), zipEntry.getName())){
                		  reportTampering();
                	  }
                  }
                }
             zip.close();
        } catch (IOException e) {
        }catch (Exception e) {}
    }

    
  	/********************************************************************************
     * Compare a file's crc value with its stored checksum
     * 
     * @param crc32Value
     * 
     * @param fileName
     * 
     * @return true if the checksum matches
     * @throws Exception 
     ********************************************************************************/    
     private static boolean isEntryCrcValid(final long crc32Value, final String fileName) throws Exception {
    
    	 // The CRC is appended to a decoded prefix, e.g. crc32Value 305419896 gives that prefix
    	 // followed by "305419896", so the comparison is between strings, not numbers.
    	 final String currentFileChecksum = StringDecoder.decode("") + crc32Value ;
    	  // The entry key itself is passed to StringDecoder.decode, which supplies the expected
    	  // checksum string for that entry.
    	  final String secureStringChecksum = StringDecoder.decode(fileName);
          
          // Both conditions must hold: the strings must match and the expected value must differ
          // from a second decoded value, so an entry whose expected value equals that value is
          // treated as invalid.
          return currentFileChecksum.equals(secureStringChecksum) && !secureStringChecksum.equals(StringDecoder.decode(""));
     }

  	/********************************************************************************
     * Report hacking activity 
     ********************************************************************************/
  	 public static void reportTampering(){
  			
		  	// The same identifier is added to the shared mFindHackingTypes collection and later
		  	// spliced into the payload, so local state and the sent report name the same
		  	// detection.
		  	final String checkSumID = StringDecoder.decode("");
		  	TelnenorSecurity.mFindHackingTypes.add(checkSumID);
		  	
         	StringDecoder.decode("");
    	    
    		 /********************************************************************************
             * Get unique device id
             ********************************************************************************/
			String deviceId;
			// With an activity context set, the id is read from Settings.Secure through its
			// ContentResolver; otherwise TelnenorSecurity supplies it.
			if(mActivityContext !=null){
				deviceId = Settings.Secure.getString(mActivityContext.getContentResolver(), 
                StringDecoder.decode("")); 
			}else{
				deviceId = TelnenorSecurity.getDeviceID();
			}
			
			// The endpoint is the base URL from TelnenorSecurity with a decoded path appended.
			final String action =  TelnenorSecurity.getBaseURL() + StringDecoder.decode("");
			
  			// The payload is assembled by concatenation in a fixed order: application GUID, app
  			// version, then device id, separated by decoded literals.
  			String key =  StringDecoder.decode("")	
 				  + TelnenorSecurity.getApplicationGUID() + StringDecoder.decode("") 
 				  + TelnenorSecurity.getAppVersion() + StringDecoder.decode("") +
                   deviceId + StringDecoder.decode("");

  			// A decoded placeholder inside the assembled string is replaced with checkSumID
  			// wrapped in decoded delimiters; String.replace substitutes every occurrence, not just
  			// the first.
  			key = key.replace(StringDecoder.decode(""), StringDecoder.decode("") +checkSumID+ StringDecoder.decode(""));
  		
  			// A failed post does not propagate to the scanning loop, which goes on with the
  			// remaining entries.
  			try {
				TelnenorSecurity.sendHttpsPostRequest(action, key);
			} catch (Exception e) {
				
			}
  		}
  	
}
