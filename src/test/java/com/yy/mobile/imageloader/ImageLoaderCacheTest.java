/*
 * Exercises ImageLoader's static in-memory bitmap cache. setUp gives BasicConfig the application
 * context and calls clearMemory, so each test starts with an empty cache even though the cache is
 * static. Tests store small 4x4 drawables and check retrieval by identity. An http entry must be
 * found through the https form of the same URL, entries under one URL stay apart per ImageConfig
 * decode size, removal drops only the matching size, and an empty URL is refused.
 */
package com.yy.mobile.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image loader's own bitmap cache: keys by URL (http and https alike) and by decode size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderCacheTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        ImageLoader.clearMemory();
    }

    private BitmapDrawable drawable() {
        // Each call yields a new drawable, so assertSame can tell entries apart.
        return new BitmapDrawable(app.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void cachedBitmapIsFoundByTheSameUrlOverHttpOrHttps() {
        BitmapDrawable d = drawable();
        ImageLoader.addBitmapToCache("http://img.example/a.png", d);

        assertSame(d, ImageLoader.getBitmapFromCache("http://img.example/a.png"));
        assertSame(d, ImageLoader.getBitmapFromCache("https://img.example/a.png"));
        assertNull(ImageLoader.getBitmapFromCache("http://img.example/b.png"));
    }

    @Test
    public void decodeSizeIsPartOfTheKey() {
        BitmapDrawable small = drawable();
        BitmapDrawable full = drawable();
        ImageConfig smallConfig = new ImageConfig(100, 100);
        ImageLoader.addBitmapToCache("http://img.example/c.png", small, smallConfig);
        // Same URL as the small entry; if the decode size were not part of the key, this would
        // replace it.
        ImageLoader.addBitmapToCache("http://img.example/c.png", full, ImageConfig.fullImageConfig());

        assertSame(small, ImageLoader.getBitmapFromCache("http://img.example/c.png", new ImageConfig(100, 100)));
        assertSame(full, ImageLoader.getBitmapFromCache("http://img.example/c.png", ImageConfig.fullImageConfig()));
        assertNotSame(small, full);

        // Removal takes the config too, so only the 100x100 entry goes and the full-size one
        // remains.
        ImageLoader.removeBitmapFromCache("http://img.example/c.png", smallConfig);
        assertNull(ImageLoader.getBitmapFromCache("http://img.example/c.png", smallConfig));
        assertSame(full, ImageLoader.getBitmapFromCache("http://img.example/c.png", ImageConfig.fullImageConfig()));
    }

    @Test
    public void emptyUrlIsNeverCached() {
        // addBitmapToCache reports false for the empty URL, and a lookup with it finds nothing.
        assertEquals(false, ImageLoader.addBitmapToCache("", drawable()));
        assertNull(ImageLoader.getBitmapFromCache(""));
    }

    @Test
    public void clearMemoryEmptiesTheCache() {
        ImageLoader.addBitmapToCache("http://img.example/d.png", drawable());
        ImageLoader.clearMemory();
        assertNull(ImageLoader.getBitmapFromCache("http://img.example/d.png"));
    }
}
