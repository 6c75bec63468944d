/*
 * Calls the album list screen offers its presenter: switching the album page, photo list or video
 * list, toggling edit-mode buttons, and reading launch arguments.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.mvp.view.MvpView;
import com.obmevel.camera.main.camera.album.data.PhotoItem;

import java.util.List;

public interface AlbumListView extends MvpView {
    void showAlbumPage();

    void showPhotoList(List<PhotoItem> photoEntities, int index, long albumId);

    void enterEditMode();

    void exitEditMode();

    void hideButtons();

    boolean isPhotoListShown();

    long getAlbumId();

    void showVideoList();
}
