// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.inner.util.http;

public class MetricsHttpEncryptUtil {
    public MetricsHttpEncryptUtil(String host, String urlAddress) {
    }
}
