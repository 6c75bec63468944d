/*
 * Defines the wire messages of one log-collection service as seven ProtocolType classes. Each
 * class pairs the shared service id from LogCollectServiceIds, as its max type, with its own code
 * from LogCollectTypes, as its min type. Incoming messages (status, notify ack, notify, upload
 * response) fill their public fields in unString by popping values off an Unpack in a fixed order.
 * Outgoing requests (notify info, notify upload, upload) write their fields in
 * toString(ByteString) by pushing them onto a Pack and storing the bytes. Each class implements
 * only one direction and leaves the other method empty, so the push or pop order is the wire
 * format.
 */
package com.obmevel.camera.upload.log;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.obmevel.baseapi.service.protocol.ProtocolType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志收集
 */
public class LogCollectProtocol {
    public static void initialize() {
    }

    /**
     * 状态响应
     */
    public static class LogCollectStatusRsp implements ProtocolType {

        /**
         * 服务id或服务分类的最大类型
         */
        public static final Uint32 maxType = LogCollectServiceIds.serviceId;
        /**
         * 服务id或服务分类的最小类型
         */
        public static final Uint32 minType = LogCollectTypes.statusRspType;

        /**
         * 返回值
         */
        public Uint32 result = new Uint32(0);

        /**
         * One entry per decoded element, and each element is itself a string-to-string map;
         * unString fills it, not callers.
         */
        public List<Map<String, String>> content = new ArrayList<Map<String, String>>();

        /**
         * 扩展字段
         */
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Every class in this file returns the same service id here, so a receiver can tell these
         * messages apart only by getMinType.
         */
        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(ByteString out) {
            // The pops run in the order result, content, extendInfo, and each one reads from where
            // the previous one stopped, so swapping two would misread the bytes.
            Unpack unpack = new Unpack(out.getBytes());
            // popUint32 replaces the default Uint32(0), so result holds the server's code only
            // after unString has run.
            this.result = unpack.popUint32();
            // Passes this object's existing content list as the target, so decoded entries land in
            // this list rather than in a new one.
            UnmarshalContainer.unmarshalColMapStringString(unpack, this.content);
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        /**
         * This class has no encoder; calling this leaves in unchanged.
         */
        @Override
        public void toString(ByteString in) {
        }

        @Override
        public String toString() {
            // Used for logging; the label in the string is fixed text, not derived from the class
            // name.
            return "PMobLogCollectStatusRsp{" +
                    "result=" + result +
                    ", content=" + content +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 收集通知条件请求
     */
    public static class LogCollectNotifyInfoReq implements ProtocolType {
        /**
         * 服务id或服务分类的最大类型
         */
        public static final Uint32 maxType = LogCollectServiceIds.serviceId;
        /**
         * 服务id或服务分类的最小类型
         */
        public static final Uint32 minType = LogCollectTypes.notifyInfoReqType;
        /**
         * 扩展字段
         */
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
        public void unString(ByteString out) {
        }

        @Override
        public void toString(ByteString in) {
            // Uses a fresh Pack on each call, and the bytes are stored into the caller's
            // ByteString rather than returned.
            Pack pack = new Pack();
            // extendInfo is the only field, so the body is just this map.
            MarshalContainer.marshalMapStringString(pack, this.extendInfo);
            in.setBytes(pack.toBytes());
        }
    }

    /**
     * 收集通知应答
     */
    public static class LogCollectNotifyAckRsp implements ProtocolType {
        /**
         * 服务id或服务分类的最大类型
         */
        public static final Uint32 maxType = LogCollectServiceIds.serviceId;
        /**
         * 服务id或服务分类的最小类型
         */
        public static final Uint32 minType = LogCollectTypes.notifyAckRspType;

        /**
         * 返回值
         */
        public Uint32 result = new Uint32(0);
        /**
         * 扩展字段
         */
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
        public void unString(ByteString out) {
            // Same layout as the status response without the content list: result first, then
            // extendInfo.
            Unpack unpack = new Unpack(out.getBytes());
            this.result = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public void toString(ByteString in) {
        }

        @Override
        public String toString() {
            return "PMobLogCollectNotifyAckRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 收集通知的上传请求
     */
    public static class LogCollectNotifyUploadReq implements ProtocolType {
        /**
         * 服务id或服务分类的最大类型
         */
        public static final Uint32 maxType = LogCollectServiceIds.serviceId;
        /**
         * 服务id或服务分类的最小类型
         */
        public static final Uint32 minType = LogCollectTypes.notifyUploadReqType;

        /**
         * 唯一ID号
         */
        public String sessionId = "";

        /**
         * 拓展信息
         */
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
        public void unString(ByteString out) {
        }

        @Override
        public void toString(ByteString in) {
            Pack pack = new Pack();
            // sessionId is pushed before the map, so a receiver must read it first.
            pack.push(this.sessionId);
            MarshalContainer.marshalMapStringString(pack, this.extendInfo);
            in.setBytes(pack.toBytes());
        }
    }

    /**
     * 通知
     */
    public static class LogCollectNotify implements ProtocolType {
        /**
         * 服务id或服务分类的最大类型
         */
        public static final Uint32 maxType = LogCollectServiceIds.serviceId;
        /**
         * 服务id或服务分类的最小类型
         */
        public static final Uint32 minType = LogCollectTypes.notifyType;

        /**
         * 扩展字段
         */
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
        public void unString(ByteString out) {
            // This notify carries no result code, so decoding starts directly at the map.
            Unpack unpack = new Unpack(out.getBytes());
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public void toString(ByteString in) {
        }

        @Override
        public String toString() {
            return "PMobLogCollectNotify{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 上传请求
     */
    public static class LogCollectUploadReq implements ProtocolType {
        /**
         * 服务id或服务分类的最大类型
         */
        public static final Uint32 maxType = LogCollectServiceIds.serviceId;
        /**
         * 服务id或服务分类的最小类型
         */
        public static final Uint32 minType = LogCollectTypes.uploadReqType;

        /**
         * 用户uid
         */
        public Uint64 uid = new Uint64(0);
        /**
         * logurl
         */
        public String logUrl = "";
        /**
         * 扩展字段
         */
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
        public void unString(ByteString out) {
        }

        @Override
        public void toString(ByteString in) {
            Pack pack = new Pack();
            // The wire order is uid, logUrl, then extendInfo; the uid goes out as an unsigned
            // 64-bit value.
            pack.push(this.uid);
            pack.push(this.logUrl);
            MarshalContainer.marshalMapStringString(pack, this.extendInfo);
            in.setBytes(pack.toBytes());
        }

        @Override
        public String toString() {
            return "PMobLogCollectUploadReq{" +
                    "logurl='" + logUrl + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 上传响应
     */
    public static class LogCollectUploadRsp implements ProtocolType {
        /**
         * 服务id或服务分类的最大类型
         */
        public static final Uint32 maxType = LogCollectServiceIds.serviceId;
        /**
         * 服务id或服务分类的最小类型
         */
        public static final Uint32 minType = LogCollectTypes.uploadRspType;

        /**
         * 返回值
         */
        public Uint32 result = new Uint32(0);

        /**
         * 扩展字段
         */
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
        public void unString(ByteString out) {
            // Mirrors LogCollectNotifyAckRsp: result, then extendInfo.
            Unpack unpack = new Unpack(out.getBytes());
            this.result = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, this.extendInfo);
        }

        @Override
        public void toString(ByteString in) {
        }

        @Override
        public String toString() {
            return "PMobLogCollectUploadRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Holds the one service id that every message class here returns as its max type.
     */
    public static final class LogCollectServiceIds {

        public static final Uint32 serviceId = new Uint32(3110);
    }

    /**
     * Min type codes, one per message class. Each value is used by exactly one class in this file,
     * so a new message needs a code not already listed here.
     */
    public static class LogCollectTypes {
        public static final Uint32 notifyType = new Uint32(145);
        public static final Uint32 notifyInfoReqType = new Uint32(146);
        public static final Uint32 statusRspType = new Uint32(147);
        public static final Uint32 uploadReqType = new Uint32(148);
        public static final Uint32 uploadRspType = new Uint32(149);
        public static final Uint32 notifyUploadReqType = new Uint32(150);
        public static final Uint32 notifyAckRspType = new Uint32(151);
    }
}
