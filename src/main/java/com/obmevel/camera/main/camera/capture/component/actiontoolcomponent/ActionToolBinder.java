/*
 * Wires each ACTION_TOOL_ITEM row to an ActionToolComponent. bindBrickOnEvent installs an
 * IBrickEventHandler on the row's ActionToolListItem. When the row reports event 101, that handler
 * passes the BrickInfo captured at bind time, plus the event parameters, to
 * component.onItemSelected. The click and long-click listeners set here call private helpers that
 * do nothing, and the long-click one returns false so the press is left unconsumed.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import android.view.View;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class ActionToolBinder extends AbstractBrickEventBinder {
    @Override
    public void bindBrickOnItemClick(Object component, View holderItemView, BrickInfo info) {
        // A View holds one click listener, so this replaces any click listener set earlier on
        // holderItemView.
        holderItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick((ActionToolComponent) component, info, holderItemView);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(Object component, View holderItemView, BrickInfo info) {
        holderItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onItemLongClick((ActionToolComponent) component, info, holderItemView);
            }
        });
    }

    private void attachSelectionHandler(ActionToolComponent component, BrickInfo info, View holderItemView) {
        // Only rows of this type are ActionToolListItem views, which keeps the cast below valid;
        // other brick types get no handler.
        if (info.getType().equals("ACTION_TOOL_ITEM")) {
            ((ActionToolListItem) holderItemView).eventHandler =
                    new IBrickEventHandler() {
                        @Override
                        public void handleBrickEvent(int eventType, Object... param) {
                            // 101: item click event
                            if (eventType == 101)
                                component.onItemSelected(info, param);
                        }
                    };
        }
    }

    @Override
    public void bindBrickOnEvent(Object component, View holderItemView, BrickInfo info) {
        // The component argument is cast, so this binder must only be paired with an
        // ActionToolComponent.
        attachSelectionHandler((ActionToolComponent) component, info, holderItemView);
    }

    private void onItemClick(ActionToolComponent component, BrickInfo info, final View view) {
    }

    private boolean onItemLongClick(ActionToolComponent controller, BrickInfo brickInfo, View holderItemView) {
        return false;
    }
}
