// Stand-in for the HTTP DNS SDK's global settings.
package com.yy.gslbsdk.util;

import android.content.Context;

public class GslbConfig {
    public static Context context = null;
    public static String appId = "";
    public static String appKey = "";
    public static String channel = "";
    public static boolean secure = false;
    public static boolean debug = false;
}
