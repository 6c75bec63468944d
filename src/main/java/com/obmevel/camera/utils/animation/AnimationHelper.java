/*
 * Non-instantiable holder of animation callback types: a per-frame view updater taking a float, a
 * completion callback and a plain action.
 */
package com.obmevel.camera.utils.animation;

import android.view.View;

public class AnimationHelper {
    private AnimationHelper() {
    }

    public interface ViewUpdater<V extends View> {
        void update(V view, float value);
    }

    public interface Callback {
        void onDone();
    }

    public interface Action {
        void run();
    }
}
