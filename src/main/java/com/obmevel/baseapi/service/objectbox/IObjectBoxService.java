package com.obmevel.baseapi.service.objectbox;

import com.obmevel.baseapi.service.IStatefulService;

import io.objectbox.Box;

/**
 * Service for objectbox.
 *
 * @see io.objectbox.Box
 */

public abstract class IObjectBoxService extends IStatefulService {

    /**
     * Get the default objectbox with default name.
     *
     * @return objectbox
     * @throws RuntimeException
     */
    public abstract <T> Box<T> getBox(Class<T> clazz) throws RuntimeException;


    /**
     * Get an objectbox with the name.
     *
     * @return objectbox
     * @throws RuntimeException
     */
    public abstract <T> Box<T> getBoxByName(String name, Class<T> clazz) throws RuntimeException;

    /**
     * Get Db name.
     *
     * @return name
     */
    public abstract String getDbName();

    /**
     * Add a listener for BoxStore(db) change.
     *
     * @param listener callback upon new db created.
     */
    public abstract void addListener(BoxStoreListener listener);
}
