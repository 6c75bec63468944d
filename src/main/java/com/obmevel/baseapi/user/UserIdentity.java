/*
 * Interface with no methods.
 */
package com.obmevel.baseapi.user;

public interface UserIdentity {

}
