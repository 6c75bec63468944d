/*
 * Serializable record of a local media file. equals and hashCode use only path and time, so thumb
 * and select never affect equality, while compareTo orders by path alone.
 */
package com.obmevel.camera.camera;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;

import java.io.Serializable;

/**
 * 本地媒体资源信息
 */
@DontProguardClass
public class LocalMediaInfo implements Serializable, Comparable<LocalMediaInfo> {
    /**
     * 媒体文件本地地址
     */
    public String path;
    /**
     * 媒体文件缩略图地址
     */
    public String thumb;
    /**
     * 媒体文件时间
     */
    public long time;
    /**
     * 是否已经被选
     */
    public boolean select;

    @Override
    public String toString() {
        return "LocalMediaInfo{" +
                "path='" + path + '\'' +
                "thumb='" + thumb + '\'' +
                ", time=" + time +
                ", select=" + select +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LocalMediaInfo that = (LocalMediaInfo) o;
        // The cheap time check runs first; the path comparison then treats two null paths as
        // equal.
        if (time != that.time) {
            return false;
        }

        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        // Folds the 64-bit time into an int by XORing its high and low halves; for example, time
        // 0x100000002 gives 1 ^ 2 = 3 before being added to 31 times the path hash.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public int compareTo(LocalMediaInfo another) {
        // An empty path on either side or null argument compares as equal, so such items keep no defined order.
        if (StringUtils.isEmpty(path) || another == null || StringUtils.isEmpty(another.path)) {
            return 0;
        }

        // Orders by path text only, so two items with the same path but different times compare as
        // 0 even though equals returns false.
        return path.compareTo(another.path);
    }
}
