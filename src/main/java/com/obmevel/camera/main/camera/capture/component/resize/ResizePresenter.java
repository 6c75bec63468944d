/*
 * Translates between an album's stored aspect-ratio index and AspectRatioType: 1 is 16:9, 2 is
 * 4:3, 3 is 1:1. A round trip runs onAlbumChanged, then applyRatioIndex, then view.setAspectRatio,
 * then back through applyRatio to setCoverIndex. For example, index 2 becomes 4:3, ResizeComponent
 * applies it, and applyRatio writes cover index 2 back. Indexes or ratios outside these three are
 * logged and otherwise ignored.
 */
package com.obmevel.camera.main.camera.capture.component.resize;

import com.zalsaza.api.config.AspectRatioType;
import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.camera.capture.CameraAlbumManager;
import com.yy.mobile.util.log.MLog;

public class ResizePresenter extends BasePresenter<ResizeView> {

    /**
     * Holds the album manager passed in, not a view.
     */
    private CameraAlbumManager captureView;


    public ResizePresenter(CameraAlbumManager captureAlbumManager) {
        this.captureView = captureAlbumManager;
    }


    /**
     * Applies the album's ratio first. Album types 1 and 2 then enable resizing; any other type
     * leaves it as it is.
     */
    public void onAlbumChanged(long customAlbumId, AlbumEntity albumEntity) {
        applyRatioIndex(albumEntity.getAspectRatio());

        switch (albumEntity.getType()) {
            case 1:
            case 2:
                // Unlike applyRatioIndex, this call has no null check, so a view must be attached.
                view.setResizeEnabled(true);
                MLog.info("ResizePresenter","is default");
                break;
            default:
                break;
        }
    }


    @Override
    public void attachView(ResizeView resizeView) {
        super.attachView(resizeView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    public void applyRatio(AspectRatioType ratio) {
        switch (ratio) {

            case ASPECT_RATIO_16_9:
                captureView.setCoverIndex(1);
                break;
            case ASPECT_RATIO_4_3:
                captureView.setCoverIndex(2);
                break;
            case ASPECT_RATIO_1_1:
                captureView.setCoverIndex(3);
                break;
            default:
                MLog.warn("ResizePresenter","unknow ratio type:" + ratio);
                break;
        }
    }

    /**
     * Each case skips the call when no view is attached, for example after detachView.
     */
    private void applyRatioIndex(int ratioIndex) {
        switch (ratioIndex) {

            case 1:
                if (view != null) {
                    view.setAspectRatio(AspectRatioType.ASPECT_RATIO_16_9);
                }
                break;
            case 2:
                if (view != null) {
                    view.setAspectRatio(AspectRatioType.ASPECT_RATIO_4_3);
                }
                break;
            case 3:
                if (view != null) {
                    view.setAspectRatio(AspectRatioType.ASPECT_RATIO_1_1);
                }
                break;
            default:
                MLog.warn("ResizePresenter","unknow ratio:" + ratioIndex);
                break;
        }
    }
}
