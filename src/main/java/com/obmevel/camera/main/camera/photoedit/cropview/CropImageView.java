package com.obmevel.camera.main.camera.photoedit.cropview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Transform image view with a crop rect: a new image is scaled to cover the crop rect and
 * centred on it; rotation turns about the crop rect's centre, and setImageToWrapCropBounds brings
 * the image back over the whole crop rect.
 */
public class CropImageView extends TransformImageView {

    private final RectF cropRect = new RectF();
    private final Matrix initialMatrix = new Matrix();
    protected int bitmapWidth;
    protected int bitmapHeight;
    private float resetScale = 1f;
    private boolean scaleCenter;
    private int scaleCenterMaxWidth;
    private int scaleCenterMaxHeight;

    /** Path of the image last given to setImageURL; null after it was cleared. */
    public String currentUrl;
    /** Set when the last setImageURL could not load its file, so callers load it again. */
    public boolean needReload;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The crop area in view coordinates. */
    public RectF getCropRect() {
        return cropRect;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    /**
     * Loads the image file at url (a path or file:// url) and shows it fitted to the crop rect.
     * keepMatrix keeps the current transform instead of refitting; a file that cannot be decoded
     * sets needReload and tells the listener.
     */
    public void setImageURL(String url, boolean keepMatrix, long flags) {
        currentUrl = url;
        String path = url != null && url.startsWith("file://") ? url.substring(7) : url;
        android.graphics.Bitmap bitmap = path == null ? null : android.graphics.BitmapFactory.decodeFile(path);
        // On failure the shown image and matrix stay as they were; only currentUrl and needReload
        // change.
        if (bitmap == null) {
            needReload = true;
            if (transformListener != null) {
                transformListener.onLoadFailure("cannot decode " + url);
            }
            return;
        }
        needReload = false;
        // The transform is copied before the new image is set, so the transform in place before it
        // can be put back afterwards.
        Matrix kept = keepMatrix ? new Matrix(currentImageMatrix) : null;
        setImageBitmap(bitmap);
        if (kept != null) {
            setImageMatrix(kept);
        }
        if (transformListener != null) {
            transformListener.onBitmapLoaded(url);
        }
    }

    /** The scale the image was fitted to the crop rect at. */
    public float getResetScale() {
        return resetScale;
    }

    /** Zooms to an absolute scale about the crop rect's centre. */
    public void zoomTo(float scale) {
        float current = getCurrentScale();
        // A scale of 0 cannot be divided by, so the zoom is skipped. With current 2 and target 3
        // the image is post-scaled by 1.5.
        if (current > 0) {
            postScale(scale / current, cropRect.centerX(), cropRect.centerY());
        }
    }

    /** When true the image is fitted inside (scaleCenterMaxSize bounds) instead of covering the crop rect. */
    public void setScaleCenter(boolean scaleCenter) {
        this.scaleCenter = scaleCenter;
    }

    public void setScaleCenterMaxSize(int maxWidth, int maxHeight) {
        scaleCenterMaxWidth = maxWidth;
        scaleCenterMaxHeight = maxHeight;
    }

    /** Takes a new crop area and fits the image to it again. */
    public void setCropRect(RectF rect) {
        // Copies the rect, so later changes to the caller's rect do not move the crop area.
        // Refitting replaces any user transform.
        cropRect.set(rect);
        fitImageToCropRect();
    }

    @Override
    protected void onImageChanged() {
        super.onImageChanged();
        Drawable drawable = getDrawable();
        if (drawable == null || initialMatrix == null) {
            bitmapWidth = 0;
            bitmapHeight = 0;
            return;
        }
        bitmapWidth = drawable.getIntrinsicWidth();
        bitmapHeight = drawable.getIntrinsicHeight();
        // Every new image is refitted, which also resets initialMatrix, so isTransformed compares
        // against the new fit.
        fitImageToCropRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only while no crop rect is set: the first layout with a real size makes the whole view
        // the crop area.
        if (cropRect.isEmpty() && right > left && bottom > top) {
            setCropRect(new RectF(0, 0, right - left, bottom - top));
        }
    }

    private void fitImageToCropRect() {
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || cropRect.isEmpty()) {
            return;
        }
        // Cover: the larger ratio fills both sides. A 1000x500 image in a 400x400 rect scales by
        // 0.8 to 800x400 and overflows sideways.
        float scale = Math.max(cropRect.width() / bitmapWidth, cropRect.height() / bitmapHeight);
        if (scaleCenter) {
            float maxW = scaleCenterMaxWidth > 0 ? Math.min(scaleCenterMaxWidth, cropRect.width()) : cropRect.width();
            float maxH = scaleCenterMaxHeight > 0 ? Math.min(scaleCenterMaxHeight, cropRect.height()) : cropRect.height();
            // Fit inside: the smaller ratio, capped by the max size when one is set. The same
            // image with max width 300 gets min(300/1000, 400/500) = 0.3.
            scale = Math.min(maxW / bitmapWidth, maxH / bitmapHeight);
        }
        resetScale = scale;
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        // Centres the scaled image on the crop rect. The 800x400 image over a 400x400 rect at the
        // origin is moved to x = -200, y = 0.
        m.postTranslate(cropRect.centerX() - bitmapWidth * scale / 2f, cropRect.centerY() - bitmapHeight * scale / 2f);
        initialMatrix.set(m);
        setImageMatrix(m);
    }

    /** True once the image was moved, scaled or rotated away from its fitted position. */
    public boolean isTransformed() {
        // Exact matrix equality, so a move undone by hand that leaves any float off still counts
        // as transformed.
        return !currentImageMatrix.equals(initialMatrix);
    }

    /** Same as isTransformed. */
    public boolean hasTransform() {
        return isTransformed();
    }

    /** Puts the image back where it was fitted to the crop rect. */
    public void resetTransform() {
        setImageMatrix(new Matrix(initialMatrix));
        if (transformListener != null) {
            // The listener hears the angle after the reset, so a rotation readout can follow it.
            transformListener.onRotate(getCurrentAngle());
        }
    }

    /** Rotates about the centre of the crop rect. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, cropRect.centerX(), cropRect.centerY());
    }

    /** Nothing animates here: moves happen at once. */
    public void cancelAllAnimations() {
    }

    /**
     * Scales the image up about its centre until it could cover the crop rect, then moves it so
     * the crop rect lies inside it.
     */
    public void setImageToWrapCropBounds() {
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || cropRect.isEmpty()) {
            return;
        }
        double angle = Math.toRadians(getCurrentAngle());
        // Absolute values give the same bounding size for angles a, -a and a+180.
        float sin = (float) Math.abs(Math.sin(angle));
        float cos = (float) Math.abs(Math.cos(angle));
        // The size the image needs so that the rotated crop rect fits inside it.
        float neededW = cropRect.width() * cos + cropRect.height() * sin;
        // A 400x300 crop rect needs a 400x300 image at 0 degrees and a 300x400 one at 90 degrees.
        float neededH = cropRect.width() * sin + cropRect.height() * cos;
        float scale = getCurrentScale();
        // Ratio of the needed size to the image's current on-screen size. Only values above 1 are
        // applied, so this step never shrinks the image.
        float needScale = Math.max(neededW / (bitmapWidth * scale), neededH / (bitmapHeight * scale));
        if (needScale > 1f) {
            // Scales about the image's own centre, so the later move only has to fix the remaining
            // offset.
            postScale(needScale, currentImageCenter[0], currentImageCenter[1]);
        }
        // Move the crop centre back inside the image, measured in image coordinates.
        Matrix inverse = new Matrix();
        // A matrix with zero scale has no inverse; the move is skipped then.
        if (!currentImageMatrix.invert(inverse)) {
            return;
        }
        float[] c = {cropRect.centerX(), cropRect.centerY()};
        inverse.mapPoints(c);
        // Half the needed size in bitmap pixels. The clamp keeps the crop centre at least that far
        // from each bitmap edge.
        float[] half = {neededW / 2f / getCurrentScale(), neededH / 2f / getCurrentScale()};
        float cx = Math.max(half[0], Math.min(bitmapWidth - half[0], c[0]));
        float cy = Math.max(half[1], Math.min(bitmapHeight - half[1], c[1]));
        float[] target = {cx, cy};
        currentImageMatrix.mapPoints(target);
        // Shifts the image so the clamped point lands on the crop centre.
        postTranslate(cropRect.centerX() - target[0], cropRect.centerY() - target[1]);
    }
}
