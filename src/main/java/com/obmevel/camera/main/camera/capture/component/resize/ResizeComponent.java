/*
 * Applies an aspect ratio to the capture preview and stores the matching cover index. When album
 * data arrives, ResizePresenter picks a ratio and calls back setAspectRatio here. That call goes
 * to the base presenter's aspect setter and then to ResizePresenter.applyRatio. Resize listeners
 * are notified once after all components are ready, and again after each ratio change made once
 * they are ready.
 */
package com.obmevel.camera.main.camera.capture.component.resize;

import android.view.View;

import com.zalsaza.api.config.AspectRatioType;
import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.ComponentApi;

public class ResizeComponent extends CaptureComponentBase implements ResizeView {
    private ResizePresenter resizePresenter;

    @Override
    protected ComponentApi onApiRegister() {
        return new ResizeApiImpl();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The presenter needs the album manager so it can write the cover index; attachView lets
        // it call back setAspectRatio.
        resizePresenter = new ResizePresenter(albumDBManager);

        resizePresenter.attachView(this);
    }

    @Override
    public void afterComponentsReady() {
        // The first notification, which lets listeners such as the shadow button lay themselves
        // out against the capture rect.
        super.afterComponentsReady();

        ((ResizeApiImpl) api()).notifyResize();

    }

    @Override
    public void onAlbumChanged(long customAlbumId, AlbumEntity albumEntity) {
        super.onAlbumChanged(customAlbumId, albumEntity);

        resizePresenter.onAlbumChanged(customAlbumId, albumEntity);

    }

    @Override
    public void onComponentsReady() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void selectSquareRatio() {

        // Switches the preview to 1:1, then records cover index 3 for the album.
        presenter.setAspect1v1();
        resizePresenter.applyRatio(AspectRatioType.ASPECT_RATIO_1_1);

    }

    private void selectFourThreeRatio() {
        presenter.setAspect3v4();
        resizePresenter.applyRatio(AspectRatioType.ASPECT_RATIO_4_3);
    }

    @Override
    public void setAspectRatio(AspectRatioType ratio) {
        // Only the 1:1 and 4:3 ratios have cases. A 16:9 ratio runs neither setter but still
        // reaches the notification below.
        switch (ratio) {

            case ASPECT_RATIO_1_1:
                selectSquareRatio();
                break;
            case ASPECT_RATIO_4_3:
                selectFourThreeRatio();
                break;
        }

        // Listeners are only notified here once all components are ready
        if (componentManager.componentsReady){
            ((ResizeApiImpl) api()).notifyResize();
        }

    }

    @Override
    public void setResizeEnabled(boolean enabled) {

    }

    @Override
    public void onDestroy() {
        resizePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getHashCode() {
        return "ResizeComponent";
    }

}
