/*
 * Service contract adding nothing beyond ServiceLifecycle's start(Context).
 */
package com.obmevel.baseapi.service.sdk;

import com.obmevel.baseapi.service.ServiceLifecycle;

public interface ISDKService extends ServiceLifecycle {
}
