package com.tortevik;

import org.robolectric.shadows.ShadowLog;

/**
 * The requests that PostDataHelper logs (tag "}zv|z"): the URL, "}xp", then each field as
 * "uru" + key + "t\u007f" + value.
 */
public final class Requests {

	private Requests() {
	}

	/** The last request logged for url, or null when none went out. */
	public static String last(String url) {
		String found = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("}zv|z")) {
			if (item.msg.startsWith(url + "}xp")) {
				found = item.msg;
			}
		}
		return found;
	}

	/** The last request logged for url; fails the test when none went out. */
	public static String sent(String url) {
		String found = last(url);
		if (found == null) {
			throw new AssertionError("no request to " + url + " in " + ShadowLog.getLogsForTag("}zv|z"));
		}
		return found;
	}

	/** Whether request carries key with exactly value. */
	public static boolean has(String request, String key, String value) {
		String field = "uru" + key + "t\u007f" + value;
		return request.contains(field + "uru") || request.endsWith(field);
	}
}
