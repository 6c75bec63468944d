/*
 * A cached result holding a list of effect categories under a cache key, stored through ObjectBox.
 * As in EffectCategory, beforeSave copies the in-memory data list into the dataStorage relation
 * and afterRestore copies it back. Both cascade to every category so their icons follow.
 */
package com.obmevel.camera.main.camera.edit.model;

import com.obmevel.basesdk.data.CacheEntity;
import com.obmevel.basesdk.data.CacheMarker;
import com.obmevel.basesdk.http.BaseResult;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.List;

@Entity
public class EffectDataResult extends BaseResult implements CacheEntity, CacheMarker {
    /**
     * Stored as the key property; the cursor reads it through getKey.
     */
    private String key;
    @Transient
    public List<EffectCategory> data;
    public ToMany<EffectCategory> dataStorage = new ToMany<>(this, EffectDataResult_.dataStorage);
    @Id
    public long id;
    transient BoxStore __boxStore;

    public void setCacheKey(String key) {
        this.key = key;
    }

    @Override
    public String getCacheKey() {
        return key;
    }

    public String getKey(){
        return key;
    }

    public void beforeSave() {
        dataStorage.clear();
        // data must be non-null here; clearing first drops categories no longer in the list.
        dataStorage.addAll(data);
        for (EffectCategory category : data) {
            category.beforeSave();
        }
    }

    public void afterRestore() {
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        // Restores the categories first so the loop below can rebuild each one's icons.
        data.addAll(dataStorage);
        for (EffectCategory category : data) {
            category.afterRestore();
        }
    }

    @Override
    public String toString() {
        return super.toString()+", data="+ data.toString();
    }
}
