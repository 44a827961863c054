// Stand-in for Google Maps' CircleOptions (com.google.android.gms.maps.model), which no registry serves here.
package com.google.android.gms.maps.model;

/** The centre, radius in metres and colours of a circle to draw. */
public final class CircleOptions {

	LatLng center;
	double radius;
	int strokeColor = 0xff000000;
	int fillColor;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public CircleOptions fillColor(int color) {
		fillColor = color;
		return this;
	}
}
