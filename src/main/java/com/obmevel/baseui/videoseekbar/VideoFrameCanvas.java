/*
 * Draws a row of video thumbnails across the seek bar. Bitmaps live in a SparseArray keyed by slot
 * index and are filled either by loadNextFrame's listener or by a BitmapLoadListener. onDraw crops
 * each bitmap to a centered square and places it at its key times its width. loadNextFrame works
 * through pendingUrls one at a time and starts the next load only after the previous one succeeds,
 * so a failed load stops the chain. frameWidth comes from the screen's short side, not from the
 * view's measured size.
 */
package com.obmevel.baseui.videoseekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obmevel.basesdk.image.ImageLoaderHelper;
import com.obmevel.basesdk.util.DisplayInfo;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VideoFrameCanvas extends View {

    /**
     * Package-visible so that BitmapLoadListener can add frames; a key's horizontal position is
     * the key times that bitmap's width.
     */
    SparseArray<Bitmap> bitmaps = new SparseArray<>();

    private Paint paint;

    private List<String> paths = new ArrayList<>();
    private LinkedList<String> pendingUrls = new LinkedList<>();
    /**
     * Next slot index; it only advances on a successful load, so slots filled by this chain stay
     * contiguous from zero.
     */
    private int frameKey;
    private int frameWidth;
    private int sidePadding = dpToPx(11);
    private int topPadding = dpToPx(8);

    public VideoFrameCanvas(Context context) {
        super(context);
        init();
    }

    public VideoFrameCanvas(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Example: if the short side is 1080 px and dpToPx gives 90 for 30 dp and 33 for 11 dp,
        // frameWidth is 1080 − 90 − 66 = 924.
        frameWidth = getViewWidth() - sidePadding * 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // Loads the pending frames one after another; each loaded frame takes the next key.
    private void loadNextFrame() {
        if (pendingUrls.size() == 0){
            return ;
        }
        String url = pendingUrls.removeFirst();
        MLog.info("VideoFrameCanvas", "drawBitmap " + url);
        // Requests a thumbnail one thirteenth of frameWidth wide and 16:9 tall. With frameWidth
        // 924 this is 71 × 126, because 71.08 × 16 / 9 truncates to 126.
        int width  = frameWidth / 13;
        int height = (int) (frameWidth / 13f * 16f / 9f);
        ImageLoaderHelper.loadBitmapSized(getContext(), url, width, height, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // On failure frameKey is not advanced and no further url is taken, so the
                // remaining pending urls stay queued.
                MLog.info("VideoFrameCanvas", "onLoadFailed " + (e != null ? e.getMessage() : null));
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                MLog.info("VideoFrameCanvas", "onResourceReady key : " + frameKey + " Bitmap resource " + resource.getByteCount());
                bitmaps.put(frameKey, resource);
                MLog.info("VideoFrameCanvas", "onResourceReady size [%d]", bitmaps.size());
                postInvalidate();
                // The key is advanced only after the bitmap is stored under the current key.
                frameKey++;
                // The next load starts from this callback, so at most one request from the queue
                // is in flight at a time.
                loadNextFrame();
                return false;
            }
        });
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MLog.info("VideoFrameCanvas", "onDraw size [%d] ", bitmaps.size());
        int size = bitmaps.size();
        for (int i = 0; i < size; i++) {
            Bitmap bitmap = bitmaps.valueAt(i);
            if (bitmap == null){
                return;
            }
            int index = bitmaps.keyAt(i);
            MLog.info("VideoFrameCanvas", " onDraw  index [%d] ", index);
            if (bitmap != null && !bitmap.isRecycled()) {
                int frameWidth = bitmap.getWidth();
                // square crop from the vertical middle of the frame
                Rect rect = new Rect(0, (bitmap.getHeight() - frameWidth) / 2, frameWidth, (bitmap.getHeight() - frameWidth) / 2 + frameWidth);
                // Example: a 71 × 126 bitmap is cropped to source rows 27 to 98, and key 3 is
                // drawn at x 213 to 284.
                int start = index * frameWidth;
                // The destination uses the bitmap's own width instead of the field frameWidth, so
                // spacing follows the loaded size.
                RectF dest = new RectF(start, topPadding, start + frameWidth, topPadding + frameWidth);
                canvas.drawBitmap(bitmap, rect, dest, paint);
            }
        }
    }

    private int dpToPx(float value) {
        return DisplayInfo.getInstance().dpToPx(value);
    }

    private int getViewWidth() {
        return DisplayInfo.getInstance().getShortSide() - dpToPx(30);
    }
}
