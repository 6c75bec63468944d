/*
 * Drives photo capture for the camera screen through a single-shot path and a burst path, and
 * turns the results into album PhotoEntity records. takePicture first sends a half-size request
 * with a preview_ path to the recorder. It then issues the full capture directly or, for a front
 * camera with flash on or auto, lights the screen through FlashTask and posts the capture. The
 * listeners registered in the constructor route results: in record mode each finished shot is
 * saved, filtered in the background and tracked in processIds until its result arrives, while
 * burst frames reach onFrameCaptured, which schedules the next frame and stores each one.
 * isContinuous, firstFrameNeeded and startTime are shared by these paths, and the model's
 * capturing flag is set when a shot or burst starts and cleared when a record-mode shot or a burst
 * ends.
 */
package com.obmevel.camera.main.camera.capture.component.capturecomponent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.app.ActivityCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zalsaza.api.config.AspectRatioType;
import com.zalsaza.api.config.TakePictureParam;
import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.dialog.ConfirmDialog;
import com.obmevel.camera.core2.JsonUtils;
import com.obmevel.camera.data.EntityRepository;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.model.AlbumModel;
import com.obmevel.camera.main.camera.album.model.PhotoEntityBuilder;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraPresenter;
import com.obmevel.camera.main.camera.capture.component.guideshoot.event.GuideShootEvent;
import com.obmevel.camera.main.camera.capture.filter.CaptureFilterManager;
import com.obmevel.camera.main.camera.capture.model.Channel;
import com.obmevel.camera.main.camera.capture.model.WeatherModel;
import com.obmevel.camera.main.camera.capture.stats.CaptureReporter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CapturePresenter {
    private static final String TAG = "CapturePresenter";
    private CameraModel cameraModel;
    private CameraPresenter captureController;
    private CaptureCallback callback;
    /**
     * Preview request size in pixels; the height stays 0 until updatePreviewSize sets both from
     * the model's preview width and aspect ratio.
     */
    private int previewWidth = 1080;
    private int previewHeight = 0;
    private MediaPlayer shutterPlayer;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the presenter; burst scheduling, the 3 s stop and the posted capture all run there.
     */
    private Handler handler = new Handler();
    private int defaultWidth = 540;
    private int defaultHeight = 540;
    private Map<String, String> extraParams = new HashMap<>();

    /**
     * Time the latest recorder request was sent; scheduleNextCapture subtracts it from now to
     * space burst frames, and onFrameCaptured logs the elapsed time.
     */
    private long startTime;

    private boolean isContinuous; //是否在连拍
    /**
     * Together with lastIndex, records the latest burst frame whose file existed and is handed to
     * onContinueStop; both are reset to null and 0 when a burst starts.
     */
    private String lastPath;
    private int lastIndex;
    private boolean skipProcessing;
    /**
     * Set by captureSnapshot so that the next frame passing the skipProcessing check is reported
     * as the first frame in record mode; it is cleared after that frame in any mode.
     */
    private boolean firstFrameNeeded;

    /**
     * Held as fields so the same instances can be removed from handler before they are reposted or
     * when a burst stops.
     */
    private Runnable continueRunnable = this::continueCapture;
    private Runnable stopRunnable = this::stopCapture;


    /**
     * Output folder for every capture, built once from external storage; takePicture and
     * startContinuousCapture create it if it is missing.
     */
    private String photoDir = Environment.getExternalStorageDirectory() + "/yoyi/.photo/";

    /**
     * Photo ids sent to background filtering and not yet reported back; key and value are both the
     * id cast to int, and the size is the pending count passed to onProcessCountChanged.
     */
    private SparseArray<Integer> processIds = new SparseArray<>();

    private FlashTask flashTask;

    private TakePictureRunnable takePictureRunnable;


    /**
     * takePictureRunnable must exist before takePicture can post it, and the listeners are
     * registered only here, so the capture mode at construction decides which listener is used;
     * weather updates start so saved photos can carry weather.
     */
    public CapturePresenter(CameraModel cameraModel, CameraPresenter captureController, CaptureCallback callback) {
        takePictureRunnable = new TakePictureRunnable();
        this.cameraModel = cameraModel;
        this.captureController = captureController;
        this.callback = callback;
        registerCallbacks();
        registerFrameListener();
        flashTask = new FlashTask();
        WeatherModel.INSTANCE.startWeatherUpdates();
    }

    /**
     * Returns the model's capturing flag, which is set at the start of a shot or burst and stays
     * set until it is cleared.
     */
    public boolean isCaptureReady() {
        return cameraModel.isCapturing();
    }

    public void setCapturing(boolean capturing) {
        cameraModel.setCapturing(capturing);
    }

    /**
     * Reports the capture, marks capturing, makes sure the folder exists, fills the capture
     * params, sends the half-size preview request, then issues the full capture either directly or
     * after the screen flash.
     */
    private void takePicture(BaseActivity activity) {
        CaptureReporter.reportCapture(cameraModel, captureController, "1");
        cameraModel.setCapturing(true);
        FileUtils.ensureDir(photoDir);
        TakePictureParam param = new TakePictureParam();

        // Time-based name, shared by the preview_ request and the full capture.
        String fileName = BasicConfig.getCurrentTimeFormat() + ".jpg";
        param.b = photoDir + fileName;
        param.c = null;
        param.g = cameraModel.getAspectRatio();
        // True only for a front camera with mirroring disabled; captureContinuous and
        // captureSnapshot compute the same condition from captureController instead.
        param.h = (!cameraModel.isMirrorEnabled() && cameraModel.isFrontFacing());
        param.e = TakePictureParam.PictureCodingType.PICTURE_CODING_TYPE_PNG;
        captureSnapshot(fileName);
        // The screen flash applies only to the front camera; a rear camera always captures
        // immediately.
        if (cameraModel.isFrontFacing()) {
            // The flash fires when the mode is on, or when it is auto and the model reports focus
            // unset; any other mode captures immediately.
            if ("on".equals(cameraModel.getFlashMode()) || ("auto".equals(cameraModel.getFlashMode())
                    && cameraModel.isFocusUnset())) {
                flashTask.flash(activity);
                takePictureRunnable.setParams(param);
                // Posted instead of called so the capture runs in a later pass of the handler's
                // loop, after flash() has added the white overlay and raised brightness; the
                // overlay is removed 800 ms later.
                handler.post(takePictureRunnable);
            } else {
                captureController.getRecorder().a(param);
            }
        } else {
            captureController.getRecorder().a(param);
        }
    }

    /**
     * Returns false at the first permission not granted (checkSelfPermission returns 0,
     * PERMISSION_GRANTED, only for granted ones); an empty list yields true.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            int res = ActivityCompat.checkSelfPermission(context, permission);
            if (res != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static, so the location tip is offered at most once per process unless other code sets it
     * back to true.
     */
    public static boolean showPermissionTip = true;

    /**
     * Shows a confirm dialog when either location permission is missing; only confirm forwards to
     * onLocationPermissionRequest, and cancel or an existing grant does nothing here.
     */
    private void checkLocationPermission(BaseActivity activity, final @NonNull String... permissions) {
        boolean hasLocationPermission = hasPermissions(activity, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        if (!hasLocationPermission) {

            new ConfirmDialog.Builder()
                    .title(activity.getString(R.string.location_dialog_text))
                    .canceledOnTouchOutside(false)
                    .confirmText(activity.getString(R.string.confirm))
                    .cancelText(activity.getString(R.string.cancel))
                    .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            callback.onLocationPermissionRequest();
                        }
                    })
                    .build()
                    .showIn(activity);
        }
    }

    /**
     * Starts a capture right away, then on the first call per process checks location permission
     * one second later on the activity's handler; the flag is cleared at once, not when the check
     * runs.
     */
    public void onActivityReady(BaseActivity activity) {
        takePicture(activity);
        if (showPermissionTip) {
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLocationPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }, 1000);
            showPermissionTip = false;
        }
    }



    /**
     * Uses the full or half model preview width, with height from the aspect ratio and integer
     * division before the multiply: width 1080 gives 1080 / 3 * 4 = 1440 for 4:3 and 1080 / 9 * 16
     * = 1920 for 16:9, and width 540 gives 720 and 960; any other ratio keeps the previous height.
     */
    private void updatePreviewSize(boolean fullSize) {
        if (fullSize) {
            previewWidth = cameraModel.getPreviewWidth();
        } else {
            previewWidth = cameraModel.getPreviewWidth() / 2;
        }
        if (cameraModel.getAspectRatio() == AspectRatioType.ASPECT_RATIO_1_1) {
            previewHeight = previewWidth;
        } else if (cameraModel.getAspectRatio() == AspectRatioType.ASPECT_RATIO_4_3) {
            previewHeight = previewWidth / 3 * 4;
        } else if (cameraModel.getAspectRatio() == AspectRatioType.ASPECT_RATIO_16_9) {
            previewHeight = previewWidth / 9 * 16;
        }
    }

    /**
     * Picks the listener from the capture mode once; NORMAL only forwards the result, while any
     * other mode also saves and filters the photo and releases the capturing flag.
     */
    private void registerCallbacks() {
        if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.NORMAL) {
            captureController.setListener(new CameraPresenter.CameraListener() {
                @Override
                public void onStatus(int status, String path) {
                    MLog.info(TAG, "onNormalCameraClick onTakenPicture : " + status + "; " + path);
                    if (callback != null) {
                        callback.onPictureTaken(status, path);
                    }
                }

                @Override
                public void onError(int rst, String message) {

                }
            });

        } else {
            captureController.setListener(new CameraPresenter.CameraListener() {
                @Override
                public void onStatus(int status, String path) {
                    MLog.debug(TAG, "onRecordCameraClick onTakenPicture" + status + "; " + path);
                    if (callback != null) {
                        callback.onRecordPictureTaken(status, path);
                        saveRecordedPhoto(path, System.currentTimeMillis());
                        // On low-performance devices the capturing flag stays set for a further
                        // 500 ms through the task executor; otherwise it is cleared at once.
                        if (cameraModel.isLowPerformance()) {
                            YYTaskExecutor.execute(() -> clearCapturing(), 500);
                        } else {
                            cameraModel.setCapturing(false);
                        }
                    }
                }

                private void clearCapturing() {
                    cameraModel.setCapturing(false);
                }

                @Override
                public void onError(int rst, String message) {

                }
            });
        }
    }

    /**
     * Synchronized, so photos arriving together build entities and use processIds and the shared
     * capture helper one at a time; a missing file returns without adding anything.
     */
    private synchronized void saveRecordedPhoto(String path, long shotTime) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String fileName = file.getName();
        // Location fields come from the cached location, so they describe the last known position
        // at save time.
        LocationCache location = CoreManagerBase.getCore(LocationCacheProvider.class).getLocationCache();
        String displayLocation = location.getDisplayLocation();

        PhotoEntityBuilder builder = new PhotoEntityBuilder();
        builder.withName(fileName)
                .withThumbnailPath(path)
                .withSrcFilePath(path)
                .withFilePath(path)
                .withFileSize(file.length())
                .withShotTime(shotTime)
                .withDateInfo(DateUtils.getNow())
                .withLocation(displayLocation, location.country, location.province, location.city, location.district,
                        location.street, location.longitude, location.latitude, 0)
                .withFilterConfig(JsonUtils.toJson(cameraModel.filterParams));

        // Weather is added only once a channel has been fetched; each of its string fields must
        // parse as an integer, or Integer.parseInt throws and the photo is not added.
        Channel channel = WeatherModel.INSTANCE.getChannel();
        if (channel != null) {
            builder.withWeather(channel.getTemperatureInCelsius(), channel.getPressureInPa(),
                    Integer.parseInt(channel.getAtmosphere().getHumidity()), Integer.parseInt(channel.getWind().getDirection()),
                    Integer.parseInt(channel.getWind().getSpeed()),
                    Integer.parseInt(channel.getItem().getCondition().getCode()));
        }
        PhotoEntity photoEntity = builder.build();
        AlbumModel.getInstance().addPhoto(photoEntity);

        // The shared capture helper is re-initialised, given this photo's path and id, run with
        // the current filter params and given a result listener, after which stopProcessing is
        // called.
        captureController.getCaptureHelper().initProcessor();

        // The long id is cast to int for the SparseArray key; onResult receives the same int id
        // and removes it.
        processIds.put((int) photoEntity.getId(), (int) photoEntity.getId());
        MLog.info(TAG, "processIds put key =" + photoEntity.getId());

        callback.onProcessCountChanged(processIds.size());

        captureController.getCaptureHelper().setWatermarkAt(path, (int) photoEntity.getId());

        captureController.getCaptureHelper().process(cameraModel.filterParams);
        captureController.getCaptureHelper().setListener(
                new CaptureFilterManager.ProcessListener() {
                    @Override
                    public void onResult(Bitmap target, String srcFilePath, int id) {

                        File file = new File(srcFilePath);
                        String fileName = file.getName();

                        String saveFullPath = file.getParent() + "/result_" + fileName;
                        String savePath = file.getParent() + "/thumb_" + fileName;

                        ImageLoaderHelper.saveBitmap(target, saveFullPath);
                        ImageLoaderHelper.compressImage(saveFullPath, savePath);

                        PhotoEntity photo = EntityRepository.getInstance().getPhoto(id);
                        // A photo missing from the repository still gets its files written and its
                        // id cleared from the pending set.
                        if (photo != null) {
                            photo.setFilePath(saveFullPath);
                            photo.setThumbnailPath(savePath);
                            EntityRepository.getInstance().savePhoto(photo);
                            AlbumModel.getInstance().notifyPhotoUpdated(AlbumModel.getInstance().getCurrentAlbumId(), photo);
                        }

                        MLog.info(TAG, "onProcessFinish processIds remove key =" + id);
                        processIds.remove(id);
                        // iterate backwards so removals do not shift the keys still to be checked
                        for (int i = processIds.size() - 1; i >= 0; i--) {
                            // Any pending id lower than the finished one is dropped too, treating
                            // results as arriving in id order: with pending {3, 5, 7} and a result
                            // for 5, both 5 and 3 go and the count becomes 1.
                            int key = processIds.keyAt(i);
                            if (key < id) {
                                MLog.info(TAG, "key < i ;processIds remove key =" + key);
                                processIds.remove(key);
                            }
                        }
                        callback.onProcessCountChanged(processIds.size());

                        if (callback != null) {
                            callback.onPictureProcessed(saveFullPath, processIds.size());
                        }
                    }

                });
        captureController.getCaptureHelper().stopProcessing();
    }


    /**
     * Does nothing while a burst is running. Otherwise resets the burst state, uses the full
     * preview width, arms a 3 s automatic stop that replaces any earlier one, notifies the
     * callback, sends the first frame request and starts the shutter sound; later frames are
     * chained from onFrameCaptured.
     */
    public void startContinuousCapture() {
        if (isContinuous) {
            return;
        }
        MLog.debug(TAG, "continueTakePhoto");
        // Burst capture is off while the first-run guide flag is still at its default of true:
        // this first hold ends the shooting guide (shown on entering continuous mode), and bursts
        // run from the next one.
        if (SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_GUID_MODE", true)) {
            SharedPrefs.getInstance().putBoolean("YOYI_APP_FIRST_GUID_MODE", false);
            RxBus.getDefault().post(new GuideShootEvent());
            return;
        }

        CaptureReporter.reportCapture(cameraModel, captureController, "0");
        cameraModel.setCapturing(true);
        isContinuous = true;
        skipProcessing = false;
        lastPath = null;
        lastIndex = 0;
        FileUtils.ensureDir(photoDir);
        updatePreviewSize(true);
        handler.removeCallbacks(stopRunnable);
        handler.postDelayed(stopRunnable, 3000);

        if (callback != null) {
            callback.onContinueStart();
        }
        captureContinuous();

        startShutterSound();
    }

    /**
     * Does nothing unless a burst is running; removes the pending stop and next-frame runnables so
     * neither fires afterwards, then reports the last stored frame and releases the player.
     */
    public void stopContinuousCapture() {
        if (!isContinuous) {
            return;
        }
        MLog.debug(TAG, "stopContinueTakePhoto");
        handler.removeCallbacks(stopRunnable);
        handler.removeCallbacks(continueRunnable);
        isContinuous = false;
        cameraModel.setCapturing(false);

        if (callback != null) {
            callback.onContinueStop(lastIndex, lastPath);
        }

        stopShutterSound();
    }

    /**
     * Stamps startTime before the request so scheduleNextCapture measures from it; each frame gets
     * a time-based name under photoDir and the full preview size set at burst start.
     */
    private synchronized void captureContinuous() {
        startTime = System.currentTimeMillis();
        String fileName = BasicConfig.getCurrentTimeFormat() + ".jpg";
        String filePath = photoDir + fileName;
        captureController.getRecorder().a(filePath, previewWidth, previewHeight, 0, 50,
                !cameraModel.isMirrorEnabled() && captureController.isFrontCamera());
    }


    /**
     * Keeps burst frames at least a minimum interval apart, longer on low-performance devices.
     */
    private synchronized void scheduleNextCapture() {
        // passTime is reused for the remaining wait: with the 82 ms gap and a frame back after 30
        // ms, the next request is posted 52 ms later; if it comes back after 100 ms the result is
        // -18 and the request goes out at once.
        long passTime = System.currentTimeMillis() - startTime;
        long awaitTime = 82;
        if (cameraModel.isLowPerformance()) {
            awaitTime = 125;
        }
        passTime = awaitTime - passTime;
        MLog.debug(TAG, "postDelayStartContinue minusTime=" + passTime);
        if (passTime > 0) {
            handler.removeCallbacks(continueRunnable);
            handler.postDelayed(continueRunnable, passTime);
        } else {
            captureContinuous();
        }
    }

    /**
     * Runs from the handler; the isContinuous check stops a request from going out once the burst
     * has ended.
     */
    private void continueCapture() {
        if (isContinuous) {
            captureContinuous();
        }
    }

    /**
     * Target of the 3 s timeout armed in startContinuousCapture, so a burst ends on its own if
     * nothing stops it earlier.
     */
    private void stopCapture() {
        stopContinuousCapture();
    }

    /**
     * Creates the player lazily from the app context and restarts it if it is already playing; an
     * IllegalStateException from the player is logged rather than thrown.
     */
    private void startShutterSound() {
        try {
            if (null == shutterPlayer) {

                shutterPlayer = MediaPlayer.create(BasicConfig.getInstance().getAppContext(), R.raw.camera_video);

            }
            if (shutterPlayer.isPlaying()) {
                shutterPlayer.stop();
            }
            shutterPlayer.start();
        } catch (IllegalStateException e) {
            MLog.error(TAG, "startPlayerAudio : " + e);
        }
    }

    /**
     * Releases the player and drops the reference, so the next burst creates a fresh one; an
     * IllegalStateException is logged.
     */
    private void stopShutterSound() {
        try {
            if (null != shutterPlayer) {
                if (shutterPlayer.isPlaying()) {
                    shutterPlayer.stop();
                }
                shutterPlayer.release();
                shutterPlayer = null;
            }
        } catch (IllegalStateException e) {
            MLog.error(TAG, "stopPlayerAudio : " + e);
        }
    }

    private void registerFrameListener() {
        // Every frame the recorder reports is routed to onFrameCaptured with its int status and
        // path.
        captureController.getRecorder().a((i, s) -> onFrameCaptured(i, s));
    }

    /**
     * Handles each recorder frame, from both the preview request and burst requests, in this
     * order: the skipProcessing shortcut, the one-time first-frame report, then burst handling.
     */
    private void onFrameCaptured(int rst, String path) {
        MLog.debug(TAG, "get continue picture time=" + (System.currentTimeMillis() - startTime));
        // When skipProcessing is set, record mode only forwards the frame, and nothing else in
        // this method runs.
        if (skipProcessing) {
            if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
                if (callback != null) {
                    callback.onFrameReceived(rst, path);
                }
            }
            return;
        }

        if (firstFrameNeeded) {
            if (cameraModel.getCaptureMode() == CameraModel.CaptureMode.RECORD) {
                if (callback != null) {
                    callback.onFirstFrame(rst, path);
                    callback.onFrameReceived(rst, path);
                }
            }
            firstFrameNeeded = false;
        }

        // Frames outside a burst stop here, after the first-frame check.
        if (!isContinuous) {
            return;
        }

        // Scheduled before the album work below, so saving this frame does not delay the next
        // request.
        scheduleNextCapture();

        if (callback != null) {
            callback.onContinueFrame(rst, path);
        }

        // The callback still hears about a frame whose file is missing, but that frame is not
        // stored, and lastIndex and lastPath keep the previous frame.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // The status value is kept as the last index passed to onContinueStop.
        lastIndex = rst;
        lastPath = path;
        String fileName = file.getName();
        String saveFullPath = file.getParent() + "/result_" + fileName;
        LocationCache location = CoreManagerBase.getCore(LocationCacheProvider.class).getLocationCache();
        String displayLocation = location.getDisplayLocation();


        // Builds the same entity as saveRecordedPhoto but only adds it to the album; burst frames
        // are not sent to the filter processor.
        PhotoEntityBuilder builder = new PhotoEntityBuilder();
        builder.withName(fileName)
                .withThumbnailPath(path)
                .withSrcFilePath(path)
                .withFilePath(path)
                .withFileSize(file.length())
                .withShotTime(System.currentTimeMillis())
                .withDateInfo(DateUtils.getNow())
                .withLocation(displayLocation, location.country, location.province, location.city, location.district,
                        location.street, location.longitude, location.latitude, 0)
                .withFilterConfig(JsonUtils.toJson(cameraModel.filterParams));

        Channel channel = WeatherModel.INSTANCE.getChannel();
        if (channel != null) {
            builder.withWeather(channel.getTemperatureInCelsius(), channel.getPressureInPa(),
                    Integer.parseInt(channel.getAtmosphere().getHumidity()), Integer.parseInt(channel.getWind().getDirection()),
                    Integer.parseInt(channel.getWind().getSpeed()),
                    Integer.parseInt(channel.getItem().getCondition().getCode()));
        }
        PhotoEntity photoEntity = builder.build();
        AlbumModel.getInstance().addPhoto(photoEntity);
    }

    /**
     * Marks the next frame as the first, switches to half the preview width and sends a
     * preview_-prefixed path with the shot's file name to the recorder; startTime is reset so the
     * frame log measures from here.
     */
    private void captureSnapshot(String fileName) {
        startTime = System.currentTimeMillis();
        firstFrameNeeded = true;
        updatePreviewSize(false);
        String filePath = photoDir + "preview_" + fileName;
        captureController.getRecorder().a(filePath, previewWidth, previewHeight, 0, 50,
                !cameraModel.isMirrorEnabled() && captureController.isFrontCamera());
    }

    /**
     * Screen flash for front-camera shots: covers the activity window with a white view at full
     * brightness, then removes the view and restores brightness after FLASH_DURATION ms. The
     * activity is held through a WeakReference, so a pending restore does not keep a finished
     * activity reachable.
     */
    private static final class FlashTask {
        private static final int FLASH_DURATION = 800;

        private WeakReference<Activity> activityRef;

        private View overlayView;

        private int brightness = -100;
        private int mode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;

        private View createOverlay() {
            overlayView = new View(activityRef.get());
            overlayView.setBackgroundColor(0xFFFFFFFF);
            return overlayView;
        }

        private Runnable restoreRunnable = this::onFlashEnd;

        private Handler handler;

        FlashTask() {
            // Bound to the main looper so the restore runs on the UI thread whichever thread built
            // the task, matching the @UiThread methods.
            handler = new Handler(Looper.getMainLooper());
        }

        private void attachActivity(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Does nothing if the activity is gone or finishing. Removing the pending restore before
         * posting again means overlapping flashes share one restore, 800 ms after the latest.
         */
        public void flash(Activity activity) {
            attachActivity(activity);
            if (!isActivityAlive()) {
                return;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            activityRef.get().getWindow().addContentView(createOverlay(), params);
            setMaxBrightness();
            handler.removeCallbacks(restoreRunnable);
            handler.postDelayed(restoreRunnable, FLASH_DURATION);
            MLog.debug("FlashTask", "start");
        }

        @UiThread
        private void setMaxBrightness() {
            if (!isActivityAlive()) {
                return;
            }

            Window window = activityRef.get().getWindow();

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 1.0 is full brightness for this window only.
            layoutParams.screenBrightness = 1.0F;
            window.setAttributes(layoutParams);
        }

        @UiThread
        private void restoreBrightness() {
            if (!isActivityAlive()) {
                return;
            }
            Window window = activityRef.get().getWindow();

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 clears the window override so the system brightness applies again.
            layoutParams.screenBrightness = -1.0F;
            window.setAttributes(layoutParams);
        }

        private void removeOverlay() {
            // Only a view still attached to a parent is removed, so a restore after it was
            // detached does nothing.
            if (overlayView != null && overlayView.getParent() != null) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            }
        }

        /**
         * True only while the reference is set, its activity still exists and that activity is not
         * finishing.
         */
        private boolean isActivityAlive() {
            if (activityRef == null) {
                return false;
            }
            if (activityRef.get() == null) {
                return false;
            }
            if (activityRef.get().isFinishing()) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activityRef.get().isFinishing()) {
                return false;
            }

            return true;
        }

        private void onFlashEnd() {
            restoreFlash();
        }

        /**
         * The overlay is removed even if the activity is gone; restoreBrightness skips that case.
         */
        private void restoreFlash() {
            MLog.debug("FlashTask", "recovery");
            removeOverlay();
            restoreBrightness();
        }

    }

    /**
     * An inner class so run() can reach captureController; one instance is reused, so a second
     * post before it runs uses whichever params were set last.
     */
    private final class TakePictureRunnable implements Runnable {
        private TakePictureParam pendingParams = new TakePictureParam();

        private void setParams(TakePictureParam params) {
            pendingParams = params;
        }

        @Override
        public void run() {
            captureController.getRecorder().a(pendingParams);
            MLog.debug(TAG, "takePicture int runnable");
        }
    }
}
