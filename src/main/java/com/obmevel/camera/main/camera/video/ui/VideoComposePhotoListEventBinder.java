/*
 * Wires user events for the photo list bricks to a VideoComposePhotoListFragment, and every
 * callback casts its fragment argument to that type. Whole-view click and long-click listeners
 * route to local handlers. bindBrickOnEvent installs an item handler that forwards event 121, with
 * its parameters, to fragment.onItemClick.
 */
package com.obmevel.camera.main.camera.video.ui;

import android.view.View;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class VideoComposePhotoListEventBinder extends AbstractBrickEventBinder {
    @Override
    public void bindBrickOnItemClick(final Object fragment, final View layout, final BrickInfo info) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick((VideoComposePhotoListFragment) fragment, info, layout);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(final Object fragment, final View layout, final BrickInfo info) {
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return handleItemLongClick((VideoComposePhotoListFragment) fragment, info, layout);
            }
        });
    }

    private void setEventHandler(final VideoComposePhotoListFragment fragment, final BrickInfo info, View layout) {
        // Only bricks of this type get a handler, and any other event code is dropped. Their
        // layout must be a VideoComposePhotoListItem or the cast fails.
        if (info.getType().equals("VIDEO_COMPOSE_PHOTO_LIST_ITEM_TYPE")) {
            VideoComposePhotoListItem item = (VideoComposePhotoListItem)layout;
            // The handler is assigned afresh on each bind, so a recycled item view always reports
            // the info of its latest binding.
            item.onItemClickHandler = new IBrickEventHandler(){

                @Override
                public void handleBrickEvent(int event, Object... params) {
                    // 121: item click event
                    if (event == 121) {
                        fragment.onItemClick(info, params);
                    }
                }

            };
        }
    }

    @Override
    public void bindBrickOnEvent(Object fragment, View layout, BrickInfo info) {
        setEventHandler((VideoComposePhotoListFragment)fragment, info, layout);
    }

    private void handleItemClick(VideoComposePhotoListFragment fragment, BrickInfo info, View layout) {
    }

    /**
     * Returning false leaves the long press unconsumed, so Android treats it as not handled.
     */
    private boolean handleItemLongClick(VideoComposePhotoListFragment fragment, BrickInfo info, View layout) {
        return false;
    }
}
