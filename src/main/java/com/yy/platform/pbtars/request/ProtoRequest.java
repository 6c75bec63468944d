/*
 * Abstract request whose payload is a protobuf-lite message: buildPacket passes it through
 * transformRequest and serializes it into the RequestMessage payload, and handleResponse decodes
 * reply bytes into the inherited response field. The constructor also seeds the bundle with two
 * fixed settings and copies up to four tuning keys from the caller's bundle.
 */
package com.yy.platform.pbtars.request;

import android.os.Bundle;
import android.os.Handler;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.yy.platform.pbtars.TarsCallbacks;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.proto.PacketProto.RequestMessage;
import com.yy.platform.pbtars.proto.PacketProto.ResponseMessage;

/**
 * 框 RequestMessage 发包接口, payload 为 protobuf 消息
 *
 * Callback 的类型为 ByteString
 */
public abstract class ProtoRequest<T extends GeneratedMessageLite> extends
    BaseRequest<T, ByteString> {

  /**
   * constructor
   */
  public ProtoRequest(final int requestId, final String serviceName,
	                    final String methodName,
	                    final T payload, final TarsCallbacks.ResponseCallback<ByteString> callback,
	                    final Bundle bundle, final Handler handler) {
    super(requestId, serviceName, methodName, payload, callback, handler);
    // Set on every instance before the caller's bundle is read; these two keys are never copied
    // from it, so a caller cannot override them.
    this.bundle.putInt("CHANNEL_SELECT", 2);
    this.bundle.putInt("CMD_ID", 4);

    // A null bundle leaves only the two fixed entries.
    if (bundle != null) {
      // Each key is copied only when present, so a missing key stays absent instead of becoming 0
      // through getInt's default.
      if (bundle.containsKey("RETRY_COUNT")) {
        this.bundle
            .putInt("RETRY_COUNT", bundle.getInt("RETRY_COUNT"));
      }
      if (bundle.containsKey("SRV_PROCESS_COST")) {
        this.bundle.putInt("SRV_PROCESS_COST",
            bundle.getInt("SRV_PROCESS_COST"));
      }
      if (bundle.containsKey("TOTAL_TIMEOUT")) {
        this.bundle
            .putInt("TOTAL_TIMEOUT", bundle.getInt("TOTAL_TIMEOUT"));
      }
      // Copied with getBoolean, unlike the three int keys above.
      if (bundle.containsKey("CLIENT_IP")) {
        this.bundle
            .putBoolean("CLIENT_IP", bundle.getBoolean("CLIENT_IP"));
      }
    }
  }

  /**
   * get extra data
   */
  @Override
  public Bundle getBundle() {
    return bundle;
  }

  /**
   * 转换 request 数值，生成最新的request
   */
  public abstract T transformRequest(T request);


  @Override
  public RequestMessage buildPacket() {
    try {
      // Overwrites payload, so a second buildPacket call transforms the already transformed
      // message.
      payload = transformRequest(payload);
      RequestMessage packet = RequestMessage.newBuilder()
          .setServiceName(serviceName)
          .setMethodName(methodName)
          .setPayload(payload.toByteString())
          .putExt("TRACEID", String.valueOf(requestId))
          .build();
      Log.i(TarsFactory.serviceName, "business requestId=%d,srvName=%s,methodName=%s", requestId,
          serviceName, methodName);
      return packet;
    } catch (final Exception e) {
      Log.e(TarsFactory.serviceName, "%s", e);
      return RequestMessage.getDefaultInstance();
    }
  }

  @Override
  public int handleResponse(byte[] byteData) {
    try {
      Log.i(TarsFactory.serviceName, "business response buffer size=[%d]",
          byteData == null ? 0 : byteData.length);
      if (byteData != null && byteData.length != 0) {
        final ResponseMessage.ResponsePacketBuilder builder = ResponseMessage
            .getDefaultInstance()
            .toBuilder();
        // Parse errors from mergeFrom throw and land in the catch, after which response is
        // cleared.
        response = builder.mergeFrom(byteData).build();
        Log.i(TarsFactory.serviceName, "business response:%s", response.toString());
      } else {
        response = null;
        Log.e(TarsFactory.serviceName, "business null response!!!");
      }
      // The same code covers a parsed reply and an empty one; a caller tells them apart by whether
      // response is null.
      return StnLogic.RESP_FAIL_HANDLE_NORMAL;
    } catch (final Exception e) {
      Log.e(TarsFactory.serviceName, "%s", e);
    }
    // Reached only after an exception.
    response = null;
    return StnLogic.RESP_FAIL_HANDLE_TASK_END;
  }
}
