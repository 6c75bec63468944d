/*
 * Describes one uploaded segment of a script work: its ids, order number, video and cover URLs, a
 * character string, and the upload result in videoInfo. It is Serializable, and toString prints
 * every field, including videoInfo's own toString.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

/**
 * 发布剧本作品的片段
 *
 * @brief 用于封装上传剧本作品的片段
 */
@DontProguardClass
public class ScriptUploadMaterials implements Serializable {
    public long id;
    public long sceneId;
    public long orderNum;
    public String videoUrl = "";
    public String coverUrl = "";
    public String character = "";

    /**
     * Starts as an empty object, so videoInfo is not null unless it is set to null later.
     */
    public ScriptUploadVideoInfo videoInfo = new ScriptUploadVideoInfo();

    @Override
    public String toString() {
        return "ScriptUploadMaterials{" +
                "id=" + id +
                ", sceneId=" + sceneId +
                ", orderNum=" + orderNum +
                ", videoUrl='" + videoUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", character='" + character + '\'' +
                ", videoInfo=" + videoInfo +
                '}';
    }
}
