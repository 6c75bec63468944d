/*
 * Runs album file jobs on the RxJava IO scheduler: bulk removal of photo or video entities with
 * progress events, export of album files into the public DCIM camera folder, and copying a photo's
 * three files into a private folder before adding a new entity to an album. The export streams map
 * each item to its file path, copy the file under a time-based name, then register the copy with
 * the system media store through insertIntoMediaStore, which also broadcasts a media-scan intent.
 * The removal jobs share the ProgressState protocol: one mutable instance is updated and
 * re-emitted, with state 1 at start, progress during the loop, 3 on failure and 2 at the end.
 */
package com.obmevel.camera.main.camera.album.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;

import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.main.camera.album.data.PhotoItem;
import com.obmevel.camera.main.camera.album.data.VideoItem;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.capture.filter.CaptureData;
import com.obmevel.utils.JsonUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Description : 处理本地相册相关文件
 */

public class AlbumFileManager {

    private static final String TAG = "AsynDataProcess";
    /**
     * Resolved once, when the class loads, from the external storage root; CAMERA_PATH below is
     * the folder that exported photos and videos are copied into.
     */
    public static final String DCIM_PATH = Environment.getExternalStorageDirectory() + "/DCIM/";
    public static final String CAMERA_PATH = DCIM_PATH + "Camera/";

    /**
     * Progress record emitted by the removal jobs. State stays 0 until a job sets it: 1 started, 2
     * finished, 3 failed; progress is a percentage, and msg holds the exception message on
     * failure.
     */
    public static class ProgressState {
        public int state = 0;
        public int progress;
        public String msg;

        @Override public String toString() {
            return "State{" +
                    "progress=" + progress +
                    ", state=" + state +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }

    /**
     * Deletes each entity's files through AlbumModel on the IO scheduler and reports ProgressState
     * events; nothing runs until the Observable is subscribed.
     */
    public static Observable<ProgressState> importPhotos(List<PhotoEntity> dataSource) {
        return ObservableCreate
                .<ProgressState>create(e -> runPhotoImport(dataSource, e))
                .subscribeOn(Schedulers.io());
    }

    private static void runPhotoImport(List dataSource, ObservableEmitter e) throws Exception {
        // A single instance is mutated and re-emitted for every event, so a subscriber that keeps
        // the reference will see later changes to it.
        ProgressState progressState = new ProgressState();
        progressState.state = 1;
        e.onNext(progressState);

        // With an empty list the start event is still emitted, then the stream completes without
        // any state 2 event.
        if (FP.empty(dataSource)) {
            e.onComplete();
            MLog.warn(TAG, "data is empty!");
            return;
        }

        int size = dataSource.size();
        try {
            for (int i = 0; i < size; i++) {
                PhotoEntity entity = (PhotoEntity) dataSource.get(i);
                AlbumModel.getInstance().deletePhotoFiles(entity);

                // 计算并response进度
                progressState.progress = (i * 100 / size);
                // Progress is integer i*100/size, taken before the item counts as done, so with 4
                // items the events read 0, 25, 50 and 75; 100 is never sent, and the state 2 event
                // marks completion instead.
                e.onNext(progressState);
            }
        } catch (Exception ex) {
            // The failure's message is copied into the record so that the state 3 event carries it
            // alongside the error.
            progressState.state = 3;
            progressState.msg = ex.getMessage();

            e.onNext(progressState);
            e.onError(ex);
        }

        progressState.state = 2;
        e.onNext(progressState);
        e.onComplete();
    }

    /**
     * 导出所有照片
     */
    public static Observable<Boolean> exportPhotos(List<PhotoItem> src) {
        // Emits one Boolean per input item, in order: true when the copied file was inserted into
        // the media store, and false when that insert failed, including when the copy never
        // produced a file.
        return Observable
                .fromIterable(src)
                .map(AlbumFileManager::getPhotoFilePath)
                .map(AlbumFileManager::copyPhotoToAlbum)
                .map(AlbumFileManager::addToGallery)
                .subscribeOn(Schedulers.io());
    }

    /**
     * A null item or an item without an entity yields an empty path, which the copy step then
     * reports as a missing source and logs.
     */
    private static String getPhotoFilePath(PhotoItem photoItem) throws Exception {
        if (photoItem == null) {
            return "";
        }
        PhotoEntity photoEntity = photoItem.getPhotoEntity();
        if (photoEntity == null) {
            return "";
        }
        return photoEntity.getFilePath();
    }

    private static String copyPhotoToAlbum(String src) throws Exception {
        // Each copy gets a new name from the current millisecond; for example, a time of 1234
        // gives 1234.jpg under CAMERA_PATH.
        String destPath = CAMERA_PATH + generateFileName(".jpg");
        MLog.info(TAG, "destPath:" + destPath);

        // 照片复制到系统相册
        try {
            // Copy failures are only logged; the destination path is returned either way, so the
            // next step decides the item's result by whether that file exists.
            copyFileSafely(new File(src), new File(destPath));
        } catch (Throwable ex) {
            MLog.warn(TAG, ex.getMessage());
        }

        return destPath;
    }

    /**
     * Turns the media-store insert into a per-item flag, so an exception does not end the whole
     * export stream.
     */
    private static Boolean addToGallery(String dest) throws Exception {
        try {
            // 将照片插入到MediaStore中
            insertIntoMediaStore(new File(dest));
        } catch (Throwable ex) {
            MLog.warn(TAG, ex.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Same progress protocol as importPhotos, but each item's video entity is deleted through
     * AlbumModel.
     */
    public static Observable<ProgressState> importVideos(List<VideoItem> dataSource) {
        return ObservableCreate
                .<ProgressState>create(e -> runVideoImport(dataSource, e))
                .subscribeOn(Schedulers.io());
    }

    private static void runVideoImport(List dataSource, ObservableEmitter e) throws Exception {
        ProgressState progressState = new ProgressState();
        progressState.state = 1;
        e.onNext(progressState);

        if (FP.empty(dataSource)) {
            e.onComplete();
            MLog.warn(TAG, "data is empty!");
            return;
        }

        int size = dataSource.size();
        try {
            for (int i = 0; i < size; i++) {
                // Items are cast from the raw list; an element of another type throws
                // ClassCastException, which the catch below reports as state 3.
                VideoItem videoItem = (VideoItem) dataSource.get(i);
                // 删除视频
                AlbumModel.getInstance().deleteVideo(videoItem.getVideoEntity());

                // 计算并response进度
                progressState.progress = (i * 100 / size);
                e.onNext(progressState);
            }
        } catch (Exception ex) {
            progressState.state = 3;
            progressState.msg = ex.getMessage();

            e.onNext(progressState);
            e.onError(ex);
        }

        progressState.state = 2;
        e.onNext(progressState);
        e.onComplete();
    }

    /**
     * 导出所有视频
     */
    public static Observable<String> exportVideos(List<VideoItem> src) {
        // Emits, for each item, the path of its copy under CAMERA_PATH; unlike exportPhotos, the
        // media-store outcome is only logged and is not reported.
        return Observable
                .fromIterable(src)
                .map(AlbumFileManager::getVideoFilePath)
                .map(AlbumFileManager::copyVideoToAlbum)
                .map(AlbumFileManager::deleteFileSafely)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same null handling as getPhotoFilePath: a missing item or entity gives an empty path.
     */
    private static String getVideoFilePath(VideoItem videoItem) throws Exception {
        if (videoItem == null) {
            return "";
        }
        VideoEntity videoEntity = videoItem.getVideoEntity();
        if (videoEntity == null) {
            return "";
        }

        return videoEntity.getFilePath();
    }

    private static String copyVideoToAlbum(String src) throws Exception {
        String destPath = CAMERA_PATH + generateFileName(".mp4");
        MLog.info(TAG, "destPath:" + destPath);

        // 视频复制到系统相册
        try {
            copyFileSafely(new File(src), new File(destPath));
        } catch (Throwable ex) {
            MLog.warn(TAG, ex.getMessage());
        }

        return destPath;
    }

    /**
     * Registers the copied video with the media store and passes its path through unchanged; any
     * failure is logged and never thrown.
     */
    private static String deleteFileSafely(String src) throws Exception {
        try {
            insertIntoMediaStore(new File(src));
        } catch (Throwable ex) {
            MLog.warn(TAG, ex.getMessage());
        }
        return src;
    }

    /**
     * Copies the photo's files and adds a new entity to the target album on the IO scheduler;
     * emits the entity that AlbumModel returns, then completes.
     */
    public static Observable<PhotoEntity> savePhotoEntity(final long targetAlbumId, final PhotoItem photoItem) {
        return Observable
                .<PhotoEntity>create(e -> saveItemToDatabase(photoItem, targetAlbumId, e))
                .subscribeOn(Schedulers.io());
    }

    private static void saveItemToDatabase(PhotoItem photoItem, long targetAlbumId, ObservableEmitter<PhotoEntity> e) throws Exception {
        // All three copies share one time-based base name in a hidden folder: the source file gets
        // the plain name, the processed file a result_ prefix and the thumbnail a thumb_ prefix.
        String path = Environment.getExternalStorageDirectory() + "/yoyi/.photo/";
        final String fileName = BasicConfig.getCurrentTimeFormat() + ".jpg";
        final String srcDestFile = path + fileName;
        final String destFile = path + "/result_" + fileName;
        final String destFileThumb = path + "/thumb_" + fileName;

        // photoItem and its entity must be non-null here; a null throws inside create and reaches
        // the subscriber as an error.
        String srcFilePath = photoItem.getPhotoEntity().getSrcFilePath();
        String filePath = photoItem.getPhotoEntity().getFilePath();
        String thumbnailPath = photoItem.getPhotoEntity().getThumbnailPath();

        // copyFileContent skips empty paths and logs and swallows its own failures, so the entity
        // below is built with the new paths even if a copy did not happen.
        copyFileContent(srcFilePath, srcDestFile);
        copyFileContent(filePath, destFile);
        copyFileContent(thumbnailPath, destFileThumb);

        // The new entity gets a fresh shot time and a default CaptureData serialized as its filter
        // config; only the date info is carried over from the original.
        PhotoEntity photoEntity = new PhotoEntityBuilder()
                .withName(fileName)
                .withThumbnailPath(destFileThumb)
                .withSrcFilePath(srcDestFile)
                .withFilePath(destFile)
                .withShotTime(System.currentTimeMillis())
                .withDateInfo(photoItem.getPhotoEntity().getDateInfo())
                .withFilterConfig(JsonUtil.toJson(new CaptureData()))
                .build();
        // AlbumModel stores the entity in the target album; subscribers receive its return value,
        // not the local builder result.
        PhotoEntity addPhotoEntity = AlbumModel.getInstance().addPhotoToAlbum(photoEntity, targetAlbumId);
        e.onNext(addPhotoEntity);
        e.onComplete();
    }

    /**
     * 拷贝文件
     *
     * @param srcFileName  原文件
     * @param destFileName 目标文件名
     */
    public static void copyFileContent(String srcFileName, String destFileName) {
        // Returns silently when either path is empty; read and write errors are logged and not
        // thrown, so callers get no signal of failure.
        if (FP.empty(srcFileName) || FP.empty(destFileName)) {
            return;
        }
        InputStream inStream;
        OutputStream fs;
        try {
            inStream = new FileInputStream(srcFileName);
            fs = new FileOutputStream(destFileName);
            // Copies in 1 KB chunks; read returns -1 at the end of the stream, which stops the
            // loop.
            byte[] buffer = new byte[1024];
            int byteread = 0; //读取的字节数
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
        } catch (Exception ex) {
            MLog.error(TAG, "copySdcardFile error:" + ex);
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFileAsync(final String file) {
        if (FP.empty(file)) {
            return;
        }

        // The path is delivered on the IO scheduler, so the delete runs off the caller's thread
        // and this method returns at once; errors go to logDeleteError.
        Single.just(file)
          .observeOn(Schedulers.io())
          .subscribe(result -> deleteFileNow(file, result), throwable -> logDeleteError(throwable));
    }

    /**
     * result carries the same path that was passed to Single.just; the deletion uses file.
     */
    private static void deleteFileNow(String file, String result) throws Exception {
        FileUtil.delete(file);
    }

    private static void logDeleteError(Throwable throwable) throws Exception {
        MLog.error(TAG, "deleteFile error:" + throwable);
    }

    private static String generateFileName(String suffix) {
        long time = System.currentTimeMillis();
        return String.valueOf(time) + suffix;
    }

    /**
     * Fails with IOException when the source is missing. It creates the destination's parent
     * folders first, so the copy into CAMERA_PATH works even when that folder does not exist yet.
     */
    private static void copyFileSafely(@NonNull File src, @NonNull File dest) throws IOException {
        if (!src.exists()) {
            throw new IOException("File NOT exist! " + src.getAbsolutePath());
        }

        File parentFile = dest.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        FileUtils.copyFile(src, dest);
    }

    /**
     * Throws when the file is missing; both callers catch this and log it.
     */
    private static void insertIntoMediaStore(@NonNull File file) throws Exception {
        if (!file.exists()) {
            throw new IOException("File NOT exist! " + file.getAbsolutePath());
        }

        // Uses the application context from BasicConfig, so this does not depend on a live screen.
        Context context = BasicConfig.getInstance().getAppContext();

        //插入到系统“图库”
        ContentResolver contentResolver = context.getContentResolver();
        String mimeType = file.getName().endsWith(".mp4") ? "video/*" : "image/*";
        if (contentResolver != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            // DATA stores the absolute path, so the media store row points at the copied file
            // itself.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

            contentResolver.insert(file.getName().endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // A scan request is broadcast whether or not a content resolver was available, so the
        // system still indexes the file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
