/*
 * Connects the guide line area view to the capture screen. Listeners are registered through the
 * api. Edits in the area are saved to the album store and then reported to the listeners. Album
 * changes load the saved lines, and resize events keep the area's bounds equal to the capture
 * rectangle. Every callback here uses guideLineArea, so initView must run first.
 */
package com.obmevel.camera.main.camera.capture.component.guideline;

import android.view.View;

import com.obmevel.camera.entity.AlbumEntity;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.capture.CameraModel;
import com.obmevel.camera.main.camera.capture.component.CaptureComponentBase;
import com.obmevel.camera.main.camera.capture.component.resize.ResizeApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The composition guide lines over the preview. They show while the UI state is ASSIST (the tool
 * bar's guideline button), each album keeps its own lines, and while a line is being edited the
 * listeners are told onHide (other controls step back), then onShow when editing ends.
 */
public class GuideLineComponent extends CaptureComponentBase<GuideLineApi> {

    /**
     * Unlike the gesture lists, duplicates are rejected here, so each listener hears onHide and
     * onShow once per edit.
     */
    private final List<GuideLineApi.GuideLineListener> listeners = new ArrayList<>();
    private GuideLineArea guideLineArea;

    @Override
    protected GuideLineApi onApiRegister() {
        // GuideLineApi has a single abstract method, so this lambda is the whole api.
        return listener -> {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        };
    }

    @Override
    public void initView(View rootView) {
        guideLineArea = rootView.findViewById(R.id.guide_line_area);
        // The area starts hidden; only changeUIState makes it visible.
        guideLineArea.setVisibility(View.GONE);
        guideLineArea.setActionListener(new GuideLineArea.ActionListener() {
            @Override
            public void onEditBegin() {
                for (GuideLineApi.GuideLineListener l : new ArrayList<>(listeners)) {
                    l.onHide();
                }
            }

            @Override
            public void onEditEnd() {
                // The whole line set returned by getLinesMatrix is stored before the listeners are
                // told, so the store already holds the edit when the other controls come back.
                albumDBManager.setStringList(guideLineArea.getLinesMatrix());
                for (GuideLineApi.GuideLineListener l : new ArrayList<>(listeners)) {
                    l.onShow();
                }
            }

            @Override
            public void onClearAll() {
                // Clearing all lines saves the now-empty set but sends neither onHide nor onShow.
                albumDBManager.setStringList(guideLineArea.getLinesMatrix());
            }
        });
    }

    @Override
    public void onComponentsReady() {
        // The resize component is optional. Without it, the bounds are set once below and never
        // follow later size changes.
        if (componentManager.getComponent("ResizeComponent") != null) {
            ((ResizeApi) componentManager.getComponent("ResizeComponent").api()).addListener(this::updateBounds);
        }
        // Bounds are set now as well, so the area has them even if no resize event ever fires.
        updateBounds();
    }

    private void updateBounds() {
        guideLineArea.setBounds(componentManager.computeCaptureRect());
    }

    @Override
    public void changeUIState(CameraModel.CaptureUIState oldState, CameraModel.CaptureUIState newState) {
        // Any state other than ASSIST both hides the area and turns editing off.
        boolean show = newState == CameraModel.CaptureUIState.ASSIST;
        guideLineArea.setVisibility(show ? View.VISIBLE : View.GONE);
        guideLineArea.setEditEnable(show);
    }

    @Override
    public void onAlbumChanged(long albumId, AlbumEntity albumEntity) {
        // A null album, or one with no saved lines, clears the area by passing null.
        if (albumEntity != null && albumEntity.getLinesMatrix() != null) {
            guideLineArea.setLinesMatrix(albumEntity.getLinesMatrix().listValue);
        } else {
            guideLineArea.setLinesMatrix(null);
        }
    }

    @Override
    public void onDestroy() {
        // Drops every listener so that edit callbacks still coming from the area reach no one.
        guideLineArea.removeRefresh();
        listeners.clear();
    }

    @Override
    public String getHashCode() {
        return "GuideLineComponent";
    }
}
