package com.obmevel.camera.event;

/** Click counts of the short videos should be refreshed. */
public final class RefreshClickCountEvent {
}
