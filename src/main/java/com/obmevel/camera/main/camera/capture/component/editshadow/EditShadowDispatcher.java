/*
 * Holds the line component and a list of editor listeners: panel visibility requests go straight
 * to the component, and the show and hide notifications reach every registered listener.
 */
package com.obmevel.camera.main.camera.capture.component.editshadow;

import com.obmevel.camera.main.camera.capture.component.guideline.GuideLineApi;

import java.util.ArrayList;
import java.util.List;

/** EditShadowLineComponent's api: forwards panel requests to it and fans its editor state out to listeners. */
public class EditShadowDispatcher implements EditShadowApi {
    private final EditShadowLineComponent component;
    private final List<GuideLineApi.GuideLineListener> listeners = new ArrayList<>();

    public EditShadowDispatcher(EditShadowLineComponent component) {
        this.component = component;
    }

    @Override
    public void setPanelShown(boolean shown) {
        component.setLineVisible(shown);
    }

    @Override
    public void addListener(GuideLineApi.GuideLineListener listener) {
        // A listener already in the list is not added twice, so it is told only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void notifyShow() {
        // Iterates over a copy, so a listener may add listeners or clear the list from its
        // callback without breaking the loop.
        for (GuideLineApi.GuideLineListener l : new ArrayList<>(listeners)) {
            l.onShow();
        }
    }

    public void notifyHide() {
        for (GuideLineApi.GuideLineListener l : new ArrayList<>(listeners)) {
            l.onHide();
        }
    }
}
