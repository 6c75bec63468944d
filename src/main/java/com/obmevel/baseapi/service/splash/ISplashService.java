/*
 * Marks the splash service as a ServiceLifecycle type that adds no methods of its own.
 */
package com.obmevel.baseapi.service.splash;

import com.obmevel.baseapi.service.ServiceLifecycle;

public interface ISplashService extends ServiceLifecycle {
}
