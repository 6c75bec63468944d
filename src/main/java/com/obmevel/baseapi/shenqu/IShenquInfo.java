package com.obmevel.baseapi.shenqu;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 对外提供信息
 *
 */
public interface IShenquInfo extends CoreMarker {


}
