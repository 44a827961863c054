// Stand-in for Google Maps' Circle (com.google.android.gms.maps.model), which no registry serves here.
package com.google.android.gms.maps.model;

/** A circle on the map, made by GoogleMap.addCircle from a copy of its options. */
public final class Circle {

	private final LatLng center;
	private final double radius;
	private final int strokeColor;
	private final int fillColor;

	public Circle(CircleOptions options) {
		center = options.center;
		radius = options.radius;
		strokeColor = options.strokeColor;
		fillColor = options.fillColor;
	}




}
