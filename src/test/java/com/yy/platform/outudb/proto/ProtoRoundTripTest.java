/*
 * These tests check the generated protobuf-lite login messages and channel headers. Parsing what
 * was written gives back the same fields, sizes match `getSerializedSize`, and proto3 default
 * values are left out of the bytes. One test writes fields by hand with `CodedOutputStream`, which
 * pins the field numbers the reader expects. Another shows that an enum number with no constant is
 * kept as its raw value.
 */
package com.yy.platform.outudb.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.yy.platform.pbtars.proto.PushProto;
import com.yy.platform.pbtars.proto.RequestProto;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** The login messages through their protobuf-lite code: what is written is read back the same. */
public class ProtoRoundTripTest {

    @Test
    public void authRequestRoundTrip() throws Exception {
        AuthRequest req = AuthRequest.newBuilder()
                .setHeader(Header.newBuilder().setAppKey("1").setUserId("u").setVersion("v(1)").build())
                .setToken("t").setNonce("n").setSign("s").build();

        AuthRequest read = AuthRequest.newBuilder().mergeFrom(req.toByteArray()).build();
        assertEquals("t", read.getToken());
        assertEquals("n", read.getNonce());
        assertEquals("s", read.getSign());
        assertEquals("1", read.getHeader().getAppKey());
        assertEquals("v(1)", read.getHeader().getVersion());
        // The byte count must match `getSerializedSize`, or callers that size buffers from it
        // would get them wrong.
        assertEquals(req.getSerializedSize(), req.toByteArray().length);
    }

    @Test
    public void defaultsAreLeftOffTheWire() {
        // An empty message and one whose only field is `SUCCESS` both encode to zero bytes, which
        // holds only because `SUCCESS` is enum number 0 and proto3 omits defaults.
        assertEquals(0, AuthRequest.newBuilder().build().toByteArray().length);
        assertEquals(0, LoginBySmsResponse.newBuilder().setCode(Errcode.SUCCESS).build().toByteArray().length);
    }

    @Test
    public void authResponseReadsItsWireFields() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // The fields written are 1, 3, 4 and 5, with 2 left out; the reads below map 3 to
        // sessionId, 4 to message and 5 to tip.
        out.writeEnum(1, Errcode.CREDIT_EXPIRE.getNumber());
        out.writeString(3, "0");
        out.writeString(4, "msg");
        out.writeString(5, "{\"uid\":\"1\"}");
        out.flush();

        AuthResponse res = AuthResponse.newBuilder().mergeFrom(bytes.toByteArray()).build();
        assertEquals("0", res.getSessionId());
        assertEquals("msg", res.getMessage());
        assertEquals("{\"uid\":\"1\"}", res.getTip());
        // Writing the parsed message again gives identical bytes, so no field is dropped, added or
        // reordered.
        assertEquals(bytes.size(), res.getSerializedSize());
        assertEquals(ByteString.copyFrom(bytes.toByteArray()), res.toByteString());
    }

    @Test
    public void unknownErrcodeNumbersReadAsUnrecognized() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // `forNumber(55)` returns null, so 55 has no `Errcode` constant; `getCode` then gives
        // `UNRECOGNIZED` while `getCodeValue` keeps 55.
        out.writeEnum(1, 55);
        out.flush();
        CreditResponse res = CreditResponse.newBuilder().mergeFrom(bytes.toByteArray()).build();
        assertEquals(Errcode.UNRECOGNIZED, res.getCode());
        assertEquals(55, res.getCodeValue());
        assertNull(Errcode.forNumber(55));
    }

    @Test
    public void requestHeaderRoundTrip() throws Exception {
        RequestProto.RequestHeader h = RequestProto.RequestHeader.newBuilder()
                .setAppKey("1").setDeviceId("android").setLanguage("dev-id").setSessionId("s").build();
        RequestProto.RequestHeader read = RequestProto.RequestHeader.newBuilder().mergeFrom(h.toByteArray()).build();
        assertEquals("1", read.getAppKey());
        assertEquals("android", read.getDeviceId());
        assertEquals("dev-id", read.getLanguage());
        assertEquals("s", read.getSessionId());
        assertEquals(h.getSerializedSize(), h.toByteArray().length);
        // `toBuilder` works on a copy: the new message has the token, and `read` still returns the
        // empty default.
        RequestProto.RequestHeader changed = read.toBuilder().setToken("tok").build();
        assertEquals("tok", changed.getToken());
        assertEquals("", read.getToken());
    }

    @Test
    public void kickNotifyRoundTrip() throws Exception {
        PushProto.KickNotify kn = PushProto.KickNotify.newBuilder()
                .setBanUid(9L).setBanNote("note").setReason("r").setExtra("e").build();
        PushProto.KickNotify read = PushProto.KickNotify.newBuilder().mergeFrom(kn.toByteString()).build();
        assertEquals(9L, read.getBanUid());
        assertEquals("note", read.getBanNote());
        assertEquals("r", read.getReason());
        assertEquals("e", read.getExtra());
        assertFalse(read.toByteString().isEmpty());
    }
}
