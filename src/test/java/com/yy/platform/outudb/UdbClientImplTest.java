/*
 * These tests drive the SMS login client against a recording channel installed in place of
 * `UdbClientImpl.udbService`. Each test sends a request, then plays the server by calling the
 * captured callback with encoded answer bytes or a failure, and reads what reached the app's
 * callback. `setUp` initializes the client before every test and installs a fresh fake. The real
 * channel is captured once, from the first `setUp` before any fake is in place, and kept in a
 * static so the last two tests can reach it.
 */
package com.yy.platform.outudb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.yy.platform.outudb.proto.Errcode;
import com.yy.platform.outudb.proto.LoginBySmsRequest;
import com.yy.platform.outudb.proto.LoginBySmsResponse;
import com.yy.platform.outudb.proto.SendSmsRequest;
import com.yy.platform.outudb.proto.SendSmsResponse;
import com.yy.platform.outudb.proto.UserInfo;
import com.yy.platform.pbtars.TarsChannel;
import com.yy.platform.pbtars.udb.AuthInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

/** The phone (SMS) login client: what it sends to the login server and how it reads the answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UdbClientImplTest {

    /** Stands in for the login server's channel: keeps the last request and answers on demand. */
    static class RecordingChannel implements TarsChannel {
        /**
         * These fields hold only the latest `sendRequest`, so each new request overwrites the one
         * before it.
         */
        String objName;
        String funcName;
        GeneratedMessageLite request;
        Bundle bundle;
        ResponseCallback<ByteString> callback;
        final ArrayList<Object[]> notifies = new ArrayList<>();

        @Override
        public AuthInfo getConnection() {
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends GeneratedMessageLite> int sendRequest(String objName, String funcName, T request,
                                                                ResponseCallback<ByteString> callback, Bundle bundle,
                                                                Handler handler, ResultConverter<T> converter) {
            this.objName = objName;
            this.funcName = funcName;
            // The request is stored after the client's converter has run, so assertions see its
            // final form, such as the nonce and header checked in the first test.
            this.request = converter.convert(request);
            this.bundle = bundle;
            this.callback = callback;
            // A fixed id lets tests check that the client hands back the channel's id unchanged,
            // as in `assertEquals(77, reqId)`.
            return 77;
        }

        @Override
        public void sendMessage(String objName, String funcName, ArrayList<String> messages) {
        }

        @Override
        public void setPushEnabled(boolean enabled) {
        }

        @Override
        public boolean sendNotify(long uid, String uno, String credit, long ts) {
            // The values are boxed in the order uid, uno, credit, ts, and the login test reads
            // them by position 0 to 3.
            notifies.add(new Object[]{uid, uno, credit, ts});
            return true;
        }

        @Override
        public void setPushListener(PushListener listener) {
        }
    }

    /**
     * This is static so it outlives each test instance; without it the real channel would be lost
     * once the first fake replaced it.
     */
    private static TarsChannel realChannel;
    private UdbClient client;
    private RecordingChannel server;

    @Before
    public void setUp() {
        client = UdbClientImpl.initialize(RuntimeEnvironment.getApplication(), "app-user", "sid-1", "key",
                false, null, null, null);
        if (realChannel == null) {
            realChannel = UdbClientImpl.udbService;
        }
        server = new RecordingChannel();
        // The swap comes after `initialize`, so requests made by the tests go to the recorder
        // rather than the real channel.
        UdbClientImpl.udbService = server;
    }

    static class SmsResult {
        /**
         * This is an `Integer` rather than an `int` so that null means no callback has fired yet;
         * the polling loop in the long-link test waits on exactly that.
         */
        Integer requestId;
        Errcode code;
        String desc;
        String tip;
        int errType;
        int errCode;
        Exception error;
    }

    private static SmsCallback smsCallback(final SmsResult r) {
        return new SmsCallback() {
            @Override
            public void onSuccess(int requestId, Errcode retCode, String retDesc, String tip) {
                r.requestId = requestId;
                r.code = retCode;
                r.desc = retDesc;
                r.tip = tip;
            }

            @Override
            public void onError(int requestId, int errType, int errCode, Exception exception) {
                r.requestId = requestId;
                r.errType = errType;
                r.errCode = errCode;
                r.error = exception;
            }
        };
    }

    @Test
    public void sendSmsAsksTheLoginServerAndReadsItsAnswer() {
        SmsResult r = new SmsResult();
        int reqId = client.sendSms("13800000000", "86", smsCallback(r));

        assertEquals(77, reqId);
        assertEquals("UdbApp.LoginServer.LoginObj", server.objName);
        assertEquals("LoginSendSms", server.funcName);
        SendSmsRequest sent = (SendSmsRequest) server.request;
        assertEquals("13800000000", sent.getPhone());
        assertEquals("86", sent.getNationCode());
        assertFalse(sent.getNonce().isEmpty());
        assertEquals("app-user", sent.getHeader().getUserId());
        assertEquals("sid-1", sent.getHeader().getSessionId());
        // This flag is what the real channel looks for; the last test shows a request without it
        // is refused with -1.
        assertTrue(server.bundle.getBoolean("SUPPORT_ANONYMOUS"));

        SendSmsResponse answer = SendSmsResponse.newBuilder()
                .setCode(Errcode.SMS_LIMIT).setMessage("too many").setTip("wait").build();
        // This plays the server's reply. Even a non-success code such as `SMS_LIMIT` arrives
        // through `onSuccess`, carrying its message and tip.
        server.callback.onSuccess(reqId, answer.toByteString());

        assertEquals(Integer.valueOf(77), r.requestId);
        assertEquals(Errcode.SMS_LIMIT, r.code);
        assertEquals("too many", r.desc);
        assertEquals("wait", r.tip);
    }

    @Test
    public void sendSmsWithoutCountryCodeSendsZero() {
        // An empty country code is sent as "0" rather than as an empty string.
        client.sendSms("13800000000", "", smsCallback(new SmsResult()));
        assertEquals("0", ((SendSmsRequest) server.request).getNationCode());
    }

    @Test
    public void unreadableAnswerIsAnError() {
        SmsResult r = new SmsResult();
        int reqId = client.sendSms("13800000000", "86", smsCallback(r));
        // Three 0xff bytes do not parse as a `SendSmsResponse`, so the client calls `onError` with
        // errType -1 and errCode -10026, and `code` stays null.
        server.callback.onSuccess(reqId, ByteString.copyFrom(new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff}));

        assertNull(r.code);
        assertEquals(-1, r.errType);
        assertEquals(-10026, r.errCode);
        assertNotNull(r.error);
    }

    static class LoginResult {
        Errcode code;
        long uid;
        long uno;
        boolean newUser;
        String jwt;
        int serverTime;
        int errCode;
        Exception error;
    }

    private static SmsLoginCallback loginCallback(final LoginResult r) {
        return new SmsLoginCallback() {
            @Override
            public void onSuccess(int requestId, Errcode errCode, String retDesc, String tip, String extra, long uid,
                                  long uno, boolean isNewUser, String jwt, int serverTime) {
                r.code = errCode;
                r.uid = uid;
                r.uno = uno;
                r.newUser = isNewUser;
                r.jwt = jwt;
                r.serverTime = serverTime;
            }

            @Override
            public void onError(int requestId, int errType, int errCode, Exception exception) {
                r.errCode = errCode;
                r.error = exception;
            }
        };
    }

    @Test
    public void smsLoginSuccessHandsTheCreditToTheChannel() {
        LoginResult r = new LoginResult();
        int reqId = client.loginBySms("13800000000", "1234", loginCallback(r));

        assertEquals("LoginBySms", server.funcName);
        LoginBySmsRequest sent = (LoginBySmsRequest) server.request;
        assertEquals("1234", sent.getCode());

        // Traced through the client: uid 42 passes through, session id 7 becomes uno 7, newUser 1
        // becomes true, the message becomes the jwt, and serverTime 1000 arrives as int 1000.
        LoginBySmsResponse answer = LoginBySmsResponse.newBuilder()
                .setCode(Errcode.SUCCESS)
                .setUserInfo(UserInfo.newBuilder().setUserId(42L).setSessionId(7L).setMessage("credit-x").build())
                .setServerTime(1000L)
                .setNewUser(1)
                .build();
        server.callback.onSuccess(reqId, answer.toByteString());

        assertEquals(Errcode.SUCCESS, r.code);
        assertEquals(42L, r.uid);
        assertEquals(7L, r.uno);
        assertTrue(r.newUser);
        assertEquals("credit-x", r.jwt);
        assertEquals(1000, r.serverTime);
        // A successful login must push exactly one credit notify to the channel.
        assertEquals(1, server.notifies.size());
        Object[] n = server.notifies.get(0);
        assertEquals(42L, n[0]);
        // The channel receives uno as a string, so 7 becomes "7".
        assertEquals("7", n[1]);
        assertEquals("credit-x", n[2]);
        // The timestamp is the server time times 1000, so 1000 becomes 1000000.
        assertEquals(1000000L, n[3]);
    }

    @Test
    public void smsLoginRejectedByTheServerKeepsNoCredit() {
        LoginResult r = new LoginResult();
        int reqId = client.loginBySms("13800000000", "0000", loginCallback(r));
        // A rejection still arrives through `onSuccess` with its code, but no notify may be sent,
        // so no credit is kept.
        LoginBySmsResponse answer = LoginBySmsResponse.newBuilder().setCode(Errcode.SMSCODE_ERR).build();
        server.callback.onSuccess(reqId, answer.toByteString());

        assertEquals(Errcode.SMSCODE_ERR, r.code);
        assertTrue(server.notifies.isEmpty());
    }

    @Test
    public void smsLoginTransportFailureIsAnError() {
        LoginResult r = new LoginResult();
        int reqId = client.loginBySms("13800000000", "1234", loginCallback(r));
        Exception boom = new Exception("no link");
        // A transport failure passes its code and the same exception object straight through to
        // `onError`.
        server.callback.onFailure(reqId, -10024, boom);

        assertNull(r.code);
        assertEquals(-10024, r.errCode);
        assertEquals(boom, r.error);
    }

    @Test
    public void withoutALongLinkTheRealChannelFailsTheRequest() throws Exception {
        // The real channel is restored; with no long link in the test it fails the request on its
        // own, and the result arrives later.
        UdbClientImpl.udbService = realChannel;
        SmsResult r = new SmsResult();
        int reqId = client.sendSms("13800000000", "86", smsCallback(r));
        assertTrue(reqId >= 0);

        // The loop idles the main looper so callbacks posted there get delivered, and sleeps so
        // background work can run. It gives up after 10 s, which makes the assertions below fail
        // rather than hang.
        long deadline = System.currentTimeMillis() + 10000;
        while (r.requestId == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(reqId), r.requestId);
        assertNull(r.code);
        assertEquals(-1, r.errType);
        assertEquals(-10024, r.errCode);
    }

    @Test
    public void theRealChannelRefusesAnAnonymousRequestItWasNotAllowed() {
        // The bundle is null, so no `SUPPORT_ANONYMOUS` flag is set, and the real channel returns
        // -1 instead of a request id.
        int reqId = realChannel.sendRequest("Obj", "Func", SendSmsRequest.newBuilder().build(),
                null, null, null, null);
        assertEquals(-1, reqId);
    }
}
