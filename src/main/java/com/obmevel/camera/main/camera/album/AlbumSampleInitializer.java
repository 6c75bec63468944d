/*
 * Builds a sample album once and moves photos out of an old default album, doing both on the
 * RxJava io scheduler. initSampleAlbum guards with an in-process flag, and createSampleAlbum also
 * checks a persisted preference so the sample is built once per install. Creation unzips bundled
 * images to external storage, records the album id and cover in preferences and in
 * SliderAlbumPresenter statics, inserts the photos and then marks the album's shadow photo.
 * Neither emitter ever emits, so the onNext handlers never run.
 */
package com.obmevel.camera.main.camera.album;

import android.content.Context;
import android.os.Environment;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.capture.component.slidealbum.SliderAlbumPresenter;
import com.obmevel.camera.main.camera.capture.filter.CaptureData;
import com.obmevel.utils.JsonUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public class AlbumSampleInitializer {


    /**
     * Resets with each process and is set before any work, so a failed attempt is not retried
     * until the app restarts.
     */
    private static boolean sampleCreated = false;


    /**
     * 创建默认的样例相册
     */

    public static synchronized void initSampleAlbum(final Context context) {


        // The method is synchronized, which makes this check-and-set atomic across callers.
        if (sampleCreated) {
            return;
        }
        sampleCreated = true;

        // Exceptions thrown inside createSampleAlbum reach the logging error consumer instead of
        // the caller.
        Observable.create((ObservableEmitter<String> subscriber) -> createSampleAlbum(context, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(AlbumSampleInitializer::onSampleError,
                        throwable -> MLog.debug("AlbumSampleModel", "createSampleAlbum error=" + throwable));
    }


    private static void createSampleAlbum(final Context context, ObservableEmitter subscriber) throws Exception {

        // The preference defaults to false, so a fresh install creates the sample. It is written
        // true only at the very end, so any exception before that leaves it false and a later
        // process repeats the creation.
        boolean shouldCreateSample = !SharedPrefs.getInstance().getBoolean("CREATE_SAMPLE_ALBUM", false);
        if (shouldCreateSample) {

            // 创建样例相册
            long albumId = EntityRepository.getInstance()
                    .createAlbum(context.getString(R.string.record_album_welcome_to), 2);

            // Reads the new album back through AlbumModel so that its shadow id can be set later.
            AlbumEntity album = AlbumModel.getInstance().getAlbum(albumId);

            String zipPath = Environment.getExternalStorageDirectory() + "/yoyi/.photo/";
            FileUtils.makeDirs(zipPath);
            long startTime = System.currentTimeMillis();

            // The returned folder is the base for the cover path and every image path below.
            String folder = FileUtils.copyAssetsAndUnZipFile(BasicConfig.getInstance().getAppContext(), "sample.zip", zipPath);
            MLog.debug("AlbumSampleModel", "copyAssetsAndUnZipFile time=" + (System.currentTimeMillis() - startTime));
            String path = folder + "/sample_image_cover.jpg";


            // Saved both persistently and in SliderAlbumPresenter statics, so the current process
            // sees the values without rereading preferences.
            SharedPrefs.getInstance().putLong("CREATE_SAMPLE_ALBUM_ID", albumId);
            SharedPrefs.getInstance().putString("CREATE_SAMPLE_ALBUM_COVER", path);
            SliderAlbumPresenter.sampleAlbumId = albumId;
            SliderAlbumPresenter.sampleAlbumCover = path;

            //插入到相册
            String thumbnailPath;
            PhotoEntity photoEntity = null;
            // Inserts sample_image_1.jpg through sample_image_46.jpg, using one path for
            // thumbnail, source and file. Each photo gets the current time and a JSON-serialized
            // default CaptureData as its filter config.
            for (int i = 1; i <= 46; i++) {
                thumbnailPath = folder + "/sample_image_" + i + ".jpg";
                PhotoEntity curPhotoEntity =
                        new PhotoEntityBuilder().withName("")
                                .withThumbnailPath(thumbnailPath)
                                .withSrcFilePath(thumbnailPath)
                                .withFilePath(thumbnailPath)
                                .withShotTime(System.currentTimeMillis())
                                .withDateInfo(DateUtils.getNow())
                                .withFilterConfig(JsonUtil.toJson(new CaptureData()))
                                .build();

                //将图片插入到相册
                if (i != 12) {
                    // Only the 12th insertion keeps its returned entity:
                    // folder/sample_image_12.jpg becomes the photo whose id is set as the album's
                    // shadow id.
                    AlbumModel.getInstance().addPhotoToAlbum(curPhotoEntity, albumId);
                } else {
                    photoEntity =
                            AlbumModel
                                    .getInstance()
                                    .addPhotoToAlbum(curPhotoEntity, albumId);
                }
            }


            // Depends on the i == 12 iteration having stored an entity; updateAlbum then persists
            // the changed album.
            album.setShadowId(photoEntity.getId());
            AlbumModel.getInstance().updateAlbum(album);

            //数据库已经把数据生成，需要把标识修改
            SharedPrefs.getInstance().putBoolean("CREATE_SAMPLE_ALBUM", true);
            MLog.debug("AlbumSampleModel", "insertPhotoToAlbum all time=" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Empty, and never called, because loadDefaultAlbumEntries never emits.
     */
    private static void onSampleCreated(final String status) throws Exception {
    }

    /**
     * Empty, and never called, because createSampleAlbum never emits; it is wired as the onNext
     * handler.
     */
    private static void onSampleError(final String status) throws Exception {
    }

    /**
     * Runs the migration on the io scheduler; no error consumer is supplied.
     */
    public static void loadDefaultAlbum() {
        Observable.create((ObservableEmitter<String> subscriber) -> loadDefaultAlbumEntries(subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(AlbumSampleInitializer::onSampleCreated);
    }

    /**
     * 将旧默认相册的照片移到新建的默认相册，并删除旧相册
     */
    private static void loadDefaultAlbumEntries(final ObservableEmitter subscriber) throws Exception {


        final AlbumEntity defaultAlbum = EntityRepository.getInstance().getDefaultAlbum();
        // Acts only when a default album exists and holds photos; otherwise the call does nothing.
        if (defaultAlbum != null && !(FP.empty(defaultAlbum.getPhotoList()))) {
            //创建新的默认相册
            long albumId = AlbumModel.getInstance()
                    .createAlbum(BasicConfig.getInstance()
                            .getAppContext()
                            .getString(R.string.default_album_name), 2);
            // Adds each old photo to the new album first, so the old album is deleted only after
            // all of them are attached.
            for (PhotoEntity photoEntity : defaultAlbum.getPhotoList()) {
                AlbumModel.getInstance().addPhotoToAlbum(photoEntity, albumId);


            }
            EntityRepository.getInstance().deleteAlbum(defaultAlbum.getId());
        }
    }


}
