// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps), which no registry serves here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera updates. Positions are worked out on the Web Mercator plane, where the whole world
 * is 256 pixels wide at zoom 0 and twice as wide at each next level.
 */
public final class CameraUpdateFactory {

	static final float MAX_ZOOM = 21;

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newCameraPosition(final CameraPosition position) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				return position;
			}
		};
	}

	public static CameraUpdate zoomTo(final float zoom) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				return new CameraPosition(current.target, zoom);
			}
		};
	}

	/** Moves the centre by the given pixels; positive y moves it south. */
	public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				double size = 256 * Math.pow(2, current.zoom);
				double x = worldX(current.target.longitude) + xPixel / size;
				double y = worldY(current.target.latitude) + yPixel / size;
				return new CameraPosition(toLatLng(x, y), current.zoom);
			}
		};
	}

	/** Centres the bounds and zooms in as far as they still fit in width x height less padding. */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
			final int padding) {
		return new CameraUpdate() {
			@Override
			CameraPosition apply(CameraPosition current) {
				double west = worldX(bounds.southwest.longitude), east = worldX(bounds.northeast.longitude);
				double north = worldY(bounds.northeast.latitude), south = worldY(bounds.southwest.latitude);
				double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
				double zoomX = log2(w / (256 * (east - west)));
				double zoomY = log2(h / (256 * (south - north)));
				float zoom = (float) Math.min(MAX_ZOOM, Math.min(zoomX, zoomY));
				return new CameraPosition(toLatLng((west + east) / 2, (north + south) / 2), zoom);
			}
		};
	}

	private static double log2(double value) {
		return Math.log(value) / Math.log(2);
	}

	private static double worldX(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double worldY(double latitude) {
		double rad = Math.toRadians(latitude);
		return 0.5 - Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
	}

	private static LatLng toLatLng(double x, double y) {
		double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
		return new LatLng(latitude, x * 360 - 180);
	}
}
