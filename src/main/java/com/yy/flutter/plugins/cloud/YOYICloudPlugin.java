/*
 * Serves a Flutter method channel that syncs local albums and photos with the Dart side as JSON
 * and answers small device queries. onMethodCall dispatches on the method name. IP, device name,
 * log and network queries reply at once, while export, album import, photo import and image
 * encoding run in RxJava chains on io threads and reply through a wrapper that posts to the main
 * looper. Export walks EntityRepository and serializes through YOYICloudData, and imports parse
 * one album or one photo. Albums must be imported before their photos, because a photo is attached
 * only to albums found by UUID.
 */
package com.yy.flutter.plugins.cloud;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.utils.DeviceNameUtil;
import com.obmevel.utils.IpAddressUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class YOYICloudPlugin implements MethodCallHandler {
    private final PluginRegistry.Registrar registrar;

    public YOYICloudPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
    }

    public static void register(PluginRegistry.Registrar registrar) {
        // The channel name must match the one the Dart side opens, or calls never reach this
        // handler.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "yoyi_cloud_plugin");
        channel.setMethodCallHandler(new YOYICloudPlugin(registrar));
    }

    /**
     * Flutter replies must be delivered on the platform main thread, so each call on this wrapper
     * is posted to a main-looper Handler. The Rx chains below finish on io threads and reply
     * through it.
     */
    private static Result mainThreadResult(final Result result) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Result() {
            @Override
            public void success(Object o) { handler.post(() -> result.success(o)); }
            @Override
            public void error(String code, String msg, Object details) { handler.post(() -> result.error(code, msg, details)); }
            @Override
            public void notImplemented() { handler.post(result::notImplemented); }
        };
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // Cheap queries reply directly on the calling thread; data and image work gets the
        // main-thread wrapper and replies later.
        switch (call.method){
            case "api_get_ip":{
                String ipStr = IpAddressUtil.getIpAddress(BasicConfig.getInstance().getAppContext());
                result.success(ipStr);
            } break;
            case "api_get_device_name":{

                String deviceName = DeviceNameUtil.getDeviceName();
                result.success(deviceName);
            } break;
            case "api_get_alldata":{
                loadAllData(mainThreadResult(result));
            } break;
            case "api_save_allalbum":{
                // Despite the key name, the value is parsed as one album object, not a list.
                String albumJson = (String)call.argument("albums");
                saveAllAlbum(albumJson, mainThreadResult(result));
            } break;
            case "api_svae_photo":{
                String photoJson = (String)call.argument("photo");
                savePhoto(photoJson, mainThreadResult(result));
            } break;
            // logType must not be null; a value other than w, e, v, i or d logs nothing but still
            // replies success.
            case "api_log":{
                String content = (String)call.argument("msg");
                String tag = (String)call.argument("tag");
                String logType = (String)call.argument("logType");
                if (logType.equals("w")) {
                    MLog.warn(tag, content);
                } else if (logType.equals("e")) {
                    MLog.error(tag,content);
                } else if (logType.equals("v")) {
                    MLog.verbose(tag,content);
                } else if (logType.equals("i")) {
                    MLog.info(tag,content);
                } else if (logType.equals("d")) {
                    MLog.debug(tag,content);
                }
                result.success("Logged Success!");
            } break;
            case "api_get_productimage":{
                String photoUrl = (String)call.argument("photoUrl");
                getProductImage(photoUrl, mainThreadResult(result));
            } break;
            case "api_get_network_enable":{
                if(NetStateHolder.isNetworkAvailable()){
                    result.success("success");
                }else{
                    // Without a network the reply is the localized message text rather than an
                    // error, so the caller must compare against the string success.
                    result.success(BasicConfig.getInstance().getAppContext().getApplicationContext().getText(R.string.str_network_not_capable));
                }
            } break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * The chain never emits a value, so onAllDataLoaded is not reached. collectAllData replies
     * itself, and anything it throws lands in the error handler with code plugin_api.
     */
    private void loadAllData(Result result){
        Observable.<String>create(emitter -> {


            collectAllData(result, emitter);

        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result1 -> {
                           onAllDataLoaded(result1);
                }, throwable -> {
                    result.error("plugin_api", "api_get_alldata", throwable);
                });
    }

    // Albums and photos without a UUID get a new one, saved before they are sent.
    private void collectAllData(Result result, ObservableEmitter emitter) throws Exception {
        final List<AlbumEntity> albumEntities = EntityRepository.getInstance().getAllAlbums();
        final List<YOYICloudPhotoData> photoDatas = new ArrayList<>();
        final List<YoYICloudAlbumData> albumDatas = new ArrayList<>();
        // With no albums the reply is a JSON object with two empty lists.
        if(FP.empty(albumEntities)){
            replyAllData(result, photoDatas, albumDatas);
            emitter.onComplete();
            return;
        }
        for(AlbumEntity albumEntity : albumEntities){
            // Albums with no photos are left out of the export entirely and get no UUID assigned.
            if(FP.empty(albumEntity.photoList)){
                continue;
            }
            if(FP.empty(albumEntity.getUUID())){
                albumEntity.setUUID(UUID.randomUUID().toString());
                EntityRepository.getInstance().saveAlbum(albumEntity);
            }

            // Copied after the UUID is assigned so the exported album carries the new value.
            YoYICloudAlbumData albumData = YoYICloudAlbumData.copyFromAlbumEntity(albumEntity);
            for(PhotoEntity photoEntity : albumEntity.photoList){
                if(FP.empty(photoEntity.getUUID())){
                    photoEntity.setUUID(UUID.randomUUID().toString());
                    EntityRepository.getInstance().savePhoto(photoEntity);
                }
                albumData.photos.add(photoEntity.getUUID());


                // Each album a photo appears in yields a separate record carrying that one album
                // UUID.
                YOYICloudPhotoData photoData = YOYICloudPhotoData.copyFromPhotoEntity(photoEntity);
                photoData.albumUUIDs.add(albumEntity.getUUID());
                // Aspect ratio 2 maps to 0 and anything else to 1, so 3 gives 1; importAlbum maps
                // 0 back to 2 and 1 to 3.
                photoData.albumCropRect = albumEntity.getAspectRatio() == 2 ? 0 : 1;
                photoDatas.add(photoData);
            }

            albumDatas.add(albumData);
        }

        replyAllData(result, photoDatas, albumDatas);
    }

    private void replyAllData(Result result, List<YOYICloudPhotoData> photoDatas, List<YoYICloudAlbumData> albumDatas) {
        try {
            // Gson uses the public field names of YOYICloudData and its nested records as JSON
            // keys, and a serialization failure becomes an error reply instead of escaping.
            Gson builder = new Gson();

            YOYICloudData data = new YOYICloudData();
            data.albums = albumDatas;
            data.photos = photoDatas;

            String json = builder.toJson(data);
            result.success(json);


        } catch (Exception e) {
            result.error("plugin_api", "api_get_alldata", e);
        }
    }

    private static void onAllDataLoaded(String result) throws Exception {

    }

    /**
     * As in loadAllData, the reply comes from inside the worker, and failures are reported with
     * the message api_svae_photo.
     */
    private void getProductImage(String photoUrl, Result result) {

        Observable.<String>create(emitter -> {
            encodeProductImage(photoUrl, result, emitter);

        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result1 -> {
                    onProductImageEncoded(result1);
                }, throwable -> {
                    result.error("plugin_api", "api_svae_photo", throwable);
                });
    }

    private static void encodeProductImage(String photoUrl, Result result, ObservableEmitter emitter) throws Exception {
        // decodeFile returns null for a path it cannot decode, which makes compress throw and
        // routes the call to the error handler.
        Bitmap bm = BitmapFactory.decodeFile(photoUrl);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect, and Base64.DEFAULT inserts line
        // breaks into the encoded text.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        byte[] encode = Base64.encode(byteArray, Base64.DEFAULT);
        String s = new String(encode);
        result.success(s);
    }

    private static void onProductImageEncoded(String s) throws Exception {

    }

    /**
     * Replies with an empty string once importAlbum returns; an exception there skips that reply
     * and goes to the error handler instead.
     */
    private void saveAllAlbum(String albumJson, Result result) {
        Observable.<String>create(emitter ->
        {
                importAlbum(albumJson, emitter);
                result.success("");

        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result1 -> {
                    onAlbumSaved(result1);
                }, throwable -> {
                    // Failures here are reported under the "api_svae_photo" code.
                    result.error("plugin_api", "api_svae_photo", throwable);
                });
    }

    private static void importAlbum(String albumJson, ObservableEmitter emitter) throws Exception {
        Gson gson = new Gson();
        YoYICloudAlbumData albumData = gson.fromJson(albumJson, YoYICloudAlbumData.class);
        MLog.debug("YOYICloudPlugin", "saveAllAlbum album uuid=" + albumData.uuid);
        // An album is created only when its UUID is not found locally. An existing one keeps its
        // name and ratio, and the record's photo list is not used here.
        List<AlbumEntity> albumEntities = EntityRepository.getInstance().findAlbums(albumData.uuid);
        if(FP.empty(albumEntities)) {
            // albumCropRect 0 creates ratio 2 and any other value ratio 3, reversing the mapping
            // used on export.
            long albumId = EntityRepository.getInstance().createAlbumWithDesc(albumData.name, albumData.albumCropRect == 0 ? 2 : 3, albumData.uuid);

            MLog.debug("YOYICloudPlugin" , "save success albumid=" + albumId);
        }
    }

    private static void onAlbumSaved(String s) throws Exception {

    }

    private void savePhoto(String photoJson, Result result) {
        Observable.<String>create(emitter -> {
                importPhoto(photoJson, result, emitter);


        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result1 -> {
                    onPhotoSaved(result1);
                }, throwable -> {
                    // Errors from the photo import are reported with the message
                    // api_save_allalbum.
                    result.error("plugin_api", "api_save_allalbum", throwable);
                });
    }

    // Writes the decoded image and its thumbnail, then adds the photo to every local album it belongs to.
    private static void importPhoto(String photoJson, Result result, ObservableEmitter emitter) throws Exception {
        Gson gson = new Gson();
        YOYICloudPhotoData photoData = gson.fromJson(photoJson, YOYICloudPhotoData.class);
        // A record without image data or album UUIDs is acknowledged with an empty reply, and
        // nothing is stored.
        if(FP.empty(photoData.productUrl) || FP.empty(photoData.albumUUIDs)){
            result.success("");
            emitter.onComplete();
            return;
        }

        // A photo whose UUID already exists locally is not imported again, but the reply is still
        // an empty success.
        List<PhotoEntity> photoEntities = EntityRepository.getInstance().findPhotos(photoData.uuid);
        if(FP.empty(photoEntities)) {
            PhotoEntity photoEntity = YOYICloudPhotoData.toPhotoEntity(photoData);

            MLog.debug("YOYICloudPlugin", "savePhoto photo uuid=" + photoData.uuid);

            // Both files share one time-formatted name under the external storage directory, with
            // result_ for the full image and thumb_ for the compressed copy.
            String rootDir = Environment.getExternalStorageDirectory() + "/yoyi/.photo/";
            String fileName = BasicConfig.getCurrentTimeFormat() + ".jpg";
            String saveFileName = rootDir + "result_" + fileName;
            String thumbFileName = rootDir + "thumb_" + fileName;

            // Paths are set on the entity before it is added to albums, so addPhotoToAlbum
            // receives them.
            photoEntity.setSrcFilePath(saveFileName);
            photoEntity.setFilePath(saveFileName);
            photoEntity.setThumbnailPath(thumbFileName);
            ImageUtil.base64ToFile(photoData.productUrl, saveFileName);
            // The full image must be written first, because compressImage reads it to make the
            // thumbnail.
            ImageLoaderHelper.compressImage(saveFileName, thumbFileName);

            for(String albumUUID : photoData.albumUUIDs) {
                // UUIDs with no local album are skipped; if none match, the image files stay on
                // disk but no album gets the photo.
                List<AlbumEntity> albumEntities = EntityRepository.getInstance().findAlbums(albumUUID);
                if(FP.empty(albumEntities)){
                    continue;
                }
                for(AlbumEntity albumEntity : albumEntities) {
                    // The same entity is passed for every matching album, and each call's returned
                    // entity supplies the id that is logged.
                    PhotoEntity newPhotoEntity = AlbumModel.getInstance().addPhotoToAlbum(photoEntity, albumEntity.getId());
                    MLog.debug("YOYICloudPlugin" , "savePhoto  success photoid=" + newPhotoEntity.getId() + ", albumid=" + albumEntity.getId() + ",  photourl=" + saveFileName);
                }
            }

            result.success("");
            return;
        }

        result.success("");
        emitter.onComplete();
    }

    private static void onPhotoSaved(String s) throws Exception {

    }
}
