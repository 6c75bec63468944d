/*
 * Service contract adding nothing beyond ServiceLifecycle's start(Context).
 */
package com.obmevel.baseapi.service.push;

import com.obmevel.baseapi.service.ServiceLifecycle;

public interface ISchemeService extends ServiceLifecycle {

}
