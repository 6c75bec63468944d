/*
 * Wires click, long-click and generic brick events from list item views to a VideoPlayingFragment,
 * casting the bound target on each call. Only clicks on bricks of type VIDEO_PLAY_ITEM_TYPE reach
 * the fragment; long clicks report not handled and other events are ignored.
 */
package com.obmevel.camera.main.camera.video.ui;

import android.view.View;

import com.obmevel.camera.main.camera.video.item.VideoPlayItemView;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;

public class VideoPlayingBrickEventBinder extends AbstractBrickEventBinder {

    /**
     * Returning false tells Android that the long press was not consumed.
     */
    private boolean handleLongClick(final VideoPlayingFragment fragment, BrickInfo brickInfo, View v) {
        return false;
    }

    private void handleEvent(VideoPlayingFragment fragment, BrickInfo brickInfo, View v) {

    }

    private void handlePlayItemClick(final VideoPlayingFragment fragment, BrickInfo brickInfo, View v) {
        // The type is matched by exact string. The view is cast to VideoPlayItemView, which throws
        // if the brick's view is another class.
        if (brickInfo.getType().equals("VIDEO_PLAY_ITEM_TYPE")) {
            fragment.onVideoItemClick(brickInfo, (VideoPlayItemView)v);
        }
    }

    @Override
    public void bindBrickOnItemClick(Object o/*target*/, final View itemView, final BrickInfo brickInfo) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes itemView rather than v; both are the same view, since the listener is set
                // on itemView.
                handlePlayItemClick((VideoPlayingFragment) o,brickInfo, itemView);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(Object o, final View itemView, final BrickInfo brickInfo) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return handleLongClick((VideoPlayingFragment)o, brickInfo, itemView);
            }
        });
    }

    @Override
    public void bindBrickOnEvent(Object o /*target*/, View v /*view*/, BrickInfo brickInfo) {
        handleEvent((VideoPlayingFragment) o,brickInfo, v);
    }
}
