// Stand-in for Bilibili Boxing's BoxingMediaLoader: holds the image loader the app installs.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;

public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();
    private IBoxingMediaLoader loader;

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    public IBoxingMediaLoader getLoader() {
        return loader;
    }

    public void displayThumbnail(ImageView img, String path, int width, int height) {
        if (loader == null) {
            throw new IllegalStateException("init method should be called first");
        }
        loader.displayThumbnail(img, path, width, height);
    }

    public void displayRaw(ImageView img, String path, int width, int height, IBoxingCallback callback) {
        if (loader == null) {
            throw new IllegalStateException("init method should be called first");
        }
        loader.displayRaw(img, path, width, height, callback);
    }
}
