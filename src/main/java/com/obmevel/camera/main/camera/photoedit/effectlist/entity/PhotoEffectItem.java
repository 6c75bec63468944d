/*
 * Mutable data holder for one adjustable photo effect: its identity, display name and icon, an
 * integer slider value, float range bounds and default, and selection state.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist.entity;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class PhotoEffectItem {
    public int id;

    public int effectId;
    public String effectKey;
    public int effectValue = 0;

    public float mMaxValue;
    public float mMinValue;
    public float defaultEffectValue;
    public float ofEffectValue;
    public String effectPath;
    public String effectName;

    public boolean isSelected;

    public int iconId;

    public PhotoEffectItem(int id) {
        this.id = id;
    }
}
