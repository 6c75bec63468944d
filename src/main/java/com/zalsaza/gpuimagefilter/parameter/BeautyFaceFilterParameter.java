/*
 * Holds the skin smoothing level for the beauty filter. It persists the level under
 * FilterJsonKeys.BEAUTY_PARAM and takes updates either as a copy through assign or as numbered
 * entries through applyEntry.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.gpuimagefilter.utils.FilterJsonKeys;
import com.zalsaza.utils.YYLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 美肤滤镜的配置参数。 */
public class BeautyFaceFilterParameter extends BaseFilterParameter {
    /** 美肤程度，默认为-1。 */
    public float beautyLevel = -1f;

    @Override
    public void marshall(JSONObject json) {
        try {
            super.marshall(json);
            json.put(FilterJsonKeys.BEAUTY_PARAM, beautyLevel);
        } catch (JSONException e) {
            YYLog.error(this, "[exception] BeautyFaceFilterParameter.marshall: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {
        super.unmarshall(json);
        // The float is widened to double when written and narrowed back here, so the stored level
        // comes back unchanged.
        beautyLevel = (float) json.getDouble(FilterJsonKeys.BEAUTY_PARAM);
    }

    @Override
    public void assign(BaseFilterParameter parameter) {
        super.assign(parameter);
        this.beautyLevel = ((BeautyFaceFilterParameter) parameter).beautyLevel;
        YYLog.debug(this, "BeautyFaceFilterParameter assgine, mBeautyFaceParam:" + this.beautyLevel);
    }

    @Override
    public void applyEntry(Map.Entry<Integer, Object> entry) {
        super.applyEntry(entry);
        // 8: 美肤程度
        if (entry.getKey() == 8) {
            beautyLevel = (Float) entry.getValue();
        }
    }
}
