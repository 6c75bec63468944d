/*
 * Serializable downloadable resource entry with an id, a name, a thumbnail, a tip, a download URL,
 * types and a topic name; toString prints every field.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class Emoticon implements Serializable {

    /**
     * No equals is defined, so two entries with the same id are still distinct objects to
     * collections.
     */
    public long id; //	资源ID
    public String operationType; //	命运圈、小视频、both
    public String name; //	资源名称
    public String md5; //	资源的md5 用于区分资源是否有更新
    public String thumb; //缩略图
    public String tip; //	理想用户提示
    public String url; //	资源下载地址
    public String resourceType;
    public String topicName; // 话题名称

    @Override
    public String toString() {
        return "Emoticon{"
                + "id=" + id
                + ", operationType='" + operationType + '\''
                + ", name='" + name + '\''
                + ", md5='" + md5 + '\''
                + ", thumb='" + thumb + '\''
                + ", tip='" + tip + '\''
                + ", url='" + url + '\''
                + ", resourceType=" + resourceType
                + ", topicName='" + topicName + '\''
                + '}';
    }
}
