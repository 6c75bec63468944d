/*
 * Sets Glide's app-wide defaults: applyOptions picks request defaults and memory-cache size from
 * the device's memory class, and registerComponents routes network fetches through an OkHttp
 * client from OkhttpClientMgr. The @Excludes annotation keeps Glide's own OkHttp library module
 * from registering a second loader. Manifest parsing is off, so only annotation-based modules take
 * part. Glide calls applyOptions while building its singleton and registerComponents when it sets
 * up its registry, so nothing here is called directly.
 */
package com.obmevel.basesdk.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.http.OkhttpClientMgr;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@Excludes(OkHttpLibraryGlideModule.class)
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置内存缓存大小
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Every device gets RGB_565 as the default decode format, which uses 2 bytes per pixel
        // instead of the 4 of ARGB_8888 and drops alpha.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.format(DecodeFormat.PREFER_RGB_565);
        // Low-end devices decode images at half scale and bypass the memory cache entirely; others
        // keep full scale but get a memory cache twice Glide's computed default.
        if (isLowEndDevice(activityManager)) {
            requestOptions.downsample(ScaleHalfStrategy.instance);
            requestOptions.skipMemoryCache(true);
        } else {
            MemorySizeCalculator memorySizeCalculator =
                    new MemorySizeCalculator.Builder(context).build();
            int defaultMemoryCacheSize = memorySizeCalculator.getMemoryCacheSize();
            // Doubles the size Glide would pick for this screen and RAM, e.g. a computed 40 MB
            // becomes an 80 MB LRU cache.
            builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize * 2));
        }
        // Set after the branch so the format plus any low-end downsample and skip flags become the
        // defaults that per-request options build on.
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Legacy GlideModules declared in AndroidManifest are ignored; only this annotated module
        // configures Glide.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        OkHttpClient client = OkhttpClientMgr.getIns().getOkHttpClient(3);
        // replace removes any existing GlideUrl-to-InputStream loaders, so every URL image fetch
        // goes through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    private boolean isLowEndDevice(ActivityManager activityManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // getLargeMemoryClass is in megabytes, so a 256 MB large heap counts as low-end;
            // before Lollipop every device is treated as low-end.
            return activityManager.isLowRamDevice() || activityManager.getLargeMemoryClass() < 512;
        } else {
            return true;
        }
    }

    /**
     * Ignores both the source and requested sizes and always asks for half scale, so a 1000x800
     * source is decoded to about 500x400 whatever view it lands in.
     */
    public static final class ScaleHalfStrategy extends DownsampleStrategy {
        /**
         * Holds no state, so one shared instance serves every request.
         */
        public static final ScaleHalfStrategy instance = new ScaleHalfStrategy();

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return 0.5f;//返回宽度缩放比，这里返回0.5代表图片缩放为之前的一半
        }

        @Override
        public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // QUALITY rounding lets Glide round the power-of-two sample size toward the larger
            // output when half scale is not exact, rather than the smaller one.
            return SampleSizeRounding.QUALITY;//这里的优先级是缩放质量，也就是说优先保证缩放后的图片质量，然后才是getScaleFactor()方法中取的缩放比
        }
    }
}
