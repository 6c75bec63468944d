/*
 * Abstract request that subscribes to pushes for one room. buildPacket sends the service and
 * method names, with roomId under the subscribe-room-push ext and the request id as TRACEID, and
 * handleResponse decodes reply bytes only to log them.
 */
package com.yy.platform.pbtars.request;

import com.google.protobuf.GeneratedMessageLite;
import com.tencent.mars.stn.StnLogic;
import com.tencent.mars.xlog.Log;
import com.yy.platform.pbtars.TarsCallbacks;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.proto.PacketProto.RequestMessage;
import com.yy.platform.pbtars.proto.PacketProto.ResponseMessage;

/**
 * 房间请求，请求中携带订阅的房间号
 */
public abstract class RoomRequest<T extends GeneratedMessageLite> extends
    BaseRequest<T, String> {

  /**
   * Starts with id 0 and null names, payload, callback and handler; roomId and roomCallback also
   * start null.
   */
  protected RoomRequest() {
    super(0, null, null, null, null, null);
  }

  /**
   * room id.
   */
  protected String roomId;

  /**
   * 房间回调
   */
  protected TarsCallbacks.ResponseCallback<String> roomCallback;

  /**
   * 转换 request 数值，生成最新的request
   */
  public T transformRequest(T original) {
    // Identity by default; subclasses may override it, and buildPacket stores the result in
    // payload.
    return original;
  }

  @Override
  public RequestMessage buildPacket() {
    try {
      payload = transformRequest(payload);
      // No payload is set on this packet, so only the names and the two ext entries are sent.
      RequestMessage packet = RequestMessage.newBuilder()
          .setServiceName(serviceName)
          .setMethodName(methodName)
          .putExt("subscribe-room-push",
              roomId) // 订阅的房间号
          .putExt("TRACEID", String.valueOf(requestId)).build();
      Log.i(TarsFactory.serviceName, "room requestId=%d,roomId=%s,srvName=%s,", requestId,
          roomId, serviceName);
      return packet;
    } catch (final Exception e) {
      Log.e(TarsFactory.serviceName, "%s", e);
      return RequestMessage.getDefaultInstance();
    }
  }

  @Override
  public int handleResponse(byte[] byteData) {
    try {
      Log.i(TarsFactory.serviceName, "room response buffer size=[%d]",
          byteData == null ? 0 : byteData.length);
      if (byteData != null && byteData.length != 0) {
        final ResponseMessage.ResponsePacketBuilder builder = ResponseMessage
            .getDefaultInstance()
            .toBuilder();
        // The parsed packet stays local and is only logged; the response field is not assigned on
        // this path.
        final ResponseMessage packet = builder.mergeFrom(byteData)
            .build();
        Log.i(TarsFactory.serviceName, "room response:%s", packet.toString());
      } else {
        response = null;
        Log.e(TarsFactory.serviceName, "room null response!!!");
      }
      return StnLogic.RESP_FAIL_HANDLE_NORMAL;
    } catch (final Exception e) {
      response = null;
      Log.e(TarsFactory.serviceName, "%s", e);
    }
    // Reached only after an exception, with response already cleared in the catch.
    return StnLogic.RESP_FAIL_HANDLE_TASK_END;
  }
}
