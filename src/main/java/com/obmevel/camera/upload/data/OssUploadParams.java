/*
 * Turns a successful OssInfoBean into a flat set of upload parameters and carries them between
 * Android components as a Parcelable. Two-entry lists hold per-file values, and the getters read
 * index 0 as the image and index 1 as the video. obtain fills the credential fields and the name
 * and url lists but not filePathList, so the path getters return null until a caller assigns it.
 */
package com.obmevel.camera.upload.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.CollectionsHelper;
import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class OssUploadParams implements Parcelable, Cloneable {

    /**
     * Slot positions shared by fileNameList, urlList and filePathList; obtain writes fileObjs
     * entry 0 and entry 1 in that same order.
     */
    private static final int VIDEO_LIST_INDEX = 1;
    private static final int IMAGE_LIST_INDEX = 0;
    public String securityToken;
    public String bucket;
    public String endpoint;
    public String accessKeyId;
    public String accessKeySecret;
    public String expiration;
    public String statusCode;
    public List<String> fileNameList;
    public List<String> urlList;
    public List<String> filePathList;

    /**
     * Returns null when the bean is null or not OK, and also when any step throws. For example, if
     * fileObjs is null or has fewer than two entries, get(1) fails and the half-built params are
     * dropped. Entries past the second are ignored.
     */
    public final static OssUploadParams obtain(OssInfoBean infoBean) {
        if (infoBean != null && infoBean.isResultOK()) {
            OssUploadParams params = new OssUploadParams();
            try {
                params.securityToken = infoBean.data.result.securityToken;
                params.bucket = infoBean.data.result.bucket;
                params.endpoint = infoBean.data.result.endpoint;
                params.accessKeyId = infoBean.data.result.accessKeyId;
                params.accessKeySecret = infoBean.data.result.accessKeySecret;
                params.expiration = infoBean.data.result.expiration;
                params.statusCode = infoBean.data.result.statusCode;
                params.fileNameList = new ArrayList<String>(2);
                params.fileNameList.add(infoBean.data.result.fileObjs.get(0).fileName);
                params.fileNameList.add(infoBean.data.result.fileObjs.get(1).fileName);
                params.urlList = new ArrayList<String>(2);
                params.urlList.add(infoBean.data.result.fileObjs.get(0).url);
                params.urlList.add(infoBean.data.result.fileObjs.get(1).url);
                return params;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public OssUploadParams clone() {
        try {
            // super.clone copies field references only, so the three lists are copied here to keep
            // the clone from sharing them with the original; a list that is not an ArrayList stays
            // shared.
            OssUploadParams clone = (OssUploadParams) super.clone();
            if (fileNameList != null && fileNameList instanceof ArrayList) {
                clone.fileNameList = (List<String>) ((ArrayList) fileNameList).clone();
            }
            if (urlList != null && urlList instanceof ArrayList) {
                clone.urlList = (List<String>) ((ArrayList) urlList).clone();
            }
            if (filePathList != null && filePathList instanceof ArrayList) {
                clone.filePathList = (List<String>) ((ArrayList) filePathList).clone();
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Reached only when super.clone throws; the caller then gets null.
        return null;
    }

    /**
     * Stores the given lists themselves, not copies, so later changes made through either
     * reference are seen by both; filePathList stays null.
     */
    public OssUploadParams(String securityToken, String bucket, String endpoint, String accessKeyId, String accessKeySecret, String expiration, String statusCode, List<String> fileName, List<String> url, boolean flag, float value) {
        this.securityToken = securityToken;
        this.bucket = bucket;
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.expiration = expiration;
        this.statusCode = statusCode;
        this.fileNameList = fileName;
        this.urlList = url;
    }

    public String getVideoFileName() {
        return getListItem(fileNameList, VIDEO_LIST_INDEX);
    }

    public String getVideoFilePath() {
        return getListItem(filePathList, VIDEO_LIST_INDEX);
    }

    public String getVideoUrl() {
        return getListItem(urlList, VIDEO_LIST_INDEX);
    }


    public String getImageFileName() {
        return getListItem(fileNameList, IMAGE_LIST_INDEX);
    }

    public String getImageFilePath() {
        return getListItem(filePathList, IMAGE_LIST_INDEX);
    }

    public String getImageUrl() {
        return getListItem(urlList, IMAGE_LIST_INDEX);
    }

    /**
     * Shared bounds check behind all six getters: a null, empty or too-short list gives null, so
     * getVideoUrl on a one-entry list returns null rather than throwing.
     */
    private <T> T getListItem(List<T> list, int index) {
        if (!CollectionsHelper.isNullOrEmpty(list) && list.size() > index) {
            return list.get(index);
        }
        return null;
    }

    public OssUploadParams() {
    }

    public static final Creator<OssUploadParams> CREATOR = new Creator<OssUploadParams>() {

        @Override
        public OssUploadParams createFromParcel(Parcel source) {
            return new OssUploadParams(source);
        }

        @Override
        public OssUploadParams[] newArray(int size) {
            return new OssUploadParams[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, so the write order here must match the read order in the
     * Parcel constructor exactly; a new field goes at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(securityToken);
        dest.writeString(bucket);
        dest.writeString(endpoint);
        dest.writeString(accessKeyId);
        dest.writeString(accessKeySecret);
        dest.writeString(expiration);
        dest.writeString(statusCode);
        dest.writeStringList(fileNameList);
        dest.writeStringList(urlList);
        dest.writeStringList(filePathList);


    }

    protected OssUploadParams(Parcel in) {
        this.securityToken = in.readString();
        this.bucket = in.readString();
        this.endpoint = in.readString();
        this.accessKeyId = in.readString();
        this.accessKeySecret = in.readString();
        this.expiration = in.readString();
        this.statusCode = in.readString();
        // createStringArrayList yields ArrayList instances, or null where null was written, so an
        // unparcelled copy keeps its lists eligible for copying in clone.
        this.fileNameList = in.createStringArrayList();
        this.urlList = in.createStringArrayList();
        this.filePathList = in.createStringArrayList();
    }
}
