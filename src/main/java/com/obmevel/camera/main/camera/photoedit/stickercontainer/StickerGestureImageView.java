/*
 * Image view for one sticker, with its position, scale and rotation tracked through the matrix
 * state of TransformImageView: current corners, centre and matrix. It keeps the expression it came
 * from and its bitmap's size, and it scales and rotates around its own image centre with the total
 * scale held between 0.2 and 16.
 */
package com.obmevel.camera.main.camera.photoedit.stickercontainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.obmevel.camera.main.camera.photoedit.cropview.ImageMatrixUtils;
import com.obmevel.camera.main.camera.photoedit.cropview.TransformImageView;
import com.obmevel.camera.main.expression.ExpressionExtInfo;

public class StickerGestureImageView extends TransformImageView {

    public ExpressionExtInfo extInfo;
    private float maxScale = 16;
    private float minScale = 0.2F;
    private int imageWidth;
    private int imageHeight;

    public StickerGestureImageView(Context context) {
        super(context);
    }

    public StickerGestureImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerGestureImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExtInfo(ExpressionExtInfo info) {
        this.extInfo = info;
    }

    public ExpressionExtInfo getExtInfo() {
        return extInfo;
    }

    /**
     * Null when the corners enclose no area, so callers must check it before hit testing.
     */
    public RectF getImageCornersRect() {
        RectF rectF = ImageMatrixUtils.cornersToRect(this.currentImageCorners);
        return rectF.isEmpty() ? null : rectF;
    }

    /**
     * Returns a new array, so callers cannot move the stored centre.
     */
    public float[] getImageCenter() {
        return new float[]{this.currentImageCenter[0], this.currentImageCenter[1]};
    }

    /**
     * Clamps the total scale: at scale 10 a factor of 2 would give 20, so the factor becomes 16 /
     * 10 = 1.6 and the result is exactly 16.
     */
    public void scaleBy(float scale) {
        float currentScale = getCurrentScale();
        float targetScale = currentScale * scale;
        if (targetScale < this.minScale) {
            scale = this.minScale / currentScale;
        } else if (targetScale > this.maxScale) {
            scale = this.maxScale / currentScale;
        }
        postScale(scale, this.currentImageCenter[0], this.currentImageCenter[1]);
    }

    public void rotateBy(float degrees) {
        postRotate(degrees, this.currentImageCenter[0], this.currentImageCenter[1]);
    }

    public float[] getCurrentMatrixValues() {
        float[] matrixValues = new float[9];
        this.currentImageMatrix.getValues(matrixValues);
        return matrixValues;
    }

    public int getImageWidth() {
        return imageWidth;
    }


    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
    }
}
