package com.obmevel.camera.main.camera.photoedit.cropview;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Helpers for the corner arrays of a transformed image (x0,y0, x1,y1, x2,y2, x3,y3: top-left,
 * top-right, bottom-right, bottom-left).
 */
public final class ImageMatrixUtils {

    private ImageMatrixUtils() {
    }

    /** The corners of a rect, clockwise from the top-left. */
    public static float[] getCornersFromRect(RectF r) {
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    /** The centre of a rect as {x, y}. */
    public static float[] getCenterFromRect(RectF r) {
        return new float[]{r.centerX(), r.centerY()};
    }

    /** The smallest axis-aligned rect holding all the corner points. */
    public static RectF cornersToRect(float[] corners) {
        RectF r = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Walks x,y pairs; an odd trailing value is ignored.
        for (int i = 1; i < corners.length; i += 2) {
            // Rounding to 0.1 keeps float noise such as 399.99998 from widening the rect.
            float x = Math.round(corners[i - 1] * 10) / 10f;
            float y = Math.round(corners[i] * 10) / 10f;
            r.left = Math.min(x, r.left);
            r.top = Math.min(y, r.top);
            r.right = Math.max(x, r.right);
            r.bottom = Math.max(y, r.bottom);
        }
        // With no points the rect stays +inf..-inf, and sort swaps it to -inf..+inf.
        r.sort();
        return r;
    }

    /** Scale of a matrix, from its first row. */
    public static float getScale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // sqrt(scaleX² + skewY²) gives the scale at any rotation: scale 2 rotated 30° has scaleX ≈
        // 1.73 and skewY = 1, which gives 2.
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    /** Rotation of a matrix in degrees, -180..180. */
    public static float getAngle(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // For a 90° rotation skewX = -1 and scaleX = 0; atan2 gives -90, and the sign flip makes
        // it 90.
        return (float) -(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]) * (180 / Math.PI));
    }
}
