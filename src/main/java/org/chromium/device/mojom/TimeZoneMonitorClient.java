/*
 * Declares the client callback onTimeZoneChange, which receives a time zone id string; MANAGER
 * comes from TimeZoneMonitorClient_Internal.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface TimeZoneMonitorClient extends Interface {

    Manager<TimeZoneMonitorClient, TimeZoneMonitorClient.Proxy> MANAGER = TimeZoneMonitorClient_Internal.MANAGER;

    void onTimeZoneChange(String timeZoneId);

    interface Proxy extends TimeZoneMonitorClient, Interface.Proxy {
    }

}
