// Stand-in for Bilibili Boxing's loader.IBoxingMediaLoader (shrunk name a.c): the app's image loader.
package com.bilibili.boxing.a;

import android.widget.ImageView;

public interface c {
    /** displayThumbnail */
    void a(ImageView img, String absPath, int width, int height);

    /** displayRaw */
    void a(ImageView img, String absPath, int width, int height, a callback);
}
