package io.flutter.plugins;

import com.yy.flutter.plugin.ymrsdk.FlutterPluginYmrsdkPlugin;
import com.yy.flutter.plugins.cloud.YOYICloudPluginRegistrar;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Generated file: registers the Flutter plugin packages the app depends on (the ymrsdk player
 * plugin and the cloud plugin; the provider plugin is registered by PluginRegistrant).
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(PluginRegistry registry) {
    if (alreadyRegisteredWith(registry)) {
      return;
    }
    FlutterPluginYmrsdkPlugin.register(registry.registrarFor("com.yy.flutter.plugin.ymrsdk.FlutterPluginYmrsdkPlugin"));
    YOYICloudPluginRegistrar.register(registry);
  }

  private static boolean alreadyRegisteredWith(PluginRegistry registry) {
    // The registrant's own class name marks the registry: the first call claims it with
    // registrarFor, so later calls return early and no plugin registers twice.
    final String key = GeneratedPluginRegistrant.class.getCanonicalName();
    if (registry.hasPlugin(key)) {
      return true;
    }
    registry.registrarFor(key);
    return false;
  }
}
