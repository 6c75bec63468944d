/*
 * Splits paths on File.separatorChar, and creates, deletes and copies through java.io.File.
 * Failure is reported by returning null or false rather than by throwing. The path-taking
 * removeDir and removeFile share one recursive private delete, and the String copyFile builds
 * Files and delegates to the File overload.
 */
package com.yy.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Basic file operations by path. */
public class BasicFileUtils {

    public static boolean isFileExisted(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The last path element ("a/b/c.txt" gives "c.txt"). */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int i = path.lastIndexOf(File.separatorChar);
        // With no separator the whole path is the name. A trailing separator, as in "a/b/", gives
        // "".
        return i < 0 ? path : path.substring(i + 1);
    }

    /** The directory part ("a/b/c.txt" gives "a/b"), or "" when there is none. */
    public static String getDirOfFilePath(String path) {
        if (path == null) {
            return null;
        }
        int i = path.lastIndexOf(File.separatorChar);
        return i < 0 ? "" : path.substring(0, i);
    }

    /** The extension with its dot (".jpg"), or "". */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return "";
        }
        int i = name.lastIndexOf('.');
        // Only the last path element is searched, so "x.dir/file" gives "" and "a.tar.gz" gives
        // ".gz". A name such as ".cfg" gives the whole name.
        return i < 0 ? "" : name.substring(i);
    }

    /** Creates the directory (and its parents); with isFilePath, the directory of the given file. */
    public static File createDir(String path, boolean isFilePath) {
        if (path == null) {
            return null;
        }
        // For a bare name such as "x.txt" with isFilePath, getParentFile is null, so null is
        // returned.
        File dir = isFilePath ? new File(path).getParentFile() : new File(path);
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked, so the returned File says nothing about whether
            // the directory now exists.
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean removeDir(String path) {
        return path != null && removeFile(new File(path));
    }

    public static boolean removeFile(String path) {
        return path != null && removeFile(new File(path));
    }

    private static boolean removeFile(File f) {
        // A missing path gives false, so a second delete of the same path reports false.
        if (!f.exists()) {
            return false;
        }
        // Children are deleted depth-first before the directory itself, since File.delete removes
        // only empty directories. Their results are ignored, and the returned value tells only
        // whether f itself was removed. If listFiles returns null, a non-empty directory stays and
        // false is returned.
        File[] children = f.isDirectory() ? f.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                removeFile(c);
            }
        }
        return f.delete();
    }

    public static boolean copyFile(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        return copyFile(new File(from), new File(to));
    }

    public static boolean copyFile(File from, File to) {
        // Only a regular source file is copied. An existing target is overwritten, and missing
        // parent directories are created first.
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        File dir = to.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
