/*
 * Declares a one-way interface whose single method receives an UnguessableToken and a SyncToken;
 * its manager constant comes from VideoFrameHandleReleaser_Internal, which builds the proxies and
 * stubs.
 */
package org.chromium.media.mojom;

import org.chromium.gpu.mojom.SyncToken;
import org.chromium.mojo.common.mojom.UnguessableToken;

public interface VideoFrameHandleReleaser extends
        org.chromium.mojo.bindings.Interface {

    public interface Proxy extends
            VideoFrameHandleReleaser,
            org.chromium.mojo.bindings.Interface.Proxy {

    }

    Manager<VideoFrameHandleReleaser, VideoFrameHandleReleaser.Proxy> manager = VideoFrameHandleReleaser_Internal.manager;

    void releaseVideoFrame(UnguessableToken token, SyncToken syncToken);

}
