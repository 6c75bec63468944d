package com.obmevel.baseui.basecomponent;

/**
 * Process-wide launch state. A screen of the launch flow sets {@link #STATUS_NORMAL} before its
 * base onCreate; a fresh process starts at {@link #STATUS_FORCE_KILLED}, so a screen restored by
 * the system after the process was killed can tell that the launch flow never ran.
 */
public class AppStatus {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatus INSTANCE = new AppStatus();

    /**
     * volatile so a state set on one thread is seen by the others; it returns to FORCE_KILLED only
     * in a new process.
     */
    private volatile int state = STATUS_FORCE_KILLED;

    public static AppStatus instance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted; BaseActivity tests only for STATUS_FORCE_KILLED.
     */
    public void setState(int state) {
        this.state = state;
    }
}
