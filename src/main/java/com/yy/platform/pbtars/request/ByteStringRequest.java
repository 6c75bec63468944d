/*
 * Abstract request that sends a raw ByteString payload: buildPacket passes it through
 * transformRequest and wraps it in a RequestMessage, and handleResponse decodes reply bytes into
 * the inherited response field.
 */
package com.yy.platform.pbtars.request;

import android.os.Bundle;

import com.google.protobuf.ByteString;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.proto.PacketProto.RequestMessage;
import com.yy.platform.pbtars.proto.PacketProto.ResponseMessage;

/**
 * 直接框 RequestMessage 发包接口, payload 使用 ByteString
 */
public abstract class ByteStringRequest extends BaseRequest<ByteString, ByteString> {

  /**
   * Passes 0 and nulls to the base, so the request id, names, payload, callback and handler hold
   * only what a subclass assigns before buildPacket runs.
   */
  protected ByteStringRequest() {
    super(0, null, null, null, null, null);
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
  public abstract ByteString transformRequest(ByteString original);

  @Override
  public RequestMessage buildPacket() {
    try {
      // Overwrites the stored payload, so each buildPacket call transforms the previous result
      // again.
      payload = transformRequest(payload);
      RequestMessage packet = RequestMessage.newBuilder()
          .setServiceName(serviceName)
          .setMethodName(methodName)
          .setPayload(payload)
          .putExt("TRACEID", String.valueOf(requestId))
          .build();
      Log.i(TarsFactory.serviceName, "business requestId=%d,srvName=%s,methodName=%s", requestId,
          serviceName, methodName);
      return packet;
    } catch (final Exception e) {
      Log.e(TarsFactory.serviceName, "%s", e);
      // Any exception, including one from transformRequest, yields the empty default packet
      // instead of propagating.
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
        response = builder.mergeFrom(byteData).build();
        Log.i(TarsFactory.serviceName, "business response:%s", response.toString());
      } else {
        response = null;
        Log.e(TarsFactory.serviceName, "business null response!!!");
      }
      // Returned both for a parsed reply and for an empty one.
      return StnLogic.RESP_FAIL_HANDLE_NORMAL;
    } catch (final Exception e) {
      Log.e(TarsFactory.serviceName, "%s", e);
    }
    // Reached only when parsing or logging threw.
    response = null;
    return StnLogic.RESP_FAIL_HANDLE_TASK_END;
  }
}
