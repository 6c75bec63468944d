package com.obmevel.basesdk.basic;

/**
 * Status of a resource that is provided to the UI.
 */
public enum Status {
    /**
     * Terminal success state.
     */
    SUCCESS,
    ERROR,
    LOADING
}
