/*
 * Reports device facts: a network code of 2 on Wi-Fi and 1 for every other network type, plus the
 * build model string.
 */
package com.obmevel.camera.utils;

import android.os.Build;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.NetworkUtils;

public class DeviceInfoUtils {

  public static int getNetworkTypeCode() {
        return NetworkUtils.getNetworkType(BasicConfig.getInstance().getAppContext()) == NetworkUtils.NET_WIFI ? 2 : 1;
    }

  public static String  getDeviceModel(){
      return Build.MODEL ;
  }

  private static class Holder {
  }
}
