/*
 * Snapshot of network type, subtype and SSID whose toKey builds a string key for each network;
 * type codes follow NetworkUtils.getNetworkType, with 1 (unknown) as the default.
 */
package com.yy.gslbsdk.network;

import com.yy.gslbsdk.util.GslbConfig;

public class NetworkState {

    private int type = 1;
    private int subtype = 0;
    private String ssid = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void copyFrom(NetworkState other) {
        this.type = other.type;
        this.subtype = other.subtype;
        this.ssid = other.ssid;
    }

    /**
     * Only WiFi (type 2) adds the SSID: with channel "c", WiFi "home" gives "2-home-c" while
     * mobile type 5 gives "5-c". A null SSID appears as "null", and subtype never affects the key.
     */
    public String toKey() {
        if (type == 0 || type == 1) {
            return String.valueOf(type) + "-" + GslbConfig.channel;
        } else if (type == 2) {
            return String.valueOf(type) + "-" + ssid + "-" + GslbConfig.channel;
        } else {
            return String.valueOf(type) + "-" + GslbConfig.channel;
        }
    }
}
