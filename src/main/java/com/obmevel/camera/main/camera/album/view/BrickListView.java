/*
 * View contract that shows a list of bricks and ends loading.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.mvp.view.MvpView;

import java.util.List;

import yang.brickfw.BrickInfo;

public interface BrickListView extends MvpView {
    void showBricks(List<BrickInfo> bricks);

    void hideLoading();
}
