/*
 * Payload-free bus event posted after the user taps through the album guide.
 */
package com.obmevel.camera.main.camera.capture.component.storyalbumguide.event;

public class GuideShownEvent {
    public GuideShownEvent() {
    }
}
