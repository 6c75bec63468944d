package com.obmevel.camera.event;

/**
 * A bare notification event with no payload: posted when a log upload round ends; the feedback
 * screen's close handler takes it.
 */
public class HolderX {
}
