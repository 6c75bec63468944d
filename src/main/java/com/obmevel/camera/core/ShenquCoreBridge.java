/*
 * Empty interface that adds nothing to IShenquInfo and only gives its contract this name.
 */
package com.obmevel.camera.core;

import com.obmevel.baseapi.shenqu.IShenquInfo;

public interface ShenquCoreBridge extends IShenquInfo {

}
