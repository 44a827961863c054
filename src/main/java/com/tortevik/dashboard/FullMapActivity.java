package com.tortevik.dashboard;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

/**
 * The car's last position on a full-screen map. The dashboard hands in the position, address,
 * time and the encoded route; what is missing is read from the position the dashboard stores.
 */
public class FullMapActivity extends FragmentActivity implements OnMapReadyCallback {

	private String lat, log, address, locationtime, poly;
	private TextView txt_address, txt_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_map);
		SharedPreferences settings = getSharedPreferences(AmberUtils.PreferenceName, 0);

		lat = extraOr(StringDecoder.decode("}{r\u007fy"), settings.getString(AmberUtils.MAP_LATITUTE, StringDecoder.decode("}z{")));
		log = extraOr(StringDecoder.decode("}{r\u007fx"), settings.getString(AmberUtils.MAP_LONGITUTE, StringDecoder.decode("}z{")));
		address = extraOr(StringDecoder.decode("}{r\u007f~"), settings.getString(AmberUtils.MAP_ADDRESS, StringDecoder.decode("}z{")));
		locationtime = extraOr(StringDecoder.decode("}{wx{"), settings.getString(AmberUtils.MAP_TIME, StringDecoder.decode("}z{")));
		poly = extraOr(StringDecoder.decode("}{r\u007f\u007f"), "");

		txt_address = (TextView) findViewById(R.id.txt_full_map_address);
		txt_time = (TextView) findViewById(R.id.txt_full_map_time);
		txt_address.setText(address);
		txt_time.setText(locationtime);

		((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.full_map)).getMapAsync(this);
	}

	/** The extra under key when it holds text, else the fallback. */
	private String extraOr(String key, String fallback) {
		String value = getIntent().getStringExtra(key);
		return (value == null || value.trim().length() == 0) ? fallback : value;
	}

	@Override
	public void onMapReady(GoogleMap map) {
		LatLng position;
		try {
			position = new LatLng(Double.parseDouble(lat), Double.parseDouble(log));
		} catch (Exception e) {
			// No position known yet: the map stays empty.
			return;
		}
		map.addMarker(new MarkerOptions().position(position).title(address).snippet(locationtime));

		if (poly.trim().length() > 0) {
			try {
				map.addPolyline(new PolylineOptions().addAll(AmberUtils.decodePoly(poly)).width(6).color(Color.BLUE));
			} catch (Exception e) {
				// A route that does not decode is left out; the marker still shows.
			}
		}

		CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(15).build();
		map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}
}
