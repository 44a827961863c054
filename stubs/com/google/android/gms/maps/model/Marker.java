// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model), which no registry serves here.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on the map, made by GoogleMap.addMarker from a copy of its options. */
public final class Marker {

	private final List<Marker> owner;
	private LatLng position;
	private final String title;
	private final String snippet;
	private final BitmapDescriptor icon;
	private float rotation;
	private boolean visible = true;
	private boolean infoWindowShown;

	/** owner is the map's list of markers, which remove() takes this marker out of. */
	public Marker(MarkerOptions options, List<Marker> owner) {
		this.owner = owner;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
	}

	public void remove() {
		owner.remove(this);
	}


	public void setPosition(LatLng position) {
		this.position = position;
	}



	public void setRotation(float rotation) {
		this.rotation = rotation;
	}


	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

}
