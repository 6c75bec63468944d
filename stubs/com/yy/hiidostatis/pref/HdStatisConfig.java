// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.pref;

import com.yy.hiidostatis.inner.AbstractConfig;

public class HdStatisConfig {
    public static AbstractConfig getConfig(String appkey) {
        return new AbstractConfig("localhost", "http://localhost/");
    }
}
