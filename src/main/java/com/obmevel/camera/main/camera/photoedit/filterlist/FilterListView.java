package com.obmevel.camera.main.camera.photoedit.filterlist;

import com.obmevel.basesdk.mvp.view.BaseView;
import com.obmevel.camera.main.camera.album.data.PhotoItem;

import java.util.List;

import yang.brickfw.BrickInfo;

public interface FilterListView extends BaseView {
    void showBricks(List<BrickInfo> brickList);

    PhotoItem getSelectedPhoto();
}
