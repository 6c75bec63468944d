/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file's contents, and turns them into
 * lower-case hex through hex(). A null input gives null.
 */
package com.yy.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public class MD5Utils {

    public static String getMD5String(String s) {
        return s == null ? null : hex(digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getFileMd5String(String path) {
        return path == null ? null : fileMd5(new File(path));
    }

    /** The file's MD5, or null when it cannot be read. */
    public static String fileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        // The file is fed to the digest in 8 KB chunks, so it is never loaded whole. A read
        // failure gives null.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return hex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is turned into an unchecked exception here, while fileMd5
            // returns null in that case.
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask with 0xF undoes sign extension: byte -1 shifted right by 4 is still -1, and
            // -1 & 0xF gives 15, written 'f'. Each byte gives exactly two digits, so 0x05 becomes
            // "05".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
