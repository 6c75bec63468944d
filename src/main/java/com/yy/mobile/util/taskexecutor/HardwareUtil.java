package com.yy.mobile.util.taskexecutor;

/** Facts about the device's processor. */
public class HardwareUtil {
    /** The number of processor cores the VM may use (at least 1). */
    public static int getCpuCoreCount() {
        return Math.max(1, Runtime.getRuntime().availableProcessors());
    }
}
