/*
 * Serializable feed item extending BaseSquareInfo that carries a video's display fields, counters
 * and author data, plus a free-form string map for extra values; toString prints a subset of the
 * fields.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@DontProguardClass
public class AttentionInfo extends BaseSquareInfo implements Serializable {

    public String title;
    public String cover;
    public String portrait;
    public int type;//	视频类别
    public float dip;
    public long uid;

    /**
     * Fixed key names; the extend map itself is not limited to these keys.
     */
    public static final String[] EXTEND_KEYS = new String[]{"dpi", "desc", "resurl", "uid", "resdesc"};

    public long videoLabelType;//	视频类别标签id(0=热门,1=道具,2=玩法)
    public String videoLabelTypeName;//	视频类别名称
    public long watchCount;//	观看人数/点击量
    public int commentCount; //评论数量
    public int likeCount; //点赞数量
    /**
     * Starts as an empty HashMap, so a freshly constructed item has a non-null map.
     */
    public Map<String, String> extend = new HashMap<String, String>();

    public long id;//	发现ID
    public String author;
    public String authorAvatar;

    /**
     * Two category labels, shared by all instances as one static array.
     */
    public static final String[] TYPES = {"神曲", "短拍"};

    public boolean isWaitPublish;

    public String playUrl;

    @Override
    public String toString() {
        return "AttentionInfo{"
                + "portrait='" + portrait + '\''
                + ", cover='" + cover + '\''
                + ", type=" + type
                + ", author=" + author
                + ", title='" + title + '\''
                + ", commentCount=" + commentCount
                + ", likeCount=" + likeCount
                + ", id=" + id
                + ", dip=" + dip
                + ", videoLabelType=" + videoLabelType
                + ", videoLabelTypeName=" + videoLabelTypeName
                + ", watchCount=" + watchCount
                + ", extend=" + extend
                + '}';
    }
}
