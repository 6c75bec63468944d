/*
 * Tracks whether the app is in the foreground or background through Android activity lifecycle
 * callbacks and announces each switch on RxBus. onActivityStarted checks the process only while
 * isInBackground is true, and on reaching the foreground it posts MediaUtil and FlagHolder(true).
 * onActivityStopped posts FlagHolder(false) on the foreground-to-background edge and always stores
 * the fresh reading. isBackgroundRunning decides both from process importance and the lock screen.
 */
package com.obmevel.camera.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import com.obmevel.baseapi.a.FlagHolder;
import com.obmevel.baseapi.callbacks.ActivityLifecycleProvider;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.camera.media.event.MediaUtil;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * app前后台状态监测
 *
 */
@DartsRegister(dependent = ActivityLifecycleProvider.class)
public class ForeBackgroundMonitor extends AbstractBaseCore implements ActivityLifecycleProvider {

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * True while the app is thought to be in the background, or not yet shown. onActivityStarted
     * treats true as "was background", and onActivityStopped sets it to the background result.
     */
    private boolean isInBackground = true;
    private List<Activity> activities = new ArrayList<>();

    public ForeBackgroundMonitor() {
    }

    @Override
    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        // Built once and reused, so every caller gets the same callbacks object and shares
        // isInBackground.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Skipped while already in the foreground, so moving from one activity to
                    // another neither queries the system nor posts again.
                    if (activity != null && isInBackground) {
                        boolean isBackgroundRunning = isBackgroundRunning(activity);
                        if (!isBackgroundRunning) {
                            isInBackground = false;
                            MLog.info("ForeBackgroundCore", "%s onActivityStarted, APP background -> foreground", activity);
                            // At launch isInBackground is true, and the first started activity
                            // finds the process FOREGROUND and unlocked, so both events post and
                            // the flag drops to false.
                            RxBus.getDefault().post(new MediaUtil());
                            RxBus.getDefault().post(new FlagHolder(true));
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (activity != null) {
                        boolean isBackgroundRunning = isBackgroundRunning(activity);
                        // Posts only on the true edge. Pressing Home makes the stopped activity's
                        // process report background, which gives one FlagHolder(false) post and
                        // sets isInBackground to true.
                        if (!isInBackground && isBackgroundRunning) {
                            MLog.info("ForeBackgroundCore", "%s onActivityStopped, APP foreground -> background", activity);
                            RxBus.getDefault().post(new FlagHolder(false));
                        }
                        // Assigned on every stop, not just on the edge, so the next
                        // onActivityStarted sees the latest reading.
                        isInBackground = isBackgroundRunning;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }
            };
        }
        return lifecycleCallbacks;
    }

    /**
     * Returns true only when this package's process is found and either has an importance other
     * than FOREGROUND or VISIBLE or the keyguard is in restricted input mode. Every other outcome
     * yields false, which callers treat as foreground: a missing ActivityManager, a null process
     * list, no matching name or any exception.
     */
    private boolean isBackgroundRunning(Activity activity) {
        try {
            String processName = activity.getPackageName();
            ActivityManager activityManager =
                    (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            KeyguardManager keyguardManager =
                    (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            // Matches the process by package name, ignoring case, and the first match decides the
            // result.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated with.
                if (appProcess.processName.equalsIgnoreCase(processName)) {
                    boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    // A locked screen counts as background even when the process importance is
                    // FOREGROUND.
                    boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                    if (isBackground || isLockedState) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            MLog.error("ForeBackgroundCore", "isBackgroundRunning error", e);
        }
        return false;
    }
}
