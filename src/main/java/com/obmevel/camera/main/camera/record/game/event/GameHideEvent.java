/*
 * Marker event with no fields; ExpressFragment posts it in onStop.
 */
package com.obmevel.camera.main.camera.record.game.event;

public class GameHideEvent {
}
