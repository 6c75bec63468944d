/*
 * Connects a Flutter method channel to native video playback, editing and export, and to a batch
 * path that filters still images. "api_prepare" builds a SurfaceTexture, registers it with the
 * engine through reflection, wraps it in a VideoPlayer keyed by texture id and opens an event
 * channel for that player. Later calls carry that id and are routed through handleCall. Each
 * VideoPlayer keeps filter, watermark and template sessions that it pushes to the live preview and
 * replays onto an export pipeline, which can chain a rotate step, an MP4 encode and a GIF
 * conversion on a single-thread executor while reporting progress as EXPORT events. Image
 * filtering shares one lazily created manager and answers the Flutter result once the bitmap for
 * the batch's last destination comes back and is saved.
 */
package com.yy.flutter.plugin.ymrsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import com.zalsaza.api.a.i;
import com.zalsaza.api.a.j;
import com.zalsaza.api.a.l;
import com.zalsaza.api.a.p;
import com.zalsaza.api.common.d;
import com.zalsaza.api.common.h;
import com.zalsaza.api.videorecord.e;
import com.zalsaza.d.n;
import com.zalsaza.d.z;
import com.zalsaza.gpuimagefilter.a.y;
import com.zalsaza.gpuimagefilter.utils.k;
import com.zalsaza.player.widget.MediaPlayerListener;
import com.zalsaza.utils.FileUtils;
import com.zalsaza.ymrmodel.MediaSampleExtraInfo;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.plugin.common.PluginRegistry.ViewDestroyListener;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;
import io.flutter.view.TextureRegistry;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FlutterPluginYmrsdkPlugin implements MethodCallHandler, ViewDestroyListener {

    /**
     * Supplies the messenger, context and texture registry, and is also where the view-destroy
     * listener is registered.
     */
    final PluginRegistry.Registrar registrar;
    /**
     * Players keyed by engine texture id. The same id is returned to Dart in the prepare reply and
     * is expected back as "id" in every later player call.
     */
    final HashMap<Long, VideoPlayer> players;
    /**
     * Id of the filter added by the most recent applyFilter call. It starts at k.a, which the code
     * treats as "no filter yet", so the first call removes nothing. The object also serves as the
     * lock for a whole imageOf batch.
     */
    AtomicInteger lastFilterId = new AtomicInteger(k.a);
    /**
     * One pending Flutter result per imageOf batch, keyed by the "dst" value of the batch's last
     * non-empty entry. onProcessFinish removes it and answers it.
     */
    Map<String, Result> pendingResults = new HashMap<>();
    /**
     * Maps path.hashCode() back to the destination path. The manager is given the hash as its id
     * and reports it back in onProcessFinish. A later put with the same hash replaces the earlier
     * path.
     */
    SparseArray<String> dstPaths = new SparseArray<>();
    /**
     * Created on the first applyFilter call and released and nulled in onViewDestroy, so the next
     * image call builds a fresh one.
     */
    com.zalsaza.api.common.a filterManager;

    /**
     * Plugin registration.
     */
    public static void register(Registrar registrar) {
        // All method calls arrive on this one channel. Each player gets its own event channel
        // whose name is built from this one plus the texture id.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_plugin_ymrsdk");
        final FlutterPluginYmrsdkPlugin instance = new FlutterPluginYmrsdkPlugin(registrar);
        channel.setMethodCallHandler(instance);
    }

    @SuppressLint("UseSparseArrays")
    private FlutterPluginYmrsdkPlugin(Registrar registrar) {
        this.registrar = registrar;
        this.players = new HashMap<>();
        registrar.addViewDestroyListener(this);
    }

    @Override
    public boolean onViewDestroy(FlutterNativeView view) {
        if (players == null || players.isEmpty()) {
            return false;
        }
        for (VideoPlayer p : players.values()) {
            if (p == null) {
                continue;
            }
            // Each release stops playback, unregisters the texture, releases the surface and shuts
            // the player's executor down.
            p.release();
        }
        // The map is cleared only after the loop, so it is not changed while its values are being
        // iterated.
        players.clear();
        if (filterManager != null) {
            filterManager.d();
            filterManager = null;
        }
        return true;
    }

    @Override
    public void onMethodCall(MethodCall call, final Result result) {
        Log.d("FlutterPluginYmrsdk", "call = " + call.method + ", " + call.arguments);
        final TextureRegistry textures = registrar.textures();
        // The texture registry is null when no foreground activity is attached. In that case every
        // call, including image filtering, fails here.
        if (textures == null) {
            result.error("plugin_error", "video_player require a foreground activity.", new Throwable("video_player require a foreground activity."));
            return;
        }

        if (call.method.equals("api_prepare")) {
            // The cast assumes the registry is the FlutterView itself, because createTexture reads
            // private fields of that class.
            FlutterView view = (FlutterView) textures;
            final TextureRegistry.SurfaceTextureEntry textureEntry;
            try {
                // Any reflection failure while creating the texture is reported as one
                // plugin_error, and no player is created.
                textureEntry = createTexture(view);
            } catch (Exception e) {
                result.error("plugin_error", "surfaceTextureEntry is null.", new Throwable("surfaceTextureEntry is null."));
                return;
            }
            // The channel name matches the "channel" value the player puts in its prepare reply,
            // so Dart can subscribe using that string.
            final EventChannel eventChannel = new EventChannel(registrar.messenger(), "flutter_plugin_ymrsdk/player/" + textureEntry.id());
            String path = call.argument("url");
            Log.d("FlutterPluginYmrsdk", "prepare() : url = " + path);
            // The VideoPlayer constructor answers the result itself with the prepare reply, so
            // nothing is sent here.
            final VideoPlayer player = new VideoPlayer(registrar.context(), textureEntry, eventChannel, path, result);
            players.put(textureEntry.id(), player);
            Log.d("FlutterPluginYmrsdk", "prepare() : id = " + textureEntry.id());
            return;
        } else if (call.method.equals("api_imageof")) {
            Log.d("FlutterPluginYmrsdk", "image of call");
            List<Map<String, Object>> list = call.argument("images");
            imageOf(registrar.context(), list, result);
            Log.d("FlutterPluginYmrsdk", "image of done");
            return;
        }
        Log.d("FlutterPluginYmrsdk", "players = " + players);
        // The standard codec may deliver the id as Integer or Long depending on its size, so it is
        // read through Number.
        Number number = call.argument("id");
        long id = number.longValue();
        VideoPlayer player = players.get(id);
        if (player == null) {
            Throwable e = new Throwable("unknown texture id." + id);
            result.error("error", e.getMessage(), e);
            return;
        }
        // handleCall always answers the result, either with a success map or with notImplemented.
        handleCall(call, result, player);

        // release
        if (call.method.equals("api_release")) {
            // The entry is removed only after handleCall has released the player, so the release
            // path still finds it.
            players.remove(id);
        }
    }

    /**
     * An empty or null list is answered at once with status ok. Otherwise each usable entry is
     * filtered in turn, and the result is parked until the bitmap for the last "dst" comes back.
     * For example, entries {src:a,dst:x} and {src:b,dst:y} give two applyFilter calls, and the
     * result is stored under "y" and answered when y is processed; x's bitmap is only saved.
     */
    private void imageOf(Context context, List<Map<String, Object>> list, Result result) {
        Log.d("FlutterPluginYmrsdk", "image of:" + list);

        if (list == null || list.isEmpty()) {
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        // Reading lastFilterId, applying the filter and storing the new id form one
        // read-modify-write. Holding the lock keeps two batches from interleaving it.
        synchronized (lastFilterId) {
            String path = "";
            for (Map<String, Object> map : list) {
                if (map == null || map.isEmpty()) {
                    continue;
                }
                String src = getArg(map, "src");
                // path is assigned before the emptiness check, so a skipped entry can still become
                // the key the result is parked under.
                path = getArg(map, "dst");
                String filterPath = getArg(map, "filter");
                // A missing "intensity" defaults to 1.0.
                double intensity = getArgOrDefault(map, "intensity", Double.valueOf(1.0));
                if (TextUtils.isEmpty(src) || TextUtils.isEmpty(path) || TextUtils.isEmpty(filterPath)) {
                    continue;
                }
                // The hash is registered before processing starts, so the completion callback can
                // map its id back to this path.
                dstPaths.put(path.hashCode(), path);
                int filterId = applyFilter(context, src, path, filterPath, intensity, lastFilterId.get());
                // Storing the new id makes the next entry remove this filter before adding its
                // own, so at most one filter from this path stays on the wrapper.
                lastFilterId.set(filterId);
            }
            pendingResults.put(path, result);
        }
    }

    /**
     * The unchecked generic cast means a value of the wrong type fails with ClassCastException
     * where the caller assigns it, not here.
     */
    private <T> T getArg(Map<String, Object> args, String key) {
        return getArgOrDefault(args, key, null);
    }

    /**
     * A missing key yields def. A key that is present but mapped to null yields null, not def.
     */
    private <T> T getArgOrDefault(Map<String, Object> args, String key, Object def) {
        if (args == null || !args.containsKey(key)) {
            return (T) def;
        }
        return (T) args.get(key);
    }

    @SuppressLint("UseSparseArrays")
    private int applyFilter(Context context, String src, String dst, String filter, double intensity, int lastFilterId) {
        Log.d("FlutterPluginYmrsdk", "applyFilterTo:" + src);
        if (filterManager == null) {
            filterManager = new com.zalsaza.api.common.a(context);
            h.a(true);
        }
        com.zalsaza.gpuimagefilter.a.h filterWrapper = filterManager.c();
        if (filterWrapper == null) {
            return lastFilterId;
        }
        if (lastFilterId != com.zalsaza.gpuimagefilter.utils.k.a) {
            filterWrapper.a(lastFilterId);
        }
        // The new filter gets key 1 set to the filter path and key 2 set to a nested map that
        // carries the intensity.
        int filterId = filterWrapper.a(14, "-1");
        Map<Integer, Object> params = new HashMap<>();
        params.put(1, filter);
        Map<String, Object> sparams = new HashMap<>();
        params.put(2, sparams);
        sparams.put("0:Intensity", intensity);
        filterWrapper.a(filterId, params);
        // The id passed here is dst.hashCode(), which is what onProcessFinish receives and looks
        // up in dstPaths.
        filterManager.a(src, dst.hashCode());
        // The completion callback is installed on every call, before b() is invoked.
        filterManager.a((bitmap, path, id) -> onProcessFinish(bitmap, path, id));
        filterManager.b();
        Log.d("FlutterPluginYmrsdk", "applyFilterTo:" + dst);
        return filterId;
    }

    /**
     * The bitmap is saved only when the id maps to a known path. The id is then dropped, and a
     * result is answered only if this path is the one a batch parked its result under. Completions
     * for earlier entries in a batch are saved but answer nothing.
     */
    private void onProcessFinish(Bitmap bitmap, String path, int id) {
        Log.d("FlutterPluginYmrsdk", "onProcessFinish:" + path + ", " + id);
        String dst = dstPaths.get(id);
        if (!TextUtils.isEmpty(dst)) {
            saveBitmap(bitmap, dst);
        }
        dstPaths.remove(id);
        Result result = pendingResults.remove(dst);
        if (result != null) {
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to the given path, creating or overwriting the
     * file. A null or recycled bitmap is skipped with no error, an unopenable path is only logged,
     * and the stream is closed in finally either way.
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        Log.d("FlutterPluginYmrsdk", "saveBitmap:" + bitmap + ", dst = " + path);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
        } catch (FileNotFoundException e) {
            Log.e("FlutterPluginYmrsdk", e.getMessage(), e);
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    Log.e("FlutterPluginYmrsdk", e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Dispatches on the method name. Every handled method answers {"status":"ok"} even when the
     * player has been released and the call did nothing, and an unknown name gets notImplemented.
     */
    private void handleCall(MethodCall call, Result result, VideoPlayer player) {
        if (call.method.equals("api_play")) {
            player.play();
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_resume")) {
            player.resume();
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_seek")) {
            // Numeric arguments come through Number, so both Integer and Long from the codec are
            // accepted.
            Number position = call.argument("position");
            player.seekTo(position.longValue());
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_position")) {
            long position = player.getPosition();
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            args.put("position", position);
            result.success(args);
            return;
        }
        if (call.method.equals("api_duration")) {
            long duration = player.getDuration();
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            args.put("duration", duration);
            result.success(args);
            return;
        }
        if (call.method.equals("api_rotation")) {
            Number degree = call.argument("degree");
            // Java's % keeps the sign, so 450 becomes 90 while -90 stays -90.
            player.setRotation(degree.floatValue() % 360.0f);
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_loop")) {
            // The value is unboxed straight to boolean, so "loop" must be present.
            boolean looping = call.argument("loop");
            player.setLooping(looping);
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_volume")) {
            Number volume = call.argument("volume");
            player.setVolume(volume.floatValue());
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_music")) {
            // With an empty path, volume, start and length stay 0 and setMusic takes its removal
            // branch. A non-empty path requires "volume", "from" and "length".
            float volume = 0;
            int start = 0;
            double length = 0;
            String path = call.argument("path");
            if (!TextUtils.isEmpty(path)) {
                Number vo = call.argument("volume");
                volume = vo.floatValue();
                Number st = call.argument("from");
                start = st.intValue();
                Number len = call.argument("length");
                length = len.doubleValue();
            }
            player.setMusic(path, volume, start, length);
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_filter")) {
            // With an empty path, the zero values go to setFilter, which then removes the current
            // filter. Otherwise "intensity", "from" and "to" must all be present.
            long start = 0;
            long end = 0;
            float intensity = 0;
            String path = call.argument("path");
            if (!TextUtils.isEmpty(path)) {
                Number in = call.argument("intensity");
                intensity = in.floatValue();
                Number st = call.argument("from");
                start = st.longValue();
                Number end0 = call.argument("to");
                end = end0.longValue();
            }
            player.setFilter(path, start, end, intensity);
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_watermark")) {
            long start = 0;
            long end = 0;
            // scale defaults to 1 so that clearing a watermark with an empty path passes a neutral
            // value.
            double scale = 1;
            String path1 = call.argument("path");
            if (!TextUtils.isEmpty(path1)) {
                Number st = call.argument("from");
                start = st.longValue();
                Number end0 = call.argument("to");
                end = end0.longValue();
                Number s1 = call.argument("ratio");
                scale = s1.doubleValue();
            }
            player.setWatermark(path1, start, end, scale);
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_template")) {
            long start = 0;
            long end = 0;
            // The texts map is keyed by stream position. updateTemplate shows the list whose key
            // is the largest one not after the current position.
            Map<Integer, ArrayList<String>> texts = null;
            String path = call.argument("path");
            if (!TextUtils.isEmpty(path)) {
                Number st = call.argument("from");
                start = st.longValue();
                Number end0 = call.argument("to");
                end = end0.longValue();
                texts = call.argument("texts");
            }
            player.setTemplate(path, start, end, texts);
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        // type 1 selects GIF output. A rotated player first writes a rotated copy and exports
        // that. The call is answered right away, and the export's start, progress, end and error
        // arrive later as EXPORT events on the player's channel.
        if (call.method.equals("api_export")) {
            String path = call.argument("path");
            Number type = call.argument("type");
            Number width = call.argument("width");
            Number height = call.argument("height");
            Number from = call.argument("from");
            Number length = call.argument("length");
            Number frameRate = call.argument("frame");
            Number rate = call.argument("rate");
            if (player.isRotated()) {
                player.exportRotated(path, width.intValue(), height.intValue(), from.intValue(), length.intValue(), frameRate.intValue(), rate.floatValue(), type.intValue() == 1);
            } else {
                player.exportVideo(path, width.intValue(), height.intValue(), from.intValue(), length.intValue(), frameRate.intValue(), rate.floatValue(), type.intValue() == 1);
            }
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_pause")) {
            player.pause();
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        if (call.method.equals("api_release")) {
            player.release();
            Map<String, Object> args = new HashMap<>();
            args.put("status", "ok");
            result.success(args);
            return;
        }
        result.notImplemented();
    }

    // Texture entry registered with the Flutter engine through reflection.
    final class TextureEntry implements TextureRegistry.SurfaceTextureEntry {
        /**
         * The id comes from the view's own counter, and nativeViewId is the native view handle.
         * Both are needed by every reflective engine call.
         */
        private final long textureId;
        private final long nativeViewId;
        private final SurfaceTexture texture;
        private boolean released;

        TextureEntry(long id, long nativeViewId, SurfaceTexture surfaceTexture) {
            this.textureId = id;
            this.nativeViewId = nativeViewId;
            this.texture = surfaceTexture;
            // Each new frame is forwarded to the engine, so Flutter redraws the texture.
            this.texture.setOnFrameAvailableListener(surfaceTexture1 -> onFrameAvailable(surfaceTexture1));
        }

        private void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Frames that arrive after release are ignored, so the engine is never told about an
            // id it has already unregistered.
            if (released) {
                return;
            }
            FlutterPluginYmrsdkPlugin.markTextureFrameAvailable(nativeViewId, textureId);
        }

        @Override
        public SurfaceTexture surfaceTexture() {
            return texture;
        }

        @Override
        public long id() {
            return textureId;
        }

        /**
         * Release is idempotent: the first call unregisters from the engine, detaches the frame
         * listener and releases the SurfaceTexture; later calls return at once, so both VideoPlayer.release
         * and onViewDestroy may call it.
         */
        @Override
        public void release() {
            if (released) {
                return;
            }
            released = true;
            FlutterPluginYmrsdkPlugin.unregisterTexture(nativeViewId, textureId);
            texture.setOnFrameAvailableListener(null);
            texture.release();
        }
    }

    /**
     * 将创建的 {@link SurfaceTexture} 注册到 Flutter 引擎{@link TextureRegistry}
     *
     * @param view 响应事件的 Flutter 引擎View{@link FlutterView}
     *             mNativeView
     * @return 新开启的 SurfaceTexture 的 id 和注销接口 {@link TextureRegistry.SurfaceTextureEntry}
     */
    public TextureRegistry.SurfaceTextureEntry createTexture(FlutterView view) throws Exception {
        // Creating the texture with name 0 and then detaching it leaves it free for the engine to
        // attach to its own GL context when it registers it.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.detachFromGLContext();
        Field nextTextureIdField = FlutterView.class.getDeclaredField("nextTextureId");
        nextTextureIdField.setAccessible(true);
        // getAndIncrement on the view's private counter hands out an id that cannot collide with
        // textures the view creates itself.
        AtomicLong nextTextureId = (AtomicLong) nextTextureIdField.get(view);
        Field mNativeViewField = FlutterView.class.getDeclaredField("mNativeView");
        mNativeViewField.setAccessible(true);
        FlutterNativeView mNativeView = (FlutterNativeView) mNativeViewField.get(view);
        FlutterPluginYmrsdkPlugin.TextureEntry entry = new FlutterPluginYmrsdkPlugin.TextureEntry(nextTextureId.getAndIncrement(), mNativeView.get(), surfaceTexture);
        // Only the field lookups above can make this method throw. A failure inside
        // registerTexture is swallowed, and the entry is still returned.
        FlutterPluginYmrsdkPlugin.registerTexture(mNativeView.get(), entry.id(), surfaceTexture);
        return entry;
    }

    /**
     * The target is a static native method, so it is invoked with a null receiver. Any Throwable,
     * including a missing method, is swallowed with no log.
     */
    private static void registerTexture(long nativeViewId, long textureId, SurfaceTexture surfaceTexture) {
        try {
            Class clazz = FlutterView.class;
            Method nativeRegisterTexture = clazz.getDeclaredMethod("nativeRegisterTexture", long.class, long.class, SurfaceTexture.class);
            nativeRegisterTexture.setAccessible(true);
            nativeRegisterTexture.invoke(null, nativeViewId, textureId, surfaceTexture);
        } catch (Throwable e) {
        }

    }

    /**
     * Called for every frame from TextureEntry. Failures are swallowed like registration failures.
     */
    private static void markTextureFrameAvailable(long nativeViewId, long textureId) {
        try {
            Class clazz = FlutterView.class;
            Method nativeMarkTextureFrameAvailable = clazz.getDeclaredMethod("nativeMarkTextureFrameAvailable", long.class, long.class);
            nativeMarkTextureFrameAvailable.setAccessible(true);
            nativeMarkTextureFrameAvailable.invoke(null, nativeViewId, textureId);
        } catch (Throwable e) {
        }

    }

    /**
     * Called once from TextureEntry.release. Failures are swallowed, and the texture is released
     * afterwards regardless.
     */
    private static void unregisterTexture(long nativeViewId, long textureId) {
        try {
            Class clazz = FlutterView.class;
            Method nativeUnregisterTexture = clazz.getDeclaredMethod("nativeUnregisterTexture", long.class, long.class);
            nativeUnregisterTexture.setAccessible(true);
            nativeUnregisterTexture.invoke(null, nativeViewId, textureId);
        } catch (Throwable e) {
        }

    }

    /**
     * Owns one texture, its Surface, the player object d, the event sink, the three editing
     * sessions and a single-thread executor. The constructor sets everything up and answers the
     * prepare call, and release tears it all down. After release, player is null and most methods
     * return at once.
     */
    private static final class VideoPlayer {

        final TextureRegistry.SurfaceTextureEntry textureEntry;
        final EventChannel eventChannel;
        final String path;
        final Context context;
        /**
         * Set when Dart listens and cleared on cancel. sendEvent drops events while this is null.
         */
        EventChannel.EventSink eventSink;
        Surface surface;
        d player;
        /**
         * Both flags are read inside the player's notify callback to decide whether a completed
         * clip restarts.
         */
        volatile boolean playing = false, looping = false;
        /**
         * Turns true on the first onRequireMediaInfo callback. Until then, applyMediaInfoListener
         * may install the listener again.
         */
        boolean mediaInfoSet = false;
        z music;
        FilterSession filter;
        WatermarkSession watermark;
        TemplateSession template;
        /**
         * Whole degrees from setRotation. Any nonzero value sends exports through the rotate step,
         * and 90 or 270 also swaps the GIF dimensions.
         */
        int rotation = 0;
        private ExecutorService executor;

        /**
         * Holds the preview filter's id and settings. changed is true on creation and whenever the
         * path differs from the previous one, so the path parameter is only resent when it
         * changes.
         */
        private static final class FilterSession {
            int filterId;
            String path;
            long from, to;
            float intensity;
            boolean changed;

            FilterSession(int filterId, String path, long from, long to, float intensity) {
                this.filterId = filterId;
                this.path = path;
                this.from = from;
                this.to = to;
                this.intensity = intensity;
                changed = true;
            }
        }

        /**
         * Mirrors FilterSession for the watermark. scale is read again on every media-info
         * callback, so updating it here takes effect on the next frame.
         */
        private static final class WatermarkSession {
            int filterId;
            String path;
            long from, to;
            double scale;
            boolean changed;

            WatermarkSession(int filterId, String path, long from, long to, double scale) {
                this.filterId = filterId;
                this.path = path;
                this.from = from;
                this.to = to;
                this.scale = scale;
                changed = true;
            }
        }

        @SuppressLint("UseSparseArrays")
        private static final class TemplateSession {
            int filterId;
            String path;
            long from, to;
            boolean changed;
            /**
             * Never null, which lets updateTemplate and exportMp4 test isEmpty without a null
             * check.
             */
            Map<Integer, ArrayList<String>> texts = new HashMap<>();

            TemplateSession(int filterId, String path, long from, long to, Map<Integer, ArrayList<String>> texts) {
                this.filterId = filterId;
                this.path = path;
                this.from = from;
                this.to = to;
                if (texts != null && !texts.isEmpty()) {
                    this.texts.putAll(texts);
                }
                changed = true;
            }
        }

        VideoPlayer(
                Context context,
                TextureRegistry.SurfaceTextureEntry textureEntry,
                EventChannel eventChannel,
                String path,
                Result result) {
            this.context = context;
            this.textureEntry = textureEntry;
            this.eventChannel = eventChannel;
            this.path = path;
            // A single thread runs follow-up export steps one at a time; after release shuts it
            // down, postTask drops new work.
            this.executor = Executors.newSingleThreadScheduledExecutor();

            setupPlayer(result);
        }

        private void setupPlayer(final Result result) {
            // READY is sent when Dart subscribes, not when the player is built, so a listener that
            // attaches late still receives it.
            this.eventChannel.setStreamHandler(
                    new EventChannel.StreamHandler() {
                        @Override
                        public void onListen(Object o, EventChannel.EventSink sink) {
                            eventSink = sink;
                            Map<String, Object> args = new HashMap<>();
                            sendEvent(Status.READY, args);
                        }

                        @Override
                        public void onCancel(Object o) {
                            eventSink = null;
                        }
                    });

            i info = j.a(path, false);
            // When n is 90 or 270, j and k are swapped before use. For example, j=1920, k=1080
            // with n=90 gives a 1080x1920 buffer, and those are the width and height sent back.
            if (info.n == 90 || info.n == 270) {
                int temp = info.j;
                info.j = info.k;
                info.k = temp;
            }
            SurfaceTexture surfaceTexture = textureEntry.surfaceTexture();
            surfaceTexture.setDefaultBufferSize(info.j, info.k);
            surface = new Surface(surfaceTexture);

            // h.b() runs before the player is constructed on the new surface.
            h.b();

            player = new d(context, surface);
            player.a(true);
            player.a(info.j);
            player.b(info.k);
            player.setMediaPlayerListener(new MediaPlayerListener() {
                @Override
                public void notify(Message msg) {
                    Log.d("FlutterPluginYmrsdk", "media player notify status = " + msg.what + ", " + msg.toString());
                    Map<String, Object> args = new HashMap<>();
                    // Any what code that Status does not list becomes ERROR (-1) before being
                    // sent.
                    Status status = Status.codeOf(msg.what);
                    sendEvent(status, args);

                    // Looping is handled here rather than by the player: on COMPLETED while
                    // looping and playing, a PREPARE event is sent and play() restarts the clip.
                    if (looping && playing && status == Status.COMPLETED) {
                        sendEvent(Status.PREPARE, args);
                        play();
                    }
                    // The media-info listener is attached at PREPARE if a watermark or template
                    // was set before the player was ready.
                    if (status == Status.PREPARE && !mediaInfoSet) {
                        applyMediaInfoListener();
                    }
                }
            });

            player.setVideoPath(path);

            Map<String, Object> reply = new HashMap<>();
            reply.put("status", "ok");
            reply.put("id", textureEntry.id());
            reply.put("channel", "flutter_plugin_ymrsdk/player/" + textureEntry.id());
            reply.put("width", info.j);
            reply.put("height", info.k);
            // e*1000.0 is sent as "duration". For example, e=12.5 is sent as 12500.0.
            reply.put("duration", info.e * 1000.0);

            result.success(reply);
        }

        /**
         * Installs the media-info listener only when the player exists, a watermark or template is
         * set, and no callback has fired yet. The callback recomputes the watermark progress and
         * the template texts for each reported stream position.
         */
        private void applyMediaInfoListener() {
            if (player == null) {
                Log.e("FlutterPluginYmrsdk", "null == view");
                return;
            }
            if (watermark == null && template == null) {
                Log.e("FlutterPluginYmrsdk", "null == watermark && null == template");
                return;
            }
            if (mediaInfoSet) {
                Log.d("FlutterPluginYmrsdk", "isSet");
                return;
            }
            Log.d("FlutterPluginYmrsdk", "setMediaInfoRequireListener()");
            player.setMediaInfoRequireListener(new e() {
                @Override
                public void onRequireMediaInfo(MediaSampleExtraInfo mediaSampleExtraInfo, long streamPosition) {
                    mediaInfoSet = true;
                    Log.d("FlutterPluginYmrsdk", "onRequireMediaInfo():" + streamPosition);
                    if (watermark != null) {
                        updateWatermark(streamPosition);
                    }
                    if (template != null) {
                        updateTemplate(streamPosition);
                    }
                }

                @Override
                public void a(MediaSampleExtraInfo mediaSampleExtraInfo) {
                }
            });
        }


        /**
         * The status code is put first and args are merged over it. For example, EXPORT with
         * {path, event, progress} is sent as {status:8, path, event, progress}.
         */
        private void sendEvent(Status status, Map<String, Object> args) {
            if (eventSink == null) {
                return;
            }
            Map<String, Object> event = new HashMap<>();
            event.put("status", status.code);
            if (args != null) {
                event.putAll(args);
            }
            eventSink.success(event);
        }

        /**
         * play and resume do the same thing. Both also set playing, which drives looping and
         * whether setFilter and setTemplate force a redraw.
         */
        public void play() {
            if (player == null) {
                return;
            }
            player.start();
            playing = true;
        }

        public void resume() {
            if (player == null) {
                return;
            }
            player.start();
            playing = true;
        }

        public void seekTo(long position) {
            if (player == null) {
                return;
            }
            // The position is narrowed to int before it reaches the player.
            player.seekTo((int) position);
        }

        public long getPosition() {
            if (player == null) {
                return 0;
            }
            return player.getCurrentPosition();
        }

        public long getDuration() {
            if (player == null) {
                return 0;
            }
            return player.getDuration();
        }

        /**
         * The flag is only stored. The notify listener acts on it when the clip completes.
         */
        public void setLooping(boolean looping) {
            if (player == null) {
                return;
            }
            this.looping = looping;
        }

        public void setVolume(float volume) {
            if (player == null) {
                return;
            }
            player.setVideoVolume(volume);
        }

        /**
         * An empty path with existing music clears it. Otherwise a z is created on first use and
         * given the path, volume, start and length. An empty path with no music also takes that
         * second branch. In either case the music is set as a video filter, and playback restarts
         * from 0.
         */
        public void setMusic(String path, float volume, int start, double length) {
            if (player == null) {
                return;
            }
            if (TextUtils.isEmpty(path) && music != null) {
                music.a(null, player.a(0.0f), 0.0f);
            } else {
                if (music == null) {
                    music = new z(context);
                }
                music.a(path, player.a(0.0f), volume, start, length);
            }
            player.setVFilters(music);
            seekTo(0);
            play();
        }

        public void setRotation(float degree) {
            if (player == null) {
                return;
            }
            // The fraction is truncated, so 90.7 is stored as 90.
            this.rotation = (int) degree;
            player.setFlutterRotateAngel(rotation);
        }

        /**
         * Returns false after release, even if a rotation was set.
         */
        public boolean isRotated() {
            if (player == null) {
                return false;
            }
            return rotation != 0;
        }

        /**
         * Writes a rotated copy next to the source, then posts an MP4 export of that copy.
         * Progress reported to Dart runs 0 to 0.25 here, because rotate progress is divided by 4.
         * The MP4 step then reports 0.5 to 1.0, or 0.25 to 0.5 for GIF, with the GIF step covering
         * 0.5 to 1.0. Trimming applies only when both from and length are nonzero.
         */
        public void exportRotated(String dstPath, final int width, final int height, final int from, final int length, final int frameRate, final float rate, final boolean isGif) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The rotated copy is written next to the source, so "a.mp4" becomes "a_rotated.mp4";
            // a path without ".mp4" gets "_rotated.mp4" appended.
            final String finalOutput = path.contains(".mp4") ? path.replace(".mp4", "_rotated.mp4") : path + "_rotated.mp4";
            l rotate = new l();
            rotate.a(path, finalOutput);
            rotate.a(rotation);
            if (from != 0 && length != 0) {
                rotate.a(from, length);
            }
            rotate.a(new com.zalsaza.api.a.e() {
                @Override
                public void onProgress(float progress) {
                    Log.d("FlutterPluginYmrsdk", "Rotate.onProgress():" + progress);
                    Map<String, Object> args = new HashMap<>();
                    args.put("path", dstPath);
                    args.put("event", "progress");
                    args.put("progress", progress / 4.0f);
                    sendEvent(Status.EXPORT, args);
                }

                @Override
                public void onError(int code, String msg) {
                    Log.d("FlutterPluginYmrsdk", "Rotate.onError():" + code + ", " + msg);
                    // On error, no MP4 export is started. A single error event with progress 1.0
                    // ends the job.
                    rotate.c();
                    rotate.b();
                    Map<String, Object> args = new HashMap<>();
                    args.put("path", dstPath);
                    args.put("event", "error");
                    args.put("progress", 1.0f);
                    sendEvent(Status.EXPORT, args);
                }

                @Override
                public void onEnd() {
                    Log.d("FlutterPluginYmrsdk", "Rotate.onEnd()");
                    rotate.c();
                    rotate.b();
                    // The MP4 export runs on the player's executor rather than inside the rotate
                    // callback. exportMp4 deletes this intermediate file when it ends, because it
                    // differs from the source path.
                    postTask(() -> this.startMp4Export(finalOutput, dstPath, width, height, from, length, frameRate, rate, isGif));
                }

                private void startMp4Export(String finalOutput, String dstPath, int width, int height, int from, int length, int frameRate, float rate, boolean isGif) {
                    exportMp4(finalOutput, dstPath, width, height, from, length, frameRate, rate, isGif);
                }
            });
            rotate.a();
        }

        /**
         * Work posted after release shut the executor down is dropped with no error.
         */
        private void postTask(Runnable task) {
            if (executor.isShutdown()) {
                return;
            }
            executor.submit(task);
        }

        @SuppressLint("UseSparseArrays")
        public void setFilter(String path, long from, long to, float intensity) {
            if (player == null) {
                return;
            }
            y wrapper = player.getPlayerFilterSessionWrapper();
            if (wrapper == null) {
                return;
            }
            if (TextUtils.isEmpty(path)) {
                if (filter != null && filter.filterId != com.zalsaza.gpuimagefilter.utils.k.a) {
                    wrapper.a(filter.filterId);
                }
                filter = null;
            } else {
                if (filter == null) {
                    int filterId = wrapper.a(14, "-1");
                    filter = new FilterSession(filterId, path, from, to, intensity);
                } else {
                    filter.changed = !path.equals(filter.path);
                    filter.path = path;
                    filter.intensity = intensity;
                }
                Map<Integer, Object> params = new HashMap<>();
                if (filter.changed) {
                    params.put(1, filter.path);
                }
                params.put(16, new long[]{filter.from, filter.to});
                Map<String, Object> sparams = new HashMap<>();
                params.put(8192, sparams);
                sparams.put("0:Intensity", filter.intensity);
                wrapper.a(filter.filterId, params);
            }
            if (!playing) {
                player.b(); // 重新渲染
            }
        }

        @SuppressLint("UseSparseArrays")
        void updateWatermark(long streamPosition) {
            if (watermark == null || watermark.filterId == com.zalsaza.gpuimagefilter.utils.k.a) {
                return;
            }
            if (player == null) {
                return;
            }
            y wrapper = player.getPlayerFilterSessionWrapper();
            if (wrapper == null) {
                return;
            }
            Map<Integer, Object> params = new HashMap<>();
            Map<String, Object> sparams = new HashMap<>();
            params.put(8192, sparams);
            if ((player.getDuration() - streamPosition) <= 250) {
                sparams.put("0:progress", 1.0f);
            } else {
                sparams.put("0:progress", streamPosition * 1.0f / player.getDuration());
            }
            sparams.put("0:scale", watermark.scale);
            wrapper.a(watermark.filterId, params);
        }

        @SuppressLint("UseSparseArrays")
        public void setWatermark(String path, long from, long to, double scale) {
            if (player == null) {
                return;
            }
            y wrapper = player.getPlayerFilterSessionWrapper();
            if (wrapper == null) {
                return;
            }
            if (TextUtils.isEmpty(path)) {
                if (watermark != null && watermark.filterId != com.zalsaza.gpuimagefilter.utils.k.a) {
                    wrapper.a(watermark.filterId);
                }
                watermark = null;
            } else {
                if (watermark == null) {
                    int filterId = wrapper.a(14, "-1");
                    watermark = new WatermarkSession(filterId, path, from, to, scale);
                    if (!mediaInfoSet) {
                        applyMediaInfoListener();
                    }
                } else {
                    watermark.changed = !path.equals(watermark.path);
                    watermark.path = path;
                    watermark.from = from;
                    watermark.to = to;
                    watermark.scale = scale;
                }
                Map<Integer, Object> params = new HashMap<>();
                if (watermark.changed) {
                    params.put(1, watermark.path);
                }
                params.put(16, new long[]{watermark.from, watermark.to});
                Map<String, Object> sparams = new HashMap<>();
                params.put(8192, sparams);
                sparams.put("0:scale", watermark.scale);
                wrapper.a(watermark.filterId, params);
            }
        }

        @SuppressLint("UseSparseArrays")
        void updateTemplate(long streamPosition) {
            if (template == null || template.filterId == com.zalsaza.gpuimagefilter.utils.k.a) {
                return;
            }
            if (player == null) {
                return;
            }
            y wrapper = player.getPlayerFilterSessionWrapper();
            if (wrapper == null) {
                return;
            }
            Map<Integer, Object> params = new HashMap<>();
            ArrayList<String> texts = new ArrayList<>();
            if (!template.texts.isEmpty()) {
                List<Integer> keys = new ArrayList<>(template.texts.keySet());
                Collections.sort(keys);
                int last = 0;
                for (int k : keys) {
                    if (streamPosition < k) {
                        break;
                    }
                    last = k;
                }
                // If no key equals the chosen start, get returns null and the texts stay empty.
                ArrayList<String> found = template.texts.get(last);
                if (found != null) {
                    texts = found;
                }
            }
            // An array is always sent. When nothing matches it is empty, which replaces whatever
            // texts were shown before.
            params.put(64, texts.toArray(new String[0]));
            wrapper.a(template.filterId, params);
        }

        @SuppressLint("UseSparseArrays")
        public void setTemplate(String path, long from, long to, Map<Integer, ArrayList<String>> texts) {
            if (player == null) {
                return;
            }
            y wrapper = player.getPlayerFilterSessionWrapper();
            if (wrapper == null) {
                return;
            }
            if (TextUtils.isEmpty(path)) {
                if (template != null && template.filterId != com.zalsaza.gpuimagefilter.utils.k.a) {
                    wrapper.a(template.filterId);
                }
                template = null;
            } else {
                if (template == null) {
                    int filterId = wrapper.a(14, "-1");
                    template = new TemplateSession(filterId, path, from, to, texts);
                    if (!mediaInfoSet) {
                        applyMediaInfoListener();
                    }
                    if (watermark != null && watermark.filterId <= filterId) {
                        // The copy is needed because setWatermark with an empty path nulls the
                        // field. The re-added session starts with changed true, so its path is
                        // sent again.
                        WatermarkSession temp = new WatermarkSession(watermark.filterId, watermark.path, watermark.from, watermark.to, watermark.scale);
                        // 重新添加水印，使其滤镜 id 排在模板之后
                        setWatermark("", 0, 0, 1.0);
                        setWatermark(temp.path, temp.from, temp.to, temp.scale);
                    }
                } else {
                    template.changed = !path.equals(template.path);
                    template.path = path;
                    template.from = from;
                    template.to = to;
                    template.texts.clear();
                    if (texts != null && !texts.isEmpty()) {
                        template.texts.putAll(texts);
                    }
                }
                Map<Integer, Object> params = new HashMap<>();
                if (template.changed) {
                    params.put(1, template.path);
                }
                params.put(16, new long[]{template.from, template.to});
                wrapper.a(template.filterId, params);
                if (!playing) {
                    updateTemplate(player.getCurrentVideoPostion());
                    player.b(); // 重新渲染
                }
            }
        }

        /**
         * Exports the source file directly with no rotate step. Because finalOutput equals path,
         * exportMp4 never deletes the input.
         */
        private void exportVideo(String dstPath, int width, int height, int from, int length, int frameRate, float rate, boolean isGif) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            exportMp4(path, dstPath, width, height, from, length, frameRate, rate, isGif);
        }

        @SuppressLint("UseSparseArrays")
        private void exportMp4(final String finalOutput, final String dstPath, final int width, final int height, final int from, final int length, final int frameRate, float rate, boolean isGif) {
            if (TextUtils.isEmpty(finalOutput)) {
                return;
            }
            // music0 is passed to the exporter even when no music was set, in which case it stays
            // unconfigured.
            z music0 = new z(context);
            if (music != null) {
                String path = null;
                if (player != null) {
                    // After release, player is null, so the path is taken from music.b instead.
                    path = player.getAudioFilePath();
                } else {
                    path = music.b;
                }
                music0.a(path, music.e, music.f);
                music0.a(path);
            }
            final String mp4Output = isGif ? dstPath.replace(".gif", ".mp4") : dstPath;
            p mp4 = new p(context, finalOutput, mp4Output, music0);
            mp4.a(frameRate);
            mp4.b(rate);
            // The object returned by mp4.a() receives the same add and parameter calls the preview
            // wrapper gets, so the export matches the preview.
            final com.zalsaza.gpuimagefilter.a.c msg = mp4.a();
            if (filter != null) {
                int in = msg.a(14, "-1");
                Map<Integer, Object> params = new HashMap<>();
                params.put(1, filter.path);
                params.put(16, new long[]{filter.from, filter.to});
                Map<String, Object> sparams = new HashMap<>();
                params.put(8192, sparams);
                sparams.put("0:Intensity", filter.intensity);
                msg.a(in, params);
            }
            int template2 = com.zalsaza.gpuimagefilter.utils.k.a;
            if (template != null) {
                template2 = msg.a(14, "-1");
                Map<Integer, Object> params = new HashMap<>();
                params.put(1, template.path);
                params.put(16, new long[]{template.from, template.to});
                if (!template.texts.isEmpty()) {
                    // The template starts with the texts at key 0. The media-info callback then
                    // switches texts as the stream position advances.
                    ArrayList<String> texts = template.texts.get(0);
                    if (texts != null) {
                        params.put(64, texts.toArray(new String[0]));
                    }
                }
                msg.a(template2, params);
            }
            final int templateId = template2;
            int watermark2 = com.zalsaza.gpuimagefilter.utils.k.a;
            if (watermark != null) {
                watermark2 = msg.a(14, "-1");
                Map<Integer, Object> params = new HashMap<>();
                params.put(1, watermark.path);
                params.put(16, new long[]{watermark.from, watermark.to});
                Map<String, Object> sparams = new HashMap<>();
                params.put(8192, sparams);
                sparams.put("0:scale", watermark.scale);
                msg.a(watermark2, params);
            }
            final int watermarkId = watermark2;
            // The session objects are captured, so clearing a field later does not affect a
            // running export. Changes made to the same objects are still seen.
            final WatermarkSession watermarkSession = watermark;
            final TemplateSession templateSession = template;
            // The duration is taken once at the start. After release, getDuration returns 0, and
            // every position then maps to progress 1.0.
            final long duration = getDuration();
            mp4.a(new e() {

                @Override
                public void onRequireMediaInfo(MediaSampleExtraInfo mediaSampleExtraInfo, long streamPosition) {
                    if (watermarkId != com.zalsaza.gpuimagefilter.utils.k.a) {
                        Map<Integer, Object> params = new HashMap<>();
                        Map<String, Object> sparams = new HashMap<>();
                        params.put(8192, sparams);
                        if ((duration - streamPosition) <= 250) {
                            sparams.put("0:progress", 1.0f);
                        } else {
                            sparams.put("0:progress", streamPosition * 1.0f / duration);
                        }
                        sparams.put("0:scale", watermarkSession.scale);
                        msg.a(watermarkId, params);
                    }
                    if (templateId != com.zalsaza.gpuimagefilter.utils.k.a) {
                        Map<Integer, Object> params = new HashMap<>();
                        ArrayList<String> texts = new ArrayList<>();
                        if (!templateSession.texts.isEmpty()) {
                            List<Integer> keys = new ArrayList<>(templateSession.texts.keySet());
                            Collections.sort(keys);
                            int last = 0;
                            for (int k : keys) {
                                if (streamPosition < k) {
                                    break;
                                }
                                last = k;
                            }
                            ArrayList<String> found = templateSession.texts.get(last);
                            if (found != null) {
                                texts = found;
                            }
                        }
                        params.put(64, texts.toArray(new String[0]));
                        msg.a(templateId, params);
                    }
                }

                @Override
                public void a(MediaSampleExtraInfo mediaSampleExtraInfo) {
                }
            });
            mp4.a(new com.zalsaza.api.a.e() {
                @Override
                public void onProgress(float progress) {
                    Log.d("FlutterPluginYmrsdk", "Mp4.onProgress():" + progress);
                    // Progress is remapped so the overall bar stays monotonic. Rotated exports map
                    // p to 0.5+0.5p, and GIF exports then halve it. For example, rotated GIF at
                    // p=0.5 gives 0.375.
                    if (isRotated()) {
                        progress = (0.5f * progress) + 0.5f;
                    }
                    if (isGif) {
                        progress = progress / 2;
                    }
                    Map<String, Object> args = new HashMap<>();
                    args.put("path", dstPath);
                    args.put("event", "progress");
                    args.put("progress", progress);
                    sendEvent(Status.EXPORT, args);
                }

                @Override
                public void onError(int code, String msg) {
                    Log.d("FlutterPluginYmrsdk", "Mp4.onError():" + code + ", " + msg);
                    mp4.d();
                    mp4.c();
                    // Only the intermediate rotated copy is deleted, never the user's source file.
                    if (!finalOutput.equals(path)) {
                        FileUtils.deleteDir(finalOutput);
                    }
                    Map<String, Object> args = new HashMap<>();
                    args.put("path", dstPath);
                    args.put("event", "error");
                    args.put("progress", 1.0f);
                    sendEvent(Status.EXPORT, args);
                }

                @Override
                public void onEnd() {
                    Log.d("FlutterPluginYmrsdk", "Mp4.onEnd()");
                    mp4.d();
                    mp4.c();
                    if (!finalOutput.equals(path)) {
                        FileUtils.deleteDir(finalOutput);
                    }
                    // For GIF, conversion of mp4Output is posted to the executor, and the end
                    // event comes from the GIF step instead.
                    if (isGif) {
                        postTask(() -> this.startGifExport(mp4Output, dstPath, width, height, from, length, frameRate, rate));
                    } else {
                        Map<String, Object> args = new HashMap<>();
                        args.put("path", dstPath);
                        args.put("event", "end");
                        args.put("progress", 1.0f);
                        sendEvent(Status.EXPORT, args);
                    }
                }

                private void startGifExport(String mp4Output, String dstPath, int width, int height, int from, int length, int frameRate, float rate) {
                    exportGif(mp4Output, dstPath, width, height, from, length, frameRate, rate);
                }
            });

            Map<String, Object> args = new HashMap<>();
            args.put("path", dstPath);
            args.put("event", "start");
            // The start value continues from the earlier steps: 0.5 after a rotate step, halved to
            // 0.25 for GIF.
            float progress = isRotated() ? 0.5f : 0.0f;
            if (isGif) {
                progress = progress / 2;
            }
            args.put("progress", progress);
            sendEvent(Status.EXPORT, args);

            mp4.b();
        }

        /**
         * Sends 0.5 first, then maps GIF progress p to 0.5+0.5p. Output is half the requested
         * size, with width and height swapped for 90 or 270 rotation. For example, 1280x720 at
         * rotation 90 gives 360x640. The last argument is fixed at 15.
         */
        private void exportGif(final String mp4Output, final String dstPath, final int width, final int height, final int from, final int length, final int frameRate, final float rate) {
            Map<String, Object> args = new HashMap<>();
            args.put("path", dstPath);
            args.put("event", "progress");
            args.put("progress", 0.5f);
            sendEvent(Status.EXPORT, args);
            n gif = new n();
            gif.setMediaListener(new com.zalsaza.api.a.e() {
                @Override
                public void onProgress(float progress) {
                    Log.d("FlutterPluginYmrsdk", "Gif.onProgress():" + progress);
                    Map<String, Object> args = new HashMap<>();
                    args.put("path", dstPath);
                    args.put("event", "progress");
                    args.put("progress", 0.5f + 0.5f * progress);
                    sendEvent(Status.EXPORT, args);
                }

                @Override
                public void onError(int code, String msg) {
                    Log.d("FlutterPluginYmrsdk", "Gif.onError():" + code + ", " + msg);
                    gif.cancel();
                    gif.release();
                    Map<String, Object> args = new HashMap<>();
                    args.put("path", dstPath);
                    args.put("event", "error");
                    args.put("progress", 1.0f);
                    sendEvent(Status.EXPORT, args);
                }

                @Override
                public void onEnd() {
                    Log.d("FlutterPluginYmrsdk", "Gif.onEnd()");
                    gif.cancel();
                    gif.release();
                    Map<String, Object> args = new HashMap<>();
                    args.put("path", dstPath);
                    args.put("event", "end");
                    args.put("progress", 1.0f);
                    sendEvent(Status.EXPORT, args);
                }
            });
            if (rotation == 90 || rotation == 270) {
                gif.a(mp4Output, dstPath, height / 2, width / 2, from, length, 15);
            } else {
                gif.a(mp4Output, dstPath, width / 2, height / 2, from, length, 15);
            }
        }

        /**
         * playing is cleared even after release, so a completion arriving afterwards never
         * triggers a restart.
         */
        public void pause() {
            playing = false;
            if (player == null) {
                return;
            }
            player.pause();
        }

        /**
         * Stops playback before releasing the texture and surface it renders into. The stream
         * handler is cleared so Dart gets no further events. mediaInfoSet is reset, and player is
         * nulled so the other methods become no-ops. shutdown lets tasks already queued finish,
         * but postTask drops new ones.
         */
        void release() {
            playing = false;
            if (player != null) {
                player.setOnRenderStartListener(null);
                player.setOnPreparedListener(null);
                player.stopPlayback();
            }
            mediaInfoSet = false;
            if (textureEntry != null) {
                textureEntry.release();
            }
            if (eventChannel != null) {
                eventChannel.setStreamHandler(null);
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (player != null) {
                player.a();
                player = null;
            }
            if (executor != null) {
                executor.shutdown();
            }
        }

        /**
         * Codes match the player's what values and are sent as the "status" field. codeOf maps
         * every unlisted code, including -1, to ERROR.
         */
        enum Status {
            READY(0),
            BUFFERING_START(1),
            BUFFERING_END(2),
            PREPARE(3),
            COMPLETED(4),
            BUFFERING_UPDATE(5),
            SEEK_END(6),
            PLAYING(7),
            EXPORT(8),
            ERROR(-1);

            final int code;

            Status(int code) {
                this.code = code;
            }

            static Status codeOf(int code) {
                switch (code) {
                    case 0:
                        return READY;
                    case 1:
                        return BUFFERING_START;
                    case 2:
                        return BUFFERING_END;
                    case 3:
                        return PREPARE;
                    case 4:
                        return COMPLETED;
                    case 5:
                        return BUFFERING_UPDATE;
                    case 6:
                        return SEEK_END;
                    case 7:
                        return PLAYING;
                    case 8:
                        return EXPORT;
                    default:
                        return ERROR;
                }
            }
        }
    }

}
