package com.obmevel.basesdk.core.alertmonitor;

/**
 * 异常监控量化结果监听回调接口
 */
public interface AlertListener {
}
