/*
 * Turns incoming push data messages into phone notifications, some of which are also read aloud.
 * onMessageReceived copies the message's data values into public static fields. It then calls
 * sendNotification, which removes unwanted notification channels, saves some of those values to
 * private shared preferences for one kind of message, and picks one of three paths: a normal
 * notification, an emergency-channel notification, or speakOut, which posts on a voice channel and
 * may speak the text. The posting methods read the static fields for their tap intent, so those
 * fields must be set before any posting method runs.
 */
package com.tortevik.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tortevik.DashBoardActivity;
import com.tortevik.LogStub;
import com.tortevik.R;
import com.tortevik.sub.AmberUtils;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The static fields are process-wide, so the values from the latest message replace those from
 * earlier ones. Every tap intent built here carries whatever those fields hold when the
 * notification is posted.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * onMessageReceived sets each of these from the message data, and a key missing from the data
     * leaves the field null. sendNotification, speakOut and the two static show methods read them
     * afterwards.
     */
    public static String msg;
    public static String Key;
    public static String Vin;
    public static String CarName;
    public static String UserToken;
    public static String DeviceCategory;
    public static String SoundAlerts;
    public static String NightMode;
    public static String AndroidSound = "";
    public static String Sound = "";
    public static String AmberAuthToken;
    public static String CampaignId;
    public static String LocationId;
    public static String RefValue;



    /**
     * Only these three ids survive the channel cleanup in sendNotification, and each path creates
     * its channel again on demand. On Android O and later, any other channel this app has is
     * deleted before a notification is posted.
     */
    private static String channelId1 = "channel-king-041222412";
    private static String channelName1 = "Default Notification Channel";

    private static String channelId2 = "channel-king-044222412";
    private static String channelName2 = "Emergency Alert Channel";

    private static String channelId3 = "channel-king-044322412";
    private static String channelName3 = "Voice Notification Channel";


    //amberchannelGrB
    private static String channelGrbId = "amberchannelgrb - 001";
    /**
     * This id is not one of the three that sendNotification keeps, so on Android O and later a
     * channel with this id is deleted there.
     */
    private static String channelGrbName = "Amber Channels";

    /**
     * None of these ids is among the three kept by sendNotification, so on Android O and later a
     * channel created with one of them is removed on the next incoming message.
     */
    private static String pre_channelId1 = "channel-001225";
    private static String pre_channelName1 = "Notification Channel";

    private static String pre_channelId2 = "channel-002225";
    private static String pre_channelName2 = "Alert Channel";


    private static String pre_channelId3 = "channel-003225";
    private static String pre_channelName3 = "Voice Channel";

    /**
     * Each counter is the id of the next notification on its path and goes up by one after every
     * post. Separate starting values (1, 300, 600) let normal, emergency and voice notifications
     * coexist rather than replace one another at first.
     */
    public static int NOTIFICATION_ID = 1;
    public static int E_NOTIFICATION_ID = 300;
    public static int V_NOTIFICATION_ID = 600;
    String CHANNEL_ID = StringDecoder.decode("usry");

    private NotificationManager mNotificationManager;
    NotificationCompat.Builder mBuilder;
    /**
     * silentNotification fills these two fields, and they stay on the service instance afterwards.
     */
    MediaPlayer mMediaPlayer;
    Uri notification = null;

    public MyFirebaseMessagingService() {

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs only the key names of the data map, before any value is read.
        LogStub.logDebug(StringDecoder.decode("u|t{"), StringDecoder.decode("uspt") + remoteMessage.getData().keySet().toString());
        // These first reads take each value straight from the map, so a key that is absent sets
        // its static field to null, even when an earlier message had set it.
        Map<String, String> params = remoteMessage.getData();
        msg = params.get(StringDecoder.decode("y\u007ft|"));
        Key = params.get(StringDecoder.decode("uspu"));
        CarName = params.get(StringDecoder.decode("u|qy"));
        UserToken = params.get(StringDecoder.decode("u|s\u007f"));
        DeviceCategory = params.get(StringDecoder.decode("u|qx"));
        SoundAlerts = params.get(StringDecoder.decode("usq|"));
        NightMode = params.get(StringDecoder.decode("usq}"));
        AndroidSound = params.get(StringDecoder.decode("usq~"));
        Vin = params.get(StringDecoder.decode("u|{{"));
        Sound = params.get(StringDecoder.decode("usq\u007f"));
        AmberAuthToken = params.get(StringDecoder.decode("u|sx"));
        CampaignId = params.get(StringDecoder.decode("usqx"));
        LocationId = params.get(StringDecoder.decode("usqy"));
        RefValue = params.get(StringDecoder.decode("usqz"));
        // A message with an empty data map leaves every field null from the reads above and posts
        // nothing.
        if (remoteMessage.getData().size() > 0) {

            // Unlike the other fields, msg does not keep its earlier value when its key is
            // missing. It falls back to the map's toString text, so a message without that key
            // still shows the raw key and value pairs as its body.
            msg = remoteMessage.getData().get(StringDecoder.decode("y\u007ft|")) != null ? remoteMessage.getData().get(StringDecoder.decode("y\u007ft|")).toString() : remoteMessage.getData().toString();
            // The fallback is the value read from the same map a few lines above, so each of these
            // lines ends with the same value as its first read.
            Vin = remoteMessage.getData().get(StringDecoder.decode("u|{{")) != null ? remoteMessage.getData().get(StringDecoder.decode("u|{{")).toString() : Vin;
            RefValue = remoteMessage.getData().get(StringDecoder.decode("usqz")) != null ? remoteMessage.getData().get(StringDecoder.decode("usqz")).toString() : RefValue;
            SoundAlerts = remoteMessage.getData().get(StringDecoder.decode("usq|")) != null ? remoteMessage.getData().get(StringDecoder.decode("usq|")).toString() : SoundAlerts;
            AmberAuthToken = remoteMessage.getData().get(StringDecoder.decode("u|sx")) != null ? remoteMessage.getData().get(StringDecoder.decode("u|sx")).toString() : AmberAuthToken;
            DeviceCategory = remoteMessage.getData().get(StringDecoder.decode("u|qx")) != null ? remoteMessage.getData().get(StringDecoder.decode("u|qx")).toString() : DeviceCategory;
            Key = remoteMessage.getData().get(StringDecoder.decode("uspu")) != null ? remoteMessage.getData().get(StringDecoder.decode("uspu")).toString() : Key;
            CarName = remoteMessage.getData().get(StringDecoder.decode("u|qy")) != null ? remoteMessage.getData().get(StringDecoder.decode("u|qy")).toString() : CarName;
            UserToken = remoteMessage.getData().get(StringDecoder.decode("u|s\u007f")) != null ? remoteMessage.getData().get(StringDecoder.decode("u|s\u007f")).toString() : UserToken;
            CampaignId = remoteMessage.getData().get(StringDecoder.decode("usqx")) != null ? remoteMessage.getData().get(StringDecoder.decode("usqx")).toString() : CampaignId;
            LocationId = remoteMessage.getData().get(StringDecoder.decode("usqy")) != null ? remoteMessage.getData().get(StringDecoder.decode("usqy")).toString() : LocationId;
            NightMode = remoteMessage.getData().get(StringDecoder.decode("usq}")) != null ? remoteMessage.getData().get(StringDecoder.decode("usq}")).toString() : NightMode;
            Sound = remoteMessage.getData().get(StringDecoder.decode("usq\u007f")) != null ? remoteMessage.getData().get(StringDecoder.decode("usq\u007f")).toString() : Sound;
            AndroidSound = remoteMessage.getData().get(StringDecoder.decode("usq~")) != null ? remoteMessage.getData().get(StringDecoder.decode("usq~")).toString() : AndroidSound;


            AmberUtils.Logcats(StringDecoder.decode("u|t{"), StringDecoder.decode("usq{") + remoteMessage.getData().keySet().toString());

            LogStub.logDebug(StringDecoder.decode("u|t{"), StringDecoder.decode("uspt") + remoteMessage.getData().keySet().toString());
            // sendNotification branches on the static Key field that was just set; the third
            // argument carries the same value here.
            sendNotification(CarName, msg, Key);
        }
        remoteMessage.getNotification();
    }



    /**
     * Only writes one debug log entry.
     */
    private void handleNow() {
        LogStub.logDebug(StringDecoder.decode("usrz"), StringDecoder.decode("usr{"));
    }


    /**
     * Removes unwanted channels, then routes the message. When Key matches one fixed value, it
     * saves details to preferences and posts a normal notification. When Key matches a second
     * value, it only posts a normal notification. Otherwise Sound and AndroidSound decide between
     * the emergency notification, speech and a normal notification.
     */
    private void sendNotification(String CarName, String msg, String KeyHint) {

        try {
            // Notification channels exist only from Android O. The loop deletes each channel whose
            // id is not channelId1, channelId2 or channelId3. For example, a channel with id
            // "channel-001225" would be removed. Any exception, such as a null manager, is
            // swallowed so that routing still happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("u|tx"));
                for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                    if (!channel.getId().equals(channelId1)) {
                        if (!channel.getId().equals(channelId2)) {
                            if (!channel.getId().equals(channelId3)) {
                                notificationManager.deleteNotificationChannel(channel.getId());
                            }
                        }
                    }
                }
            }

        } catch (Exception wee) {
        }


        AmberUtils.Logcats(StringDecoder.decode("u|t{"), StringDecoder.decode("usrt") + msg);

        // The Key checks compare with a null guard, so a message without that key falls through to
        // the Sound-based branch.
        if (Key != null && Key.equals(StringDecoder.decode("usru"))) {

            AmberUtils.Logcats(StringDecoder.decode("u|t{"), StringDecoder.decode("uss|"));

            // Both puts use the static CarName and Vin fields, which onMessageReceived has just
            // set. AM_login takes a fixed default when the preference is absent, so the equals
            // call below never sees null.
            SharedPreferences settings = getSharedPreferences(AmberUtils.PreferenceName, Context.MODE_PRIVATE);
            String AM_login = settings.getString(AmberUtils.LOGINFLAG, StringDecoder.decode("}z{"));
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(AmberUtils.CARNAME, CarName);
            editor.putString(AmberUtils.VINNUMBER, Vin);
            editor.putString(AmberUtils.AMBERAUTHTOKEN, AmberAuthToken);
            editor.putString(AmberUtils.DEVICECATEGORY, DeviceCategory);
            editor.putString(AmberUtils.USERTOKEN, UserToken);

            // Only when the stored login flag matches this fixed value is a step count value saved
            // as well. CARNAME is written again here with the same value as above.
            if (AM_login.equals(StringDecoder.decode("u|q{"))) {
                editor.putString(AmberUtils.CARNAME, CarName);
                editor.putString(AmberUtils.STEPCOUNT, StringDecoder.decode("}~u"));
            }

            // commit writes synchronously, so the preferences are on disk before the notification
            // that opens the dashboard is posted.
            editor.commit();
            showPushNotification_normal(NOTIFICATION_ID, getApplicationContext(), msg, null);

        } else if (Key != null && Key.equals(StringDecoder.decode("uss}"))) {
            showPushNotification_normal(NOTIFICATION_ID, getApplicationContext(), msg, null);

        } else {

            // A non-empty Sound either selects the emergency channel, when it matches one fixed
            // value, or leads to speakOut for any other value.
            if (Sound != null && Sound.length() > 0) {
                if (Sound.equals(StringDecoder.decode("uss~"))) {
                    showPushNotification_Emergency(E_NOTIFICATION_ID, getApplicationContext(), msg, null);
                } else {
                    // During a ringing or active call, AndroidSound is overwritten with another
                    // fixed value before speakOut reads it. speakOut speaks only when AndroidSound
                    // equals its own fixed value, so the call state can change whether the text is
                    // read aloud. The voice notification is still posted either way.
                    TelephonyManager mTelManager = (TelephonyManager) getSystemService(StringDecoder.decode("\u007frty"));
                    int state = mTelManager.getCallState();
                    if (state != TelephonyManager.CALL_STATE_IDLE) {
                        AndroidSound = StringDecoder.decode("u|s{");
                    }
                    speakOut();
                }
            } else {
                // Reached when Sound is null or empty. A matching AndroidSound still leads to the
                // voice path; otherwise a normal notification is posted.
                if (AndroidSound != null && AndroidSound.equals(StringDecoder.decode("u|ru"))) {
                    if (Sound != null && Sound.length() > 0 && Sound.equals(StringDecoder.decode("uss~"))) {
                        showPushNotification_Emergency(E_NOTIFICATION_ID, getApplicationContext(), msg, null);
                    } else {
                        TelephonyManager mTelManager = (TelephonyManager) getSystemService(StringDecoder.decode("\u007frty"));
                        int state = mTelManager.getCallState();
                        if (state != TelephonyManager.CALL_STATE_IDLE) {
                            AndroidSound = StringDecoder.decode("u|s{");
                        }
                        speakOut();
                    }
                } else {
                    showPushNotification_normal(0, getApplicationContext(), msg, null);
                }
            }
        }

    }


    /**
     * Posts a notification on the voice channel and, when enabled, reads the message aloud.
     */
    private void speakOut() {
        // Channel and builder both use channelId3, so the voice notification always goes to the
        // voice channel.
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(StringDecoder.decode("u|tx"));

        String channelId = channelId3;
        CharSequence channelName = channelName3;

        // createNotificationChannel runs on every call. For an id that already exists, it does not
        // reset the importance or sound a user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AmberUtils.Logcats(StringDecoder.decode("u|t{"), StringDecoder.decode("uspx"));
            NotificationChannel notificationChannel3 = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel3);
        }

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setColor(getApplicationContext().getResources().getColor(R.color.link_color))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true);


        // This string is only written to the log.
        String notification_type = StringDecoder.decode("uspy") + "***" + StringDecoder.decode("ussy") + CarName + StringDecoder.decode("ussz") + "***";
        AmberUtils.Logcats(StringDecoder.decode("u|pt"), notification_type);
        // The extras come from the static fields at posting time. FLAG_ACTIVITY_CLEAR_TASK
        // replaces any existing task for the dashboard when the notification is tapped.
        Intent intent = new Intent(getApplicationContext(), DashBoardActivity.class);
        intent.putExtra(StringDecoder.decode("u|t{"), StringDecoder.decode("uss{"));
        intent.putExtra(StringDecoder.decode("usst"), Vin);
        intent.putExtra(StringDecoder.decode("ussu"), AmberAuthToken);
        intent.putExtra(StringDecoder.decode("usp|"), DeviceCategory);
        intent.putExtra(StringDecoder.decode("usp}"), CarName);
        intent.putExtra(StringDecoder.decode("usp~"), UserToken);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addNextIntent(intent);

        // Every notification built here and in the two show methods uses request code 0 for the
        // same activity. FLAG_UPDATE_CURRENT therefore rewrites the extras of earlier pending
        // intents, and tapping an older notification opens the dashboard with the latest message's
        // values.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notifyBuilder.setContentIntent(pendingIntent);


        // From Android N a separate icon resource is used, which replaces the icon set in the
        // builder chain above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notifyBuilder.setSmallIcon(R.drawable.ic_launcher_trans);
        } else {
            notifyBuilder.setSmallIcon(R.drawable.ic_launcher);
        }


        AmberUtils.Logcats(StringDecoder.decode("u|t{"), Sound + StringDecoder.decode("uspz"));
        // Speech is started only when AndroidSound matches this fixed value. The notification
        // below is posted whether or not this branch runs.
        if (AndroidSound != null && AndroidSound.equals(StringDecoder.decode("u|ru"))) {
            // Each message gets its own engine and keeps its own text. Speech starts once the
            // engine reports it is ready, and the engine is shut down when speech ends.
            final String text = msg;
            // The utterance id is the voice counter before the increment at the end of this
            // method. The first voice message uses "600", the next "601".
            final String utteranceId = String.valueOf(V_NOTIFICATION_ID);
            // The one-element array lets the listener reach the engine that the constructor
            // returns. Holding the lock while constructing makes an onInit call on another thread
            // wait until holder[0] is assigned.
            final TextToSpeech[] holder = new TextToSpeech[1];
            synchronized (holder) {
                holder[0] = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        synchronized (holder) {
                            final TextToSpeech engine = holder[0];
                            // The null check covers an onInit call that arrives before the engine
                            // reference has been stored.
                            if (engine == null) {
                                return;
                            }
                            // On a failed init the engine is released at once and nothing is
                            // spoken.
                            if (status != TextToSpeech.SUCCESS) {
                                engine.shutdown();
                                return;
                            }
                            // The language is set before speak so the text is read with English
                            // rules.
                            engine.setLanguage(Locale.ENGLISH);
                            // Both finishing callbacks shut the engine down, so each engine lives
                            // only as long as its one utterance.
                            engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                                @Override
                                public void onStart(String id) {
                                }

                                @Override
                                public void onDone(String id) {
                                    engine.shutdown();
                                }

                                @Override
                                public void onError(String id) {
                                    engine.shutdown();
                                }
                            });
                            HashMap<String, String> params = new HashMap<>();
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                            // QUEUE_FLUSH drops anything still queued on this engine. If speak
                            // does not accept the request, no callback will follow, so the engine
                            // is shut down here instead.
                            if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, params) != TextToSpeech.SUCCESS) {
                                engine.shutdown();
                            }
                        }
                    }
                });
            }

        }
        AmberUtils.Logcats(StringDecoder.decode("u|t{"), StringDecoder.decode("usp{"));
        // The notification is posted right away and does not wait for speech to start or finish.
        Notification notification = notifyBuilder.build();
        notificationManager.notify(V_NOTIFICATION_ID, notification);
        V_NOTIFICATION_ID++;
    }


    /**
     * Prepares a looping player for the default alarm sound.
     *
     * @throws IOException
     */
    private void silentNotification() throws IOException {

        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(getApplicationContext(), notification);
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(StringDecoder.decode("x}p{"));
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        mMediaPlayer.prepare();
        mMediaPlayer.setLooping(true);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer.seekTo(0);
                mMediaPlayer.start();
            }
        });
    }

    /**
     * Shows a notification on the default channel.
     *
     * @param notificationId
     * @param context
     * @param msg
     * @param intent
     */

    public static void showPushNotification_normal(int notificationId, Context context, String msg, Intent intent) {

        // Static, so it can be called with any Context. It reads the static message fields only
        // when no intent is passed.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("u|tx"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the sound belongs to the channel. It is set to the default
            // notification sound, with alarm-usage audio attributes.
            NotificationChannel notificationChannel1 = new NotificationChannel(channelId1, channelName1, NotificationManager.IMPORTANCE_HIGH);
            Uri uri = Uri.parse(StringDecoder.decode("u|{x") + context.getPackageName() + StringDecoder.decode("{rr") + "2131558401");
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            notificationChannel1.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel1);
        }
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, channelId1)
                .setColor(context.getResources().getColor(R.color.link_color))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true);

        // Before API 26 there are no channels, so the sound is set on the builder instead.
        if (Build.VERSION.SDK_INT >= 26) {

        } else {
            notifyBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // Only the default vibration is requested; the sound comes from the channel or from the
        // builder call above.
        notifyBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notifyBuilder.setSmallIcon(R.drawable.ic_launcher_trans);
        } else {
            notifyBuilder.setSmallIcon(R.drawable.ic_launcher);
        }

        // A caller-supplied intent is used as given. With null, which every call in this class
        // passes, a dashboard intent is built from the static fields.
        if (intent != null) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyBuilder.setContentIntent(resultPendingIntent);
        } else {
            String notification_type = StringDecoder.decode("usp\u007f") + "***" + StringDecoder.decode("ussy") + CarName + StringDecoder.decode("ussz") + "***";
            AmberUtils.Logcats(StringDecoder.decode("u|pt"), notification_type);
            Intent intent1 = new Intent(context, DashBoardActivity.class);
            intent1.putExtra(StringDecoder.decode("u|t{"), StringDecoder.decode("uss{"));
            intent1.putExtra(StringDecoder.decode("usst"), Vin);
            intent1.putExtra(StringDecoder.decode("ussu"), AmberAuthToken);
            intent1.putExtra(StringDecoder.decode("usp|"), DeviceCategory);
            intent1.putExtra(StringDecoder.decode("usp}"), CarName);
            intent1.putExtra(StringDecoder.decode("usp~"), UserToken);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent1);

            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyBuilder.setContentIntent(pendingIntent);
        }
        Notification notification = notifyBuilder.build();
        // The id posted is the static NOTIFICATION_ID counter, which then goes up by one, so
        // successive normal notifications stay side by side.
        notificationManager.notify(NOTIFICATION_ID, notification);
        NOTIFICATION_ID++;
    }

    /**
     * Shows a notification on the emergency alert channel.
     *
     * @param e_NOTIFICATION_ID
     * @param context
     * @param msg
     * @param intent
     */

    public static void showPushNotification_Emergency(int e_NOTIFICATION_ID, Context context, String msg, Intent intent) {
        // Same structure as the normal method, but it uses the emergency channel and a sound URI
        // built from the package name and fixed parts.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("u|tx"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AmberUtils.Logcats(StringDecoder.decode("u|t{"), StringDecoder.decode("uss\u007f"));
            NotificationChannel notificationChannel2 = new NotificationChannel(channelId2, channelName2, NotificationManager.IMPORTANCE_HIGH);
            Uri uri = Uri.parse(StringDecoder.decode("u|{x") + context.getPackageName() + StringDecoder.decode("{rr") + "2131558401");
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            // The channel sound is fixed when the channel is first created. Later calls with the
            // same id do not change it.
            notificationChannel2.setSound(uri, audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel2);
        }

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, channelId2)
                .setColor(context.getResources().getColor(R.color.link_color))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true);


        // Before API 26 the same URI is given to the builder, because there are no channels to
        // carry it.
        if (Build.VERSION.SDK_INT >= 26) {

        } else {
            notifyBuilder.setSound(Uri.parse(StringDecoder.decode("u|{x") + context.getPackageName() + StringDecoder.decode("{rr") + "2131558401"));
        }


        notifyBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notifyBuilder.setSmallIcon(R.drawable.ic_launcher_trans);
        } else {
            notifyBuilder.setSmallIcon(R.drawable.ic_launcher);
        }

        // With a null intent, the tap opens the dashboard with extras taken from the static
        // fields, like the normal path.
        if (intent != null) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyBuilder.setContentIntent(resultPendingIntent);
        } else {
            String notification_type = StringDecoder.decode("ussx") + "***" + StringDecoder.decode("ussy") + CarName + StringDecoder.decode("ussz") + "***";
            AmberUtils.Logcats(StringDecoder.decode("u|pt"), notification_type);
            Intent intent1 = new Intent(context, DashBoardActivity.class);
            intent1.putExtra(StringDecoder.decode("u|t{"), StringDecoder.decode("uss{"));
            intent1.putExtra(StringDecoder.decode("usst"), Vin);
            intent1.putExtra(StringDecoder.decode("ussu"), AmberAuthToken);
            intent1.putExtra(StringDecoder.decode("usp|"), DeviceCategory);
            intent1.putExtra(StringDecoder.decode("usp}"), CarName);
            intent1.putExtra(StringDecoder.decode("usp~"), UserToken);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent1);

            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            notifyBuilder.setContentIntent(pendingIntent);
        }

        Notification notification = notifyBuilder.build();
        // Emergency notifications use their own counter, starting at 300, which goes up by one
        // after each post.
        notificationManager.notify(E_NOTIFICATION_ID, notification);
        E_NOTIFICATION_ID++;
    }
}
