package com.obmevel.camera.main.camera.video.ui;

/**
 * One step of the compose speed control: the label shown ("1.0X"), the photos shown per second at
 * that step, and the time each photo stays on screen in the exported video, in seconds.
 */
public class VideoExportSpeed {
    private final String speedName;
    private final int speed;
    /**
     * This is in seconds. The compose screen multiplies it by 1000 for the editor.
     */
    private final float imageExportTime;

    public VideoExportSpeed(String speedName, int speed, float imageExportTime) {
        this.speedName = speedName;
        this.speed = speed;
        this.imageExportTime = imageExportTime;
    }

    public String getSpeedName() {
        return speedName;
    }

    /**
     * The stored int is returned widened to float.
     */
    public float getSpeed() {
        return speed;
    }

    public float getImageExportTime() {
        return imageExportTime;
    }
}
