/*
 * Mutable holder for one exposure report, the argument of ILocalVideoService.reportExpose;
 * toString prints every field except resType.
 */
package com.obmevel.baseapi.service.expose;

public class ExposeEvent {
    public long eventId;
    public int resType;
    public long resId;
    public int stage;
    public int event;
    public int progress;

    @Override
    public String toString() {
        return "ExposeEvent{" +
                "id=" + eventId +
                ", resId=" + resId +
                ", stage=" + stage +
                ", event=" + event +
                ", progress=" + progress +
                '}';
    }
}
