/*
 * These tests check the filter parameter objects. They take updates as (key, value) entries
 * through `applyEntry`, write and read JSON through `marshall` and `unmarshall`, and copy fields
 * with `assign`. `ParamUtil.createParameter` builds an instance only for a filter type registered
 * with `FilterManager`.
 */
package com.zalsaza.gpuimagefilter.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalsaza.gpuimagefilter.filter.FilterManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.AbstractMap;

/** The filter parameters the beauty and effect filters are set with: to JSON and back, from a filter update, copied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterParameterTest {

    @Test
    public void beautyLevelSurvivesJsonRoundTrip() throws JSONException {
        BeautyFaceFilterParameter param = new BeautyFaceFilterParameter();
        // For this parameter, key 8 sets `beautyLevel`.
        param.applyEntry(new AbstractMap.SimpleEntry<>(8, (Object) 0.55f));
        JSONObject json = new JSONObject();
        param.marshall(json);

        BeautyFaceFilterParameter read = new BeautyFaceFilterParameter();
        read.unmarshall(json);

        // Floats are compared with a tolerance of 0.0001, so a small rounding through JSON still
        // passes.
        assertEquals(0.55f, read.beautyLevel, 0.0001f);
    }

    @Test(expected = JSONException.class)
    public void jsonWithoutBeautyLevelCannotBeRead() throws JSONException {
        // A missing beauty level makes `unmarshall` throw rather than fall back to a default.
        new BeautyFaceFilterParameter().unmarshall(new JSONObject());
    }

    @Test
    public void effectUpdateKeysMeanPathSeekAndOffset() {
        EffectFilterParameter param = new EffectFilterParameter();
        param.applyEntry(new AbstractMap.SimpleEntry<>(1, (Object) "/effects/snow.ofeffect"));
        // Key 8 here sets `supportSeeking`, not a beauty level, so the same key means different
        // fields in different parameter classes.
        param.applyEntry(new AbstractMap.SimpleEntry<>(8, (Object) 1));
        param.applyEntry(new AbstractMap.SimpleEntry<>(16, (Object) 250));

        EffectFilterParameter copy = new EffectFilterParameter();
        // `assign` copies all three fields set through `applyEntry`.
        copy.assign(param);

        assertEquals("/effects/snow.ofeffect", copy.effectParam);
        assertEquals(1, copy.supportSeeking);
        assertEquals(250, copy.seekTimeOffset);
    }

    @Test
    public void parameterIsCreatedOnlyForRegisteredFilterTypes() {
        // Type 9001 is never registered, so no parameter is made. Registration goes to the shared
        // `FilterManager` instance, so 9002 stays registered for later tests.
        assertNull(ParamUtil.createParameter(9001));
        FilterManager.getInst().register(9002, BeautyFaceFilterParameter.class);
        assertTrue(ParamUtil.createParameter(9002) instanceof BeautyFaceFilterParameter);
    }
}
