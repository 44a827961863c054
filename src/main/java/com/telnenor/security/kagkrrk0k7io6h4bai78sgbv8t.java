package com.telnenor.security;

public class kagkrrk0k7io6h4bai78sgbv8t {

	// The same decoder under another name.
	public static String matp7ou2sv57d8bri1nhpvdmls(String str) {

		return StringDecoder.decode(str);
	}
}
