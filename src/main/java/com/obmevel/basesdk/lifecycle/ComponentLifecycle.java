/*
 * Contract for a component with initialize, isInitialized and onDestroy, plus a static holder for
 * one shared instance.
 */
package com.obmevel.basesdk.lifecycle;

public interface ComponentLifecycle {
    void onDestroy();

    boolean initialize();

    boolean isInitialized();

    class ComponentHolder {
        public static ComponentLifecycle instance = null;

        public static void setInstance(ComponentLifecycle component) {
            instance = component;
        }

        public static ComponentLifecycle getInstance() {
            return instance;
        }
    }

}
