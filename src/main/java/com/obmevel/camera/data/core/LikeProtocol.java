/*
 * Defines binary request and reply messages for liking a resource, checking whether it is liked,
 * counting likes, adding an unlimited like and cancelling a like on a comment. Each request class
 * packs its fields in declaration order into a Pack and writes the bytes into the caller's
 * ByteString through toString. Each reply class reads its fields back in order with Unpack in
 * unString. Every message reports its routing pair through getMaxType and getMinType, taken from
 * the nested type tables. Every packed or unpacked body ends with a string-to-string extendInfo
 * map.
 */
package com.obmevel.camera.data.core;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public class LikeProtocol {
    public static void registerProtocols()
    {
    }

    /**
     * One of two max-type tables. The QueryLikedCount, AddUnlimitLike and tiny-video comment
     * messages route with this value, and the other messages use JAVAMsgMaxType. The two constants
     * share a name but differ in value, so check which table a message uses.
     */
    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_MOBILE_USERINFO = new Uint32(3110);
    }

    public static final class JAVAMsgMaxType {
        public static final Uint32 MSG_MAX_MOBILE_USERINFO = new Uint32(10004);
    }

    /**
     * Min types come in pairs: each request's value is followed by its reply at value plus one.
     * For example, 51 is the add-like request and 52 its reply, and 154 is cancel and 155 its
     * reply.
     */
    public static class MsgMinType {
        public static final Uint32 SHENQU_ADD_LIKE_REQ = new Uint32(51);
        public static final Uint32 SHENQU_ADD_LIKE_RSP = new Uint32(52);
        public static final Uint32 SHENQU_ISLIKED_REQ = new Uint32(53);
        public static final Uint32 SHENQU_ISLIKED_RSP = new Uint32(54);
        public static final Uint32 SHENQU_LIKED_COUNT_REQ = new Uint32(55);
        public static final Uint32 SHENQU_LIKED_COUNT_RSP = new Uint32(56);
        public static final Uint32 SHENQU_CANCEL_LIKE_REQ = new Uint32(154);
        public static final Uint32 SHENQU_CANCEL_LIKE_RSP = new Uint32(155);
        public static final Uint32 SHENQU_ADD_UNLIMIT_LIKE_REQ = new Uint32(805);
        public static final Uint32 SHENQU_ADD_UNLIMIT_LIKE_RSP = new Uint32(806);

        public static final Uint32 TINYVIDEO_COMMENT_CANCEL_LIKE_REQ = new Uint32(2000);
        public static final Uint32 TINYVIDEO_COMMENT_CANCEL_LIKE_RSP = new Uint32(2001);
    }


    /**
     * resId and resType default to zero, so a request built without setting them still has
     * non-null values to push.
     */
    public static class AddLikeReq implements ProtocolType {
        public static final Uint32 sMaxType = JAVAMsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_ADD_LIKE_REQ;
        public Int64 resId = new Int64(0);
        public Uint32 resType = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {
            // Push order is the wire order: resId, then resType, then the map. The receiver reads
            // in this order, so reordering or inserting a push changes the message.
            Pack pack = new Pack();
            pack.push(resId);
            pack.push(resType);
            MarshalContainer.marshalMapStringString(pack,extendInfo);
            // toString returns nothing itself; the packed bytes land in the ByteString argument,
            // which the caller reads afterwards.
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {

        }

        /**
         * Returns the static constant, so the instance value and the class-level sMaxType always
         * agree; getMinType follows the same pattern.
         */
        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }
    }

    /**
     * result, resId and resType stay null until unString runs, while extendInfo starts as an empty
     * map that unmarshalling fills in place.
     */
    public static class AddLikeRsp implements ProtocolType {
        public static final Uint32 sMaxType = JAVAMsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_ADD_LIKE_RSP;
        public Uint32 result;
        public Int64 resId;
        public Uint32 resType;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public void unString(ByteString byteString) {
            // Pops must match the sender's order: result, resId, resType, then the map. Each pop
            // takes the next bytes, so swapping two of them would put the wrong data into each
            // field.
            Unpack unpack = new Unpack(byteString.getBytes());
            result = unpack.popUint32();
            resId = unpack.popInt64();
            resType = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        /**
         * True only when the map holds the key iscomment with exactly the string 1. A missing key,
         * 0, or other text such as true gives false.
         */
        public boolean isComment() {
            String iscomment = extendInfo.get("iscomment");
            if (iscomment != null && iscomment.equals("1")) {
                return true;
            }
            return false;
        }

        /**
         * Same rule as isComment, applied to the isshare key: only the exact value 1 counts.
         */
        public boolean isShared(){
            String isShared = extendInfo.get("isshare");
            if (isShared != null && isShared.equals("1")){
                return true;
            }
            return false;
        }

    }


    /**
     * The packed body is just resId and the map; unlike AddLikeReq, there is no resType field.
     */
    public static class CancelLikeReq implements ProtocolType {
        public static final Uint32 sMaxType = JAVAMsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_CANCEL_LIKE_REQ;
        public Int64 resId = new Int64(0);
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(resId);
            MarshalContainer.marshalMapStringString(pack,extendInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }
    }

    public static class CancelLikeRsp implements ProtocolType {
        public static final Uint32 sMaxType = JAVAMsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_CANCEL_LIKE_RSP;
        public Uint32 result;
        public Int64 resId;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public void unString(ByteString byteString) {
            // Mirrors CancelLikeReq: result and resId, then the map, with no type field.
            Unpack unpack = new Unpack(byteString.getBytes());
            result = unpack.popUint32();
            resId = unpack.popInt64();
            UnmarshalContainer.unmarshalMapStringString(unpack,extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }


    }

    /**
     * uid, resId and resType have no default, unlike the add and count requests, so the caller
     * assigns all three before toString. The packed order is uid, resId, resType, then the map.
     */
    public static class IsLikedReq implements ProtocolType {
        public static final Uint32 sMaxType = JAVAMsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_ISLIKED_REQ;
        public Uint32 uid;
        public Int64 resId;
        public Uint32 resType;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(uid);
            pack.push(resId);
            pack.push(resType);
            MarshalContainer.marshalMapStringString(pack,extendInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }
    }

    public static class IsLikedRsp implements ProtocolType {
        public static final Uint32 sMaxType = JAVAMsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_ISLIKED_RSP;
        public Uint32 result;
        public Uint32 uid;
        public Int64 resId;
        public Uint32 resType;
        public Uint32 isLiked;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public void unString(ByteString byteString) {
            // Decodes result, uid, resId, resType and isLiked in that order. isLiked stays a raw
            // Uint32, so callers compare its numeric value rather than reading a boolean.
            Unpack unpack = new Unpack(byteString.getBytes());
            result = unpack.popUint32();
            uid = unpack.popUint32();
            resId = unpack.popInt64();
            resType = unpack.popUint32();
            isLiked = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }
    }

    /**
     * Same body layout as AddLikeReq (resId, resType, map) but routed with MsgMaxType. Only the
     * type pair tells the two messages apart.
     */
    public static class QueryLikedCountReq implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_LIKED_COUNT_REQ;
        public Int64 resId = new Int64(0);
        public Uint32 resType = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();
        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(resId);
            pack.push(resType);
            MarshalContainer.marshalMapStringString(pack, extendInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }
    }

    public static class QueryLikedCountRsp implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_LIKED_COUNT_RSP;
        public Uint32 result;
        public Int64 resId;
        public Uint32 resType;
        public Uint32 count;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public void unString(ByteString byteString) {
            // count sits after resType and before the map, as an unsigned 32-bit value wrapped in
            // Uint32.
            Unpack unpack = new Unpack(byteString.getBytes());
            result = unpack.popUint32();
            resId = unpack.popInt64();
            resType = unpack.popUint32();
            count = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }
    }
    /**
     * Sends totalNum after the resource id in place of a resource type; both fields default to
     * zero.
     */
    public static class AddUnlimitLikeReq implements ProtocolType{
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_ADD_UNLIMIT_LIKE_REQ;
        public Int64 resId = new Int64(0);
        public Uint32 totalNum = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(resId);
            pack.push(totalNum);
            MarshalContainer.marshalMapStringString(pack,extendInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

    }

    public static class AddUnlimitLikeRsp implements ProtocolType{
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.SHENQU_ADD_UNLIMIT_LIKE_RSP;
        public Uint32 result;
        public Int64 resId;
        public Uint32 totalNum;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public void unString(ByteString byteString) {
            // The reply echoes resId and totalNum after result, then the map.
            Unpack unpack = new Unpack(byteString.getBytes());
            result = unpack.popUint32();
            resId = unpack.popInt64();
            totalNum = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

    }

    /**
     * resId and commentId start null, so both must be set before toString. Both travel as 64-bit
     * values, resource id first and comment id second.
     */
    public static class PTinyVideoCancelCommentLikeReq implements ProtocolType{
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.TINYVIDEO_COMMENT_CANCEL_LIKE_REQ;
        public Int64 resId;
        public Int64 commentId;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(resId);
            pack.push(commentId);
            MarshalContainer.marshalMapStringString(pack,extendInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString byteString) {
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

    }

    public static class PTinyVideoCancelCommentLikeRsp implements ProtocolType{
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_MOBILE_USERINFO;
        public static final Uint32 sMinType = MsgMinType.TINYVIDEO_COMMENT_CANCEL_LIKE_RSP;
        public Uint32 result;
        public Int64 resId;
        public Int64 commentId;
        public Uint32 uid;
        public Map<String, String> extendInfo = new HashMap();


        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public void unString(ByteString byteString) {
            // Unlike the other replies, uid comes after the ids here: result, resId, commentId,
            // uid, then the map.
            Unpack unpack = new Unpack(byteString.getBytes());
            result = unpack.popUint32();
            resId = unpack.popInt64();
            commentId = unpack.popInt64();
            uid = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

    }
}
