/*
 * Declares seven void calls, taking audio parameters with a device id, a message string, a volume
 * or nothing, and exposes AudioLog_Internal.a as their Manager.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

public interface AudioLog extends Interface {

    public interface Proxy extends AudioLog, Interface.Proxy {
    }

    public Manager<AudioLog, AudioLog.Proxy> a = AudioLog_Internal.a;

    void a(
            AudioParameters params,
            String device_id);

    void a();

    void b();

    void a(String message);

    void a(double volume);

    void c();

    void d();

};
