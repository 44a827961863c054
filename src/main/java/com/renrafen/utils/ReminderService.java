/*
 * Fetches a vehicle's reminder entries from a server and schedules broadcast alarms for them.
 * onHandleIntent runs on the IntentService worker thread. It reads the user token, auth token, VIN
 * and language from shared preferences and, when a data connection exists, posts them. It parses
 * the JSON reply into amberlist, then walks each entry's nested array to build a due date and set
 * an AlarmManager alarm aimed at MyReceiver. Each item type maps to one of four request codes, so
 * at most four alarms from this service stay pending at once.
 */
package com.renrafen.utils;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tortevik.remainder.MyReceiver;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderService extends IntentService {

	/**
	 * IntentService needs a worker-thread name; this literal is the one used when the system
	 * creates the service.
	 */
	public ReminderService() {
		super(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007fy"));
	}
	/**
	 * Refilled from preferences at the start of every onHandleIntent; the literal passed as
	 * default applies when a preference is absent.
	 */
	String UserToken,authotoken,vinnumber;
	private SharedPreferences settings;
	
	/**
	 * One map per server entry, holding name, VIN, date and the nested array as JSON text; nothing
	 * clears it, so an instance handling several intents reschedules earlier entries too.
	 */
	private ArrayList<HashMap<String, String>> amberlist = new ArrayList<HashMap<String, String>>();
	/**
	 * Passes the same worker name as the no-argument constructor, whatever name is given.
	 */
	public ReminderService(String name) {
		super(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007fy"));
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
		AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{r"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007fx"));
		// Read on each intent, so a changed token or VIN takes effect on the next run.
		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
		 UserToken=settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 authotoken=settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 vinnumber=settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		 // Without a data connection the method returns having scheduled nothing.
		 if(AmberUtils.isDataConnected(getApplicationContext())){
		 try{
			 // Parallel lists: the key at index i in igs is sent with the value at index i in
			 // igsval, so additions must stay paired and in order.
			 ArrayList<String> igs=new ArrayList<String>();
			 ArrayList<String> igsval=new ArrayList<String>();
			 igs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			 igsval.add(authotoken);
			 igs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			 igsval.add(vinnumber);
			 igs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			 igsval.add(UserToken);
			 igs.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
			 igsval.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			 // The reply is logged, then parsed; a null reply skips parsing but still reaches the
			 // scheduling loop, which then sees only entries already in amberlist.
			 String response = new PostDataHelper(igs, igsval, getApplicationContext())
				.postData(AmberUtils.GETREMINDER.trim());
			 
			 AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p{|"), response);
			 
			// Key names used both to read the reply and as keys of each amberlist map.
			String Responsearray=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007f\u007f");
			String name=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx");
			String date=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|qy");
			// This local shadows the vinnumber field, so below here it names the JSON key rather
			// than the stored VIN that was already posted.
			String vinnumber=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}~");
			try{
				if (response != null) {
					JSONObject jobj = new JSONObject(response);
					
					
					// Entries are read only when the status field matches the expected literal,
					// compared ignoring case.
					if(AmberUtils
							.hasStringForKey(jobj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{") ).equalsIgnoreCase(
									kagkrrk0k7io6h4bai78sgbv8t
											.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
						
						JSONArray jarray =AmberUtils.hasArrayForKey(jobj, Responsearray);
						HashMap<String, String> map=new HashMap<String, String>();
						
						for(int i=0; i < jarray.length(); i++){
							// A fresh map per entry is required; reusing one would make every list
							// element refer to the last entry.
							map = new HashMap<String, String>();
							JSONObject oe = jarray.getJSONObject(i);
							map.put(name,AmberUtils
									.hasStringForKey(oe, name) );
							map.put(vinnumber,AmberUtils
									.hasStringForKey(oe, vinnumber) );
							map.put(date,AmberUtils
									.hasStringForKey(oe, date) );
							// The nested array is kept as text and reparsed in the scheduling pass
							// below.
							map.put(Responsearray,AmberUtils
									.hasArrayForKey(oe, Responsearray).toString() );
							
						amberlist.add(map);
						
						}
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007f~"),amberlist.toString());
					}
					
				}
			
			if(amberlist.size()>0){
				for (int i = 0; i < amberlist.size(); i++) {
					JSONArray jarray =new JSONArray(amberlist.get(i).get(Responsearray));
					if(jarray.length()>0){
					for (int j = 0; j < jarray.length(); j++) {
						// Each nested item's date string is cut at one separator and its first
						// piece split again, giving year, month and day in kt[0], kt[1] and kt[2];
						// a non-numeric piece throws and ends the whole pass.
						String f=jarray.getJSONObject(j).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urq~"));
					String[] kt=	f.split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"))[0].split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}|st"));
					
					// set the entry's date and time
					Calendar calendar = Calendar.getInstance();
					int mnth = Integer.parseInt(kt[1]);
					// Calendar months are zero-based, so a month piece of 3 becomes MONTH 2.
					calendar.set(Calendar.MONTH, mnth - 1);
					calendar.set(Calendar.YEAR, Integer.parseInt(kt[0]));
					calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(kt[2]));
					// HOUR 9 with AM_PM set to PM puts the due moment at 21:00 local time;
					// milliseconds keep their current value.
					calendar.set(Calendar.HOUR, 9);
					calendar.set(Calendar.MINUTE, 00);
					calendar.set(Calendar.SECOND, 00);
					calendar.set(Calendar.AM_PM, Calendar.PM);
					
					// alarms fire 20 days (1728000000 ms) before the date
					Intent myIntent;
					PendingIntent pendingIntent;
					// The item's type picks the request code. FLAG_CANCEL_CURRENT cancels any
					// pending intent with the same code, so a later item of the same type replaces
					// the earlier alarm.
					if(jarray.getJSONObject(j).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|x"))){
						myIntent = new Intent(getApplicationContext(), MyReceiver.class);
						// The message is a fixed prefix, the item's date and a per-type suffix;
						// the second extra is the entry's VIN plus a per-type marker.
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007f}")+jarray.getJSONObject(j).getString(date)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007f|"));
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"), amberlist.get(i).get(vinnumber)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{q|"));
						pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
						AmberUtils.PENDING_ID_FOR_Driver_Detail , myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
						AlarmManager alarmManager = (AlarmManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|pu"));
						// RTC uses wall-clock time and does not wake the device; a trigger time
						// already past fires at once.
						alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis()-1728000000, pendingIntent); }
					
					else if(jarray.getJSONObject(j).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urpx"))){
						 myIntent = new Intent(getApplicationContext(), MyReceiver.class);
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007f}")+jarray.getJSONObject(j).getString(date)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007fs"));
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"), amberlist.get(i).get(vinnumber)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007frsz"));
						// Same build as the first branch, differing only in its request code and
						// suffixes.
						pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
						AmberUtils.PENDING_ID_FOR_Insurance_Detail , myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
						AlarmManager alarmManager = (AlarmManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|pu"));
						alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis()-1728000000, pendingIntent); }
					else if(jarray.getJSONObject(j).getString(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ty")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007fr"))){
						 myIntent = new Intent(getApplicationContext(), MyReceiver.class);
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007f}")+jarray.getJSONObject(j).getString(date)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqx{"));
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"), amberlist.get(i).get(vinnumber)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~rrz"));
						// Registration reminders get their own code, so they never replace an
						// insurance or driver alarm.
						pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
						AmberUtils.PENDING_ID_FOR_Vechile_Registration , myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
               
						AlarmManager alarmManager = (AlarmManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|pu"));
						alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis()-1728000000, pendingIntent); }
					else{
						 // Any type not matched above lands here; an item lacking the type field
						 // makes getString throw before this point.
						 myIntent = new Intent(getApplicationContext(), MyReceiver.class);
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f"), kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zq\u007f}")+jarray.getJSONObject(j).getString(date)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqxz"));
						myIntent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"), amberlist.get(i).get(vinnumber)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uxt{"));
						pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
						AmberUtils.PENDING_ID_FOR_Vechile_certificate , myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                
						AlarmManager alarmManager = (AlarmManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|pu"));
						alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis()-1728000000, pendingIntent); }
				    
					
					}
					
					}
			
				}
			}
			
			} catch(Exception e){
			}
			 
			
			
		 } catch (Exception e) {
			 
		 }
		 }
		 
	}

}
