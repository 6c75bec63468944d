/*
 * Holds one entity class's objects in a concurrent map keyed by getCacheKey. It can write through
 * to an ObjectBox box and falls back to that box when a lookup misses. Every put posts a
 * DataChangedEvent on RxBus, whether or not it was saved; loads from the box post nothing.
 */
package com.obmevel.basesdk.data;

import android.text.TextUtils;

import com.obmevel.basesdk.RxBus;

import io.objectbox.Box;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description:单个数据实体缓存,一个实体类一个实例;
 */
class EntityCache<T extends CacheEntity> {

    /**
     * key:实体对象的缓存key
     * value:实体类对象
     */
    private Map<String, T> entries = new ConcurrentHashMap<>();
    private Box<T> box;

    EntityCache(Box<T> box) {
        // A null box is rejected up front, so persist and findInBox can use box without checks.
        if (box == null) {
            throw new IllegalArgumentException("box cannot be null.");
        }
        this.box = box;
    }

    public void put(T entity, boolean saveToBox) {
        entries.put(entity.getCacheKey(), entity);
        if (saveToBox) {
            persist(entity);
        }
        notifyChanged(entity, DataChangedEvent.State.PUT);
    }

    public T get(String cacheId, boolean findFromBox) {
        T entity = entries.get(cacheId);
        if (findFromBox && entity == null) {
            entity = findInBox(cacheId);
            if (entity != null) {
                // A box hit is kept in the map, so the next get for that key skips the box scan.
                entries.put(cacheId, entity);
            }
        }
        return entity;
    }

    private void persist(T entry) {
        box.put(entry);
    }

    /**
     * Loads every row and scans from the end, so when several rows share a key the last stored one
     * wins; returns null if none match.
     */
    private T findInBox(String cacheId) {
        //查询出Box中所有数据
        List<T> entityList = box.getAll();
        T e = null;
        //从后面进行遍历
        for (int i = entityList.size() - 1; i >= 0; i--) {
            e = entityList.get(i);
            if (TextUtils.equals(cacheId, e.getCacheKey())) {
                break;
            } else {
                e = null;
            }
        }
        return e;
    }

    /** 发送改变消息 */
    private void notifyChanged(T entity, DataChangedEvent.State state) {
        RxBus.getDefault().post(new DataChangedEvent(entity.getClass(),
                Collections.singleton(entity), state));
    }
}
