/*
 * Wires click, long-click and custom-event callbacks onto album list item views for the brick
 * framework, and routes them to an AlbumListFragment. The framework hands over the fragment as a
 * plain Object, so each entry point casts it. bindBrickOnEvent installs a handler on the item that
 * forwards codes 100, 101 and 102 to the fragment's click, delete-request and select methods.
 */
package com.obmevel.camera.main.camera.album.view;

import android.view.View;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class AlbumBrickEventBinder extends AbstractBrickEventBinder {

    @Override
    public void bindBrickOnItemClick(Object fragment, View itemView, BrickInfo info) {
        // The fragment cast runs inside the listener, so a fragment of the wrong type fails only
        // on the first click, with a ClassCastException.
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClick((AlbumListFragment) fragment, info, itemView);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(Object fragment, View itemView, BrickInfo info) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClick((AlbumListFragment) fragment, info, itemView);
            }
        });
    }

    private void bindItemEvents(final AlbumListFragment fragment, final BrickInfo info, View itemView) {
        // Only items of this type are cast to AlbumViewItem and given a handler; the events of
        // other brick types go nowhere.
        if (info.getType().equals("ALBUM_LIST_ITEM_TYPE")) {
            ((AlbumViewItem) itemView).eventHandler = new IBrickEventHandler() {
                @Override
                public void handleBrickEvent(int eventType, Object... args) {
                    // Each code is compared on its own; any code other than these three is
                    // ignored, and args is passed through unchanged.
                    if (eventType == 100) {
                        fragment.onAlbumItemClick(info, args);
                    }
                    if (eventType == 101) {
                        fragment.onAlbumItemDeleteRequest(info, args);
                    }
                    if (eventType == 102) {
                        fragment.onAlbumItemSelect(info, args);
                    }
                }
            };
        }
    }

    @Override
    public void bindBrickOnEvent(Object fragment, View itemView, BrickInfo info) {
        bindItemEvents((AlbumListFragment) fragment, info, itemView);
    }

    private void onItemClick(AlbumListFragment fragment, BrickInfo info, View itemView) {
    }

    private boolean onItemLongClick(AlbumListFragment fragment, BrickInfo info, View itemView) {
        return false;
    }
}
