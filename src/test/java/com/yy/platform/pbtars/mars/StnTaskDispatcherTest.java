/*
 * These tests check how the dispatcher handles what comes in over the long link. It is built with
 * a connect listener that records each status, and it gets one push listener and one push
 * callback, each collecting what it receives into a list. Deliveries are posted to the main
 * looper, so each test idles it before asserting. `UserAccountManager` is initialized before the
 * dispatcher because identify answers write login state, IP and credit into that singleton.
 */
package com.yy.platform.pbtars.mars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.yy.platform.pbtars.TarsChannel;
import com.yy.platform.pbtars.proto.PacketProto.ResponseMessage;
import com.yy.platform.pbtars.proto.message.PushMessage;
import com.yy.platform.pbtars.udb.AuthInfo;
import com.yy.platform.pbtars.udb.UserAccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The channel's side of the long link: server pushes reach the app, identify answers set the login state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StnTaskDispatcherTest {
    /**
     * JUnit creates a new test instance per test, so these lists start empty each time.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final List<Object[]> pushes = new ArrayList<>();
    private final List<Object[]> callbacks = new ArrayList<>();
    private final List<byte[]> raw = new ArrayList<>();
    private StnTaskDispatcher dispatcher;

    @Before
    public void setUp() {
        UserAccountManager.init(RuntimeEnvironment.getApplication(), "test", null);
        dispatcher = new StnTaskDispatcher("tag", new TarsChannel.ConnectListener() {
            @Override
            public void onStatusChanged(int status, AuthInfo connect) {
                statuses.add(status);
            }
        }, null);
        dispatcher.addPushListener(new TarsChannel.PushListener() {
            @Override
            public void onPush(int code, ByteString data, String desc, String serverName, String method,
                               Map<String, String> properties) {
                pushes.add(new Object[]{code, data.toStringUtf8(), desc, serverName, method, properties.get("h")});
            }

            @Override
            public void onData(byte[] data) {
                raw.add(data);
            }
        });
        dispatcher.addPushCallback(new PushCallback() {
            @Override
            public void onPushMessage(int msgType, ByteString msgBody, String msgDesc, String serverName,
                                      String method, Map<String, String> headers) {
                callbacks.add(new Object[]{msgType, msgBody.toStringUtf8()});
            }
        });
    }

    /**
     * Every push gets the same desc, server name, method and header "h" set to "v"; the listener
     * records only the value of "h".
     */
    private static byte[] push(int type, String body) {
        return PushMessage.newBuilder().setMsgType(type).setMsgBody(ByteString.copyFromUtf8(body))
                .setMsgDesc("d").setServerName("srv").setMethod("m").putHeaders("h", "v").build().toByteArray();
    }

    @Test
    public void pushesGoToListenersOrCallbacksByMessageType() {
        // Here type 70000 reaches only the push listener and type 1 reaches only the push
        // callback; the assertions check exactly one delivery each.
        dispatcher.onPush(5, push(70000, "to-app"));
        dispatcher.onPush(5, push(1, "kick"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pushes.size());
        assertArrayEquals(new Object[]{70000, "to-app", "d", "srv", "m", "v"}, pushes.get(0));
        assertEquals(1, callbacks.size());
        assertArrayEquals(new Object[]{1, "kick"}, callbacks.get(0));
    }

    @Test
    public void anUnreadablePushReachesListenersRaw() {
        byte[] junk = {(byte) 0xff, (byte) 0xff, (byte) 0xff};
        // Bytes that do not parse as a `PushMessage` go to `onData` unchanged, and `onPush` is not
        // called.
        dispatcher.onPush(5, junk);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pushes.isEmpty());
        assertEquals(1, raw.size());
        assertArrayEquals(junk, raw.get(0));
    }

    @Test
    public void anAuthenticatedIdentifyAnswerLogsIn() {
        // Starting logged out means the assertion below proves this answer did the login.
        UserAccountManager.getInstance().setLogined(false);
        // retCode 0 with "is-anonymous-user" set to "false" counts as an authenticated identify,
        // and the "client-ip" header becomes the account's IP.
        byte[] answer = ResponseMessage.newBuilder().setRetCode(0)
                .putHeaders("is-anonymous-user", "false").putHeaders("client-ip", "10.1.2.3").build().toByteArray();

        assertTrue(dispatcher.onLongLinkIdentifyResp(answer, new byte[0]));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserAccountManager.getInstance().isLogined());
        assertEquals("10.1.2.3", UserAccountManager.getInstance().getIp());
        // The last status reported after a successful identify is 3.
        assertEquals(Integer.valueOf(3), statuses.get(statuses.size() - 1));
    }

    @Test
    public void aRefusedIdentifyClearsTheCredit() {
        UserAccountManager.getInstance().setCredit("old-credit");
        // A non-zero retCode such as 401 makes `onLongLinkIdentifyResp` return false, empties the
        // stored credit to "" and reports status 1.
        byte[] answer = ResponseMessage.newBuilder().setRetCode(401)
                .putHeaders("is-anonymous-user", "false").build().toByteArray();

        assertFalse(dispatcher.onLongLinkIdentifyResp(answer, new byte[0]));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", UserAccountManager.getInstance().getCredit());
        assertEquals(Integer.valueOf(1), statuses.get(statuses.size() - 1));
    }
}
