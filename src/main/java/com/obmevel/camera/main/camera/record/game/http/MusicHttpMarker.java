/*
 * Empty interface that declares no methods and serves only as a type marker.
 */
package com.obmevel.camera.main.camera.record.game.http;

public interface MusicHttpMarker {
}
