package com.obmevel.camera.utils.animation;

import android.animation.ValueAnimator;
import android.view.View;

class AnimatorHolder$1 implements ValueAnimator.AnimatorUpdateListener {
    AnimationHelper.ViewUpdater<View> updater;
    View view;

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Float values; an int animator would throw
        // ClassCastException here.
        updater.update(view, (Float) animation.getAnimatedValue());
    }
}
