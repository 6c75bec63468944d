/*
 * Base for services that start once: init checks status and, only while it is 0, calls start with
 * the application context from BasicConfig. start sets status to 1, so later init calls log and
 * return. getCurrentProcessName looks up this process's name on its own.
 */
package com.obmevel.baseapi.service;

import android.app.ActivityManager;
import android.content.Context;
import androidx.annotation.CallSuper;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.List;

/**
 * This class is for those services need to be initialized before using.
 */

public abstract class IStatefulService implements ServiceLifecycle {
    int status = 0;

    /**
     * Get the status of the service.
     *
     * @return the status of the service.
     */
    public int getStatus() {
        return status;
    }


    /**
     * Synchronized, so two threads calling init on one instance cannot both see status 0; an
     * override of start that skips super leaves status 0 and lets init start again.
     */
    @CallSuper
    public synchronized void init() {
        int status = getStatus();
        if (status != 0) {
            MLog.info("IStatefulService", "unknow status:" + status);
            return;
        }

        start(BasicConfig.getInstance().getAppContext());
    }

    public String getCurrentProcessName(Context context) {
        String name = "";
        int pId = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am
                .getRunningAppProcesses();
        // Returns empty when the process list is null or empty; an empty result also comes back
        // when no entry has this pid.
        if (runningAppProcessInfos == null || runningAppProcessInfos.isEmpty()) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
            if (processInfo != null && processInfo.pid == pId) {
                name = processInfo.processName;
                break;
            }
        }

        return name;
    }


    /**
     * start the service.
     *
     * @param context context
     */
    @Override
    @CallSuper
    public void start(Context context) {
        status = 1;
    }
}
