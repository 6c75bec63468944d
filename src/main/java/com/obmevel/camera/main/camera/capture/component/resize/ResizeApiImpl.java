/*
 * Keeps resize listeners in insertion order and calls each non-null one on notifyResize. It does
 * not remove duplicates, so a listener added twice runs twice.
 */
package com.obmevel.camera.main.camera.capture.component.resize;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;

public class ResizeApiImpl implements ResizeApi {

    private ArrayList<ResizeListener> listeners = new ArrayList<>();

    @Override
    public void addListener(ResizeListener listener) {
        listeners.add(listener);
    }
        protected void notifyResize() {

        MLog.debug("ResizeApiImpl","onResize : listenerSize =" +listeners.size());
        for (ResizeListener listener : listeners) {
            if (listener != null) listener.onResize();
        }
    }
}
