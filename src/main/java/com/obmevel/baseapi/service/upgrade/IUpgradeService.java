/*
 * Declares the upgrade service as a ServiceLifecycle type with no methods of its own.
 */
package com.obmevel.baseapi.service.upgrade;

import com.obmevel.baseapi.service.ServiceLifecycle;

public interface IUpgradeService extends ServiceLifecycle {

}
