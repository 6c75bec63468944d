package com.obmevel.baseapi.callbacks;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 业务方一些核心的事件列表
 * 
 */
public interface CoreEvents extends CoreMarker {

}
