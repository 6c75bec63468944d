/*
 * Overlays masks on the frame strip. Each mask is stored under a key with a horizontal start and
 * end. addMask creates or replaces a mask and setMaskVisible toggles one, and both trigger a
 * redraw. onDraw draws every visible mask into a single offscreen layer in ascending key order. A
 * mask with blendSrc 1 therefore replaces what earlier masks drew in that layer. addMask always
 * sets tiled to 1, so masks added through it take the tile branch of drawMask.
 */
package com.obmevel.baseui.videoseekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.obmevel.basesdk.util.DisplayInfo;

public class VideoFrameMask extends View {

    /**
     * SparseArray iterates in ascending key order, so masks with higher keys are drawn over lower
     * ones.
     */
    private SparseArray<MaskItem> masks   = new SparseArray<>();
    private int                   frameWidth;
    private int                   sidePadding = dpToPx(11);
    private int                   topPadding  = dpToPx(8);

    public VideoFrameMask(Context context) {
        super(context);
        init();
    }

    public VideoFrameMask(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Uses the same width formula as VideoFrameCanvas and VideoFrameSeekBar; here it only sets
        // the height of the rectangle branch.
        frameWidth = getViewWidth() - sidePadding * 2;
    }

    public void addMask(int key, int start, int end, Bitmap bitmap, int blendSrc) {
        // Each mask gets its own Paint, so switching its xfermode during drawing never touches
        // another mask's paint.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        MaskItem maskItem = new MaskItem(paint);
        maskItem.start = start;
        maskItem.end = end;
        maskItem.tile = bitmap;
        maskItem.tiled = 1;
        maskItem.blendSrc = blendSrc;
        masks.put(key, maskItem);
        invalidate();
    }

    public void setMaskVisible(int key, boolean visible) {
        MaskItem maskItem = masks.get(key);
        if (maskItem != null) {
            // An unknown key changes nothing, but the view still redraws.
            maskItem.visible = visible;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The offscreen layer starts transparent, so SRC blending only replaces pixels drawn by
        // earlier masks in this pass; the layer is composited back at restoreToCount.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        for (int i = 0; i < masks.size(); i++) {
            MaskItem maskItem = masks.valueAt(i);
            if (!maskItem.visible) {
                continue;
            }

            drawMask(canvas, maskItem);
        }
        canvas.restoreToCount(saveCount);
    }


    @SuppressLint("DrawAllocation")
    private void drawMask(Canvas canvas, MaskItem maskItem) {
        if (maskItem.tiled != 0) {
            // With blendSrc 1 the tile's pixels, including transparent ones, replace the layer's
            // content instead of blending over it.
            if (maskItem.blendSrc == 1) {
                maskItem.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
            // repeat the tile from start to end, cutting the last one short
            int frameWidth = maskItem.tile.getWidth();
            // Crops the vertical middle of the tile to a square, matching the crop
            // VideoFrameCanvas applies to frames.
            int paddingTop = (maskItem.tile.getHeight() - frameWidth) / 2;
            int currStart = maskItem.start;
            int currEnd   = currStart + frameWidth;
            if (currEnd > maskItem.end) {
                currEnd = maskItem.end;
            }
            // Repeats the tile from start to end and cuts the last copy short, for example tile
            // width 71, start 0, end 150 draws 0–71, 71–142 and then 142–150 from the tile's left
            // 8 px. Being a do-while, it draws at least once.
            do {
                Rect tileRect = new Rect(0, paddingTop, currEnd - currStart, paddingTop + frameWidth);
                RectF destRect = new RectF(currStart, topPadding, currEnd, topPadding + frameWidth);
                canvas.drawBitmap(maskItem.tile, tileRect, destRect, maskItem.paint);
                currStart = currEnd;
                currEnd = currStart + frameWidth;
                if (currEnd > maskItem.end) {
                    currEnd = maskItem.end;
                }
            } while (currStart < maskItem.end);

            if (maskItem.blendSrc == 1) {
                // Clears the xfermode so that the paint's next use starts from default blending.
                maskItem.paint.setXfermode(null);
            }
            return;
        }

        if (maskItem.blendSrc == 1) {
            maskItem.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        // min and max let start and end come in either order; the height frameWidth / 13 is one
        // frame's height.
        canvas.drawRect(Math.min(maskItem.start, maskItem.end), topPadding,
                Math.max(maskItem.start, maskItem.end),
                topPadding + (frameWidth / 13), maskItem.paint);

        if (maskItem.blendSrc == 1) {
            maskItem.paint.setXfermode(null);
        }
    }

    private int dpToPx(float value) {
        return DisplayInfo.getInstance().dpToPx(value);
    }

    private int getViewWidth() {
        return DisplayInfo.getInstance().getShortSide() - dpToPx(30);
    }

    private static class MaskItem {
        public int start;
        public int end;
        public boolean visible = true;
        public Paint paint;
        public Bitmap tile;
        public int tiled;
        public int blendSrc;

        MaskItem(Paint paint) {
            this.paint = paint;
        }
    }
}
