/*
 * Renames a trip and offers place-name suggestions for its location. onCreate reads the trip name,
 * id, list position, a key and a JSON location from the launching intent, then fills the edit
 * field with the current name. SuggestTask posts the user token, coordinates and language, and
 * keeps prevName and PoweredBy from the reply. It then shows the returned names through
 * RenameTripAdapter under a header row of shortcut buttons. Save picks the new name and starts
 * RenameTask, which posts old and new names with the trip id and tokens and returns the result to
 * the caller. Both tasks read activity fields rather than their arguments, so those fields must be
 * set before each task starts.
 */
package com.tortevik.trips;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_RenameTrip extends Activity
{
	/**
	 * List position from the intent (0 if absent); it is only passed back unchanged in the result
	 * so the caller can locate the renamed row.
	 */
	int position;
	ListView listview;
	TextView header_editar_name, cancel, save;
	ImageView img_close;EditText edt_name;
	RenameTripAdapter adapter;private TextView txt_power;
	/**
	 * Backing list for RenameTripAdapter; it is only appended to in SuggestTask.onPostExecute on
	 * the UI thread, followed by notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, String>> sgstlist=new ArrayList<HashMap<String,String>>();
	/**
	 * prevName is written by SuggestTask on its background thread and may be replaced with
	 * tripname in onPostExecute; the save handler reads it as the blank-entry fallback.
	 */
	String latitude,longitude,tripname,key,tripnewname,UserToken,prevName,tripid,PoweredBy;
	
	String AccessToken;
	private ProgressHUD mProgressHUD;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trips_rename);
		
		// Must run first: the text-size code below calls methods on header_editar_name, cancel and
		// save, which are null until initparams looks them up.
		initparams();
		settings = getSharedPreferences(AmberUtils.PreferenceName, Activity.MODE_PRIVATE);
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		String lang_code = settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		// Text sizes depend on the selected language
		if (!lang_code.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y|{u")))
		{
			if(lang_code.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|tt")))
			{
				header_editar_name.setTextSize(16);
			}
			else
			{
				header_editar_name.setTextSize(10);
				cancel.setTextSize(16);
				save.setTextSize(16);
			}
		}
		
	// Without a connection only the dialog is shown: no adapter, header or suggestions are set up,
	// but the cancel and save listeners below are still attached.
	if(!AmberUtils.isDataConnected(this)){
		AmberUtils.noConnectionDialog(this, null).show();
	}
	else{

		if (getIntent()!=null)
		{
			adapter=new RenameTripAdapter();
			
			LayoutInflater mInflater = getLayoutInflater();
			// The header holds the home and office shortcuts and the powered-by label; it is added
			// before setAdapter, which older ListView versions require.
			View hearderview = mInflater.inflate(R.layout.row_trips_renameheader, null);
			
			TextView home = (TextView) hearderview.findViewById(R.id.tv_home_renamehdr);
			TextView office = (TextView) hearderview.findViewById(R.id.tv_office_renamehdr);
			txt_power=(TextView) hearderview.findViewById(R.id.txt_power);
			
			listview.addHeaderView(hearderview);
			position=getIntent().getIntExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~\u007f"), 0);
			// The launching intent must carry the name and id strings, since toString on a missing
			// extra throws.
			tripname=getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~x")).toString();
			tripid=getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")).toString();
			edt_name.setText(tripname);
			// Places the cursor after the last character so typing appends to the current name.
			edt_name.setSelection(tripname.length());
			
			// The shortcuts replace the whole text with a string resource; the selection uses the
			// trimmed length, which never exceeds the text length, so the index stays valid.
			home.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					edt_name.setText(getResources().getString(R.string.str_Home1));
					edt_name.setSelection(edt_name.getText().toString().trim().length());
				}
			});
			
			office.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					edt_name.setText(getResources().getString(R.string.str_Office1));
					edt_name.setSelection(edt_name.getText().toString().trim().length());
				}
			});
				
			img_close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					edt_name.setText(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					edt_name.setSelection(edt_name.getText().toString().trim().length());
				}
			});

			listview.setAdapter(adapter);
			
			// key selects which pair of JSON fields holds the coordinates and is also returned to
			// the caller on success.
			key=getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~z"));
			// If the JSON is missing or malformed, or key is null, the exception is swallowed and
			// latitude and longitude stay null; SuggestTask is still started.
			try {
				JSONObject j_obj=new JSONObject(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{ru}")));
				// The matching key reads the first pair of coordinate fields; any other key reads
				// the second pair.
				if (key.equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~y"))) {
					latitude=AmberUtils.hasStringForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fy"));
					longitude=AmberUtils.hasStringForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007fx"));
				}else{
					latitude=AmberUtils.hasStringForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f\u007f"));
					longitude=AmberUtils.hasStringForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z\u007f~"));
				}
			} 
			catch (Exception e) {
				
			}
			
			// The arguments are not read; doInBackground takes latitude and longitude from the
			// fields.
			new SuggestTask().execute(latitude,longitude);
			
		}
	}
		
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
					
						// The trimmed text is sent, e.g. "  Home " becomes "Home".
						if(edt_name.getText().toString().trim().length()>0){
							tripnewname=edt_name.getText().toString().trim();
						}
						else{
							// A blank or whitespace-only entry sends prevName. That is the
							// server's suggested name, or the original trip name once suggestions
							// have loaded. Without one, the original trip name is sent.
							tripnewname=(prevName!=null && prevName.trim().length()>0)?prevName:tripname;
						}
						
						// The argument is unused; RenameTask reads tripname, tripnewname, tripid
						// and the tokens from the activity.
						new RenameTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
					}
		});

}

	/**
	 * Shows one row per suggestion map from sgstlist; tapping a row copies its name into the edit
	 * field.
	 */
	public class RenameTripAdapter extends BaseAdapter
	{
		LayoutInflater mInflater;

		public RenameTripAdapter() 
		{
			mInflater = LayoutInflater.from(getApplicationContext());
		}

		public int getCount() {
			return sgstlist.size();
		}

		public HashMap<String, String> getItem(int position) {
			return sgstlist.get(position);
		}

		public long getItemId(int position) {
			// Every item reports id 0; rows are identified by position only.
			return 0;
		}

		/**
		 * The position here excludes the header, because ListView offsets positions for header
		 * views before calling the adapter.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			if (convertView == null) 
			{
				holder = new ViewHolder();
				
				convertView = mInflater.inflate(R.layout.row_for_renametrip, null);
				holder.placename = (TextView) convertView.findViewById(R.id.tv_placename_rename);
				holder.parent = (LinearLayout) convertView.findViewById(R.id.llyt_parent_rename);
				
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.placename.setText(getItem(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|s")).toString());
			
		// The listener is rebuilt on every bind because rows are recycled; a reused view would
		// otherwise keep the position of the item it showed before.
		holder.parent.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					edt_name.setText(getItem(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|s")).toString());
					edt_name.setSelection(getItem(position).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|s")).toString().length());
				}
			});
			
			return convertView;
		}
		
	}
	
	/**
	 * Caches the row's views in the row's tag so recycled rows skip findViewById.
	 */
	public class ViewHolder
	{
		TextView placename;
		LinearLayout parent;
	}
	
	/**
	 * Looks up only views in activity_trips_rename; the header's views come from the separately
	 * inflated header layout.
	 */
	private void initparams()
	{
			listview=(ListView) findViewById(R.id.lst_trips_rename);

			cancel=(TextView) findViewById(R.id.tv_cancel_trips_rename);
			save=(TextView) findViewById(R.id.tv_save_trips_rename);
			edt_name=(EditText) findViewById(R.id.edt_name_trips_rename);
			img_close=(ImageView) findViewById(R.id.img_close_trips_rename);
			header_editar_name=(TextView) findViewById(R.id.header_editar_name);
	}
	
	/**
	 * Fetches suggestions into its own loadedlist off the UI thread, so sgstlist is touched only
	 * in onPostExecute.
	 */
	public class SuggestTask extends AsyncTask<String, Integer, Boolean>
	{
		private ArrayList<HashMap<String, String>> loadedlist=new ArrayList<HashMap<String,String>>();

		protected void onPreExecute() 
		{
		}

		protected Boolean doInBackground(String... str) 
		{
			String namekey=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|s");
			String tripidkey = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t");
			
			// Parallel lists: the key at index i pairs with the value at index i, so adds must
			// stay in matched order.
			ArrayList<String> keys = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();
			
			try {

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
				values.add(latitude);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
				values.add(longitude);
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
					
				PostDataHelper posthelper = new PostDataHelper(keys,values, getApplicationContext());
				// Blocks the background thread until the post completes; a null response leads to
				// returning false.
				String response =  posthelper.postData(AmberUtils.TRIPS_SUGGEST.trim());
				
					if (response!=null) 
					{
						AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);
						JSONObject j_obj=new JSONObject(response);
						
						// These fields are set before the status check, so they change even when
						// the reply is later treated as a failure.
						prevName=AmberUtils.hasStringForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|r"));
						PoweredBy=AmberUtils.hasStringForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}{"));
						
						// A matching status returns true even when the array is absent, leaving
						// loadedlist empty.
						if(AmberUtils.hasStringForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
						{
							JSONArray j_array=AmberUtils.hasArrayForKey(j_obj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z}z"));
							
							
							if (j_array!=null) 
							{
								HashMap<String, String> gstHashMap=new HashMap<String, String>();
								for (int i = 0; i < j_array.length(); i++) 
								{
									// Each suggestion becomes a map holding its name and trip id
									// under the same keys the adapter reads.
									HashMap<String, String> hashMap=new HashMap<String, String>();
									hashMap.put(namekey, AmberUtils.hasStringForKey(j_array.getJSONObject(i), namekey));
									hashMap.put(tripidkey, AmberUtils.hasStringForKey(j_array.getJSONObject(i), tripidkey));
									loadedlist.add(hashMap);
								}
							}
							return true;
						}
					}
			}
			catch (Exception e) {
			}
			// Reached on any exception, a null response or a non-matching status; onPostExecute
			// then changes nothing.
			return false;
			}

		protected void onPostExecute(Boolean result)
		{
			if(result)
			{
				// The task is started once per onCreate, so the list is filled only once.
				sgstlist.addAll(loadedlist);
				if(sgstlist.size()>0){
										
						// The hint falls back to the original name when the server's name is
						// blank: prevName "  " with tripname "Work" gives the hint "Work".
						if(prevName.trim().length()>0){
						}
						else{
							prevName=tripname;
						}

						edt_name.setHint(prevName);
						txt_power.setText(getResources().getString(R.string.str_powered_by)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w")+PoweredBy);
						// Makes the ListView call getView again for the new rows.
						adapter.notifyDataSetChanged();
				} 
			}
		}
	}
	public class RenameTask extends AsyncTask<String, Integer, Boolean>
	{
		
		@Override
		protected void onPreExecute() 
		{
			// Not cancelable, so the user cannot dismiss it; it stays up until onPostExecute.
			mProgressHUD = ProgressHUD.show(Activity_RenameTrip.this, getResources().getString(R.string.str_Loading_dot), true, true);
			mProgressHUD.setCancelable(false);
		}

		/**
		 * New lists per task instance; each save click creates a new task, so parameters never
		 * pile up across requests.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		@Override
		protected Boolean doInBackground(String... str)
		{ 
			
		
			try 
			{
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sx{"));
				values.add(latitude);

				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{sxz"));
				values.add(longitude);

			
				// Both the old and the new name are sent along with the trip id.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z|r"));
				values.add(tripname);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("zx"));
				values.add(tripnewname);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{z~r"));
				values.add(tripid);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				
				PostDataHelper posthelper = new PostDataHelper(keys,values,
						getApplicationContext());
				String response = posthelper.postData(AmberUtils.TRIPS_UPDATE.trim());

				if (response != null) 
				{
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), response);	
					
					JSONObject j_obj = new JSONObject(response);
					String status=AmberUtils.hasStringForKey(j_obj,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{"));
					
					if(status.equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
					{
						return true;
					}
				}
			} 
			catch (Exception e) 
			{
			}
			return false;
		}

		protected void onPostExecute(Boolean result)
		{
			// Checked before dismissing so an already closed dialog is not dismissed again.
			if (mProgressHUD.isShowing()) 
			{
				mProgressHUD.dismiss();
			}
			
			// A result is set only when the rename succeeded.
			// Otherwise the activity finishes without one, so the caller gets RESULT_CANCELED.
			if (result)
			{
				Intent i=new Intent();
				// Returns the same key, the new name and the original position so the caller can
				// update that row.
				i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~z"), key);
				i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{wyr"), tripnewname);
				i.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{s~\u007f"), position);
				setResult(RESULT_OK, i);
			}
			finish();
		}
	}
	private SharedPreferences settings;
}
