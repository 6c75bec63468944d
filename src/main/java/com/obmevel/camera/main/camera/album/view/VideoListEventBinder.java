/*
 * Connects video list item views to VideoListFragment, casting the untyped fragment argument to
 * that type. Tap and long-tap listeners are installed, but their handlers have no effect.
 * bindBrickOnEvent gives items of type VIDEO_LIST_ITEM_TYPE an event handler that forwards event
 * code 100, with its extras, to fragment.onItemClick.
 */
package com.obmevel.camera.main.camera.album.view;

import android.view.View;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class VideoListEventBinder extends AbstractBrickEventBinder  {
    @Override
    public void bindBrickOnItemClick(Object fragment, View view, BrickInfo info) {
       view.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               handleItemClick((VideoListFragment) fragment, info, view);
           }
       });
    }

    @Override
    public void bindBrickOnItemLongClick(Object fragment, View view, BrickInfo info) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return handleItemLongClick((VideoListFragment) fragment, info, view);
            }
        });
    }

    @Override
    public void bindBrickOnEvent(Object fragment, View view, BrickInfo info) {
        bindItemEvent((VideoListFragment) fragment, info, view);
    }

    private void bindItemEvent(VideoListFragment fragment, BrickInfo info, View view) {
        // Only views of this type are cast to VideoListItem; other types get no handler.
        if (info.getType().equals("VIDEO_LIST_ITEM_TYPE")) {
            ((VideoListItem)view).eventHandler = new IBrickEventHandler() {
                @Override
                public void handleBrickEvent(int eventCode, Object... extra) {
                    // Any other event code is ignored.
                    if (eventCode == 100) {
                        fragment.onItemClick(info, extra);
                    }
                }
            };
        }
    }

    private void handleItemClick(VideoListFragment fragment, BrickInfo info, View view) {
    }

    private boolean handleItemLongClick(VideoListFragment fragment, BrickInfo info, View view) {
        // Returning false leaves the long press unconsumed, so other handling of it can still run.
        return false;
    }

}
