// Stand-in for the athena photo view's pointer helper (outside SDK): the pointer index of an ACTION_POINTER_* action.
package tv.athena.widget.photoview;

import android.view.MotionEvent;

public final class PointerUtils {
    private PointerUtils() {
    }

    public static int getActionIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
