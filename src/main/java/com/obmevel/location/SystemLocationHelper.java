/*
 * Obtains a one-shot device location through the platform LocationManager and reports it,
 * reverse-geocoded, to a single registered callback as a LocationCache. A start call checks
 * permission and providers, requests updates from the network provider (or GPS when network is
 * off) and arms a 20-second timeout. Whichever comes first, the first fix or the timeout, stops
 * updates and drops the manager. A fix is geocoded locally, falling back to LocationApiClient, and
 * failure paths send an error or type code instead. The manager, the callback and the flags
 * locating and waitingForLocation are shared instance state with no locking.
 */
package com.obmevel.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.obmevel.baseapi.location.LocationCache;
import com.obmevel.basesdk.util.task.TaskHandler;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.io.IOException;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SystemLocationHelper {
    private static final String TAG = "LocationManager";
    /**
     * Milliseconds the timeout runnable waits after a start before falling back to the last known
     * location.
     */
    private static final int LOCATE_WAIT_TIME = 20000;
    private static SystemLocationHelper instance;

    private LocationManager locationManager = null;
    private LocationCallback callback;

    /**
     * True between a successful requestLocationUpdates and stopLocate; while it is set,
     * startLocate refuses to register the listener again.
     */
    private boolean locating = false;

    /**
     * Set when the timeout is armed and cleared by the first fix; the timeout runnable acts only
     * while it is still true, so a fix that arrives first suppresses the timeout result.
     */
    private boolean waitingForLocation = false;
    /**
     * Copied into the type field of the error caches sent from the permission, provider and
     * timeout paths.
     */
    private int locationType;

    public interface LocationCallback{
        void onLocationResult(LocationCache locationCache);
    }

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls get one object.
     */
    public synchronized static SystemLocationHelper getInstance() {
        if (instance == null) {
            instance = new SystemLocationHelper();
        }
        return instance;
    }

    /**
     * Only one callback is held: a later call replaces the earlier receiver, and null silences all
     * results.
     */
    public void setCallback(LocationCallback callback){
        this.callback = callback;
    }

    public void startLocation(Context context){
        startLocationWithType(context, 0);
    }

    /**
     * 启动系统定位
     * @param locationType 定位类型
     */
    public void startLocationWithType(Context context, int locationType){
        MLog.info(TAG, "startSysLocation ");
        // Stored before the check so that the error caches the check may send already carry this
        // type.
        this.locationType = locationType;
        if(checkSystemLocation(context, locationType)){
            // The timeout is armed whatever startLocate returned; removing any pending one first
            // keeps at most one queued, so calling again restarts the 20-second window.
            startLocate();
            waitingForLocation = true;
            TaskHandler.getInstance().removeCallbacks(mLocationTimeOutRunnable);
            TaskHandler.getInstance().postDelayed(mLocationTimeOutRunnable, LOCATE_WAIT_TIME);
        }else{
            MLog.error(TAG, "systemLocationCheck Failed!! ");
        }
    }

    @SuppressLint("MissingPermission")
    private boolean startLocate() {

        MLog.info(TAG, "StartLocate : %s", locating);
        // A null manager (never initialized, or cleared by stopLocate) or an active request means
        // there is nothing to start.
        if (locationManager == null || locating) {
            return false;
        }

        if (hasLocationPermission(BasicConfig.getInstance().getAppContext())) {
            try {
                // Network is preferred; GPS is requested whenever the network provider is
                // disabled.
                if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    MLog.info(TAG, "Start Locate By Network Provider!! ");
                    // Zero minimum time and distance ask for every update; the listener
                    // unregisters itself after the first.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                } else {
                    MLog.info(TAG, "Start Locate By GPS Provider!! ");
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                }
                // Set only after the request call returned, so a thrown exception leaves locating
                // false and the method returns false.
                locating = true;
                return true;
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        } else {
            MLog.info(TAG, "DONT Has Permission!! ");
        }
        return false;
    }

    /**
     * 停止当前系统定位
     */
    @SuppressLint("MissingPermission")
    public boolean stopLocate() {
        MLog.info(TAG, "stopLocate");
        try {
            // With no active request this returns false without touching the manager.
            if (locationManager == null || !locating) {
                return false;
            }
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            // Clearing the manager makes the next start obtain it again through
            // initLocationManager.
            locationManager = null;
            locating = false;
            return true;
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return false;
    }

    /**
     * 定位超时回调
     */
    @SuppressLint("MissingPermission")
    private Runnable mLocationTimeOutRunnable = new Runnable() {

        @Override
        public void run() {
            MLog.info(TAG, "mLocationTimeOutRunnable mOnReceiveLocationTimeoutFlag=" + waitingForLocation);
            if(waitingForLocation){
                Location location = null;
                try {
                    // Get Last Known Location by Network Provider
                    if (locationManager != null) {
                        // The network provider's last known fix is tried first, then GPS.
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location == null) {
                            // Get Last Known Location by GPS
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            MLog.error(TAG, "getLastKnownLocation GPS Provider %s", location);
                        }
                    }
                } catch (SecurityException e) {
                    MLog.error(TAG, "getLastKnownLocation " + e.toString());
                }

                // Must come after the lookups above because stopLocate sets locationManager to
                // null.
                stopLocate();

                if (location != null) {
                    resolveAddress(location);
                } else {
                    // No fix from either provider reports errorCode 669 with the requested type.
                    if(callback != null){
                        LocationCache cache = new LocationCache();
                        cache.type = locationType;
                        cache.errorCode = 669;
                        callback.onLocationResult(cache);
                    }
                }
            }
        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            MLog.info(TAG, "onLocationChanged ");

            // Clearing the flag and the pending timeout before anything else keeps the timeout
            // from sending a second result; stopLocate then unregisters this listener so only this
            // first fix is used.
            waitingForLocation = false;
            TaskHandler.getInstance().removeCallbacks(mLocationTimeOutRunnable);
            stopLocate();

            // A null location reports errorCode 667; unlike the other error paths it does not copy
            // locationType.
            if (location == null) {
                MLog.info(TAG, "onLocationChanged is null");
                if(callback != null){
                    LocationCache cache = new LocationCache();
                    cache.errorCode = 667;
                    callback.onLocationResult(cache);
                }
                return;
            }
            // Exceptions from geocoding or from the callback are logged and swallowed here.
            try {
                MLog.info(TAG, "onLocationChanged Provider: %s getLatitude = %s getLongitude = %s ", location.getProvider(), location.getLatitude(), location.getLongitude());
                resolveAddress(location);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            MLog.info(TAG, "onStatusChanged: " + provider + ", status " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            MLog.info(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            MLog.info(TAG, "onProviderDisabled: " + provider);
        }
    };

    /**
     * Reverse geocodes on the calling thread; only the first address is used. An empty result list
     * falls back to the server lookup.
     */
    private void resolveAddress(Location location) {
        //获取地址信息：城市、街道等信息
        MLog.info(TAG, "ReqGetGeocoder Address Start!");
        Geocoder gc = new Geocoder(BasicConfig.getInstance().getAppContext());
        try {
            LocationCache cache = new LocationCache();
            // Asks for at most one address; Geocoder.getFromLocation may block while it performs a
            // network lookup.
            List<Address> ads = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (ads != null && ads.size() > 0) {
                cache.country = ads.get(0).getCountryName();
                cache.city = ads.get(0).getLocality();
                cache.district = ads.get(0).getSubLocality();
                cache.latitude = ads.get(0).getLatitude();
                cache.longitude = ads.get(0).getLongitude();
                cache.street = ads.get(0).getThoroughfare();
                cache.province = ads.get(0).getAdminArea();
                // addr holds only the first address line.
                cache.addr = ads.get(0).getAddressLine(0);
                // Success is marked by type 666 rather than by errorCode.
                cache.type = 666;
                MLog.info(TAG, "ReqGetGeocoder Address Success!");
                if(callback != null){
                    callback.onLocationResult(cache);
                }
            } else {
                requestServerAddress(location);
            }
        } catch (IOException e) {
            MLog.warn(TAG, "ReqGetGeocoder Address Error! \n %s", Log.getStackTraceString(e));
            // Of the geocoder's exceptions, only an IOException falls back to the server lookup;
            // other failures are not caught here.
            requestServerAddress(location);
        }
    }

    /**
     * Subscription of the most recent server lookup, replaced on each call.
     */
    Disposable serverDisposable;

    private void requestServerAddress(Location location){
        MLog.info(TAG, "Request Location From YY Server! ");
        // Longitude is passed before latitude. The request runs on the RxJava io scheduler and
        // results are observed on the main thread, so the callback is invoked there.
        serverDisposable = LocationApiClient.getInstance()
                .reverseGeocode(location.getLongitude(), location.getLatitude())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cache -> {
                    MLog.info(TAG, "YY get Address Success %s! ", cache);
                    // A null result becomes an empty cache with type 668, the same value the error
                    // branch sends.
                    if (cache == null) {
                        cache = new LocationCache();
                        cache.type = 668;
                    }

                    if(callback != null){
                        callback.onLocationResult(cache);
                    }
                }, throwable -> {
                    if(callback != null){
                        LocationCache cache = new LocationCache();
                        cache.type = 668;
                        callback.onLocationResult(cache);
                    }
                    MLog.error(TAG,"YY reqGetAddress onErrorResponse  = " + Log.getStackTraceString(throwable));
                });
    }

    private boolean initLocationManager(Context context) {
        // An existing manager is reused; otherwise a non-null context and permission are needed to
        // fetch the system service.
        if(locationManager != null){
            // Already Init
        } else if (context == null || !hasLocationPermission(context)){
            // Context null or dont has permission
        } else{
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        if (locationManager == null) {
            MLog.info(TAG, "init SystemLocationManager failed");
            return false;
        }
        return true;
    }

    private boolean checkSystemLocation(Context context, int locationType) {
        // Missing permission reports errorCode 670 and stops the start.
        if (!hasLocationPermission(context)) {
            if(callback != null){
                LocationCache cache = new LocationCache();
                cache.type = locationType;
                cache.errorCode = 670;
                callback.onLocationResult(cache);
            }
            return false;
        }

        // If the manager can't be obtained, no provider test runs and true is still returned;
        // startLocate then sees a null manager and does nothing, and the timeout later reports
        // errorCode 669.
        if (!initLocationManager(context)) {
            // Do Nothing
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // do nothing
        } else {
            // Both providers disabled reports errorCode 671.
            if(callback != null){
                LocationCache cache = new LocationCache();
                cache.type = locationType;
                cache.errorCode = 671;
                callback.onLocationResult(cache);
            }
            return false;
        }

        return true;
    }

    private boolean hasLocationPermission(Context context) {
        // Starts true, so a null context or an exception from the package manager counts as
        // granted; only a null PackageManager or a denied check gives false.
        boolean hasPermission = true;
        if (context != null) {
            try {

                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    return false;
                }
                // Only the fine location permission is checked.
                hasPermission = PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName());
                if (!hasPermission) {
                    MLog.info(TAG, "DONT Had Permission!");
                }
            } catch (Exception e) {
                // 这里直接忽略, 后面的代码还是会判断权限，捕捉RuntimeException
            }
        }
        return hasPermission;
    }
}
