/*
 * Interface that only inherits UserEventSource.
 */
package com.obmevel.baseapi.user;

public interface UserEventListener extends UserEventSource {

}
