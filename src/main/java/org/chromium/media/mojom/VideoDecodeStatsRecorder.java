/*
 * Declares a recorder with two reply-less methods: one takes profile, natural size and level; the
 * other takes profile with decoded and dropped frame counts.
 */
package org.chromium.media.mojom;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.Interface;

public interface VideoDecodeStatsRecorder
        extends Interface {


    void a(
            int profile, Size naturalSize, int level);

    void a(int profile, int framesDecoded, int framesDropped);

    interface Proxy extends VideoDecodeStatsRecorder, Interface.Proxy {
    }

    Manager<VideoDecodeStatsRecorder, VideoDecodeStatsRecorder.Proxy> a = VideoDecodeStatsRecorder_Internal.a;

}
