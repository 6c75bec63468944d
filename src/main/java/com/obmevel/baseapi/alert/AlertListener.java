/*
 * Callback contract for adding alert events to, or removing them from, a handler.
 */
package com.obmevel.baseapi.alert;

/**
 * 容错处理
 */

public interface AlertListener {
    void addAlertEvent(AlertEvent alertEvent);

    void removeAlertEvent(AlertEvent alertEvent);
}
