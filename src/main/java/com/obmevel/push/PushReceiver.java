/*
 * Receives push SDK events, parses their JSON payloads into NotifyInfo and posts a system
 * notification for each parsed message, both when a push message arrives and when a
 * notification-arrived event comes. Tapping a posted notification broadcasts to
 * ForegroundNotificationClickReceiver with the payload's skiplink. The SDK's own
 * notification-click event instead stores and opens the skiplink directly, or opens the
 * /Album/camera route when it is empty. Token, bind, unbind and tag events are only logged.
 */
package com.obmevel.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.schemelaunch.NotifyInfo;
import com.obmevel.basesdk.schemelaunch.YoyiUriServiceImpl;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;

public class PushReceiver extends YYPushMsgReceiver {
    private static String TAG = "PushReceiver";

    @Override
    public void onTokenReceived(String s, byte[] bytes, boolean b, Context context) {
        MLog.info(TAG, "onTokenReceived ");
    }

    @Override
    public void onPushMessageReceived(long msgId, byte[] bytes, String channelType, Context context) {
        // The log decodes the body with the platform default charset, while parsing uses UTF-8.
        MLog.info(TAG, "onPushMessageReceived " + "msgbody = " + new String(bytes) + "msgId = " + msgId + " channelType = " + channelType);
        NotifyInfo notifyInfo = parseNotifyInfo(bytes);
        if(notifyInfo != null){
            Property p = new Property();
            p.putString("key1", ""+ notifyInfo.pushId);
        }
        // showNotification returns early for a null NotifyInfo, so a failed parse posts nothing.
        showNotification(context, notifyInfo);
    }

    @Override
    public void onAppUnbindRes(int i, String s, Context context) {
        MLog.info(TAG, "onAppUnbindRes ");
    }

    @Override
    public void onAppBindRes(int i, String s, Context context) {
        MLog.info(TAG, "onAppBindRes ");
    }

    @Override
    public void onSetTagRes(int i, Context context) {
        MLog.info(TAG, "onSetTagRes ");
    }

    @Override
    public void onDelTagRes(int i, Context context) {
        MLog.info(TAG, "onDelTagRes ");
    }

    @Override
    public void onNotificationArrived(long msgId, byte[] bytes, String channelType, Context context) {
        MLog.info(TAG, "onNotificationArrived  payload = " + new String(bytes) + "msgId = " + msgId + " channelType = " + channelType);
        showNotification(context, parseNotifyInfo(bytes));
    }

    @Override
    public void onNotificationClicked(long msgId, byte[] bytes, String channelType, Context context) {
        MLog.info(TAG, "onNotificationClicked  payload = " + new String(bytes));
        handleNotificationClick(channelType, msgId, bytes, context);
    }

    private void handleNotificationClick(String channelType, long msgId, byte[] bytes, Context context) {
        NotifyInfo notifyInfo = parseNotifyInfo(bytes);
        // Unparseable or empty payloads are ignored on click.
        if (notifyInfo == null) {
            return;
        }

        if (!FP.empty(notifyInfo.skiplink)) {
            // The link is saved in SharedPrefs under "uri" before being handled.
            SharedPrefs.getInstance().putString("uri", notifyInfo.skiplink);
            YoyiUriServiceImpl.getInstance().handleUriString(notifyInfo.skiplink);

            MLog.info("Arouter Jump  ", "  uri =   " + BasicConfig.getInstance().getUri());
        } else {
            ARouter.getInstance().build("/Album/camera").navigation();
        }
    }

    private NotifyInfo parseNotifyInfo(byte[] bytes) {
        NotifyInfo notifyInfo = null;
        // Null or empty bytes give null without parsing.
        if (null != bytes && bytes.length > 0) {
            try {
                String payload = new String(bytes, "UTF-8");
                notifyInfo = JsonParser.parseJsonObject(payload, NotifyInfo.class);
                // If the parser returns null this line throws, and the catch below turns that into
                // a null result like any other parse failure.
                notifyInfo.pushFromThird = false;
            } catch (Exception e) {
                // do nothing
            }
        }
        return notifyInfo;
    }

    public void showNotification(Context context, NotifyInfo notifyInfo) {
        if (notifyInfo == null) {
            return;
        }
        // Seconds since the epoch, cast to int, serve as both the notification id and the
        // PendingIntent request code; for example, two messages within the same second share the
        // id, so the second replaces the first notification and, through FLAG_UPDATE_CURRENT, its
        // click extras.
        int id = (int) (System.currentTimeMillis() / 1000L);
        // The tap is delivered to ForegroundNotificationClickReceiver, which reads the uri extra.
        Intent resultIntent = new Intent(context, ForegroundNotificationClickReceiver.class);
        resultIntent.putExtra("notificationId", id);
        resultIntent.putExtra("uri", notifyInfo.skiplink);
        resultIntent.setAction("Notification.Click");
        // 创建PendingIntent
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "default");
        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        mBuilder.setContentTitle(notifyInfo.pushTitle);
        mBuilder.setContentText(notifyInfo.pushtext);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        MLog.info(TAG, "Notification Show ");

        // Each version branch adds to the builder already configured above; only the two pre-O
        // branches set auto-cancel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setContentTitle(notifyInfo.pushTitle)
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));


            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // On Android O and later all notifications share one channel, and
            // that channel is created before notify is called.
            NotificationChannel notificationChannel = new NotificationChannel("default","notice",importance);
            mBuilder.setChannelId("default");
            mNotificationManager.createNotificationChannel(notificationChannel);

        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            mBuilder.setContentTitle(notifyInfo.pushTitle)
                    .setContentText(notifyInfo.pushtext)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            if (notifyInfo.pushtext != null && notifyInfo.pushtext.trim().length() > 30) {
            }
        } else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN
                &&Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP_MR1){
            mBuilder.setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(notifyInfo.pushTitle)
                    .setContentText(notifyInfo.pushtext)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            if (notifyInfo.pushtext != null && notifyInfo.pushtext.trim().length() > 30) {
            }
        }

        // Posting happens on every API level, after the branch-specific builder settings.
        mNotificationManager.notify(id, mBuilder.build());
    }
}
