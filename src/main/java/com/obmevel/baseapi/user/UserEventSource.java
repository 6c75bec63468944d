/*
 * Interface that extends CoreMarker and has no members of its own.
 */
package com.obmevel.baseapi.user;

import com.obmevel.baseapi.core.CoreMarker;

public interface UserEventSource extends CoreMarker {

}
