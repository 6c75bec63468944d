/*
 * Writes log text to a file through MyBufferedWriter, a char buffer over MyFileWriter, which syncs
 * the file descriptor whenever it is flushed. Each write goes through the base class and then
 * flushIfNeed. That method flushes at once when buffering is off, and otherwise only when more
 * than WRITE_GAP milliseconds have passed or the clock went backwards. The char buffer also
 * empties itself whenever it fills. setBuffered(false) arms one forced sync for the next write,
 * and createWrite builds the writer chain for update to install.
 */
package com.yy.mobile.util.log.logger.printer.writer;

import android.util.Log;

import com.yy.mobile.util.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件Writer，使用BufferedWriter进行buffer
 */
public class BufferedFileWriter extends AbstractFileWriter {
    private final static int BUFFER_SIZE = 4096;
    private final static int WRITE_GAP = 2000;
    /**
     * -1 means no write has been timed yet; the first flushIfNeed seeds it with that write's time.
     */
    private long mLastWriteMsgTime = -1;
    private long mCurrentTime = 0;
    /**
     * Set by setBuffered(false) and cleared after the next unbuffered write has done its forced
     * sync.
     */
    private volatile boolean mNextForceFlush = false;

    public BufferedFileWriter() {
        this(null);
    }

    public BufferedFileWriter(Writer writer) {
        super(writer);
    }

    @Override
    public void writer(String msg, long time) throws IOException {
        if (msg == null) {
            return;
        }
        super.writer(msg, time);
        flushIfNeed(time);
    }

    @Override
    public void writer(String msg) throws IOException {
        if (msg == null) {
            return;
        }
        super.writer(msg);
        flushIfNeed(System.currentTimeMillis());
    }

    @Override
    public void update(Writer writer) {
        super.update(writer);
        try {
            flushIfNeed(System.currentTimeMillis());
        } catch (IOException e) {
            Log.e(BufferedFileWriter.class.getSimpleName(), " error ignore: " + e.getMessage());
        }
    }

    @Override
    public Writer createWrite(File file) throws IOException {
        // Appending keeps earlier log content. If the buffered wrapper cannot be built, the stream
        // is closed before the IOException is thrown.
        MyFileWriter fileWriter = new MyFileWriter(new FileOutputStream(file, true));
        try {
            return new MyBufferedWriter(fileWriter, BUFFER_SIZE, null);
        } catch (Exception e) {
            fileWriter.close();
            throw new IOException("createWrite error");
        }
    }

    private void flushIfNeed(long time) throws IOException {
        if (!mUseBuffer) {
            flush();
            if (mNextForceFlush) {
                flush(true);   // Flush到磁盘
                mNextForceFlush = false;
            }
            return;
        }
        // A negative time reads the clock instead. Example: last 1000 and now 3500 give a gap of
        // 2500, which is above 2000, so it flushes and records 3500; now 3000 gives 500 and waits.
        // A now below last gives a negative gap, which also flushes and resets the mark.
        mCurrentTime = (time < 0) ? System.currentTimeMillis() : time;
        mLastWriteMsgTime = (mLastWriteMsgTime == -1) ? mCurrentTime : mLastWriteMsgTime;
        if ((mCurrentTime - mLastWriteMsgTime) > WRITE_GAP || (mCurrentTime - mLastWriteMsgTime) < 0) {
            mLastWriteMsgTime = mCurrentTime;
            flush();
        }
    }

    @Override
    public void setBuffered(boolean useBuffer) {
        super.setBuffered(useBuffer);
        if (!useBuffer) {
            mNextForceFlush = true;
        }
    }

    @Override
    public void flush() throws IOException {
        super.flush();
    }

    @Override
    public void flush(boolean force) throws IOException {
        if (force) {
            // Only the MyBufferedWriter built by createWrite can force a sync; any other writer is
            // left untouched when force is true.
            if (mFileWriter instanceof MyBufferedWriter) {
                ((MyBufferedWriter) mFileWriter).flushFroce();
            }
        } else {
            flush();
        }
    }


    /**
     * Keeps the FileOutputStream so that flushing can also sync its descriptor, pushing written
     * bytes out to storage rather than leaving them only in the OS.
     */
    public class MyFileWriter extends OutputStreamWriter {

        private FileOutputStream mMyOut;

        public MyFileWriter(FileOutputStream out) throws IOException {
            super(out);
            mMyOut = out;
        }

        @Override
        public void flush() throws IOException {
            super.flush();
            if (mMyOut != null) {
                FileDescriptor fileDescriptor = mMyOut.getFD();
                if (fileDescriptor != null) {
                    fileDescriptor.sync();
                }
            }
        }

        public void flushForce() throws IOException {
            super.flush();
            if (mMyOut != null) {
                FileDescriptor fileDescriptor = mMyOut.getFD();
                if (fileDescriptor != null) {
                    fileDescriptor.sync();
                }
            }
        }

        /**
         * An IllegalStateException from closing is logged and swallowed, while an IOException
         * still reaches the caller.
         */
        @Override
        public void close() throws IOException {
            // 忽略关闭时的 IllegalStateException
            try {
                super.close();
            } catch (IOException e) {
                throw e;
            } catch (IllegalStateException e) {
                AndroidPrinter.log("E/:", "MyFileWriter", e, " close error");
            }
        }
    }

    /**
     * Chars collect in cb until nChars are held and then go to out in one write; nextChar is the
     * count currently buffered. flush hands the buffered chars down and then flushes out, which
     * syncs the file.
     */
    private static class MyBufferedWriter extends Writer {

        private static int defaultCharBufferSize = 4096;
        private MyFileWriter out;
        private char[] cb;
        private int nChars, nextChar;

        public MyBufferedWriter(MyFileWriter out) {
            this(out, defaultCharBufferSize, null);
        }

        public MyBufferedWriter(MyFileWriter out, int sz, IFlushCallBack flushCallBack) {
            super();
            if (sz <= 0)
                throw new IllegalArgumentException("Buffer size <= 0");
            this.out = out;
            cb = new char[sz];
            nChars = sz;
            nextChar = 0;
        }

        public void flushFroce() throws IOException {
            out.flushForce();
        }

        /**
         * Flushes the output buffer to the underlying character stream, without
         * flushing the stream itself.
         */
        void flushBuffer() throws IOException {
            if (nextChar == 0)
                return;
            out.write(cb, 0, nextChar);
            nextChar = 0;
        }

        public void write(int c) throws IOException {
            if (nextChar >= nChars)
                flushBuffer();
            cb[nextChar++] = (char) c;
        }

        private int min(int a, int b) {
            if (a < b)
                return a;
            return b;
        }

        public void write(char cbuf[], int off, int len) throws IOException {
            if ((off < 0) || (off > cbuf.length) || (len < 0) ||
                    ((off + len) > cbuf.length) || ((off + len) < 0)) {
                throw new IndexOutOfBoundsException();
            } else if (len == 0) {
                return;
            }
            // Buffered chars go out first, so the direct write lands after them in order.
            if (len >= nChars) {
                /* If the request length exceeds the size of the output buffer,
                   flush the buffer and then write the data directly. */
                flushBuffer();
                out.write(cbuf, off, len);
                return;
            }

            // Example: with nChars 4096, nextChar 4000 and len 200, the first pass copies 96
            // chars, fills the buffer and flushes it, and the second pass copies the other 104
            // chars from the start of cb.
            int b = off, t = off + len;
            while (b < t) {
                int d = min(nChars - nextChar, t - b);
                System.arraycopy(cbuf, b, cb, nextChar, d);
                b += d;
                nextChar += d;
                if (nextChar >= nChars)
                    flushBuffer();
            }
        }

        /**
         * Uses the same chunked copy as the array form but has no large-write shortcut, so a long
         * string passes through the buffer one capacity at a time.
         */
        public void write(String s, int off, int len) throws IOException {
            int b = off, t = off + len;
            while (b < t) {
                int d = min(nChars - nextChar, t - b);
                s.getChars(b, b + d, cb, nextChar);
                b += d;
                nextChar += d;
                if (nextChar >= nChars)
                    flushBuffer();
            }
        }

        public void newLine() throws IOException {
            write(10);
        }

        public void flush() throws IOException {
            flushBuffer();
            out.flush();
        }

        public void close() throws IOException {
            if (out == null) {
                return;
            }
            // The finally block closes out even if the last flushBuffer throws. Setting out to
            // null makes a second close return at once.
            try {
                flushBuffer();
            } finally {
                out.close();
                out = null;
                cb = null;
            }
        }

        interface IFlushCallBack {
            void onFlushed();
        }
    }
}
