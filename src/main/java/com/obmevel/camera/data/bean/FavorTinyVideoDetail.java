/*
 * Serializable favorite short-video record holding ids, times, text, URLs, uploader data, size and
 * counts; getShenquDetail turns it into a ShenquDetailMarshall for code that works with that type.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.baseapi.shenqu.ShenquDetailMarshall;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.Serializable;

/**
 * <p>
 * 参考 {@link com.obmevel.baseapi.shenqu.ShenquDetailMarshall},
 * </p>
 *
 */
@DontProguardClass
public class FavorTinyVideoDetail implements Serializable {
    private static final String TAG = "FavorTinyVideoDetail";
    public long resid;
    public String addtime; // 日期
    public String resdesc; // 标题
    public String resurl; // 视频路径
    public String snapshoturl; // 缩率图地址
    public String owneruid; // 拍摄用户id
    public String ownername; // 拍摄用户名
    public int logoIndex; // 拍摄用户头像索引
    public String logoUrl; // 拍摄用户头像
    public int duration; // 拍摄视频时长
    public String dpi; // 拍摄视频的尺寸
    public float ratio;
    public int watchCount; //播放数
    public String dynamicSnapshotUrl; // 动态封面。
    public int resourceType;
    /**
     * Kept as a raw JSON string; nothing here parses it.
     */
    public String tagInfo; // json

    /**
     * Builds a fresh marshall on each call and copies only the id, time, description, URLs, owner
     * id and name, logo URL and duration; logoIndex, dpi, ratio, watchCount, dynamicSnapshotUrl,
     * resourceType and tagInfo are left out.
     */
    public ShenquDetailMarshall getShenquDetail() {
        ShenquDetailMarshall model = new ShenquDetailMarshall();
        // resid and duration are wrapped in the protocol's Int64 and Uint32 types, while owneruid
        // is passed to Uint32 in its string form.
        model.resId = new Int64(resid);
        model.time = addtime;
        model.resdesc = resdesc;
        model.resurl = resurl;
        model.snapshoturl = snapshoturl;
        model.ownerId = new Uint32(owneruid);
        model.ownerName = ownername;
        model.userLogoUrl = logoUrl;
        model.duration = new Uint32(duration);

        return model;
    }

    @Override
    public String toString() {
        return "FavorTinyVideoDetail="
                + "{resid=" + resid
                + ", addtime=" + addtime
                + ",resdesc=" + resdesc
                + ", resurl=" + resurl
                + ", snapshoturl=" + snapshoturl
                + ", owneruid=" + owneruid
                + ", ownername=" + ownername
                + ", logoIndex=" + logoIndex
                + ", logoUrl=" + logoUrl
                + ", duration=" + duration
                + ", dpi=" + dpi
                + ",ratio=" + ratio
                + ", watchCount=" + watchCount
                + ", resourceType=" + resourceType
                + '}';
    }
}
