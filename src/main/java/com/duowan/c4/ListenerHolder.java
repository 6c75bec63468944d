package com.duowan.c4;

/**
 * Holder for the empty base listener interface; it declares no state or methods of its own.
 */
public class ListenerHolder {
    /**
     * Base empty listener
     */
    public interface Listener {
    }
}
