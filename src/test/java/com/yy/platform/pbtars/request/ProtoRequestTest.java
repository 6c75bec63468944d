/*
 * These tests frame a business request into the channel's `RequestMessage` and read answers with
 * `handleResponse`. `buildPacket` applies `transformRequest` to the payload and wraps the result
 * with the service name, method name and a TRACEID taken from the task id. `handleResponse` parses
 * a `ResponseMessage` into the `response` field and returns a `StnLogic` code telling the network
 * layer whether to end the task.
 */
package com.yy.platform.pbtars.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.tencent.mars.stn.StnLogic;
import com.yy.platform.outudb.proto.Header;
import com.yy.platform.outudb.proto.SendSmsRequest;
import com.yy.platform.pbtars.proto.PacketProto.RequestMessage;
import com.yy.platform.pbtars.proto.PacketProto.ResponseMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A business request framed into the channel's packet, and its answer read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtoRequestTest {

    private static ProtoRequest<SendSmsRequest> request(SendSmsRequest payload) {
        // Task id 5 shows up in the packet as `TRACEID` "5".
        return new ProtoRequest<SendSmsRequest>(5, "UdbApp.LoginServer.LoginObj", "LoginSendSms", payload,
                null, null, null) {
            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public SendSmsRequest transformRequest(SendSmsRequest request) {
                // The payload is copied with a nonce set, so a nonce inside the packet proves the
                // transform ran before framing.
                return request.toBuilder().setNonce("n-1").build();
            }
        };
    }

    @Test
    public void buildPacketFramesTheTransformedPayload() throws Exception {
        SendSmsRequest payload = SendSmsRequest.newBuilder().setPhone("138")
                .setHeader(Header.newBuilder().setAppKey("1").build()).build();
        RequestMessage packet = request(payload).buildPacket();

        // Parsing the bytes again checks the wire form, not just the built object.
        RequestMessage read = RequestMessage.newBuilder().mergeFrom(packet.toByteArray()).build();
        assertEquals("UdbApp.LoginServer.LoginObj", read.getServiceName());
        assertEquals("LoginSendSms", read.getMethodName());
        assertEquals("5", read.getExtMap().get("TRACEID"));
        // The payload field holds the encoded inner request, so it parses as a `SendSmsRequest`
        // with phone, nonce and header intact.
        SendSmsRequest inner = SendSmsRequest.parseFrom(read.getPayload());
        assertEquals("138", inner.getPhone());
        assertEquals("n-1", inner.getNonce());
        assertEquals("1", inner.getHeader().getAppKey());
    }

    @Test
    public void handleResponseReadsTheAnswerPacket() {
        ProtoRequest<SendSmsRequest> req = request(SendSmsRequest.getDefaultInstance());
        ResponseMessage answer = ResponseMessage.newBuilder().setRetCode(3).setRetMsg("busy")
                .setData(ByteString.copyFromUtf8("d")).putHeaders("client-ip", "10.0.0.1").build();

        // A non-zero retCode of 3 still returns `RESP_FAIL_HANDLE_NORMAL`; `handleResponse` stores
        // the answer without judging its code.
        assertEquals(StnLogic.RESP_FAIL_HANDLE_NORMAL, req.handleResponse(answer.toByteArray()));
        assertEquals(3, req.response.getRetCode());
        assertEquals("busy", req.response.getRetMsg());
        assertEquals("d", req.response.getData().toStringUtf8());
        assertEquals("10.0.0.1", req.response.getHeadersMap().get("client-ip"));
    }

    @Test
    public void handleResponseEndsTheTaskOnAnUnreadableAnswer() {
        ProtoRequest<SendSmsRequest> req = request(SendSmsRequest.getDefaultInstance());
        // Unparseable bytes return `RESP_FAIL_HANDLE_TASK_END` and leave `response` null.
        assertEquals(StnLogic.RESP_FAIL_HANDLE_TASK_END, req.handleResponse(new byte[]{(byte) 0xff, (byte) 0xff}));
        assertNull(req.response);
    }

    @Test
    public void anEmptyAnswerLeavesNoResponse() {
        ProtoRequest<SendSmsRequest> req = request(SendSmsRequest.getDefaultInstance());
        // An empty answer returns `RESP_FAIL_HANDLE_NORMAL` yet sets no response, so callers must
        // expect null here.
        assertEquals(StnLogic.RESP_FAIL_HANDLE_NORMAL, req.handleResponse(new byte[0]));
        assertNull(req.response);
    }
}
