package com.tortevik.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.TripsUtils;
import com.tortevik.sub.AmberUtils;
import com.tortevik.LogStub;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import org.json.JSONObject;

// Background tasks that post the selected language, load a device image from a URL,
// and fetch live vehicle location and status data, along with the fields those tasks read and write.
public class Fragment_DasboardNew extends Fragment implements View.OnClickListener{
	private SharedPreferences settings;
	private String UserToken;
	private String AccessToken;
	
	private String VinNumber;
	private String Language;
	JSONObject Detailobj;
	
	 private String IgnitionStatus;
	 private String LiveFuel;
	 private String LiveDistance;
	 private String LiveRunTime;
	 private String Speed;
	 Handler Timerhandler;
		public Runnable updateTimer;
	 boolean mStopHandler=false;
	 int flag;
	 
	public class LanguageTask extends AsyncTask<String, Void, Boolean> {
		String response;
		Context context;
		public LanguageTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {


		}

		@Override
		protected Boolean doInBackground(String... urls) {
			// The response is only logged, and this method always returns false.
			ArrayList<String> titleList = new ArrayList<>();		
			ArrayList<String> valueList = new ArrayList<>();

			titleList.add(StringDecoder.decode("u|sx"));
			valueList.add(AccessToken);

			titleList.add(StringDecoder.decode("u|{{"));
			valueList.add(VinNumber);

			titleList.add(StringDecoder.decode("u|s\u007F"));
			valueList.add(UserToken);

			titleList.add(StringDecoder.decode("u|sz"));
			valueList.add(Language);

			//POST DATA
			PostDataHelper pd = new PostDataHelper(titleList, valueList, getActivity().getApplicationContext());
			response = pd.postData(AmberUtils.LANGUAGE_NEW.trim());

			try{
				if (response != null) {
					AmberUtils.Logcats(StringDecoder.decode("\u007Fst"), response);
				}
			} catch (Exception e) {
				String body = StringDecoder.decode("u|z}")+ e.toString();
				LogStub.logDebug(StringDecoder.decode("zrs~"),body);
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean isGPSAccurateEnough) {
			

		}

	}
	
	public class LoadImageFromURL extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... urls) {
			Bitmap myFileUrl = null;
			try {
				URL url = new URL(AmberUtils.hasStringForKey(Detailobj, StringDecoder.decode("}{sz|")));
				myFileUrl = BitmapFactory.decodeStream(url.openConnection().getInputStream());
			} catch (IOException e) {
				System.out.println(e);
			} catch (OutOfMemoryError e) {

			}
			// myFileUrl is still null when the download fails or runs out of memory, and that null
			// is what gets stored.
			AmberUtils.storeBitMapInSharedPreferences(myFileUrl, settings);
			return myFileUrl;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// The URL is saved whether or not result is null.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(AmberUtils.DEVICELOADINGIMAGE, AmberUtils.hasStringForKey(Detailobj, StringDecoder.decode("}{sz|")));
			editor.commit();
		}


	}

	public class GetLocationTask extends AsyncTask<String, Void, Boolean> {
		double latitude;
		double longitude;
		String LiveSB;
		Context applicationContext;
		String LiveHA;
		String LiveSpeeding;
		String UniqueId;
		String Speed;
		String LiveIdleTime;

		String time;
		String flag;
		String address;

		public GetLocationTask(Context appContext) {
			applicationContext = appContext;
			
		}                                                                                   

		@Override
		protected void onPreExecute() {
			// Any pending updateTimer run is cancelled before the fetch starts, so a timer tick
			// cannot fire while this request is in flight.
			mStopHandler=false;
			if (Timerhandler != null) {
				Timerhandler.removeCallbacks(updateTimer);
			}
			// The cached map latitude, longitude, address, time and flag are reset to one
			// placeholder before the request, so readers never see the previous location.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(AmberUtils.MAP_LATITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_LONGITUTE, StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_ADDRESS,StringDecoder.decode("}z{"));
			editor.putString(AmberUtils.MAP_TIME, StringDecoder.decode("}z{"));					
			editor.putString(AmberUtils.MAP_FLAG,StringDecoder.decode("}z{"));
			editor.commit();
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			  // livemsg serves twice: as the default geolocation value sent, and as the status the
			  // response must match to count as a success.
			  String livemsg = StringDecoder.decode("u|ru");
			try {
				ArrayList<String> titleList = new ArrayList<>();		
				ArrayList<String> valueList = new ArrayList<>();

				// The names and values are parallel lists, and index i of one pairs with index i
				// of the other, so entries must always be added in pairs.
				titleList.add(StringDecoder.decode("u|sx"));
				valueList.add(AccessToken);

				titleList.add(StringDecoder.decode("u|{{"));
				valueList.add(VinNumber);

				titleList.add(StringDecoder.decode("u|s\u007F"));
				valueList.add(UserToken);

				titleList.add(StringDecoder.decode("}{vtx"));
				valueList.add(settings.getString(AmberUtils.GEOLOCATION, livemsg));

				titleList.add(StringDecoder.decode("u|sz"));
				valueList.add(settings.getString(AmberUtils.LANGUAGE,StringDecoder.decode("}z{")));

				//POST DATA
				PostDataHelper pd = new PostDataHelper(titleList, valueList, getActivity());
				String response = pd.postData(AmberUtils.LOCATION.trim());

				//CHECKING STATUS FROM WEBSERVICE
					AmberUtils.Logcats(StringDecoder.decode("\u007Fst"), response);
			
				// True is returned only when the response is non-null, the status matches livemsg
				// and the info object exists. Every other path, including any exception, returns
				// false.
				if (response != null) {
					JSONObject jsonObj = new JSONObject(response);
					String status = AmberUtils.hasStringForKey(jsonObj, StringDecoder.decode("~|q{"));

					if (status.equalsIgnoreCase(livemsg)) {
						JSONObject InfoObj = AmberUtils.hasJsonForKey(jsonObj, StringDecoder.decode("}{s}|"));
						
						if(InfoObj!=null){
						
							// Latitude and longitude are parsed first. A missing or non-numeric
							// value throws before any other field is updated.
							latitude = Double.parseDouble(AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{sx{")));
							longitude = Double.parseDouble(AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{sxz")));
							UniqueId = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{wz}"));
							flag = AmberUtils.hasStringForKey(InfoObj,StringDecoder.decode("}{v~r"))	;
							// Speed and flag set this task's own fields, which shadow the
							// fragment's. IgnitionStatus, LiveDistance, LiveRunTime and LiveFuel
							// write to the fragment itself.
							Speed = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("urqu"));
							LiveHA = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}r"));	
							LiveSB = AmberUtils.hasStringForKey(InfoObj,StringDecoder.decode("}{w~~")	);
							IgnitionStatus = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}z"));
							LiveSpeeding = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w~{"));
							LiveIdleTime = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w~z"));		
							LiveDistance = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}y"));		
							LiveRunTime = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}{"));
							LiveFuel = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{w}x"));
							address = AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{r\u007F~"));
							// The time combines one value from the top-level response with one
							// from the info object.
							time = TripsUtils.dashtime(AmberUtils.hasStringForKey(jsonObj, StringDecoder.decode("urq\u007F")), AmberUtils.hasStringForKey(InfoObj, StringDecoder.decode("}{rur")));
							return true;
						}
					}
				}

			
			} catch (Exception e) {

			}
		
			return false;
		}

	
	}

}
