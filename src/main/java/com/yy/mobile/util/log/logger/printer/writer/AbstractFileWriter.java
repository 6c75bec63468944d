/*
 * Base for log file writers that wraps one java.io.Writer. Write, flush and close calls go to that
 * writer and do nothing while it is null. After an IOException they retry the call once and let a
 * second failure propagate. update closes the old writer and installs a new one. mUseBuffer is a
 * flag that subclasses read to decide when to flush, and createWrite is left to subclasses to
 * build a writer for a file.
 */
package com.yy.mobile.util.log.logger.printer.writer;

import com.yy.mobile.util.log.logger.printer.AndroidPrinter;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public abstract class AbstractFileWriter {
    protected Writer mFileWriter;
    protected volatile boolean mUseBuffer = true;

    public AbstractFileWriter() {
        this(null);
    }

    public AbstractFileWriter(Writer writer) {
        mFileWriter = writer;
    }

    public void writer(String msg, long time) throws IOException {
        if (msg == null || mFileWriter == null){
            return;
        }
        try {
            mFileWriter.write(msg);
        } catch (IOException e) {
            mFileWriter.write(msg);
        }
    }

    public void writer(String msg) throws IOException {
        if (msg == null || mFileWriter == null){
            return;
        }
        try {
            mFileWriter.write(msg);
        } catch (IOException e) {
            mFileWriter.write(msg);
        }
    }

    public void flush() throws IOException {
        if (mFileWriter == null){
            return;
        }
        try {
            mFileWriter.flush();
        } catch (IOException e) {
            mFileWriter.flush();
        }
    }

    public void flush(boolean force) throws IOException {

    }

    public void close() throws IOException {
        if (mFileWriter == null){
            return;
        }
        // If flush or close throws, close is tried once more, so the writer is still closed when
        // the flush failed.
        try {
            mFileWriter.flush();
            mFileWriter.close();
        } catch (IOException e) {
            mFileWriter.close();
        }
    }

    /**
     * A null argument keeps the current writer. Errors from closing the old writer are logged, not
     * thrown, so the swap still happens.
     */
    public void update(Writer writer) {
        if (writer == null) {
            return;
        }
        if (mFileWriter != null) {
            try {
                close();
            } catch (IOException e) {
                AndroidPrinter.log("E/:", "AbstractFileWriter", e, " close error");
            }
        }

        mFileWriter = writer;
    }

    public void setBuffered(boolean useBuffer) {
        mUseBuffer = useBuffer;
    }

    public abstract Writer createWrite(File file) throws IOException;
}
