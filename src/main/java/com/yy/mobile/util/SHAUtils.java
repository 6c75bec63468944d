package com.yy.mobile.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-1 digests as lower-case hex. */
public class SHAUtils {
    /** The file's SHA-1, or null for a null path; a file that cannot be read throws. */
    public static String getFileSHAString(String path) throws IOException {
        if (path == null) {
            return null;
        }
        // Only a missing SHA-1 algorithm gives null. Any I/O failure is thrown to the caller,
        // unlike MD5Utils.fileMd5.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            // Uses the same lower-case hex as MD5Utils: 40 characters for SHA-1's 20 bytes.
            return MD5Utils.hex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
