// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    public static final String DEFAULT_NAME = "objectbox";

    /**
     * This stub only keeps the model bytes, and its schema comes only from the EntityInfo objects
     * passed to entity(). ObjectBox gives the model to its native library.
     */
    final byte[] model;
    final List<EntityInfo> entityInfoList = new ArrayList<>();
    private String name;
    private File directory;
    private File baseDirectory;
    private Object context;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder name(String name) {
        if (directory != null) {
            throw new IllegalArgumentException("Already has directory, cannot assign name");
        }
        if (name.contains("/") || name.contains("\\")) {
            throw new IllegalArgumentException("Name may not contain (back) slashes. Use baseDirectory() or directory() to configure alternative directories");
        }
        this.name = name;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    public BoxStoreBuilder baseDirectory(File baseDirectory) {
        this.baseDirectory = baseDirectory;
        return this;
    }

    /** Takes an android.content.Context; the store lives under its files dir, in objectbox/NAME. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;
        return this;
    }

    public void entity(EntityInfo entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }

    File getDirectory() {
        if (directory != null) {
            return directory;
        }
        String dbName = name != null ? name : DEFAULT_NAME;
        if (baseDirectory != null) {
            return new File(baseDirectory, dbName);
        }
        if (context != null) {
            return directoryFor(context, dbName);
        }
        return new File(dbName);
    }

    static File directoryFor(Object context, String name) {
        try {
            Object app = context.getClass().getMethod("getApplicationContext").invoke(context);
            File filesDir = (File) (app != null ? app : context).getClass().getMethod("getFilesDir")
                    .invoke(app != null ? app : context);
            return new File(new File(filesDir, "objectbox"), name != null ? name : DEFAULT_NAME);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e);
        }
    }
}
