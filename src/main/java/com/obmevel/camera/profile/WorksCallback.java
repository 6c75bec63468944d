package com.obmevel.camera.profile;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 作品页回调
 */
public interface WorksCallback extends CoreMarker {

}
