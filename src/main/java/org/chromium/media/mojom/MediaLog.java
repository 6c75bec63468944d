/*
 * Declares the MediaLog interface: one addEvent call with no reply callback, plus a Proxy type and
 * a manager from MediaLog_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface MediaLog extends Interface {



    interface Proxy extends MediaLog, Interface.Proxy {
    }

    Manager<MediaLog, MediaLog.Proxy> manager = MediaLog_Internal.manager;


    void addEvent(MediaLogEvent event);

}
