/*
 * Collects string-valued statistics flags for one video publish, plus a stack of effect filter
 * names built up while editing. The constructor calls reset, so every flag starts at "0" except
 * isHasOriginerSound at "1" and speedType at "". Filters are pushed and popped as effects are
 * applied and undone. toEffectKey then drains them into one key, so it must be called after
 * editing and only once per publish. getExtendJson packs two of the flags into a small JSON
 * object.
 */
package com.obmevel.camera.data.bean;

import com.google.gson.JsonObject;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.LinkedList;


@DontProguardClass
public class VideoPublishHiidoInfo {
    public static final String TAG = "VideoPublishHiidoInfo";

    public String scriptId;

    public String isHasBeauty;
    public String isHasDanmu;
    public String tagsList;
    public String isHasOriginerSound;
    public String musicType;
    public String backgroundMusicNum;
    public String shareType;
    public String has3SecondsDelay;
    public String cameraOrientation;
    public String hasFlash;
    public String musicClip = "0";
    public String musicId;
    public String speedType;
    public String emotionValue;
    public String coverSelect;
    public String face;
    public String specialEffect;
    public String fingerMagic = "0";
    public String publishBtnLocation = "0";

    public String countDownPause = "0";
    /**
     * Initialised at declaration, which runs before the constructor body, so the clear inside
     * reset never sees a null list.
     */
    public LinkedList<String> mEffectFilters = new LinkedList<String>();

    public VideoPublishHiidoInfo() {
        reset();
    }



    /**
     * Empty values, as judged by StringUtils.isEmpty, are dropped, so they never reach the key
     * built by toEffectKey.
     */
    public void pushEffectFilter(String filter) {
        if (!StringUtils.isEmpty(filter)) {
            mEffectFilters.add(filter);
        }
    }

    /**
     * Removes the most recently pushed filter, acting as an undo of the last push; the isEmpty
     * guard keeps removeLast from throwing on an empty list.
     */
    public void popEffectFilter() {
        try {
            if (!mEffectFilters.isEmpty()) {
                mEffectFilters.removeLast();
            }
        } catch (Throwable e) {
            MLog.error(TAG, "popEffectFilter error : " + e.getMessage());
        }
    }

    public void cleanEffectFilter() {
        mEffectFilters.clear();
    }

    /**
     * Drains the collected filters into a "_"-joined key, skipping ones already contained in it.
     * Returns "0" when nothing was collected.
     */
    public String toEffectKey() {
        // The duplicate test is a substring check on the key built so far, not an exact match.
        // Filters [a, ab, a] yield "a_ab": "ab" is not inside "a", and the second "a" is inside
        // "a_ab". Filters [ab, a] yield just "ab". The list is emptied, so a second call returns
        // "0".
        try {
            StringBuilder builder = new StringBuilder();
            while (!mEffectFilters.isEmpty()) {
                String filter = mEffectFilters.removeFirst();
                if (!builder.toString().contains(filter)) {
                    if (!StringUtils.isEmpty(builder.toString())) {
                        builder.append("_");
                    }
                    builder.append(filter);
                }
            }
            return StringUtils.isEmpty(builder.toString()) ? "0" : builder.toString();
        } catch (Throwable e) {
            MLog.error(TAG, "toEffectKey ERROR : " + e.getMessage());
            return "0";
        }
    }

    /**
     * The field initialisers above are overwritten here, so the defaults that count are the ones
     * set in this method. Clearing the filter list also discards any filters not yet drained by
     * toEffectKey.
     */
    public void reset() {
        scriptId = "0";
        isHasBeauty = "0";
        isHasDanmu = "0";
        tagsList = "0";
        isHasOriginerSound = "1";
        musicType = "0";
        backgroundMusicNum = "0";
        shareType = "0";
        has3SecondsDelay = "0";
        cameraOrientation = "0";
        hasFlash = "0";
        musicId = "0";
        speedType = "";
        emotionValue = "0";
        coverSelect = "0";
        face = "0";
        specialEffect = "0";
        musicClip = "0";
        countDownPause = "0";
        mEffectFilters.clear();
        fingerMagic = "0";
        publishBtnLocation = "0";
    }

    @Override
    public String toString() {
        return "VideoPublishHiidoInfo{"
                +
                "scriptId=\'" + scriptId + "\'"
                +
                "isHasBeauty=\'" + isHasBeauty + '\'' +
                ", isHasDanmu=\'" + isHasDanmu + '\'' +
                ", tagsList=\'" + tagsList + '\''
                +
                ", isHasOriginerSound='" + isHasOriginerSound + '\'' +
                ", musicType='" + musicType + '\'' +
                ", backgroundMusicNum='" + backgroundMusicNum + '\'' +
                ", shareType='" + shareType + '\'' +
                ", has3SecondsDelay='" + has3SecondsDelay + '\'' +
                ", cameraOrientation='" + cameraOrientation + '\'' +
                ", hasFlash='" + hasFlash + '\'' +
                ", mEffectFilters='" + mEffectFilters + '\'' +
                ", musicId='" + musicId + '\'' +
                ", speedType='" + speedType + '\'' +
                ", emotionValue='" + emotionValue + '\'' +
                ", coverSelect='" + coverSelect + '\'' +
                ", face='" + face + '\'' +
                ", specialEffect='" + specialEffect + '\'' +
                ", fingerMagic='" + fingerMagic + '\'' +
                ", publishBtnLocation='" + publishBtnLocation + '\'' +
                '}';
    }

    /**
     * After reset this returns {"key26":"0","key27":"0"}. Only fingerMagic and publishBtnLocation
     * are included.
     */
    public String getExtendJson() {
        JsonObject gson = new JsonObject();
        gson.addProperty("key26", fingerMagic);
        gson.addProperty("key27", publishBtnLocation);
        return gson.toString();
    }
}
