/*
 * Moves a view along a path each frame: the value is a distance along the measured path, and the
 * point at that distance becomes the view's x and y.
 */
package com.obmevel.camera.utils.animation;

import android.graphics.PathMeasure;
import androidx.core.view.ViewCompat;
import android.util.Log;
import android.view.View;

class PathViewUpdater implements AnimationHelper.ViewUpdater<View> {
    PathMeasure pathMeasure;

    @Override public void update(View view, float value) {
        float[] position = new float[2];
        // PathMeasure clamps the distance to 0..length; pathMeasure must be assigned before the
        // first update.
        pathMeasure.getPosTan(value, position, null);
        float x = position[0];
        float y = position[1];
        ViewCompat.setX(view, x);
        ViewCompat.setY(view, y);
        Log.d(null, "path: value=" + value + ", x=" + x + ", y=" + y);
    }
}
