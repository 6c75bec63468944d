// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/** Implementers give one of createCursor or a (the shrunk name); each delegates to the other. */
public interface CursorFactory<T> extends java.io.Serializable {
    default Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return a(tx, cursorHandle, boxStoreForEntities);
    }

    default Cursor<T> a(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return createCursor(tx, cursorHandle, boxStoreForEntities);
    }
}
