/*
 * Core-registered source of the SuggestClassify read by the feedback fragment.
 */
package com.obmevel.camera.setting;

import com.obmevel.baseapi.core.CoreMarker;

public interface SuggestClassifyProvider extends CoreMarker {

    public SuggestClassify getSuggestClassify();
}
