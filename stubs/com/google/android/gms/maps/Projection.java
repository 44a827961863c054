// Stand-in for Google Maps' Projection (com.google.android.gms.maps), which no registry serves here.
package com.google.android.gms.maps;

/** The map's screen projection. The app only asks for it, so it carries nothing. */
public final class Projection {

	Projection() {
	}
}
