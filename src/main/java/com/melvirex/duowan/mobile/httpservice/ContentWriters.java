/*
 * Streams an HTTP response body into a ".tmp" file beside the target path, then renames that file
 * into place once the stream ends. Both concrete writers delegate to one shared routine. That
 * routine keeps the HttpProgress counter passed in by DownloadTask current and reports progress as
 * its value changes.
 */
package com.melvirex.duowan.mobile.httpservice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.melvirex.duowan.mobile.httpservice.HttpResultBase.Result;

public class ContentWriters {

    public static class PlainContentWriter extends ContentWriter {

        public Result write(InputStream content, String filePath, HttpProgress progress) throws IOException {
            return writeContent(content, filePath, progress);
        }
    }

    public static class GzipContentWriter extends ContentWriter {

        public Result write(InputStream content, String filePath, HttpProgress progress) throws IOException {
            return writeContent(content, filePath, progress);
        }
    }


    public static abstract class ContentWriter {
        protected Result writeContent(InputStream content, String filePath, HttpProgress progress) throws IOException {
            String tmpPath = DownloadFiles.tempPath(filePath);
            FileOutputStream output = null;
            try {
                // Appends when the progress already counts bytes, so a resumed download continues
                // the partial temp file. When downloadedBytes is 0, the file is truncated instead.
                output = new FileOutputStream(tmpPath, progress.downloadedBytes > 0);

                byte[] buffer = new byte[4096];
                int currentProgress = -1;
                for (int read; (read = content.read(buffer)) > 0;) {
                    progress.downloadedBytes += read;

                    int p = progress.getProgress();
                    // Reports only when the value from getProgress changes, rather than once for
                    // every 4096-byte chunk read.
                    if (currentProgress != p) {
                        currentProgress = p;
                        ResultHelper.reportProgress(progress);
                    }

                    output.write(buffer, 0, read);
                }
            }
            finally {
                if (output != null) output.close();
            }

            // Runs only after the loop ends and the stream is closed, so the target name is given
            // to the file only once the whole body is on disk.
            new File(tmpPath).renameTo(new File(filePath));

            return Result.Success;
        }
    }

}
