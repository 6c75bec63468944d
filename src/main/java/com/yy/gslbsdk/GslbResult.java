/*
 * Holds one resolution outcome; its defaults are 5 retries, error code 0 and an empty, non-null IP
 * array.
 */
package com.yy.gslbsdk;

public class GslbResult {

    /**
     * 需要重试的次数，默认为5
     */
    public int retryCount = 5;

    /**
     * 当前解析的错误码
     */
    public int errorCode = 0;

    /**
     * 解析得到的IP数组
     */
    public String[] ips = new String[0];
}
