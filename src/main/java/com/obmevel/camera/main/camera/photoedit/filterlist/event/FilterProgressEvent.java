/*
 * Immutable bus payload for a strength change; FilterViewItem applies it only when the tag equals
 * "filter", adding three times the progress value.
 */
package com.obmevel.camera.main.camera.photoedit.filterlist.event;

public class FilterProgressEvent {

    private float progress;

    private String tag;

    public FilterProgressEvent(float progress, String tag) {
        this.progress = progress;
        this.tag = tag;
    }

    public float getProgress() {
        return progress;
    }

    public String getTag() {
        return tag;
    }
}
