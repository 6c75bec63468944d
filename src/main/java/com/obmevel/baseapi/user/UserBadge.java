/*
 * Class with no fields or methods.
 */
package com.obmevel.baseapi.user;

public class UserBadge {

}
