/*
 * Holds the path of the color lookup table for the color table filter and moves it through assign
 * or through JSON under FilterJsonKeys.COLORTABLE_PATH.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.zalsaza.gpuimagefilter.utils.FilterJsonKeys;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

/** 颜色表滤镜的配置参数。 */
public class ColorTableFilterParameter extends BaseFilterParameter {
    public String colorTablePath = null;

    @Override
    public void marshall(JSONObject json) {
        try {
            super.marshall(json);
            json.put(FilterJsonKeys.COLORTABLE_PATH, colorTablePath);
        } catch (JSONException e) {
            YYLog.error(this, "[exception] ColorTableFilterParameter.marshall: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {
        super.unmarshall(json);
        // A missing key throws JSONException, which goes on to the caller rather than being logged
        // as it is in marshall.
        colorTablePath = json.getString(FilterJsonKeys.COLORTABLE_PATH);
    }

    @Override
    public void assign(BaseFilterParameter parameter) {
        super.assign(parameter);
        colorTablePath = ((ColorTableFilterParameter) parameter).colorTablePath;
    }

}
