// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.config;

/** One shot: b = output path, c = watermark path, e = coding type, g = aspect ratio, h = flip horizontally. */
public class TakePictureParam {
    public String b;
    public String c;
    public PictureCodingType e = PictureCodingType.PICTURE_CODING_TYPE_JPEG;
    public AspectRatioType g = AspectRatioType.ASPECT_RATIO_4_3;
    public boolean h;

    public enum PictureCodingType {
        PICTURE_CODING_TYPE_JPEG, PICTURE_CODING_TYPE_PNG
    }
}
