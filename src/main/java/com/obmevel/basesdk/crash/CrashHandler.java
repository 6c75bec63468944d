/*
 * Handles uncaught exceptions by recording the crash before the process dies. It first marks a
 * Java crash through CrashFlags, then appends the timestamped stack trace to a size-capped log
 * file, flushes MLog and pauses. After that it hands the exception to whichever handler was the
 * default when this instance was constructed, and finally schedules a relaunch of the launcher
 * activity and kills its own process.
 */
package com.obmevel.basesdk.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obmevel.basesdk.util.FileUtils;
import com.obmevel.basesdk.util.TimeUtils;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            // Runs first, so the crash count is stored even if the logging steps below throw.
            CrashFlags.dispatch(CrashFlags.SAVE_TO_LOG, e);

            CharSequence info = getStackTraceString(e);
            saveCrashLog(info.toString(), e);
            MLog.flush();
            if (BasicConfig.getInstance().isDebuggable()) {
                // Pauses 1.5 s in debuggable builds and 1 s otherwise before handing on.
                Thread.sleep(1500);
            } else {
                Thread.sleep(1000);
            }
        } catch (Exception e1) {
            // Logs the original crash e, not the failure e1 from the steps above.
            MLog.error(this, e);
        }

        // The handler that was the default when this one was made (the crash report's).
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }

        // Reached only if the chained handler returns.
        restartApp();
    }

    /**
     * 重启app
     */
    private void restartApp() {
        Context context = BasicConfig.getInstance().getAppContext();
        Intent intent = new Intent();
        // Starts the launcher activity in a fresh task and clears the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClassName(context.getPackageName(), "com.obmevel.camera.InstallMultiDexActivity");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        // An alarm set to the current time fires the one-shot intent straight away through
        // AlarmManager, independent of this process, which is killed next.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        System.gc();
    }

    /**
     * Uses the full printStackTrace output, including causes, trimmed; returns an empty string for
     * a null throwable.
     */
    public String getStackTraceString(Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        if (tr != null) {
            tr.printStackTrace(pw);
        }
        String result = sw.toString();
        pw.close();
        return result.trim();
    }

    /**
     * 将log info保存到常用信息的位置
     *
     * @param info 日志内容
     * @param e    异常
     */
    private void saveCrashLog(String info, Throwable e) {
        // Stays empty if formatting fails, so the entry is still written, just without a time.
        String logTime = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // kk is the 1–24 hour field of SimpleDateFormat.
            SimpleDateFormat formatter = TimeUtils.getDateFormat("yyyy-MM-dd kk:mm:ss.SSS");
            logTime = formatter.format(calendar.getTime());
        } catch (Throwable f) {
            MLog.error(this, info);
        }

        try {
            if (logTime == null) {
                logTime = "";
            }
            MLog.error(this, info);

            //文件超过2M则删除后重建
            File mFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
            // 1024 * 1024 * 2 is 2,097,152 bytes; a larger file is deleted, so writing starts
            // again from empty.
            if (mFile.exists() && mFile.length() > 1024 * 1024 * 2) {
                try {
                    mFile.delete();
                    mFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
                } catch (Exception exception) {
                    MLog.error("CrashHandler", " delete" + exception.toString());
                }
            }
            // Two leading newlines separate each entry from the one before it.
            FileUtils.writeFile(mFile, ("\n\n" + logTime
                    + " " + info).getBytes(), true, true);
        } catch (Exception ex) {
            MLog.error(this, ex);
        }

    }
}
