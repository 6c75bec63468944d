package com.obmevel.camera.event;

/**
 * Posted by the feedback form once its report has been handed to the feedback upload.
 */
public final class FeedbackSubmittedEvent {
}
