/*
 * Keeps the details of one short video in a BaseVideoData and answers queries about it: play URL,
 * snapshot, label, owner, player app id and like count. Data arrives either from a VideoBaseInfo
 * through setLocalVideoUrl or from a ShenquDetailMarshall through changeToShortData. A resId of 0
 * marks the video as local. The like count shown is the marshall's count plus locally added
 * clicks. Local clicks and local-video updates are announced through ShortVideoMessenger.
 * requestData passes the extras to the handleExtraData hook.
 */
package com.obmevel.camera.data.core;

import android.os.Bundle;

import com.obmevel.baseapi.shenqu.ShenquDetailMarshall;
import com.obmevel.camera.core.DateFormatUtils;
import com.yy.mobile.util.log.MLog;

import java.io.Serializable;

public abstract class VideoController {

    public static final String TAG = "VideoController";
    /**
     * Written only through setRequestDataTime; this class never sets it, so getRequestDataTime
     * returns 0 until a subclass records a time.
     */
    private long mLoadDateTime;
    /**
     * Never created in this class, and BaseVideoData is an inner class, so a subclass must create
     * and assign it. Assign it before setLocalVideoUrl, changeToShortData or any getter that
     * dereferences it without a null check.
     */
    protected BaseVideoData mBaseVideoData;//所有的基本视频信息都可以从这里获取
    protected long mClickCount;//需要用户手动添加数量
    protected long mLikeCount;//需要从短视频详情接口获取

    /**
     * Only forwards to handleExtraData, which is empty here, so any reading of the extras comes
     * from a subclass override.
     */
    public void requestData(Bundle extras) {
        handleExtraData(extras);
    }


    /**
     * 设置本地视频的信息
     */
    protected void setLocalVideoUrl(VideoBaseInfo videoBaseInfo) {
        // Copies eight fields from the VideoBaseInfo. topicId is not copied, and mDetailMarshall,
        // mLocalVideoId and mLocalVideoState keep their old values.
        mBaseVideoData.mResId = videoBaseInfo.resId;
        mBaseVideoData.mUrl = videoBaseInfo.resUrl;
        mBaseVideoData.dpi = videoBaseInfo.dpi;
        mBaseVideoData.snapshotUrl = videoBaseInfo.snapshotUrl;
        mBaseVideoData.videoLabelName = videoBaseInfo.videoLabelName;
        mBaseVideoData.videoLabelType = videoBaseInfo.videoLabelType;
        mBaseVideoData.algorithmtype = videoBaseInfo.algorithmtype;
        mBaseVideoData.playFrom = videoBaseInfo.playFrom;
        // Tests the resId just copied. A VideoBaseInfo with resId 0 counts as local and posts
        // ShortVideoDataEvent; resId 42, for example, posts nothing.
        if (isLocalVideo()) {
            //需要重新刷新上次包装的数据
            ShortVideoMessenger.notifyToShortVideoData();
        }
    }

    /**
     * @return 获取请求数据的时间
     */
    public long getRequestDataTime() {
        return mLoadDateTime;
    }


    protected void setRequestDataTime(long time) {
        mLoadDateTime = time;
    }

    /**
     * 是否是本地的视频
     */
    public boolean isLocalVideo() {
        // changeToShortData overwrites resId from the marshall, so a marshall carrying resId 0
        // also makes the video read as local.
        return mBaseVideoData.mResId == 0;
    }

    public ShenquDetailMarshall getShenquDetailMarshall() {
        return mBaseVideoData.mDetailMarshall;
    }

    /**
     * 通过详情数据模板返回视频的作者uid
     */
    public long getVideoOwnerId(){
        // Returns 0 when either the data or its marshall is missing, so 0 also means an unknown
        // owner.
        if(mBaseVideoData != null && mBaseVideoData.mDetailMarshall != null){
            return mBaseVideoData.mDetailMarshall.ownerId.longValue();
        }
        return 0L;
    }


    public float getVideoInfoDpi() {
        return mBaseVideoData.dpi;
    }

    public String getLocalVideoId() {
        return mBaseVideoData.mLocalVideoId;
    }

    public int getLocalVideoState() {
        // Local state is reported only for local videos; for a server video with resId 7, this
        // returns 0 whatever mLocalVideoState holds.
        if (mBaseVideoData.mResId == 0) {
            return mBaseVideoData.mLocalVideoState;
        }
        return 0;
    }

    public String getVideoPlayUrl() {
        return mBaseVideoData.mUrl;
    }

    public long getVideoResId() {
        // Returns 0 when there is no data, the same value that marks a local video, so this result
        // alone cannot tell the two apart.
        if (mBaseVideoData == null) {
            return 0L;
        }
        return mBaseVideoData.mResId;
    }

    public String getVideoSnapshotUrl() {
        return mBaseVideoData.snapshotUrl;
    }

    public String getVideoLableName() {
        return mBaseVideoData.videoLabelName;
    }

    public long getVideoLableType() {
        return mBaseVideoData.videoLabelType;
    }

    public BaseVideoData getVideoBaseVideoDatae() {
        return mBaseVideoData;
    }

    public int getVideoPlay_From() {
        if (mBaseVideoData == null) {
            return 0;
        }
        return mBaseVideoData.playFrom;
    }

    public String getVideoAlgorithmtype() {
        return mBaseVideoData.algorithmtype;
    }

    /**
     * 视频类型
     * 1：k歌视频
     * 2：ugc视频
     */
    protected int getVideoType() {
        // The type comes from DateFormatUtils.getResourceType applied to the resId; with no data,
        // it falls back to 1.
        if (mBaseVideoData != null) {
            return DateFormatUtils.getResourceType(mBaseVideoData.mResId);
        }
        return 1;
    }


    /**
     * 根据不同的视频源获取不同的appId
     */
    public String getVideoAppid() {
        if (mBaseVideoData != null) {
            int resType = DateFormatUtils.getResourceType(mBaseVideoData.mResId);
            // Type 1 selects PLAYER_SHENQU_APPID and type 2 selects PLAYER_UGC_APPID. Any other
            // type, or missing data, returns an empty string rather than null.
            switch (resType) {
                case 1://这个是短视频的pid->使用k歌源
                    return ShortVideoConstants.PLAYER_SHENQU_APPID;
                case 2://ugc视频
                    return ShortVideoConstants.PLAYER_UGC_APPID;
            }
        }
        return "";
    }

    public void addLikeClickCount(int count) {
        // A negative count lowers the total. The event is posted after the add, so listeners
        // already see the new sum.
        mClickCount += count;
        ShortVideoMessenger.notifyToRefreshClickCount();
    }

    /**
     * @return 获取展示的赞+请求接口返回的总赞数
     */
    public long getLikeCountNum() {
        // Example: a marshall reporting 10 likes, then addLikeClickCount(3), gives 13. The next
        // changeToShortData resets clicks to 0, and the marshall's figure takes over.
        return mLikeCount + mClickCount;
    }

    /**
     * 把短视频详情数据模板包装成基本视频信息
     */
    protected void changeToShortData(ShenquDetailMarshall marshall) {
        // A null marshall only logs and leaves every current value in place.
        if (marshall != null) {
            mBaseVideoData.mDetailMarshall = marshall;

            // algorithmtype and playFrom are not taken from the marshall, so values from an
            // earlier setLocalVideoUrl survive until resetBaseVideoData clears them.
            mBaseVideoData.mResId = marshall.resId.longValue();
            mBaseVideoData.mUrl = marshall.videoUrl;
            mBaseVideoData.dpi = marshall.getHeightRatio();

            mBaseVideoData.snapshotUrl = marshall.getOriginalSnapshotUrl();
            mBaseVideoData.videoLabelType = marshall.getVideoLabelType();
            mBaseVideoData.videoLabelName = marshall.getVideoLabelName();

            // Runs after the fields above are already updated. If the like-count string is not a
            // decimal long, Long.parseLong throws NumberFormatException, mLikeCount keeps its old
            // value and mClickCount is not reset.
            mLikeCount = Long.parseLong(marshall.getLikeCount());
            mClickCount = 0L;
        } else {
            MLog.info(TAG, "changeToShortData marshall is null");
        }
    }


    /**
     * Clears only algorithmtype and playFrom; every other field keeps its value.
     */
    protected void resetBaseVideoData() {
        mBaseVideoData.algorithmtype = null;
        mBaseVideoData.playFrom = 0;
    }


    /**
     * 视频播放的基本信息
     */
    public class BaseVideoData {

        /**
         * k歌配置好的一些视频内容
         */
        public ShenquDetailMarshall mDetailMarshall;
        public long mResId;
        public String mUrl;

        /**
         * Neither setLocalVideoUrl nor changeToShortData sets these two fields, so only a subclass
         * fills them.
         */
        public String mLocalVideoId;
        public int mLocalVideoState;

        public float dpi;
        public String snapshotUrl;
        public String videoLabelName;
        /**
         * Starts at -1 until setLocalVideoUrl or changeToShortData assigns a label type.
         */
        public long videoLabelType = -1;
        public String algorithmtype;
        public int playFrom;

        @Override
        public String toString() {
            return "BaseVideoData{" +
                    "mDetailMarshall=" + mDetailMarshall +
                    ", mResId=" + mResId +
                    ", mUrl='" + mUrl + '\'' +
                    ", mLocalVideoId='" + mLocalVideoId + '\'' +
                    ", mLocalVideoState=" + mLocalVideoState +
                    ", dpi=" + dpi +
                    ", snapshotUrl='" + snapshotUrl + '\'' +
                    ", videoLabelName='" + videoLabelName + '\'' +
                    ", videoLabelType=" + videoLabelType +'\'' +
                    ", algorithmtype='" + algorithmtype + '\'' +
                    ", playFrom='" + playFrom +
                    '}';
        }
    }

    /**
     * Static and Serializable, so it can be built without a controller and carried through
     * serialization, then copied into BaseVideoData by setLocalVideoUrl.
     */
    public static class VideoBaseInfo implements Serializable {
        public String resUrl;
        public long resId;
        public long topicId;
        public float dpi;
        public String snapshotUrl;
        public String videoLabelName;
        public long videoLabelType = -1;
        public String algorithmtype;
        public int playFrom;

        @Override
        public String toString() {
            return "VideoBaseInfo{" +
                    "resUrl='" + resUrl + '\'' +
                    ", resId=" + resId +
                    ", dpi=" + dpi +
                    ", snapshotUrl='" + snapshotUrl + '\'' +
                    ", videoLabelName='" + videoLabelName + '\'' +
                    ", videoLabelType=" + videoLabelType +'\'' +
                    ", algorithmtype='" + algorithmtype + '\'' +
                    ", playFrom='" + playFrom +
                    '}';
        }
    }


    /**
     * Hook reached only through requestData; empty here, so a subclass that needs the extras
     * overrides it.
     */
    protected void handleExtraData(Bundle extras) {
    }


}
