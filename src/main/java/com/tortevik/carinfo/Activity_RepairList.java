/*
 * Shows a vehicle's repair log as an expandable list whose groups are the keys of a server
 * response, with paging on scroll, deletion after confirmation, and navigation to detail, add and
 * full-image screens. onCreate reads three stored credentials and starts RepairLogTask, which
 * posts page 1 to GET_REPAIR_LOG and rebuilds listDataHeader and listChildData; its onPostExecute
 * then builds an ExpandableListAdapter over those same collections. FeaturedListScrollClass starts
 * GetMoreRepairLogTask for later pages, whose results are appended to the shared collections and
 * shown by notifyDataSetChanged. RemoveRepairLogTask posts to DELETE_LOG and, after a slide-out
 * animation, removes the row from the shared collections. The tasks and handlers share page,
 * sortList, keysIterator, refreshsts and the adapter's deleteStatus flag.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_RepairList extends Activity{

	ImageView img_menu_repair_log;
	/**
	 * bottom is shown while a refresh or a next page is loading. layout_overflow is the popup that
	 * img_menu_repair_log toggles and that any touch on the list, or a tap on txt_save or
	 * txt_edit, hides.
	 */
	LinearLayout bottom,layout_overflow;
	ProgressBar progressBar;
	ExpandableListView expListView;
	MyTextView txt_save,txt_edit;
	
	/**
	 * Null until the first load returns at least one group, which is why the menu and edit
	 * handlers check it before use.
	 */
	ExpandableListAdapter listAdapter;
	ArrayList<HashMap<String, String>> listDataHeader = new ArrayList<HashMap<String, String>>();
	/**
	 * Scratch map reused by both load tasks, holding the header map built most recently.
	 */
	HashMap<String, String> monthmap = new HashMap<String, String>();
	/**
	 * Maps each group key to its rows. The adapter finds rows through the header's key, so every
	 * header in listDataHeader needs an entry here or getChildrenCount fails.
	 */
	HashMap<String, ArrayList<HashMap<String, String>>> listChildData = new HashMap<String, ArrayList<HashMap<String,String>>>();
	/**
	 * Scratch map for the row being built, replaced for each JSON element so that rows never share
	 * a map.
	 */
	HashMap<String, String> submonthmap = new HashMap<String, String>();
	
	private SharedPreferences settings;
	/**
	 * Read once in onCreate. When a preference is absent, the same default string is used for all
	 * three.
	 */
	private String AccessToken,UserToken,VinNumber,currencyCode;
	
	/**
	 * Holds the most recent load task (first load, refresh or next page) so onDestroy can cancel
	 * it. RemoveRepairLogTask is never stored here.
	 */
	private AsyncTask<String, Void, Boolean> repair_log;
	/**
	 * Request code for the add screen. Only a RESULT_OK result with this code triggers a reload.
	 */
	private int ADD_REPAIR = 98; 
	
	/**
	 * noMoreList is set by GetMoreRepairLogTask when a page brings fewer groups than LIST_LIMIT.
	 * refreshsts marks a reload after an add, which swaps the blocking HUD for the bottom bar.
	 */
	boolean noMoreList,refreshsts;
	/**
	 * Kept as a field so the paging task can reset its flags after a result.
	 */
	FeaturedListScrollClass Listscrollclass;
	
	private ProgressHUD mProgressHUD;

	/**
	 * 1-based page number sent to the server. It is reset to 1 by a full load, raised by the
	 * scroll listener before each next-page request, and lowered again when that request fails.
	 */
	int page = 1;
	/**
	 * Sent as the page size, and compared with the number of groups a next page returns to decide
	 * whether more may follow.
	 */
	int LIST_LIMIT = 15;
	
	/**
	 * Keys of the latest response, sorted. It is shared by both load tasks and cleared by each
	 * before use.
	 */
	List<String> sortList = new ArrayList<String>();
	Iterator<String> keysIterator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_repairlist);
		
		txt_save =(MyTextView)findViewById(R.id.txt_add_repairlog);
		expListView = (ExpandableListView)findViewById(R.id.explist_repairlist);
		img_menu_repair_log = (ImageView)findViewById(R.id.img_menu_repair_log);
		bottom =(LinearLayout)findViewById(R.id.bottom_repairlist);
		layout_overflow =(LinearLayout)findViewById(R.id.layout_overflow);
		txt_edit =(MyTextView)findViewById(R.id.txt_edit_repairlog);
		progressBar =(ProgressBar)findViewById(R.id.pgsbr_repair);
		
		// Mode 0 is Context.MODE_PRIVATE.
		settings = getSharedPreferences(AmberUtils.PreferenceName, 0);
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		// The listener is attached before the first load. Its myloading flag starts true, so
		// onScroll calls made during layout do not request page 2 early.
		Listscrollclass = new FeaturedListScrollClass();
		expListView.setOnScrollListener(Listscrollclass);
		
		// refreshsts is still false here, so this first load shows the blocking progress HUD.
		repair_log = new RepairLogTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		
		txt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				layout_overflow.setVisibility(View.INVISIBLE);
				// The add screen is started for a result so that a successful add can reload the
				// list in onActivityResult.
				startActivityForResult(new Intent(Activity_RepairList.this, Activity_AddRepair.class),ADD_REPAIR);
			}
		});
		
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, final View v,
					final int groupPosition, final int childPosition, long id) {
				
				// In delete mode a tap asks for confirmation instead of opening the row. The
				// dialog is non-cancelable, so only its two buttons close it.
				if(listAdapter.deleteStatus){
					
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_RepairList.this);  

			    	builder.setCancelable(false);
			    	builder.setTitle(getResources().getString(com.tortevik.R.string.str_Delete));
			    	builder.setMessage(getResources().getString(com.tortevik.R.string.str_Are_you_sure_you_service));
			    	
			    	builder.setPositiveButton(getResources().getString(com.tortevik.R.string.str_Ok_sm), new DialogInterface.OnClickListener()
			    	{
			    		@Override
			    		public void onClick(DialogInterface dialog, int which) 
			    		{
			    			// The row is tinted at once as feedback while the request runs.
			    			// onAnimationEnd resets it to white, because row views are reused for
			    			// other rows.
			    			v.setBackgroundColor(Color.parseColor(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uxs")));
			    			
			    			// Delete mode ends before the request starts, so every row shows its
			    			// arrow again after the redraw.
			    			listAdapter.deleteStatus = false;
			    			listAdapter.notifyDataSetChanged();
			    			
			    			// Passes the row's value stored under the same key as _mMilage, plus
			    			// the group and child positions as strings. The task parses the
			    			// positions back with Integer.parseInt, so they are the positions at
			    			// the time of the tap.
			    			new RemoveRepairLogTask(v).execute(listAdapter.getChild(groupPosition, childPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")),String.valueOf(groupPosition),String.valueOf(childPosition));
			    			
			    		}
			    	});
			    	builder.setNegativeButton(getResources().getString(com.tortevik.R.string.str_Cancel), new DialogInterface.OnClickListener() {
						
						// Empty on purpose: an AlertDialog button dismisses the dialog by itself.
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			    	

					AlertDialog dialog = builder.create();
					dialog.show();
					
				} else{
					
					// Outside delete mode, four of the row's five fields are copied as extras
					// under the same keys they use in the row map. The image field is left out.
					Intent intent = new Intent(Activity_RepairList.this, Activity_ViewRepair.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"),listAdapter.getChild(groupPosition, childPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"),listAdapter.getChild(groupPosition, childPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy"),listAdapter.getChild(groupPosition, childPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy")));
					intent.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz"),listAdapter.getChild(groupPosition, childPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz")));
					
					startActivity(intent);
				}
				// Returning false reports the click as not handled.
				return false;
			}
		});
		
		expListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list closes the popup. Returning false keeps the touch going to
				// the list, so scrolling and clicks still work.
				if(layout_overflow.isShown())
					layout_overflow.setVisibility(View.INVISIBLE);
				
				return false;
			}
		});
		
		img_menu_repair_log.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				
				// The label follows the current mode: the cancel text while deleting, the delete
				// text otherwise. Before the first load the adapter is null, so the delete text is
				// shown.
				if(listAdapter != null && listAdapter.deleteStatus){
    				txt_edit.setText(getResources().getString(com.tortevik.R.string.str_Cancel2));
    			} else{
    				txt_edit.setText(getResources().getString(com.tortevik.R.string.str_Delete));
    			}
				
				if(layout_overflow.isShown()){
					layout_overflow.setVisibility(View.INVISIBLE);
				} else{
					layout_overflow.setVisibility(View.VISIBLE);
				}
			}
		});
		
		txt_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no adapter there is nothing to delete, so the tap only closes the popup.
				if(listAdapter == null) { layout_overflow.setVisibility(View.INVISIBLE); return; }
				
				if(listAdapter.deleteStatus){
					listAdapter.deleteStatus = false;
					txt_edit.setText(getResources().getString(com.tortevik.R.string.str_Delete));
				} else{
					listAdapter.deleteStatus = true;
					txt_edit.setText(getResources().getString(com.tortevik.R.string.str_Cancel2));
				}
				
				// A redraw is needed because getChildView reads deleteStatus to choose between the
				// arrow and close icons.
				listAdapter.notifyDataSetChanged();
				
				layout_overflow.setVisibility(View.INVISIBLE);
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful add, the list reloads from page 1. refreshsts makes the reload show
		// the bottom bar instead of the HUD.
		if(resultCode == RESULT_OK && requestCode == ADD_REPAIR){
			refreshsts = true;
			repair_log = new RepairLogTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only a load that is still running. The HUD is dismissed so it does not outlive
		// the activity window.
		if (repair_log != null && repair_log.getStatus() == AsyncTask.Status.RUNNING) {
			repair_log.cancel(true);
		}
		if (mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}
	
	/**
	 * Full reload. It rebuilds both shared collections from page 1 and replaces the adapter with a
	 * new one.
	 */
	public class RepairLogTask extends AsyncTask<String, Void, Boolean>{
        
		/**
		 * Parallel lists of POST parameter names and values, paired by index.
		 */
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		
		/**
		 * Collects the rows of the group being parsed. It is swapped for a fresh list after each
		 * group.
		 */
		ArrayList<HashMap<String, String>> subList = new ArrayList<HashMap<String,String>>();

	    @Override
	    protected void onPreExecute(){
	    	
	    	// The first load blocks with a HUD that cannot be cancelled. A refresh only shows the
	    	// bottom bar, so the current list stays visible.
	    	if(refreshsts){
	    		bottom.setVisibility(View.VISIBLE);
	    	} else{
	    		mProgressHUD =  ProgressHUD.show(Activity_RepairList.this, getResources().getString(com.tortevik.R.string.str_Loading_dot), true, true);
				mProgressHUD.setCancelable(false);
	    	}
	    	
	    	// New objects, not cleared ones, so the adapter on screen keeps its old data until
	    	// onPostExecute sets a new adapter.
	    	listDataHeader = new ArrayList<HashMap<String, String>>();
	    	listChildData = new HashMap<String, ArrayList<HashMap<String,String>>>();
	    	
	    	sortList.clear();
	    	page = 1;
	    	
	    	// Drains the key iterator left by an earlier response by removing each of its
	    	// remaining keys.
	    	if (keysIterator != null) {
	    		while (keysIterator.hasNext()) {
	    			keysIterator.remove();
	    		}
			}
	    }

		@Override
	    protected Boolean doInBackground(String... params) {
			
			// Field keys shared with the adapter and the click handlers. A row map is read back
			// with exactly these strings, so they must match everywhere.
			String _imagecrop = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"),_mType = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"),_mdate = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz")
	    			,_mcost = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy"),_mMilage = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"),_arrayname = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|~");
	    	
	    	try {	    		
				
				// Six parameters are sent: three stored values, page, LIST_LIMIT and the language.
				// Each keys.add must be followed by its values.add to keep the pairs aligned.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f~"));
				values.add(String.valueOf(page));
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f}"));
				values.add(String.valueOf(LIST_LIMIT));
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				
    			PostDataHelper postDataHelper = new PostDataHelper(keys,values,getApplicationContext());
        		
    			// A null result skips all parsing, and the task returns false.
    			String result = postDataHelper.postData(AmberUtils.GET_REPAIR_LOG.trim());
    			
    			if(result != null){
    				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), result);
    				
    				JSONObject jobj = new JSONObject(result);
    				// Rows are read only when the response's status field matches the expected
    				// value, ignoring case. Any other status returns false.
    				if(AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
    					
    					currencyCode = AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzt"));
    					
    					// The object whose keys become the groups. Each key maps to an array of
    					// row objects.
    					JSONObject jsonObject = AmberUtils.hasJsonForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fx"));
    					if(jsonObject != null){
    						keysIterator = jsonObject.keys();
    						
    						while (keysIterator.hasNext()) {
    							sortList.add(keysIterator.next());
    						}
    						// Keys are sorted ascending and then walked from the end, so groups
    						// appear in descending string order. For example, keys 2019, 2021 and
    						// 2020 sort to 2019, 2020, 2021 and display as 2021, 2020, 2019.
    						Collections.sort(sortList);
    						
    						if(sortList.size() > 0){	    							
    							for(int i=sortList.size()-1;i>=0;i--){
    								
    								monthmap = new HashMap<String, String>();
    								monthmap.put(_arrayname, sortList.get(i).toString().trim());
    								listDataHeader.add(monthmap);
    								
    								// getJSONArray throws when the key is missing or not an array.
    								// The catch then returns false, leaving any groups already
    								// added in the new lists with no adapter built over them.
    								JSONArray jsonArray = jsonObject.getJSONArray(sortList.get(i));
    								
    								if(jsonArray != null){
	    								for(int j=0;j<jsonArray.length();j++){
	    									submonthmap = new HashMap<String, String>();
	    									// Every row map gets all five fields, each read
	    									// through hasStringForKey.
	    									submonthmap.put(_mMilage, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mMilage));
	    									submonthmap.put(_mcost, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mcost));
	    									submonthmap.put(_mdate, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mdate));
	    									submonthmap.put(_mType, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mType));
	    									submonthmap.put(_imagecrop, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _imagecrop));
	    									
	    									subList.add(submonthmap);
	    								}
	    							
	    								listChildData.put(monthmap.get(_arrayname), subList);
	    								// A fresh list is needed so the next group's rows are not
	    								// added to the list just stored for this one.
	    								subList = new ArrayList<HashMap<String,String>>();
    								}
    							}	    						
    						}		    						
    						// Returns true even when the object has no keys. onPostExecute then
    						// skips the adapter because no group was added.
    						return true;
    					}
    				}
    			}	    			
			} catch (Exception e) {}
			// Reached on a null result, a status mismatch, a missing data object or any exception.
			return false;
	    }

		@Override
	    protected void onPostExecute(final Boolean success) {	
			// Undoes whichever indicator onPreExecute showed. Clearing refreshsts makes the next
			// full load show the HUD again.
			if(refreshsts){
				bottom.setVisibility(View.GONE);
				refreshsts = false;
			} else{
				if (mProgressHUD.isShowing()) {
					mProgressHUD.dismiss();
				}		
			}
			
	    	// An adapter is built only when at least one group arrived. Otherwise the previous
	    	// adapter, bound to the old collections, stays on screen.
	    	if(success && listDataHeader.size() > 0){	
	    		listAdapter = new ExpandableListAdapter(Activity_RepairList.this, listDataHeader, listChildData);
	    		listAdapter.deleteStatus = false;
	    		expListView.setAdapter(listAdapter);
	    	}
	    }

	}

	/**
	 * Fetches the page number the scroll listener has already raised, and appends its groups to
	 * the shared collections.
	 */
	public class GetMoreRepairLogTask extends AsyncTask<String, Void, Boolean>{

		/**
		 * Results collect in the task's own collections and are merged only in onPostExecute, so
		 * the lists the adapter reads do not change while the background work runs.
		 */
		ArrayList<HashMap<String, String>> newHeaders = new ArrayList<HashMap<String, String>>();
		HashMap<String, ArrayList<HashMap<String, String>>> newChildData = new HashMap<String, ArrayList<HashMap<String, String>>>();
		ArrayList<HashMap<String, String>> subList = new ArrayList<HashMap<String,String>>();
		
	    @Override
	    protected void onPreExecute(){
	    	
	    	bottom.setVisibility(View.VISIBLE);
	    	
	    	// sortList is shared with RepairLogTask, so it is cleared before this page's keys go
	    	// in.
	    	sortList.clear();	
	    	
	    	if (keysIterator != null) {
	    		while (keysIterator.hasNext()) {
	    			
	    			keysIterator.remove();
	    		}
			}
	    }

		@Override
	    protected Boolean doInBackground(String... params) {
		
			String _imagecrop = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"),_mType = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("ur{~"),_mdate = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz")
			,_mcost = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy"),_mMilage = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}}t"),_arrayname = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|~");
	    	
	    	try {
	    		
	    		// Same six parameters as RepairLogTask, added in a different order but still
	    		// paired by index.
	    		ArrayList<String> keys = new ArrayList<String>();
	    		ArrayList<String> values = new ArrayList<String>();
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f~"));
				values.add(String.valueOf(page));
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p\u007f}"));
				values.add(String.valueOf(LIST_LIMIT));
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				
    			PostDataHelper postDataHelper = new PostDataHelper(keys,values,getApplicationContext());
        		
    			String result = postDataHelper.postData(AmberUtils.GET_REPAIR_LOG.trim());
    			
    			if(result != null){
    				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), result);
    				
    				JSONObject jobj = new JSONObject(result);
    				if(AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
    					
    					currencyCode = AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("urzt"));
    					
    					JSONObject jsonObject = AmberUtils.hasJsonForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fx"));
    					if(jsonObject != null){
    						keysIterator = jsonObject.keys();
    						
    						while (keysIterator.hasNext()) {
    							sortList.add(keysIterator.next());
    						}
    						Collections.sort(sortList);
    						
    						if(sortList.size() > 0){	    							
    							// Each page is ordered descending on its own, and pages are
    							// appended after one another, so the whole list is ordered page by
    							// page.
    							for(int i=sortList.size()-1;i>=0;i--){
    								
    								monthmap = new HashMap<String, String>();
    								monthmap.put(_arrayname, sortList.get(i).toString().trim());
    								newHeaders.add(monthmap);
    								
    								JSONArray jsonArray = jsonObject.getJSONArray(sortList.get(i));
    								
    								if(jsonArray != null){
	    								for(int j=0;j<jsonArray.length();j++){
	    									submonthmap = new HashMap<String, String>();
	    									submonthmap.put(_mMilage, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mMilage));
	    									submonthmap.put(_mcost, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mcost));
	    									submonthmap.put(_mdate, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mdate));
	    									submonthmap.put(_mType, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _mType));
	    									submonthmap.put(_imagecrop, AmberUtils.hasStringForKey(jsonArray.getJSONObject(j), _imagecrop));
	    									
	    									subList.add(submonthmap);
	    								}
	    							
	    								newChildData.put(monthmap.get(_arrayname), subList);
	    								subList = new ArrayList<HashMap<String,String>>();
    								}
    							}	    						
    							
    							// The limit is compared with the number of groups on this page,
    							// not rows. With LIST_LIMIT 15, a page of 15 groups leaves paging
    							// on, while a page of 9 sets noMoreList. An empty page never
    							// reaches this check and returns false, which onPostExecute
    							// handles like a failure.
    							if(newHeaders.size() < LIST_LIMIT)
    								noMoreList = true;
    							else
    								noMoreList = false;
    							
    							return true;
    						}
    					}
    				}
    			}	
			} catch (JSONException e) {}
			return false;
	    }

		@Override
	    protected void onPostExecute(final Boolean success) {		

			// Hidden for both success and failure, since onPreExecute always shows it.
			bottom.setVisibility(View.GONE);
			
	    	if(!success){
	    		// A failed page is asked for again on the next scroll.
	    		page--;
	    		// Zero hands myloading back to onScrollStateChanged, so the next scroll can
	    		// request the lowered page again.
	    		Listscrollclass.mystopOverLoading = 0;
	    	}
	    	if(success){
	    		
	    		// These are the same collection objects the adapter holds, so appending and then
	    		// notifying is enough to show the new groups.
	    		listDataHeader.addAll(newHeaders);
	    		listChildData.putAll(newChildData);
	    		listAdapter.notifyDataSetChanged();
	    		
	    		// true stops all further page requests once a short page arrives. false lets the
	    		// next scroll to the end request another page.
	    		if(noMoreList)
	    			Listscrollclass.myloading = true;
	    		else 
	    			Listscrollclass.myloading = false;
	    	}
	    }
	}
	
	/**
	 * Caches a child row's views in its tag so that recycled rows skip findViewById.
	 */
	public class ChildViewHolder {
		TextView txt_date_rpritm,txt_amoutnt_rpritm;
		View vw_top,vw_btm;
		ImageView img_arrow,img_close,img_crop;
	}
	
	public class GroupViewHolder {
		TextView txt_year_rprgrp;
	}
	
	/**
	 * Holds the activity's collection objects rather than copies of them, and finds each group's
	 * rows through the group's key on every call.
	 */
	@SuppressWarnings("hiding")
	public class ExpandableListAdapter extends BaseExpandableListAdapter {
		private Context _context;
		private ArrayList<HashMap<String, String>> _listDataHeader;
		HashMap<String, ArrayList<HashMap<String, String>>> _listChildData;

		LayoutInflater infalInflater;

		protected ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options;
		
		/**
		 * When true, rows show the close icon instead of the arrow, and a child tap asks to delete
		 * instead of opening the row.
		 */
		public boolean deleteStatus;
		
		public ExpandableListAdapter(Context context,
				ArrayList<HashMap<String, String>> listDataHeader,
				HashMap<String, ArrayList<HashMap<String, String>>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listChildData = listChildData;

			infalInflater = (LayoutInflater) _context
					.getSystemService(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("usu\u007f"));
			
			// Runs on every new adapter with the default configuration. The display options turn
			// off memory and disc caching and use a rounded displayer with radius 0.
			imageLoader.init(ImageLoaderConfiguration.createDefault(_context));
			options = new DisplayImageOptions.Builder().cacheInMemory(false)
					.cacheOnDisc(false)
					.displayer(new RoundedBitmapDisplayer(0)).build();
			
		}

		@Override
		public HashMap<String, String> getChild(int groupPosition, int childPosititon) {
			// Looks up the header map at groupPosition, reads its group key, finds that key's row
			// list and returns the element at childPosititon.
			return this._listChildData.get(
					this.getGroup(groupPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|~"))).get(
							childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, consistent with hasStableIds returning false.
			return childPosition;
		}

		@Override
		public View getChildView(final int grp, final int child, boolean isLastChild1,
				View view, ViewGroup parent) {
			
			ChildViewHolder viewHolder;
			
			final String EMPTY = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

			if (view == null) {
				view = infalInflater.inflate(R.layout.repairlist_item, null);
				
				viewHolder = new ChildViewHolder();
				
				viewHolder.txt_date_rpritm = (MyTextView) view
						.findViewById(R.id.txt_date_rpritm);
				
				viewHolder.txt_amoutnt_rpritm = (MyTextView) view
						.findViewById(R.id.txt_amoutnt_rpritm);
				
				viewHolder.vw_top =  view.findViewById(R.id.vw_top_rpritm);
				viewHolder.vw_btm =  view.findViewById(R.id.vw_btm_rpritm);
				
				viewHolder.img_arrow = (ImageView)view.findViewById(R.id.img_arrow);
				viewHolder.img_close = (ImageView)view.findViewById(R.id.img_close);
				
				viewHolder.img_crop = (ImageView)view.findViewById(R.id.img_crop);
				
				view.setTag(viewHolder);
				
			} else {
				viewHolder = (ChildViewHolder) view.getTag();
			}
			
			viewHolder.txt_date_rpritm	.setText(getChild(	grp,child).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}xz")).toString());
			
			// The stored currency code is parsed as a properties entry to resolve its display symbol
			Properties p = new Properties();
			try {
				p.load( new StringReader( kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{w|") + settings.getString(AmberUtils.CURRENCYCODE, EMPTY)) );
  			    // The amount text is the resolved symbol, then a second fixed string, then the
  			    // cost value passed through getSepareteNumbers.
  			    viewHolder.txt_amoutnt_rpritm.setText(p.getProperty(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("yzrz")) + kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w") + AmberUtils.getSepareteNumbers(getChild(grp,child).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{u\u007fy")).toString()));
  			} catch (IOException e) {
			}
  			
			// The last child shows the bottom view, and every other child shows the top one. Both
			// are set each time because row views are reused.
			if(isLastChild1){
				viewHolder.vw_top.setVisibility(View.GONE);
				viewHolder.vw_btm.setVisibility(View.VISIBLE);
			} else{
				viewHolder.vw_top.setVisibility(View.VISIBLE);
				viewHolder.vw_btm.setVisibility(View.GONE);
			}
			
			// Both icons are set on every bind, so a recycled row always matches the current mode.
			if(deleteStatus){
				viewHolder.img_arrow.setVisibility(View.INVISIBLE);
				viewHolder.img_close.setVisibility(View.VISIBLE);
			} else{
				viewHolder.img_arrow.setVisibility(View.VISIBLE);
				viewHolder.img_close.setVisibility(View.INVISIBLE);
			}
			
			// An image load is started on every bind, including rows whose image value is empty.
			imageLoader.displayImage(	getChild(	grp,	child	).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls(	"}{rxr")).toString(), viewHolder.img_crop,	options);
			// The listener is cleared first because row views are reused. Otherwise a row without
			// an image could keep the listener of a row that had one.
			viewHolder.img_crop.setOnClickListener(null);
		
			// Only rows with a non-empty image value open the full-screen image.
			if (!getChild(grp, child).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr")).equals(EMPTY)) {
				
				viewHolder.img_crop.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						// Checked again at click time, using the group and child positions
						// captured when the row was bound.
						if (!getChild(grp, child).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr")).equals(EMPTY)) {
							Intent iFull = new Intent(Activity_RepairList.this, FullImageActivity.class);
							String img_url = getChild(grp, child).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rxr"));
							iFull.putExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}"), img_url);
							startActivity(iFull);
						}
					}
				});
			}
			
			return view;
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			// Resolves the group's key the same way getChild does, and returns the size of that
			// key's row list.
			return this._listChildData.get(
					this.getGroup(groupPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|~"))).size();
		}

		@Override
		public HashMap<String, String> getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			
			GroupViewHolder viewHolder;
			
			if (convertView == null) {
				convertView = infalInflater.inflate(R.layout.repairlist_group, null);
				
				viewHolder = new GroupViewHolder();
				
				viewHolder.txt_year_rprgrp = (MyTextView) convertView.findViewById(R.id.txt_year_rprgrp);				
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (GroupViewHolder) convertView.getTag();
			}			
			
			// The group label is the trimmed key stored in the header map.
			viewHolder.txt_year_rprgrp.setText(getGroup(groupPosition).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|~")).toString().trim());
			// Groups are always shown expanded
			((ExpandableListView) parent).expandGroup(groupPosition);
			
			return convertView;
		}
		
		@Override
		public boolean hasStableIds() {
			// Ids are positions, and positions shift when a group or row is removed.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	
	/**
	 * Triggers next-page loads as the user nears the end of the list, and blocks repeat triggers
	 * until a load finishes or fails.
	 */
	public class FeaturedListScrollClass implements AbsListView.OnScrollListener {

		/**
		 * onScroll fires when totalItemCount minus visibleItemCount is at most firstVisibleItem
		 * plus this value. With 20 items and 8 visible, it fires at first visible 11 (12 <= 12)
		 * but not at 10 (12 <= 11 is false).
		 */
		private int myvisibleThreshold = 1;

		/**
		 * Starts true so that no page request fires before the user has scrolled.
		 */
		private boolean myloading = true;
		/**
		 * Counts page requests since the last failure. While it is non-zero, scroll state changes
		 * no longer set myloading.
		 */
		private int mystopOverLoading = 0;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			// Until the first page request, myloading follows the scroll state: false while
			// moving, true when idle. After that, only GetMoreRepairLogTask.onPostExecute sets it,
			// until a failed page request lets the scroll state decide it again.
			if(mystopOverLoading == 0){
				if(scrollState == SCROLL_STATE_IDLE){
					myloading = true;
				} else{
					myloading = false;
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

			// Load the next page once the end of the list comes into view
			if (totalItemCount > 0 && !myloading && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + myvisibleThreshold ))) { 
				// Raising the counter stops onScrollStateChanged from resetting myloading. page is
				// raised before the task starts, so doInBackground reads the new value.
				mystopOverLoading++;
				page = page + 1;
		    	// Stored in repair_log so onDestroy can cancel it. Setting myloading right after
		    	// blocks further onScroll calls from starting duplicate requests while this one
		    	// runs.
		    	repair_log = new GetMoreRepairLogTask().execute(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{"));
				myloading = true;
			}
		}
	}
	
	/**
	 * Deletes one row on the server, then slides the row out and removes it from the shared
	 * collections.
	 */
	public class RemoveRepairLogTask extends AsyncTask<String, Void, Boolean>{
        View selView;
        
        int grpPos,childPos;
		
        /**
         * selView is the tapped row view, already tinted by the click handler.
         */
        RemoveRepairLogTask(View selView) {
            this.selView = selView;
        }
	
	    @Override
	    protected void onPreExecute(){
	    
	    	progressBar.setVisibility(View.VISIBLE);
	    }

		@Override
	    protected Boolean doInBackground(String... params) {
			
			try {	    		
				
				// params holds the row value, the group position and the child position, in that
				// order, as strings.
				grpPos = Integer.parseInt(params[1]);
				childPos = Integer.parseInt(params[2]);
				
	    		ArrayList<String> keys = new ArrayList<String>();
	    		ArrayList<String> values = new ArrayList<String>();
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sx"));
				values.add(AccessToken);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|{{"));
				values.add(VinNumber);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s\u007f"));
				values.add(UserToken);
				
				// Carries params[0], the row value chosen in the confirmation handler.
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{uyz"));
				values.add(params[0]);
				
				keys.add(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|sz"));
				values.add(settings.getString(AmberUtils.LANGUAGE, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
				
    			PostDataHelper postDataHelper = new PostDataHelper(keys,values,getApplicationContext());
        		
    			String result = postDataHelper.postData(AmberUtils.DELETE_LOG.trim());
    			
    			if(result != null){
    				AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("\u007fst"), result);
    				
    				JSONObject jobj = new JSONObject(result);
    				if(AmberUtils.hasStringForKey(jobj, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~|q{")).equalsIgnoreCase(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru"))){
    					// Success requires the same status match as the load tasks. Anything else
    					// returns false, and nothing is removed locally.
    					return true;
    				}
    			}	    			
			} catch (JSONException e) {}
			return false;
	    }

		@Override
	    protected void onPostExecute(final Boolean success) {		
			
			if(success){	    
				
				 final Animation slideActivityAnim = AnimationUtils.loadAnimation(Activity_RepairList.this, android.R.anim.slide_out_right);
			     selView.startAnimation(slideActivityAnim);
			     // The listener is attached right after the animation starts and before it can
			     // end, so onAnimationEnd still runs.
			     slideActivityAnim.setAnimationListener(new Animation.AnimationListener() {

		           @Override
		           public void onAnimationStart(Animation animation) {}

		           @Override
		           public void onAnimationRepeat(Animation animation) {}

		           @Override
		           public void onAnimationEnd(Animation animation) {		           
			           
		        	   // Reset because this row view will be reused for other rows.
		        	   selView.setBackgroundColor(Color.WHITE);
		        	   
		        	   // Removing the last child of a group removes the whole group
		        	   if((listAdapter.getChildrenCount(grpPos) > 0) && (listAdapter.getChildrenCount(grpPos) == 1)){
		        		   
		        		   // Only the header is removed. Groups after it move up one position, and
		        		   // the adapter no longer shows the removed group's rows.
		        		   listDataHeader.remove(grpPos);
			    		   listAdapter.notifyDataSetChanged();
		        		   
		        	   } else if(listAdapter.getChildrenCount(grpPos) > 0){
		        		   
		        		   // Removes the row at childPos from its group's list, found through the
		        		   // header's key.
		        		   listChildData.get(listDataHeader.get(grpPos).get(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{v|~"))).remove(childPos);
			    		   listAdapter.notifyDataSetChanged();
		        	   }		        	   
		           }
		       });				
	    	}
			// Hidden for both results. On success this happens before the slide-out animation
			// ends.
			progressBar.setVisibility(View.INVISIBLE);
	    }
	}
}
