// Stand-in for the sniper service registry (com.yy.android.sniper): one registered
// implementation, created through its InnerClass on first request (once, when single).
package com.yy.android.sniper.api.darts;

public class Darts<T> {

    public interface InnerClass {
        Object getImplInstance();
    }

    private final boolean single;
    private final InnerClass innerClass;
    private volatile T instance;

    public Darts(boolean single, InnerClass innerClass) {
        this.single = single;
        this.innerClass = innerClass;
    }

    public boolean isSingle() {
        return single;
    }

    @SuppressWarnings("unchecked")
    public T getDarts() {
        if (!single) {
            return (T) innerClass.getImplInstance();
        }
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = (T) innerClass.getImplInstance();
                    instance = result;
                }
            }
        }
        return result;
    }
}
