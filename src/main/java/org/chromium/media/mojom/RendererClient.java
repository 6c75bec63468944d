/*
 * Declares the calls a renderer client receives: playback end and errors, plus size, config,
 * statistics, duration and time updates. Each returns void and takes no callback. The manager
 * comes from RendererClient_Internal.MANAGER.
 */
package org.chromium.media.mojom;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.common.mojom.TimeDelta;
import org.chromium.mojo.common.mojom.TimeTicks;

public interface RendererClient extends Interface {




    public interface Proxy extends RendererClient, Interface.Proxy {}

    public static final Interface.Manager<RendererClient, RendererClient.Proxy> a = RendererClient_Internal.MANAGER;


    void onEnded();



    /**
     * The state arrives as a plain int, and nothing in this interface checks its range.
     */
    void onBufferingStateChange(int value);



    void onVideoNaturalSizeChange(Size size);



    void onAudioConfigChange(AudioDecoderConfig config);



    void onStatisticsUpdate(PipelineStatistics stats);



    void onVideoConfigChange(VideoDecoderConfig config);



    void onDurationChange(TimeDelta timeDelta);



    void onTimeUpdate(TimeDelta first, TimeDelta second, TimeTicks ticks);



    void onVideoOpacityChange(boolean opaque);



    void onError();



    void onWaitingForDecryptionKey();




}
