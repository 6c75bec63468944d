/*
 * Deprecated core registered against DeprecatedCallback; it adds no methods and holds only a
 * private int initialised to 8.
 */
package com.obmevel.camera.service;

import com.obmevel.baseapi.callbacks.DeprecatedCallback;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.yy.android.sniper.annotation.sneak.DartsRegister;

/**
 * 已经被废弃
 *
 */
@Deprecated
@DartsRegister(dependent = DeprecatedCallback.class)
public class CameraStubService extends AbstractBaseCore implements DeprecatedCallback {
    private int maxSize = 8;
}
