/*
 * Constants for picture quality choices: three parallel arrays indexed by mode, plus fixed size
 * presets that each give a width, height, scale and quality.
 */
package com.obmevel.camera.setting.photopick;

public class PhotoQualityOptions {

    /**
     * Index i of modeValues, modeNames and modeDescriptions describes the same mode, so the three
     * arrays have to keep the same length and order.
     */
    public static final int[] modeValues = {
        0,  // 标准
        1  // 高清
    };

    public static final String[] modeNames = {
        "标准",
        "高清"
    };

    public static final String[] modeDescriptions = {
        "（流量消耗小，推荐使用）",
        "（质量高，建议在wifi下使用）"
    };


    public static class ImageSizePreset {

        public static final ImageSizePreset LARGE = new ImageSizePreset(1280, 1280, 0.7f, 80);
        public static final ImageSizePreset MEDIUM = new ImageSizePreset(800, 800, 0.5f, 70);
        public static final ImageSizePreset SMALL = new ImageSizePreset(704, 640, 0.5f, 80);

        public int width;
        public int height;
        public float scale;
        public int quality;

        public ImageSizePreset(int width, int height, float scale, int quality) {
            this.width = width;
            this.height = height;
            this.scale = scale;
            this.quality = quality;
        }
    }

}
