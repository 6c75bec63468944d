/*
 * Wires click, long-click and custom events for sticker cells to a StickerTypeFragment. The
 * framework passes that fragment as targetObject, and every handler casts it, so any other target
 * type throws ClassCastException. Plain clicks and long clicks go to private handlers with empty
 * or false bodies. The real selection path is the custom event handler that bindBrickOnEvent
 * installs on express item views.
 */
package com.obmevel.camera.main.camera.photoedit.sticker;

import android.view.View;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class StickerBrickEventBinder extends AbstractBrickEventBinder {

    @Override
    public void bindBrickOnItemClick(final Object targetObject, final View view, final BrickInfo info) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerBrickEventBinder.this.handleItemClick((StickerTypeFragment) targetObject, info, view);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(final Object targetObject, final View view, final BrickInfo info) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false from the handler, so the long click is not consumed and the view
                // falls through to its default handling.
                return StickerBrickEventBinder.this.handleItemLongClick((StickerTypeFragment) targetObject, info, view);
            }
        });
    }

    /**
     * Only cells whose BrickInfo type is "EDIT_PHOTO_EXPRESS_ITEM" get a handler, and their view
     * must be a StickerTypeListItem. The handler forwards only event code 100 to
     * fragment.onItemSelected with the cell's info and the event args; any other event code is
     * dropped.
     */
    private void bindExpressItemHandler(final StickerTypeFragment fragment, final BrickInfo info, final View v) {
        if (info.getType().equals("EDIT_PHOTO_EXPRESS_ITEM")) {
            StickerTypeListItem itemView = (StickerTypeListItem) v;
            itemView.eventHandler = new IBrickEventHandler() {

                @Override
                public void handleBrickEvent(int event, Object... args) {
                    if (event == 100) {
                        fragment.onItemSelected(info, args);
                    }
                }
            };

        }
    }

    @Override
    public void bindBrickOnEvent(Object targetObject, View view, BrickInfo info) {
        StickerTypeFragment fragment = (StickerTypeFragment) targetObject;
        bindExpressItemHandler(fragment, info, view);
    }

    private void handleItemClick(StickerTypeFragment fragment, BrickInfo info, View v) {
    }


    private boolean handleItemLongClick(StickerTypeFragment fragment, BrickInfo info, View v) {
        return false;
    }


}
