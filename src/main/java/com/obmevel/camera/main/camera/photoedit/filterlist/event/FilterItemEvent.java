/*
 * Bus payload posted by FilterViewItem whenever an enabled item is bound, carrying that item's
 * EffectSelectInfo.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist.event;

import com.obmevel.camera.main.camera.edit.model.EffectSelectInfo;

public class FilterItemEvent {

    public EffectSelectInfo item;

    public FilterItemEvent(EffectSelectInfo item) {
        this.item = item;
    }
}
