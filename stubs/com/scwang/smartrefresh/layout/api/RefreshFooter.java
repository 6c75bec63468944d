// Stand-in for the SmartRefreshLayout 1.x api interfaces (shrunk names as the code calls them).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** RefreshFooter. */
public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** setNoMoreData(noMoreData): true when the footer took the state */
    boolean a(boolean noMoreData);

    /** isSupportHorizontalDrag() */
    boolean a();

    /** onInitialized(kernel, height, maxDragHeight) */
    void a(RefreshKernel kernel, int height, int maxDragHeight);

    /** onReleased(layout, height, maxDragHeight) */
    void a(RefreshLayout layout, int height, int maxDragHeight);

    /** onHorizontalDrag(percentX, offsetX, offsetMax) */
    void a(float percentX, int offsetX, int offsetMax);

    /** onReleasing(percent, offset, height, maxDragHeight) */
    void b(float percent, int offset, int height, int maxDragHeight);

    /** onStartAnimator(layout, height, maxDragHeight) */
    void c(RefreshLayout layout, int height, int maxDragHeight);

    /** onPulling(percent, offset, height, maxDragHeight) */
    void a(float percent, int offset, int height, int maxDragHeight);

    /** onFinish(layout, success): milliseconds the result stays shown */
    int a(RefreshLayout layout, boolean success);

    /** onStateChanged(layout, oldState, newState) */
    void a(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
