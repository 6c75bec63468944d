/*
 * Marker event with no fields; ExpressFragment posts it in onResume.
 */
package com.obmevel.camera.main.camera.record.game.event;

public class GameResumeEvent {
}
