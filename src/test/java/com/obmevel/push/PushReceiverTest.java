/*
 * Exercises PushReceiver by broadcasting the push SDK's actions to the app's own package and
 * reading what Robolectric's NotificationManager shadow recorded. sendPush packs the message id,
 * the UTF-8 payload bytes and the channel type into the extras named by YYPushMsgReceiver. It then
 * idles the main looper so the receiver runs before any assertion. The tests cover a
 * notification's title, text and click PendingIntent, the dropping of bad payloads, and
 * PushServiceImpl.init pointing the push SDK at a fixed address when the build is not debuggable.
 */
package com.obmevel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.yy.mobile.config.BasicConfig;
import com.yy.pushsvc.YYPush;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Push (job 39): the push SDK's package-local broadcasts reach PushReceiver through its manifest entry; a payload
 * becomes a notification whose click goes to ForegroundNotificationClickReceiver with the payload's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before each test so BasicConfig hands out this application as the context.
        BasicConfig.getInstance().setAppContext(app);
    }

    private void sendPush(String action, String payload) {
        // setPackage keeps the broadcast inside this app, so it reaches the receivers its manifest
        // declares.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(YYPushMsgReceiver.EXTRA_MSG_ID, 7L)
                .putExtra(YYPushMsgReceiver.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))
                .putExtra(YYPushMsgReceiver.EXTRA_CHANNEL_TYPE, "yy"));
        // Broadcasts are delivered on the main looper; without this idle the notification list
        // would still be empty.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushPayloadIsShownAsANotificationThatOpensItsLink() {
        // pushTitle becomes the title, pushtext the text, and skiplink the link carried by the
        // click.
        sendPush(YYPushMsgReceiver.ACTION_PUSH_MSG,
                "{\"pushId\":42,\"pushTitle\":\"New album\",\"pushtext\":\"Your story is ready\","
                        + "\"skiplink\":\"yoyi://Album/active?id=3\"}");

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New album", Shadows.shadowOf(notification).getContentTitle().toString());
        assertEquals("Your story is ready", Shadows.shadowOf(notification).getContentText().toString());

        // Its click is a broadcast to the click receiver, carrying the link.
        PendingIntent click = notification.contentIntent;
        assertTrue(Shadows.shadowOf(click).isBroadcastIntent());
        Intent clickIntent = Shadows.shadowOf(click).getSavedIntent();
        // The click targets ForegroundNotificationClickReceiver with action "Notification.Click"
        // and puts the link in the "uri" extra.
        assertEquals(ForegroundNotificationClickReceiver.class.getName(), clickIntent.getComponent().getClassName());
        assertEquals("Notification.Click", clickIntent.getAction());
        assertEquals("yoyi://Album/active?id=3", clickIntent.getStringExtra("uri"));
    }

    @Test
    public void arrivedNotificationIsShownAndBadPayloadsAreDropped() {
        // The notification-arrived action also posts a notification from its payload.
        sendPush(YYPushMsgReceiver.ACTION_NOTIFICATION_ARRIVED, "{\"pushTitle\":\"Hi\",\"pushtext\":\"there\"}");
        assertEquals(1, notifications().size());

        // A payload that is not JSON, or empty, shows nothing.
        sendPush(YYPushMsgReceiver.ACTION_PUSH_MSG, "not json");
        sendPush(YYPushMsgReceiver.ACTION_PUSH_MSG, "");
        // Neither bad payload adds to the single notification posted earlier.
        assertEquals(1, notifications().size());
    }

    @Test
    public void initPointsThePushSdkAtTheReleaseHost() {
        // A release build (not debuggable) always uses the production push address.
        BasicConfig.getInstance().setDebuggable(false);
        // With debuggable false, init is expected to set the address below and keep the
        // application as the SDK's context.
        new PushServiceImpl().init(app);
        assertEquals("203.0.113.10", YYPush.getInstace().getPushTestEnvIp());
        assertEquals(app, YYPush.getInstace().getContext());
    }
}
