/*
 * Forwards the orientation api to a single callback set by the owning component. Until a callback
 * is set, or after it is set to null, setGyroEnabled and refresh do nothing.
 */
package com.obmevel.camera.main.camera.capture.component.orientation;

/** Passes the api calls to the orientation component through its callback. */
public class OrientationApiImpl implements OrientationApi {

    public interface ListeningCallback {
        void onListeningChanged(boolean enabled);

        void onListeningCleared();
    }

    /**
     * Only one callback is held; each setCallback replaces the previous one.
     */
    private ListeningCallback callback;

    public void setCallback(ListeningCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setGyroEnabled(boolean enabled) {
        if (callback != null) {
            callback.onListeningChanged(enabled);
        }
    }

    @Override
    public void refresh() {
        if (callback != null) {
            callback.onListeningCleared();
        }
    }
}
