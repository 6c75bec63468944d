/*
 * Switches the album top bar between display modes by showing or hiding four injected views and
 * choosing the colour of the album icon. Each mode method combines the small show and hide
 * helpers; hidden views become INVISIBLE, so they keep their layout space, and any view passed in
 * as null is skipped.
 */
package com.obmevel.camera.main.camera.album.media;

import android.view.View;
import android.widget.ImageView;

import com.obmevel.baseui.widget.FontTextView;
import com.obmevel.camera.main.R;

/**
 * Description : 管理 album页面状态
 */

public class AlbumTopBarController {

    private ImageView albumIcon;
    private ImageView extraIcon;
    private FontTextView titleText;
    private FontTextView subtitleText;

    public AlbumTopBarController(ImageView albumIcon, ImageView extraIcon, FontTextView titleText,
                                 FontTextView subtitleText) {
        this.albumIcon = albumIcon;
        this.extraIcon = extraIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * 正常模式
     */
    public void showNormalMode() {
        showWhiteAlbumIcon();
        showExtraIcon();
        showTitle();
    }

    /**
     * 黄色相册样式
     */
    public void showYellowMode() {
        showYellowAlbumIcon();
        showExtraIcon();
        showTitle();
    }

    /**
     * 大图预览模式
     */
    public void showPreviewMode() {
        // Preview keeps only the white album icon; the extra icon, the title and the subtitle are
        // all hidden.
        showWhiteAlbumIcon();
        hideView(extraIcon);
        hideView(titleText);
        hideView(subtitleText);
    }

    /**
     * 特殊状态
     */
    public void showSpecialMode() {
        // The subtitle replaces the title here, because showSubtitle hides titleText.
        showWhiteAlbumIcon();
        showSubtitle();
        hideView(extraIcon);
    }

    public void showWhiteAlbumIcon() {
        showView(albumIcon);

        if (isViewPresent(albumIcon)) {
            albumIcon.setImageResource(R.drawable.top_btn_camera_album_white_small);
        }
    }

    public void showYellowAlbumIcon() {
        showView(albumIcon);

        if (isViewPresent(albumIcon)) {
            albumIcon.setImageResource(R.drawable.top_btn_camera_album_yellow_small);
        }
    }

    public void showExtraIcon() {
        showView(extraIcon);
    }

    public void showTitle() {
        showView(titleText);
        hideView(subtitleText);
    }

    public void showSubtitle() {
        showView(subtitleText);
        hideView(titleText);
    }

    /**
     * Visibility is written only when it changes, and null views are ignored everywhere through
     * isViewPresent.
     */
    private void showView(View view) {
        if (isViewPresent(view)) {
            if(view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideView(View view) {
        if (isViewPresent(view)) {
            if(view.getVisibility() == View.VISIBLE) {
                // INVISIBLE rather than GONE, so the hidden view still takes up its space in the
                // bar.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private boolean isViewPresent(View view) {
        return view != null;
    }
}
