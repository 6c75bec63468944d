/*
 * Derives temp-file names for downloads and passes each incoming message on to three HTTP services
 * in turn.
 */
package com.melvirex.duowan.mobile.httpservice;

import com.melvirex.duowan.mobile.utils.CollectionUtils;

public class DownloadFiles extends AsyncResponseHandler{
    private final static DownloadFiles INSTANCE = new DownloadFiles();
    private YyHttpService primaryService = null;
    private YyHttpService secondaryService = null;
    private YyHttpService tertiaryService = null;

    public static String tempPath(String path) {
        String tempPath = null;
        // For example, "a/b.apk" becomes "a/b.apk.tmp"; an empty path yields null.
        if (!CollectionUtils.isEmpty(path))
            tempPath = path + ".tmp";
        return tempPath;
    }

    @Override
    protected void onMessage(Object message) {
        // An exception from any service stops delivery to the services after it, and the exception
        // is discarded.
        try {
                primaryService.dispatch(message);
                secondaryService.dispatch(message);
                tertiaryService.dispatch(message);
        } catch (Exception e) {
        }
    }

}
