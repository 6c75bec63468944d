/*
 * Returns a new loader on each call, so each caller owns and cancels its own subscriptions.
 */
package com.obmevel.camera.data;

public class EntityLoaderFactory {
    public static EntityLoader createLoader() {
        return new EntityLoader();
    }
}
