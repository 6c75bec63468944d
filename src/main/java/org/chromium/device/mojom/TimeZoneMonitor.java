/*
 * Declares one call, addClient, which takes a TimeZoneMonitorClient; MANAGER links to
 * TimeZoneMonitor_Internal for the binding.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.Interface;

public interface TimeZoneMonitor extends Interface {

    Manager<TimeZoneMonitor, TimeZoneMonitor.Proxy> MANAGER = TimeZoneMonitor_Internal.MANAGER;

    void addClient(TimeZoneMonitorClient client);

    interface Proxy extends TimeZoneMonitor, Interface.Proxy {
    }

}
