/*
 * Drives the capture preview for the screen: open() must run first, creating the recorder and
 * picture config once, then on every call applying the view size, name and camera choice, creating
 * a new CaptureFilterManager and updating orientation. The picture size is derived from
 * CameraModel, and restart() recomputes and reapplies it. Aspect changes compute a bottom offset
 * from screen height, notch and long-screen state, pass it to the recorder and store it here and
 * in the model. Callbacks from the h object are forwarded to CameraListener.
 */
package com.obmevel.camera.main.camera.capture;

import android.content.Context;
import android.graphics.Rect;

import com.zalsaza.api.config.AspectRatioType;
import com.zalsaza.api.config.ResolutionType;
import com.zalsaza.api.config.TakePictureConfig;
import com.zalsaza.api.videorecord.VideoSurfaceView;
import com.zalsaza.api.videorecord.h;
import com.zalsaza.api.videorecord.i;
import com.zalsaza.api.videorecord.m;
import com.zalsaza.mediarecord.VideoRecordException;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.basesdk.util.ScreenUtils;
import com.obmevel.camera.main.camera.capture.filter.CaptureFilterManager;
import com.obmevel.camera.main.camera.capture.filter.FilterFactory;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

/**
 * describe:   相机架构，拍摄MVP中的控制层
 */
public class CameraPresenter extends BasePresenter<CameraView> {

    private CameraModel model;
    private m recorder;
    private h ycListener;
    private CaptureFilterManager captureHelper;
    private TakePictureConfig pictureConfig;
    private FilterFactory orientationHelper;

    private VideoSurfaceView surfaceView;
    private CameraListener listener;

    /**
     * Orientation state that is fed back into processCameraSharp on each update; -1 before the
     * first one.
     */
    private int lastValue = -1;
    /**
     * Holds the bottom offset in pixels set by applyAspect, not a ratio type.
     */
    private int aspectRatio = 0;

    private Context context;

    public boolean isReady = false;

    /** Set by the screen when it is opened to show the settings; served once the components are ready. */
    public boolean showSettingOnReady = false;

    /**
     * Only prepares the callback and FilterFactory; the recorder is built later in open().
     */
    public CameraPresenter(Context context) {
        this.context = context;

        // The callback reads listener at call time, so setListener must be called before any
        // callback arrives; a(int, String) goes to onStatus and b to onError.
        ycListener = new h() {
            @Override
            public void a(int status, String errinfo) {
                listener.onStatus(status, errinfo);
            }

            // This overload is left empty, so the frame data it receives is dropped.
            @Override
            public void a(com.zalsaza.a.b.b_2 frameData) {
            }

            @Override
            public void b(int status, String errinfo) {
                //拍照失败
                listener.onError(status, errinfo);
            }

        };

        orientationHelper = new FilterFactory();
    }

    /**
     * 初始化音视频API，包括预览等
     *
     * @param model       相机数据
     * @param surfaceView 相机预览布局
     * @param viewWidth   预览区域的宽
     * @param viewHeight  预览区域的高
     * @param cameraId    默认的摄像头
     */
    public void open(CameraModel model, VideoSurfaceView surfaceView, int viewWidth, int viewHeight, boolean cameraId) {
        com.zalsaza.api.common.h.a(true);

        this.model = model;
        this.surfaceView = surfaceView;

        // Created only on the first open; later opens reuse the recorder and picture config but
        // still reapply the view size, name and camera choice and replace captureHelper.
        if (recorder == null) {
            recorder = new m(context, surfaceView, ResolutionType.R1080P);

            // 配置拍照分辨率
            pictureConfig = new TakePictureConfig();
            updatePictureSize();
            // The callback is set on the config before the config is passed to the recorder.
            pictureConfig.a = ycListener;
            recorder.a(pictureConfig);
        }
        // The view size is passed height first, then width.
        recorder.a(viewHeight, viewWidth);

        recorder.b(VersionUtil.getLocalName(context));

        recorder.a(cameraId ? 1 : 0);

        captureHelper = new CaptureFilterManager(context, model);

        updateOrientation();
    }

    /**
     * Height is width * 4 / 3 in integer division, so a width of 1080 gives 1440 and 1081 gives
     * 1441. HD uses the model's picture width, otherwise the preview width; model is set only by
     * open().
     */
    private void updatePictureSize() {
        if (model.isHdEnabled()) {
            pictureConfig.d = model.getPictureWidth();
            pictureConfig.e = model.getPictureWidth() * 4 / 3;
        } else {
            pictureConfig.d = model.getPreviewWidth();
            pictureConfig.e = model.getPreviewWidth() * 4 / 3;
        }
    }

    /**
     * 重新应用拍照配置并重启预览
     */
    public void restart() {
        // Needs open() to have run, since recorder, pictureConfig and captureHelper are used here
        // without null checks.
        updatePictureSize();
        recorder.a(pictureConfig);

        captureHelper.release();

        pause();
        resume();
    }

    public void setListener(CameraListener cameraStatusListener) {
        this.listener = cameraStatusListener;
    }

    public m getRecorder() {
        return recorder;
    }

    public CaptureFilterManager getCaptureHelper() {
        return captureHelper;
    }

    /**
     * 应用视频录制配置
     *
     * @param mediaClipConfig
     */
    public void applyVideoConfig(i mediaClipConfig) {
        // A VideoRecordException is printed and swallowed; without a recorder the config is
        // ignored.
        if (recorder != null) {
            try {
                recorder.a(mediaClipConfig);
            } catch (VideoRecordException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否前置摄像头
     *
     * @return
     */
    public boolean isFrontCamera() {
        // Defaults to true when there is no recorder or e() returns null; otherwise facing is
        // compared with 1.
        if (recorder != null && recorder.e() != null) {
            return recorder.e().facing == 1;
        }
        return true;
    }

    public VideoSurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Errors are logged, not rethrown, and without a recorder nothing happens.
     */
    public void resume() {
        try {
            if (recorder != null) {
                MLog.info("CameraPresenter", "onResume");
                recorder.b();
            }
        } catch (VideoRecordException e) {
            MLog.error("CameraPresenter", "onResume() error:", e);
        }
    }

    public void pause() {
        if (recorder != null) {
            recorder.a();
        }
    }

    /**
     * Detaches the callback from the picture config, then releases the recorder and drops both it
     * and the context; context is cleared only when a recorder existed.
     */
    public void release() {
        if (pictureConfig != null) {
            pictureConfig.a = null;
        }
        if (recorder != null) {
            recorder.f();
            recorder = null;

            context = null;
        }

        if (captureHelper != null) {
            captureHelper.destroy();
        }
    }

    /**
     * Without a recorder, lastValue keeps its previous value.
     */
    public void updateOrientation() {
        if (recorder != null) {
            // 根据录制器状态计算lastValue
            lastValue = orientationHelper.processCameraSharp(recorder.g(), lastValue);
        }
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    /**
     * 切换为1:1比例
     */
    public void setAspect1v1() {
        MLog.debug("CameraPresenter", "setAspect1v1()");
        // 1:1 reserves 100 dp of extra space below the preview, while setAspect3v4 reserves none.
        final int originBottom = 100;
        int finalBottom = computeAspectBottom(originBottom, AspectRatioType.ASPECT_RATIO_1_1);
        applyAspect(AspectRatioType.ASPECT_RATIO_1_1, 0, finalBottom);
    }

    /**
     * 切换为3:4比例
     */
    public void setAspect3v4() {
        MLog.debug("CameraPresenter", "setAspect3v4()");
        final int originBottom = 0;
        // The 3:4 layout uses ASPECT_RATIO_4_3 both for the offset and for the recorder.
        int finalBottom = computeAspectBottom(originBottom, AspectRatioType.ASPECT_RATIO_4_3);
        applyAspect(AspectRatioType.ASPECT_RATIO_4_3, 0, finalBottom);
    }

    /**
     * 计算预览底部偏移量，并针对刘海屏、长屏做调整
     *
     * @param compensationDp 额外预留的距离（dp）
     * @param aspectRatio    预览比例
     * @return 预览底部偏移量
     */
    private int computeAspectBottom(int compensationDp, AspectRatioType aspectRatio) {
        // Offset = real screen height minus the bottom of the rectangle the recorder returns for
        // this ratio, minus the compensation, minus a notch or long-screen margin. Example: height
        // 2340, rectangle bottom 1800, 1:1 with 100 dp converting to 300 px gives 240; a notch
        // takes another 50 dp (150 px), giving 90. Notch takes priority over long screen, and the
        // result is also stored in the model through setCounterT.
        int originBottom;

        final int compensationPx = (int) ScreenUtils.dpToPx(compensationDp, context);

        final Rect lastAspect = getRecorder().a(aspectRatio);
        originBottom = ScreenUtils.getRealHeight(context) - lastAspect.bottom - compensationPx;

        boolean hasNotch = ScreenUtils.hasNotch(context);
        if (hasNotch) {
            originBottom -= (int) ScreenUtils.dpToPx(aspectRatio == AspectRatioType.ASPECT_RATIO_1_1 ? 50f : 88f, context);
        } else if (ScreenUtils.isLongScreen(context)) { // 没有刘海屏幕，长屏
            originBottom -= (int) ScreenUtils.dpToPx(aspectRatio == AspectRatioType.ASPECT_RATIO_1_1 ? 30f : 50f, context);
        }

        model.setCounterT(originBottom);

        return originBottom;
    }

    /**
     * 应用变化到界面和录制器上
     *
     * @param ratioType    预览比例
     * @param topRecyclerV 顶部偏移量
     * @param finalBottom  预览、录制实际高度从下往上的偏移量
     */
    private void applyAspect(AspectRatioType ratioType, int topRecyclerV, int finalBottom) {
        // The recorder gets the ratio and offsets first; the bottom offset is then kept as this
        // presenter's aspectRatio and the ratio type in the model.
        getRecorder().a(ratioType, topRecyclerV, finalBottom);

        setAspectRatio(finalBottom);

        model.setAspectRatio(ratioType);
    }

    /**
     * 用户状态接口
     */
    public interface CameraListener {

        /**
         * 录制状态
         *
         * @param statusCode 状态码
         * @param info       状态信息
         */
        void onStatus(int statusCode, String info);

        /**
         * 错误类型 *
         */
        void onError(int errorCode, String info);
    }

}
