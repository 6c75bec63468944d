package com.obmevel.baseapi.location;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 统一定位接口
 */

public interface LocationCacheProvider extends CoreMarker {

    /**
     * 获取定位信息。
     */
    LocationCache getLocationCache();

    /**
     * 获取定位信息。
     *
     * @param timeOut 超时时间
     */
    LocationCache findLocationCache(long timeOut,int parcelbleType);
    /**
     * 更新定位
     * @param locationCacheType 定位类型
     */
    void updateLocationCache(long timeOut,int locationCacheType);
}
