/*
 * Holds process-wide state for the Tars layer: a mutable service name, a single-thread scheduled
 * executor made when the class loads, and a sequence generator. newChannel just passes its
 * arguments to MarsBridge.init and returns the result. The executor accessors and every
 * SequenceHelper method are static synchronized, so callers on different threads see consistent
 * values.
 */
package com.yy.platform.pbtars;

import android.content.Context;

import com.tencent.mars.stn.StnLogic;
import com.yy.platform.pbtars.mars.MarsBridge;
import com.yy.platform.pbtars.udb.UserCredit;
import com.yy.platform.pbtars.util.config.ServerConfigProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Tars 框架的配置类, 这里主要提供标识名, 共用的线程池, 以及 获取 Channel 的方法.
 */
public class TarsFactory {

    public static String serviceName = "YYTars";

    /**
     * With one thread, tasks given to execute run one at a time, in the order they were submitted.
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * 获取一个 Channel 以供使用
     * @return TarsChannel
     */
    public static TarsChannel newChannel(
            Context context,
            String host,
            String path,
            boolean useMock,
            ServerConfigProvider handler,
            TarsChannel.ConnectListener listener,
            UserCredit user,
            StnLogic.ICallBack callBack
    ) {
        return MarsBridge.init(context, host, path, useMock, handler, listener, user, callBack);
    }

    /**
     * 获取一个共用的单例线程池
     * @return ScheduledExecutorService
     */
    public static synchronized ScheduledExecutorService getExecutor() {
        return executor;
    }

    public static synchronized void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    /**
     * 序列生成器
     */
    public static class SequenceHelper {
        // 序列号, 初始值为当前时间的秒数
        private static int sequence = (int) (System.currentTimeMillis() / 1000);
        // 基准本地时间, 单位为 ms
        private static long baseTime = 0;

        /**
         * The post-increment returns the current value and then advances it: if sequence is 1000,
         * the call returns 1000 and leaves 1001. After Integer.MAX_VALUE it wraps to a negative
         * value.
         */
        public static synchronized int nextSequence() {
            return sequence++;
        }

        public static synchronized void setBaseTime(long base) {
            baseTime = base;
        }

        /**
         * baseTime starts at 0, so before setBaseTime is called this returns the raw current time
         * in milliseconds. After setBaseTime(t) it returns the milliseconds elapsed since t.
         */
        public static synchronized long getElapsed() {
            return System.currentTimeMillis() - baseTime;
        }
    }
}
