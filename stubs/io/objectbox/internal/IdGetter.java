// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.internal;

/** Implementers give one of getId or a (the shrunk name); each delegates to the other. */
public interface IdGetter<T> extends java.io.Serializable {
    default long getId(T object) {
        return a(object);
    }

    default long a(T object) {
        return getId(object);
    }
}
