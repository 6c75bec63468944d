package com.obmevel.camera.main.camera.capture.component.filter;

import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;

/** Posted on RxBus when a filter is picked in FilterFragment; type is the entry the list was opened from (entry_key). */
public class FilterChangeEvent {
    /**
     * This is 0 when the list was opened without an entry_key.
     */
    public final int type;
    public final LocalEffectItem item;

    public FilterChangeEvent(int type, LocalEffectItem item) {
        this.type = type;
        this.item = item;
    }
}
