// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.common;

/** SDK-wide switches; a(boolean) turns on the camera's capture path before a recorder is built, b() sets it back for a player. */
public class h {
    private static boolean enabled;

    public static void a(boolean on) {
        enabled = on;
    }

    /** Prepares the SDK for a player (the switch back off for the camera). */
    public static void b() {
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
