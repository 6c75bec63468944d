/*
 * Client callbacks for an anchor's works: either a page of WorksInfo with a total, or a notice
 * that nothing was found.
 */
package com.obmevel.camera.profile;

import com.obmevel.basesdk.core.ICoreClient;

import java.util.List;

public interface IAnchorWorksClient extends ICoreClient {

    public void onGetAnchorWorks(long anchorId, List<WorksInfo> worksList, int total);

    public void onGetNoData(long anchorId);

}
