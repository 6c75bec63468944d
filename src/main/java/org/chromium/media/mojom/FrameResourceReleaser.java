/*
 * Declares an interface with no methods; MANAGER, from FrameResourceReleaser_Internal, supplies
 * its Interface.Manager.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface FrameResourceReleaser extends Interface {

    interface Proxy extends FrameResourceReleaser, Interface.Proxy {
    }

    Manager<FrameResourceReleaser, FrameResourceReleaser.Proxy> MANAGER = FrameResourceReleaser_Internal.MANAGER;
}
