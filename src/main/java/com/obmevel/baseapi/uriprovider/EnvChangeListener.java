/*
 * Callback that EnvUriManager.dispatchEnvChange invokes with the dispatched environment.
 */
package com.obmevel.baseapi.uriprovider;

public interface EnvChangeListener {
    void changeEnvHost(EnvUriSetting env);
}
