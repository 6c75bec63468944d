/*
 * Concrete AlertEvent that adds nothing, so the base fields can be instantiated directly.
 */
package com.obmevel.basesdk.core.alertmonitor;

public class BasicAlertEvent extends AlertEvent {
}
