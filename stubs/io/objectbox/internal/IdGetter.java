// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.internal;

public interface IdGetter<T> extends java.io.Serializable {
    long getId(T object);
}
