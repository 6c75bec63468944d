/*
 * View contract for a photo viewer: loading state, the photo list with a start index, jumping to a
 * photo, edit mode and button visibility.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.mvp.view.MvpView;
import com.obmevel.camera.main.camera.album.data.PhotoItem;

import java.util.List;

public interface AlbumPhotoView extends MvpView {
    void showLoading();

    void showPhotoAt(int index);

    void setPhotos(List<PhotoItem> photoEntities, int index);

    void setEditable(boolean isEditable);

    void hideLoading();

    void setButtonsVisible(boolean isVisible);
}
