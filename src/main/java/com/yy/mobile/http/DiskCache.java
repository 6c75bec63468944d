/*
 * Stores each entry as a binary file holding a format marker, the key, the etag, the three times,
 * the header pairs and the body, written and read back field by field in the same order. Every
 * public operation is synchronized on the cache, and invalidate calls get, put and remove under
 * that same lock. A put that pushes the directory past the size limit triggers shrink, which goes
 * by each file's last write time, since get does not touch files. With a null root directory,
 * every operation does nothing or returns null.
 */
package com.yy.mobile.http;

import android.content.Context;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache of responses as files in one directory, one file per key (named by the key's hash).
 * When the files pass maxSize, the oldest are deleted until the total is below
 * maxSize * (1 - shrinkFactor).
 */
public class DiskCache implements Cache {
    /**
     * Written first in each file; a file that starts with anything else is treated as a miss.
     */
    private static final int MAGIC = 0x20150306;

    private final File mRootDir;
    private final long mMaxSize;
    private final float mShrinkFactor;

    public DiskCache(File rootDir, long maxSize, float shrinkFactor) {
        mRootDir = rootDir;
        mMaxSize = maxSize;
        mShrinkFactor = shrinkFactor;
    }

    /** A directory for the cache: under external storage when writable, else the app's cache dir. */
    public static File getCacheDir(Context context, String uniqueName) {
        return getCacheDir(context, false, uniqueName);
    }

    /** With internal, always under the app's internal cache dir. Creates the directory. */
    public static File getCacheDir(Context context, boolean internal, String uniqueName) {
        if (context == null) {
            return null;
        }
        File base = null;
        // External cache is used only when storage is mounted and the platform returns a
        // directory; otherwise, or with internal set, the app's internal cache dir is the base.
        if (!internal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, uniqueName);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the File is returned either way.
            dir.mkdirs();
        }
        return dir;
    }

    public File getRootDir() {
        return mRootDir;
    }

    @Override
    public synchronized void initialize() {
        if (mRootDir != null && !mRootDir.exists()) {
            mRootDir.mkdirs();
        }
    }

    private File fileFor(String key) {
        // The key is split at length / 2, so "abcd" hashes "ab" and "cd", and the name is the two
        // decimal hash codes joined, minus signs included. Different keys can get the same name,
        // so get compares the stored key before using a file.
        int first = key.substring(0, key.length() / 2).hashCode();
        String name = String.valueOf(first) + String.valueOf(key.substring(key.length() / 2).hashCode());
        return new File(mRootDir, name);
    }

    @Override
    public synchronized Entry get(String key) {
        if (mRootDir == null || key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A file holding another key with the same name counts as a miss but is kept.
            if (in.readInt() != MAGIC || !key.equals(in.readUTF())) {
                return null;
            }
            Entry e = new Entry();
            String etag = in.readUTF();
            // put writes a null etag as "", so an empty string reads back as null.
            e.etag = etag.isEmpty() ? null : etag;
            e.serverDate = in.readLong();
            e.ttl = in.readLong();
            e.softTtl = in.readLong();
            int headers = in.readInt();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < headers; i++) {
                map.put(in.readUTF(), in.readUTF());
            }
            e.responseHeaders = map;
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            e.data = data;
            return e;
        } catch (IOException | RuntimeException ex) {
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        if (mRootDir == null || key == null || entry == null) {
            return;
        }
        // Recreates the directory in case it was removed after initialize.
        initialize();
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(MAGIC);
            out.writeUTF(key);
            // writeUTF fails on strings longer than 65535 encoded bytes; that failure lands in the
            // catch below, which deletes the partial file.
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            Map<String, String> headers = entry.responseHeaders == null ? new HashMap<String, String>()
                    : entry.responseHeaders;
            out.writeInt(headers.size());
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // Null header names or values are stored as "" and come back as "".
                out.writeUTF(h.getKey() == null ? "" : h.getKey());
                out.writeUTF(h.getValue() == null ? "" : h.getValue());
            }
            byte[] data = entry.data == null ? new byte[0] : entry.data;
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            file.delete();
            HttpLog.e(e, "DiskCache put failed: %s", key);
            return;
        }
        // Measured after writing, so the new file counts toward the limit.
        if (totalSize() > mMaxSize) {
            shrink();
        }
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        Entry e = get(key);
        if (e == null) {
            return;
        }
        if (fullExpire) {
            remove(key);
        } else {
            // softTtl 0 makes refreshNeeded true while ttl is unchanged, so the entry is not
            // expired by this; the rewrite also refreshes the file's last write time.
            e.softTtl = 0;
            put(key, e);
        }
    }

    @Override
    public synchronized void remove(String key) {
        if (mRootDir != null && key != null) {
            fileFor(key).delete();
        }
    }

    @Override
    public synchronized void clear() {
        // Deletes every file in the directory, cache file or not.
        File[] files = mRootDir == null ? null : mRootDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    @Override
    public synchronized void shrink() {
        File[] files = mRootDir == null ? null : mRootDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Oldest write first.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = totalSize();
        // Deletes down to a lower target so the next put does not shrink again right away. maxSize
        // 10,000,000 with shrinkFactor 0.2 gives a target of 8,000,000 bytes, and files go oldest
        // first until the running total is at or below that.
        long target = (long) (mMaxSize * (1 - mShrinkFactor));
        for (File f : files) {
            if (total <= target) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private long totalSize() {
        long total = 0;
        File[] files = mRootDir == null ? null : mRootDir.listFiles();
        if (files != null) {
            for (File f : files) {
                total += f.length();
            }
        }
        return total;
    }
}
