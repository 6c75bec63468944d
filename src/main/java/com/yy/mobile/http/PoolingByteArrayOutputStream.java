/*
 * Collects written bytes in a buffer borrowed from a ByteArrayPool. When the buffer fills, a
 * larger pooled buffer replaces it, and each buffer goes back to the pool when it is replaced or
 * the stream is closed.
 */
package com.yy.mobile.http;

import java.io.ByteArrayOutputStream;

/** A ByteArrayOutputStream whose buffers come from, and go back to, a ByteArrayPool. */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_SIZE = 256;
    private final ByteArrayPool mPool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        // At least DEFAULT_SIZE bytes are requested, so a size of 10 still asks the pool for 256.
        buf = mPool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    @Override
    public void close() {
        // buf is dropped after it goes back to the pool, so the stream must not be written to
        // after close.
        mPool.returnBuf(buf);
        buf = null;
    }

    @Override
    protected void finalize() {
        mPool.returnBuf(buf);
    }

    private void expand(int i) {
        if (count + i <= buf.length) {
            return;
        }
        // Twice the needed length is asked for: with count 200 and 100 more bytes bound for a
        // 256-byte buffer, 600 bytes are requested.
        byte[] newbuf = mPool.getBuf((count + i) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        mPool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }
}
