/*
 * Measures elapsed wall-clock milliseconds between startCalTime and endCalTime for a string key.
 * The key table is static and locked on the class, so every TimeCal instance shares the same
 * running timers.
 */
package com.yy.mobile.stuckminor;

import java.util.HashMap;

public class TimeCal {

    private static HashMap<String, TimeInfo> mTimeInfoMap = new HashMap<String, TimeCal.TimeInfo>();

    /**
     * 开始计时时间消耗,key为唯一标示，可以相同view:tag:id:key
     *
     * @param key 不可以为空
     */
    public void startCalTime(String key) {

        if (key == null || key.trim().length() == 0) {
            return;
        }
        TimeInfo info;
        synchronized (TimeCal.class) {
            info = mTimeInfoMap.get(key);
            // A key that is already running keeps its original start time.
            if (info != null) {
                return;
            }
            info = new TimeInfo();
            mTimeInfoMap.put(key, info);
        }
        info.setStartTime(System.currentTimeMillis());
    }

    /**
     * 结束计时,key与开始的时候一致
     *
     * @param key 不可以为空
     * @return 消耗的毫秒数;不能被计算返回0
     */
    public long endCalTime(String key) {
        if (key == null || key.trim().length() == 0) {
            return 0;
        }

        TimeInfo info;
        synchronized (TimeCal.class) {
            info = mTimeInfoMap.get(key);
            if (info == null) {
                return 0;
            }
            // Removing the key lets it be started again. For example, a start at 1000 ms and an
            // end at 1250 ms return 250.
            mTimeInfoMap.remove(key);
        }
        return info.consumeTime();
    }

    private static class TimeInfo {
        private long mStartTime;

        public long consumeTime() {
            return System.currentTimeMillis() - mStartTime;
        }

        public void setStartTime(long startTime) {
            this.mStartTime = startTime;
        }
    }
}
