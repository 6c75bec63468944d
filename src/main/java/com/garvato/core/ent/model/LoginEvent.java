/*
 * Carries one long timestamp, which getTimestamp returns.
 */
package com.garvato.core.ent.model;

public final class LoginEvent {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
