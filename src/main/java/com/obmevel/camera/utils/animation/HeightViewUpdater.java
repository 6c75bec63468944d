/*
 * Each frame, sets the view's layout height to the value truncated to int, then requests a
 * relayout.
 */
package com.obmevel.camera.utils.animation;

import android.view.View;

class HeightViewUpdater implements AnimationHelper.ViewUpdater<View> {

    @Override public void update(View view, float value) {
        view.getLayoutParams().height = (int) value;
        view.requestLayout();
    }
}
