// Stand-in for the PullToRefresh library (handmark), with the names the code calls (some shrunk).
package com.handmark.pulltorefresh.library;

/** Over-scroll of the refreshable view: scrolls the container by the overshoot. */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, int fuzzyThreshold,
                                    float scaleFactor, boolean isTouchEvent) {
        if (view == null || isTouchEvent || view.isRefreshing()
                || view.getMode() == PullToRefreshBase.Mode.DISABLED) {
            return;
        }
        int newScrollY = deltaY + scrollY;
        if (newScrollY < -fuzzyThreshold && view.getMode().permitsPullFromStart()) {
            view.scrollTo(0, (int) (scaleFactor * newScrollY));
        } else if (newScrollY > scrollRange + fuzzyThreshold && view.getMode().permitsPullFromEnd()) {
            view.scrollTo(0, (int) (scaleFactor * (newScrollY - scrollRange)));
        } else if (Math.abs(newScrollY) <= fuzzyThreshold || Math.abs(newScrollY - scrollRange) <= fuzzyThreshold) {
            view.scrollTo(0, 0);
        }
    }
}
