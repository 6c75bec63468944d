/*
 * MVP view that receives the bricks for the video play list.
 */
package com.obmevel.camera.main.camera.video.play;

import com.obmevel.basesdk.mvp.view.MvpView;

import java.util.List;

import yang.brickfw.BrickInfo;

public interface VideoPlayListView extends MvpView {
    
    void showBricks(List<BrickInfo> brickInfos);
}
