/*
 * Animation listener that advances an integer counter and writes it into textView. Its
 * package-private fields, including a non-null textView, must be set before the animation starts.
 * onAnimationStart adds step plus extraStep. onAnimationRepeat adds step only when repeatCount
 * turns odd.
 */
package com.obmevel.jswebview.web.ui;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.TextView;

final class CounterAnimationListener implements Animation.AnimationListener {

    TextView textView;
    int step;
    int count;
    int extraStep;
    int repeatCount;

    @Override
    public void onAnimationStart(Animation animation) {
        ViewParent viewParent = textView.getParent();
        if (viewParent != null) {
            if (viewParent instanceof ViewGroup) {
            }
        }

        count += step + extraStep;
        textView.setText(String.valueOf(count));
        repeatCount++;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewParent viewParent = textView.getParent();
        if (viewParent != null) {
            if (viewParent instanceof ViewGroup) {
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        repeatCount++;
        // Example with step 1, extraStep 2 and count 0: the start shows 3, the first repeat
        // (repeatCount 2) skips, and the second repeat shows 4.
        if (repeatCount % 2 == 1) {
            count += step;
            textView.setText(String.valueOf(count));
        }
    }
}
