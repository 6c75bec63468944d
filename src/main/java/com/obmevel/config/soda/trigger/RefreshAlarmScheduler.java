/*
 * Sets up periodic config refresh: start acts once per process, waits one second on an RxJava
 * timer, then arms a repeating alarm that broadcasts the refresh action string also checked by
 * RefreshConfigReceiver. It then subscribes to changes of refresh_interval_time, and each change
 * re-arms the alarm with the new period.
 */
package com.obmevel.config.soda.trigger;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obmevel.config.soda.SoDaConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * SoDaConfig auto refresh
 * Refresh interval is read from config key: refresh_interval_time
 */
public class RefreshAlarmScheduler {

    /**
     * Static, so the guard covers every instance for the life of the process; it is set before the
     * timer fires and never reset.
     */
    private static boolean refreshScheduled = false;

    public void start() {
        if (!refreshScheduled) {
            refreshScheduled = true;
            scheduleStart();
        }
    }

    @SuppressLint("CheckResult")
    private void scheduleStart() {
        Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(l -> onTimerElapsed(l));
    }

    private void onTimerElapsed(Long l) throws Exception {
        scheduleAlarm();
        registerIntervalListener();
    }

    private void scheduleAlarm() {
        setRepeatingAlarm(BasicConfig.getInstance().getAppContext());
    }

    /**
     * 通过定时器定时拉取配置文件
     */
    private void setRepeatingAlarm(Context context) {
        MLog.info("SoDaConfig", "set repeating refresh config Alarm  ");
        PendingIntent pi = PendingIntent.getBroadcast(context, 11112222, new Intent
                ("action.com.yoyi.config.refresh"), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager == null)
            return;

        // The config value is read as seconds and multiplied by 1000; for example 600 gives a
        // period of 600,000 ms.
        long refreshIntervalInMillis = SoDaConfig.getInstance().getLong("refresh_interval_time", TimeUtils.HOURS.toSeconds(6)) * 1000;
        // Cancelling the matching PendingIntent first makes the newly read period replace the old
        // alarm.
        alarmManager.cancel(pi);
        // RTC does not wake the device, and the first trigger is the current time, so each
        // scheduling also fires a refresh broadcast right away.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), refreshIntervalInMillis, pi);
    }

    @SuppressLint("CheckResult")
    private void registerIntervalListener() {
        MLog.info("SoDaConfig", "register Key %s Changed Event! ", "refresh_interval_time");
        // Each emitted value only triggers a reschedule; scheduleAlarm reads the interval again
        // from SoDaConfig rather than using the emitted string.
        SoDaConfig.getInstance().observe("refresh_interval_time").subscribe(s -> onIntervalChanged(s));
    }

    private void onIntervalChanged(String s) throws Exception {
        MLog.info("SoDaConfig", "Key %s Changed! ", "refresh_interval_time");
        scheduleAlarm();
    }
}
