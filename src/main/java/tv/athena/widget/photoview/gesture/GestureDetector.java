/*
 * Contract for a detector that reads touch events and reports gestures to a GestureListener.
 */
package tv.athena.widget.photoview.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    void setListener(GestureListener listener);

    boolean isInProgress();

}
