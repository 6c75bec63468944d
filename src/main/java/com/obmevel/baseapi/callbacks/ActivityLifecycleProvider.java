/*
 * Supplies an Application.ActivityLifecycleCallbacks instance and is typed as a core through
 * CoreMarker.
 */
package com.obmevel.baseapi.callbacks;

import android.app.Application;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 
 * APP前后台切换生命周期回调.
 * 
 */
public interface ActivityLifecycleProvider extends CoreMarker {
    Application.ActivityLifecycleCallbacks getLifecycleCallbacks();
}
