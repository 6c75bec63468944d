/*
 * Shows a previous photo as a translucent "shadow" over the capture area, using two stacked
 * images: the photo itself (shadowView) and an edge image built asynchronously by a com.zalsaza
 * processor together with FilterFactory.processEdgeDetection. setShadowProgress maps a 0–1
 * strength onto the two alphas so that one fades out as the other fades in. loadShadow is the
 * single entry point for images and is driven by album changes, resume, capture-mode switches,
 * onUpdateShadow and the API. When the strength is 0 the path is held in pendingPath and loaded
 * once a non-zero strength arrives. Both views are sized to the capture rect whenever the resize
 * component reports a layout change.
 */
package com.obmevel.camera.main.camera.capture.component.shadow;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalsaza.api.a.f;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.entity.PhotoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.resize.ResizeApi;
import com.obmevel.camera.main.camera.capture.filter.FilterFactory;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.FP;

import java.io.File;

public class ShadowComponent extends CaptureComponentBase implements EventCompat {
    private ImageView shadowView;
    private ImageView shadowEdgeView;
    private Bitmap shadowBitmap;
    /**
     * Path read by loadShadowTask when it runs, so if several loads are posted, the latest path is
     * the one displayed.
     */
    private String currentPath;
    /**
     * Path deferred while progress is 0; setShadowProgress loads it once progress becomes
     * non-zero.
     */
    private String pendingPath;
    private com.zalsaza.api.common.a thumbnailProcessor;
    private FilterFactory frameSelector;
    /**
     * -1 means no edge-detection job; each call to processEdgeDetection takes the previous id and
     * returns the new one.
     */
    private int processId = -1;
    private float progress;
    private Runnable loadShadowTask = new Runnable() {

        @Override
        public void run() {
            shadowView.setWillNotDraw(false);
            ImageLoaderHelper.loadImage(currentPath, shadowView);
        }
    };

    @Override
    protected ComponentApi onApiRegister() {
        return createApi();
    }

    protected ShadowApi createApi() {
        return new ShadowApiImpl(this);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        shadowView = contentView.findViewById(R.id.shadow_view);
        shadowEdgeView = contentView.findViewById(R.id.shadow_edge_view);
        // Starting strength 0.3 maps to 0.34, which gives the photo an alpha of about 0.015 and
        // the edge image about 0.97.
        setShadowProgress(0.3f);
        frameSelector = new FilterFactory();
        onEventBind();
    }

    @Override
    public void onComponentsReady() {
        // Depends on a component registered as "ResizeComponent" whose API is a ResizeApi.
        ResizeApi resizeApi = (ResizeApi) componentManager.getComponent("ResizeComponent").api();
        resizeApi.addListener(() -> onLayoutChanged());
        updateLayout();
    }

    private void onLayoutChanged() {
        updateLayout();
    }

    @Override
    public void onAlbumChanged(long albumId, AlbumEntity album) {
        super.onAlbumChanged(albumId, album);
        // Drops a path deferred for the previous album before applying the new album's settings.
        pendingPath = null;
        setShadowProgress(
                (albumDBManager.isShadowOpen() && albumDBManager.getShadowValue() != 0) ? albumDBManager.getShadowValue() / 100.0f : 0.0f);
        loadShadow(albumDBManager.getShadowPhotoPath());
    }

    @Override
    public void changeCaptureMode(CameraModel.CaptureMode currentMode, CameraModel.CaptureMode toMode) {
        super.changeCaptureMode(currentMode, toMode);
        // The overlay is shown and reloaded only in RECORD mode; in every other mode both views
        // are hidden and stop drawing.
        if (toMode == CameraModel.CaptureMode.RECORD) {
            // 待拍摄模式
            shadowView.setVisibility(View.VISIBLE);
            shadowEdgeView.setVisibility(View.VISIBLE);
            loadShadow(albumDBManager.getShadowPhotoPath());
        } else {
            shadowView.setVisibility(View.GONE);
            shadowView.setWillNotDraw(true);
            shadowEdgeView.setVisibility(View.GONE);
            shadowEdgeView.setWillNotDraw(true);
        }
    }

    @Override
    public void onResume() {
        if (shadowView != null) {
            loadShadow(albumDBManager.getShadowPhotoPath());
        }
    }

    /**
     * An empty path stops both views from drawing; a path to a missing file returns with the
     * current images left unchanged.
     */
    protected void loadShadow(String imagePath) {
        if (StringUtils.isEmpty(imagePath)) {
            shadowView.setWillNotDraw(true);
            shadowEdgeView.setWillNotDraw(true);
            return;
        }
        if (!new File(imagePath).exists()) {
            return;
        }
        //完全透明时先存起来
        if (progress == 0.0f) {
            pendingPath = imagePath;
            return;
        }
        // Any earlier processor has d() called on it and processId is reset before a new one is
        // configured with a(true), a(imagePath) and an f callback; then c() goes to
        // processEdgeDetection and b() is called.
        currentPath = imagePath;
        pendingPath = null;
        shadowView.post(loadShadowTask);
        if (thumbnailProcessor != null) {
            thumbnailProcessor.d();
            thumbnailProcessor = null;
            processId = -1;
        }
        thumbnailProcessor = new com.zalsaza.api.common.a(context);
        thumbnailProcessor.a(true);
        thumbnailProcessor.a(imagePath);
        thumbnailProcessor.a(new f() {
            @Override
            public void onProcessFinish(Bitmap afterbitMap, String path, int actionId) {
                shadowEdgeView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!afterbitMap.isRecycled()) {
                            // Runs on the UI thread and skips a recycled bitmap; a mutable copy is
                            // kept, and d() is posted to run after the image is set.
                            shadowBitmap = afterbitMap.copy(afterbitMap.getConfig(), true);
                            shadowEdgeView.setWillNotDraw(false);
                            shadowEdgeView.setImageBitmap(shadowBitmap);
                            shadowEdgeView.post(() -> releaseThumbnail());
                        }
                    }

                    private void releaseThumbnail() {
                        thumbnailProcessor.d();
                    }
                });
            }
        });
        processId = frameSelector.processEdgeDetection(thumbnailProcessor.c(), processId);
        thumbnailProcessor.b();
    }

    /**
     * Progress is stored before loading the pending path, so the nested loadShadow sees a non-zero
     * value and does not defer again.
     */
    protected void setShadowProgress(float progress) {
        this.progress = progress;
        //progress不为0时加载之前存起来的路径
        if (progress != 0 && !FP.empty(pendingPath)) {
            loadShadow(pendingPath);
        }
        float shadowProgress = 0;

        if (progress == 0) {
            shadowProgress = 0;
        } else if (progress == 1.0f) {
            shadowProgress = 1.0f;
        } else {
            // Values between 0 and 1 are compressed into 0.1–0.9, e.g. 0.5 stays 0.5.
            shadowProgress = (float) (0.1 + progress * 0.8);
        }

        // Below 0.33 only the edge image shows, rising to full; from 0.33 to 0.66 it fades out
        // while the photo fades in; above 0.66 only the photo shows. Example: 0.5 gives the photo
        // about 0.26 and the edge image about 0.48.
        shadowView.setAlpha(shadowProgress < 0.33 ? 0 : (float) ((shadowProgress - 0.33) / 0.66));
        shadowEdgeView.setAlpha(shadowProgress > 0.66 ? 0 : (float) (shadowProgress < 0.33 ? shadowProgress / 0.33 : (0.66 - shadowProgress) / 0.33));
    }

    @Override
    public void onDestroy() {
        // Cancels a pending image load, calls d() on the processor and drops the copied bitmap.
        onEventUnBind();
        if (shadowView != null) {
            shadowView.removeCallbacks(loadShadowTask);
        }
        if (thumbnailProcessor != null) {
            thumbnailProcessor.d();
        }
        if (shadowBitmap != null) {
            shadowBitmap = null;
        }
    }

    @Override
    public void setOthersEnabled(boolean enabled) {
        super.setOthersEnabled(enabled);
    }

    private void updateLayout() {
        // Gives both overlays the capture rect's width and height, offset down by its top, so they
        // cover exactly the capture area.
        Rect crop = componentManager.computeCaptureRect();

        FrameLayout.LayoutParams shadowViewLp = (FrameLayout.LayoutParams) shadowView.getLayoutParams();
        shadowViewLp.width = crop.width();
        shadowViewLp.height = crop.height();
        shadowViewLp.topMargin = crop.top;
        shadowView.setLayoutParams(shadowViewLp);
        shadowView.requestLayout();

        FrameLayout.LayoutParams shadowEdgeViewLp = (FrameLayout.LayoutParams) shadowEdgeView.getLayoutParams();
        shadowEdgeViewLp.width = crop.width();
        shadowEdgeViewLp.height = crop.height();
        shadowEdgeViewLp.topMargin = crop.top;
        shadowEdgeView.setLayoutParams(shadowEdgeViewLp);
        shadowEdgeView.requestLayout();
    }

    @Override
    public void onUpdateShadow(PhotoEntity entity) {
        // A null entity passes a null path, which hides the overlay.
        loadShadow(entity == null ? null : entity.getFilePath());
    }

    @Override
    public void onEventBind() {}

    @Override
    public void onEventUnBind() {}

    @Override
    public String getHashCode() {
        // Returns a fixed name rather than an object hash.
        return "ShadowComponent";
    }
}
