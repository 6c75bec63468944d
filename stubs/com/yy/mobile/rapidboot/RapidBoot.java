// Stand-in for the start-up timing tool (com.yy.mobile.rapidboot, not served): sTicker.start/stop time named steps
// and log them.
package com.yy.mobile.rapidboot;

import android.os.SystemClock;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public final class RapidBoot {
    public static final Ticker sTicker = new Ticker();

    private RapidBoot() {
    }

    public static final class Ticker {
        private final Map<String, Long> started = new HashMap<>();

        public synchronized void start(String name) {
            started.put(name, SystemClock.elapsedRealtime());
        }

        public synchronized void stop(String name) {
            Long t = started.remove(name);
            if (t != null) {
                Log.d("RapidBoot", name + " took " + (SystemClock.elapsedRealtime() - t) + " ms");
            }
        }
    }
}
