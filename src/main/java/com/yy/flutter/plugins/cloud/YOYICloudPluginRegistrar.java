/*
 * Registers the cloud plugin with a Flutter PluginRegistry at most once per registry, using this
 * class's canonical name as a marker entry that isRegistered checks and creates.
 */
package com.yy.flutter.plugins.cloud;

import com.yy.flutter.plugins.PluginRegistrant;

import io.flutter.plugin.common.PluginRegistry;

public class YOYICloudPluginRegistrar {

    public static void register(PluginRegistry pluginRegistry) {
        if (isRegistered(pluginRegistry)) {
            return;
        }
        // The plugin itself is registered under its own class name, separate from the marker key.
        YOYICloudPlugin.register(pluginRegistry.registrarFor("com.yy.flutter.plugins.cloud.YOYICloudPlugin"));
    }


    // Marks the registrant class as registered so the plugin is only set up once.
    private static boolean isRegistered(PluginRegistry pluginRegistry) {
        String key = YOYICloudPluginRegistrar.class.getCanonicalName();
        if (pluginRegistry.hasPlugin(key)) {
            return true;
        }
        pluginRegistry.registrarFor(key);
        return false;
    }
}
