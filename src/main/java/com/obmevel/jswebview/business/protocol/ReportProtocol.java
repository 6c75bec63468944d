/*
 * Defines the report service's request and response messages for the protocol layer. Both messages
 * use service id 3300 as their max type and differ by min type, 1 for a request and 2 for a
 * response, which is how receivers such as ReportCoreImpl tell them apart. Requests are serialized
 * by toString, which pushes their fields and then the extras map into a Pack. Responses are parsed
 * by unString, which pops the result code, the message and the extras in that order.
 */
package com.obmevel.jswebview.business.protocol;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public class ReportProtocol {

    public static void init() {

    }

    public static final class ServiceIds {
        public static final Uint32 serviceId = new Uint32(3300);
    }

    public static class MessageTypes {
        public static final Uint32 requestType = new Uint32(1);
        public static final Uint32 responseType = new Uint32(2);
    }

    public static class ReportRequest implements ProtocolType {
        public static final Uint32 maxType = ServiceIds.serviceId;
        public static final Uint32 minType = MessageTypes.requestType;

        /**
         * The four Uint32 fields start as null and should be set before toString, which pushes
         * them without any check.
         */
        public Uint32 appId;
        public Uint32 uid;
        public Uint32 clientType;
        public Uint32 platform;
        public String channel = "";
        public String version = "";
        public String deviceId = "";
        public Map<String, String> extras = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(ByteString byteString) {
            // Push order is the wire order: appId, uid, clientType, platform, channel, version,
            // deviceId and then the extras map, so reordering or inserting a push changes what a
            // receiver reads.
            Pack pack = new Pack();
            pack.push(appId);
            pack.push(uid);
            pack.push(clientType);
            pack.push(platform);
            pack.push(channel);
            pack.push(version);
            pack.push(deviceId);
            MarshalContainer.marshalMapStringString(pack, extras);
            byte[] ptr = pack.toBytes();
            byteString.setBytes(ptr);
        }

        @Override
        public void unString(ByteString byteString) {
        }
    }

    public static class ReportResponse implements ProtocolType {
        public static final Uint32 maxType = ServiceIds.serviceId;
        public static final Uint32 minType = MessageTypes.responseType;

        /**
         * resultCode stays -1, and message and extras keep their empty defaults, until unString
         * fills them from received bytes.
         */
        public int resultCode = -1;
        public String message = "";
        public Map<String, String> extras = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public void unString(ByteString byteString) {
            // Reads in the sender's order: an int result code, then a string message, then the
            // string-to-string map read into extras.
            Unpack unpack = new Unpack(byteString.getBytes());
            this.resultCode = unpack.popInt();
            this.message = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extras);
        }
    }

}
