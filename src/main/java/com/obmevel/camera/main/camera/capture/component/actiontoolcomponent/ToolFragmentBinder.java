/*
 * Connects each ACTION_TOOL_ITEM row to a ToolFragment. bindBrickOnEvent installs an
 * IBrickEventHandler on the row's ActionToolListItem. When that row fires event 101, the handler
 * calls fragment.onItemSelected with the BrickInfo captured at bind time. The click and long-click
 * listeners it sets call private helpers that do nothing, and a long press returns false so it is
 * not consumed.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import android.view.View;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class ToolFragmentBinder extends AbstractBrickEventBinder {
    @Override
    public void bindBrickOnItemClick(Object fragment, View holderItemView, BrickInfo info) {
        holderItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick((ToolFragment) fragment, info, holderItemView);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(Object fragment, View holderItemView, BrickInfo info) {
        holderItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onItemLongClick((ToolFragment) fragment, info, holderItemView);
            }
        });
    }

    private void attachSelectionHandler(ToolFragment fragment, BrickInfo info, View holderItemView) {
        // Only ACTION_TOOL_ITEM rows are ActionToolListItem views, which keeps the cast valid;
        // other brick types get no handler.
        if (info.getType().equals("ACTION_TOOL_ITEM")) {
            ((ActionToolListItem) holderItemView).eventHandler =
                    new IBrickEventHandler() {
                        @Override
                        public void handleBrickEvent(int eventType, Object... param) {
                            // 101: item click event
                            if (eventType == 101)
                                fragment.onItemSelected(info, param);
                        }
                    };
        }
    }

    @Override
    public void bindBrickOnEvent(Object fragment, View holderItemView, BrickInfo info) {
        // The fragment argument is cast, so this binder must only be used with a list whose event
        // handler is a ToolFragment.
        attachSelectionHandler((ToolFragment) fragment, info, holderItemView);
    }

    private void onItemClick(ToolFragment controller, BrickInfo info, final View view) {
    }

    private boolean onItemLongClick(ToolFragment fragment, BrickInfo info, View holderItemView) {
        return false;
    }
}
