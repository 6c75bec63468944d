/*
 * Defines the binary sign-in messages: numeric service and message identifiers, request classes
 * that encode their public fields, response classes that decode into them, and record types nested
 * inside responses. Requests push their fields onto a Pack in a fixed order and store the bytes in
 * the ByteString. Responses read the bytes back with an Unpack in the same fixed order. Every
 * message reports its identifier pair through getMaxType, a ServiceId, and getMinType, a
 * MessageId. Every message and record starts with seq and ends with a string-to-string map. Field
 * order is the wire layout, so it must match the other side exactly.
 */
package com.obmevel.camera.artist;

import com.obmevel.baseapi.service.protocol.ProtocolRequest;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only a namespace. All behaviour lives in the static nested classes, and each of them can be
 * created without an ArtistProtocol instance.
 */
public class ArtistProtocol {

    /**
     * Has an empty body. The outer class has no static fields, so a call does nothing beyond
     * making sure ArtistProtocol itself is loaded.
     */
    public static void init() {}

    /**
     * Values returned by getMaxType. Below, 1101 carries the task* messages, 3110 carries the
     * rank*, bind* and detail* messages, and 1102 carries the signIn* and anchor* messages.
     */
    public static final class ServiceId {
        public static final Uint32 serviceSignIn = new Uint32(1101);
        public static final Uint32 serviceTask = new Uint32(3110);
        public static final Uint32 serviceBase = new Uint32(1102);
    }

    /**
     * Values returned by getMinType. The numbers fall in groups: 5–8 for task*, 211–218 for
     * signIn* and anchor*, 701–706 for rank* and bind*, and 3000–3001 for detail*. Each constant
     * is used by exactly one class below.
     */
    public static class MessageId {
        public static final Uint32 bindQuery = new Uint32(705);
        public static final Uint32 bindCommit = new Uint32(706);
        public static final Uint32 rankQuery = new Uint32(701);
        public static final Uint32 rankCommit = new Uint32(702);
        public static final Uint32 rankStatus = new Uint32(703);
        public static final Uint32 rankDetail = new Uint32(704);
        public static final Uint32 taskQuery = new Uint32(5);
        public static final Uint32 taskCommit = new Uint32(6);
        public static final Uint32 taskStatus = new Uint32(7);
        public static final Uint32 taskDetail = new Uint32(8);
        public static final Uint32 detailQuery = new Uint32(3000);
        public static final Uint32 detailCommit = new Uint32(3001);
        public static final Uint32 signInQuery = new Uint32(211);
        public static final Uint32 signInCommit = new Uint32(212);
        public static final Uint32 signInStatus = new Uint32(213);
        public static final Uint32 signInDetail = new Uint32(214);       // 查询签到信息命令字
        public static final Uint32 anchorSign = new Uint32(217);         // 主播批量签到命令字
        public static final Uint32 anchorSignRecord = new Uint32(218);   // 获取主播用户签到记录命令字
    }

    /**
     * Encode-only request, identified as signInStatus (213) on serviceBase (1102). Unlike every
     * other request here, it implements ProtocolRequest rather than ProtocolType. Its unString
     * body is empty, so decoding into it leaves all fields at their current values.
     */
    public static class SignBindReq implements ProtocolRequest {
        public static final Uint32 minType = MessageId.signInStatus;
        public static final Uint32 maxType = ServiceId.serviceBase;
        /**
         * Named values 1 and 0 that callers can assign to or compare with fields. The encoder
         * itself treats every field as a plain number and never looks at these constants.
         */
        public static final Uint32 flagC = new Uint32(1);
        public static final Uint32 flagD = new Uint32(0);
        public Uint32 seq = new Uint32(0);// 序列号
        public Uint32 code = new Uint32(0);// 签到code
        public Uint32 total = new Uint32(0);// 累签日数
        public Uint32 dateIndex = new Uint32(0); // 当前签到第几天 如：第一天为1
        public Uint32 dayCount = new Uint32(0); // 当前累签天数  如：总共第27天
        public Uint32 awardType = new Uint32(0); // 签到奖励类型，积分或者其他
        public Uint32 awardCount = new Uint32(0); // 签到奖励数值
        /**
         * Pushed as a string straight after the seven Uint32 fields. An empty string is still
         * pushed, so later fields keep their position.
         */
        public String taskName = ""; // 当次任务名称
        /**
         * Written last. An empty map is still marshalled, so the layout does not depend on whether
         * entries exist.
         */
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            pack.push(code);
            pack.push(total);
            pack.push(dateIndex);
            pack.push(dayCount);
            pack.push(awardType);
            pack.push(awardCount);
            pack.push(taskName);
            MarshalContainer.marshalMapStringString(pack, extraInfo);
            byteString.setBytes(pack.toBytes());
        }

        /**
         * getMinType and getMaxType together give the pair (213, 1102) for this message. Every
         * other class below follows the same pattern with its own constants.
         */
        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 上传签到请求
     */
    public static class SignUploadReq implements ProtocolType {
        /**
         * Encode-only upload, identified as signInQuery (211) on serviceBase. Its layout differs
         * from SignBindReq because dates comes second, right after seq.
         */
        public static final Uint32 minType = MessageId.signInQuery;
        public static final Uint32 maxType = ServiceId.serviceBase;
        public static final Uint32 flagOn = new Uint32(1);
        public static final Uint32 flagOff = new Uint32(0);
        public Uint32 seq = new Uint32(0);// 序列号
        /**
         * A HashSet, so the set's equals rule keeps only one of any equal elements. Elements are
         * written in the set's iteration order, not the order they were added, so the receiver
         * cannot rely on any ordering.
         */
        public Set<Uint32> dates = new HashSet<Uint32>();// 逻辑：上报用户签到信息，包含今天和所有补签的天的数据
        public String title = "";// 签到活动的title
        public Uint32 total = new Uint32(0);   //目标上报日期数
        public Uint32 code = new Uint32(0);   //签到code
        public Uint32 extra = new Uint32(0);   //辅助code
        public Uint32 count = new Uint32(0);   //上报周期天数
        public String description = "";
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            MarshalContainer.marshalColUint32(pack, dates);
            pack.push(title);
            pack.push(total);
            pack.push(code);
            pack.push(extra);
            pack.push(count);
            pack.push(description);
            MarshalContainer.marshalMapStringString(pack, extraInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 签到结果通知，后台推送的结果
     */
    public static class SignBindResp implements ProtocolType {
        /**
         * Decode-only result, identified as signInCommit (212) on serviceBase. Its toString body
         * is empty, so this type is never written out.
         */
        public static final Uint32 maxType = ServiceId.serviceBase;
        public static final Uint32 minType = MessageId.signInCommit;
        public static final Uint32 flagNone = new Uint32(0);//未签到
        public static final Uint32 flagA = new Uint32(1); //已签到
        public static final Uint32 flagB = new Uint32(2); //不需要签到
        /**
         * flagC has the same value as flagA (1), and flagD has the same value as flagNone (0). A
         * value taken alone therefore cannot tell the sign-status meaning from the reward meaning;
         * only the field being compared decides.
         */
        public static final Uint32 flagC = new Uint32(1); // 签到 有奖励
        public static final Uint32 flagD = new Uint32(0); // 签到 没有奖励
        public Uint32 seq = new Uint32(0);// 序列号
        public Uint32 code = new Uint32(0);   //签到结果码 0标准成功 1标准失败
        public Uint32 total = new Uint32(0);   //月累签次数
        public Set<Uint32> dates = new HashSet<Uint32>();//当月所有已签到的日期
        public String title = "";//当月签到活动标题
        public Uint32 contCount = new Uint32(0);   //连续签到天数 并包含当天签到
        public Uint32 userExperience = new Uint32(0);   //签到获得经验
        public Uint32 anchorDaySignCount = new Uint32(0);   //主播当天签到人数
        public Uint32 maxContSignCount = new Uint32(0);   //连续签到天数 （下次签到）
        public Uint32 rank = new Uint32(0);   //用户签到经验排名，即为当天签到人数的第几名
        /**
         * Uint32 keys mapped to SignInStatus values. The nested type also carries
         * userForAnchorTotalCount, which this outer message does not carry itself.
         */
        public Map<Uint32, SignInStatus> records = new HashMap<Uint32, ArtistProtocol.SignInStatus>();
        public String description = "";
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            // Wraps the whole byte array. Nothing checks for bytes left over after extraInfo, so
            // extra trailing data goes unnoticed.
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            total = unpack.popUint32();
            // The collection is filled through the existing dates reference. The field itself is
            // never replaced by a new set.
            UnmarshalContainer.unmarshalColUint32(unpack, dates);
            title = unpack.popString();
            contCount = unpack.popUint32();
            userExperience = unpack.popUint32();
            anchorDaySignCount = unpack.popUint32();
            maxContSignCount = unpack.popUint32();
            rank = unpack.popUint32();
            // The class argument tells the decoder which Marshallable type each value is.
            // SignInStatus.unmarshall then reads that value's own fields from the same Unpack.
            UnmarshalContainer.unmarshalMapUint32Marshallable(unpack, records, SignInStatus.class);
            description = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 签到结果通知（后台推送的结果）
     */
    public static class UserSignDetailResp implements ProtocolType {
        /**
         * Decode-only detail reply, identified as signInDetail (214) on serviceBase. It carries
         * the largest layout in this file.
         */
        public static final Uint32 maxType = ServiceId.serviceBase;
        public static final Uint32 minType = MessageId.signInDetail;
        public static final Uint32 flagNone = new Uint32(0);//未签到
        public static final Uint32 flagA = new Uint32(1); //已签到
        public static final Uint32 flagB = new Uint32(2); //不需要签到
        /**
         * As in SignBindResp, flagC and flagD reuse the values 1 and 0, here for whether a missed
         * day can be made up. Context alone separates them from flagA and flagNone.
         */
        public static final Uint32 flagC = new Uint32(1); // 可以补签
        public static final Uint32 flagD = new Uint32(0); // 不能补签
        public Uint32 seq = new Uint32(0);// 序列号
        public Uint32 code = new Uint32(0);   //返回码
        public Uint32 contCount = new Uint32(0);   //连续签到天数 并包含当天签到
        public Uint32 userExperience = new Uint32(0);   //签到获得经验
        public Uint32 anchorDaySignCount = new Uint32(0);   //主播当天签到人数
        public Uint32 userForAnchorTotalCount = new Uint32(0);   //主播签到总人数
        public Uint32 maxContSignCount = new Uint32(0);   //连续签到天数 （下次签到）
        public Uint32 rank = new Uint32(0);   //用户签到经验排名，即为当天签到人数的第几名
        public Uint32 todaySigned = new Uint32(0);   //当天是否已经签到  0 未签到 1 已经签到
        public Uint32 todayAwards = new Uint32(0);   //当天签到奖励是否已经领取  0 未领取 1 已经领取
        public Uint32 totalAwards = new Uint32(0);   //累签奖励是否可以领取  0 不能领取 1 可以领取
        public Uint32 pendingCount = new Uint32(0);   //收益待确认数量
        public Uint32 lastSignTime = new Uint32(0);   //最后签到时间
        public Uint32 signStatus = new Uint32(0);   //签到状态 0 所有类型都没达到条件 1 达到补签条件 2 主播接受补签 3 主播拒绝补签 4 申诉待审核 5 申诉成功 6 申诉失败
        public Uint32 bonus = new Uint32(0);   //签到额外的奖励网币数
        public Uint32 level = new Uint32(0);   //用户等级。 主播的话是主播等级。
        /**
         * Uses String keys, whereas records in SignBindResp uses Uint32 keys. The unmarshal call
         * must match the key type actually on the wire.
         */
        public Map<String, UserAnchorSignRecord> signRecords = new HashMap<String, ArtistProtocol.UserAnchorSignRecord>();
        public String message = "";
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            contCount = unpack.popUint32();
            userExperience = unpack.popUint32();
            anchorDaySignCount = unpack.popUint32();
            userForAnchorTotalCount = unpack.popUint32();
            maxContSignCount = unpack.popUint32();
            rank = unpack.popUint32();
            todaySigned = unpack.popUint32();
            todayAwards = unpack.popUint32();
            totalAwards = unpack.popUint32();
            pendingCount = unpack.popUint32();
            lastSignTime = unpack.popUint32();
            signStatus = unpack.popUint32();
            bonus = unpack.popUint32();
            level = unpack.popUint32();
            // Each value is built as a UserAnchorSignRecord, whose unmarshall reads four fields
            // from the shared Unpack.
            UnmarshalContainer.unmarshalMapStringMarshallable(unpack, signRecords, UserAnchorSignRecord.class);
            message = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 主播多人签到
     */
    public static class SignRankReq implements ProtocolType {
        /**
         * Encode-only batch sign-in, identified as anchorSign (217) on serviceBase. Its layout is
         * seq, dates, title, description, extraInfo.
         */
        public static final Uint32 minType = MessageId.anchorSign;
        public static final Uint32 maxType = ServiceId.serviceBase;
        public Uint32 seq = new Uint32(0);// 序列号
        /**
         * A HashSet like SignUploadReq.dates: equal elements are sent once, and they are sent in
         * iteration order rather than insertion order.
         */
        public Set<Uint32> dates = new HashSet<Uint32>();// 主播签到日期
        public String title = "";// 签到活动的title
        public String description = "";
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            // Same pattern as SignUploadReq, but with no Uint32 fields between title and
            // description.
            Pack pack = new Pack();
            pack.push(seq);
            MarshalContainer.marshalColUint32(pack, dates);
            pack.push(title);
            pack.push(description);
            MarshalContainer.marshalMapStringString(pack, extraInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 主播多人签到结果
     */
    public static class SignRankResp implements ProtocolType {
        public static final Uint32 maxType = ServiceId.serviceBase;
        /**
         * Decode-only result, identified as anchorSignRecord (218) on serviceBase.
         */
        public static final Uint32 minType = MessageId.anchorSignRecord;
        /**
         * Per the existing comments, these mark whether this sign-in earns the whole-month reward.
         * Nothing in this class reads them.
         */
        public static final Uint32 flagOn = new Uint32(1);   // 本次签到为签到整月奖励
        public static final Uint32 flagOff = new Uint32(0);  // 本次签到非签到整月奖励
        public Uint32 seq = new Uint32(0);// 序列号
        public Uint32 code = new Uint32(0);   //返回码
        public Uint32 total = new Uint32(0);   //总签到天数
        public Set<Uint32> dates = new HashSet<Uint32>();// 已签到日期
        public String title = "";
        /**
         * Keyed by Uint32. Each value is a SignEntry that holds only seq and a string map.
         */
        public Map<Uint32, ArtistProtocol.SignEntry> entries = new HashMap<Uint32, ArtistProtocol.SignEntry>();
        public String description = "";
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            total = unpack.popUint32();
            UnmarshalContainer.unmarshalColUint32(unpack, dates);
            title = unpack.popString();
            UnmarshalContainer.unmarshalMapUint32Marshallable(unpack, entries, SignEntry.class);
            description = unpack.popString();
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 签到任务查询（任务配置）
     */
    public static class SignConfigReq implements ProtocolType {
        /**
         * Encode-only request, identified as rankQuery (701) on serviceTask (3110). Its wire body
         * is just seq followed by the info map.
         */
        public static final Uint32 minType = MessageId.rankQuery;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);

        public Map<String, String> info = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            MarshalContainer.marshalMapStringString(pack, info);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 签到任务领取奖励（任务配置）
     */
    public static class SignRewardResp implements ProtocolType {
        /**
         * Decode-only reply, identified as rankCommit (702) on serviceTask. It reads seq, code,
         * extra and info, the same shape that SignRewardReq writes.
         */
        public static final Uint32 minType = MessageId.rankCommit;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 extra = new Uint32(0);
        public Map<String, String> info = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            extra = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, info);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    public static class SignRewardReq implements ProtocolType {
        /**
         * Encode-only, identified as rankStatus (703) on serviceTask. The layout seq, code, extra,
         * info is identical to SignQueryReq and UserSignDetailReq. Only the identifier pair tells
         * these three requests apart, so using the wrong class changes where the message goes.
         */
        public static final Uint32 minType = MessageId.rankStatus;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 extra = new Uint32(0);

        public Map<String, String> info = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            pack.push(code);
            pack.push(extra);
            MarshalContainer.marshalMapStringString(pack, info);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 任务列表
     */
    public static class SignListResp implements ProtocolType, SignListMarker {
        /**
         * Decode-only list reply, identified as taskCommit (6) on serviceSignIn (1101).
         */
        public static final Uint32 minType = MessageId.taskCommit;
        public static final Uint32 maxType = ServiceId.serviceSignIn;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 extra = new Uint32(0);
        /**
         * Read as a separate number before records. Nothing here compares it with records.size(),
         * so the two can disagree.
         */
        public Uint32 total = new Uint32(0);
        /**
         * A list of string maps, one per record. It keeps the order and any duplicates exactly as
         * they arrive.
         */
        public List<Map<String, String>> records = new ArrayList<Map<String, String>>();
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            extra = unpack.popUint32();
            total = unpack.popUint32();
            UnmarshalContainer.unmarshalColMapStringString(unpack, records);
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    public static class SignQueryReq implements ProtocolType {
        /**
         * Encode-only, identified as taskQuery (5) on serviceSignIn.
         */
        public static final Uint32 minType = MessageId.taskQuery;
        public static final Uint32 maxType = ServiceId.serviceSignIn;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 extra = new Uint32(0);

        public Map<String, String> info = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            pack.push(code);
            pack.push(extra);
            MarshalContainer.marshalMapStringString(pack, info);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    public static class SignTaskResp implements ProtocolType, SignTaskMarker {
        /**
         * Decode-only, identified as taskDetail (8) on serviceSignIn.
         */
        public static final Uint32 minType = MessageId.taskDetail;
        public static final Uint32 maxType = ServiceId.serviceSignIn;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 extra = new Uint32(0);

        public Map<String, String> info = new HashMap<String, String>();
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            extra = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, info);
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    public static class SignTaskReq implements ProtocolType {
        /**
         * Encode-only, identified as taskStatus (7) on serviceSignIn. Unlike the three similar
         * requests, it has no extra field: the body is seq, code, info.
         */
        public static final Uint32 minType = MessageId.taskStatus;
        public static final Uint32 maxType = ServiceId.serviceSignIn;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);

        public Map<String, String> info = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            pack.push(code);
            MarshalContainer.marshalMapStringString(pack, info);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 签到信息
     */
    public static class UserSignDetailReq implements ProtocolType {
        /**
         * Encode-only, identified as detailQuery (3000) on serviceTask.
         */
        public static final Uint32 minType = MessageId.detailQuery;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 extra = new Uint32(0);

        public Map<String, String> info = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            pack.push(code);
            pack.push(extra);
            MarshalContainer.marshalMapStringString(pack, info);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * 签到信息
     */
    public static class SignDetailResp implements ProtocolType, SignCodes {
        /**
         * Decode-only, identified as detailCommit (3001) on serviceTask. Implementing SignCodes
         * lets code in or through this class use codeOk and the other result codes without
         * qualification.
         */
        public static final Uint32 minType = MessageId.detailCommit;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 rank = new Uint32(0);
        public Uint32 total = new Uint32(0);
        /**
         * A list of Uint32-keyed string maps, in arrival order. total is read separately and is
         * not checked against the list size.
         */
        public List<Map<Uint32, String>> records = new ArrayList<Map<Uint32, String>>();
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            rank = unpack.popUint32();
            total = unpack.popUint32();
            UnmarshalContainer.unmarshalColMapUint32String(unpack, records);
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    public static class SignRankDetailResp implements ProtocolType, SignCodes {
        /**
         * Decode-only, identified as rankDetail (704) on serviceTask. Its field layout and
         * decoding are identical to SignDetailResp; only minType differs.
         */
        public static final Uint32 minType = MessageId.rankDetail;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        public Uint32 rank = new Uint32(0);
        public Uint32 total = new Uint32(0);
        public List<Map<Uint32, String>> records = new ArrayList<Map<Uint32, String>>();
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            rank = unpack.popUint32();
            total = unpack.popUint32();
            UnmarshalContainer.unmarshalColMapUint32String(unpack, records);
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    public static class SignCountReq implements ProtocolType {
        /**
         * Encode-only, identified as bindQuery (705) on serviceTask.
         */
        public static final Uint32 minType = MessageId.bindQuery;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);
        /**
         * A List, unlike the HashSet date fields elsewhere, so order and duplicates are kept. For
         * example, adding 5, 5 and 9 sends three values in that order.
         */
        public List<Uint32> signDays = new ArrayList<Uint32>();
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {

        }

        @Override
        public void toString(ByteString byteString) {
            Pack pack = new Pack();
            pack.push(seq);
            MarshalContainer.marshalColUint32(pack, signDays);
            MarshalContainer.marshalMapStringString(pack, extraInfo);
            byteString.setBytes(pack.toBytes());
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    public static class SignCountResp implements ProtocolType {
        /**
         * Decode-only, identified as bindCommit (706) on serviceTask.
         */
        public static final Uint32 minType = MessageId.bindCommit;
        public static final Uint32 maxType = ServiceId.serviceTask;
        public Uint32 seq = new Uint32(0);
        public Uint32 code = new Uint32(0);
        /**
         * Uint32-to-Uint32 pairs read in a single unmarshal call. If a key repeats on the wire,
         * the HashMap keeps only one value for it.
         */
        public Map<Uint32, Uint32> counts = new HashMap<Uint32, Uint32>();
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unString(ByteString byteString) {
            Unpack unpack = new Unpack(byteString.getBytes());
            seq = unpack.popUint32();
            code = unpack.popUint32();
            UnmarshalContainer.unmarshalMapUint32Uint32(unpack, counts);
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void toString(ByteString byteString) {

        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }
    }

    /**
     * Value type inside SignBindResp.records. Only unmarshall does any work, and its marshall body
     * is empty.
     */
    public static class SignInStatus implements Marshallable {
        public Uint32 seq = new Uint32(0);
        public Uint32 contCount = new Uint32(0);//连续签到天数 并包含当天签到
        public Uint32 userExperience = new Uint32(0);//签到获得经验
        public Uint32 anchorDaySignCount = new Uint32(0);//主播当天签到人数
        public Uint32 userForAnchorTotalCount = new Uint32(0);//主播签到总人数
        public Uint32 maxContSignCount = new Uint32(0);//连续签到天数 （下次签到）
        public Uint32 rank = new Uint32(0);//用户签到经验排名，即为当天签到人数的第几名
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unmarshall(Unpack unpack) {
            seq = unpack.popUint32();
            contCount = unpack.popUint32();
            userExperience = unpack.popUint32();
            anchorDaySignCount = unpack.popUint32();
            userForAnchorTotalCount = unpack.popUint32();
            maxContSignCount = unpack.popUint32();
            rank = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public String toString() {
            return "IsSignin2: seq=" + seq + ";" +
                    "contCount=" + contCount + ";" +
                    "userExperience=" + userExperience + ";" +
                    "anchorDaySignCount=" + anchorDaySignCount + ";" +
                    "userForAnchorTotalCount=" + userForAnchorTotalCount + ";" +
                    "maxContSignCount=" + maxContSignCount + ";" +
                    "rank=" + rank;
        }

        @Override
        public void marshall(Pack pack) {

        }
    }

    /**
     * Value type of SignRankResp.entries: seq followed by one string map. Its marshall body is
     * empty.
     */
    public static class SignEntry implements Marshallable {
        public Uint32 seq = new Uint32(0);
        public Map<String, String> extraInfo = new HashMap<String, String>();


        @Override
        public void unmarshall(Unpack unpack) {
            seq = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public void marshall(Pack pack) {
        }
    }

    /**
     * Value type of UserSignDetailResp.signRecords. It reads seq, contCount and userExperience,
     * then extraInfo.
     */
    public static class UserAnchorSignRecord implements Marshallable {
        public Uint32 seq = new Uint32(0);
        public Uint32 contCount = new Uint32(0);
        public Uint32 userExperience = new Uint32(0);
        public Map<String, String> extraInfo = new HashMap<String, String>();

        @Override
        public void unmarshall(Unpack unpack) {
            seq = unpack.popUint32();
            contCount = unpack.popUint32();
            userExperience = unpack.popUint32();
            UnmarshalContainer.unmarshalMapStringString(unpack, extraInfo);
        }

        @Override
        public String toString() {
            return "UserAnchorSignRecord: " +
                    "seq=" + seq +
                    ";contCount=" + contCount +
                    ";userExperience=" + userExperience;
        }

        @Override
        public void marshall(Pack pack) {
        }
    }
}
