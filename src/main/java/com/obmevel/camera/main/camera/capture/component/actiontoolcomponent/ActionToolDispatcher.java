/*
 * Passes onActionSelected on to the SelectionCallback given through setCallback. setCallback must
 * be called first, because a null callback throws on the first selection.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

public class ActionToolDispatcher implements ActionToolListener {

    private SelectionCallback callback;

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActionSelected(int type) {
        callback.onSelected(type);
    }

    public interface SelectionCallback {
        void onSelected(int type);
    }
}
