/*
 * Holds the settings of an OrangeFilter effect. The path, seek support and seek offset are
 * persisted to JSON, while the frame data and start frame move only through assign. applyEntry
 * sets single values by numeric key, and assign copies every field, sharing the frame data object
 * by reference.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.orangefilter.OrangeFilter;
import com.zalsaza.utils.YYLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectFilterParameter extends BaseFilterParameter {
    public String effectParam = null; // 特效滤镜路径。
    public OrangeFilter.OF_FrameData frameData = null; // 提供给of特效滤镜的帧数据。

    public int supportSeeking; // 特效对seek支持。
    /**
     * marshall does not write this field, so an unmarshalled object keeps -1 here until assign or
     * a direct write changes it.
     */
    public int startFrame = -1; // 特效开始的帧。

    public int seekTimeOffset = 0; // 支持seek的时候的裁剪的起点。

    @Override
    public void marshall(JSONObject json) {
        try {
            super.marshall(json);
            json.put("key_mEffectParam", effectParam);
            json.put("key_mSupportSeeking", supportSeeking);
            json.put("key_mSeekTimeOffset", seekTimeOffset);
        } catch (JSONException e) {
            YYLog.error(this, "[exception] EffectFilterParameter.marshall: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {
        super.unmarshall(json);
        effectParam = json.getString("key_mEffectParam");
        supportSeeking = json.getInt("key_mSupportSeeking");
        seekTimeOffset = json.getInt("key_mSeekTimeOffset");
    }

    @Override
    public void assign(BaseFilterParameter parameter) {
        super.assign(parameter);
        this.effectParam = ((EffectFilterParameter) parameter).effectParam;
        this.frameData = ((EffectFilterParameter) parameter).frameData;
        this.supportSeeking = ((EffectFilterParameter) parameter).supportSeeking;
        this.startFrame = ((EffectFilterParameter) parameter).startFrame;
        this.seekTimeOffset = ((EffectFilterParameter) parameter).seekTimeOffset;
    }

    @Override
    public void applyEntry(Map.Entry<Integer, Object> entry) {
        super.applyEntry(entry);
        // Only keys 1, 8 and 16 are handled, and each needs a value of the matching boxed type;
        // any other key is handled by super.applyEntry alone. Key 8 sets seek support here, unlike
        // in BeautyFaceFilterParameter, where it sets the beauty level.
        switch (entry.getKey()) {
            case 1: {
                effectParam = (String) entry.getValue();
                break;
            }
            case 8: {
                supportSeeking = (Integer) entry.getValue();
                break;
            }
            case 16: {
                seekTimeOffset = (Integer) entry.getValue();
                break;
            }
        }

    }
}
