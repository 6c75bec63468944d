/*
 * Interface that only extends CoreMarker and adds no methods of its own.
 */
package com.obmevel.camera.userinfo;

import com.obmevel.baseapi.core.CoreMarker;

public interface UserInfoListener extends CoreMarker {
}
