/*
 * View contract that shows an album's title and subtitle text.
 */
package com.obmevel.camera.main.camera.album.view;

import com.obmevel.basesdk.mvp.view.MvpView;

public interface AlbumTitleView extends MvpView {
    void showTitle(String title);

    void showSubtitle(String subtitle);
}
