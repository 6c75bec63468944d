// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> extends java.io.Serializable {
    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
