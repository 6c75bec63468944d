/*
 * Holds one sticker category tab: its selection flag (true by default), a numeric type id, the
 * EffectCategory it shows, and a favorites flag.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.data;

import com.obmevel.camera.main.camera.edit.model.EffectCategory;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class StickerTypeItem {

    private boolean isSelected = true;
    private int typeId;
    private EffectCategory mData;
    private boolean isFavorites;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public EffectCategory getData() {
        return mData;
    }

    public void setData(EffectCategory mData) {
        this.mData = mData;
    }

    public boolean isFavorites() {
        return isFavorites;
    }

    public void setFavorites(boolean favorites) {
        isFavorites = favorites;
    }

    public String getName(){
        // Falls back to an empty string when no category is set, so callers always get a non-null
        // name.
        if (mData != null){
            return mData.name;
        }
        return "";
    }

}
