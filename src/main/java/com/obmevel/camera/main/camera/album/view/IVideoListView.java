/*
 * Contract for a video album list, matching the photo list contract except that it has no method
 * to mark an item checked.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.mvp.view.MvpView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import yang.brickfw.BrickInfo;

/**
 * 展示视频列表
 */
public interface IVideoListView extends MvpView {


    void showBricks(List<BrickInfo> bricks);


    /**
     * 根据视图状态，呈现编辑状态和非编辑状态
     */
    void setEditable(boolean state);

    public void refresh();

    void setSelectedPosition(int position);

    /**
     * 使选定的item获取焦点，处理标题编辑的焦点，和swipe组件的触发
     */
    void showItemAt(int position);

    void onDataLoaded();

    /**
     * Source-only annotation with no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AlbumType {
    }

}
