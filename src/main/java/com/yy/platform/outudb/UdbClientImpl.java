/*
 * Runs a singleton login client that sends SMS, SMS-login and credit-login protobuf requests over
 * a TarsChannel to LoginObj, decodes the replies and hands each uid, uno and credit to the channel
 * through sendNotify. The same object is the channel's connect listener, credit source and push
 * callback. On AUTHED status it checks whether the stored credit is older than creditValidityMs
 * and renews it by a credit login, and on NEED_CREDIT_REFRESH it renews with one retry. initialize
 * must be called first, because udbService and instance are static and stay null until then.
 */
package com.yy.platform.outudb;

import android.content.Context;
import android.os.Bundle;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.yy.platform.outudb.proto.AuthRequest;
import com.yy.platform.outudb.proto.AuthResponse;
import com.yy.platform.outudb.proto.CreditResponse;
import com.yy.platform.outudb.proto.Errcode;
import com.yy.platform.outudb.proto.LoginBySmsRequest;
import com.yy.platform.outudb.proto.LoginBySmsResponse;
import com.yy.platform.outudb.proto.SendSmsRequest;
import com.yy.platform.outudb.proto.SendSmsResponse;
import com.yy.platform.outudb.proto.ThirdLoginRequest;
import com.yy.platform.pbtars.TarsCallbacks;
import com.yy.platform.pbtars.TarsChannel;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.channel.ChannelStatus;
import com.yy.platform.pbtars.mars.MarsBridge;
import com.yy.platform.pbtars.mars.PushCallback;
import com.yy.platform.pbtars.proto.PushProto.KickNotify;
import com.yy.platform.pbtars.proto.RequestProto;
import com.yy.platform.pbtars.udb.UserAccountManager;
import com.yy.platform.pbtars.udb.UserCredit;
import com.yy.platform.pbtars.udb.AuthInfo;
import com.yy.platform.pbtars.util.config.ServerConfigProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UdbClientImpl implements UdbClient, PushCallback, TarsChannel.ConnectListener, UserCredit {
    /**
     * Shared log tag, also used by UdbHeaderManager and the third-login callback.
     */
    public static final String TAG = TarsFactory.serviceName + "OAuth";
    /**
     * Set once by initialize; later initialize calls return this object and ignore their
     * arguments.
     */
    private static UdbClientImpl instance = null;

    /**
     * When null, every credit-refresh path returns early and handleLoginSuccess only notifies the
     * channel.
     */
    private TarsChannel.ConnectListener authListener = null;
    /**
     * CopyOnWriteArrayList lets onPushMessage iterate while listeners are added or removed from
     * another thread.
     */
    private List<UdbClient.OnKickedListener> kickListeners;

    private UdbClientImpl(TarsChannel.ConnectListener authListener) {
        this.authListener = authListener;
        Log.i(TAG, "auth channel listener null=%b", authListener == null);
        kickListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Package-visible so the nested converter can read the connection's IP; it is null until
     * initialize creates it.
     */
    static TarsChannel udbService = null;
    /**
     * 24 * 3600 * 1000 * 10 = 864,000,000 ms, ten days, which still fits in int before widening to
     * long.
     */
    private static long creditValidityMs = 24 * 3600 * 1000 * 10;

    public static UdbClient initialize(Context ctx, String userId, String sid, String appKey, boolean useSettings,
                                       ServerConfigProvider configProvider,
                                       TarsChannel.ConnectListener authListener,
                                       StnLogic.ICallBack callback) {
        if (instance != null) {
            Log.i(TAG, "duplicate initialized");
            return instance;
        }
        // Headers are built before the channel exists, because getPbHeader and every request
        // builder read them.
        UdbHeaderManager.init(ctx, userId, sid);

        instance = new UdbClientImpl(authListener);

        // The account manager is enabled exactly when this class skips its own credit handling.
        UserAccountManager.setEnabled(authListener == null);

        // The singleton is passed in two callback positions of the new channel.
        udbService = TarsFactory.newChannel(ctx, userId, appKey, useSettings, configProvider, instance, instance, callback);
        // Routes server pushes to onPushMessage, where uri 1 is a kick notice.
        MarsBridge.setPushCallback(instance);
        return instance;
    }

    @Override
    public RequestProto.RequestHeader getPbHeader() {
        return UdbHeaderManager.getPbHeader();
    }

    @Override
    public void reportLoginInfo(String ty, String nickname, ArrayList<String> frinedList) {
        udbService.sendMessage(ty, nickname, frinedList);
    }

    @Override
    public void onStatusChanged(int status, AuthInfo userInfo) {
        if (authListener == null) return;
        if (status >= 0) {
            authListener.onStatusChanged(status, userInfo);
            //检查credit
            if (status == ChannelStatus.AUTHED) {
                long lastTs = userInfo.getLoginTime();
                // The credit is checked after the listener has seen the AUTHED status.
                checkRefreshCredit(String.valueOf(userInfo.getUid()), userInfo.getCredit(), lastTs);
            }
        } else if (status == ChannelStatus.NEED_CREDIT_REFRESH) {
            Log.i(TAG, "refresh credit for this login,uid:%d", getAuthInfo().getUid());
            // left = 1 allows two attempts in all; with notifyFailOnLast true, authListener gets
            // AUTH_FAILED only after both fail.
            refreshCredit(String.valueOf(instance.getAuthInfo().getUid()),
                    instance.getAuthInfo().getCredit(), 1, true);
        }
    }

    /**
     * Retries by calling itself with left - 1 and the original uid and credit. For example, with
     * left = 1 a failure retries with left = 0, and a second failure calls setNextAnonymousLogin.
     * The request goes out with loginSuccess false, so handleLoginSuccess is skipped and a new
     * credit reaches the channel through updateCredit instead. Here uid fills the nonce field and
     * credit the sign field.
     */
    private void refreshCredit(final String uid, final String credit, final int left, final boolean notifyFailOnLast) {
        if (authListener == null) {
            return;
        }
        Log.i(TAG, "current credit present:%b", credit != null && !credit.isEmpty());
        instance.loginByCreditInternal(uid, credit, new CreditCallback() {
            @Override
            public void onSuccess(int requestId, Errcode retCode, String retDesc, String tip, String extra,
                                  long newUid, long uno, String newCredit, int serverTime) {
                // The 1000L multiplier keeps the math in long; int math would overflow for any
                // serverTime above 2,147,483 seconds.
                long serverTimeMs = serverTime * 1000L;
                if (retCode == Errcode.SUCCESS) {
                    Log.i(TAG, "refresh credit success:retCode=%d,retDesc=%s,uid=%d,uno=%d,url=%s",
                            retCode.getNumber(), retDesc, newUid, uno, extra);
                    updateCredit(newUid, String.valueOf(uno), newCredit, serverTimeMs);
                } else {
                    Log.i(TAG, "refresh credit fail, retry=%d", left);
                    if (left > 0) {
                        // Both a non-success code and a transport error use up one retry in the
                        // same way.
                        instance.refreshCredit(uid, credit, left - 1, notifyFailOnLast);
                    } else {
                        setNextAnonymousLogin();
                        if (notifyFailOnLast) {
                            //UI 登录过程中需要返回登录失败
                            Log.i(TAG, "refresh credit fail need notify ui auth fail!");
                            // The channel's current connection is passed as the AuthInfo for the
                            // failure status.
                            authListener.onStatusChanged(ChannelStatus.AUTH_FAILED, udbService.getConnection());
                        }
                    }
                }
            }

            @Override
            public void onError(int requestId, int errType, int errCode, Exception exception) {
                Log.i(TAG, "refresh credit fail:errType=%d,errCode=%d,retry=%d", errType, errCode, left);
                if (left > 0) {
                    instance.refreshCredit(uid, credit, left - 1, notifyFailOnLast);
                } else {
                    setNextAnonymousLogin();
                    if (notifyFailOnLast && authListener != null) {
                        //UI 登录过程中需要返回登录失败
                        Log.i(TAG, "refresh credit fail need notify ui auth fail!");
                        authListener.onStatusChanged(ChannelStatus.AUTH_FAILED, udbService.getConnection());
                    }
                }
            }
        }, false);
    }

    /**
     * Refreshes only when a login time is recorded (lastTs > 0) and more than creditValidityMs has
     * elapsed. For example, lastTs 1,000 and ts 864,001,001 give diff 864,000,001, which triggers
     * one attempt with no retry and no UI failure notice.
     */
    private void checkRefreshCredit(String uid, String credit, long lastTs) {
        if (authListener == null) {
            return;
        }
        TarsFactory.SequenceHelper sequenceHelper = null;
        long ts = sequenceHelper.getElapsed();
        long diffTs = ts - lastTs;
        Log.i(TAG, "check refresh credit for next login uid:%s,last ts:%d,current ts:%d,diff:%d",
                uid, lastTs, ts, diffTs);
        if (lastTs > 0 && diffTs > creditValidityMs) {
            refreshCredit(uid, credit, 0, false);
        }
    }

    /**
     * Re-sends the connection's current uid, uno and credit with -1 in place of a server time;
     * every failed login or refresh path in this class ends here.
     */
    final void setNextAnonymousLogin() {
        if (authListener == null) {
            return;
        }
        Log.i(TAG, "refresh credit fail ,set next first anonymous login and then otp login,uid:%s",
                udbService.getConnection().getUid());
        udbService.sendNotify(udbService.getConnection().getUid(), udbService.getConnection().getUno(), udbService.getConnection().getCredit(), -1L);
    }

    private void updateCredit(long uid, String uno, String credit, long serverTime) {
        if (authListener == null) {
            return;
        }
        udbService.sendNotify(uid, uno, credit, serverTime);
    }

    /**
     * Without authListener it only passes the login to the channel. Otherwise the previous login
     * time and uid are read before sendNotify hands over the new login, and the expiry check runs
     * only when the same uid logs in again, measured from that earlier time.
     */
    final void handleLoginSuccess(long uid, String uno, String credit, long serverTime) {
        if (authListener == null) {
            udbService.sendNotify(uid, uno, credit, serverTime);
            return;
        }
        long lastTs = getAuthInfo().getLoginTime();
        long currentUid = getAuthInfo().getUid();
        udbService.sendNotify(uid, uno, credit, serverTime);
        //检查credit，下次超过指定时间刷新
        if (uid == currentUid) {
            checkRefreshCredit(String.valueOf(uid), credit, lastTs);
        }
    }

    @Override
    public AuthInfo getAuthInfo() {
        return UdbClientImpl.udbService.getConnection();
    }

    @Override
    public void setEnabled(boolean enabled) {
        udbService.setPushEnabled(enabled);
    }

    @Override
    public TarsChannel getService() {
        return udbService;
    }

    @Override
    public int sendSms(String phone, String countryCode, final SmsCallback callback) {
        SendSmsRequest request = SendSmsRequest.newBuilder()
                .setPhone(phone)
                .setNationCode(countryCode == null || countryCode.isEmpty() ? "0" : countryCode)
                .setNonce(String.valueOf(((TarsFactory.SequenceHelper) null).nextSequence()))
                .setHeader(UdbHeaderManager.getHeader())
                .build();

        // Per-request options for the channel; SMS sending sets SRV_PROCESS_COST to 2000, while
        // the login calls use 1000.
        Bundle extra = new Bundle();
        extra.putInt("SRV_PROCESS_COST", 2000);
        extra.putBoolean("SUPPORT_ANONYMOUS", true);
        return udbService.sendRequest("UdbApp.LoginServer.LoginObj", "LoginSendSms", request, new TarsCallbacks.ResponseCallback<ByteString>() {
                    @Override
                    public void onSuccess(int requestId, ByteString payload) {
                        try {
                            SendSmsResponse res
                                    = SendSmsResponse.newBuilder().mergeFrom(payload).build();
                            Log.i(TAG, "success get sms,reqId=%d, retCode:%s, desc:%s", requestId, res.getCode(), res.getMessage());
                            callback.onSuccess(requestId, res.getCode(), res.getMessage(), res.getTip());
                        } catch (InvalidProtocolBufferException e) {
                            Log.i(TAG, "fail get sms reqId=%d, exception:%s", requestId, e);
                            // -10026 is the error code this class gives any undecodable or
                            // rejected reply.
                            callback.onError(requestId, -1, -10026, e);
                        }
                    }

                    @Override
                    public void onFailure(int requestId, int errCode, Exception exception) {
                        Log.i(TAG, "fail get sms reqId=%d,resCode=%d,exception:%s", requestId, errCode, exception);
                        // Transport failures pass the channel's own errCode through, with errType
                        // -1.
                        callback.onError(requestId, -1, errCode, exception);
                    }
                }, extra, null,
                new TarsCallbacks.ResultConverter<SendSmsRequest>() {
                    @Override
                    public SendSmsRequest convert(SendSmsRequest sendSmsRequest) {
                        return sendSmsRequest;
                    }
                });
    }

    @Override
    public int loginBySms(String phone, String code, final SmsLoginCallback callback) {
        LoginBySmsRequest req = LoginBySmsRequest.newBuilder()
                .setPhone(phone).setCode(code)
                .setNonce(String.valueOf(((TarsFactory.SequenceHelper) null).nextSequence()))
                .setHeader(UdbHeaderManager.getHeader())
                .build();

        Bundle extra = new Bundle();
        extra.putInt("SRV_PROCESS_COST", 1000);
        extra.putBoolean("SUPPORT_ANONYMOUS", true);
        return udbService.sendRequest("UdbApp.LoginServer.LoginObj", "LoginBySms", req, new TarsCallbacks.ResponseCallback<ByteString>() {
                    @Override
                    public void onSuccess(int requestId, ByteString payload) {
                        try {
                            LoginBySmsResponse res
                                    = LoginBySmsResponse.newBuilder().mergeFrom(payload).build();
                            long uid = res.getUserInfo().getUserId();
                            long uno = res.getUserInfo().getSessionId();
                            // The server marks a new user with the integer 1; any other value
                            // means an existing user.
                            boolean isNewUser = res.getNewUser() == 1;
                            String credit = res.getUserInfo().getMessage();
                            long ts = res.getServerTime();
                            Log.i(TAG, "success login by sms,reqId=%d, retCode:%s, desc:%s,ts=%d", requestId, res.getCode(), res.getMessage(), ts);
                            if (res.getCode() == Errcode.SUCCESS) {
                                // serverTime arrives in seconds and is turned into milliseconds
                                // for the channel; the callback gets the raw seconds as an int.
                                handleLoginSuccess(uid, String.valueOf(uno), credit, ts * 1000);
                            }
                            callback.onSuccess(requestId, res.getCode(), res.getMessage(), res.getTip(), res.getExtra(), uid, uno, isNewUser, credit, (int) ts);
                        } catch (InvalidProtocolBufferException e) {
                            Log.i(TAG, "fail sms login reqId=%d, exception:%s", requestId, e);
                            setNextAnonymousLogin();
                            callback.onError(requestId, -1, -10026, e);
                        }
                    }

                    @Override
                    public void onFailure(int requestId, int errCode, Exception exception) {
                        Log.i(TAG, "fail sms login reqId=%d,resCode=%d,exception:%s", requestId, errCode, exception);
                        setNextAnonymousLogin();
                        callback.onError(requestId, -1, errCode, exception);
                    }
                }, extra, null,
                new TarsCallbacks.ResultConverter<LoginBySmsRequest>() {
                    @Override
                    public LoginBySmsRequest convert(LoginBySmsRequest sendSmsRequest) {
                        return sendSmsRequest;
                    }
                });
    }

    @Override
    public int loginByCredit(String nonce, String sign, CreditCallback callback) {

        // loginSuccess true makes a successful reply update the channel's login and makes a
        // failure mark the next login as anonymous.
        return loginByCreditInternal(nonce, sign, callback, true);
    }

    /**
     * loginSuccess is false only for the refresh path, which handles success and failure itself.
     * The token field carries the next sequence number. The callback still receives non-success
     * codes through onSuccess.
     */
    private int loginByCreditInternal(String nonce, String sign, final CreditCallback callback, final boolean loginSuccess) {
        AuthRequest req = AuthRequest.newBuilder()
                .setNonce(nonce).setSign(sign)
                .setToken(String.valueOf(((TarsFactory.SequenceHelper) null).nextSequence()))
                .setHeader(UdbHeaderManager.getHeader())
                .build();

        Bundle extra = new Bundle();
        extra.putInt("SRV_PROCESS_COST", 1000);
        extra.putBoolean("SUPPORT_ANONYMOUS", true);
        return udbService.sendRequest("UdbApp.LoginServer.LoginObj", "LoginByCredit", req, new TarsCallbacks.ResponseCallback<ByteString>() {
                    @Override
                    public void onSuccess(int requestId, ByteString payload) {
                        try {
                            CreditResponse res
                                    = CreditResponse.newBuilder().mergeFrom(payload).build();
                            long uid = res.getUserInfo().getUserId();
                            long uno = res.getUserInfo().getSessionId();
                            String credit = res.getUserInfo().getMessage();
                            long ts = res.getServerTime();
                            Log.i(TAG, "success login by credit,reqId=%d, retCode:%s, desc:%s,ts=%d", requestId, res.getCode(), res.getMessage(), ts);
                            // Both conditions are needed: refresh calls skip this even on SUCCESS,
                            // because refreshCredit calls updateCredit instead.
                            if (loginSuccess && res.getCode() == Errcode.SUCCESS) {
                                handleLoginSuccess(uid, String.valueOf(uno), credit, ts * 1000);
                            }
                            callback.onSuccess(requestId, res.getCode(), res.getMessage(), res.getTip(),
                                    res.getExtra(),
                                    res.getUserInfo().getUserId(),
                                    res.getUserInfo().getSessionId(),
                                    res.getUserInfo().getMessage(),
                                    (int) ts);
                        } catch (InvalidProtocolBufferException e) {
                            Log.i(TAG, "fail credit login reqId=%d, exception:%s", requestId, e);
                            if (loginSuccess) {
                                setNextAnonymousLogin();
                            }
                            callback.onError(requestId, -1, -10026, e);
                        }
                    }

                    @Override
                    public void onFailure(int requestId, int errCode, Exception exception) {
                        Log.i(TAG, "fail credit login reqId=%d,resCode=%d,exception:%s", requestId, errCode, exception);
                        if (loginSuccess) {
                            setNextAnonymousLogin();
                        }
                        callback.onError(requestId, -1, errCode, exception);
                    }
                }, extra, null, new TarsCallbacks.ResultConverter<AuthRequest>() {
                    @Override
                    public AuthRequest convert(AuthRequest request) {
                        return request;
                    }
                });
    }

    @Override
    public String getSignature(long uid, String xSalt) {
        return udbService.getConnection().getSignature(uid, xSalt);
    }

    @Override
    public void onPushMessage(int uri, ByteString payload,
                              String setName, String batchId, String sent,
                              Map<String, String> headerMap) {
        if (uri == 1) {
            synchronized (kickListeners) {
                try {
                    KickNotify kn = KickNotify.newBuilder().mergeFrom(payload).build();
                    Log.i(TAG, "kicked off,current uid:%d,ip:%s,ban uid:%d,ban note:%s",
                            getAuthInfo().getUid(), getAuthInfo().getIp(), kn.getBanUid(), kn.getBanNote());
                    //send kick off event to tars
                    udbService.sendNotify(0L, "", "", System.currentTimeMillis());
                    //notify listeners
                    for (UdbClient.OnKickedListener listener : kickListeners) {
                        listener.onKicked(kn.getBanUid(), kn.getBanNote(), kn.getReason(), kn.getExtra());
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    Log.i(TAG, "ex:", e);
                } catch (Exception ex) {
                    Log.i(TAG, "ex:", ex);
                }
            }
        }
    }

    /**
     * Handles a third-party login reply. Both fields are null by default and must be set before
     * the channel calls it.
     */
    static class ThirdLoginResponseCallback implements TarsCallbacks.ResponseCallback<ByteString> {
        ThirdLoginCallback callback = null;
        UdbClientImpl client = null;

        @Override
        public void onSuccess(int requestId, ByteString payload) {
            try {
                AuthResponse res = AuthResponse.newBuilder().mergeFrom(payload).build();
                // sessionId holds the server's result code, and only "0" counts as success; any
                // other value is reported as a ThirdResException with errCode -10026.
                if (!"0".equals(res.getSessionId())){
                    Log.i(UdbClientImpl.TAG, "fail third login reqId=%d, resCode:%s", requestId, res.getSessionId());
                    client.setNextAnonymousLogin();
                    callback.onError(requestId, -1, -10026,
                            new ThirdResException("third login fail",res.getSessionId(),res.getMessage()));
                    return;
                }
                // tip holds a JSON object. For example,
                // {"uid":"42","newUser":true,"loginToken":"t","channel":"c","thirdUser":"{\"nickname\":\"n\"}","serverTime":100}
                // gives uid 42, uno "n" and ts 100, and handleLoginSuccess then gets 100,000 ms.
                JSONObject json = new JSONObject(res.getTip());
                long uid = Long.parseLong(json.getString("uid"));
                boolean isNew = json.getBoolean("newUser");
                String credit = json.getString("loginToken");
                String channel = json.getString("channel");
                String thirdUser = json.getString("thirdUser");
                long ts = json.getInt("serverTime");
                // thirdUser is itself a JSON string, and its nickname is used as the uno.
                JSONObject thir = new JSONObject(thirdUser);
                String uno = thir.getString("nickname");
                Log.i(UdbClientImpl.TAG, "success login by third,reqId=%d, retCode:%s, desc:%s,ts=%d",
                        requestId, res.getSessionId(), res.getMessage(), ts);
                if("0".equals(res.getSessionId())) {
                    client.handleLoginSuccess(uid, uno, credit, ts * 1000);
                }
                callback.onSuccess(requestId, res.getSessionId(), res.getMessage(),uid,isNew,credit,(int)ts,channel,thirdUser);
            } catch (InvalidProtocolBufferException e) {
                Log.i(UdbClientImpl.TAG, "fail third login reqId=%d, exception:%s", requestId, e);
                client.setNextAnonymousLogin();
                callback.onError(requestId, -1, -10026, e);
            } catch (JSONException e) {
                Log.i(UdbClientImpl.TAG, "fail third login reqId=%d, exception:%s", requestId, e);
                client.setNextAnonymousLogin();
                callback.onError(requestId, -1, -10026, e);
            }
        }

        @Override
        public void onFailure(int requestId, int errCode, Exception exception) {
            Log.i(UdbClientImpl.TAG, "fail third login reqId=%d,resCode=%d,exception:%s", requestId, errCode, exception);
            client.setNextAnonymousLogin();
            callback.onError(requestId, -1, errCode, exception);
        }
    }

    /**
     * Unlike the identity converters, it copies the request and sets the connection's current IP
     * on it just before sending.
     */
    static class ThirdLoginIpConverter implements TarsCallbacks.ResultConverter<ThirdLoginRequest> {
        @Override
        public ThirdLoginRequest convert(ThirdLoginRequest request) {
            return request.toBuilder().setIp(UdbClientImpl.udbService.getConnection().getIp()).build();
        }
    }
}
