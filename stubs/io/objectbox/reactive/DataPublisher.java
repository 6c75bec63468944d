// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.reactive;

public interface DataPublisher<T> {
    void subscribe(DataObserver<T> observer, Object param);

    void publishSingle(DataObserver<T> observer, Object param);

    void unsubscribe(DataObserver<T> observer, Object param);
}
