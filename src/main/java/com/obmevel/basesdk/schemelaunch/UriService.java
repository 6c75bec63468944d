/*
 * Empty interface that declares no methods; SodaUriService implements it.
 */
package com.obmevel.basesdk.schemelaunch;

public interface UriService {
}
