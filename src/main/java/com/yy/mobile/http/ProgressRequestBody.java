/*
 * Wraps an OkHttp request body with a counting sink. As OkHttp writes the body, each chunk passing
 * through reports the bytes written so far and the body's length to the owning request.
 */
package com.yy.mobile.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** Wraps a request body and posts the request's upload progress as the body is written. */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody mBody;
    private final Request<?> mRequest;

    public ProgressRequestBody(RequestBody body, Request<?> request) {
        mBody = body;
        mRequest = request;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total comes from the wrapped body; a body of unknown length gives -1.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Progress is posted only while the request has a listener, checked again on every
                // chunk.
                if (mRequest.getProgressListener() != null) {
                    mRequest.postProgress(new ProgressInfo(written, total));
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mBody.writeTo(buffered);
        // Flushing the buffered wrapper pushes its last bytes, and the final progress report, into
        // the real sink.
        buffered.flush();
    }
}
