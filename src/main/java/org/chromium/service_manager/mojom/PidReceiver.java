/*
 * Declares the PidReceiver Mojo interface and its Proxy type, and exposes the manager from
 * PidReceiver_Internal as MANAGER.
 */
package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.Interface;

public interface PidReceiver extends Interface {

    interface Proxy extends PidReceiver, Interface.Proxy {
    }

    Manager<PidReceiver, PidReceiver.Proxy> MANAGER = PidReceiver_Internal.MANAGER;
}
