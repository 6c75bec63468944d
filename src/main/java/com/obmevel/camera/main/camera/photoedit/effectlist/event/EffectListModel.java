/*
 * Wraps a list of PhotoEffectItem objects in one object; the list reference is stored as given.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist.event;

import com.obmevel.camera.main.camera.photoedit.effectlist.entity.PhotoEffectItem;

import java.util.List;

public class EffectListModel {

    public List<PhotoEffectItem> items;

    public EffectListModel(List<PhotoEffectItem> items) {
        this.items = items;
    }
}
