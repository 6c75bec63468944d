// Stand-in for the SmartRefreshLayout 1.x api interfaces (shrunk names as the code calls them).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** RefreshHeader. */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onInitialized(kernel, height, maxDragHeight) */
    void a(RefreshKernel kernel, int height, int maxDragHeight);

    /** onHorizontalDrag(percentX, offsetX, offsetMax) */
    void a(float percentX, int offsetX, int offsetMax);

    /** isSupportHorizontalDrag() */
    boolean a();

    /** onReleased(layout, height, maxDragHeight) */
    void b(RefreshLayout layout, int height, int maxDragHeight);

    /** onPulling(percent, offset, height, maxDragHeight) */
    void d(float percent, int offset, int height, int maxDragHeight);

    /** onStartAnimator(layout, height, maxDragHeight) */
    void c(RefreshLayout layout, int height, int maxDragHeight);

    /** onReleasing(percent, offset, height, maxDragHeight) */
    void c(float percent, int offset, int height, int maxDragHeight);

    /** onFinish(layout, success): milliseconds the result stays shown */
    int a(RefreshLayout layout, boolean success);

    /** onStateChanged(layout, oldState, newState) */
    void a(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
