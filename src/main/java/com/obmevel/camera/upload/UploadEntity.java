/*
 * Holds one file's upload record (token, name, path, completion flag and progress) and serialises
 * it through Android's Parcel so it can travel in an Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR relies on that order to
 * rebuild an instance. The setters and getters only store and return the fields, with no checks.
 */
package com.obmevel.camera.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UploadEntity 暂时不用。
 */

@Deprecated
public class UploadEntity implements Parcelable {

    /**
     * The framework uses this to rebuild instances: createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<UploadEntity> CREATOR = new Creator<UploadEntity>() {
        @Override
        public UploadEntity createFromParcel(Parcel source) {
            return new UploadEntity(source);
        }

        @Override
        public UploadEntity[] newArray(int size) {
            return new UploadEntity[size];
        }
    };
    private String token;
    private String fileName;
    private String filePath;
    private boolean uploadComplete;
    private float uploadProgress;

    public UploadEntity(){};

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isUploadComplete() {
        return uploadComplete;
    }

    public void setUploadComplete(boolean uploadComplete) {
        this.uploadComplete = uploadComplete;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        // The flag is stored as one byte, 1 for true and 0 for false; the constructor maps any
        // non-zero byte back to true.
        dest.writeByte(this.uploadComplete ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.uploadProgress);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or reordering a field
     * on one side without the other shifts every following read.
     */
    protected UploadEntity(Parcel in) {
        this.token = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.uploadComplete = in.readByte() != 0;
        this.uploadProgress = in.readFloat();
    }

    @Override
    public String toString() {
        return "UploadEntity{" +
                "token='" + token + '\'' +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", uploadComplete=" + uploadComplete +
                ", uploadProgress=" + uploadProgress +
                '}';
    }
}
