/*
 * Holds key/value text in memory through Properties. load adds what the file holds to that set,
 * putInt changes only memory, and save writes the whole set back, creating parent directories
 * first.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** A small properties file that records how far a resumable download got. */
public class DownloadContinueConfig {
    private final File mFile;
    private final Properties mProps = new Properties();

    public DownloadContinueConfig(String path) {
        mFile = new File(path);
    }

    public boolean exists() {
        return mFile.isFile();
    }

    /**
     * Throws when the file is missing, so check exists first.
     */
    public void load() throws IOException {
        try (InputStream in = new FileInputStream(mFile)) {
            mProps.load(in);
        }
    }

    public void save() throws IOException {
        File dir = mFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(mFile)) {
            mProps.store(out, null);
        }
    }

    public int getInt(String key, int def) {
        try {
            // A missing key hands null to parseInt, which throws, so both missing and non-numeric
            // values give def.
            return Integer.parseInt(mProps.getProperty(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    public void putInt(String key, int value) {
        mProps.setProperty(key, String.valueOf(value));
    }

    public boolean delete() {
        return mFile.delete();
    }
}
