package com.obmevel.camera.main.camera.capture.component.editshadow;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;
import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;

/** The afterimage line button's api ("LineComponent"). */
public interface EditShadowApi extends ComponentApi {
    /** Shows or hides the line button while another panel (the shooting guide) covers the screen. */
    void setPanelShown(boolean shown);

    /** Told onShow when the shadow editor opens and onHide when it closes. */
    void addListener(GuideLineApi.GuideLineListener listener);
}
