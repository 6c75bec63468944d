/*
 * Event object that holds one EntError fixed at construction.
 */
package com.obmevel.camera.event;

import com.garvato.core.ent.EntError;

public final class EntErrorHolder {

    private final EntError error;

    public EntErrorHolder(EntError entError) {
        this.error = entError;
    }
}
