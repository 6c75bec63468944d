/*
 * Contract for a Tars channel. It exposes the current AuthInfo, sends protobuf-lite requests
 * addressed by object and function name, and reports their results through a ResponseCallback of
 * ByteString. It also sends string message lists and notifications and switches push delivery on
 * or off. Status changes reach a ConnectListener, and server pushes and raw data reach the
 * PushListener set through setPushListener.
 */
package com.yy.platform.pbtars;

import android.os.Bundle;
import android.os.Handler;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.yy.platform.pbtars.udb.AuthInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Extending TarsCallbacks lets implementers and callers use ResponseCallback and ResultConverter
 * without qualifying them.
 */
public interface TarsChannel extends TarsCallbacks {
    public static interface ConnectListener {
        public void onStatusChanged(int status, AuthInfo connect);
    }

    public static interface PushListener {
        public void onPush(int code, ByteString data, String ip, String port, String service, Map<String, String> properties);
        public void onData(byte[] data);
    }

    public AuthInfo getConnection();
    public <T extends GeneratedMessageLite> int sendRequest(String objName, String funcName,
                                                            T request, ResponseCallback<ByteString> callback,
                                                            Bundle bundle, Handler handler, ResultConverter<T> converter);
    public void sendMessage(String objName, String funcName, ArrayList<String> messages);
    public void setPushEnabled(boolean enabled);
    public boolean sendNotify(long uid, String destUids, String content, long area);
    public void setPushListener(PushListener listener);
}
