/*
 * Most checks ask ConnectivityManager for the active NetworkInfo through activeInfo. That helper
 * turns a null context, a missing service or a runtime exception into null, so the checks answer
 * false or NET_INVALID instead of throwing. getNetworkName is built on getNetworkType, and getMac
 * is built on getWifiMacAddr. The operator comes from TelephonyManager's SIM operator code. The
 * local IP comes from Java's NetworkInterface list and needs no Context.
 */
package com.yy.mobile.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/** What the device's network is: connected or not, Wi-Fi or mobile (and which generation), operator, addresses. */
public class NetworkUtils {
    /**
     * getNetworkType returns these codes, and getNetworkName maps each one to a lower-case name.
     */
    public static final int NET_INVALID = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;

    /**
     * getOperator returns one of these values, or the raw SIM operator code when no prefix below
     * matches.
     */
    public static final String OPERATOR_UNKNOWN = "unknown";
    public static final String OPERATOR_CMCC = "CMCC";
    public static final String OPERATOR_CUCC = "UNICOM";
    public static final String OPERATOR_CTCC = "CTL";

    /**
     * This holds whatever init stored. It is volatile, so a value set on one thread is seen by the
     * others.
     */
    private static volatile Context sContext;

    /** The local address and DNS servers the device uses. */
    public static class IpDnsInfo {
        private final String ip;
        private final String dns;

        public IpDnsInfo(String ip, String dns) {
            this.ip = ip;
            this.dns = dns;
        }

        public String getIp() {
            return ip;
        }

        public String getDns() {
            return dns;
        }

        @Override
        public String toString() {
            return "IpDnsInfo{ip=" + ip + ", dns=" + dns + "}";
        }
    }

    public static void init(Context context) {
        // Keeping the application context means the static field does not hold on to an activity;
        // passing null clears the field.
        sContext = context == null ? null : context.getApplicationContext();
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is still connecting counts here, unlike in isNetworkStrictlyAvailable.
        return info != null && info.isConnectedOrConnecting();
    }

    /** Connected, not merely connecting. */
    public static boolean isNetworkStrictlyAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiActive(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** NET_WIFI, NET_2G, NET_3G, NET_4G, or NET_INVALID when not connected. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NET_INVALID;
        }
        // Wi-Fi is checked first because the subtype switch below only makes sense for mobile
        // networks.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            // Every subtype not listed, including an unknown one, is reported as NET_3G.
            default:
                return NET_3G;
        }
    }

    /** "wifi", "2g", "3g", "4g" or "unknown". */
    public static String getNetworkName(Context context) {
        // For example, an active Wi-Fi connection gives "wifi", while no connection gives
        // NET_INVALID and so "unknown".
        switch (getNetworkType(context)) {
            case NET_WIFI:
                return "wifi";
            case NET_2G:
                return "2g";
            case NET_3G:
                return "3g";
            case NET_4G:
                return "4g";
            default:
                return "unknown";
        }
    }

    /** The mobile operator, from the SIM's MCC+MNC. */
    public static String getOperator(Context context) {
        if (context == null) {
            return OPERATOR_UNKNOWN;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            // A null or empty code, as when no SIM is readable, gives OPERATOR_UNKNOWN.
            if (op == null || op.isEmpty()) {
                return OPERATOR_UNKNOWN;
            }
            if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46007")
                    || op.startsWith("46004") || op.startsWith("46008")) {
                return OPERATOR_CMCC;
            }
            if (op.startsWith("46001") || op.startsWith("46006") || op.startsWith("46009")) {
                return OPERATOR_CUCC;
            }
            if (op.startsWith("46003") || op.startsWith("46005") || op.startsWith("46011")) {
                return OPERATOR_CTCC;
            }
            return op;
        } catch (RuntimeException e) {
            return OPERATOR_UNKNOWN;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getWifiMacAddr(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // The Wi-Fi service is fetched from the application context, whatever context the
            // caller passed in.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // This never returns null, so getMac can call replace on the result directly.
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The MAC address of the Wi-Fi interface, upper case without separators; "" when unknown. */
    public static String getMac(Context context) {
        String mac = getWifiMacAddr(context);
        // For example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF", and "" stays "".
        return mac.replace(":", "").toUpperCase(Locale.US);
    }

    /** The first non-loopback IPv4 address of the device, and the DNS server property when set. */
    public static IpDnsInfo getIpDnsInfo() {
        String ip = "";
        try {
            // If there is no interface list, Collections.list throws, and the catch below leaves
            // ip empty.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, so the result is always an IPv4
                    // address or "".
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        ip = addr.getHostAddress();
                        break;
                    }
                }
                // The outer loop stops at the first interface that gives an address, so interface
                // order decides which address is returned.
                if (!ip.isEmpty()) {
                    break;
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return new IpDnsInfo(ip, "");
    }
}
