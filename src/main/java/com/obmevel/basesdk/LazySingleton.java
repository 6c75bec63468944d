/*
 * Builds its instance through the subclass's newInstance() on the first get() call and returns
 * that same object on every later call.
 */
package com.obmevel.basesdk;

public abstract class LazySingleton<T> {
    private volatile T mInstance;

    protected abstract T newInstance();

    /**
     * Creation happens while both this object's lock and the class lock are held, so newInstance
     * runs at most once per object.
     */
    public final synchronized T get() {
        if (mInstance == null) {
            synchronized (LazySingleton.class) {
                if (mInstance == null) {
                    mInstance = newInstance();
                }
            }
        }
        return mInstance;
    }
}
