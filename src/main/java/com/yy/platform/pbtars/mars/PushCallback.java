/*
 * Receiver for decoded push messages; the dispatcher calls it for message types 0 through 0xFFFF.
 */
package com.yy.platform.pbtars.mars;

import com.google.protobuf.ByteString;

import java.util.Map;

public interface PushCallback {
    void onPushMessage(int msgType, ByteString msgBody, String msgDesc, String serverName, String method, Map<String, String> headers);
}
