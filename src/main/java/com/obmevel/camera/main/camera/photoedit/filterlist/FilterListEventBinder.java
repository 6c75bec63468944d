/*
 * Wires filter list bricks to a FilterListTabFragment, which every listener expects as the event
 * handler object. Click and long-click listeners on each item view forward to private handlers.
 * The long-click listener returns their result, false, so the long press is not consumed.
 * bindBrickOnEvent installs an IBrickEventHandler on each FilterViewItem of type
 * PHOTO_FILTER_LIST_ITEM_TYPE. That handler routes event 100 to onItemClick and 101 to
 * onItemProgress, passing the brick info and the event's data.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist;

import android.view.View;

import com.obmevel.camera.main.camera.photoedit.filterlist.item.FilterViewItem;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class FilterListEventBinder extends AbstractBrickEventBinder {
    @Override
    public void bindBrickOnItemClick(Object eventHandler, final View itemView, final BrickInfo brickInfo) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked((FilterListTabFragment) eventHandler, brickInfo, itemView);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(Object eventHandler, final View itemView, final BrickInfo brickInfo) {

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClicked((FilterListTabFragment) eventHandler, brickInfo, itemView);
            }
        });
    }

    private void onItemClicked(FilterListTabFragment handler, BrickInfo brickInfo, View itemView) {

    }

    private boolean onItemLongClicked(FilterListTabFragment handler, BrickInfo brickInfo, View itemView) {
        return false;
    }

    private void bindItemHandler(final FilterListTabFragment fragment, final BrickInfo info, View item) {

        // Other brick types get no handler; for this type the view must be a FilterViewItem, or
        // the cast throws.
        if (info.getType().equals("PHOTO_FILTER_LIST_ITEM_TYPE")) {
            FilterViewItem viewItem = (FilterViewItem) item;

            // Both checks run for each event, so codes other than 100 and 101 are ignored.
            viewItem.eventHandler = new IBrickEventHandler() {
                @Override
                public void handleBrickEvent(int eventType, Object... data) {

                    // 点击事件
                    if (eventType == 100) {
                        fragment.onItemClick(info, data);
                    }

                    // 拖动
                    if (eventType == 101) {
                        fragment.onItemProgress(info, data);
                    }
                }
            };
        }
    }

    @Override
    public void bindBrickOnEvent(Object eventHandler, final View item, final BrickInfo brickInfo) {
        // The cast throws ClassCastException if the list's event handler is not a
        // FilterListTabFragment.
        bindItemHandler((FilterListTabFragment) eventHandler, brickInfo, item);
    }
}
