package com.yy.mobile.util.log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Keeps the log directory in order: remembers the files the main logger moved through, deletes old
 * logs, compresses finished ones, and packs logs into one zip for upload (by time window or by size),
 * telling the compress listener how that ended.
 */
public class LogManager {

    /** Told when the main logger starts a new file. */
    public interface LogPathListener {
        void updateCurrentLogPath(String path);
    }

    public static final int ERR_NO_LOG_DIR = -1;
    public static final int ERR_NO_LOG_FILE = -2;
    public static final int ERR_ZIP = -3;

    /** Logs older than this are deleted. */
    public static final long MAX_LOG_AGE_MS = 7L * 24 * 3600 * 1000;
    /** How many file names addSingleLogRecord remembers. */
    public static final int MAX_RECORDS = 20;
    private static final String ZIP = ".zip";
    private static final String UPLOAD_DIR = "upload";

    private static final LogManager INSTANCE = new LogManager();

    /**
     * Guarded by this. The list order is age order.
     */
    private final LinkedList<String> mRecords = new LinkedList<>();
    private volatile LogCompressListener mCompressListener;
    private volatile LogPathListener mPathListener;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void setCompressListener(LogCompressListener listener) {
        mCompressListener = listener;
    }

    public LogPathListener getPathListener() {
        return mPathListener;
    }

    public void setPathListener(LogPathListener listener) {
        mPathListener = listener;
    }

    /** Remembers a log file name (without extension), newest last. */
    public synchronized void addSingleLogRecord(String name) {
        if (name == null) {
            return;
        }
        // A repeated name moves to the end instead of appearing twice. Past MAX_RECORDS the oldest
        // names are dropped.
        mRecords.remove(name);
        mRecords.addLast(name);
        while (mRecords.size() > MAX_RECORDS) {
            mRecords.removeFirst();
        }
    }

    public synchronized List<String> getLogRecords() {
        // Returns a copy, so callers can iterate without holding the lock.
        return new ArrayList<>(mRecords);
    }

    /** Deletes log files (and packs) last changed more than MAX_LOG_AGE_MS ago. */
    public void deleteOldLogs() {
        File dir = getLogDir();
        long limit = System.currentTimeMillis() - MAX_LOG_AGE_MS;
        // Not recursive, so packs under the upload directory are never deleted here.
        for (File f : listFiles(dir)) {
            if (f.isFile() && f.lastModified() < limit) {
                f.delete();
            }
        }
    }

    /** Zips every finished log file (any log but the current one) next to itself and deletes it. */
    public void checkAndCompressLog() {
        File dir = getLogDir();
        // The file being written is skipped. When the logger gives no current file, every log is
        // compressed.
        String current = currentLogFile();
        for (File f : listFiles(dir)) {
            if (!f.isFile() || f.getName().endsWith(ZIP) || f.getAbsolutePath().equals(current)) {
                continue;
            }
            // "app.log" becomes "app.log.zip". An existing zip of that name is overwritten.
            File zip = new File(dir, f.getName() + ZIP);
            try {
                zip(Collections.singletonList(f), zip);
                // The log's own time is kept, so deleteOldLogs and the collectors age the zip like
                // the log.
                zip.setLastModified(f.lastModified());
                f.delete();
            } catch (IOException e) {
                // The partial zip is removed and the source kept, so a later call tries again.
                zip.delete();
                MLog.error("LogManager", "compress " + f + " failed: " + e);
            }
        }
    }

    /** Packs the logs changed between startTime and endTime (ms) into one zip, on a worker thread. */
    public void collectLogByTime(final long startTime, final long endTime, final long uid) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                for (File f : logFilesNewestFirst()) {
                    // startTime is inclusive. endTime has one minute of grace, for lines written
                    // just after it, and endTime <= 0 means no upper bound.
                    if (f.lastModified() >= startTime && (endTime <= 0 || f.lastModified() <= endTime + 60_000L)) {
                        files.add(f);
                    }
                }
                pack(files, uid, null);
            }
        });
    }

    /**
     * Packs the newest logs changed since startTime, up to maxSizeMb megabytes of them, and the
     * image (a feedback screenshot) when given, into one zip, on a worker thread.
     */
    public void collectLogBySize(final long startTime, final int maxSizeMb, final long uid, final String imagePath) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Worked in long: 5 MB is 5,242,880 bytes.
                long budget = maxSizeMb * 1024L * 1024L;
                long total = 0;
                List<File> files = new ArrayList<>();
                for (File f : logFilesNewestFirst()) {
                    if (f.lastModified() < startTime) {
                        continue;
                    }
                    // The newest file is always taken, even when it alone exceeds the budget. The
                    // first file that would overflow stops the scan; smaller older files are not
                    // tried.
                    if (!files.isEmpty() && total + f.length() > budget) {
                        break;
                    }
                    files.add(f);
                    total += f.length();
                }
                pack(files, uid, imagePath);
            }
        });
    }

    private void pack(List<File> files, long uid, String imagePath) {
        // Read once, so every callback of one pack goes to the same listener even if it is
        // replaced meanwhile.
        LogCompressListener listener = mCompressListener;
        File dir = getLogDir();
        if (dir == null) {
            if (listener != null) {
                listener.onCompressError(ERR_NO_LOG_DIR);
            }
            return;
        }
        // Flushed so buffered lines reach the files before they are zipped.
        MLog.flush();
        List<File> all = new ArrayList<>(files);
        // The image is added only when it exists as a file. With no matching logs, it is packed
        // alone.
        if (imagePath != null && new File(imagePath).isFile()) {
            all.add(new File(imagePath));
        }
        if (all.isEmpty()) {
            if (listener != null) {
                listener.onCompressError(ERR_NO_LOG_FILE);
            }
            return;
        }
        // Written under the upload subdirectory, "log_<uid>_<ms>.zip", which the non-recursive
        // scans of the log directory never list.
        File out = new File(new File(dir, UPLOAD_DIR), "log_" + uid + "_" + System.currentTimeMillis() + ZIP);
        try {
            out.getParentFile().mkdirs();
            zip(all, out);
        } catch (IOException e) {
            // A partial zip is removed before the error is reported.
            out.delete();
            if (listener != null) {
                listener.onCompressError(ERR_ZIP);
            }
            return;
        }
        if (listener != null) {
            listener.onCompressFinished(out.getAbsolutePath());
        }
    }

    private List<File> logFilesNewestFirst() {
        List<File> files = new ArrayList<>();
        for (File f : listFiles(getLogDir())) {
            if (f.isFile()) {
                files.add(f);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b before a gives newest first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    private static void zip(List<File> files, File out) throws IOException {
        byte[] buf = new byte[8192];
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            for (File f : files) {
                // Entries are named by file name only, so two files with the same name make
                // ZipOutputStream throw, and pack reports ERR_ZIP.
                zos.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        zos.write(buf, 0, n);
                    }
                }
                zos.closeEntry();
            }
        }
    }

    private static List<File> listFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        // A null or unreadable directory gives an empty list.
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    }

    private static String currentLogFile() {
        MLog.LogOutputPaths paths = new MLog.LogOutputPaths();
        // Null when the logger gives no output paths.
        return MLog.getLogOutputPaths(paths) ? paths.currentLogFile : null;
    }

    /** The main logger's directory, else the configured log directory. */
    public File getLogDir() {
        MLog.LogOutputPaths paths = new MLog.LogOutputPaths();
        // Falls back to the configured directory when the logger gives no paths. pack still checks
        // the result for null.
        if (MLog.getLogOutputPaths(paths) && paths.dir != null) {
            return new File(paths.dir);
        }
        return BasicConfig.getInstance().getLogDir();
    }
}
