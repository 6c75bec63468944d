/*
 * Applies and clears the live beauty filter from data held in the camera model, using its own
 * FilterFactory and the recorder's gpuFilter object. resetFilter drops the intensity to 10, then
 * calls f() and h(). applyAll rebuilds in a fixed order: the first video as effect, then the
 * stored progress as intensity, then the first image as sticker.
 */
package com.obmevel.camera.main.camera.capture.component.magic;

import com.zalsaza.gpuimagefilter.a.aa;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.CameraPresenter;
import com.obmevel.camera.main.camera.capture.filter.CaptureData;
import com.obmevel.camera.main.camera.capture.filter.FilterFactory;
import com.yy.mobile.util.StringUtils;

import java.util.List;

public class MagicFilterController {
    private CameraModel cameraModel;
    private FilterFactory filterCalculator;
    private aa gpuFilter;

    public MagicFilterController(CameraModel cameraModel, CameraPresenter capturePresenter) {
        this.cameraModel = cameraModel;
        filterCalculator = new FilterFactory();
        gpuFilter = capturePresenter.getRecorder().g();
    }

    public void resetFilter() {
        // In setIntensity, 10 becomes 0.1.
        setIntensity(10);
        gpuFilter.f();
        gpuFilter.h();
    }

    public void applyAll() {
        applyEffectItems();
        applyIntensity();
        applyStickerItems();
    }

    private void applyEffectItems() {
        List<CaptureData.VideoItem> videos =
                cameraModel.filterParams.getVideos();
        // Only the first item is used; an empty list leaves the effect as it is.
        if (videos.size() > 0) {
            applyEffect(videos.get(0).path);
        }
    }

    private void applyStickerItems() {
        List<CaptureData.ImageItem> items =
                cameraModel.filterParams.getImages();
        if (items.size() > 0) {
            applySticker(items.get(0).path);
        }
    }

    private void applyIntensity() {
        setIntensity(cameraModel.getExposure());
    }

    /**
     * Each call passes the current focus-mode value and stores processBeauty's result in its
     * place, so results chain from one call to the next.
     */
    private void setIntensity(int progress) {
        cameraModel.setFocusMode(filterCalculator.processBeauty(gpuFilter,
                progress / 100f,
                cameraModel.getFocusMode()));
    }

    private void applyEffect(String effectPath) {
        if(!gpuFilter.g()) {
            gpuFilter.e();
        }
        gpuFilter.a(effectPath, null);
        gpuFilter.b(1);
        gpuFilter.a(true);
    }

    /**
     * An empty path calls h() only when i() is true. Otherwise, i() picks a(path) when it is false
     * and b(path) when it is true.
     */
    private void applySticker(String imagePath) {
        if(StringUtils.isEmpty(imagePath)) {
            if (gpuFilter.i()) {
                gpuFilter.h();
            }
        } else if (!gpuFilter.i()){
            gpuFilter.a(imagePath);
        } else {
            gpuFilter.b(imagePath);
        }
    }
}
