/*
 * Buffers alert events by key and counts them until any key reaches the report threshold, then
 * turns every key at or above it into report groups held in waitingReports. Events already marked
 * sent skip the count and are packed straight away, together with any keys that are ready. Each
 * enabled event gets its own expiry task, filed under its key and creation time, that withdraws it
 * after its timeout. The public add and remove calls only post runnables to ScheduledTask with no
 * delay, so the maps change inside those runnables rather than on the caller's thread. After each
 * packing, one check runnable is re-posted with a delay taken from ExpireTimeProvider, less the
 * time since lastTriggerTime.
 */
package com.obmevel.camera.alert;

import android.os.SystemClock;
import android.text.TextUtils;

import com.obmevel.baseapi.alert.AlertEvent;
import com.obmevel.baseapi.alert.AlertListener;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AlertEventManager implements AlertListener {

    private final static String TAG = "AlertEventManager";
    /**
     * Counts are compared with >=, so with 2 a key becomes ready on its second cached event.
     */
    private static int reportThreshold = 2; // 触发上报事件的数门槛
    private boolean isFirstRun = true;

    /**
     * Holds the events per buildKey in arrival order; eventCounts holds the same keys, and both
     * are cleared together when a key is reported or its last event is removed.
     */
    private Map<String, List<AlertEvent>> cachedEvents = new HashMap<String, List<AlertEvent>>();
    // 缓存的统计数据发生次数的Map: key: eventKey, value: 计数
    private Map<String, Integer> eventCounts = new HashMap<String, Integer>();
    /**
     * Maps key to creation millis to expiry runnable, so a single event's task can be found and
     * cancelled; a later event with the same key and creation time replaces the earlier entry.
     */
    private Map<String, Map<Long, Runnable>> expireTasks = new HashMap<String, Map<Long, Runnable>>();
    private List<ReportGroup> waitingReports = new ArrayList<AlertEventManager.ReportGroup>(); // 缓存未发送的上报列表
    private ExpireTimeProvider expireTimeProvider = new ExpireTimeProvider();
    /**
     * Built lazily and reused, so removeCallbacks can cancel the pending check before it is posted
     * again.
     */
    private Runnable expireCheckTask;
    /**
     * Uptime millis of the last check run; it stays zero until the first check runs.
     */
    private long lastTriggerTime;

    @Override
    public void addAlertEvent(AlertEvent alertEvent) {
        MLog.info(TAG, "[Shenqu].[AlertEventManager].[addAlertEvent]  alertEvent = " + alertEvent);

        if (BlankUtil.isBlank(alertEvent)) {
            return;
        }

        // Posting with zero delay hands the work to ScheduledTask, so the cache maps are only
        // changed from runnables and not from the calling thread.
        AddAlertEventRunnable task = new AddAlertEventRunnable(alertEvent);
        ScheduledTask.getInstance().scheduledDelayed(task, 0);
    }

    @Override
    public void removeAlertEvent(AlertEvent alertEvent) {
        MLog.info(TAG, "[Shenqu].[AlertEventManager].[removeAlertEvent] alertEvent = " + alertEvent);
        if (BlankUtil.isBlank(alertEvent)) {
            return;
        }
        RemoveAlertEventRunnable task =
                new AlertEventManager.RemoveAlertEventRunnable(alertEvent);
        ScheduledTask.getInstance().scheduledDelayed(task, 0);
    }

    /**
     * Caches the event, counts it, arms its expiry and flushes the ready keys; it runs only from
     * AddAlertEventRunnable.
     */
    private void addAlertEventInternal(AlertEvent event) {

        // Sent events are not counted or cached; they force a flush of all ready keys plus
        // themselves.
        if (event.isSent()) {
            triggerAlertImmediately(event);
            return;
        }

        String eventKey = event.buildKey();
        List<AlertEvent> events = cachedEvents.get(eventKey);
        if (events == null) {
            events = new ArrayList<AlertEvent>();
        }
        events.add(event);
        // The put is needed for a newly created list; for an existing list it stores the same
        // reference again.
        cachedEvents.put(eventKey, events);

        int eventCount = 0;
        if (eventCounts.containsKey(eventKey)) {
            eventCount = eventCounts.get(eventKey);
        }
        // For example, a second event with the same key lifts the count from 1 to 2, which meets
        // the default threshold.
        eventCount++;
        eventCounts.put(eventKey, eventCount);

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG ,"addAlertEventInternal : eventKey = " + eventKey +", eventCount = " + eventCount);
        }

        if (event.isEnabled()) {
            scheduleExpire(eventKey, event);
        }
        printCacheSize("addAlertEventInternal");

        // One key reaching the threshold flushes every key that is ready, not only this one.
        if (hasEventReachingThreshold()) {
            triggerAlert();
        }
    }

    /**
     * Ready keys are packed first, then this event is merged into the waiting group with the same
     * toParamString, or added as a new group.
     */
    private void triggerAlertImmediately(AlertEvent event) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "triggerAlertImmediately : eventKey = " + event.buildKey());
        }
        // 将已经缓存的数据和当前事件打包上报
        List<ReportGroup> toReportDatas = collectReports();
        addToWaitingList(toReportDatas);
        // 打包当前事件
        addToWaitingReport(event);
        scheduleAlertTrigger();
    }

    private void triggerAlert() {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "triggerAlert");
        }
        List<ReportGroup> toReportDatas = collectReports();
        addToWaitingList(toReportDatas);
        scheduleAlertTrigger();
    }

    /**
     * Removing before posting keeps at most one check pending; each trigger pushes it back to the
     * delay from getNextDelay.
     */
    private void scheduleAlertTrigger() {
        if (expireCheckTask == null) {
            expireCheckTask = new ExpireCheckRunnable();
        }
        ScheduledTask.getInstance().removeCallbacks(expireCheckTask);
        ScheduledTask.getInstance().scheduledDelayed(expireCheckTask, getNextDelay());
    }

    /**
     * Returns null when no key is ready or when building the groups throws; in the second case the
     * ready keys are still removed from the caches, because removal happens after the catch.
     */
    private List<ReportGroup> collectReports() {
        List<ReportGroup> toReportDatas = null;

        List<String> toReportEvents = getEventKeysToReport();
        if (BlankUtil.isBlank(toReportEvents)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "doAlert but waiting report alert event lists size 0");
            }
            return null;
        }

        try {
            toReportDatas = buildReportGroups(toReportEvents);

        } catch (Exception e) {
            MLog.error(TAG, "triggerAlert : error ", e);
        }
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "triggerAlert : toReportDatas.size = " + (toReportDatas == null ? 0 : toReportDatas.size()));
        }
        removeReportedEvents(toReportEvents);
        printCacheSize("reportAlertEventInternal");

        return toReportDatas;

    }

    /**
     * Each group is labelled with its first event's toParamString, and each event adds its
     * description and extras string; keys whose list is blank are skipped.
     */
    private List<ReportGroup> buildReportGroups(List<String> keys) throws JSONException {
        if (BlankUtil.isBlank(keys)) {
            return null;
        }
        List<ReportGroup> reportGroups = new ArrayList<AlertEventManager.ReportGroup>();
        for (String key : keys) {
            List<AlertEvent> events = cachedEvents.get(key);
            if (BlankUtil.isBlank(events)) {
                continue;
            }
            ReportGroup rg = new ReportGroup();
            rg.eventKey = events.get(0).toParamString();

            for (AlertEvent e : events) {
                ReportEvent re = new ReportEvent();
                re.eventId = e.description;
                re.payload = e.getExtrasString();
                rg.addEvent(re);
            }
            reportGroups.add(rg);
        }
        return reportGroups;
    }

    /**
     * Example: on Wi-Fi the duration is 60000 ms, and a trigger 20000 ms ago gives 40000; after
     * more than 60000 ms it clamps to 0. While lastTriggerTime is zero, the elapsed time is the
     * whole uptime, so the delay is 0 once uptime passes the duration.
     */
    private long getNextDelay() {
        long now = SystemClock.uptimeMillis();
        long delay = expireTimeProvider.getExpireDuration(BasicConfig.getInstance().getAppContext()) -
                (now - lastTriggerTime);
        return Math.max(0, delay);
    }

    /**
     * A null or empty list leaves waitingReports unchanged.
     */
    private void addToWaitingList(List<ReportGroup> reportData) {
        if (BlankUtil.isBlank(reportData)) {
            return;
        }
        for (ReportGroup rg : reportData) {
            // ReportGroup equality compares only eventKey, so the events of a second group with the
            // same key are appended to the group already waiting.
            int index = waitingReports.indexOf(rg);
            if (index < 0) {
                waitingReports.add(rg);
            } else if (rg.events != null) {
                for (ReportEvent re : rg.events) {
                    waitingReports.get(index).addEvent(re);
                }
            }
        }

    }

    /**
     * Merges one event by a linear match on the group key string; a blank toParamString skips the
     * event, and a JSONException is logged, leaving waitingReports unchanged.
     */
    private void addToWaitingReport(AlertEvent event) {
        if (BlankUtil.isBlank(event)) {
            return;
        }
        try {
            String eventKey = event.toParamString();
            if (TextUtils.isEmpty(eventKey)) {
                return;
            }
            ReportEvent re = new ReportEvent();
            re.payload = event.getExtrasString();
            re.eventId = event.description;

            for (ReportGroup rg : waitingReports) {
                if (TextUtils.equals(rg.eventKey, eventKey)) {
                    rg.addEvent(re);
                    return;
                }
            }

            ReportGroup reportGroup = new ReportGroup();
            reportGroup.eventKey = eventKey;
            reportGroup.addEvent(re);
            waitingReports.add(reportGroup);

        } catch (JSONException e) {
            MLog.error(TAG, "addToWaitingReportList error", e);
        }

    }

    /**
     * For each key, the cached list and count are dropped and every removed event's pending expiry
     * is cancelled, so no expiry task later fires for an event that has already been packed.
     */
    private void removeReportedEvents(List<String> keys) {
        if (BlankUtil.isBlank(keys)) {
            return;
        }
        for(String key : keys) {
            List<AlertEvent> events =  cachedEvents.remove(key);
            eventCounts.remove(key);
            cancelExpireAll(events);
        }
    }

    private void printCacheSize(String location) {
        int cacheAlertEventSize = cachedEvents.size();
        int alertEventCountSize = eventCounts.size();
        int expireRunnableSize = expireTasks.size();
        int waitingReportAlertSize = waitingReports.size();
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "printCacheSize : " + location + " : cacheAlertEventSize = " + cacheAlertEventSize + ", alertEventCountSize = " + alertEventCountSize
                    + ", expireRunnableSize = " + expireRunnableSize + ", waitingReportAlertSize = " + waitingReportAlertSize);
        }
    }

    /**
     * Iterates a copy of the counts, and the result order follows HashMap iteration, which is
     * unspecified.
     */
    private List<String> getEventKeysToReport() {
        List<String> toReportEvents = new ArrayList<String>();
        Map<String, Integer> copy = new HashMap<String, Integer>(eventCounts);
        for (String eventKey : copy.keySet()) {
            int eventCount = copy.get(eventKey);
            if (eventCount >= reportThreshold) {
                toReportEvents.add(eventKey);
            }
        }
        return toReportEvents;
    }

    /**
     * Stops at the first key whose count meets the threshold.
     */
    private boolean hasEventReachingThreshold() {
        for (String key : eventCounts.keySet()) {
            if (eventCounts.get(key) >= reportThreshold) {
                return true;
            }
        }
        return false;
    }

    private void scheduleExpire(String key, AlertEvent event) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "scheduleExpire() : eventKey = " + key + ", event.id = " + event.getCreatedAtMillis());
        }
        if (!event.isEnabled()) {
            return;
        }
        // The task is filed under the event's creation millis so cancelExpire can find exactly
        // this event's runnable.
        Runnable expireTask = new RemoveExpireAlertEventRunnable(event);
        Map<Long, Runnable> tasks = expireTasks.get(key);
        if (tasks == null) {
            tasks = new HashMap<Long, Runnable>();
        }
        tasks.put(event.getCreatedAtMillis(), expireTask);
        expireTasks.put(key, tasks);
        // Fires once, getTimeoutMillis after posting.
        ScheduledTask.getInstance().scheduledDelayed(expireTask, event.getTimeoutMillis());
        printCacheSize("scheduleExpire");
    }

    /**
     * Cancels only the runnable stored for this event's creation time, and drops the key's map
     * once it is empty or null so expireTasks does not keep stale keys.
     */
    private void cancelExpire(AlertEvent event) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "cancelExpire : eventKey = " + event.buildKey() + ", event.id = " + event.getCreatedAtMillis());
        }
        String eventKey = event.buildKey();
        if (expireTasks.containsKey(eventKey)) {
            Map<Long, Runnable> tasks = expireTasks.get(eventKey);
            if (tasks != null) {
                Runnable expireTask = tasks.remove(event.getCreatedAtMillis());
                if (expireTask != null) {
                    ScheduledTask.getInstance().removeCallbacks(expireTask);
                }
                if (tasks.size() == 0) {
                    expireTasks.remove(eventKey);
                }
            } else {
                expireTasks.remove(eventKey);
            }
        }
        printCacheSize("cancelExpire");
    }

    private void cancelExpireAll(List<AlertEvent> events) {
        if (BlankUtil.isBlank(events)) {
            return;
        }
        for (AlertEvent event : events) {
            cancelExpire(event);
        }
    }

    private void resetExpireCheck() {

    }

    /**
     * Equality needs both fields to match; the hash concatenates them, so equal objects always
     * produce equal hashes.
     */
    private static class ReportEvent {
        String eventId;
        String payload;

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ReportEvent rhs = (ReportEvent) obj;

            return TextUtils.equals(eventId, rhs.eventId) && TextUtils.equals(payload, rhs.payload);
        }

        @Override
        public int hashCode() {
            String result = "";
            result += eventId == null ? "" : eventId;
            result += payload == null ? "" : payload;
            return 31 + result.hashCode();
        }
    }

    /**
     * Equality and hash use eventKey alone, which lets indexOf in addToWaitingList find a waiting
     * group by key; the events list is created on the first addEvent.
     */
    private static class ReportGroup {
        String eventKey;
        List<ReportEvent> events;

        public void addEvent(ReportEvent re) {
            if (events == null) {
                events = new ArrayList<AlertEventManager.ReportEvent>();
            }
            events.add(re);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ReportGroup rhs = (ReportGroup) obj;

            return TextUtils.equals(eventKey, rhs.eventKey);
        }

        @Override
        public int hashCode() {
            return 31 + (eventKey == null ? 0 : eventKey.hashCode());
        }

    }

    private class AddAlertEventRunnable implements Runnable {

        AlertEvent event;

        AddAlertEventRunnable(AlertEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            addAlertEventInternal(event);
        }
    }

    /**
     * On timeout, the event's removal is posted as a separate runnable through removeAlertEvent,
     * so it runs later rather than inline, while this event's expiry entry is dropped at once.
     */
    private class RemoveExpireAlertEventRunnable implements Runnable {
        AlertEvent event;

        RemoveExpireAlertEventRunnable(AlertEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "RemoveExpireAlertEventRunnable run");
            }
            removeAlertEvent(event);
            cancelExpire(event);
            printCacheSize("RemoveExpireAlertEventRunnable");
        }

    }

    private class RemoveAlertEventRunnable implements Runnable {
        AlertEvent event;

        RemoveAlertEventRunnable(AlertEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            printCacheSize("RemoveAlertEventRunnable before");
            String eventKey = event.buildKey();
            // Only this event leaves the cached list for the key, and the count drops by one with
            // it; the list goes when its last event does.
            List<AlertEvent> events = cachedEvents.get(eventKey);

            // List removal depends on AlertEvent equality; the count changes only if the event was
            // actually in the list, and a count of 1 removes both the count and the list for the
            // key.
            if (events != null && events.remove(event) && eventCounts.containsKey(eventKey)) {
                int count = eventCounts.get(eventKey);
                if (count > 1) {
                    eventCounts.put(eventKey, count - 1);
                } else {
                    eventCounts.remove(eventKey);
                    cachedEvents.remove(eventKey);
                }
            }
            printCacheSize("RemoveAlertEventRunnable after");
        }
    }

    /**
     * Records the run time, which makes the next getNextDelay return close to the full expire
     * duration.
     */
    private class ExpireCheckRunnable implements Runnable {
        @Override
        public void run() {
            resetExpireCheck();
            lastTriggerTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Cancels each pending expiry runnable before clearing the map, since after clearing they
     * could no longer be found; waitingReports is left untouched.
     */
    private class ClearAllAlertEventRunnable implements Runnable {

        @Override
        public void run() {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "cleanAllAlertEvent");
            }
            cachedEvents.clear();
            eventCounts.clear();
            for (String id : expireTasks.keySet()) {
                Map<Long, Runnable> tasks = expireTasks.get(id);
                if (tasks == null) {
                    continue;
                }
                for (Runnable task : tasks.values()) {
                    if (task != null) {
                        ScheduledTask.getInstance().removeCallbacks(task);
                    }
                }
            }
            expireTasks.clear();
            printCacheSize("CleanAllAlertEventRunnable");
        }
    }
}
