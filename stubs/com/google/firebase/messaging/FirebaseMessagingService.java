// Stand-in for Firebase messaging (com.google.firebase.messaging), which no registry serves here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * A service that turns each Intent it is started with into a data-only RemoteMessage (the
 * Intent's string extras are the data) and hands it to onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

	public void onMessageReceived(RemoteMessage message) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Map<String, String> data = new HashMap<String, String>();
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				String value = extras.getString(key);
				if (value != null) {
					data.put(key, value);
				}
			}
		}
		onMessageReceived(new RemoteMessage(data, null));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
