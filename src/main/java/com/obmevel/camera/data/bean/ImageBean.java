/*
 * Serializable image record with a URL, a second URL named hAvatar, and a pixel width and height.
 * Its getters blank out URLs that end in one fixed suffix, and they fall back to the screen's
 * short side for unset sizes.
 */
package com.obmevel.camera.data.bean;

import android.text.TextUtils;

import com.obmevel.basesdk.util.DisplayInfo;
import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class ImageBean implements Serializable {

    /** serialVersionUID*/
    private static final long serialVersionUID = -6211927452032222126L;

    private String imageUrl;
    private String hAvatar;
    private int imageWidth;
    private int imageHeight;

    public ImageBean(String imageUrl, String hAvatar, int imageWidth, int imageHeight) {
        super();
        this.imageUrl = imageUrl;
        this.hAvatar = hAvatar;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String getImageUrl() {

        // A URL ending in the fixed suffix is cleared to an empty string in the field itself, so
        // this getter changes state and later calls also return the empty string.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith("host.example/guild/header/10001.jpg")) {

            imageUrl = "";
        }

        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageWidth() {
        // A width of 0 means unset: the display's short side is returned, for example 1080 on a
        // 1080x1920 screen, while the field stays 0.
        if (imageWidth == 0) {
            return DisplayInfo.getInstance().getShortSide();
        }
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        if (imageHeight == 0) {
            return DisplayInfo.getInstance().getShortSide();
        }
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }


    public String gethAvatar() {
        if (!TextUtils.isEmpty(hAvatar) && hAvatar.endsWith("host.example/guild/header/10001.jpg")) {
            hAvatar = "";
        }
        return hAvatar;
    }

    public void sethAvatar(String hAvatar) {
        this.hAvatar = hAvatar;
    }
}
