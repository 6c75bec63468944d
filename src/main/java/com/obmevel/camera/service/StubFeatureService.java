/*
 * Core registered against CoreCallback with no methods of its own; it holds only a private flag
 * initialised to false.
 */
package com.obmevel.camera.service;

import com.obmevel.baseapi.callbacks.CoreCallback;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = CoreCallback.class)
public class StubFeatureService extends AbstractBaseCore implements CoreCallback {

    private boolean featureEnabled = false;
}
