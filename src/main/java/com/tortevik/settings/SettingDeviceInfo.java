/*
 * Shows the signed-in user's device sessions as a list that loads more pages on scroll, and signs
 * the user out. onCreate reads the stored user token and starts GetDeviceInfoTask, which posts the
 * token, page, page size and language to the session-info endpoint, turns each returned entry into
 * a map of three values, then binds DeviceInfoAdapter and attaches the scroll listener.
 * FeaturedListScrollClass advances the shared page counter and runs GetMoreEngineTask, which
 * appends rows and reopens or keeps closed the listener's loading gate. Sign-out runs
 * GetLogoutTask against the force-logout endpoint, then Logout posts stored tokens to the logout
 * endpoint, clears preferences and restarts at NewWalkActivity.
 */
package com.tortevik.settings;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.PostDataHelperWithAsyncHttpClient;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.newwalk.NewWalkActivity;
import com.tortevik.sub.AmberUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnenor.security.StringDecoder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingDeviceInfo extends Activity{
	ListView listview;
	DeviceInfoAdapter adapter;
	/**
	 * Backing list shared with the adapter: the first task fills it on its background thread
	 * before the adapter exists, and later pages are appended on the UI thread so
	 * notifyDataSetChanged can show them.
	 */
	private ArrayList<HashMap<String, String>> deviceinfolist = new ArrayList<HashMap<String,String>>();
	private AsyncTask<String, Void, Boolean> DeviceInfo;
	private String UserToken;
	private SharedPreferences settings;
	private ProgressDialog pd;
	private ProgressHUD mProgressHUD;
	FeaturedListScrollClass Listscrollclass;
	private String connectdevice;
	TextView tv_signout;
	private JSONArray Device_array;
	/**
	 * page starts at 1 and is raised by the scroll listener before each extra load; LIST_LIMIT is
	 * sent as the page size and is also the threshold for deciding that the last page was reached.
	 */
	int page=1,LIST_LIMIT=15;
	/**
	 * Written by GetMoreEngineTask in the background and read in its onPostExecute to decide
	 * whether paging stays enabled.
	 */
	boolean noMoreList;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_account_setting_deviceinfo);
	listview=(ListView)findViewById(R.id.device_info_list_view);
	tv_signout=(TextView)findViewById(R.id.tv_signout);
	Listscrollclass=new FeaturedListScrollClass();
	settings = getApplicationContext().getSharedPreferences(AmberUtils.PreferenceName, 0);
	// Read once here; the list and force-logout requests use this copy, while Logout reads the
	// token from preferences again.
	UserToken=settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode(""));
	// The first page is requested as soon as the screen is created, with page still at 1.
	DeviceInfo=new GetDeviceInfoTask().execute(StringDecoder.decode(""));
	
	tv_signout.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			 new GetLogoutTask().execute();
			
		}
	});
	
}


public class GetDeviceInfoTask extends AsyncTask<String, Void, Boolean>{
	String UpdatedDate,Location,Platform;
	Context context;
	String serverTz;

	@Override
	protected void onPreExecute() {

		
		mProgressHUD = ProgressHUD.show(SettingDeviceInfo.this,
				getResources().getString(R.string.str_Loading_dot), true, true);
		// Not cancelable, so the user cannot dismiss it mid-request; onPostExecute dismisses it
		// whatever the outcome.
		mProgressHUD.setCancelable(false);
	}

	@Override
	protected Boolean doInBackground(String... params) {

		String TAG = StringDecoder.decode(""), platform = StringDecoder.decode(""), day = StringDecoder.decode(""), location = StringDecoder.decode("");
		try {
			// Parallel lists: the key at index i is paired with the value at index i, so additions
			// must stay in step.
			ArrayList<String> key_value = new ArrayList<String>();
			ArrayList<String> post_value = new ArrayList<String>();

			key_value.add(StringDecoder.decode(""));
			post_value.add(UserToken);

			key_value.add(StringDecoder.decode(""));
			post_value.add(String.valueOf(page));
			
			key_value.add(StringDecoder.decode(""));
			post_value.add(String.valueOf(LIST_LIMIT));
			
			key_value.add(StringDecoder.decode(""));
			post_value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("")));
			
			PostDataHelper post = new PostDataHelper(key_value, post_value,
					getApplicationContext());
			String result = post.postData(AmberUtils.SESSIONINFO.trim());
			AmberUtils.Logcats(TAG, result);
			// A null response, a status other than the expected one, or any thrown exception
			// yields false, so no adapter is set and the list stays blank.
			if (result != null) {
				
					JSONObject obj = new JSONObject(result);
					// Only read the device list when the response reports the expected status
					if (obj.getString(StringDecoder.decode("")).equals(StringDecoder.decode("")))
					{
						JSONArray array = obj.getJSONArray(StringDecoder.decode(""));
						if (array != null) 
						{
							HashMap<String, String> map;

							// Each entry's getString throws if a field is absent, which ends the
							// task with false; maps added before that entry remain in
							// deviceinfolist.
							for (int i = 0; i < array.length(); i++) {
								map = new HashMap<String, String>();
								
								JSONObject c = array.getJSONObject(i);
								platform = c.getString(StringDecoder.decode(""));
								map.put(StringDecoder.decode(""), platform);
								day = c.getString(StringDecoder.decode(""));
								map.put(StringDecoder.decode(""), day);
								location = c.getString(StringDecoder.decode(""));
								map.put(StringDecoder.decode(""), location);
								
								
								deviceinfolist.add(map);
							}
							// True even for an empty array, in which case an adapter is bound to
							// an empty list.
							return true;
						}
					}
					
				}
			
			return false;
		} catch (Exception e) {

		}

		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		try {
			// Runs on the UI thread; the HUD is closed before checking the result so it also
			// closes on failure.
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			if (result) {
				adapter = new DeviceInfoAdapter(
						getApplicationContext(), deviceinfolist);
				listview.setAdapter(adapter);
				// The scroll listener is attached only after a successful first load, so paging
				// cannot start before the first page exists.
				listview.setOnScrollListener(Listscrollclass);

			}
			if (result) {
			} else {
				
			}
		} catch (Exception e) {
		}
	}

}

/**
 * myloading is a gate where true blocks loading; it starts true, so nothing loads until a scroll
 * gesture begins. mystopOverLoading counts started loads, and once it is nonzero only
 * GetMoreEngineTask reopens the gate.
 */
public class FeaturedListScrollClass implements AbsListView.OnScrollListener{
	private int myvisibleThreshold = 1;
	private boolean myloading = true;
	private int mystopOverLoading = 0;
	
		@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Before any extra load, the gate is closed while idle and opened while the user is
		// scrolling or flinging.
		if(mystopOverLoading==0){
				if(scrollState==SCROLL_STATE_IDLE)
					myloading=true;
				else
					myloading=false;
			}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
			
		              // With a nonempty list, loading starts when the unseen tail fits within the
		              // threshold; for example total 15, visible 8, first 6 gives 15 - 8 = 7 <= 6
		              // + 1 = 7, so page 2 is requested.
		              if(totalItemCount>0)
		              {
		            	  // Load the next page when the end of the list comes into view
		            	  if (!(myloading) && (totalItemCount - visibleItemCount) <= (firstVisibleItem + myvisibleThreshold)) { 
				            	mystopOverLoading++;
				                  page++;
				                  
				                 
				                  GetMoreEngineTask movie_more=new GetMoreEngineTask();
				                  movie_more.execute();
				                  // Closing the gate at once stops further onScroll callbacks from
				                  // starting duplicate requests before this one finishes.
				                  myloading = true;
				              }
		              }
		               
		}
}		              
		        

/**
 * A new instance is created per load, so its key, value and row lists always start empty.
 */
public class GetMoreEngineTask extends
AsyncTask<String, Void, Boolean> {
ArrayList<String> key_value = new ArrayList<String>();
ArrayList<String> post_value = new ArrayList<String>();
ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

@Override
protected void onPreExecute() {


}

@Override
protected Boolean doInBackground(String... params) {

	String DATE = StringDecoder.decode(""), CODE = StringDecoder.decode(""), NAME = StringDecoder.decode("");
	String TAG = StringDecoder.decode("");
	try {

		key_value.add(StringDecoder.decode(""));
		post_value.add(UserToken);
		
		
		key_value.add(StringDecoder.decode(""));
		post_value.add(String.valueOf(page));
		
		key_value.add(StringDecoder.decode(""));
		post_value.add(String.valueOf(LIST_LIMIT));
		
		key_value.add(StringDecoder.decode(""));
		post_value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("")));
		
		PostDataHelper post = new PostDataHelper(key_value, post_value,
				getApplicationContext());
		String result = post.postData(AmberUtils.SESSIONINFO.trim());
		AmberUtils.Logcats(TAG, result);
				
		if (result != null) {
			
			AmberUtils.Logcats(TAG, result);

			
				JSONObject obj = new JSONObject(result);
					
				if (obj != null) 
					{

						// Only the array is read here; no status field of the response is
						// compared.
						JSONArray array = obj.getJSONArray(StringDecoder.decode(""));

					HashMap<String, String> map;

					
					if(array!=null){

					for (int i = 0; i < array.length(); i++) {
						map = new HashMap<String, String>();
						

						JSONObject c = array.getJSONObject(i);

						DATE = c.getString(StringDecoder.decode(""));
						map.put(StringDecoder.decode(""), DATE);

						CODE = c.getString(StringDecoder.decode(""));
						map.put(StringDecoder.decode(""), CODE);

						NAME = c.getString(StringDecoder.decode(""));
						map.put(StringDecoder.decode(""), NAME);
						
						rows.add(map);

					}
					
					// Fewer new items than a full page means there is nothing more to load
					if(rows.size() < LIST_LIMIT)
						noMoreList=true;
					else
						noMoreList=false;
					
					
					// For example 15 rows keeps paging on, while 9 rows marks the end of the list.
					return true;
				}
			}
		}
	}catch(Exception e){
		
	}
	return false;
}
	@Override
	protected void onPostExecute(Boolean result) {

		// On false nothing changes: the gate stays closed and, since mystopOverLoading is already
		// nonzero, scrolling never reopens it, so paging stops for this screen while page keeps
		// its raised value.
		if (result) {
			deviceinfolist.addAll(rows);
			adapter.notifyDataSetChanged();
			
			
			if(noMoreList){
				// Keeping the gate closed after a short page stops any further requests.
				Listscrollclass.myloading = true;
				adapter.notifyDataSetChanged();
				}
			else{
				adapter.notifyDataSetChanged();
				Listscrollclass.myloading = false;
				}
			}


	}
}
/**
 * First step of sign-out; Logout runs only if this request reports the expected error code.
 */
public class GetLogoutTask extends AsyncTask<String, Void, Boolean> {
	Context context;
	String serverTz;

	@Override
	protected void onPreExecute() {

		mProgressHUD = ProgressHUD.show(SettingDeviceInfo.this,
				getResources().getString(R.string.str_Loading_dot), true, true);
		mProgressHUD.setCancelable(false);
	}

	@Override
	protected Boolean doInBackground(String... params) {

		String TAG = StringDecoder.decode("");
		try {
			ArrayList<String> key_value = new ArrayList<String>();
			ArrayList<String> post_value = new ArrayList<String>();

			key_value.add(StringDecoder.decode(""));
			post_value.add(UserToken);

			key_value.add(StringDecoder.decode(""));
			post_value.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("")));

			
			PostDataHelper post = new PostDataHelper(key_value, post_value,
					getApplicationContext());
			String result = post.postData(AmberUtils.FORCE_LOGOUT.trim());
			AmberUtils.Logcats(TAG, result);
			if (result != null) {

				JSONObject obj = new JSONObject(result);

				String errorCode= AmberUtils.hasStringForKey(obj, StringDecoder.decode(""));
		       
				// The code is compared ignoring case, unlike the check in Logout, which uses
				// equals.
				if(errorCode.equalsIgnoreCase(StringDecoder.decode("")))
		        {
		        	return true;
		        }


			}

			return false;
		} catch (Exception e) {

		}

		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		try {
			if (mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
			// pd must be created before Logout runs, because every callback in Logout dismisses
			// it.
			if (result) {
				pd=null;
				pd = new ProgressDialog(SettingDeviceInfo .this);
				pd.setMessage(getResources().getString(R.string.str_Loading_dot));
				pd.show();
				Logout();
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

}

/**
 * Sends the stored user token, auth token and push token through the async client; every outcome
 * is handled in the response handler callbacks, and exceptions thrown while building the request
 * are swallowed.
 */
private void Logout() throws JSONException {
	try {
		ArrayList<String> key_value = new ArrayList<String>();
		ArrayList<String> post_value = new ArrayList<String>();

		key_value.add(StringDecoder.decode(""));
		// Reads the token from preferences again rather than from the UserToken field.
		post_value.add(settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("")));

		key_value.add(StringDecoder.decode(""));
		post_value.add(settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("")));

		key_value.add(StringDecoder.decode(""));
		post_value.add(settings.getString(AmberUtils.PushToken, StringDecoder.decode("")));
		
		PostDataHelperWithAsyncHttpClient post = new PostDataHelperWithAsyncHttpClient();

		post.post(key_value, post_value, getApplicationContext(),
				AmberUtils.LOGOUT,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

						// token is never reassigned, so every preference written with it below
						// receives this same initial value.
						String prefix = StringDecoder.decode(""), result = StringDecoder.decode(""), token = StringDecoder.decode("");

						// Decoded with the platform default charset.
						result = new String(responseBody);
						AmberUtils.Logcats(StringDecoder.decode(""), prefix + result);

						try {

							JSONObject obj;
						
								obj = new JSONObject(result);

							String errorCode= AmberUtils.hasStringForKey(obj, StringDecoder.decode(""));
					       
							if(errorCode.equals(StringDecoder.decode("")))
					        {
					        	// commit writes synchronously, so the cleared values are on disk
					        	// before the next activity starts.
					        	SharedPreferences.Editor edit = settings.edit();
					        	edit.putString(AmberUtils.USERTOKEN,token);
						        edit.putString(AmberUtils.STEPCOUNT,token);
								edit.putString(AmberUtils.USERNAME, token);
								edit.putString(AmberUtils.CARNAME, token);
								edit.putString(AmberUtils.AMBERAUTHTOKEN, token);
								edit.putString(AmberUtils.DISTANCEUNIT, token);
								edit.putString(AmberUtils.CURRENCYCODE, token);
								edit.putString(AmberUtils.VINNUMBER, token);
								edit.putString(AmberUtils.LOGINFLAG, token);
								edit.putString(AmberUtils.PushToken, token);
								edit.putString(AmberUtils.SP_CAR_NAME, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_IMAGE, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_BRAND, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_MODEL, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_FUELTYPE, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_YEAR, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_VINNO, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_PLATENO, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_TRIM, token);
								edit.putString(AmberUtils.SP_CAR_BRANDIMAGE, token);
								edit.putString(AmberUtils.SP_CAR_FUELLOGAMOUNT, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_FUELLOGDATE, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_REPAIRLOGAMOUNT, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_REPAIRLOGDATE, StringDecoder.decode(""));
								edit.putString(AmberUtils.SP_CAR_MAKEID, token);
								edit.putString(AmberUtils.SP_CAR_MODELID, token);
								edit.putString(AmberUtils.AU_KE, token);
								edit.commit();
								
								
								// Sign out
								NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
								// Removes every notification this app has posted, so none remain
								// after sign-out.
								notificationManager.cancelAll();
								
								Intent i = new Intent(getApplicationContext(),NewWalkActivity.class);
								// NEW_TASK together with CLEAR_TASK drops the existing back stack,
								// so Back cannot return to this signed-out screen.
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(i);
								finish();
								// The dialog is dismissed after finish has been requested; it
								// still belongs to this activity at that point.
								pd.dismiss();
					        
				            }else{
				            	 pd.dismiss();
				            	  Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();
				            
				            }
							
						} catch (JSONException e) {

							// A response that cannot be parsed as JSON is reported to the user
							// with the same logout error as a rejected request.
							pd.dismiss();
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();

						}

						

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						// Network or HTTP failures close the dialog and leave all stored
						// preferences unchanged.
						pd.dismiss();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.tst_Logout_error), Toast.LENGTH_SHORT).show();

					}
				});
	} catch (Exception e) {

	}

}



}
