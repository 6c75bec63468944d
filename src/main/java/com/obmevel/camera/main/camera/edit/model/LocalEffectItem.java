/*
 * Runtime state for one downloadable effect: the EffectItem, local file paths, download progress,
 * a state code from the LOCAL_EFFECT_STATE constants, and playback values such as duration and
 * speed. setInfo also parses the item's expandJson into an EffectItemExtJson kept alongside it.
 */
package com.obmevel.camera.main.camera.edit.model;

import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class LocalEffectItem {
    /**
     * State codes run from 0 to 4; the constructor starts each item at NONE.
     */
    public static final int LOCAL_EFFECT_STATE_NONE = 0;
    public static final int LOCAL_EFFECT_STATE_DOWNLOADING = 1;
    public static final int LOCAL_EFFECT_STATE_DOWNLOADED = 2;
    public static final int LOCAL_EFFECT_STATE_EXACTING = 3;
    public static final int LOCAL_EFFECT_STATE_PREPARED = 4;

    public EffectItem info;
    public String frontEffectPath;
    public String zipPath;
    public String effectPath;
    public String uiConfigPath;
    public String backEffectPath;
    public int downloadPercent;
    public int state;
    public int limitCount;
    public String signIconPath;
    public int signColor;
    public boolean selected;
    public int tryDownloadTime = 0;
    public List<GroupEffectBeat> effectBeatList = new ArrayList<>();
    public String exclusiveTag = "-1";
    public float durationMS;
    public boolean hasSound;
    public boolean hasComponent;
    public float fadeoutDuration = 0;
    public float currentSpeed = 1.0f;
    private EffectItemExtJson mEffectItemExtJson;
    private int categoryId;

    private void parseExtendJson(String extJson) {
        mEffectItemExtJson = EffectItemExtJson.parseExtenJson(extJson);
    }

    /**
     * Use this rather than assigning the info field directly, because only here is the extended
     * JSON parsed again, which keeps getEffectItemExtJson in step with info. A null info throws
     * when expandJson is read.
     */
    public void setInfo(EffectItem info) {
        this.info = info;
        parseExtendJson(info.expandJson);
    }

    public EffectItemExtJson getEffectItemExtJson() {
        return mEffectItemExtJson;
    }

    public EffectItem getInfo() {
        return info;
    }

    public LocalEffectItem() {
        state = LOCAL_EFFECT_STATE_NONE;
        tryDownloadTime = 0;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        return "EffectItem = " + info;
    }
}
