package com.obmevel.baseapi.service.objectbox;

import io.objectbox.BoxStore;

/**
 * BoxStore callback.
 */
public interface BoxStoreListener {

    /**
     * Callback upon a new BoxStore(db).
     *
     * @param newStore new built boxStore
     * @param name name of database
     */
    void onNewBoxStore(BoxStore newStore, String name);
}
