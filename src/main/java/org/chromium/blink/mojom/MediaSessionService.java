/*
 * Declares the five calls carried by MediaSessionService_Internal, whose Proxy sends them under
 * numbers 0 to 4; field a holds that class's manager.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface MediaSessionService extends Interface {


    Interface.Manager<MediaSessionService, MediaSessionService.Proxy> a = MediaSessionService_Internal.a;

    void a(int i);

    void a(MediaMetadata mediaMetadata);

    void a(MediaSessionClient mediaSessionClient);

    void b(int i);

    void c(int i);

    interface Proxy extends MediaSessionService, Interface.Proxy {
    }
}
