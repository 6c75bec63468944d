/*
 * Message types for querying and receiving video status over a binary packet protocol. Each
 * message reports a maxType and minType pair taken from ServiceIds and CommandTypes. It writes its
 * fields into a Pack in toString(ByteString) and reads them back with an Unpack in unString, which
 * must consume fields in the order they were written. The query request pairs STATUS_SERVICE with
 * QUERY_REQUEST, whereas the response and the status notify both use VIDEO_SERVICE and differ only
 * in command type.
 */
package com.obmevel.camera.upload.protocol;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusProtocol {

    /**
     * Service ids form the maxType half of each message's type pair.
     */
    public static final class ServiceIds {

        public static final Uint32 VIDEO_SERVICE = new Uint32(3110);


        public static final Uint32 STATUS_SERVICE = new Uint32(1314);
    }

    /**
     * Command ids form the minType half of each message's type pair.
     */
    public static class CommandTypes {

        public static final Uint32 STATUS_NOTIFY = new Uint32(122);


        public static final Uint32 QUERY_REQUEST = new Uint32(1);


        public static final Uint32 QUERY_RESPONSE = new Uint32(2);
    }

    /**
     * 批量查询指定视频status的请求
     */
    public static class QueryStatusByResIdsReq implements ProtocolType {
        public static final Uint32 maxType = ServiceIds.STATUS_SERVICE;
        public static final Uint32 minType = CommandTypes.QUERY_REQUEST;

        /**
         * Both collections are created here, so unString has a target to fill and
         * toString(ByteString) is never handed null.
         */
        public List<Uint64> resIds = new ArrayList<Uint64>(); // 视频resId
        public Map<String, String> extendInfo = new HashMap<String, String>(); // 扩展字段

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * Layout is the resId list followed by the string map; unString reads the same two items
         * in that order.
         */
        @Override
        public void toString(ByteString answer) {
            Pack pack = new Pack();
            MarshalContainer.marshalColUint64(pack, resIds);
            MarshalContainer.marshalMapStringString(pack, extendInfo);
            answer.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString response) {
            Unpack unpackRecv = new Unpack(response.getBytes());
            // Fills the existing list and map in place; the field references themselves are never
            // replaced.
            UnmarshalContainer.unmarshalColUint64(unpackRecv, resIds);
            UnmarshalContainer.unmarshalMapStringString(unpackRecv, extendInfo);
        }

        @Override
        public String toString() {
            return "PQueryStatusByResIdsReq{" + "resids=" + resIds + ", extendInfo=" + extendInfo + '}';
        }
    }

    /**
     * status服务请求响应
     */
    public static class QueryStatusByResIdsRsp implements ProtocolType {
        public static final Uint32 maxType = ServiceIds.VIDEO_SERVICE;
        public static final Uint32 minType = CommandTypes.QUERY_RESPONSE;

        public Uint32 result = new Uint32(0);
        public Map<Uint64, Uint32> statusMap = new HashMap<Uint64, Uint32>();//批量查询status，把状态全部返回。
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void toString(ByteString answer) {
            Pack pack = new Pack();
            // Layout is the Uint32 result first, then the resId-to-status map, then the string
            // map.
            pack.push(result);
            MarshalContainer.marshalMapUint64Uint32(pack, statusMap);
            MarshalContainer.marshalMapStringString(pack, extendInfo);
            answer.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString response) {
            Unpack unpackRecv = new Unpack(response.getBytes());
            // result is replaced by the popped value, while statusMap and extendInfo are filled in
            // place, matching the push order in toString(ByteString).
            result = unpackRecv.popUint32();
            UnmarshalContainer.unmarshalMapUint64Uint32(unpackRecv, statusMap);
            UnmarshalContainer.unmarshalMapStringString(unpackRecv, extendInfo);
        }

        @Override
        public String toString() {
            return "PQueryStatusByResIdsRsp{" +
                    "result=" + result +
                    ", status=" + statusMap +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class TinyVideoStatusNotify implements ProtocolType {
        public static final Uint32 maxType = ServiceIds.VIDEO_SERVICE;
        public static final Uint32 minType = CommandTypes.STATUS_NOTIFY;

        public String videoId = "";
        public Uint64 resId = new Uint64(0);
        public Uint32 status = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Leaves the answer unchanged; only unString decodes this message's fields.
         */
        @Override
        public void toString(ByteString answer) {

        }

        @Override
        public void unString(ByteString response) {
            // Fields are popped in wire order: the video id string, the 64-bit resId, the 32-bit
            // status, then the string map.
            Unpack unpackRecv = new Unpack(response.getBytes());
            videoId = unpackRecv.popString();
            resId = unpackRecv.popUint64();
            status = unpackRecv.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpackRecv, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public String toString() {
            return "PTinyVideoStatusNotify{" +
                    "videoId='" + videoId + '\'' +
                    ", resId=" + resId +
                    ", status=" + status +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

    }
}
