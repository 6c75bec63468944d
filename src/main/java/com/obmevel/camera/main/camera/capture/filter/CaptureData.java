/*
 * Mutable holder for one capture's inputs: public settings plus lists of image and video items,
 * which callers fill through the add and clear methods and which CaptureFilterManager later walks
 * to add filters.
 */
package com.obmevel.camera.main.camera.capture.filter;

import java.util.ArrayList;
import java.util.List;

public class CaptureData {
    public float intensity; //美颜落地参数
    public int type;
    public String outputPath;
    public int quality;
    /**
     * The getters return these same list objects, so changes made through them are seen by the
     * filter manager.
     */
    protected List<ImageItem> images = new ArrayList<>();
    protected List<VideoItem> videos = new ArrayList<>();
    protected List<Effect> effects = new ArrayList<>();

    public void addImage(ImageItem image) {
        images.add(image);
    }

    public void clearImages() {
        images.clear();
    }

    public void addVideo(VideoItem video) {
        videos.add(video);
    }

    public void clearVideos() {
        videos.clear();
    }
    public List<VideoItem> getVideos() {
        return videos;
    }
    public List<ImageItem> getImages() {
        return images;
    }
    public static class VideoItem {
        public String path;
    }
    public static class ImageItem {
        public String path;
    }
    public static class Effect {}
}
