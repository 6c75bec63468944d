/*
 * Contract the presenter uses to drive a photo album list: show brick data, switch edit state,
 * focus or select an item, refresh, report loaded data and mark an item checked.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.mvp.view.MvpView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import yang.brickfw.BrickInfo;

/**
 * 展示照片列表
 */
public interface IPhotoListView extends MvpView {
    /**
     * 根据数据，对ui进行刷新绑定
     *
     * @param bricks
     */
    void showBricks(List<BrickInfo> bricks);

    /**
     * 根据视图状态，呈现编辑状态和非编辑状态
     *
     * @param state
     */
    void setEditable(boolean state);

    /**
     * 使选定的item获取焦点，处理标题编辑的焦点，和swipe组件的触发
     *
     * @param position
     */
    void showItemAt(int position);

    public void refresh();

    void setSelectedPosition(int position);

    void onDataLoaded();

    void setItemChecked(int position, boolean isChecked);


    /**
     * Marker annotation kept only in source; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AlbumType {
    }

}
