/*
 * Keeps the state of a capture session as an ObjectBox entity. That state covers camera and beauty
 * settings, filter, music, props and sound effects, volumes, breakpoint data, output paths and a
 * to-one link back to a LocalVideo. The no-argument constructor stamps the creation and
 * modification times, while the copy constructor and copyFrom duplicate another instance's fields.
 * LocalVideo refers to a RecordPrivate through its record relation, and LocalVideoCursor saves
 * that target before the LocalVideo itself.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
@Deprecated
public class RecordPrivate {

    /**
     * This does not run the no-argument constructor, so timestamp and modify hold only what p
     * supplies. For example, new RecordPrivate(null) leaves both at 0, while field initializers
     * such as src = "" and waitSignal = 0 still apply. id stays 0 because copyFrom never copies
     * it.
     */
    public RecordPrivate(RecordPrivate p)
    {
        copyFrom(p);
    }

    /**
     * Copies p's fields onto this object but skips id, parent and the location fields (location,
     * province, city, district and street), so the receiver keeps its own identity and link. Every
     * copied reference is a String, so sharing them does not tie the two objects' later changes
     * together.
     */
    public void copyFrom(RecordPrivate p)
    {
        // A null source is a no-op and leaves every field as it was.
        if (p == null) {
            return;
        }

        // Both time fields are copied, so a copy carries the source's creation and modification
        // times rather than the moment the copy was made.
        timestamp = p.timestamp;
        modify = p.modify;
        owner = p.owner;
        src = p.src;
        videoName = p.videoName;
        videoType = p.videoType;
        resourceType = p.resourceType;
        extendInfo = p.extendInfo;
        width = p.width;
        height = p.height;
        mBeautyIntensity = p.mBeautyIntensity;
        mCameraFacing = p.mCameraFacing;
        mExpressionPath = p.mExpressionPath;
        mFilterId = p.mFilterId;
        mFilterPath = p.mFilterPath;
        mFilterName = p.mFilterName;
        mMusicPath = p.mMusicPath;
        mMusicName = p.mMusicName;
        mMusicBtnIconUrl = p.mMusicBtnIconUrl;
        mBeatConfigPath = p.mBeatConfigPath;
        mMusicStartTime=p.mMusicStartTime;
        mMusicSource=p.mMusicSource;
        mMusicId=p.mMusicId;
        mLocalMusic=p.mLocalMusic;
        mCaptureDuration=p.mCaptureDuration;
        mBreakPoints=p.mBreakPoints;
        mLastTime=p.mLastTime;
        mAudioLastTime=p.mAudioLastTime;
        mCaptureMaxTimeMode=p.mCaptureMaxTimeMode;
        mCaptureMaxTime=p.mCaptureMaxTime;
        mGameDataList=p.mGameDataList;
        mBreakPointTimes=p.mBreakPointTimes;
        mSpeedMode=p.mSpeedMode;
        isFacing=p.isFacing;
        mSaveVideoPath=p.mSaveVideoPath;
        mSaveVideoFileName=p.mSaveVideoFileName;
        mCoverPath=p.mCoverPath;
        mExpressionId=p.mExpressionId;
        mExpressionType=p.mExpressionType;
        mResourceType=p.mResourceType;
        mShadowPicturePaths=p.mShadowPicturePaths;
        mTempBackMusicPath=p.mTempBackMusicPath;
        mBackMusicPath=p.mBackMusicPath;
        mMagicAudioPath=p.mMagicAudioPath;
        mMagicAudioStartTime=p.mMagicAudioStartTime;
        mTopicNames=p.mTopicNames;
        mMagicAudioListJson=p.mMagicAudioListJson;
        mVoiceVolume=p.mVoiceVolume;
        mMusicVolume=p.mMusicVolume;
        mAudioVolume=p.mAudioVolume;
        mHasGameExpression = p.mHasGameExpression;
        selectedTabInEP = p.selectedTabInEP;
        mEnableAudioRecord = p.mEnableAudioRecord;
        // waitSignal is reset rather than copied, so a copy always starts at 0 whatever the source
        // held.
        waitSignal = 0 ; //不能复制
        gameDetailMap = p.gameDetailMap;
        gameDetail = p.gameDetail;

        materialType = p.materialType;
        materialId = p.materialId;
        inspirationsMap = p.inspirationsMap;
        inspirations = p.inspirations;
        mAudioBreakPointTimes = p.mAudioBreakPointTimes;

        //补充进入编辑页面来源
        mEnterRecordFrom = p.mEnterRecordFrom;
    }

    /**
     * Stays 0 until the entity is stored and ObjectBox assigns an id; copyFrom leaves it
     * untouched.
     */
    @Id
    public long id;
    /** 创建时间 */
    public long timestamp;
    /** 修改时间 */
    public long modify;
    /** 用户表示来源用户的唯一ID，敏感数据 */
    public String owner;
    /** 存放静态资源的本地路径,如视频文件名 */
    public String src = "";
    /** 为我拍的名字 */
    public String videoName;
    /** 视频类型 */
    public int videoType;
    /** 草稿种类 */
    public int resourceType;
    /** 客户端扩展业务信息 */
    public String extendInfo;
    /** 录制的分辨率宽（像素值） */
    public int width;
    /** 录制的分辨率高（像素值） */
    public int height;

    /** 美颜强度 **/
    public float mBeautyIntensity;
    public int mCameraFacing;
    public String mExpressionPath; //表情路径
    public String mFilterId;//滤镜id
    public String mFilterPath;//滤镜路径
    public String mFilterName;//滤镜名称
    public String mMusicPath;//配乐路径
    public String mMusicName;//配乐名称
    public String mMusicBtnIconUrl; //配音显示按钮图标
    public String mBeatConfigPath; // beat config of the music
    public int mMusicStartTime;//配乐开始时间
    public int mMusicSource;//配乐来源
    public long mMusicId;//配乐Id
    public int mLocalMusic;//0为服务器 1为本地
    public long mCaptureDuration;//拍摄时间
    public int mBreakPoints;//断点个数
    public long mLastTime;//最后时间戳
    public long mAudioLastTime;//音频最后时间戳
    public int mCaptureMaxTimeMode;//最大时间限制
    public int mCaptureMaxTime;//最大允许值
    public String mGameDataList;//得分列表

    /** 存放断点时间戳列表 json格式的int数组*/
    public String mBreakPointTimes;
    public String mAudioBreakPointTimes;
    /** 最后一段速率 */
    public int mSpeedMode;

    /** 默认前置相机 */
    public int isFacing;// isFrontCamera

    /** 视频输出路径 **/
    public String mSaveVideoPath;
    /** 视频文件名称 **/
    public String mSaveVideoFileName;
    /** 截图路径 **/
    public String mCoverPath = "";
    /** 道具ID **/
    public String mExpressionId;
    /** 道具类型 **/
    public String mExpressionType;
    /** 道具的resourcetype 0正常道具 1动作道具 **/
    public String mResourceType;

    public String mShadowPicturePaths;
    /** 临时用来保存背景音乐的，从结果页跳走不保存拍摄页，如果视频渲染没结束就去录新的视频 **/
    public String mTempBackMusicPath;
    /** 变声视频要混的音频 **/
    public String mBackMusicPath;
    /** 爆炸声，鼓掌音效 **/
    public String mMagicAudioPath;
    /** 爆炸声，鼓掌音效开始时间 **/
    public int mMagicAudioStartTime;
    /** 话题标签 **/
    public String mTopicNames;
    /** 本地音效 **/
    public String mMagicAudioListJson;
    /** 人声音量 */
    public float mVoiceVolume;
    /** 背景音乐音量 */
    public float mMusicVolume;
    /** 声效音量 */
    public float mAudioVolume;
    /** 是否有游戏动态表情 */
    public boolean mHasGameExpression;
    /** 选中拍摄页道具页里哪个tab */
    public int selectedTabInEP;
    /** 是否启用录音 */
    public boolean mEnableAudioRecord;

    /**
     * A link to a LocalVideo, built with this object as owner and RecordPrivate_.parent as its
     * relation info. copyFrom does not copy it, so each instance keeps its own.
     */
    public ToOne<LocalVideo> parent = new ToOne<>(this, RecordPrivate_.parent);

    /** 进入编辑页面来源 **/
    public String mEnterRecordFrom;
    /** 等待其他的结果 **/
    public int waitSignal = 0;
    /**
     * Like src and mCoverPath, these empty-string defaults mean the fields start out non-null
     * unless they are later set to null.
     */
    public String gameDetailMap = "";
    public String gameDetail = "";
    public String location;
    public String province;
    public String city;
    public String district;
    public String street;
    public String materialType = "";
    public String materialId = "";
    public String inspirations = "";
    public String inspirationsMap = "";

    /**
     * ObjectBox sets this, as LocalVideoCursor does for LocalVideo, so that the parent relation
     * can reach the store. transient keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;

    /**
     * The chained assignment gives both fields the same millisecond value at creation.
     */
    public RecordPrivate() {
        modify = timestamp = System.currentTimeMillis();
    }
}
