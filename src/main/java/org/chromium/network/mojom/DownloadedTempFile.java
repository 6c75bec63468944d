/*
 * Declares an interface with no methods of its own, plus its proxy type and MANAGER constant.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Interface;

public interface DownloadedTempFile extends Interface {

    interface Proxy extends DownloadedTempFile, Interface.Proxy {
    }

    Manager<DownloadedTempFile, DownloadedTempFile.Proxy> MANAGER = DownloadedTempFile_Internal.a;
}
