package com.obmevel.camera.main.camera.capture.component.guideline;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

/** The guide lines' api ("GuideLineComponent"). */
public interface GuideLineApi extends ComponentApi {

    /** onHide: the guide lines are being edited, so other controls step back; onShow: editing ended. */
    interface GuideLineListener {
        void onHide();

        void onShow();
    }

    /**
     * Adding a listener that is already registered has no effect. Listeners are kept until
     * destroy.
     */
    void addListener(GuideLineListener listener);
}
