// Stand-in for Flutter's v1 embedding FlutterView: a SurfaceView that hosts the plugin registry, the channels'
// handlers and a texture registry; no Dart runs. The private fields nextTextureId and mNativeView and the static
// native* texture methods are there under the names the ymrsdk plugin reaches by reflection.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class FlutterView extends SurfaceView implements BinaryMessenger, TextureRegistry {
    private final AtomicLong nextTextureId = new AtomicLong(0L);
    private final FlutterNativeView mNativeView;
    private final BinaryMessenger.Host host = new BinaryMessenger.Host();
    private final Registry registry;
    private static final Map<Long, SurfaceTexture> TEXTURES = new HashMap<>();
    private boolean zOrderMediaOverlay;
    private String initialRoute;

    public FlutterView(Context context) {
        this(context, null);
    }

    public FlutterView(Context context, FlutterNativeView nativeView) {
        super(context);
        mNativeView = nativeView != null ? nativeView : new FlutterNativeView(context);
        registry = new Registry(context);
    }

    public PluginRegistry getPluginRegistry() {
        return registry;
    }

    public FlutterNativeView getFlutterNativeView() {
        return mNativeView;
    }

    public void setInitialRoute(String route) {
        initialRoute = route;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        zOrderMediaOverlay = isMediaOverlay;
        super.setZOrderMediaOverlay(isMediaOverlay);
    }

    public boolean isZOrderMediaOverlay() {
        return zOrderMediaOverlay;
    }

    @Override public void setMessageHandler(String channel, Object handler) { host.setMessageHandler(channel, handler); }
    @Override public Object getMessageHandler(String channel) { return host.getMessageHandler(channel); }
    @Override public void send(String channel, Object message) { host.send(channel, message); }

    /** Messages the Java side sent towards Dart (channel, MethodCall). */
    public List<Object[]> sentMessages() {
        return host.sent;
    }

    /** Destroys the view: the plugins' destroy listeners are told, as the engine does. */
    public void destroy() {
        for (PluginRegistry.ViewDestroyListener l : new ArrayList<>(registry.destroyListeners)) {
            l.onViewDestroy(mNativeView);
        }
        mNativeView.destroy();
    }

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        // This stub neither detaches the new texture from its GL context nor sets a
        // frame-available listener, so nothing ever reports new frames; Flutter's own FlutterView
        // does both, and its listener calls nativeMarkTextureFrameAvailable.
        final SurfaceTexture texture = new SurfaceTexture(0);
        final long id = nextTextureId.getAndIncrement();
        nativeRegisterTexture(mNativeView.get(), id, texture);
        return new SurfaceTextureEntry() {
            @Override public SurfaceTexture surfaceTexture() { return texture; }
            @Override public long id() { return id; }
            // This release keeps no released flag, so a second call unregisters and releases
            // again; Flutter's entry returns early once it has been released.
            @Override public void release() { nativeUnregisterTexture(mNativeView.get(), id); texture.release(); }
        };
    }

    /**
     * Here the texture goes into one static map shared by every view, keyed only by texture id,
     * and the view id is ignored; Flutter hands the texture to that view's engine instead.
     */
    private static void nativeRegisterTexture(long nativeViewId, long textureId, SurfaceTexture surfaceTexture) {
        synchronized (TEXTURES) { TEXTURES.put(textureId, surfaceTexture); }
    }

    private static void nativeMarkTextureFrameAvailable(long nativeViewId, long textureId) {
    }

    private static void nativeUnregisterTexture(long nativeViewId, long textureId) {
        synchronized (TEXTURES) { TEXTURES.remove(textureId); }
    }

    private final class Registry implements PluginRegistry {
        private final Context context;
        private final Map<String, Object> plugins = new LinkedHashMap<>();
        final List<ViewDestroyListener> destroyListeners = new ArrayList<>();

        Registry(Context context) {
            this.context = context;
        }

        @Override
        public Registrar registrarFor(String pluginKey) {
            if (plugins.containsKey(pluginKey)) {
                throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
            }
            plugins.put(pluginKey, null);
            return new FlutterRegistrar(pluginKey);
        }

        @Override
        public boolean hasPlugin(String key) {
            return plugins.containsKey(key);
        }

        @Override
        public Object valuePublishedByPlugin(String pluginKey) {
            return plugins.get(pluginKey);
        }

        private final class FlutterRegistrar implements Registrar {
            private final String key;

            FlutterRegistrar(String key) {
                this.key = key;
            }

            @Override public Activity activity() { return context instanceof Activity ? (Activity) context : null; }
            @Override public Context context() { return context.getApplicationContext() != null ? context.getApplicationContext() : context; }
            @Override public Context activeContext() { return activity() != null ? activity() : context(); }
            @Override public BinaryMessenger messenger() { return FlutterView.this; }
            @Override public TextureRegistry textures() { return FlutterView.this; }
            @Override public Registrar publish(Object value) { plugins.put(key, value); return this; }
            @Override public Registrar addViewDestroyListener(ViewDestroyListener listener) { destroyListeners.add(listener); return this; }
        }
    }
}
