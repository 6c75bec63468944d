/*
 * Contract between the photo list presenter and the video-compose photo grid screen: showing
 * bricks, a progress state, single-item refresh and enabling the selection actions.
 */
package com.obmevel.camera.main.camera.video.ui;

import androidx.annotation.IntDef;

import com.obmevel.basesdk.mvp.view.MvpView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import yang.brickfw.BrickInfo;

public interface IVideoComposePhotoListView extends MvpView {
    /**
     * 展示
     * @param bricks
     */
    void showBricks(List<BrickInfo> bricks);

    /**
     * 展示进度
     */
    void showProgress();

    /**
     * 隐藏进度
     */
    void hideProgress();

    /**
     * 刷新条目
     */
    void refreshItem(int index);

    void setActionsEnabled(boolean enabled);

    /**
     * Source-only int annotation for the album type passed to
     * VideoComposePhotoListFragment.newInstance; it declares no allowed values.
     */
    @IntDef
    @Retention(RetentionPolicy.SOURCE)
    @interface AlbumType{
    }

}
