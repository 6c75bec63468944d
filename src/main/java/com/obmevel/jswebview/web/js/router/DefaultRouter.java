/*
 * Implements Dispatcher, which declares no methods, and adds no members.
 */
package com.obmevel.jswebview.web.js.router;

public class DefaultRouter implements Dispatcher {

}
