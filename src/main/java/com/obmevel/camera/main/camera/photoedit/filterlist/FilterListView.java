/*
 * Contract the presenter drives: showBricks replaces the displayed filter list, and
 * getSelectedPhoto supplies the photo that every brick previews.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist;

import com.obmevel.basesdk.mvp.view.MvpView;
import com.obmevel.camera.main.camera.album.data.PhotoItem;

import java.util.List;

import yang.brickfw.BrickInfo;

public interface FilterListView extends MvpView {
    void showBricks(List<BrickInfo> brickList);

    PhotoItem getSelectedPhoto();
}
