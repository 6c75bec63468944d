/*
 * Static helpers for the cache layer: byte and header file I/O through Okio, per-bundle cache
 * directories, key hashing and null-or-empty checks. Failures never propagate: writes log and give
 * up, and reads return an empty array, map or stream. Headers are stored as text lines "key :
 * value" joined by "\r\n" by writeHeaders and parsed back by readHeaders.
 */
package com.obmevel.jswebview.lighten.sdk;

import android.content.Context;
import android.os.Environment;

import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class LightenWebUtils {

    /**
     * 写入字节数据
     */
    public static void writeBytes(File output, byte[] data) {
        // Parent directories are created first because opening a sink on a file in a missing
        // directory fails; mkdirs failure is ignored and surfaces as a logged IOException.
        if (null == output) return;
        // 在创建文件时，应该先对其父目录进行创建
        File parent = output.getParentFile();
        if (null != parent && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
        BufferedSink sink = null;
        try {

            sink = Okio.buffer(Okio.sink(output)).write(data);
            sink.flush();
        } catch (IOException e) {
            MLog.error("LightenWebUtils", e.getMessage());
        } finally {
            LightenWebUtils.closeQuietly(sink);
        }
    }

    /**
     * 读取文件当中字节数据
     */
    public static byte[] readBytes(File file) {
        // 数据为空的话，响应空数据
        if (null == file || !file.exists() || file.length() <= 0L) return new byte[0];
        // 创建缓冲读取，响应字节数据
        BufferedSource source = null;
        // Null, missing or zero-length files return an empty array rather than null, so callers
        // need only a length check.
        byte[] bytes;
        try {
            source = Okio.buffer(Okio.source(file));
            // The length is cast to int, so the size check assumes files under 2 GiB.
            int total = (int) file.length();
            // Files of 4096 bytes or more are read in 4096-byte chunks until read returns -1;
            // smaller files go into an array of the exact length with a single read call.
            if (total >= 4096) {
                // 分区读取
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int size;
                while (-1 != (size = source.read(chunk))) {
                    os.write(chunk, 0, size);
                }
                bytes = os.toByteArray();
            } else {
                // 完整读取
                bytes = new byte[total];
                source.read(bytes);
            }
        } catch (IOException e) {
            // Any read failure returns an empty array, the same result as a missing file.
            e.printStackTrace();
            return new byte[0];
        } finally {
            LightenWebUtils.closeQuietly(source);
        }
        return bytes;
    }

    public static final void closeQuietly(Closeable closeable) {
        if (null == closeable) return;
        try {
            closeable.close();
        } catch (IOException e) {
            MLog.error("LightenWebUtils", e.getMessage());
        }
    }

    public static String bundleCacheDir(Context context, String bundleKey) {
        // Uses the external cache directory when external storage is emulated, otherwise the
        // internal cache; the path is lighten_web/<bundleKey> beneath it, and a failed mkdirs is
        // only logged while the path is still returned.
        File file = new File(Environment.isExternalStorageEmulated() ? context.getExternalCacheDir() : context.getCacheDir(), "/lighten_web/" + bundleKey + "/");
        if (!file.exists() && !file.mkdirs()) {
            MLog.error("WebResourceDownloader", "getBundleCacheDir() error:make dir " + file.getAbsolutePath() + " failed.");
        }
        return file.getAbsolutePath();
    }


    public static String hashKey(String url) {
        try {
            // Name-based (MD5, version 3) UUID of the UTF-8 bytes, so the same string always gives
            // the same key; hashCode is the fallback only if UTF-8 is unsupported.
            return UUID.nameUUIDFromBytes(url.getBytes("UTF-8")).toString();
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(url.hashCode());
        }
    }

    /**
     * Entries with an empty key are skipped; a null value is written as the text "null". Bytes use
     * the platform default charset, matching readHeaders.
     */
    public static void writeHeaders(File file, Map<String, String> headers) {
        if (isEmptyMap(headers)) return;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            if (isEmpty(key)) continue;
            String value = entry.getValue();
            sb.append(key).append(" : ").append(value).append("\r\n");
        }
        writeBytes(file, sb.toString().getBytes());
    }

    public static void writeBytesIfNotEmpty(File file, byte[] bytes) {
        if (isEmptyBytes(bytes)) return;
        writeBytes(file, bytes);
    }

    /**
     * Each line is split on " : " and kept only with exactly two parts, so a value that is empty
     * (trailing empty parts are dropped by split) or itself contains " : " is not read back.
     */
    public static Map<String, String> readHeaders(File file) {
        Map<String, String> headers = new HashMap<>();
        byte[] bytes = readBytes(file);
        if (isEmptyBytes(bytes)) return headers;
        String headerString = new String(bytes);
        String[] headerArray = headerString.split("\r\n");
        if (isEmptyArray(headerArray)) return headers;
        for (String header : headerArray) {
            String[] parts = header.split(" : ");
            if (isEmptyArray(parts) || 2 != parts.length) continue;
            headers.put(parts[0], parts[1]);
        }
        return headers;
    }

    /**
     * 把文件内容读取到内存当中
     *
     * @param data 数据
     */
    public static ByteArrayOutputStream readToStream(File data) {
        // 创建缓冲对象
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        try {
            writer.write(readBytes(data));
        } catch (IOException e) {
            MLog.error("PreloadBundleTask", "fromCache():" + e.getMessage());
        }
        return writer;
    }

    public static boolean isEmpty(String str) {
        return null == str || str.length() <= 0;
    }

    public static boolean isEmptyBytes(byte[] data) {
        return null == data || data.length <= 0;
    }

    public static boolean isEmptyArray(String[] array) {
        return null == array || array.length <= 0;
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }

    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) return false;
        return url.startsWith("http://") || url.startsWith("https://");
    }

}
