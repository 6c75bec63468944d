/*
 * Empty interface that declares no methods of its own and only extends CoreMarker.
 */
package com.obmevel.camera.setting.photopick;

import com.obmevel.baseapi.core.CoreMarker;

public interface PhotoPickView extends CoreMarker {}
