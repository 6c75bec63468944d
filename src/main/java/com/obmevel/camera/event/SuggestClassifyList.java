/*
 * Event object wrapping a list of SuggestClassify entries; the list reference is kept as passed,
 * not copied.
 */
package com.obmevel.camera.event;

import com.obmevel.camera.setting.SuggestClassify;

import java.util.ArrayList;

public final class SuggestClassifyList {
    private final ArrayList<SuggestClassify> classifies;

    public SuggestClassifyList(ArrayList<SuggestClassify> list) {
        this.classifies = list;
    }

}
