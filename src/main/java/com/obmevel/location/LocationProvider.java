/*
 * Keeps the latest device location in memory and in preferences, and hands it to callers either
 * directly or later through RxBus. A caller asks through findLocationCache or updateLocationCache
 * with a task id; if no suitable result is available, that id joins pendingTaskIds and
 * startLocation asks SystemLocationHelper to locate. Results come back on locationListener. A
 * success (type 666) replaces cachedLocation, saves it and posts one LocationCacheEntry per
 * pending id, while a failure schedules a delayed retry until retryCount runs out. startLocation
 * allows a fresh start (new taskId and retry budget) at most once per 3 seconds, and the
 * constructor launches a first attempt one second after creation.
 */
package com.obmevel.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.baseapi.location.LocationCacheEntry;
import com.obmevel.baseapi.location.LocationCachePoi;
import com.obmevel.baseapi.location.LocationCacheProvider;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.pref.CachePrefs;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.util.TaskIdGenerator;
import com.obmevel.basesdk.util.task.TaskRunner;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@DartsRegister(dependent = LocationCacheProvider.class)
public class LocationProvider extends AbstractBaseCore implements LocationCacheProvider {

    private Gson gson = new Gson();
    /**
     * Id of the most recent fresh start. Retries reuse it through retryStartLocation.
     */
    private long taskId;
    /**
     * elapsedRealtime of the last fresh start, used by the 3-second throttle in startLocation.
     */
    private long lastStartTime;
    /**
     * elapsedRealtime of the last successful fix. findLocationCache treats the fix as fresh for
     * 480000 ms (8 minutes) after it. Because it starts at 0, a valid location read from
     * preferences counts as fresh while device uptime is under 8 minutes.
     */
    private long lastLocationTime = 0;
    /**
     * Ids waiting for the next success. Collections.synchronizedList makes each individual add and
     * remove synchronized.
     */
    private List<Long> pendingTaskIds = Collections.synchronizedList(new ArrayList<Long>());
    /**
     * While this is true, startLocation starts nothing and only logs.
     */
    private boolean inBackground = false;
    /**
     * Never null after the constructor, since readLocationCache falls back to an empty
     * LocationCache. Only a successful callback replaces it.
     */
    private LocationCache cachedLocation;
    /**
     * Retries left for the current attempt. startLocation sets it, and each failed callback
     * decrements it.
     */
    private int retryCount = 0;
    /**
     * Receives each result from SystemLocationHelper. A null result is ignored and leaves the
     * retry state unchanged.
     */
    private SystemLocationHelper.LocationCallback locationListener = new SystemLocationHelper.LocationCallback() {
        @Override
        public void onLocationResult(LocationCache locationCache) {
            if (locationCache == null) {
                return;
            }

            MLog.info("LocationManager", "SystemLocationManager onReceiveLocation =" + locationCache);

            // Only type 666 counts as success here, the same value YYLocationResult stamps on its
            // results. Every other type takes the retry branch.
            if (locationCache.type == 666) {
                cachedLocation = locationCache;
                // A failure while saving or broadcasting is logged but does not stop
                // lastLocationTime from being updated, so the in-memory fix still counts as fresh.
                try {
                    saveLocationCache();
                    notifyPendingTasks();
                } catch (Throwable t) {
                    MLog.error("LocationManager", t);
                }
                lastLocationTime = SystemClock.elapsedRealtime();
                MLog.info("LocationManager", "Location Success!!!");
            } else {
                if (retryCount > 0) {
                    --retryCount;
                    // Because of operator precedence this is 2 << (3 - retryCount). With three
                    // retries granted, the first failure leaves 2 and waits 4 s, then 1 waits 8 s,
                    // then 0 waits 16 s.
                    final int delay = 2 << 3 - retryCount; // 退避延时：2 的 (4 - 剩余重试次数) 次方秒
                    MLog.info("LocationManager", "Retry %d Times, set Delay %d s retry location Task! ", retryCount, delay);
                    // retryStartLocation calls startLocation with the same taskId and the
                    // decremented count, so the budget keeps shrinking. With three retries every
                    // delay is at least 4 s, which clears the 3-second throttle.
                    YYTaskExecutor.postToMainThread(this::retryStartLocation, delay * 1000);

                    // Shows the hint only when GPS is on and the network provider is off.
                    boolean gpsOn = isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean networkOff = !isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    if (gpsOn && networkOff) {
                        Toast.makeText(BasicConfig.getInstance().getAppContext(), R.string.locate_tips, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no retries left, locating stops. Ids already in pendingTaskIds stay
                    // queued until a later success.
                    SystemLocationHelper.getInstance().stopLocate();
                    MLog.info("LocationManager", "Stop location! ");
                }
                MLog.info("LocationManager", "onReceiveLocation error type =  " + locationCache.type + " errorcode = " + locationCache.errorCode);
            }
        }

        private void retryStartLocation() {
            startLocation(taskId, retryCount);
        }
    };

    /**
     * Loads the persisted location, registers the callback before any start can happen, then
     * schedules defaultTypeTask after 1000 ms.
     */
    public LocationProvider() {
        MLog.info("LocationManager", "init");
        cachedLocation = readLocationCache();
        SystemLocationHelper.getInstance().setCallback(locationListener);
        TaskRunner.getInstance().postDelayed(defaultTypeTask, 1000);
    }

    /**
     * Drains pendingTaskIds by removing each id and posting it once on RxBus as a
     * LocationCacheEntry. The entry's timestamp field carries the task id, so a waiting caller can
     * match it to its request. All entries share the same cachedLocation object.
     */
    private void notifyPendingTasks() {
        Iterator<Long> it = pendingTaskIds.iterator();
        while (it.hasNext()) {
            long timestamp = it.next();
            it.remove();
            LocationCacheEntry entry = new LocationCacheEntry();
            entry.timestamp = timestamp;
            entry.locationCache = cachedLocation;
            RxBus.getDefault().post(entry);
        }
    }

    /**
     * Does nothing except log while inBackground is true. A fresh start records id, retry budget
     * and start time. Within 3 s of the last fresh start, it re-triggers the helper only if the
     * cached fix is valid, and it leaves taskId, retryCount and lastStartTime unchanged, so the
     * caller's retry budget is not applied.
     */
    private void startLocation(long id, int retryTimes) {
        if (!inBackground) {
            long nowTime = SystemClock.elapsedRealtime();
            long duration = nowTime - lastStartTime;
            // Example: a last start at 10000 ms and a current time of 12000 ms give 2000, which is
            // below 3000, so the call is throttled. A negative duration is treated as expired.
            if (duration >= 3000 || duration < 0) {
                MLog.info("LocationManager", "startLocation retryTime = " + retryTimes + " taskId = " + id);
                taskId = id;
                retryCount = retryTimes;
                lastStartTime = nowTime;
                // 开始定位
                SystemLocationHelper.getInstance().startLocation(BasicConfig.getInstance().getAppContext());
            } else {
                if (cachedLocation != null && isLocationValid(cachedLocation.type)) {
                    SystemLocationHelper.getInstance().startLocation(BasicConfig.getInstance().getAppContext());
                    MLog.info("LocationManager", "No Need Start Locate !");
                }

                MLog.info("LocationManager", "startLocation time  < GPS_AVAIL_FAST_INTERVAL *5 startLocationTime = " + lastStartTime + " nowTime =" + nowTime + " taskId = " + id);
            }
        } else {
            MLog.info("LocationManager", "startLocation isAppOnBackground = true");
        }
    }

    /**
     * Types 0 and 667 through 671 are invalid. Any other type, including 666 and unlisted codes,
     * counts as valid.
     */
    private boolean isLocationValid(int type) {
        switch (type) {
            case 0:
            case 667:
            case 668:
            case 669:
            case 670:
            case 671:
                MLog.info("isAMapLocationValid", "err code : " + type);
                return false;
        }

        MLog.info("isAMapLocationValid", "default : " + type);
        return true;
    }

    /**
     * Writes each field under its own CachePrefs key and deletes the legacy SharedPrefs entry, so
     * readLocationCache uses the per-field path from then on. Its first check is for c_loca_addr,
     * so that key must keep being written.
     */
    private void saveLocationCache() {
        if (cachedLocation != null) {
            if (SharedPrefs.getInstance().contains("PREF_CUR_LOCATION")) {
                SharedPrefs.getInstance().remove("PREF_CUR_LOCATION");
            }
            CachePrefs.getInstance().put("c_loca_addr", cachedLocation.addr);
            CachePrefs.getInstance().put("c_loca_country", cachedLocation.country);
            CachePrefs.getInstance().put("c_loca_province", cachedLocation.province);
            CachePrefs.getInstance().put("c_loca_city", cachedLocation.city);
            CachePrefs.getInstance().put("c_loca_district", cachedLocation.district);
            CachePrefs.getInstance().put("c_loca_street", cachedLocation.street);
            CachePrefs.getInstance().put("c_loca_latitude", cachedLocation.latitude);
            CachePrefs.getInstance().put("c_loca_longitude", cachedLocation.longitude);
            CachePrefs.getInstance().put("c_loca_type", cachedLocation.type);
            CachePrefs.getInstance().put("c_loca_error", cachedLocation.errorCode);
            CachePrefs.getInstance().put("c_loca_timeStr", cachedLocation.timeStr);
            CachePrefs.getInstance().put("latelyLocationCachePoisName", cachedLocation.latelyLocationCachePoisName);
            // The POI list is stored as JSON. If serialization fails, the error is logged, the
            // other fields stay saved, and the stored list keeps its previous value.
            try {
                Type cachePoiType = new TypeToken<ArrayList<LocationCachePoi>>(){}.getType();
                String locationCachePoisVal = gson.toJson(cachedLocation.locationCachePoisList, cachePoiType);
                CachePrefs.getInstance().put("locationCachePoisList", locationCachePoisVal);
            } catch (Throwable t) {
                MLog.error("LocationManager", t);
            }
        }
    }

    /**
     * Rebuilds a LocationCache from the per-field CachePrefs keys when c_loca_addr exists.
     * Otherwise it tries the legacy JSON object, and failing that returns an empty LocationCache,
     * so it never returns null.
     */
    private LocationCache readLocationCache() {
        if (CachePrefs.getInstance().contains("c_loca_addr")) {
            LocationCache cacheObj = new LocationCache();
            cacheObj.addr = CachePrefs.getInstance().getString("c_loca_addr");
            cacheObj.country = CachePrefs.getInstance().getString("c_loca_country");
            cacheObj.province = CachePrefs.getInstance().getString("c_loca_province");
            cacheObj.city = CachePrefs.getInstance().getString("c_loca_city");
            cacheObj.district = CachePrefs.getInstance().getString("c_loca_district");
            cacheObj.street = CachePrefs.getInstance().getString("c_loca_street");
            cacheObj.latitude = CachePrefs.getInstance().getDouble("c_loca_latitude");
            cacheObj.longitude = CachePrefs.getInstance().getDouble("c_loca_longitude");
            cacheObj.type = CachePrefs.getInstance().getInt("c_loca_type");
            cacheObj.timeStr = CachePrefs.getInstance().getString("c_loca_timeStr");
            cacheObj.errorCode = CachePrefs.getInstance().getInt("c_loca_error");
            // The POI keys are read only if present; otherwise LocationCache defaults stay. A
            // malformed POI JSON is logged, and the rest of the object is still returned.
            if (CachePrefs.getInstance().contains("latelyLocationCachePoisName")) {
                cacheObj.latelyLocationCachePoisName = CachePrefs.getInstance().getString("latelyLocationCachePoisName");
            }
            try {
                if (CachePrefs.getInstance().contains("locationCachePoisList")) {
                    String locationCachePois = CachePrefs.getInstance().getString("locationCachePoisList");
                    Type cachePoiType = new TypeToken<ArrayList<LocationCachePoi>>(){}.getType();
                    cacheObj.locationCachePoisList = gson.fromJson(locationCachePois, cachePoiType);
                }
            } catch (Throwable throwable) {
                MLog.error("LocationManager", throwable);
            }
            MLog.info("LocationManager", "readCurLocation cache " + cacheObj);
            return cacheObj;
        }

        // 保证无无痕升级
        if (SharedPrefs.getInstance().contains("PREF_CUR_LOCATION")) {
            // Legacy path, where the whole object is stored as JSON in SharedPrefs. A null parse
            // result falls through to the empty LocationCache.
            Object o = readPrefObject("PREF_CUR_LOCATION", LocationCache.class);
            if (o != null && o instanceof LocationCache) {
                LocationCache cacheObj = (LocationCache) o;
                MLog.info("LocationManager", "readCurLocation getObj cache =" + cacheObj);
                return cacheObj;
            }
        }

        MLog.info("LocationManager", "readCurLocation is null");
        return new LocationCache();
    }

    private Object readPrefObject(String key, Class clazz) {
        String s = SharedPrefs.getInstance().getString(key, "");
        return gson.fromJson(s, clazz);
    }

    /**
     * Always queues taskId and requests a location, even when a fresh fix exists. The answer
     * arrives only as an RxBus entry.
     */
    @Override
    public void updateLocationCache(long taskId, int retryTime) {
        MLog.info("LocationManager", "getRealRecentLocation taskId = " + taskId + " retryTime = " + retryTime);
        pendingTaskIds.add(taskId);
        startLocation(taskId, retryTime);
    }

    /**
     * Returns the in-memory fix when its type is valid, regardless of its age. Otherwise it
     * re-reads preferences, which may give back the same invalid data or an empty object.
     */
    @Override
    public LocationCache getLocationCache() {
        if (cachedLocation != null && isLocationValid(cachedLocation.type)) {
            MLog.info("LocationManager", "getPersistCacheLocation return mCurLocationCache");
            return cachedLocation;
        }

        MLog.info("LocationManager", "getPersistCacheLocation return readCurLocation");
        return readLocationCache();
    }


    /**
     * A missing LocationManager counts as the provider being off.
     */
    private boolean isProviderEnabled(String provider) {
        LocationManager sys = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return sys == null ? false : sys.isProviderEnabled(provider);
    }

    /**
     * Returns cachedLocation at once when it is valid and less than 8 minutes old. Otherwise it
     * queues taskId, starts locating and returns null, and the caller must wait for the RxBus
     * entry carrying its id. Example: a fix from 300000 ms ago is returned, while one from 500000
     * ms ago yields null plus a new request.
     */
    @Override
    public LocationCache findLocationCache(long taskId, int retryTime) {
        MLog.info("LocationManager", "getRecentLocationInfo id =" + taskId + " retryTime = " + retryTime);

        if (cachedLocation != null && isLocationValid(cachedLocation.type) && (SystemClock.elapsedRealtime() - lastLocationTime) < 480000L) {
            MLog.info("LocationManager", "getRecentLocationInfo cache ");
            return cachedLocation;
        }

        pendingTaskIds.add(taskId);
        startLocation(taskId, retryTime);
        return null;
    }

    /**
     * Startup attempt scheduled by the constructor. It removes any other pending post of itself,
     * queues a generated id so the first success is broadcast, and starts locating with a budget
     * of three retries.
     */
    private Runnable defaultTypeTask = new Runnable() {
        @Override
        public void run() {
            MLog.info("LocationManager", "mLocationDefaultTypeTask run");
            TaskRunner.getInstance().removeCallbacks(defaultTypeTask);
            pendingTaskIds.add(TaskIdGenerator.getInstance().next());
            startLocation(TaskIdGenerator.getInstance().next(), 3);
        }
    };
}
