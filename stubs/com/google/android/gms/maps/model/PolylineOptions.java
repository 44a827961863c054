// Stand-in for Google Maps' PolylineOptions (com.google.android.gms.maps.model), which no registry serves here.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** The points, width and colour of a line to draw. */
public final class PolylineOptions {

	final List<LatLng> points = new ArrayList<LatLng>();
	float width = 10;
	int color = 0xff000000;

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	public PolylineOptions addAll(Iterable<LatLng> points) {
		for (LatLng point : points) {
			this.points.add(point);
		}
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}
}
