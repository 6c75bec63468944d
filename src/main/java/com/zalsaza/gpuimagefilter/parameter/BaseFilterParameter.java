package com.zalsaza.gpuimagefilter.parameter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滤镜配置参数的基类。Each filter type's parameter class extends it and adds its own fields: to JSON
 * (marshall), back (unmarshall), copied from another parameter (assign), and set from the key/value
 * map a filter group is updated with (applyEntry). The base carries no fields of its own.
 */
public abstract class BaseFilterParameter {

    public void marshall(JSONObject json) {
    }

    public void unmarshall(JSONObject json) throws JSONException {
    }

    public void assign(BaseFilterParameter parameter) {
    }

    /**
     * Keys are integers; the value's type depends on the key and the subclass.
     */
    public void applyEntry(Map.Entry<Integer, Object> entry) {
    }
}
