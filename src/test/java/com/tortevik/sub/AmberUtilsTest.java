/*
 * Checks three AmberUtils helpers. One reads a JSON string, where a missing key and a JSON null
 * both come back empty. One decodes an encoded polyline into LatLng points. One gives the
 * great-circle distance in kilometres. The Robolectric runner supplies working org.json classes,
 * which the plain Android jar only stubs.
 */
package com.tortevik.sub;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmberUtilsTest {

	@Test
	public void missingOrNullJsonStringsReadAsEmpty() throws Exception {
		JSONObject obj = new JSONObject("{\"name\":\"Car\",\"none\":null}");
		assertEquals("Car", AmberUtils.hasStringForKey(obj, "name"));
		assertEquals("", AmberUtils.hasStringForKey(obj, "none"));
		assertEquals("", AmberUtils.hasStringForKey(obj, "absent"));
	}

	@Test
	public void decodesAnEncodedRoute() {
		// Three points; the first and last are checked to 1e-5, the precision of the polyline
		// encoding's five decimal places.
		List<LatLng> route = AmberUtils.decodePoly("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
		assertEquals(3, route.size());
		assertEquals(38.5, route.get(0).latitude, 1e-5);
		assertEquals(-120.2, route.get(0).longitude, 1e-5);
		assertEquals(43.252, route.get(2).latitude, 1e-5);
		assertEquals(-126.453, route.get(2).longitude, 1e-5);
	}

	@Test
	public void distanceIsInKilometres() {
		// One degree of latitude along a meridian is about 2π·6371/360 ≈ 111.19 km, within the 0.1
		// tolerance.
		assertEquals(111.2, AmberUtils.distance(0, 0, 1, 0), 0.1);
	}
}
