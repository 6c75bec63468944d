/*
 * Bus event carrying guide progress; the guide posts 0.3 on show and 1 on tap.
 */
package com.obmevel.camera.main.camera.capture.component.storyalbumguide.event;

public class GuideProgressEvent {
    public float progress;

    public GuideProgressEvent(float progress) {
        this.progress = progress;
    }
}
