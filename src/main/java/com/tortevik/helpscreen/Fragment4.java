/*
 * Inflates the fragment_amberon_car help page. Its continue button runs the same CARFROM and
 * waiting-flag check, advancing the pager by one page. A torch toggle drives the camera flash. The
 * camera is opened lazily on the first toggle click and kept in a field across clicks. onStop
 * releases it and resets the toggle's checked state and background. Camera support is checked
 * through the package manager when the view is created and flash support on each toggle, and each
 * missing feature raises its own alert.
 */
package com.tortevik.helpscreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.tortevik.signup.Activity_HelpScreen;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

@SuppressWarnings("deprecation")
public class Fragment4 extends Fragment{
	int position;
	LinearLayout llt_continue;
	private SharedPreferences settings;
	private ImageView img_torch;
	private ToggleButton tgb_torch;
	private Context context;
	/**
	 * Null means no camera is held. onToggleClicked opens it on demand and onStop releases it and
	 * sets it back to null, so each stop and restart of the page begins without a camera.
	 */
	private Camera camera=null;

	 public Fragment4() {
	   }
	 
	 public Fragment4(int pos) {
		 position = pos;
		 Bundle args = new Bundle();
		 args.putInt("position", pos);
		 setArguments(args);
	   }

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	  if (getArguments() != null) position = getArguments().getInt("position");
	  
		 
		   ViewGroup rootView = (ViewGroup) inflater.inflate(
				    R.layout.fragment_amberon_car, container, false);
		    
		   
		   // The application context is kept only for package-manager feature checks, which do not
		   // depend on the fragment's activity.
		   context=getActivity().getApplicationContext();
		   
		  settings = getActivity().getSharedPreferences(AmberUtils.PreferenceName,
					Context.MODE_PRIVATE);
		  
		  
		  llt_continue=(LinearLayout)rootView.findViewById(R.id.llt_continue);
		  
		  llt_continue.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AmberUtils.Logcats(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|rt"),settings.getString(AmberUtils.CARFROM,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")));
					// A non-empty CARFROM plus a stored waiting flag that differs from its default
					// opens the dashboard. An empty value or an absent flag falls through to page
					// 1+position, so position 2 goes to page 3.
					if(settings.getString(AmberUtils.CARFROM,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")).length()>0)
					{
						// Still waiting: move on in the help pager, otherwise go straight to the dashboard
						if(!settings.getString(AmberUtils.AMBER_WAITINGFLAG, kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")).equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|ru")))
						{
							Intent i = new Intent(getActivity(), DashBoardActivity.class);
							// CLEAR_TASK with NEW_TASK drops the help screen's task, so Back from
							// the dashboard does not return here.
							i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK |
									  Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
							SharedPreferences.Editor editor = settings
									.edit();
							editor.putString(AmberUtils.LOGINFLAG,kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|s|"));
							// commit() saves the login flag synchronously before finish() tears
							// down the host.
							editor.commit();
							getActivity().finish();
						}
						else
						{
							((Activity_HelpScreen)getActivity()).getViewPager().setCurrentItem(1+position, true);	
						}
					}
					else
					{
						((Activity_HelpScreen)getActivity()).getViewPager().setCurrentItem(1+position, true);
					}
				}
			});
			
		  
		  tgb_torch=(ToggleButton)rootView.findViewById(R.id.tgb_torch);
		  tgb_torch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 onToggleClicked(v);
			}
		});
		  // The check runs on every view creation. The dialog's OK listener is empty, so the
		  // button only dismisses it, and the toggle stays usable; a failed Camera.open is handled
		  // in onToggleClicked.
		  if(!isCameraSupported(context.getPackageManager()))
		    {
		    	AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    	alertDialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|p}"));
				alertDialog.setMessage(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|p~"));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
				});
				alertDialog.show();
				
		    }
		  
		  return rootView;
		  
	 }
	 
	 
	 @Override
		public void onStop()
		{
			super.onStop();
			// Releasing here frees the device camera whenever the page stops being visible; a
			// camera held across stops would make later Camera.open calls fail. The toggle is
			// unchecked and shown unselected so the UI matches the released flash.
			if(camera!=null)
			{
				camera.release();
				camera=null;
				tgb_torch.setChecked(false);
				tgb_torch.setBackgroundResource(R.drawable.help_torch_unselect);
			}
		}
		

		  /**
		   * Opens the camera on first use, then flips the flash between the two modes compared
		   * below. Going from the first mode to the second also shows the selected image and
		   * starts the preview; the reverse restores the unselected image and stops the preview. A
		   * current mode matching neither string leaves everything unchanged.
		   */
		  public void onToggleClicked(View view) {
			if(camera==null)
			{
				try {
					// Camera.open() throws RuntimeException when the camera is busy or
					// unavailable. The catch turns that into null, so the toggle is unchecked and
					// the click ends without touching parameters.
					camera=Camera.open();
				} catch (RuntimeException e) {
					camera=null;
				}
				if(camera==null)
				{
					tgb_torch.setChecked(false);
					return;
				}
			}
			    PackageManager pm = context.getPackageManager();
				// Changes to this Parameters object take effect only when passed back through
				// setParameters, which each branch below does before touching the preview.
				Camera.Parameters p = camera.getParameters();
				if (isFlashSupported(pm)) {
					((ToggleButton) view).isChecked();
					// Switch the flash between its two modes
					if(p.getFlashMode().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|p\u007f")))
					{
					   p.setFlashMode(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|px"));
					   tgb_torch.setBackgroundResource(R.drawable.help_torch);
					   camera.setParameters(p);
					   camera.startPreview();
				    } 
					else if(p.getFlashMode().equals(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|px")))
					{
						p.setFlashMode(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|p\u007f"));
						tgb_torch.setBackgroundResource(R.drawable.help_torch_unselect);
						camera.setParameters(p);
						camera.stopPreview();
					}
					
				}
				else
				{
					// Without flash support the toggle is forced back off and an alert is shown. A
					// camera opened above stays held until onStop releases it.
					tgb_torch.setChecked(false);
					AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			    	alertDialog.setTitle(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|py"));
					alertDialog.setMessage(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|pz"));
					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getResources().getString(R.string.str_OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
					});
					alertDialog.show();
					
				}
			}

		/**
		 * The PackageManager is passed in so both feature checks use the one from the application
		 * context.
		 */
		private boolean isFlashSupported(PackageManager pm) {

			if (pm.hasSystemFeature(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|p|"))) {
				return true;
			}
			return false;

		}
		
		private boolean isCameraSupported(PackageManager pm)
		{
			if (pm.hasSystemFeature(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|su"))) {
	          return true;
	        } 
			
			return false;
		}

	public static Fragment newInstance(String string) {
		return null;
	}


}
