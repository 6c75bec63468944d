// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> extends java.io.Serializable {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
