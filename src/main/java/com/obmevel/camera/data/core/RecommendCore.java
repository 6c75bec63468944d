/*
 * Declares a core that requests one page of a titled square list.
 */
package com.obmevel.camera.data.core;

import com.obmevel.baseapi.core.CoreMarker;

public interface RecommendCore extends CoreMarker {

    void reqSquareList(String title, int page, int pageSize);

}
