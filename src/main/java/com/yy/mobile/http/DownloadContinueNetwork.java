package com.yy.mobile.http;

import com.yy.mobile.config.BasicConfig;

import java.io.File;

/** The network of resumable downloads, and where their progress records are kept. */
public class DownloadContinueNetwork extends BaseNetwork {
    private static final String PROGRESS_KEY = "progress";

    /** The progress record of a URL: a file named by the URL's hash in the app's cache dir. */
    public static String createConfigPath(String url) {
        // Under the app's internal cache dir, so records do not depend on external storage.
        File dir = DiskCache.getCacheDir(BasicConfig.getInstance().getAppContext(), true, "download_continue");
        // Named by the hex hashCode of the URL; URLs with equal hashes share a record, and a null
        // URL uses "0.cfg".
        return new File(dir, Integer.toHexString(url == null ? 0 : url.hashCode()) + ".cfg").getAbsolutePath();
    }

    public static String getProgressKey() {
        return PROGRESS_KEY;
    }
}
