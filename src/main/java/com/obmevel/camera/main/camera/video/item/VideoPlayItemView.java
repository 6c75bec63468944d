/*
 * Full-screen video cover cell: it inflates a layout, sizes its image to the whole screen and
 * loads the VideoEntity's cover path into it. The view binds itself to ToggleState events while
 * attached to a window and unbinds when detached, through a lazily created VideoPlayItemBinder.
 * Each event hides or shows the cover image.
 */
package com.obmevel.camera.main.camera.video.item;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.entity.VideoEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.video.toggle.ToggleState;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.ResolutionUtils;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IDecoration;

public class VideoPlayItemView extends FrameLayout implements EventCompat, IDecoration {

    private ImageView imageView;

    /**
     * Created on first attach and reused, so every reattach goes through the same binder, whose
     * unbind resets it for the next bind.
     */
    private EventBinder eventBinder;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing only while attached stops off-screen or recycled cells from receiving play
        // events.
        onEventBind();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onEventUnBind();
    }

    public VideoPlayItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayItemView(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayItemView(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.yoyi_item_video_play, this);
        imageView = view.findViewById(R.id.item_image_view);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image gets the screen's full height and width regardless of the parent's size.
        layoutParams.height = ResolutionUtils.getScreenHeight(context);
        layoutParams.width = ResolutionUtils.getScreenWidth(context);
        imageView.setLayoutParams(layoutParams);
    }

    public void setData(VideoEntity videoEntity){
        ImageLoaderHelper.loadImage(videoEntity.getCoverPath(), imageView);
    }

    @Override
    public void updateDecoration(DecorationInfo info) {

    }

    @BusEvent
    public void onPlayStateChanged(ToggleState state){
        // When enabled the cover turns INVISIBLE, not GONE, so it keeps its layout space while the
        // content beneath shows; when disabled the cover shows again.
        if (state.enabled){
            imageView.setVisibility(INVISIBLE);
        }else {
            imageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onEventBind() {
        if (null == eventBinder) {
            eventBinder = new VideoPlayItemBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }

}
