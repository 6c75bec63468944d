/*
 * Extends the base detector so that dragging follows one chosen pointer when several touch the
 * screen. It keeps the id of the followed pointer, switches to another pointer when that one
 * lifts, and then turns the id into an index before handing the event to the base logic. The base
 * logic reads coordinates at that index through the overridden getEventX and getEventY.
 */
package tv.athena.widget.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import tv.athena.widget.photoview.PointerUtils;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiTouchGestureDetector extends BaseGestureDetector {

    /**
     * -1 means no pointer is being followed, which is the state after UP or CANCEL.
     */
    private int activePointerId = -1;
    /**
     * Refreshed from activePointerId on every event, because a pointer's index can change between
     * events while its id does not.
     */
    private int activePointerIndex = 0;

    public MultiTouchGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getEventX(MotionEvent event) {
        try {
            // If reading at the stored index throws, for example when findPointerIndex returned
            // -1, the primary pointer's coordinate is used instead.
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    float  getEventY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Masking removes the pointer index bits, so ACTION_POINTER_UP matches whichever pointer
        // lifted.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 第一支触点处理
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
                // 取消处理
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_UP:
                // 抬起处理
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerUtils.getActionIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);// 获取当前抬起触点的 id
                // 抬起的是第一触点则处理手势跟踪和触发处理
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    // 选取一支新的触点作为第一支触点
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // When no pointer is followed, pointer id 0 is looked up.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return super.onTouchEvent(event);
    }
}
