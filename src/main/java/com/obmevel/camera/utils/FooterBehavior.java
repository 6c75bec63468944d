/*
 * Coordinator layout behavior that ties a child view to any AppBarLayout sibling and shifts the
 * child by the opposite of the bar's top, so the child moves down exactly as far as the bar moves
 * up.
 */
package com.obmevel.camera.utils;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FooterBehavior extends CoordinatorLayout.Behavior<View> {

    public FooterBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int t = dependency.getTop();
        // A bar top of -120 gives a translation of +120, which moves the child down by the same
        // 120 pixels.
        child.setTranslationY(-t);
        // Returning true tells the coordinator that the child's position changed.
        return true;
    }
}
