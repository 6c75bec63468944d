/*
 * Extracts LZMA-compressed files bundled as Android assets into the SDK resource directory.
 * decompressAssets first makes sure that directory exists. Then, for each entry of ASSET_NAME_MAP,
 * it opens the asset, copies it to a temporary file through copyStreamToFile, runs UnLzma from
 * that file into the final name and deletes the temporary file. SdkEnvironment must already supply
 * both the directory path and an application context when decompressAssets is called.
 */
package com.duowan.c4.api.asset;

import android.content.res.AssetManager;
import android.os.SystemClock;

import com.welsaro.UnLzma;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import org.chromium.base.Log;

public class AssetDecompressor {

    // Compressed asset name -> name of the extracted file.
    public static final Map<String, String> ASSET_NAME_MAP = new HashMap<>();

    static {
        ASSET_NAME_MAP.put("icudtl.lzma", "icudtl.dat");
        ASSET_NAME_MAP.put("libc4webview.lzma", "libc4webview.so");
        ASSET_NAME_MAP.put("snapshot_blob_32.lzma", "snapshot_blob_32.bin");
        ASSET_NAME_MAP.put("chrome_100_percent.lzma", "chrome_100_percent.pak");
        ASSET_NAME_MAP.put("natives_blob.lzma", "natives_blob.bin");
        ASSET_NAME_MAP.put("resources.lzma", "resources.pak");
    }

    public static boolean decompressAssets() {
        final String targetFolderPath = SdkEnvironment.getResourceDirPath();

        File targetFolder = new File(targetFolderPath);
        // A plain file at the target path is removed so that mkdirs can create the directory in
        // its place.
        if (targetFolder.exists() && targetFolder.isFile()) {
            targetFolder.delete();
        }
        if (!targetFolder.exists() && !targetFolder.mkdirs()) {
            return false;
        }

        long start = SystemClock.uptimeMillis();
        // One try covers the whole loop. The first missing asset or failed decompression skips the
        // remaining entries, leaves files already extracted in place and returns false.
        try {
            Log.b("C4Sdk", "Decompressing " + ASSET_NAME_MAP);

            AssetManager assetManager = SdkEnvironment.getApplicationContext().getAssets();

            // Each asset is copied to a temporary file first and then unpacked with LZMA.
            for (Map.Entry<String, String> entry : ASSET_NAME_MAP.entrySet()) {
                // The temp file is created before the inner try so the finally below can delete
                // it, e.g. resources.pak.tmp beside resources.pak.
                File tempFile = new File(targetFolderPath, entry.getValue() + ".tmp");
                try {
                    File targetPakFile = new File(targetFolderPath, entry.getValue());

                    InputStream inputStream =
                            assetManager.open(entry.getKey());
                    copyStreamToFile(inputStream, tempFile);

                    new UnLzma().decompress(
                            tempFile.getAbsolutePath(),
                            targetPakFile.getAbsolutePath());
                } finally {
                    // This runs on success and on failure; an exception still reaches the outer
                    // catch after the temp file is gone.
                    tempFile.delete();
                }
            }
        } catch (Exception e) {
            Log.c("C4Sdk", e.getLocalizedMessage());
            return false;
        }
        long end = SystemClock.uptimeMillis();
        Log.b("C4Sdk", "Time to decompress : " + (end - start) + " ms");
        return true;
    }

    /**
     * Copies the stream into the file, closes both and returns the number of bytes written.
     */
    public static long copyStreamToFile(InputStream inputStream, File targetFile) throws Exception {
        FileOutputStream outputStream = null;
        FileChannel outputChannel = null;

        try {
            outputStream = new FileOutputStream(targetFile);
            outputChannel = outputStream.getChannel();

            long bytesRead = 0;

            byte[] data = new byte[4096];
            int read;
            while ((read = inputStream.read(data)) > 0) {
                // Only the bytes just read are wrapped, so stale data from an earlier chunk never
                // reaches the file; a final 1000-byte read writes 1000 bytes, not 4096.
                ByteBuffer buffer = ByteBuffer.wrap(data, 0, read);
                outputChannel.write(buffer);
                bytesRead += read;
            }

            return bytesRead;
        } finally {
            // The input stream is closed here, so callers hand over ownership of it. Each close
            // has its own catch, so one failure does not skip the others or change the returned
            // count.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outputChannel != null) {
                try {
                    outputChannel.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
