/*
 * Static registry that passes an EnvUriSetting to each registered EnvChangeListener, in
 * registration order, on the caller's thread.
 */
package com.obmevel.baseapi.uriprovider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EnvUriManager {
    /**
     * Synchronized so that concurrent adds and snapshot copies stay consistent. A listener added
     * twice is called twice per dispatch.
     */
    private static final List<EnvChangeListener> listeners = Collections.synchronizedList(new ArrayList<EnvChangeListener>());

    public static void dispatchEnvChange(EnvUriSetting env) {
        // iterate over a copy so listeners may register while dispatching
        LinkedList<EnvChangeListener> envChangeListeners = new LinkedList<>(listeners);
        Iterator<EnvChangeListener> iterator = envChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().changeEnvHost(env);
        }
    }

    public static void addListener(EnvChangeListener listener) {
        listeners.add(listener);
    }
}
