/*
 * Holds the names shared across the app, namely preference keys, server endpoint URLs and alarm
 * request codes, together with static helpers that callers use directly. Endpoint URLs are built
 * by api from Constant when the class first loads. The JSON helpers turn replies into maps of text
 * and back again. The date helpers all go through parseDate, which tries three patterns in turn,
 * and through hoursMinutes, which writes a duration as two-digit hours and minutes. The unit
 * helpers read the distance and fuel settings from SharedPreferences, and the bitmap helpers store
 * and read an image as Base64 text under one preference key.
 */
package com.tortevik.sub;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.google.android.gms.maps.model.LatLng;
import com.telnenor.security.StringDecoder;
import com.tortevik.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared names and helpers of the app: the preference file and its keys, the server endpoints,
 * and small conversions for JSON, dates, units and the device.
 */
public class AmberUtils {

	// preference files
	public static final String PreferenceName = "PreferenceName";
	/**
	 * Both names are passed to getSharedPreferences, and they are separate files, so a key written
	 * in one cannot be read from the other.
	 */
	public static final String HelpPreferenceName = "HelpPreferenceName";

	// preference keys
	public static final String ALERTS_TRIPS_FILTER = "ALERTS_TRIPS_FILTER";
	/**
	 * The text of each key is the same as its field name. Renaming a field keeps saved values
	 * readable, but changing the string makes later reads look up a different key and miss the
	 * values already saved.
	 */
	public static final String ALERTS_TRIPS_FILTER_ENDDATE = "ALERTS_TRIPS_FILTER_ENDDATE";
	public static final String ALERTS_TRIPS_FILTER_STARTDATE = "ALERTS_TRIPS_FILTER_STARTDATE";
	public static final String AMBERAUTHTOKEN = "AMBERAUTHTOKEN";
	public static final String AMBER_WAITINGFLAG = "AMBER_WAITINGFLAG";
	public static final String AMB_KENOFEND = "AMB_KENOFEND";
	public static final String AMB_KENOFEND_SHR = "AMB_KENOFEND_SHR";
	public static final String AU_KE = "AU_KE";
	public static final String CARFROM = "CARFROM";
	public static final String CARNAME = "CARNAME";
	public static final String Country = "Country";
	public static final String CURRENCYCODE = "CURRENCYCODE";
	public static final String CURRENCYFLAG = "CURRENCYFLAG";
	public static final String CURRENCYNAME = "CURRENCYNAME";
	public static final String DASHBOARD_DISPLAY_FLAG = "DASHBOARD_DISPLAY_FLAG";
	public static final String DEVICECATEGORY = "DEVICECATEGORY";
	public static final String DEVICELOADINGIMAGE = "DEVICELOADINGIMAGE";
	public static final String DEVICELOADINGIMAGETIME = "DEVICELOADINGIMAGETIME";
	public static final String DISTANCEUNIT = "DISTANCEUNIT";
	public static final String EMAIL_ALERT_FLAG = "EMAIL_ALERT_FLAG";
	public static final String EMERGENCYCONTACTS = "EMERGENCYCONTACTS";
	public static final String FAMILY_HELP1 = "FAMILY_HELP1";
	public static final String FAMILY_HELP2 = "FAMILY_HELP2";
	public static final String FAMILY_HELP3 = "FAMILY_HELP3";
	public static final String FAQLINK = "FAQLINK";
	public static final String FINGFLAG = "FINGFLAG";
	public static final String FLEETMSG = "FLEETMSG";
	public static final String FLEETTYPE = "FLEETTYPE";
	public static final String FUELUNIT = "FUELUNIT";
	public static final String GEOLOCATION = "GEOLOCATION";
	/**
	 * Unlike the other keys, this one and the next are computed by StringDecoder when the class
	 * loads. That means they are not compile-time constants and cannot be used as switch case
	 * labels.
	 */
	public static final String GOTPASSCODE = StringDecoder.decode("usz~");
	public static final String GOTPASSWORD = StringDecoder.decode("}{w{s");
	public static final String HELP1 = "HELP1";
	public static final String HELP2 = "HELP2";
	public static final String HELP3 = "HELP3";
	public static final String HELP4 = "HELP4";
	public static final String HELP5 = "HELP5";
	public static final String HELP6 = "HELP6";
	public static final String HELPLINK = "HELPLINK";
	public static final String HELP_UPDATE = "HELP_UPDATE";
	public static final String IMAGEURL_DRIVER = "IMAGEURL_DRIVER";
	public static final String IMAGEURL_DRIVER_PIC = "IMAGEURL_DRIVER_PIC";
	public static final String IMAGEURL_INSURANCE = "IMAGEURL_INSURANCE";
	public static final String IMAGEURL_VEHICLECERTIFICATES = "IMAGEURL_VEHICLECERTIFICATES";
	public static final String IMAGEURL_VEHICLEREGISTRATION = "IMAGEURL_VEHICLEREGISTRATION";
	public static final String IMEI = "IMEI";
	public static final String KENOFEND = "KENOFEND";
	public static final String LANGUAGE = "LANGUAGE";
	public static final String LINK_FLAG = "LINK_FLAG";
	public static final String LOADINGIMAGEDASHBOARD = "LOADINGIMAGEDASHBOARD";
	public static final String LOGINFLAG = "LOGINFLAG";
	public static final String LOGINPROFILEFLAG = "LOGINPROFILEFLAG";
	public static final String MAP_ADDRESS = "MAP_ADDRESS";
	public static final String MAP_FLAG = "MAP_FLAG";
	public static final String MAP_LATITUTE = "MAP_LATITUTE";
	public static final String MAP_LONGITUTE = "MAP_LONGITUTE";
	public static final String MAP_TIME = "MAP_TIME";
	public static final String MAP_UNIQUE = "MAP_UNIQUE";
	public static final String NAVILINK = "NAVILINK";
	public static final String OFFLINE_DASHBOARD = "OFFLINE_DASHBOARD";
	public static final String PASSFLAG = "PASSFLAG";
	public static final String PROMOTIONAL_FLAG = "PROMOTIONAL_FLAG";
	public static final String ProximityAlerts = "ProximityAlerts";
	public static final String ProximityDistance = "ProximityDistance";
	public static final String ProximityTxt = "ProximityTxt";
	public static final String PushToken = "PushToken";
	public static final String REMINDERDATES = "REMINDERDATES";
	public static final String ReminderUpdateFlag = "ReminderUpdateFlag";
	public static final String SCOREFLAG = "SCOREFLAG";
	public static final String SCORE_ALERTS_TRIPS_FILTER = "SCORE_ALERTS_TRIPS_FILTER";
	public static final String SCORE_ALERTS_TRIPS_FILTER_ENDDATE = "SCORE_ALERTS_TRIPS_FILTER_ENDDATE";
	public static final String SCORE_ALERTS_TRIPS_FILTER_STARTDATE = "SCORE_ALERTS_TRIPS_FILTER_STARTDATE";
	public static final String SERVERTIME = "SERVERTIME";
	public static final String SHAREDFLAG = "SHAREDFLAG";
	public static final String SHIELDPARKINGFLAG = "SHIELDPARKINGFLAG";
	public static final String SHIELDPARKINGHOURS = "SHIELDPARKINGHOURS";
	public static final String SHIELDTOUCHFLAG = "SHIELDTOUCHFLAG";
	public static final String Shield_Hours = "Shield_Hours";
	public static final String Shield_LockModeType = "Shield_LockModeType";
	public static final String Shield_NightEndDate = "Shield_NightEndDate";
	public static final String Shield_NightMode = "Shield_NightMode";
	public static final String Shield_NightModeEndTime = "Shield_NightModeEndTime";
	public static final String Shield_NightModeStartTime = "Shield_NightModeStartTime";
	public static final String Shield_NightModeType = "Shield_NightModeType";
	public static final String Shield_NightStartDate = "Shield_NightStartDate";
	public static final String Shield_SentryModeType = "Shield_SentryModeType";
	public static final String SHRD_DEVICEPHONE = "SHRD_DEVICEPHONE";
	public static final String SHRD_DEVICEPHONEFLAG = "SHRD_DEVICEPHONEFLAG";
	public static final String SHRD_DOOROPTION = "SHRD_DOOROPTION";
	public static final String SHRD_DOORSTATUS = "SHRD_DOORSTATUS";
	public static final String SHRD_EMRGNYCNT = "SHRD_EMRGNYCNT";
	public static final String SHRD_FAMILYPEOPLE = "SHRD_FAMILYPEOPLE";
	public static final String SHRD_FTQUETIME = "SHRD_FTQUETIME";
	public static final String SHRD_GEOENDTIME = "SHRD_GEOENDTIME";
	public static final String SHRD_GEOSTARTTIME = "SHRD_GEOSTARTTIME";
	public static final String SHRD_GFCORD = "SHRD_GFCORD";
	public static final String SHRD_GFLOCATION = "SHRD_GFLOCATION";
	public static final String SHRD_GFRADIUS = "SHRD_GFRADIUS";
	public static final String SHRD_IDLETIME = "SHRD_IDLETIME";
	public static final String SHRD_IDLETIMESTATUS = "SHRD_IDLETIMESTATUS";
	public static final String SHRD_NightTIMEArray = "SHRD_NightTIMEArray";
	public static final String SHRD_NOTIFYENDTIME = "SHRD_NOTIFYENDTIME";
	public static final String SHRD_NOTIFYSTARTTIME = "SHRD_NOTIFYSTARTTIME";
	public static final String SHRD_NOTIFYSTATUS = "SHRD_NOTIFYSTATUS";
	public static final String SHRD_OVRSPDLMT = "SHRD_OVRSPDLMT";
	public static final String SHRD_PHONE = "SHRD_PHONE";
	public static final String SHRD_RECORYCNT = "SHRD_RECORYCNT";
	public static final String SHRD_VIBRATIONSTATUS = "SHRD_VIBRATIONSTATUS";
	public static final String SIGNUPFLAG = "SIGNUPFLAG";
	public static final String SOCIAL_FB = "SOCIAL_FB";
	public static final String SOCIAL_HELP = "SOCIAL_HELP";
	public static final String SOCIAL_INSTA = "SOCIAL_INSTA";
	public static final String SOCIAL_LICENCE_PRIVACY = "SOCIAL_LICENCE_PRIVACY";
	public static final String SOCIAL_LINKED = "SOCIAL_LINKED";
	public static final String SOCIAL_PRIVACY = "SOCIAL_PRIVACY";
	public static final String SOCIAL_TW = "SOCIAL_TW";
	public static final String SOSRecoveryStatus = "SOSRecoveryStatus";
	public static final String SOSRecoveryStatusTxt = "SOSRecoveryStatusTxt";
	public static final String SOS_DEVICETYPE = "SOS_DEVICETYPE";
	public static final String SOS_EngineStartImage = "SOS_EngineStartImage";
	public static final String SOS_EngineStopImage = "SOS_EngineStopImage";
	public static final String SOS_RecoveryProviderPhone = "SOS_RecoveryProviderPhone";
	public static final String SOS_TeleCutOffStatus = "SOS_TeleCutOffStatus";
	public static final String SOS_VehicleRecoveryStatus1 = "SOS_VehicleRecoveryStatus1";
	public static final String SOS_VehicleRecoveryStatusTxt1 = "SOS_VehicleRecoveryStatusTxt1";
	public static final String SOS_WarningOff = "SOS_WarningOff";
	public static final String SOS_WarningOn = "SOS_WarningOn";
	public static final String SP_CAR_BRAND = "SP_CAR_BRAND";
	public static final String SP_CAR_BRANDIMAGE = "SP_CAR_BRANDIMAGE";
	public static final String SP_CAR_DUP_BRAND = "SP_CAR_DUP_BRAND";
	public static final String SP_CAR_DUP_BRANDIMAGE = "SP_CAR_DUP_BRANDIMAGE";
	public static final String SP_CAR_DUP_FUELLOGAMOUNT = "SP_CAR_DUP_FUELLOGAMOUNT";
	public static final String SP_CAR_DUP_FUELLOGDATE = "SP_CAR_DUP_FUELLOGDATE";
	public static final String SP_CAR_DUP_FUELTYPE = "SP_CAR_DUP_FUELTYPE";
	public static final String SP_CAR_DUP_IMAGE = "SP_CAR_DUP_IMAGE";
	public static final String SP_CAR_DUP_MAKEID = "SP_CAR_DUP_MAKEID";
	public static final String SP_CAR_DUP_MODEL = "SP_CAR_DUP_MODEL";
	public static final String SP_CAR_DUP_MODELID = "SP_CAR_DUP_MODELID";
	public static final String SP_CAR_DUP_NAME = "SP_CAR_DUP_NAME";
	public static final String SP_CAR_DUP_PLATENO = "SP_CAR_DUP_PLATENO";
	public static final String SP_CAR_DUP_REPAIRLOGAMOUNT = "SP_CAR_DUP_REPAIRLOGAMOUNT";
	public static final String SP_CAR_DUP_REPAIRLOGDATE = "SP_CAR_DUP_REPAIRLOGDATE";
	public static final String SP_CAR_DUP_SEATCAPACITY = "SP_CAR_DUP_SEATCAPACITY";
	public static final String SP_CAR_DUP_TRIM = "SP_CAR_DUP_TRIM";
	public static final String SP_CAR_DUP_VEHICLETYPE = "SP_CAR_DUP_VEHICLETYPE";
	public static final String SP_CAR_DUP_VINNO = "SP_CAR_DUP_VINNO";
	public static final String SP_CAR_DUP_YEAR = "SP_CAR_DUP_YEAR";
	public static final String SP_CAR_FUELCOST = "SP_CAR_FUELCOST";
	public static final String SP_CAR_FUELLOGAMOUNT = "SP_CAR_FUELLOGAMOUNT";
	public static final String SP_CAR_FUELLOGDATE = "SP_CAR_FUELLOGDATE";
	public static final String SP_CAR_FUELTYPE = "SP_CAR_FUELTYPE";
	public static final String SP_CAR_IMAGE = "SP_CAR_IMAGE";
	public static final String SP_CAR_MAKEID = "SP_CAR_MAKEID";
	public static final String SP_CAR_MILEAGE = "SP_CAR_MILEAGE";
	public static final String SP_CAR_MODEL = "SP_CAR_MODEL";
	public static final String SP_CAR_MODELID = "SP_CAR_MODELID";
	public static final String SP_CAR_NAME = "SP_CAR_NAME";
	public static final String SP_CAR_ODAMETER = "SP_CAR_ODAMETER";
	public static final String SP_CAR_PLATENO = "SP_CAR_PLATENO";
	public static final String SP_CAR_REMINDER = "SP_CAR_REMINDER";
	public static final String SP_CAR_REPAIRLOGAMOUNT = "SP_CAR_REPAIRLOGAMOUNT";
	public static final String SP_CAR_REPAIRLOGDATE = "SP_CAR_REPAIRLOGDATE";
	public static final String SP_CAR_SEATINGCAPACITY = "SP_CAR_SEATINGCAPACITY";
	public static final String SP_CAR_TRIM = "SP_CAR_TRIM";
	public static final String SP_CAR_VEHICLETYPE = "SP_CAR_VEHICLETYPE";
	public static final String SP_CAR_VINNO = "SP_CAR_VINNO";
	public static final String SP_CAR_YEAR = "SP_CAR_YEAR";
	public static final String SP_FAMILY_PROFILE_IMAGE = "SP_FAMILY_PROFILE_IMAGE";
	public static final String SP_FAMILY_PROFILE_NAME = "SP_FAMILY_PROFILE_NAME";
	public static final String SP_FUEL_CURRENT = "SP_FUEL_CURRENT";
	public static final String SP_FUEL_TOTAL = "SP_FUEL_TOTAL";
	public static final String STEPCOUNT = "STEPCOUNT";
	public static final String SUBMIT_CLICKED = "SUBMIT_CLICKED";
	public static final String SUBMIT_CLICKED_DRIVER = "SUBMIT_CLICKED_DRIVER";
	public static final String SUPPORTEMAIL = "SUPPORTEMAIL";
	public static final String TRIPS_FILTER = "TRIPS_FILTER";
	public static final String TRIPS_FILTER_ENDDATE = "TRIPS_FILTER_ENDDATE";
	public static final String TRIPS_FILTER_STARTDATE = "TRIPS_FILTER_STARTDATE";
	public static final String TRIPS_TYPE = "TRIPS_TYPE";
	public static final String USERFLAG = "USERFLAG";
	public static final String USERIMAGE = "USERIMAGE";
	public static final String USERNAME = "USERNAME";
	public static final String USERTOKEN = "USERTOKEN";
	public static final String VERSION_UPDATE = "VERSION_UPDATE";
	public static final String VINNUMBER = "VINNUMBER";

	// The key of this flag is String.valueOf(forceupdate).
	public static final int forceupdate = 1;

	/**
	 * Server endpoints. Each is read from Constant once, when this class loads, so a run that
	 * points Constant at another server must do so before it first touches AmberUtils.
	 */
	public static String ACCOUNT_DEACTIVATE = api("ACCOUNT_DEACTIVATE");
	/**
	 * These fields are not final. Assigning one replaces its URL for every later reader in the
	 * process, while the others keep the value built at load time.
	 */
	public static String ACCOUNT_SETTING = api("ACCOUNT_SETTING");
	public static String ADD_FAMILYINFO = api("ADD_FAMILYINFO");
	public static String ADD_INSURANCE = api("ADD_INSURANCE");
	public static String ADD_LICENSE = api("ADD_LICENSE");
	public static String ADD_REMINDER = api("ADD_REMINDER");
	public static String ADD_SWITCH_CARSCATEGORY = api("ADD_SWITCH_CARSCATEGORY");
	public static String ADD_VEHICLE_CERTIFICATES = api("ADD_VEHICLE_CERTIFICATES");
	public static String ADD_VEHICLE_RGISTRATION = api("ADD_VEHICLE_RGISTRATION");
	public static String ALERT_LIST = api("ALERT_LIST");
	public static String CAMPAIGN = api("CAMPAIGN");
	public static String CAR_ADDCARINFO = api("CAR_ADDCARINFO");
	public static String CAR_ADDFUELEXPENSE = api("CAR_ADDFUELEXPENSE");
	public static String CAR_ADDREPAIREXPENSE = api("CAR_ADDREPAIREXPENSE");
	public static String CAR_EDITFLAG = api("CAR_EDITFLAG");
	public static String CAR_FUELLOGS = api("CAR_FUELLOGS");
	public static String CAR_UPDATEFLAG = api("CAR_UPDATEFLAG");
	public static String CARBRANDS = api("CARBRANDS");
	public static String CARMODEL = api("CARMODEL");
	public static String CARTRIM = api("CARTRIM");
	public static String CHANGE_NAME = api("CHANGE_NAME");
	public static String CHANGE_PASSWORD = api("CHANGE_PASSWORD");
	public static String CHART_DAY = api("CHART_DAY");
	public static String CHART_MONTH = api("CHART_MONTH");
	public static String CHART_WEEK = api("CHART_WEEK");
	public static String COMPLETE_REMINDER = api("COMPLETE_REMINDER");
	public static String CONFIGURE_SETTING = api("CONFIGURE_SETTING");
	public static String COUNTRY_LIST = api("COUNTRY_LIST");
	public static String DASHBOARD = api("DASHBOARD");
	public static String DASHBOARD_HIGHLIGHTS = api("DASHBOARD_HIGHLIGHTS");
	public static String DASHBOARD_NEW = api("DASHBOARD_NEW");
	public static String DELETE_LOG = api("DELETE_LOG");
	public static String DELETE_REMINDER = api("DELETE_REMINDER");
	public static String DEVICEDETAIL = api("DEVICEDETAIL");
	public static String DOOR_LOCK = api("DOOR_LOCK");
	public static String EDIT_REMINDER = api("EDIT_REMINDER");
	public static String ENGINE = api("ENGINE");
	public static String ENGINE_INFO = api("ENGINE_INFO");
	public static String ENGINE_START = api("ENGINE_START");
	public static String FAMILY_HISTORY = api("FAMILY_HISTORY");
	public static String FATIGUE_TIME = api("FATIGUE_TIME");
	public static String FIRSTTIME_CAR_SAVE = api("FIRSTTIME_CAR_SAVE");
	public static String FORCE_LOGOUT = api("FORCE_LOGOUT");
	public static String FORGOT_PASSWORD = api("FORGOT_PASSWORD");
	public static String FUEL = api("FUEL");
	public static String GET_FAMILYINFO = api("GET_FAMILYINFO");
	public static String GET_INSURANCE = api("GET_INSURANCE");
	public static String GET_LICENSE = api("GET_LICENSE");
	public static String GET_MEASUREMENT = api("GET_MEASUREMENT");
	public static String GET_NOTIFICATION = api("GET_NOTIFICATION");
	public static String GET_PRIVACY_SETTINGS_DRIVER = api("GET_PRIVACY_SETTINGS_DRIVER");
	public static String GET_REPAIR_LOG = api("GET_REPAIR_LOG");
	public static String GET_SHARE_DETAILS = api("GET_SHARE_DETAILS");
	public static String GET_VEHICLE_CERTIFICATES = api("GET_VEHICLE_CERTIFICATES");
	public static String GET_VEHICLE_REGISTRATION = api("GET_VEHICLE_REGISTRATION");
	public static String GETACCOUNTINFO = api("GETACCOUNTINFO");
	public static String GETREMINDER = api("GETREMINDER");
	public static String IDLE_TIME = api("IDLE_TIME");
	public static String LANGUAGE_NEW = api("LANGUAGE_NEW");
	public static String LOCATION = api("LOCATION");
	public static String LOGOUT = api("LOGOUT");
	public static String MENU_CAR = api("MENU_CAR");
	public static String NIGHTMODE = api("NIGHTMODE");
	public static String NOTIFY = api("NOTIFY");
	public static String OFFER = api("OFFER");
	public static String OUTOFHOURS = api("OUTOFHOURS");
	public static String OVERSPEED_LIMIT = api("OVERSPEED_LIMIT");
	public static String PASSWORD_CHECK = api("PASSWORD_CHECK");
	public static String POSTSHARING = api("POSTSHARING");
	public static String QRSCANNER = api("QRSCANNER");
	public static String QUESTION_LIST = api("QUESTION_LIST");
	public static String REFRESHKA = api("REFRESHKA");
	public static String REFRESHTKEN = api("REFRESHTKEN");
	public static String REGISTERPUSH = api("REGISTERPUSH");
	public static String REMINDER_LIST = api("REMINDER_LIST");
	public static String REMN_LIST = api("REMN_LIST");
	public static String RUPEES = api("RUPEES");
	public static String SAFETY_DEVICE = api("SAFETY_DEVICE");
	public static String SAFETY_EMERGENCY = api("SAFETY_EMERGENCY");
	public static String SAFETY_FAMILY = api("SAFETY_FAMILY");
	public static String SAFETY_GEOFENCE = api("SAFETY_GEOFENCE");
	public static String SAFETY_PHONE = api("SAFETY_PHONE");
	public static String SAFETY_RECOVERY = api("SAFETY_RECOVERY");
	public static String SCHEDULER_LIST = api("SCHEDULER_LIST");
	public static String SCORE_HISTORY = api("SCORE_HISTORY");
	public static String SCORE_HISTORY_MONTH = api("SCORE_HISTORY_MONTH");
	public static String SCORE_HISTORY_WEEK = api("SCORE_HISTORY_WEEK");
	public static String SCORE_HISTORY_YEAR = api("SCORE_HISTORY_YEAR");
	public static String SCOREREPORT = api("SCOREREPORT");
	public static String SESSIONINFO = api("SESSIONINFO");
	public static String SET_PRIVACY_SETTINGS_DRIVER = api("SET_PRIVACY_SETTINGS_DRIVER");
	public static String SIGNUP = api("SIGNUP");
	public static String LOGIN = api("LOGIN");
	public static String SMSNOTIFY = api("SMSNOTIFY");
	public static String STATISTICS = api("STATISTICS");
	public static String STOPSHARING = api("STOPSHARING");
	public static String STORE = api("STORE");
	public static String TRIP_TYPE_LIST = api("TRIP_TYPE_LIST");
	public static String TRIPS = api("TRIPS");
	public static String TRIPS_DETAIL = api("TRIPS_DETAIL");
	public static String TRIPS_SUGGEST = api("TRIPS_SUGGEST");
	public static String TRIPS_UPDATE = api("TRIPS_UPDATE");
	public static String UPDATE_NOTIFICATION = api("UPDATE_NOTIFICATION");
	public static String UPDATE_TRIP_TYPE = api("UPDATE_TRIP_TYPE");
	public static String UPLOAD_IMAGE = api("UPLOAD_IMAGE");
	public static String VEHICLE_DIAGNOSTICS = api("VEHICLE_DIAGNOSTICS");
	public static String VEHICLE_LIST = api("VEHICLE_LIST");
	public static String VIBRATE_TIME = api("VIBRATE_TIME");
	// Prefix of the place search; the caller appends the query.
	public static String API_GETLOCATION = api("API_GETLOCATION");

	// status code of a reply whose access token has expired
	public static final String ERROR_ACCESS_CODE = "401";
	// unit name shown in the score history
	public static final String DISTANCE_UNIT_SCORE = "km";
	// file name of the shared screenshot
	public static final String SHARE_IMAGE = "share_image.png";

	// alarm request codes, one per reminder kind
	public static final int PENDING_ID_FOR_Driver_Detail = 101;
	public static final int PENDING_ID_FOR_Insurance_Detail = 102;
	public static final int PENDING_ID_FOR_Vechile_Registration = 103;
	public static final int PENDING_ID_FOR_Vechile_certificate = 104;
	public static final int PENDING_ID_FOR_Add_Repair = 105;

	// values held in memory while the app runs
	public static String REPORT_TYPE = "";
	/**
	 * These statics exist only as long as the process does. After a restart the strings go back to
	 * their initial values and BITMAPDASH is null again.
	 */
	public static String M_BAMBER_KEN = "";
	public static String AMB_M_BAMBER_KEN = "";
	/**
	 * Because the bitmap is held in a static field, it stays in memory until the field is
	 * reassigned.
	 */
	public static Bitmap BITMAPDASH;

	// pattern of the dates the server sends
	private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

	/**
	 * The parts are joined with no separator, so APP_DOMAIN must end where APP_PATH begins and
	 * APP_PATH must end where the name begins. Each endpoint's name is the same text as the field
	 * it fills.
	 */
	private static String api(String path) {
		return Constant.APP_DOMAIN + Constant.APP_PATH + path;
	}

	/** The value under key as text, or "" when the key is missing or null. */
	public static String hasStringForKey(JSONObject obj, String key) {
		// isNull is true both for a missing key and for a JSON null, so either case gives "" and
		// never the text "null".
		if (obj.isNull(key)) {
			return "";
		}
		// optString turns any other value into text. A number 5 gives "5", and a nested object or
		// array gives its JSON text.
		return obj.optString(key);
	}

	public static String hasValueForKey(JSONObject obj, String key) {
		// Gives exactly what hasStringForKey gives for the same object and key.
		return hasStringForKey(obj, key);
	}

	/** The array under key, or null when there is none. */
	public static JSONArray hasArrayForKey(JSONObject obj, String key) {
		// optJSONArray also gives null when the value exists but is not an array, so callers must
		// check for null before looping.
		return obj.optJSONArray(key);
	}

	/** The object under key, or null when there is none. */
	public static JSONObject hasJsonForKey(JSONObject obj, String key) {
		// Also gives null when the value is present but is some other type, such as a string.
		return obj.optJSONObject(key);
	}

	/** Reads a JSON array of objects back into a list of maps; bad text gives an empty list. */
	public static ArrayList<HashMap<String, String>> convertToArrayList(String json) {
		// The list is created before the try, so a parse error still returns a list. An error
		// partway through keeps the maps that were added before it.
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			// Text that is not a JSON array goes to the catch and gives the empty list.
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws when an element is not an object, which stops the loop at
				// that element.
				JSONObject obj = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				Iterator<String> keys = obj.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// Values go through hasStringForKey, so JSON nulls become "" and every value
					// in the map is a string.
					map.put(key, hasStringForKey(obj, key));
				}
				list.add(map);
			}
		} catch (Exception e) {
			Logcats("AmberUtils", e.toString());
		}
		return list;
	}

	/**
	 * Each map becomes one object whose values are all strings. A list read by convertToArrayList
	 * therefore comes back with its numbers as quoted text.
	 */
	public static JSONArray convertToJson(ArrayList<HashMap<String, String>> list) {
		JSONArray array = new JSONArray();
		for (HashMap<String, String> map : list) {
			array.put(new JSONObject(map));
		}
		return array;
	}

	public static String zeroForEmptyValue(String value) {
		// Blank text such as "  " counts as empty and gives "0". Any other value is returned as it
		// is, without trimming.
		if (value == null || value.trim().length() == 0) {
			return "0";
		}
		return value;
	}

	public static String StringCheck(String value) {
		// Turns null into "" and returns every other value, including the empty string, unchanged.
		return value == null ? "" : value;
	}

	/** The whole part of a number; 0 for null or other text. */
	public static int IntegerCheck(String value) {
		try {
			// Parses as a double first so that decimal text is accepted, then truncates toward
			// zero: "12.9" gives 12 and "-3.7" gives -3. Null, blank or non-numeric text throws
			// and gives 0, and a value outside the int range is clamped by the cast.
			return (int) Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Pads an hour or minute to two digits, as "5" to "05". */
	public static String Formatnumber(String value) {
		// Only a value of exactly one character is padded, so "12" and "" come back unchanged. The
		// value must not be null.
		return value.length() == 1 ? "0" + value : value;
	}

	public static String mins_roundoff(int value) {
		// Pads single digits, so 5 gives "05" and 12 gives "12".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/** A number with thousands separators, as "12345.5" to "12,345.5"; other text is kept. */
	public static String getSepareteNumbers(String value) {
		try {
			// DecimalFormat takes its separators from the device locale, keeps at most two
			// decimals and drops trailing zeros. In a locale that groups with commas, "1234.567"
			// gives "1,234.57" and "5.10" gives "5.1".
			return new DecimalFormat("#,##0.##").format(Double.parseDouble(value));
		} catch (Exception e) {
			// Text that does not parse, including null, is returned as given.
			return value;
		}
	}

	public static double round(double value, int places) {
		// BigDecimal.valueOf starts from the double's shortest decimal text. So 2.675 rounds
		// HALF_UP to 2.68, rather than to the 2.67 that its exact binary value would give.
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}

	public static int PercentageCalculation(double current, double total) {
		// Multiplies before dividing and rounds half up: 37.5 of 60 is 62.5, which gives 63. When
		// both current and total are zero the result is NaN, which rounds to 0.
		return (int) Math.round(current * 100 / total);
	}

	public static int PercentageFuel(double current, double total) {
		// Gives the same percentage as PercentageCalculation for the same two values.
		return PercentageCalculation(current, total);
	}

	public static boolean isValidEmail(String email) {
		// matches requires the whole text to fit the platform email pattern, not just some part of
		// it.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static float dpconversion(int dp, Context context) {
		// Multiplies by the screen density factor, so 16 dp at density 2.0 gives 32.0 pixels.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/** Whether custom activity animations are available (API 16 and up). */
	public static boolean Check_OSVersion() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static void Logcats(String tag, String message) {
		// String.valueOf makes a null message log as the text "null" instead of passing null to
		// Log.d.
		Log.d(tag, String.valueOf(message));
	}

	public static boolean isDataConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when there is no default network, and that counts as not
		// connected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getAndroidID(Context context) {
		// Reads the per-device ANDROID_ID value from the secure settings.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Offset of the device time zone from UTC now, in milliseconds. */
	public static int getDeviceOffset(Context context) {
		// getOffset at the current instant includes daylight saving. A zone at UTC+05:30 gives
		// 19800000.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis());
	}

	/** The device's local time now, in the server's date pattern. */
	public static String getDeviceTimeStamp() {
		// Locale.US keeps the digits Western whatever the device language. The default time zone
		// is used, so no conversion to server time takes place.
		return new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date());
	}

	public static String gettimezone(Context context) {
		// Gives the zone's ID, such as "Asia/Kolkata", not its offset.
		return TimeZone.getDefault().getID();
	}

	/** The bearer token saved at sign-in and on each refresh. */
	public static String getBear(Context context) {
		// Mode 0 is MODE_PRIVATE. A token that was never saved reads as "".
		return context.getSharedPreferences(PreferenceName, 0).getString(AMB_KENOFEND, "");
	}

	public static String getRefreshKey(Context context) {
		// Read from the same file as getBear but under its own key, and "" when none has been
		// saved.
		return context.getSharedPreferences(PreferenceName, 0).getString(AMB_KENOFEND_SHR, "");
	}

	/** Tells the user that the fleet does not allow this, with the message the fleet set. */
	public static void customdialog(SharedPreferences settings, Context context) {
		// A null listener on the positive button only closes the dialog. Because show is called
		// here, the context must be one that can host a dialog window, such as an activity.
		new AlertDialog.Builder(context)
				.setTitle(R.string.str_Alert)
				.setMessage(settings.getString(FLEETMSG, ""))
				.setPositiveButton(R.string.str_OK, null)
				.show();
	}

	/** The no-connection dialog that a screen builds as its dialog 0; onOk runs on OK, or null only closes it. */
	public static Dialog noConnectionDialog(Context context, DialogInterface.OnClickListener onOk) {
		// Uses create rather than show, so the caller decides when the dialog appears.
		return new AlertDialog.Builder(context)
				.setTitle(R.string.settitle)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(R.string.setmessage)
				.setPositiveButton(context.getString(R.string.str_OK), onOk)
				.create();
	}

	/** Sets a saved document's expiry reminder; a time already past, as with no date picked, would fire at once, so only a later one is set. */
	public static void setReminderAlarm(Context context, long time, PendingIntent pendingIntent) {
		// The check uses the wall clock because AlarmManager.RTC treats the time as wall-clock
		// milliseconds.
		if (time > System.currentTimeMillis()) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode("\u007f|pu"));
			// RTC does not wake a sleeping device, so the alarm fires when the device next wakes.
			// Setting an alarm with an equal PendingIntent replaces the earlier one, which is why
			// each reminder kind has its own request code.
			alarmManager.set(AlarmManager.RTC, time, pendingIntent);
		}
	}

	/** Shows the error number that came back instead of the dashboard. */
	public static void showEmptyResponseError(SharedPreferences settings, Context context, String errorno) {
		// The number follows the localized error text after one space, so a null errorno appears
		// as the text "null".
		new AlertDialog.Builder(context)
				.setTitle(R.string.str_Alert)
				.setMessage(context.getString(R.string.tst_error) + " " + errorno)
				.setPositiveButton(R.string.str_OK, null)
				.show();
	}

	/**
	 * Saves the dashboard loading image as Base64 PNG text under the key SplashActivity reads;
	 * a null image saves the empty value, which SplashActivity skips.
	 */
	public static void storeBitMapInSharedPreferences(Bitmap bitmap, SharedPreferences settings) {
		String encoded = StringDecoder.decode("}z{");
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so compress ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			// Base64.DEFAULT inserts line breaks into long output, and Base64.decode in
			// retriveBitMapInSharedPreferences accepts them.
			encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
		}
		// commit writes synchronously and blocks until the file is saved. The key here must stay
		// the same as the one read in retriveBitMapInSharedPreferences.
		settings.edit().putString(StringDecoder.decode("}{vt~"), encoded).commit();
	}

	public static Bitmap retriveBitMapInSharedPreferences(SharedPreferences settings) {
		// A missing value decodes to an empty array, for which decodeByteArray gives null. Text
		// that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
		byte[] bytes = Base64.decode(settings.getString(StringDecoder.decode("}{vt~"), ""), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** The first address line(s) found at a point, or "" when there is none. */
	public static String getMyLocationAddress(Context context, double latitude, double longitude, SharedPreferences settings) {
		String text = "";
		try {
			// Geocoder lookups block the calling thread and can throw IOException when no service
			// or network is available. The catch turns that into "".
			List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
			// Only the first match is used, since at most one is requested.
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				// getMaxAddressLineIndex is -1 when the address has no lines, so the loop is
				// skipped and the result stays "". Two lines "line A" and "line B" give "line A,
				// line B".
				for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
					text += (i > 0 ? ", " : "") + address.getAddressLine(i);
				}
			}
		} catch (Exception e) {
			Logcats("AmberUtils", e.toString());
		}
		return text;
	}

	/** Decodes a Google encoded polyline into its points. */
	public static List<LatLng> decodePoly(String encoded) {
		List<LatLng> poly = new ArrayList<LatLng>();
		// lat and lng hold running totals, because each point is stored as a difference from the
		// one before it.
		int index = 0, lat = 0, lng = 0;
		// Each pass reads one latitude value and then one longitude value, so the text must hold
		// them in pairs.
		while (index < encoded.length()) {
			int b, shift = 0, result = 0;
			do {
				// Each character minus 63 is a 6-bit group. Its low 5 bits are data, added least
				// significant first, and its 0x20 bit says that another group follows.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The low bit of the result holds the sign. The character '?' gives 0 (no change), 'A'
			// gives 2 and so +1, and '@' gives 1 and so ~0, which is -1.
			lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			// The totals are in units of 1E-5 degrees, so a running total of 1 is 0.00001 degrees.
			poly.add(new LatLng(lat / 1E5, lng / 1E5));
		}
		return poly;
	}

	/** Great-circle distance between two points in kilometres, to two decimals. */
	public static double distance(double lat1, double lon1, double lat2, double lon2) {
		// Uses the haversine formula on a sphere of radius 6371 km.
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// Worked example: one degree of latitude along a meridian gives a ≈ 7.6E-5 and an angle of
		// 0.017453 radians, and 6371 times that is 111.19 km.
		return round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)), 2);
	}

	/** Miles to kilometres, to two decimals. */
	public static Double convertIntoKms(double miles) {
		// Uses 1.609344 km per mile, so 10 miles gives 16.09344, returned as 16.09.
		return round(miles * 1.609344, 2);
	}

	// The stored units are compared with the values the measurement settings screen writes;
	// anything else counts as miles and gallons, as on that screen.
	private static boolean isKms(SharedPreferences settings) {
		// An unset unit reads as "" and so counts as miles.
		return settings.getString(DISTANCEUNIT, "").equals(StringDecoder.decode("}{p{z"));
	}

	private static boolean isLitre(SharedPreferences settings) {
		// An unset unit reads as "" and so counts as gallons.
		return settings.getString(FUELUNIT, "").equals(StringDecoder.decode("}{p{y"));
	}

	/** Unit of a distance value: "km", or "mile" for exactly 1 and "miles" otherwise. */
	public static String getDistanceUnit(SharedPreferences settings, String value) {
		if (isKms(settings)) {
			return "km";
		}
		// Only the exact text "1" is singular, so "1.0" or "01" gives "miles".
		return "1".equals(value) ? "mile" : "miles";
	}

	public static String getCarUnit(SharedPreferences settings) {
		// Gives the plural form only, whatever the value.
		return isKms(settings) ? "km" : "miles";
	}

	public static String getSpeedUnit(SharedPreferences settings) {
		return isKms(settings) ? "km/h" : "mph";
	}

	public static String getFuelUnit(SharedPreferences settings) {
		return isLitre(settings) ? "litre" : "gallon";
	}

	public static String getLitreUnit(SharedPreferences settings) {
		return isLitre(settings) ? "ltr" : "gal";
	}

	/** Distance per fuel volume, as "km/ltr" or "miles/gal". */
	public static String getMileageUnit(SharedPreferences settings) {
		// The two parts come from separate settings, so mixed results such as "km/gal" are
		// possible.
		return getCarUnit(settings) + "/" + getLitreUnit(settings);
	}

	// Reads a date in the server's pattern, a date alone or a time of day alone.
	private static Date parseDate(String value, TimeZone zone) throws ParseException {
		// The last error is kept, so a value that matches no pattern throws the error from the
		// time-only pattern.
		ParseException failure = null;
		// Order matters because SimpleDateFormat.parse stops at the end of a match and ignores any
		// text after it. If the date-only pattern came first, a full date and time would be read
		// by it and the time would be lost.
		for (String pattern : new String[] { SERVER_DATE, "yyyy-MM-dd", "HH:mm:ss" }) {
			// A new format is made for each attempt because SimpleDateFormat keeps state between
			// calls. The time-only pattern reads "21:30:00" as that time on the epoch day in the
			// given zone.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setTimeZone(zone);
			try {
				// Formats are lenient by default, so an out-of-range field such as minute 75 rolls
				// over instead of failing.
				return format.parse(value);
			} catch (ParseException e) {
				failure = e;
			}
		}
		throw failure;
	}

	// Writes a server date with another pattern; text that is no date is returned as given.
	private static String format(String value, String pattern) {
		try {
			// Parses and formats in the device zone, so only the pattern changes and never the
			// clock time. Month names and AM/PM follow the device locale.
			return new SimpleDateFormat(pattern, Locale.getDefault()).format(parseDate(value, TimeZone.getDefault()));
		} catch (Exception e) {
			// Any failure, including null input, returns the input unchanged.
			return value;
		}
	}

	/** A server date moved from the server's time zone into the device's, in the same pattern. */
	public static String getDate(String serverTz, String date) {
		// an offset such as "+05:30" is read as a GMT offset
		if (serverTz.startsWith("+") || serverTz.startsWith("-")) {
			serverTz = "GMT" + serverTz;
		}
		// serverTz must not be null, because it is used before the try. TimeZone.getTimeZone gives
		// GMT for IDs it does not recognise, so such a zone counts as UTC.
		try {
			// Parses in the server zone and formats in the device's default zone. With a server
			// zone of +05:30 and a device at UTC, a clock time of 12:00:00 comes out as 06:30:00,
			// and the date moves back a day when needed. Date-only and time-only inputs are still
			// written in the full pattern.
			return new SimpleDateFormat(SERVER_DATE, Locale.US).format(parseDate(date, TimeZone.getTimeZone(serverTz)));
		} catch (Exception e) {
			return date;
		}
	}

	/** Time of day, as "09:30 PM". */
	public static String convertion_date(String date) {
		// hh is the 12-hour clock, so "00:15:00" gives "12:15 AM".
		return format(date, "hh:mm a");
	}

	public static String convertion_date_MMM(String date) {
		// Gives the day, the short month name and the 12-hour time, all in the device locale.
		return format(date, "dd MMM, hh:mm a");
	}

	public static String convertion_pagerdate(String date) {
		return format(date, "dd MMM yyyy");
	}

	public static String convertion_nightdate(String date) {
		// Gives the same output as convertion_pagerdate for the same input.
		return format(date, "dd MMM yyyy");
	}

	public static String convertion_date_MMM1(String date) {
		// Puts the month first, then the day and the four-digit year.
		return format(date, "MMM dd, yyyy");
	}

	/** A time as "HH:mm", which the night screen splits into hour and minute. */
	public static String Converstion_datevalue(String time) {
		// HH is the 24-hour clock, so "21:30:00" gives "21:30", and a full server date keeps only
		// its time.
		return format(time, "HH:mm");
	}

	/** Short date of a stats period; the empty value when the text is no date. */
	public static String convertion_statsdate(String date) {
		try {
			// Unlike format, a failure here gives the empty value rather than the input.
			return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(parseDate(date, TimeZone.getDefault()));
		} catch (Exception e) {
			return StringDecoder.decode("}z{");
		}
	}

	/**
	 * Time left until a local date as "HH:mm". Once it has passed (or is no date) this gives the
	 * end value Activity_ConNight compares with to stop its timer.
	 */
	public static String Comparedate(String end) {
		try {
			// The end is read in the device zone, so it must already be in local time.
			long left = parseDate(end, TimeZone.getDefault()).getTime() - System.currentTimeMillis();
			if (left > 0) {
				// Seconds are dropped: 90 minutes and 59 seconds left gives "01:30", and less than
				// a minute left gives "00:00" while it still counts as not passed.
				return hoursMinutes(left);
			}
		} catch (Exception e) {
			Logcats("AmberUtils", e.toString());
		}
		// Reached when left is zero or negative, and also when parsing fails.
		return StringDecoder.decode("}{tz~");
	}

	/** Time between two server dates, as the hours and minutes a location is still shared. */
	public static String shareTimeCalculation(String start, String end) {
		try {
			TimeZone zone = TimeZone.getDefault();
			// Math.abs makes the order of start and end irrelevant. Times of 10:00:00 and 12:45:00
			// give 9900000 ms, which is 165 minutes and "02:45".
			return hoursMinutes(Math.abs(parseDate(end, zone).getTime() - parseDate(start, zone).getTime()));
		} catch (Exception e) {
			// A failure to parse either date gives "".
			return "";
		}
	}

	private static String hoursMinutes(long millis) {
		// Counts whole minutes only. Hours are not wrapped at 24, so 26 hours gives "26:00", and
		// 100 hours or more gives three digits.
		long minutes = millis / 60000;
		return mins_roundoff((int) (minutes / 60)) + ":" + mins_roundoff((int) (minutes % 60));
	}

}
