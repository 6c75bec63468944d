/*
 * Hides the platform scroller classes behind one fling-and-poll API. The factory picks the
 * implementation once, by SDK level. The caller then calls fling and polls computeScrollOffset and
 * getCurrX/getCurrY until isFinished.
 */
package tv.athena.widget.photoview.scroller;

import android.content.Context;
import android.os.Build;

/**
 * The scroller the photo view flings with: OverScroller from API 9 (ScrollerApi14 from 14), Scroller before.
 */
public abstract class ScrollerApi {

    /**
     * SDK below 9 gives LegacyScroller, 9 to 13 gives OverScrollerAdapter, and 14 or above gives
     * ScrollerApi14.
     */
    public static ScrollerApi getScroller(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new LegacyScroller(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerAdapter(context);
        } else {
            return new ScrollerApi14(context);
        }
    }

    public abstract boolean computeScrollOffset();

    /**
     * overX and overY are how far the fling may run past the min/max bounds.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
