/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.obmevel.basesdk.thread;

public interface PoolTaskMarker {
}
