package com.obmevel.camera.core;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * Core service that exposes a single int state.
 */
public interface SmallVideoCore extends CoreMarker {

    int getState();
}
