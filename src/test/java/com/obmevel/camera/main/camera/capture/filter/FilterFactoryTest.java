/*
 * Calls FilterFactory's process methods on a fresh aa instance and reads back its filter ids and
 * configs. Passing -1 as the id asks for a new filter; passing an id that was returned before is
 * expected to reuse that filter. In each config, key 1 holds the effect file path and key 2 holds
 * the parameter map.
 */
package com.obmevel.camera.main.camera.capture.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obmevel.camera.main.camera.capture.CaptureTestSupport;
import com.obmevel.camera.uri.UriConfig;
import com.zalsaza.gpuimagefilter.a.aa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** A filter is added to a group once; later calls with its id only update it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterFactoryTest {

    @Before
    public void setUp() {
        CaptureTestSupport.setUpApp();
    }

    @Test
    public void beautyFilterIsAddedOnceThenUpdated() {
        FilterFactory factory = new FilterFactory();
        aa group = new aa();

        int id = factory.processBeauty(group, 0.3f, -1);
        // The same id is passed with 0.7 after 0.3. The test expects one id in total, with the
        // parameter map holding the last value, 0.7, under 0:Opacity.
        int again = factory.processBeauty(group, 0.7f, id);

        assertEquals(id, again);
        assertEquals(1, group.getFilterIds().size());
        Map<Integer, Object> config = group.getFilterConfig(id);
        assertEquals(UriConfig.beautyFilterPath, config.get(1));
        @SuppressWarnings("unchecked")
        Map<String, Float> params = (Map<String, Float>) config.get(2);
        assertEquals(0.7f, params.get("0:Opacity"), 0.0001f);
    }

    @Test
    public void sharpenAndEdgeFiltersCarryTheirEffectFiles() {
        FilterFactory factory = new FilterFactory();
        aa group = new aa();

        int sharp = factory.processCameraSharp(group, -1);
        // Both calls pass -1, so each one gets its own id, and each config points at its own
        // effect file.
        int edge = factory.processEdgeDetection(group, -1);

        assertTrue(sharp != edge);
        assertEquals(UriConfig.cameraSharpPath, group.getFilterConfig(sharp).get(1));
        assertEquals(UriConfig.edgeDetectionFilterPath, group.getFilterConfig(edge).get(1));
    }
}
