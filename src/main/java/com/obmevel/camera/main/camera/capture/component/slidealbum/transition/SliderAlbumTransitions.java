package com.obmevel.camera.main.camera.capture.component.slidealbum.transition;

import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The slide-down album's transitions: the shared album image moves and resizes between the card
 * and grid layouts while the rest fades in; applyTransition plays a short drop-in on the view
 * currently on screen when the album is pulled down.
 */
public class SliderAlbumTransitions {
    private static final long DURATION = 300;

    private final Context context;
    private final TransitionSet sharedElementEnter;
    private final Transition enter;
    private View transitionView;

    public SliderAlbumTransitions(Context context) {
        this.context = context;
        sharedElementEnter = new TransitionSet();
        // Bounds, view transform and image matrix change together, so the shared image moves and
        // rescales as one.
        sharedElementEnter.setOrdering(TransitionSet.ORDERING_TOGETHER);
        sharedElementEnter.addTransition(new ChangeBounds());
        sharedElementEnter.addTransition(new ChangeTransform());
        sharedElementEnter.addTransition(new ChangeImageTransform());
        sharedElementEnter.setDuration(DURATION);
        sharedElementEnter.setInterpolator(new DecelerateInterpolator());
        enter = new Fade(Fade.IN).setDuration(DURATION);
    }

    public Transition getSharedElementEnterTransition() {
        return sharedElementEnter;
    }

    public Transition getEnterTransition() {
        return enter;
    }

    public void setTransitionView(View view) {
        // A null view is ignored, so the last non-null view stays the target.
        if (view != null) {
            transitionView = view;
        }
    }

    /** Drops the current view in from a little above, fading it up. */
    public void applyTransition() {
        if (transitionView == null) {
            return;
        }
        // 40 dp in pixels: at density 3 the view starts 120 px above its place.
        float offset = 40f * context.getResources().getDisplayMetrics().density;
        // The start state is set before animating, so the first frame already shows the view
        // raised and invisible.
        transitionView.setTranslationY(-offset);
        transitionView.setAlpha(0f);
        transitionView.animate().translationY(0f).alpha(1f).setDuration(DURATION)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
