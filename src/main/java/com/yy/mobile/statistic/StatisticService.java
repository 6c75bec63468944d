/*
 * Lazily created singleton that keeps a registry of statistic model instances by class and drives
 * periodic reporting of data containers. addReportContainer groups containers by interval and URL
 * and creates one self-rescheduling Runnable per interval. Each run builds a fresh context object
 * and asks every container of that interval to build and send its JSON. start and stop schedule or
 * cancel that Runnable on the shared ScheduledTask without touching the registered containers.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;

import com.yy.mobile.util.FP;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 业务数据向服务器上报的控制类
 */
public class StatisticService {

    public static final long MINS_1 = 1;
    public static final long MINS_5 = 5;

    private static final String TAG = "StatisticService";
    private static StatisticService mInstance;
    /**
     * Holds one instance per registered model class; register fills it and get reads it.
     */
    private Map<Class<? extends StatisticDataModelBase>, StatisticDataModelBase> map = new HashMap<Class<? extends StatisticDataModelBase>, StatisticDataModelBase>();

    private AbstractReportProperty reportProperty;

    private ScheduledTask reportTask;

    /**
     * Maps each interval to a URL-to-container map; a URL registered twice under the same interval
     * replaces the earlier container.
     */
    private Map<Long, Map<String, StatisticDataContainerInterface>> taskMap;
    /**
     * Maps each interval to its single periodic Runnable, created when the first container is
     * added for that interval.
     */
    private Map<Long, Runnable> reportCommandMap;

    public static synchronized StatisticService instance() {
        if (mInstance == null) {
            mInstance = new StatisticService();
        }
        return mInstance;
    }

    private StatisticService() {
        init();
    }

    /**
     * Replaces the model registry with an empty map, so calling this again discards every class
     * registered so far; the container and Runnable maps are left as they are.
     */
    public void init() {
        map = new HashMap<Class<? extends StatisticDataModelBase>, StatisticDataModelBase>();
        reportTask = ScheduledTask.getInstance();
    }

    public void addReportContainer(final long interval, String url, StatisticDataContainerInterface container) {
        if(taskMap == null) {
            taskMap = new HashMap<Long, Map<String, StatisticDataContainerInterface>>();
        }
        if(!taskMap.containsKey(interval)) {
            Map<String, StatisticDataContainerInterface> map = new HashMap<String, StatisticDataContainerInterface>();
            taskMap.put(interval, map);
        }
        taskMap.get(interval).put(url, container);
        if(reportCommandMap == null) {
            reportCommandMap = new HashMap<Long, Runnable>();
        }
        if(!reportCommandMap.containsKey(interval)) {
            reportCommandMap.put(interval, new Runnable() {

                @Override
                public void run() {
                    // Each run uses a new Long object as the context. Containers match records by
                    // reference, so this tick's records stay apart from those of earlier ticks
                    // still waiting for a response.
                    Long elapsedRealtime = SystemClock.elapsedRealtime();
                    postData(elapsedRealtime, interval);
                    // Rescheduling after posting keeps the cycle going, with the same interval as
                    // the delay, until stop removes the callback.
                    reportTask.scheduledDelayed(this, interval);
                }
            });
            // Scheduling happens only when the Runnable is first created, so later containers on
            // the same interval join the cycle that is already running.
            start(interval);
        }
    }

    public void setReportProperty(AbstractReportProperty reportProperty) {
        this.reportProperty = reportProperty;
    }

    /**
     * 开启上报服务
     */
    public void start(long interval) {
        // Does nothing for an interval that has no container yet.
        if(reportCommandMap != null && reportCommandMap.containsKey(interval)) {
            reportTask.scheduledDelayed(reportCommandMap.get(interval), interval);
        }
    }

    /**
     * 终止上报服务
     */
    public void stop(long interval) {
        if(reportCommandMap != null && reportCommandMap.containsKey(interval)) {
            // Only the pending run is cancelled. The containers and the Runnable stay, so calling
            // start with the same interval resumes the cycle.
            reportTask.removeCallbacks(reportCommandMap.get(interval));
        }
    }

    public void register(Class<? extends StatisticDataModelBase>... classes) {
        if (classes != null) {
            for (Class<? extends StatisticDataModelBase> classObj : classes) {
                try {
                    // newInstance needs an accessible no-argument constructor. A class that fails
                    // is logged and skipped while the remaining classes are still registered, and
                    // a class registered twice gets a fresh instance.
                    map.put(classObj, classObj.newInstance());
                } catch (Exception e) {
                    MLog.error(TAG, "register  " + e.toString());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends StatisticDataModelBase> T get(Class<T> classObj) {
        // Returns null for a class that was never registered or that failed to instantiate.
        return (T) map.get(classObj);
    }

    private void postData(Object context, long interval) {
        if (context == null || taskMap == null || taskMap.isEmpty() || !taskMap.containsKey(interval)) {
            return;
        }
        Map<String, StatisticDataContainerInterface> map = taskMap.get(interval);
        Iterator<Map.Entry<String, StatisticDataContainerInterface>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, StatisticDataContainerInterface> entry = iterator.next();
            String key = entry.getKey();
            StatisticDataContainerInterface value = entry.getValue();
            String jsonStr = value.getAsJson(context, reportProperty);
            // getAsJson may already have marked records as reporting, so a blank URL or an empty
            // payload still calls onReportFail to release them for the next run.
            if (FP.empty(key) || FP.empty(jsonStr)) {
                value.onReportFail(context);
                continue;
            }
            // The container's own callbacks settle the stamped records once the request completes.
            value.submitRequest(context, jsonStr, key);
        }
    }

    private void onPostSuc(Object context) {
        // A null context is ignored; both this and onPostFail forward to the
        // StatisticDataContainer singleton rather than to the interval's containers.
        if (context == null) {
            return;
        }
        StatisticDataContainer.instance().onReportSuc(context);
    }

    private void onPostFail(Object context) {
        if (context == null) {
            return;
        }
        StatisticDataContainer.instance().onReportFail(context);
    }

}
