package com.obmevel.basesdk;

/**
 * Empty interface that declares no methods.
 */
public interface PluginEventListener {
}
