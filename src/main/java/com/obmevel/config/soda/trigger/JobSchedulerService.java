/*
 * Runs a scheduled refresh job: when the system starts it, it logs and posts a RefreshConfigEvent
 * on the RxBus, then after a 10-second RxJava timer reports the job finished.
 */
package com.obmevel.config.soda.trigger;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import androidx.annotation.RequiresApi;

import com.obmevel.basesdk.RxBus;
import com.obmevel.config.soda.event.RefreshConfigEvent;
import com.yy.mobile.util.log.MLog;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        MLog.info("SoDaConfig", "Job Scheduler Start Refresh Config ");
        RxBus.getDefault().post(new RefreshConfigEvent());
        Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(l -> {
            finishJobAfterDelay(params, l);
        });

        // Returning true tells the system the job keeps running after this call; the timer later
        // ends it through jobFinished.
        return true;
    }

    private void finishJobAfterDelay(final JobParameters params, Long aLong) throws Exception {
        // Passing true asks the scheduler to reschedule the job under its back-off policy.
        jobFinished(params, true);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true;
    }
}
