/*
 * Chooses a gesture detector by the running platform level and attaches the listener before
 * returning it.
 */
package tv.athena.widget.photoview.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    public static GestureDetector create(Context context, GestureListener listener) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        GestureDetector detector= null;
        // Below Eclair the single-pointer base detector is used, below Froyo the multi-touch one,
        // and from Froyo on ModernGestureDetector.
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new BaseGestureDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            detector = new MultiTouchGestureDetector(context);
        } else {
            detector = new ModernGestureDetector(context);
        }
        // Every branch assigns a detector, so it is never null here.
        detector.setListener(listener);
        return detector;
    }

}
