// Stand-in for the push SDK's message receiver: turns the SDK's result broadcasts (package-local
// intents with the actions below) into the callbacks an app receiver overrides.
package com.yy.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class YYPushMsgReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.yy.pushsvc.action.TOKEN";
    public static final String ACTION_BIND_RES = "com.yy.pushsvc.action.BIND_RES";
    public static final String ACTION_UNBIND_RES = "com.yy.pushsvc.action.UNBIND_RES";
    public static final String ACTION_SET_TAG_RES = "com.yy.pushsvc.action.SET_TAG_RES";
    public static final String ACTION_DEL_TAG_RES = "com.yy.pushsvc.action.DEL_TAG_RES";
    public static final String ACTION_PUSH_MSG = "com.yy.pushsvc.action.PUSH_MSG";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.yy.pushsvc.action.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.yy.pushsvc.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_CHANNEL_TYPE = "channelType";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_RES_CODE = "resCode";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        int resCode = intent.getIntExtra(EXTRA_RES_CODE, -1);
        switch (intent.getAction()) {
            case ACTION_TOKEN: {
                String token = intent.getStringExtra(EXTRA_TOKEN);
                onTokenReceived(intent.getStringExtra(EXTRA_TYPE), token == null ? new byte[0] : token.getBytes(), true, context);
                break;
            }
            case ACTION_BIND_RES:
                onAppBindRes(resCode, intent.getStringExtra(EXTRA_ACCOUNT), context);
                break;
            case ACTION_UNBIND_RES:
                onAppUnbindRes(resCode, intent.getStringExtra(EXTRA_ACCOUNT), context);
                break;
            case ACTION_SET_TAG_RES:
                onSetTagRes(resCode, context);
                break;
            case ACTION_DEL_TAG_RES:
                onDelTagRes(resCode, context);
                break;
            case ACTION_PUSH_MSG:
                onPushMessageReceived(intent.getLongExtra(EXTRA_MSG_ID, 0L), intent.getByteArrayExtra(EXTRA_PAYLOAD),
                        intent.getStringExtra(EXTRA_CHANNEL_TYPE), context);
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationArrived(intent.getLongExtra(EXTRA_MSG_ID, 0L), intent.getByteArrayExtra(EXTRA_PAYLOAD),
                        intent.getStringExtra(EXTRA_CHANNEL_TYPE), context);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClicked(intent.getLongExtra(EXTRA_MSG_ID, 0L), intent.getByteArrayExtra(EXTRA_PAYLOAD),
                        intent.getStringExtra(EXTRA_CHANNEL_TYPE), context);
                break;
            default:
                break;
        }
    }

    public void onTokenReceived(String type, byte[] token, boolean isSystemToken, Context context) {
    }

    public void onPushMessageReceived(long msgId, byte[] payload, String channelType, Context context) {
    }

    public void onAppUnbindRes(int resCode, String account, Context context) {
    }

    public void onAppBindRes(int resCode, String account, Context context) {
    }

    public void onSetTagRes(int resCode, Context context) {
    }

    public void onDelTagRes(int resCode, Context context) {
    }

    public void onNotificationArrived(long msgId, byte[] payload, String channelType, Context context) {
    }

    public void onNotificationClicked(long msgId, byte[] payload, String channelType, Context context) {
    }
}
