/*
 * Declares a one-method interface that sends an array of related applications and later receives
 * an array of related applications through a one-argument callback; MANAGER supplies its proxy and
 * stub.
 */
package org.chromium.installedapp.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.Interface;

public interface InstalledAppProvider extends Interface {

    Manager<InstalledAppProvider, InstalledAppProvider.Proxy> MANAGER =
            InstalledAppProvider_Internal.MANAGER;

    interface FilterInstalledAppsResponse extends Callbacks.Callback1<RelatedApplication[]> {}

    void filterInstalledApps(RelatedApplication[] input,
            FilterInstalledAppsResponse callback);

    interface Proxy extends InstalledAppProvider, Interface.Proxy {}
}
