/*
 * Builds the upload body when it is asked for. getRequestBody fixes the media type from the
 * headers, and the end and length from the file's size at that moment. The returned body streams
 * that range from disk each time it is written, and it is wrapped so upload progress is reported
 * for this request.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Uploads the bytes [start, end) of a file as the body (the whole file when end is not set), by
 * POST or the method set, with upload progress. The Content-Type header, when set, types the body.
 */
public class FileUploadRequest<T> extends AbstractUploadRequest<T> {
    private final File mFile;
    private long mStart = 0;
    private long mEnd = -1;

    public FileUploadRequest(String url, RequestParam requestParam, ResponseListener<T> successListener,
                             ResponseErrorListener errorListener, ProgressListener progressListener, File file) {
        super(url, requestParam, successListener, errorListener, progressListener);
        mFile = file;
    }

    public void setStart(long start) {
        // Negative starts count as 0.
        mStart = Math.max(0, start);
    }

    public void setEnd(long end) {
        mEnd = end;
    }

    public long getStart() {
        return mStart;
    }

    public long getEnd() {
        return mEnd;
    }

    @Override
    public RequestBody getRequestBody() {
        String type = null;
        for (java.util.Map.Entry<String, String> h : getHeaders().entrySet()) {
            // Matched ignoring case; if several headers match, the last one in iteration order
            // wins.
            if ("Content-Type".equalsIgnoreCase(h.getKey())) {
                type = h.getValue();
            }
        }
        // MediaType.parse gives null for text it cannot read, which leaves the body untyped.
        final MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        // A negative end, or one past the file, means the end of the file. A 1000-byte file with
        // start 200 and no end gives 800 bytes, and a start past the end gives 0.
        final long end = mEnd < 0 || mEnd > mFile.length() ? mFile.length() : mEnd;
        final long length = Math.max(0, end - mStart);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The file is opened anew on every call, so the body can be written more than
                // once.
                try (RandomAccessFile raf = new RandomAccessFile(mFile, "r")) {
                    raf.seek(mStart);
                    byte[] buf = new byte[8192];
                    long left = length;
                    while (left > 0) {
                        // Never reads more than is left, so no bytes past the range are sent. If
                        // the file has shrunk, the loop stops at end of file and sends fewer bytes
                        // than contentLength.
                        int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                        if (n < 0) {
                            break;
                        }
                        sink.write(buf, 0, n);
                        left -= n;
                    }
                }
            }
        };
        return new ProgressRequestBody(body, this);
    }
}
