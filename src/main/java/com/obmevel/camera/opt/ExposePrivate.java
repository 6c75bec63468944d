/*
 * Persisted ObjectBox record that holds one video's export and upload settings: source, config,
 * cover and output paths, music, filter and sound choices, frame size, and values returned by
 * upload steps. Each record links to one LocalVideo through parent, whose id ExposePrivateCursor
 * stores as the parentId column. The no-argument constructor stamps the creation time, and the
 * copy constructor clones most settings into a new record that has not been saved.
 */
package com.obmevel.camera.opt;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

/**
 * 导出视频记录参数
 */
@Entity
@Deprecated
public class ExposePrivate {

    /**
     * ExposePrivateCursor fills this after each put, and the ToOne relation uses it to load its
     * target. It is transient, so Java serialization leaves it out.
     */
    transient BoxStore __boxStore;
    /**
     * Stays 0 until the first put; ExposePrivateCursor then writes the assigned id back into this
     * field.
     */
    @Id
    public long id;
    public long timestamp;  // 创建时间
    public long modify;  // 最后一次修改的时间
    public String owner;  // 拥有者
    /**
     * Built with ExposePrivate_.parent, so the target set here ends up in the parentId column when
     * this record is put.
     */
    public ToOne<LocalVideo> parent = new ToOne<>(this, ExposePrivate_.parent);
    public long resId = 0;  // 后台资源 ID
    public String upCoverFileName = "";  // 上传封面时返回的文件名
    public String upCoverToken = "";  // 上传封面时返回的 token
    public String upSrcFileName = "";  // 上传视频文件时返回的文件名
    public String upSrcToken = "";  // 上传视频文件时返回的 token
    public String upResUrl = "";  // 上传到 BS2 的视频地址
    public String upSnapshotUrl = "";  // 上传视频封面到 BS2 的封面链接
    public long bs2UploadTime; // 视频文件上传到 BS2 的时间戳
    public String upVideoId = "";  // 上传视频文件时返回的 id
    public int upVideoType = 0;  // 上传视频文件时的 type
    public int upResourceType = 0;  // 上传视频文件时的 resourceType
    public String upExtendInfo = "";  // 上传视频的附加信息
    public String upResDesc = "";  // 上传视频的描述
    public int upVideoGifIndex = 0;  // 上传视频的动态封面索引
    public int upHashWaterMark = 0;
    /**
     * Until real values are set, width and height describe a 540 by 960 frame.
     */
    public int width = 540;  // 视频宽度
    public int height = 960;  // 视频高度
    public String src = "";  // 源文件路径
    public String config = "";  // 视频配置文件路径
    public long musicId = 0; // 后台音乐 ID
    public String music = "";  // 音乐
    public String musicBeatConfig = "";  // 音乐节拍文件
    public float videoRate = 1.0f;  // 视频速率
    public float musicRate = 1.0f;  // 音乐速率
    public int musicStartTime = 0;  // 音乐背景偏移时间
    public int musicSource = 0;  // 音乐来源
    public int mLocalMusic = 0;  // 音乐本地状态
    public String cover = "";  // 封面路径
    public String dst = "";  // 合成后生成的目标文件
    public double duration = 0.0;  // 合成时长
    public String filter = "";  // 滤镜名
    public String filterName = "";  // 滤镜中文名
    public String magicSound = ""; // 魔声名
    public String upDpi = "";  // 上传该视频时使用的清晰度
    public int upDuration = 0;  // 上传该视频时该视频的时长
    public int upSize = 0;  // 上传该视频时该视频的大小
    public String upVideoMd5 = "";  // 上传该视频时该视频的MD5
    public long exportTime; // 视频导出的时间戳
    public String gameDetail = ""; // 游戏详情
    public String materialId = ""; // 动态素材 ID
    public String materialType = ""; //动态素材类型
    public boolean highQuality = false;  //是否高质量
    public String inspirations = ""; // 灵感
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    public int localExport = -1;  // 是否选择保存本地
    public int miniAppCoverRotateAngle; // 小程序封面旋转角度
    public String backMusicPath; // 背景音频
    public String magicAudioPath; // 魔声音频
    public int magicAudioStartTime=0; // 魔声偏移时间

    public ExposePrivate() {
        // Both fields get the same instant, so a new record starts with modify equal to timestamp.
        modify = timestamp = System.currentTimeMillis();
    }

    @SuppressWarnings("unused")
    public ExposePrivate(ExposePrivate param) {
        // A null source returns a record with field defaults only. timestamp and modify then stay
        // 0, because this constructor does not run the no-argument one.
        if (param == null) return;
        // id and parent are not copied, so the result has no id and no link until it is set up and
        // put. filterName, musicSource, backMusicPath, magicAudioPath, highQuality and several
        // other fields are not copied either and keep their defaults.
        timestamp = param.timestamp;
        modify = param.modify;
        owner = param.owner;
        resId = param.resId;
        upCoverFileName = param.upCoverFileName;
        upCoverToken = param.upCoverToken;
        upSrcFileName = param.upSrcFileName;
        upSrcToken = param.upSrcToken;
        upResUrl = param.upResUrl;
        upSnapshotUrl = param.upSnapshotUrl;
        bs2UploadTime = param.bs2UploadTime;
        upVideoId = param.upVideoId;
        upVideoType = param.upVideoType;
        upResourceType = param.upResourceType;
        upExtendInfo = param.upExtendInfo;
        upResDesc = param.upResDesc;
        upVideoGifIndex = param.upVideoGifIndex;
        upHashWaterMark = param.upHashWaterMark;
        width = param.width;
        height = param.height;
        src = param.src;
        config = param.config;
        music = param.music;
        musicId = param.musicId;
        musicBeatConfig = param.musicBeatConfig;
        musicRate = param.musicRate;
        videoRate = param.videoRate;
        musicStartTime = param.musicStartTime;
        cover = param.cover;
        dst = param.dst;
        duration = param.duration;
        filter = param.filter;
        magicSound = param.magicSound;
        upDpi = param.upDpi;
        upDuration = param.upDuration;
        upSize = param.upSize;
        upVideoMd5 = param.upVideoMd5;
        exportTime = param.exportTime;
        localExport = param.localExport;
    }

}
