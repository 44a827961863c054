// Stand-in for Google Maps' UiSettings (com.google.android.gms.maps), which no registry serves here.
package com.google.android.gms.maps;

/** Which of the map's own controls and gestures are on. */
public final class UiSettings {

	private boolean zoomControlsEnabled;
	private boolean zoomGesturesEnabled = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}


	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}

}
