package com.obmevel.basesdk.util;

import android.content.Context;

import com.yy.mobile.util.log.MLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: directories, copies, deletes and zip extraction (from files and from assets).
 * Failures are logged and reported by the return value, never thrown.
 */
public class FileUtils {

    private static final String TAG = "FileUtils2";

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDir(String dir) {
        if (dir == null) {
            return false;
        }
        File file = new File(dir);
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists. A regular file at the path gives false.
        return file.isDirectory() || file.mkdirs();
    }

    /**
     * Same as createDir.
     */
    public static boolean ensureDir(String dir) {
        return createDir(dir);
    }

    /**
     * Same as createDir.
     */
    public static boolean makeDirs(String dir) {
        return createDir(dir);
    }

    public static boolean copyFile(String src, String dest) {
        if (src == null || dest == null) {
            return false;
        }
        File from = new File(src);
        if (!from.isFile()) {
            MLog.warn(TAG, "copyFile: no source %s", src);
            return false;
        }
        File to = new File(dest);
        if (to.getParentFile() != null) {
            // The result of mkdirs is ignored; a failure shows up as the IOException when the
            // output is opened.
            to.getParentFile().mkdirs();
        }
        // An existing dest is truncated and overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            MLog.error(TAG, "copyFile " + src + " -> " + dest, e);
            return false;
        }
    }

    /** Copies src over dest; a failed read or write is thrown. */
    public static void copyFile(File src, File dest) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        }
    }

    /**
     * Deletes what the directory holds, and the directory itself when deleteSelf is true.
     */
    public static boolean deleteDir(String dir, boolean deleteSelf) {
        if (dir == null) {
            return false;
        }
        File file = new File(dir);
        if (!file.exists()) {
            // A missing directory counts as deleted.
            return true;
        }
        boolean ok = true;
        // listFiles gives null for a regular file or an unreadable directory. Then only deleteSelf
        // can remove the path.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= keeps deleting after a failure, and the result is false if any delete failed.
                ok &= deleteRecursively(child);
            }
        }
        if (deleteSelf) {
            ok &= file.delete();
        }
        return ok;
    }

    /** Deletes a file, or a directory with what it holds (and itself when deleteSelf). */
    public static boolean delete(String path, boolean deleteSelf) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            return deleteDir(path, deleteSelf);
        }
        // A missing file counts as deleted. deleteSelf only matters for directories.
        return !file.exists() || file.delete();
    }

    /**
     * Also used by StorageUtils. Children go first because a non-empty directory cannot be
     * deleted.
     */
    static boolean deleteRecursively(File file) {
        boolean ok = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        // delete() comes before ok, so this file is still tried when a child failed.
        return file.delete() && ok;
    }

    /**
     * Writes the bytes, appending when append is true; creates the file and its directory when
     * create is true.
     */
    public static boolean writeFile(File file, byte[] data, boolean append, boolean create) {
        if (file == null || data == null) {
            return false;
        }
        if (!file.exists()) {
            // With create false, a missing file is reported as a failure and is not made.
            if (!create) {
                return false;
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
        }
        // With append false, existing content is replaced.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file, append))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            MLog.error(TAG, "writeFile " + file, e);
            return false;
        }
    }

    /** Extracts the zip file into destDir; the number of files written, or -1 on failure. */
    public static int unzip(String zipPath, String destDir) {
        if (zipPath == null || !new File(zipPath).isFile()) {
            MLog.warn(TAG, "unzip: no zip %s", zipPath);
            return -1;
        }
        try (InputStream in = new FileInputStream(zipPath)) {
            return unzip(in, destDir);
        } catch (IOException e) {
            MLog.error(TAG, "unzip " + zipPath, e);
            return -1;
        }
    }

    /**
     * Same as unzip.
     */
    public static int unzipFile(String zipPath, String destDir) {
        return unzip(zipPath, destDir);
    }

    /** Extracts a zip from the app's assets into destDir; files written, or -1 on failure. */
    public static int unzipAsset(Context context, String assetName, String destDir) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return unzip(in, destDir);
        } catch (IOException e) {
            MLog.error(TAG, "unzipAsset " + assetName, e);
            return -1;
        }
    }

    /**
     * Same as unzipAsset.
     */
    public static int extractZip(Context context, String assetName, String destDir) {
        return unzipAsset(context, assetName, destDir);
    }

    /** The asset zip's content, placed in destDir (it is extracted there). */
    public static int copyAssetFile(Context context, String assetName, String destDir) {
        return unzipAsset(context, assetName, destDir);
    }

    /**
     * Copies the asset zip into destDir, extracts it there and deletes the copy; the folder the
     * content is in (destDir without its trailing separator), or null on failure.
     */
    public static String copyAssetsAndUnZipFile(Context context, String assetName, String destDir) {
        if (!createDir(destDir)) {
            return null;
        }
        // The copy sits inside destDir under the asset's name while it is extracted.
        File copy = new File(destDir, assetName);
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(copy)) {
            copy(in, out);
        } catch (IOException e) {
            MLog.error(TAG, "copyAssetsAndUnZipFile " + assetName, e);
            return null;
        }
        int count = unzip(copy.getPath(), destDir);
        // The copy is deleted before the count is checked, so a failed extraction leaves no copy
        // behind.
        copy.delete();
        if (count < 0) {
            return null;
        }
        String folder = new File(destDir).getPath();
        // For example, "/sdcard/res/" gives "/sdcard/res".
        return folder.endsWith(File.separator) ? folder.substring(0, folder.length() - 1) : folder;
    }

    private static int unzip(InputStream source, String destDir) throws IOException {
        File dest = new File(destDir);
        // A destination that cannot be created is thrown as an IOException, so the public callers
        // return -1.
        if (!dest.isDirectory() && !dest.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        // The separator is appended so that a sibling such as "/a/dest2" fails the prefix check
        // for "/a/dest".
        String destPath = dest.getCanonicalPath() + File.separator;
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(source)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // An entry may not leave the destination (no "../" paths).
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    // One bad entry stops the whole extraction, and files already written are left
                    // in place.
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // Directory entries are not counted.
                    out.mkdirs();
                    continue;
                }
                if (out.getParentFile() != null) {
                    // Parent directories are created here too, because an entry may come without
                    // its directory entry.
                    out.getParentFile().mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    // The copy stops at the end of the current entry. Only os is closed here; zip
                    // stays open for the next entry.
                    copy(zip, os);
                }
                count++;
            }
        }
        return count;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Neither stream is closed here; the caller owns both.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
