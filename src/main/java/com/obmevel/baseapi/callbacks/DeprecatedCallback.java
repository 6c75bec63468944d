package com.obmevel.baseapi.callbacks;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * 废弃的回调
 *
 */
@Deprecated
public interface DeprecatedCallback extends CoreMarker {
}
