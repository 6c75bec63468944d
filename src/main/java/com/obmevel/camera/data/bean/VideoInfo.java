/*
 * Holds the parameters and results of recording and uploading a short video on top of
 * DefaultUploadInfo, together with the numeric status codes and helpers that decide whether a
 * status is shown and which label it gets. Static helpers create or remove snapshot folders under
 * TextLengthUtil.getBaseDir, while the instance methods derive a per-video snapshot folder from
 * videoId. writeObject and readObject carry the two JSONObject fields through Java serialization
 * as strings. copy builds a new instance field by field and shares list and JSON references with
 * the source, and compareTo orders instances by videoId in reverse.
 */
package com.obmevel.camera.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.obmevel.camera.core.ShenquListener;
import com.obmevel.utils.TextLengthUtil;
import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 用于封装直接录微视上传所需的参数及视频相关的信息
 */
@DontProguardClass
public class VideoInfo extends DefaultUploadInfo implements ShenquListener, Serializable, Comparable<VideoInfo> {

    /**
     * Kind of share the video belongs to; mVideoShareType defaults to video, and copy carries it
     * over.
     */
    public enum VideoShareInfo {
        topic_group,
        video,
    }


    /**
     * Export progress kept in mVideoExportState, which starts at normal and is carried over by
     * copy.
     */
    public enum VideoExportState {
        normal,
        exporting,
        exporterror,
        exported,
    }

    /**
     * Status codes read by shouldShowState and mapStateString; the numbers do not run in order by
     * group, so compare against the named constants rather than ranges.
     */
    public static final int STATE_PENDING = 0;
    public static final int STATE_DELETED = 1;
    public static final int STATE_REJECTED = 3;
    public static final int STATE_STAND_BY = 5;
    public static final int STATE_WHILE_LIST_ACCEPTED = 6;

    public static final int STATE_NOT_AUDITTING = 2;
    public static final int STATE_NOT_AUDITTED = 4;
    public static final int STATE_NOT_TRANSCODING = 7;
    public static final int STATE_CTS_FAIL = 8;
    public static final int STATE_NOT_UPLOAD = 9;
    public static final int STATE_NOT_UPLOADING = 10;
    public static final int STATE_UPLOADED = 11;
    public static final int STATE_UPLOAD_ERROR = 12;
    public static final int STATE_EXPIRE = 13;
    public static final int STATE_POST_WEB_ERROR = 14;
    public static final int STATE_POST_WEB_SUCCESS = 15;
    public static final int STATE_EXPORT_FILTER_VIDEO = 16;
    public static final int STATE_EXPORT_FILTER_VIDEO_FAIL = 17;

    /**
     * These reuse 1, 2 and 3, the same numbers as STATE_DELETED, STATE_NOT_AUDITTING and
     * STATE_REJECTED, so a bare number does not show which set it came from; shouldShowState and
     * mapStateString read those numbers as the audit states.
     */
    public static final int STATE_EXPORTING = 1;
    public static final int STATE_EXPORT_SUCCESS = 2;
    public static final int STATE_EXPORT_ERROR = 3;

    //状态101
    public static final int STATE_REPORT_PENDING = 101;
    //状态104
    public static final int STATE_REPORT_PENDING_PASS = 104;
    //状态103
    public static final int STATE_AUTO_PENDING_PASS = 103;
    //审核中
    public static final int STATE_AUTO_PENDING = 100;

    /**
     * 99 is in neither switch's case list, so shouldShowState returns false for it and
     * mapStateString falls to its default label.
     */
    public static final int STATE_CHECK_SUCCESS = 99;

    public static final int STATE_REPORT_PENDING_FAIL = 105;
    public static final int STATE_AUTO_PENDING_NOPASS = 102;

    /**
     * String codes for videoType; that field defaults to "1", the same value as
     * VALUE_VIDEOTYPE_YY.
     */
    public static final String VALUE_VIDEOTYPE_YY ="1";
    public static final String VALUE_VIDEOTYPE_LOCAL ="3";
    public static final String VALUE_VIDEOTYPE_LOCAL_MP4 ="2";
    public static final String VALUE_VIDEOTYPE_LOCAL_TRANSCODED ="4";
    public static final String VALUE_VIDEOTYPE_LOCAL_PHOTO ="5";



    public long ownerId;
    public String ownername = "";

    public int shareIndex = -1;

    public String mExportUrl = "";

    public String resourceType = "0";
    public String mJoinResId = "";

    public long resId;
    public String name;
    public String title;
    public String describe;
    public String axis = "0.5,0.5";
    /**
     * Expected as width*height text such as "720*1280", the format that checkDPI validates and
     * getAspectRatio parses.
     */
    public String dpi; // 分辨率
    public String videoType = "1";
    public long durationMs;
    public int duration;
    /**
     * Gson maps this field to the JSON key "Bitrate", with a capital B.
     */
    @SerializedName("Bitrate")
    public int bitrate;         //比特率
    public long size;
    public String coords;
    public String snapshotaddr;
    public String sha1;
    public String imageSha1;
    public String finalsign;
    public String orisign;
    public String topicName;
    public boolean shouldDelete = false; // 是否需要删除
    public String screenShot;
    public String yyVersion = "";
    public String answer = "";
    public String recordSnapshotDir = "";

    public int videoWidth;
    public int videoHeight;
    /**
     * Both lists start empty rather than null, which deleteVideoSnapshot relies on when it calls
     * size; copy gives the new instance these same list objects.
     */
    public List<String> snapshots = new ArrayList<>();
    public List<Long> mSnapshotTimes = new ArrayList<>();
    public String mSnapshotDir;
    public boolean hasAllSnapshot = false;

    /**
     * Starts as an empty JSONObject, and copy shares this same object with the new instance.
     */
    public JSONObject uploadInfo = new JSONObject();
    public String pkVideoId;
    public int basketballGameCombo;
    public int basketballGameScore;
    public boolean isGamePkVideoMaterials = false;

    public JSONObject uploadExtendInfo = new JSONObject();
    public VideoShareInfo mVideoShareType = VideoShareInfo.video;
    public VideoExportState mVideoExportState = VideoExportState.normal;

    public long topicId;

    /**
     * Gson maps this field to the JSON key "play_from"; it defaults to 0.
     */
    @SerializedName(value = "play_from")
    public int playFrom = 0;

    //错误码
    public int errorCode;
    public String msg = "";
    public int dialogType = 0;
    public boolean retryAble = true;
    public boolean isTalkSongShootAgain;

    public int exportState = 0;


    /**
     * 脚本Id
     */
    public long scriptId;
    /**
     * 脚本时间戳
     */
    public String scriptTimestamp;
    /**
     * 场景Id
     */
    public long sceneId;

    /**
     * 脚本素材剪裁视频本地url
     */
    public String mClipVideoUrl = "";

    /**
     * copy does not assign scriptId, scriptTimestamp, sceneId, mClipVideoUrl, mIsScriptMaterials
     * or extendInfo, so a copy keeps their default values; toString does print all of these except
     * mClipVideoUrl.
     */
    public boolean mIsScriptMaterials = false;
    public ScriptUploadExtendInfo extendInfo;

    public static final String LABEL_SNAPSHOT_EXT = "jpg";
    // 滤镜
    public static final String KEY_FILTER_EFFECT = "filterEffect";
    // 美颜
    public static final String KEY_IS_WHITENING = "isWhitening";
    // 篮球-连击
    public static final String BASKETBALL_GAME_COMBO = "basketballGameCombo";
    // 篮球-得分
    public static final String BASKETBALL_GAME_SCORE = "basketballGameScore";

    /**
     * Returns the absolute path of the .localVideoClip folder under the base dir, first creating
     * it and any missing parents; the path is returned whether or not mkdirs succeeded.
     */
    public static String getLocalVideoClipDir(){
        File file = new File(TextLengthUtil.getBaseDir()+File.separator+".localVideoClip");
        if(!file.exists()){
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
    public static String getShenquRecordSnapshotDir() {
        return "";
    }
    /**
     * Same pattern for the .recordsnapshotcopy folder, which deleteRecordSnapshotCopy removes.
     */
    public static String getShenquRecordSnapshotCopyDir() {
        File file = new File(TextLengthUtil.getBaseDir() + File.separator + ".recordsnapshotcopy");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Removes the whole .recordsnapshotcopy tree and does nothing if it is absent; a later
     * getShenquRecordSnapshotCopyDir call creates it again, empty.
     */
    public static void deleteRecordSnapshotCopy() {
        File file = new File(TextLengthUtil.getBaseDir() + File.separator + ".recordsnapshotcopy");
        if (file.exists()) {
            BasicFileUtils.removeDir(file.getAbsolutePath());
        }
    }

    /**
     * Removes the folder named recordsnapshot, without a leading dot, under the base dir, if it
     * exists.
     */
    public static void deleteRecordSnapshot() {
        File file = new File(TextLengthUtil.getBaseDir() + File.separator + "recordsnapshot");
        if (file.exists()) {
            BasicFileUtils.removeDir(file.getAbsolutePath());
        }
    }

    public VideoInfo() {
        super();
    }

    /**
     * JSONObject is not Serializable, so the two JSON fields are written as strings after the
     * default fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The fields are nulled while defaultWriteObject runs because it would fail on them; the
        // finally block puts them back, so the in-memory object is unchanged even when writing
        // throws.
        JSONObject info = uploadInfo;
        JSONObject extend = uploadExtendInfo;
        uploadInfo = null;
        uploadExtendInfo = null;
        try {
            out.defaultWriteObject();
        } finally {
            uploadInfo = info;
            uploadExtendInfo = extend;
        }
        // The two strings are written after the default fields, info first and then extend, and
        // readObject must read them in the same order; a null field is written as null and comes
        // back as null.
        out.writeObject(info == null ? null : info.toString());
        out.writeObject(extend == null ? null : extend.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String info = (String) in.readObject();
        String extend = (String) in.readObject();
        try {
            // Each string is parsed into a new JSONObject, so a deserialized instance never shares
            // JSON objects with anything else.
            uploadInfo = info == null ? null : new JSONObject(info);
            uploadExtendInfo = extend == null ? null : new JSONObject(extend);
        } catch (JSONException e) {
            InvalidObjectException ex = new InvalidObjectException(e.getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    /**
     * Accepts width*height text: "1280*720" splits into 1280 and 720, both positive, so it returns
     * true; "720" has only one part and "0*720" has a zero width, so both return false; any parts
     * after the second are ignored.
     */
    public static boolean checkDPI(String dpi) {
        boolean correct = true;
        if(TextUtils.isEmpty(dpi)){
            return false;
        }

        // String.split takes a regular expression, so the asterisk has to be escaped.
        String[] split = dpi.split("\\*");
        if(split.length < 2) {
            return false;
        }
        int widthI = StringUtils.safeParseInt(split[0]);
        int heightI = StringUtils.safeParseInt(split[1]);

        if (widthI <= 0 || heightI <= 0) {
            correct = false;
        }
        return correct;

    }

    /**
     * Field-by-field copy into a new instance. Primitives and strings are independent afterwards,
     * but snapshots, mSnapshotTimes, uploadInfo and uploadExtendInfo are the same objects as in
     * the source, so changing them through either instance shows in both. A new field only
     * survives copy if it is assigned here.
     */
    public VideoInfo copy() {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.ownerId = ownerId;
        videoInfo.ownername = ownername;
        videoInfo.shareIndex = shareIndex;
        videoInfo.resId = resId;
        videoInfo.name = name;
        videoInfo.title = title;
        videoInfo.describe = describe;
        // state, resurl, videoId, url, cvodid, contentType and uploadType are inherited, not
        // declared in this class.
        videoInfo.state = state;
        videoInfo.axis = axis;
        videoInfo.dpi = dpi;
        videoInfo.resurl = resurl;
        videoInfo.videoType = videoType;
        videoInfo.durationMs = durationMs;
        videoInfo.duration = duration;
        videoInfo.bitrate = bitrate;
        videoInfo.size = size;
        videoInfo.coords = coords;
        videoInfo.topicName = topicName;
        videoInfo.shouldDelete = shouldDelete;
        videoInfo.screenShot = screenShot;
        videoInfo.mSnapshotDir = mSnapshotDir;
        videoInfo.mSnapshotTimes = mSnapshotTimes;
        videoInfo.hasAllSnapshot = hasAllSnapshot;

        videoInfo.videoId = videoId;
        videoInfo.url = url;

        videoInfo.cvodid = cvodid;
        videoInfo.snapshotaddr = snapshotaddr;
        videoInfo.sha1 = sha1;
        videoInfo.contentType = contentType;
        videoInfo.finalsign = finalsign;
        videoInfo.orisign = orisign;
        videoInfo.playFrom = playFrom;
        videoInfo.topicId = topicId;
        videoInfo.snapshots = snapshots;
        videoInfo.mVideoShareType = mVideoShareType;
        videoInfo.mVideoExportState = mVideoExportState;
        videoInfo.uploadType = uploadType;
        videoInfo.imageSha1 = imageSha1;

        videoInfo.uploadInfo = uploadInfo;

        videoInfo.uploadExtendInfo = uploadExtendInfo;

        videoInfo.yyVersion = yyVersion;
        videoInfo.recordSnapshotDir = recordSnapshotDir;

        videoInfo.videoWidth = videoWidth;
        videoInfo.videoHeight = videoHeight;

        videoInfo.answer = answer;

        videoInfo.errorCode = errorCode;
        videoInfo.msg = msg;

        videoInfo.resourceType = resourceType;
        videoInfo.mExportUrl = mExportUrl;
        videoInfo.mJoinResId = mJoinResId;
        videoInfo.basketballGameCombo = basketballGameCombo;
        videoInfo.basketballGameScore = basketballGameScore;

        videoInfo.pkVideoId = pkVideoId;
        videoInfo.isGamePkVideoMaterials = isGamePkVideoMaterials;
        videoInfo.retryAble = retryAble;
        videoInfo.dialogType = dialogType;
        videoInfo.exportState = exportState;
        videoInfo.isTalkSongShootAgain = isTalkSongShootAgain;
        return videoInfo;
    }

    /**
     * Returns height divided by width: "720*1280" gives 1280/720, about 1.78. An empty dpi, a
     * value with only one part, or a width that parses to 0 falls back to 4/3, about 1.33.
     */
    public double getAspectRatio() {
        if (!TextUtils.isEmpty(dpi)) {
            String[] videoInfoDpi = dpi.split("\\*");
            if (videoInfoDpi.length > 1) {
                int width = StringUtils.safeParseInt(videoInfoDpi[0]);
                int height = StringUtils.safeParseInt(videoInfoDpi[1]);
                if (width != 0) {
                    // The cast makes this a floating division; with int division, 1280/720 would
                    // be cut down to 1.
                    return height / (double) width;
                }
            }
        }
        // 默认 4:3
        return (double) 4 / 3;
    }

    /**
     * Does nothing while mSnapshotTimes is empty; otherwise getSnapshotDir first creates the
     * folder if needed and sets mSnapshotDir, then the whole folder is removed.
     */
    public void deleteVideoSnapshot() {
        if (mSnapshotTimes.size() > 0) {
            BasicFileUtils.removeDir(getSnapshotDir());
        }
    }

    /**
     * Zero-pads the index to five digits, so 7 becomes "00007.jpg"; longer numbers are not cut, so
     * 123456 gives "123456.jpg".
     */
    public String getSnapshotDirName(int index) {
        return String.format("%05d", index) + ".jpg";
    }

    /**
     * Builds the path from TextLengthUtil.getVideoDir and videoId, stores it in mSnapshotDir and
     * creates the folder; each call overwrites any mSnapshotDir value set elsewhere, so the field
     * always follows the current videoId.
     */
    public String getSnapshotDir() {
        String baseDir = TextLengthUtil.getVideoDir();
        mSnapshotDir = baseDir + File.separator + videoId;
        File imageFile = new File(mSnapshotDir);
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        return mSnapshotDir;
    }

    /**
     * Returns true for the twenty listed codes; STATE_DELETED, STATE_EXPIRE, both export-filter
     * states, STATE_CHECK_SUCCESS and any unknown value return false. Each call writes an info log
     * line.
     */
    public static boolean shouldShowState(int state) {
        MLog.info("VideoInfo","dev-videoinfo shouldShowState state="+state);
        switch (state) {
            case VideoInfo.STATE_AUTO_PENDING:
            case VideoInfo.STATE_REPORT_PENDING:
            case VideoInfo.STATE_AUTO_PENDING_NOPASS:
            case VideoInfo.STATE_AUTO_PENDING_PASS:
            case VideoInfo.STATE_REPORT_PENDING_PASS:
            case VideoInfo.STATE_REPORT_PENDING_FAIL:
            case VideoInfo.STATE_CTS_FAIL:
            case VideoInfo.STATE_NOT_TRANSCODING:
            case VideoInfo.STATE_NOT_AUDITTING:
            case VideoInfo.STATE_NOT_AUDITTED:
            case VideoInfo.STATE_REJECTED:
            case VideoInfo.STATE_STAND_BY:
            case VideoInfo.STATE_WHILE_LIST_ACCEPTED:
            case VideoInfo.STATE_PENDING:
            case VideoInfo.STATE_POST_WEB_ERROR:
            case VideoInfo.STATE_NOT_UPLOAD:
            case VideoInfo.STATE_NOT_UPLOADING:
            case VideoInfo.STATE_UPLOADED:
            case VideoInfo.STATE_UPLOAD_ERROR:
            case VideoInfo.STATE_POST_WEB_SUCCESS:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps a code to a display label. Codes 7, 8, 9 and 15 each get their own label, 10 and 11
     * share one, 12, 14 and 17 share the failure label, and 16 has its own. Every other code,
     * including 0, 2 to 6 and 100 to 105, and any unknown value returns the same in-review text as
     * the default. Each call writes an info log line.
     */
    public static String mapStateString(int state) {
        MLog.info("VideoInfo","dev-videoinfo mapStateString state="+state);
        switch (state) {
            case VideoInfo.STATE_NOT_AUDITTING:
                return "审核中";

            case VideoInfo.STATE_NOT_TRANSCODING:
                return "转码中";
            case VideoInfo.STATE_CTS_FAIL:
                return "转码失败";

            case VideoInfo.STATE_NOT_UPLOADING:
            case VideoInfo.STATE_UPLOADED:
                return "上传中";

            case VideoInfo.STATE_UPLOAD_ERROR:
            case VideoInfo.STATE_POST_WEB_ERROR:
            case VideoInfo.STATE_EXPORT_FILTER_VIDEO_FAIL:
                return "上传失败";

            case VideoInfo.STATE_EXPORT_FILTER_VIDEO:
                return "合成中";

            case VideoInfo.STATE_AUTO_PENDING:
            case VideoInfo.STATE_REPORT_PENDING:
            case VideoInfo.STATE_AUTO_PENDING_PASS:
            case VideoInfo.STATE_REPORT_PENDING_PASS:
                return "审核中";

            case VideoInfo.STATE_AUTO_PENDING_NOPASS:
            case VideoInfo.STATE_REPORT_PENDING_FAIL:
                return "审核中";

            case VideoInfo.STATE_NOT_AUDITTED:
            case VideoInfo.STATE_PENDING:
            case VideoInfo.STATE_REJECTED:
            case VideoInfo.STATE_WHILE_LIST_ACCEPTED:
            case VideoInfo.STATE_STAND_BY:
                return "审核中";

            case VideoInfo.STATE_NOT_UPLOAD:
                return "未上传";

            case VideoInfo.STATE_POST_WEB_SUCCESS:
                return "上传完成";

            default:
                return "审核中";
        }
    }

    /**
     * Prints most fields for logging, including the inherited ones; mClipVideoUrl is left out.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "videoId=" + videoId +
                ", scriptId=" + scriptId +
                ", scriptTimestamp=" + scriptTimestamp +
                ", sceneId=" + sceneId +
                ", mIsScriptMaterials=" + mIsScriptMaterials +
                ", extendInfo=" + extendInfo +

                ", ownerId=" + ownerId +
                ", ownername='" + ownername + '\'' +
                ", shareIndex=" + shareIndex +
                ", state=" + state +
                ", cvodid=" + cvodid +
                ", url=" + url +
                ", resurl=" + resurl +
                ", mExportUrl=" + mExportUrl +
                ", resourceType=" + resourceType +
                ", mJoinResId=" + mJoinResId +
                ", resId=" + resId +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                ", axis='" + axis + '\'' +
                ", dpi='" + dpi + '\'' +
                ", videoType='" + videoType + '\'' +
                ", durationMs=" + durationMs +
                ", duration=" + duration +
                ", bitrate=" + bitrate +
                ", size=" + size +
                ", coords='" + coords + '\'' +
                ", snapshotaddr='" + snapshotaddr + '\'' +
                ", sha1='" + sha1 + '\'' +
                ", imageSha1='" + imageSha1 + '\'' +
                ", finalsign='" + finalsign + '\'' +
                ", orisign='" + orisign + '\'' +
                ", topicName='" + topicName + '\'' +
                ", shouldDelete=" + shouldDelete +
                ", screenShot='" + screenShot + '\'' +
                ", yyVersion='" + yyVersion + '\'' +
                ", answer='" + answer + '\'' +
                ", recordSnapshotDir='" + recordSnapshotDir + '\'' +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", snapshots=" + snapshots +
                ", mSnapshotTimes=" + mSnapshotTimes +
                ", mSnapshotDir='" + mSnapshotDir + '\'' +
                ", hasAllSnapshot=" + hasAllSnapshot +
                ", uploadInfo=" + uploadInfo +
                ", pkVideoId=" + pkVideoId +
                ", basketballGameCombo=" + basketballGameCombo +
                ", basketballGameScore=" + basketballGameScore +
                ", isGamePkVideoMaterials=" + isGamePkVideoMaterials +
                ", uploadExtendInfo=" + uploadExtendInfo +
                ", mVideoShareType=" + mVideoShareType +
                ", mVideoExportState=" + mVideoExportState +
                ", topicId=" + topicId +
                ", playFrom=" + playFrom +
                ", errorCode=" + errorCode +
                ", msg=" + msg +
                ", dialogType =" + dialogType +
                ", retryAble=" + retryAble +
                ", exportState=" + exportState +
                ", isTalkSongShootAgain=" + isTalkSongShootAgain +
                '}';
    }

    /**
     * Compares the other instance's videoId against this one, which reverses videoId's natural
     * order, so sorting with this method puts the larger videoId first; if the other instance or
     * its videoId is null, the two count as equal.
     */
    @Override
    public int compareTo(VideoInfo another) {
        if (another != null && another.videoId != null) {
            return another.videoId.compareTo(videoId);
        }
        return 0;
    }
}
