/*
 * Holds one Config reference, fixed at construction in a final field.
 */
package com.obmevel.camera.main.data;

import com.obmevel.config.Config;

public final class ConfigHolder {
    private final Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }

}
