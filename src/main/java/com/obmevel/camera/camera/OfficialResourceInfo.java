/*
 * Serializable description of an official downloadable resource. kind holds one of the KIND_
 * constants, status and os use the codes in the comments, and compareTo sorts by descending
 * sorting value.
 */
package com.obmevel.camera.camera;

import java.io.Serializable;

/**
 * os :1 苹果 2安卓 kind：资源类型，见 KIND_* 常量
 */

public class OfficialResourceInfo implements Serializable, Comparable<OfficialResourceInfo> {
    /**
     * Kinds 1 to 4 are non-final statics while 6 to 9 are final; no kind 5 is declared.
     */
    public static long KIND_IMAGE = 1L;
    public static long KIND_MUSIC = 2L;
    public static long KIND_GIF = 3L;
    public static long KIND_DTT = 4L;
    public static final long KIND_ORANGE_FITTER_SIX = 6L;
    public static final long KIND_ORANGE_FITTER_SEVEN = 7L;
    public static final long KIND_ORANGE_FITTER_EIGHT = 8L;
    public static final long KIND_ORANGE_FITTER_NICE = 9L;

    /**
     * Starts at -1 until a caller assigns a position.
     */
    public int index=-1;
    public long id;
    public long kind;
    public String tagNum;
    public String title;
    public String iconUrl;
    public String dpi;
    public String url;
    public long sorting;
    /**
     * 状态 1 上线 2下线
     */
    public int status;
    public int os;
    public String version;
    public String path;
    public boolean isDownload;
    public long ctime;

    /**
     * Descending by sorting: with this.sorting 2 and another.sorting 5, it returns 3, so this
     * sorts after another; a null argument compares as equal.
     */
    @Override
    public int compareTo(OfficialResourceInfo another) {
        // sorting 值大的排在前面
        return another != null ? (int) (another.sorting - sorting) : 0;
    }
}
