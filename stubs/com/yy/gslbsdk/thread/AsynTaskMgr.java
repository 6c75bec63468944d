// Stand-in for the HTTP DNS SDK's background task manager: nothing to refresh without a server.
package com.yy.gslbsdk.thread;

public enum AsynTaskMgr {
    INSTANCE;

    private volatile boolean started;
    private volatile boolean monitoring;

    public void start() {
        started = true;
    }

    public void startMonitors() {
        monitoring = true;
    }
}
