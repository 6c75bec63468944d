/*
 * Builds two request headers once per process, the outudb Header and the pbtars RequestHeader,
 * with the same fields taken from the app version, the device id and the OS release. A background
 * task on TarsFactory.execute then rebuilds both with token, language and region set. The getters
 * return whichever version exists at the moment, so requests sent before that task ends carry the
 * first version. The context is kept in a static field because getDeviceId and getAppVersion read
 * it.
 */
package com.yy.platform.outudb;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.tencent.mars.xlog.Log;
import com.yy.platform.outudb.proto.Header;
import com.yy.platform.pbtars.TarsFactory;
import com.yy.platform.pbtars.proto.RequestProto;
import com.yy.secure.deviceidentifiertest.VirtualDevice;

public class UdbHeaderManager {
    private static UdbHeaderManager instance = null;
    private static Header header;
    private static RequestProto.RequestHeader pbHeader;
    private static Context context ;
    /**
     * Synchronized, and only the first call has any effect. The second argument becomes the
     * header's userId and the third its sessionId. The device id is used as the channel, and the
     * background task also uses it as the language.
     */
    public static synchronized UdbHeaderManager init(Context context,String appKey,String uid) {
        if(instance == null) {
            instance = new UdbHeaderManager();
            UdbHeaderManager.context = context;
            String channel = getDeviceId();
            String version = getAppVersion();
            header = Header.newBuilder()
                    .setAppKey("1")
                    .setUserId(appKey)
                    .setVersion(version)
                    .setDeviceId("android")
                    .setPlatform("android"+Build.VERSION.RELEASE)
                    .setChannel(channel)
                    .setSessionId(uid)
                    .build();

            pbHeader = RequestProto.RequestHeader.newBuilder()
                    .setAppKey("1")
                    .setUserId(appKey)
                    .setVersion(version)
                    .setDeviceId("android")
                    .setPlatform("android"+Build.VERSION.RELEASE)
                    .setChannel(channel)
                    .setSessionId(uid)
                    .build();
            Log.i(UdbClientImpl.TAG,"preHeader:%s",header);

            // If this task throws, the exception is logged and both headers keep the values built
            // above.
            TarsFactory.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String channel = getDeviceId();
                        header = header.toBuilder().setToken("")
                                .setLanguage(channel)
                                .setRegion("")
                                .build();

                        pbHeader = pbHeader.toBuilder().setToken("")
                                .setLanguage(channel)
                                .setRegion("")
                                .build();

                    }catch (Exception ex){
                        Log.i(UdbClientImpl.TAG,"ex:%s",ex);
                    }
                }
            });

        }
        return instance;
    }

    public static Header getHeader() {
        return header;
    }

    public static RequestProto.RequestHeader getPbHeader() {
        // init must run first, because synchronizing on a null pbHeader throws
        // NullPointerException.
        synchronized (pbHeader){
        return pbHeader;
        }
    }

    /**
     * Returns "" if the device id cannot be read, so header building continues.
     */
    private static String getDeviceId() {
        try {
            VirtualDevice device = new VirtualDevice(context);
            String deviceId = device.getDeviceID(context);
            Log.i(UdbClientImpl.TAG, "---DeviceId: " + deviceId);
            return deviceId;
        } catch (Exception ex) {
            Log.i(UdbClientImpl.TAG, "%s", ex);
            return "";
        }
    }

    /**
     * Yields "packageName(versionName)", such as "pkg(1.2)", or "" if the lookup throws anything.
     */
    private static String getAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName + "(" + packageInfo.versionName + ")";
        } catch (Throwable ex) {
            Log.i(UdbClientImpl.TAG, "%s", ex);
        }
        return "";
    }
}
