/*
 * Counts sessions that were opened but never closed, plus caught Java and native crashes, keeping
 * all three counters in SharedPrefs. INIT_FLAGS must be dispatched first with the Application. It
 * opens a session, adds one to the open-session count and starts watching activity starts, stops
 * and system shutdown; while the session is open, a return to the foreground adds one and a move
 * to the background subtracts one. Crash and shutdown codes close the session through endSession,
 * which subtracts only on its first call. REPORT passes the counters to a ReportCallback and then
 * resets them.
 */
package com.obmevel.basesdk.crash;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class CrashFlags {
    /**
     * The last started activity until that same activity stops; null while in the background or
     * before any start.
     */
    private static Activity foregroundActivity;
    /**
     * Becomes true at the first start after INIT_FLAGS, so a null foregroundActivity can tell
     * "backgrounded" apart from "not shown yet".
     */
    private static boolean activityStarted;

    /**
     * Operation codes for dispatch; only INIT_FLAGS is visible outside the package.
     */
    public static final int INIT_FLAGS = 1;
    static final int SAVE_TO_LOG = 2;
    static final int SAVE_NATIVE_CRASH_TO_LOG = 3;
    static final int STOP_SP = 4;
    static final int SAVE_CURRENT_SESSION = 5;
    static final int REPORT = 6;
    /**
     * 当前会话是否已结束
     */

    private static boolean sessionEnded = true;

    /**
     * Created and registered once per process; later INIT_FLAGS calls skip this.
     */
    private static ShutdownReceiver shutdownReceiver;

    /**
     * Returns null when param has the wrong type for INIT_FLAGS or REPORT, and true otherwise,
     * including for unknown codes.
     */
    public static Object dispatch(int operate, Object param) {
        if (operate == INIT_FLAGS) {
            if (!(param instanceof Application)) {
                return null;
            }
            sessionEnded = false;
            foregroundActivity = null;
            activityStarted = false;
            // Counts the newly opened session as if it were in the foreground, so the first
            // onActivityStarted must not add again.
            incrementUncaughtCount();
            Application app = (Application) param;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Only a return from the background adds one. For a switch from A to B, B
                    // starts while A is still foregroundActivity, so nothing is added; when A
                    // stops, foregroundActivity is already B, so nothing is subtracted.
                    if (activityStarted && foregroundActivity == null) {
                        if (!sessionEnded) {
                            //从后台，进前台需要加一
                            incrementUncaughtCount();
                        }
                    }

                    foregroundActivity = activity;
                    activityStarted = true;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Stops of activities other than the current foreground one are ignored.
                    if (foregroundActivity == activity) {
                        if (!sessionEnded) {
                            //切换到后台，需要消减1
                            decrementUncaughtCount();
                        }

                        foregroundActivity = null;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
            if (shutdownReceiver == null) {
                shutdownReceiver = new ShutdownReceiver();
                IntentFilter intent = new IntentFilter(Intent.ACTION_SHUTDOWN);
                app.registerReceiver(shutdownReceiver, intent);
            }
        } else if (operate == SAVE_TO_LOG) {
            // 先减后加
            if (endSession()) { // 结束前一次会话
                int javaCrashCount = SharedPrefs.getInstance().getInt("java_catch_crash_flag");
                if (javaCrashCount <= 0) {
                    // A stored value of zero or below restarts at 1, for example -3 becomes 1,
                    // while 2 becomes 3.
                    javaCrashCount = 1;
                } else {
                    ++javaCrashCount;
                }
                SharedPrefs.getInstance().putInt("java_catch_crash_flag",
                        javaCrashCount);
            }

        } else if (operate == SAVE_NATIVE_CRASH_TO_LOG) {
            // 先减后加
            if (endSession()) { // 结束前一次会话
                int nativeCrashCount = SharedPrefs.getInstance().getInt("native_catch_crash_flag");

                if (nativeCrashCount <= 0) {
                    nativeCrashCount = 1;
                } else {
                    ++nativeCrashCount;
                }
                SharedPrefs.getInstance().putInt("native_catch_crash_flag",
                        nativeCrashCount);
            }

        } else if (operate == STOP_SP) {
            // STOP_SP and SAVE_CURRENT_SESSION only close the session, without counting a crash.
            endSession();
        } else if (operate == SAVE_CURRENT_SESSION) {
            endSession();
        } else if (operate == REPORT) {
            if (!(param instanceof ReportCallback)) {
                return null;
            }
            int uncatchCrashFlag = SharedPrefs.getInstance().getInt("uncatch_crash_flag");
            // The running session is still open, so its own count is removed. For example, a
            // stored 2 with an activity in the foreground reports 1 and sets skey to "1".
            if (uncatchCrashFlag < 1) {
                uncatchCrashFlag = 0;
            } else {
                if (foregroundActivity != null || !activityStarted) { //在前台或未启动过activity时才减一
                    uncatchCrashFlag -= 1;
                }
            }
            int nativeCrashNum = SharedPrefs.getInstance().getInt("native_catch_crash_flag");
            if (nativeCrashNum < 0) {
                nativeCrashNum = 0;
            }
            int javaCrashNum = SharedPrefs.getInstance().getInt("java_catch_crash_flag");
            if (javaCrashNum < 0) {
                javaCrashNum = 0;
            }
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("skey", uncatchCrashFlag > 0 ? "1" : "0"); // 标志否
            hashMap.put("mema", uncatchCrashFlag + ""); // 标志否次数
            hashMap.put("vlen", javaCrashNum + "");
            hashMap.put("mem", nativeCrashNum + "");
            // Resets the crash counts after reading them, so the next REPORT sees only new
            // crashes.
            SharedPrefs.getInstance().putInt("native_catch_crash_flag", 0); // 记录后清楚crash记录次数
            SharedPrefs.getInstance().putInt("java_catch_crash_flag", 0); // 记录后清楚crash记录次数

            // Carries forward 1 for the session still running in the foreground or not yet started,
            // matching what endSession will later subtract.
            SharedPrefs.getInstance().putInt("uncatch_crash_flag", (foregroundActivity != null || !activityStarted) ? 1 : 0);
            ((ReportCallback) param).onReport(hashMap);
        }

        return true;
    }

    /**
     * 结束当前会话
     *
     * @return 本次调用结束了会话返回true，会话已结束返回false
     */
    private static boolean endSession() {
        // Flips the flag and decrements together, so repeated calls subtract at most once per
        // opened session.
        if (!sessionEnded) {
            sessionEnded = true;
            decrementUncaughtCount();
            return true;
        }
        return false;
    }

    private static void incrementUncaughtCount() {
        int uncatchCrashCount = SharedPrefs.getInstance().getInt("uncatch_crash_flag");
        // Zero or negative values restart at 1 instead of counting up from below zero.
        if (uncatchCrashCount > 0) {
            ++uncatchCrashCount;
        } else {
            uncatchCrashCount = 1;
        }
        SharedPrefs.getInstance().putInt("uncatch_crash_flag", uncatchCrashCount);
    }

    private static void decrementUncaughtCount() {
        int uncatchCrashCount = SharedPrefs.getInstance().getInt("uncatch_crash_flag");
        // Clamps at 0, so the stored value never goes negative through this method.
        if (uncatchCrashCount <= 0) {
            uncatchCrashCount = 0;
        } else {
            uncatchCrashCount -= 1;
        }
        SharedPrefs.getInstance().putInt("uncatch_crash_flag", uncatchCrashCount);
    }

    private static class ShutdownReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
                MLog.info("ShutdownBroadcastReceiver",
                        "Shut down this system, ShutdownBroadcastReceiver onReceive()");
                // Closes the session on device shutdown, so powering off is not left counted as an
                // unclosed session.
                dispatch(SAVE_CURRENT_SESSION, null);
            }
        }

    }

    /**
     * Receives the map with skey, mema, vlen and mem, called on the dispatching thread after the
     * counters are reset.
     */
    public interface ReportCallback {
        void onReport(Map<String, String> param);
    }
}
