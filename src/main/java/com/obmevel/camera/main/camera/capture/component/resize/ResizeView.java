/*
 * View side of ResizePresenter: receives the ratio chosen from album data and whether resizing is
 * allowed.
 */
package com.obmevel.camera.main.camera.capture.component.resize;

import com.zalsaza.api.config.AspectRatioType;
import com.obmevel.basesdk.mvp.view.MvpView;

public interface ResizeView extends MvpView {
    void setAspectRatio(AspectRatioType ratio);

    void setResizeEnabled(boolean enabled);
}
