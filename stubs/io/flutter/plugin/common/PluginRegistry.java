// Stand-in for Flutter's v1 embedding PluginRegistry: registrars hand out the context and the messenger.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.TextureRegistry;

/**
 * Declares a registry that gives each plugin key a Registrar with its activity, contexts,
 * messenger and textures.
 */
public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String key);

    Object valuePublishedByPlugin(String pluginKey);

    interface Registrar {
        Activity activity();

        Context context();

        Context activeContext();

        BinaryMessenger messenger();

        TextureRegistry textures();

        Registrar publish(Object value);

        Registrar addViewDestroyListener(ViewDestroyListener listener);
    }

    interface ViewDestroyListener {
        boolean onViewDestroy(FlutterNativeView view);
    }
}
