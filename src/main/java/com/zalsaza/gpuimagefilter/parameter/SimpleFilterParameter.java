/*
 * Holds a label and an intensity for simple filters. assign copies both, but marshall and
 * unmarshall only delegate to the base class, so neither value survives a JSON round trip.
 */
package com.zalsaza.gpuimagefilter.parameter;

import org.json.JSONException;
import org.json.JSONObject;

/** 简单滤镜的配置参数。 */
public class SimpleFilterParameter extends BaseFilterParameter {
    public String label = null; // 滤镜标签。
    public float intensity = 0.0f; // 滤镜效果程度。

    @Override
    public void assign(BaseFilterParameter parameter) {
        super.assign(parameter);
        // The source must be a SimpleFilterParameter.
        this.label = ((SimpleFilterParameter) parameter).label;
        this.intensity = ((SimpleFilterParameter) parameter).intensity;
    }

    @Override
    public void marshall(JSONObject json) {
        super.marshall(json);
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {
        super.unmarshall(json);
    }

}
