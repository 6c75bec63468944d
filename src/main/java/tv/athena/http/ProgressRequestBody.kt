/*
 * Wraps another RequestBody so the bytes it writes are counted and reported as (written, total) to
 * an optional progress listener, while content type and length come straight from the wrapped
 * body.
 */
package tv.athena.http

import android.util.Log
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink
import tv.athena.http.api.callback.IProgressListener

class ProgressRequestBody(
    private val requestBody: RequestBody,
    val progressListener: IProgressListener?
) : RequestBody() {

    private var bufferedSink: BufferedSink? = null

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    /**
     * 真正写入数据
     */
    override fun writeTo(sink: BufferedSink) {
        // Each call wraps the sink it is given, so a second writeTo (a retry or redirect) writes to
        // the new request and its progress counters start again from 0.
        bufferedSink = wrapSink(sink).buffer()
        requestBody.writeTo(bufferedSink)
        // Flush pushes the last buffered bytes through the counting sink, so the final report
        // reaches the full length.
        bufferedSink?.flush()
    }

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    private fun wrapSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            private var total = 0L

            private var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // total is read on the first write; if contentLength() is 0 it is read again on
                // every write, and -1 for an unknown length stays -1.
                if (total == 0L) {
                    total = contentLength()
                    Log.d("ProgressRequestBody", "ProgressRequestBody contentLength : $total")
                }

                written += byteCount
                progressListener?.onProgressChange(written, total)
            }
        }
    }
}
