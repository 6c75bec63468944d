/*
 * Parameter for a filter with no settings of its own; marshall and unmarshall only hand the JSON
 * to the base class.
 */
package com.zalsaza.gpuimagefilter.parameter;

import org.json.JSONException;
import org.json.JSONObject;

/** 空操作类。 */
public class NoOpFilterParameter extends BaseFilterParameter {

    @Override
    public void marshall(JSONObject json) {
        super.marshall(json);
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {
        super.unmarshall(json);
    }

}
