/*
 * Empty interface that declares no methods; YoyiUriServiceImpl implements it.
 */
package com.obmevel.basesdk.schemelaunch;

public interface YoyiUriService {
}
