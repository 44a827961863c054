package com.telnenor.security;

public class StringDecoder {

	// No working decoder: the hidden string is handed back unchanged.
	public static String decode(String str) {

		return str;
	}

	public static void killProcess(int pid) {

		android.os.Process.killProcess(pid);
	}
}
