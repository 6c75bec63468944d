/*
 * Gives subclasses typed get, put and query access to one ObjectBox box for the entity given as
 * their type argument. The constructor fetches the object box service, reads the entity class from
 * the subclass's generic superclass, opens the box in the store named by the service's current
 * database name, and registers for store-change notices. Each data method catches DbException,
 * logs it, and then returns null or nothing instead of throwing.
 */
package com.obmevel.camera.objectbox;

import androidx.annotation.CallSuper;

import com.obmevel.baseapi.service.objectbox.IObjectBoxService;
import com.obmevel.basesdk.service.ServiceManager;
import com.yy.mobile.util.log.MLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.exception.DbException;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 对ObjectBox DB操作的封装
 */
@Deprecated
public abstract class ObjectBoxAssessor<T> {
    protected final IObjectBoxService service;
    protected final Class<T> entityClass;
    protected Box<T> box;
    protected String storeKey;

    AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * The steps must run in this order, because entityClass has to be resolved before
     * getBoxByName. getBoxByName throws DbException when the store for the current name is not
     * open yet, and construction then fails.
     */
    protected ObjectBoxAssessor() {
        service = ServiceManager.getInstance().getService(IObjectBoxService.class);
        if (service == null) {
            throw new RuntimeException("objectbox service is not available.");
        }
        entityClass = resolveEntityClass();
        storeKey = service.getDbName();
        box = service.getBoxByName(storeKey, entityClass);
        service.addListener(ObjectBoxAssessor.this::relayNewBoxStore);
    }


    private void relayNewBoxStore(BoxStore boxStore, String dbName) {
        onNewBoxStore(boxStore, dbName);
    }

    /**
     * Swaps in the new store's box and name only while ready is true, and then returns true.
     * Otherwise the old box stays and the method returns false. Overrides must call super.
     */
    @CallSuper
    public boolean onNewBoxStore(BoxStore boxStore, String dbName) {
        MLog.debug("ObjectBox", "ObjectBoxAssessor.onNewBoxStore()" + dbName);
        if (ready.get()) {
            box = boxStore.boxFor(entityClass);
            storeKey = dbName;
            return true;
        }
        return false;
    }

    public T getById(long id) {
        try {
            return box.get(id);
        } catch (DbException e) {
            MLog.error(this, e);
        }
        return null;
    }

    public void put(T object) {
        try {
            box.put(object);
        } catch (DbException e) {
            MLog.error(this, e);
        }
    }

    public QueryBuilder<T> query() {
        try {
            return box.query();
        } catch (DbException e) {
            MLog.error(this, e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<T> resolveEntityClass() {
        // Reads the first type argument of the runtime class's direct superclass. For example, a
        // subclass declared as extends ObjectBoxAssessor<EditPrivate> yields EditPrivate.class. If
        // that superclass is not parameterized, or its argument is a type variable, the casts
        // throw ClassCastException.
        final Class realClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        MLog.debug("ObjectBoxAssessor", "ParameterizedType:" + realClass);
        return realClass;
    }
}
