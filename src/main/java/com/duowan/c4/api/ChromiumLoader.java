/*
 * Extracts bundled assets into AssetHelper's directory and reports the load state through static
 * fields shared by all callers. init skips x86 ABIs and repeat calls, sets up AssetHelper, and
 * marks the assets loaded at once when the stored version matches. Otherwise a named background
 * thread decompresses the assets under a file lock and then notifies the optional callback. In
 * both cases openAsset is registered with ApkAssets, so asset names resolve to descriptors of the
 * extracted files.
 */
package com.duowan.c4.api;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.duowan.c4.api.asset.AssetDecompressor;
import com.duowan.c4.api.asset.AssetHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.CountDownLatch;

import org.chromium.base.ApkAssets;
import org.chromium.base.Log;

public class ChromiumLoader {

    private static volatile boolean available = true;
    private static volatile boolean supported = true;
    // -1: not started, 0: loading, 1: loaded, above 1: failed
    private static volatile int loadState = -1;
    /**
     * A count of one, counted down by the fast path in init or by runLoad; later countDowns have
     * no further effect.
     */
    private static CountDownLatch initLatch = new CountDownLatch(1);

    public interface LoadCallback {
        void onFallback();

        void onLoaded();
    }

    public static boolean isAvailable() {
        return available;
    }

    public static boolean isSupported() {
        return supported;
    }

    public static boolean isLoaded() {
        return loadState == 1;
    }

    /**
     * Fast path: initializes AssetHelper and, if the stored version matches, marks the assets
     * loaded without touching any files. Otherwise it returns false and leaves loadState
     * unchanged.
     */
    static boolean tryLoad(Context ctx) {
        AssetHelper.initialize(ctx);
        if (isVersionCurrent()) {
            loadState = 1;
            return true;
        }
        return false;
    }

    public static synchronized void init(final Context context, final LoadCallback callback) {

        // x86 ABIs return before loadState is touched, and no callback is invoked.
        if (AssetHelper.getAbi().contains("x86")) {
            return;
        }

        // Calls made while loading (0) or after success (1) return at once, and their callback is
        // never called. A failed state (2) lets a later init run the whole load again.
        if (loadState == 0 || loadState == 1) {
            return;
        }
        // Set under the class lock before any work, so a second init waiting on that lock finds 0
        // or 1 and returns, unless the background load has already failed.
        loadState = 0;
        AssetHelper.initialize(context.getApplicationContext());
        if (!tryLoad(context.getApplicationContext())) {
            startLoading(callback);
        } else {
            initLatch.countDown();
        }
        // Reached on every init that passes the state check, whether or not the fast path
        // succeeded.
        loadAssetsAsync();
    }

    private static void loadAssetsAsync() {
        ApkAssets.a(assetName -> openAsset(assetName));
    }

    /**
     * Returns {fd, 0, size} for an extracted file, or null if the name is not a value of
     * ASSET_NAME_MAP or the file is missing. Only the last path segment is used: for example,
     * "dir/a.pak" is looked up as "a.pak".
     */
    private static long[] openAsset(String assetName) {
        int lastSlashIdx = assetName.lastIndexOf("/");
        if (lastSlashIdx != -1) {
            assetName = assetName.substring(lastSlashIdx + 1);
        }

        if (!AssetDecompressor.ASSET_NAME_MAP.containsValue(assetName)) {
            return null;
        }

        String directory = AssetHelper.getDirectory();
        File file = new File(directory, assetName);
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            long fileSize = fd.getStatSize();
            // detachFd transfers the raw descriptor to the caller before the finally block closes
            // the ParcelFileDescriptor, so that close leaves the returned descriptor open.
            return new long[]{fd.detachFd(), 0, fileSize};
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException innerException) {
                    Log.c("C4Sdk", "Unable to close AssetFileDescriptor", innerException);
                }
            }
        }
    }

    private static void startLoading(final LoadCallback callback) {
        new Thread(() -> runLoad(callback), "InitC4").start();
    }

    private static void runLoad(LoadCallback callback) {
        try {
            // An IOException here is logged and marks the load as failed, so the callback gets
            // onFallback.
            decompressAssets();
        } catch (IOException e) {
            Log.c("C4Sdk", "init error!!!", e);
            loadState = 2;
        }
        // Waiters are released before the callback runs; loadState here is 1 or 2, and 2 comes
        // from either an IOException or a failed decompress.
        initLatch.countDown();
        if (callback != null) {
            if (loadState > 1) {
                callback.onFallback();
            } else {
                callback.onLoaded();
            }
        }
    }

    private static void decompressAssets() throws IOException {
        // The exclusive FileChannel lock on this file in the asset directory serializes extraction
        // across processes that share the directory.
        File lockFile = new File(AssetHelper.getDirectory(), "Decompress.lock");
        RandomAccessFile randomAccessFile =
                new RandomAccessFile(lockFile, "rw");
        FileLock fileLock = null;
        FileChannel channel = null;
        try {
            channel = randomAccessFile.getChannel();
            Log.a("C4Sdk", "Blocking on lock " + lockFile.getPath(), new Object[0]);

            fileLock = channel.lock();

            // The version is checked again after the lock is taken, because another process may
            // have finished extracting while this one waited.
            if (isVersionCurrent()) {
                loadState = 1;
            } else if (AssetDecompressor.decompressAssets()) {
                // The version is stored only after a successful decompress, so a failed extraction
                // is attempted again on the next init.
                markVersionCurrent();
                loadState = 1;
            } else {
                loadState = 2;
            }
        } finally {
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException e) {
                    Log.c("C4Sdk", "Failed to release lock on " + lockFile.getPath());
                }
            }

            if (channel != null) {
                closeQuietly(channel);
            }

            // The RandomAccessFile is closed last, after the lock is released and the channel is
            // closed.
            closeQuietly(randomAccessFile);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ex) {
            Log.b("C4Sdk", "Failed to close resource", ex);
        }
    }

    /**
     * True only when the stored "version" preference equals 7; a missing key reads as 0, which
     * fails the check.
     */
    private static boolean isVersionCurrent() {
        int version = AssetHelper.getPrefs().getInt("version", 0);
        int i = version > 0 && version == 7 ? 1 : 0;
        return i != 0;
    }

    private static void markVersionCurrent() {
        // apply persists the value asynchronously, but the in-memory preferences already return 7
        // to the next isVersionCurrent call.
        AssetHelper.getPrefs().edit().putInt("version", 7).apply();
    }
}
