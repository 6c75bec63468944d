// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.inner;

public class AbstractConfig {
    private final String metricsHost;
    private final String urlAddress;

    public AbstractConfig(String metricsHost, String urlAddress) {
        this.metricsHost = metricsHost;
        this.urlAddress = urlAddress;
    }

    public String getMetricsHost() {
        return metricsHost;
    }

    public String getUrlAddress() {
        return urlAddress;
    }
}
