package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class RecommendVideo {
    public String dynamicSnapshotUrl;//	资源视频封面,动态封面
    public String snapshotUrl;//	资源视频封面
    public String resUrl;//	资源的下载地址
    public String dpi;//	视频的尺寸
    public int duration;//	视频时长
    public String resDesc;//	资源描述
    public long addTime;//	资源添加时间，时间戳，秒为单位
    public long uid;//	拍摄用户id
    public long resid;//	资源ID
    public int commentCount;//	评论数
    public int likeCount;//	点赞数
    public int shareCount;//	分享数
    public int watchCount;//	观看数
    //1等于H5，2等于动态图，3等于动漫
    public int resourceType;
    public List<VideoInfoResp.TagInfo> tagInfoList;
    public List<VideoInfoResp.TopicsItem> topics;//		所属话题列表
    public RecommendVideoMusic musicInfo;//	关联的音乐资源
    public RecommendVideoUser user;
    public boolean online;// 拍摄用户是否在线
    // 1：广告开始
    // 2：高级开始
    // 3: 表示广告模块结束
    // 4: 表示高级结束
    public int recommendType;
    //记录业务方推荐的资源id，recommendType为3或者4时返回
    public long recommendDeliverSrc;
    public VideoInfoResp.CertInfo certInfo; //认证信息

    public String redirectUrl; // 跳转的链接地址
}
