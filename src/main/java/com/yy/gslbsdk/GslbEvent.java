/*
 * Passes SDK log messages to one listener registered by the caller, through the single enum
 * instance; onMessage prefixes each message with the identity that DataCacheMgr returns for
 * GslbConfig.context.
 */
package com.yy.gslbsdk;

import com.yy.gslbsdk.cache.DataCacheMgr;
import com.yy.gslbsdk.util.GslbConfig;

public enum GslbEvent {
    /**
     * 单例(只能使用单个实例)
     */
    INSTANCE;

    private MessageListener listener;

    /**
     * 设置sdk日志输出监听对象
     *
     * @param listener 监听对象
     */
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * 调用setListener方法设置的监听对象会执行此方法<br/>
     * 推送sdk相关日志信息给调用方
     *
     * @param msg 具体日志信息内容
     */
    public void onMessage(String msg) {
        // With no listener set, the message is dropped and getIdentity is never called.
        if (listener != null) {
            listener.onMessage("gslb id:" + DataCacheMgr.INSTANCE.getIdentity(GslbConfig.context) + " msg:" + msg);
        }
    }

    /**
     * sdk日志输出信息，对外抛出的监听接口
     */
    public interface MessageListener {
        void onMessage(String msg);
    }
}
