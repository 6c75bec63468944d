/*
 * Component API with one callback that reports the chosen action's integer type.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import com.obmevel.camera.main.camera.capture.component.ComponentApi;

public interface ActionToolListener extends ComponentApi {
    void onActionSelected(int type);
}
