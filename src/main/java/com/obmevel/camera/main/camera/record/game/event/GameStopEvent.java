/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.obmevel.camera.main.camera.record.game.event;

public class GameStopEvent {
}
