// Stand-in for Firebase instance id (com.google.firebase.iid), which no registry serves here.
package com.google.firebase.iid;

import java.util.UUID;

/** Hands out this app instance's push token: a random one, made on first use. */
public class FirebaseInstanceId {

	private static FirebaseInstanceId instance;

	private String token;

	private FirebaseInstanceId() {
	}

	public static synchronized FirebaseInstanceId getInstance() {
		if (instance == null) {
			instance = new FirebaseInstanceId();
		}
		return instance;
	}

	public synchronized String getToken() {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		return token;
	}
}
