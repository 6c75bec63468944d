/*
 * A beauty filter parameter that inherits its JSON handling unchanged, so it persists the same
 * single beauty level as its parent.
 */
package com.zalsaza.gpuimagefilter.parameter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendedBeautyFaceFilterParameter extends BeautyFaceFilterParameter {

    @Override
    public void marshall(JSONObject json) {
        super.marshall(json);
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {
        super.unmarshall(json);
    }
}
