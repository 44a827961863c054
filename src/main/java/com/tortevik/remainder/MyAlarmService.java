/*
 * Posts a status-bar notification when started, typically by MyReceiver, with a message and an
 * optional notification id in the intent extras. onStart builds a DashBoardActivity intent and
 * wraps it in a PendingIntent. It fills a Notification.Builder with the app name and the message,
 * then posts the result under the id from the extras, or under 11 when none is given. Nothing is
 * kept between starts except the last notification in myNotication.
 */
package com.tortevik.remainder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.tortevik.DashBoardActivity;
import com.tortevik.R;
import com.telnenor.security.StringDecoder;

public class MyAlarmService extends Service {

	private NotificationManager mManager;
	Notification myNotication;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service runs only through startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// A null intent posts nothing.
		if(intent!=null) {

			Bundle bundle = intent.getExtras();

			this.mManager = (NotificationManager) this.getApplicationContext().getSystemService(StringDecoder.decode("u|tx"));
			Intent intent1 = null;
			// Both branches open DashBoardActivity. Only the branch where this extra is absent
			// adds an extra of its own to the launch intent.
			if(intent.getExtras().getString(StringDecoder.decode("u|ty"))!=null){
				 intent1 = new Intent(this.getApplicationContext(), DashBoardActivity.class);
			}else{
				 intent1 = new Intent(this.getApplicationContext(), DashBoardActivity.class);
				intent1.putExtra(StringDecoder.decode("u|tz"), StringDecoder.decode("u|t{"));
			}
			String messageKey = StringDecoder.decode("u|t\u007f");
			myNotication = new Notification(R.drawable.ic_launcher, intent.getExtras().getString(messageKey), System.currentTimeMillis());

			// CLEAR_TOP reuses an existing DashBoardActivity by closing the activities above it.
			// NEW_TASK lets it start from this non-activity context.
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// With request code 0 and FLAG_UPDATE_CURRENT, a later alarm for the same activity
			// replaces the extras of the earlier PendingIntent instead of creating a new one.
			PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

			myNotication.flags |= Notification.FLAG_AUTO_CANCEL;

			Notification.Builder builder = new Notification.Builder(MyAlarmService.this);


			builder.setAutoCancel(true);

			builder.setTicker(this.getResources().getString(R.string.app_name));

			builder.setContentTitle(this.getResources().getString(R.string.app_name));

			builder.setContentText(intent.getExtras().getString(messageKey));
			builder.setSmallIcon(R.drawable.ic_launcher);

			builder.setContentIntent(pendingNotificationIntent);
			// Ongoing keeps the notification from being swiped away, while auto-cancel still
			// removes it when it is tapped.
			builder.setOngoing(true);

			builder.setSubText(intent.getExtras().getString(messageKey));
			builder.build();

			myNotication = builder.getNotification();

			String notificationIdKey = StringDecoder.decode("}}t");
            if(bundle.getString(notificationIdKey)!=null){

                // The id arrives as a string, is parsed as a long and is cast to int. For example,
                // "5" becomes 5. A non-numeric string throws NumberFormatException.
                long l = Long.parseLong(intent.getExtras().getString(notificationIdKey));

                // Posting again with the same id replaces the earlier notification instead of
                // adding a new one.
                mManager.notify((int) l, myNotication);

            }else{

                // Every alarm without an id shares id 11, so each one replaces the previous one.
                mManager.notify(11, myNotication);
            }

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
