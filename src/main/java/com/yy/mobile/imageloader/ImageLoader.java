/*
 * Loads images into RecycleImageView widgets through Glide and keeps a separate url-keyed memory
 * cache of BitmapDrawables. Each view-bound load runs on the main thread. A load either resolves
 * an ImageData description into Glide RequestOptions or uses a SimpleTarget that fetches a bitmap
 * and hands it to a listener. The description is stored in the view's yy_image_data_id tag, and
 * any pending bitmap target is stored in yy_glide_target_id. Later, recycle() clears a view's
 * image and recovery() reloads it from the stored tag, so the tag must be in place before a view
 * is detached. Static switches set by init() and updateSwitchs() decide whether recycling happens
 * and which loading path the deprecated overloads take.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.http.Cache;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.httpsparser.HttpsParser;
import com.yy.mobile.image.ImageCache;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.customcache.YYLruBitmapPool;
import com.yy.mobile.imageloader.customcache.YYLruResourceCache;
import com.yy.mobile.imageloader.transform.GlideCircleTransform;
import com.yy.mobile.imageloader.transform.GlideRoundTransform;
import com.yy.mobile.imageloader.transform.YYBitmapTransformation;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public class ImageLoader {
    /**
     * Byte limits: 20 * 1024 * 1024 = 20,971,520 bytes on SDK levels above KITKAT_WATCH, otherwise
     * 10,485,760 bytes.
     */
    private final static int MAX_BITMAP_POOL_SIZE = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? 20 * 1024 * 1024 : 10 * 1024 * 1024;
    private final static int MAX_RESOURCE_BITMAP_POOL_SIZE = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? 20 * 1024 * 1024 : 10 * 1024 * 1024;
    /**
     * Current sizes used when the pool and cache are first built; init() replaces them only with
     * positive values.
     */
    private static int sBitmapPoolSize = MAX_BITMAP_POOL_SIZE;
    private static int sResourceCacheSize = MAX_RESOURCE_BITMAP_POOL_SIZE;
    /**
     * Built lazily by the getters below and shared by every caller for the rest of the process.
     */
    private static volatile YYLruBitmapPool sBitmapPool;
    private static volatile YYLruResourceCache sGlideCache;
    private static volatile ImageCache sNormalCache;
    private static ExecutorService sExecutor;
    /**
     * Enables extra info logs for urls and the 1M/2M bitmap size warnings; it only has an effect
     * when BasicConfig reports a debuggable build.
     */
    public static boolean sDebugSwitch = false;
    private static volatile boolean sLoadOrigin = false;//加载图片使用原有无优化逻辑
    /**
     * When false, recycle() does nothing and recovery() and onImageDrawableUpdated() drop the
     * stored ImageData tag instead of keeping it.
     */
    private static volatile boolean sRecycleImageViewOn = true;
    /**
     * These two values are forwarded to BigPicRecycler by updateSwitchs(); the multiplier only
     * accepts positive updates.
     */
    private static volatile boolean sBigImageAutoRecycle = true;
    private static volatile int sBigRecycleSizeMultiplier = 5;
    /**
     * Set to true only while recycle() clears a view's drawable, so onImageDrawableUpdated can
     * tell that deliberate null apart from a real image removal.
     */
    private static boolean sResetDrawableToNulling = false;

    /**
     * Same test as isGifUrl: the url must end in ".gif" or contain ".gif?imageview". An empty or
     * null url gives false.
     */
    public static boolean isGif(String url){
        return isGifUrl(url);
    }

    /**
     * A case-sensitive suffix test, so "a.PNG" returns false, and so does a url with a query
     * string after ".png".
     */
    public static boolean isPng(String url){
        if(url == null) {
            return false;
        }
        return url.endsWith(".png");
    }

    public static boolean isJpg(String url){
        if(url == null) {
            return false;
        }
        return url.endsWith(".jpg");
    }

    /**
     * Call this before the first getBitmapPool() or getResourceCache(), because those build their
     * objects once with the sizes in effect at that moment. A value of zero or below keeps the
     * default for that cache.
     */
    public static void init(int bitmapPoolSize, int resourceCacheSize) {
        if (bitmapPoolSize > 0) {
            sBitmapPoolSize = bitmapPoolSize;
        }

        if (resourceCacheSize > 0) {
            sResourceCacheSize = resourceCacheSize;
        }
        // The recycle and recovery hooks are registered with GifHandler and BigPicRecycler only
        // when the app context is an Application. Otherwise neither helper is initialised here.
        if(BasicConfig.getInstance().getAppContext() instanceof Application){
            IRecycler recycler = new IRecycler() {
                @Override
                public boolean recycle(RecycleImageView imageView) {
                    return ImageLoader.recycle(imageView);
                }

                @Override
                public boolean recovery(RecycleImageView imageView) {
                    return ImageLoader.recovery(imageView);
                }
            };
            GifHandler.init((Application)BasicConfig.getInstance().getAppContext(),recycler);
            BigPicRecycler.init((Application)BasicConfig.getInstance().getAppContext(),recycler);
        }
    }

    /**
     * The three booleans are always overwritten. A multiplier of 0 or below leaves the previous
     * value unchanged, and BigPicRecycler receives the resulting pair either way.
     */
    public static void updateSwitchs(boolean loadOrigin, boolean recycleImageViewOn, boolean bigImageAutoRecycle, int bigRecycleSizeMultiplier) {
        sLoadOrigin = loadOrigin;
        sRecycleImageViewOn = recycleImageViewOn;
        sBigImageAutoRecycle = bigImageAutoRecycle;
        if(bigRecycleSizeMultiplier > 0){
            sBigRecycleSizeMultiplier = bigRecycleSizeMultiplier;
        }
        BigPicRecycler.updateParams(sBigImageAutoRecycle,sBigRecycleSizeMultiplier);
    }

    /**
     * A null executor is ignored, so the previously set one stays.
     */
    public static void setExecutor(ExecutorService executor) {
        if (executor != null) {
            sExecutor = executor;
        }
    }

    /**
     * Creates the pool on first use with sBitmapPoolSize. Calling init() again after that does not
     * resize an existing pool.
     */
    public static YYLruBitmapPool getBitmapPool() {
        if (sBitmapPool == null) {
            sBitmapPool = new YYLruBitmapPool(sBitmapPoolSize);
        }
        return sBitmapPool;
    }

    /**
     * Created on first use with sResourceCacheSize, following the same lazy rule as the bitmap
     * pool.
     */
    public static YYLruResourceCache getResourceCache() {
        if (sGlideCache == null) {
            sGlideCache = new YYLruResourceCache(sResourceCacheSize);
        }
        return sGlideCache;
    }

    /**
     * The url-keyed BitmapDrawable cache used by the addBitmapToCache, getBitmapFromCache and
     * removeBitmapFromCache methods. It is built from the app context on first access.
     */
    private static ImageCache getYYImageCache(){
        if(sNormalCache == null){
            sNormalCache = new ImageCache(BasicConfig.getInstance().getAppContext());
        }
        return sNormalCache;
    }

    public static boolean isValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    /**
     * Glide's SIZE_ORIGINAL counts as valid alongside positive sizes. Zero, -1 and other negatives
     * are invalid, so ImageData's -1 default always means "not set".
     */
    private static boolean isValidDimension(int dimension) {
        return dimension > 0 || dimension == Target.SIZE_ORIGINAL;
    }

    /**
     * Returns 0.85 when BasicConfig.phoneType is 0 and 1 otherwise. This value becomes the default
     * ImageData.sizeMultiplier, which is applied when no explicit width and height are given.
     */
    private static float getSizeMultiplierDefault(){
        return BasicConfig.getInstance().phoneType == 0?0.85f:1f;
    }

    /**
     * A null url with a placeholder leaves only the placeholder or error drawable on the view once
     * Glide handles the empty model.
     */
    public static void loadImage(RecycleImageView imageView, int placeholderId) {
        loadImage(imageView, (String) null, placeholderId);
    }

    public static void loadImage(RecycleImageView imageView, String url) {
        loadImage(imageView, url, -1 /* placeholderId */);
    }

    public static void loadImage(RecycleImageView imageView, String url, int placeholderId) {
        loadImage(imageView, url, placeholderId, placeholderId /*errorId*/);
    }

    public static void loadImage(RecycleImageView imageView, String url, int placeholderId, int errorId) {
        loadImage(imageView, url, placeholderId, errorId, null);
    }

    /**
     * Passing -1 as the size multiplier makes the private overload keep the ImageData default
     * instead of overriding it.
     */
    public static void loadImage(RecycleImageView imageView, String url, int placeholderId, int errorId, ImageLoadListener listener) {
        loadImage(imageView, url, placeholderId, errorId, null, null, -1, listener);
    }

    public static void loadImage(RecycleImageView imageView, String url, Drawable placeholderDrawable) {
        loadImage(imageView, url, -1, -1, placeholderDrawable, null, -1, null);
    }

    public static void loadImage(RecycleImageView imageView, String url, Drawable placeholderDrawable, Drawable errorDrawable, ImageLoadListener listener) {
        loadImage(imageView, url, -1, -1, placeholderDrawable, errorDrawable, -1, listener);
    }

    /**
     * Cancels Glide's request for the view and releases its resource. The tags set by this class
     * are left untouched.
     */
    public static void clear(RecycleImageView imageView) {
        Glide.with(imageView).clear(imageView);
    }

    /**
     * Runs on YYTaskExecutor because Glide's disk cache clearing has to happen off the main
     * thread.
     */
    public static void clearDiskCache() {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(BasicConfig.getInstance().getAppContext()).clearDiskCache();
            }
        });
    }


    /**
     * Reuses the ImageData object already attached to the view when there is one, so repeated
     * loads into the same view do not allocate a new description each time. Otherwise it builds
     * one through Builder.
     */
    private static void loadImage(RecycleImageView imageView, String url, int placeholderId, int errorId, Drawable placeholderDrawable, Drawable errorDrawable, float sizeMultiplier, ImageLoadListener listener) {
        if (imageView == null || imageView.getContext() == null) {
            return;
        }

        Object tag = imageView.getTag(R.id.yy_image_data_id);
        if (tag instanceof ImageData) {
            ImageData data = (ImageData) tag;
            // reset() restores every option except url, which is why url is set right after it.
            // Flags such as circle, round and the skip caches return to their defaults on each
            // reuse.
            data.reset();

            data.url = url;
            data.placeholderId = placeholderId;
            data.errorId = errorId;
            // Values of 0 or below, such as the -1 sent by the public overloads, keep the default
            // that reset() just restored.
            if (sizeMultiplier > 0) {
                data.sizeMultiplier = sizeMultiplier;
            }
            data.placeholderDrawable = placeholderDrawable;
            data.errorDrawable = errorDrawable;
            data.listener = listener;

            loadImage(imageView, data);
            return;
        }

        Builder builder = Builder.obtain(imageView, url, placeholderId);
        if (sizeMultiplier > 0) {
            builder.setSizeMultiplier(sizeMultiplier);
        }
        builder.error(errorId)
                .setPlaceholderDrawable(placeholderDrawable)
                .setErrorDrawable(errorDrawable)
                .setListener(listener)
                .load();
    }

    /**
     * Glide requests have to start on the main thread. From a background thread the work is posted
     * as an idle runnable, so the load starts later and the caller returns before anything has
     * been queued in Glide.
     */
    public static void loadImage(final RecycleImageView imageView, final ImageData imageData) {
        if (imageData == null || imageView == null) {
            return;
        }

        if (!YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.postIdleRunnableToMainThread(new Runnable() {
                @Override
                public void run() {
                    loadImageInner(imageView, imageData);
                }
            });
        } else {
            loadImageInner(imageView, imageData);
        }

    }

    private static void loadImageInner(RecycleImageView imageView, ImageData imageData) {
        // An empty url is normalised to null so the later Glide model and the gif and WebP checks
        // treat it the same way as a missing url.
        if (imageData.url != null && imageData.url.length() == 0) {
            imageData.url = null;
        }

        // 处理大图加载时，获取View宽高启动裁剪处理
        if (((!isValidDimension(imageData.width) || !isValidDimension(imageData.heigth))
                && imageView.getLayoutParams() != null
                && imageView.getLayoutParams().width > 0 && imageView.getLayoutParams().height > 0)) {
            // For example, with no override and layout params of 300x200 px, the request is sized
            // to 300x200 instead of the source size. Layout sizes such as MATCH_PARENT are
            // negative and fail the > 0 test, so those keep the multiplier path.
            imageData.width = imageView.getLayoutParams().width;
            imageData.heigth = imageView.getLayoutParams().height;
        }

        // A destroyed Activity stops the load altogether. A live Activity is swapped for the
        // application context, so the Glide request is bound to the application's lifecycle rather
        // than the Activity's.
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()){
                return;
            }else{
                context = BasicConfig.getInstance().getAppContext();
            }
        }

        if(BasicConfig.getInstance().isDebuggable()) {
            if(sDebugSwitch && imageData.url != null) {
                MLog.info("ImageLoader","url:" + imageData.url);
            }
        }
        // 清掉前一个Glide Target引用
        clearHeadRequest(imageView);

        // The https-converted url is the Glide model and appears in error logs. The unconverted
        // imageData.url is still used for the WebP and gif suffix checks and is the value kept in
        // the tag.
        final String url = HttpsParser.convertToHttps(imageData.url);
        final ImageLoadListener listener = imageData.listener;
        RequestManager  requestManager = Glide.with(context);
        RequestOptions options = new RequestOptions();
        // The request is created with the converted url before any options exist. The options are
        // attached later through apply(options), just before into().
        RequestBuilder requestBuilder = requestManager.load(url);

        if(isWebPUrl(imageData.url)) {
            // WebP 地址不在此发起加载
        }else if(isGifUrl(imageData.url)) {
            requestManager.asGif();
            // Disk caching keeps only the decoded resource (RESOURCE) unless skipDiskCache asks
            // for none at all.
            options.diskCacheStrategy(imageData.skipDiskCache?DiskCacheStrategy.NONE:DiskCacheStrategy.RESOURCE);
            if(imageData.placeholderDrawable != null){
                options.placeholder(imageData.placeholderDrawable);
            }else if(imageData.placeholderId != -1){
                options.placeholder(imageData.placeholderId);
            }
            if (BasicConfig.getInstance().isDebuggable()) {
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("GifHandler", "load gif:" + imageView.toString() + " url:" + (url == null ? "" : url));
                }
            }

            if(imageData.errorDrawable != null){
                options.error(imageData.errorDrawable);
            }else if(imageData.errorId != -1){
                options.error(imageData.errorId);
            }

            // The three shape options have a fixed priority: an explicit transformation array wins
            // over circle, and circle wins over round, so setting round has no effect once circle
            // or transformations are set.
            if (imageData.transformations != null && imageData.transformations.length > 0) {
              for(YYBitmapTransformation transformation : imageData.transformations){
                  options.transform(transformation);
              }
            } else if(imageData.circle) {
                options.transform(new GlideCircleTransform());
            } else if(imageData.round){
                options.transform(new GlideRoundTransform());
            }
            // A fixed size is applied only when both dimensions pass isValidDimension. Otherwise
            // the request is scaled by sizeMultiplier, for example 0.85 of the size Glide would
            // use for the view.
            if(isValidDimension(imageData.width) && isValidDimension(imageData.heigth)){
                options.override(imageData.width, imageData.heigth);
            }else{
                options.sizeMultiplier(imageData.sizeMultiplier);
            }
            if(imageData.skipMemCache){
                options.skipMemoryCache(true);
            }
            options.dontAnimate();
            // The listener is attached in debug builds even without a caller listener, so that
            // oversized bitmaps still get logged there.
            if(listener != null || BasicConfig.getInstance().isDebuggable()) {
                requestBuilder.listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed(e);
                        }
                        MLog.error("ImageLoader", "loadImage error:" + (url == null ? "" : url) + (e != null ? e.toString() : ""));
                        // Returning false lets Glide go on to put the error drawable into the view
                        // after this callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            // The callback receives !isFirstResource as its isFromCache argument.
                            listener.onResourceReady(resource, !isFirstResource);
                        }
                        if(resource instanceof Drawable) {
                            // For a GifDrawable the size check measures its first frame, and for a
                            // BitmapDrawable its bitmap. Any other Drawable yields null and is
                            // skipped inside checkBitmapSize.
                            checkBitmapSize(getBitmapFromCustomDrawable((Drawable) resource), url);
                        }else if(resource instanceof Bitmap){
                            checkBitmapSize((Bitmap)resource, url);
                        }
                        return false;
                    }
                });
            }
            requestBuilder.apply(options).into(imageView);
        } else {
            requestManager.asBitmap();
            options.diskCacheStrategy(imageData.skipDiskCache?DiskCacheStrategy.NONE:DiskCacheStrategy.RESOURCE);
            if(imageData.placeholderDrawable != null){
                options.placeholder(imageData.placeholderDrawable);
            }else if(imageData.placeholderId != -1){
                options.placeholder(imageData.placeholderId);
            }
            if(imageData.errorDrawable != null){
                options.error(imageData.errorDrawable);
            }else if(imageData.errorId != -1){
                options.error(imageData.errorId);
            }
            // Unlike the gif branch, this test only rejects the -1 sentinel, so any other width
            // and height pair, including SIZE_ORIGINAL, is passed to override().
            if(imageData.width != -1 && imageData.heigth != -1){
                options.override(imageData.width, imageData.heigth);
            }else{
                options.sizeMultiplier(imageData.sizeMultiplier);
            }

            if (imageData.transformations != null && imageData.transformations.length > 0) {
                for(YYBitmapTransformation transformation : imageData.transformations){
                    options.transform(transformation);
                }
            } else if(imageData.circle){
                options.transform(new GlideCircleTransform());
            } else if(imageData.round){
                options.transform(new GlideRoundTransform());
            }
            // Animation is turned off only when phoneType is 0. Other phone types keep Glide's
            // default transition for non-gif images.
            if(BasicConfig.getInstance().phoneType == 0){
                options.dontAnimate();
            }
            if(imageData.skipMemCache){
                options.skipMemoryCache(true);
            }
            if(listener != null || BasicConfig.getInstance().isDebuggable()) {
                requestBuilder.listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed(e);
                        }
                        MLog.error("ImageLoader", "loadImage error:" + (url == null ? "" : url) + (e != null ? e.toString() : ""));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onResourceReady(resource, !isFirstResource);
                        }
                        if(resource instanceof Drawable) {
                            checkBitmapSize(getBitmapFromCustomDrawable((Drawable) resource), url);
                        }else if(resource instanceof Bitmap){
                            checkBitmapSize((Bitmap)resource, url);
                        }
                        return false;
                    }
                });
            }
            requestBuilder.apply(options).into(imageView);
        }
        // The tag is written after into(), and recycle(), recovery() and the private loadImage
        // overload read it back. Because it is the same object passed in, later changes to that
        // ImageData also change what recovery reloads.
        imageView.setTag(R.id.yy_image_data_id, imageData);

    }

    /**
     * Keys the url-only cache by the https-converted url, so the http and https forms of the same
     * address share one entry. Empty input is returned as it is.
     */
    private static String getCacheKey(String url){
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        return HttpsParser.convertToHttps(url);
    }

    private static String getCacheKey(String url, int width, int height) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        String result = HttpsParser.convertToHttps(url);
        if (result == null) {
            return result;
        }
        StringBuilder sb = new StringBuilder(result.length() + 12);
        sb.append("#W").append(width).append("#H").append(height).append(result);
        return sb.toString();
    }

    /**
     * Returns false and caches nothing for a null or empty url; otherwise the drawable is stored
     * under the url-only key.
     */
    public static boolean addBitmapToCache(String url, BitmapDrawable bitmapDrawable) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        getYYImageCache().addBitmapToCache(getCacheKey(url), bitmapDrawable);
        return true;
    }

    /**
     * The ImageConfig picks the key form. With a config the entry is only found again by lookups
     * that pass a config of the same precision width and height, and without one only by url-only
     * lookups.
     */
    public static boolean addBitmapToCache(String url, BitmapDrawable bitmapDrawable, ImageConfig imageConfig) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        if (imageConfig == null) {
            getYYImageCache().addBitmapToCache(getCacheKey(url), bitmapDrawable);
        } else {
            getYYImageCache().addBitmapToCache(getCacheKey(url, imageConfig.getImagePrecision().getWidth(), imageConfig.getImagePrecision().getHeight()), bitmapDrawable);
        }
        return true;
    }

    /**
     * Removes the entry under the same key form that addBitmapToCache would have used for this
     * config. An empty url does nothing.
     */
    public static void removeBitmapFromCache(String url, ImageConfig imageConfig) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (imageConfig == null) {
            getYYImageCache().removeBitmapFromCache(getCacheKey(url));
        } else {
            getYYImageCache().removeBitmapFromCache(getCacheKey(url, imageConfig.getImagePrecision().getWidth(), imageConfig.getImagePrecision().getHeight()));
        }
    }

    public static BitmapDrawable getBitmapFromCache(String url) {
        return getBitmapFromCache(url, null);
    }

    /**
     * Reads only the memory cache. It returns null for an empty url or a miss, and never triggers
     * a network load.
     */
    public static BitmapDrawable getBitmapFromCache(String url, ImageConfig imageConfig) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        if (imageConfig == null) {
            return getYYImageCache().getBitmapFromMemCache(getCacheKey(url));
        } else {
            return getYYImageCache().getBitmapFromMemCache(getCacheKey(url, imageConfig.getImagePrecision().getWidth(), imageConfig.getImagePrecision().getHeight()));
        }
    }

    public static void removeBitmapFromCache(String url) {
        removeBitmapFromCache(url, null);
    }

    /**
     * Limits the decoded size to the default maximums, 85% of the full image precision, and uses
     * both caches.
     */
    public static void loadBitmap(Context context, String url, BitmapLoadListener listener) {
        loadBitmap(context, url, listener, getDefaultMaxWidth(), getDefaultMaxHeight(), false);
    }

    /**
     * These act on the application-level RequestManager, so they affect requests started with the
     * application context. That includes the Activity-context loads above, since those are
     * switched to it.
     */
    public static void pauseRequests() {
        Glide.with(BasicConfig.getInstance().getAppContext()).pauseRequests();
    }

    public static void resumeRequests() {
        Glide.with(BasicConfig.getInstance().getAppContext()).resumeRequests();
    }

    /**
     * Shared worker for every bitmap-to-listener load, and it must run on the main thread. A live
     * view's context takes precedence over the given one, and an Activity context is handled as in
     * loadImageInner. A null context after that aborts without calling the listener.
     */
    private static void loadBitmapInner(Context context,
                                        RecycleImageView imageView,
                                        final String url,
                                        final BitmapLoadListener listener,
                                        int maxWidth,
                                        int maxHeight,
                                        boolean skipMemCache,
                                        boolean skipDiskCache,
                                        YYBitmapTransformation... bitmapTransformations) {

        if (imageView != null && imageView.getContext() != null) {
            context = imageView.getContext();
        }

        if (context instanceof Activity) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()){
                return;
            }else{
                context = BasicConfig.getInstance().getAppContext();
            }
        }
        if(context == null){
            return;
        }

        if(BasicConfig.getInstance().isDebuggable()) {
            if(sDebugSwitch){
                MLog.info("ImageLoader", "url:" + url);
            }
        }

        // Cancels any earlier bitmap target still attached to this view, so an older load cannot
        // finish after this one and overwrite the result.
        clearHeadRequest(imageView);
        // Invalid limits fall back to SIZE_ORIGINAL. For example maxWidth 0 with maxHeight 500
        // requests the source width with a maximum height of 500.
        int width = (isValidDimension(maxWidth)?maxWidth:Target.SIZE_ORIGINAL);
        int height = (isValidDimension(maxHeight)?maxHeight:Target.SIZE_ORIGINAL);
        // The target holds the view only weakly, so a pending request does not keep a discarded
        // view in memory.
        final WeakReference<RecycleImageView> imageViewRef = new WeakReference<RecycleImageView>(imageView);
            // Each callback first drops the view's target tag, because once the load has finished
            // or been cleared there is nothing left for clearHeadRequest to cancel.
            Target<Bitmap> requestTarget = new SimpleTarget<Bitmap>(width, height) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    RecycleImageView image = imageViewRef.get();
                    if (image != null) {
                        image.setTag(R.id.yy_glide_target_id, null);
                    }
                    if (listener != null) {
                        listener.onResourceReady(resource);
                    }
                    checkBitmapSize(resource,url);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    RecycleImageView image = imageViewRef.get();
                    if (image != null) {
                        image.setTag(R.id.yy_glide_target_id, null);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    RecycleImageView image = imageViewRef.get();
                    if (image != null) {
                        image.setTag(R.id.yy_glide_target_id, null);
                    }
                    if (listener != null) {
                        // Glide gives this target no exception, so listeners always receive a
                        // generic Exception with the message "onLoadFailed".
                        listener.onLoadFailed(new Exception("onLoadFailed"));
                    }
                    MLog.error("ImageLoader", "loadBitmap error:" + url);
                }
            };
            // Storing the target on the view is what lets clearHeadRequest cancel it before the
            // next load into the same view. Loads without a view have no cancel handle.
            if (imageView != null) {
                imageView.setTag(R.id.yy_glide_target_id, requestTarget);
            }
        RequestOptions options = new RequestOptions();
        RequestManager requestManager = Glide.with(context);
        if (bitmapTransformations != null && bitmapTransformations.length > 0) {
            for (YYBitmapTransformation transformation : bitmapTransformations) {
                options.transform(transformation);
            }
        }
        // Memory and disk caching are controlled separately. The public context-based overloads
        // pass the same skipCache value for both.
        options.diskCacheStrategy(skipDiskCache?DiskCacheStrategy.NONE:DiskCacheStrategy.RESOURCE).skipMemoryCache(skipMemCache);
        requestManager.asBitmap().apply(options).load(url).into(requestTarget);
    }

    public static void loadBitmap(Context context, String url, BitmapLoadListener listener,
                                  int maxWidth,
                                  int maxHeight,
                                  boolean skipCache) {
        loadBitmap(context, url, listener, maxWidth, maxHeight, skipCache, (YYBitmapTransformation[]) null);
    }

    /**
     * A null or empty url returns without calling the listener. From a background thread the load
     * is posted to the main thread, as in loadImage.
     */
    public static void loadBitmap(final Context context, final String url, final BitmapLoadListener listener,
                                  final int maxWidth,
                                  final int maxHeight,
                                  final boolean skipCache,
                                  final YYBitmapTransformation... bitmapTransformations) {

        if(StringUtils.isNullOrEmpty(url)){
            return;
        }

        if (!YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.postIdleRunnableToMainThread(new Runnable() {
                @Override
                public void run() {
                    loadBitmapInner(context, null, url, listener, maxWidth, maxHeight, skipCache, skipCache, bitmapTransformations);
                }
            });
        } else {
            loadBitmapInner(context, null, url, listener, maxWidth, maxHeight, skipCache, skipCache, bitmapTransformations);
        }

    }

    /**
     * Same thread handling as the context overload, but the target is tied to imageView. The
     * view's context is read only when the load actually runs.
     */
    private static void loadBitmap(final RecycleImageView imageView,
                                  final String url, final BitmapLoadListener listener,
                                  final int maxWidth,
                                  final int maxHeight,
                                  final boolean skipMemCache,
                                  final boolean skipDiskCache,
                                 final YYBitmapTransformation... bitmapTransformations) {

        if(StringUtils.isNullOrEmpty(url)){
            return;
        }

        if (!YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.postIdleRunnableToMainThread(new Runnable() {
                @Override
                public void run() {
                    loadBitmapInner(imageView.getContext(), imageView, url, listener, maxWidth, maxHeight, skipMemCache, skipDiskCache, bitmapTransformations);
                }
            });
        } else {
            loadBitmapInner(imageView.getContext(), imageView, url, listener, maxWidth, maxHeight, skipMemCache, skipDiskCache, bitmapTransformations);
        }

    }

    public static void loadBitmap(Context context, String url, BitmapLoadListener listener,
                                  int maxWidth,
                                  int maxHeight) {
        loadBitmap(context, url, listener, maxWidth, maxHeight, false);
    }

    /**
     * 调试模式下检测图片占用内存，超过1M/2M/3M时打印提示
     *
     * @param bitmap
     * @param url
     */
    private static void checkBitmapSize(Bitmap bitmap, String url) {
        if (url == null || bitmap == null) return;
        if(BasicConfig.getInstance().isDebuggable()) {
            // The byte count is doubled before it is compared. For example a 600,000-byte bitmap
            // becomes 1,200,000, which is over 1,048,576 and so logs the 1M warning only when
            // sDebugSwitch is on. Anything above 3 * 1024 * 1024 after doubling is logged in every
            // debug build.
            int size = bitmap.getByteCount() * 2;

            if (size > 3 * 1024 * 1024) {
                MLog.info("ImageLoader", "bitmap is over 3M, please check! url:" + url);
            } else if (sDebugSwitch && size > 2 * 1024 * 1024) {
                MLog.info("ImageLoader", "bitmap is over 2M, please check! url:" + url);
            } else if (sDebugSwitch && size > 1 * 1024 * 1024) {
                MLog.info("ImageLoader", "bitmap is over 1M, please check! url:" + url);
            }
        }
    }


    /**
     * With a config, the decode limits are twice its precision, so 100x100 gives 200x200. Without
     * one, -1 is passed and the callee replaces it with the default maximums.
     */
    public static void preloadBitmap(String url, ImageConfig imageConfig, int placeResId) {
        int maxWidth = -1;
        int maxHeight = -1;
        if (imageConfig != null) {
            maxWidth = imageConfig.getImagePrecision().getWidth() * 2;
            maxHeight = imageConfig.getImagePrecision().getHeight() * 2;
        }
        preloadBitmap(url, imageConfig, placeResId, maxWidth, maxHeight);
    }

    /**
     * For example a full precision width of 1080 gives (int) (1080 * 0.85) = 918. A result of 0 or
     * below means no limit and becomes SIZE_ORIGINAL.
     */
    private static int getDefaultMaxWidth(){
       int ret = (int)(ImageConfig.fullImageConfig().getImagePrecision().getWidth() * 0.85f);
        if(ret <= 0){
            ret = Target.SIZE_ORIGINAL;
        }
        return ret;
    }
    private static int getDefaultMaxHeight(){
        int ret = (int)(ImageConfig.fullImageConfig().getImagePrecision().getHeight() * 0.85f);
        if(ret <= 0){
            ret = Target.SIZE_ORIGINAL;
        }
        return ret;
    }

    /**
     * Warms the url-keyed cache ahead of display. The lookup and the store use the same
     * config-based key, so a later getBitmapFromCache(url, imageConfig) finds the bitmap.
     */
    public static void preloadBitmap(final String url, final ImageConfig imageConfig, int placeResId, int maxWidth, int maxHeight) {
        BitmapDrawable bitmapDrawable = getBitmapFromCache(url, imageConfig);
        if (bitmapDrawable != null) {
            //如果已经缓存，就不在重复加载
            return;
        }

        //预加载同时做默认图缓存
        if(placeResId > 0){
            // Only a positive resource id is loaded. The returned drawable is ignored here; the
            // call is made for its caching effect inside ImageUtil.
            getBitmapDrawableFromResource(placeResId, imageConfig);
        }
        // If either limit is not positive, both are replaced by the defaults, so a partial limit
        // such as 300x0 is not kept.
        if(maxHeight <= 0 || maxWidth <= 0){
            maxWidth = getDefaultMaxWidth();
            maxHeight = getDefaultMaxHeight();
        }
        if (!StringUtils.isEmpty(url)) {
            // The load is issued with the application context, so it does not depend on any
            // screen. A failure is silently ignored and leaves the cache without an entry.
            loadBitmap(BasicConfig.getInstance().getAppContext(), url, new BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    if (resource != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                        addBitmapToCache(url, bitmapDrawable, imageConfig);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                }
            }, maxWidth, maxHeight);
        }

    }


    /**
     * Creates a fresh record for each call, so tags set by the bitmap path are never shared
     * between views.
     */
    private static ImageBitmapData getImageBitmapData(String url, int placeholderId){
        ImageBitmapData imageBitmapData = new ImageBitmapData();
        imageBitmapData.url = url;
        imageBitmapData.placeholderId = placeholderId;
        return imageBitmapData;
    }


    private static void clearHeadRequest(RecycleImageView imageView){
        if (imageView != null) {
            Object target = imageView.getTag(R.id.yy_glide_target_id);
            // Only a Glide Target stored by loadBitmapInner is cancelled. The tag is cleared in
            // every case so that a stale value cannot be cancelled twice.
            if (target instanceof Target) {
                Glide.with(imageView).clear((Target) target);
            }
            imageView.setTag(R.id.yy_glide_target_id, null);
        }
    }

    /**
     * A null url or view is ignored. The load has no size limit because both limits are
     * SIZE_ORIGINAL.
     */
    public static void loadBitmap(final RecycleImageView imageView, final String url, int placeResId) {

        if(url == null || imageView == null){
            return;
        }

        loadBitmap(imageView, url, placeResId, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public static void loadBitmap(final RecycleImageView imageView,
                                  final String url, final int placeResId,
                                  int maxWidth,
                                  int maxHeight) {

        if(url == null || imageView == null){
            return;
        }
        // The lookup uses the url-only key, matching the addBitmapToCache call in the listener
        // below. A hit is shown synchronously, without going through Glide.
        BitmapDrawable bitmapDrawable = getBitmapFromCache(url);
        if (bitmapDrawable != null) {
            // 清掉前一个Glide Target引用
            clearHeadRequest(imageView);

            imageView.setImageDrawable(bitmapDrawable);
            imageView.setTag(R.id.yy_image_data_id, getImageBitmapData(url, placeResId));
            return;
        }
        // The placeholder is shown and the tag is set before the async load starts, so recovery()
        // can reload this view even if it is detached before the load completes.
        imageView.setImageResource(placeResId);
        final WeakReference<RecycleImageView> imageViewRef = new WeakReference<RecycleImageView>(imageView);
        if (imageView != null) {
            imageView.setTag(R.id.yy_image_data_id, getImageBitmapData(url, placeResId));
        }
        // The load skips Glide's memory cache (skipMemCache true) because the result is stored in
        // the url-keyed cache instead. Disk caching stays on.
        loadBitmap(imageView, url, new BitmapLoadListener() {
            @Override
            public void onResourceReady(Bitmap resource) {
                if (resource != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), resource);
                    addBitmapToCache(url, bitmapDrawable);
                    RecycleImageView image = imageViewRef.get();
                    if (image != null) {
                        // The record is rewritten after the load succeeds, so the view's tag
                        // matches the image that was just shown.
                        image.setImageDrawable(bitmapDrawable);
                        image.setTag(R.id.yy_image_data_id, getImageBitmapData(url, placeResId));
                    }
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
            }
        }, maxWidth, maxHeight, true, false);
    }

    /**
     * Blocking: downloadOnly(...).get() waits until Glide has the file on disk, and the file is
     * then copied to saveto. In debug builds a call on the main thread throws at once; a missing
     * url or target file, or a null download result, throws RuntimeException.
     */
    public static void savePhotoSync(String url, File saveto) throws Exception {
        if(BasicConfig.getInstance().isDebuggable()) {
            if (YYTaskExecutor.isMainThread()) {
                throw new RuntimeException("please don not call savePhotoSync in Main Thread!");
            }
        }

        File file = null;
        if (!StringUtils.isEmpty(url) && saveto != null) {
            file = Glide.with(BasicConfig.getInstance().getAppContext()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (file == null) {
                throw new RuntimeException("savePhotoSync : load url error" + url);
            }
            YYFileUtils.copyFile(file, saveto);
        } else {
            throw new RuntimeException("savePhotoSync : url or saveto is null");
        }
    }

    /**
     * A GifDrawable contributes its first frame and a BitmapDrawable its bitmap. Every other
     * Drawable type, and null, gives null.
     */
    public static Bitmap getBitmapFromCustomDrawable(Drawable resource){
        if (resource != null) {
            if (resource instanceof GifDrawable) {
                return ((GifDrawable) resource).getFirstFrame();
            } else if (resource instanceof BitmapDrawable) {
                return ((BitmapDrawable) resource).getBitmap();
            }
        }
        return null;
    }

    /**
     * This and the following resource methods delegate directly to ImageUtil, with no thread or
     * lifecycle handling of their own.
     */
    public static BitmapDrawable getBitmapDrawableFromResource(@DrawableRes int resId, @Nullable ImageConfig imageConfig){
        return ImageUtil.getBitmapDrawableFromResource(resId, imageConfig);
    }

    public static void loadImageResource(@DrawableRes int resId, @NonNull RecycleImageView imageView, @Nullable ImageConfig imageConfig){
        ImageUtil.loadImageResource(resId, imageView, imageConfig);
    }

    public static void loadImageResource(@Nullable String url, @NonNull RecycleImageView imageView, @Nullable ImageConfig imageConfig, @DrawableRes int placeResId){
        ImageUtil.loadImageResource(url, imageView, imageConfig, placeResId);
    }

    public static void loadImageBackgroundResource(@DrawableRes int resId, @NonNull View view, @Nullable ImageConfig imageConfig){
        ImageUtil.loadImageBackgroundResource(resId, view, imageConfig);
    }

    public static void loadImageBackgroundResource(@Nullable String url, @NonNull View view, @Nullable ImageConfig imageConfig,  @DrawableRes int placeResId){
        ImageUtil.loadImageBackgroundResource(url, view, imageConfig, placeResId);
    }

    public static void loadImageBackgroundResource(@Nullable String url, @NonNull RecycleImageView imageView, @Nullable ImageConfig imageConfig, @DrawableRes int placeResId){
        ImageUtil.loadImageBackgroundResource(url, imageView, imageConfig, placeResId);
    }

    /**
     * url是否是网络webp
     *
     * @param url
     * @return true:webp
     */
    private static boolean isWebPUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // Like isGifUrl, the test is case-sensitive and also accepts the ".webp?imageview" query
        // form. loadImageInner checks this before the gif test, so a matching url skips both load
        // branches.
        return url.endsWith(".webp") || url.contains(".webp?imageview");
    }

    private static boolean isGifUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return url.endsWith(".gif") || url.contains(".gif?imageview");
    }

    /**
     * Empties both layers: Glide's memory caches and the whole url-keyed cache.
     */
    public static void clearMemory(){
        if(BasicConfig.getInstance().getAppContext() != null) {
            Glide.get(BasicConfig.getInstance().getAppContext()).clearMemory();
        }
        getYYImageCache().cleanMemCache();
    }

    /**
     * Forwards the level to Glide and always calls cleanHalfMemCache on the url-keyed cache,
     * whatever the level.
     */
    public static void trimMemory(int level){
        if(BasicConfig.getInstance().getAppContext() != null) {
            Glide.get(BasicConfig.getInstance().getAppContext()).trimMemory(level);
        }
        getYYImageCache().cleanHalfMemCache();
    }

    /**
     * Releases a view's image while keeping its load description, so recovery() can rebuild it
     * later. It returns false, leaving the view untouched, when the switch is off, the tag holds
     * neither record type, the url is empty, or the view's Activity has been destroyed.
     */
    private static boolean recycle(RecycleImageView imageView) {
        if (imageView == null || !sRecycleImageViewOn) {
            return false;
        }
        final Object imageData = imageView.getTag(R.id.yy_image_data_id);
        boolean isImageData = imageData instanceof ImageData;
        if (!(isImageData || imageData instanceof ImageBitmapData)) {
            return false;
        }

        // Both record types carry a url. The tag check above has already ruled out any other type,
        // so exactly one of the two casts runs.
        String url = isImageData ? ((ImageData) imageData).url : ((ImageBitmapData) imageData).url;

        if (StringUtils.isNullOrEmpty(url)) {
            return false;
        }

        if(BasicConfig.getInstance().isDebuggable()) {
            if(sDebugSwitch){
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("ImageLoader", "RecycleImageView recycle url:" + url);
                }
            }
        }

        // The flag is raised before the early return check and lowered again on both exits, so it
        // is never left true once this method returns.
        sResetDrawableToNulling = true;
        if(imageView.getContext() instanceof Activity){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) imageView.getContext()).isDestroyed()){
                sResetDrawableToNulling = false;
                return false;
            }
        }

        // Glide releases its resource first, then the drawable is cleared, then the yy_recycled
        // mark is set that recovery() looks for.
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
        imageView.setTag(R.id.yy_recycled, true);

        sResetDrawableToNulling = false;
        return true;
    }

    public static void onDetachedFromWindow(RecycleImageView imageView) {
        recycle(imageView);
    }

    /**
     * Reloads only views that recycle() marked. An ImageData record goes back through loadImage
     * with the same object, and an ImageBitmapData record goes through the url-keyed cache path
     * with its placeholder. It returns true only when a reload was issued.
     */
    private static boolean recovery(RecycleImageView imageView) {

        if (imageView == null) {
            return false;
        }

        Object obj = imageView.getTag(R.id.yy_recycled);
        // Any tag other than Boolean true, including a missing one, counts as not recycled.
        if (obj instanceof Boolean && (Boolean)obj) {
            final Object imageData = imageView.getTag(R.id.yy_image_data_id);
            boolean isImageData = imageData instanceof ImageData;
            if (!(isImageData || imageData instanceof ImageBitmapData)) {
                return false;
            }

            String url = isImageData ? ((ImageData) imageData).url : ((ImageBitmapData) imageData).url;
            if (StringUtils.isNullOrEmpty(url)) {
                return false;
            }
            if(BasicConfig.getInstance().isDebuggable()) {
                if(sDebugSwitch) {
                    if(!MLog.isLogLevelAboveDebug()) {
                        MLog.debug("ImageLoader", "RecycleImageView recovery url:" + url);
                    }
                }
            }
            if (isImageData) {
                loadImage(imageView, (ImageData) imageData);
            } else {
                loadBitmap(imageView, url, ((ImageBitmapData) imageData).placeholderId);
            }
            // The mark is cleared straight after the reload request is issued, so a second attach
            // does not reload the view again.
            imageView.setTag(R.id.yy_recycled, false);
            // With recycling switched off, the record is dropped after this last reload, so later
            // detach and attach cycles find nothing to restore.
            if(!sRecycleImageViewOn){
                imageView.setTag(R.id.yy_image_data_id, null);
            }
            return true;
        }
        if(!sRecycleImageViewOn){
            imageView.setTag(R.id.yy_image_data_id, null);
        }
        return false;
    }

    public static void onAttachedFromWindow(RecycleImageView imageView) {
        recovery(imageView);
    }

    /**
     * GifHandler is always notified first. The tag handling after that decides whether a null
     * drawable also forgets the stored load description.
     */
    public static void onImageDrawableUpdated(RecycleImageView imageView,Drawable drawable){
        GifHandler.onImageDrawableUpdated(imageView, drawable);
        // 性能优化回收时图片处理时将drawable设置为null
        if(sResetDrawableToNulling && drawable == null) {
            return;
        }

        // When recycling is on, a null drawable set outside recycle() means the image was removed
        // on purpose, so the record and the mark are dropped and the next attach does not bring it
        // back. With recycling off, they are dropped on every update.
        if(sRecycleImageViewOn) {
            if (drawable == null) {
                imageView.setTag(R.id.yy_image_data_id, null);
                imageView.setTag(R.id.yy_recycled, false);
            }
        }else{
            imageView.setTag(R.id.yy_image_data_id, null);
            imageView.setTag(R.id.yy_recycled, false);
        }
    }

    /**
     * Minimal record for views filled by the bitmap path: only the url and placeholder that
     * recovery() needs.
     */
    public static class ImageBitmapData {
        private final static int INVALID_ID = -1;
        public String url;
        public int placeholderId = INVALID_ID;

        private ImageBitmapData() {}
    }

    /**
     * Complete description of one view-bound Glide load, read by loadImageInner and stored on the
     * view so it can be reused or replayed.
     */
    public static class ImageData {
        private final static int INVALID_ID = -1;
        private final static int INVALID_SIZE = -1;

        public String url;
        /**
         * Evaluated at construction and again in reset(), so it follows BasicConfig.phoneType at
         * those moments rather than at class load time.
         */
        public float sizeMultiplier = getSizeMultiplierDefault();
        public int placeholderId = INVALID_ID;
        public int errorId = INVALID_ID;
        /**
         * -1 marks an unset size. loadImageInner may fill these with the view's layout size, which
         * then stays in the record for later reloads.
         */
        public int width = INVALID_SIZE;
        public int heigth = INVALID_SIZE;
        public boolean circle = false;
        public boolean round = false;
        public boolean skipMemCache = false;
        public boolean skipDiskCache = false;
        public Drawable placeholderDrawable;
        public Drawable errorDrawable;
        public ImageLoadListener listener;
        public YYBitmapTransformation[] transformations;

        private ImageData() {

        }

        /**
         * Restores everything except url, which the caller is expected to set next.
         */
        public void reset() {
            placeholderId = ImageData.INVALID_ID;
            errorId = ImageData.INVALID_ID;
            sizeMultiplier = getSizeMultiplierDefault();
            width = ImageData.INVALID_SIZE;
            heigth = ImageData.INVALID_SIZE;
            circle = false;
            round = false;
            listener = null;
            placeholderDrawable = null;
            errorDrawable = null;
            transformations = null;
            skipMemCache = false;
            skipDiskCache = false;
        }
    }

    /**
     * Collects options in a new ImageData and starts the load only when load() is called. Every
     * setter writes straight into mData, so calling setImageData switches all later setters to the
     * supplied record.
     */
    public static class Builder {

        private RecycleImageView mView;
        private ImageData mData;

        private Builder() {
        }

        /**
         * The short form uses -1 as placeholderId, which means no placeholder resource.
         */
        public static Builder obtain(RecycleImageView imageView, String url) {
            return new Builder(imageView, url);
        }

        public static Builder obtain(RecycleImageView imageView, String url, int placeholderId) {
            return new Builder(imageView, url, placeholderId);
        }

        Builder(RecycleImageView imageView, String url) {
            this(imageView, url, ImageData.INVALID_ID);
        }

        Builder(RecycleImageView imageView, String url, int placeholderId) {
            mView = imageView;
            mData = new ImageData();
            mData.url = url;
            mData.placeholderId = placeholderId;
        }

        /**
         * The given record is used as it is, so later setters change the caller's object too.
         */
        public Builder setImageData(RecycleImageView imageView, ImageData imageData) {
            mView = imageView;
            mData = imageData;
            return this;
        }

        public Builder error(@DrawableRes int errorId) {
            mData.errorId = errorId;
            return this;
        }

        public Builder setPlaceholderDrawable(Drawable placeholderDrawable) {
            mData.placeholderDrawable = placeholderDrawable;
            return this;
        }

        public Builder setErrorDrawable(Drawable errorDrawable) {
            mData.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * Both dimensions must be valid at once. For example override(0, 300) is rejected as a
         * whole, only logged in debug builds, and any earlier size is kept.
         */
        public Builder override(int width, int heigth) {
            if (ImageLoader.isValidDimensions(width, heigth)) {
                mData.width = width;
                mData.heigth = heigth;
            } else {
                if (BasicConfig.getInstance().isDebuggable()) {
                    MLog.info("ImageLoader", "override:Width and height must be > 0");
                }
            }
            return this;
        }

        public Builder setSizeMultiplier(float sizeMultiplier) {
            mData.sizeMultiplier = sizeMultiplier;
            return this;
        }

        public Builder setCircle(boolean circle) {
            mData.circle = circle;
            return this;
        }

        /**
         * Copies the elements into a new array, so changes to the caller's array after this call
         * have no effect. An empty or null argument clears the transformations, which lets circle
         * or round apply again.
         */
        public Builder setTransform(YYBitmapTransformation... bitmapTransformations) {
            if (bitmapTransformations != null && bitmapTransformations.length > 0) {
                mData.transformations = new YYBitmapTransformation[bitmapTransformations.length];
                for (int i = 0; i < bitmapTransformations.length; i++) {
                    mData.transformations[i] = bitmapTransformations[i];
                }
            } else {
                mData.transformations = null;
            }
            return this;
        }

        public Builder setRound(boolean round) {
            mData.round = round;
            return this;
        }

        /**
         * This sets only the memory-cache skip; the disk cache is controlled separately by
         * skipDiskCache.
         */
        public Builder skipCache(boolean skip){
            mData.skipMemCache = skip;
            return this;
        }

        public Builder skipDiskCache(boolean skip){
            mData.skipDiskCache = skip;
            return this;
        }

        public Builder setListener(ImageLoadListener listener){
            mData.listener = listener;
            return this;
        }
        /**
         * Hands over to loadImage(RecycleImageView, ImageData), which silently ignores a null view
         * and handles the thread switch.
         */
        public void load() {
            loadImage(mView, mData);
        }
    }

    /**
     * Width and height here only form an ImageConfig, and the shared worker merely checks that
     * config for null, so they do not limit the loaded size.
     */
    @Deprecated
    public static void loadImage(String url, final RecycleImageView imageView, int width, int height, int placeResId, int failedResId) {
        loadImage(url, imageView, new ImageConfig(width, height), placeResId, failedResId);
    }
    
    @Deprecated
    public static void loadImage(final String url, final RecycleImageView imageView, final ImageConfig imageConfig, int placeResId, int failedResId) {
        loadImage(url, imageView, imageConfig, placeResId, failedResId, null, null, null);
    }

    @Deprecated
    public static void loadImage(String url, final RecycleImageView imageView, int width, int height, int placeResId) {
        ImageLoader.loadImage(url, imageView, width, height, placeResId, placeResId);
    }

    @Deprecated
    public static void loadImage(String url, final RecycleImageView imageView, ImageConfig imageConfig, int placeResId) {
        ImageLoader.loadImage(url, imageView, imageConfig, placeResId, placeResId);
    }

    /**
     * Returns early for a null view or config. The cache and http listener arguments are not used
     * in this body.
     */
    private static void loadImage(final String url, final RecycleImageView imageView, final ImageConfig imageConfig, int placeResId, int failedResId, Cache imagePool, ResponseListener responseListener, ResponseErrorListener responseErrorListener) {
        if ((imageView == null) || (imageConfig == null)) {
            return;
        }
        // sLoadOrigin picks the path. False goes through Glide with an ImageData record, and true
        // goes through the url-keyed bitmap cache path, which has no size limit.
        if(!sLoadOrigin) {
            loadImage(imageView, url, placeResId);
        }else{
            loadBitmap(imageView, url, placeResId);
        }
    }

    /**
     * Callback for view-bound loads. It is called from inside Glide's request listener, before
     * Glide updates the view.
     */
    public static interface ImageLoadListener {
        /**
         *
         * @param resource 可能为Drawable,GifDrawable等
         * @param isFromCache 加载是否来自cache
         */
        void onResourceReady(Object resource, boolean isFromCache);
        void onLoadFailed(Exception e);
    }

    /**
     * Callback for bitmap loads that end in a SimpleTarget. A failure always arrives as a generic
     * Exception without Glide's cause.
     */
    public static interface BitmapLoadListener {
        void onResourceReady(Bitmap resource);
        void onLoadFailed(Exception e);
    }

}
