/*
 * Declares an interface with no methods, whose manager field a comes from DemuxerStream_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface DemuxerStream extends Interface {

    interface Proxy extends DemuxerStream, Interface.Proxy {
    }

    Manager<DemuxerStream, DemuxerStream.Proxy> a = DemuxerStream_Internal.a;
}
