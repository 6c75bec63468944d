package com.obmevel.camera.main.camera.photoedit.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn through a matrix that can be scaled, rotated and moved. It keeps the image's
 * corners and centre in view coordinates up to date and tells a listener about every change.
 */
public class TransformImageView extends AppCompatImageView {

    /**
     * These are the four image corners in view coordinates, as x,y pairs. They are recomputed
     * after every matrix change.
     */
    protected final float[] currentImageCorners = new float[8];
    protected final float[] currentImageCenter = new float[2];
    protected final Matrix currentImageMatrix = new Matrix();

    private final float[] matrixValues = new float[9];
    /**
     * These are the drawable's bounds in image coordinates, replaced on each new image. The
     * current points are always mapped from these, so errors do not pile up across transforms.
     */
    private float[] initialImageCorners = new float[8];
    private float[] initialImageCenter = new float[2];

    protected TransformListener transformListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformListener listener) {
        this.transformListener = listener;
    }

    /**
     * Any other scale type is dropped without effect. This includes one set from layout
     * attributes.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only the matrix mode is supported: every transform goes through currentImageMatrix.
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        onImageChanged();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        onImageChanged();
    }

    /** Resets the matrix to identity and takes the image bounds as the initial corners. */
    protected void onImageChanged() {
        Drawable drawable = getDrawable();
        // The super constructor may set an image before this class's fields exist.
        if (drawable == null || currentImageMatrix == null) {
            return;
        }
        // Drawables without an intrinsic size report -1 here, which gives an empty, inverted rect.
        RectF initialImageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        initialImageCorners = ImageMatrixUtils.getCornersFromRect(initialImageRect);
        initialImageCenter = ImageMatrixUtils.getCenterFromRect(initialImageRect);
        // A new image starts untransformed, at the view's top-left corner.
        currentImageMatrix.reset();
        setImageMatrix(currentImageMatrix);
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // The fields are still null while the super constructor runs, just as in onImageChanged.
        if (currentImageMatrix == null) {
            return;
        }
        // A foreign matrix is copied in, so currentImageMatrix stays the one every getter reads.
        if (matrix != currentImageMatrix) {
            currentImageMatrix.set(matrix);
        }
        updateCurrentImagePoints();
    }

    public float getCurrentScale() {
        return getMatrixScale(currentImageMatrix);
    }

    /**
     * This is the uniform scale, independent of rotation. Example: scale 2 rotated 90° has
     * MSCALE_X 0 and MSKEW_Y 2, which gives 2. Non-uniform scaling is not separated out.
     */
    public float getMatrixScale(Matrix matrix) {
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(currentImageMatrix);
    }

    /**
     * The result is the rotation in degrees, in (-180, 180]. Example: a 90° rotation has MSKEW_X
     * -1 and MSCALE_X 0, so -atan2(-1, 0) gives 90.
     */
    public float getMatrixAngle(Matrix matrix) {
        return (float) -(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    /** Horizontal translation of the image matrix. */
    public float getCurrentTransX() {
        return getMatrixValue(currentImageMatrix, Matrix.MTRANS_X);
    }

    /** Vertical translation of the image matrix. */
    public float getCurrentTransY() {
        return getMatrixValue(currentImageMatrix, Matrix.MTRANS_Y);
    }

    /**
     * Every call fills the one shared buffer instead of allocating.
     */
    protected float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /** The image corners in view coordinates (x0,y0 .. x3,y3). */
    public float[] getCurrentImageCorners() {
        // This returns the live array, not a copy. Its values change with the next transform.
        return currentImageCorners;
    }

    public void postTranslate(float deltaX, float deltaY) {
        // A zero move changes nothing and does not notify the listener.
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
            if (transformListener != null) {
                transformListener.onTranslate(deltaX, deltaY);
                transformListener.onTranslateChanged(deltaX, deltaY);
            }
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        // Only a factor of 0 is skipped. A factor of 1 still redraws and notifies.
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformListener != null) {
                // Scale and rotate callbacks get absolute values, while translate callbacks get
                // the deltas.
                transformListener.onScale(getMatrixScale(currentImageMatrix));
                transformListener.onScaleChanged(getMatrixScale(currentImageMatrix));
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentImageMatrix);
            if (transformListener != null) {
                transformListener.onRotate(getMatrixAngle(currentImageMatrix));
                transformListener.onRotateChanged(getMatrixAngle(currentImageMatrix));
            }
        }
    }

    private void updateCurrentImagePoints() {
        currentImageMatrix.mapPoints(currentImageCorners, initialImageCorners);
        currentImageMatrix.mapPoints(currentImageCenter, initialImageCenter);
    }

    /** Told about load failures and every rotation, scale and move of the image. */
    public interface TransformListener {
        void onLoadFailure(String failureMessage);

        void onRotate(float currentRotation);

        void onScale(float currentScale);

        void onTranslate(float deltaX, float deltaY);

        /** An image from a file or url finished loading. */
        default void onBitmapLoaded(String url) {
        }

        /** The absolute scale after a zoom. */
        default void onScaleChanged(float scale) {
        }

        /** The image moved by dx, dy. */
        default void onTranslateChanged(float dx, float dy) {
        }

        /** The image's rotation after a turn, in degrees. */
        default void onRotateChanged(float angle) {
        }
    }

    /** A listener that ignores everything; override what you need. */
    public static class SimpleTransformImageListener implements TransformListener {
        @Override
        public void onLoadFailure(String failureMessage) {
        }

        @Override
        public void onRotate(float currentRotation) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onTranslate(float deltaX, float deltaY) {
        }
    }
}
