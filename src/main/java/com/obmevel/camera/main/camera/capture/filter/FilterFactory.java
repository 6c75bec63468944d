/*
 * Adds or updates single filters in a filter group and returns the filter id for the caller to
 * store. Each method adds a new filter only when the passed id is negative and otherwise reuses
 * it, then sends a settings map whose key 1 holds a filter path from UriConfig. The aa and h
 * overloads do the same work for the two group types and differ only in their log text.
 */
package com.obmevel.camera.main.camera.capture.filter;

import com.zalsaza.gpuimagefilter.a.aa;
import com.zalsaza.gpuimagefilter.a.h;
import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class FilterFactory {

    // Adds the beauty filter when no id is given yet, then sets its opacity; returns the filter id.
    public int processBeauty(aa group, float beautyValue, int beautyfilterId) {
        int id = beautyfilterId;
        if (id < 0) {
            id = group.a(8, "-1");
            MLog.debug("FilterService", "Record processBeauty addFilter filterId =" + id);
        }
        Map<Integer, Object> filterInfoMap = new HashMap<>();
        Map<String, Float> beautyParams = new HashMap<>();
        beautyParams.put("0:Opacity", beautyValue);
        filterInfoMap.put(1, UriConfig.beautyFilterPath);
        filterInfoMap.put(2, beautyParams);
        group.a(id, filterInfoMap);
        return id;
    }

    /**
     * Same steps as the aa overload; the beauty value goes in unchanged as the opacity entry, with
     * no range check here.
     */
    public int processBeauty(h group, float beautyValue, int beautyfilterId) {
        int id = beautyfilterId;
        if (id < 0) {
            id = group.a(8, "-1");
            MLog.debug("FilterService", "Image processBeauty addFilter filterId =" + id);
        }
        Map<Integer, Object> filterInfoMap = new HashMap<>();
        Map<String, Float> beautyParams = new HashMap<>();
        beautyParams.put("0:Opacity", beautyValue);
        filterInfoMap.put(1, UriConfig.beautyFilterPath);
        filterInfoMap.put(2, beautyParams);
        group.a(id, filterInfoMap);
        return id;
    }

    /**
     * Takes no settings besides the path, so only key 1 is sent.
     */
    public int processEdgeDetection(h group , int edgeDetectionfilterId) {
        int id = edgeDetectionfilterId;
        if (id < 0) {
            id = group.a(8, "-1");
        }
        Map<Integer, Object> filterInfoMap = new HashMap<>();
        filterInfoMap.put(1,UriConfig.edgeDetectionFilterPath);
        group.a(id, filterInfoMap);
        return id;
    }

    /**
     * CaptureFilterManager passes back the id it got from this method earlier: -1 adds a filter
     * and returns its id, and passing that id again updates the same filter.
     */
    public int processCameraSharp(h group, int beautyfilterId) {
        int id = beautyfilterId;
        if (id < 0) {
            id = group.a(8, "-1");
            MLog.debug("FilterService", "Image processCameraSharp addFilter filterId =" + id);
        }

        Map<Integer, Object> filterInfoMap = new HashMap<>();
        filterInfoMap.put(1, UriConfig.cameraSharpPath);
        group.a(id, filterInfoMap);
        return id;
    }

    public int processCameraSharp(aa group, int beautyfilterId) {
        int id = beautyfilterId;
        if (id < 0) {
            id = group.a(8, "-1");
            MLog.debug("FilterService", "Record processCameraSharp addFilter filterId =" + id);
        }

        Map<Integer, Object> filterInfoMap = new HashMap<>();
        filterInfoMap.put(1, UriConfig.cameraSharpPath);
        group.a(id, filterInfoMap);
        return id;
    }


}
