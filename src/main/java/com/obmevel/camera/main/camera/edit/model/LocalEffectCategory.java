/*
 * Groups the local effect items of one category with two thumbnail resource ids.
 */
package com.obmevel.camera.main.camera.edit.model;

import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class LocalEffectCategory {
    public EffectCategory category;
    public List<LocalEffectItem> icons = new ArrayList<>();
    public int thumbResId;
    public int thumbResSelId;

    /**
     * Delegates to category, so category must be set first.
     */
    public int getSelectedTabId() {
        return category.getSelectedTabId();
    }
}
