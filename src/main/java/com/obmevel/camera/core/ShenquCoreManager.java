/*
 * Starting the two cores by requesting IShenquInfo and SmallVideoCore from CoreFactory and
 * dropping the results.
 */
package com.obmevel.camera.core;

import com.obmevel.baseapi.shenqu.IShenquInfo;
import com.obmevel.basesdk.core.CoreFactory;
import com.yy.mobile.util.log.MLog;

public class ShenquCoreManager {

    public static void init() {
        MLog.info("[ShenquCoreManager]", "[getCore ShenquCoreManager2]");
        // The returned instances are not kept, so these calls matter only for whatever getCore
        // does when a type is first requested.
        CoreFactory.getCore(IShenquInfo.class);
        CoreFactory.getCore(SmallVideoCore.class);
    }

}
