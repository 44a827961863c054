/*
 * Forwards an alarm broadcast to MyAlarmService. It copies the two string extras that the service
 * reads as messageKey and notificationIdKey under the same keys, then starts the service.
 */
package com.tortevik.remainder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnenor.security.StringDecoder;

public class MyReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent intent2 = new Intent(context,MyAlarmService.class);
		intent2.putExtra(StringDecoder.decode("u|t\u007f"), intent.getExtras().getString(StringDecoder.decode("u|t\u007f")));
		intent2.putExtra(StringDecoder.decode("}}t"), intent.getExtras().getString(StringDecoder.decode("}}t")));
		context.startService(intent2);
	}
}
