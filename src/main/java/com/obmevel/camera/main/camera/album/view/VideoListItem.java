/*
 * Draws one video-grid cell, with the cover image, the formatted duration and the selection mark,
 * and sets that cell's own padding in the four-column grid. setData stores the item and needs a
 * VideoItem whose video entity is not null. Taps go out through eventHandler as brick event 100.
 * updateDecoration depends only on the cell's global index and group position, never on the bound
 * item.
 */
package com.obmevel.camera.main.camera.album.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.album.data.VideoItem;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DimensUtils;
import com.yy.mobile.util.log.MLog;

import yang.brickfw.DecorationInfo;
import yang.brickfw.IBrickEventHandler;
import yang.brickfw.IDecoration;

public class VideoListItem extends FrameLayout implements IDecoration {

    private ImageView coverImage;
    private TextView durationText;
    private ImageView selectedImage;

    private VideoItem videoItem;

    /**
     * Set from outside. Taps are ignored while it is null.
     */
    public IBrickEventHandler eventHandler;    // 事件监听回调

    public VideoListItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View item = LayoutInflater.from(context).inflate(R.layout.yoyi_video_list_item, this);
        // The whole inflated item is the click target.
        item.setOnClickListener(this::onItemClick);
        coverImage = item.findViewById(R.id.img_cover);
        durationText = item.findViewById(R.id.tv_during);
        selectedImage = item.findViewById(R.id.img_foreground_selected);
    }

    private void onItemClick(View v) {
        if (eventHandler != null) {
            eventHandler.handleBrickEvent(100);
        }
    }

    public void setData(VideoItem videoItem) {
        MLog.debug("PhotoListItem", "photoItem:" + videoItem);

        this.videoItem = videoItem;
        if (videoItem.isSelected) {
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            selectedImage.setVisibility(View.GONE);
        }
        // The cover is made visible and loaded from the entity's cover path on every bind. The
        // duration label is built from the entity's duration, which formatDuration treats as
        // milliseconds.
        coverImage.setVisibility(View.VISIBLE);
        ImageLoaderHelper.loadImage(videoItem.getVideoEntity().getCoverPath(), coverImage);
        durationText.setText(formatDuration(videoItem.getVideoEntity().getDuration()));
    }

    /**
     * Uses the same column split as the photo grid: 0.75dp right for column 0, 0.25dp left and
     * 0.5dp right for column 1, 0.5dp left and 0.25dp right for column 2, and 0.75dp left for
     * column 3. Each column carries 0.75dp in total.
     */
    @Override
    public void updateDecoration(DecorationInfo decorationInfo) {
        int bottomPadding = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 1);
        int rightPadding03 = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 0.75f);
        int rightPadding02 = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 0.5f);
        int rightPadding01 = DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 0.25f);

        int index = decorationInfo.getPosition().getIdxInGlobal();
        int mod = index % 4;
        if (mod == 0) {
            decorationInfo.setRightPadding(rightPadding03);
        } else if (mod == 1) {
            decorationInfo.setLeftPadding(rightPadding01);
            decorationInfo.setRightPadding(rightPadding02);
        } else if (mod == 2) {
            decorationInfo.setLeftPadding(rightPadding02);
            decorationInfo.setRightPadding(rightPadding01);
        } else if (mod == 3) {
            decorationInfo.setLeftPadding(rightPadding03);
        }

        // Only first-row cells, with index 0 to 3, are given a 1dp top padding here. Other rows
        // get no top padding from this method.
        if (index < 4) {
            decorationInfo.setTopPadding(bottomPadding);
        }
        decorationInfo.setBottomPadding(bottomPadding);
        // The last cell of a group replaces the 1dp bottom padding with 53dp.
        if (decorationInfo.getPosition().isLastInGroup()) {
            decorationInfo.setBottomPadding(DimensUtils.dip2pixel(BasicConfig.getInstance().getAppContext(), 53));
        }
    }

    /**
     * duration
     * 00:35
     * 1:35:08
     */
    private String formatDuration(long duration) {
        // Truncates to whole seconds. Anything under one second, including zero or a negative
        // value, is shown as one second, so 500 ms gives 00:01.
        int totalSecond = (int)(duration / 1000L);
        if (totalSecond < 1) {
            totalSecond = 1;

        }
        // For example, 5708000 ms is 5708 s, which gives second 8, minute 95 % 60 = 35 and hour 1,
        // shown as 1:35:08. Likewise, 95000 ms gives 01:35.
        int second = totalSecond % 60;
        int minute = (totalSecond / 60) % 60;
        int hour = totalSecond / 3600;
        String result;
        // The hour is unpadded, while minutes and seconds always have two digits. The hour form is
        // used only from 3600 seconds up.
        if (hour > 0) {
            result = String.format("%d:%02d:%02d", hour, minute, second);
        } else {
            result = String.format("%02d:%02d", minute, second).toString();
        }
        return result;
    }

}
