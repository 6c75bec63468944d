/*
 * Writes the whole response body, already in memory, to the save path, then records completion for
 * resumable downloads. The constructor decides on resuming: it measures an existing file once and,
 * if the file has bytes, asks only for the rest with a Range header. parseDataToResponse appends
 * only when the server answered 206. The progress record is named after the URL, inside the
 * internal download_continue cache directory, and holds 100 once the write ends.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the URL into a file and gives the file's path. With continueExisting and a partial file
 * already there, only the rest is asked for (a Range header) and appended when the server answers
 * 206; the bytes so far are recorded in a DownloadContinueConfig beside the file.
 */
public class DownloadRequest extends BaseRequest<String> {
    private final String mSavePath;
    private final boolean mContinueExisting;
    private long mExisting;

    public DownloadRequest(String url, String savePath, ResponseListener<String> successListener,
                           ResponseErrorListener errorListener, ProgressListener progressListener) {
        this(url, savePath, successListener, errorListener, progressListener, false);
    }

    public DownloadRequest(String url, String savePath, ResponseListener<String> successListener,
                           ResponseErrorListener errorListener, ProgressListener progressListener,
                           boolean continueExisting) {
        super(new NoCache(), url, successListener, errorListener, progressListener);
        mSavePath = savePath;
        mContinueExisting = continueExisting;
        mShouldCache = false;
        File file = new File(savePath);
        if (continueExisting && file.isFile() && file.length() > 0) {
            mExisting = file.length();
            // A 1500-byte partial file gives "bytes=1500-".
            getHeaders().put("Range", "bytes=" + mExisting + "-");
        }
    }

    public String getSavePath() {
        return mSavePath;
    }

    @Override
    public void parseDataToResponse(ResponseData responseData) {
        File file = new File(mSavePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Any other status, such as a 200 with the full body from a server that ignores Range,
        // overwrites the file from the start.
        boolean append = mContinueExisting && mExisting > 0 && responseData.statusCode == 206;
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(responseData.data);
        } catch (IOException e) {
            // A write failure becomes an error response, and no progress is recorded.
            mResponse = Response.error(new RequestError("write " + mSavePath + " failed", e));
            return;
        }
        if (mContinueExisting) {
            try {
                DownloadContinueConfig config = new DownloadContinueConfig(
                        DownloadContinueNetwork.createConfigPath(getUrl()));
                // Always 100, since the whole body was written in one go.
                config.putInt(DownloadContinueNetwork.getProgressKey(), 100);
                config.save();
            } catch (IOException e) {
                // A failed progress save is only logged; the download still succeeds.
                HttpLog.e(e, "save download progress failed");
            }
        }
        mResponse = Response.success(mSavePath, null);
    }
}
