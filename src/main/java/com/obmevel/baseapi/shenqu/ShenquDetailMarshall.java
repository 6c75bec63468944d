/*
 * Decodes one short-video resource record from a protocol Unpack stream and exposes it to the app.
 * unmarshall pops the fixed fields in wire order, trims the URL, song name and cover strings,
 * copies the URL into videoUrl, fills the extend map of Uint32 keys to strings and finally derives
 * dpi from the height-ratio entry. Most accessors then read extend through the
 * ShenquKeys.ExtendKey constants and turn missing or bad values into fixed defaults such as 0, -1,
 * "0", "" or 15. A few setters write back into the same map. Equality and hashing use only the
 * resource id.
 */
package com.obmevel.baseapi.shenqu;

import android.text.TextUtils;

import com.yy.mobile.util.CommonUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShenquDetailMarshall implements ShenquTag, Marshallable, Serializable {
    private static final String TAG = "ShenquDetailMarshall";
    /**
     * isOrig compares this value against each comma-separated entry of the origTag extend value.
     */
    public static final String ORIG_TAG = "10031";

    /**
     * The defaults are non-null, so accessors and toString work on an object that was never
     * unmarshalled.
     */
    public Int64 resId = new Int64(0);//资源ID
    public Uint32 ownerId = new Uint32(0);//资源所属人ID
    public String resname = "";//资源名称
    public String ownername = "";//资源所属人的名称
    public String resdesc = "";//资源描述信息
    public String resurl = "";//视频url
    public String songname = "";//歌曲名
    /**
     * Not read from the stream; unmarshall sets it to the trimmed resurl.
     */
    public String videoUrl = "";
    public String snapshoturl = "";//视频封面url
    public Uint32 duration = new Uint32(0);//视频时长
    public Uint32 margin = new Uint32(0);
    public String time = "";//视频发布时间
    /**
     * Holds every extension entry decoded from the stream. Accessors look values up by
     * ShenquKeys.ExtendKey constants, and setters overwrite entries in place.
     */
    public Map<Uint32, String> extend = new HashMap<Uint32, String>();
    /**
     * This flag, userLogoUrl and ownerName are not filled by unmarshall, so they keep their
     * defaults unless assigned elsewhere.
     */
    public boolean isWaitPublish = false;
    public String userLogoUrl = "";

    /**
     * Distinct from ownername, which is the field unmarshall fills.
     */
    public String ownerName = "";
    /**
     * Cached result of getHeightRatio, computed at the end of unmarshall.
     */
    public float dpi;



    @Override
    public void marshall(Pack pack) {
        // 只用于解包
    }

    /**
     * Pops values in strict wire order: int64 resId, uint32 ownerId, six strings (name, owner
     * name, description, URL, song, cover), two uint32 values, the time string and then the extend
     * map. Any change to this order misaligns every later field.
     */
    @Override
    public void unmarshall(Unpack dataIn) {
        resId = dataIn.popInt64();
        ownerId = dataIn.popUint32();

        resname = dataIn.popString();
        ownername = dataIn.popString();

        resdesc = dataIn.popString();
        resurl = dataIn.popString();
        // Trimming is skipped for values that FP.empty reports as empty.
        if (!FP.empty(resurl)) {
            resurl = resurl.trim();
        }
        // videoUrl takes the URL after trimming, so both fields are equal once decoding finishes.
        videoUrl = resurl;

        songname = dataIn.popString();
        if (!FP.empty(songname)) {
            songname =   songname.trim();
        }
        snapshoturl = dataIn.popString();
        if (!FP.empty(snapshoturl)) {
            snapshoturl =   snapshoturl.trim();
        }

        duration = dataIn.popUint32();
        margin = dataIn.popUint32();
        time = dataIn.popString();
        // Decodes the map into the extend instance that is passed in, rather than assigning a new
        // map.
        UnmarshalContainer.unmarshalMapUint32String(dataIn, extend);
        // Must run after the map is decoded, because the height ratio lives in extend; running it
        // earlier would read a missing entry.
        dpi = getHeightRatio();
    }

    /**
     * Like the other plain getters, returns null when the key is absent.
     */
    public String getVideoOneWord() {
        return extend.get(ShenquKeys.ExtendKey.videoOneWord);
    }

    /**
     * A missing or non-numeric role makes parseInt throw; the error is logged and 0 is returned.
     * For example, "3" gives 3 and null gives 0.
     */
    public int getUserRole() {
        int role = 0;
        String roleStr = extend.get(ShenquKeys.ExtendKey.userRole);
        try {
            role = Integer.parseInt(roleStr);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return role;
    }

    public String getCustomUserLogoUrl() {
        return extend.get(ShenquKeys.ExtendKey.customUserLogoUrl);
    }

    public String getWechatSnapShotUrl() {
        return extend.get(ShenquKeys.ExtendKey.wechatSnapShotUrl);
    }

    public void setWechatSnapShotUrl(String wechatSnapShotUrl) {
        extend.put(ShenquKeys.ExtendKey.wechatSnapShotUrl, wechatSnapShotUrl);
    }

    /**
     * Falls back to snapshoturl only when the key is absent; a key that maps to null still returns
     * null.
     */
    public String getOriginalSnapshotUrl() {
        if (extend.containsKey(ShenquKeys.ExtendKey.originalSnapshotUrl)) {
            return extend.get(ShenquKeys.ExtendKey.originalSnapshotUrl);
        }
        return snapshoturl;
    }

    /**
     * Same pattern as getUserRole but defaults to -1, so callers can tell a missing custom logo
     * index apart from index 0.
     */
    public int getCustomUserLogoIndex() {
        int idx = -1;
        String idxStr = extend.get(ShenquKeys.ExtendKey.customUserLogoIndex);
        try {
            idx = Integer.parseInt(idxStr);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return idx;
    }

    /**
     * Passes the raw extend string, which may be null, to HeightRatioUtil; unmarshall caches the
     * result in dpi.
     */
    public float getHeightRatio() {
        return HeightRatioUtil.parseHeightRatio(extend.get(ShenquKeys.ExtendKey.heightRatio));
    }

    /**
     * Splits on commas and matches entries exactly, without trimming. "10020,10031" gives true,
     * while "10020, 10031" gives false because of the space.
     */
    public boolean isOrig() {
        String origTag = extend.get(ShenquKeys.ExtendKey.origTag);
        if (!TextUtils.isEmpty(origTag)) {
            String[] tagArray = origTag.split(",");
            if (tagArray == null || tagArray.length <= 0) {
                return false;
            }

            for (int i = 0; i < tagArray.length; i++) {
                if (tagArray[i].equals(ORIG_TAG)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty or missing text yields 0. Non-numeric text makes Long.valueOf throw
     * NumberFormatException, which neither this getter nor the three rank getters below catch.
     */
    public long getTodayRank() {
        String todayRankTemp = extend.get(ShenquKeys.ExtendKey.todayRank);
        return !TextUtils.isEmpty(todayRankTemp) ? Long.valueOf(todayRankTemp) : 0;
    }

    public long getYestdayRank() {
        String yestdayRankTmp = extend.get(ShenquKeys.ExtendKey.yestdayRank);
        return !TextUtils.isEmpty(yestdayRankTmp) ? Long.valueOf(yestdayRankTmp) : 0;
    }

    public long getBestHotRank() {
        String bestHotRankTemp = extend.get(ShenquKeys.ExtendKey.bestHotRank);
        return !TextUtils.isEmpty(bestHotRankTemp) ? Long.valueOf(bestHotRankTemp) : 0;
    }

    public long getBestHotRankLast() {
        String bestHotRankLastTmp = extend.get(ShenquKeys.ExtendKey.bestHotRankLast);
        return !TextUtils.isEmpty(bestHotRankLastTmp) ? Long.valueOf(bestHotRankLastTmp) : 0;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较早的时间
     * @param bdate  较晚的时间
     * @return 相差天数
     */
    public static Long getDaysBetween(Date smdate, Date bdate) {
        // Both dates are truncated to local midnight in the default time zone, so only calendar
        // days count. 23:00 on one day and 01:00 on the next give 1, while 01:00 and 23:00 on the
        // same day give 0.
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(bdate);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        // 86,400,000 ms per day fits in an int. The result is negative when bdate falls on an
        // earlier day, and the division truncates toward zero.
        return (cal1.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24);
    }

    /**
     * 时间是否大于七天
     *
     * @param time
     * @return 是true;否false
     */
    public boolean isTimeMoreThanSevenDays(long time) {
        // The parameter time, in epoch millis, shadows the field; this.time is the publish-time
        // string parsed below.
        boolean flag = false;
        // The publish time must match yyyy-MM-dd HH:mm:ss. A parse failure or an empty time is
        // caught and logged, and the result stays false.
        SimpleDateFormat simpleDateFormat = CommonUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(simpleDateFormat.parse(this.time));
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTimeInMillis(time);
            cal1.set(Calendar.HOUR_OF_DAY, 0);
            cal1.set(Calendar.SECOND, 0);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.MILLISECOND, 0);
            // The test is strictly greater than 7: the publish day plus 8 calendar days returns
            // true, and plus exactly 7 returns false.
            if ((cal1.getTime().getTime() - cal.getTime().getTime()) / (1000 * 3600 * 24) > 7) {
                flag = true;
            }
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }
        return flag;
    }

    public String getSeqId() {
        return extend.get(ShenquKeys.ExtendKey.seqId);
    }

    public String getRecommend() {
        return extend.get(ShenquKeys.ExtendKey.recommend);
    }

    public String getRankChange() {
        return extend.get(ShenquKeys.ExtendKey.rankChange);
    }

    public String getHotDegree() {
        return extend.get(ShenquKeys.ExtendKey.hotDegree);
    }

    public String getLastRank() {
        return extend.get(ShenquKeys.ExtendKey.lastRank);
    }

    public String getCurrRank() {
        return extend.get(ShenquKeys.ExtendKey.currRank);
    }

    public String getVoteCount() {
        return extend.get(ShenquKeys.ExtendKey.voteCount);
    }

    /**
     * Null or empty counts read as "0", so neither this getter nor the like, share and favour
     * counters below return null or an empty string.
     */
    public String getWatchCount() {
        String str = extend.get(ShenquKeys.ExtendKey.watchCount);
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return str;
    }

    public String getLikeCount() {
        String str = extend.get(ShenquKeys.ExtendKey.likeCount);
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return str;
    }

    public String getShareCount() {
        String str = extend.get(ShenquKeys.ExtendKey.shareCount);
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return str;
    }

    public String getFavorCount() {
        String str = extend.get(ShenquKeys.ExtendKey.favorCount);
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return str;
    }

    public String getIsILiked() {
        return extend.get(ShenquKeys.ExtendKey.isILiked);
    }

    public void setIsILiked(String str) {
        extend.put(ShenquKeys.ExtendKey.isILiked, str);
    }

    public String getSourceType() {
        return extend.get(ShenquKeys.ExtendKey.sourceType);
    }

    public String getAnchorLogoUrl() {
        return extend.get(ShenquKeys.ExtendKey.anchorLogoUrl);
    }

    /**
     * Overwrites the decoded counter in extend, so later getShareCount calls see the new value.
     */
    public void setShareCount(String shareCnt) {
        extend.put(ShenquKeys.ExtendKey.shareCount, shareCnt);
    }

    public void setLikeCount(String likeCnt) {
        extend.put(ShenquKeys.ExtendKey.likeCount, likeCnt);
    }

    public String getTagId() {
        return extend.get(ShenquKeys.ExtendKey.tagId);
    }

    public String getTagName() {
        return extend.get(ShenquKeys.ExtendKey.tagName);
    }

    public String getVideoLabelName() {
        return extend.containsKey(ShenquKeys.ExtendKey.videoLabelName) ? extend.get(ShenquKeys.ExtendKey.videoLabelName) : null;
    }

    /**
     * Returns "" when the key is absent, but null when the key is present with a null value;
     * getMaterialType behaves the same way.
     */
    public String getMaterialId() {
        return extend.containsKey(ShenquKeys.ExtendKey.materialId) ? extend.get(ShenquKeys.ExtendKey.materialId) : "";
    }

    public String getMaterialType() {
        return extend.containsKey(ShenquKeys.ExtendKey.materialType) ? extend.get(ShenquKeys.ExtendKey.materialType) : "";
    }

    /**
     * Returns 0 for missing, empty or non-numeric values; parse errors are logged rather than
     * thrown.
     */
    public long getVideoLabelType() {
        try {
            String videoLabelType = extend.get(ShenquKeys.ExtendKey.videoLabelType);
            if (!TextUtils.isEmpty(videoLabelType)) {
                return Long.parseLong(videoLabelType);
            }
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }
        return 0;
    }

    /**
     * 获取视频类型
     *
     * @return 视频类型，缺省或解析失败时为15
     */
    public int getVideoType() {
        String type = extend.get(ShenquKeys.ExtendKey.videoType);
        // The debug line is emitted only when MLog reports that its level is not above debug.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "getVideoType =%s", type);
        }

        // Blank values return 15 without logging an error; non-numeric values also give 15, but
        // only after the error is logged.
        if (BlankUtil.isBlank(type)) {
            return 15;
        }

        int videoType = 15;
        try {
            videoType = Integer.parseInt(type);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return videoType;
    }

    /**
     * Key 1219 has no ShenquKeys constant. Its value must be a JSON object with an owners array,
     * and that array is returned re-serialised. A missing key gives null directly; malformed JSON,
     * or an owners field that is missing or not an array, throws inside the try and also gives
     * null.
     */
    public String getOwnersInfoJson() {
        try {
            String jsonStr = extend.get(new Uint32(1219));
            if (jsonStr != null) {
                JSONObject root = new JSONObject(jsonStr);
                return root.getJSONArray("owners").toString();
            }
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable);
        }
        return null;
    }

    /**
     * Key 1220 must parse to exactly 1 for true. Values 0 and 2, a missing key or non-numeric text
     * all give false; the last two are logged first.
     */
    public boolean canCoStar() {
        int coStar = 0;
        try {
            coStar = Integer.parseInt(extend.get(new Uint32(1220)));
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        if (coStar == 1) {
            return true;
        }
        return false;
    }

    /**
     * Stores the decimal text, so 15 becomes "15", which getVideoType parses back.
     */
    public void setVideoType(int videoType) {
        extend.put(ShenquKeys.ExtendKey.videoType, String.valueOf(videoType));
    }

    /**
     * Identity is the resource id alone: two records with the same resId but different names or
     * counts are equal. Objects of a subclass are never equal to this class, because getClass must
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShenquDetailMarshall that = (ShenquDetailMarshall) o;

        if (resId.longValue() != that.resId.longValue()) {
            return false;
        }

        return true;
    }

    /**
     * Hashes the decimal text of resId, so an id of 42 hashes "42"; equal ids therefore land in
     * the same bucket, as equals requires.
     */
    @Override
    public int hashCode() {
        String string = String.valueOf(resId.longValue());
        return string.hashCode();
    }

    /**
     * Omits isWaitPublish, userLogoUrl, ownerName and dpi.
     */
    @Override
    public String toString() {
        return "ShenquDetailMarshall{" +
                "resId=" + resId +
                ", ownerId=" + ownerId +
                ", resname='" + resname + '\'' +
                ", ownername='" + ownername + '\'' +
                ", resdesc='" + resdesc + '\'' +
                ", resurl='" + resurl + '\'' +
                ", songname='" + songname + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", snapshoturl='" + snapshoturl + '\'' +
                ", duration=" + duration +
                ", margin=" + margin +
                ", time='" + time + '\'' +
                ", extend=" + extend +
                '}';
    }
}
