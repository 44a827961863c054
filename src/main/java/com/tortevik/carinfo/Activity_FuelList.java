/*
 * Shows server-provided expense log entries as an expandable list of groups, each with a title and
 * total, whose children are individual entries. onCreate reads tokens from SharedPreferences,
 * attaches FeaturedListScrollClass and starts FuelLogTask, which rebuilds listDataHeader and
 * listChildData and hands them to a new ExpandableListAdapter. Scrolling near the end starts
 * GetMoreFuelLogTask for the next page, and its results are appended to the same two collections.
 * In delete mode, a child click asks for confirmation and runs RemoveRepairLogTask, which posts
 * the entry id and then drops the row from those collections after a slide-out animation.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.RelativeLayout;

import com.renrafen.utils.MyTextView;
import com.renrafen.utils.PostDataHelper;
import com.renrafen.utils.ProgressHUD;
import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FuelList extends Activity{
	
	/**
	 * Holds whichever list task was started last, FuelLogTask or a GetMoreFuelLogTask from
	 * onScroll, so onDestroy can cancel it; RemoveRepairLogTask is not stored here.
	 */
	private AsyncTask<String, Void, Boolean> fuel_log = null;
	
	MyTextView txt_save;
	
	/**
	 * One map per group holding its title and total under decoded keys; its order is the group
	 * order the adapter shows.
	 */
	ArrayList<HashMap<String, String>> listDataHeader = new ArrayList<HashMap<String, String>>();
	/**
	 * Scratch map that the tasks replace for each group they parse; it is not read after parsing.
	 */
	HashMap<String, String> monthmap = new HashMap<String, String>();
	/**
	 * Child rows keyed by group title string; a title that appears twice maps to one list, so both
	 * headers show the last list stored for it.
	 */
	HashMap<String, ArrayList<HashMap<String, String>>> listChildData = new HashMap<String, ArrayList<HashMap<String, String>>>();
	HashMap<String, String> submonthmap = new HashMap<String, String>();
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	
	private String AccessToken,VinNumber,UserToken;
	private SharedPreferences settings;
	
	private String currencyCode;
	
	ProgressBar progressBar;
	
	private ProgressHUD mProgressHUD;
	
	/**
	 * Starts at 1 while the first load expands group 0, so that first expansion also asks the list
	 * to collapse group 1 before recording 0.
	 */
	private int lastExpandedGroupPosition = 1;
	
	ImageView img_menu_fuel_log;
	LinearLayout bottom,layout_overflow;
	MyTextView txt_edit;
	FeaturedListScrollClass Listscrollclass;
	
	/**
	 * Request code passed to startActivityForResult for Activity_AddExpense and checked again in
	 * onActivityResult.
	 */
	private int ADD_EXPENSE = 99;
	
	/**
	 * Next page number to send; FuelLogTask resets it to 1, onScroll increments it before
	 * GetMoreFuelLogTask runs, and a failed extra load decrements it.
	 */
	int page = 1;
	/**
	 * Page size sent to the server, also compared with the number of groups a page returns to
	 * decide whether more pages exist.
	 */
	int LIST_LIMIT = 15;
	/**
	 * refreshsts makes FuelLogTask use the footer bar instead of the HUD; noMoreList is set by
	 * GetMoreFuelLogTask when a page came back short.
	 */
	boolean refreshsts,noMoreList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_fuellist);
		
		txt_save = (MyTextView) findViewById(R.id.txt_add_fuellog);
		expListView = (ExpandableListView) findViewById(R.id.explist);
		img_menu_fuel_log = (ImageView) findViewById(R.id.img_menu_fuel_log);
		
		bottom = (LinearLayout) findViewById(R.id.bottom_fuellist);
		layout_overflow = (LinearLayout) findViewById(R.id.layout_overflow);
		txt_edit = (MyTextView) findViewById(R.id.txt_edit_fuellog);
		progressBar = (ProgressBar) findViewById(R.id.pgsbr_fuel);
		
		settings = getSharedPreferences(AmberUtils.PreferenceName, MODE_PRIVATE); 
		// All three values fall back to the same decoded default when no preference has been
		// saved.
		AccessToken = settings.getString(AmberUtils.AMBERAUTHTOKEN, StringDecoder.decode("}z{"));
		UserToken = settings.getString(AmberUtils.USERTOKEN, StringDecoder.decode("}z{"));
		VinNumber = settings.getString(AmberUtils.VINNUMBER, StringDecoder.decode("}z{"));
		
		// The listener's myloading starts true, so the initial page load below cannot be followed
		// by an extra page until a scroll state change clears it.
		Listscrollclass = new FeaturedListScrollClass();
		expListView.setOnScrollListener(Listscrollclass);
		fuel_log = new FuelLogTask().execute();
		
		txt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the overflow menu before leaving; a successful return is handled in
				// onActivityResult with the ADD_EXPENSE code.
				layout_overflow.setVisibility(View.INVISIBLE);
				Intent i = new Intent(Activity_FuelList.this, Activity_AddExpense.class);
				startActivityForResult(i, ADD_EXPENSE);
			}
		});
		
		//Listview Group expand listener
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// Keeps one group open at a time: opening another group collapses the one recorded
				// last.
				if (groupPosition != lastExpandedGroupPosition) {
					expListView.collapseGroup(lastExpandedGroupPosition);
				}
				lastExpandedGroupPosition = groupPosition;
				
			}
		});
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, final View v,
					final int groupPosition, final int childPosition, long id) {
				
				// When the stored fleet type equals a particular decoded value, a child click only
				// shows AmberUtils.customdialog; otherwise the confirmation appears only in delete
				// mode.
				if(settings.getString(AmberUtils.FLEETTYPE, StringDecoder.decode("}z{")).equals(StringDecoder.decode("u|wu")))
				{
					AmberUtils.customdialog(settings, Activity_FuelList.this);
				}
				else if(listAdapter.deleteStatus)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_FuelList.this);
					builder.setCancelable(false);
					builder.setTitle(getResources().getString(R.string.str_Delete));
					builder.setMessage(getResources().getString(R.string.str_Are_you_sure_you));
					builder.setPositiveButton(getResources().getString(R.string.str_Ok_sm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// On confirm the row is tinted, delete mode ends and the list redraws
							// to hide the close icons, then the child's id plus its group and
							// child positions are passed as strings, which the task parses back in
							// doInBackground.
							v.setBackgroundColor(Color.parseColor(StringDecoder.decode("}{uxs")));
							listAdapter.deleteStatus = false;
							listAdapter.notifyDataSetChanged();	
							new RemoveRepairLogTask(v).execute(listAdapter.getChild(groupPosition, childPosition).get(StringDecoder.decode("}}t")),String.valueOf(groupPosition),String.valueOf(childPosition));
						}
					});
					builder.setNegativeButton(getResources().getString(R.string.str_Cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
				// Returning false leaves the click unconsumed, so the list's default child click
				// handling still runs.
				return false;
			}
		});
		
		expListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list closes the overflow menu; returning false lets the list
				// still scroll and receive clicks.
				if(layout_overflow.isShown())
					layout_overflow.setVisibility(View.INVISIBLE);
				return false;
			}
		});
		
		img_menu_fuel_log.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The menu label reflects the current mode; before the first successful load there
				// is no adapter, so the label is the delete text.
				if(listAdapter != null && listAdapter.deleteStatus)
					txt_edit.setText(getResources().getString(R.string.str_Cancel2));
				else
					txt_edit.setText(getResources().getString(R.string.str_Delete));
				
				if(layout_overflow.isShown())
					layout_overflow.setVisibility(View.INVISIBLE);
				else
					layout_overflow.setVisibility(View.VISIBLE);
			}
		});
		
		txt_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without an adapter there is no delete mode to toggle, so the menu is only
				// hidden.
				if(listAdapter == null) { layout_overflow.setVisibility(View.INVISIBLE); return; }
				if(listAdapter.deleteStatus)
				{
					listAdapter.deleteStatus = false;
					txt_edit.setText(getResources().getString(R.string.str_Delete));
				}
				else
				{
					listAdapter.deleteStatus = true;
					txt_edit.setText(getResources().getString(R.string.str_Cancel2));
				}
				// Redraws every visible child so getChildView shows or hides img_close to match
				// the new mode.
				listAdapter.notifyDataSetChanged();
				layout_overflow.setVisibility(View.INVISIBLE);
			}
		});
				
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the add screen reloads; refreshsts makes FuelLogTask show the
		// footer bar and is cleared again in its onPostExecute.
		if (resultCode == RESULT_OK) {
			if(requestCode == ADD_EXPENSE)
			{
				refreshsts = true;
				fuel_log = new FuelLogTask().execute();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) may interrupt the running request; only the task last stored in fuel_log is
		// covered.
		if(fuel_log!= null && fuel_log.getStatus() == AsyncTask.Status.RUNNING)
		{
			fuel_log.cancel(true);
		}
		// Dismisses the HUD so it is not left showing for a destroyed activity.
		if(mProgressHUD != null && mProgressHUD.isShowing())
			mProgressHUD.dismiss();
	}

	/**
	 * Serves groups by position from _listDataHeader and finds each group's children in
	 * _listChildData by the group's title. It keeps the list objects it was given, so later
	 * changes to those same objects show up after notifyDataSetChanged, while FuelLogTask swaps in
	 * new objects and a new adapter.
	 */
	public class ExpandableListAdapter extends BaseExpandableListAdapter {
		
		private Context _context;
		private List<HashMap<String, String>> _listDataHeader; // header titles
		HashMap<String, ArrayList<HashMap<String, String>>> _listChildData;
		LayoutInflater infalInflater;
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options;
		/**
		 * Set by the activity's menu and confirmation handlers; while true, each child row shows
		 * its close icon and a child click asks to delete.
		 */
		boolean deleteStatus = false;

		public ExpandableListAdapter(Context context, List<HashMap<String, String>> listDataHeader,
				HashMap<String, ArrayList<HashMap<String, String>>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listChildData = listChildData;
			// The inflater is obtained through getSystemService using a decoded service name.
			infalInflater = (LayoutInflater)_context.getSystemService(StringDecoder.decode("usu\u007f"));
			// Initializes the shared ImageLoader on each adapter creation; the options turn off
			// memory and disc caching, and a corner radius of 0 draws images unrounded.
			imageLoader.init(ImageLoaderConfiguration.createDefault(_context));
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(false)
					.cacheOnDisc(false)
					.displayer(new RoundedBitmapDisplayer(0))
					.build();
			
		}

		@Override
		public HashMap<String, String> getChild(int groupPosition, int childPosititon) {
			// The group's title is the key into the child map; both load tasks store a list,
			// possibly empty, for every header they add, so the lookup finds a list for those
			// groups.
			return this._listChildData.get(getGroup(groupPosition).get(StringDecoder.decode("}{u~z")))
					.get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Positions serve as ids, and hasStableIds returns false, so the list does not rely on
			// ids staying tied to rows.
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ChildViewHolder holder = null;
			// Inflates and caches the row's views once; a recycled row reuses the holder stored in
			// its tag.
			if (convertView == null) {
				convertView = infalInflater.inflate(R.layout.fuellist_item, null);
				holder = new ChildViewHolder();
				holder.txtListChild = (MyTextView) convertView.findViewById(R.id.lblListItem);
				holder.lblListItemAmount = (MyTextView) convertView.findViewById(R.id.lblListItemAmount);
				holder.viewListItemAmount = convertView.findViewById(R.id.viewListItemAmount);
				holder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
				holder.img_crop = (ImageView) convertView.findViewById(R.id.img_crop);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}
			HashMap<String, String> child_map = (HashMap<String, String>) getChild(groupPosition, childPosition);
			
			String FuelNAme = child_map.get(StringDecoder.decode("}xz")).toString().trim();
			String FuelAmount = child_map.get(StringDecoder.decode("}{u\u007fy")).toString().trim();
			holder.txtListChild.setText(FuelNAme);
			
			// Parses a decoded prefix plus the stored currency code as properties text; if the
			// decoded property name is missing, getProperty returns null and the label starts with
			// the text null.
			Properties prop = new Properties();
			try {
				prop.load(new StringReader(StringDecoder.decode("}{w|")+settings.getString(AmberUtils.CURRENCYCODE, StringDecoder.decode("}z{"))));
				
				holder.lblListItemAmount.setText(prop.getProperty(StringDecoder.decode("yzrz"))+StringDecoder.decode("y{w")+ AmberUtils.getSepareteNumbers(FuelAmount));
			} catch (IOException e) {}
			
			// Hides the divider under the last child of each group; INVISIBLE keeps its space in
			// the layout.
			if(isLastChild)
				holder.viewListItemAmount.setVisibility(View.INVISIBLE);
			else
				holder.viewListItemAmount.setVisibility(View.VISIBLE);
			
			if(deleteStatus)
				holder.img_close.setVisibility(View.VISIBLE);
			else
				holder.img_close.setVisibility(View.INVISIBLE);
			
			imageLoader.displayImage(child_map.get(StringDecoder.decode("}{rxr")).toString(), holder.img_crop, options);
			// Clears any listener left from the row this view showed before, and adds one back
			// only when the image value differs from the decoded default.
			holder.img_crop.setOnClickListener(null);
				if(!getChild(groupPosition, childPosition).get(StringDecoder.decode("}{rxr")).equals(StringDecoder.decode("}z{")))
				{
					holder.img_crop.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						if(!getChild(groupPosition, childPosition).get(StringDecoder.decode("}{rxr")).equals(StringDecoder.decode("}z{")))
						{	
							Intent j = new Intent(Activity_FuelList.this,FullImageActivity.class);
							String ImageURL = getChild(groupPosition, childPosition).get(StringDecoder.decode("}{rxr"));
							j.putExtra(StringDecoder.decode("u|q}"), ImageURL);
							startActivity(j);
						}
					}
					});
				}
		
		// Name and amount open Activity_ViewExpense with the same extras; the child is re-read
		// through getChild at click time with the positions captured when the row was bound.
		holder.txtListChild.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i =new Intent(Activity_FuelList.this,Activity_ViewExpense.class);
				String ImageURL = getChild(groupPosition, childPosition).get(StringDecoder.decode("}{rxr"));
				i.putExtra(StringDecoder.decode("u|q}"),ImageURL);
				i.putExtra(StringDecoder.decode("}{uys"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}{uys")));
				i.putExtra(StringDecoder.decode("}{uyr"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}{uyr")));
				i.putExtra(StringDecoder.decode("}{u\u007fy"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}{u\u007fy")));
				i.putExtra(StringDecoder.decode("}xz"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}xz")));
				startActivity(i);
			}
		});
				
		holder.lblListItemAmount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i =new Intent(Activity_FuelList.this,Activity_ViewExpense.class);
				String ImageURL = getChild(groupPosition, childPosition).get(StringDecoder.decode("}{rxr"));
				i.putExtra(StringDecoder.decode("u|q}"),ImageURL);
				i.putExtra(StringDecoder.decode("}{uys"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}{uys")));
				i.putExtra(StringDecoder.decode("}{uyr"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}{uyr")));
				i.putExtra(StringDecoder.decode("}{u\u007fy"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}{u\u007fy")));
				i.putExtra(StringDecoder.decode("}xz"), getChild(groupPosition, childPosition).get(StringDecoder.decode("}xz")));
				startActivity(i);
			}
		});
		return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Uses the same title-key lookup as getChild, so the count matches the list that
			// getChild indexes.
			return this._listChildData.get(getGroup(groupPosition).get(StringDecoder.decode("}{u~z"))).size();
		}

		@Override
		public HashMap<String,String> getGroup(int groupPosition) {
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
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Same view holder reuse as the child rows, with the holder kept in the tag.
			GroupViewHolder viewHolder = null;
			if (convertView==null) {
		        convertView = infalInflater.inflate(R.layout.fuellist_group, null);
		        viewHolder = new GroupViewHolder();
		        viewHolder.rlt_group = (RelativeLayout) convertView.findViewById(R.id.rlt_group);
		        viewHolder.lblListHeader = (MyTextView) convertView.findViewById(R.id.lblListHeader);
		        viewHolder.lblListHeaderAmount = (MyTextView) convertView.findViewById(R.id.lblListHeaderAmount);
		        viewHolder.imgheader = (ImageView) convertView.findViewById(R.id.imgListHeader);
		        convertView.setTag(viewHolder);
		      } else {
		    	  viewHolder = (GroupViewHolder) convertView.getTag();
		      }
			
			HashMap<String, String> group_map = (HashMap<String, String>) getGroup(groupPosition);
			
			String GroupTitle = group_map.get(StringDecoder.decode("}{u~z")).toString().trim();
			String TotalAmount = group_map.get(StringDecoder.decode("}{u{}")).toString().trim();
		     
		     // Both fonts are loaded from assets on each bind; expanded groups get the first font,
		     // the active background and the up arrow, collapsed groups the second font, the
		     // inactive background and the down arrow.
		     Typeface tf = Typeface.createFromAsset(getAssets(), StringDecoder.decode("}{u{|"));
		     Typeface tf1 = Typeface.createFromAsset(getAssets(), StringDecoder.decode("}{u{s"));
		     if(isExpanded)
		     {
		    	 viewHolder.rlt_group.setBackgroundResource(R.drawable.carinfo_fuel_active);
		    	 viewHolder.lblListHeader.setTypeface(tf);
		    	 viewHolder.lblListHeaderAmount.setTypeface(tf);
		    	 viewHolder.lblListHeader.setTextColor(Color.parseColor(StringDecoder.decode("}{p}{")));
		    	 viewHolder.lblListHeaderAmount.setTextColor(Color.parseColor(StringDecoder.decode("}{p}{")));
		    	 
			     viewHolder.imgheader.setBackgroundResource(R.drawable.up_explist);
		     }
		     else{
		    	 viewHolder.lblListHeader.setTypeface(tf1);
		    	 viewHolder.lblListHeaderAmount.setTypeface(tf1);
		    	 
		    	 viewHolder.rlt_group.setBackgroundResource(R.drawable.carinfo_fuel_unactive);
		    	 viewHolder.lblListHeader.setTextColor(Color.parseColor(StringDecoder.decode("u|{u")));
		    	 viewHolder.lblListHeaderAmount.setTextColor(Color.parseColor(StringDecoder.decode("u|{u")));
			     viewHolder.imgheader.setBackgroundResource(R.drawable.down_explist);
		     }
		     viewHolder.lblListHeader.setText(GroupTitle);
		     Properties prop = new Properties();
		     try {
		    	 // Formats the group total with the same currency text as the child amounts.
		    	 prop.load(new StringReader(StringDecoder.decode("}{w|")+settings.getString(AmberUtils.CURRENCYCODE, StringDecoder.decode("}z{"))));
		    	 viewHolder.lblListHeaderAmount.setText(prop.getProperty(StringDecoder.decode("yzrz"))+StringDecoder.decode("y{w")+AmberUtils.getSepareteNumbers(TotalAmount));
		     } catch (IOException e) {}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable for the OnChildClickListener in onCreate to receive
			// clicks.
			return true;
		}
	}
	
	/**
	 * Caches a child row's views in its tag so recycled rows skip findViewById.
	 */
	public class ChildViewHolder {
		MyTextView txtListChild,lblListItemAmount;
		ImageView img_close,img_crop;
		View viewListItemAmount;
	}
	
	/**
	 * Caches a group row's views the same way as ChildViewHolder.
	 */
	public class GroupViewHolder {
		MyTextView lblListHeader,lblListHeaderAmount;
		ImageView imgheader;
		RelativeLayout rlt_group;
	}
	
	
	
	/**
	 * Loads page 1 and replaces the list: onPreExecute picks the progress indicator and creates
	 * fresh collections, doInBackground fills them from the response, and onPostExecute builds a
	 * new adapter only when the load succeeded with at least one group.
	 */
	public class FuelLogTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<String> keys_param = new ArrayList<String>();
		ArrayList<String> values_param = new ArrayList<String>();
		ArrayList<HashMap<String, String>> contentList = new ArrayList<HashMap<String,String>>();
		
		@Override
		protected void onPreExecute() {
			// Footer bar for a reload after adding, a non-cancelable HUD for the first load;
			// onPostExecute dismisses whichever was shown.
			if(refreshsts)
				bottom.setVisibility(View.VISIBLE);
			else
			{
				mProgressHUD = ProgressHUD.show(Activity_FuelList.this, getResources().getString(R.string.str_Loading_dot), true, true);
				mProgressHUD.setCancelable(false);
			}
			
			// New collections rather than cleared ones, so the adapter still on screen keeps its
			// old lists until onPostExecute replaces it.
			listDataHeader = new ArrayList<HashMap<String,String>>();
			listChildData = new HashMap<String, ArrayList<HashMap<String,String>>>();
			
			page = 1;
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try
			{
				// Keys and values are added in matching order: user token, access token, VIN,
				// page, page size and language.
				keys_param.add(StringDecoder.decode("u|s\u007f"));
				values_param.add(UserToken);
				keys_param.add(StringDecoder.decode("u|sx"));
				values_param.add(AccessToken);
				keys_param.add(StringDecoder.decode("u|{{"));
				values_param.add(VinNumber);
				keys_param.add(StringDecoder.decode("}{p\u007f~"));
				values_param.add(String.valueOf(page));
				keys_param.add(StringDecoder.decode("}{p\u007f}"));
				values_param.add(String.valueOf(LIST_LIMIT));
				keys_param.add(StringDecoder.decode("u|sz"));
				values_param.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
				// Call Post Data
				String Post_URL= AmberUtils.CAR_FUELLOGS.trim();
				String postReceiverUrl = Post_URL;
				
				PostDataHelper post_data = new PostDataHelper(keys_param, values_param,getApplicationContext());
				String result = post_data.postData(postReceiverUrl);
				
				// A null response skips parsing and the task returns false.
				if(result != null)
				{
					AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);
					//If response is not Null
					JSONObject jobj = new JSONObject(result);
					
					String response_token = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("~|q{"));
					
					// The response status is compared, ignoring case, with a decoded value; any
					// other status returns false.
					if(response_token.equalsIgnoreCase(StringDecoder.decode("u|ru")))
				{
					String groupArrayKey = StringDecoder.decode("}{z|~");
					String currencyKey =StringDecoder.decode("urzt");
					
					JSONArray jarray= AmberUtils.hasArrayForKey(jobj, groupArrayKey);
					currencyCode = AmberUtils.hasStringForKey(jobj, currencyKey);
					
					if(jarray!=null)
					{
						// For each group a header map with title and total is added, then its
						// children are stored under the title; for example, two groups with three
						// and zero children give two headers and a map holding a three-item list
						// and an empty list.
						for (int i = 0; i < jarray.length(); i++) {
							
							monthmap = new HashMap<String, String>();
							JSONObject groupObject = jarray.getJSONObject(i);
							monthmap.put(StringDecoder.decode("}{u~z"), AmberUtils.hasStringForKey(groupObject,StringDecoder.decode("}{u~z")));
							monthmap.put(StringDecoder.decode("}{u{}"), AmberUtils.hasStringForKey(groupObject,StringDecoder.decode("}{u{}")));
							
							listDataHeader.add(monthmap);
							
							JSONArray array_one = AmberUtils.hasArrayForKey(groupObject, StringDecoder.decode("}{z|}"));
							if(array_one!=null && array_one.length()>0)
							{
								for(int j=0;j<array_one.length();j++)
								{
									submonthmap = new HashMap<String, String>();
									JSONObject childObject = array_one.getJSONObject(j);
									submonthmap.put(StringDecoder.decode("}}t"), AmberUtils.hasStringForKey(childObject,StringDecoder.decode("}}t")));
									submonthmap.put(StringDecoder.decode("}{u\u007fy"), AmberUtils.hasStringForKey(childObject, StringDecoder.decode("}{u\u007fy")));
									submonthmap.put(StringDecoder.decode("}xz"), AmberUtils.hasStringForKey(childObject, StringDecoder.decode("}xz")));
									submonthmap.put(StringDecoder.decode("}{v|~"), AmberUtils.hasStringForKey(childObject, StringDecoder.decode("}{v|~")));
									submonthmap.put(StringDecoder.decode("}{rxr"), AmberUtils.hasStringForKey(childObject, StringDecoder.decode("}{rxr")));
									submonthmap.put(StringDecoder.decode("}{uys"), AmberUtils.hasStringForKey(childObject, StringDecoder.decode("}{uys")));
									submonthmap.put(StringDecoder.decode("}{uyr"), AmberUtils.hasStringForKey(childObject,StringDecoder.decode("}{uyr")));		
									
									contentList.add(submonthmap);
								}
								
								listChildData.put(monthmap.get(StringDecoder.decode("}{u~z")).toString(), contentList);
								// A fresh list is started after storing, so the next group's
								// children do not land in the list just saved.
								contentList = new ArrayList<HashMap<String,String>>();
						    }
							else
							{
									contentList = new ArrayList<HashMap<String,String>>();
									listChildData.put(monthmap.get(StringDecoder.decode("}{u~z")).toString(), contentList);
						    	}
							}
							// True whenever the status matches and the group array exists, even if
							// it is empty; onPostExecute then leaves the current adapter in place.
							return true;
							
						}
					}
				}
			}catch(Exception e)
			{ }
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			if(refreshsts)
			{
				bottom.setVisibility(View.GONE);
				refreshsts = false;
			}
			else
			{
				// refreshsts is only cleared in the branch above, so this branch runs exactly when
				// onPreExecute created the HUD.
				if(mProgressHUD.isShowing())
					mProgressHUD.dismiss();
			}
			if(result && listDataHeader.size()>0){	
				listAdapter = new ExpandableListAdapter(Activity_FuelList.this, listDataHeader, listChildData);
				listAdapter.deleteStatus = false;
				expListView.setAdapter(listAdapter);
				// Opens the first group, which also fires the expand listener and records position
				// 0.
				expListView.expandGroup(0);
			}	
			
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, DashBoardActivity is started with one decoded extra.
		Intent iHome =new Intent(getApplicationContext(), DashBoardActivity.class);
		iHome.putExtra(StringDecoder.decode("}{s\u007f\u007f"), StringDecoder.decode("}{s\u007f~"));
		startActivity(iHome);
	}
	
	/**
	 * Deletes one entry on the server, then animates the tapped row out and removes it from the
	 * activity's collections. params holds the entry id, the group position and the child
	 * position, as strings.
	 */
	public class RemoveRepairLogTask extends AsyncTask<String, Void, Boolean> {
		int grpPos,childPos;
		View selView;
		
		RemoveRepairLogTask(View vi){
			selView = vi;
		}
		
		@Override
		protected void onPreExecute() {
			// Shows the activity's progress bar for the request; onPostExecute hides it whatever
			// the result.
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try
			{
				grpPos = Integer.parseInt(params[1]);
				childPos =Integer.parseInt(params[2]);
				
				ArrayList<String> keys_param = new ArrayList<String>();
				ArrayList<String> values_param = new ArrayList<String>();
				
				// Sends access token, VIN, user token, entry id and language, with keys and values
				// in matching order.
				keys_param.add(StringDecoder.decode("u|sx"));
				values_param.add(AccessToken);
				keys_param.add(StringDecoder.decode("u|{{"));
				values_param.add(VinNumber);
				keys_param.add(StringDecoder.decode("u|s\u007f"));
				values_param.add(UserToken);
				keys_param.add(StringDecoder.decode("}{uyz"));
				values_param.add(params[0]);
				keys_param.add(StringDecoder.decode("u|sz"));
				values_param.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
			 
				// Call Post Data
				String Post_URL= AmberUtils.DELETE_LOG.trim();
				String postReceiverUrl = Post_URL;
				
				PostDataHelper post_data = new PostDataHelper(keys_param, values_param,getApplicationContext());
				String result = post_data.postData(postReceiverUrl);
				if(result != null)
				{
					AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);	
					//If response is not Null
					JSONObject jobj = new JSONObject(result);
					
					String response_token = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("~|q{"));
					// True only when the response status matches the decoded value; a null
					// response or any other status gives false.
					if(response_token.equalsIgnoreCase(StringDecoder.decode("u|ru")))
						return true;
				}
			}catch(JSONException e)
			{ }
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			if(result)
			{
				// The row slides out to the right; the collections change only once the animation
				// ends.
				Animation anim = AnimationUtils.loadAnimation(Activity_FuelList.this, android.R.anim.slide_out_right);
				selView.startAnimation(anim);
				
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						selView.setBackgroundColor(Color.WHITE);
						
						// Both checks reduce to a count of exactly one: then the whole header is
						// removed, and the title's child list stays in listChildData. Otherwise
						// the child at childPos is removed, so a group of three becomes two.
						if(listAdapter.getChildrenCount(grpPos) > 0 && listAdapter.getChildrenCount(grpPos)==1)
						{	
							listDataHeader.remove(grpPos);
							listAdapter.notifyDataSetChanged();	
						}
						else if(listAdapter.getChildrenCount(grpPos) > 0)
						{
							final String groupname = listDataHeader.get(grpPos).get(StringDecoder.decode("}{u~z"));
							listChildData.get(groupname).remove(childPos);
							listAdapter.notifyDataSetChanged();
						}
					}
				});
				// Starts a new Activity_FuelList, whose onCreate loads the list again from page 1.
				Intent i = new Intent(getApplicationContext(), Activity_FuelList.class);
				startActivity(i);
			}
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Loads the page held in page and appends it to the current list; results go into this task's
	 * own collections first and are merged in onPostExecute.
	 */
	public class GetMoreFuelLogTask extends AsyncTask<String, Void, Boolean> {
		ArrayList<HashMap<String, String>> newHeaders = new ArrayList<HashMap<String, String>>();
		HashMap<String, ArrayList<HashMap<String, String>>> newChildData = new HashMap<String, ArrayList<HashMap<String, String>>>();
		ArrayList<String> keys_param = new ArrayList<String>();
		ArrayList<String> values_param = new ArrayList<String>();
		ArrayList<HashMap<String, String>> contentList = new ArrayList<HashMap<String,String>>();
		
		
		
		@Override
		protected void onPreExecute() {
			// Footer bar only, so the list stays usable while the next page loads.
			bottom.setVisibility(View.VISIBLE);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			// Declaration Starts 
			  String groupTitleKey = StringDecoder.decode("}{u~z");
		      String groupAmountKey = StringDecoder.decode("}{u{}");
		      String logIdKey = StringDecoder.decode("}}t");
		      String amountKey = StringDecoder.decode("}{u\u007fy");
		      String nameKey = StringDecoder.decode("}xz");
		      String storedKey = StringDecoder.decode("}{v|~");
		      String imageUrlKey = StringDecoder.decode("}{rxr");
		      String firstExtraKey = StringDecoder.decode("}{uys");
		      String secondExtraKey = StringDecoder.decode("}{uyr");
		try
				{
					keys_param.add(StringDecoder.decode("u|s\u007f"));
					values_param.add(UserToken);
					keys_param.add(StringDecoder.decode("u|sx"));
					values_param.add(AccessToken);
					keys_param.add(StringDecoder.decode("u|{{"));
					values_param.add(VinNumber);
					keys_param.add(StringDecoder.decode("}{p\u007f~"));
					values_param.add(String.valueOf(page));
					keys_param.add(StringDecoder.decode("}{p\u007f}"));
					values_param.add(String.valueOf(LIST_LIMIT));
					keys_param.add(StringDecoder.decode("u|sz"));
					values_param.add(settings.getString(AmberUtils.LANGUAGE, StringDecoder.decode("}z{")));
					// Call Post Data
					String Post_URL= AmberUtils.CAR_FUELLOGS.trim();
					String postReceiverUrl = Post_URL;
					
					PostDataHelper post_data = new PostDataHelper(keys_param, values_param,getApplicationContext());
					String result = post_data.postData(postReceiverUrl);
					if(result != null)
					{
						AmberUtils.Logcats(StringDecoder.decode("\u007fst"), result);
						//If response is not Null
						JSONObject jobj = new JSONObject(result);
						
						String response_token = AmberUtils.hasStringForKey(jobj, StringDecoder.decode("~|q{"));
						
						if(response_token.equalsIgnoreCase(StringDecoder.decode("u|ru")))
							{
							  String groupArrayKey =StringDecoder.decode("}{z|~");
							  String currencyKey =StringDecoder.decode("urzt");
							  JSONArray jarray= AmberUtils.hasArrayForKey(jobj, groupArrayKey);
							  currencyCode = AmberUtils.hasStringForKey(jobj, currencyKey);
								
								if(jarray!=null)
								{
									for (int i = 0; i < jarray.length(); i++) {
										monthmap = new HashMap<String, String>();
										JSONObject groupObject = jarray.getJSONObject(i);
										monthmap.put(groupTitleKey, AmberUtils.hasStringForKey(groupObject,groupTitleKey));
										monthmap.put(groupAmountKey, AmberUtils.hasStringForKey(groupObject, groupAmountKey));	
										// Collects into this task's lists, which onPostExecute
										// appends to the lists the current adapter holds before
										// calling notifyDataSetChanged.
										newHeaders.add(monthmap);	
										JSONArray array_one = AmberUtils.hasArrayForKey(groupObject, StringDecoder.decode("}{z|}"));
										if(array_one!=null && array_one.length()>0)
										{
											for(int j=0;j<array_one.length();j++)
											{
												submonthmap = new HashMap<String, String>();
												JSONObject childObject = array_one.getJSONObject(j);
												submonthmap.put(logIdKey, AmberUtils.hasStringForKey(childObject, logIdKey));
												submonthmap.put(amountKey, AmberUtils.hasStringForKey(childObject, amountKey));
												submonthmap.put(nameKey, AmberUtils.hasStringForKey(childObject, nameKey));
												submonthmap.put(storedKey, AmberUtils.hasStringForKey(childObject, storedKey));
												submonthmap.put(imageUrlKey, AmberUtils.hasStringForKey(childObject, imageUrlKey));
												submonthmap.put(firstExtraKey, AmberUtils.hasStringForKey(childObject,firstExtraKey));
												submonthmap.put(secondExtraKey, AmberUtils.hasStringForKey(childObject,secondExtraKey));	
												contentList.add(submonthmap);
											}
											newChildData.put(monthmap.get(groupTitleKey).toString(), contentList);
											contentList = new ArrayList<HashMap<String,String>>();
										}
							  	  	    else
							    	   	 {
									    	 contentList = new ArrayList<HashMap<String,String>>();
									         newChildData.put(monthmap.get(groupTitleKey).toString(), contentList);
							    	  }
								}
								// A page with fewer groups than LIST_LIMIT counts as the last one;
								// for example, 7 groups against 15 sets noMoreList, while exactly
								// 15 lets scrolling ask for another page.
								if(newHeaders.size() < LIST_LIMIT)
									noMoreList = true;
								else
									noMoreList = false;
								return true;
								
							}
						else
							return false;
					}
				}
			}
		  catch(Exception e)
            {    }
		
		return false;
	}
		@Override
		protected void onPostExecute(Boolean result) {
			// The footer bar is hidden on both success and failure.
			bottom.setVisibility(View.GONE);
			if(!result){
				// A failed page is asked for again on the next scroll.
				page--;
				// Resetting the counter lets onScrollStateChanged control myloading again, so the
				// next scroll can start another request.
				Listscrollclass.mystopOverLoading = 0;
			}
			if(result){	
				// Appends to the collections the current adapter holds; putAll replaces the
				// children of a title already present, and that title's header then appears twice.
				listDataHeader.addAll(newHeaders);
				listChildData.putAll(newChildData);
				listAdapter.notifyDataSetChanged();
				// On the last page myloading stays true, so onScroll starts no further loads; with
				// the counter non-zero, scroll state changes no longer clear it.
				if(noMoreList)
					Listscrollclass.myloading  = true;
				else
					Listscrollclass.myloading = false;
			}	
		}
	}
	
	/**
	 * Starts GetMoreFuelLogTask when the end of the list comes into view. myloading blocks new
	 * requests, and mystopOverLoading counts extra loads started and is reset only when one fails.
	 */
	public class FeaturedListScrollClass implements AbsListView.OnScrollListener {
		private int myvisibleThreshold = 1;
		private boolean myloading = true;
		private int mystopOverLoading = 0;
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Until the first extra load, the scroll state drives myloading: false while
			// scrolling, true when idle, so loads begin only during a scroll.
			if(mystopOverLoading == 0)
			{
		    	if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
	              myloading = true;
	            } else {
		        	 myloading = false;
	     }
			}
	    }

		@Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	         // Counts flat rows, groups and expanded children alike; for example, 20 rows with 8
	         // visible triggers once the first visible row is at 11, since 20 minus 8 is 12 and 11
	         // plus 1 is 12.
	         if (totalItemCount > 0 && !myloading && totalItemCount - visibleItemCount <= firstVisibleItem + myvisibleThreshold) {
	        	 mystopOverLoading++;
	        	 // page is incremented before the task starts, and doInBackground reads it when it
	        	 // builds the request.
	        	 page++;
	        	 fuel_log = new GetMoreFuelLogTask().execute(StringDecoder.decode("}z{"));
		         // Blocks further triggers while this page loads. Only
		         // GetMoreFuelLogTask.onPostExecute clears it, or a scroll-state change before the
		         // first extra load or after a failed one.
		         myloading = true;
	           }
	    }
	}
}
