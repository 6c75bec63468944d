/*
 * Reads the IMSI and, only when non-null, stores it in TelephonyUtils and shared preferences; set
 * context before run.
 */
package com.obmevel.utils;

import android.content.Context;

import com.obmevel.basesdk.prefs.SharedPrefs;

final class ImsiFetcher implements Runnable {
  Context context;

  public void run() {
    String imsiTemp = TelephonyUtils.readImsi(this.context);
    if (imsiTemp != null) {
      TelephonyUtils.imsi = imsiTemp;
      SharedPrefs.instance().putString("common_sharedpref_imsi", TelephonyUtils.imsi);
    }

  }
}
