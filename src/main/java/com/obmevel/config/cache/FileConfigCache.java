/*
 * Stores each cache entry as a file inside dir whose name is the key, writing the entry's bytes on
 * put and rebuilding an entry from the whole file on get. Every method is synchronized on the
 * instance, so calls through one cache never interleave. A null dir makes put and clear do nothing
 * and get return null.
 */
package com.obmevel.config.cache;

import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A {@link ConfigCache} that keeps each entry as one file (the entry's {@link ConfigCache.CacheEntry#toBytes()})
 * named after its key in the given directory.
 */
public class FileConfigCache implements ConfigCache {

    private static final String TAG = "FileConfigCache";
    private final File dir;

    public FileConfigCache(File dir) {
        this.dir = dir;
    }

    private File fileOf(String key) {
        return new File(dir, key);
    }

    @Override
    public synchronized void putEntry(String key, CacheEntry entry) {
        if (dir == null || key == null || entry == null) {
            return;
        }
        // The directory is created on first write, so an absent directory simply reads as a miss
        // until then.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Opening the stream truncates any file already under the key, so a put replaces the
        // previous entry.
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(entry.toBytes());
        } catch (IOException e) {
            MLog.error(TAG, "putEntry " + key, e);
        }
    }

    @Override
    public synchronized CacheEntry getEntry(String key) {
        if (dir == null || key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized to the file and filled by repeated reads, since one read may return
        // fewer bytes than asked.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new CacheEntry().fromBytes(bytes);
        } catch (Exception e) {
            MLog.error(TAG, "getEntry " + key, e);
            return null;
        }
    }

    @Override
    public synchronized void clear() {
        // Only plain files are deleted; subdirectories and the directory itself stay.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }
}
