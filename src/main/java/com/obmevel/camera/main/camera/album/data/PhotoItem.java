/*
 * Wraps a PhotoEntity for the album grid and carries selection, edit and crop state. showPath,
 * showThumbnail and editPath override the entity's own paths. Items travel as Parcelables, so
 * writeToParcel and the Parcel constructor must keep the same field order. The nested CropInfo
 * holds the crop rectangle, a corner array and image matrices, and rescales the stored matrix when
 * the image is decoded at a size other than the one it was built for. copyPhotoItem gives the copy
 * its own crop state while sharing the same entity.
 */
package com.obmevel.camera.main.camera.album.data;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.obmevel.camera.entity.PhotoEntity;

import org.jetbrains.annotations.NotNull;

public class PhotoItem implements Parcelable {

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
    public static final int TYPE_ADD_ITEM = 100;
    public static final int TYPE_IMG_ITEM = 101;
    /**
     * Defaults to TYPE_IMG_ITEM; only the (type, isRecord) constructor or a parcel can set
     * TYPE_ADD_ITEM.
     */
    public int type = TYPE_IMG_ITEM;

    public long albumId = -1;
    public CropInfo cropInfo;
    public boolean isRecord = false;
    public boolean isShadow = false;
    /** 选中状态 */
    public boolean isSelected;
    public int position;
    public boolean isEdit;
    public String showPath;
    public String showThumbnail;
    public String editPath;
    private PhotoEntity photoEntity;

    public PhotoItem(int type, boolean isRecord) {
        this.type = type;
        this.isRecord = isRecord;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * without the other shifts every later read.
     */
    protected PhotoItem(Parcel in) {
        type = in.readInt();
        albumId = in.readLong();
        photoEntity = in.readParcelable(PhotoEntity.class.getClassLoader());
        isSelected = in.readByte() != 0;
        position = in.readInt();
        isEdit = in.readByte() != 0;
        isRecord = in.readByte() != 0;
        isShadow = in.readByte() != 0;
        cropInfo = in.readParcelable(CropInfo.class.getClassLoader());
        showPath = in.readString();
        showThumbnail = in.readString();
        editPath = in.readString();
    }

    public PhotoItem(PhotoEntity entity, int position, boolean isRecord) {
        this.photoEntity = entity;
        this.position = position;
        this.isRecord = isRecord;
    }

    /**
     * The new item shares the PhotoEntity reference but gets a fresh CropInfo with copied
     * rectangle, corners, both matrices and initial size, so cropping the copy leaves the original
     * untouched. Selection, position, isEdit, isShadow and the CropInfo change flags start at
     * their defaults, and type is always TYPE_IMG_ITEM. The corners go into a new eight-float
     * array, so the source array must hold at most eight values.
     */
    public PhotoItem copyPhotoItem() {
        PhotoItem copyItem = new PhotoItem(TYPE_IMG_ITEM, isRecord);
        copyItem.photoEntity = photoEntity;
        copyItem.albumId = albumId;
        if (this.cropInfo != null) {
            copyItem.cropInfo = new CropInfo();
            copyItem.cropInfo.mCropRect.set(cropInfo.mCropRect);
            System.arraycopy(cropInfo.mCurrentImageCorners, 0, copyItem.cropInfo.mCurrentImageCorners, 0, cropInfo.mCurrentImageCorners.length);
            copyItem.cropInfo.mCurrentImageMatrix.set(cropInfo.mCurrentImageMatrix);
            copyItem.cropInfo.mImageCropCenterMatrix.set(cropInfo.mImageCropCenterMatrix);
            copyItem.cropInfo.initialImageWidth = cropInfo.initialImageWidth;
            copyItem.cropInfo.initialImageHeight = cropInfo.initialImageHeight;
        }
        copyItem.showPath = showPath;
        copyItem.showThumbnail = showThumbnail;
        copyItem.editPath = editPath;
        return copyItem;
    }

    /**
     * Prefers showThumbnail, then the entity's thumbnail path, and falls back to an empty string
     * when there is no entity; getUrl follows the same order with showPath and the file path.
     */
    public String getThumb() {
        return showThumbnail != null ? showThumbnail :
                photoEntity != null ? photoEntity.getThumbnailPath() : "";
    }

    public String getUrl() {
        return showPath != null ? showPath :
                photoEntity != null ? photoEntity.getFilePath() : "";
    }

    public PhotoEntity getPhotoEntity() {
        return photoEntity;
    }

    public void setPhotoEntity(PhotoEntity photoEntity) {
        this.photoEntity = photoEntity;
    }

    public long getPhotoId() {
        return photoEntity != null ? photoEntity.getId() : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the contract for the Parcel constructor; the entity and the crop
        // info are written as nested Parcelables and may be null.
        dest.writeInt(type);
        dest.writeLong(albumId);
        dest.writeParcelable(photoEntity, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(position);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeByte((byte) (isRecord ? 1 : 0));
        dest.writeByte((byte) (isShadow ? 1 : 0));
        dest.writeParcelable(cropInfo, flags);
        dest.writeString(showPath);
        dest.writeString(showThumbnail);
        dest.writeString(editPath);
    }

    @NotNull
    public static CropInfo cropInfo() {
        return new CropInfo();
    }

    /**
     * 图片裁剪后,旋转平移,缩放矩阵
     */
    public static class CropInfo implements Parcelable {
        public static final Creator<CropInfo> CREATOR = new Creator<CropInfo>() {
            @Override
            public CropInfo createFromParcel(Parcel in) {
                return new CropInfo(in);
            }

            @Override
            public CropInfo[] newArray(int size) {
                return new CropInfo[size];
            }
        };

        public Matrix mCurrentImageMatrix = new Matrix();
        public Matrix mImageCropCenterMatrix = new Matrix();
        public RectF mCropRect = new RectF();
        public float[] mCurrentImageCorners = new float[8];
        public int initialImageWidth, initialImageHeight;

        public boolean isChange;
        public float[] lastMatrixValues;
        public boolean isLastChange;
        /**
         * Makes changeLastTransToCurrent apply the saved transform once; clearCurrent resets it
         * but leaves isLastChange and lastMatrixValues as they are.
         */
        public boolean hasChangeLastToCurrent;

        /**
         * Only the crop rectangle and corners come back from a parcel; both matrices stay
         * identity, the initial size stays 0 and all flags stay false. A null corner array keeps
         * the fresh eight-float default.
         */
        protected CropInfo(Parcel in) {
            mCropRect = in.readParcelable(RectF.class.getClassLoader());
            // writeToParcel also writes the corners, they have to be consumed here
            float[] corners = in.createFloatArray();
            if (corners != null) {
                mCurrentImageCorners = corners;
            }
        }

        public CropInfo() {
        }

        /**
         * Assigns new objects rather than resetting the old ones, so a matrix already returned by
         * getCurrentImageMatrix keeps its values.
         */
        public void clearCurrent() {
            mCurrentImageMatrix = new Matrix();
            mImageCropCenterMatrix = new Matrix();
            mCropRect = new RectF();
            mCurrentImageCorners = new float[8];
            initialImageWidth = 0;
            initialImageHeight = 0;
            isChange = false;
            hasChangeLastToCurrent = false;
        }

        /**
         * On a size match this returns the stored matrix itself, so a caller that changes it
         * alters this CropInfo; any other size gets a new matrix from getSampleMatrix.
         */
        public Matrix getCurrentImageMatrix(int imageWidth, int imageHeight) {
            if (imageWidth == initialImageWidth && imageHeight == initialImageHeight) {
                return mCurrentImageMatrix;
            } else {
                return getSampleMatrix(imageWidth, imageHeight);
            }
        }

        /**
         * First scales a copy of the stored matrix by initial size over crop size; when mCropRect
         * starts at 0,0, the scale-and-shift pair amounts to a scale about the origin. It then
         * converts the translation to crop-rect units, prepends a scale from image pixels to crop
         * size, and replaces the translation with that offset. Example: crop 100x100 at 0,0,
         * initial 200x200, identity matrix and a 400x400 image give a plain 0.5 scale with no
         * translation.
         */
        public Matrix getSampleMatrix(int imageWidth, int imageHeight) {
            Matrix matrix = new Matrix();
            matrix.set(mCurrentImageMatrix);
            float scaleX = initialImageWidth * 1.0f / mCropRect.width();
            float scaleY = initialImageHeight * 1.0f / mCropRect.height();
            matrix.postScale(scaleX, scaleY, mCropRect.width() / 2, mCropRect.height() / 2);
            matrix.postTranslate(mCropRect.centerX() * (scaleX - 1), mCropRect.centerY() * (scaleY - 1));

            float[] values = new float[9];
            matrix.getValues(values);
            float offsetX = values[Matrix.MTRANS_X] * mCropRect.width() / initialImageWidth;
            float offsetY = values[Matrix.MTRANS_Y] * mCropRect.height() / initialImageHeight;

            Matrix sampleMaxtrix = new Matrix();
            scaleX = mCropRect.width() / imageWidth;
            scaleY = mCropRect.height() / imageHeight;
            sampleMaxtrix.postScale(scaleX, scaleY);
            sampleMaxtrix.postConcat(matrix);
            sampleMaxtrix.getValues(values);
            sampleMaxtrix.postTranslate(offsetX - values[Matrix.MTRANS_X], offsetY - values[Matrix.MTRANS_Y]);
            return sampleMaxtrix;
        }

        /**
         * Applies the saved lastMatrixValues once, scaled by crop size over initial size, and
         * lines the translation up with the scaled offset; lastMatrixValues must then hold nine
         * values. Example: crop width 100, initial width 200, saved scale 1 and x translation 40
         * give scale 0.5 and translation 20.
         */
        public void changeLastTransToCurrent() {
            if (isLastChange && !hasChangeLastToCurrent) {
                hasChangeLastToCurrent = true;
                float scaleX = mCropRect.width() * 1.0f / initialImageWidth;
                float scaleY = mCropRect.height() * 1.0f / initialImageHeight;
                Matrix matrix = new Matrix();
                matrix.setValues(lastMatrixValues);
                float[] values = new float[9];
                matrix.getValues(values);

                float offsetX = values[Matrix.MTRANS_X] * scaleX;
                float offsetY = values[Matrix.MTRANS_Y] * scaleY;

                matrix.postScale(scaleX, scaleY);
                matrix.getValues(values);
                matrix.postTranslate(offsetX - values[Matrix.MTRANS_X], offsetY - values[Matrix.MTRANS_Y]);
                mCurrentImageMatrix.set(matrix);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mCropRect, flags);
            dest.writeFloatArray(mCurrentImageCorners);
        }
    }
}
