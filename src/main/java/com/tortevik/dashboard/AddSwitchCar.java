/*
 * Shows the signed-in user's cars in a searchable list, together with profile name,
 * connected-device count and photo, and links to settings, store, offers and subscriptions.
 * onCreate reads the stored tokens and, only when a data connection exists, starts AddNewCarTask
 * and builds the adapter over addnewcarlist. The task posts the user token and language, parses
 * the reply into that list and into shared preferences, and onPostExecute fills the profile views
 * and binds the adapter. Adding a car needs two runtime permissions; after a grant, either the
 * click handler or onRequestPermissionsResult writes two preference flags and opens the help
 * screen. onDestroy cancels a running task and closes the progress HUD.
 */
package com.tortevik.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.menu.Activity_Settings;
import com.tortevik.settings.StoreActivity;
import com.tortevik.settings.SubscriptionActivity;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddSwitchCar extends Activity{
	/**
	 * Kept so onDestroy can cancel the load if the activity goes away mid-request.
	 */
	private AsyncTask<String, Void, Boolean> async_addnewcar;
	private SharedPreferences settings;
	private String AccessToken,  UserToken,VinNumber;
	private ProgressHUD mProgressHUD;
	
	/**
	 * Shared by the task, which fills it off the main thread, and the adapter, which wraps this
	 * same list before it is filled; each row maps three reply keys to strings.
	 */
	private ArrayList<HashMap<String, String>> addnewcarlist = new ArrayList<>();
	ListView add_switch_cars_list;
	TextView tv_add_new_car;
	private EditText edt_search;
	TextView txt_settings,txt_store,txt_offer,txt_subscription;
	ImageView img_profile;
	TextView txt_profile_name, txt_profile_devices;
	private String fb,twitter,insta, linkedin,PrivacyPolicy,License,Help;
	private RelativeLayout rlt_whole,no_internet_lay;
	/**
	 * Built only on the online path of onCreate, so it stays null offline and every use must check
	 * for null.
	 */
	private AddSwitchCarAdapter adap;

	/**
	 * This initial value is replaced in onCreate by the device type stored in preferences.
	 */
	private String DeviceType =  StringDecoder.decode("}z{");
	DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_switch_car_layout);
		add_switch_cars_list=(ListView)findViewById(R.id.lst_add_switch_cars_list);//listview
		tv_add_new_car=(TextView)findViewById(R.id.tv_add_new_car);//add new car
		edt_search=(EditText) findViewById(R.id.edt_search);
		txt_settings=(TextView)findViewById(R.id.txt_settings);//settings
		txt_store=(TextView)findViewById(R.id.txt_store);//store
		txt_offer=(TextView)findViewById(R.id.txt_offer);//offer
		txt_subscription=(TextView)findViewById(R.id.txt_subscription);//subscription
		img_profile=(ImageView)findViewById(R.id.img_profile);//profile
		txt_profile_name=(TextView)findViewById(R.id.txt_profile_name);//name
		txt_profile_devices=(TextView)findViewById(R.id.txt_profile_devices);//devices
		rlt_whole=(RelativeLayout)findViewById(R.id.rlt_whole);//whole layout
		no_internet_lay=(RelativeLayout)findViewById(R.id.no_internet_lay);//for no internet layout
		// A failed load shows the profile drawable and an empty URI shows the login logo; a corner
		// radius of 0 draws the photo unrounded.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnFail(R.drawable.profile)
				.showImageForEmptyUri(R.drawable.login_logo)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0))
				.build();		//imageview display options
		add_switch_cars_list.setTextFilterEnabled(true);//search
		
		// Mode 0 is MODE_PRIVATE; every lookup below falls back to the same decoded default when
		// the key is absent.
		settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken=settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken=settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));//usertoken
		VinNumber=settings.getString(AmberUtils.VINNUMBER,StringDecoder.decode("}z{"));//vinnumber of the car
		DeviceType = settings.getString(AmberUtils.SOS_DEVICETYPE, StringDecoder.decode("}z{"));
		
		// Offline, neither the task nor the adapter is created, so the list stays unbound and
		// search does nothing; nothing in this class starts the load later.
		if (!AmberUtils.isDataConnected(AddSwitchCar.this)) {
			no_internet_lay.setVisibility(View.VISIBLE);
		}else {
			async_addnewcar = new AddNewCarTask(getApplicationContext(), UserToken).execute(StringDecoder.decode("}z{"));
			adap = new AddSwitchCarAdapter(AddSwitchCar.this, addnewcarlist);
		}

		//*************search
		edt_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Null while offline, so typing then is ignored rather than throwing.
				if(adap !=null){
					adap.getFilter().filter(s.toString());		
				}
			}
		});
		add_switch_cars_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
		}});
		
		//***********************ADD NEW CAR
		tv_add_new_car.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both permissions must be granted before the add-car flow may start.
				String firstPermission = StringDecoder.decode("u|st");
				String secondPermission = StringDecoder.decode("}rsz");
				if (ContextCompat.checkSelfPermission(AddSwitchCar.this,
						firstPermission) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(AddSwitchCar.this,
								secondPermission) == PackageManager.PERMISSION_GRANTED) {
					// commit writes synchronously, so both flags are saved before the help screen
					// starts; onRequestPermissionsResult repeats these same steps after a grant.
					SharedPreferences.Editor ed = settings.edit();
					ed.putString(AmberUtils.LOGINFLAG, StringDecoder.decode("}{ry{"));
					ed.putString(AmberUtils.CARFROM,  StringDecoder.decode("}{ryz"));
					ed.commit();
					Intent intent = new Intent(getApplicationContext(), Activity_HelpScreen.class);
					intent.putExtra( StringDecoder.decode("}{ryy"),  StringDecoder.decode("}{ryz"));
					startActivity(intent);
				}else
				{

						// If the first permission is missing, both are asked for in one dialog,
						// otherwise only the second, so the result may hold one or two entries;
						// code 110 is matched in onRequestPermissionsResult.
						if (ContextCompat.checkSelfPermission(AddSwitchCar.this,
								firstPermission)
								!= PackageManager.PERMISSION_GRANTED) {
							ActivityCompat
									.requestPermissions(
											AddSwitchCar.this,
											new String[] {
													firstPermission,
													secondPermission},110
											);
						} else if (ContextCompat.checkSelfPermission(AddSwitchCar.this,
								secondPermission)
								!= PackageManager.PERMISSION_GRANTED) {
							ActivityCompat
									.requestPermissions(
											AddSwitchCar.this,
											new String[] {
													secondPermission},110
									);

				}}
				
			}
		});
		
		//******************************click on settings
		txt_settings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Connectivity is checked again at tap time; a successful tap also hides a
				// no-internet layer left visible by onCreate.
				if (!AmberUtils.isDataConnected(getApplicationContext())) {
					no_internet_lay.setVisibility(View.VISIBLE);
				}else {
					no_internet_lay.setVisibility(View.GONE);
					Intent intent = new Intent(getApplicationContext(), Activity_Settings.class);		
					startActivity(intent);
				}			    
			}
		});
		
		//***************************click on store
		txt_store.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), StoreActivity.class);
				startActivity(intent);
			}
		});
		//***************************click on subscription
		txt_subscription.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SubscriptionActivity.class);
				startActivity(intent);
			}
		});
		//***************************click on offer
		txt_offer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), OfferActivity.class);
				startActivity(intent);
			}
		});


		//************************CLICK THE WHOLE LAYOUT
		rlt_whole.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The overridden finish below already hides this layout and sets the slide-left
				// animation, so the next two lines repeat that work.
				AddSwitchCar.this.finish();
				rlt_whole.setVisibility(View.GONE);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left );
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// USERFLAG works as a one-shot signal: it is cleared before refreshing, so name and photo
		// reload once each time the flag is set true.
		if(settings.getBoolean(AmberUtils.USERFLAG, false) == true){
			SharedPreferences.Editor ed = settings.edit();
			ed.putBoolean(AmberUtils.USERFLAG, false);
			ed.commit();

			txt_profile_name.setText(settings.getString(AmberUtils.USERNAME, StringDecoder.decode("}z{")));//name
			imageLoader.displayImage(settings.getString(AmberUtils.USERIMAGE, StringDecoder.decode("}z{")), img_profile, options);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task still RUNNING is cancelled; cancel(true) also interrupts the network thread.
		if(async_addnewcar != null){
			if(async_addnewcar.getStatus() == AsyncTask.Status.RUNNING){
				async_addnewcar.cancel(true);
			}
		}
		// Dismissing here keeps the HUD window from outliving the destroyed activity.
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	/**
	 * doInBackground only parses into fields, preferences and addnewcarlist; views are touched
	 * only in onPreExecute and onPostExecute on the main thread.
	 */
	public class AddNewCarTask extends  AsyncTask<String, Void, Boolean>{
		String  userToken;
		Context context;
		String FullName, ConnectedCarsCount,FaqLink, ProfileImage;
		public AddNewCarTask (Context context, String userToken){
			this.userToken=userToken;
		}
		@Override
		protected void onPreExecute() {
			// Made non-cancelable so the user cannot dismiss it mid-load; it is closed in
			// onPostExecute or onDestroy.
			mProgressHUD = ProgressHUD.show(AddSwitchCar.this,
					getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			// These three keys read each car object and also key each row map, so the adapter must
			// look rows up by the same keys.
			String arrayKey=StringDecoder.decode("urs}");
			String secondValueKey=StringDecoder.decode("u|qx");
			String firstValueKey=StringDecoder.decode("urs~");
			try{
				// Names and values are paired by index: user token first, then the stored
				// language.
				ArrayList<String> nameValuePairs = new ArrayList<>();
				ArrayList<String> values = new ArrayList<>();
				nameValuePairs.add(StringDecoder.decode("u|s\u007f"));
				values.add(userToken);
				nameValuePairs.add(StringDecoder.decode("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
				PostDataHelper postDataHelper = new PostDataHelper(nameValuePairs, values, getApplicationContext());

				String json = postDataHelper.postData(AmberUtils.ADD_SWITCH_CARSCATEGORY.trim());
				AmberUtils.Logcats(StringDecoder.decode("\u007fst"), json);

				// A null reply falls through to false; true needs the status field to match a
				// decoded constant ignoring case, and any exception, such as malformed JSON or a
				// missing key, also returns false.
				if (json!=null){
					JSONObject mainjson = new JSONObject(json);
					if (AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("~|q{")).equalsIgnoreCase(StringDecoder.decode("u|ru"))) {

						FullName=AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("urs\u007f"));
						ConnectedCarsCount=AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("ursx"));
						FaqLink =AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("ursy"));
						ProfileImage=AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("ursz"));

						JSONArray cars = AmberUtils.hasArrayForKey(mainjson, StringDecoder.decode("urs{"));
						JSONArray Social = AmberUtils.hasArrayForKey(mainjson, StringDecoder.decode("urst"));

						// Only the first element of the social array is read; a missing key there
						// throws and the whole load returns false. The values go into activity
						// fields as well as preferences.
						if (Social != null) {
							fb=Social.getJSONObject(0).getString(StringDecoder.decode("ursu"));
							twitter=Social.getJSONObject(0).getString(StringDecoder.decode("urp|"));
							insta=Social.getJSONObject(0).getString(StringDecoder.decode("urp}"));
							linkedin=Social.getJSONObject(0).getString(StringDecoder.decode("urp~"));
							PrivacyPolicy  =Social.getJSONObject(0).getString(StringDecoder.decode("urp\u007f"));
							License=Social.getJSONObject(0).getString(StringDecoder.decode("urpx"));
							Help = Social.getJSONObject(0).getString(StringDecoder.decode("urpy"));

							SharedPreferences.Editor ed = settings.edit();
							ed.putString(AmberUtils.SOCIAL_FB, fb);
							ed.putString(AmberUtils.SOCIAL_TW, twitter);
							ed.putString(AmberUtils.SOCIAL_INSTA, insta);
							ed.putString(AmberUtils.SOCIAL_LINKED, linkedin);
							ed.putString(AmberUtils.SOCIAL_PRIVACY, PrivacyPolicy);
							ed.putString(AmberUtils.SOCIAL_LICENCE_PRIVACY, License);
							ed.putString(AmberUtils.SOCIAL_HELP,Help);
							ed.commit();
							LogStub.logDebug( StringDecoder.decode("}z{"), StringDecoder.decode("urpz") + fb);
						}
						// Fleet and support values are saved whether or not the social array was
						// present.
						SharedPreferences.Editor ed1 = settings.edit();
						ed1.putString(AmberUtils.FLEETTYPE, AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("urp{")));
						ed1.putString(AmberUtils.FLEETMSG, AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("urpt")));
						ed1.putString(AmberUtils.SUPPORTEMAIL, AmberUtils.hasStringForKey(mainjson, StringDecoder.decode("urpu")));
						ed1.commit();//store the fleet and support details in preferences

						// If the reply has no cars array, the previous rows are kept and the
						// result is still true.
						if (cars!=null){
							HashMap<String, String> map = new HashMap<>();
							addnewcarlist.clear();
							// A reply with 3 cars yields 3 distinct maps; without the new map
							// after each add, every row would be the same object holding the last
							// car's values.
							for (int i=0;i<cars.length();i++){
								map.put(firstValueKey,
										AmberUtils.hasStringForKey(cars.getJSONObject(i), firstValueKey));
								map.put(secondValueKey,
										AmberUtils.hasStringForKey(cars.getJSONObject(i), secondValueKey));
								// The nested array is stored as its JSON text, produced by string
								// concatenation with a decoded constant.
								map.put(arrayKey,
										cars.getJSONObject(i).getJSONArray(arrayKey)+ StringDecoder.decode("}z{"));
								addnewcarlist.add(map);
								map = new HashMap<>();
							}
						}
						return true;
					}
				}
			}catch(Exception ex){
				return false;
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			try{
				// The layout is shown for both outcomes; on false only the HUD is closed and the
				// list stays unbound.
				rlt_whole.setVisibility(View.VISIBLE);
				if (mProgressHUD != null) {
					mProgressHUD.dismiss();
				}
				if (result) {
					SharedPreferences.Editor ed = settings.edit();
					// The FAQ link is saved only after a successful load.
					ed.putString(AmberUtils.FAQLINK, FaqLink);
					ed.commit();

					try {
						// A count equal to one decoded constant selects str_device, any other
						// str_devices; the name is set either way.
						if (ConnectedCarsCount.equals( StringDecoder.decode("}{q|"))) {
							txt_profile_devices.setText(ConnectedCarsCount + StringDecoder.decode("y{w")
									+ getResources().getString(R.string.str_device));
							txt_profile_name.setText(FullName);
						} else {
							txt_profile_devices.setText(ConnectedCarsCount + StringDecoder.decode("y{w")
									+ getResources().getString(R.string.str_devices));
							txt_profile_name.setText(FullName);
						}

						try{
							// A photo failure is swallowed so it cannot stop the list from being
							// bound below.
							imageLoader.displayImage(ProfileImage, img_profile, options);
						}catch(Exception ex){}

						// By now doInBackground has filled addnewcarlist, the list adap already
						// wraps, so binding here shows the loaded rows.
						add_switch_cars_list.setAdapter(adap); //bind the listView
					} catch (Exception ex) {
					}
				}
			}catch(Exception ex){

			}
		}
	}

	@Override
	public void finish(){
		super.finish();
		// Every exit, including the background tap, hides the layout and plays the slide-left
		// animation.
		rlt_whole.setVisibility(View.GONE);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
		// 110 is the code used by both requests in the add-car click handler.
		if (requestCode == 110) {

			// Every requested permission must be granted; when both were requested, both
			// results are checked.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
				SharedPreferences.Editor ed = settings.edit();
				ed.putString(AmberUtils.LOGINFLAG, StringDecoder.decode("}{ry{"));
				ed.putString(AmberUtils.CARFROM,  StringDecoder.decode("}{ryz"));
				ed.commit();
				Intent intent = new Intent(getApplicationContext(), Activity_HelpScreen.class);
				intent.putExtra( StringDecoder.decode("}{ryy"),  StringDecoder.decode("}{ryz"));
				startActivity(intent);
			} else {
				// Empty arrays, as from an interrupted request, count as showing rationale, so no
				// toast; a false rationale after a denial means the system will not ask again, and
				// only the first permission is checked.
				boolean showRationale = permissions.length == 0 || shouldShowRequestPermissionRationale(permissions[0]);

				if (!showRationale) {
					Toast.makeText(this, StringDecoder.decode("}{rys"), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
