/*
 * Shows an emergency screen whose options depend on values cached in shared preferences: an engine
 * start and stop panel when the stored device type matches one value, otherwise a recovery panel
 * whose visibility follows the stored device category. onCreate reads the settings, builds the
 * recovery options dialog through captureImageInitialization, fills latitude and longitude through
 * getLocation, then wires every click handler. Engine actions page through stored warnings in a
 * pager and then ask for a password before EnglineTask posts to the server. Notify actions run
 * FnNotifyTask instead. Both tasks read the same preferences and share the pd progress dialog. The
 * latitude and longitude strings are shared by getLocation, MyLocationListener and the message and
 * clipboard builders, so text built before a fix arrives uses the stored or default values.
 */
package com.tortevik.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.renrafen.utils.NonSwipeableViewPager;
import com.renrafen.utils.PostDataHelper;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Emergency extends Activity {

	/**
	 * Views are bound in onCreate; whole spans the background, and tapping it closes the screen.
	 */
	LinearLayout llt_king, llt_sos, llt_start,llt_stop,llt_engine,whole;
	ImageView img_king, img_start, img_stop,img_king_family;
	TextView sos,tv_king;
	/**
	 * Options list (call, copy location, notify) built once by captureImageInitialization and
	 * shown by the llt_king handler; EnglineTask.onPostExecute also dismisses this field, not the
	 * local pager dialogs, which shadow the name.
	 */
	private AlertDialog dialog;
	private SharedPreferences settings;
	
	/**
	 * Kept as strings and concatenated straight into message and clipboard text; getLocation fills
	 * them first from preferences, then from a last known fix, and MyLocationListener overwrites
	 * them on the first update.
	 */
	String latitude, longitude;
	Location location;
	LocationManager lm;
	ClipboardManager _clipboard;
	/**
	 * Starts from a fixed string; onCreate appends one entry per contact from the emergency
	 * contacts array, and the SOS message intent uses the result in its data URI.
	 */
	String str_sos = ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
	/**
	 * str_king comes from preferences; the other four come from the emergency contacts JSON in
	 * onCreate and stay null if parsing throws before their assignment.
	 */
	String str_king, str_kingmsg,KingAlarmText,KingAlarmImage,SOSMessage,DeviceType;
	
	/**
	 * Each engine submit starts a new task and overwrites this reference.
	 */
	private AsyncTask<String, Void, Boolean> async_engine;
	/**
	 * Progress dialog created by the engine dialogs' next handlers just before EnglineTask runs;
	 * FnNotifyTask guards it against null because the notify flows never create one.
	 */
	private ProgressDialog pd;
	private AsyncTask<String, Void, Boolean> async_fn_notify;
	
	/**
	 * One listener instance serves both providers, so the single removeUpdates call in
	 * onLocationChanged unregisters it from both.
	 */
	private LocationListener locListener = new MyLocationListener();
	protected ImageLoader imageLoader =ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * position is the current page of whichever engine dialog is open and is reset to 0 each time
	 * one opens; array holds that dialog's parsed warnings and is read by the next and page-change
	 * listeners to find the last page.
	 */
	int position=0; JSONArray array=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// settings must be assigned before getLocation at the end of this setup, because
		// getLocation reads stored coordinates from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emergency);
		
		// The clipboard manager is looked up by the service name returned by
		// matp7ou2sv57d8bri1nhpvdmls; only the copy-location option uses it.
		_clipboard = (ClipboardManager) getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urv{"));
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		// DeviceType picks the layout below: the engine panel for one value, the recovery panel
		// for anything else.
		DeviceType=settings.getString(AmberUtils.SOS_DEVICETYPE, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		llt_sos = (LinearLayout) findViewById(R.id.llt_sos);
		llt_king = (LinearLayout) findViewById(R.id.llt_king);
		llt_start = (LinearLayout) findViewById(R.id.llt_start);
		llt_stop = (LinearLayout) findViewById(R.id.llt_stop);
		img_king = (ImageView) findViewById(R.id.img_king);
		img_start = (ImageView) findViewById(R.id.img_start);
		img_stop = (ImageView) findViewById(R.id.img_stop);
		llt_engine = (LinearLayout) findViewById(R.id.llt_engine);
		whole = (LinearLayout) findViewById(R.id.whole);
		sos = (TextView) findViewById(R.id.sos);
		tv_king=(TextView)findViewById(R.id.tv_king);
		
		// Memory and disk caching are off, so each display fetches the image again; a corner
		// radius of 0 gives square corners, and IN_SAMPLE_POWER_OF_2 downsamples by halving.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(false).cacheOnDisc(false)
		.displayer(new RoundedBitmapDisplayer(0))
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.build();
		
		// Only builds the options dialog; the llt_king handler shows it, so this must run before
		// that handler can fire.
		captureImageInitialization();
		getLocation();
		AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), DeviceType);
	
		
		// Engine branch: loads the stored start and stop images and shows the engine panel;
		// llt_king keeps whatever visibility the layout gives it.
		if(DeviceType.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtu"))){
			String StartImage=settings.getString(AmberUtils.SOS_EngineStartImage, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			String StopImage=settings.getString(AmberUtils.SOS_EngineStopImage, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			imageLoader.displayImage(StartImage, img_start, options);
			imageLoader.displayImage(StopImage, img_stop, options);
			llt_engine.setVisibility(View.VISIBLE);
			
			// Read once here and captured by both listeners, so a status that EnglineTask later
			// writes is not seen by this screen; a successful task finishes the screen anyway.
			final String State=settings.getString(AmberUtils.SOS_TeleCutOffStatus, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			llt_start.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View view) {
					
					// When the stored status already equals the start value, start is refused with
					// a toast and no dialog opens.
					if(State.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy"))){
						Toast.makeText(getApplicationContext(), 
								getResources().getString(R.string.tst_Car_Engine_already_Enabled), Toast.LENGTH_LONG).show();					
					}else{
						// WarningOn is only logged; the same key is read again below to build the
						// pages.
						String WarningOn=""+settings.getString(AmberUtils.SOS_WarningOn, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), WarningOn);
						
						// Reset so a reopened dialog counts from the first page, even if a
						// previous dialog stopped part way.
						position=0;						
						// The local dialog shadows the field; the cancel handler below closes this
						// pager dialog.
						final Dialog dialog = new Dialog(Activity_Emergency.this,android.R.style.Theme_Translucent_NoTitleBar);
						dialog.setContentView(R.layout.dialog_alert);
						dialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvz"));
						
						TextView tv_cancel =(TextView)dialog.findViewById(R.id.tv_cancel);
						TextView tv_next =(TextView)dialog.findViewById(R.id.tv_next);
						final EditText edt_password=(EditText)dialog.findViewById(R.id.edt_password);
												
						final NonSwipeableViewPager viewpager =(NonSwipeableViewPager) dialog.findViewById(R.id.viewpager);
						   
						// The stored value is a JSON array of objects. One string field from each
						// object becomes one pager page, in array order. If parsing fails, the
						// error toast is shown and no dialog opens.
						String RecentHistory = settings.getString(AmberUtils.SOS_WarningOn, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						try {
							array = new JSONArray(RecentHistory);
							ArrayList<String> arry=new ArrayList<String>();
							
							for(int i=0; i< array.length();i++){
								JSONObject json = array.getJSONObject(i);
								// getString throws when the key is missing, so one incomplete
								// object counts as a parsing failure for the whole list.
								arry.add(json.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f")));
							}
							viewpager.setAdapter(new MyPagerAdapter(Activity_Emergency.this, arry));
						} catch (JSONException e) {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_error), Toast.LENGTH_LONG).show();
							// Leaves onClick before any handler is attached or the dialog is
							// shown.
							return;
						}
						   
						tv_cancel.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View v) {
								dialog.dismiss();	
							}
						});
						
						// Each tap moves one page until the last page; there a non-empty password
						// starts EnglineTask. With three warnings, taps one and two show pages 1
						// and 2, and tap three submits.
						tv_next.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View v) {
								if(position != array.length()-1){
									position++;
									viewpager.setCurrentItem(position,true);
								}else{
									if(edt_password.length()>0){
										
										// pd is set before the task starts so that EnglineTask can
										// dismiss it when it finishes.
										pd=null; pd = new ProgressDialog(Activity_Emergency.this);
										pd.setMessage(getResources().getString(R.string.str_Loading_dot));
										pd.show();
	
										// execute passes no parameters; doInBackground uses the
										// password and status given to the constructor instead.
										async_engine = new EnglineTask(edt_password.getText().toString(),
												""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvy")).execute();
									}else{
										Toast.makeText(getApplicationContext(), getResources()
												.getString(R.string.login_pwd), Toast.LENGTH_LONG).show();
									}
								}
							}
						});
						
						// The password field appears only on the last page; INVISIBLE keeps its
						// space, so the layout does not shift between pages. The parameter
						// position shadows the field.
						viewpager.addOnPageChangeListener(new OnPageChangeListener() {
							@Override
							public void onPageSelected(int position) {
								if (position == array.length()-1) {
									edt_password.setVisibility(View.VISIBLE);
								} else {
									edt_password.setVisibility(View.INVISIBLE);
								}
							}
							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
							@Override
							public void onPageScrollStateChanged(int state) {}
						});
						
						dialog.show();
					}					
				}
			});
			
			// Mirrors the start flow with the opposite status: it refuses when the status already
			// equals the stop value, pages through SOS_WarningOff, and submits the stop value.
			llt_stop.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View view) {
					
					if(State.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy"))){
						Toast.makeText(getApplicationContext(), 
								getResources().getString(R.string.tst_Car_Engine_already_Disabled), Toast.LENGTH_LONG).show();					
					}else{
						position=0; 
						final Dialog dialog = new Dialog(Activity_Emergency.this,android.R.style.Theme_Translucent_NoTitleBar);
						dialog.setContentView(R.layout.dialog_alert);
						dialog.setTitle(getResources().getString(R.string.str_Title_dot));
						
						TextView tv_cancel =(TextView)dialog.findViewById(R.id.tv_cancel);
						TextView tv_next =(TextView)dialog.findViewById(R.id.tv_next);
						final EditText edt_password=(EditText)dialog.findViewById(R.id.edt_password);
						
						final NonSwipeableViewPager viewpager =(NonSwipeableViewPager) dialog.findViewById(R.id.viewpager);
						   
						// The stop dialog takes its pages from SOS_WarningOff, while the start
						// dialog reads SOS_WarningOn.
						String RecentHistory = settings.getString(AmberUtils.SOS_WarningOff, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
						try {
							array = new JSONArray(RecentHistory);
							ArrayList<String> arry=new ArrayList<String>();
							
							for(int i=0; i< array.length();i++){
								JSONObject json = array.getJSONObject(i);
								arry.add(json.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t\u007f")));
							}
							viewpager.setAdapter(new MyPagerAdapter(Activity_Emergency.this, arry));
						} catch (JSONException e) {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_error), Toast.LENGTH_LONG).show();
							return;
						}
						   
						tv_cancel.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View v) {
								dialog.dismiss();	
							}
						});

						tv_next.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View v) {
								if(position != array.length()-1){
									position++;
									viewpager.setCurrentItem(position,true);
								}else{
									if(edt_password.length()>0){
										pd=null; pd = new ProgressDialog(Activity_Emergency.this);
										pd.setMessage(getResources().getString(R.string.str_Loading_dot));
										pd.show();
										
										// The only difference from the start submit is the status
										// string sent to the server.
										async_engine = new EnglineTask(edt_password.getText().toString(), 
												""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uswy")).execute();
									}else{
										Toast.makeText(getApplicationContext(), getResources()
												.getString(R.string.login_pwd), Toast.LENGTH_LONG).show();
									}
								}
							}
						});
						
						viewpager.addOnPageChangeListener(new OnPageChangeListener() {
							@Override
							public void onPageSelected(int position) {
								if (position == array.length()-1) {
									edt_password.setVisibility(View.VISIBLE);
								} else {
									edt_password.setVisibility(View.INVISIBLE);
								}
							}
							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
							@Override
							public void onPageScrollStateChanged(int state) {}
						});
						
						dialog.show();
					}					
				}
			});
			
		}else{
			// Recovery branch: the recovery option is hidden when the stored category (or its
			// default) equals one value and shown for any other value.
			String DeviceCategory=settings.getString(AmberUtils.DEVICECATEGORY, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t|"));
			if(DeviceCategory.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|t}"))){
				llt_king.setVisibility(View.GONE);
			}else{
				llt_king.setVisibility(View.VISIBLE);
			}
			
			// Engine controls are not offered for this device type.
			llt_engine.setVisibility(View.GONE);
		}
		
		whole.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Each getString throws on a missing key, and the empty catch at the end swallows it, so
		// the fields are filled in order up to the first failure. If the image key is absent,
		// KingAlarmImage and SOSMessage stay null and str_sos keeps its initial value.
		try {
			JSONObject json= new JSONObject(settings.getString(AmberUtils.EMERGENCYCONTACTS, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
		
			// The recovery phone comes from preferences, not from the contacts JSON.
			str_king=settings.getString(AmberUtils.SOS_RecoveryProviderPhone, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
			str_kingmsg =json.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru|"));
			KingAlarmText= json.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt{"));
			KingAlarmImage= json.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru}"));
			SOSMessage= json.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru~"));
			
			// The label is set only when the server text is non-empty: one language shows the
			// server text, a second shows fixed Spanish text, and every other value shows fixed
			// Russian text.
			if (KingAlarmText.length()>0) {
				String language=settings.getString(AmberUtils.LANGUAGE, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				LogStub.logDebug(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|uy"), language);

				if(language.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u"))){
					tv_king.setText(KingAlarmText);
				}
				else if(language.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tt"))){
					tv_king.setText("Recuperar veh\u00EDculo robado");
				}
				else{
					tv_king.setText("Мониторинг угнанного авто");
				}
				LogStub.logDebug(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt{"), KingAlarmText);
			}	
			
			AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), KingAlarmImage);					
			// An empty URL leaves the layout's image in place.
			if (KingAlarmImage.length() > 0) {
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), KingAlarmImage);
				imageLoader.displayImage(KingAlarmImage, img_king, options);
		    }
			
			// getJSONArray throws JSONException, rather than returning null, when the key is
			// absent or not an array; that exception ends in the empty catch.
			if (json.getJSONArray(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt")) != null) {
				// For a non-empty array, each contact's field plus a separator is appended, so two
				// contacts give the initial value, then a, separator, b, separator. For an empty
				// array, getJSONObject(0) throws, and str_sos keeps its initial value.
				if(json.getJSONArray(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt")).length() > 0){
					for (int i = 0; i < json.getJSONArray(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt")).length(); i++) {
						str_sos +=(json.getJSONArray(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt")).getJSONObject(i)
								.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f"))+""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~{u"));
					}
				} else {
					str_sos =(json.getJSONArray(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtt")).getJSONObject(0)
							.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uru\u007f")));
				}
			}
		}catch(JSONException json){}
		
		// The SOS list offers two entries: index 0 sends a message to str_sos, and index 1
		// notifies the provider.
		llt_sos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String[] arrImage = { 
						getResources().getString(R.string.str_Message),
						getResources().getString(R.string.str_Notify_Security_Provider)};
				
				ArrayAdapter<String> adpater =
						new ArrayAdapter<String>(Activity_Emergency.this, 
										android.R.layout.select_dialog_item, arrImage);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Emergency.this);
				builder.setTitle(getResources().getString(R.string.str_Via));
				builder.setAdapter(adpater, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							// The message joins SOSMessage, the coordinates in two formats and a
							// suffix; latitude and longitude are read at tap time, so they show
							// whatever the listener last wrote.
							Intent intent = new Intent(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"));
							intent.setData(Uri.parse(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uzv}")+str_sos));
							String message=SOSMessage+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwx")+latitude+""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{")+longitude)
                					+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw|")+latitude+""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{")+longitude)
                					+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw}"));
							intent.putExtra(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwz"), message);
							startActivity(intent);
	
						} else {
							// If the recovery status equals a blocking value, the stored status
							// text is shown instead of the confirmation.
							if(settings.getString(AmberUtils.SOSRecoveryStatus, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"))
									.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s{")) ){
								Toast.makeText(getApplicationContext(), 
										settings.getString(AmberUtils.SOSRecoveryStatusTxt, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")) , 
															Toast.LENGTH_LONG).show();
								
							}else{
								AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Emergency.this);
								builder.setMessage(getResources().getString(R.string.str_Are_you_provider));
								builder.setPositiveButton(getResources().getString(R.string.str_Confirm), 
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// finish() runs right after execute, so the screen
												// closes while the request is still running; the
												// task then toasts through the application context.
												async_fn_notify = new FnNotifyTask(getApplicationContext(),
														""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), AmberUtils.SMSNOTIFY,
														""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx|")).execute();
												finish();
											}
										});
								builder.setNegativeButton(getResources().getString(R.string.cancel),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										});
								builder.create().show();
							}
						}
					}
				});
				builder.create().show();
			}
		});
		
		// str_king is re-read on each tap so the call option dials the latest stored number. The
		// status default equals the compared value, so an absent key also shows the options
		// dialog.
		llt_king.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v){
				// phone is only logged; str_king below is what the call option uses.
				String phone=settings.getString(AmberUtils.SOS_RecoveryProviderPhone, 
										""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"));
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), phone);
				str_king=settings.getString(AmberUtils.SOS_RecoveryProviderPhone, 
													""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				
				if(settings.getString(AmberUtils.SOS_VehicleRecoveryStatus1, 
								""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")).equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
					dialog.show();
				}else{
					Toast.makeText(getApplicationContext(), 
							settings.getString(AmberUtils.SOS_VehicleRecoveryStatusTxt1, 
									""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * Builds the three-entry list (call, copy location, notify) and stores it in the dialog field
	 * without showing it.
	 */
	private void captureImageInitialization() {
		String[] arrImage = { 
				getResources().getString(R.string.str_Call),
				getResources().getString(R.string.str_Copy_Location),
				getResources().getString(R.string.str_Notify_Security_Provider)};

		ArrayAdapter<String> adpater =
				new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, arrImage);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.str_Via));
		builder.setAdapter(adpater, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// When the permission is not granted, this tap only requests it and places no
				// call; ShareCall runs on a later tap after the grant.
				String permission = ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvt");
				if(which==0){
					try {
						if (ContextCompat.checkSelfPermission(Activity_Emergency.this,
								permission) != PackageManager.PERMISSION_GRANTED) {

							ActivityCompat.requestPermissions(Activity_Emergency.this,
									new String[]{permission}, 0);
						}else{
							ShareCall();
						}
					}
					catch (ActivityNotFoundException e) {
					}
				}else if (which==1) {
					// Same coordinate layout as the SOS message, with its own prefix, built from
					// the latitude and longitude current at tap time.
					String clipbordText=""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvu")
							+latitude+""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{")+longitude
        					+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw|")+latitude+""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{")+longitude)
        					+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw}"));
					
					ClipData clip = ClipData.newPlainText(
							""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw~"),
							clipbordText
							);
					// Set it as primary clip data to copy text to system clipboard
					_clipboard.setPrimaryClip(clip);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Copied), Toast.LENGTH_SHORT).show();
				}else{ 
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Emergency.this);
					builder.setMessage(getResources().getString(R.string.str_Are_Sure_Report));
					builder.setPositiveButton(getResources().getString(R.string.str_Confirm), 
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Same task as the SOS notify option, but posts to NOTIFY with
									// a different types value.
									async_fn_notify = new FnNotifyTask(getApplicationContext(),
											""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"), AmberUtils.NOTIFY,
													""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r||")).execute();
									finish();
								}
							});
					builder.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					builder.create().show();
				}
			}
		});

		// create() only builds the dialog; the llt_king handler shows it.
		dialog = builder.create();
	}
	
	/**
	 * Builds the same SMS-style intent as the SOS option, but addresses it to str_king and starts
	 * the body with str_kingmsg.
	 */
	private void ShareMessage() {
		Intent intent = new Intent(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fzq|"));
		intent.setData(Uri.parse(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uzv}")+str_king));
		String message=str_kingmsg+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwx")+latitude+""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{")+longitude)
				+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwy")+latitude+""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f|{")+longitude)
				+(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw}"));
		intent.putExtra(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwz"), message);
		startActivity(intent);
	}
	
	/**
	 * Checks the permission again right before dialing; if it is missing, the method returns
	 * without starting the call.
	 */
	private void ShareCall() {
		Intent intent = new Intent(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw\u007f"));
 		intent.setData(Uri.parse(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("uzv|")+str_king));
        
		if (ActivityCompat.checkSelfPermission(Activity_Emergency.this,
				""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urvt")) != PackageManager.PERMISSION_GRANTED) {
			return;
		}else{
			startActivity(intent);
		}
   	}
	
	///------------------------------------Engine Start & Stop-------------------------------
	public class EnglineTask extends AsyncTask<String, Void, Boolean>{
		/**
		 * password is what the user typed on the last page; status is the engine state value
		 * chosen by the start or stop dialog.
		 */
		String password,status;
		/**
		 * message holds the server's success text and error the failure text; onPostExecute toasts
		 * one of them.
		 */
		String response, message, error;
		
		public EnglineTask(String password, String status) {
			this.password = password;
			this.status = status;
		}

		@Override
		protected void onPreExecute() {
			AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), 
					""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urrx"));
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// The two lists are filled in step, so key i pairs with value i. Five pairs are sent:
			// two stored tokens, the stored VIN, the password and the status.
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			value.add(settings.getString(AmberUtils.USERTOKEN, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			value.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, 
														""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			value.add(settings.getString(AmberUtils.VINNUMBER, 
														""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usr|"));
			value.add(password);
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr\u007f"));
			value.add(status);
			
			PostDataHelper parser = new PostDataHelper(key, value, 
																getApplicationContext());
			// A blocking post, which is why it runs in doInBackground; a null response skips
			// parsing and returns false.
			response = parser.postData(AmberUtils.ENGINE_START.trim());
			AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), 
					""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urrx")+response);
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					
					// On success, the new cut-off status and both image URLs are cached; commit
					// writes synchronously before true is returned.
					if (AmberUtils.hasStringForKey(json, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
						SharedPreferences.Editor kedit = settings.edit();
						kedit.putString(AmberUtils.SOS_TeleCutOffStatus, 
								AmberUtils.hasStringForKey(json, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urry")));
						kedit.putString(AmberUtils.SOS_EngineStartImage, 
								AmberUtils.hasStringForKey(json, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urrz")));
						kedit.putString(AmberUtils.SOS_EngineStopImage, 
								AmberUtils.hasStringForKey(json, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urr{")));
						message=AmberUtils.hasStringForKey(json, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urrt"));
						kedit.commit();
						return true;
					} else {
						// A failure reply is read with getString, which throws if the key is
						// missing; that path lands in the catch below.
						error = json.getString(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{v~"));
						AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), 
								""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urru")+error);
						return false;
					}
				} catch (JSONException e) {
					pd.dismiss();
					// Gives the failure toast a generic text when the reply is not valid JSON.
					error = getResources().getString(R.string.tst_error);
				}
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread after the post. It closes the progress dialog and the options
			// field dialog, then finishes the screen with the success text or stays open and
			// toasts the error.
			pd.dismiss();
			dialog.dismiss();
			
			AmberUtils.Logcats(
					""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ux"), 
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urs|"));
			if (result) {
				Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(getApplicationContext(),error, Toast.LENGTH_SHORT).show();
			}
		}
	}

 
	///------------------------------------FnNotifyTask-------------------------------
	public class FnNotifyTask extends AsyncTask<String, Void, Boolean>{
		Context context;
		/**
		 * url is chosen by the caller (NOTIFY or SMSNOTIFY); types selects the toast branch after
		 * a successful reply.
		 */
		String status, url, response,error,types;
		
		public FnNotifyTask(Context context, String status, String url, String types) {
			this.context = context;
			this.status = status;
			this.url = url;
			this.types = types;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... params){
			// Sends the same three identity pairs as EnglineTask, with no password or status.
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
			value.add(settings.getString(AmberUtils.USERTOKEN, 
														""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
			value.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			key.add(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
			value.add(settings.getString(AmberUtils.VINNUMBER, 
														""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
			
			PostDataHelper parser = new PostDataHelper(key, value, getApplicationContext());
			response = parser.postData(url.trim());
			
			if (response != null) {
				try {
					JSONObject json = new JSONObject(response);
					
					// doInBackground runs off the main thread, so the server's text is posted to
					// the UI thread with runOnUiThread before it is toasted.
					if (AmberUtils.hasStringForKey(json, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"))
							.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))) {
						final String toastText=AmberUtils.hasStringForKey(json, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ry~"));
						if(types.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rx|"))){
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
								}
							});
						}else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
								}
							});
						}
						return true;
					}else{
						// Any parseable reply returns true, so a non-success reply also ends in
						// finish() with no toast.
						return true;
					}
				} catch (JSONException e) {
						// pd may be null, or may still hold a progress dialog from an earlier
						// engine submit.
						if (pd != null) pd.dismiss();
						error = getResources().getString(R.string.tst_error);
				}
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result){
			// On true the screen finishes; on false, error is set only when the reply was not
			// valid JSON.
			if (pd != null) pd.dismiss();
			if (result) {
				finish();
			} else {
				Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Turns each warning string into one page inflated from pager_text, shown in list order.
	 */
	@SuppressLint("InflateParams")
	private class MyPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private ArrayList<String> arry;
		public MyPagerAdapter(Context mContext, ArrayList<String> arry) {
			this.arry = arry;
		}
		@Override
		public int getCount() {
			// The page count equals the number of strings from the parsed warnings array.
			return arry.size();
		}
		
		@SuppressLint("ViewHolder") @Override
		public Object instantiateItem(View container, final int position) {
			View view = new View(getApplicationContext()); 
			inflater = (LayoutInflater) getSystemService(
					""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usu\u007f"));
			view = inflater.inflate(R.layout.pager_text, null, false);
			
			TextView tv_text =(TextView)view.findViewById(R.id.tv_text);
			tv_text.setText(arry.get(position));
			
			((ViewPager) container).addView(view, 0);
			return view;
		}
		
		/**
		 * Casts the key to LinearLayout, so pager_text's root view must be a LinearLayout.
		 */
		@Override
		public void destroyItem(View container, int index, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public Parcelable saveState() {
			return null;
		}
	}
	

	///--------------------Location Track---------------------------
	public void getLocation() {
		// Each provider name comes from matp7ou2sv57d8bri1nhpvdmls; the same strings are repeated
		// inline when updates are requested below.
		String secondaryProvider = ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"); 
		String primaryProvider = ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{");
		// Stored coordinates are used when present; only when latitude equals its default or is
		// blank does the method query the device.
		latitude = settings.getString(AmberUtils.MAP_LATITUTE, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u"));
		longitude = settings.getString(AmberUtils.MAP_LONGITUTE, ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz|"));
		
		if (latitude.equals(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u")) 
				|| latitude.trim().length() == 0) {
			AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
					""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwu"));
			 boolean isPrimaryEnabled=false ,isSecondaryEnabled=false;
			try {
				lm = (LocationManager) getSystemService(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("t\u007f{"));
				isPrimaryEnabled = lm.isProviderEnabled(primaryProvider);
				isSecondaryEnabled = lm.isProviderEnabled(secondaryProvider);
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt|")+isPrimaryEnabled);
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt}")+isSecondaryEnabled);
				
				// When the primary provider is enabled but neither location permission is granted,
				// the method returns and keeps the stored or default values.
				if (isPrimaryEnabled && ActivityCompat.checkSelfPermission(this,
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED
						&& ActivityCompat.checkSelfPermission(this,
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {      return;   }
			   
				// The primary provider is queried even when it is disabled; the secondary one only
				// when it is enabled. A permission failure here is caught by the general catch
				// below.
				Location primaryLocation = lm.getLastKnownLocation(primaryProvider);
				Location secondaryLocation = isSecondaryEnabled ? lm.getLastKnownLocation(secondaryProvider) : null;
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt~")+primaryLocation);
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urt\u007f")+secondaryLocation);
				
				Location bestLocation;
				// When both fixes exist, the smaller accuracy radius wins: 12 against 40 picks the
				// primary fix.
				if (primaryLocation != null && secondaryLocation != null) {
					bestLocation = primaryLocation.getAccuracy() <= secondaryLocation.getAccuracy() ? primaryLocation : secondaryLocation;
				} else if (primaryLocation != null) {
					bestLocation = primaryLocation;
				} else if (secondaryLocation != null) {
					bestLocation = secondaryLocation;
				} else{
					bestLocation =null;
				}
				
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtx")+bestLocation);
				// A last known fix is used at once, and no updates are requested.
				if (bestLocation != null) {
					latitude = String.valueOf(bestLocation.getLatitude());
					longitude = String.valueOf(bestLocation.getLongitude());
					AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
							""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urty")+latitude);
					return;
				} else if (isPrimaryEnabled) {
					if (ActivityCompat.checkSelfPermission(this,
							""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wt")) != PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(this,
							""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{wu")) != PackageManager.PERMISSION_GRANTED) {      return;   }
					 // Minimum time 0 and distance 0 ask for updates as fast as the provider sends
					 // them; the listener unregisters itself after the first fix.
					 lm.requestLocationUpdates(
					         ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urw{"),
					         0,
					         0, locListener);
				}
				if (isSecondaryEnabled) {
				       // Registers the same listener on the secondary provider, so the first fix
				       // from either provider ends both subscriptions.
				       lm.requestLocationUpdates(
				         ""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007f{w~"),
				          0,
				         0, locListener);
				  }
			} catch (Exception e) {
				// Any failure is only logged; latitude and longitude keep the values read from
				// preferences.
				AmberUtils.Logcats(""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urwt"), 
						""+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urtz")+e.getLocalizedMessage());
			}
		}
	}
	
	class MyLocationListener implements LocationListener {

		public void onLocationChanged(Location argLocation) {
			// lm is assigned in getLocation before any registration, so it is set by the time this
			// runs; a non-null fix replaces both strings.
			if (argLocation != null) {
				lm.removeUpdates(locListener);
				latitude = String.valueOf(argLocation.getLatitude());
				longitude = String.valueOf(argLocation.getLongitude());
			}
		}

		/**
		 * The remaining callbacks are required by the interface and do nothing.
		 */
		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
}
