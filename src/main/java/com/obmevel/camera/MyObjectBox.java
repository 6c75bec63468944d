package com.obmevel.camera;

import io.objectbox.BoxStoreBuilder;

/**
 * The store's generated entry point: a builder over the app's model with every entity registered. The model and the
 * entity list are the ones ObjectBoxModelFactory holds (that class is this one under another name).
 */
public class MyObjectBox {
    /**
     * Every entity registration lives in ObjectBoxModelFactory; make changes there.
     */
    public static BoxStoreBuilder builder() {
        return ObjectBoxModelFactory.createBoxStoreBuilder();
    }
}
