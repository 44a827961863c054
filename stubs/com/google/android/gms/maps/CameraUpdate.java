// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps), which no registry serves here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of the map camera, made by CameraUpdateFactory. */
public abstract class CameraUpdate {

	CameraUpdate() {
	}

	/** Gives the camera position that this update leads to from the current one. */
	abstract CameraPosition apply(CameraPosition current);
}
