/*
 * Holds a list of animators, their target views, an interpolator and a started flag behind
 * getters. Its nested listener passes each frame's animated value to a ViewUpdater for one view.
 */
package com.obmevel.camera.utils.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.List;

public class AnimatorHolder {
    private List<Animator> animators;
    private View[] views;

    private boolean started;

    private Interpolator interpolator;

    protected List<Animator> getAnimators() {
        return animators;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Returns only the first target view, so views must be non-null and non-empty or this throws.
     */
    public View getView() {
        return views[0];
    }

    public boolean isStarted() {
        return started;
    }

    static class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        AnimationHelper.ViewUpdater<View> updater;
        View view;

        @Override public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is cast to Float, so the animator must produce floats, for
            // example one built with ValueAnimator.ofFloat; an int animator would throw
            // ClassCastException.
            updater.update(view, (Float) animation.getAnimatedValue());
        }
    }
}
