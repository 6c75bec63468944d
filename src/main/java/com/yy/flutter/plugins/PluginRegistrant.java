/*
 * Registers YoYiProviderPlugin once per registry, using this class's canonical name as a marker:
 * the first call claims the marker and registers, later calls find it and return.
 */
package com.yy.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class PluginRegistrant {
  public static void register(PluginRegistry registry) {
    if (alreadyRegisteredWith(registry)) {
      return;
    }
    YoYiProviderPlugin.register(registry.registrarFor("com.yy.flutter.plugins.YoYiProviderPlugin"));
  }

  private static boolean alreadyRegisteredWith(PluginRegistry registry) {
    final String key = PluginRegistrant.class.getCanonicalName();
    if (registry.hasPlugin(key)) {
      return true;
    }
    registry.registrarFor(key);
    return false;
  }
}
