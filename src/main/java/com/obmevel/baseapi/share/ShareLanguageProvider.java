package com.obmevel.baseapi.share;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 分享数据提供者
 */

public interface ShareLanguageProvider extends CoreMarker {


    /**
     * 对外暴露分享数据接口
     */
    public ShareLanguageDefaultInfo getLanguageDefaultInfo(final int shareContentType ,final int shareContentTypeSub,final int shareContentTypeChild);
}
