// Stand-in for Firebase messaging (com.google.firebase.messaging), which no registry serves here.
package com.google.firebase.messaging;

import java.util.Map;

/** A push message: its data map and, if it has one, its notification. */
public class RemoteMessage {

	private final Map<String, String> data;
	private final Notification notification;

	public RemoteMessage(Map<String, String> data, Notification notification) {
		this.data = data;
		this.notification = notification;
	}

	public Map<String, String> getData() {
		return data;
	}

	/** Null for a data-only message. */
	public Notification getNotification() {
		return notification;
	}

	public static class Notification {

		private final String title;
		private final String body;

		public Notification(String title, String body) {
			this.title = title;
			this.body = body;
		}


	}
}
