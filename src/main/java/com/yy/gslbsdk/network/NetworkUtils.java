/*
 * Reads Android connectivity and Wi-Fi services. getNetworkType maps the active network to 0
 * (none), 1 (unknown), 2 (WiFi) or 3 to 5 (2G/3G/4G), getWiFiSsid reads the SSID, and
 * getNetworkState combines these into a fresh NetworkState. getActiveNetworkInfo supplies
 * NetworkChangeReceiver.
 */
package com.yy.gslbsdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.yy.gslbsdk.util.Logger;

public class NetworkUtils {

    private static NetworkState state = new NetworkState();

    /**
     * 获取2G/3G/4G状态
     * @param context 上下文
     * @return  return 2(WIFI)
     *          return 3(2G)
     *          return 4(3G)
     *          return 5(4G)
     *          return 1(unknown)
     *          return 0(none)
     */
    public static int getNetworkType(Context context) {
        if (context == null) return 1;

        // Starts at 1, so a missing service, a network that is neither WiFi nor mobile, an
        // unlisted mobile subtype or an early exception all report unknown.
        int state = 1;

        try {
            ConnectivityManager c = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (c == null) return state;

            NetworkInfo n = c.getActiveNetworkInfo();
            if (n == null)
                return state = 0;

            // An active network that is unavailable or not yet connected counts as none (0), the
            // same as having no network at all.
            if (!n.isAvailable() || !n.isConnected())
                return state = 0;

            if (n.getType() == ConnectivityManager.TYPE_WIFI)
                return state = 2;

            if (n.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The cases fall through in groups to one assignment each; for example TYPE_MOBILE
                // with NETWORK_TYPE_HSPA yields 4, and NETWORK_TYPE_LTE yields 5.
                switch (n.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: //2G
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        state = 3;
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS: //3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        state = 4;
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE: //4G
                        state = 5;
                        break;

                    default: //unknown
                        break;
                }
            }
        } catch (Exception e) {
            // The failure is logged and the method returns the state reached so far, normally 1.
            Logger.log("getNetworkType() exception:" + e.getMessage());
        }

        return state;
    }

    /**
     * 获取wifi的ssid
     * @param context 上下文
     * @return ssid，获取失败时为null
     */
    public static String getWiFiSsid(Context context) {
        // A null context throws inside the try and is caught, so the result is null, as it is when
        // there is no Wi-Fi manager or no connection info.
        String ssid = null;

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || wifiManager.getConnectionInfo() == null)
                return ssid;

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // This runs whether or not the active network is WiFi.
            ssid = wifiInfo.getSSID();

        } catch (Exception e) {
            Logger.log("getWiFiSsid() exception:" + e.getMessage());
        }

        return ssid;
    }

    public static int getSubtype(Context context) {

    	if (context == null) 
    		return 0;
    	
        return 0;
    }
    
    /**
     * Returns null for a null context or a missing ConnectivityManager; unlike the other helpers
     * it has no try/catch, so service exceptions reach the caller.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
    	
    	if (context == null) {
    		return null;
    	}
    	
    	NetworkInfo info = null;
    	
    	ConnectivityManager c = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (c == null) {
        	return info;
        }
        
        info = c.getActiveNetworkInfo();
        
        return info;
    }

    public static NetworkState getNetworkState(Context context) {

        // The SSID is fetched even when not on WiFi, though toKey uses it only for type 2.
        NetworkState state = new NetworkState();

        state.setType(getNetworkType(context));
        state.setSubtype(getSubtype(context));
        state.setSsid(getWiFiSsid(context));

        return state;
    }
}
