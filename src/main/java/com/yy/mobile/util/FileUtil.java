package com.yy.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** File reading, writing, deleting and unzipping. */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes a file, or a directory with its content. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles can return null. Children are deleted first, since a non-empty directory
        // cannot be deleted, and their results are ignored.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return file.delete();
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                // Reading loops until the array is full, since one read may return fewer bytes.
                // Early end of file leaves the rest zero.
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bytes to dir/name, making dir when missing; a failed write is logged and dropped. */
    public static void writeBytes(String dir, String name, byte[] data) {
        File d = new File(dir);
        if (!d.exists()) {
            // The mkdirs result is ignored. If it fails, the write below fails and is only logged.
            d.mkdirs();
        }
        // An existing file of that name is overwritten.
        try (OutputStream out = new FileOutputStream(new File(d, name))) {
            out.write(data);
        } catch (IOException e) {
            android.util.Log.w("FileUtil", "writeBytes " + name, e);
        }
    }

    public static void unzip(String zipPath, String destDir, String password) throws IOException {
        unzip(new File(zipPath), destDir, password);
    }

    /**
     * Extracts the archive into destDir (created when missing). Entries that would land outside
     * destDir are refused. The password is not used: the archives are not encrypted.
     */
    public static void unzip(File zipFile, String destDir, String password) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        // The trailing separator keeps a sibling such as "dest2" from matching the prefix of
        // "dest".
        String root = dest.getCanonicalPath() + File.separator;
        byte[] buf = new byte[8192];
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Entries already extracted before the refusal stay on disk.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Existing files are overwritten. Only the entry's output is closed here, and the
                // archive stays open for the next entry.
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of the current entry, not of the archive.
                    while ((n = zis.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
