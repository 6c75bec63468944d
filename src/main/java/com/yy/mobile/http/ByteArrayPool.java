/*
 * Keeps returned byte arrays in two lists over the same buffers. One list is sorted by length, so
 * getBuf can hand out the smallest array that fits. The other is in return order, so returnBuf can
 * drop the oldest arrays once the pooled total passes the limit. mCurrentSize is the sum of the
 * lengths of pooled arrays only; arrays handed out are not counted. Both public methods are
 * synchronized on the pool, so the two lists change together across threads.
 */
package com.yy.mobile.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/** Reuses byte buffers, up to a total size, to spare allocations while responses are read. */
public class ByteArrayPool {
    private final List<byte[]> mBuffersByLastUse = new LinkedList<>();
    private final List<byte[]> mBuffersBySize = new ArrayList<>(64);
    private int mCurrentSize = 0;
    private final int mSizeLimit;

    protected static final Comparator<byte[]> BUF_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Lengths are never negative, so this difference cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    public ByteArrayPool(int sizeLimit) {
        mSizeLimit = sizeLimit;
    }

    /** A buffer of at least len bytes, from the pool when one fits. */
    public synchronized byte[] getBuf(int len) {
        // The list is sorted ascending, so the first match is the smallest that fits. With pooled
        // lengths 512 and 2048, getBuf(1000) returns the 2048 array, and callers must use only len
        // bytes of it.
        for (int i = 0; i < mBuffersBySize.size(); i++) {
            byte[] buf = mBuffersBySize.get(i);
            if (buf.length >= len) {
                mCurrentSize -= buf.length;
                mBuffersBySize.remove(i);
                mBuffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        // Null is ignored, and an array longer than the whole limit is never pooled.
        if (buf == null || buf.length > mSizeLimit) {
            return;
        }
        mBuffersByLastUse.add(buf);
        // binarySearch gives -(insertion point) - 1 when no array of equal length is found; the
        // next step turns that back into the index that keeps the list sorted.
        int pos = Collections.binarySearch(mBuffersBySize, buf, BUF_COMPARATOR);
        if (pos < 0) {
            pos = -pos - 1;
        }
        mBuffersBySize.add(pos, buf);
        mCurrentSize += buf.length;
        // Evicts from the head of the return-order list, oldest first. With limit 4096 holding
        // 1024 then 2048, returning another 2048 makes 5120, so the 1024 array is dropped and the
        // total is back to 4096.
        while (mCurrentSize > mSizeLimit) {
            byte[] old = mBuffersByLastUse.remove(0);
            mBuffersBySize.remove(old);
            mCurrentSize -= old.length;
        }
    }
}
