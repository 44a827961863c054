/*
 * Binds a list of string-keyed maps, one per mechanic, to rows inflated from row_mechanics, and
 * keeps each row's child views in a ViewHolder stored as the row's tag. getView picks the
 * favourite icon from one decoded key of the row's map. The favourite click listener flips that
 * same map entry in place and calls notifyDataSetChanged, so the list redraws with the new icon.
 * The call listener reads a second decoded key, checks that the SIM is ready through
 * TelephonyManager, and then either starts an activity for a URI built from that value or shows a
 * toast.
 */
package com.tortevik.carinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renrafen.utils.MyTextView;
import com.tortevik.R;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class Mechanicsadapter extends BaseAdapter
{
	Context						context;
	/**
	 * Held by reference, not copied, so the favourite listener's writes land in the caller's own
	 * map entries.
	 */
	ArrayList<HashMap<String, String>>	mechlist;
	LayoutInflater				mInflater;

	public Mechanicsadapter(Context context,ArrayList<HashMap<String, String>> mechlist)
	{
		this.context =  context;
		this.mechlist =  mechlist;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return mechlist.size();
	}

	@Override
	public HashMap<String, String> getItem(int position)
	{
		return mechlist.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewHolder;
		// Only a fresh row pays for inflation and findViewById; a recycled row brings its holder
		// back through getTag.
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.row_mechanics, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_name_mechrow = (MyTextView) convertView.findViewById(R.id.txt_name_mechrow);
			viewHolder.txt_distance_mechrow = (MyTextView) convertView.findViewById(R.id.txt_distance_mechrow);
			viewHolder.txt_contactno_mechrow = (MyTextView) convertView.findViewById(R.id.txt_contactno_mechrow);
			viewHolder.txt_addresss_mechrow = (MyTextView) convertView.findViewById(R.id.txt_addresss_mechrow);
			viewHolder.txt_call_mechrow = (MyTextView) convertView.findViewById(R.id.txt_call_mechrow);
			viewHolder.txt_fav_mechrow = (MyTextView) convertView.findViewById(R.id.txt_fav_mechrow);
			viewHolder.rlyt_roe_mechanics = (RelativeLayout) convertView.findViewById(R.id.rlyt_roe_mechanics);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so both click listeners capture this row's map; they read it at click time, so
		// they see any change made after this bind.
		final HashMap<String, String>	value = getItem(position);
		// Both branches set the icon, because a recycled row would otherwise keep the icon of the
		// item it last showed; the comparison ignores case.
		if (value.get(StringDecoder.decode("}{uy{")).toString().equalsIgnoreCase(StringDecoder.decode("u|ru")))
		{
			viewHolder.txt_fav_mechrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fav_y_mechanics, 0, 0, 0);
		}
		else
		{
			viewHolder.txt_fav_mechrow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fav_n_mechanics, 0, 0, 0);
		}
		
		// A new listener is set on every bind, replacing the one left from the row's previous
		// item.
		viewHolder.txt_fav_mechrow.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Reads the current entry again instead of reusing the bind-time test, so repeated
				// taps alternate between the two decoded values.
				if (value.get(StringDecoder.decode("}{uy{")).toString().equalsIgnoreCase(StringDecoder.decode("u|ru")))
				{
					value.put(StringDecoder.decode("}{uy{"), StringDecoder.decode("u|s{"));
				}
				else
				{
					value.put(StringDecoder.decode("}{uy{"), StringDecoder.decode("u|ru"));
				}
				// Needed because the icon is chosen only in getView; without it the tap would
				// change the data but not the screen.
				notifyDataSetChanged();
			}
		});
		
		viewHolder.txt_call_mechrow.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Nothing happens on tap when this value equals, ignoring case, the decoded
				// comparison string.
				if (!value.get(StringDecoder.decode("uru\u007f")).toString().equalsIgnoreCase(StringDecoder.decode("}z{")))
				{
					TelephonyManager	tm	= (TelephonyManager) context.getSystemService(StringDecoder.decode("\u007frty"));
					int					sim	= tm.getSimState();
					if (sim == TelephonyManager.SIM_STATE_READY)
					{
						Intent	intent	= new Intent(StringDecoder.decode("urw\u007f"));
						// Starting an activity from a context that is not an Activity requires
						// FLAG_ACTIVITY_NEW_TASK.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse(StringDecoder.decode("uzv|") + value.get(StringDecoder.decode("uru\u007f")).toString()));
						context.startActivity(intent);
					}
					else
					{
						Toast.makeText(context, context.getResources().getString(R.string.tst_SIM_NOT_READY), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so rebinding a recycled row skips findViewById.
	 */
	public class ViewHolder
	{
		MyTextView		txt_name_mechrow,txt_distance_mechrow,txt_contactno_mechrow,txt_addresss_mechrow,txt_fav_mechrow,txt_call_mechrow;
		RelativeLayout	rlyt_roe_mechanics;
	}
}
