// Stand-in for Bilibili Boxing's BoxingMediaLoader: holds the image loader the app installs.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.a.c;

public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();
    private c loader;

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(c loader) {
        this.loader = loader;
    }

    public c getLoader() {
        return loader;
    }

    public void displayThumbnail(ImageView img, String path, int width, int height) {
        if (loader == null) {
            throw new IllegalStateException("init method should be called first");
        }
        loader.a(img, path, width, height);
    }

    public void displayRaw(ImageView img, String path, int width, int height, com.bilibili.boxing.a.a callback) {
        if (loader == null) {
            throw new IllegalStateException("init method should be called first");
        }
        loader.a(img, path, width, height, callback);
    }
}
