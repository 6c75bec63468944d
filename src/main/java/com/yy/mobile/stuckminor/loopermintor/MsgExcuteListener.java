package com.yy.mobile.stuckminor.loopermintor;

/** Told when the looper starts and finishes each message, with real and CPU times in ms. */
public interface MsgExcuteListener {
    void start(String startLog, long startTime, long startCpuTime);

    /**
     * Carries start()'s startLog and start times again, plus the real and CPU time the message
     * took.
     */
    void end(String startLog, long startTime, long startCpuTime, long consumeTime, long consumeCpuTime);
}
