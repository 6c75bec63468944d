/*
 * A Handler whose dispatch catches and logs any Exception or Error thrown while handling a
 * message, so the failure does not propagate out of the looper.
 */
package com.obmevel.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

public class SafeDispatchHandler extends Handler {

  public SafeDispatchHandler(Looper looper) {
    super(looper);
  }

  public SafeDispatchHandler() {
    super();
  }

  @Override
  public void dispatchMessage(Message msg) {
    try {
      super.dispatchMessage(msg);
    } catch (Exception e) {
      MLog.error("SafeDispatchHandler", e.getMessage(), e);
    } catch (Error e) {
      MLog.error("SafeDispatchHandler", e.getMessage(), e);
    }
  }
}
