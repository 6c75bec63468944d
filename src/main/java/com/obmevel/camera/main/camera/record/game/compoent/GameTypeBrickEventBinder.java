/*
 * Attaches item listeners for lists owned by a GameTypeComponent. Click and long-click listeners
 * are set on each item view but pass to handlers with empty bodies; the long click returns false.
 * Other per-item events go through bindBrickOnEvent. For items of type "GAME_TYPE_ITEM_TYPE", it
 * installs an IBrickEventHandler on the GameTypeItem that forwards event code 100 to
 * component.onItemClick. Other codes and other item types are ignored.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import android.view.View;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class GameTypeBrickEventBinder extends AbstractBrickEventBinder {
    /**
     * 在这里注册Item的click事件
     **/
    @Override
    public void bindBrickOnItemClick(final Object component, final View itemView, final BrickInfo info) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick((GameTypeComponent) component, info, itemView);
            }
        });
    }

    /**
     * 在这里注册Item的长按click事件
     **/
    @Override
    public void bindBrickOnItemLongClick(final Object component, final View itemView, final BrickInfo info) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return handleItemLongClick((GameTypeComponent) component, info, itemView);
            }
        });
    }

    private void bindItemHandler(final GameTypeComponent component, final BrickInfo info, final View itemView) {

        // The cast to GameTypeItem below depends on this type check; views of any other type get
        // no handler.
        if (info.getType().equals("GAME_TYPE_ITEM_TYPE")) {
            GameTypeItem view = (GameTypeItem) itemView;
            // Assigning replaces any earlier handler on the view, so a reused view forwards using
            // the latest BrickInfo it was bound with.
            view.eventHandler = new IBrickEventHandler() {
                @Override
                public void handleBrickEvent(int event, Object... params) {

                    // 100: item 点击事件
                    if (event == 100) {
                        // The BrickInfo captured at bind time and the event params are passed
                        // through unchanged.
                        component.onItemClick(info, params);
                    }
                }
            };
        }
    }

    /**
     * 在这里注册Item的其他事件
     **/
    @Override
    public void bindBrickOnEvent(Object component, View itemView, BrickInfo info) {
        bindItemHandler((GameTypeComponent) component, info, itemView);
    }

    /**
     * @param component 容器组件
     * @param info      item的数据
     * @param itemView  item 的view
     * @return true 表示处理了事件，false 表示不处理
     */
    private boolean handleItemLongClick(GameTypeComponent component, BrickInfo info, View itemView) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    /**
     * @param component 容器组件
     * @param info      item的数据
     * @param itemView  item 的view
     */
    private void handleItemClick(GameTypeComponent component, BrickInfo info, View itemView) {
    }
}
