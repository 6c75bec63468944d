// Stand-in for the crash report SDK's ANR detector (com.yy.sdk.crashreport, not served).
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;

public final class ANRDetector {
    public interface ANRListener {
        void onANRDetected(ActivityManager.ProcessErrorStateInfo errorStateInfo);
    }
}
