/*
 * Turns image tags of the form [dyimg]content[/dyimg] inside a Spannable into drawable spans that
 * cover each tag's character range. Content that matches the URL pattern is rewritten to an https
 * download address and looked up in the bitmap cache. On a cache hit it is shown at once. On a
 * miss a faded placeholder with a label is shown and requestImage downloads the bytes, and its
 * callbacks later swap in the real image or a failure label on the same spannable. Any other
 * content is decoded as a local file path. Every bitmap passes through getImImageDrawable(Context,
 * Bitmap), which crops and scales it against the screen width, and results are cached in
 * ImageLoader under the URL, path or resource-id string.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.http.BytesQueryRequest;
import com.yy.mobile.http.Cache;
import com.yy.mobile.http.CacheForeverCacheController;
import com.yy.mobile.http.DefaultRequestParam;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.ImageUtil;
import com.yy.mobile.util.HttpsUrlHelpers;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image Filter
 */
public class ImageFilter extends MediaFilter {
    public static final String TAG = "ImageFilter";

    /**
     * Height-to-width factor used both to crop portrait images and as the target height;
     * LANDSCAPE_RATIO is the matching factor for wide images.
     */
    private static final float PORTRAIT_RATIO = 4.0f / 3.0f;
    private static final float LANDSCAPE_RATIO = 3.0f / 4.0f;

    /* image begin string */
    public static final String IMAGE_BEGIN = "[dyimg]";
    /* image end string */
    public static final String IMAGE_END = "[/dyimg]";

    public static final String WTIMSCREENSHOT = "wtimscreenshot";//截屏_文件
    public static final String DXIMSCREENSHOT = "dximscreenshot";//截屏_文件

    /**
     * Matches the begin tag, one or more characters that are neither '[' nor ']', then the end
     * tag, so content containing square brackets never forms a tag.
     */
    protected static final Pattern IMAGE_PATTERN =
        createPattern(IMAGE_BEGIN, IMAGE_END);

    public static String createImageMessage(String script) {
        return createMessage(IMAGE_BEGIN, IMAGE_END, script);
    }

    /**
     * Inserts ";state=<progress>" before the end tag, e.g. ("/a.jpg", 30) gives
     * "[dyimg]/a.jpg;state=30[/dyimg]", which parseMessage later splits back into content and
     * progress.
     */
    public static String createImageMessage(String script, int progress) {
        return createMessage(IMAGE_BEGIN, IMAGE_END, script, progress);
    }

    /**
     * Uses find(), so a tag anywhere in the text counts, not only a whole-string match.
     */
    public static boolean isImageMessage(String content) {
        return IMAGE_PATTERN.matcher(content).find();
    }

    /**
     * Returns a fresh matcher; callers must call find() before reading start() or end().
     */
    public static Matcher getImageMatcher(String content) {
        return IMAGE_PATTERN.matcher(content);
    }

    @Override
    public void parseSpannable(final Context context, final Spannable spannable, int primaryColor) {
        parseSpannable(context, spannable, primaryColor, null);
    }

    @Override
    public void parseSpannable(final Context context, final Spannable spannable, int primaryColor, Object tag) {
        List<MediaInfo> mediaInfos = getImageInfo(spannable.toString());
        for (final MediaInfo info : mediaInfos) {
            // indexOf returns this element's own position, because MediaInfo.equals rejects the
            // current entry's still-null tag for every earlier element and only the identity check
            // matches. The result equals the index parseMediaInfo already assigned.
            info.index = mediaInfos.indexOf(info);
            info.tag = tag;
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "parseSpannable--info.content = " + info.content);
            }
            if (isUrl(info.content)) {
                // The rewritten address becomes both the cache key and the request URL, so the
                // lookup below and requestImage agree on the key.
                info.content = HttpsUrlHelpers.translateToValidHttpsImDownUrl(info.content);
                MLog.info(TAG, "parseSpannable  info.content = " + info.content);
                Drawable drawable = ImageLoader.getBitmapFromCache(info.content);
                MLog.info(TAG, "parseSpannable--drawable == null " + (drawable == null));
                if (drawable == null) {
                    MLog.info(TAG, "parseSpannable drawable == null");
                    // The placeholder is the loading icon, decoded once and then cached under its
                    // resource id.
                    Drawable d = getImImageDrawable(R.drawable.icon_loading);
                    ImImageDownloadSpan imSpan = new ImImageDownloadSpan(d, "加载中");
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the tag from
                    // being absorbed into the image span.
                    spannable.setSpan(imSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    requestImage(info, context, spannable, d);
                } else {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "ImImageSpan");
                    }
                    ImImageSpan imSpan = new ImImageSpan(drawable);
                    // Cached images get both a click span and an image span over the same range,
                    // so tapping the picture reaches the listener.
                    ImageClickSpan imageClickSpan = new ImageClickSpan(context, info);
                    spannable.setSpan(imageClickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(imSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Non-URL content is treated as a file path, e.g. a local image that is still
                // being sent.
                Drawable d = getImImageDrawable(info.content);
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "getImImageDrawable info.content == " + info.content);
                }
                if (d == null) {
                    MLog.info(TAG, "parseSpannable--drawable is null");
                    // An undecodable path leaves the raw tag text visible and moves on to the next
                    // tag.
                    continue;
                }
                MLog.info(TAG, "parseSpannable--info.progress = " + info.progress);
                // Only FAILED_STATE (-1) is drawn opaque and clickable. Every other progress,
                // including the default NORMAL_STATE when no ";state=" suffix exists, gets the
                // faded upload label with no click span.
                if (info.progress == FAILED_STATE) {
                    MLog.info(TAG, "info.progress == FAILED_STATE");
                    ImImageSpan imSpan = new ImImageSpan(d);
                    ImageClickSpan imageClickSpan = new ImageClickSpan(context, info);
                    spannable.setSpan(imageClickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(imSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ImImageLoadingSpan imSpan = new ImImageLoadingSpan(d, "上传中");
                    spannable.setSpan(imSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    MLog.info(TAG, "上传中");
                }
            }

            MLog.info(TAG, "start end %d, %d", info.start, info.end);
        }
    }

    /**
     * Builds a byte request against the IM image cache with a cache-forever controller, resets the
     * range's placeholder span, then submits it. The three listeners capture info, context and
     * spannable and update spans for the same start and end once the response arrives.
     */
    public void requestImage(final MediaInfo info, final Context
        context, final Spannable spannable, final Drawable tmpDrawable) {

        RequestParam param = new DefaultRequestParam();
        param.setCacheController(new CacheForeverCacheController());

        final String thumbnailUrl = info.content;
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestImage url == " + thumbnailUrl);
        }

        Cache imageCache = ImCacheSetting.instance().getImageCache();

        BytesQueryRequest bytesQueryRequest = new BytesQueryRequest<>(imageCache, thumbnailUrl, new ResponseListener<BytesQueryRequest.BytesWrapper>() {

            @Override
            public void onResponse(BytesQueryRequest.BytesWrapper response) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "requestImage--respone = " + response);
                }
                // Decoding also stores the drawable under info.content, so the next parseSpannable
                // for this URL takes the cache-hit branch.
                Drawable d = getImImageDrawableFromBytes(info.content, response.data);
                if (d == null) {
                    MLog.info(TAG, "requestImage--Drawable d is null");
                    // Undecodable bytes leave the loading placeholder in place.
                    return;
                }
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "requestImage--d = " + d);
                }
                ImImageSpan imSpan = new ImImageSpan(d);
                spannable.setSpan(imSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ImageClickSpan imageClickSpan = new ImageClickSpan(context, info);
                spannable.setSpan(imageClickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }, new ResponseErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                MLog.info(TAG, "requestImage--error = " + error);
                // The failure label reuses the placeholder drawable and adds no click span, so
                // failed downloads cannot be tapped.
                ImImageDownloadSpan imSpan = new ImImageDownloadSpan(tmpDrawable, "加载失败");
                spannable.setSpan(imSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }, new ProgressListener() {

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The percentage is used only for logging, e.g. 512 of 2048 bytes gives 25.
                int percent = (int) (100 * progressInfo.getProgress() / progressInfo.getTotal());
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "requestImage--ProgressInfo = " + progressInfo + " percent = " + percent);
                }
            }
        });
        // ImImageDownloadSpan extends ImImageLoadingSpan, so this also removes the placeholder
        // parseSpannable just set, and one fresh loading span replaces it instead of stacking.
        ImImageLoadingSpan[] spans = spannable.getSpans(info.start, info.end, ImImageLoadingSpan.class);

        for (ImImageLoadingSpan span : spans) {
            spannable.removeSpan(span);
        }
        spannable.setSpan(new ImImageDownloadSpan(tmpDrawable, "加载中"), info.start, info.end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "requestImage 加载中 ");
        }
        // Low priority and a retry policy built from 4000 ms, 1 and 0.0f apply to every image
        // download.
        bytesQueryRequest.setPriority(Request.Priority.LOW);
        bytesQueryRequest.setRetryPolicy(new DefaultRetryPolicy(4 * 1000, 1, 0.0f));
        bytesQueryRequest.setNetwork(new ImSwitchUrlNetwork());

        // With a null URL the loading span stays but nothing is submitted.
        if (thumbnailUrl != null) {
            if (param.getCacheController() != null) {
                bytesQueryRequest.setCacheController(param.getCacheController());
            }
            RequestManager.instance().submitRequest(bytesQueryRequest);
        }
    }

    /**
     * Cache lookup keyed by the file path; on a miss it decodes and scales the file and stores the
     * result under the same key.
     */
    public Drawable getImImageDrawable(String url) {
        BitmapDrawable drawable = ImageLoader.getBitmapFromCache(url);
        if (drawable == null) {
            drawable = getImImageDrawable(BasicConfig.getInstance().getAppContext(), url);
            ImageLoader.addBitmapToCache(url, drawable);
        }

        return drawable;
    }

    /**
     * Unlike the path and resource variants, this decodes unconditionally and overwrites any
     * cached entry for the URL.
     */
    public Drawable getImImageDrawableFromBytes(String url, byte[] data) {
        Bitmap bitmap = ImageUtil.decodeSampledBitmapFromByteArray(data, ImageConfig.defaultImageConfig());
        BitmapDrawable drawable = getImImageDrawable(BasicConfig.getInstance().getAppContext(), bitmap);
        ImageLoader.addBitmapToCache(url, drawable);
        return drawable;
    }

    /**
     * The resource id's decimal string is the cache key, so resource images share the bitmap cache
     * with URL and path entries.
     */
    public Drawable getImImageDrawable(int res) {
        BitmapDrawable drawable = ImageLoader.getBitmapFromCache(String.valueOf(res));
        if (drawable == null) {
            drawable = getImImageDrawable(BasicConfig.getInstance().getAppContext(), res);
            ImageLoader.addBitmapToCache(String.valueOf(res), drawable);
        }

        return drawable;
    }

    public static List<MediaInfo> getImageInfo(String content) {
        return parseMediaInfo(content, IMAGE_PATTERN.matcher(content), IMAGE_BEGIN, IMAGE_END);
    }

    /**
     * Replaces every tag with src. src goes through replaceAll, so '$' and '\' in it are read as
     * replacement syntax.
     */
    public static String replaceImageWithGivenStr(String content, String src) {
        String REG = convertReg(IMAGE_BEGIN) + REG_CONTENT + convertReg(IMAGE_END);
        return content.replaceAll(REG, src);
    }

    /**
     * Decodes the resource with the default image config, then applies the same crop-and-scale
     * rules as files and downloads.
     */
    public static BitmapDrawable getImImageDrawable(Context context, int resId) {
        Bitmap bitmap = ImageUtil.decodeSampledBitmapFromResourceId(context, resId, ImageConfig.defaultImageConfig());
        return getImImageDrawable(context, bitmap);
    }

    public static BitmapDrawable getImImageDrawable(Context context, String path) {
        Bitmap bitmap = ImageUtil.decodeSampledBitmapFile(path, ImageConfig.defaultImageConfig());
        return getImImageDrawable(context, bitmap);
    }

    /**
     * Chooses a crop and target size from the bitmap and the screen. Take a 1080-wide screen: the
     * box is 360x480 (a third of the width, times 4/3), and screenPer = 1080/srcW. Images narrower
     * than 72 px (screenPer > 15) are tall-cropped or dp-scaled. An image taller than half the
     * screen height, or more than twice as tall as wide, is center-cropped to srcW by srcW*4/3 and
     * scaled to 360x480. A wide image over 540 px is cropped to srcH*4/3 wide and scaled to
     * 360x270. Other images over 540 px are halved, and the rest are scaled to 360x480.
     */
    public static BitmapDrawable getImImageDrawable(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            MLog.error(YYImageUtils.class, "bitmap is null");
            return null;
        }

        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        int screenWidth = ResolutionUtils.getScreenWidth(context);
        int screenHeight = ResolutionUtils.getScreenHeight(context);
        float resizeWidth = screenWidth / 3f;
        float resizeHeight = resizeWidth * PORTRAIT_RATIO;
        Rect rect = new Rect();
        // Screen width divided by image width: above 15 means a tiny image, below 2 means one
        // wider than half the screen.
        final float screenPer = (float) screenWidth / srcW;
        Bitmap result = null;
        if (screenPer > 15) {
            if (srcH > 2 * srcW && (screenHeight / (float) srcH) < 2f) {
                rect.left = 0;
                rect.right = srcW;
                rect.bottom = (int) (srcW * PORTRAIT_RATIO);
                // Centers the crop vertically, e.g. srcW 1000, srcH 2000 gives a 1333-high band,
                // top 333, bottom 1666.
                rect.top = (srcH - rect.bottom) / 2;
                rect.bottom += rect.top;

                Bitmap clipBitmap = YYImageUtils.createClipBitmap(bitmap, rect);
                result = YYImageUtils.resize(clipBitmap, (int) resizeWidth, (int) resizeHeight);
            } else {
                // Tiny images are enlarged by treating their pixel size as dp, so they grow with
                // screen density.
                result = YYImageUtils.resize(bitmap, (int) ResolutionUtils.convertDpToPixel(srcW, context), (int) ResolutionUtils.convertDpToPixel(srcH, context));
            }
        } else if ((screenHeight / (float) srcH) < 2f) {
            rect.left = 0;
            rect.right = srcW;
            rect.bottom = (int) (srcW * PORTRAIT_RATIO);
            rect.top = (srcH - rect.bottom) / 2;
            rect.bottom += rect.top;

            Bitmap clipBitmap = YYImageUtils.createClipBitmap(bitmap, rect);
            result = YYImageUtils.resize(clipBitmap, (int) resizeWidth, (int) resizeHeight);
        } else if (srcH > 2 * srcW) {
            rect.left = 0;
            rect.right = srcW;
            rect.bottom = (int) (srcW * PORTRAIT_RATIO);
            rect.top = (srcH - rect.bottom) / 2;
            rect.bottom += rect.top;

            Bitmap clipBitmap = YYImageUtils.createClipBitmap(bitmap, rect);
            result = YYImageUtils.resize(clipBitmap, (int) resizeWidth, (int) resizeHeight);
        } else if (srcW > 2 * srcH && screenPer < 2.0f) {
            rect.bottom = srcH;
            rect.right = (int) (srcH * PORTRAIT_RATIO);
            // Centers the crop horizontally; the width is srcH*4/3.
            rect.left = (srcW - rect.right) / 2;
            rect.right += rect.left;
            Bitmap clipBitmap = YYImageUtils.createClipBitmap(bitmap, rect);
            result = YYImageUtils.resize(clipBitmap, (int) resizeWidth, (int) (resizeWidth * LANDSCAPE_RATIO));
        } else if (screenPer < 2.0f) {
            result = YYImageUtils.resize(bitmap, srcW / 2, srcH / 2);
        } else {
            result = YYImageUtils.resize(bitmap, (int) resizeWidth, (int) resizeHeight);
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), result);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("hjinw", "width = " + width + "; height = " + height);
        }
        // Spans draw from getBounds(), so the bounds must be set here from the intrinsic size,
        // clamped to zero.
        drawable.setBounds(0, 0, width <= 0 ? 0 : width, height <= 0 ? 0 : height);

        return drawable;
    }

    /**
     * Draws its drawable so the drawable's bottom sits on the line's bottom edge.
     */
    class ImImageSpan extends DynamicDrawableSpan {
        protected Drawable drawable;

        public ImImageSpan(Context context, Bitmap bitmap) {
            super(DynamicDrawableSpan.ALIGN_BASELINE);
        }

        public ImImageSpan(Drawable drawable) {
            super(DynamicDrawableSpan.ALIGN_BOTTOM);
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            // Drawables are shared through the bitmap cache and loading spans fade them to 40, so
            // full opacity is restored on every draw.
            drawable.setAlpha(255);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
            canvas.save();
            Drawable drawable = getDrawable();
            // Shifts the drawable so its bounds' bottom lands on the line's bottom coordinate.
            int transY = bottom - drawable.getBounds().bottom;
            // The Drawable constructor always uses ALIGN_BOTTOM, so this branch runs only for
            // spans built with the Context/Bitmap constructor. It raises the image by the font
            // descent when the text holds any letter or digit.
            if (mVerticalAlignment == ALIGN_BASELINE) {
                int len = text.length();
                boolean charContained = false;
                for (int i = 0; i < len; i++) {
                    if (Character.isLetterOrDigit(text.charAt(i))) {
                        charContained = true;
                        break;
                    }
                }
                if (charContained) {
                    transY -= paint.getFontMetricsInt().descent;
                }
            }

            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Returns the drawable without touching alpha, so it draws at whatever alpha the shared
     * drawable last received.
     */
    class ImImageDownloadSpan extends ImImageLoadingSpan {

        public ImImageDownloadSpan(Drawable d, String percent) {
            super(d, percent);
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }

    /**
     * Draws the image faded to alpha 40, then the label text in white, centered on the drawable's
     * bounds.
     */
    class ImImageLoadingSpan extends ImImageSpan {
        final String percent;

        public ImImageLoadingSpan(Context context, Bitmap bitmap, String percent) {
            super(context, bitmap);
            this.percent = percent;
        }

        public ImImageLoadingSpan(Drawable d, String percent) {
            super(d);
            this.percent = percent;
        }

        @Override
        public Drawable getDrawable() {
            drawable.setAlpha(40);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text box height runs from ascent to descent, rounded up.
            float height = (float) Math.ceil(fm.descent - fm.ascent);
            float width = paint.measureText(percent);

            Rect rect = getDrawable().getBounds();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("hjinw", "rect = " + rect);
            }
            // Moves the origin to the bounds' center minus half the text width and half the text
            // height. drawText then puts the baseline at that point.
            canvas.translate(x + (rect.left + rect.right) / 2 - width / 2,
                top + (rect.top + rect.bottom) / 2 - height / 2);


            // This runs after super.draw, so the white color affects only the label and not the
            // image.
            paint.setColor(Color.WHITE);
            canvas.drawText(percent, 0, 0, paint);
            canvas.restore();
        }
    }

    /**
     * Forwards a tap, together with its MediaInfo, to mOnSpanClickListener; nothing happens while
     * that listener is unset.
     */
    class ImageClickSpan extends ClickableSpan {
        private Context context;
        private MediaInfo mediaInfo;

        public ImageClickSpan(Context context, MediaInfo mediaInfo) {
            this.context = context;
            this.mediaInfo = mediaInfo;
        }

        @Override
        public void onClick(View view) {
            if (mOnSpanClickListener != null) {
                mOnSpanClickListener.onClick(view, mediaInfo);
            }
        }


    }
}
