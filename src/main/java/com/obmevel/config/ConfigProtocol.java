/*
 * Message types of the config protocol: a request the client sends, a response carrying config
 * maps and a broadcast announcing new settings. All three share one max type and differ by min
 * type. Each one writes its fields in toString(ByteString) and reads them in unString in exactly
 * the same order, using Pack, Unpack and the map marshalling helpers. The two methods must change
 * together. Calling init from ConfigCore makes Java load this class, though the method has no
 * body.
 */
package com.obmevel.config;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public class ConfigProtocol {

    final public static class ProtocolPlaceholder {
    }

    public static final class MaxTypes {
        /**
         * 主命令字
         **/
        public final static Uint32 maxType = new Uint32(3314);
    }

    public static final class MinTypes {
        /**
         * 请求协议子命令字
         **/
        public final static Uint32 minRequest = new Uint32(1);
        /**
         * 响应子命令字
         **/
        public final static Uint32 minResponse = new Uint32(2);
        /**
         * 配置推送通知
         **/
        public final static Uint32 minBroadcast = new Uint32(3);
    }

    @DontProguardClass
    public static class MobConfigRequestMsg implements ProtocolType {

        /**
         * bss 模块
         **/
        public String bssCode;
        /**
         * 配置的版本号
         **/
        public Int64 bssVersion;
        /**
         * 拉取模式
         **/
        public String bssMode;
        /**
         * 终端版本号
         **/
        public String version;
        /**
         * 客户端类型
         **/
        public String client;
        /**
         * 手机系统的版本
         **/
        public String osVersion;
        /**
         * 渠道
         **/
        public String market;
        /**
         * 网络环境
         **/
        public String net;
        /**
         * 运营商
         **/
        public String isp;
        /**
         * 手机型号
         **/
        public String model;
        /**
         * 扩展信息
         **/
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMinType() {
            return MinTypes.minRequest;
        }

        @Override
        public Uint32 getMaxType() {
            return MaxTypes.maxType;
        }

        @Override
        public void toString(ByteString dest) {
            // Wire layout: ten scalar fields in this order, then the extension map; unString must
            // read in the same order.
            Pack p = new Pack();
            p.push(bssCode);
            p.push(bssVersion);
            p.push(bssMode);
            p.push(version);
            p.push(client);
            p.push(osVersion);
            p.push(market);
            p.push(net);
            p.push(isp);
            p.push(model);
            MarshalContainer.marshalMapStringString(p, extendInfo);
            dest.setBytes(p.toBytes());
        }

        @Override
        public void unString(ByteString src) {
            Unpack p = new Unpack(src.getBytes());
            bssCode = p.popString();
            bssVersion = p.popInt64();
            bssMode = p.popString();
            version = p.popString();
            client = p.popString();
            osVersion = p.popString();
            market = p.popString();
            net = p.popString();
            isp = p.popString();
            model = p.popString();
            // Reads into the map instance the field already holds.
            UnmarshalContainer.unmarshalMapStringString(p, extendInfo);
        }
    }

    @DontProguardClass
    public static class MobConfigResponseMsg implements ProtocolType {
        /**
         * 0mean success
         **/
        public int result;
        /**
         * bss 模块
         **/
        public String bssCode;
        /**
         * 配置的版本号
         **/
        public long bssVersion;
        /**
         * 拉取模式
         **/
        public String bssMode;
        /**
         * 配置列表
         **/
        public Map<String, String> configs = new HashMap<String, String>();
        /**
         * 删除配置key列表
         **/
        public Map<String, String> deletes = new HashMap<String, String>();
        /**
         * 扩展字段
         **/
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMinType() {
            return MinTypes.minResponse;
        }

        @Override
        public Uint32 getMaxType() {
            return MaxTypes.maxType;
        }

        @Override
        public void toString(ByteString dest) {
            Pack buffPack = new Pack();
            // Layout: result, bssCode, version, mode, then the configs, deletes and extendInfo
            // maps.
            buffPack.push(result);
            buffPack.push(bssCode);
            buffPack.push(bssVersion);
            buffPack.push(bssMode);
            MarshalContainer.marshalMapStringString(buffPack, configs);
            MarshalContainer.marshalMapStringString(buffPack, deletes);
            MarshalContainer.marshalMapStringString(buffPack, extendInfo);
            dest.setBytes(buffPack.toBytes());
        }

        @Override
        public void unString(ByteString src) {
            Unpack unpack = new Unpack(src.getBytes());
            // ConfigCore dispatches only when this is 0.
            result = unpack.popInt();
            bssCode = unpack.popString();
            bssVersion = unpack.popLong();
            bssMode = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, configs);
            UnmarshalContainer.unmarshalMapStringString(unpack, deletes);
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public String toString() {
            return "MobConfigResponseMsg{" + "result=" + result + ", bssCode='" + bssCode + '\'' + ", bssVersion=" + bssVersion + ", bssMode='" + bssMode + '\'' + ", configs=" + configs + ", deletes=" + deletes + ", extendInfo=" + extendInfo + '}';
        }
    }

    public static class MobConfigBroadcastMsg implements ProtocolType {

        /**
         * bss 模块
         **/
        public String bssCode;
        /**
         * 配置的版本号
         **/
        public Int64 bssVersion;
        /**
         * 请求间隔
         **/
        public Uint32 interval;

        public void toString(ByteString dest) {
            Pack p = new Pack();
            // Layout: bssCode, version, interval.
            p.push(bssCode);
            p.push(bssVersion);
            p.push(interval);
            dest.setBytes(p.toBytes());
        }

        public void unString(ByteString src) {
            Unpack p = new Unpack(src.getBytes());
            bssCode = p.popString();
            bssVersion = p.popInt64();
            // Read as Uint32; ConfigCore turns it into an int with intValue.
            interval = p.popUint32();
        }

        @Override
        public String toString() {
            return "MobConfigBroadcastMsg{" + "bssCode='" + bssCode + '\'' + ", bssVersion=" + bssVersion + ", interval=" + interval + '}';
        }

        @Override
        public Uint32 getMinType() {
            return MinTypes.minBroadcast;
        }

        @Override
        public Uint32 getMaxType() {
            return MaxTypes.maxType;
        }
    }

    public static void init() {
    }

}
