/*
 * Defines one request and one response for paging through a user's works over the yy protocol. The
 * request packs a user id, page index, page size, flag and an extras map into a ByteString. The
 * response unpacks a result code, a work count, paging values, a cursor, a list of string maps and
 * an extras map. Both report service type 3110 through getMaxType. The request reports 903 and the
 * response reports 904 through getMinType. The request only encodes and the response only decodes;
 * the opposite method of each is empty.
 */
package com.obmevel.camera.profile;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播作品协议
 */
public class AnchorWorksProtocols {

    // 空操作
    public static void init() {}

    public static final class ServiceTypes {
        // 服务
        public static final Uint32 serviceType = new Uint32(3110);
    }

    public static class ProtocolTypes {
        // 协议
        public static final Uint32 queryType = new Uint32(903);
        public static final Uint32 updateType = new Uint32(904);
    }

    public static class QueryAnchorArtisticWorksReq implements ProtocolType {
        @Override
        public void unString(ByteString bs) {

        }

        @Override
        public void toString(ByteString bs) {
            // The push order is the wire layout the receiver decodes, so it is uid, pageIndex,
            // pageSize, flag, then extras; reordering or inserting a push shifts every later
            // field.
            Pack pack = new Pack();
            pack.push(uid);
            pack.push(pageIndex);
            pack.push(pageSize);
            pack.push(flag);
            MarshalContainer.marshalMapStringString(pack, extras);
            bs.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * The max type selects the service and the min type selects the message within it; these
         * two values identify the request.
         */
        public static final Uint32 maxType = ServiceTypes.serviceType;
        public static final Uint32 minType = ProtocolTypes.queryType;

        // 要查的用户uid
        Uint32 uid;
        // 要查的页码
        Uint32 pageIndex;
        // 每页数量
        Uint32 pageSize;
        Uint32 flag;
        // 扩展字段
        public Map<String, String> extras;

        {
            // Every field starts at zero or as an empty map, so a request sent without setting
            // anything still encodes four zero values and an empty extras map.
            uid = new Uint32(0);
            pageIndex = new Uint32(0);
            pageSize = new Uint32(0);
            flag = new Uint32(0);
            extras = new HashMap<>();
        }
    }

    public static class QueryAnchorArtisticWorksV2Rsp implements ProtocolType {
        @Override
        public void toString(ByteString bs) {

        }

        @Override
        public void unString(ByteString bs) {
            MLog.debug("AnchorWorksProtocol", "PQueryAnchorArtisticWorksV2Rsp");
            // Each pop consumes the next bytes in sequence, so these calls must follow the
            // sender's field order exactly; one wrong pop misreads every field after it.
            Unpack unpack = new Unpack(bs.getBytes());
            resultCode = unpack.popUint32();
            workCount = unpack.popUint32();
            pageIndex = unpack.popUint32();
            pageSize = unpack.popUint32();
            cursor = unpack.popUint32();
            // Each map in works describes one work entry as string keys and values; the entries
            // follow the fixed header fields and come before extras.
            UnmarshalContainer.unmarshalColMapStringString(unpack, works);
            UnmarshalContainer.unmarshalMapStringString(unpack, extras);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        public static final Uint32 maxType = ServiceTypes.serviceType;
        /**
         * The response is matched under protocol type 904, not the 903 used by the request.
         */
        public static final Uint32 minType = ProtocolTypes.updateType;

        // 错误码
        public Uint32 resultCode;
        // 作品总数目
        public Uint32 workCount;
        // 当前页码
        public Uint32 pageIndex;
        // 页大小
        public Uint32 pageSize;
        public Uint32 cursor;
        // 作品
        public List<Map<String, String>> works;
        // 扩展字段
        public Map<String, String> extras;

        {
            resultCode = new Uint32(0);
            workCount = new Uint32(0);
            pageIndex = new Uint32(0);
            pageSize = new Uint32(0);
            cursor = new Uint32(0);
            // The containers start empty and are filled by the unmarshal calls above.
            works = new ArrayList<>();
            extras = new HashMap<>();
        }
    }
}
