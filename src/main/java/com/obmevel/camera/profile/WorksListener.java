package com.obmevel.camera.profile;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 作品页事件
 */
public interface WorksListener extends CoreMarker {

}
