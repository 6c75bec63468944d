/*
 * Wires each effect row's view to EffectListTabFragment. Plain click and long-click listeners are
 * installed but do nothing. Row interaction instead flows through an IBrickEventHandler placed on
 * each EffectViewItem. That handler forwards event 100 to onEffectItemClick and event 101 to
 * onEffectValueChanged, the same codes the fragment's @OnBrickEvent annotations use.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist;

import android.view.View;

import com.obmevel.camera.main.camera.photoedit.effectlist.item.EffectViewItem;

import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickInfo;
import yang.brickfw.IBrickEventHandler;

public class EffectItemBinder extends AbstractBrickEventBinder {

    @Override
    public void bindBrickOnItemClick(final Object fragment, final View view, final BrickInfo info) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick((EffectListTabFragment) fragment, info, view);
            }
        });
    }

    @Override
    public void bindBrickOnItemLongClick(final Object fragment, final View view, final BrickInfo info) {

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Because onItemLongClick returns false, the long press is not consumed.
                return onItemLongClick((EffectListTabFragment) fragment, info, view);
            }
        });
    }

    private void onItemClick(EffectListTabFragment fragment, BrickInfo info, View view) {
    }

    private boolean onItemLongClick(EffectListTabFragment fragment, BrickInfo info, View view) {
        return false;
    }

    @Override
    public void bindBrickOnEvent(final Object fragment, final View view, final BrickInfo info) {
        // The fragment argument is cast unchecked, so this binder works only when the host is an
        // EffectListTabFragment.
        attachEventHandler((EffectListTabFragment) fragment, info, view);
    }

    private void attachEventHandler(final EffectListTabFragment fragment, final BrickInfo info, final View view) {
        // Only rows of this type get a handler, and their views must be EffectViewItem or the cast
        // fails.
        if (info.getType().equals("PHOTO_EFFECT_LIST_ITEM_TYPE")) {
            ((EffectViewItem) view).brickEventHandler = new IBrickEventHandler() {
                @Override
                public void handleBrickEvent(int eventType, Object... args) {

                    // The args are passed through untouched; for event 101 the fragment reads
                    // args[0] as a Float.
                    if (eventType == 100) {
                        fragment.onEffectItemClick(info, args);
                    }
                    if (eventType == 101) {
                        fragment.onEffectValueChanged(info, args);
                    }
                }
            };
        }
    }
}
