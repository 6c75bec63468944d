/*
 * Adds a stretch mode and level to the beauty parameters. The JSON holds the parent's beauty level
 * plus stretch_level, while stretchMode is only copied by assign.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

/** 美形滤镜的配置参数，继承自美肤参数。 */
public class StretchFilterParameter extends BeautyFaceFilterParameter {
    /** 美型种类。 */
    public String stretchMode = null;

    /** 美形程度。 */
    public float stretchLevel;

    @Override
    public void assign(BaseFilterParameter parameter) {
        super.assign(parameter);
        this.stretchMode = ((StretchFilterParameter) parameter).stretchMode;
        this.stretchLevel = ((StretchFilterParameter) parameter).stretchLevel;
    }

    @Override
    public void marshall(JSONObject json) {
        super.marshall(json);
        // super.marshall catches its own JSONException, so this put still runs even if the beauty
        // level could not be written.
        try {
            json.put("stretch_level", stretchLevel);
        } catch (JSONException e) {
            YYLog.error(this, "[exception] StretchFilterParameter.marshall: " + e.toString());
        }
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {
        super.unmarshall(json);
        stretchLevel = (float) json.getDouble("stretch_level");
    }

}
