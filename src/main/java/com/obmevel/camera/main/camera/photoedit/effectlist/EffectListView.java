/*
 * Lets the presenter hand the view a freshly built list of effect rows to display.
 */
package com.obmevel.camera.main.camera.photoedit.effectlist;

import com.obmevel.basesdk.mvp.view.MvpView;

import java.util.List;

import yang.brickfw.BrickInfo;

public interface EffectListView extends MvpView {

    void setEffectList(List<BrickInfo> items);
}
