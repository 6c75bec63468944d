/*
 * Keeps in-memory caches of CacheEntity objects, one EntityCache per entity class, each backed by
 * an ObjectBox box from IObjectBoxService. cacheMap holds caches on boxes of the currently named
 * store and is emptied when the service reports a database switch. globalCacheMap uses getBox,
 * which takes no store name. Public calls look up or create the class's cache, delegate to it, and
 * turn any RuntimeException into a log entry.
 */
package com.obmevel.basesdk.data;

import com.obmevel.baseapi.service.objectbox.IObjectBoxService;
import com.obmevel.basesdk.service.ServiceManager;
import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description:数据缓存类 通过ObjectBox来实现
 */
public class DataCacheManager {

    private static volatile DataCacheManager instance;

    private Map<String, EntityCache> cacheMap = new ConcurrentHashMap<>();
    private Map<String, EntityCache> globalCacheMap = new ConcurrentHashMap<>();

    /**
     * Field initialisers run before the constructor body, so boxService is already set when the
     * constructor registers its listener.
     */
    private IObjectBoxService boxService = ServiceManager.getInstance().getService(IObjectBoxService.class);
    private String storeName = boxService.getDbName();

    private DataCacheManager() {
        // After a database switch the per-class caches are dropped, so the next cacheFor opens
        // boxes from the new store. globalCacheMap is left as is.
        boxService.addListener((box, newVersion) -> {
            // 数据库切换后清空已有缓存
            storeName = newVersion;
            cacheMap.clear();
        });
    }

    /**
     * 获取缓存
     */
    public static DataCacheManager getInstance() {
        if (instance == null) {
            synchronized (DataCacheManager.class) {
                if (instance == null) {
                    instance = new DataCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 放入缓存中
     */
    public <T extends CacheEntity> void put(T entity, boolean saveToBox) {
        try {
            // The cache is chosen by the runtime class, so a subclass gets its own cache. On any
            // RuntimeException, such as EntityCache's IllegalArgumentException for a null box, the
            // put is only logged.
            cacheFor((Class<T>) entity.getClass()).put(entity, saveToBox);
        } catch (RuntimeException e) {
            MLog.error(this, e);
        }
    }

    /**
     * 放入全局缓存中
     */
    public <T extends CacheEntity> void putGlobal(T entity, boolean saveToBox) {
        try {
            globalCacheFor((Class<T>) entity.getClass()).put(entity, saveToBox);
        } catch (RuntimeException e) {
            MLog.error(this, e);
        }
    }

    /**
     * 获取缓存对象
     */
    public <T extends CacheEntity> T get(String cacheId, Class<T> clz, boolean findFromBox) {
        try {
            // Reads only the per-store caches, never globalCacheMap, and returns null on a miss or
            // a failure.
            return cacheFor(clz).get(cacheId, findFromBox);
        } catch (RuntimeException e) {
            MLog.error(this, e);
            return null;
        }
    }

    private <T extends CacheEntity> EntityCache<T> cacheFor(Class<T> clz) throws RuntimeException {
        // A class with no canonical name (anonymous or local) gives a null key, and
        // ConcurrentHashMap then throws NullPointerException, which the public callers catch.
        EntityCache<T> cache = (EntityCache<T>) cacheMap.get(clz.getCanonicalName());
        if (cache == null) {
            cache = new EntityCache<>(boxService.getBoxByName(storeName, clz));
            cacheMap.put(clz.getCanonicalName(), cache);
        }
        return cache;
    }

    private <T extends CacheEntity> EntityCache<T> globalCacheFor(Class<T> clz) throws RuntimeException {
        // Created once per entity class, from the box for that class, and reused on later calls
        // for the same class.
        EntityCache<T> cache = (EntityCache<T>) globalCacheMap.get(clz.getCanonicalName());
        if (cache == null) {
            cache = new EntityCache<>(boxService.getBox(clz));
            globalCacheMap.put(clz.getCanonicalName(), cache);
        }
        return cache;
    }
}
