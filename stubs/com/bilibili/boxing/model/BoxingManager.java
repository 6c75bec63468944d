// Stand-in for Bilibili Boxing's model.BoxingManager: holds the picker's current config.
package com.bilibili.boxing.model;

import com.bilibili.boxing.model.config.BoxingConfig;

public class BoxingManager {
    private static final BoxingManager INSTANCE = new BoxingManager();
    private BoxingConfig config;

    public static BoxingManager getInstance() {
        return INSTANCE;
    }

    public BoxingConfig getBoxingConfig() {
        return config;
    }

    public void setBoxingConfig(BoxingConfig config) {
        this.config = config;
    }
}
