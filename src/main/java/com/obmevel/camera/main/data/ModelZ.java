/*
 * Holds one boolean flag, fixed at construction in a final field.
 */
package com.obmevel.camera.main.data;

public final class ModelZ {
    private final boolean enabled;

    public ModelZ(boolean enabled) {
        this.enabled = enabled;
    }

}
