/*
 * Builds and parses the wire messages for adding, deleting, paging and counting favourite tiny
 * videos. All eight messages share one max type and are told apart by min types 1 to 8. Each
 * request pushes its fields into a Pack in a fixed order and stores the bytes in the ByteString in
 * toString(ByteString). Each reply pops its fields from an Unpack in unString in its own fixed
 * order, so the field order here is the wire layout. Requests only encode and replies only decode,
 * and the opposite method on each does nothing.
 */
package com.obmevel.camera.data.core;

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

public class FavoriteVideoProtocol {
    /**
     * The single max type every message below returns from getMaxType, whether it adds, queries,
     * deletes or counts.
     */
    public static final class MsgMaxType {
        public static final Uint32 MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO = new Uint32(10001);
    }

    /**
     * Min types come in pairs: request value n is answered by reply n + 1, so add request 1 pairs
     * with reply 2 and count request 7 pairs with reply 8.
     */
    public static class MsgMinType {
        public static final Uint32 ADD_MY_FAVOR_TINY_VIDEO_REQ = new Uint32(1);
        public static final Uint32 ADD_MY_FAVOR_TINY_VIDEO_RSP = new Uint32(2);
        public static final Uint32 QUERY_MY_FAVOR_TINY_VIDEO_REQ = new Uint32(3);
        public static final Uint32 QUERY_MY_FAVOR_TINY_VIDEO_RSP = new Uint32(4);
        public static final Uint32 DEL_MY_FAVOR_TINY_VIDEO_REQ = new Uint32(5);
        public static final Uint32 DEL_MY_FAVOR_TINY_VIDEO_RSP = new Uint32(6);
        public static final Uint32 QUERY_MY_FAVOR_TINY_VIDEO_COUNT_REQ = new Uint32(7);
        public static final Uint32 QUERY_MY_FAVOR_TINY_VIDEO_COUNT_RSP = new Uint32(8);
    }

    /**
     * Asks to add one video, identified by resid, and is answered by PAddMyFavorTinyVideoRsp with
     * min type 2.
     */
    public static class PAddMyFavorTinyVideoReq implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.ADD_MY_FAVOR_TINY_VIDEO_REQ;

        /**
         * Starts at 0, and 0 is what gets sent if the caller never assigns it.
         */
        public Uint64 resid = new Uint64(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {
            // Layout is resid as a Uint64 followed by the extendInfo map; changing this order
            // breaks the peer's decoding of the message.
            Pack pack = new Pack();
            pack.push(resid);
            MarshalContainer.marshalMapStringString(pack, extendInfo);
            bs.setBytes(pack.toBytes());
        }

        /**
         * Does nothing, so calling it leaves resid and extendInfo as they were.
         */
        @Override
        public void unString(ByteString bs) {

        }

        @Override
        public String toString() {
            return "PAddMyFavorTinyVideoReq{" +
                    "resid=" + resid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Answer to the add request, filled only by unString.
     */
    public static class PAddMyFavorTinyVideoRsp implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.ADD_MY_FAVOR_TINY_VIDEO_RSP;

        /**
         * Stays 0 until unString replaces it with the decoded value.
         */
        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {

        }

        @Override
        public void unString(ByteString bs) {
            // Unpack reads in sequence, so result must be popped before the map, matching the
            // sender's order.
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public String toString() {
            return "PAddMyFavorTinyVideoRsp{" +
                    "result=" + result +
                    ",extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Asks for one page of favourites, answered by PQueryMyFavorTinyVideoRsp with min type 4.
     */
    public static class PQueryMyFavorTinyVideoReq implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.QUERY_MY_FAVOR_TINY_VIDEO_REQ;

        /**
         * Sent exactly as set; with both fields left at 0, the request still goes out with index 0
         * and size 0.
         */
        public Uint32 pageIndex = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {
            // Layout is pageIndex, then pageSize, then the map; swapping the two pushes would make
            // the peer read page size 20 as index 20.
            Pack pack = new Pack();
            pack.push(pageIndex);
            pack.push(pageSize);
            MarshalContainer.marshalMapStringString(pack, extendInfo);
            bs.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString bs) {

        }

        @Override
        public String toString() {
            return "PQueryMyFavorTinyVideoReq{" +
                    "pageIndex=" + pageIndex +
                    ", pageSize=" + pageSize +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * One page of favourites, where each video is a string map rather than a typed record.
     */
    public static class PQueryMyFavorTinyVideoRsp implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.QUERY_MY_FAVOR_TINY_VIDEO_RSP;

        public Uint32 result = new Uint32(0);
        /**
         * False until unString sets it from the decoded boolean.
         */
        public boolean isEnd;
        /**
         * Each element describes one video as string keys and values; this class fixes no key
         * names.
         */
        public List<Map<String, String>> videoInfo = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {

        }

        @Override
        public void unString(ByteString bs) {
            // Pops in the order result, isEnd, video list, extendInfo; each read depends on the
            // ones before it having consumed their bytes.
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            isEnd = unpack.popBoolean();
            UnmarshalContainer.unmarshalColMapStringString(unpack, videoInfo);
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public String toString() {
            // Prints only the number of video maps, so a page of 20 videos logs videoInfo.size=20
            // instead of every entry.
            return "PQueryMyFavorTinyVideoRsp{" +
                    "result=" + result +
                    ", isEnd=" + isEnd +
                    ", videoInfo.size=" + videoInfo.size() +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Asks to remove several videos at once, so unlike the add request it carries a list of
     * resids.
     */
    public static class PDelMyFavorTinyVideoReq implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.DEL_MY_FAVOR_TINY_VIDEO_REQ;

        /**
         * Marshalled as a collection in list order; the caller fills it before
         * toString(ByteString) is called.
         */
        public List<Uint64> resids = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {
            Pack pack = new Pack();
            // The resid collection must come before the map so the peer reads the ids first.
            MarshalContainer.marshalColUint64(pack, resids);
            MarshalContainer.marshalMapStringString(pack, extendInfo);
            bs.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString bs) {

        }

        @Override
        public String toString() {
            return "PDelMyFavorTinyVideoReq{" +
                    "resids=" + resids +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Answer to the delete request, with min type 6 pairing it to delete request 5.
     */
    public static class PDelMyFavorTinyVideoRsp implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.DEL_MY_FAVOR_TINY_VIDEO_RSP;

        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {

        }

        @Override
        public void unString(ByteString bs) {
            // Same sequence as the add reply: result first, then the map.
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public String toString() {
            return "PDelMyFavorTinyVideoRsp{" +
                    "result=" + result +
                    ",extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Asks for a favourite count keyed by anchorUid, sent as a Uint32.
     */
    public static class PQueryMyFavorTinyVideoCountReq implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.QUERY_MY_FAVOR_TINY_VIDEO_COUNT_REQ;

        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {
            // Layout is anchorUid followed by the map, the same shape as the add request but with
            // a Uint32 instead of a Uint64.
            Pack pack = new Pack();
            pack.push(anchorUid);
            MarshalContainer.marshalMapStringString(pack, extendInfo);
            bs.setBytes(pack.toBytes());
        }

        @Override
        public void unString(ByteString bs) {

        }

        @Override
        public String toString() {
            return "PQueryMyFavorTinyVideoCountReq{" +
                    "anchorUid=" + anchorUid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * The count reply carries anchorUid back beside count, so the receiver can match each count to
     * the anchor it concerns.
     */
    public static class PQueryMyFavorTinyVideoCountRsp implements ProtocolType {
        public static final Uint32 sMaxType = MsgMaxType.MSG_MAX_ADD_MY_FAVOR_TINY_VIDEO;
        public static final Uint32 sMinType = MsgMinType.QUERY_MY_FAVOR_TINY_VIDEO_COUNT_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMinType() {
            return sMinType;
        }

        @Override
        public Uint32 getMaxType() {
            return sMaxType;
        }

        @Override
        public void toString(ByteString bs) {

        }

        @Override
        public void unString(ByteString bs) {
            // Pops result, anchorUid and count as three Uint32 values before the map; popping
            // count before anchorUid would swap their values.
            Unpack unpack = new Unpack(bs.getBytes());
            result = unpack.popUint32();
            anchorUid = unpack.popUint32();
            count = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
        }

        @Override
        public String toString() {
            return "PQueryMyFavorTinyVideoCountRsp{" +
                    "result=" + result +
                    ", anchorUid=" + anchorUid +
                    ", count=" + count +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static void registerProtocols() {
    }
}
