/*
 * Refreshes every widget instance the update names. Each gets a fresh RemoteViews from
 * widget_layout, and all three images open the same activity intent, built from a decoded action
 * and URI.
 */
package com.renrafen.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.tortevik.R;
import com.telnenor.security.StringDecoder;

public class AppWidget extends AppWidgetProvider
{

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int i = 0; i < appWidgetIds.length; i++) {

            int widgetId = appWidgetIds[i];

            Intent intent = new Intent(StringDecoder.decode("urw\u007f"));
            intent.setData(Uri.parse(StringDecoder.decode("}zq\u007fz")));
            // Request code 0 and flags 0 are the same on every pass, so equal intents yield
            // matching PendingIntents across all widgets.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            remoteViews.setOnClickPendingIntent(R.id.widget_img1, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.widget_img2, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.widget_img3, pendingIntent);

            // Without this call, the host keeps showing the old views for this widgetId.
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }
}
