/*
 * A grid cell that creates its own center-cropped thumbnail image and keeps a checked flag in step
 * with it. The image is made in the constructor, while the check view comes from inflated children
 * and is found once inflation finishes, so setChecked may run before or after that and the state
 * still reaches the check view.
 */
package com.obmevel.camera.main.camera.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.obmevel.camera.main.R;

/**
 * One cell of the photo import grid: the photo's thumbnail, with the check mark (the child with id
 * media_item_check) showing whether the photo is picked.
 */
public class PhotoImportViewItemLayout extends FrameLayout {
    /**
     * Thumbnail decode size in pixels, passed to the loader as both width and height.
     */
    private static final int THUMBNAIL_SIZE = 256;

    private final ImageView mediaImage;
    private View checkView;
    private boolean checked;

    public PhotoImportViewItemLayout(Context context) {
        this(context, null);
    }

    public PhotoImportViewItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImportViewItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mediaImage = new ImageView(context);
        mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the image under any children inflated from XML, so the check mark draws on
        // top of the photo.
        addView(mediaImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkView = findViewById(R.id.media_item_check);
        // Reapplies a state set before the check view existed, since earlier calls could only
        // update the flag and the alpha.
        setChecked(checked);
    }

    public ImageView getImageView() {
        return mediaImage;
    }

    public void setImageRes(int res) {
        // A resource id of 0 is ignored, and the current image stays.
        if (res != 0) {
            mediaImage.setImageResource(res);
        }
    }

    public void setMedia(BaseMedia media) {
        if (media == null) {
            return;
        }
        // Tags the image with the media path under the boxing_app_name key, then asks the loader
        // for a 256x256 thumbnail.
        mediaImage.setTag(R.string.boxing_app_name, media.getPath());
        BoxingMediaLoader.getInstance().displayThumbnail(mediaImage, media.getPath(), THUMBNAIL_SIZE, THUMBNAIL_SIZE);
    }

    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (checkView != null) {
            checkView.setSelected(isChecked);
        }
        // Checked photos are dimmed to 60% opacity, and unchecking restores full opacity.
        mediaImage.setAlpha(isChecked ? 0.6f : 1.0f);
    }

    public boolean isChecked() {
        return checked;
    }
}
