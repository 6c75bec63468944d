package com.yy.pushsvc.simplify;

import android.content.Context;
import android.content.Intent;

import com.yy.pushsvc.receiver.YYPushMsgReceiver;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push SDK's state: the push token id, the system and FCM tokens, the bound account, the
 * message statistics not yet reported, and the delivery of server results to the app's receiver.
 */
public final class TokenStore {
    public enum reportTokenState {
        init, reporting, reported
    }

    private static final TokenStore INSTANCE = new TokenStore();
    private static final String TYPE_YYPUSH = "yypush";
    private static final String TYPE_FCM = "fcm";

    /**
     * Public and concurrent because callers outside this class read and write the report state per
     * token.
     */
    public final Map<String, reportTokenState> mTokenState = new ConcurrentHashMap<>();

    /**
     * The token fields are volatile and never null: dispatchToken stores a null token as "".
     */
    private volatile String tokenID = "";
    private volatile String sysToken = "";
    private volatile String fcmToken = "";
    private volatile PushDBHelper.PushAccountInfo bindInfo = null;
    private volatile boolean deviceInfoReported = false;
    /** msgID -> stat, in the order the statistics were recorded. */
    private final LinkedHashMap<Long, Integer> statistics = new LinkedHashMap<>();

    private TokenStore() {
    }

    public static TokenStore getInstance() {
        return INSTANCE;
    }

    public String getTokenID() {
        return tokenID;
    }

    public String getSysToken(Context context) {
        return sysToken;
    }

    public String getFcmToken(Context context) {
        return fcmToken;
    }

    /** Bit 0: a system (vendor) token is held; bit 1: an FCM token is held. */
    public int getTokenMask() {
        // Example: both tokens held gives 3; only FCM gives 2; neither gives 0.
        return (sysToken.isEmpty() ? 0 : 1) | (fcmToken.isEmpty() ? 0 : 2);
    }

    /** Keeps a token the server or a vendor channel returned and tells the app's receiver. */
    public void dispatchToken(Context context, String type, String token) {
        String value = token == null ? "" : token;
        if (TYPE_YYPUSH.equals(type)) {
            tokenID = value;
        } else if (TYPE_FCM.equals(type)) {
            fcmToken = value;
        } else {
            sysToken = value;
        }
        // The receiver gets the stored value, so a null token arrives as "".
        Intent intent = new Intent(YYPushMsgReceiver.ACTION_TOKEN);
        intent.putExtra(YYPushMsgReceiver.EXTRA_TYPE, type);
        intent.putExtra(YYPushMsgReceiver.EXTRA_TOKEN, value);
        send(context, intent);
    }

    public void saveBindInfo(PushDBHelper.PushAccountInfo info) {
        bindInfo = info;
    }

    public void removeBindInfo() {
        bindInfo = null;
    }

    public void removeDeviceinfo() {
        deviceInfoReported = false;
    }

    /** The bound account as a number, 0 when none is bound or it is not numeric. */
    public long getBindAccount() {
        // Read the volatile field once, so the null check and the parse see the same record.
        PushDBHelper.PushAccountInfo info = bindInfo;
        if (info == null || info.mAccount == null) {
            return 0L;
        }
        try {
            return Long.parseLong(info.mAccount);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Records a message statistic (msgID, stat) to report later. */
    public void saveStatistics(long msgID, int stat) {
        synchronized (statistics) {
            statistics.put(msgID, stat);
        }
    }

    /** The statistics not reported yet as [{"msgID":..,"stat":..}], or null when there are none. */
    public JSONArray getUnReportedStasticsFromDb(Context context) {
        synchronized (statistics) {
            // Returns null rather than an empty array when nothing is pending.
            if (statistics.isEmpty()) {
                return null;
            }
            JSONArray array = new JSONArray();
            try {
                for (Map.Entry<Long, Integer> e : statistics.entrySet()) {
                    JSONObject o = new JSONObject();
                    o.put("msgID", e.getKey());
                    o.put("stat", e.getValue());
                    array.put(o);
                }
            } catch (JSONException e) {
                PushLog.inst().log("TokenStore.getUnReportedStasticsFromDb " + e);
            }
            return array;
        }
    }

    /** Drops a statistic the server confirmed (same msgID and stat). */
    public void removeReportedStatistics(Context context, long msgID, int stat) {
        synchronized (statistics) {
            Integer s = statistics.get(msgID);
            // Removal needs the stat to match as well. A newer stat recorded for the same msgID
            // after the report was built stays pending.
            if (s != null && s == stat) {
                statistics.remove(msgID);
            }
        }
    }

    public void dispatchBindRes(Context context, int appId, String account, int resCode) {
        Intent intent = new Intent(YYPushMsgReceiver.ACTION_BIND_RES);
        intent.putExtra(YYPushMsgReceiver.EXTRA_ACCOUNT, account);
        intent.putExtra(YYPushMsgReceiver.EXTRA_RES_CODE, resCode);
        send(context, intent);
    }

    public void dispatchUnBindRes(Context context, int appId, String account, int resCode) {
        Intent intent = new Intent(YYPushMsgReceiver.ACTION_UNBIND_RES);
        intent.putExtra(YYPushMsgReceiver.EXTRA_ACCOUNT, account);
        intent.putExtra(YYPushMsgReceiver.EXTRA_RES_CODE, resCode);
        send(context, intent);
    }

    public void dispatchSetTagRes(Context context, int appId, int resCode) {
        Intent intent = new Intent(YYPushMsgReceiver.ACTION_SET_TAG_RES);
        intent.putExtra(YYPushMsgReceiver.EXTRA_RES_CODE, resCode);
        send(context, intent);
    }

    public void dispatchDelTagRes(Context context, int appId, int resCode) {
        Intent intent = new Intent(YYPushMsgReceiver.ACTION_DEL_TAG_RES);
        intent.putExtra(YYPushMsgReceiver.EXTRA_RES_CODE, resCode);
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        // With no context the token and state changes above still take effect; only the broadcast
        // is dropped.
        if (context == null) {
            return;
        }
        // Limits the broadcast to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            PushLog.inst().log("TokenStore.send " + e);
        }
    }
}
