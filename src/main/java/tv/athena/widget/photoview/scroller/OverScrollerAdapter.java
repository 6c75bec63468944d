/*
 * Adapts OverScroller to ScrollerApi and passes the overscroll ranges through on fling.
 * computeScrollOffset can advance the scroller one extra time when a restart is pending.
 */
package tv.athena.widget.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerAdapter extends ScrollerApi {
    /**
     * When true, the next computeScrollOffset advances the scroller once and discards the result
     * before the step that is reported.
     */
    private boolean restartPending = false;
    /**
     * Protected so that subclasses can drive the same OverScroller directly.
     */
    protected final OverScroller scroller;

    public OverScrollerAdapter(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        if (restartPending) {
            // 先额外计算一次偏移并丢弃结果
            scroller.computeScrollOffset();
            // Cleared at once, so each pending flag causes only one extra step.
            restartPending = false;
        }
        // True while the scroll is still running. After it returns, getCurrX and getCurrY hold the
        // updated position.
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
                      int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }


}
