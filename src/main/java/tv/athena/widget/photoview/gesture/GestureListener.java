/*
 * Callbacks a detector raises for drag deltas, the start and velocity of a fling, and scaling.
 */
package tv.athena.widget.photoview.gesture;

public interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
