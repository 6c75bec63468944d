/*
 * Background service that uploads a cover image and a video to OSS and reports to the caller
 * through a ResultReceiver passed in the start Intent. start packs the receiver and the params;
 * onStartCommand checks them, and startUpload launches both uploads on one OssUploader without
 * waiting. Each upload's percentage lands in an ObservableInt, and ProgressObserver blends the two
 * into one weighted value sent with result code 1. Statuses go out with result code 2: 35 on an
 * error, or 36 with both URLs once both uploads have succeeded. Either status stops the service.
 */
package com.obmevel.camera.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.obmevel.camera.expose.CallbackBridge;
import com.obmevel.camera.upload.data.OssUploadParams;
import com.obmevel.camera.upload.oss.OssUploader;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class UploadService extends Service {

    /**
     * Set from the start Intent; every progress and status report is sent through it.
     */
    private ResultReceiver receiver;
    private OssUploadParams params;
    /**
     * videoUrl and imageUrl stay null until the matching upload succeeds; reportUploadComplete
     * waits until both are non-empty.
     */
    private String videoUrl;
    private String imageUrl;
    /**
     * Set when uploading begins; the completion report carries the milliseconds elapsed since
     * then.
     */
    private long startTime;
    /**
     * Last combined percentage sent to the receiver, used by reportProgress to throttle updates.
     */
    private int progress;
    private Observable.OnPropertyChangedCallback callback;

    /**
     * Per-file percentages written by the upload progress callbacks; each change triggers
     * ProgressObserver.
     */
    public final ObservableInt videoProgress = new ObservableInt();
    public final ObservableInt imageProgress = new ObservableInt();

    /**
     * The callback and parameters travel as Intent extras, so both must be Parcelable; calling
     * this while the service is running delivers another onStartCommand to the same instance.
     */
    public static final void start(Context context, CallbackBridge callback, OssUploadParams params) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("key_callback", callback);
        intent.putExtra("key_upload_params", params);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One observer watches both values, so a change in either recomputes the combined figure.
        callback = new ProgressObserver();
        imageProgress.addOnPropertyChangedCallback(callback);
        videoProgress.addOnPropertyChangedCallback(callback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Because START_STICKY is returned below, the system may restart the service with a null
        // Intent; there is then nothing to upload, so the service stops.
        if (intent == null) {
            stopService();
            return START_NOT_STICKY;
        }
        receiver = intent.getParcelableExtra("key_callback");
        params = intent.getParcelableExtra("key_upload_params");

        // 需要恰好两个文件：封面图和视频
        if(receiver == null || params==null || params.fileNameList.size() != 2 ){
            // A failed check ends the run with status 35 and stops the service before any upload
            // starts.
            onUploadError();
        }else {
            startUpload(params);
        }

        return START_STICKY;
    }

    /**
     * Both uploads share one client built from the credentials in params, and both start back to
     * back, so their callbacks may interleave.
     */
    private void startUpload(OssUploadParams params) {
        MLog.info(UploadService.class.getSimpleName(), "startUpload");
        startTime = System.currentTimeMillis();
        OssUploader ossUploader = new OssUploader(getApplicationContext(), params);
        uploadImage(ossUploader, params);
        uploadVideo(ossUploader, params);

    }

    private void uploadImage(final FileUploader fileUploader, final OssUploadParams params) {
        MLog.info(UploadService.class.getSimpleName(), "start uploadImage start id=" + params.getImageFileName());
        fileUploader.uploadFile(getApplicationContext(), params.bucket, params.getImageFileName(), params.getImageFilePath(), new UploadCallback<Object, Object>() {
            @Override
            public void onError(@Nullable Object request, int errorCode) {
                MLog.info(UploadService.class.getSimpleName(), "uploadImage onError:" + errorCode);
                onUploadError();

            }
            @Override
            public void onSuccess(@Nullable Object request, @Nullable Object result) {
                if (BasicConfig.getInstance().isDebuggable()) {
                    MLog.info(UploadService.class.getSimpleName(), "uploadImage" + " end image url =" + params.getImageUrl());
                }
                // The URL is recorded before reportUploadComplete, so whichever upload finishes
                // second triggers the completion report.
                imageUrl = params.getImageUrl();
                reportUploadComplete();
            }

            @Override
            public void onProgress(@Nullable Object request, long currentSize, long totalSize) {
                // Percent of bytes sent, e.g. 300 of 1200 bytes gives 30000 / 1200 = 25;
                // multiplying before dividing keeps the integer result exact.
                int progress = (int) (currentSize * 100 / totalSize);
                imageProgress.set(progress);

            }
        });
    }

    private void uploadVideo(FileUploader fileUploader,final OssUploadParams params) {
        long start = System.currentTimeMillis();
        MLog.info(UploadService.class.getSimpleName(), "start uploadVideo start id=" + params.fileNameList.get(1));
        // The video goes through the multipart path, unlike the image's single put request.
        fileUploader.uploadMultipartFile(getApplicationContext(),params.bucket,params.getVideoFileName(),params.getVideoFilePath(),new UploadCallback<Object, Object>() {

            @Override
            public void onError(@Nullable Object request, int errorCode) {
                MLog.info(UploadService.class.getSimpleName(), "uploadVideo onError:" + errorCode);
                onUploadError();
            }

            @Override
            public void onSuccess(@Nullable Object request, @Nullable Object result) {

                if (BasicConfig.getInstance().isDebuggable()) {
                    MLog.info(UploadService.class.getSimpleName(), "uploadVideo" + " end video url =" + params.getVideoUrl());
                }
                videoUrl = params.getVideoUrl();
                reportUploadComplete();

            }

            @Override
            public void onProgress(@Nullable Object request, long currentSize, long totalSize) {
                int progress = (int) (currentSize * 100/ totalSize);
                videoProgress.set(progress);
            }
        });
    }




    /**
     * At or below 96, a value is sent only when it is more than 4 points above the last value
     * sent; above 96, every value passes. Example: last sent 10, then 14 is dropped and 15 is
     * sent. Values lower than the last one sent are also dropped while at or below 96.
     */
    private void reportProgress(int actualProgress) {
        if (actualProgress <= 96 && actualProgress - progress <= 4) {
            return;
        }
        progress = actualProgress;
        if (actualProgress == 0) {
            // 进度开始
            sendStatus(34);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("value_progress", actualProgress);
        // 1：进度回调
        receiver.send(1, bundle);
    }

    /**
     * Sends an empty extras bundle, so the receiver always finds value_extras.
     */
    public void sendStatus(int status) {
        sendStatusWithExtras(status, new Bundle());
    }

    public void sendStatusWithExtras(int status, @NonNull Bundle extras) {
        Bundle bundle =new Bundle();
        bundle.putInt("value_status",status);
        bundle.putBundle("value_extras",extras);
        // 2：状态回调
        receiver.send(2,bundle);
    }

    @Override
    public void onDestroy() {
        MLog.info("UploadService","onDestroy");
        // Detaching the shared observer before teardown stops later progress changes from reaching
        // reportProgress.
        imageProgress.removeOnPropertyChangedCallback(callback);
        videoProgress.removeOnPropertyChangedCallback(callback);
        super.onDestroy();
        System.exit(0);
    }


    /**
     * Shared by the input checks and by both uploads' error callbacks; it does not cancel the
     * other upload.
     */
    private void onUploadError() {

        MLog.info(UploadService.class.getSimpleName(), "onUploadError");
        // 上传出错
        sendStatus(35);
        stopService();
    }

    /**
     * Runs after each successful upload but continues only once both URLs are set. Example: the
     * image finishes first, videoUrl is still null and the method returns; when the video
     * finishes, status 36 is sent with the cover URL, the video URL and the elapsed milliseconds
     * under key_bs2_upload.
     */
    private void reportUploadComplete() {
        if (TextUtils.isEmpty(videoUrl)||TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_cover_url",imageUrl);
        bundle.putString("key_video_url", videoUrl);
        bundle.putLong("key_bs2_upload",System.currentTimeMillis() - startTime);
        // 上传完成
        sendStatusWithExtras(36, bundle);
        stopService();
    }

    private void stopService(){
        MLog.info(UploadService.class.getSimpleName(), "onServiceStop");
        stopSelf();
    }

    class ProgressObserver extends Observable.OnPropertyChangedCallback {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Weights the video at 80% and the image at 20%, e.g. video 50 and image 100 give 40 +
            // 20 = 60, truncated to an int before throttling.
            reportProgress((int) (videoProgress.get() * 0.8 + imageProgress.get() * 0.2));
        }
    }
}
