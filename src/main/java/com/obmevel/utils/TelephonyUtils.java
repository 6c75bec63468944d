/*
 * Supplies the device IMEI, either from an injected TelephonyApi or from a cached copy kept in
 * memory and in shared preferences. getImei never returns null, mapping a missing value to an
 * empty string.
 */
package com.obmevel.utils;

import android.content.Context;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

public class TelephonyUtils {
  private static TelephonyUtils.TelephonyApi api;
  private static int imsiRetryCount;
  private static volatile String imei;
  private static volatile boolean imeiFetchStarted;
  private static int imeiRetryCount;
  /**
   * Package-visible so ImsiFetcher can store a fetched value here.
   */
  static volatile String imsi;

  private static volatile boolean imsiFetchStarted;

  public TelephonyUtils() {
  }

  public static String getImei(Context context) {
    String imeiTemp;
    if (api != null) {
      imeiTemp = api.getImei(context);
    } else {
      MLog.error("TelephonyUtils", "TelephonyApi not set before get imei");
      imeiTemp = loadImei(context);
    }

    return imeiTemp == null ? "" : imeiTemp;
  }

  /**
   * Retry limit example: while preferences hold no IMEI, each of the first three calls tries
   * readImei and bumps the counter; from the fourth call on, the last in-memory value or an empty
   * string is returned without lookups.
   */
  private static String loadImei(Context context) {
    if (imeiRetryCount >= 3) {
      return imei == null ? "" : imei;
    } else {
      imei = SharedPrefs.instance().getString("common_sharedpref_imei", (String)null);
      if (imei == null) {
        ++imeiRetryCount;
        imei = readImei(context);
        if (imei != null) {
          SharedPrefs.instance().putString("common_sharedpref_imei", imei);
        }

        return imei == null ? "" : imei;
      } else {
        // With a cached value, the first such call also starts one background read to refresh it;
        // the flag stops later calls from starting another.
        if (!imeiFetchStarted) {
          imeiFetchStarted = true;
          YYTaskExecutor.execute(new Runnable() {
            public void run() {
              String imei = TelephonyUtils.readImei(context);
              if (imei != null) {
                TelephonyUtils.imei = imei;
                SharedPrefs.instance().putString("common_sharedpref_imei", TelephonyUtils.imei);
              }

            }
          }, 0L);
        }

        return imei;
      }
    }
  }

  static String readImsi(Context context) {
    return null;
  }

  private static String readImei(Context context) {
    return null;
  }

  public interface TelephonyApi {
    String getImei(Context context);
  }

  public static class Reserved {
  }
}
