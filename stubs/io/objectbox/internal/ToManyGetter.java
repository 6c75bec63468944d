// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE> extends java.io.Serializable {
    <TARGET> List<TARGET> getToMany(SOURCE object);
}
