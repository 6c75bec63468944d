/*
 * Describes one sticker for Gson and Java serialization: display text, URLs, md5, operation type
 * and a download state that the cache tasks update in place.
 */
package com.obmevel.camera.main.expression;

import com.google.gson.annotations.SerializedName;
import com.obmevel.camera.main.camera.record.game.data.ItemExpandJson;

import java.io.Serializable;

/**
 * 表情数据
 */
public class ExpressionInfo implements Serializable {

    /**
     * Operation types are strings. collectExtInfo treats an empty value or OPERATION_TYPE_OTHER as
     * needing only the .conf folder.
     */
    public static final String OPERATION_TYPE_ERROR = "0";
    public static final String OPERATION_TYPE_WITH_VOICE = "1";
    public static final String OPERATION_TYPE_CHANGE_VOICE = "2";
    public static final String OPERATION_TYPE_OTHER = "3";
    public static final String OPERATION_TYPE_GAME = "5";

    /**
     * New objects start undownloaded. The cache tasks set DOWNLOADED on a cache hit or after an
     * unzip, and set UNDOWNLOAD again when decompression fails.
     */
    public static final int STICKER_STATE_UNDOWNLOAD = 1;
    public static final int STICKER_STATE_DOWNLOADING = 2;
    public static final int STICKER_STATE_DOWNLOADED = 3;
    public static final int STICKER_STATE_PROCESSING = 4;
    public static final int STICKER_STATE_DOWNLOAD_ERROR = 5;

    @SerializedName("downloadState")
    public int downloadState = STICKER_STATE_UNDOWNLOAD;

    @SerializedName("downloadProgress")
    public int downloadProgress;

    @SerializedName("mTitle")
    public String mTitle;

    @SerializedName("mImgId")
    public String mImgId;

    @SerializedName("mType")
    public String mType;

    @SerializedName("mThumbnailUrl")
    public String mThumbnailUrl;

    @SerializedName("mUrl")
    public String mUrl;

    @SerializedName("md5")
    public String md5;

    @SerializedName("filePath")
    public String filePath;

    @SerializedName("operationType")
    public String operationType;

    @SerializedName("mTip")
    public String mTip;

    /**
     * The JSON keys topicName and resourceType differ from the field names mTopicName and
     * mResourceType.
     */
    @SerializedName("topicName")
    public String mTopicName;

    @SerializedName("resourceType")
    public String mResourceType;

    /**
     * With no annotation, Gson maps this field under its own name.
     */
    public ItemExpandJson expandJsonObj;

    /**
     * Leaves out downloadProgress and expandJsonObj.
     */
    @Override
    public String toString() {
        return "ExpressionInfo{mTitle=" + mTitle + ", mImgId=" + mImgId + ", mType=" + mType +  ", mThumbnailUrl=" + mThumbnailUrl + ", mUrl=" + mUrl + ", filePath=" + filePath + ", md5=" + md5 + ", operationType=" + operationType + ", mTip=" + mTip + ",mTopicName=" + mTopicName+ ",mResourceType="+ mResourceType + ", downloadState=" + downloadState+ "}";

    }
}
