/*
 * Wraps one geocoder Address, formats it as text for the suggestion list and exposes its
 * coordinates.
 */
package com.tortevik.safety;

import android.location.Address;

import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class GeoSearchResult {

	private Address address;

	public GeoSearchResult(Address address){
		this.address = address;
	}

	public String getAddress(){
		String outputAddress=kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{")+address.getAddressLine(0)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~zy");
		for(int i=1;i<=address.getMaxAddressLineIndex();i++){
			outputAddress=outputAddress+address.getAddressLine(i)+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{");
		}
		return outputAddress.substring(0,(outputAddress.length())).toString();
	}

	public double getLat(){
		return address.getLatitude();
	}

	public double getLongi(){
		return address.getLongitude();
	}

	@Override
	public String toString() {
		String featureName = address.getFeatureName();
		String result = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");

		// Fetch the address lines using getAddressLine and join them.
		if (featureName != null) {
			result = result+featureName+kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("{");
		}
		// Unlike getAddress, this joins the lines with no separator, after the feature name and
		// its separator when a feature name is present.
		for (int i = 0, len = address.getMaxAddressLineIndex(); i <= len; i++) {
			result = result +
					address.getAddressLine(i);
		}
		return result;
	}
}
