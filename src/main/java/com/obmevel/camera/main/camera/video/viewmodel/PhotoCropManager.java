/*
 * Crops edited photos in the background and rewrites their image files. processPhotos feeds the
 * items one at a time to cropPhoto, which keeps a copy of each original under a copy_ prefix. It
 * then draws the original through the item's crop matrix, saves the result over the photo and its
 * thumbnail, and stores the matrix as a comma-separated string in the repository. loadEditedPhoto
 * later redraws the copy through that stored string.
 */
package com.obmevel.camera.main.camera.video.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.zalsaza.jpeg.YYJpeg;
import com.zalsaza.jpeg.YYJpegFactory;
import com.obmevel.basesdk.LazySingleton;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public class PhotoCropManager {

    private static LazySingleton<PhotoCropManager> instanceHolder = new LazySingleton<PhotoCropManager>() {
        @Override
        protected PhotoCropManager newInstance() {
            return new PhotoCropManager();
        }
    };

    //裁剪后的截取框 由裁剪确定
    public static RectF cropRect = new RectF();


    public static PhotoCropManager getInstance(){
        return instanceHolder.get();
    }

    /**
     * 处理拷贝
     */
    public void processPhotos(List<PhotoItem> photoItems, final CropCallback callback){
        // Photos are processed one at a time. One item is requested up front, and the next is
        // requested only after cropPhoto finishes. With BUFFER backpressure the emitter does not
        // wait for these requests itself; pending items are buffered.
        Flowable.create((FlowableOnSubscribe<PhotoItem>) e -> emitPhotos(photoItems, e), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<PhotoItem>(){

                    private Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Only one photo is asked for here; cropPhoto asks for the next one when
                        // it ends.
                        s.request(1);
                        subscription = s;
                    }

                    @Override
                    public void onNext(PhotoItem photoItem) {
                        // An exception thrown here would not reach onError, so it is passed on there.
                        try {
                            cropPhoto(photoItem);
                        } catch (Exception ex) {
                            subscription.cancel();
                            onError(ex);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors also end with onAllProcessed, so callers cannot tell an abort
                        // from a normal finish.
                        if (callback != null) {
                            callback.onAllProcessed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onAllProcessed();
                        }
                    }

                    public void cropPhoto(PhotoItem photoItem) {
                        String copyPath = buildCopyPath(photoItem.getPhotoEntity().getFilePath());
                        // The original and its thumbnail are copied when no copy exists yet, or
                        // when the photo is flagged as edited but has no saved transform. The copy
                        // then becomes the source that loadEditedPhoto redraws from.
                        if (!new File(copyPath).exists() || (photoItem.getPhotoEntity().getHasEdit() == 1 && FP.empty(photoItem.getPhotoEntity().getTransform()))) {
                            String copyThumbnaiPath = buildCopyPath(photoItem.getPhotoEntity().getThumbnailPath());
                            FileUtils.copyFile(photoItem.getPhotoEntity().getFilePath(), copyPath);
                            FileUtils.copyFile(photoItem.getPhotoEntity().getThumbnailPath(), copyThumbnaiPath);

                            photoItem.getPhotoEntity().setHasEdit(1);
                            photoItem.getPhotoEntity().setCopyFilePath(copyPath);
                            photoItem.getPhotoEntity().setCopyThumbnailPath(copyThumbnaiPath);
                        }
                        // cropBitmap changes the item's matrix in place by scaling it to full
                        // resolution, so the values read below are the scaled ones that
                        // loadEditedPhoto expects to apply to the full-size copy.
                        Bitmap bitmap = cropBitmap(photoItem);
                        if (bitmap != null) {
                            ImageLoaderHelper.saveBitmapWithQuality(bitmap, photoItem.getPhotoEntity().getFilePath(), 100);
                            if (!photoItem.getPhotoEntity().getThumbnailPath().equals(photoItem.getPhotoEntity().getFilePath())) {
                                // The thumbnail is rebuilt from the new photo only when it is a
                                // separate file.
                                ImageLoaderHelper.compressImage(photoItem.getPhotoEntity().getFilePath(), photoItem.getPhotoEntity().getThumbnailPath());
                            }
                            bitmap.recycle();
                        }

                        float values[] = new float[9];
                        photoItem.cropInfo.mCurrentImageMatrix.getValues(values);
                        photoItem.cropInfo.lastMatrixValues = values;
                        photoItem.getPhotoEntity().setTransform(matrixToString(values));
                        EntityRepository.getInstance().savePhoto(photoItem.getPhotoEntity());

                        if (callback != null) {
                            callback.onPhotoProcessed(photoItem);
                        }

                        // Requests the next photo only after this one has been saved, so photos
                        // are processed strictly in order.
                        subscription.request(1);
                    }
                });



    }

    private static void emitPhotos(List<PhotoItem> photoItems, FlowableEmitter e) throws Exception {
        for (PhotoItem photoItem : photoItems) {
            e.onNext(photoItem);
        }
        e.onComplete();
    }

    public interface CropCallback{

        void onPhotoProcessed(PhotoItem photoItem);

        void onAllProcessed();
    }

    private Bitmap cropBitmap(PhotoItem photoItem){
        // The image is decoded from the item's edit path, which may differ from the photo's file
        // path.
        YYJpeg jpegBitmap =YYJpegFactory.decodeFile(photoItem.editPath);
        if(jpegBitmap == null){
            return null;
        }
        int with=jpegBitmap.getWidth ();
        int heigth=jpegBitmap.getHeight ();
        Bitmap origin = Bitmap.createBitmap (with,heigth, Bitmap.Config.ARGB_8888);
        // ARGB_8888 uses four bytes per pixel, so the buffer holds exactly one full frame for the
        // copy into the Bitmap.
        ByteBuffer buffer = ByteBuffer.allocate(with* heigth * 4);

        jpegBitmap.copyPixelsToBuffer(buffer);
        origin.copyPixelsFromBuffer(buffer);
        jpegBitmap.recycle();

        // The ratio of image pixels to crop rect units. Example: a 4000-wide image and a 1000-wide
        // rect give 4.
        float scaleX = origin.getWidth() / photoItem.cropInfo.mCropRect.width();
        float scaleY = origin.getHeight() / photoItem.cropInfo.mCropRect.height();
        photoItem.cropInfo.mCurrentImageMatrix.postScale(scaleX, scaleY, photoItem.cropInfo.mCropRect.width()/2, photoItem.cropInfo.mCropRect.height()/2);
        // With the rect at the origin (centre 500, width 1000, scale 4), scaling about 500 gives x
        // -> 4x-1500, and translating by 500*3 = 1500 leaves x -> 4x. The on-screen transform is
        // thereby lifted to full resolution.
        photoItem.cropInfo.mCurrentImageMatrix.postTranslate(photoItem.cropInfo.mCropRect.centerX() * (scaleX - 1), photoItem.cropInfo.mCropRect.centerY() * (scaleY - 1));

        Bitmap newBitmap = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(origin, photoItem.cropInfo.mCurrentImageMatrix, null);
        origin.recycle();

        //ratio differs from the RectF: scale to the size of the RectF
        if (origin.getWidth() * 1.0f / origin.getHeight() != photoItem.cropInfo.mCropRect.width() / photoItem.cropInfo.mCropRect.height()) {
            Matrix matrix = new Matrix();
            matrix.postScale(photoItem.cropInfo.mCropRect.width() / newBitmap.getWidth(), photoItem.cropInfo.mCropRect.height() / newBitmap.getHeight());
            Bitmap bitmap2 = Bitmap.createBitmap((int) photoItem.cropInfo.mCropRect.width(), (int) photoItem.cropInfo.mCropRect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            canvas2.drawBitmap(newBitmap, matrix, null);
            newBitmap.recycle();
            newBitmap = bitmap2;
        }

        cropRect = photoItem.cropInfo.mCropRect;

        return newBitmap;
    }


    /**
     * Re-applies the saved transform to the copied original and rewrites the photo files; emits no items.
     */
    public static Observable<PhotoEntity> loadEditedPhoto(PhotoEntity photoEntity){

        // The work runs on the io scheduler when subscribed; subscribers only see completion.
        return   ObservableCreate.create((ObservableOnSubscribe<PhotoEntity>) e -> applyEditedTransform(photoEntity, e)).subscribeOn(Schedulers.io());


    }

    private static void applyEditedTransform(PhotoEntity photoEntity, ObservableEmitter e) throws Exception {
        // Completes without touching any file when there is no stored transform or no copied
        // original.
        if (FP.empty(photoEntity.getTransform()) || !new File(photoEntity.getCopyFilePath()).exists()) {
            e.onComplete();
            return;
        }
        YYJpeg jpegBitmap = YYJpegFactory.decodeFile(photoEntity.getCopyFilePath());
        if(jpegBitmap == null){
            e.onComplete();
            return;
        }

        int with=jpegBitmap.getWidth ();
        int heigth=jpegBitmap.getHeight ();
        Bitmap origin = Bitmap.createBitmap (with,heigth, Bitmap.Config.ARGB_8888);
        ByteBuffer buffer = ByteBuffer.allocate(with* heigth * 4);

        jpegBitmap.copyPixelsToBuffer(buffer);
        origin.copyPixelsFromBuffer(buffer);
        jpegBitmap.recycle();



        float[] values = new float[9];
        String[] valueStrings = photoEntity.getTransform().split(",");
        // Up to nine comma-separated values are read in Matrix order; any missing entries stay 0.
        for (int i = 0; i < 9 && i < valueStrings.length; i++) {
            values[i] = StringUtils.safeParseFloat(valueStrings[i]);
        }
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        Bitmap newBitmap = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(origin, matrix, null);
        origin.recycle();

        // The photo file holds this photo's own crop, written by cropPhoto at its crop rect's size.
        BitmapFactory.Options cropped = new BitmapFactory.Options();
        // Only the dimensions of the current photo file are read, with no pixels decoded, to give
        // the size the redrawn image must match.
        cropped.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoEntity.getFilePath(), cropped);
        RectF photoRect = new RectF(0, 0, cropped.outWidth, cropped.outHeight);
        //ratio differs from the RectF: scale to the size of the RectF
        if (origin.getWidth() * 1.0f / origin.getHeight() != photoRect.width() / photoRect.height()) {
            Matrix matrix2 = new Matrix();
            matrix2.postScale(photoRect.width() / newBitmap.getWidth(), photoRect.height() / newBitmap.getHeight());
            Bitmap bitmap2 = Bitmap.createBitmap((int) photoRect.width(), (int) photoRect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            canvas2.drawBitmap(newBitmap, matrix2, null);
            newBitmap.recycle();
            newBitmap = bitmap2;

        }

        // The redrawn copy overwrites the photo file, and the thumbnail is regenerated from it
        // when the two paths differ.
        ImageLoaderHelper.saveBitmapWithQuality(newBitmap, photoEntity.getFilePath(), 100);
        if (!photoEntity.getThumbnailPath().equals(photoEntity.getFilePath())) {
            ImageLoaderHelper.compressImage(photoEntity.getFilePath(), photoEntity.getThumbnailPath());
        }
        newBitmap.recycle();
        e.onComplete();
    }


    /**
     * Inserts copy_ after the last separator, so /a/b/img.jpg becomes /a/b/copy_img.jpg; a path
     * with no separator gives null.
     */
    public static String buildCopyPath(String filepath){
        int index =  filepath.lastIndexOf(File.separator);
        if(index != -1){
            StringBuilder newPath = new StringBuilder(filepath);
            newPath.insert(index+1,"copy_");
            return newPath.toString();
        }
        return null;
    }

    /**
     * Joins the values with commas in array order, e.g. 1.0,0.0,0.0,..., the format
     * applyEditedTransform splits back into nine floats.
     */
    public static String matrixToString(float[] data) {
        StringBuffer sbvalue = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            sbvalue.append(data[i]);
            if (i != data.length - 1) {
                sbvalue.append(",");
            }
        }
        return sbvalue.toString();
    }


}
