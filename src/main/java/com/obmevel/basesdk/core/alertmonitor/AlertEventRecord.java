package com.obmevel.basesdk.core.alertmonitor;

/**
 * 异常监控事件记录
 */
public class AlertEventRecord {
}
