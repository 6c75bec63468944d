/*
 * Music attached to a recommended video: id, singer, song, logo and play URL.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class RecommendVideoMusic {
    public long id; //	音乐id
    public String singerName;//	歌手名
    public String logoUrl; //	logo
    public String songName; //	歌曲名
    public String playUrl; //	播放地址
}
