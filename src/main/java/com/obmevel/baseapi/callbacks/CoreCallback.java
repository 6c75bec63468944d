package com.obmevel.baseapi.callbacks;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 业务方一些核心的回调
 * 
 */
public interface CoreCallback extends CoreMarker {
}
