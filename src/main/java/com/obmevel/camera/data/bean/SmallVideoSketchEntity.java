/*
 * Pairs a Draft with a selection flag, initially false, and a cover URL.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.draft.Draft;

/**
 * @brief 微视草稿箱列表中的框架实体
 */

public class SmallVideoSketchEntity{
    public Draft sketchInfo;
    public boolean isSelected = false;
    public String mCoverUrl;
}
