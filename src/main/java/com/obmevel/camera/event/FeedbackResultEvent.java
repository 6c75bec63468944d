package com.obmevel.camera.event;

/**
 * Posted when a feedback submission has been answered (success or error).
 */
public final class FeedbackResultEvent {
}
