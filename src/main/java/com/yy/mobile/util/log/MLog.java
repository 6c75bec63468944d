/*
 * Sends every log call to two places at once: a file-backed GeneralLogger held in sMainLogger, and
 * the static methods of a, which always get a copy of the arguments. Only the second one receives
 * messages until initialize has run. sOptions is shared state: initialize replaces it,
 * updateLogLevel changes its level, and the level queries and stack printers read it. The path
 * helpers report where logs live. One reads ILogService's file list; the other scans sDir for
 * ".bak" files and picks the newest by the timestamp in the name. The stack printers log one line
 * per frame between two separator lines, at debug or info level.
 */
package com.yy.mobile.util.log;

import android.text.TextUtils;
import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.CommonUtils;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.logger.GeneralLogger;
import com.yy.mobile.util.log.logger.Utils;
import com.yy.mobile.util.log.logger.printer.writer.IPrinterListener;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.athena.klog.api.ILogService;
import tv.athena.klog.api.a;
import tv.athena.util.q;
import tv.athena.util.s;

/**
 * 自定义化log后的系统项目专用的日志
 */
public class MLog {

    /**
     * Suffix that isBakFile checks, so only names ending in ".bak" count as backups when looking
     * for the latest one.
     */
    private static final String BAK_EXT = ".bak"; // back up file的扩展名
    /**
     * SimpleDateFormat pattern used to parse the timestamp in backup names; it must agree with
     * PATTERN, whose match is passed straight to parse, and kk gives hours 1-24.
     */
    private static final String BAK_DATE_FORMAT_STR = "-yyyyMMdd-kkmmss.SSS"; // 备份文件的数据格式

    public static final int DEFAULT_BAK_FILE_NUM_LIMIT = 5; // 备份文件删除的上限，最多同时保存备份数
    /**
     * Default for LogOptions.buffSizeInBytes: 32 * 1024 = 32768 bytes.
     */
    public static final int DEFAULT_BUFF_SIZE = 32 * 1024; // 文件写入buff的大小
    public static final int MAX_FILE_SIZE = 5; // 文件大小上限

    /**
     * 配置类
     */
    public static class LogOptions {
        /**
         * Levels rise with severity; updateLogLevel and the isLogLevelAbove checks compare them as
         * numbers, so the order 1..5 must be kept.
         */
        public static final int LEVEL_VERBOSE = 1;
        public static final int LEVEL_DEBUG = 2;
        public static final int LEVEL_INFO = 3;
        public static final int LEVEL_WARN = 4;
        public static final int LEVEL_ERROR = 5;

        /**
         * 输出的log的level，默认为VERBOSE
         */
        public int logLevel = LEVEL_VERBOSE;

        /**
         * verbose是否真正输出日志
         */
        public boolean honorVerbose = false;

        /**
         * 最多备份保存的日志总大小，单位MB, 默认25MB
         */
        public int backUpLogLimitInMB = 25;

        /**
         * 输出文件缓冲区大小，默认32k
         */
        public int buffSizeInBytes = DEFAULT_BUFF_SIZE;

        /**
         * 日志文件名，默认为logs.txt
         * 这里不需要包含全路径，只要文件名
         */
        public String logFileName = "logs.txt";

        /**
         * 进程名
         */
        public String processName = "";

        /**
         * 分进程后，用来区分不同进程的日志标签
         */
        public String logIdentifier = "logs";

        /**
         * uniform tag
         */
        public String uniformTag;
        /**
         * 打印堆栈时过滤的关键字
         */
        public String stackTraceFilterKeyword;
    }

    /**
     * Result holder filled by the two getLogOutputPaths methods; any field may stay null when its
     * value can't be found.
     */
    public static class LogOutputPaths {
        public String dir; // log输出文件夹路径
        public String currentLogFile; // 当前log文件路径
        /**
         * Only getLogOutputPaths(LogOutputPaths) sets this field.
         */
        public String latestBackupFile; // 最后一个备份日志路径
    }

    /** 日志配置 */
    private static volatile LogOptions sOptions = new LogOptions();

    /**
     * Directory given to initialize or setMainLogger; getLogOutputPaths(LogOutputPaths) refuses to
     * run while it is empty, and otherwise lists it for backups.
     */
    private static volatile String sDir;

    /** 写主日志的logger */
    private static volatile GeneralLogger sMainLogger;

    /**
     * 初始化
     */
    public static boolean initialize(final String logDir, LogOptions options) {
        // 初始化配置
        if (options == null) {
            // A null argument falls back to defaults, so logFileName is "logs.txt" and
            // logIdentifier becomes "logs".
            options = new LogOptions();
        }
        // The caller's own object is stored and then changed below, so any later change the caller
        // makes to it affects logging.
        sOptions = options;
        // The identifier is the file name up to its first dot, e.g. "main.log.txt" gives "main"; a
        // name with no dot makes indexOf return -1 and substring throw.
        sOptions.logIdentifier = (sOptions.logFileName)
            .substring(0, sOptions.logFileName.indexOf("."));
        sDir = logDir;

        // Only the first call builds the logger; later calls keep its listener, Android-log flag
        // and output level, and only move it to the new directory and identifier.
        if (sMainLogger == null) {
            sMainLogger =
                GeneralLogger.Builder.obtain(logDir, sOptions.logIdentifier, options.processName)
                    .setOpenAndroidLogFlag(BasicConfig.getInstance().isDebuggable())
                    .setOutputLevel(sOptions.logLevel)
                    .setPrinterListener(new IPrinterListener() {
                        // Runs when the logger switches to a new file. Record, prune and compress
                        // run in that order on YYTaskExecutor, while the path listener is told at
                        // once on this thread, so it may see the new path before the record
                        // exists.
                        @Override
                        public void onLogFileNameChanged(final String newFileName) {
                            YYTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops the last four characters, e.g. "logs-1.txt" becomes
                                    // "logs-1", which assumes a four-character extension such as
                                    // ".txt".
                                    LogManager.getInstance().addSingleLogRecord(
                                        newFileName.substring(0, newFileName.length() - 4));
                                    LogManager.getInstance().deleteOldLogs();
                                    LogManager.getInstance().checkAndCompressLog();
                                }
                            });
                            if (LogManager.getInstance().getPathListener() != null && newFileName != null) {
                                LogManager.getInstance().getPathListener().updateCurrentLogPath(newFileName);
                            }
                        }
                    }).build();
        } else {
            sMainLogger.updatePath(sDir, sOptions.logIdentifier, options.processName);
        }
        return true;
    }

    /**
     * Swaps the logger only when initialize has already built one; if there is no logger yet, the
     * call does nothing and sDir stays as it is.
     */
    public static void setMainLogger(String logDir, GeneralLogger logger) {
        if (sMainLogger == null) {
            return;
        }
        sMainLogger = logger;
        sDir = logDir;
    }


    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    public static void verbose(Object tag, String format, Object... args) {
        // Unlike the other levels, verbose builds the message with Utils.createMessage first, so
        // the logger receives a finished string instead of format and args.
        if (sMainLogger != null) {
            sMainLogger.v(tag, Utils.createMessage(format, args));
        }
        // This call runs even when sMainLogger is null; tag and args must be non-null, because
        // toString and args.length are called on them either way.
        a.a(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    @Deprecated
    public static void verboseWithoutLineNumber(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.v(tag, Utils.createMessage(format, args));
        }
        a.a(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    public static void debug(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.d(tag, format, args);
        }
        a.c(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    @Deprecated
    public static void debugWithoutLineNumber(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.d(tag, format, args);
        }

        a.c(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    public static void info(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.i(tag, format, args);
        }
        a.b(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    @Deprecated
    public static void infoWithoutLineNumber(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.i(tag, format, args);
        }
        a.b(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    public static void warn(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.w(tag, format, args);
        }
        a.d(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    @Deprecated
    public static void warnWithoutLineNumber(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.w(tag, format, args);
        }
        a.d(tag.toString(), format, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    public static void error(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.e(tag, format, args);
        }
        // The null here stands for "no throwable", unlike the overload below that takes one.
        a.a(tag.toString(), format, null, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    @Deprecated
    public static void errorWithoutLineNumber(Object tag, String format, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.e(tag, format, args);
        }
        a.a(tag.toString(), format, null, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    public static void error(Object tag, String format, Throwable ex, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.e(tag, ex, format, args);
        }
        a.a(tag.toString(), format, ex, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag    tag
     * @param format 格式
     * @param args   参数
     */
    @Deprecated
    public static void errorWithoutLineNumber(Object tag, String format, Throwable ex, Object... args) {
        if (sMainLogger != null) {
            sMainLogger.e(tag, ex, format, args);
        }
        a.a(tag.toString(), format, ex, Arrays.copyOf(args, args.length));
    }

    /**
     * 应用于E/W/I/D/V/WTF
     *
     * @param tag tag
     * @param ex  ex content
     */
    public static void error(Object tag, Throwable ex) {
        if (sMainLogger != null) {
            sMainLogger.e(tag, ex,"");
        }
        // An empty format and an empty argument array log only the throwable.
        a.a(tag.toString(), "", ex, new Object[0]);
    }


    /**
     * Flushes both outputs; the service is looked up again for the call, and if ILogService is
     * missing this step is skipped.
     */
    public static void flush() {
        if (sMainLogger != null) {
            sMainLogger.flush();
        }
        if (tv.athena.core.service.ServiceManager.getService(ILogService.class) != null) {
            tv.athena.core.service.ServiceManager.getService(ILogService.class).flush();
        }
    }

    /**
     * Stops only sMainLogger and leaves the reference set, so later calls still go to the same
     * logger object.
     */
    public static void close() {
        if (sMainLogger != null) {
            sMainLogger.stop();
        }
    }

    /**
     * Levels below VERBOSE are ignored. In a debuggable build only VERBOSE or DEBUG are taken,
     * e.g. 3 is dropped and the level stays as it was; in a release build any level of 1 or more
     * is stored, with no upper check.
     */
    public static void updateLogLevel(int level) {
        if (level < LogOptions.LEVEL_VERBOSE) {
            return;
        }
        if (BasicConfig.getInstance().isDebuggable()) {
            if (level > LogOptions.LEVEL_DEBUG) {
                return;
            }
        }

        if (sOptions != null) {
            sOptions.logLevel = level;
        }
        if (sMainLogger != null) {
            sMainLogger.setOutputLevel(level);
        }
    }

    public static int getLogLevel() {
        if (sOptions != null) {
            return sOptions.logLevel;
        }
        return LogOptions.LEVEL_VERBOSE;
    }

    /**
     * True for INFO, WARN or ERROR, e.g. logLevel 3 gives true and 2 gives false.
     */
    public static boolean isLogLevelAboveDebug() {
        if (sOptions != null) {
            return sOptions.logLevel > LogOptions.LEVEL_DEBUG;
        }
        return false;
    }

    public static boolean isLogLevelAboveVerbose() {
        if (sOptions != null) {
            return sOptions.logLevel > LogOptions.LEVEL_VERBOSE;
        }
        return false;
    }

    /**
     * Null or empty tags are ignored, so a tag once set can't be cleared; printThreadStacks() uses
     * it as its prefix.
     */
    public static void setUniformTag(String tag) {
        if (tag != null && tag.length() != 0) {
            sOptions.uniformTag = tag;
        }
    }

    /**
     * getLogOutputPaths() always returns an object, so this gives its dir, which is null when the
     * directory could not be worked out.
     */
    public static String getLogPath() {
        LogOutputPaths paths = MLog.getLogOutputPaths();
        return paths == null ? "" : paths.dir;
    }

    public static LogOptions getOptions() {
        return sOptions;
    }


    public static String getThreadName() {
        return Utils.getCurrentThreadName();
    }

    /**
     * 这里获取路径
     */
    public static LogOutputPaths getLogOutputPaths() {
        LogOutputPaths result = new LogOutputPaths();

        // When q.a() is null, the error goes through this class's own error method and an object
        // with all fields null is returned.
        if (q.a() == null) {
            error("MLog", "failed to get log output paths.");
        } else {
            s fileUtil = s.a;
            // The directory is always a "logs" subfolder of the path returned by fileUtil.a;
            // nothing checks that it exists.
            result.dir = fileUtil.a(q.a()) + File.separator + "logs";
            if (tv.athena.core.service.ServiceManager.getService(ILogService.class) != null) {
                // Only the first entry of fileLogList becomes the current file; with an empty list
                // currentLogFile stays null.
                int count = tv.athena.core.service.ServiceManager.getService(ILogService.class).fileLogList().length;
                if(count > 0) {
                    result.currentLogFile = tv.athena.core.service.ServiceManager.getService(ILogService.class).fileLogList()[0].getAbsolutePath();
                }

            }
        }

        return result;
    }

    /**
     * Returns false without touching result when the logger or sDir is missing; otherwise sets
     * currentLogFile and dir and returns true.
     */
    public static boolean getLogOutputPaths(LogOutputPaths result) {
        // 状态不合法
        if (result == null || sMainLogger == null || Utils.isEmpty(sDir)) {
            return false;
        }

        result.currentLogFile = sMainLogger.getCurrentLogFilePath();
        result.dir = sDir;

        File latestLog = null;
        long latestFileTime = 0;
        File dirFile = new File(result.dir);
        // Files that aren't backups score 0 and can't beat the starting value, so only ".bak"
        // files compete, and a backup time of 0 or less is never picked. If listFiles returns
        // null, latestBackupFile keeps whatever the caller put there.
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (File file : files) {
                long time = getLogFileBackupTime(file);
                if (time > latestFileTime) {
                    latestFileTime = time;
                    latestLog = file;
                }
            }
            result.latestBackupFile = latestLog != null ? latestLog.getAbsolutePath() : null;
        }
        return true;
    }

    /**
     * A dash, eight digits, a dash, six digits, any one character (the dot is unescaped), then
     * three digits: the shape BAK_DATE_FORMAT_STR produces.
     */
    private static String PATTERN_STR = "-[0-9]{8}-[0-9]{6}.[0-9]{3}";
    private static Pattern PATTERN = Pattern.compile(PATTERN_STR);
    /**
     * 通过 bak文件的文件名 获取 bak文件的备份时间
     *
     * @param file 备份文件
     * @return 0 不是备份文件；否则 备份文件的备份时间
     */
    private static long getLogFileBackupTime(File file) {
        long backupTime = 0;
        if ((file == null) || !file.exists() || !isBakFile(file.getAbsolutePath())) {
            return backupTime;
        }

        try {
            final String filename = file.getName();
            final Matcher m = PATTERN.matcher(filename);
            // find looks for the stamp anywhere in the name, so text such as an identifier may
            // come before it; the matched part is parsed into epoch milliseconds.
            if (m.find()) {
                final String str = filename.substring(m.start(), m.end());
                backupTime = CommonUtils.getSimpleDateFormat(BAK_DATE_FORMAT_STR).parse(str).getTime();
                Log.i("MLog", ".bak name:" + str + ", time" + backupTime + ", str:" + str);
            } else {
                // Names without a stamp fall back to the file's last-modified time, and so does
                // any parse failure below.
                backupTime = file.lastModified();
                Log.i("MLog", ".bak find time format wrong, filename:" + filename + ", lastModified:" + backupTime);
            }
        } catch (Throwable e) {
            Log.e("MLog", "getLogFileBackupTime error" + e);
            backupTime = file.lastModified();
            Log.i("MLog", ".bak lastModified:" + backupTime);
        }
        return backupTime;
    }

    // 不保证文件存在
    private static boolean isBakFile(String filename) {
        return filename.endsWith(BAK_EXT);
    }

    private static String getThreadStacksKeyword() {
        return sOptions.stackTraceFilterKeyword;
    }

    /**
     * Uses uniformTag, or "CallStack" if none is set, as the prefix; with no keyword every frame
     * is printed, otherwise only frames that contain it, all at debug level.
     */
    public static void printThreadStacks() {
        String prefix = sOptions.uniformTag == null ? "CallStack" : sOptions.uniformTag;
        printThreadStacks(prefix, getThreadStacksKeyword(),
            Utils.isEmpty(getThreadStacksKeyword()), false);
    }

    public static void printThreadStacks(String prefix) {
        printThreadStacks(prefix, getThreadStacksKeyword(),
            Utils.isEmpty(getThreadStacksKeyword()), false);
    }

    /**
     * Prints the throwable's own frames instead of the current thread's, using the configured
     * keyword filter.
     */
    public static void printThreadStacks(Throwable ex, String prefix) {
        StackTraceElement[] callStack = ex.getStackTrace();
        printStackTraces(callStack, prefix);
    }

    /**
     * Always applies the filter, so a null or empty keyword prints only the two separator lines.
     */
    public static void printThreadStacks(String prefix, String filterKeyword) {
        printThreadStacks(prefix, filterKeyword, false, false);
    }

    public static void printThreadStacks(String prefix, String filterKeyword,
                                   boolean ignoreFilterKeword, boolean printWithInfoLevel) {
        // The captured stack starts with getStackTrace and this class's own frames, before the
        // caller's.
        StackTraceElement[] callStack = Thread.currentThread().getStackTrace();
        printStackTraces(callStack, prefix, filterKeyword, ignoreFilterKeword, printWithInfoLevel);
    }


    public static void printStackTraces(StackTraceElement[] callStack, String prefix) {
        String filterKeyword = getThreadStacksKeyword();
        boolean ignoreFilterKeyword = Utils.isEmpty(sOptions.stackTraceFilterKeyword);
        boolean printWithInfoLevel = false;
        printStackTraces(callStack, prefix, filterKeyword, ignoreFilterKeyword, printWithInfoLevel);
    }

    /**
     * If ignoreFilterKeyword is true, every frame is printed. If it is false and the keyword is
     * empty, no frame is printed; if it is false with a keyword, only frames whose text contains
     * the keyword are printed. The separators are always printed, so the output is never empty.
     */
    private static void printStackTraces(StackTraceElement[] callStack, String prefix,
                                         String filterKeyword, boolean ignoreFilterKeyword, boolean printWithInfoLevel) {
        final String spliter = "------------------------------------";
        printLog(prefix, spliter, printWithInfoLevel);
        for (StackTraceElement ste : callStack) {
            String item = ste.toString();
            if (!ignoreFilterKeyword) {
                if (Utils.isEmpty(filterKeyword)) { // 不忽略关键字，但关键字为空，跳过
                    continue;
                }
                if (item.indexOf(filterKeyword) == -1) { // 不忽略关键字，且不包含关键字，跳过
                    continue;
                }
            }
            printLog(prefix, item, printWithInfoLevel);
        }
        printLog(prefix, spliter, printWithInfoLevel);
    }

    /**
     * The item is passed as the format with no args, so it goes through the same formatting as any
     * caller's format string.
     */
    private static void printLog(String prefix, String item, boolean printWithInfoLevel) {
        if (printWithInfoLevel) {
            info(prefix, item);
        } else {
            debug(prefix, item);
        }
    }

    public static String stackTraceOf(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        // Whatever was written before a failure is still returned, and the failure itself is
        // logged.
        try {
            e.printStackTrace(printWriter);
        } catch (Throwable th) {
            error("stackTraceOf", "" + th);
        }
        return stringWriter.toString();
    }

    /**
     * Frames are joined with newlines, and the first one is getStackTrace itself.
     */
    public static String stackTrace() {
        return TextUtils.join("\n", Thread.currentThread().getStackTrace());
    }

    public static <T> int getLogCollectionSize(Collection<T> collection) {
        return FP.empty(collection) ? 0 : collection.size();
    }

    public static <T, V> int getLogMapSize(Map<T, V> map) {
        return FP.empty(map) ? 0 : map.size();
    }
}
