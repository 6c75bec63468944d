/*
 * Hosts the sliding album by handing work to a SliderAlbumContainerController created in init.
 * onShow and onHide forward to it and do nothing before init. onDestroyView releases it without a
 * null check, so it needs init to have run first. The AlbumListener is only stored here for
 * retrieval; the view never calls it.
 */
package com.obmevel.camera.main.camera.capture.component.slidealbum;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.yy.mobile.util.log.MLog;

/**
 * 滑动相册容器view
 */

public class SliderAlbumContainerView extends FrameLayout {
    private AlbumListener albumListener;
    private SliderAlbumContainerController albumHelper;

    public SliderAlbumContainerView(@NonNull Context context) {
        super(context);
    }

    public SliderAlbumContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderAlbumContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(BaseActivity activity) {
        MLog.debug("SliderAlbumContainerView", "init");
        // The controller gets both the activity and this view, and is told at once that the view
        // exists.
        albumHelper = new SliderAlbumContainerController(activity, this);
        albumHelper.onViewCreated(this);
    }

    public void onDestroyView() {
        // This call has no null check, so init must have run before it.
        albumHelper.release();
        MLog.debug("SliderAlbumContainerView", "onDestroyView");
    }

    public void setAlbumListener(AlbumListener albumListener) {
        this.albumListener = albumListener;
    }

    public AlbumListener getAlbumListener() {
        return albumListener;
    }

    public void onShow() {
        if (albumHelper != null) {
            albumHelper.showAlbum();
        }
    }

    public void onHide() {
        if (albumHelper != null) {
            albumHelper.hideAlbum();
        }
    }

    public interface AlbumListener {

        void onAlbumClosed();

        void onAlbumSlide(float slideOffset);

        void onAlbumSelected(long albumId);

        void onAlbumItemChanged(long albumId, String albumName);
    }

}
