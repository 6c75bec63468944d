/*
 * Collects log text in a StringBuilder and hands the whole collected string to the underlying
 * writer in one write. flushIfNeed runs after each write and after update. It passes the text on
 * at once when buffering is off, when more than BUFFER_SIZE chars are held, or when more than
 * WRITE_GAP milliseconds have passed since the last flush by the system clock. The time argument
 * given to writer is not used.
 */
package com.yy.mobile.util.log.logger.printer.writer;

import android.util.Log;

import com.yy.mobile.util.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 文件Writer，使用字符串拼接+FileWriter进行buffer
 */
public class SectionFileWriter extends AbstractFileWriter {
    private final static int BUFFER_SIZE = 4096;
    private final static int WRITE_GAP = 2000;
    private long mLastFlushTime = -1;
    private long mCurrentTime = 0;
    private StringBuilder mMsgBuffer;

    public SectionFileWriter() {
        this(null);
    }

    public SectionFileWriter(Writer writer) {
        super(writer);
        mMsgBuffer = new StringBuilder(BUFFER_SIZE + 1024);
    }

    @Override
    public void writer(String msg, long time) throws IOException {
        if (msg == null) {
            return;
        }
        mMsgBuffer.append(msg);
        flushIfNeed();
    }

    @Override
    public void writer(String msg) throws IOException {
        if (msg == null) {
            return;
        }
        mMsgBuffer.append(msg);
        flushIfNeed();
    }


    @Override
    public void update(Writer writer) {
        super.update(writer);
        try {
            flushIfNeed();
        } catch (IOException e) {
            Log.e(SectionFileWriter.class.getSimpleName(), " error ignore: " + e.getMessage());
        }
    }

    @Override
    public Writer createWrite(File file) throws IOException {
        // FileWriter without the append flag replaces any existing content of the file.
        return new FileWriter(file);
    }

    private void flushIfNeed() throws IOException {
        if (!mUseBuffer) {
            flush();
            return;
        }
        if (mMsgBuffer.length() > BUFFER_SIZE) {
            mLastFlushTime = System.currentTimeMillis();
            flush();
        } else {
            mCurrentTime = System.currentTimeMillis();
            mLastFlushTime = (mLastFlushTime == -1) ? mCurrentTime : mLastFlushTime;
            // Example: with the last flush at 1000 ms and now 3100, the gap of 2100 exceeds 2000,
            // so the buffer is written and 3100 is recorded.
            if ((mCurrentTime - mLastFlushTime) > WRITE_GAP) {
                mLastFlushTime = mCurrentTime;
                flush();
            }
        }
    }

    @Override
    public void close() throws IOException {
        // 忽略关闭时的 IllegalStateException
        try {
            super.close();
        } catch (IOException e) {
            throw e;
        } catch (IllegalStateException e) {
            AndroidPrinter.log("E/:", "SectionFileWriter", e, " close error");
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            // The builder is cleared only after the write returns, so text whose write throws
            // stays buffered for the next attempt.
            super.writer(mMsgBuffer.toString(), -1L);
            mMsgBuffer.setLength(0);
        } catch (IOException e) {
            throw e;
        }
    }
}
